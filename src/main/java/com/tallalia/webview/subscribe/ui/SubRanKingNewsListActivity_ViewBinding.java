/*
 * Finds the content FrameLayout of a SubRanKingNewsListActivity by id and stores it in the
 * activity field that receives the ranking fragment. unbind sets that field back to null.
 */
package com.tallalia.webview.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class SubRanKingNewsListActivity_ViewBinding implements Unbinder {
  private SubRanKingNewsListActivity target;

  public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target, View source) {
    this.target = target;

    target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SubRanKingNewsListActivity target = this.target;
    // The target is cleared before the field, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_newslist_content = null;
  }
}
