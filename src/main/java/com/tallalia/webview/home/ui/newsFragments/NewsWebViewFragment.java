/*
 * Hosts one column's web page in a WebView inside a view pager or home tab, and can slide a
 * toolbar and bottom tools bar out of view as the user drags. handleArguments fills url and
 * column, initViews attaches the WebView with its two client classes and loads the page, and the
 * visibility, lifecycle and EventBus callbacks all go through setPageSuspended, which blanks media
 * pages when they leave the screen and reloads them when they become current again. The page
 * client handles special link schemes (login check, topic discussion, appreciation payment), and
 * the chrome client reveals the back, close and share controls once loading completes.
 * ReaderApplication's isZoom flag records whether the bars are hidden.
 */
package com.tallalia.webview.home.ui.newsFragments;

import com.tallalia.webview.base.ButterKnifeFragment;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.WebViewFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.topicPlus.ui.TopicPublishActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements PayCallback2 so that it can hand itself to PayUtils when the page opens an
 * appreciation link.
 */
public class NewsWebViewFragment extends WebViewFragment implements PayCallback2 {
    @BindView(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @BindView(R.id.progress_newslist)
    MaterialProgressBar proNewslist;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.img_close)
    ImageView img_close;
    ValueAnimator valueAnimator;
    int toolbarColor;
    /**
     * Raw Y positions in pixels from the WebView touch listener; touchDownY is set on ACTION_DOWN
     * and touchMoveY on each ACTION_MOVE.
     */
    int touchDownY, touchMoveY;
    boolean isHomeScroll = false;
    LinearLayout secondaryLayout, bottomToolsLayout;
    View headerView, extraView, bottomSpacerView;
    Toolbar toolbar;
    private String currentUrl, url;
    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;
    /**
     * Reads the theme settings from the application object, so the application class must also be
     * a ThemeData or this cast throws when the fragment is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Position of this page in the parent NewsViewPagerFragment, compared with getCurrentIndex()
     * to decide whether a media page may play.
     */
    private int fragmentIndex;
    /**
     * Set when the page asks for a login check, and read in onResume so the account info is posted
     * after the user returns from the login screen.
     */
    private boolean needPostUserInfo = false;

    /**
     * Home tab that was current when initViews ran, compared with HomeActivity.currentIndex and
     * event payloads to decide whether this page is on screen.
     */
    private int homeTabIndex;
    /**
     * Only mode 0 enables the sliding toolbar; any other value pads the content below a fixed
     * toolbar instead.
     */
    int headerMode = 0;
    /**
     * Kept between calls so animateBars can cancel a running slide before it starts the next one.
     */
    ObjectAnimator toolbarAnimator = null, bottomAnimator = null;
    private float scrollOffset = 0;
    private float lastTouchY = 0;
    /**
     * Y of the previous move event; the listener compares each new move against it.
     */
    int prevTouchY = 0;

    /**
     * The bar views are stored only when a toolbar is passed. With a null toolbar every one of
     * them stays null, and all the toolbar code paths then do nothing.
     */
    public NewsWebViewFragment(Toolbar tb, LinearLayout bottomToolsLayout, View headerView, LinearLayout secondaryLayout, View extra, int headerMode, View bottomSpacerView) {
        super();
        if (tb != null) {
            this.secondaryLayout = secondaryLayout;
            this.bottomToolsLayout = bottomToolsLayout;
            this.headerView = headerView;
            this.toolbar = tb;
            this.extraView = extra;
            this.headerMode = headerMode;
            this.bottomSpacerView = bottomSpacerView;
        }
    }

    /**
     * 无参构造
     */
    public NewsWebViewFragment() {
    }

