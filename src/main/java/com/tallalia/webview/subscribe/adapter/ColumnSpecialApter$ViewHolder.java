/*
 * Declares an empty RecyclerView view holder type used by ColumnSpecialApter's binding class.
 */
package com.tallalia.webview.subscribe.adapter;

import androidx.recyclerview.widget.RecyclerView;

class ColumnSpecialApter$ViewHolder extends RecyclerView.ViewHolder   {

    protected ColumnSpecialApter$ViewHolder() {
        super(null);
    }
}
