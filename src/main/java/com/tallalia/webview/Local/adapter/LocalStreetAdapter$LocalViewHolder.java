/*
 * View holder for the street list, where a click on the holder does nothing.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LocalStreetAdapter$LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected LocalStreetAdapter$LocalViewHolder() {
        super(null);
    }

    @Override
    public void onClick(View view) {
    }
}
