/*
 * A LinearLayout that shows reply comments in a nested MyListView; setReplyData keeps the given
 * list and attaches a new CommentAdapter built from it.
 */
package com.tallalia.webview.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tallalia.webview.R;
import com.tallalia.webview.comment.adapter.CommentAdapter;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.widget.MyListView;

import java.util.ArrayList;

/**
 * 描述：评论回复视图
 */

public class ReplyCommentView extends LinearLayout {
    /**
     * Assigned by ReplyCommentView_ViewBinding, and setReplyData dereferences it, so binding must
     * happen before any data is set.
     */
    @BindView(R.id.reply_comment_list)
    MyListView replyCommentList;

    private ArrayList<NewsComment.ListEntity> comments;

    protected ReplyCommentView() {
        super(null);
    }

    public ReplyCommentView(Context context) {
        super(context);
    }

    public ReplyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReplyData(ArrayList<NewsComment.ListEntity> comments) {
        this.comments = comments;
        // Each call replaces the previous adapter with a fresh one instead of updating the old
        // one.
        replyCommentList.setAdapter(new CommentAdapter(getContext(), comments, 0, null));
    }

}
