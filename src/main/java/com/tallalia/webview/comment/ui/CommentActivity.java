/*
 * Screen that hosts a CommentListFragment and a comment button. initWithBundle keeps the incoming
 * bundle; initViews derives an accent colour from the application's theme data and attaches the
 * fragment with that bundle as its arguments; initData may then open the comment input sheet at
 * once. The comment button applies the same gating as CommentHelper.launchCommentActivity, sending
 * the user to login or phone binding before opening the bottom-sheet dialog that this class
 * inherits. Back and a right swipe both close the screen.
 */
package com.tallalia.webview.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {


    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_btn_comment)
    TextView imgBtnComment;

    @BindView(R.id.v_comment_content)
    View vCommentContent;


    public CommentListFragment commentListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Both fields hold the same bundle: savedArguments is handed to the fragment and arguments is
     * read in initData, so both must be set by initWithBundle before either method runs.
     */
    private Bundle savedArguments;
    private Bundle arguments;

    @Override
    protected void initWithBundle(Bundle savedArguments) {
        this.savedArguments = savedArguments;
        this.arguments = savedArguments;
    }

    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * for this field initializer to succeed.
     */
    private ThemeData themeData20 = (ThemeData) ReaderApplication.applicationContext;
    private int accentColor;


    @Override
    protected void initViews() {
        // themeGray selects the accent: 1 gives the grey colour, 0 parses themeColor, and any
        // other value gives the default theme colour. If themeGray is 0 but no colour string is
        // set, it is forced to 2 so that Color.parseColor is never reached without a colour, and
        // the change is written back into the shared ThemeData.
        if (themeData20.themeGray == 0 && StringUtils.isEmpty(themeData20.themeColor))
            themeData20.themeGray = 2;

        if (themeData20.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData20.themeGray == 0) {
            accentColor = Color.parseColor(themeData20.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the existing fragment, so a
        // new one is created and added only when the container holds none.
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);

        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(savedArguments);
            fm.beginTransaction()
                    .replace(R.id.comment_fragment_container, commentListFragment)
                    .commit();
        }

        commitCommentPresenterIml = new CommentActionPresenter(this, this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * This callback and the other error and network callbacks below have empty bodies, so those
     * events change nothing on this screen.
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

        // The tint uses accentColor computed in initViews, so showLoading relies on initViews
        // having run first.
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));

        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected void initData() {

        // isInput defaults to false and is set by CommentHelper from its isClick argument. When
        // true, the sheet opens here without the login and phone checks of the comment button,
        // because CommentHelper has already made those checks before launching. arguments must not
        // be null at this point.
        boolean isShowInput = arguments.getBoolean("isInput", false);
        if (isShowInput) {
            showCommentComit(false);
            mMyBottomSheetDialog.show();
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScreenUtils.initStatusBar(CommentActivity.this);
        ScreenUtils.adjustStatusBar(CommentActivity.this);

        // The status bar is set up first; vCommentContent is then offset via DensityUtils only
        // when the reported height is positive, and zero leaves it untouched.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0) {
            DensityUtils.applyStatusBarOffset(vCommentContent, statusBarHeight);
        }
    }

    @OnClick({R.id.img_back, R.id.img_btn_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_comment:

                // A click rejected by LoginChecker.isClickAllowed does nothing at all.
                if (LoginChecker.isClickAllowed()) {
                    Intent intent = new Intent();
                    // Three outcomes: no login while anonymous commenting is off leads to the
                    // login screen. An account with uType above 0, no mobile number and
                    // isMustBingPhone equal to "1" leads to phone binding. Everything else opens
                    // the input sheet, which is shown only if it is not already visible. For
                    // example, a guest with isOpenNotLoggedInCommitComment true and no account
                    // info skips the first two branches and gets the sheet.
                    if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                        //跳转到登录页面
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        //点击进来是绑定手机号
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        if (!mMyBottomSheetDialog.isShowing())
                            mMyBottomSheetDialog.show();
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentListFragment = null;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe closes the screen like the back button, while leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {

        finish();
    }
}
