/*
 * Callbacks a PagerLayoutManager sends as pages attach, settle and leave the screen.
 */
package com.tallalia.webview.smallVideo.listener;

import android.view.View;

public interface PageSnapListener {
    void onPageAttached();

    void onPageSelected(int position, boolean bottom, View itemView);

    void onPageReleased(boolean isNext, int position, View itemView);
}
