/*
 * Binds the views of the activities pager fragment, ButterKnife style. The constructor finds each
 * required view in source, casts it to its declared type and writes it into a target field. It
 * also attaches a debounced click listener to the error layout that forwards to
 * target.onViewClicked. unbind reverses this by clearing every target field and detaching that
 * listener. The constructor must run first, and unbind may run only once.
 */
package com.tallalia.webview.activites;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

public class ActivitesViewPagerFragment_ViewBinding implements Unbinder {
  private ActivitesViewPagerFragment target;

  private View layoutErrorView;

  public ActivitesViewPagerFragment_ViewBinding(final ActivitesViewPagerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // The raw view is kept separately because unbind nulls the target's field but still needs this
    // view to remove the listener.
    layoutErrorView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks triggers a single
    // reload on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpNews =
      Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.political_group_layout =
      Utils.findRequiredViewAsType(source, R.id.political_group_layout,
        "field 'political_group_layout'",
      RadioGroup.class);
    target.top_scroll_view =
      Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'",
        HorizontalScrollView.class);
    // splite_line is bound as a plain View, so no cast is applied.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivitesViewPagerFragment target = this.target;
    // A null target means unbind already ran; a second call fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorTv = null;
    target.layoutError = null;
    target.vpNews = null;
    target.political_group_layout = null;
    target.top_scroll_view = null;
    target.splite_line = null;
    target.imgFloatingHomeMsg = null;

    // Removing the listener drops the anonymous class's hold on the target fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
