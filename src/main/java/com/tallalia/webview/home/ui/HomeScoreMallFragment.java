/*
 * Shows a points-mall web page in a WebView fragment and connects page actions to native login,
 * phone binding, sharing and clipboard dialogs. handleArguments builds the start URL. initViews
 * then sets up the page client, progress client, JS interface, scroll-driven header animation and
 * pull-to-refresh, loads the page, and installs a static credits listener on CreditActivity that
 * the JS interface calls into. PageWebViewClient tracks pageLoaded and loadFailed to choose
 * between the page and the error layout. It also turns a "checkuserlogin" URL into a login screen
 * or an account push. Visibility callbacks keep visibleToUser current, so a login check that
 * arrives while the fragment is hidden waits until it is shown again.
 */
package com.tallalia.webview.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.WebViewFragment;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.jifenMall.JifenMallPresenter;
import com.tallalia.webview.jifenMall.MallView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/***
 * app首页webView
 */
public class HomeScoreMallFragment extends WebViewFragment implements MallView {
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public boolean isHome;
    /**
     * When true, the first onPageFinished reloads buildUrl() once and clears this flag, so the
     * page loads twice on first open.
     */
    public boolean firstLoad3 = true;
    private String url;
    /**
     * Set by the first finished load that has seen no network-class error. Both this and
     * loadFailed are reset only when the error layout is tapped.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    /**
     * Decides whether a login check from the page opens the login screen now or is deferred
     * through pendingLoginCheck.
     */
    public boolean visibleToUser = false;
    /**
     * Set when the page asks for a login check while the fragment is hidden. onVisibleLazy
     * consumes it.
     */
    public boolean pendingLoginCheck = false;
    /**
     * Cleared after a login check has opened the login screen. While it is false, onInvisibleLazy
     * leaves visibleToUser unchanged.
     */
    public boolean loginCheckAllowed = true;
    /**
     * Read from the "thisAttID" argument, defaulting to 0, and passed as a string to both share
     * dialogs.
     */
    private int attId = 0;

    /**
     * Request code used when a "dbnewopen" link is opened in CreditActivity for a result.
     */
    private int requestCode = 100;
    protected Boolean cacheFlag = true;

    /**
     * True while a pull-to-refresh reload is running. The progress client shows the swipe spinner
     * only in this state, and showLoading skips the indicator.
     */
    private boolean refreshing = false;
    /**
     * The application context cast to ThemeData. themeGray 1 means grey, 0 means parse themeColor,
     * and any other value means the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private JifenMallPresenter creditPresenter;
    /**
     * Keeps the listener this fragment installed, so onDestroy can clear the static CreditActivity
     * field only if it still points here.
     */
    private CreditActivity.CreditsListener mallCreditsListener;
    boolean isHomeScroll;
    String columnName;
    View statusBarMask;
    View extraView;
    /**
     * Only mode 0, together with the header resource flag, turns on touch-driven header hiding.
     * Any other mode pads the web frame instead.
     */
    int toolbarMode = 0;
    /**
     * Animators are kept in fields so the next gesture can cancel them and restart from the
     * current translation.
     */
    ObjectAnimator topAnimator = null;
    ObjectAnimator bottomAnimator = null;
    ValueAnimator scrollAnimator;
    Toolbar toolbar;
    LinearLayout headerLayout;
    LinearLayout bottomBar;
    View headerSpacer;
    int downY;
    int moveY;
    private float touchOffset = 0;
    private float lastTouchY = 0;
    /**
     * Computed inside animateHeaders only when a toolbar exists. It is also used as the button
     * colour of the copy-code dialog.
     */
    int toolbarColor;

    /**
     * With a null toolbar this returns at once and leaves every header view null. The toolbar
     * checks in animateHeaders, the touch listener and onPageFinished rely on that.
     */
    public HomeScoreMallFragment(Toolbar toolbar, LinearLayout headerLayout, View headerSpacer, LinearLayout bottomBar, View extraView, int toolbarMode, View statusBarMask) {
        if (toolbar == null) {
            return;
        }
        this.bottomBar = bottomBar;
        this.headerLayout = headerLayout;
        this.headerSpacer = headerSpacer;
        this.toolbar = toolbar;
        this.extraView = extraView;
        this.toolbarMode = toolbarMode;
        this.statusBarMask = statusBarMask;
    }

