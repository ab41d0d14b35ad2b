/*
 * Groups one instance method that posts article events with three static jumps out of the app.
 * report passes id, type and eventType to EventModel with a fixed "0" and null. openMiniProgram
 * and openApp end with a toast when WeChat or the target app is missing. shareMiniProgram sends a
 * mini-program card to WeChat through ShareSDK without such a check.
 */
package com.tallalia.webview.stat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.BitmapUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Article events (EventModel: id, type, eventType) and the jumps out of the app: a WeChat mini
 * program, another app, a mini-program share.
 */
public class ArticleStatReporter {
    private static ArticleStatReporter instance;

    /**
     * The context is not used; the single instance holds no state and is created on the first
     * call.
     */
    public static synchronized ArticleStatReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ArticleStatReporter();
        }
        return instance;
    }

    public void report(String id, String type, String eventType) {
        EventModel.getInstance().postEvent(id, type, eventType, "0", null);
    }

    /** Opens mini program userName at path in WeChat. */
    public static void openMiniProgram(Activity activity, Context context, String name, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wxAppID));
        // Checked first, so a device without WeChat gets a toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, context.getString(R.string.wx_not_installed));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /** Starts the app of package pkg, if installed. */
    public static void openApp(Context context, String pkg, String name) {
        // A null pkg and a package with no launch activity both give a null intent and end in the
        // toast, with name filled into its message.
        Intent intent = pkg == null ? null : context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            ToastUtils.show(context, context.getString(R.string.app_not_installed, name));
            return;
        }
        // Needed because context may be a non-Activity context, and starting an activity from one
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Shares mini program appId at path to a WeChat friend; webpageUrl is the page for old clients. */
    public static void shareMiniProgram(Context context, String appId, String path, String webpageUrl, String url1, String url3,
                                        Bitmap image, String content, String title) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(content);
        params.setUrl(webpageUrl);
        params.set("wxUserName", appId);
        params.set("wxPath", path);
        if (image != null) {
            params.set("imageData", BitmapUtils.bitmapToBytes(image));
        }
        params.setShareType(11); // ShareSDK SHARE_WXMINIPROGRAM
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Results go to the shared ShareHelper, so a finished share shows its toast and reports
        // whatever stat info was last set there.
        wechat.setPlatformActionListener(ShareHelper.getInstance(context));
        wechat.share(params);
    }
}
