/*
 * Shows one fragment in the R.id.topic container and uses the parent column name from the launch
 * bundle as the title. initParams reads the bundle first. initData then picks a stream list
 * fragment if a resource flag and the application's privacy-agreement flag are both true, and a
 * BlankFragment otherwise.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dm.mdstream.utils.StreamPageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.NetworkUtils;

public class NewsAgentActivity extends BaseActivity {
    NewColumn column;
    Fragment fragment = null;
    int attId;
    String parentColumnName;

    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * The bundle is used without a null check, so it must be present. Missing keys give 0 for
     * "thisAttID" and null for "theParentColumnName", and a null name becomes a null title.
     */
    protected void initParams(Bundle bundle) {
        this.column = (NewColumn) bundle.getSerializable("column");
        this.attId = bundle.getInt("thisAttID");
        this.parentColumnName = bundle.getString("theParentColumnName");
    }

    protected void initViews() {

    }

    protected void initData() {
        this.setStatusBarThemeColor();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Both conditions must hold; while privacy has not been agreed, only a BlankFragment is
        // shown.
        if (this.getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
            this.fragment = StreamPageUtils.createStreamListFragment(this.context.getString(R.string.mana_recommend_key));
        } else {
            this.fragment = new BlankFragment();
        }

        transaction.replace(R.id.topic, this.fragment);
        transaction.commit();
    }

    protected String getTitleText() {
        return this.parentColumnName;
    }

    public void onNetConnected(NetworkUtils.NetType type) {
    }

    public void onNetDisConnect() {

    }
}