    /**
     * Used when the framework recreates the fragment. No header views are set, so header animation
     * stays off.
     */
    public HomeScoreMallFragment() {
    }

    /**
     * Hides or restores the toolbar and header layout from the sign of y minus lastY. For example,
     * lastY 300 and y 260 give offset -40, so both slide up by 46dp. A positive offset slides them
     * back to 0. The app-wide isZoom flag holds the collapsed state: the toolbar hide animation is
     * built only when not collapsed, and the show animation only when collapsed.
     */
    private void animateHeaders(int action, int y, int lastY) {

      if(toolbar!=null)
      {
          // Resolves the theme colour the same way as the progress indicator. It is stored for
          // dialogs built later.
          if (themeData.themeGray == 1) {
              toolbarColor =  getResources().getColor(R.color.one_key_grey);
          }
          else if(themeData.themeGray ==0){
              toolbarColor = Color.parseColor(themeData.themeColor);
          }else {
              toolbarColor = getResources().getColor(R.color.theme_color);
          }
          String log = y+"<==========>"+lastY;
          // Saved before topAnimator may be replaced, so a later step can tell whether this call
          // built a new animator.
          ObjectAnimator previousTopAnimator = topAnimator;
          // Stops running header and scroll animations so the new one starts from the current
          // translationY instead of competing with them.
          if (bottomAnimator != null && bottomAnimator.isRunning()) {
              bottomAnimator.cancel();
          }
          if (scrollAnimator != null && scrollAnimator.isRunning()) {
              scrollAnimator.cancel();
          }
          int toolbarHeightDp = 46;
          int offset = y - lastY;

          if (offset < 0) {

              if(!ReaderApplication.getInstace().isZoom)
              {
                  // Starts from the current translation, so an animation cancelled halfway
                  // continues smoothly toward -46dp in pixels.
                  topAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, toolbarHeightDp));
                  headerSpacer.getLayoutParams();
                  topAnimator.addListener(new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationEnd(Animator animation) {
                          super.onAnimationEnd(animation);

                          // Once the toolbar is hidden, the mask covers the status bar area and,
                          // where supported, the status bar switches to dark icons.
                          statusBarMask.setVisibility(View.VISIBLE);
                          if (DeviceUtils.supportsLightStatusBar()) {
                              getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                          }
                      }

                  });
              }


            } else {
              headerSpacer.getLayoutParams();
              if(ReaderApplication.getInstace().isZoom)
              {
                  topAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                  topAnimator.addListener(new AnimatorListenerAdapter() {
                      @Override
                      public void onAnimationEnd(Animator animation) {
                          super.onAnimationEnd(animation);

                          // Once the toolbar is back, the mask is removed and the decor view
                          // returns to stable-layout flags.
                          statusBarMask.setVisibility(View.GONE);
                          if (DeviceUtils.supportsStableLayout()) {
                              getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                          }
                      }
                  });
              }

           }

            // If no new animator was built this call, topAnimator still equals the saved one and
            // nothing restarts. A running old animator is cancelled only when it is replaced.
            if (topAnimator != null && topAnimator != previousTopAnimator) {
                if (previousTopAnimator != null && previousTopAnimator.isRunning()) {
                    previousTopAnimator.cancel();
                }
                // Duration comes from the ScrollAnimatorTime integer resource, shared with the
                // header layout animation.
                topAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));


                topAnimator.start();
                topAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            int bottomBarHeightDp = 46;
            // The header layout is animated on every call. isZoom is updated here, after the
            // toolbar decision, so the next call sees the new collapsed state.
            if (offset < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", headerLayout.getTranslationY(), -DensityUtils.dp2px(context, bottomBarHeightDp));


            } else {
                bottomAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", headerLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom =false;
            }

            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }


        }
        }


    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        // The bundle is read directly here, so callers always supply arguments.
        isHome = arguments.getBoolean("isHome", false);
        url = arguments.getString("url");
        columnName = arguments.getString("columnName");
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        // Vote topic URLs get device id and uid appended, joined with "&" if a query already
        // exists. For example, "…voteTopicDetail?id=5" becomes "…?id=5&xky_deviceid=D&uid=U". All
        // other URLs go through buildUrl, which reads the url field just assigned.
        if(url!=null&&url.contains("voteTopicDetail"))
        {
            HashMap<String, String> params = CommonParams.getParams();
            if(url.contains("?"))
            {
                url =url+ "&xky_deviceid="+params.get("deviceID")+"&uid="+params.get("uid");
            }else {
                url =url+ "?xky_deviceid="+params.get("deviceID")+"&uid="+params.get("uid");
            }
        }else{
            url = buildUrl();
        }
        attId = arguments.containsKey("thisAttID") ? arguments.getInt("thisAttID") : 0;
    }

    /**
     * Wires the WebView before the first load so the page client, JS bridge and progress client
     * see that load. Registering with EventBus delivers any sticky UrlEvent right away, which
     * reloads buildUrl().
     */
    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        webView.setWebViewClient(new PageWebViewClient(context, activity));
        // Page script reaches copyCode, localRefresh and login through this object under the name
        // given here.
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new ProgressWebChromeClient());

        flHomeWebview.addView(webView);
        creditPresenter = new JifenMallPresenter(this);
        creditPresenter.onDestroy();
        // Header hiding needs both the isHomeScroll argument and the isScroll resource. Without
        // the toolbar header setup, the web frame is padded by 46dp plus the safe inset instead.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {

            if (toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                // Returns false so the WebView still receives every touch and scrolls normally.
                // The listener only watches the gesture.
                webView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (toolbar != null) {
                            float y = motionEvent.getY();
                            float toolbarTranslationY = toolbar.getTranslationY();

                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:

                                    // Each new touch resets lastY, so the first MOVE is measured
                                    // from the touch-down point.
                                    downY = (int) motionEvent.getY();
                                    downX = (int) motionEvent.getX();
                                    lastTouchY = downY;
                                    lastY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) motionEvent.getY();
                                    moveX= (int) motionEvent.getX();

                                    String log = lastY + "Action_up" + moveY+"<==========>"+(moveY-lastY);
                                    // only a mostly vertical swipe longer than 20px moves the headers
                                    if(Math.abs(moveX- lastX)<20)
                                    {
                                        if(Math.abs(moveY- lastY)>20)
                                        {
                                            // The threshold applies to each MOVE event, not to the
                                            // whole gesture. For example, lastY 400 and moveY 370
                                            // give |−30| > 20, so headers hide. A slow drag of
                                            // 10px per event never triggers.
                                            animateHeaders(0,moveY,lastY);
                                        }
                                    }
                                    lastTouchY = y;
                                    // The reference points move on every MOVE event, even when no
                                    // animation ran.
                                    lastY=moveY;
                                    lastX =moveX;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                default:
                                    break;
                            }
                        }

                        return false;
                    }
                });
            }
            else
            {
                // Without animated headers, the web content is pushed below the fixed 46dp bar and
                // the status inset.
                flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46) + getSafeCount(), 0, 0);

            }
        }
        // Referer headers are built from the WebView's current URL, a pattern every load in this
        // class follows.
        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        // Installed after the load starts so the credits listener points at this fragment when the
        // page first calls the bridge.
        setupCreditsListener();
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Lets the progress client show the swipe spinner, and stops showLoading from also
                // showing the centre indicator.
                refreshing = true;
                webView.loadUrl(buildUrl(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
        });
        // The tag mirrors the enabled state as a Boolean, so the scroll listener below calls
        // setEnabled only when the state actually changes.
        swipeRefreshWebview.setTag(true);
        webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
            @Override
            public void onScrolled(WebView webView, int x, int y, int oldx, int oldy) {
                Logger.d(tag, tag+"-ScrollWebView-y-" +y );

                // pull-to-refresh is only enabled while the page is scrolled to the top
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {
                    if ((Boolean.valueOf(swipeRefreshWebview.getTag().toString()))) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });

        // The same themeColor is given twice, so the refresh spinner shows one colour throughout.
        swipeRefreshWebview.setColorSchemeColors(Color.parseColor(themeData.themeColor),
                Color.parseColor(themeData.themeColor));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_webview_fragment;
    }
   int downX;
    int moveX;
    int lastX =0;
    @Override
    protected void loadDataLazily() {
        if (isHome) {
            visibleToUser = true;
        }


    }

    int lastY = 0;

    /**
     * Derives the mall URL from the url field, not from the page shown. An empty field falls back
     * to the login endpoint built with sid and uid. A URL without "uid", or carrying "&uid=0",
     * gets the current uid. For example, "…?a=1&uid=0" becomes "…?a=1&uid=U". An "xkydeviceid"
     * parameter is then added if absent.
     */
    public String buildUrl() {
        String url = this.url;
        HashMap<String, String> params = CommonParams.getParams();
        String uid = params.get("uid");
        String sid = params.get("sid");
        if (StringUtils.isNullOrEmpty(url)) {
            url = "https://h5.pointsmall.example/api/duibaLogin?sid=" + sid + "&uid=" + uid;
        }
        if (!url.contains("uid") || url.contains("uid=0")) {
            url = url.replace("&uid=0", "");
            url = url + (url.contains("?") ? "&" : "?") + "uid=" + uid;
        }
        if (!url.contains("xkydeviceid=")) {
            url = url + (url.contains("?") ? "&" : "?") + "xkydeviceid=" + params.get("deviceID");
        }
        return url;
    }
    @Override
    protected void onInvisibleLazy() {
         if (this.loginCheckAllowed) {
             visibleToUser = false;
         }

    }

    @Override
    protected void onVisibleLazy() {
        visibleToUser = true;
        if (pendingLoginCheck) {
            if (getAccount() == null) {
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isMallCredit", true);
                intent.putExtras(b);
                startActivity(intent);
       }
            pendingLoginCheck = false;
        }
    }


    /**
     * 传账户信息
     */
    public void pushUserInfoToWeb() {
        final Account account = loadAccount();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!UrlUtils.isOwnPage(webView.getUrl(), url)) {
                        return;
                    }
                    String pdmd5 = Account.getAesToMd5Pwd(HomeScoreMallFragment.this.context);
                    String url = Account.getPostUserInfo(account, pdmd5);
                    url = "javascript: postUserInfo(" + JSONObject.quote(url) + ")";
                    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));

                }

            });
        }
    }


    /**
     * Switches between the error layout and the web frame. In grey theme, the error image is
     * desaturated with a colour matrix at saturation 0.
     */
    public void showErrorState(boolean errorState) {
        if (errorState) { // 加载网络失败
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null) {
                if (themeData.themeGray == 1) {
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    errorIv.setColorFilter(filter);
                }
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgbtn_webview_back, R.id.layout_error, R.id.img_share,})
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.imgbtn_webview_back://点返回键
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.img_share:
                String title = this.columnName;
                String link  =getResources().getString(R.string.link_share_content);
                String content ="";
                // With priority 0 the column name is preferred and the link text is the fallback.
                // For example, an empty columnName gives content = link. Any other priority
                // prefers the link.
                if (getResources().getInteger(R.integer.share_abs_content_priority)==0)
                {
                    content = StringUtils.isEmpty(title)? link :title;

                }else {
                    content = StringUtils.isEmpty(link)? title :link;

                }


                // Statistics are submitted on every tap, even when the dialog below is not shown.
                ShareHelper.getInstance(context).submitShareStatistics("","","0","3");

                // The dialog appears only when both the column name and the stored URL are
                // non-empty.
                if (!StringUtils.isEmpty(columnName)&&!StringUtils.isEmpty(url)) {
                    NewShareAlertDialog shareDialog = new NewShareAlertDialog(context, columnName, activity, columnName,
                            content, "0", "-1", attId + "",
                            attId + "", "", null, url, null);
                    shareDialog.setTargetType("4");
                      shareDialog.setShowPoster(false);
                    shareDialog.setShowReport(false);
                    shareDialog.show();
                }
                return;
            case R.id.layout_error:
                // Repeated taps inside ClickGuard's interval are dropped, so one reload starts per
                // burst.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showErrorState(false);
                // Clearing both flags lets the next onPageFinished mark the page loaded and hide
                // the error layout.
                loadFailed = false;
                pageLoaded = false;
                webView.loadUrl(buildUrl(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
                return;
            default:
                return;
        }
       }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creditPresenter != null) {
            creditPresenter.cancelRequest();
        }
        // Clears the static listener only if no other screen has replaced it since, so another
        // instance's listener is left in place.
        if (CreditActivity.creditsListener == mallCreditsListener) {
            CreditActivity.creditsListener = null;
        }
        EventBus.getDefault().unregister(this);
   }

    @Override
    public void onResume() {
        super.onResume();
        if(shouldRefreshOnResume())
        {
                refreshing = false;
                webView.loadUrl(buildUrl(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
           }
           Logger.d("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
           String js = "javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}";
           webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));

   }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the scroll-changed listener held in scrollChangedListener from the refresh
        // layout's tree observer.
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.UrlEvent event) {

        Logger.d(tag,tag+"-refreshLoginInfo-0:"+event.url);
       if (webView!=null){
           webView.loadUrl(buildUrl(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
           EventBus.getDefault().removeStickyEvent(event);
       }
   }

    /**
     * Stores the listener in a static field of CreditActivity. Whichever screen assigns it last
     * receives every bridge callback.
     */
    private void setupCreditsListener() {
        CreditActivity.creditsListener = mallCreditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onLogin(WebView webView, String redirect) {
                Logger.d("initCreditsListener", "-initCreditsListener-"+redirect);
                // A logged-out user goes to login, carrying the redirect. A logged-in user with
                // uType above 0, no mobile number and the isMustBingPhone flag set to "1" goes to
                // phone binding. Otherwise nothing happens.
                if (!application.isLogins) {
                         Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isMallCredit", true);
                        b.putString("redirect", redirect);
                        intent.putExtras(b);
                        startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }
                else if (loadAccount() != null&&loadAccount().getuType()>0&&StringUtils.isEmpty(loadAccount().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1"))//绑定手机号
                {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    b.putBoolean("isBingPhone", true);
                    b.putBoolean("isChangePhone", false);
                    intent.putExtras(b);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
 
                }
            }

            @Override
            public void onLocalRefresh(WebView webView, String redirect) {
                ToastUtils.show(context, "2131755423"+redirect);
                // Reloads the profile for the current account's uid. Nothing happens without a
                // stored account.
                Account account = loadAccount();
                if (account != null) {

                    UserInfoManager.getInstance().loadUserInfo("" + account.getUid());

                }
            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                // Shows the code with a confirm button. The code reaches the clipboard only if the
                // user accepts, and the dialog dismisses itself.
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + code )
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(toolbarColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                StringUtils.copyToClipboard(context, code);

                                dialog.dismiss();

                             }
                        }).negativeText(getString(R.string.base_no)).negativeColor(toolbarColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
            }

            @Override
            public void onShare(WebView webView, String shareUrl, String shareImage, String shareTitle, String shareSummary) {
                // The share text is a format resource filled with the app name. The share is
                // dropped when the page gives no title or no URL.
                String mShareContent = String.format(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc), ReaderApplication.getInstace().getResources().getString(R.string.app_name));
                if (StringUtils.isEmpty(shareTitle) || StringUtils.isEmpty(shareUrl)) {
                    return;
                }

                NewShareAlertDialog dialog = new NewShareAlertDialog(context, "",activity, shareTitle, mShareContent, "0", "-1", attId + "",
                        attId + "", shareImage, null, shareUrl, null);
                dialog.setShowPoster(false);
                  dialog.show();
            }
        };
    }

    /**
     * Tracks load success for the error layout, adds top padding to the page body, and routes
     * navigations between login handling, CreditActivity and in-place loads.
     */
    private class PageWebViewClient extends WebViewCustomClient {
        public PageWebViewClient(Context context, Activity activity) {
            super(context, activity);
         }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // pageLoaded becomes true only if no connect, host or timeout error was recorded, and
            // it stays true until the error layout is tapped.
            if (pageLoaded == false && loadFailed == false) {
                pageLoaded = true;
            }
            // The safe inset is converted to dp and written as CSS px. For example, a 24dp inset
            // with the toolbar header gives "110px", and without it "70px".
            int  height = DensityUtils.px2dp(context,getSafeCount());
            if(getResources().getBoolean(R.bool.isScroll)) {
                if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (height+86) + "px\"; void 0");
                } else {

                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (height+46) + "px\"; void 0");
                }

            }

            if (pageLoaded) {
                showErrorState(false);
                refreshing = false;
            } else {
                showErrorState(true);
            }

            // Runs once after the first page finishes, reloading the freshly built URL.
            if (firstLoad3) {
                firstLoad3 = false;
                webView.loadUrl(buildUrl(), WebViewHelper.buildRefererHeaders(webView.getUrl()));
                 }
       }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, final int errorCode, String description, final String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Every error shows the error layout. Only connect, host-lookup and timeout errors set
            // loadFailed. Other errors can be cleared by a later finished load while pageLoaded is
            // true.
            showErrorState(true);

            if(errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                    errorCode == WebViewClient.ERROR_TIMEOUT) {
                //加载失败
                loadFailed = true;
            }
            Logger.info("onReceivedError1 ", errorCode+" : "+failingUrl);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.d(tag, tag + "-shouldOverrideUrlLoading-url-" + url);
            if (url.toLowerCase().startsWith("checkuserlogin")) {
                if (loadAccount() == null) {
                    if (visibleToUser) {
                        Intent intent = new Intent();
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isMallCredit", true);
                        intent.putExtras(b);
                        startActivity(intent);
                        loginCheckAllowed = false;
                    } else {
                        pendingLoginCheck = true;
                    }
                } else {//登录传信息
                    pushUserInfoToWeb();
                }
            } else if (StringUtils.isHttpUrl(url)) {//连接

                WebView.HitTestResult ht = webView.getHitTestResult();
                Logger.d(tag, tag + "-shouldOverrideUrlLoading-hit-" + ht);
                if (ht != null) {
                    int hitType = ht.getType();
                    Logger.d(tag, tag + "-BaseFragment-hitType-" + hitType);
                    // 7:链接
                    // 8:带有图像的链接
                    if (hitType == 7 || hitType == 8) {
                        if (url.contains("dbnewopen")) {
                            Intent intent = new Intent();
                            intent.setClass(context, CreditActivity.class);
                            intent.putExtra("url", url.replace("dbnewopen", "none"));
                            startActivityForResult(intent, requestCode);
                        } else {
                            view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                        }
                        return true;
                    } else {
                        view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                        return true;
                    }
                } else {
                    // With no hit-test result, the URL is loaded here and false is also returned.
                    view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                    return false;
                }
            } else {
                view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                return true;
            }
            return true;
        }
    }

    private boolean shouldRefreshOnResume() {
        // Read-and-remove: the flag is deleted even when its value is not "1", so each setting
        // triggers at most one reload.
        String isRefresh = preferenceCache.getString("score_mall_url_refresh");
        Logger.d(tag, tag + "-ifRefreshWebView-isRefresh-" + isRefresh);
        boolean refresh = false;
        preferenceCache.remove("score_mall_url_refresh");
        if (!StringUtils.isEmpty(isRefresh) && isRefresh.equals("1")) {
            refresh = true;
        }
        return refresh;
    }

    /**
     * JavascriptInterface methods run on a WebView background thread. Each listener call is
     * therefore posted to the WebView so it runs on the UI thread. Calls go through the static
     * listener, so they reach whichever screen installed it last.
     */
    public class CreditJsInterface {
        @JavascriptInterface
        public void copyCode(final String code) {
            Logger.info(CreditJsInterface.class.getSimpleName(), "copyCode");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onCopyCode(webView, code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String redirect) {
            Logger.info(CreditJsInterface.class.getSimpleName(), "localRefresh");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onLocalRefresh(webView, redirect);
                    }
                });
            }
        }

        @JavascriptInterface
        public void login() {
            Logger.info(CreditJsInterface.class.getSimpleName(), "login");
            // Uses the application login flag and the inherited account field. Either missing
            // opens login with "isdetail". Otherwise the listener's onLogin receives the current
            // page URL.
            if (!application.isLogins || account == null) {
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isdetail", true);
                intent.putExtras(b);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }else{
                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLogin(webView,  webView.getUrl()
 );
                        }
                    });
                }

            }
        }
    }

    /**
     * At 100% the centre indicator hides and the swipe spinner stops. Below 100% the indicator is
     * tinted to the theme and shown, and the swipe spinner starts only during a pull-to-refresh.
     */
    private class ProgressWebChromeClient extends BaseWebChromeClient {
        private ProgressWebChromeClient() {
            super(HomeScoreMallFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (proNewslist == null) return;
            if (newProgress == 100) {
                proNewslist.setVisibility(View.GONE);
                swipeRefreshWebview.setRefreshing(false);
            } else {
                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                proNewslist.setVisibility(View.VISIBLE);
                if (!swipeRefreshWebview.isRefreshing() && refreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (!refreshing) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }
}