    /**
     * 根据参数,控制tools bar显示与隐藏
     */
    private void animateBars(int startVisibility, int currentY, int prevY) {
        //1.判断toolbar滑动方向,决定bottom view层级
        if (toolbar != null) {
            // Grey mode (1) uses the grey resource, mode 0 parses themeColor, and any other value
            // falls back to the theme_color resource.
            if (themeData.themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                toolbarColor = Color.parseColor(themeData.themeColor);
            } else {
                toolbarColor = getResources().getColor(R.color.theme_color);
            }
            String directionLog = "" + currentY + "<==========>" + prevY;
            // The toolbar animator is built, and a running one cancelled, only when the toolbar
            // changes state; otherwise a running one finishes and an old one is not restarted.
            boolean toolbarTurns = (currentY - prevY < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning())
                toolbarAnimator.cancel();
            // The bottom animator is rebuilt on every call, so any one that is still running is
            // cancelled unconditionally.
            if (bottomAnimator != null && bottomAnimator.isRunning())
                bottomAnimator.cancel();
            if (valueAnimator != null && valueAnimator.isRunning())
                valueAnimator.cancel();
            int deltaY = currentY - prevY;
            if (deltaY < 0) {

                if (!ReaderApplication.getInstace().isZoom) {
                    // The animation starts from the toolbar's current translation, so a reversed
                    // swipe continues from wherever the cancelled animation stopped.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    headerView.getLayoutParams();

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The spacer and the light status bar are applied only when the
                            // slide-up finishes, not when it is cancelled part way.
                            bottomSpacerView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // A show animation is built only while the bars are hidden; otherwise
                    // toolbarAnimator keeps its previous object.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomSpacerView.setVisibility(View.GONE);
                            if (DeviceUtils.isStatusBarResetSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }

            }

            // Whenever toolbarTurns is true, one of the branches above has just built a new
            // animator, so a stale one is never started here.
            if (toolbarTurns && toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is written only after the toolbar decision, so toolbarTurns always compares
            // against the state before this gesture. The bottom bar is animated on every call,
            // even if it is already at its target, which then gives a zero-distance animation.
            if (deltaY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(bottomToolsLayout, "translationY", bottomToolsLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(bottomToolsLayout, "translationY", bottomToolsLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }
        }

    }

    /**
     * Matches the extensions anywhere in the url, the query string included. The flag is only ever
     * set to true here and is never cleared.
     */
    private void checkMediaUrl() {
        //包含mp3、avi等流媒体格式的url
        if (url.contains(".avi") || url.contains(".m3u8") || url.contains(".mp4") || url.contains(".mp3") || url.contains(".flv") || url.contains(".wmv") || url.contains(".rtmp")) {
            isMediaUrl = true;
        }
    }

    /**
     * Controls whether this page is blanked and reloaded as it moves on and off screen.
     */
    boolean isMediaUrl = false;

    private void pauseAudioPlayer() {
        //暂停页面中aplayer播放器的音频
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Defines and runs a function that clicks the aplayer pause button. API 19 and later
            // use evaluateJavascript; older versions load the same script as a javascript: URL.
            webView.evaluateJavascript("function pauseAudio(){\n" +
                    "document.querySelector(\".aplayer-pause.aplayer-button\").click();" +
                    "}\n" +
                    "pauseAudio();", null);

        } else {
            StringBuilder stringBuilder = new StringBuilder("javascript:");
            stringBuilder.append("function pauseAudio(){\n" +
                    "document.querySelector(\".aplayer-pause.aplayer-button\").click();" +
                    "}\n" +
                    "pauseAudio();");
            webView.loadUrl(stringBuilder.toString(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    /**
     * The listener is installed only when the resource flag is on, the parent is a
     * NewsViewPagerFragment, and that parent is at its home location; any failed check returns
     * without a listener.
     */
    private void registerScrollListener() {
        //使"一键切换到当前位置"功能生效
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }
        NewsViewPagerFragment newsViewPagerFragment = ((NewsViewPagerFragment) getParentFragment());
        if (!newsViewPagerFragment.isAtHomeLocation) {
            return;
        }
        webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
            @Override
            public void onScrolled(WebView scrollView, int x, int y, int oldX, int oldY) {
                Logger.info("log", "y===:" + y + "-----------oldY:" + oldY);
                // A y at or above oldY means the content moved further down the page, so the
                // button is hidden; scrolling back up shows it again.
                if (y >= oldY) {//向上滑动，隐藏
                    newsViewPagerFragment.setCheckLocationVisible(false);
                } else {
                    newsViewPagerFragment.setCheckLocationVisible(true);
                }
            }
        });
    }

    /**
     * 多页面切换时，暂停或者播放媒介资源
     *
     * @param isPause
     */
    private void setPageSuspended(boolean isPause) {
        // Pausing loads about:blank, which drops the page and stops any media on it. Resuming
        // reloads the original url, but only if this page is the pager's current page or, with no
        // parent, the current home tab.
        if (webView != null && isMediaUrl) {
            if (isPause) {
                webView.loadUrl("about:blank");//停止播放资源
            } else {//只有当前显示的页面才重新加载
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    if (parentFragment instanceof NewsViewPagerFragment && (((NewsViewPagerFragment) parentFragment).getCurrentIndex() == fragmentIndex)) {
                        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    }
                } else {
                    if (activity instanceof HomeActivity && ((HomeActivity) activity).currentIndex == homeTabIndex) {
                        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    }
                }
            }
        }
        // The aplayer pause runs on both pause and resume calls, and for any url containing the
        // marker, whether or not isMediaUrl is set.
        if (webView != null && url.contains("hzmorning")) {//暂停页面中的音频
            pauseAudioPlayer();
        }
    }

    /**
     * Does nothing when no account is stored, which leaves needPostUserInfo as it was. Otherwise
     * it clears the flag on the UI thread and posts only if the WebView is still on this
     * fragment's own page.
     */
    private void postUserInfoToPage() {
        final Account account = loadAccount();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needPostUserInfo = false;
                    if (!UrlUtils.isOwnPage(webView.getUrl(), url)) {
                        return;
                    }
                    String pwd = Account.getAesToMd5Pwd(context);
                    // JSONObject.quote turns the user info into an escaped JavaScript string
                    // literal, so quotes in it cannot break the call to postUserInfo.
                    String js = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, pwd)) + ")";
                    webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Missing keys default to false, null or 0; a missing theParentColumnID gives 0.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        column = (Column) bundle.getSerializable("column");
        parentColumnId = bundle.containsKey("theParentColumnID") ? bundle.getInt("theParentColumnID") : 0;
        url = bundle.getString("URL");
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap params = CommonParams.getDeviceParams();
            if (url.contains("?")) {
                url += "&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            } else {
                url += "?xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            }
        }
        fragmentIndex = bundle.getInt("fragmentIndex");//在ViewPager下面的index
        // Copies the column name that the share dialog uses as its title.
        columnName = column.getColumnName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    @Override
    protected void loadDataLazily() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.MediaEvent mediaEvent) {
        // Reacts only on media pages, for events with this exact text, and only while this
        // fragment's home tab is the current one; the event's flag is passed through as the pause
        // value.
        if (isMediaUrl && mediaEvent.text.equals("广播电视")) {
            if (getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                setPageSuspended(mediaEvent.flag);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        Logger.debug(ButterKnifeFragment.tag, "" + ButterKnifeFragment.tag + ",m_url:" + url);
        // Registered here and unregistered in onDestroyView, so the two @Subscribe methods receive
        // events only while the view exists.
        EventBus.getDefault().register(this);//注册事件
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }

        // The clients must be set before the WebView is attached and loaded, or the first page
        // load would skip their handling.
        flNewsWebview.addView(webView);
        // The drag listener is installed only when the arguments, the isScroll resource, a
        // toolbar, header mode 0 and the header string all allow it. With a toolbar but no header
        // mode, the container is padded by 46dp plus the safe inset instead.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null) {
                if (headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            float currentY = motionEvent.getY();
                            float start = toolbar.getTranslationY();
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    touchDownY = (int) motionEvent.getY();
                                    lastTouchY = touchDownY;
                                    prevTouchY = touchDownY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    touchMoveY = (int) motionEvent.getY();
                                    String touchLog = "" + prevTouchY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - prevTouchY);
                                    // Bars react only to moves of more than 20px between
                                    // successive events. prevTouchY advances on every move, so a
                                    // slow drag made of small steps never triggers animateBars.
                                    if (Math.abs(touchMoveY - prevTouchY) > 20) {
                                        animateBars(0, touchMoveY, prevTouchY);
                                    }
                                    lastTouchY = currentY;
                                    prevTouchY = touchMoveY;
                                    break;

                            }
                            // Returning false leaves the event to the WebView, so the page still
                            // scrolls normally.
                            return false;
                        }
                    });
                } else {
                    flNewsWebview.setPadding(0, DensityUtils.dp2px(context, 46) + getSafeCount(), 0, 0);
                }
            }
        }
        checkMediaUrl();
        if (isMediaUrl && (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment)) {
            // The handler is held in a one-element array so the runnable can clear its own
            // reference. After 100ms a media page loads only if it is the pager's current page;
            // otherwise it waits for setPageSuspended(false).
            Handler[] handlers = {new Handler()};
            handlers[0].postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentIndex()) {
                        setPageSuspended(false);
                    }
                    handlers[0].removeCallbacksAndMessages(null);
                    handlers[0] = null;
                }
            }, 100);
        } else {
            // Non-media pages, and media pages outside a pager, load at once.
            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
        // Grey mode tints the progress bar grey; any other mode parses themeColor.
        if (themeData.themeGray == 1) {
            proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
        }
        registerScrollListener();
    }

    @Override
    protected void onInvisibleLazy() {
        // Blanks a media page when the lazy-visibility logic reports it hidden.
        setPageSuspended(true);
    }

    @Override
    protected void onVisibleLazy() {
        // Reloads a media page if it is current, then runs the 146 scroll script, but only while
        // the bars are hidden.
        setPageSuspended(false);
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar!=null&&headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && ReaderApplication.getInstace().isZoom) {
                //加载url显示顶部
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("function topFunction() {\n" +
                            "    document.body.scrollTop = "+146+";\n" +
                            "    document.documentElement.scrollTop = "+146+";\n" +
                            "}",new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });

                } else {
                    StringBuilder stringBuilder = new StringBuilder("javascript:");
                    stringBuilder.append("function topFunction() {\n" +
                            "    document.body.scrollTop = "+146+";\n" +
                            "    document.documentElement.scrollTop = "+146+";\n" +
                            "}");
                    webView.loadUrl(stringBuilder.toString(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            }
        }
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorInfo) {
    }

    /**
     * Reading the payload as first and second, with homeTabIndex 2: (0,2) resumes, (2,0) pauses
     * because second differs from this tab and first differs from second, and (1,1) changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent pairEvent) {
        if (!isMediaUrl) {//如果不是流媒体，返回
            return;
        }
        if (homeTabIndex == pairEvent.second) {
            setPageSuspended(false);
        } else if (pairEvent.first != pairEvent.second) {
            setPageSuspended(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden maps directly to paused, and shown to a resume attempt, which still checks that
        // this page is current.
        setPageSuspended(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isMediaUrl) {
            // Only media pages are blanked when the fragment pauses, so other pages keep their
            // state.
            setPageSuspended(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMediaUrl) {
            // Repeats setPageSuspended's own current-page check, so a resume never reloads a page
            // that is off screen.
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment && fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentIndex()) {
                    setPageSuspended(false);
                }
            } else {
                if (activity instanceof HomeActivity && homeTabIndex == ((HomeActivity) activity).currentIndex) {
                    setPageSuspended(false);
                }
            }

        }
        // Posts the account info requested by an earlier checkuserlogin link, for example after a
        // return from NewLoginActivity.
        if (needPostUserInfo) {
            postUserInfoToPage();
            needPostUserInfo = false;
        }
        webView.onResume();
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.img_share, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                // Back only walks the WebView's history; with no history the click does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }

                break;
            case R.id.img_close:
                // BaseActivity tears the WebView down, then the base setup runs again and the same
                // client, attach and load steps as initViews restart the page from its original
                // url.
                if (activity != null && activity instanceof BaseActivity) {
                    ((BaseActivity) activity).onDestroyWebViewX5(flNewsWebview, webView);
                    super.initViews();
                    webView.setWebViewClient(new PageWebViewClient());
                    webView.setWebChromeClient(new ProgressChromeClient());
                    flNewsWebview.addView(webView);
                    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
                break;
            case R.id.img_share:
                String shareContent = column != null ? column.description : "";
                String newswebview_share = getResources().getString(R.string.link_share_content);
                // With priority 0, the column description wins and the string resource is only a
                // fallback for a blank description; with any other value, a non-blank resource
                // replaces the description.
                if (getResources().getInteger(R.integer.share_abs_content_priority) == 0) {
                    if (StringUtils.isBlank(shareContent)) {
                        shareContent = newswebview_share;
                    }
                } else {
                    if (!StringUtils.isBlank(newswebview_share)) {
                        shareContent = newswebview_share;
                    }
                }
                // Statistics are submitted on every share click, even when the dialog below is not
                // shown.
                ShareHelper.getInstance(context).submitShareStatistics("", "", "0", "3");
                // The dialog needs a column name and a currentUrl. currentUrl is set once loading
                // reaches 100% or a link is intercepted, so a click before then shows nothing.
                if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(currentUrl)) {
                    NewShareAlertDialog dialog = new NewShareAlertDialog(context, columnName, activity, columnName, shareContent, "0", "-1", parentColumnId + "", parentColumnId + "", "", null, currentUrl, null);
                    dialog.setTargetType("4");//网页类型
                    dialog.setShowPoster(false);
                    dialog.setShowReport(false);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the superclass tears the view down, and the EventBus
        // registration from initViews is released afterwards.
        destroyWebView(null, webView);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);//取消事件
    }

    /**
     * Maps loading progress onto the progress bar and the page controls.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        private ProgressChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress can arrive after the fragment has left its activity, so those calls return
            // before touching any views.
            if (isDetached() || isRemoving() || !isAdded() || context == null) {
                return;
            }
            if (proNewslist == null) {
                return;
            }
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                if (layout_content.getVisibility() != View.VISIBLE) {
                    layout_content.setVisibility(View.VISIBLE);
                }
                // The share button and the 20dp bottom margin, used when the home activity has
                // bottom hump tabs, are applied only the first time loading completes.
                if (img_share.getVisibility() != View.VISIBLE) {
                    img_share.setVisibility(View.VISIBLE);
                    if (activity != null && activity instanceof HomeActivity) {
                        boolean isSuiXin = ((HomeActivity) activity).bottomHumpIndexs.size() > 0 ? true : false;
                        if (isSuiXin) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                            layoutParams.bottomMargin = DensityUtils.dp2px(context, 20);
                            layout_content.setLayoutParams(layoutParams);
                        }
                    }
                }
                if (webView != null) {
                    // Records the first url of the current page for sharing.
                    currentUrl = webView.getOriginalUrl();
                }
                // Back and close appear together only while the WebView has history to go back to.
                if (webView != null && webView.canGoBack()) {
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
     * Adjusts page padding when a load finishes, and routes intercepted links to apps, login,
     * topic, payment or in-page loading.
     */
    private class PageWebViewClient extends WebViewCustomClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), NewsWebViewFragment.this.activity);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Converts the safe inset from px to dp for the CSS padding: an inset of 72px at
            // density 3 gives st = 24, so the header layout injects 86 + 24 = 110px.
            int st = DensityUtils.px2dp(context, getSafeCount());
            if (getResources().getBoolean(R.bool.isScroll)) {
                //修改padding
                if (toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    NewsWebViewFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (86 + st) + "px\"; void 0");
                    // While the bars are hidden, the 46 scroll script follows the padding change.
                    if (ReaderApplication.getInstace().isZoom){
                        //加载url显示顶部
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            NewsWebViewFragment.this.webView.evaluateJavascript("function topFunction() {\n" +
                                    "    document.body.scrollTop = "+46+";\n" +
                                    "    document.documentElement.scrollTop = "+46+";\n" +
                                    "}",new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });

                        } else {
                            StringBuilder stringBuilder = new StringBuilder("javascript:");
                            stringBuilder.append("function topFunction() {\n" +
                                    "    document.body.scrollTop = "+46+";\n" +
                                    "    document.documentElement.scrollTop = "+46+";\n" +
                                    "}");
                            NewsWebViewFragment.this.webView.loadUrl(stringBuilder.toString(), WebViewHelper.buildRefererHeaders(NewsWebViewFragment.this.webView.getUrl()));
                        }
                    }
                } else {
                    // Without the sliding header the page is padded by 46 + st px instead.
                    NewsWebViewFragment.this.webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (46 + st) + "px\"; void 0");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // The superclass result is ignored; this method's own return value decides whether the
            // WebView loads the link.
            super.shouldOverrideUrlLoading(webView, s);
            currentUrl = s;
            // Links that resolve to an installed app open in that app; a missing handler is caught
            // and the link is consumed.
            if (!StringUtils.isBlank(s) && UrlUtils.isAppInstalled(UrlUtils.getBodyUrl(s))) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            } else if (s.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is set before the account check, so if login is needed onResume posts
                // the info after the user comes back.
                needPostUserInfo = true;
                Account account = loadAccount();
                if (account == null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToPage();
                }
            } else if (s.toLowerCase().startsWith("jointopicdiscuss")) {
                // Login here is judged by the application's isLogins flag, while checkuserlogin
                // uses the stored account.
                if (!application.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(context, context.getResources().getString(R.string.please_login));
                } else {
                    if (s.contains("topicID")) {
                        // Only the first topicID value in the link's query is passed on to
                        // TopicPublishActivity.
                        List<String> ids = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(s).get("topicID");
                        Intent intent = new Intent();
                        intent.setClass(context, TopicPublishActivity.class);
                        intent.putExtra("topicid", ids.get(0).toString());
                        startActivity(intent);
                    }
                }
            } else if (s.contains("goappreciate://")) {
                // Repeated taps that ClickGuard reports as fast are consumed without starting a
                // second payment.
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                new PayUtils(activity, activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this).handleResult(s);
            } else if (StringUtils.isUrl(s)) {//网址兼容
                WebView.HitTestResult hitTestResult = NewsWebViewFragment.this.webView.getHitTestResult();
                if (hitTestResult != null) {
                    int hitType = hitTestResult.getType();
                    Logger.debug(ButterKnifeFragment.tag, "" + ButterKnifeFragment.tag + "" + "-BaseFragment-" + "hitType-" + hitType);
                    // Either way, returning false lets the WebView load the link itself. When no
                    // hit-test result is available the link is loaded with referer headers first.
                    if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {//UNKNOWN_TYPE兼容iframe跳网址的情况
                        webView.loadUrl(s, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    }
                    return false;
                }
                webView.loadUrl(s, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                return false;
            }
            // Links that match no branch, including the app, login, topic and payment schemes, are
            // consumed and the WebView does not navigate.
            return true;
        }
    }
}
