/*
 * Hosts one TvCastParentFragment in a frame container, set up from launch arguments, and colours a
 * custom top bar and the status bar from the application's theme data. initParams copies the
 * argument bundle into fields. initViews then stamps a start time, styles the bar through
 * initTopView and adds the fragment, passing those same fields on, so addChildFragment depends on
 * initParams having filled them first. Turning to landscape hides the bar and goes immersive
 * fullscreen, and back in landscape (button or key) rotates to portrait instead of leaving. On
 * destroy, if a resource flag is on, a page-view record with the column ID and start/end seconds
 * is uploaded.
 */
package com.tallalia.webview.tvcast.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

public class TvCastDetailsActivity extends BaseActivity{
    @BindView(R.id.tvcast_child_con)
    FrameLayout tvcast_child_con;

    private FragmentManager fragmentManager;
    private ColumnClassifyResponse.ColumnBean column;
    /**
     * Seconds since the epoch, set in initViews and sent by onDestroy; stays 0 if initViews never
     * ran.
     */
    long viewStartTime = 0;

    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    /**
     * Both colours are worked out in initTopView; themeColor stays 0 if the status-bar branch
     * there is skipped.
     */
    int themeColor ;
    int toolbarIconColor8;
    /**
     * Cast of the application object, needed for themeGray and themeColor; initTopView may
     * reassign it from getApplication().
     */
    ThemeData themeData82 = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.tv_home_title)
    TypefaceTextView tv_home_title;

    @BindView(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;

    /**
     * Defaults kept when the launch bundle lacks the matching key; isLive is true unless told
     * otherwise.
     */
    private int parentId = 0;
    private int childPosition = 0;
    private int currentPosition = 0;
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;
    private String title;
    boolean isLive = true;
    ClientInfoPresenter statsPresenter;

    @OnClick({R.id.img_left_navagation_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_left_navagation_back) {
            handleBackNavigation();
        }
    }

    /**
     * In landscape the first back press only asks for portrait, so the user leaves fullscreen
     * before leaving the screen; in portrait it falls through to the normal back handling.
     */
    private void handleBackNavigation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            onBackPressed();
        }
    }
    /**
     * Requires column to be set: with no "column" argument, getColumnID throws
     * NullPointerException. The key names, including "currentPostion", are the ones the fragment
     * receives and match those read in initParams.
     */
    private void addChildFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        TvCastParentFragment childFragment = new TvCastParentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentPostion", currentPosition);
        bundle.putInt("thisAttID", column.getColumnID());
        bundle.putString("theParentColumnName", column.getColumnName());
        // The fragment gets a converted copy of the column, but childList is passed as the same
        // list object.
        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column));
        bundle.putSerializable("childList", childList);
        bundle.putInt("parentID", parentId);
        bundle.putInt("childPosition", childPosition);
        bundle.putBoolean("isLive", isLive);
        childFragment.setArguments(bundle);
        // The container takes the column ID as its view ID, so replace() targets it and the
        // fragment tag is that ID as text. For example, column 7 gives container ID 7 and tag "7";
        // after this the container is no longer found by its layout ID.
        tvcast_child_con.setId(column.getColumnID());
        fragmentTransaction.replace(tvcast_child_con.getId(), childFragment,column.getColumnID()+"");
        // Commits even if state has already been saved, avoiding IllegalStateException, at the
        // price that the change may be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_details_activity_layout;
    }

    @Override
    protected String getTitleText() {
        // Column name from initParams, or null when no column was passed.
        return title;
    }
    /**
     * true hides the top bar, sets FLAG_FULLSCREEN and immersive-sticky flags so the status and
     * navigation bars stay hidden until swiped; false shows the bar and clears only
     * FLAG_FULLSCREEN.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            toorbar_back_lay.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            toorbar_back_lay.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void initParams(Bundle parms) {
        // Each key is optional and a missing one leaves the field default; parms itself must not
        // be null. The childList cast is unchecked, so a list of another element type fails only
        // when read.
        if (parms.containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) parms.getSerializable("column");
            title = column.getColumnName();
        }
        if (parms.containsKey("childList")) {
            childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) parms.getSerializable("childList");
        }
        if (parms.containsKey("parentID")) {
            parentId = parms.getInt("parentID");
        }
        if (parms.containsKey("childPosition")) {
            childPosition = parms.getInt("childPosition");
        }
        if (parms.containsKey("isLive")) {
            isLive = parms.getBoolean("isLive");
        }
        if (parms.containsKey("currentPostion")) {
            currentPosition = parms.getInt("currentPostion");
        }
    }

    @Override
    protected void initViews() {
        viewStartTime = System.currentTimeMillis() / 1000;
        // true picks black bars and a white title instead of theme colours.
        initTopView(true);
        addChildFragment();
    }

    @Override
    protected void initData() {

    }
    /**
     * visible=true makes the status bar and toolbar black and the title white, whatever the theme;
     * visible=false takes theme colours. The first block picks themeColor by themeGray: 1 gives
     * grey, 0 parses the application's colour string, anything else gives black. For example, with
     * themeGray 0, visible false and toolbar_bg equal to theme_color, the toolbar and status bar
     * both get the parsed theme colour. Later calls to setStatusBarColor and setBackgroundColor
     * override earlier ones, so the last matching branch wins.
     */
    public void initTopView(boolean visible) {
        if (DeviceUtils.canSetStatusBarColor()) {
            Window window = getWindow();
            // Adding then clearing leaves translucent status off; system-bar-background drawing
            // must be on for setStatusBarColor to apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            themeData82 = (ThemeData) getApplication();
            if (themeData82.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
                if (DeviceUtils.canSetSystemUiVisibility()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                if (DeviceUtils.canSetStatusBarColor()) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                }
            } else if (themeData82.themeGray == 0) {
                themeColor = Color.parseColor(themeData82.themeColor);
                if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {//如果顶部栏与主题色相同则让根据主题色设置
                    toolbarIconColor8 = themeColor;
                } else {
                    toolbarIconColor8 = getResources().getColor(R.color.toolbar_icon_bg);
                }
                if (themeData82.themeGray == 1) {
                    toolbarIconColor8 = getResources().getColor(R.color.black);
                }
                if (DeviceUtils.canSetStatusBarColor()) {
                    getWindow().setStatusBarColor(visible ? getResources().getColor(R.color.black) : toolbarIconColor8);
                }
            } else {
                themeColor = getResources().getColor(R.color.black);
            }
        }
//根据不同模板（颜色状态）设置标题、返回键颜色
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {//如果顶部栏与主题色相同则让根据主题色设置
            toolbarIconColor8 = themeColor;
        } else {
            toolbarIconColor8 = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData82.themeGray == 1) {
            toolbarIconColor8 = getResources().getColor(R.color.black);
        }
        if (DeviceUtils.canSetStatusBarColor()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        toolbar.setBackgroundColor(toolbarIconColor8);
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white)) {//全局顶部栏背景颜色判断
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.new_title_imagebtn_back), themeColor));
            view_toolbar_bottom_line.setBackgroundColor(visible ? getResources().getColor(R.color.black) : themeColor);
            img_left_navagation_back.setBackgroundColor(visible ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
        } else {
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.new_title_imagebtn_back), getResources().getColor(R.color.white)));
            img_left_navagation_back.setBackgroundColor(themeColor);
            view_toolbar_bottom_line.setBackgroundColor(visible ? getResources().getColor(R.color.black) : getResources().getColor(R.color.white));
            img_left_navagation_back.setBackgroundColor(visible ? getResources().getColor(R.color.black) : themeColor);
        }
