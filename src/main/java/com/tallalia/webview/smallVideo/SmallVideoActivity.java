/*
 * Hosts one small-video list screen. initParams pulls the column from the launch bundle, and
 * initViews reads it, so initParams must run first. initViews then places a SmallVideoFragment
 * into the R.id.frament_video container, passing the converted column, video-player mode on and a
 * top count of zero. Nothing is shown when no column was passed, and the network callbacks do
 * nothing.
 */
package com.tallalia.webview.smallVideo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.util.NetworkUtils;

public class SmallVideoActivity extends BaseActivity{


    @Override
    protected int getThemeRes() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_video;
    }

    @Override
    protected void initData() {

    }

    NewColumn column;
    String columnName;
    @Override
    protected void initParams(Bundle bundle) {
        // Both values are read by key. An absent key yields null, which initViews treats as
        // nothing to show.
        column=(NewColumn) bundle.getSerializable("column");
        columnName=bundle.getString("columnName");
    }

    @Override
    protected void initViews() {
        setStatusBarThemeColor();
        if(column!=null){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment=new SmallVideoFragment(this);

            Bundle bundle=new Bundle();
            bundle.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(column));
            bundle.putBoolean("videoPlayer",true);
            bundle.putInt("TopCount",0);
            fragment.setArguments(bundle);
            transaction.replace(R.id.frament_video, fragment);
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // was saved, at the cost of the transaction not surviving a restore of that state.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
