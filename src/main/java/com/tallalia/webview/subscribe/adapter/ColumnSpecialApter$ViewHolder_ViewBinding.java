/*
 * Binding helper for ColumnSpecialApter$ViewHolder. The constructor looks up the required
 * ImageView with id column_special_img in the source view; ButterKnife's Utils throws, naming
 * field columnSpecialImg, when it is missing. unbind throws IllegalStateException when target is
 * null.
 */
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class ColumnSpecialApter$ViewHolder_ViewBinding implements Unbinder {
    private ColumnSpecialApter$ViewHolder target;

    public ColumnSpecialApter$ViewHolder_ViewBinding(ColumnSpecialApter$ViewHolder target, View source) {
        ImageView columnSpecialImg = Utils.findRequiredViewAsType(source, R.id.column_special_img, "field 'columnSpecialImg'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
