/*
 * ButterKnife view binding for the share grid's view holder: the constructor fills its icon and
 * label fields from the item view, and unbind clears them once.
 */
package com.tallalia.webview.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;

public class NewShareAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private NewShareAlertDialog.shareItemAdapter.MyViewHolder holder;

    public NewShareAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding(NewShareAlertDialog.shareItemAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type, so share_item_layout must contain both views.
        myViewHolder.share_icon = Utils.findRequiredViewAsType(view, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
        myViewHolder.share_name = Utils.findRequiredViewAsType(view, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        NewShareAlertDialog.shareItemAdapter.MyViewHolder myViewHolder = this.holder;
        if (myViewHolder != null) {
            this.holder = null;
            myViewHolder.share_icon = null;
            myViewHolder.share_name = null;
            return;
        }
        // A second unbind call reaches this point, because the first call already set holder to
        // null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
