/*
 * Binds the container screen's twelve views into MyActivitesContainerActivity's fields and sends
 * taps on back_layout, top_v1 and top_v2 to onViewClicked(View), whose switch handles exactly
 * those three ids. Every lookup happens once in the constructor and throws if an id is missing or
 * of another class. The three clickable views are held privately so unbind() can detach their
 * listeners after the target's fields are nulled. A second unbind() throws IllegalStateException.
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
import com.tallalia.webview.widget.TypefaceTextView;

public class MyActivitesContainerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); that null is what makes a repeat call throw.
     */
    private MyActivitesContainerActivity target;

    /**
     * Kept so the listeners can be removed even after the matching target fields are cleared.
     */
    private View viewBackLayout;
    private View viewTopV1;
    private View viewTopV2;

    public MyActivitesContainerActivity_ViewBinding(final MyActivitesContainerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup casts to the field's declared class, so changing a widget's class in the
        // layout without changing the field type fails here, with the quoted description in the
        // message.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.template_loading_av, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // Fetched as a plain View so the same object is cast into backLayout, remembered in
        // viewBackLayout and given the listener.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
        viewBackLayout = view;
        // Further clicks on any debounced view are ignored until the main thread runs the
        // re-enable step, so a fast double tap on back calls finish() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
        // A tap here reaches checkViewPager(0) through onViewClicked; the top_v2 listener below
        // reaches checkViewPager(1).
        view = Utils.findRequiredView(source, R.id.top_v1, "field 'topV1' and method 'onViewClicked'");
        target.topV1 = Utils.castView(view, R.id.top_v1, "field 'topV1'", TextView.class);
        viewTopV1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_v2, "field 'topV2' and method 'onViewClicked'");
        target.topV2 = Utils.castView(view, R.id.top_v2, "field 'topV2'", TextView.class);
        viewTopV2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        // The underlines are bound as ImageView, matching the fields whose visibility
        // checkViewPager toggles and whose background initData sets.
        target.v1_line = Utils.findRequiredViewAsType(source, R.id.v1_line, "field 'v1_line'", ImageView.class);
        target.v2_line = Utils.findRequiredViewAsType(source, R.id.v2_line, "field 'v2_line'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyActivitesContainerActivity target = this.target;
        // The null check comes before any field is touched, so a repeated call changes nothing and
        // only throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.backLayout = null;
        target.back_img = null;
        target.topV1 = null;
        target.topV2 = null;
        target.topLayout = null;
        target.v1_line = null;
        target.v2_line = null;

        // Clearing the listeners drops the anonymous classes that capture the target, so the views
        // no longer keep the activity reachable.
        viewBackLayout.setOnClickListener(null);
        viewBackLayout = null;
        viewTopV1.setOnClickListener(null);
        viewTopV1 = null;
        viewTopV2.setOnClickListener(null);
        viewTopV2 = null;
    }
}
