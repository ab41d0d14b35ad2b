/*
 * Shows a details page for the url given in the "detailsH5Url" intent extra. When the resource
 * switch is on and the user has agreed to the privacy terms, the page is a stream fragment;
 * otherwise it is a blank fragment. The share button asks the stream fragment for its share info
 * and opens the share dialog with that title, image and link.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;

public class MediumDetailsActivity extends BaseActivity {
    String detailsUrl;
    Fragment contentFragment;
    ShareInfo shareInfo;

    @Override
    protected int getThemeRes() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.medium_content;
    }

    @Override
    protected void initParams(Bundle parameters) {
        parameters.toString();
        // The url is read from the launching intent rather than from the passed bundle.
        detailsUrl = getIntent().getStringExtra("detailsH5Url");
    }

    @Override
    protected void initViews() {
        setStatusBarThemeColor();
        ImageView share = findViewById(R.id.dangmei_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a StreamFragment supplies share info, so with the blank fragment the share
                // button does nothing.
                if (contentFragment != null) {
                    if (contentFragment instanceof StreamFragment) {
                        shareInfo = ((StreamFragment) contentFragment).getShareInfo();
                        shareClickListener(shareInfo.shareTitle,
                                shareInfo.shareImageUrl,
                                shareInfo.shareWebUrl);
                    }
                }
            }
        });

        // Both the resource flag and the user's privacy agreement must be true before the stream
        // page is created.
        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {

            contentFragment = StreamPageUtils.createStreamDetailsFragment(detailsUrl);
        } else {
            contentFragment = new BlankFragment();
        }

        // commitAllowingStateLoss lets the transaction go through even if the activity's state has
        // already been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, contentFragment)
                .commitAllowingStateLoss();
    }

    public void shareClickListener(String shareTitle, String shareImageUrl, String shareWebUrl) {
        // No platform is picked yet: the share dialog offers them (its description is share_left_text, then
        // app_name, then share_right_text); the stream page has no article to make a poster of or to report.
        NewShareAlertDialog dialog = new NewShareAlertDialog(this, "", this, shareTitle, "", "0", "-1", "0", "0", shareImageUrl, null, shareWebUrl, null);
        dialog.setShowPoster(false);
        dialog.setShowReport(false);
        dialog.show();
    }

    @Override
    protected void initData() {
    }

}
