/*
 * Wires the six views of one political list row into a HomePoliticalAdapter.ViewHolderItem: the
 * constructor finds each view by id in the inflated row and casts it, and unbind clears them
 * again. It is a ButterKnife Unbinder, so each row view gets one binding, which can be unbound
 * once.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private HomePoliticalAdapter.ViewHolderItem target;

  /**
   * Each lookup throws if source lacks the id or the view is not of the stated class, so the row
   * layout must contain all six ids.
   */
  public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TypefaceTextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TypefaceTextView.class);
    target.imgPoliticalImage = Utils.findRequiredViewAsType(source, R.id.img_political_image, "field 'imgPoliticalImage'", ImageView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before the fields means a second unbind throws instead of silently doing
    // nothing.
    HomePoliticalAdapter.ViewHolderItem target = this.target;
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
