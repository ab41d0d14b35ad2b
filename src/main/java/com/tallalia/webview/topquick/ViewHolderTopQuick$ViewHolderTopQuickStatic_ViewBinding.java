/*
 * Fills and later clears the recyclerview field of a ViewHolderTopQuick$ViewHolderTopQuickStatic.
 * The constructor looks the view up by id in source, and unbind sets the field back to null.
 */
package com.tallalia.webview.topquick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding implements Unbinder {
    private ViewHolderTopQuick$ViewHolderTopQuickStatic target;

    public ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding(ViewHolderTopQuick$ViewHolderTopQuickStatic target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewHolderTopQuick$ViewHolderTopQuickStatic target = this.target;
        // target is null after the first unbind, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
