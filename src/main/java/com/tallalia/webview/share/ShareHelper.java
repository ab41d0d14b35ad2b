package com.tallalia.webview.share;

import android.content.Context;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.util.StringUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Shares through a ShareSDK platform and reports share events (eventType "3") through EventModel.
 * The stat info set with setStatInfo is reported when a platform answers that the share is done.
 */
public class ShareHelper implements PlatformActionListener {
    private static final String TAG = "ShareHelper";
    private static ShareHelper instance;
    private final Context context;
    private String statId = "", statType = "0", statEventType = "3";
    private boolean hasTag;
    private String tag = "";

    private ShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    /** What a done share reports: the item id, its type and the event type. */
    public void setStatInfo(String source, String id, String type, String eventType) {
        statId = id;
        statType = type;
        statEventType = eventType;
    }

    public void setTagInfo(boolean hasTag, String tag) {
        this.hasTag = hasTag;
        this.tag = tag;
    }

    /** Reports the share event of id now. */
    public void submitShareStatistics(String title, String id, String type, String eventType) {
        if (!StringUtils.isEmpty(id)) {
            EventModel.getInstance().postEvent(id, type, eventType, "0", null);
        }
    }

    /** The H5 page of article id. */
    public String getShareUrl(int id, Context context) {
        return ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + id + "_" + context.getResources().getString(R.string.post_sid);
    }

    /** url, or fallback when url is empty. */
    public String getShareUrl(Context context, String url, String fallback) {
        return StringUtils.isEmpty(url) ? fallback : url;
    }

    /** Shares a web page; a null platform shares nowhere (cancelled). */
    public void shareToPlatform(String text, String title, String titleUrl, String imageUrl, String url, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(hasTag && !StringUtils.isEmpty(tag) ? tag + title : title);
        params.setTitleUrl(StringUtils.isEmpty(titleUrl) ? url : titleUrl);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setShareType(4); // ShareSDK SHARE_WEBPAGE
        share(params, platform);
    }

    /** Shares a local image (a poster). */
    public void shareToPlatform(String text, String imagePath, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(text);
        params.setImagePath(imagePath);
        params.setShareType(2); // ShareSDK SHARE_IMAGE
        share(params, platform);
    }

    private void share(Platform.ShareParams params, Platform platform) {
        if (platform == null) {
            onCancel(null, Platform.ACTION_SHARE);
            return;
        }
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ToastUtils.show(context, context.getString(R.string.ssdk_oks_finish));
        submitShareStatistics("", statId, statType, statEventType);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger.error(TAG, "share: " + t);
        ToastUtils.show(context, context.getString(R.string.share_failed));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.show(context, context.getString(R.string.share_cancelled));
    }
}
