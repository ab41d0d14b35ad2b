/*
 * Binds a FlutterPoliticalFragment's frameLayout to the frame_layout view on construction, and
 * Utils.findRequiredViewAsType throws if that view is absent or of another type; unbind clears the
 * field.
 */
package com.tallalia.webview.political.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class FlutterPoliticalFragment_ViewBinding implements Unbinder {
    private FlutterPoliticalFragment target;

    public FlutterPoliticalFragment_ViewBinding(FlutterPoliticalFragment flutterPoliticalFragment, View view) {
        this.target = flutterPoliticalFragment;
        flutterPoliticalFragment.frameLayout = Utils.findRequiredViewAsType(view, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        FlutterPoliticalFragment flutterPoliticalFragment = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (flutterPoliticalFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        flutterPoliticalFragment.frameLayout = null;
    }
}
