/*
 * Connects DetailLivingPicFragment to its inflated layout: the constructor finds three views by id
 * in the source view and stores them in the fragment's fields, and unbind clears them and the
 * target.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class DetailLivingPicFragment_ViewBinding implements Unbinder {
    private DetailLivingPicFragment target;

    public DetailLivingPicFragment_ViewBinding(DetailLivingPicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.see_detail_living_list2, "field 'xRecyclerView'", XRecyclerView.class);

        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);

        target.mdProLivingProgressbar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'mdProLivingProgressbar'", AVLoadingIndicatorView.class);

    }

    @Override
    public void unbind() {
        DetailLivingPicFragment target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.xRecyclerView = null;
        target.empty = null;
        target.mdProLivingProgressbar = null;
    }
}
