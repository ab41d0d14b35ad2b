/*
 * Fragment base for e-paper screens that shows or hides a paper layout found inside a container
 * view the subclass assigns, and clears that container when its view is destroyed.
 */
package com.tallalia.webview.digital;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tallalia.webview.R;
import com.tallalia.webview.util.ScreenUtils;

public class BaseEPaperFragment extends AccountFragment {
    public ViewGroup container;
    public LinearLayout paperLayout;

    public BaseEPaperFragment() {
    }

    /**
     * Negative heights from ScreenUtils are clamped, so callers always get zero or more.
     */
    public int getStatusBarHeight2() {
        int statusBarHeight = 0;
        statusBarHeight = ScreenUtils.getStatusBarHeight(this.getContext());
        if (statusBarHeight <= 0) {
            statusBarHeight = 0;
        }

        return statusBarHeight;
    }

    public void hidePaperLayout() {
        if (this.paperLayout != null) {
            this.paperLayout.setVisibility(View.GONE);
        }

    }

    public void showPaperLayout() {
        // The layout is looked up again on each call, and only while container is set and the
        // fragment is attached; once onDestroyView nulls container, this does nothing.
        if (this.container != null && !this.isDetached() && this.isAdded()) {
            this.paperLayout = (LinearLayout)this.container.findViewById(R.id.paper_layout);
            if (this.paperLayout != null) {
                this.paperLayout.setVisibility(View.VISIBLE);
                // Style 1 keeps the layout's own background; any other style value applies
                // paper_layout_bg.
                if (this.getResources().getInteger(R.integer.epaper_style) != 1) {
                    this.paperLayout.setBackgroundDrawable(this.getResources().getDrawable(R.color.paper_layout_bg));
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }

    }
}
