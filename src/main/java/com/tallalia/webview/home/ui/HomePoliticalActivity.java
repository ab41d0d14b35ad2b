/*
 * Hosts one political-column screen as a toolbar activity that shows a single fragment.
 * BaseActivity hands the launch bundle to initParams, which reads the column id, parent column
 * name and column object. initData later copies those values into the fragment's arguments. Which
 * fragment is used depends on a boolean resource, so different builds can switch between a tab
 * fragment and a Flutter-based one without changing code. The toolbar title is the parent column
 * name read at launch.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.home.ui.political.HomePoliticalTabFragment;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.util.NetworkUtils;

public class HomePoliticalActivity extends BaseActivity {

    /**
     * Created in initData and placed in R.id.topic; null until initData runs.
     */
    Fragment contentFragment = null;
    int       thisAttId;
    String parentColumnName;
    NewColumn column;
    /**
     * Wall-clock time in whole seconds when initData ran, for example 12345 ms since the epoch
     * gives 12.
     */
    long initTimeSeconds;

    @Override
    protected String getTitleText() {
        return parentColumnName;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initParams(Bundle parms) {
        // getInt returns 0 and getString returns null when a key is absent, so a launch without
        // these extras yields id 0 and a null toolbar title.
        thisAttId = parms.getInt("thisAttID");
        parentColumnName = parms.getString("theParentColumnName");
        column=(NewColumn)parms.getSerializable("column");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Dividing milliseconds by 1000 truncates toward zero, so any sub-second part is
        // discarded.
        initTimeSeconds = System.currentTimeMillis() / 1000;
        setStatusBarThemeColor();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle questionArgs = new Bundle();
        // R.bool.isShowPoliticalListLeftAndRight chooses the fragment: true gives
        // HomePoliticalTabFragment and false gives FlutterPoliticalFragment; both receive the same
        // arguments below.
        if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)){
            contentFragment = new HomePoliticalTabFragment();
        }else{
            contentFragment = new FlutterPoliticalFragment();
        }

        Bundle arguments = new Bundle();
        arguments.putInt("thisAttID", thisAttId);
        arguments.putString("theParentColumnName", parentColumnName);
        // isLv1Column is always true from this screen, telling the fragment it shows a first-level
        // column.
        arguments.putBoolean("isLv1Column", true);
        arguments.putSerializable("column", column);
        contentFragment.setArguments(arguments);

        transaction.replace(R.id.topic, contentFragment);
        // commitAllowingStateLoss lets the transaction run even if the activity state has already
        // been saved, at the cost of losing this fragment change if that state is later restored.
        transaction.commitAllowingStateLoss();
    }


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
    protected void onDestroy() {
        super.onDestroy();
    }

}
