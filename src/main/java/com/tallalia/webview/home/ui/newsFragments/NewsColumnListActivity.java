/*
 * Hosts one NewsColumnListFragment inside a toolbar activity that is locked to portrait at
 * creation. initParams reads the column and two style integers from the launch bundle, falling
 * back to resource defaults. initViews picks a toolbar color from the shared theme data, then
 * hands the column and both styles to a new fragment. Other code sets fullScreen through
 * changeFullFlag, and while it is true the back key returns to portrait instead of leaving.
 * Orientation changes hide the system UI in landscape and restore it in portrait, repainting the
 * status bar with the toolbarColor that initViews computed.
 */
package com.tallalia.webview.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;

public class NewsColumnListActivity extends BaseActivity {
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    private Column column;
    private int topStyle = 0, listStyle = 0;
    private int toolbarColor;
    /**
     * The application context cast to ThemeData; initViews reads themeGray and themeColor from it
     * and can also write themeGray, so that change is seen by every other reader of the same
     * object.
     */
    private ThemeData themeData33 = (ThemeData) ReaderApplication.applicationContext;
    private boolean fullScreen = false;

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_activity;
    }

    @Override
    protected String getTitleText() {
        // Falls back to an empty title when column is null or has no name; column stays null when
        // the launch bundle has no "column" entry.
        return column != null && !StringUtils.isEmpty(column.getColumnName()) ? column.getColumnName() : "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
	protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void initParams(Bundle parms) {
        // parms must be non-null here; a missing "column" key gives null, and that null is passed
        // on to the fragment unchanged.
        column = (Column) parms.getSerializable("column");

        // containsKey is checked instead of relying on getInt's default of 0, so an explicit 0 in
        // the bundle is kept, while only a missing key takes the resource default.
        if (parms.containsKey("topStyle")) {
            topStyle = parms.getInt("topStyle");
        } else {
            topStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if (parms.containsKey("listStyle")) {
            listStyle = parms.getInt("listStyle");
        } else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }

    }

    public void changeFullFlag(boolean fullFlag) {
        this.fullScreen = fullFlag;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        if (DeviceUtils.supportsStatusBarColor()) {
            //由窗口绘制系统栏背景
            Window w = getWindow();
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off whatever its earlier
            // state; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS then lets the window paint the status bar
            // color itself.
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // With no gray mode and no theme color string, themeGray is rewritten to 2 on the shared
        // object, which sends the next check to the default branch: themeGray 0 with themeColor ""
        // becomes 2 and gives R.color.theme_color.
        if (themeData33.themeGray == 0 && StringUtils.isEmpty(themeData33.themeColor)) {
            themeData33.themeGray = 2;
        }
        if (themeData33.themeGray == 1) {
            //主题色设置为灰色
            toolbarColor=getResources().getColor(R.color.one_key_grey);
        } else if (themeData33.themeGray == 0 && !StringUtils.isEmpty(themeData33.themeColor)) {
            // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
            // text throws IllegalArgumentException and initViews stops before the fragment is
            // added.
            toolbarColor=Color.parseColor(themeData33.themeColor);
        } else {
            toolbarColor=getResources().getColor(R.color.theme_color);

        }
        this.setStatusBarThemeColor();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment frag = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle", topStyle);
        bundle.putInt("listStyle", listStyle);
        bundle.putSerializable("column", column);
        frag.setArguments(bundle);

        ft.replace(R.id.fl_newColumnList_container, frag);
        // The transaction is simply dropped when the activity is already finishing or destroyed,
        // so no fragment is attached in that case.
        if (!isDestroyed() && !isFinishing()) {
            ft.commit();
        }
    }

    /**
     * true shows the back-button bar; false uses GONE rather than INVISIBLE, so the bar also gives
     * up its layout space.
     */
    public void hideShowFullScreenViews(boolean show) {
        toorbar_back_lay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                this.onBackPressed();
                break;
        }
    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // In full-screen mode, back forces portrait and clears the flag rather than
                // leaving; both branches return true, so the back event never reaches the
                // superclass.
                if(fullScreen==true){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullScreen=false;

                }else{
                    onBackPressed();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType pos) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Landscape hides the system bars and sets FLAG_FULLSCREEN; any other orientation restores
        // them, repaints the status bar with toolbarColor from initViews and clears the flag.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            ScreenUtils.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } else {
            ScreenUtils.resetSystemUi(getWindow().getDecorView());
            ScreenUtils.setStatusBarColor(this, toolbarColor, 0);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, so the request is in place before the base
        // class setup runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

    }
}
