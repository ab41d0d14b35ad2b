/*
 * Binds the fragment's four view fields by id and routes clicks on the error layout to
 * onViewClicked through a debouncing listener. unbind nulls those fields and removes the click
 * listener, and it may run only once per binding.
 */
package com.tallalia.webview.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

public class TvcastSavListFragment_ViewBinding implements Unbinder {
  private TvcastSavListFragment target;

  private View layoutErrorView;

  public TvcastSavListFragment_ViewBinding(final TvcastSavListFragment target, View source) {
    this.target = target;

    View view;
    target.sav_listview = Utils.findRequiredViewAsType(source, R.id.sav_listview, "field 'sav_listview'", ListViewOfNews.class);
    // The view is kept in layoutErrorView so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TvcastSavListFragment target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sav_listview = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;

    // Removing the listener drops the last reference to the fragment held by the view.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
