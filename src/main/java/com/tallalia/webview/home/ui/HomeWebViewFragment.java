/*
 * Shows a web page in a home tab, using a YouzanBrowser when the URL or the isYouZan argument
 * calls for one, and otherwise the inherited X5 web view. handleArguments reads the URL, share
 * text and attachment id. initViews then picks the browser, attaches it to flHomeWebview and
 * starts loading. The inner clients then drive the loading indicator, the back/close buttons and
 * the error layout as pages progress or fail. isYouzanMode decides which browser every later back,
 * close or retry action targets. pageFinished, hasLoadError and isRetrying are shared between the
 * click handler and PageWebViewClient to decide when the error view shows. Custom links caught in
 * shouldOverrideUrlLoading open login, topic publishing or payment screens.
 */
package com.tallalia.webview.home.ui;

import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.base.ButterKnifeFragment;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.WebViewFragment;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.topicPlus.ui.TopicPublishActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.CustomYouzanBrowser;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.ScrollWebViewNative;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.wxapi.PayUtils;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements PayCallback2 so that it can be handed to PayUtils as the callback when a goappreciate
 * link is handled.
 */
public class HomeWebViewFragment extends WebViewFragment implements PayCallback2 {
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @BindView(R.id.proNewslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    /**
     * Resolved in initViews from themeData.themeGray: 1 gives the grey color, 0 parses
     * themeData.themeColor, and any other value uses R.color.theme_color. It only tints the
     * loading indicator.
     */
    private int themeColor;

    /**
     * Page address from the arguments, possibly extended with device parameters or rewritten from
     * koudaitong.com to youzan.com. It is reused for close, retry, sharing and the isOwnPage
     * check.
     */
    private String url;
    private String loadedUrl;
    private String description, parentColumnName;

    private CustomYouzanBrowser youzanBrowser;

    private boolean isYouZan;
    /**
     * pageFinished becomes true only on a finish not preceded by a network error. hasLoadError is
     * set by onReceivedError for timeout, host lookup or connect failures. Both are reset when the
     * error layout is tapped.
     */
    private boolean pageFinished = false;
    private boolean hasLoadError = false;
    /**
     * Attachment id from thisAttID, 0 when the key is absent; it is passed as text to the share
     * dialog.
     */
    private int attId = 0;
    /**
     * Progress value that both chrome clients treat as a completed load.
     */
    private int progressMax = 100;
    protected Boolean loginRequired = true;
    /**
     * Set when the user taps the error layout so showLoading keeps the indicator hidden; a
     * successful onPageFinished clears it.
     */
    private boolean isRetrying = false;
    /**
     * True once initViews has created youzanBrowser. Unlike isYouZan, which only reflects the
     * argument, it also covers URLs recognised by their host.
     */
    private boolean isYouzanMode = false;

    /**
     * The application context cast to ThemeData, so the application object must be a ThemeData for
     * this field initialiser to succeed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set when the page requests checkuserlogin; onResume then calls postUserInfo once and clears
     * it.
     */
    private boolean needRefreshAfterLogin = false;


    /**
     * Leaves toolbar null and toolbarMode 0, so the padding script in onPageFinished always uses
     * the 46 offset.
     */
    public HomeWebViewFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }

    @Override
    protected void handleArguments(Bundle data) {
        url = data.getString("url");
        parentColumnName = data.getString("theParentColumnName");
        description = data.getString("description");

        // For vote topic pages the device id and uid from CommonParams are appended, joined with &
        // when the URL already has a query and with ? otherwise. For example, a.html?x=1 becomes
        // a.html?x=1&xky_deviceid=...&uid=.... A missing map entry is concatenated as the text
        // null.
        if (this.url != null && this.url.contains("voteTopicDetail")) {
            HashMap deviceInfo = CommonParams.getDeviceParams();

            if (this.url.contains("?")) {
                this.url = this.url + "&xky_deviceid=" + ((String) deviceInfo.get("deviceID")) + "&uid=" + (String) deviceInfo.get("uid");
            } else {
                this.url = this.url + "?xky_deviceid=" + ((String) deviceInfo.get("deviceID")) + "&uid=" + (String) deviceInfo.get("uid");
            }
        }

        this.attId = data.containsKey("thisAttID") ? data.getInt("thisAttID") : 0;

        // isYouZan arrives as a JSON string such as {"isYouZan":1}. Any exception while parsing
        // it, or a missing key, leaves the flag false.
        String youzanjson = data.getString("isYouZan");
        try {
            JSONObject obj = new JSONObject(youzanjson);
            int isYouZanInt = obj.getInt("isYouZan");
            this.isYouZan = isYouZanInt == 1;
        } catch (Exception e) {
            this.isYouZan = false;
        }
    }

