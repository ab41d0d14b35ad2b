/*
 * Shows one web page in a com.tencent.smtt WebView, with a native bottom bar for praise, collect,
 * comment and share, or a second bar for the isAskPlus mode. initParams builds loadUrl and the
 * article fields from the launching Bundle, initViews adds theme query parameters, styles both
 * bars, installs the web and chrome clients and registers on EventBus, and initData then starts
 * the load, so it must run after initViews. The custom WebViewClient checks each link for set
 * substrings and handles share, login-check, points, rule, invite-code and activation links
 * natively; any other link is reloaded in the same view. Login and invite events from EventBus
 * push the account back into the page through JavaScript calls.
 */
package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.comment.view.CommentSubmitView;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.content.view.ArticleStatCountView;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.jifenMall.JifenMallPresenter;
import com.tallalia.webview.jifenMall.MallView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;

import java.net.URLEncoder;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Acts as MallView, CommentSubmitView and ArticleStatCountView, so the presenters created here
 * call back into this activity: JifenMallPresenter delivers stat counts and CommentActionPresenter
 * reports comment submission results.
 */
public class HomeInviteCodeWebViewActivity extends WebViewBaseActivity implements MallView, CommentSubmitView, ArticleStatCountView {


    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;


    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;


    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;



    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;

    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;

    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;

    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;

    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    //分享
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    /**
     * Local praise state. It is set only from PriseModel when the user is logged out, and the
     * praise button consults it to skip a second praise request.
     */
    private boolean isPraised = false;
    /**
     * Read from the Bundle's countPraise key. The praise count shown on screen comes from the stat
     * response or the praise response instead.
     */
    private int countPraise = 0;
    /**
     * Server-reported praise flag from the stat response, kept apart from isPraised.
     */
    private boolean praisedByUser = false;

    int themeColorValue;
    private int iconColor;

    /**
     * URL that initData loads. initParams and initViews both append query parameters to it, so it
     * drifts away from originalUrl.
     */
    private String loadUrl;
    /**
     * URL as first derived, before the vote and theme parameters are added. It is used to decide
     * whether the current page is our own page before user info is posted to it, and in the share
     * logs.
     */
    private String originalUrl;
    private String columnName;
    private JifenMallPresenter mallPresenter;

    /**
     * pageLoaded and loadFailed together decide whether onPageFinished hides or shows the error
     * layout. Tapping the error layout resets both flags before reloading.
     */
    private boolean pageLoaded = false;
    /**
     * Set by onReceivedError. While it stays true, onPageFinished cannot mark the page as loaded.
     */
    private boolean loadFailed = false;
    private boolean isMall = false;  //是否是积分商城

    String inviteCode;

    String newsTitle;      //文章标题
    String newsAbstract;   //描述
    int newsId;            //文章ID
    String articleType;    //文章类型
    private String leftImageUrl;
    private String sharePicUrl;


    /**
     * Compared with "1" in initViews. "1" shows the top toolbar and hides the article bottom bar;
     * any other value, including null, does the opposite.
     */
    private String isInviteCode = "0";

    /**
     * A value of 1 hides the comment button and count with INVISIBLE, so the bar keeps its layout
     * spacing.
     */
    private int discussClosed = 0;
    private int commentCount = 0;//评论数量

    /**
     * When true, every exit path calls fromGetuiFinish instead of finish: the back arrow, the
     * close icon, the back key and the right swipe.
     */
    private boolean fromGetui;// 是否点击通知栏

    /**
     * The Application object, cast to ThemeData. Its themeColor and themeGray fields are shared
     * across the app, so the changes made here are seen by other screens.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set in initViews in whole seconds. onDestroy subtracts it from the end time to get the view
     * duration.
     */
    long startTime ;
    ClientInfoPresenter analyticsPresenter;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @BindView(R.id.content_botom)
    LinearLayout content_botom;
    @BindView(R.id.ll_detail_bottom)
    View llDetailBottom;
    @BindView(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;

    private int isAsk;
    private int isAskPlus;
    /*Ask+ 问题 id，从页面地址的 qid 解析*/
    private int askPlusQid;

    @Override
    public boolean isOpenCache() {
        return false;
    }


    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * Runs before initViews. It fixes which URL is loaded: isAsk wins over isAskPlus, and both win
     * over a supplied url. The generic link_detail form is used only when no url was passed.
     */
    @Override
    protected void initParams(Bundle parm) {
        // Copies the server-configured theme color into the shared ThemeData before initViews
        // reads it. A null config color leaves the existing value in place.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        }
        columnName = parm.getString("columnName");
        loadUrl = parm.getString("url");
        originalUrl = loadUrl;
        isMall = parm.getBoolean("isMall");
        mallPresenter = new JifenMallPresenter(this);
        mallPresenter.start();
        newsTitle = parm.getString("news_title");
        newsId = parm.getInt("news_id");
        articleType = parm.getString("article_type");
        isAsk = parm.getInt("isAsk");
        isAskPlus = parm.getInt("isAskPlus");

        // A non-empty id other than the text "null" replaces news_id, so every URL built below
        // uses it. It must be numeric, or Integer.parseInt throws.
        String magic_window_id = parm.getString("magic_window_id");
        if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
            newsId = Integer.parseInt(magic_window_id);
        }
        // The host constant has its "api/" segment removed. For example, newsId 123 and post_sid
        // "abc" give a path of link_detail?newsid=123_abc.
        if (isAsk == 1) {
            String host = "https://h5.newsapp.example/api/";
            loadUrl = host.replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources()
                    .getString(R.string.post_sid);
            originalUrl = loadUrl;
        } else if (isAskPlus == 1) {
            String host = "https://h5.newsapp.example/api/";
            loadUrl = host.replace("api/", "") + "askPlusColumn?newsid=" + newsId + "_" + getResources()
                    .getString(R.string.post_sid)+(getAccountInfo()!=null?"&uid="+getAccountInfo().getUid():"");
            originalUrl = loadUrl;
        } else if (originalUrl == null || originalUrl.equals("")) {
            String post_url = "https://h5.newsapp.example/api/";
            loadUrl = post_url.replace("api/", "") + "link_detail?newsid=" + newsId + "_" + getResources()
                    .getString(R.string.post_sid);
            originalUrl = loadUrl;
        }
        // Only loadUrl receives the device id and uid, not originalUrl. The separator is "&" when
        // the URL already has a query and "?" otherwise; for example, "x?id=1" becomes
        // "x?id=1&xky_deviceid=…&uid=…".
        if (loadUrl != null && loadUrl.contains("voteTopicDetail")) {// voteTopicDetail 链接追加设备号和 uid
            HashMap<String, String> commentParamsMap = CommonParams.getDeviceParams();
            if (loadUrl.contains("?")) {
                loadUrl += "&xky_deviceid=" + commentParamsMap.get("deviceID") + "&uid=" + commentParamsMap.get("uid");
            } else {
                loadUrl += "?xky_deviceid=" + commentParamsMap.get("deviceID") + "&uid=" + commentParamsMap.get("uid");
            }
        }

        newsAbstract = parm.getString("news_abstract");
        leftImageUrl = parm.getString("leftImageUrl");
        // Defaults to an empty string rather than null, so the share dialogs fall back to
        // leftImageUrl when no share_pic was passed.
        sharePicUrl = parm.getString("share_pic", "");
        isInviteCode = parm.getString("isInviteCode");
        discussClosed = parm.getInt("discussClosed");
        commentCount = parm.getInt("countComment");

        countPraise = parm.getInt("countPraise");
        columnFullName = parm.getString("columnFullName");
        fromGetui = parm.getBoolean("isFromGeTui", false);
        inviteUserCode = parm.getString("inviteCode");
    }

