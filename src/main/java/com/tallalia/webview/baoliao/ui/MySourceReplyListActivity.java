/*
 * Shows the user's replies as two swipeable tabs, both backed by MyNewsSourceReplyFragment and
 * told apart only by a "replyType" argument of 1 or 2. initParams reads "columnName" from the
 * launch bundle. That value becomes the toolbar title through getTitleText and is passed to both
 * fragments, so it is null unless initParams runs before initViews. initViews picks one theme
 * color from ThemeData.themeGray for the tab text, the indicator and the tab backgrounds, then
 * links a NewsPagerAdapter to the ViewPagerSlide and the XTabLayout.
 */
package com.tallalia.webview.baoliao.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;

//我的回复
public class MySourceReplyListActivity extends BaseActivity {

    /**
     * Resolved theme color as an ARGB int, set once in initViews; it is the selected-tab text
     * color, the indicator color and the top layer color of selectedTabDrawable.
     */
    private int themeColorValue6;

    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    /**
     * Two-layer tab backgrounds: a full fill with a white layer above it, inset 2px from the
     * bottom, so only a 2px bottom strip of the lower color shows.
     */
    private LayerDrawable selectedTabDrawable;
    private LayerDrawable unselectedTabDrawable;

    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays "-1" when initData finds no logged-in account.
     */
    private String accountUid = "-1";
    private String columnName;
    /**
     * Assumes the application context object is a ThemeData; otherwise this initializer throws
     * ClassCastException when the activity is constructed.
     */
    private ThemeData themeData18 = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initParams(Bundle param) {
        // Bundle.getString returns null when the key is absent, so the title and both fragment
        // arguments are null in that case.
        columnName=param.getString("columnName");
    }

    @Override
    protected void initViews() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared; with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, the window paints its own status bar background.
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // themeGray 1 gives the grey resource, 0 parses themeColor, and any other value falls back
        // to R.color.theme_color; Color.parseColor throws IllegalArgumentException if themeColor
        // is not a valid color string.
        if (themeData18.themeGray == 1) {
            themeColorValue6 = getResources().getColor(R.color.one_key_grey);
        } else if (themeData18.themeGray == 0) {
            themeColorValue6 = Color.parseColor(themeData18.themeColor);
        } else {
            themeColorValue6 = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();
        ShapeDrawable curTabBg = new ShapeDrawable();
        curTabBg.getPaint().setStyle(Paint.Style.FILL);
        curTabBg.getPaint().setColor(themeColorValue6);
        ShapeDrawable unSelectTab = new ShapeDrawable();
        unSelectTab.getPaint().setStyle(Paint.Style.FILL);
        unSelectTab.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable mTab = new ShapeDrawable();
        mTab.getPaint().setStyle(Paint.Style.FILL);
        mTab.getPaint().setColor(getResources().getColor(R.color.white));
        Drawable[] drawables = {curTabBg, mTab};
        Drawable[] unSelectDrawables = {unSelectTab, mTab};
        selectedTabDrawable = new LayerDrawable(drawables);
        selectedTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Layer 1 (white) gets a bottom inset of 2, so the bottom 2px show layer 0 in the theme
        // color.
        selectedTabDrawable.setLayerInset(1, 0, 0, 0, 2);
        unselectedTabDrawable = new LayerDrawable(unSelectDrawables);
        selectedTabDrawable.setLayerInset(0, 0, 0, 0, 0);
        unselectedTabDrawable.setLayerInset(1, 0, 0, 0, 2);

        // The first argument is the normal text color and the second is the selected-tab text
        // color.
        xTablayout.setTabTextColors(getResources().getColor(R.color.text_color_333), themeColorValue6);
        xTablayout.setSelectedTabIndicatorColor(themeColorValue6);
        // replyType 1 is the first page, titled 待回复; replyType 2 is the second, titled 已回复.
        MyNewsSourceReplyFragment myTipOffListFragment = new MyNewsSourceReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnName",columnName);
        bundle.putInt("replyType", 1);
        myTipOffListFragment.setArguments(bundle);

        MyNewsSourceReplyFragment mySpeakListFragment = new MyNewsSourceReplyFragment();
        Bundle bundleSpeak = new Bundle();
        bundleSpeak.putInt("replyType", 2);
        bundleSpeak.putString("columnName",columnName);
        mySpeakListFragment.setArguments(bundleSpeak);

        // Fragments and titles are paired by list index, so both lists must stay in the same order
        // and have the same length.
        fragments.add(myTipOffListFragment);
        fragments.add(mySpeakListFragment);
        tabTitles.add("待回复");
        tabTitles.add("已回复");

        // The two trailing arguments are passed as null; the adapter receives only fragments and
        // titles.
        NewsPagerAdapter mVpAdapter = new NewsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles, null, null);
        vpNews.setAdapter(mVpAdapter);
        // Called after setAdapter, so the tab layout builds its tabs from the adapter's titles.
        xTablayout.setupWithViewPager(vpNews);
    }

    /**
     * This is a field initializer, so it runs at construction and the list already exists when
     * initViews adds to it, even though it is declared below.
     */
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected void initData() {
        // getAccountInfo() is called twice, and the uid is turned into a String by concatenation,
        // e.g. uid 42 gives "42".
        if (getAccountInfo()!=null)
        accountUid =getAccountInfo().getUid()+"" ;

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType currentNetType) {
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_source_reply;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }


}
