/*
 * ButterKnife binder that finds the reply list inside a source view, assigns it to the
 * ReplyCommentView's field, and clears that field again on unbind.
 */
package com.tallalia.webview.comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
  private ReplyCommentView target;

  public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MyListView; the quoted text names the field
    // in that error.
    target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
  }

  @Override
  public void unbind() {
    ReplyCommentView target = this.target;
    // Unbinding twice throws instead of passing silently, because the target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyCommentList = null;
  }
}
