/*
 * Callback reporting a comment submission's outcome: a message, a success flag and an integer
 * integral value.
 */
package com.tallalia.webview.comment.view;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface CommentSubmitView  extends BaseView {
    void isCommitCommentSucess(String message, boolean isSuccess, int integral);
}
