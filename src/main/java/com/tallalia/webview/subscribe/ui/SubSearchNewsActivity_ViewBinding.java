/*
 * Binds the activity's annotated view fields to views in the inflated layout and sends clicks on
 * five of them to the activity's single onClick. The constructor looks up each id in source, casts
 * the view to its field's type and assigns it, keeping the five clickable views so their listeners
 * can be removed later. unbind nulls every field and detaches those listeners. It may run only
 * once, since a second call finds target null and throws IllegalStateException.
 */
package com.tallalia.webview.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.ViewPagerSlide;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SubSearchNewsActivity_ViewBinding implements Unbinder {
  private SubSearchNewsActivity target;

  /**
   * The five click targets are kept only so unbind can remove their listeners.
   */
  private View viewSearchButton;

  private View viewClearButton;

  private View viewHistoryIcon;

  private View viewHistoryTitle;

  private View viewRightDelButton;

  /**
   * A lookup fails with an exception naming the field when an id is missing from source or the
   * view has the wrong type, so the layout must contain all twelve ids.
   */
  public SubSearchNewsActivity_ViewBinding(final SubSearchNewsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    viewSearchButton = view;
    // Each of the five listeners forwards to the same target.onClick, which switches on the
    // clicked view's id; DebouncingOnClickListener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler use the combined find-and-cast call and are not kept for
    // unbinding.
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    viewClearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_icon, "field 'search_history_icon' and method 'onClick'");
    target.search_history_icon = Utils.castView(view, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
    viewHistoryIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_title, "field 'search_history_title' and method 'onClick'");
    target.search_history_title = Utils.castView(view, R.id.search_history_title, "field 'search_history_title'", TextView.class);
    viewHistoryTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_del_btn, "field 'right_del_btn' and method 'onClick'");
    target.right_del_btn = Utils.castView(view, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
    viewRightDelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
    target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
    target.materialProgressBar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'materialProgressBar'", MaterialProgressBar.class);
  }

  /**
   * The target is copied into a local before the field is nulled; a null field means unbind has
   * already run.
   */
  @Override
  public void unbind() {
    SubSearchNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSearchSearchbt = null;
    target.etSearchKeyword = null;
    target.btSearchClearbt = null;
    target.search_history_layout = null;
    target.search_history_icon = null;
    target.search_history_title = null;
    target.right_del_btn = null;
    target.recyclerview_history = null;
    target.viewSlideBar = null;
    target.viewPagerSlide = null;
    target.sub_list = null;
    target.materialProgressBar = null;

    // Listeners are removed because each anonymous listener holds the final target and would
    // otherwise keep the activity reachable from its views.
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
    viewClearButton.setOnClickListener(null);
    viewClearButton = null;
    viewHistoryIcon.setOnClickListener(null);
    viewHistoryIcon = null;
    viewHistoryTitle.setOnClickListener(null);
    viewHistoryTitle = null;
    viewRightDelButton.setOnClickListener(null);
    viewRightDelButton = null;
  }
}
