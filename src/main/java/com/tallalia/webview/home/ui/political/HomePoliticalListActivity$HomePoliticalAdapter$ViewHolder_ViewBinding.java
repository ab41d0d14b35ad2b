/*
 * Binds a political list row holder to the six views of its row layout and later releases them.
 * The constructor looks each view up by id in the source view, casts it to the field's type and
 * stores it in the holder. unbind clears the stored holder first and then nulls each field, so it
 * can run only once per binding.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

/**
 * @ClassName: HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding
 */
public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is null afterwards, which marks the binding as
   * released.
   */
  private HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target;

  public HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding(
      HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking one of these ids fails here rather than
    // leaving a null field. The quoted text names that field in the failure message.
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TypefaceTextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TypefaceTextView.class);
    target.imgPoliticalImage = Utils.findRequiredViewAsType(source, R.id.img_political_image, "field 'imgPoliticalImage'", ImageView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
