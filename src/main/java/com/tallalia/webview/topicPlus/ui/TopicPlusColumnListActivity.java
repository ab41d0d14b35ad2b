/*
 * Hosts TopicPlusColumnListFragment for one column under a toolbar whose title is the column name.
 * initParams reads the column and the isAddTopImage flag from the launch bundle, and initData
 * converts the column and places the fragment in the R.id.topic container.
 */
package com.tallalia.webview.topicPlus.ui;

import android.os.Bundle;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.NetworkUtils;

public class TopicPlusColumnListActivity extends BaseActivity {
    private boolean addTopImage;
    private NewColumn column;
    private TopicPlusColumnListFragment listFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected String getTitleText() {
        // Reads column, which initParams sets from the "column" extra.
        return column.columnName;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initParams(Bundle params) {
        column = (NewColumn) params.getSerializable("column");
        // Defaults to true when the caller leaves "isAddTopImage" out.
        addTopImage = params.getBoolean("isAddTopImage", true);
    }

    @Override
    protected void initData() {
        setStatusBarThemeColor();
        androidx.fragment.app.FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Bundle data = new Bundle();
        listFragment = new TopicPlusColumnListFragment();
        // The NewColumn goes through ExchangeColumnBean.exchangeNewColumn before it is stored
        // under "column".
        data.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The fragment gets the caller's isAddTopImage, true when the caller does not set it.
        data.putBoolean("isAddTopImage", addTopImage);
        listFragment.setArguments(data);
        // replace removes any fragment already in the R.id.topic container before this one is
        // added.
        beginTransaction.replace(R.id.topic, listFragment);
        beginTransaction.commit();
    }

    @Override
    protected void initViews() {
    }
}
