/*
 * Wires the three view fields of ColumnRecommenddapter.ViewHolder to views in an inflated item and
 * later releases them. The constructor looks up each view by id in source and casts it to the
 * field's type; ButterKnife's Utils throws, naming the field, when a required id is missing.
 * unbind must come after construction and only once.
 */
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class ColumnRecommenddapter$ViewHolder_ViewBinding implements Unbinder {
    private ColumnRecommenddapter.ViewHolder target;

    public ColumnRecommenddapter$ViewHolder_ViewBinding(ColumnRecommenddapter.ViewHolder target, View source) {
        this.target = target;

        target.columnReImg = Utils.findRequiredViewAsType(source, R.id.column_re_img, "field 'columnReImg'", ImageView.class);
        target.columnReName = Utils.findRequiredViewAsType(source, R.id.column_re_name, "field 'columnReName'", TextView.class);
        target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ColumnRecommenddapter.ViewHolder target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columnReImg = null;
        target.columnReName = null;
        target.recommendLayout = null;
    }
}
