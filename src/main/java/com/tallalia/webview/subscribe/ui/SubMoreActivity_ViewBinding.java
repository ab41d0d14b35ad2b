/*
 * Binds a SubMoreActivity to its layout by looking up twelve views by id and storing them in the
 * activity's fields. Three of them are the search row, the search input and the search icon. Each
 * of these three also gets a debounced click listener that forwards to the activity's onClick.
 * unbind nulls every field and removes the three listeners, so it must follow the constructor and
 * may run only once.
 */
package com.tallalia.webview.subscribe.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class SubMoreActivity_ViewBinding implements Unbinder {
  private SubMoreActivity target;

  /**
   * Holds the search row view so unbind can remove its click listener after the activity field has
   * been cleared.
   */
  private View viewSearchLay;

  private View viewSearchEt;

  private View viewSearchIv;

  public SubMoreActivity_ViewBinding(final SubMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately so the same lookup can both fill the field
    // and receive a listener. Either call throws if the id is missing or the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.sub_more_search_lay, "field 'subMoreSearchLay' and method 'onClick'");
    target.subMoreSearchLay = Utils.castView(view, R.id.sub_more_search_lay, "field 'subMoreSearchLay'", LinearLayout.class);
    viewSearchLay = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one. The
    // click handler captures the final target parameter rather than this.target, so a stale click
    // after unbind still reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The input box and the icon below are wired the same way as the row. All three call the same
    // target.onClick, so the activity must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.sub_more_search_et, "field 'subMoreSearchEt' and method 'onClick'");
    target.subMoreSearchEt = Utils.castView(view, R.id.sub_more_search_et, "field 'subMoreSearchEt'", EditText.class);
    viewSearchEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_more_search_iv, "field 'subMoreSearchIv' and method 'onClick'");
    target.subMoreSearchIv = Utils.castView(view, R.id.sub_more_search_iv, "field 'subMoreSearchIv'", ImageView.class);
    viewSearchIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining views are only stored and get no listeners: the news list, the sort panel (a
    // left scroll column and a right ViewPager), the error panel pieces and the loading indicator.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.subMoreSortLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'subMoreSortLay'", LinearLayout.class);
    target.subSortLeftLay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_left_lay, "field 'subSortLeftLay'", LinearLayout.class);
    target.subSortLeftSv = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_sv, "field 'subSortLeftSv'", ScrollView.class);
    target.subSortRightVp = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_vp, "field 'subSortRightVp'", ViewPager.class);
    target.subErrorLay = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'subErrorLay'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
    target.subErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'subErrorTv'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    SubMoreActivity target = this.target;
    // The target reference is cleared before the fields, so this check makes a repeated unbind
    // throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreSearchLay = null;
    target.subMoreSearchEt = null;
    target.subMoreSearchIv = null;
    target.subMoreLv = null;
    target.subMoreSortLay = null;
    target.subSortLeftLay = null;
    target.subSortLeftSv = null;
    target.subSortRightVp = null;
    target.subErrorLay = null;
    target.errorIv = null;
    target.subErrorTv = null;
    target.loadingBar = null;

    // Clearing the listeners stops the anonymous click handlers from keeping the activity
    // reachable through these views. The saved view fields are then nulled too.
    viewSearchLay.setOnClickListener(null);
    viewSearchLay = null;
    viewSearchEt.setOnClickListener(null);
    viewSearchEt = null;
    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
  }
}
