/*
 * Butter Knife binding for the grid item holder in LocalPoliticalActivity. It looks up the item's
 * image and title views by id and assigns them to the holder's fields. unbind clears those fields
 * and throws if it is called twice.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target;

  public LocalPoliticalActivity$LocalPoliticalAdapter$MyViewHolder_ViewBinding(
      LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the item
    // layout must contain both views.
    target.homePoliticalGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_image, "field 'homePoliticalGriditemImage'", ImageView.class);
    target.homePoliticalGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_political_griditem_title, "field 'homePoliticalGriditemTitle'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity.LocalPoliticalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePoliticalGriditemImage = null;
    target.homePoliticalGriditemTitle = null;
  }
}