//版本状态栏颜色、背景色的修改
        int resourceColor = getResources().getColor(R.color.toolbar_bg);
        // A toolbar_bg resource equal to theme_color means "follow the runtime theme", so the
        // parsed themeColor replaces it.
        resourceColor = resourceColor == getResources().getColor(R.color.theme_color) ? themeColor : resourceColor;
        if (DeviceUtils.canSetStatusBarColor()) {                              //设置状态栏颜色
            getWindow().setStatusBarColor(visible ? getResources().getColor(R.color.black) : resourceColor);
        }
        // setSystemUiVisibility replaces the whole flag set, so either branch discards the
        // LAYOUT_FULLSCREEN flag set just above.
        if (visible) {
            if (DeviceUtils.canSetStatusBarColor())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            if (DeviceUtils.canUseLightStatusBar()) {
//浅色状态栏，图标为深色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        toolbar.setBackgroundColor(visible ? getResources().getColor(R.color.black) : resourceColor);
        // The grey theme overrides the toolbar colour chosen above regardless of visible; the
        // status bar is still black when visible.
        if (themeData82.themeGray == 1) {
            toolbar.setBackgroundColor(themeColor);
            if (DeviceUtils.canSetStatusBarColor()) {                              //设置状态栏颜色
                getWindow().setStatusBarColor(visible ? getResources().getColor(R.color.black) : themeColor);
            }
        }
        tv_home_title.setTextColor(visible ? getResources().getColor(R.color.white) : toolbarIconColor8);
        setTitle2(title);
    }
    /**
     * Keeps the title field in step with the text view; the null check covers a call before views
     * are bound.
     */
    public void setTitle2(String title1) {
        title = title1;
        if (tv_home_title != null)
            tv_home_title.setText(title1);
    }
    @Override
    protected int getThemeRes() {
        return R.style.LivingTheme;
    }

    /**
     * 屏幕方向变化时切换全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fullscreen follows orientation: landscape on, portrait off.
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the activity starts in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity isn't finished while in landscape.
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Statistics upload runs only when the isOpenForce boolean resource is true, and after
        // super.onDestroy.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statsPresenter == null) statsPresenter = new ClientInfoPresenter();
            // 0 when no column was passed.
            int ID = column != null ? column.columnID : 0;
            long viewEndTime = System.currentTimeMillis() / 1000;
            // JSON built by concatenation, numbers quoted as strings: column 12, start 1000, end
            // 1060 give {"news_id":"12","news_view_start":"1000","news_view_duration_end":"1060"}.
            statsPresenter.upload("news_page_view", "{\"news_id\":\"" + ID + "\",\"news_view_start\":\"" + viewStartTime + "\""
                    + ",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
    }
}
