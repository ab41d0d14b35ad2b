/*
 * Intercepts WebView navigations and hands special URLs to native features: a share scheme, a
 * signed token request that is answered by calling the page's JavaScript, map app deep links,
 * dialing, and payment and shopping app schemes. shouldOverrideUrlLoading checks these in a fixed
 * order, and the first match wins. Any URL it does not claim goes to the default handling. The
 * page lifecycle overrides only delegate to the superclass. The activity, which setActivity can
 * replace, is used for the privacy dialog shown before sharing.
 */
package com.tallalia.webview.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.founder.common.util.Logger;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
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

public class WebViewCustomClient extends WebViewClient {

    private Context context;
    /**
     * Kept apart from context because the share guard needs a BaseActivity to show its privacy
     * dialog; context is used for starting intents and checking packages.
     */
    private Activity activity;
    private boolean isLoaded=false;

    public WebViewCustomClient(Context context, Activity activity) {
        this.context = context;
        setActivity(activity);
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);


    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        //分享之前保护
        if (!StringUtils.isEmpty(url) && (url.contains("xkyapp://appShare?"))) {
            // If privacy has not been agreed and a BaseActivity is present, the share link is
            // consumed without sharing. Agreeing in the dialog initialises the SDKs and checks
            // phone-state permission but does not replay the share. With any other activity type
            // the share goes ahead.
            if(ReaderApplication.getInstace().isAgreePrivacy==false&&activity instanceof BaseActivity){
                ((BaseActivity)activity).showPrivacyDialog();
               ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                   @Override
                   public void onPrivacyResult(boolean isAgree) {
                       if (!isAgree){
                           ((BaseActivity)activity).materialPrivacyDialog=null;
                       }else {
                            ((BaseActivity)activity).initSDKMethod();
                            ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                       }
                   }
               });
                return true;

            }
            StringUtils.handleAppShare(context, url, view);

            return true;
        }
        // This branch needs the user to be logged in, and it checks ownership of the current page,
        // not of the requested URL.
        if (url.toLowerCase().contains("getaccounttokensign") && ReaderApplication.getInstace().isLogins
                && UrlUtils.isOwnPage(view.getUrl(), CommonParams.API)) { // only a page of the app's own site or news server gets the token
            try {
                String decodeUrl = URLDecoder.decode(url, "UTF-8");
                String[] urlList = decodeUrl.split("//\\?");
                String paramsUrl = "";
                if (urlList.length > 1) {
                    paramsUrl = urlList[1];
                }
                final String key = StringUtils.getUrlParam(paramsUrl, "str");
                RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String responseStr) {
                        try {
                            // The fetched token is signed with the key the page supplied. The sign
                            // and the token go back as JSON to the page's getAccountTokenSign
                            // function, with the current page as Referer.
                            String sign = SignUtil.sign(responseStr, key);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sign", sign);
                            jsonObject.put("token", responseStr);
                            String responseJsonStr = jsonObject.toString();

                            String callBack = "javascript: getAccountTokenSign('" + responseJsonStr + "')";
                            Logger.d("WebViewCustomClient", "getAccountTokenSign");

                            view.loadUrl(callBack, WebViewHelper.buildRefererHeaders(view.getUrl()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed token fetch sends nothing to the page, so its JavaScript function
                    // is not called.
                    @Override
                    public void onError(String errorMsg) {

                    }
                });
                // Returns true as soon as the fetch starts, so the WebView never navigates to the
                // token URL itself; only an exception thrown while decoding or starting the fetch
                // falls back to default handling.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        if (!StringUtils.isEmpty(url) && (url.contains("baidumap://") || url.contains("androidamap://"))) {

            String mapType = "";
            if (url.contains("androidamap")) {

                mapType = "gaode";
            } else if (url.contains("baidumap")) {
                mapType = "baidu";
            }
            try {
                String newKeyword ="";
                String newUrl="";
                int posKeywordSt;
                int lenKeyword;
                String oldKeyword;
                // Each branch cuts out the keyword segment, decodes it and writes it back into the
                // URL, so the map app receives decoded text.
                if(mapType.equalsIgnoreCase("baidu")){
                     posKeywordSt =url.indexOf("query=");
                     // From "query=a%20b&src=x" the segment is "query=a%20b"; without a following
                     // "&" it runs to the end of the URL. If "query=" is absent, substring gets -1
                     // and throws, and the catch passes the URL to default handling.
                     lenKeyword =url.indexOf("&", posKeywordSt);
                    if (lenKeyword < 0) {
                        lenKeyword = url.length();
                    }
                    oldKeyword= url.substring(posKeywordSt, lenKeyword);
                    // A "%" not followed by two hex digits is first escaped to "%25", since
                    // URLDecoder throws on it: "50%off" becomes "50%25off" and decodes back to
                    // "50%off".
                    newKeyword =oldKeyword.replaceAll("%(?![0-9a-fA-F]{2})", "%25") ;
                    newKeyword = URLDecoder.decode(newKeyword, "UTF-8");
                    // The package name is appended to the end of the whole rebuilt URL.
                    newUrl =url.replace(oldKeyword,newKeyword)+context.getPackageName();
                }else{
                    posKeywordSt =url.indexOf("&keywords=");
                    int posSt1 =url.indexOf("amap&keywords=");
                    int posSt2 =url.indexOf("keywords=");
                    // Here the segment runs from "&keywords=" up to "&dev". If either marker is
                    // missing, the substring call throws and default handling takes over.
                    lenKeyword =url.indexOf("&dev");
                    oldKeyword= url.substring(posKeywordSt, lenKeyword);
                    newKeyword =oldKeyword.replaceAll("%(?![0-9a-fA-F]{2})", "%25") ;
                    newKeyword = URLDecoder.decode(newKeyword, "UTF-8");
                    newUrl =url.replace(oldKeyword,newKeyword);
                }

                // The coordinates are passed as zero, and the rebuilt URL is never empty, so
                // openMapNavigation launches it as given instead of composing its own.
                boolean isSuccess = openMapNavigation(newUrl, newKeyword, mapType, 0, 0, "我的位置", "目的地");

                if (isSuccess) {
                    return true;
                } else {
                    if (view != null) {
                        // If no map app could be opened, the page's startH5Location function is
                        // called instead and the URL is consumed.
                        view.loadUrl("javascript: startH5Location()", WebViewHelper.buildRefererHeaders(view.getUrl()));
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        if (!StringUtils.isEmpty(url) && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));

            // NEW_TASK is set from API 28 on, where starting an activity from a non-activity
            // context without it fails.
            if (Build.VERSION.SDK_INT >= 28) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            }
            this.context.startActivity(intent);

            return true;

        }

        // startsWith("weixin") already covers the pay prefix. A missing app or any launch failure
        // shows the same toast, and the URL is always consumed, so the WebView never tries to load
        // the scheme itself.
        if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") ||
                url.startsWith("wechat")) {
            try {
                boolean isInstalled = AppInstallUtils.isAppInstalled(context, "com.tencent.mm");
                if (isInstalled) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (DeviceUtils.isNewTaskFlagNeeded()) {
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
        }

        // Follows the same pattern with its own installation check: a missing client or a failed
        // launch shows a toast, and the URL is consumed either way.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                boolean isInstalled = AppInstallUtils.isAlipayInstalled(context);
                if (isInstalled) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (DeviceUtils.isNewTaskFlagNeeded()) {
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
        }

        // There is no installation check here: if launching fails, the URL goes to default
        // handling instead of being consumed.
        if (url.startsWith("upwrp://")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (DeviceUtils.isNewTaskFlagNeeded()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        // Matched with contains, so the scheme may appear anywhere in the URL, for example inside
        // a parameter.
        if (url.contains("taobao://")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (DeviceUtils.isNewTaskFlagNeeded()) {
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


    /**
     * 打开第三方应用导航，百度和高德地图。
     *
     * @param data       地址查询参数
     */
    private boolean openMapNavigation(String url, String data, String mapType, double latitude, double longitude, String title, String destTarget) {
        // The checked package is the non-baidu map app unless mapType contains "baidu". If that
        // app is not installed, nothing launches and false is returned.
        String packageStr = "com.autonavi.minimap";
        if (mapType.contains("baidu")) {
            packageStr = "com.baidu.BaiduMap";
        }

        if (AppInstallUtils.isAppInstalled(context, packageStr)) {
            try {
                // A URL is composed from data only when none is given. Action, category and
                // package are set only in that non-baidu case; otherwise the intent carries just
                // data and flags.
                Intent intent = new Intent();

                //未传入地址时按地图类型拼接
                if (StringUtils.isEmpty(url)) {
                    if (mapType.contains("baidu")) {
                        url = "baidumap://map/place/nearby?" + data + "&src=" + context.getPackageName();
                    } else {
                        url = "androidamap://poi?sourceApplication=softname" + data + "&dev=0";
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setPackage(packageStr);
                    }
                }
                intent.setData(Uri.parse(url));

                if (Build.VERSION.SDK_INT >= 28) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }

                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // Any launch failure returns false, which makes the caller call the page's
                // location function instead.
                return false;
            }
        }
        return false;
    }
}
