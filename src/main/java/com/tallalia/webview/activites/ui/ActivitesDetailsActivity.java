/*
 * Shows one activity's H5 detail page in an X5 WebView and drives a native bottom bar around it.
 * initData builds the page address from the file id, theme and user id and loads it, then asks
 * ActivitesPresenter for the details and the comment and praise counts. Their results arrive
 * through the ActivitesView callbacks, which store detailsBean and reveal the sign-up and call
 * buttons. Taps go through onViewClicked, and like and collect results come back through
 * postEvent, which updates the liked and collected state. Returning from login re-sends the
 * account to the page and reloads the details.
 */
package com.tallalia.webview.activites.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.activites.bean.ActivitesGroupBean;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.bean.ActivitesSataBean;
import com.tallalia.webview.activites.callback.ActivitesView;
import com.tallalia.webview.activites.presenter.ActivitesPresenter;
import com.tallalia.webview.activites.status.ActivityStatusHelper;
import com.tallalia.webview.activites.status.ActivityWebViewClient;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.ui.CommentHelper;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Activity detail (活动详情): the activity's H5 page (activeInfo/) with a bottom bar for comments,
 * like, collect, call and sign-up. Started by NavigationHelper.openActivitesDetail. Views are bound by
 * ActivitesDetailsActivity_ViewBinding; ActivityWebViewClient reports page state through the public
 * flags and showError.
 */
public class ActivitesDetailsActivity extends WebViewBaseActivity implements ActivitesView {
    AVLoadingIndicatorView loadingView;
    RelativeLayout toorbar_back_lay;
    FrameLayout frameLayout;
    LinearLayout layoutError;
    ImageView errorIv;
    LinearLayout bottom_layout;
    TextView left_comment;
    TextView view_error_tv;
    ImageView commentImg;
    TypefaceTextViewInCircle commentTv;
    RelativeLayout commentLayout;
    ImageView likeImg;
    TypefaceTextViewInCircle likeTv;
    RelativeLayout likeLayout;
    ImageView imgCollect;
    RelativeLayout collectLayout;
    ImageView imgCall;
    RelativeLayout callLayout;
    TextView tv_sign_up;
    View collect_right_line;