    /**
     * Type "6" adds a favorite and "7" removes it. The success flag decides the button state:
     * adding shows the cancel button on success, and removing shows it again only on failure.
     * Logged-out users go to the login screen instead.
     */
    private void submitCollect(final String type) {
        if (ReaderApplication.getInstace().isLogins) {
            EventModel.getInstance().postEvent(newsId + "", "0", type, "0",
                    new RequestCallback<EventResponse>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse model) {
                            boolean isSuccess = model.isSuccess();
                            // Only the add path reports to analytics, and it reports even when
                            // isSuccess is false.
                            if ("6".equalsIgnoreCase(type)) {
                                showCollectBtn(isSuccess);
                                AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsId + "");
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isSuccess ? getResources()
                                        .getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                            } else if ("7".equalsIgnoreCase(type)) {
                                // After a removal, a false isSuccess keeps the collected icon
                                // visible, because the favorite still exists.
                                showCollectBtn(!isSuccess);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        isSuccess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                            }
                        }

                        @Override
                        public void onError(EventResponse response) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.collect_fail));
                        }
                    });
        } else {
            // Unreachable through collectOperator, which already checks login, but kept for direct
            // callers.
            Intent it = new Intent();
            it.setClass(context, NewLoginActivity.class);
            startActivity(it);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    context.getResources().getString(R.string.please_login));
        }

    }

    /**
     * Fills counts and button states from the server. For a logged-out user the locally stored
     * praise and collect flags then overwrite the server flags, because the server cannot know
     * them.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean response) {
        if (response != null) {
            commentNumTV.setText(String.valueOf(response.getCountDiscuss()));
            praiseNumTV.setText(String.valueOf(response.getCountPraise()));
            // Any nonzero isPraise counts as praised; for example 0 gives false and both 1 and 2
            // give true.
            praisedByUser = (response.getIsPraise() == 0) ? false : true;
            showPriseBtn(response.getIsPraise()== 0?false:true);
            showCollectBtn(response.getIsCollect()== 0?false:true);
            // readApp comes from the base activity. For example, with a logged-out user and
            // PriseModel reporting the article as praised, the cancel icon appears even though the
            // server sent 0.
            if (!readApp.isLogins) {
                isPraised = PriseModel.getInstance().isPrised(newsId + "");
                showPriseBtn(isPraised);
                showCollectBtn(CollectModel.getInstance().isCollected(newsId + ""));
            }
        }
    }

    /**
     * Maps true to event type "6" and false to "7". The login check here duplicates the one in
     * submitCollect, so the login screen opens from whichever is reached first.
     */
    public void collectOperator(boolean isCollect) {
        if (ReaderApplication.getInstace().isLogins) {

            if ((isCollect)) {
                submitCollect("6");
            } else {
                submitCollect("7");
            }

        } else {
            Intent it = new Intent();
            it.setClass(context, NewLoginActivity.class);
            startActivity(it);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    context.getResources().getString(R.string.please_login));
        }

    }

    /**
     * Praise is one-way. true sends event type "2" and, on success, swaps the button and shows the
     * new count from the response. false only shows the "already praised" toast, and no request is
     * made.
     */
    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            EventModel.getInstance().postEvent(newsId + "", "0", "2", "0",
                    new RequestCallback<EventResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(EventResponse response) {
                            // A null response, a false success flag or an exception while updating
                            // the count all route to onError. onError is empty, so failures leave
                            // the UI unchanged and show no toast.
                            if (response != null && response.isSuccess()) {
                                showPriseBtn(true);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.prise_sucess));
                                try {
                                    int countPise = response.getCountPraise();
                                    praiseNumTV.setText("" + countPise);
                                    AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId + "");
                                } catch (Exception e) {
                                    onError(null);
                                }
                            } else {
                                onError(null);
                            }
                        }

                        // Intentionally empty. Praise failures are silent.
                        @Override
                        public void onError(EventResponse response) {

                        }
                    });
        } else {
            // Reached when the cancel-praise icon is tapped. Praise cannot be withdrawn from this
            // screen.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.had_prise));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String msg) {
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    /**
     * Drives the top progress bar from page progress, and sets the toolbar title from the page
     * title.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Gray mode (themeGray 1) tints with the gray resource, and themeGray 0 tints with the
            // parsed theme color. Any other value, such as 2, leaves the tint that onPageStarted
            // set.
            if (themeData.themeGray ==1) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            }else if(themeData.themeGray ==0){
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            // The bar is hidden only at exactly 100 and shown again for any lower value, so a new
            // navigation brings it back.
            if(newProgress == 100){
                contentInitProgressbar.setVisibility(View.GONE);
            }else{
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles that are blank or contain "http" are ignored, so a bare URL shown as a page
            // title does not replace the column name from getTitleText.
            if (!StringUtils.isBlank(title) && !title.contains("http")) {
                setTitle(title);
            }

        }

        private ProgressChromeClient() {
            super(HomeInviteCodeWebViewActivity.this);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {
        super.initViews();
        startTime = System.currentTimeMillis()/1000;
        readApp.isOpenWebView = true;
        mallPresenter.setStatView(this);
        mallPresenter.loadArticleStatCount(String.valueOf(newsId));
        // Forces themeGray to 2 when color mode has no color, so the branches below and
        // ProgressChromeClient never call Color.parseColor on an empty string and fall back to
        // R.color.theme_color.
        if(themeData.themeGray ==0&& StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray =2;
        }

        // themeColorValue holds the resolved color: gray resource for 1, the parsed themeColor for
        // 0, and the theme_color resource otherwise. All tints below use it.
        if(themeData.themeGray ==1){
            themeColorValue =  getResources().getColor(R.color.one_key_grey);
        }else{
            themeColorValue = themeData.themeGray ==0?Color.parseColor(themeData.themeColor):getResources().getColor(R.color.theme_color);// 主题颜色
        }
        if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white)){
            TypefaceTextView tvHomeTitle = (TypefaceTextView) findViewById(R.id.tv_home_title);
            tvHomeTitle.setTextColor(themeColorValue);
        }
        // When the icon resource equals theme_color, icons follow the runtime theme color;
        // otherwise the resource color is used. Gray mode then overrides this with white.
        iconColor = getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)?themeColorValue:getResources().getColor(R.color.toolbar_icon_bg);
        iconColor = getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)?themeColorValue:getResources().getColor(R.color.toolbar_icon_bg);
        if(themeData.themeGray ==1){
            iconColor = getResources().getColor(R.color.white);
        }
        // The leading character of themeColor is dropped, so "#1A2B3C" is sent as "1A2B3C". For
        // example, with themeGray 0, "page?id=5" becomes
        // "page?id=5&themeColor=1A2B3C&themeGray=0". An empty color sends "themeColor=" with no
        // value.
        if (loadUrl.contains("?")) {
            loadUrl += "&themeColor=" + (StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length()))+"&themeGray="+themeData.themeGray;
        } else {
            loadUrl += "?themeColor=" + (StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length()))+"&themeGray="+themeData.themeGray;
        }
        // currentUrl starts as the full themed URL. In isAskPlus mode, onPageFinished later
        // replaces it, and a successful comment reloads it.
        currentUrl = loadUrl;
        Logger.debug("HomeInviteCodeWebViewActivity ", "" + originalUrl);
        Logger.debug("HomeInviteCodeWebViewActivity ", "m_url:" + loadUrl);

        if (DeviceUtils.isStatusBarTintSupported()) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 需要设置这个 flag 才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }

        setStatusBarThemeColor();

        // Picks which bar is visible: the invite-code layout uses the top toolbar, and all other
        // pages use the bottom bar.
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        // Comments closed hides both views. Otherwise the button is shown, and the count is shown
        // only when the isShowDiscussCount string resource is "1".
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden count takes no space.
            if("1".equals(getResources().getString(R.string.isShowDiscussCount))){
                commentNumTV.setVisibility(View.VISIBLE);
            }else{
                commentNumTV.setVisibility(View.GONE);
            }

        }

        // The right-hand close icon is always shown and tinted with iconColor. Tapping it leaves
        // the screen even if the page has history.
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close),ColorStateList.valueOf(iconColor)));
        if (isAsk == 1) {
           if(llDetailBottom!=null){
               llDetailBottom.setVisibility(View.VISIBLE);
           }
            if(layoutAskPlusDetailBottom!=null){
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }else if(isAskPlus == 1){
            // In isAskPlus mode, the isAskPlus bar replaces the article bar, and the page starts
            // with the share icon instead of the comment input.
            if(llDetailBottom!=null){
                llDetailBottom.setVisibility(View.GONE);
            }
            if(layoutAskPlusDetailBottom!=null){
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if(editAskPlusDetailComment!=null){
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }
            // The comment presenter and the soft-input helper are created only in this branch.
            // submitComment depends on both, and its button exists only in the isAskPlus bar.
            commitCommentPresenterIml = new CommentActionPresenter(this, this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            inputHelper = SoftInputManager.attach(editAskPlusDetailComment);
        }else {
            if(llDetailBottom!=null){
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if(layoutAskPlusDetailBottom!=null){
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }
        // Registered before the page loads, so sticky login or invite events posted earlier are
        // delivered as soon as registration happens. onDestroy unregisters.
        EventBus.getDefault().register(this);


        // Handles page lifecycle and link routing. Each override here replaces the
        // WebViewCustomClient behavior, except shouldOverrideUrlLoading, which calls super first.
        webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this) {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Logger.debug("onPageFinished11111111111", url);
                       // isAskPlus pages switch the bottom bar by history. A page reached by
                       // navigation shows the comment input and send icon, and the entry page
                       // shows share.
                       if(isAskPlus == 1){
                            // A qid is read only from askPlusColumnInfo pages. Everything after
                            // "qid=" must be a plain integer, so "…askPlusColumnInfo?qid=37" gives
                            // 37, while "qid=37&x=1" fails to parse and falls back to 0.
                            if(webView.canGoBack()){// 可以返回 时执行
                                editAskPlusDetailComment.setVisibility(View.VISIBLE);
                                imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                                imgAskPlusDetailShare.setVisibility(View.GONE);
                                // An empty URL or another page resets the qid to 0, and
                                // submitComment then refuses to post.
                                if(StringUtils.isEmpty(url)||!url.contains("askPlusColumnInfo?")){
                                    askPlusQid = 0;
                                }else {
                                    // If "qid=" is missing, indexOf gives -1, so the substring
                                    // starts at index 3 and parsing will normally fail, giving 0.
                                    String substring = url.substring(url.indexOf("qid=")+4, url.length());
                                    if(!StringUtils.isEmpty(substring)) {
                                        try {
                                            askPlusQid = Integer.valueOf(substring);
                                        }catch (Exception e){
                                            askPlusQid = 0;
                                        }
                                    }

                                }

                            }else {
                                // Back at the entry page there is no question to comment on, so
                                // the qid is cleared and the input is hidden.
                                askPlusQid = 0;
                                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                                imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                                imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                            }

                            // Remembers the last finished URL, so a successful comment reloads
                            // this page rather than the entry page.
                            currentUrl = url;

                            Logger.error(activityName, activityName + "-qid:" + askPlusQid);

                        }
                        // pageLoaded becomes true only if no error was recorded since the last
                        // retry. Once true, it stays true until the error layout is tapped.
                        if (!pageLoaded && !loadFailed) {
                            pageLoaded = true;
                        }

                        // Calls the boolean showError, not the String overload from the view
                        // interface.
                        if (pageLoaded) {
                            showError(false);
                        } else {
                            showError(true);

                        }


                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Shows and tints the progress bar as soon as a navigation starts.
                        // Non-gray modes use themeColorValue, which is already resolved, so no
                        // color parsing happens here.
                        if(themeData.themeGray ==1){
                            contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                        }else{
                            contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColorValue));
                        }

                        contentInitProgressbar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest,
                            WebResourceError webResourceError) {
                        Logger.error(activityName, activityName + "-onReceivedError-");


                        // Shows the error layout right away and marks the load as failed, so the
                        // following onPageFinished keeps the error visible unless an earlier load
                        // already set pageLoaded.
                        showError(true);
                        loadFailed = true;
                    }

                    // The branches are tested in order by substring, so a URL that contains
                    // several keywords goes to the first match. Every branch returns true, so the
                    // WebView never follows a link on its own.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        super.shouldOverrideUrlLoading(view, url);
                        Logger.debug("shouldOverrideUrlLoading11111111111", url);
                        int isClick=isAskPlus;
                        // Share link from the page. It carries type, code and imgUrl query
                        // parameters. The code is stored on the account and saved through
                        // updateAccountInfo before any sharing.
                        if (url.contains("userShare")) {
                            HashMap<String, String> parMap = StringUtils.parseUrlParams(url);
                            String inviteType = MapUtils.getString(parMap, "type");
                            String inviteCode = MapUtils.getString(parMap, "code");
                            String inviteImgUrl = MapUtils.getString(parMap, "imgUrl");

                            // With no account, the code is not saved, but the share below still
                            // runs.
                            Account account = getAccountInfo();
                            if (account != null) {
                                account.inviteCode = inviteCode;
                                String accountStr = new Gson().toJson(account);
                                updateAccountInfo(accountStr);
                            }

                            Logger.debug("contains-inviteImgUrl", inviteImgUrl);
                            Logger.debug("contains", url + inviteType);

                            // An empty type or the text "null" skips sharing entirely, but the
                            // link is still consumed.
                            if(inviteType!=null&&!("".equals(inviteType))&&!(inviteType.equalsIgnoreCase("null"))){
                                String inviteTitle = String.format(ReaderApplication.getInstace().getResources()
                                        .getString(R.string.share_code_desc),getResources().getString(R.string.app_name),inviteCode);
                                String inviteDesc = inviteTitle;
                                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                                String inviteCodeUrl = ServerConfig.getInstance().getBaseUrl() + "/invitecode_share?code="
                                        + inviteCode + "&sid=" + sid + "&sc=" + getResources()
                                        .getString(R.string.post_sid)+"&app=1";
                                // The page's share type: 1 WeChat, 2 Moments, 3 QQ, 4 QZone, 5 Weibo (as
                                // StatisticsReporter.trackShare reads it); another type shares nowhere.
                                String[] platforms = {null, Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
                                // Must be numeric, or parseInt throws. For example, type 2 selects
                                // platforms[2]; type 0 or any value of 6 or more yields null,
                                // because index 0 holds null and the range check rejects the rest.
                                int type = Integer.parseInt(inviteType);
                                // Shares the formatted invite text, the page-supplied image and an
                                // invitecode_share link built from the server base URL, with the
                                // code and post_sid attached.
                                ShareHelper
                                        .getInstance(HomeInviteCodeWebViewActivity.this)
                                        .shareToPlatform("",
                                                inviteDesc,
                                                "",
                                                inviteImgUrl,
                                                inviteCodeUrl,
                                                ShareSDK.getPlatform(type > 0 && type < platforms.length ? platforms[type] : null));
                            }


                            return true;
                        } else if ((url.contains("checkUserLogin")) || url.contains("checkuserlogin")) {
                            // Without a login or a stored account, opens the login screen. It
                            // passes the inviteCode received from the Bundle when one was given,
                            // plus isdetail=true. Otherwise it pushes the account into the page at
                            // once.
                            if (!readApp.isLogins || getAccountInfo()==null) {

                                Intent it = new Intent();
                                it.setClass(HomeInviteCodeWebViewActivity.this, NewLoginActivity.class);

                                Bundle bundle = new Bundle();
                                if (inviteUserCode != null && !inviteUserCode.equals("")) {
                                    bundle.putString("inviteCode", inviteUserCode);
                                }
                                bundle.putBoolean("isdetail", true);
                                it.putExtras(bundle);

                                startActivity(it);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        HomeInviteCodeWebViewActivity.this.context.getResources().getString(R.string.please_login));
                            } else {
                                loadAccountToWeb();
                            }


                            return true;
                        } else if (url.contains("webjifen")) {
                            // The webjifen link always opens CreditActivity with no extras.
                            Intent intent = new Intent();
                            intent.setClass(HomeInviteCodeWebViewActivity.this, CreditActivity.class);
                            startActivity(intent);
                            return true;
                        } else if (url.contains("jifenrule")) {
                            // Opens the rule page in HomeServiceWebViewActivity, with a title from
                            // R.string.home_jifen_rule_tips and a ruleDefine URL built from the
                            // server base URL and post_sid.
                            Intent it = new Intent();
                            Bundle bundle = new Bundle();
                            String ruleUrl = ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication
                                    .getInstace().getResources()
                                    .getString(R.string.post_sid);

                            bundle.putString("url", ruleUrl);
                            bundle.putString("columnName",
                                    HomeInviteCodeWebViewActivity.this.getString(R.string.home_jifen_rule_tips));

                            it.putExtras(bundle);
                            it.setClass(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                            startActivity(it);
                            return true;
                        } else if (url.contains("sendCode")) {


                            // sendCode stores a non-empty code on the saved account, the same way
                            // the share branch does, but shares nothing.
                            HashMap<String, String> parMap = StringUtils.parseUrlParams(url);
                            String inviteCode = MapUtils.getString(parMap, "code");

                            if (inviteCode != null && inviteCode.length() > 0) {

                                Account account = getAccountInfo();
                                if (account != null) {
                                    account.inviteCode = inviteCode;
                                    String accountStr = new Gson().toJson(account);
                                    updateAccountInfo(accountStr);
                                }
                            }


                            return true;


                        } else if (url.contains("activateInvite")) {

                            // activateInvite asks UserInfoManager to reload the profile for the
                            // current uid. With no account, the link is swallowed and nothing
                            // happens.
                            Account account = getAccountInfo();
                            if (account != null) {
                                UserInfoManager.getInstance().loadUserInfo(account.getUid() + "");

                            }

                            return true;

                        } else {
                            // Any other link is loaded in place, with referer headers built from
                            // the page being left, so navigation stays in this WebView and adds to
                            // its back history.
                            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                            return true;
                        }
                    }
                }
        );
        // The chrome client drives the progress bar and the title.
        webView.setWebChromeClient(new ProgressChromeClient());

        // The WebView is created by the base activity and attached here. onDestroy passes the same
        // container and view to onDestroyWebViewX5 for teardown.
        flHomeWebviewActivity.addView(webView);




        ImageView title_imagebtn_back = (ImageView) findViewById(R.id.title_imagebtn_back);
        title_imagebtn_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(iconColor)));
        // This second setImageDrawable replaces the first. When the toolbar background and icon
        // resources are equal, the theme color is used; otherwise iconColor.
        title_imagebtn_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(
                getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.toolbar_icon_bg)?themeColorValue:iconColor)));
        // The toolbar back arrow first steps back through page history, and only then leaves the
        // screen.
        title_imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (fromGetui) {
                        fromGetuiFinish();
                        return;
                    }

                    finish();
                }
            }
        });

        commentNumTV.setTextColor(themeColorValue);
        praiseNumTV.setTextColor(themeColorValue);
        Bitmap icon_detail_comment_see = BitmapUtils.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)
        );
        Bitmap icon_detail_comment_see_tint = BitmapUtils.tintBitmap(icon_detail_comment_see,themeColorValue);
        BitmapDrawable icon_detail_comment_see_drawable = new BitmapDrawable(icon_detail_comment_see_tint);
        // Each state drawable gets the untinted icon as its first argument and the theme-tinted
        // copy for the other three states.
        commontBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                icon_detail_comment_see_drawable,
                icon_detail_comment_see_drawable,
                icon_detail_comment_see_drawable
        ));

        Bitmap icon_detail_bottom_share_see = BitmapUtils.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)
        );
        Bitmap icon_detail_bottom_share_see_tint = BitmapUtils.tintBitmap(icon_detail_bottom_share_see,themeColorValue);

        BitmapDrawable icon_detail_bottom_share_see_drawable = new BitmapDrawable(icon_detail_bottom_share_see_tint);
        shareBtn.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                icon_detail_bottom_share_see_drawable,
                icon_detail_bottom_share_see_drawable,
                icon_detail_bottom_share_see_drawable
        ));
    }

    @Override
    protected void initData() {
        // A Bundle comment count above 0 is shown until the stat response overwrites it. A count
        // of 0 leaves the view's existing text.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
        // Also used by the error layout to retry. It always reloads loadUrl, not the page the user
        // was last on.
        webView.loadUrl(loadUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }


    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.article_error_icon)
    ImageView errorIv;

    @OnClick({R.id.lldetail_back,
              R.id.layout_error,
            R.id.img_btn_detail_collect,R.id.img_btn_detail_collect_cancle,
            R.id.img_btn_detail_share,
            R.id.img_btn_comment_publish,R.id.img_btn_commont_viewer,
            R.id.img_detail_praise,R.id.img_detail_praise_cancle,
            R.id.img_right_submit,
            R.id.img_askplus_detail_back,
            R.id.img_askplus_detail_share,
            R.id.img_askplus_detail_commit_comment
    })
    public void onClick(View view) {
        // Most cases return early when ClickGuard reports a fast click. The close icon and the
        // isAskPlus send icon are not throttled.
        switch (view.getId()) {
            case R.id.lldetail_back:
                // The article bar's back button behaves like the toolbar arrow: it goes back in
                // page history first, then closes.
                if(ClickGuard.isFastClick()){
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (!webView.canGoBack()) {
                        if (fromGetui) {
                            fromGetuiFinish();
                            return;
                        }

                        finish();
                    }
                }
                break;
            case R.id.img_btn_detail_collect:
                if(ClickGuard.isFastClick()){
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if(ClickGuard.isFastClick()){
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share://分享
                if(ClickGuard.isFastClick()){
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_comment_publish://写评论
                if(ClickGuard.isFastClick()){
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer://跳到评论列表
                if(ClickGuard.isFastClick()){
                    return;
                }
                gotoCommentActivity(false);
                break;

            case R.id.img_detail_praise:
                if(ClickGuard.isFastClick()){
                    return;
                }
                // A praise already recorded locally is ignored without a toast. Only the cancel
                // icon produces the "already praised" message.
                if(!isPraised){
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if(ClickGuard.isFastClick()){
                    return;
                }
                priseOperator(false);
                break;
            // Leaves regardless of page history.
            case R.id.img_right_submit:
                if (fromGetui) {
                    fromGetuiFinish();
                    return;
                }
                finish();
                break;

            case R.id.layout_error:
                if(ClickGuard.isFastClick()){
                    return;
                }
                // Both flags are cleared before the reload so onPageFinished can mark the new load
                // as successful. The error layout is hidden right away, before any result arrives.
                loadFailed = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
            case R.id.img_askplus_detail_back:
                if(ClickGuard.isFastClick()){
                    return;
                }
                if(fromGetui) {
                    fromGetuiFinish();
                    return;
                }
                finish();
                break;
            case R.id.img_askplus_detail_share://分享
                if(ClickGuard.isFastClick()){
                    return;
                }
                shareShowAskPlus();
                break;
            case R.id.img_askplus_detail_commit_comment://提交评论
                // Sends the typed text as a comment on the current question. There is no
                // fast-click guard here.
                submitComment();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;

    private SoftInputManager inputHelper ;
    @BindView(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    @BindView(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @BindView(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    public CommentActionPresenter commitCommentPresenterIml;
    private String currentUrl = null;

    /**
     * Requires isAskPlus mode, because inputHelper and commitCommentPresenterIml are created only
     * there. An empty text or a qid of 0 stops with a toast and sends nothing.
     */
    private void submitComment() {
        String currentCommentStr = editAskPlusDetailComment.getText().toString().trim();
        if (StringUtils.isEmpty(currentCommentStr)) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.no_comment));
            return;
        }
        // askPlusQid is above 0 only after onPageFinished parsed a qid from an askPlusColumnInfo
        // page.
        if (askPlusQid > 0) {
            String contentStr = currentCommentStr;
            String userID;
            String userName;
            if (getAccountInfo() != null) {
                userID = getAccountInfo().getUid() + "";
                userName = ReaderApplication.getInstace().originName;
            } else {
                userName = getString(R.string.base_mobile_user);
                userID = "-1";
            }

            // Logged-out users post as uid "-1" with the base_mobile_user name. Logged-in users
            // use ReaderApplication.originName.
            inputHelper.hideSoftInput();

            // The question id is sent as rootID with sourceType 4. articleType must be a numeric
            // string, or Integer.valueOf throws before the request.
            HashMap params = getCommintCommentMap(askPlusQid,
                    newsTitle,
                    contentStr,
                    4,
                    Integer.valueOf(articleType),
                    userID,
                    userName);

            commitCommentPresenterIml.submitComment(params);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.askplus_error));
            return;
        }

    }

    /**
     * On success, picks the no-audit message when commentFlag is 1, reloads the current page so
     * the new comment appears, and clears the input. A failure does nothing here.
     */
    @Override
    public void isCommitCommentSucess(String contentStr, boolean flag, int commentFlag) {
        if (flag) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    (commentFlag != -1 && commentFlag == 1) ? getResources()
                            .getString(R.string.commit_success_noAudit) : getResources()
                            .getString(R.string.commit_success));
            // Reloads currentUrl, the last page finished in isAskPlus mode.
            webView.loadUrl(currentUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
            editAskPlusDetailComment.setText("");

        }
    }

    /**
     * Builds the string map for CommentActionPresenter. All numbers are turned into strings. The
     * content goes in unencoded, while the topic is percent-encoded.
     */
    public HashMap getCommintCommentMap(int rootID, String topic, String content, int sourceType, int articleType,
            String userID, String userName) {
        HashMap<String, String> commentParamsMap = new HashMap<String, String>();
        commentParamsMap.put("sid", getResources().getString(R.string.post_sid));
        commentParamsMap.put("rootID", rootID + "");
        commentParamsMap.put("sourceType", sourceType + "");
        commentParamsMap.put("articleType", articleType + "");
        // Uses the one-argument URLEncoder with the platform default charset, then rewrites the
        // result. "+" becomes "%20", and "~ ! ( ) '" are decoded back. For example, "a b(c)"
        // encodes to "a+b%28c%29" and ends as "a%20b(c)". The topic must be non-null.
        commentParamsMap.put("topic",
                URLEncoder.encode(topic).replaceAll("\\+", "%20")
                        .replaceAll("\\*", "%2A")
                        .replaceAll("%7E", "~")
                        .replaceAll("%21", "!")
                        .replaceAll("%28", "(")
                        .replaceAll("%29", ")")
                        .replaceAll("%2A", "*")
                        .replaceAll("%27", "'")
        );
        commentParamsMap.put("content",
                content);
        commentParamsMap.put("userID", userID);
        commentParamsMap.put("userName", userName);
        return commentParamsMap;
    }

    /**
     * Clears the app-wide open-web flag. When the isOpenForce resource is true, uploads a
     * news_page_view record before the WebView is torn down.
     */
    @Override
    protected void onDestroy() {
        readApp.isOpenWebView = false;
        if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            if(analyticsPresenter == null){
                analyticsPresenter = new ClientInfoPresenter();
            }
            // Both times are whole seconds. For example, startTime 1000 and endTime 1075 give a
            // news_view_duration of 75.
            long endTime = System.currentTimeMillis()/1000;
            analyticsPresenter.upload("news_page_view",
                    "{\"news_id\":\""+newsId+"\"," +
                            "\"news_view_start\":\""+startTime+"\","+
                            "\"news_view_duration_end\":\""+endTime+"\","+
                            "\"news_view_duration\":\""+(endTime-startTime)+"\"}");
        }
        // The WebView is detached and destroyed before super.onDestroy runs.
        onDestroyWebViewX5(flHomeWebviewActivity,webView);
        super.onDestroy();
        // Runs after super.onDestroy, as do the EventBus unregister and the request cancel below.
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);
        if (mallPresenter != null) {
            mallPresenter.cancelRequest();
        }
    }

    /**
     * The back key first consumes page history. With no history it calls fromGetuiFinish or
     * finish. After finish it returns false, so the event is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Reached only when the page cannot go back, because the first branch returned already.
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    /**
     * Opens one of three screens. When the user is logged out and not-logged-in commenting is
     * disabled, the login screen opens. When the account needs a phone bound first, the binding
     * screen opens. Otherwise the comment screen opens, in input mode when isInput is true and in
     * list mode when it is false.
     */
    public void gotoCommentActivity(boolean isInput) {
        Intent it = new Intent();
        // A logged-out user reaches the comment screen when the isOpenNotLoggedInCommitComment
        // resource is true, because getAccountInfo is then null and the binding branch is skipped.
        if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    context.getResources().getString(R.string.please_login));
            it.setClass(context, NewLoginActivity.class);

        } else if(getAccountInfo() !=null  && getAccountInfo().getuType()>0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
            // Binding is required only when uType is above 0, no mobile is stored and the
            // isMustBingPhone string is "1".
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            it.putExtras(bundle);
            it.setClass(context, NewRegisterActivity2.class);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.please_bing_phone_msg));
        }else {
            // The comment screen gets the news id, the title and sourceType 0.
            it.setClass(context, CommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", isInput);
            bundle.putInt("newsid", newsId);
            bundle.putString("topic", newsTitle);
            bundle.putInt("sourceType", 0);
            // A non-numeric or null articleType leaves the articleType key out instead of failing.
            try {
                bundle.putInt("articleType", Integer.parseInt(articleType));
            } catch (Exception e) {

            }
            it.putExtras(bundle);
        }
        startActivity(it);
    }

    /**
     * A DataLoadEvent with syncAccount set pushes the account into the page. Any other
     * DataLoadEvent runs the same phone-binding check as gotoCommentActivity, and opens the
     * binding screen directly.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(DataLoadEvent event) {
        // syncAccount is checked first, so a sync event never triggers the binding screen.
        if (event != null && event.syncAccount) {
            loadAccountToWeb();
        } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                && StringUtils.isEmpty(getAccountInfo().getMobile())
                && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Intent it = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            it.putExtras(bundle);
            it.setClass(context, NewRegisterActivity2.class);
            startActivity(it);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.please_bing_phone_msg));
        }
    }

    /**
     * Opens CreditActivity with the given URL. A null or empty URL is ignored.
     */
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    public void getMalllUrlInfo() {
    }

    /**
     * Hands the logged-in account to the page through two JavaScript calls, run in order. It
     * requires an account; the caller must have checked getAccountInfo. It also sets userID from
     * uid on the cached account object.
     */
    private void loadAccountToWeb() {
        final Account account = getAccountInfo();
        account.userID = account.getUid() + "";
        Logger.debug("loadHtmlActiveAlertDialog","loadHtmlActiveAlertDialog : "+account);
        Logger.debug("newsdetail loadHtmlActiveAlertDialog:", account.toString());

         final int uid = account.getUid();
        // Evaluated now against the URL being shown, not inside the runnable, so a later
        // navigation does not change the decision.
        final boolean ownPage = UrlUtils.isOwnPage(webView.getUrl(), originalUrl);
        inviteCode = account.inviteCode;
        // A null code or the text "null" is sent as an empty string, so the page receives ''
        // rather than the word null.
        if(inviteCode==null||"null".equalsIgnoreCase(inviteCode)){
            inviteCode ="";
        }

        // Always runs. userCodeFromClient receives the uid and invite code as quoted strings.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug("newsdetail runOnUiThread:", inviteCode+" : "+uid);
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + inviteCode +"')",WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        });
        // Only the page matching originalUrl, as judged by UrlUtils.isOwnPage, receives the fuller
        // user info. Other pages get only the uid and code.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug("newsdetail runOnUiThread:", inviteCode+" : "+uid);
                if (!ownPage) {
                    return;
                }
                // The user info JSON is quoted with JSONObject.quote, so quotes and backslashes
                // inside it do not break the javascript: call.
                String userPtwd = Account.getAesToMd5Pwd(context);
                String json = Account.getPostUserInfo(account,userPtwd);
                webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(json) + ")",WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        });
    }

    /**
     * Like loadAccountToWeb, but first tells the page whether invite activation succeeded. It also
     * needs a non-null account.
     */
    private void onInviteActivated(final boolean selected, final String com){
        final Account account = getAccountInfo();
        account.userID = account.getUid() + "";
        Logger.debug("loadHtmlActiveAlertDialog","loadHtmlActiveAlertDialog : "+account);
        Logger.debug("newsdetail loadHtmlActiveAlertDialog:", account.toString());

        final int uid = account.getUid();
        final boolean ownPage = UrlUtils.isOwnPage(webView.getUrl(), originalUrl);
        inviteCode = account.inviteCode;
        if(inviteCode==null||"null".equalsIgnoreCase(inviteCode)){
            inviteCode ="";
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 监听邀请码响应
                Logger.debug("newsdetail loadHtmlRegistActiveAlertDialog", selected+"");
                // On success, the page's inviteSuccess gets a quoted success message and the text
                // from the event. On failure it is called with no arguments.
                if (selected) { // 判断邀请码输入是否成功
                    webView.loadUrl("javascript: inviteSuccess('\"邀请码激活成功 \"','"+com+"')",WebViewHelper.buildRefererHeaders(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: inviteSuccess()",WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug("newsdetail runOnUiThread:", inviteCode+" : "+uid);
                webView.loadUrl("javascript: userCodeFromClient('" + uid + "','" + inviteCode +"')",WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debug("newsdetail runOnUiThread:", inviteCode+" : "+uid);
                if (!ownPage) {
                    return;
                }
                String userPtwd = Account.getAesToMd5Pwd(context);
                String json = Account.getPostUserInfo(account,userPtwd);
                webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(json) + ")",WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        });
    }

    /**
     * Sticky events are removed once handled, so re-registering later does not deliver the same
     * login again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent event) {
        loadAccountToWeb();
        // Removal happens after the push, so the event is still in place while loadAccountToWeb
        // runs.
        EventBus.getDefault().removeStickyEvent(event);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.EnabledEvent event) {
        loadAccountToWeb();
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * An overload of RedirectEvent, told apart by its parameter type. EventBus calls this one for
     * a ChoiceEvent, and its flag and text go to onInviteActivated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.ChoiceEvent event) {
        onInviteActivated(event.flag, event.text);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * A right swipe closes the screen the same way the close icon does. A left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }
    @Override
    public void leftMoveEvent() {
    }

    /**
     * true shows the praised icon, and false shows the praise button. Each call decodes and tints
     * the pressed icon again with themeColorValue, so it must run after initViews has resolved
     * that color.
     */
    public void showPriseBtn(boolean isPrise) {
        praiseBtn.setVisibility(!isPrise ? View.VISIBLE : View.GONE);
        praiseCancleBtn.setVisibility(!isPrise ? View.GONE : View.VISIBLE);
        // themeColorValue is 0 until initViews resolves it, so a call that arrives earlier tints
        // with 0.
        Bitmap icon_detail_bottom_dianzan = BitmapUtils.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)
        );
        Bitmap icon_detail_bottom_dianzan_tint = BitmapUtils.tintBitmap(icon_detail_bottom_dianzan,themeColorValue);


        BitmapDrawable drawable = new BitmapDrawable(icon_detail_bottom_dianzan_tint);
        praiseCancleBtn.setBackgroundDrawable(drawable);
    }

    /**
     * Same pattern as showPriseBtn for the collect pair, tinting the pressed collect icon.
     */
    public void showCollectBtn(boolean isCollect) {
        collectBtn.setVisibility(!isCollect ? View.VISIBLE : View.GONE);
        collectCancleBtn.setVisibility(!isCollect ? View.GONE : View.VISIBLE);
        Bitmap icon_detail_bottom_collect = BitmapUtils.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)
        );
        Bitmap icon_detail_bottom_collect_tint = BitmapUtils.tintBitmap(icon_detail_bottom_collect,themeColorValue);

        BitmapDrawable drawable = new BitmapDrawable(icon_detail_bottom_collect_tint);
        collectCancleBtn.setBackgroundDrawable(drawable);
    }

    public String columnFullName;
    public String inviteUserCode;

    /**
     * Shares the link_detail URL built from the server base URL, not the page actually shown.
     * Share type "4" is set and the poster option is hidden.
     */
    public void shareShow() {

        Logger.debug("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String host = ServerConfig.getInstance().getBaseUrl();
        String sid = getResources().getString(R.string.post_sid);
        String url = host + "/link_detail?newsid=" + newsId + "_" + sid;
        String string = newsTitle;
        // A missing title or the text "null" is replaced by the WebView's current title, and the
        // replacement is stored in newsTitle for later shares.
        if (string == null || "".equals(string) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }

        // A title that is still empty cancels the share without any message.
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(url)) return;
        // The image is sharePicUrl when set, otherwise leftImageUrl.
        NewShareAlertDialog dialog = new NewShareAlertDialog(context, columnFullName, this, newsTitle,
                newsAbstract, "0", "-1", newsId + "", newsId + "",
                StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, null, url, null);
        // The value "4" is passed as is to the dialog.
        dialog.setTargetType("4");
        dialog.setShowPoster(false);//不显示生成海报
        dialog.show();
    }

    /**
     * Same dialog as shareShow, built on the askPlusColumn URL. It does not fall back to the page
     * title, so an empty newsTitle silently cancels it.
     */
    public void shareShowAskPlus() {
        Logger.debug("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String host = ServerConfig.getInstance().getBaseUrl();
        String sid = getResources().getString(R.string.post_sid);
        String url = host + "/askPlusColumn?newsid=" + newsId + "_" + sid;

        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(url)) return;
        NewShareAlertDialog dialog = new NewShareAlertDialog(context, columnFullName, this, newsTitle,
                newsAbstract, "0", "-1", newsId + "", newsId + "",
                StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, null, url, null);
        dialog.setTargetType("4");
        dialog.setShowPoster(false);//不显示生成海报
        dialog.show();
    }

    /**
     * 显示加载错误页面
     *
     * @param isShow
     */
    public void showError(boolean isShow) {
        // The error layout and the WebView container are mutually exclusive. In gray mode, the
        // error icon gets a zero-saturation filter. The filter is never removed, but it is applied
        // only in gray mode.
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            // A saturation of 0 turns the icon gray.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }
}
