/*
 * Assigns the four views of a MyNewsSourceReplyFragment layout to the fragment's fields by
 * resource id and clears them again in unbind. No listeners are set; the fragment registers its
 * own click handling.
 */
package com.tallalia.webview.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

public class MyNewsSourceReplyFragment_ViewBinding implements Unbinder {
  private MyNewsSourceReplyFragment target;

  /**
   * Each lookup is required, so a missing id fails construction with a message naming the field.
   */
  public MyNewsSourceReplyFragment_ViewBinding(MyNewsSourceReplyFragment target, View source) {
    this.target = target;

    target.lvMyTipoffs = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // Nulls target first, so a second unbind throws IllegalStateException.
    MyNewsSourceReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMyTipoffs = null;
    target.avloadingprogressbar = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
