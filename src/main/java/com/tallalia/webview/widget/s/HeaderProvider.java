package com.tallalia.webview.widget.s;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the header view of the section an adapter position falls in.
 */
public interface HeaderProvider {
    View getHeader(RecyclerView parent, int position);

    void invalidate();
}
