/*
 * Shows the about-us page in an X5 WebView inside a toolbar screen, tinted by the app's theme
 * settings. initViews works out themeColorValue from ThemeData, then configures the WebView and
 * attaches it to the frame. initData loads the page with the theme passed in the query string.
 * PageLoadClient keeps every navigation in the same WebView and shows the spinner.
 * LoadingChromeClient hides the spinner 700 ms after progress reaches 100 and, in gray mode,
 * applies a grayscale filter to the page.
 */
package com.tallalia.webview.memberCenter.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AboutActivity extends WebViewBaseActivity {
    
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView avLoadingIndicatorView;
    /**
     * This cast works only because the application context object is a ThemeData.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Computed once in initViews and reused by both clients to tint the spinner, so it must be set
     * before the first page load.
     */
    int         themeColorValue;

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Gray mode wins over any themeColor; themeColor is parsed only when non-empty, because
        // Color.parseColor throws IllegalArgumentException on an empty or malformed string.
        if (themeData.themeGray == 1)
        {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        }
        else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor))
        {
            themeColorValue = Color.parseColor(themeData.themeColor);
        }
        else
        {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        if (DeviceUtils.isAboveKitKat()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        super.initViews();
        // Always fetches the page from the network instead of from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (DeviceUtils.isAboveKitKat()) {
            // Allows an https page to load http subresources.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 辅助WebView设置处理关于页面跳转，页面请求等操作
        webView.setWebViewClient(new PageLoadClient());
        // 辅助WebView处理Javascript的对话框,网站图标,网站标题,加载进度等
        webView.setWebChromeClient(new LoadingChromeClient());
        // Attaches the inherited webView to this frame; onDestroy later passes the same frame to
        // onDestroyWebViewX5.
        flAboutUs.addView(webView);
    }

    @Override
    protected void initData() {
        // substring drops the leading '#'; an empty themeColor is sent empty. Example:
        // themeColor "#1E88E5", themeGray 0 gives configUrl +
        // "/aboutus.html?themeColor=1E88E5&themeGray=0".
        webView.loadUrl(readApp.configUrl+"/aboutus.html"+"?themeColor="+(StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1,themeData.themeColor.length()))+"&themeGray="+themeData.themeGray, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, with the frame the WebView was added to in initViews.
        onDestroyWebViewX5(flAboutUs,webView);
        super.onDestroy();
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen; leftMoveEvent does nothing.
        finish();
    }

    private class PageLoadClient extends WebViewCustomClient {

        private PageLoadClient() {
            // The base client receives the application context plus this activity.
            super(ReaderApplication.getInstace().getApplicationContext() ,AboutActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {

        // Shows the spinner on every page start, grey in gray mode and themeColorValue otherwise.
        if (themeData.themeGray == 1)
        {
            avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        }
        else
        {
            avLoadingIndicatorView.setIndicatorColor(themeColorValue);
        }
            avLoadingIndicatorView.setVisibility( View.VISIBLE );
        }

        @Override
        public void onPageFinished(WebView view, String url) {}

        // 重写父类方法，让新打开的网页在当前的WebView中显示
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            // Each link is reloaded with a Referer built from the current URL, and returning true
            // tells the WebView the load is already handled.
            webView.loadUrl(url,WebViewHelper.buildRefererHeaders(webView.getUrl()) );
            return true;

        }
    }

    /**
     * 辅助WebView处理Javascript的对话框,网站图标,网站标题,加载进度等
     */
    private class LoadingChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks can arrive after the activity is finishing or destroyed;
            // returning early avoids touching views in that state.
            if (isFinishing() || isDestroyed() || context == null) {
                return;
            }
            if (newProgress == 100) {
                if (themeData.themeGray == 1)
                {
                    // The filter script is injected only once progress reaches 100, when the
                    // document exists to be styled.
                    applyGrayscale();

                }

                // A one-shot Timer runs its task on a background thread after 700 ms. The task
                // cancels the timer to end that thread and posts the visibility change to the UI
                // thread, since views may only be changed there.
                final Timer timer = new Timer();
                timer.schedule( new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility( View.GONE );
                            }
                        } );
                    }
                }, 700 );

            } else {
                // Below 100 the spinner is re-tinted and shown, so it reappears for any new load,
                // such as a link followed through shouldOverrideUrlLoading.
                if (themeData.themeGray == 1)
                {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                }
                else
                {
                    avLoadingIndicatorView.setIndicatorColor(themeColorValue);
                }
                avLoadingIndicatorView.setVisibility( View.VISIBLE );
            }
        }
    }



    /**
     * 将整个网页置为灰色
     */
    private void applyGrayscale() {
        int sdkint = Build.VERSION.SDK_INT;
        // evaluateJavascript runs the script without navigating; the else branch runs the same
        // script through a javascript: URL.
        if (sdkint >= 19) {
            /*19表示4.4*/
            webView.evaluateJavascript("function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\n" +
                    "oneKeyGray();", null);
        } else {
            webView.loadUrl("javascript:" + "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\n" +
                    "oneKeyGray();", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }
    }
    @Override
    protected String getTitleText() {
        // The toolbar title comes from the member_about_us string.
        return getString(R.string.member_about_us);
    }

    @Override
    public void leftMoveEvent() {

    }

}
