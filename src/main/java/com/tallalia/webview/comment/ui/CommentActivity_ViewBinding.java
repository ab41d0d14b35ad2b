/*
 * ButterKnife binding for CommentActivity: the constructor finds four views in source by id,
 * assigns them to the activity's fields and routes clicks on the back and comment views to
 * onClick, and unbind reverses all of this.
 */
package com.tallalia.webview.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;
    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View viewImgBtnComment;
    private View viewImgBack;

    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing from source, so each of these ids must exist
        // in the inflated layout.
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener filters rapid repeated clicks before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
        target.imgBtnComment = Utils.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'", TextView.class);
        viewImgBtnComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentInitProgressbar = null;
        target.imgBack = null;
        target.imgBtnComment = null;
        target.vCommentContent = null;

        // Removing the listeners stops the views from calling back into the detached activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewImgBtnComment.setOnClickListener(null);
        viewImgBtnComment = null;
    }
}
