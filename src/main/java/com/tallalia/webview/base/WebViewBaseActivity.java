/*
 * Base activity that owns an X5 WebView. initViews creates the view, unless a subclass has already
 * set one, and then applies a fixed group of settings; the back key walks the page history before
 * closing the activity. The created view handles in-page QR codes by sending the code and sid to
 * an endpoint taken from a string resource. It then shows the returned URLs in a chooser and opens
 * the chosen one in HomeServiceWebViewActivity.
 */
package com.tallalia.webview.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.bean.QRCodeBean;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.util.StringUtils;

import java.util.List;

public abstract class WebViewBaseActivity extends BaseActivity {

    public WebView webView;

    /**
     * Back goes one page back in the web history when possible; with no history or no WebView, the
     * activity finishes.
     */
    public void checkWebviewBack() {
        if (webView != null) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
        } else {
            finish();
        }
    }


    public boolean isOpenCache() {
        // Fixed at true here; subclasses may override it.
        return true;
    }

    public void createWebview() {
        // An existing webView, such as one a subclass assigned before initViews, is kept and only
        // reconfigured.
        if (webView == null) {
            webView = new BaseWebviewX5(this) {
                @Override
                public void handleQrCode(String QRCode, String sid) {
                    // The endpoint comes from the post_sid string resource; the code and sid go
                    // with it to ScanQrUrlData, whose callback handles the reply.
                    ScanQrUrlData(WebViewBaseActivity.this.context.getResources().getString(R.string.post_sid), QRCode, sid, new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            final List<QRCodeBean.ListBean> list = getScanQrJson2Str(response);
                            // A null or empty list shows no dialog.
                            if (list != null && list.size() > 0) {
                                showScanDialog(WebViewBaseActivity.this.context, list, new BaseActivity.UrlSelectListener() {
                                    @Override
                                    public void onUrlSelected(String data) {
                                        Logger.info("qrcode", "ScanQrResult data:" + data);
                                        // A blank selection is ignored.
                                        if (StringUtils.isEmpty(data)) {
                                            return;
                                        }
                                        Intent intent = new Intent(WebViewBaseActivity.this, HomeServiceWebViewActivity.class);

                                        Bundle bundle = new Bundle();
                                        // HomeServiceWebViewActivity receives the chosen URL with
                                        // an empty title and sharing turned off.
                                        bundle.putString("url", data);
                                        bundle.putString("title", "");
                                        bundle.putBoolean("isShowShare", false);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Failures are only logged; nothing is shown to the user.
                            Logger.info("qrcode", "onFail：" + error);

                        }
                    });

                }
            };
        }
    }

    @Override
    protected void initViews() {
        // Order matters: configureWebSettings dereferences webView, so the view has to exist
        // first.
        createWebview();
        configureWebSettings();

    }


    public void js2JavaDocumentOneKeyGray(WebView webView) {
        // On KitKat and later the script runs through evaluateJavascript with no result callback;
        // older versions load it as a javascript: URL. Either way, the page's html element gets a
        // full grayscale filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\noneKeyGray();", null);
        } else {
            webView.loadUrl("javascript:" + "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];curHtml.style['-webkit-filter'] = 'grayscale(100%)';curHtml.style['-moz-filter'] = 'grayscale(100%)';curHtml.style['-ms-filter'] = 'grayscale(100%)';curHtml.style['-o-filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'grayscale(100%)';curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';}\noneKeyGray();", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }

    }


    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void configureWebSettings() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //支持http和https加载
            webView.getSettings().setMixedContentMode(2);
        }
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

        // Drops any objects registered under these three names so that page script cannot call
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.getSettings().setSupportZoom(true); //支持缩放

        webView.getSettings().setDisplayZoomControls(false); //隐藏webview缩放比例工具栏
        webView.getSettings().setBuiltInZoomControls(true); //设置显示缩放按钮

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);

        // Guarded because the X5 extension can be null, in which case this step is skipped.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // 按屏幕密度选取缩放密度，结果未应用到设置
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // For example, DENSITY_HIGH gives FAR and DENSITY_LOW gives CLOSE, while DENSITY_MEDIUM or
        // any other density leaves MEDIUM.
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
        // One directory under the app's private files serves as both the database path and the app
        // cache path.
        String dir = getFilesDir().getAbsolutePath() + "/webcache";

        Logger.debug("cachePath", dir);
        // 设置数据库路径
        webView.getSettings().setDatabasePath(dir);
        webView.getSettings().setAppCachePath(dir);
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);
        // Set after SINGLE_COLUMN above, so NARROW_COLUMNS is the layout algorithm in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " xkyApp");
        // The user agent in effect is the one from WebViewHelper.getUserAgent().
        webSettings.setUserAgentString(WebViewHelper.getUserAgent());
    }


    // 返回键优先回退网页历史
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; checkWebviewBack decides between going back in the
        // page history and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkWebviewBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
