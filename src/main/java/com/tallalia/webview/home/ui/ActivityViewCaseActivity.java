/*
 * Hosts an activities view-pager fragment for a column passed in the extras. initParams reads the
 * column, an ID and the parent column name, which becomes the toolbar title. initData then builds
 * the fragment's arguments from the column and places the fragment in the topic container.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.NetworkUtils;

public class ActivityViewCaseActivity extends BaseActivity {

    NewColumn column;
    int attId;
    String parentColumnName;

    @Override
    protected String getTitleText() {
        return parentColumnName;
    }

    @Override
    protected void initParams(Bundle bundle) {
        column = (NewColumn) bundle.getSerializable("column");
        attId = bundle.getInt("thisAttID");
        parentColumnName = bundle.getString("theParentColumnName");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setStatusBarThemeColor();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // column must be present in the extras, since its fields are read here without a null
        // check. The arguments mark the list as not the user's own (0) and as shown inside a news
        // view pager.
        fragment = new ActivitesViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", column.columnID);
        bundle.putSerializable("column", column);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("activites_ismine", "0");
        bundle.putBoolean("isNewsViewPager", true);
        fragment.setArguments(bundle);
        transaction.replace(R.id.topic, fragment);
        // commit is asynchronous, so the fragment attaches on a later main-thread pass, not before
        // initData returns.
        transaction.commit();
    }

    Fragment fragment = null;

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }
}
