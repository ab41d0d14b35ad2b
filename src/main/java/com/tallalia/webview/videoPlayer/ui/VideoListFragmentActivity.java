/*
 * Shows one NewsColumnRvListFragment in a portrait-locked screen under a themed toolbar, handing
 * it the Column from the launch bundle together with a video-player flag. initParams stores the
 * column and its name, and initViews, which relies on both, colors the toolbar title and back icon
 * from the application's ThemeData before adding the fragment. The public changeFullFlag and
 * setTabViewVisible let other code record full-screen state and hide the toolbar; while fullFlag
 * is set, Back restores portrait instead of leaving.
 */
package com.tallalia.webview.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.TypefaceTextView;

public class VideoListFragmentActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @BindView(R.id.rv_toolbar)
    RelativeLayout rv_toolbar;

    /**
     * Read from the launch bundle under "column" and passed unchanged to the fragment; stays null
     * if the bundle has no such entry.
     */
    public Column currentColumn = null;
    private ThemeData themeData84 = (ThemeData) ReaderApplication.applicationContext;
    int toolbarColor;
    int toolbarIconColor9;
    private String columnName;

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    /**
     * 本类中获取activtiy相关值。
     *
     * @param bundle
     */
    @Override
    protected void initParams(Bundle bundle) {
        currentColumn = (Column) bundle.getSerializable("column");
        // Used both as the toolbar title text and as getTitleText's result.
        columnName = bundle.getString("columnName");
    }

    public void changeFullFlag(boolean flag){
        // Only records the state; the orientation is changed back by onKeyDown, not here.
        fullFlag = flag;
    }

    /**
     * @return 布局文件 ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_fragment;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 这里是初始化View，自定义实现
     */
    @Override
    protected void initViews() {
        if(DeviceUtils.isLollipopOrAbove()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // themeGray picks the toolbar color: 1 uses one_key_grey, 0 parses the runtime themeColor,
        // and any other value falls back to theme_color.
        if (themeData84.themeGray == 1) {
            toolbarColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData84.themeGray == 0) {

            // Color.parseColor throws IllegalArgumentException if themeColor is not a color string
            // such as "#RRGGBB".
            toolbarColor = Color.parseColor(themeData84.themeColor);
        } else {
            toolbarColor = context.getResources().getColor(R.color.theme_color);
        }
        initStatusBar();

        // When the icon color resource equals theme_color, the icon follows the runtime
        // toolbarColor, so a custom theme color reaches the icon; otherwise the fixed resource
        // color is used.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor9 = toolbarColor;
        } else {
            toolbarIconColor9 = getResources().getColor(R.color.toolbar_icon_bg);

        }

        // Checked after the branch above so the gray theme always ends with white icons.
        if (themeData84.themeGray == 1) {
            toolbarIconColor9 = getResources().getColor(R.color.white);
        }

        // Title color, back icon tint and title text are set only when the header resource color
        // is white; otherwise the views keep their layout values. A true isShowLogoThemeColor
        // forces white for both title and icon.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarColor);
            } else {
                tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.toolbar_font_bg));
            }

        // Overrides either title color chosen just above.
        if (themeData84.themeGray == 1) {
            tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
          }
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarIconColor9)));

            tvHomeTitle.setText(columnName);
        }
        // Runs whichever header branch was taken.
        addColumnFragment();
    }

    private void addColumnFragment() {
        // replace removes any fragment already in the container, so calling this again swaps in a
        // fresh list rather than stacking one; commit only schedules the change.
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new NewsColumnRvListFragment();
        Bundle args = new Bundle();
        args.putBoolean("videoPlayer",true);
        args.putInt("TopCount", 0);
        args.putSerializable("column", currentColumn);
        fragment.setArguments(args);

        fragmentManager.replace(R.id.container, fragment);
        fragmentManager.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Locked before super.onCreate so the window is created in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    private boolean fullFlag = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed: in full screen it only returns to portrait and clears the flag,
        // otherwise it leaves through onBackPressed. Other keys get the default handling.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (fullFlag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullFlag = false;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 控制视图头部tabview显示
     * @param isTrue
     */
    public void setTabViewVisible(boolean isTrue) {
        // Hiding the toolbar also sets FLAG_FULLSCREEN and showing it clears it; fullFlag and
        // orientation are left alone.
        rv_toolbar.setVisibility(isTrue ? View.VISIBLE : View.GONE);
        if (isTrue) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
