/*
 * Butter Knife binding for IntroductionFragment. The constructor finds the four required views in
 * the given root and assigns them to the fragment's fields, failing if an id is missing or has the
 * wrong type. unbind clears those fields again.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

import jp.wasabeef.richeditor.RichEditor;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    target.webViewHtml = Utils.findRequiredViewAsType(source, R.id.webViewHtml, "field 'webViewHtml'", RichEditor.class);
    target.textIntroduction = Utils.findRequiredViewAsType(source, R.id.text_introduction, "field 'textIntroduction'", TextView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHtml = null;
    target.textIntroduction = null;
    target.view_error_tv = null;
    target.layout_error = null;
  }
}
