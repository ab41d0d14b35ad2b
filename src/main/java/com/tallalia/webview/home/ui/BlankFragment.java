/*
 * A fragment that only makes the layout_error view of blank_fragment_layout visible once its views
 * are set up. Every other AccountFragment hook, including the loading and error callbacks, is left
 * empty.
 */
package com.tallalia.webview.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tallalia.webview.R;
import com.tallalia.webview.base.AccountFragment;

public class BlankFragment extends AccountFragment {

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a LinearLayout with id layout_error, because
        // BlankFragment_ViewBinding looks it up as a required view and fails without it.
        return R.layout.blank_fragment_layout;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void initViews() {
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
