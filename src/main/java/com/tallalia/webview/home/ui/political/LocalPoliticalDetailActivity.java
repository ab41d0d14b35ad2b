/*
 * Opens one local political column chosen in LocalPoliticalActivity. initParams reads the column
 * id and name from the intent. initViews sets the status bar colour from the theme and places a
 * HomePoliticalFragment for that id in the frame container. initData then shows the column name as
 * the title.
 */
package com.tallalia.webview.home.ui.political;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

public class LocalPoliticalDetailActivity extends BaseActivity {

    @BindView(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int barColor;
    private int columnId;
    private String columnName;


    @Override
    protected void initParams(Bundle parms) {
        // The keys match those put by LocalPoliticalActivity's item click.
        columnId = parms.getInt("localColumnId");
        columnName =  parms.getString("localColumnName");
    }

    @Override
    protected void initViews() {
        // Adding and then clearing the translucent flag leaves it cleared, with system bar
        // backgrounds drawn.
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // A blank theme colour with themeGray 0 is switched to 2 before parseColor can see it. The
        // same 1, 0 and other mapping as LocalPoliticalActivity follows.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            barColor = this.getResources().getColor(R.color.one_key_grey);

        } else if (themeData.themeGray == 0) {
            barColor = Color.parseColor(themeData.themeColor);//解析颜色值
        } else {
            barColor = this.getResources().getColor(R.color.theme_color);

        }
        //初始化状态栏
        setStatusBarThemeColor();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        // Only the id is passed; unlike HomePoliticalTabFragment, no theParentColumnName argument
        // is set.
        bundle.putInt("thisAttID", columnId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_local_political_detail_contaner, fragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost that the transaction can be lost on restore.
        transaction.commitAllowingStateLoss();

    }


    @Override
    protected void initData() {
        // getTitleText returns null, so this call is what gives the toolbar the column name.
        setTitle(columnName);

    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

}
