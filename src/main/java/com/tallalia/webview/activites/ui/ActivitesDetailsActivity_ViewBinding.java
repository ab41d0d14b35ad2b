/*
 * Binds the details screen's views into package-visible fields of ActivitesDetailsActivity and
 * sends taps on seven views to its single onViewClicked(View) handler. The constructor does every
 * lookup up front, so a missing id or a view of the wrong class fails at bind time instead of at
 * first use. Each clickable view is also kept in a private field so unbind() can detach its
 * listener. unbind() undoes the work once: it nulls every target field and listener, and a second
 * call throws IllegalStateException.
 */
package com.tallalia.webview.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class ActivitesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null here is what makes a repeated unbind() throw.
     */
    private ActivitesDetailsActivity target;

    /**
     * These holders exist so unbind() can remove click listeners after the target's fields are
     * nulled; for img_right_share this is the only reference, since the target has no field for
     * that view.
     */
    private View viewLeftComment;
    private View viewCommentImg;
    private View viewLikeImg;
    private View viewImgCollect;
    private View viewImgCall;
    private View viewTvSignUp;
    private View viewImgRightShare;

    public ActivitesDetailsActivity_ViewBinding(final ActivitesDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id in source and casts it, throwing with the quoted
        // description if the view is absent or of another class; the string is used only in that
        // message.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.template_loading_av, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        // Clickable views are fetched as a plain View first, so the same object can be cast into
        // the target field, remembered for unbind() and given the listener.
        view = Utils.findRequiredView(source, R.id.left_comment, "field 'left_comment' and method 'onViewClicked'");
        target.left_comment = Utils.castView(view, R.id.left_comment, "field 'left_comment'", TextView.class);
        viewLeftComment = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs its re-enable step, so a fast double tap reaches onViewClicked once; the
        // handler tells the views apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
        target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", ImageView.class);
        viewCommentImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The layout must use TypefaceTextViewInCircle, or a subclass of it, for comment_tv, or
        // the cast fails here.
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TypefaceTextViewInCircle.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onViewClicked'");
        target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
        viewLikeImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TypefaceTextViewInCircle.class);
        target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
        target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        viewImgCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
        target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
        viewImgCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'onViewClicked'");
        target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
        viewTvSignUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // collect_right_line is bound as a plain View, so any widget class with that id satisfies
        // the lookup.
        target.collect_right_line = Utils.findRequiredView(source, R.id.collect_right_line, "field 'collect_right_line'");
        // img_right_share gets only a listener and no field on the target, which is why its
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onViewClicked'");
        viewImgRightShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a repeat
        // call hits the null check and throws instead of nulling the activity's fields again.
        ActivitesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the old view tree through them; any
        // later use of these fields in the activity sees null.
        target.loadingView = null;
        target.toorbar_back_lay = null;
        target.frameLayout = null;
        target.layoutError = null;
        target.errorIv = null;
        target.bottom_layout = null;
        target.left_comment = null;
        target.view_error_tv = null;
        target.commentImg = null;
        target.commentTv = null;
        target.commentLayout = null;
        target.likeImg = null;
        target.likeTv = null;
        target.likeLayout = null;
        target.imgCollect = null;
        target.collectLayout = null;
        target.imgCall = null;
        target.callLayout = null;
        target.tv_sign_up = null;
        target.collect_right_line = null;

        // Listeners are removed too, because each anonymous listener captures the target and would
        // otherwise keep it reachable from the views.
        viewLeftComment.setOnClickListener(null);
        viewLeftComment = null;
        viewCommentImg.setOnClickListener(null);
        viewCommentImg = null;
        viewLikeImg.setOnClickListener(null);
        viewLikeImg = null;
        viewImgCollect.setOnClickListener(null);
        viewImgCollect = null;
        viewImgCall.setOnClickListener(null);
        viewImgCall = null;
        viewTvSignUp.setOnClickListener(null);
        viewTvSignUp = null;
        viewImgRightShare.setOnClickListener(null);
        viewImgRightShare = null;
    }
}
