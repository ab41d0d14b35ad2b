/*
 * Hosts the audio list screen for one column. initParams reads the title and column id from the
 * launch bundle. initViews records the start time, sets up the window and status bar, initializes
 * AudioPlayerManager with this activity and places an AudioListFragment, given the same column id,
 * in the frame layout. When the isOpenForce resource flag is set, onDestroy uploads a page-view
 * event with the start time, the end time and the duration in seconds.
 */
package com.tallalia.webview.audio.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

public class AudioListActivity extends BaseActivity {
    private String title;
    private String columnId;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    public NetworkChangeListener netWorkListener;
    ClientInfoPresenter statisticsPresenter;
    /**
     * Start of the visit in Unix seconds, set in initViews and subtracted from the end time in
     * onDestroy.
     */
    long viewStartTime;
    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    private ThemeData themeData;
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // A null bundle leaves title and columnId null; the fragment then receives a null column
        // id and the uploaded event contains the text "null" as news_id.
        if (null != bundle) {
            title = bundle.getString("title");
            columnId = bundle.getString("columnID");
        }
    }

    @Override
    protected void initViews() {
        viewStartTime = System.currentTimeMillis() / 1000l;
        Window window = this.getWindow();
        // Adding and then clearing the translucent status flag leaves it off, while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status bar color.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The application object must be a ThemeData, otherwise this cast throws
        // ClassCastException.
        themeData = (ThemeData) getApplication();
        initStatusBar();
        setSwipeBackEnable(false);
        AudioPlayerManager.getInstance();
        AudioPlayerManager.init(this);
        Fragment fragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnId);
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in the container, so a recreated view holds one
        // list fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
    @Override
    public void onNetDisConnect() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.audio_list_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Statistics are sent only when the isOpenForce boolean resource is true.
        boolean isOpenForce = ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce);
        if (isOpenForce) {
            if (null == statisticsPresenter) {
                statisticsPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000l;
            // For columnId "12", a start of 1000 and an end of 1065, the event body is
            // {"news_id":"12","news_view_start":"1000","news_view_duration_end":"1065","news_view_duration":"65"},
            // with every value sent as a string.
            statisticsPresenter.upload("news_page_view", "{\"news_id\":"+"\""+columnId+"\""
                    +",\"news_view_start\":"+"\""+ viewStartTime+"\""
                    +",\"news_view_duration_end\":"+"\""+viewEndTime+"\""
                    +",\"news_view_duration\":"+"\""+(viewEndTime-viewStartTime)+"\"}");
        }
    }

    // 网络状态改变接口
    public interface NetworkChangeListener {

    }

    /**
     * Stores the listener in the public field; nothing else in this class calls it.
     */
    public void setNetWorkListener(NetworkChangeListener netWorkListener) {
        this.netWorkListener = netWorkListener;
    }
}
