/*
 * Fills TvCastDetailsActivity's ButterKnife-annotated view fields from a root view and sends
 * back-button clicks to onViewClicked; unbind empties those fields and detaches the listener.
 */
package com.tallalia.webview.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class TvCastDetailsActivity_ViewBinding implements Unbinder {
  private TvCastDetailsActivity target;

  /**
   * Kept apart from the target field so unbind can remove the listener after the target's field is
   * nulled.
   */
  private View backButtonView;

  public TvCastDetailsActivity_ViewBinding(final TvCastDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvcast_child_con = Utils.findRequiredViewAsType(source, R.id.tvcast_child_con, "field 'tvcast_child_con'", FrameLayout.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the view is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onViewClicked'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    backButtonView = view;
    // ButterKnife's debouncing listener drops a repeat click arriving before the previous one has
    // been handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TypefaceTextView.class);
    target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
  }

  @Override
  public void unbind() {
    TvCastDetailsActivity target = this.target;
    // unbind is single-use; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvcast_child_con = null;
    target.toorbar_back_lay = null;
    target.toolbar = null;
    target.img_left_navagation_back = null;
    target.tv_home_title = null;
    target.view_toolbar_bottom_line = null;

    // Listener removed through the saved view, since the target's reference is already null.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
