/*
 * Fills the six view fields of a comment-list row holder from one inflated row, and empties them
 * again on unbind. ButterKnife.bind in the holder's constructor runs this binding once per
 * inflated row. The adapter then reuses the holder through the row view's tag, so the lookups are
 * not repeated on each scroll.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentListFragment.MyCommentAdapter.ViewHolder target;

  public MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding(
      MyCommentListFragment.MyCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mycommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.mycommentTime = Utils.findRequiredViewAsType(source, R.id.mycomment_time, "field 'mycommentTime'", TextView.class);
    target.mycommentContent = Utils.findRequiredViewAsType(source, R.id.mycomment_content, "field 'mycommentContent'", TextView.class);
    target.mycommentRelateArticle = Utils.findRequiredViewAsType(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'", TextView.class);
    // The divider is bound as a plain View, so no cast is checked; only its presence is required.
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
  }

  @Override
  public void unbind() {
    MyCommentListFragment.MyCommentAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
  }
}
