/*
 * Hosts a HomePoliticalFragment. The activity reads an attachment id and a parent column name from
 * its arguments and shows the name as the title. It forwards both values under the same keys to a
 * new fragment placed in fl_political_container. The left back icon closes the screen through
 * onBackPressed.
 */
package com.tallalia.webview.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

public class HomePoliticalActivity extends BaseActivity{
    private int attId;
    private String parentColumnName;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Override
    protected String getTitleText() {
        // An empty name yields an empty title string.
        return StringUtils.isEmpty(parentColumnName) ? "" : parentColumnName;
    }
    @Override
    protected void initParams(Bundle args) {
        // With no arguments, both fields keep their defaults of 0 and null. A missing key gives
        // the same values, since getInt falls back to 0.
        if (args != null) {

            attId = args.getInt("thisAttID");
            parentColumnName = args.getString("theParentColumnName");
        }
    }

    @Override
    protected void initViews() {
        // The new fragment receives whatever initParams stored, so a missing id reaches it as 0.
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        Fragment fg = new HomePoliticalFragment();
        Bundle arg = new Bundle();
        arg.putInt("thisAttID", attId);
        arg.putString("theParentColumnName", parentColumnName);
        fg.setArguments(arg);
        // replace removes any fragment already in the container before adding this one.
        fm.replace(R.id.fl_political_container, fg);
        fm.commit();
    }
    @OnClick(R.id.img_left_navagation_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_political;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
