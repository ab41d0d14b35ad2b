/*
 * Fills the activity's four view fields from a source view by resource id, and clears them again
 * on unbind. Each lookup uses a required-view helper, and unbind may run only once, because a
 * second call finds target null and throws IllegalStateException.
 */
package com.tallalia.webview.political.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class FlutterZQDetailActivity_ViewBinding implements Unbinder {
    private FlutterZQDetailActivity target;

    public FlutterZQDetailActivity_ViewBinding(FlutterZQDetailActivity target, View source) {
        this.target = target;
        
        // The AsType lookups also check the view's class; view is bound as a plain View.
        target.flutter_details_view =  Utils.findRequiredViewAsType(source, R.id.flutter_details_view, "field 'flutter_details_view'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progressBar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.view =  Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        FlutterZQDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.flutter_details_view = null;
        target.nfProgressBar = null;
        target.parent_layout = null;
        target.view = null;
    }
}
