/*
 * Shows an external-link or advertisement article in a web view inside LinkNewsDetailActivity,
 * with a bottom bar for comments, sharing, collecting and praise. The enclosing Service only logs
 * its starts; the activity starts it in initViews and stops it in onDestroy. initParams builds
 * newsUrl and the closed flags from the launch bundle, initViews styles the bar from them and
 * installs the chrome and page clients, and initData asks NewsDetailPresenter for counts and
 * settings and loads the page. The presenter answers through getArticle and getArticleStatCount,
 * while praise and collect requests go through EventModel callbacks that update the buttons and
 * counters.
 */
package com.tallalia.webview.newsdetail;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.PadUtils;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.ArticleStatDyBean;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.presenter.NewsDetailPresenter;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.wxapi.PayUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * onStartCommand returns START_NOT_STICKY, so the system does not recreate this service after
 * killing it; onBind returns null, so it can only be started, never bound.
 */
public class LinkAndAdvDetailService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Logs the start id and intent for each start request; nothing else is done with them.
        Logger.debug("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Implements ArticleView so NewsDetailPresenter can deliver article settings and counts,
     * OnTouchListener to clear firstLoadUrl on the first touch, and PayCallback2 so payment
     * results can be handed back to the page.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements ArticleView, View.OnTouchListener, PayCallback2 {
        /**
         * Static weak reference, overwritten in each onCreate, so finishLinkAdvActivity can close
         * the latest instance without keeping it alive.
         */
        private static WeakReference<LinkNewsDetailActivity> instanceRef;
        @BindView(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.av_loading)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        @BindView(R.id.iv_detail_error)
        ImageView errorIv;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.collect_parent_layout)
        FrameLayout collect_parent_layout;
        @BindView(R.id.layout_content)
        RelativeLayout layout_content;
        @BindView(R.id.img_close)
        ImageView img_close;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        @BindView(R.id.top_parent_layout)
        LinearLayout top_parent_layout;

        /**
         * Page address built in initParams and loaded by loadData; its host is also the reference
         * that isArticleHost compares against before user data is sent to a page.
         */
        private String newsUrl;
        private String newsAbstract;
        private String newsTitle;
        private String leftImageUrl;
        private String sharePicUrl;
        private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
        /**
         * Whether the current user has praised the article; set from server counts, from the local
         * PriseModel when logged out, and after a praise request.
         */
        private boolean praised = false;
        private int praiseCount = 0;
        private int commentCount = 0;
        /**
         * Kept as text; it starts as "0" and is parsed with Integer.parseInt and Integer.valueOf
         * in initData, loadData and onDestroy, so it must hold digits by the time those run.
         */
        private String newsId = "0";
        /**
         * 1 hides the comment button and count with INVISIBLE, which keeps their space in the bar;
         * any other value leaves them shown.
         */
        private int discussClosed = 0;
        /**
         * shareClosed and thumbsClosed are set from the presenter's article map in getArticle; a
         * value of 1 hides the share or praise item.
         */
        private int shareClosed;
        private int thumbsClosed;
        private NewsDetailPresenter articleLoader;
        private boolean errorShown = false;
        public String articleType;
        /**
         * True until shouldOverrideUrlLoading sees its first URL or the first touch arrives; the
         * first intercepted URL is checked for the mall marker, and a login check sets it back to
         * true.
         */
        private boolean firstLoadUrl = true;
        /**
         * pageLoaded and loadFailed drive the content/error switch: onReceivedError sets
         * loadFailed for three error codes, onPageFinished derives pageLoaded from it, and the
         * error-layout retry clears both.
         */
        private boolean pageLoaded = false;
        private boolean loadFailed = false;
        /**
         * Set when the page asks for a login check and no account exists; onResume then posts user
         * info to the page once and clears it.
         */
        public boolean isLoginReturn = false;
        /**
         * Tint for the bar icons, counters and loading indicator, chosen in initViews from
         * themeGray: 1 gives the grey colour, 0 parses themeColor, anything else uses the
         * theme_color resource.
         */
        public int dialogColor;
        /**
         * The application context is cast to ThemeData to read and update the shared theme colour
         * and grey mode.
         */
        private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
        private int columnId;
        public String columnFullName;
        private boolean fromGetui;

        ClientInfoPresenter clientInfoPresenter;
        /**
         * Seconds since the epoch when initViews ran; onDestroy subtracts it from the end time for
         * the page-view upload.
         */
        long viewStartTime;


        /**
         * Does nothing when no instance has been created yet or the last one has already been
         * collected.
         */
        public static void finishLinkAdvActivity() {
            if (instanceRef != null && instanceRef.get() != null) {
                instanceRef.get().finish();
            }
        }

        /**
         * The theme is set before the layout is inflated so the views pick it up; the status bar
         * is then made translucent, and its height is added as top padding so content is not drawn
         * under it.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
            ScreenUtils.setStatusBarTranslucent(this);
            ScreenUtils.setStatusBarDefault(this);
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                DensityUtils.setTopPadding(vLinkAndAdvDetailContent, statusBarHeight);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            instanceRef = new WeakReference<>(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Paired with the trackPageDuration call in onResume, which passes true; the two
            // bracket each period the page is in the foreground.
            StatisticsReporter.getInstance(readApp).trackPageDuration(false, newsId + "", columnId + "", columnFullName, newsTitle, newsUrl, "");
        }

        @Override
        protected void onResume() {
            super.onResume();
            // After the user returns from a login the page requested, the account is sent to the
            // page once and the flag cleared.
            if (isLoginReturn) {
                postUserInfoToHtml();
                isLoginReturn = false;
            }
            // Resumes the web view together with the activity.
            webView.onResume();
            StatisticsReporter.getInstance(readApp).trackPageDuration(true, newsId + "", columnId + "", columnFullName, newsTitle, newsUrl, "");
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * The parameter means "already collected": true hides the collect button and shows the
         * cancel button. The cancel button's background is rebuilt each call from the pressed icon
         * tinted with dialogColor, so dialogColor must be set first.
         */
        public void showCollectBtn(boolean visible) {
            collectBtn.setVisibility(visible ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(visible ? View.VISIBLE : View.GONE);

            Bitmap bitmaps = BitmapUtils.tint(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable bd = new BitmapDrawable(bitmaps);
            collectCancleBtn.setBackgroundDrawable(bd);
        }

        /**
         * Same pattern as showCollectBtn for praise: true means already praised and shows
         * praiseCancleBtn with the pressed icon tinted in dialogColor.
         */
        public void showPriseBtn(boolean visible) {
            praiseBtn.setVisibility(visible ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(visible ? View.VISIBLE : View.GONE);

            Bitmap bitmaps = BitmapUtils.tint(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable bd = new BitmapDrawable(bitmaps);
            praiseCancleBtn.setBackgroundDrawable(bd);
        }

        @Override
        public void rightMoveEvent() {

        }

        @Override
        public void leftMoveEvent() {

        }

        @Override
        public void showContentLayout(boolean visible) {
            mLayoutNewDetal.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * The throwable is not read; unlike the no-argument showError, this neither hides the web
         * view nor sets errorShown.
         */
        @Override
        public void showError(boolean visible, Throwable throwable) {
            layoutError.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Marks the error state and, when themeGray is 1, greys the error image with a
         * zero-saturation colour matrix; both the web view and its container are hidden so only
         * the error layout shows.
         */
        public void showError() {
            errorShown = true;
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(filter);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        @Override
        public void setLoading(boolean active) {
            // The indicator is re-tinted with dialogColor on every call, so a colour chosen later
            // in initViews still applies.
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(active ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showToast(String message) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
        }

        // 加载进度达到10后切换状态栏颜色
        public void setLoading(int progress) {
            // Called with every progress value from onProgressChanged; for example, progress 5
            // keeps the default status bar and progress 10 or more switches it to white.
            if (progress >= 10) {
                ScreenUtils.setStatusBarColor(this, R.color.white);
            } else {
                ScreenUtils.setStatusBarDefault(this);
            }
        }

        @Override
        public void refreshView(Object object) {

        }

        /**
         * Reads the two flags from the presenter's map; an absent or empty value leaves the field
         * as it was (0 at first), and a present value is cast to int, so it must be an Integer.
         */
        @Override
        public void getArticle(HashMap hashMap) {
            if (hashMap != null) {
                Object shareClosed_obj = hashMap.get("shareClosed");
                Object thumbsClosed_obj = hashMap.get("thumbsClosed");
                if (shareClosed_obj != null && !"".equalsIgnoreCase(shareClosed_obj.toString())) {
                    shareClosed = (int) hashMap.get("shareClosed");//是否关闭分享
                }
                if (thumbsClosed_obj != null && !"".equalsIgnoreCase(thumbsClosed_obj.toString())) {
                    thumbsClosed = (int) hashMap.get("thumbsClosed");//是否关闭点赞
                }

                // colseSum counts hidden items so spacers can fill the bar: one closed item shows
                // blank_view1, two show both blank views, none shows neither.
                int colseSum = 0;
                if (shareClosed == 1) {
                    share_parent_layout.setVisibility(View.GONE);
                    colseSum++;
                }
                if (thumbsClosed == 1) {
                    layout_praise.setVisibility(View.GONE);
                    colseSum++;
                }
                if (colseSum == 1) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (colseSum == 2) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Applies server counts: isPraise and isCollect of 0 mean false, any other value true.
         * Counter and comment visibility change only while discussion is open.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean countBean) {

            if (countBean != null) {
                //先处理是否点赞
                praiseCount = countBean.getCountPraise();
                praised = countBean.getIsPraise() == 0 ? false : true;
                showPriseBtn(countBean.getIsPraise() == 0 ? false : true);
                showCollectBtn(countBean.getIsCollect() == 0 ? false : true);

                // With discussion closed, only praise and collect state from the server is
                // applied; the counters keep their previous text.
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    // The comment count shows only when the isShowDiscussCount resource is "1" and
                    // there is at least one comment.
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && countBean.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                    // An unpraised article that already has praise gets a selector built from the
                    // plain praise icon and a copy tinted with dialogColor.
                    if (!praised && countBean.getCountPraise() > 0) {
                        Bitmap bitmaps = BitmapUtils.tint(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                        BitmapDrawable bd = new BitmapDrawable(bitmaps);
                        praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                                getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), bd, bd, bd));
                    }

                    // For advertisement pages (type "8") the counters keep their text; otherwise
                    // both are formatted from the counts passed as Float, and praiseNumTV is
                    // hidden at zero.
                    if (!"8".equalsIgnoreCase(articleType)) {
                        praiseNumTV.setVisibility(countBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
                        commentNumTV.setText(StringUtils.formatCount(Float.valueOf(countBean.getCountDiscuss())));
                        praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(countBean.getCountPraise())));
                    }
                    // When not logged in, the locally stored collect and praise state overrides
                    // what the server returned.
                    if (!readApp.isLogins) {
                        showCollectBtn(CollectModel.getInstance().isCollected(newsId + ""));
                        praised = PriseModel.getInstance().isPrised(newsId + "");
                        showPriseBtn(praised);
                    }

                }
            }
        }

        /**
         * Reads the launch bundle into fields and builds newsUrl; a null bundle leaves every field
         * at its default and newsUrl null.
         */
        @Override
        protected void initParams(Bundle bundle) {
            ConfigResponse.ThemeBean themeBean = ReaderApplication.getInstace().configresponse.theme;
            // A theme colour from the loaded config replaces the shared theme colour; a null
            // config colour leaves the shared one unchanged.
            if (themeBean.themeColor != null) {
                theme.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }

            if (bundle != null) {
                if (bundle.containsKey("column_id")) {//用于获取文章详情接口传参
                    columnId = bundle.getInt("column_id");
                }
                // Missing int keys read as 0, so absent counts or discussClosed mean zero or open.
                praiseCount = bundle.getInt("countPraise");

                commentCount = bundle.getInt("countComment");
                newsTitle = bundle.getString("news_title");
                newsAbstract = bundle.getString("news_abstract");
                // news_id is read as an int, so newsId becomes its decimal text; a non-empty
                // magic_window_id that is not "null" replaces it.
                newsId = bundle.getInt("news_id") + "";
                leftImageUrl = bundle.getString("leftImageUrl");
                sharePicUrl = bundle.getString("share_pic", "");
                discussClosed = bundle.getInt("discussClosed");
                articleType = bundle.getString("article_type");
                columnFullName = bundle.getString("columnFullName");
                // A missing, empty or "null" article type becomes "4", so the parseInt calls below
                // and in shareShow get a number in that case.
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(4);
                }
                String magicWindowId = bundle.getString("magic_window_id");
                if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                    newsId = magicWindowId;
                }
                newsUrl = bundle.getString("newsLink");
                //广告详情页地址
                if (8 == Integer.parseInt(articleType)) {
                    String serverUrl = "https://h5.newsapp.example/api/";
                    serverUrl = serverUrl.replace("api/", "");
                    newsUrl = serverUrl + "adv_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                } else if (4 == Integer.parseInt(articleType)) {//外链详情页地址
                    HashMap mapComm = CommonParams.getCommonParams();
                    String serverUrl = "https://h5.newsapp.example/api/";
                    serverUrl = serverUrl.replace("api/", "");
                    newsUrl = serverUrl + "link_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid)
                            + "&xky_deviceid=" + mapComm.get("deviceID")
                            + "&uid=" + mapComm.get("uid");
                }
                // Resets the first-URL state, since a fresh page load is about to start.
                firstLoadUrl = true;


                // The theme colour is appended without its first character, using "&" when newsUrl
                // already has a query and "?" otherwise; for example, "#D81E06" with themeGray 0
                // appends themeColor=D81E06&themeGray=0.
                if (newsUrl.contains("?")) {
                    newsUrl = newsUrl + "&themeColor=" + theme.themeColor.substring(1, theme.themeColor.length()) + "&themeGray=" + theme.themeGray;
                } else {
                    newsUrl = newsUrl + "?themeColor=" + theme.themeColor.substring(1, theme.themeColor.length()) + "&themeGray=" + theme.themeGray;
                }
                Logger.info("newsUrl", "" + newsUrl);

                // When true, back presses go through fromGetuiFinish instead of plain finish.
                fromGetui = bundle.getBoolean("isFromGeTui", false);
            }
        }

        @Override
        protected void initViews() {
            super.initViews();
            // Integer division by 1000 keeps whole seconds, matching the end time taken in
            // onDestroy.
            viewStartTime = System.currentTimeMillis() / 1000;
            // Swipe-back is turned off and the companion service started; onDestroy stops it
            // again.
            setSwipeBackEnable(false);
            startService(new Intent(this, LinkAndAdvDetailService.class));

            if (readApp == null) {
                readApp = ReaderApplication.getInstace();
            }
            // Creates an empty config with a theme bean when none was loaded, so the themeColor
            // checks below have an object to read.
            if (readApp.configresponse == null) {
                readApp.configresponse = new ConfigResponse();
                if (readApp.configresponse.theme == null) {
                    readApp.configresponse.theme = new ConfigResponse.ThemeBean();
                }
            }
            if (theme == null) {
                theme = (ThemeData) ReaderApplication.applicationContext;
            }
            // An empty theme colour in config or in the shared theme falls back to the theme_color
            // resource converted to hex text.
            if (StringUtils.isEmpty(readApp.configresponse.theme.themeColor)) {
                readApp.configresponse.theme.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
            }
            if (StringUtils.isEmpty(theme.themeColor)) {
                theme.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
            }

            // INVISIBLE keeps the comment items' space; when discussion is open, the count shows
            // only if the isShowDiscussCount resource is "1".
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // Advertisement pages (type "8") hide praise, comment and collect and show both blank
            // spacers so the remaining items keep their layout.
            if ("8".equalsIgnoreCase(articleType)) {
                //广告详情页不显示点赞、评论和收藏
                layout_praise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
                collect_parent_layout.setVisibility(View.GONE);

                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            } else {
                layout_praise.setVisibility(View.VISIBLE);
            }

            // Registration enables the getData and sticky refreshLoginInfo subscribers; onDestroy
            // unregisters.
            EventBus.getDefault().register(this);

            // On API 21 and above, compatibility mode lets an https page load some http content.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            WebSettings webSettings = webView.getSettings();
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // LOAD_NO_CACHE makes every load go to the network; JavaScript and DOM storage are
            // enabled for the page scripts and for the javascript: calls made by
            // postUserInfoToHtml and payCallback.
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebChromeClient(new BaseWebChromeClient(this) {


                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Forwards page console output to the debug log as level, message, source and
                    // line.
                    Logger.debug("console", "[" + consoleMessage.messageLevel()
                            + "] " + consoleMessage.message() + "("
                            + consoleMessage.sourceId() + ":"
                            + consoleMessage.lineNumber() + ")");
                    return super.onConsoleMessage(consoleMessage);
                }

                // Reverses onShowCustomView: removes the fullscreen child, hides the fullscreen
                // container, shows the normal layout, clears FLAG_FULLSCREEN and restores the
                // status bar. It does nothing unless inFullscreen is set and a custom view exists.
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (inFullscreen) {
                        if (customView == null) {
                            return;
                        }

                        customView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(customView);
                        customView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        top_parent_layout.setVisibility(View.VISIBLE);
                        inFullscreen = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        UrlUtils.setStatusBarVisible(LinkNewsDetailActivity.this, true);
                        ScreenUtils.setStatusBarDefault(LinkNewsDetailActivity.this);
                    }
                }

                // Each update adjusts the status bar through setLoading(int). At 100 the indicator
                // hides, the content layout is shown if it was not, and the close button appears
                // only when the page has history; below 100 the indicator shows.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    setLoading(newProgress);
                    if (newProgress == 100) {
                        setLoading(false);//隐藏进度条
                        if (layout_content.getVisibility() != View.VISIBLE) {
                            layout_content.setVisibility(View.VISIBLE);
                        }
                        if (view.canGoBack()) {
                            img_close.setVisibility(View.VISIBLE);
                        } else {
                            img_close.setVisibility(View.GONE);
                        }
                    } else {
                        setLoading(true);
                    }
                }

                // Only one custom view is shown at a time: if one already exists, the new one is
                // dismissed at once through the callback. Otherwise the view fills the fullscreen
                // container, the normal layout is hidden and inFullscreen is set.
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                    super.onShowCustomView(view, customViewCallback);
                    if (customView != null) {
                        customViewCallback.onCustomViewHidden();
                    } else {

                        if (fullVieoLayout.getVisibility() == View.GONE) {
                            fullVieoLayout.setVisibility(View.VISIBLE);
                        }
                        fullVieoLayout.addView(view);
                        customView = view;
                        top_parent_layout.setVisibility(View.GONE);
                        inFullscreen = true;

                        // On pads, system UI is hidden with FLAG_FULLSCREEN and, on tablets, the
                        // navigation bar is set black after 500 ms if the screen is then in
                        // landscape; other devices use layout-fullscreen with a light status bar.
                        if (PadUtils.isPad(LinkNewsDetailActivity.this)) {
                            ScreenUtils.hideSystemUi(getWindow().getDecorView());
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            if (DeviceUtils.isTablet()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int orientation = getResources().getConfiguration().orientation;
                                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                            com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(LinkNewsDetailActivity.this, Color.BLACK);
                                        }
                                    }
                                }, 500);
                            }
                        } else {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }

                    }
                }
            });
            webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // pageLoaded is true unless an error during this load set loadFailed;
                    // exceptions while switching views are swallowed, and the show-analytics
                    // commit runs in either case.
                    pageLoaded = !loadFailed;

                    try {
                        if (pageLoaded) {
                            layoutBottom.setVisibility(View.VISIBLE);
                            layoutError.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }
                    } catch (Exception e) {

                    }
                    commitDataShowAnalysis(columnFullName, newsId + "");
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showError();
                    // showError always runs, but only codes -2, -6 and -8 set loadFailed, so after
                    // other codes onPageFinished can switch back to the content.
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                        loadFailed = true;
                    }
                    Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                // Records currentUrl, then routes the URL. Every branch returns true except an
                // http URL whose hit type is not 0, 7 or 8, which returns false and lets the web
                // view load it itself. URLs loaded here carry Referer headers built from the
                // current URL.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);
                    Logger.info("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                    currentUrl = url;
                    // Only the first intercepted URL is checked for the mall marker; a match opens
                    // CreditActivity with the URL instead of loading it in this view.
                    if (firstLoadUrl) {
                        firstLoadUrl = false;
                        if (url.toLowerCase().contains("duiba")) {
                            Intent intent = new Intent(LinkNewsDetailActivity.this.context, CreditActivity.class);
                            intent.putExtra("fromLinkAdv", true);
                            intent.putExtra("url", url);
                            LinkNewsDetailActivity.this.context.startActivity(intent);
                            return true;
                        }
                    }

                    if (StringUtils.isEmpty(url)) {
                        return true;
                    }
                    // URLs whose scheme UrlUtils treats as native go to the system as a VIEW
                    // intent in a new task; when no app handles it, the error is ignored.
                    if (!StringUtils.isEmpty(url) && UrlUtils.isNativeScheme(UrlUtils.getScheme(url))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                    } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                        if (!firstLoadUrl) {
                            isLoginReturn = false;
                            // A URL carrying xky_newpage=0 always stays in this view.
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                                return true;
                            }
                            // Link and image-link taps open a new HomeServiceWebViewActivity
                            // titled with newsTitle instead of navigating here; hit type 0 or a
                            // missing hit result loads in place; other types fall through to
                            // return false.
                            WebView.HitTestResult hit = view.getHitTestResult();
                            Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-BaseFragment-hit-" + hit);
                            if (hit != null) {
                                int hitType = hit.getType();
                                Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-BaseFragment-hitType-" + hitType);
                                // 7：超链接，8：带超链接的图片
                                if (hitType == 7 || hitType == 8) {
                                    if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                        Intent intent = new Intent(LinkNewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("url", url);
                                        mBundle.putString("columnName", newsTitle);
                                        intent.putExtras(mBundle);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                    return true;
                                } else if (hitType == 0) {
                                    view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                                    return true;
                                }
                            } else {
                                view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                                return true;
                            }

                            return false;
                        } else {
                            Account account = getAccountInfo();
                            if (account != null) {
                                if (!url.contains("?")) {
                                    url = url + "?";
                                }
                                url = url + "&uid=" + account.getUid();
                            }
                        }
                        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                        if (getAccountInfo() == null) {
                            isLoginReturn = true;

                            Intent intent = new Intent();
                            intent.setClass(LinkNewsDetailActivity.this.context, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), LinkNewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                        } else {
                            // An account with uType above 0 and no mobile number is sent to bind
                            // one when the isMustBingPhone resource is "1".
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                                if (StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    intent.putExtras(bundle);
                                    intent.setClass(LinkNewsDetailActivity.this.context, NewRegisterActivity2.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                }
                            }

                            firstLoadUrl = true;
                            isLoginReturn = true;
                            postUserInfoToHtml();
                        }
                        Logger.info("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                    } else if (url.contains("goappreciate://")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        PayUtils pu = new PayUtils(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.findViewById(R.id.linkandadvdetail_ll), LinkNewsDetailActivity.this);
                        pu.handleResult(url);
                    }
                    return true;
                }
            });
            // The web view is added to its container after both clients are installed.
            mLayoutNewDetal.addView(webView);


            // themeGray 0 with no colour is treated as 2, which falls to the theme_color resource
            // below; for example, themeGray 0 with "#D81E06" parses to that colour and themeGray 1
            // uses one_key_grey.
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }
            if (theme.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                dialogColor = Color.parseColor(theme.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            // The comment and share buttons get selectors built from the plain icon and a copy
            // tinted with dialogColor.
            Bitmap bitmaps = BitmapUtils.tint(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable bd = new BitmapDrawable(bitmaps);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bd, bd, bd));

            bitmaps = BitmapUtils.tint(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            bd = new BitmapDrawable(bitmaps);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd, bd, bd));
        }

        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        /**
         * Shows the loading indicator, fills the praise counter, records the points behaviour and
         * read status, then loads the page and counts.
         */
        @Override
        protected void initData() {
            setLoading(true);

            // For example, praiseCount 4 shows "5" when praised is already true and "4" otherwise.
            praiseNumTV.setText(praised ? (praiseCount + 1) + "" : (praiseCount + ""));
            if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception ex) {
                }
            }
            // markReadStatus parses newsId outside any try block, so newsId must be numeric here.
            markReadStatus(Integer.parseInt(newsId));
            loadData();
            // A zero comment count leaves the counter text as initViews and getArticleStatCount
            // set it.
            if (commentCount > 0) {
                commentNumTV.setText(commentCount + "");
            }
        }

        /**
         * The presenter is created and asked for counts and article settings only on the first
         * call; later calls, such as the error-layout retry, only reload newsUrl.
         */
        public void loadData() {
            if (articleLoader == null) {
                articleLoader = new NewsDetailPresenter();
                articleLoader.setView(this);
                articleLoader.loadStatCount(newsId);
                Integer newsId_int = Integer.valueOf(newsId);
                articleLoader.loadArticle(newsId_int, columnId);
            }
            webView.loadUrl(newsUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }

        /**
         * Chooses the target screen: login when logged out and not-logged-in comments are
         * disabled, phone binding when the account needs a mobile number, otherwise
         * CommentActivity. A newsId or articleType that fails to parse is simply left out of the
         * bundle.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                intent.setClass(context, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                bundle.putBoolean("isRedirectLogin", true);
                intent.putExtras(bundle);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(context, CommentActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isInput", isInput);
                if (newsId != null && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                    try {
                        mBundle.putInt("newsid", Integer.parseInt(newsId));
                    } catch (Exception ex) {
                    }
                }
                mBundle.putString("topic", newsTitle);
                mBundle.putInt("sourceType", 0);
                mBundle.putString("columnFullName", columnFullName);
                try {
                    mBundle.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception ex) {

                }
                intent.putExtras(mBundle);
            }
            // The same new-task flag is set for all three targets before starting.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        /**
         * Runs on the main thread for any DataLoadEvent; the event's contents are not read, only
         * the account's phone-binding need is checked.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(DataLoadEvent event) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                if (StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }
            }
        }


        /**
         * Logged-in users send operation "6" to collect or "7" to cancel, each with its own
         * statistics call; others are sent to login with a toast.
         */
        public void collectOperator(boolean collect) {
            if (ReaderApplication.getInstace().isLogins) {
                if (collect) {
                    submitCollect("6");
                    StatisticsReporter.getInstance(readApp).trackCollect();
                } else {
                    submitCollect("7");
                    StatisticsReporter.getInstance(readApp).trackCancelCollect();
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }
        }

        /**
         * Only true sends a praise request with operation "2"; false just shows a toast saying the
         * article was already praised, so praise cannot be withdrawn here.
         */
        public void priseOperator(boolean prise) {
            if (prise) {
                EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(EventResponse result) {
                        // A failed request still stores the praise locally, shows the success
                        // toast and adds one to the local count; for example, a count of 4 becomes
                        // 5.
                        praised = PriseModel.getInstance().savePrise(context, newsId + "");
                        showPriseBtn(praised);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        praiseCount++;
                        praiseNumTV.setText(praiseCount + "");
                    }

                    @Override
                    public void onSuccess(EventResponse eventResponse) {
                        // A successful response sets the counter from the server's count; an
                        // unsuccessful response, or any exception while reading the count, falls
                        // back to onError(null) and its local handling.
                        if (eventResponse != null && eventResponse.isSuccess()) {
                            praised = PriseModel.getInstance().savePrise(context, newsId + "");
                            showPriseBtn(true);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            try {
                                int countPraise = eventResponse.getCountPraise();
                                praiseNumTV.setText(countPraise + "");
                                if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                }
                                AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId + "");
                                return;
                            } catch (Exception e) {

                            }
                        }
                        onError(null);
                    }
                });
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
            }
        }

        /**
         * Fullscreen video state shared by the chrome client callbacks and onKeyDown; customView
         * is the view currently shown in fullVieoLayout.
         */
        boolean inFullscreen;
        View customView;

        /**
         * Sends the collect operation code for newsId; a transport error shows only the failure
         * toast and leaves the buttons unchanged.
         */
        private void submitCollect(String operationCode) {
            EventModel.getInstance().postEvent(newsId + "", "0", operationCode, "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(EventResponse result) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onSuccess(EventResponse eventResponse) {
                    // For "6", the cancel button shows only if the server reports success; for
                    // "7", it shows again only if cancelling failed.
                    boolean isSucess = eventResponse.isSuccess();
                    if ("6".equalsIgnoreCase(operationCode)) {
                        showCollectBtn(isSucess);
                        AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsId + "");
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isSucess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(operationCode)) {
                        showCollectBtn(!isSucess);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isSucess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                    }
                }
            });
        }

        @OnClick({R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle,
                R.id.img_close,
        })
        public void onClick(View v) {
            // Every id except img_close passes through ClickGuard, so close reacts to every click
            // while the others ignore fast repeats.
            if (v.getId() != R.id.img_close && ClickGuard.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.layout_error:
                    // The error-layout retry clears both load flags before loadData, so the next
                    // onPageFinished judges only the new load.
                    loadFailed = false;
                    pageLoaded = false;
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back:
                    // Back first honours fromGetui, then page history, then finishes.
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.img_btn_comment_publish:
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_detail_collect:
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise:
                    // A praise request is sent and tracked only while the article is not yet
                    // praised.
                    if (!praised) {
                        priseOperator(true);
                        StatisticsReporter.getInstance(readApp).trackPraise();
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_share:
                    shareShow();
                    break;
                case R.id.img_close:
                    finish();
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds a share link from ServerConfig for types "8" and "4" only; for any other type the
         * link stays empty and no dialog opens. A missing title falls back to the page's title,
         * and the share picture prefers sharePicUrl over leftImageUrl.
         */
        public void shareShow() {
            String newsLinkUrl = "";
            if (8 == Integer.parseInt(articleType)) {
                newsLinkUrl = ServerConfig.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_" +
                        getResources().getString(R.string.post_sid);
            } else if (4 == Integer.parseInt(articleType)) {
                newsLinkUrl = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_" +
                        getResources().getString(R.string.post_sid);
            }
            if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
                newsTitle = webView.getTitle();
            }
            if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(newsLinkUrl)) {
                NewShareAlertDialog alertDialog = new NewShareAlertDialog(context, columnFullName, this, newsTitle, newsAbstract, "0", "-1", "" + newsId, "" + newsId, StringUtils.isEmpty(sharePicUrl) ? leftImageUrl : sharePicUrl, null, newsLinkUrl, null);
                alertDialog.setTargetType(articleType);
                alertDialog.setShowPoster(false);
                alertDialog.show();
            }
        }

        @Override
        public void onBackPressed() {
            // super.onBackPressed runs first, then fromGetuiFinish or finish.
            super.onBackPressed();
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        public static int fontSizeZoomRange = 5;

        @Override
        protected void onDestroy() {
            // The web view is torn down before super.onDestroy.
            onDestroyWebViewX5(mLayoutNewDetal, webView);

            super.onDestroy();
            try {
                // Resumes the statistics timer only when a restart is pending for this same news
                // id; a parse failure is printed and ignored.
                if (StatisticsReporter.TrackState.restartPending && StatisticsReporter.TrackState.newsId == Integer.valueOf(newsId).intValue()) {
                    StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                if (clientInfoPresenter == null) {
                    clientInfoPresenter = new ClientInfoPresenter();
                }
                long viewEndTime = System.currentTimeMillis() / 1000;
                // The page-view record holds start, end and duration in whole seconds; for
                // example, start 1000 and end 1045 give news_view_duration 45.
                clientInfoPresenter.upload("news_page_view", "{\"news_id\":\"" + newsId
                        + "\",\"news_view_start\":\"" + viewStartTime
                        + "\",\"news_view_duration_end\":\"" + viewEndTime
                        + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
            }

            // The back-analytics commit, EventBus unregister and service stop run after the
            // upload, on every destroy.
            commitDataBackAnalysis(columnFullName, newsId + "");

            EventBus.getDefault().unregister(this);

            stopService(new Intent(this, LinkAndAdvDetailService.class));
        }


        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back is handled in order: leave fullscreen video and reload the page, then
            // fromGetuiFinish, then page history; anything else gets the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && inFullscreen && customView != null) {//监听返回键，如果当前为全屏模式，先退出全屏
                webView.getWebChromeClient().onHideCustomView();
                webView.reload();
                return true;
            }
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }


        @Override
        public void onNetConnected(NetworkUtils.NetType netType) {

        }

        @Override
        public void onNetDisConnect() {

        }

        @Override
        protected boolean isFullScreen() {
            return false;
        }

        @Override
        protected boolean isFinishAnimEnabled() {
            return true;
        }

        @Override
        protected boolean isEnterAnimEnabled() {
            return true;
        }

        @Override
        protected String getTitleText() {
            return null;
        }

        @Override
        protected int getThemeRes() {
            return R.style.MyAppThemeDetail;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_ad;
        }

        public void getArticleStatDy(ArticleStatDyBean bean) {

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (webView != null &&
                    (motionEvent.getAction() == MotionEvent.ACTION_DOWN)) {
                firstLoadUrl = false;
                Logger.info("onTouch", "isFirstLoadUrl: " + firstLoadUrl);
            }
            return false;
        }

        public void onItemClick(View view) {

        }

        /**
         * Does nothing without an account. Otherwise it sets userID to the uid text and, on the UI
         * thread, clears isLoginReturn and calls the page's postUserInfo function only when the
         * current page host matches newsUrl's host.
         */
        private void postUserInfoToHtml() {
            final Account account = getAccountInfo();
            if (account != null) {
                account.userID = "" + account.getUid();
            }
            if (account != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        if (!isArticleHost(webView.getUrl())) {
                            return;
                        }
                        String pwd = Account.getAesToMd5Pwd(context);//实现先aes后再md5的简单加密
                        Logger.debug("newsdetail runOnUiThread:", "javascript: postUserInfo");
                        // The account data is passed through JSONObject.quote so it arrives as one
                        // JavaScript string literal.
                        webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, pwd)) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    }
                });
            }
        }

        /**
         * Compares hosts ignoring case; an empty URL or newsUrl, or a URL without a host, gives
         * false. For example, a page on newsUrl's host with a different path returns true.
         */
        private boolean isArticleHost(String url) {
            if (StringUtils.isEmpty(url) || StringUtils.isEmpty(newsUrl)) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            String articleHost = Uri.parse(newsUrl).getHost();
            return host != null && articleHost != null && host.equalsIgnoreCase(articleHost);
        }

        /**
         * Sticky, so an event posted before registration arrives on register. It reloads
         * currentUrl, the last intercepted URL rather than event.url, and removes the sticky event
         * so it is handled once.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void refreshLoginInfo(EventMessages.UrlEvent event) {
            Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-0:" + event.url);
            if (webView != null) {
                webView.loadUrl(currentUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                EventBus.getDefault().removeStickyEvent(event);
            }

        }

        /**
         * Last URL seen by shouldOverrideUrlLoading; null until the first interception.
         */
        String currentUrl;

        /**
         * Passes the result string to the page's appreciateResult function; the success flag is
         * not used.
         */
        public void payCallback(boolean success, String s) {
            Logger.info("newsdetail onWxPayResult:", s);
            if (webView != null) {
                webView.loadUrl("javascript: appreciateResult('" + s + "')", WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        }

        /**
         * Splits the text after the first '?' on '&' and each pair on '=', URL-decoding as UTF-8.
         * Repeated keys collect all values in order, and a key without '=' maps to an empty
         * string. For example, "a?x=1&x=2&y" gives x to [1, 2] and y to [""]. No query gives an
         * empty map; any exception is rethrown as AssertionError.
         */
        public static Map<String, List<String>> getQueryParams(String url) {
            try {
                Map<String, List<String>> params = new HashMap<String, List<String>>();
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    String query = urlParts[1];
                    for (String param : query.split("&")) {
                        String[] pair = param.split("=");
                        String key = URLDecoder.decode(pair[0], "UTF-8");
                        String value = "";
                        if (pair.length > 1) {
                            value = URLDecoder.decode(pair[1], "UTF-8");
                        }

                        List<String> values = params.get(key);
                        if (values == null) {
                            values = new ArrayList<String>();
                            params.put(key, values);
                        }
                        values.add(value);
                    }
                }

                return params;
            } catch (Exception ex) {
                throw new AssertionError(ex);
            }
        }
    }
}
