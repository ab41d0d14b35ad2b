/*
 * Connects the feedback layout to FeedBackActivity by filling five view fields by id and routing
 * clicks on the back image and submit button to target.onClick. The two clickable views are kept
 * in their own fields so that unbind can remove their listeners after clearing the activity's
 * fields. unbind throws if called a second time.
 */
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View viewBack;
    private View viewCommit;

    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView, rather than one typed lookup, keeps the untyped
        // view for the listener and for viewBack.
        view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener ignores a click that comes right after an accepted one, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", TypefaceEditText.class);
        target.tvFeedbackWordnum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'",TypefaceTextView.class);

        view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onClick'");
        target.btnFeedbackCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'", Button.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeftNavagationBack = null;
        target.edtFeedbackContent = null;
        target.tvFeedbackWordnum = null;
        target.btnFeedbackCommit = null;
        target.mTitleTb = null;

        // Removing the listeners drops the views' references to the anonymous classes that point
        // at the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;

        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
