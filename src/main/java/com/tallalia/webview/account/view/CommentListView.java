/*
 * Declares the callbacks a comment list screen receives: the refresh indicator, the empty and
 * paging state, and the first or further pages of comments.
 */
package com.tallalia.webview.account.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.memberCenter.beans.MyComment;

import java.util.ArrayList;

/**
 * 评论
 */
public interface CommentListView extends BaseView {

    public void showRefreshState(boolean isRefresh);

    public void setListState(boolean isEmpty, boolean hasNextPage);

    public void showNewComments(ArrayList<MyComment.ListEntity> items);

    public void showMoreComments(ArrayList<MyComment.ListEntity> items);

    }
