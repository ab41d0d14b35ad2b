/*
 * Binds the activity's detail container FrameLayout from the inflated view in the constructor and
 * clears it in unbind, which can run once only, since a second call throws.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class LocalPoliticalDetailActivity_ViewBinding implements Unbinder {
    private LocalPoliticalDetailActivity target;

    public LocalPoliticalDetailActivity_ViewBinding(LocalPoliticalDetailActivity localPoliticalDetailActivity, View view) {
        this.target = localPoliticalDetailActivity;
        // Binding fails here if the layout has no view with this id or that view is not a
        // FrameLayout.
        localPoliticalDetailActivity.flLocalPoliticalDetailContaner = Utils.findRequiredViewAsType(view, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'", FrameLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        LocalPoliticalDetailActivity localPoliticalDetailActivity = this.target;
        if (localPoliticalDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        localPoliticalDetailActivity.flLocalPoliticalDetailContaner = null;
    }
}
