/*
 * Hosts one member-center list inside a single container, chosen by an int type from the launch
 * bundle. initParams stores the bundle, and initViews picks the theme color for the status bar.
 * initData then reads the type under "mctype", sets the header title and adds the matching
 * fragment. Types 1 (comments) and 4 (collections) each have a title and a fragment; other values,
 * including 7 and the default 0, set a null title and add no fragment.
 */
package com.tallalia.webview.memberCenter.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.memberCenter.ui.fragments.MyCollectFragment;
import com.tallalia.webview.memberCenter.ui.fragments.MyCommentListFragment;
import com.tallalia.webview.util.NetworkUtils;

public class MyMemberCenterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle; // 标题

    /**
     * Launch bundle passed to initParams; initData reads from it, so it must be non-null by the
     * time initData runs.
     */
    private Bundle arguments = null;

    private int memberCenterType;

    public static final String MEMBER_CENTER_TYPE = "mctype";
    // 会员中心的种类
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;

    private FragmentManager fragmentManager;
    int themeColor;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    // 展示对应的Fragment
    private void showFragment(int type) {
        // If the container already holds a fragment, e.g. one the fragment manager restored after
        // recreation, nothing new is added and the type is not checked again.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            switch (type) {

                case MEMBER_CENTER_TYPE_COMMENT:
                    fragment = new MyCommentListFragment();
                    break;
                case MEMBER_CNETER_TYPE_COLLECT:
                    fragment = new MyCollectFragment();
                    break;

            }
            // Types without a case leave fragment null and skip the transaction, so the container
            // stays empty.
            if (fragment != null) {
                fragmentManager.beginTransaction().replace(R.id.fl_member_center_container, fragment)
                        .commit();
            }
        }

    }

    /**
     * Maps the type to a header string; unknown types leave title null, which shows as empty text.
     */
    private void setTitleForType(int type) {
        String title = null;
        switch (type) {
            case MEMBER_CENTER_TYPE_COMMENT:
                title = getString(R.string.my_comment);
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                title = getString(R.string.my_save);
                break;

        }
        tvHomeTitle.setText(title);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.person_center);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Finishes the screen directly, with no further checks.
        finish();
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.member_center_activity_fullscreen;
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initParams(Bundle parms) {
        arguments = parms;
    }

    @Override
    protected void initViews() {

        if (DeviceUtils.canTintStatusBar()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }


        // Same three-way choice as the feedback screen: 1 gives grey, 0 gives the parsed
        // configured color, and any other value gives the default theme color.
        if(themeData.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();
    }

    @Override
    protected void initData() {
        // A missing key yields 0, which matches no case, so the screen shows no title text and no
        // fragment.
        memberCenterType = arguments.getInt(MEMBER_CENTER_TYPE, 0);
        fragmentManager = getSupportFragmentManager();


        // Both branches make the same two calls in the same order, title first and then fragment.
        switch (memberCenterType) {
            case MEMBER_CNETER_TYPE_COLLECT:
                setTitleForType(memberCenterType);
                showFragment(memberCenterType);
                break;
            default:
                setTitleForType(memberCenterType);
                showFragment(memberCenterType);
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
