package com.tallalia.webview.widget.s;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells the orientation and the reverse-layout flag of a RecyclerView's layout manager.
 */
public interface OrientationProvider {
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
