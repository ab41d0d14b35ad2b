/*
 * Shows the full list of either hot words or hot topics that the launching screen passed in its
 * Bundle. listType, read in initParams, picks which list is deserialized and which HotWordAdapter
 * constructor initViews uses, so initViews depends on initParams having run first. Tapping a hot
 * word returns it as the search keyword through setResult(RESULT_OK) and closes the screen. The
 * topic list gets no click handler here. The theme's gray flag is forwarded so the adapter can dim
 * its content.
 */
package com.tallalia.webview.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.search.adapter.HotWordAdapter;
import com.tallalia.webview.search.bean.SearchHotBean.TopicListBean;
import com.tallalia.webview.search.bean.SearchHotBean.WordListBean;
import com.tallalia.webview.util.NetworkUtils;

import java.util.ArrayList;

public class SearhHotListDetailsActivity extends BaseActivity {

    @BindView(R.id.hot_recyclerview)
    RecyclerView hot_recyclerview;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

 private    HotWordAdapter adapter;
    //0表示热词列表，其他表示话题列表
    private int listType = 0;
    private String title;
    /**
     * The application context is cast to ThemeData. themeGray equal to 1 is what switches the
     * adapters to dimmed mode.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    private ArrayList<TopicListBean> topicList;
    private ArrayList<WordListBean> wordList;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // If the key is missing, the value defaults to 0, so the screen falls back to the word
        // list.
        listType = bundle.getInt("hotOrTopicDetails", 0);
        title = bundle.getString("title");
        // Both list kinds share the "list" key. The unchecked cast works only if the sender stored
        // an ArrayList of the type matching hotOrTopicDetails.
        if (listType == 0)
            wordList = (ArrayList<WordListBean>) bundle.getSerializable("list");
        else
            topicList = (ArrayList<TopicListBean>) bundle.getSerializable("list");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType mNetType) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetDisConnect() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.search_hot_list_details_layout;
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isTranslucentStatusSupported()) {
            Window window = getWindow();
            // Taken together, these three calls leave the translucent-status flag cleared and the
            // system-bar-background flag set, so the window draws its own status bar background.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        initStatusBar();
        parent_layout.setPadding(0, 0, 0, 0);
        hot_recyclerview.setVisibility(View.VISIBLE);
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(SearhHotListDetailsActivity.this));
        if (listType == 0) {
            // Word mode uses the four-argument constructor, which takes an extra true beyond the
            // topic constructor's arguments.
            adapter = new HotWordAdapter(wordList, SearhHotListDetailsActivity.this, true, theme.themeGray == 1);
            // 点击事件
            adapter.setOnWordClickListener(new HotWordAdapter.OnWordClickListener() {
                @Override
                public void onWordClick(int position, WordListBean wordBeen, boolean fromHead) {
                    Intent i = new Intent();
                    Bundle bd = new Bundle();
                    bd.putString("keyword", wordBeen.getTitle());
                    i.putExtras(bd);
                    // The caller receives the chosen keyword under "keyword" in onActivityResult.
                    SearhHotListDetailsActivity.this.setResult(RESULT_OK, i);
                    SearhHotListDetailsActivity.this.finish();
                }
            });
        } else {
            // Topic mode sets no click listener, so taps on topics do nothing on this screen.
            adapter = new HotWordAdapter(topicList, SearhHotListDetailsActivity.this, theme.themeGray == 1);
        }
        hot_recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.LivingTheme;
    }
}