    private void setupYouzanBrowser() {
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    public YouzanBrowser getYouzanBrowser() {
        return this.youzanBrowser;
    }

    /**
     * Returns pageGoBack's result. When that is false, the browser's plain goBack is still called.
     * It is reached from onActivityResult when a login at request code 16 is not OK, and it
     * requires youzanBrowser to exist.
     */
    public boolean onWebViewBackPressed() {
        boolean canGoBack = youzanBrowser.pageGoBack();
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onWebViewBackPressed-youzan-isCanGoBack-" + canGoBack);
        if (!canGoBack) {
            youzanBrowser.goBack();
        }

        return canGoBack;
    }

    /**
     * Returns early once the fragment is detached, not added or being removed, because its bound
     * views may no longer be on screen. Each visibility change is queued on its view with zero
     * delay rather than applied at once. Showing the error hides both the web container and the
     * button bar layout_content; hiding it restores both.
     */
    public void toggleErrorView(boolean isShowError) {
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-showError-isShowError-" + isShowError);
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }

        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.VISIBLE);
                }
            }, 0);
        }
    }

    /**
     * Lazy-loading hooks are empty; loading starts in initViews instead.
     */
    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void initViews() {
        Logger.i(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-initViewsAndEvents-m_url:" + url);
        //判断主题/黑白主题
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // themeColor has been resolved from the theme settings just above.
        proNewslist.setIndicatorColor(themeColor);


        // 根据url和url中包含的参数判断是不是有赞的地址
        if (!StringUtils.isEmpty(url) && url.contains("koudaitong.com") ||
                !StringUtils.isEmpty(url) && url.contains("youzan.com") ||
                isYouZan) {
            // koudaitong.com addresses are rewritten to youzan.com before loading. The referer
            // header comes from getUrl() on a browser that has just been created and has not
            // loaded anything yet. The Youzan browser gets only ProgressWebChromeClient, so
            // success and error handling from PageWebViewClient does not apply to it.
            url = url.replace("koudaitong.com", "youzan.com");
            youzanBrowser = new CustomYouzanBrowser(context);
            youzanBrowser.loadUrl(url, WebViewHelper.buildRefererHeaders(youzanBrowser.getUrl()));
            isYouzanMode = true;
            setupYouzanBrowser();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new ProgressWebChromeClient());
        } else {
            // In X5 mode the base class initViews must supply webView, because the block below
            // dereferences it.
            super.initViews();
        }
        loadedUrl = url;
        //控件初始化
        if (!isYouzanMode) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();

            // PageWebViewClient tracks success and errors and intercepts custom links;
            // ProgressChromeClient drives the indicator and the back/close buttons.
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new ProgressChromeClient());

            flHomeWebview.addView(webView);

            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }

        //内容区域设置padding
        if (getResources().getBoolean(R.bool.isScroll)) {
            // When R.bool.isScroll is set, the content starts below a 46dp bar plus the status
            // bar. For example, if dip2px gives 138px for 46dp and the status bar is 72px, the top
            // padding is 210px.
            flHomeWebview.setPadding(0, DensityUtils.dip2px(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
        }

        if (youzanBrowser != null) {
            // The Youzan listener ignores scrolls, and the X5 listener only logs the vertical
            // offset.
            youzanBrowser.setScrollViewListener(new ScrollWebViewNative.ScrollViewListener() {
                @Override
                public void onScrolled(WebView webView, int l, int y, int old_l, int old_y) {
                }
            });
        }
        if (webView != null) {
            webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
                @Override
                public void onScrolled(WebView webView, int l, int y, int old_l, int old_y) {
                    Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ScrollWebView-y-" + y);
                }
            });
        }

        layout_content.setVisibility(View.VISIBLE);

        // Sharing is hidden for Youzan pages. Otherwise, when the host HomeActivity has any
        // bottomHumpIndexs, the bar gets a 20dp bottom margin. The cast requires layout_content to
        // sit in a LinearLayout.
        if (isYouZan || isYouzanMode) {
            img_share.setVisibility(View.GONE);
        } else {
            img_share.setVisibility(View.VISIBLE);
            if (activity != null && activity instanceof HomeActivity) {
                boolean isHumpIndex = false;
                HomeActivity homeActivity = (HomeActivity) activity;
                isHumpIndex = homeActivity.bottomHumpIndexs.size() > 0 ? true : false;
                if (isHumpIndex) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                    params.bottomMargin = DensityUtils.dip2px(context, 20);
                    layout_content.setLayoutParams(params);
                }
            }
        }

    }

    @Override
    public void showLoading() {
        // Keeps the indicator hidden while a retry started from the error layout is in progress.
        if (!isRetrying)
            proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Only the indicator is hidden here; the error layout itself is driven by toggleErrorView.
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes user info once after a checkuserlogin request, typically after returning from the
        // login screen.
        if (needRefreshAfterLogin) {
            postUserInfo();
            needRefreshAfterLogin = false;
        }

        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The base class tears down webView with a null container. The Youzan browser is removed
        // from its parent before destroy, and the field is cleared, all before super.onDestroy.
        destroyWebView(null, webView);
        if (youzanBrowser != null) {
            if (youzanBrowser.getParent() instanceof ViewGroup) {
                ((ViewGroup) youzanBrowser.getParent()).removeView(youzanBrowser);
            }
            youzanBrowser.destroy();
            youzanBrowser = null;
        }
        super.onDestroy();
    }

    private void onLoginSuccess() {
        Account account = getAccount();
        if (account == null) {
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-youzan-onActivityResult-0-");
        // Request code 16 is treated as a login result: OK calls onLoginSuccess, anything else
        // steps the Youzan browser back. Other codes pass their data to
        // youzanBrowser.isReceiveFileForWebView when a Youzan browser exists.
        if (requestCode == 16) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-youzan-onActivityResult-2-");
                onLoginSuccess();
            } else {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        } else {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-youzan-onActivityResult-4-");
            if (youzanBrowser != null) {
                youzanBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }

    @OnClick({R.id.img_share, R.id.layout_error, R.id.imgbtn_webview_back, R.id.img_close})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back only navigates when the active browser has history; otherwise the tap does
            // nothing.
            case R.id.imgbtn_webview_back:
                if (!isYouzanMode) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    if (youzanBrowser.canGoBack()) {
                        youzanBrowser.goBack();
                    }
                }
                break;
            // In X5 mode the activity destroys the current webView inside flHomeWebview.
            // super.initViews() then supplies a fresh one, which gets new clients and reloads url,
            // so the page history is discarded. Nothing happens if the host is not a BaseActivity.
            // The Youzan browser just reloads url, without referer headers.
            case R.id.img_close:
                if (!isYouzanMode) {
                    if (activity != null && activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        baseActivity.onDestroyWebViewX5(flHomeWebview, webView);

                        super.initViews();
                        webView.setWebViewClient(new PageWebViewClient());
                        webView.setWebChromeClient(new ProgressChromeClient());

                        flHomeWebview.addView(webView);
                        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    }
                } else {
                    youzanBrowser.loadUrl(url);
                }
                break;
            case R.id.layout_error:
                // ClickGuard drops rapid repeated taps. The flags are reset so the next
                // onPageFinished can report success. These posts queue after those from
                // toggleErrorView(false), so the container ends up INVISIBLE until onPageFinished
                // calls toggleErrorView(false) again.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                toggleErrorView(false);
                hasLoadError = false;
                pageFinished = false;
                isRetrying = true;
                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.INVISIBLE);
                    }
                }, 0);

                if (!isYouzanMode) {
                    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                } else {
                    youzanBrowser.loadUrl(url, WebViewHelper.buildRefererHeaders(youzanBrowser.getUrl()));
                }
                break;
            case R.id.img_share:
                String description = this.description;
                String linkShareContent = getResources().getString(R.string.link_share_content);
                // With share_abs_content_priority 0, the fragment description is used and
                // link_share_content is only its fallback. Otherwise link_share_content wins
                // whenever it is non-empty, and description stays as it was.
                int defaultContent = getResources().getInteger(R.integer.share_abs_content_priority);
                // 判断摘要格式
                if (defaultContent == 0) {
                    description = !StringUtils.isEmpty(description) ? description : linkShareContent;
                } else if (!StringUtils.isEmpty(linkShareContent)) {
                    description = linkShareContent;
                }
                // Statistics are submitted before the check below, so they are sent even when no
                // dialog appears.
                ShareHelper.getInstance(context).submitShareStatistics(
                        "", "", "0", "3");

                if (StringUtils.isEmpty(parentColumnName) ||
                        StringUtils.isEmpty(url)) {
                    return;
                }

                // parentColumnName fills both title arguments and attId fills two string
                // arguments. The dialog uses target type 4, with the poster and report options
                // hidden.
                NewShareAlertDialog sharedialog = new NewShareAlertDialog(context,
                        parentColumnName, activity, parentColumnName, description, "0", "-1", attId + "", attId + "", "", null, url, null);
                sharedialog.setTargetType("4");
                sharedialog.setShowPoster(false);
                sharedialog.setShowReport(false);
                sharedialog.show();
                break;
            default:
                break;

        }
    }

    /**
     * Built with the application context and the host activity, and used only for the X5 web view.
     */
    private class PageWebViewClient extends WebViewCustomClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), activity);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // pageFinished is raised only when no network error was recorded, so a finish after
            // such an error shows the error view. Nothing here sets it back to false; only
            // onReceivedError or a retry clears it.
            if (!pageFinished && !hasLoadError) {
                pageFinished = true;
            }

            //页面加载完成，去掉网络错误提示
            if (pageFinished) {
                toggleErrorView(false);
                isRetrying = false;
            } else {
                toggleErrorView(true);
            }

            // The status bar height is converted to dp, and 86 is added when a toolbar was given,
            // toolbarMode is 0 and isShowToolsBarHeader is "1"; otherwise 46 is added. For
            // example, a 24dp status bar yields paddingTop "70px", injected as JavaScript into the
            // page body.
            int paddingTb = DensityUtils.px2dip(context, ScreenUtils.getStatusBarHeight(context));
            if (getResources().getBoolean(R.bool.isScroll)) {
                if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (paddingTb += 86) + "px\"; void 0");
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (paddingTb += 46) + "px\"; void 0");
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favorit) {
            super.onPageStarted(view, url, favorit);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // The base class result is ignored. Every path returns true, meaning handled here,
            // except an internal link whose hit test has a known type.
            super.shouldOverrideUrlLoading(view, url);

            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-shouldOverrideUrlLoading-url-" + url);
            //空链接判断
            if (StringUtils.isEmpty(url)) {
                return true;
            }

            // Links to third-party hosts are handed to another app through ACTION_VIEW instead of
            // loading in the page.
            String host = UrlUtils.getHost(url);
            if (!StringUtils.isEmpty(url) && UrlUtils.isThirdPartyHost(host)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }

            // Custom schemes are matched case-insensitively by prefix. jointopicdiscuss requires
            // login. With a topicID query, its first value is sent as topicid to
            // TopicPublishActivity.
            if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                if (!application.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(context, context.getResources().getString(R.string.please_login));
                    return true;
                }
                if (url.contains("topicID")) {
                    List<String> topicID = (List) LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url).get("topicID");
                    Intent intent = new Intent();
                    intent.setClass(context, TopicPublishActivity.class);
                    intent.putExtra("topicid", topicID.get(0).toString());
                    startActivity(intent);
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is set before the account check so that after the login screen,
                // onResume posts the user info. When already logged in, the info is posted
                // immediately, and postUserInfo clears the flag.
                needRefreshAfterLogin = true;
                Account account = getAccount();
                if (account == null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                } else {
                    postUserInfo();
                }
            } else if (url.contains("goappreciate://")) {
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                new PayUtils(activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this).handleResult(url);
            } else {
                //判断是内部链接还是外部链接。
                if (StringUtils.isInternalUrl(url)) {
                    if (url.contains("xky_newpage=0")) {
                        //在本webview加载
                        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                        return true;
                    } else if (!StringUtils.isEmpty(url)) {
                        WebView.HitTestResult hit = view.getHitTestResult();
                        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-BaseFragment-hit-" + hit);
                        if (hit != null) {
                            int hitType = hit.getType();
                            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-BaseFragment-hitType-" + hitType);
                            if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                //加上referer
                                view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                                return true;
                            }
                            return false;
                        } else {
                            //加上referer
                            view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                        }
                    }
                } else {

                    // Non-internal links load in webView only if they start with http, which also
                    // covers https. Any other scheme is swallowed by returning true.
                    if (!StringUtils.isEmpty(url)) {
                        if (url.startsWith("http") || url.startsWith("https")) {
                            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                        }
                    }
                }
            }
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any error shows the error view. Only timeout, host lookup and connect errors set
            // hasLoadError, which makes the following onPageFinished keep the error view instead
            // of reporting success.
            super.onReceivedError(view, errorCode, description, failingUrl);
            toggleErrorView(true);

            if (errorCode == ERROR_TIMEOUT  ||
                    errorCode == ERROR_HOST_LOOKUP ||
                    errorCode == ERROR_CONNECT) {
                hasLoadError = true;
                pageFinished = false;
            }

            Logger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }
    }

    private class ProgressChromeClient extends BaseWebChromeClient {
        public ProgressChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Returns early when the fragment is no longer attached or has no context. At full
            // progress it hides the indicator and shows back and close only if the view has
            // history. Below full progress it shows the indicator, even during a retry.
            if (isDetached() || isRemoving() || !isAdded() || context == null) {
                return;
            }

            if (progress == progressMax) {
                proNewslist.setVisibility(View.GONE);
                if (view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Same progress handling as ProgressChromeClient, as a plain WebChromeClient for the Youzan
     * browser.
     */
    private class ProgressWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isDetached() || isRemoving() || !isAdded() || context == null) {
                return;
            }

            if (newProgress == progressMax) {
                proNewslist.setVisibility(View.GONE);
                if (view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Needs a logged-in account. The injection runs on the UI thread and only when the current
     * page belongs to url according to UrlUtils.isOwnPage. The JSON built from the account and
     * token is wrapped with JSONObject.quote, so the page's postUserInfo receives it as one
     * JavaScript string.
     */
    private void postUserInfo(){
        Account account = getAccount();
        if (account == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                needRefreshAfterLogin = false;
                if (webView == null || !isOwnPage(webView.getUrl())) {
                    return;
                }
                String token = Account.getAesToMd5Pwd(context);
                String json = Account.getPostUserInfo(account, token);
                webView.loadUrl("javascript: postUserInfo("+JSONObject.quote(json)+")",WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        });
    }

    private boolean isOwnPage(String pageUrl) {
        return UrlUtils.isOwnPage(pageUrl, url);
    }


    /**
     * Set only by the constructor taking a toolbar. Only toolbar and toolbarMode are read, by
     * onPageFinished, to choose the 86 or 46 offset.
     */
    int toolbarMode = 0;

    Toolbar toolbar;
    LinearLayout headerLayout;
    View headerView;
    LinearLayout contentLayout;

    View statusBarView;

    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private float lastTouchX = 0, lastTouchY = 0;

    int scrollState = 0;

    View bottomView;

    /**
     * Stores the header views only when toolbar is non-null; otherwise every field keeps its
     * default, as with the empty constructor.
     */
    public HomeWebViewFragment(Toolbar toolbar,
                               LinearLayout headlayout,
                               View headView,
                               LinearLayout contentLayout,
                               View statusBarView,
                               int toolbarMode,
                               View bottomView) {
        if (toolbar != null) {
            this.contentLayout = contentLayout;
            this.headerLayout = headlayout;
            this.headerView = headView;
            this.toolbar = toolbar;
            this.statusBarView = statusBarView;
            this.toolbarMode = toolbarMode;
            this.bottomView = bottomView;
        }

    }
}
