/*
 * AppBarLayout behaviour that rewrites the consumed flag of nested flings coming from scrolling
 * content, then hands them to the default handling.
 */
package com.tallalia.webview.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // 向上快滑或内容已滚离顶部时视为已消费
        if (target instanceof ScrollingView) {
            ScrollingView scrollView = (ScrollingView) target;
            // Consumed is false only when velocityY is not positive and the content sits at offset
            // 0 or less; any other fling from a ScrollingView counts as consumed, e.g. a negative
            // velocity with offset 120 gives true.
            if (!(velocityY > 0.0F) && scrollView.computeVerticalScrollOffset() <= 0) {
                consumed = false;
            } else {
                consumed = true;
            }
        }
        // Targets that are not a ScrollingView keep the consumed value they arrived with.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
