/*
 * Binds the list fragment's five views by id from its root view and releases them again. The
 * constructor assigns each view to the fragment's package-visible field, cast to the class passed,
 * and unbind sets the same fields to null and drops the target.
 */
package com.tallalia.webview.political.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

public class AskPoliticalListFragment_ViewBinding implements Unbinder {
  private AskPoliticalListFragment target;

  public AskPoliticalListFragment_ViewBinding(AskPoliticalListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong type, naming the
    // field in its message.
    target.lvPolitical = Utils.findRequiredViewAsType(source, R.id.lv_political, "field 'lvPolitical'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    AskPoliticalListFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPolitical = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.tv_political_detail_i_take = null;
  }
}
