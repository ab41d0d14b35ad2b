/*
 * Routes navigation and load events from an embedded WebView on an activity-detail screen. The
 * page-finish and legacy error callbacks drive the hosting ActivitesDetailsActivity or
 * ActivitesPostDetailsActivity through its mInited and mNetworkError flags and showError, so an
 * error view stays up until a load finishes without a network error. The String form of
 * shouldOverrideUrlLoading matches each URL against a chain of markers: login check, appreciation
 * payment, image gallery, video, file download, comments and share pages. For a match it opens a
 * native screen, reloads the page in place, or hands the link to another app. Most other callbacks
 * only log and delegate to WebViewCustomClient.
 */
package com.tallalia.webview.activites.status;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.activites.ui.ActivitesPostDetailsActivity;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.comment.ui.CommentHelper;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.ArrayList;

/**
 * Also acts as the PayCallback2 handed to PayUtils when an appreciation link is tapped.
 */
public class ActivityWebViewClient extends WebViewCustomClient implements PayCallback2 {
    /**
     * The host is kept here as well as in the base class because several branches cast it to a
     * concrete detail activity to read or set its flags.
     */
    private Activity activity2;
    private Context context2;
    /**
     * Loads done in place use this stored view rather than the callback parameter, and the Referer
     * header is built from this view's current URL.
     */
    private WebView webView;
    /**
     * Used when opening the comment screen. The login check reads a fresh account from the host
     * instead of this value.
     */
    private Account account;
    /**
     * Passed to the comment screen as the id of the item being commented on.
     */
    private String activityId;
    /**
     * Handed to PayUtils as its root view. The constructor does not set it.
     */
    private View rootView;
    private String tag = ActivityWebViewClient.class.getName();

    /**
     * Builds the client for one detail page. The base client gets the context and activity through
     * the super call and through setActivity.
     */
    public ActivityWebViewClient(Activity activity, WebView webView, Context context, Account account, String activityId) {
        super(context, activity);
        this.webView = webView;
        this.activity2 = activity;
        this.context2 = context;
        this.account = account;
        this.activityId = activityId;
        setActivity(activity);
    }

