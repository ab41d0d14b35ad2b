/*
 * Base activity that runs a fixed startup sequence for subclasses. onCreate applies full-screen
 * flags and the enter animation, then sets the theme from getThemeRes before the super call. It
 * then passes intent extras to initParams, sets the layout from getLayoutId and registers with
 * ActivityStack. Finally it limits swipe-back to one edge and calls initViews and initData.
 * setContentView is overridden so ButterKnife binds annotated fields whenever a layout is set, and
 * finish unregisters the activity and plays the exit animation.
 */
package com.tallalia.webview.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.swipeBack.SwipeBackActivity;
import com.tallalia.webview.swipeBack.SwipeBackLayout;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {

    /**
     * Static, so it is shared by all instances and holds the simple class name of whichever
     * activity ran onCreate last.
     */
    protected static String activityName;
    private SwipeBackLayout swipeBackLayout;

    /**
     * Activity的转场动画类型
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    public ReaderApplication readApp = null;
    protected Context context = null;

    @Override
    public void finish() {
        super.finish();
        // Removal happens on every finish call, so the stack entry is dropped even if the activity
        // is not yet destroyed.
        ActivityStack.getInstance().removeActivity(this);
        if (isFinishAnimEnabled())
            overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);//出场动画
    }

    /**
     * 获取基础应用
     *
     * @return
     */
    public ReaderApplication getBaseApplication() {
        // Falls back to casting getApplication while readApp is still null, for example before
        // onCreate has set it.
        return readApp == null ? (ReaderApplication)
                getApplication() : readApp;
    }

    /**
     * 是否是夜间模式
     *
     * @param context
     * @return
     */
    public boolean getDarkModeStatus(Context context) {
        // Masking keeps only the night bits, so undefined or "no" both return false and only
        // UI_MODE_NIGHT_YES returns true.
        int mode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * 隐藏底部的虚拟按钮
     */
    public void hideNavigationBar() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN//显示/隐藏状态栏
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Sticky immersive mode is used where supported; otherwise low-profile mode is used.
        if (DeviceUtils.supportsImmersiveMode()) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Replaced each time setContentView runs, so it holds only the latest binding.
     */
    Unbinder unbinder;
    public Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        if (isFullScreen()) {
            // Runs before super.onCreate; the flags go on the window's decor view, so no layout is
            // needed yet.
            hideNavigationBar();
        }
        if (isEnterAnimEnabled())
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);//进场动画
        Logger.debug("darkmode", "正常模式");
        // The theme is set before super.onCreate so the window created there uses it.
        setTheme(getThemeRes());
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // An empty Bundle is passed instead of null, so initParams never needs a null check.
        initParams(bundle != null ? bundle : new Bundle());
        context = this;
        if (readApp == null) {
            readApp = (ReaderApplication) this.getApplication();
            // The dark-mode flag is reset to false only when readApp is first assigned here.
            readApp.isDarkMode = false;
        }
        activityName = this.getClass().getSimpleName();
        // getLayoutId is called twice, so it must return the same non-zero id both times.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getLayoutId());
        ActivityStack.getInstance().addActivity(this);
        swipeBackLayout = getSwipeBackLayout();
        // 只允许从左边缘滑动返回
        swipeBackLayout.setEdgeTrackingEnabled(1);
        // initViews runs after setContentView has bound the ButterKnife fields, so subclasses can
        // use them there.
        initViews();
        initData();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 通过Bundle对象初始化所有参数
     *
     * @param bundle
     */
    protected abstract void initParams(Bundle bundle);

    /**
     * 是否启用进场动画
     *
     * @return
     */
    protected boolean isEnterAnimEnabled() {
        return true;
    }
    /**
     * 是否启用出场动画
     *
     * @return
     */
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    /**
     * 是否是全屏显示，影响下部按钮等虚拟按钮的位置
     *
     * @return
     */
    protected boolean isFullScreen() {
        // Returning true makes onCreate call hideNavigationBar before the layout is set.
        return false;
    }

    /**
     * 获取布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 获取主题ID
     *
     * @return
     */
    protected abstract int getThemeRes();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
