/*
 * Binds the post-details screen's views into ActivitesPostDetailsActivity and sends taps on the
 * baoliao_save view to its onViewClicked(View) handler. Every lookup throws at construction if an
 * id is missing or has another class. unbind() nulls the nine fields and the one listener, and
 * throws IllegalStateException if called a second time.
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

public class ActivitesPostDetailsActivity_ViewBinding implements Unbinder {
    private ActivitesPostDetailsActivity target;

    /**
     * Holds the one clickable view so unbind() can still remove its listener after
     * target.right_submit is nulled.
     */
    private View viewBaoliaoSave;

    public ActivitesPostDetailsActivity_ViewBinding(final ActivitesPostDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.template_loading_av, "field 'loadingView'", AVLoadingIndicatorView.class);
        target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
        // viewErrorTv must be a TypefaceTextView, not just a TextView, so the layout must use that
        // widget for view_error_tv or the cast fails.
        target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
        target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // The view with id baoliao_save lands in the field right_submit; the id and field name
        // differ, so a search by one will not find the other.
        view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'right_submit' and method 'onViewClicked'");
        target.right_submit = Utils.castView(view, R.id.baoliao_save, "field 'right_submit'", TextView.class);
        viewBaoliaoSave = view;
        // Further taps on any debounced view are ignored until the main thread runs the re-enable
        // step, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
        target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivitesPostDetailsActivity target = this.target;
        // A second call finds target already null and throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.loadingView = null;
        target.viewErrorIv = null;
        target.viewErrorTv = null;
        target.layoutError = null;
        target.right_submit = null;
        target.tv_home_title = null;
        target.img_left_navagation_back = null;
        target.toorbar_back_lay = null;

        // Dropping the listener releases the anonymous class that captures the target.
        viewBaoliaoSave.setOnClickListener(null);
        viewBaoliaoSave = null;
    }
}
