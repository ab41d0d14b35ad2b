/*
 * Hosts one column-list fragment for the column handed over in the launch bundle. initParams
 * stores the column and two display flags. getTitleText shows the column name in the toolbar.
 * initData wraps the converted column and the flags into the fragment's arguments and puts the
 * fragment into the topic container. getTitleText and initData both read column, so they rely on
 * initParams having run first.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.NetworkUtils;

public class AskBarPlusColumnListActivity extends BaseActivity {


    /**
     * Set only in initParams. The bundle must carry a NewColumn under "column", because
     * getTitleText dereferences it directly.
     */
    private NewColumn column;


    private boolean addTopImage;
    private boolean fromMyAskbar;
    private AskBarPlusColumnListFragment columnListFragment;

    @Override
    protected String getTitleText() {
        return column.columnName;
    }

    @Override
    protected void initParams(Bundle parms) {
        column = (NewColumn)parms.getSerializable("column");
        addTopImage = parms.getBoolean("isAddTopImage", true);
        fromMyAskbar = parms.getBoolean("isFromMyAskbar", true);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initData() {
        setStatusBarThemeColor();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        columnListFragment = new AskBarPlusColumnListFragment();

        // The fragment gets the result of ExchangeColumnBean.exchangeNewColumn, not the NewColumn
        // that arrived in the bundle.
        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The addTopImage and fromMyAskbar values read in initParams are passed on; both
        // default to true when the caller does not set them.
        bundle.putBoolean("isAddTopImage", addTopImage);
        bundle.putBoolean("isFromMyAskbar", fromMyAskbar);

        columnListFragment.setArguments(bundle);
        // replace removes any fragment already in R.id.topic, so a second initData does not stack
        // list fragments. commit only schedules the transaction, so the fragment attaches after
        // initData returns.
        transaction.replace(R.id.topic, columnListFragment);
        transaction.commit();
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * Connectivity changes get no response at this activity level.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    protected void initViews() {

    }
}
