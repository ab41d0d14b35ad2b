/*
 * Connects a LocalHomeGridAdapter row holder to the views in its inflated layout, and later drops
 * those references. The constructor fills the image, name and background fields by ID, and unbind
 * clears them.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class LocalHomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LocalHomeGridAdapter.ViewHolder target;

    public LocalHomeGridAdapter$ViewHolder_ViewBinding(LocalHomeGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the ID is not in source, or if a
        // typed lookup finds a view of a different type.
        target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
        target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    }

    @Override
    public void unbind() {
        LocalHomeGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind fail the null check above.
        this.target = null;

        target.localImg = null;
        target.localName = null;
        target.viewBg = null;
    }
}
