/*
 * ButterKnife-style binder that fills the four TypefaceTextView fields of
 * PoliticalListAdatper.ViewHolder from a row view and clears them again on unbind.
 */
package com.tallalia.webview.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class PoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
    private PoliticalListAdatper.ViewHolder target;

    /**
     * Each lookup throws if its id is missing from source or the view is not a TypefaceTextView,
     * so a layout lacking any of the four ids fails at construction.
     */
    public PoliticalListAdatper$ViewHolder_ViewBinding(PoliticalListAdatper.ViewHolder target, View source) {
        this.target = target;

        target.political_item_title = Utils.findRequiredViewAsType(source, R.id.political_item_title, "field 'political_item_title'", TypefaceTextView.class);
        target.political_item_group = Utils.findRequiredViewAsType(source, R.id.political_item_group, "field 'political_item_group'", TypefaceTextView.class);
        target.political_item_time = Utils.findRequiredViewAsType(source, R.id.political_item_time, "field 'political_item_time'", TypefaceTextView.class);
        target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        PoliticalListAdatper.ViewHolder target = this.target;
        // unbind may run once; target is nulled before the fields, so a second call throws instead
        // of clearing them again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.political_item_title = null;
        target.political_item_group = null;
        target.political_item_time = null;
        target.political_item_status = null;
    }
}
