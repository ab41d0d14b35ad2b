/*
 * Looks up twenty views of TvCastDetailsFragment by ID and stores them in its fields, throwing if
 * any is missing. Four of them, the error layout and the three date radio buttons, get debounced
 * click listeners that all call the same onViewClicked, so the fragment tells them apart by the
 * view passed in. Each clickable view is also kept in a field here, which unbind uses to remove
 * its listener after nulling every target field. Once unbind has run, this object is spent and a
 * second call throws IllegalStateException.
 */
package com.tallalia.webview.tvcast.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

public class TvCastDetailsFragment_ViewBinding implements Unbinder {
  private TvCastDetailsFragment target;

  /**
   * One saved reference per clickable view, needed only by unbind.
   */
  private View layoutErrorView;

  private View btnYesterday2View;

  private View btnYesterdayView;

  private View btnTodayView;

  public TvCastDetailsFragment_ViewBinding(final TvCastDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as plain Views first because the listener goes on that View, then
    // cast for the typed field.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // Debounced: rapid repeat taps on the error layout reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvcast_parent_layout = Utils.findRequiredViewAsType(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'", LinearLayout.class);
    target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
    // Same pattern for the three date buttons; each shares the fragment's one click handler.
    view = Utils.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
    target.btn_yesterday2 = Utils.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'", RadioButton.class);
    btnYesterday2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
    target.btn_yesterday = Utils.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'", RadioButton.class);
    btnYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
    target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", RadioButton.class);
    btnTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", ProgressBar.class);
    target.date_check_group = Utils.findRequiredViewAsType(source, R.id.date_check_group, "field 'date_check_group'", RadioGroup.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.date_layout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'date_layout'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this ID fits.
    target.date_bottom_splite = Utils.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.channel_group_layout = Utils.findRequiredViewAsType(source, R.id.channel_group_layout, "field 'channel_group_layout'", RadioGroup.class);
    target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    TvCastDetailsFragment target = this.target;
    // Guards against a second unbind, which would otherwise null already-empty fields and hit null
    // saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvcast_parent_layout = null;
    target.tv_top_bg = null;
    target.btn_yesterday2 = null;
    target.btn_yesterday = null;
    target.btn_today = null;
    target.view_error_tv = null;
    target.view_error_iv = null;
    target.tv_top_layout = null;
    target.loading_bar = null;
    target.date_check_group = null;
    target.ratio_framelayout = null;
    target.date_layout = null;
    target.date_bottom_splite = null;
    target.viewpager = null;
    target.player_layout = null;
    target.channel_group_layout = null;
    target.top_scroll_view = null;

    // Listeners are cleared through the saved references, since the target's fields were nulled
    // just above.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    btnYesterday2View.setOnClickListener(null);
    btnYesterday2View = null;
    btnYesterdayView.setOnClickListener(null);
    btnYesterdayView = null;
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
  }
}
