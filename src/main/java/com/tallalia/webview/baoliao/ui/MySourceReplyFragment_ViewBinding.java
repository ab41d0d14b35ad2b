/*
 * Its constructor looks up the list view, then throws a NullPointerException through throw null,
 * so construction never completes. Because target stays null, unbind throws IllegalStateException.
 */
package com.tallalia.webview.baoliao.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class MySourceReplyFragment_ViewBinding implements Unbinder {
  private MySourceReplyFragment target;

  public MySourceReplyFragment_ViewBinding(MySourceReplyFragment target, View source) {
    ListViewOfNews listView = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
