/*
 * Intercepts navigation inside a WebView and routes special URLs instead of loading them, trying
 * each case in a fixed order: app-share links (held back until privacy consent), token-signing
 * requests from the app's own pages, map links, tel: links and several payment schemes. The token
 * branch fetches an app token through RequestManager, signs the page's plain text with it and
 * passes the result back into the page by running JavaScript. Map links are rewritten and sent to
 * an installed map app through openMapApp; if no app opens, the page's own location script runs
 * instead. Any other URL goes to the default WebViewClient handling.
 */
package com.tallalia.webview.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.AppInstallUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

public class AppWebViewClient extends WebViewClient {
    /**
     * Used to start external activities and to read the package name; every intent in this class
     * is started from this context.
     */
    private Context context;
    /**
     * Consulted only for the privacy-consent dialog, and only when it is a BaseActivity.
     */
    private Activity activity;

    public AppWebViewClient(Context appContext, Activity appactivity) {
        this.context = appContext;
        setActivity(appactivity);
    }

    /**
     * Can swap the activity after construction; later share links then show their privacy dialog
     * on the new activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
    }

    /**
     * Branches are tested top to bottom and the first match wins. Returning true means the WebView
     * does not load the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The share marker may appear anywhere in the URL, not only as a prefix.
        if (!StringUtils.isEmpty(url) && url.contains("xkyapp://appShare?")) {
            // Without consent, the link is consumed and a dialog is shown, and the share is not
            // replayed after the user agrees. If the activity is not a BaseActivity, no dialog
            // appears and the share goes ahead.
            if (!ReaderApplication.getInstace().isAgreePrivacy){
                if (this.activity instanceof BaseActivity){
                    ((BaseActivity)this.activity).showPrivacyDialog();
                    ((BaseActivity)this.activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                        @Override
                        public void onPrivacyResult(boolean result) {
                            // A refusal only drops the dialog reference. Acceptance initialises
                            // the SDKs and then checks the phone-state permission, in that order.
                            if(!result){
                                ((BaseActivity)activity).materialPrivacyDialog = null;
                            }else{
                                ((BaseActivity)activity).initSDKMethod();
                                ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                            }

                        }
                    });
                    return true;
                }
            }
            StringUtils.handleAppShare(this.context, url, view);
            return true;
        } else if (url.toLowerCase().contains("getaccounttokensign") && ReaderApplication.getInstace().isLogins
                && UrlUtils.isOwnPage(view.getUrl(), CommonParams.API)) { // only a page of the app's own site or news server gets the token
            // This branch runs only when the URL contains the token marker (case-insensitive), a
            // user is logged in, and the current page belongs to the site given by
            // CommonParams.API.
            try {
                // A lone '%' would make URLDecoder throw, so each '%' not followed by two hex
                // digits becomes "%25". For example, "a%zz" becomes "a%25zz", which decodes back
                // to "a%zz". Because url itself is reassigned here, the catch below passes the
                // escaped form on.
                url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");//特殊字符可能产生解析异常。回退
                String content = URLDecoder.decode(url, "UTF-8");
                // Only the text after the first "//?" is kept. For "x//?str=abc" the kept part is
                // "str=abc", and the "str" parameter is taken from it as the text to sign. With no
                // "//?" the kept part is empty.
                String[] split_content = content.split("//\\?");
                final String tepContent = (split_content.length > 1) ? split_content[1] : "";
                final String signPlain = StringUtils.extractParam(tepContent, "str");//需要签名的明文
                // Runs after the app token arrives. It signs signPlain with the token and calls
                // the page's getAccountTokenSign function with a JSON object holding "sign" and
                // "token". onError sends nothing back to the page.
                RequestCallback<String> appTokenCallback = new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String appToken) {
                        try {
                            String commonSign = SignUtil.sign(appToken, signPlain);//返回签名结果
                            JSONObject tempOb = new JSONObject();
                            tempOb.put("sign", commonSign);//签名结果
                            tempOb.put("token", appToken);
                            String url = "javascript: getAccountTokenSign('" + tempOb.toString() + "')";

                            Logger.debug("WebViewCustomClient", "getAccountTokenSign:" + url);
                            // The Referer headers are built from the page currently shown, so the
                            // injected script carries that page as its origin.
                            view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                };
                // Returns true right away; the page gets its answer later, only through the
                // callback above.
                RequestManager.getInstance().fetchAppToken(appTokenCallback);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);//异常后交由默认处理
            }
        } else if (!StringUtils.isEmpty(url) && (url.contains("baidumap://") || url.contains("androidamap://"))) {
            // "androidamap" is checked first, so a URL that contains both schemes is treated as
            // gaode.
            String mapClient = "gaode";
            if (url.contains("androidamap")) {
                mapClient = "gaode";
            } else if (url.contains("baidumap")) {
                mapClient = "baidu";
            }
            String naviUrl = "";
            String queryParam = "";
            double mFromLat = 0.0d;
            double mFromLon = 0.0d;
            String fromName = "我的位置";
            String toName = "目的地";
            try {
                if (mapClient.equalsIgnoreCase("baidu")) {
                    int start = url.indexOf("query=");
                    int end = url.indexOf("&", start);
                    if (end < 0) {
                        end = url.length();
                    }
                    String strSub = url.substring(start, end);
                    String tarString = strSub.replaceAll("%(?![0-9a-fA-F]{2})", "%25");//特殊字符可能产生解析异常
                    String ews_tarString = java.net.URLDecoder.decode(tarString, "UTF-8");//转义回中文字符串
                    queryParam = ews_tarString;
                    naviUrl = url.replace(strSub, ews_tarString) + context.getPackageName();//替换中文字符串后的链接
                } else {//gaode
                    // The gaode case takes the segment from "&keywords=" up to "&dev". If either
                    // marker is missing, or "&dev" comes first, substring throws and the URL gets
                    // default handling.
                    int start = url.indexOf("&keywords=");
                    url.indexOf("amap&keywords=");
                    url.indexOf("keywords=");
                    int end = url.indexOf("&dev");
                    String strSub = url.substring(start, end);
                    String tarString = strSub.replaceAll("%(?![0-9a-fA-F]{2})", "%25");//特殊字符可能产生解析异常
                    String ews_tarString = java.net.URLDecoder.decode(tarString, "UTF-8");//转义回中文字符串
                    queryParam = ews_tarString;
                    naviUrl = url.replace(strSub, ews_tarString);
                }
                // openMapApp returns false when the map app is not installed or could not be
                // started; that case falls through to the page's location script.
                boolean isNaviSuccess = openMapApp(naviUrl, queryParam, mapClient, mFromLat, mFromLon, fromName, toName);
                if (isNaviSuccess) {
                    return true;
                }
                //loadUrl 该方法所加载的JavaScript代码必须添加 javascript: 前缀
                if (view != null) {
                    view.loadUrl("javascript: startH5Location()", WebViewHelper.buildRefererHeaders(view.getUrl()));
                    return true;
                }
                // Reached only when view is null.
                return super.shouldOverrideUrlLoading(view, url);
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else if (!StringUtils.isEmpty(url) && url.startsWith("tel:")) {
            // ACTION_DIAL opens the dialer with the number already filled in, without placing the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // From API 28 on, starting an activity from a non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK, and context may be an application context.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
            // Any URL starting with "weixin" or "wechat" lands here. The app is launched only if
            // its package is installed. Either a missing package or a failed start shows the same
            // toast, and the method always returns true, so these schemes never reach the WebView.
            try {
                if (AppInstallUtils.isAppInstalled(this.context, "com.tencent.mm")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (DeviceUtils.needNewTaskFlag()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
                }
            } catch (Exception e) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            // Same pattern as the weixin case: launch when installed, toast otherwise or on any
            // exception, always consumed.
            try {
                if (AppInstallUtils.isAlipayInstalled(this.context)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (DeviceUtils.needNewTaskFlag()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
                }
            } catch (Exception e) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("upwrp://")) {
            // No install check is made here. If starting the intent throws, the URL goes to
            // default handling instead of showing a toast.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (DeviceUtils.needNewTaskFlag()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    /**
     * Chooses the map package from mapClient, defaulting to gaode, and tries to launch only when
     * that package is installed. It returns true only if startActivity did not throw. A URL is
     * built from queryParam only when url is empty.
     */
    private boolean openMapApp(String url, String queryParam, String mapClient, double mFromLat, double mFromLon, String fromName, String toName) {
        boolean isNavi = false;//是否唤起地图客户端
        String mapPackageNameBaidu = "com.baidu.BaiduMap";
        String mapPackageNameGaode = "com.autonavi.minimap";
        String mapPackageName = mapPackageNameGaode;
        if (mapClient.contains("baidu")) {
            mapPackageName = mapPackageNameBaidu;
        }
        boolean isAppInstalled = AppInstallUtils.isAppInstalled(context, mapPackageName);
        if (isAppInstalled) {
            try {
                Intent intent = new Intent();
                if (StringUtils.isEmpty(url)) {//未传链接时按关键字拼接
                    if (mapClient.contains("baidu")) {
                        url = "baidumap://map/place/nearby?" + queryParam + "&src=" + context.getPackageName();
                    } else {
                        url = "androidamap://poi?sourceApplication=softname" + queryParam + "&dev=0";
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setPackage(mapPackageNameGaode);
                    }
                }
                intent.setData(Uri.parse(url));
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                isNavi = true;
            } catch (Exception e) {
                e.printStackTrace();
                isNavi = false;
            }
        }
        return isNavi;
    }
}
