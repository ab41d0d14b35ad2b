/*
 * Reads the orientation and reverse-layout flag straight from the list's LinearLayoutManager. The
 * cast throws ClassCastException for any other layout manager, and a list with no layout manager
 * throws NullPointerException.
 */
package com.tallalia.webview.widget.s;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * OrientationProvider for a RecyclerView laid out by a LinearLayoutManager.
 */
public class LinearOrientationProvider implements OrientationProvider {
    @Override
    public int getOrientation(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).getReverseLayout();
    }
}
