/*
 * Creates a SwipeBackLayout in onCreate, wraps the window content with it in onPostCreate, and
 * forwards the gesture switch and the finish slide to it.
 */
package com.tallalia.webview.swipeBack;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity the user closes by swiping its content away from the screen edge.
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other method uses this layout, so none may be called before onCreate.
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so content set there is already in the decor view to be moved.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
