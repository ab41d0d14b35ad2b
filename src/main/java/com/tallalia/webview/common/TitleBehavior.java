/*
 * Moves a TextView title along with a Toolbar it depends on inside a CoordinatorLayout. Each time
 * the toolbar moves, the title's Y is set from the toolbar's current Y relative to positions
 * captured on the first call. The title then switches between one ellipsized line and up to three
 * lines depending on how high it sits.
 */
package com.tallalia.webview.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.founder.common.util.Logger;

/**
 * description： 专题标题滑动
 */
public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    private final Context context;
    /**
     * These three fields cache the toolbar's first seen geometry; zero means not yet captured, so
     * a genuine zero is read again on later calls.
     */
    private int startY;
    private int halfHeight;
    private float centerY;

    public TitleBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @SuppressLint("PrivateResource")
    private void initPositions(TextView child, View dependency) {
        //依赖视图距离顶部的原始坐标（Y值）
        if (startY == 0) {
            startY = (int) dependency.getY();
        }
        //依赖视图的半高度
        if (halfHeight == 0) {
            // Integer division, so an odd height of 101 gives 50.
            halfHeight = (dependency.getHeight()) / 2;
        }
        //依赖视图中点距离顶部的原始坐标（Y值）
        if (centerY == 0) {
            centerY = (dependency.getY() + (dependency.getHeight()) / 2);
        }
    }

    /**
     * Returns 0 when the platform status bar dimension is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {
        // Any Toolbar in the same parent is treated as the dependency.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {

        initPositions(child, dependency);
        //在滑动过程中就把最终位置算出来
        int end = (int) (centerY - getStatusBarHeight());
        //计算出目前的位置比例
        float percentage = dependency.getY() / end;
        // Continuing the example: startY 100 and halfHeight 50 give 50 times 0.5, plus a quarter
        // of a 40px title (integer 10), so mYBy is 35 and the title lands at Y 65.
        float mYBy = (startY - halfHeight) * (1 - percentage) + child.getHeight() / 4;
        child.setY(startY - mYBy);
        //判断距离，如果在中点距离上方就设置为省略...
        if (startY - mYBy < centerY / 2) {
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger.d("", "onDependentViewChanged---Y---0:");
        } else {
            child.setMaxLines(3);
            child.setSingleLine(false);
            child.setEllipsize(null);
            child.invalidate();
            Logger.d("", "onDependentViewChanged---Y---1:");
        }
        //依赖改变后重新设置child的LP
        child.setLayoutParams((CoordinatorLayout.LayoutParams) child.getLayoutParams());
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }
}
