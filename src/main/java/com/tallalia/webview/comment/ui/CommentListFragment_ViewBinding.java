/*
 * ButterKnife binding for CommentListFragment: the constructor assigns six required views found in
 * source to the fragment's fields, casting each to its declared type, and unbind sets them back to
 * null. No click listeners are attached, so unlike the activity binding it holds no views of its
 * own.
 */
package com.tallalia.webview.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    /**
     * Every lookup is required, so a layout that lacks any of these ids, or holds a view of
     * another type under one, fails here.
     */
    public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
        this.target = target;

        target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvCommentList'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommentListFragment target = this.target;
        // Calling unbind twice throws because target is cleared on the first call; the fields are
        // then nulled so the fragment keeps no stale view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvCommentList = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.listview_top = null;
        target.noDataLayout = null;
    }
}