    /**
     * This and the following plain callbacks only log and defer to the base client. They add no
     * behaviour of their own.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
        Logger.debug(tag, "doUpdateVisitedHistory ... 通知主程序更新浏览记录到数据库 ");
        super.doUpdateVisitedHistory(webView, s, b);
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        Logger.debug(tag, "onFormResubmission ... 当浏览器重新提交表单调用，默认是不会重新发送的 ");
        super.onFormResubmission(webView, message, message1);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        Logger.debug(tag, "onLoadResource ... 通知主程序WebView将加载指定url的资源 ");
        super.onLoadResource(webView, s);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {
        Logger.debug(tag, "onPageCommitVisible ... HTTP的body标签加载前调用，仅在主frame调用 ");
        super.onPageCommitVisible(webView, s);
    }

    /**
     * Settles the host's error view once a load ends. On the first finish with no network error
     * recorded, mInited becomes true and stays true, so later finishes hide the error view. If
     * onReceivedError set mNetworkError first, mInited stays false and the error view remains.
     * Hosts other than the two detail activities are left untouched.
     */
    @Override
    public void onPageFinished(WebView webView, String s) {
        if (activity2 instanceof ActivitesDetailsActivity) {
            if (!((ActivitesDetailsActivity) activity2).mInited && !((ActivitesDetailsActivity) activity2).mNetworkError) {
                ((ActivitesDetailsActivity) activity2).mInited = true;
            }
            if (((ActivitesDetailsActivity) activity2).mInited) {
                ((ActivitesDetailsActivity) activity2).showError(false);
            } else {
                ((ActivitesDetailsActivity) activity2).showError(true);
            }
            this.webView.canGoBack();
        } else if (activity2 instanceof ActivitesPostDetailsActivity) {
            ((ActivitesPostDetailsActivity) activity2).showError(true);
            if (!((ActivitesPostDetailsActivity) activity2).mInited && !((ActivitesPostDetailsActivity) activity2).mNetworkError) {
                ((ActivitesPostDetailsActivity) activity2).mInited = true;
            }
            if (((ActivitesPostDetailsActivity) activity2).mInited) {
                ((ActivitesPostDetailsActivity) activity2).showError(false);
            } else {
                ((ActivitesPostDetailsActivity) activity2).showError(true);
            }
            this.webView.canGoBack();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        Logger.debug(tag, "onPageStarted ... 通知主程序页面开始加载 ");
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        Logger.debug(tag, "onReceivedClientCertRequest ... 通知主机应用程序处理SSL客户端证书请求。如果需要，主机应用程序负责显示UI并提供密钥 ");
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    /**
     * Legacy error callback. Any reported error shows the host's error view at once. Only the
     * three listed codes set mNetworkError, and that flag blocks onPageFinished from marking the
     * page as initialised.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // 无法连接、超时、域名解析失败时标记为网络错误
        if (activity2 instanceof ActivitesDetailsActivity) {
            ((ActivitesDetailsActivity) activity2).showError(true);
            // Other codes still show the error view, but a later onPageFinished can still set
            // mInited and hide it again.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                ((ActivitesDetailsActivity) activity2).mNetworkError = true;
            }
        } else if (activity2 instanceof ActivitesPostDetailsActivity) {
            ((ActivitesPostDetailsActivity) activity2).showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                ((ActivitesPostDetailsActivity) activity2).mNetworkError = true;
            }
        }
        // Logged under its own tag, not the class tag, so filtering by the class name will not
        // show these entries.
        Logger.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        Logger.debug(tag, "onReceivedHttpAuthRequest ... 通知主机应用程序WebView接收到HTTP身份验证请求 ");
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s1);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Logger.debug(tag, "onReceivedHttpError ... 通知主机应用程序在加载资源时从服务器接收到HTTP错误 ");
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
        Logger.debug(tag, "onReceivedLoginRequest ... 通知主机应用程序请求自动登录用户已被处理 ");
        super.onReceivedLoginRequest(webView, s, s1, s2);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.debug(tag, "onReceivedSslError ... 通知主机应用程序在加载资源时发生SSL错误 ");
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onScaleChanged(WebView webView, float v, float v1) {
        Logger.debug(tag, "onScaleChanged ... 通知主机应用程序应用到WebVIEW的比例尺改变了 ");
        super.onScaleChanged(webView, v, v1);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        Logger.debug(tag, "shouldInterceptRequest ... 弃用 ");
        super.onTooManyRedirects(webView, message, message1);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        Logger.debug(tag, "onUnhandledKeyEvent ... 提醒主机应用程序,除了系统按键外,WebView不处理其他按键操作 ");
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    /**
     * Legacy String overload. It logs and returns whatever the base client intercepts, adding no
     * caching or substitution.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        Logger.debug(tag, "shouldInterceptRequest ... 不推荐使用");
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        Logger.debug(tag, "shouldOverrideKeyEvent ... 重写此方法才能够处理在浏览器中的按键事件 ");
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    /**
     * Handles the link by matching markers in order, and the first branch that matches wins. The
     * return value is true in every path except the one at the xky_newpage check when the device
     * should not load in the WebView. So the WebView almost never loads the URL itself, and each
     * branch must do its own navigation. The base client is called first, but its return value is
     * ignored.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        Logger.info("=========shouldOverrideUrlLoading======", tag + "-shouldOverrideUrlLoading-url-" + url);
        if (!StringUtils.isEmpty(url)) {
            // A link with an external scheme is handed to the system with ACTION_VIEW. If no app
            // can handle it, the exception is swallowed. There is no return here, so the same URL
            // still goes through the branch chain below.
            if (UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
                Uri geoLocation = Uri.parse(url);
                Intent mapCall = new Intent(Intent.ACTION_VIEW, geoLocation);
                try {
                    context2.startActivity(mapCall);
                } catch (ActivityNotFoundException e) {
                }
            }
        }

        // For an http(s) link carrying xky_newpage=0, DeviceUtils decides the route. If it says to
        // use the WebView, the link is reloaded here with a Referer taken from the current page
        // and true is returned. Otherwise false lets the WebView navigate on its own.
        if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains("xky_newpage=0")) {
            if (DeviceUtils.shouldLoadInWebView()) {
                webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                return true;
            } else {
                return false;
            }
        }

        else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains("xky_newpage=0")) {
            return true;
        }
        // 判断登录
        else if (url.toLowerCase().contains("checkuserlogin")) {
            Account account = null;
            if (activity2 instanceof BaseActivity) {
                account = ((BaseActivity) activity2).getAccountInfo();
            }
            // With no account, the host's return flag is set first so it can react when the login
            // screen closes. The login screen is then opened with isdetail=true.
            if (account == null) {


                // 跳转到登录界面
                if (activity2 instanceof ActivitesDetailsActivity) {
                    ((ActivitesDetailsActivity) activity2).isFromSignLoginReturn = true;
                } else if (activity2 instanceof ActivitesPostDetailsActivity) {
                    ((ActivitesPostDetailsActivity) activity2).isLoginReturn = true;
                }
                Intent intent = new Intent();
                intent.setClass(activity2, NewLoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                intent.putExtras(bundle);
                context2.startActivity(intent);

            } else {
                // A logged-in user with uType above 0 and no mobile number is sent to the
                // phone-binding screen, but only when the isMustBingPhone string resource is "1".
                // A toast explains why.
                if (account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && context2.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    // 跳转到绑定手机号界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(activity2, NewRegisterActivity2.class);
                    context2.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context2.getResources().getString(R.string.please_bing_phone_msg));
                }
                // This runs whether or not the binding screen opened. The host's return flag is
                // set and the user info is pushed to the page.
                if (activity2 instanceof ActivitesDetailsActivity) {
                    ((ActivitesDetailsActivity) activity2).isFromSignLoginReturn = true;
                    ((ActivitesDetailsActivity) activity2).postUserInfoToHtml();
                } else if (activity2 instanceof ActivitesPostDetailsActivity) {
                    ((ActivitesPostDetailsActivity) activity2).isLoginReturn = true;
                    ((ActivitesPostDetailsActivity) activity2).postUserInfoToHtml();
                }
                // 已经登录, 直接告诉页面登录了
            }
        } else if (url.contains("goappreciate://")) {
            // ClickGuard debounces repeated taps, and a fast repeat is swallowed by returning
            // true. The image, video, download and fallback branches below use the same guard.
            if (ClickGuard.isFastClick()) {
                return true;
            }

            // PayUtils parses the appreciation URL itself and reports back through this client as
            // its PayCallback2.
            PayUtils payUtils = new PayUtils(activity2, rootView, this);
            payUtils.handleResult(url);

        } else if (url.contains("image") && url.contains("index")) {
            if (ClickGuard.isFastClick()) {
                return true;
            }
            String[] split = url.split("=");
            // A URL with fewer than three pieces is consumed without opening anything.
            if (split == null || split.length < 3) {
                return true;
            }
            String index = split[1];
            String index2 = split[1];
            String[] split1 = index2.split("&");
            if (split1.length > 0) {
                index = split1[0];
            }
            // Turns the attachment data into beans. Only their URLs are kept, in list order, and
            // they become the gallery's image list.
            ArrayList<PoliticalDetailsResponse.AttachmentBean> attchData = PoliticalDetailsResponse.AttachmentBean.
                    PoliticalAttachFromData(split[2]);
            ArrayList<String> imageDatas = new ArrayList<>();

            for (int i = 0; i < attchData.size(); i++) {
                PoliticalDetailsResponse.AttachmentBean attachmentBean = attchData.get(i);
                // The position argument runs from 1, but only imageUrl is read from the bean
                // afterwards.
                NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "",
                        attachmentBean.getUrl(), i + 1);
                imageDatas.add(imagearrayBean.imageUrl);
            }
            Intent intent = new Intent(activity2, TopicDiscussImageShowActivity.class);
            Bundle bundle = new Bundle();

            bundle.putStringArrayList("topic_discuss_images_list", imageDatas);
            // The index text must be a plain integer, because Integer.valueOf throws on anything
            // else. It is passed through unchanged as the starting image position.
            bundle.putInt("current_image_positon", Integer.valueOf(index));
            intent.putExtras(bundle);
            context2.startActivity(intent);
        } else if (url.contains("video") && url.contains("url=")) {
            if (ClickGuard.isFastClick()) {
                return true;
            }
            String[] split = url.split("=");
            if (split == null || split.length < 2) {
                return true;
            }
            String videoUrl = url.substring(url.indexOf("=") + 1);
            Logger.debug("video", videoUrl);
            // The Math.max keeps substring at 0 when "http" is absent. This trimmed form is only
            // logged, and the player receives the untrimmed videoUrl.
            Logger.debug("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
            Intent intent = new Intent();
            intent.setClass(activity2, VideoAliPlayerViewActivity.class);
            intent.putExtra("url", videoUrl);
            context2.startActivity(intent);

        } else if (url.contains("downfile")) {
            if (ClickGuard.isFastClick()) {
                return true;
            }
            String[] split = url.split("http:");
            if (split != null && split.length >= 2) {
                Logger.debug("downfile", "downfile：" + split[1]);
                try {
                    Uri downUri = Uri.parse("http:" + split[1]);
                    Intent downIntent = new Intent(Intent.ACTION_VIEW, downUri);
                    context2.startActivity(downIntent);
                } catch (Exception e) {
                }
            } else {
                // This https fallback is tried only when no "http:" split produced two pieces. If
                // neither scheme is found, the link is consumed without action.
                String[] split2 = url.split("https:");
                if (split2 != null && split2.length >= 2) {
                    Logger.debug("downfile", "downfile：" + split2[1]);
                    try {
                        Uri downUri = Uri.parse("https:" + split2[1]);
                        Intent downIntent = new Intent(Intent.ACTION_VIEW, downUri);
                        context2.startActivity(downIntent);
                    } catch (Exception e) {
                    }
                } else {
                    return true;
                }
            }

        } else if (url.contains("showCommentPage")) {
            // The title defaults to empty and is filled only when the host is
            // ActivitesDetailsActivity and its details bean is loaded.
            String title = "";
            if (activity2 instanceof ActivitesDetailsActivity) {
                ActivitesDetailsBean bean = ((ActivitesDetailsActivity) activity2).getDetailsBean();
                if (bean != null) {
                    title = bean.getInfo().getTitle();
                }
            }
            // Opens the comment screen for the activity id and title, using the account given at
            // construction.
            CommentHelper.launchCommentActivity(false, ReaderApplication.getInstace(), context2, account, activityId, title, "活动", 20, 10);
            return true;
        } else {
            // Fallback for every URL no earlier marker matched.
            if (ClickGuard.isFastClick()) {
                return true;
            } else {
                StringUtils.normalize((url));
                Logger.info(tag, tag + "-0000000-");
                // Share-scheme URLs skip this block and are consumed by the final return true
                // without opening anything.
                if (!url.contains("xkyapp://appShare?")) {
                    Logger.info(tag, tag + "-2222222-");
                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                        // Any http(s) link that reaches here carrying xky_newpage=0 is reloaded in
                        // place with a Referer, whatever DeviceUtils says.
                        if (url.contains("xky_newpage=0")) {
                            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                            return true;
                        }
                        Logger.info(tag, tag + "-3333333-");
                        String columnName = "";
                        // The default "0" keeps Integer.valueOf below from failing when no details
                        // bean is available.
                        String fileId = "0";
                        String imageUrl = "";
                        String activeContent = "";
                        if (activity2 instanceof ActivitesDetailsActivity) {
                            ActivitesDetailsBean bean = ((ActivitesDetailsActivity) activity2).getDetailsBean();
                            if (bean != null) {
                                columnName = bean.getInfo().getTitle();
                                fileId = bean.getInfo().getFileID() + "";
                                // The share picture takes priority, and when it is empty the first
                                // page picture is used instead.
                                if (!StringUtils.isEmpty(bean.getInfo().getSharePic())) {
                                    imageUrl = bean.getInfo().getSharePic();
                                } else {
                                    imageUrl = bean.getInfo().getPic1();
                                }
                                activeContent = bean.getInfo().getActiveContent();
                            }
                        }
                        // Any other web link opens in a separate service WebView screen with
                        // sharing on. The activity's title, id, picture and content are reused as
                        // share data.
                        Intent intent = new Intent(context2, HomeServiceWebViewActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("url", url);
                        bundle.putString("columnName", columnName);
                        bundle.putInt("fileId", Integer.valueOf(fileId));
                        bundle.putBoolean("isShowShare", true);
                        bundle.putString("imageUrl", imageUrl);
                        bundle.putString("newsAbstract", activeContent);

                        intent.putExtras(bundle);
                        context2.startActivity(intent);

                    } else {
                        // Links that are neither share links nor http(s) are swallowed here.
                        return true;
                    }
                }
            }
        }
        // Reached after a branch has done its own navigation, or after a non-matching share link.
        // True stops the WebView from loading the URL.
        return true;
    }


    /**
     * Request-based overload. It logs and returns the base client's interception result unchanged.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.debug(tag, "shouldInterceptRequest ... 通知主程序资源请求并可以返回资源数据 ");
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
    /**
     * Request-based error callback. It only logs and delegates, and does not touch mNetworkError
     * or the error view the way the legacy overload does.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Logger.debug(tag, "onReceivedError ... 向主机应用程序报告Web资源加载错误 ");
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    /**
     * Request-based overload. It logs and returns the base client's decision, without running the
     * marker routing of the String overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.debug(tag, "shouldOverrideUrlLoading ... 拦截超链接 ");
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
