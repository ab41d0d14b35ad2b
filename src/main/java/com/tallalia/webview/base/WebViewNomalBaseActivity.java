/*
 * Variant of WebViewBaseActivity that uses a plain X5 WebView. initViews always builds a new view
 * and applies nearly the same settings. There is no QR-code handling and no back-key override of
 * its own.
 */
package com.tallalia.webview.base;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.common.WebViewHelper;

public abstract class WebViewNomalBaseActivity extends BaseActivity {

    /**
     * Replaced on every initViews call and not added to any layout in this class.
     */
    public WebView webView;

    public boolean isOpenCache() {
        // Fixed at true; subclasses may override it.
        return true;
    }

    @Override
    protected void initViews() {
        webView = new WebView(this);
        // Scrollbars stay visible; configureWebSettings sets this again.
        webView.setScrollbarFadingEnabled(false);
        // Must follow the construction above, since every setting is applied to webView.
        configureWebSettings();
    }


    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void configureWebSettings() {

        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webView.getSettings().setDatabaseEnabled(true);
        // 启用数据库
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 启用插件
        if (DeviceUtils.isKitKatOrAbove()) {
            ApplicationInfo appInfo = getApplicationInfo();
            // 仅在可调试的构建中开启网页调试
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        if (DeviceUtils.isJellyBeanMr1OrAbove()) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            // 播放音频，多媒体需要用户手动？设置为false为可自动播放
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            // 按兼容模式加载http与https混合内容
            webView.getSettings().setMixedContentMode(2);
        }
        // 不保存密码信息
        webView.getSettings().setSavePassword(false);

        // Removes any objects registered under these names so that page script cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.getSettings().setSupportZoom(true); //支持缩放

        webView.getSettings().setDisplayZoomControls(false); //隐藏webview缩放比例工具栏
        webView.getSettings().setBuiltInZoomControls(true); //设置显示缩放按钮

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setUseWideViewPort(true);
        // 按屏幕密度选取缩放密度，结果未应用到设置
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // For example, DENSITY_HIGH gives FAR and DENSITY_LOW gives CLOSE, while any other density
        // leaves MEDIUM.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // file: and content: URLs may load, but script in a file: page may not read other files or
        // other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 设置 Webview 提高渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDatabaseEnabled(true);
        // The same private directory is used for both the database path and the app cache path.
        String dir = getFilesDir().getAbsolutePath() + "/webcache";
        Logger.debug("cachePath", dir);
        // 设置数据库路径
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        // NARROW_COLUMNS here replaces the SINGLE_COLUMN set earlier.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        // Unlike WebViewBaseActivity, the user agent is set only once, directly from
        // WebViewHelper.
        webSettings.setUserAgentString(WebViewHelper.getUserAgent());
    }

}
