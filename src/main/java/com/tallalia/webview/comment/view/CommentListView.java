/*
 * Callback contract through which a comment list view receives hot comments, normal comments and a
 * has-more flag tagged with an action string.
 */
package com.tallalia.webview.comment.view;

import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.List;

public interface CommentListView extends BaseView {
    void getHotCommentsData(List<NewsComment.ListEntity> data);
    void getNomalCommentsData(List<NewsComment.ListEntity> data);
    void setHasMoretData(boolean hasMore,String action);
}
