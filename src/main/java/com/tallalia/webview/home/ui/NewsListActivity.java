/*
 * Hosts one list fragment in layout_newslist_content, chosen from the launch bundle. initParams
 * reads a Column, an optional NewColumn and an isBookCase flag. initData shows a
 * HomeServiceBookCaseFragment when isBookCase is set and a NewColumn was given, and a
 * NewsColumnListFragment for the Column otherwise. initViews derives a theme colour from the
 * shared ThemeData. A right swipe finishes the activity, and onDestroy resumes a statistics timer
 * when a restart is pending.
 */
package com.tallalia.webview.home.ui;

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
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

public class NewsListActivity extends BaseActivity {
    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    private Column column;
    private NewColumn newColumn;
    private boolean isBookCase;
    private int themeColor;
    /**
     * ThemeData is the application context cast to that type, so its themeGray and themeColor
     * fields are shared with other screens.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String titleText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * A null bundle leaves column null and the title empty. The NewColumn read sits in a
     * try/catch, so a value of another Serializable type is logged as a ClassCastException rather
     * than crashing.
     */
    protected void initParams(Bundle bundle) {
        if (bundle != null) {
            this.column = (Column) bundle.getSerializable("column");
            try {
                if (bundle.getSerializable("NewColumn") != null)
                    this.newColumn = (NewColumn) bundle.getSerializable("NewColumn");
            }catch (Exception e){
                e.printStackTrace();
            }

            this.isBookCase = bundle.getBoolean("isBookCase", false);
            // The title stays "" when no Column was passed.
            if (this.column != null)
                titleText = this.column.getColumnName();

        }
    }

    protected void initViews() {
        if(DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // themeGray 0 with an empty themeColor would make Color.parseColor throw, so that case is
        // moved to 2, which selects the default theme colour below.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor))
            theme.themeGray = 2;

        // 1 gives the grey resource, 0 parses the stored string (for example "#FF0000" becomes
        // opaque red), and any other value gives the default theme colour.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {//切换过主题
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        this.setStatusBarThemeColor();

    }

    protected void initData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both conditions are needed. isBookCase without a NewColumn falls through to the column
        // list, which then gets the Column, possibly null.
        if(isBookCase && newColumn != null){
            Fragment myFragment = new HomeServiceBookCaseFragment();
            Bundle args = new Bundle();
            args.putSerializable("NewColumn", newColumn);
            myFragment.setArguments(args);
            fragmentTransaction.replace(R.id.layout_newslist_content, myFragment);
        }
        else {

            Fragment myFragment = new NewsColumnListFragment();
            Bundle args = new Bundle();
            args.putSerializable("column", column);
            // "audioList" is always true on this path.
            args.putBoolean("audioList", true);
            myFragment.setArguments(args);
            fragmentTransaction.replace(R.id.layout_newslist_content, myFragment);
        }
        // commitAllowingStateLoss commits even after the state has been saved; the transaction may
        // then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    protected String getTitleText() {
        return this.titleText;
    }


    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent(){};

    public void onNetConnected(NetworkUtils.NetType type) {
    }

    public void onNetDisConnect() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try/catch keeps a reporter failure from breaking activity teardown after
        // super.onDestroy has run.
        try {
            if(StatisticsReporter.TrackState.restartPending){
                StatisticsReporter.getInstance(readApp).resumeTiming("直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
