/*
 * Binds the recycler and empty-state view of a SmallVideoFragment from its inflated layout when
 * constructed, and clears those two fields again on unbind.
 */
package com.tallalia.webview.smallVideo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;

public class SmallVideoFragment_ViewBinding implements Unbinder {
    private SmallVideoFragment target;

    public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
        this.target = target;

        // Each view is looked up by id and cast to the field's type; the description string names
        // the field in the error raised when the view is absent.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", XRecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SmallVideoFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.no_data = null;
    }
}
