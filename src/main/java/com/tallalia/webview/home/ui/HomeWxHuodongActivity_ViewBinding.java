/*
 * Binds the activity's view fields by id from the inflated layout, and routes clicks on the back
 * and close buttons to the activity's onClick. Both buttons use debouncing listeners, so a rapid
 * repeat click is ignored. unbind nulls the fields, detaches the listeners and clears the target,
 * so a second call throws.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class HomeWxHuodongActivity_ViewBinding implements Unbinder {
    private HomeWxHuodongActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View leftNavView;
    private View rightSubmitView;

    public HomeWxHuodongActivity_ViewBinding(HomeWxHuodongActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout, and the description names
        // the field and method in that error.
        View imgLeftNavagationBack = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = Utils.castView(imgLeftNavagationBack, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        leftNavView = imgLeftNavagationBack;
        imgLeftNavagationBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // These views only have fields and no click handlers, so each is looked up and cast in one
        // step.
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
        View imgRight = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
        target.imgRightSubmit =  Utils.castView(imgRight, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
        rightSubmitView = imgRight;
        imgRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        HomeWxHuodongActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imgLeftNavagationBack = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.flWebView = null;
        target.imgRightSubmit = null;

        leftNavView.setOnClickListener(null);
        leftNavView = null;
        rightSubmitView.setOnClickListener(null);
        rightSubmitView = null;
    }
}
