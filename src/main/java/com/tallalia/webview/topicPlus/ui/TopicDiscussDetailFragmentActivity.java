/*
 * Hosts a TopicDiscussDetailFragment with no toolbar of its own. initParams stores the bundle it
 * is given, and initViews passes that same bundle to a new fragment as its arguments and places
 * the fragment in the topic_fragment container. initParams must therefore run before initViews, or
 * the fragment gets null arguments.
 */
package com.tallalia.webview.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.topicPlus.fragment.TopicDiscussDetailFragment;
import com.tallalia.webview.util.NetworkUtils;

public class TopicDiscussDetailFragmentActivity extends BaseActivity {

    /**
     * Null until initParams runs; passed unchanged, not copied, as the fragment's arguments.
     */
    Bundle intentExtras;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_activity;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected String getTitleText() {
        // A null title, together with isToolbarEnabled returning false, leaves any header to the
        // fragment.
        return null;
    }

    @Override
    protected void initParams(Bundle params) {
        intentExtras = params;
    }

    @Override
    protected void initViews() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = new TopicDiscussDetailFragment();
        new Bundle();
        newFragment.setArguments(intentExtras);
        // replace() removes any fragment already in the container; commit() only schedules the
        // transaction, so the fragment is attached after this method returns.
        fragmentTransaction.replace(R.id.topic_fragment, newFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    /**
     * Network changes are not handled by this host activity.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
}