    public boolean mInited = false;
    public boolean mNetworkError = false;
    /**
     * Set only when a sign-up tap sends a logged-out user to login. onResume checks it to detect
     * that an account may have just appeared, and postUserInfoToHtml clears it.
     */
    public boolean isFromSignLoginReturn = false;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue;
    private String fileId, sharePic, columnName, pageUrl;
    private ActivitesPresenter presenter;
    private ActivitesDetailsBean detailsBean;
    /**
     * Set from ActivityStatusHelper.bindEnterButton once details arrive; while it is 0, including
     * before any details, a sign-up tap does nothing.
     */
    private int signState;
    /**
     * Local view of the user's like and collect state; both start false and change only through
     * postEvent results.
     */
    private boolean liked, collected;

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activites_details_layout;
    }

    @Override
    protected void initParams(Bundle bundle) {
        if (bundle != null) {
            // A sharePic passed in here takes priority, and the details response is consulted only
            // when this value is empty.
            fileId = bundle.getString("activites_fileid");
            sharePic = bundle.getString("activites_sharePic");
            columnName = bundle.getString("activites_columnName");
        }
    }

    @Override
    protected void initData() {
        // themeGray 1 means grey mode and 0 uses the custom themeColor string; any other value
        // falls back to the theme_color resource. The chosen colour tints the loader, the sign-up
        // button and the like and collect icons.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        loadingView.setIndicatorColor(themeColorValue);
        // Sign-up and call stay hidden until getActivitesDetailsData decides from the response
        // whether they apply.
        tv_sign_up.setVisibility(View.GONE);
        callLayout.setVisibility(View.GONE);
        // The WebView lives inside frameLayout, which showError hides whenever the error layout is
        // shown.
        frameLayout.addView(webView);
        // Drops the first character of themeColor, so a value such as #C00000 travels in the query
        // as C00000; this needs a non-empty themeColor even in grey mode.
        String themeColorHex = themeData.themeColor.substring(1);
        // Strips the api/ segment from the base address, then appends
        // activeInfo/<fileId>_<post_sid>.html with theme and uid query parameters. pageUrl is kept
        // for the share dialog and for the own-page check in postUserInfoToHtml.
        pageUrl = "https://h5.portalhost.example/api/".replace("api/", "") + "activeInfo/" + fileId + "_"
                + getResources().getString(R.string.post_sid) + ".html?themeColor=" + themeColorHex
                + "&themeGray=" + themeData.themeGray + "&uid=" + CommonParams.getUserInfoMap().get("uid");
        // Pages opened from file URLs may not read other files or other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new ActivityWebViewClient(this, webView, context, getAccountInfo(), fileId));
        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At full progress in grey mode the page is greyed through
                // js2JavaDocumentOneKeyGray; the loader shows for any progress below 100 and hides
                // at 100.
                if (progress == 100 && themeData.themeGray == 1) js2JavaDocumentOneKeyGray(webView);
                loadingView.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(pageUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        // The presenter is created after the page starts loading, and its detail and count results
        // arrive through the ActivitesView callbacks below.
        presenter = new ActivitesPresenter(context, this, 0, ReaderApplication.getInstace());
        presenter.loadDetails(fileId);
        presenter.loadInfo(fileId);
    }

    public ActivitesDetailsBean getDetailsBean() {
        return detailsBean;
    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean bean) {
        // Stale or empty responses are dropped: a missing info object would break every getInfo()
        // call below, and a finishing activity has no views worth updating.
        if (bean == null || bean.getInfo() == null || isFinishing()) {
            return;
        }
        detailsBean = bean;
        // The share picture falls back in order: the intent value, then sharePic, then pic1. For
        // example, an empty intent value and an empty sharePic leave pic1 as the share image.
        if (StringUtils.isEmpty(sharePic)) {
            sharePic = StringUtils.isEmpty(bean.getInfo().getSharePic()) ? bean.getInfo().getPic1() : bean.getInfo().getSharePic();
        }
        // Only activeIsEnter 1 shows the button; otherwise signState keeps its previous value,
        // which is 0 on first load.
        if (bean.getInfo().getActiveIsEnter() == 1) {
            tv_sign_up.setVisibility(View.VISIBLE);
            signState = ActivityStatusHelper.bindEnterButton(bean, tv_sign_up, themeColorValue);
        }
        // The call button appears only when a phone number is present.
        callLayout.setVisibility(StringUtils.isEmpty(bean.getInfo().getActivePhone()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getActivitesSataData(ActivitesSataBean bean) {
        if (bean == null || isFinishing()) {
            return;
        }
        // Zero counts show as empty badges instead of 0.
        commentTv.setText(bean.getCountDiscuss() > 0 ? String.valueOf(bean.getCountDiscuss()) : "");
        likeTv.setText(bean.getCountPraise() > 0 ? String.valueOf(bean.getCountPraise()) : "");
    }

    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any action, so one double tap cannot post two
        // events or open two screens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The title prefers the loaded details and falls back to the column name passed in, so
        // comments and share work before details arrive.
        String title = detailsBean != null ? detailsBean.getInfo().getTitle() : columnName;
        switch (view.getId()) {
            case R.id.left_comment:
            case R.id.comment_img:
                // Both the comment text and the comment icon open comments; the first argument is
                // true only for the text.
                CommentHelper.launchCommentActivity(view.getId() == R.id.left_comment, ReaderApplication.getInstace(), context,
                        getAccountInfo(), fileId, title, "活动", 20, 10);
                break;
            case R.id.like_img:
                // Likes are only ever added: once liked is true, further taps do nothing.
                if (!liked) postEvent("2");
                break;
            case R.id.img_collect:
                // Event 6 collects and 7 removes the collection, chosen from the current collected
                // state.
                postEvent(collected ? "7" : "6");
                break;
            case R.id.img_call:
                if (detailsBean != null) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailsBean.getInfo().getActivePhone())));
                }
                break;
            case R.id.tv_sign_up:
                if (signState == 0) {
                    break;
                }
                // A logged-out user goes to login first, and isFromSignLoginReturn marks the trip
                // so onResume can pick it up. A logged-in user opens the sign-up form with this
                // fileId.
                if (getAccountInfo() == null) {
                    isFromSignLoginReturn = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    startActivity(new Intent(context, NewLoginActivity.class).putExtras(bundle));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("activites_fileid", fileId);
                    startActivity(new Intent(context, ActivitesPostDetailsActivity.class).putExtras(bundle));
                }
                break;
            case R.id.img_right_share:
                // Shares the activity with pageUrl as the link, the details content as the summary
                // once known, and the resolved sharePic as the image.
                new NewShareAlertDialog(context, columnName, this, title, detailsBean != null ? detailsBean.getInfo().getActiveContent() : "",
                        "0", "-1", fileId, fileId, sharePic, null, pageUrl, null).show();
                break;
        }
    }

    private void postEvent(final String eventType) {
        // Posts a like or collect event for fileId; the result updates the icon colour, with
        // #999999 as the inactive colour.
        EventModel.getInstance().postEvent(fileId, "0", eventType, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse response) {
                if ("2".equals(eventType)) {
                    liked = response.isSuccess();
                    likeImg.setColorFilter(liked ? themeColorValue : Color.parseColor("#999999"));
                } else {
                    // collected is true when a collect (6) succeeds or an uncollect (7) fails.
                    // Event 6 with success gives true == true, so true; 7 with success gives false
                    // == true, so false; 7 with failure gives false == false, so true.
                    collected = "6".equals(eventType) == response.isSuccess();
                    imgCollect.setColorFilter(collected ? themeColorValue : Color.parseColor("#999999"));
                    // A failure shows collect_fail; otherwise the message follows the event,
                    // collect_success for 6 and collect_cancle for 7.
                    ToastUtils.show(context, getResources().getString(!response.isSuccess() ? R.string.collect_fail
                            : "6".equals(eventType) ? R.string.collect_success : R.string.collect_cancle));
                }
            }

            @Override
            public void onError(EventResponse response) {
                // Transport errors only toast, and liked and collected keep their previous values.
                ToastUtils.show(context, getResources().getString(R.string.network_error));
            }
        });
    }

    /**
     * Sends the logged-in account to the page by calling its postUserInfo JavaScript function; it
     * does nothing when there is no account.
     */
    public void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            // WebView calls are posted to the UI thread, so this method can be called from any
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared even when the current page is not pageUrl, so the login
                    // return is handled only once.
                    isFromSignLoginReturn = false;
                    // User info is sent only while the WebView still shows pageUrl, as judged by
                    // UrlUtils.isOwnPage, and never to pages navigated to from it.
                    if (!UrlUtils.isOwnPage(webView.getUrl(), pageUrl)) {
                        return;
                    }
                    String jsonInfo = Account.getPostUserInfo(account, Account.getAesToMd5Pwd(context));
                    // JSONObject.quote turns the JSON text into an escaped JavaScript string
                    // literal, so quotes inside it cannot end the argument early.
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(jsonInfo) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    /**
     * true shows the error layout in place of the web frame and false restores the page; in grey
     * mode the error image is greyed as well.
     */
    public void showError(boolean flag) {
        layoutError.setVisibility(flag ? View.VISIBLE : View.GONE);
        frameLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        if (flag && themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(errorIv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a login started from the sign-up button, the page receives the new account and the
        // details reload, so signState is bound again for this user.
        if (isFromSignLoginReturn && getAccountInfo() != null) {
            postUserInfoToHtml();
            if (presenter != null) presenter.loadDetails(fileId);
        }
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Presenter requests are cancelled before onDestroyWebViewX5 receives the frame and
        // WebView, and both happen before super.onDestroy.
        if (presenter != null) {
            presenter.cancelRequests();
        }
        onDestroyWebViewX5(frameLayout, webView);
        super.onDestroy();
    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> beanArrayList) {
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> beanArrayList) {
    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> groupBeanArrayList) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
        // A network failure swaps the page for the error layout, whereas showError(String) below
        // only logs.
        showError(true);
    }

    @Override
    public void showError(String error) {
        Logger.info(activityName, activityName + "-showError-" + error);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
