/*
 * Connects the fragment's recycler field to the inflated layout and clears it again. The
 * constructor looks up baoliao_recycler and fails if it is absent; unbind nulls the field, and a
 * second unbind throws IllegalStateException.
 */
package com.tallalia.webview.baoliao.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;

public class BaoliaoListFragment_ViewBinding implements Unbinder {
    private BaoliaoListFragment target;

    public BaoliaoListFragment_ViewBinding(BaoliaoListFragment target, View source) {
        this.target = target;

        target.baoliaoRecycler = Utils.findRequiredViewAsType(source, R.id.baoliao_recycler, "field 'baoliaoRecycler'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaoliaoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baoliaoRecycler = null;
    }
}
