/*
 * Hosts a subscription ranking list inside a toolbar activity. initParams reads the column name,
 * column id and rank id from the extras. initViews records the view start time and sets the status
 * bar color from the shared theme. initData puts a SubRankingListFragment, carrying the two ids,
 * into the content frame. On destroy, when the isOpenForce flag is on, the activity uploads a
 * page-view record with start time, end time and duration in seconds.
 */
package com.tallalia.webview.subscribe.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

public class SubRanKingNewsListActivity extends BaseActivity {
    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    private String columnId;
    private String rankId;
    /**
     * Starts as an empty string so getTitleText has text even without extras. It is overwritten,
     * and may become null, if the extras have no "columnName".
     */
    private String columnName = "";
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue16;
    ClientInfoPresenter newsViewTracker;
    /**
     * Epoch seconds set in initViews. onDestroy measures the view duration from this value.
     */
    long viewStartTime;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected String getTitleText() {
        // Titles longer than ten characters become their first ten plus "...", for example
        // "ABCDEFGHIJKL" becomes "ABCDEFGHIJ...". The field itself is rewritten, and a second call
        // leaves the already shortened value unchanged.
        if (!StringUtils.isEmpty(columnName) && columnName.length() > 10)
            columnName = columnName.substring(0, 10) + "...";
        return columnName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A move to the right closes the page. A move to the left does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initParams(Bundle extras) {
        // Without extras all three values keep their defaults, so the fragment receives null ids.
        if (null != extras) {
            columnName = extras.getString("columnName");
            columnId = extras.getString("columnID");
            rankId = extras.getString("rankID");
        }
    }

    @Override
    protected void initViews() {
        viewStartTime = System.currentTimeMillis() / 1000;

        // 沉浸式
        if (DeviceUtils.isImmersiveSupported()) {
            Window window = getWindow();
            // Because the translucent status flag is cleared right after it is added, the net
            // result is a non-translucent status bar whose background the window draws itself,
            // which lets setStatusBarThemeColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // When a custom theme is selected but no color string is set, the shared ThemeData object
        // is switched to mode 2. This makes the default theme_color be used here, and later
        // readers of the same object see the change too.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            themeColorValue16 = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue16 = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue16 = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();
    }

    @Override
    protected void initData() {
        // 添加内容Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SubRankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        bundle.putString("rankID", rankId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.layout_newslist_content, fragment);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, at the cost of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Upload only happens when the isOpenForce boolean resource is true. The presenter is
        // created lazily at that point.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            // 浏览页统计
            if (newsViewTracker == null) {
                newsViewTracker = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The record is a hand-built JSON string in which every value is quoted. For example,
            // rankId 12, start 1000 and end 1060 give
            // {"news_id":"12","news_view_start":"1000","news_view_duration_end":"1060","news_view_duration":"60"}.
            newsViewTracker.upload("news_page_view",
                    "{" + "\"news_id\":" + "\"" + rankId + "\"" + "," + "\"news_view_start\":" + "\"" + viewStartTime + "\"" + "," +
                            "\"news_view_duration_end\":" + "\"" + viewEndTime + "\"" + "," + "\"news_view_duration\":" + "\"" + (viewEndTime - viewStartTime) + "\"" +
                            "}");
        }
    }
}
