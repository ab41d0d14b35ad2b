/*
 * Shows a help web page in a Tencent SDK WebView that is added to a FrameLayout, with a toolbar
 * and a loading spinner coloured from the app theme. initParams picks the title and address from
 * the Bundle. initViews sets up the window, the WebView and its two clients, and initData starts
 * the load. The page client shows the spinner when a page starts and loads every link in the same
 * WebView, and the chrome client hides the spinner 700 ms after progress reaches 100. onDestroy
 * passes the WebView and its container to the base class to be released.
 */
package com.tallalia.webview.ar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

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

/**
 * 扫描帮助页面
 */
public class ScanHelpActivity extends WebViewBaseActivity {

    @BindView(R.id.fl_scan_help)
    FrameLayout flScanHelp;

    @BindView(R.id.av_loading_view)
    AVLoadingIndicatorView avLoadingIndicatorView;
    //主题色
    ThemeData themeData5 = (ThemeData) ReaderApplication.applicationContext;
    int tintColor;
    /**
     * Both are filled by initParams, and a default is replaced only by a Bundle value that
     * StringUtils.isEmpty does not report as empty.
     */
    String url, title;

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_help;
    }

    @Override
    protected void initParams(Bundle params) {
        title = getResources().getString(R.string.scan_help_title);
        String web_title = params.getString("web_title");
        if (!StringUtils.isEmpty(web_title)) {
            title = web_title;
        }
        // This is the default help page, used when the caller supplies no usable web_url.
        url = "https://oss.cloud.example/global/user/app/mobile/config/ar_about.html";
        String web_url = params.getString("web_url");
        if (!StringUtils.isEmpty(web_url)) {
            url = web_url;
        }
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
    protected void initViews() {
        super.initViews();
        // On Lollipop and later, the window ends with the translucent-status flag cleared and
        // draws its own system bar backgrounds.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // A themeGray of 1 gives the grey colour, 0 parses themeColor as a colour string, and any
        // other value falls back to the theme_color resource. Color.parseColor throws
        // IllegalArgumentException if themeColor is not a valid colour.
        if (themeData5.themeGray == 1) {
            tintColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData5.themeGray == 0) {
            tintColor = Color.parseColor(themeData5.themeColor);
        } else {
            tintColor = getResources().getColor(R.color.theme_color);
        }

        super.initViews();
        // 加载不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (DeviceUtils.isLollipopOrLater()) {
            //5.0以上开启混合模式加载（0：始终允许混合内容）
            webView.getSettings().setMixedContentMode(0);
        }

        // These replace any clients set earlier, so the spinner handling and link routing below
        // apply to this WebView.
        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        // The view added here is removed through the same container in onDestroy.
        flScanHelp.addView(webView);

    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initData() {
        // The Referer header is built from webView.getUrl(), the address the WebView currently
        // holds.
        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Releases the WebView from flScanHelp first, then lets the base activity run its own
     * teardown.
     */
    @Override
    protected void onDestroy() {

        //释放WebView
        onDestroyWebViewX5(flScanHelp, webView);

        super.onDestroy();
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * This event closes the activity, while leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Built with the application context and this activity. onPageFinished is overridden with an
     * empty body, so hiding the spinner is left to ProgressChromeClient.
     */
    private class PageViewClient extends WebViewCustomClient {
        private PageViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), ScanHelpActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Here only themeGray 1 picks grey, and every other value parses themeColor, with no
            // fallback to the theme_color resource as in initViews.
            if (themeData5.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData5.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);

        }

        /**
         * Loads every requested address itself with a Referer taken from the current page. It
         * returns true so the WebView does not load the address a second time, which keeps all
         * navigation in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
            return true;
        }
    }

    /**
     * Drives the spinner from load progress: below 100 it is tinted again and shown, and at 100 it
     * is hidden after a delay.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // Each completion creates a new Timer. Its task cancels the timer so the
                // background thread ends, then posts the hide to the UI thread, because Timer
                // tasks do not run on it. If progress reaches 100 twice, two timers run and the
                // spinner is hidden 700 ms after each.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                };
                timer.schedule(task, 700);
            } else {
                if (themeData5.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData5.themeColor));
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
