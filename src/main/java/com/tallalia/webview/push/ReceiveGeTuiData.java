/*
 * Started service that handles a tapped push: onStartCommand first parses the "getuiData" extra to
 * report a push-open statistic, then either relaunches SplashActivity with all incoming extras
 * when the application's isExistsHome flag is false, or builds and starts the detail-page intent
 * itself. buildTargetIntent maps the "ty" field to a target activity much as
 * GetuiTransitActivity.getActivityFromType does, with extra image fields for types 4 and 3 and an
 * audio case for type 22, but returns null on any JSON error. The service stops itself after each
 * start command.
 */
package com.tallalia.webview.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.ActivityStack;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.welcome.ui.SplashActivity;
import com.youth.banner.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收个推的数据
 */

public class ReceiveGeTuiData extends Service {

    private static final String TAG = ReceiveGeTuiData.class.getSimpleName();
    /**
     * Assigned on every start command with a non-null intent, before isExistsHome is checked.
     */
    private ReaderApplication application;

    /**
     * Overwritten on each splash launch and not read afterwards within this class.
     */
    private Intent splashIntent;
    /**
     * Set by buildTargetIntent from the "getuiData" extra.
     */
    private String stringType;

    /**
     * Returns null, so clients cannot bind; the service works only through onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Intent buildTargetIntent(Intent intent) {
        String info = "=======>" + stringType;
        // Extras are already dereferenced in onStartCommand's statistics step, so they are
        // non-null by the time this runs.
        stringType = intent.getExtras().getString("getuiData");
        Bundle data = new Bundle();
        // Copied from the incoming intent; absent means false.
        data.putBoolean("isFromGeTui", intent.getExtras().getBoolean("isFromGeTui"));
        Intent targetIntent = null;
        JSONObject json;
        try {
            json = new JSONObject(stringType);
            // optInt yields 0 for a missing or non-numeric "ty", sending the payload to the final
            // else branch.
            int type = json.optInt("ty");
            if (type == 4) {
                targetIntent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                data.putInt("news_id", json.getInt("id"));
                data.putString("news_title", json.getString("ti"));
                data.putString("article_type", String.valueOf(4));
                // optString gives an empty string when "img" is absent, so this never throws.
                data.putString("leftImageUrl", json.optString("img"));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 1) {
                targetIntent = new Intent(this, ImageViewActivity.class);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                data.putInt("countPraise", 0);
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                targetIntent = new Intent(this, VideoDetailsActivity.class);
                data.putInt("countPraise", 0);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                data.putString("article_type", String.valueOf(2));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 3) {
                targetIntent = new Intent(this, NewsSpecialActivity.class);
                data.putString("specialTitle", json.getString("ti"));
                data.putString("linkID", "" + json.getInt("id"));
                // getInt throws when "aid" is missing or non-numeric, which makes the whole method
                // return null.
                data.putString("fileID", "" + json.getInt("aid"));
                data.putString("titleImageUrl", json.optString("img"));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 6) {
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    targetIntent = new Intent(this, LivingPicListItemDetailActivity.class);
                } else {
                    targetIntent = new Intent(this, LivingListItemDetailActivity.class);
                }
                SeeLiving seeLiving = new SeeLiving();
                // getString throws when "aid" is absent; only an empty "aid" falls back to "id".
                String fileId = json.getString("aid");
                if (!StringUtils.isEmpty(fileId)) {
                    seeLiving.fileId = fileId;
                } else {
                    seeLiving.fileId = json.getString("id");
                }
                seeLiving.linkID = json.getString("id");
                seeLiving.title = json.getString("ti");
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
                data.putSerializable("seeLiving", seeLiving);
                data.putString("aid", fileId);
            } else if (type == 101) {
                targetIntent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                data.putString("news_title", json.getString("ti"));
                data.putInt("isAskPlus", 1);
                data.putInt("news_id", json.optInt("aid"));
                data.putString("article_type", String.valueOf(102));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 102) {
                targetIntent = new Intent(this, AskBarPlusDetailActivity.class);
                data.putString("news_title", json.getString("ti"));
                data.putInt("isAskPlus", 1);
                data.putInt("news_id", json.optInt("aid"));
                data.putString("article_type", String.valueOf(102));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 103) {
                targetIntent = new Intent(this, TopicDetailActivity.class);
                data.putString("news_title", json.getString("ti"));
                data.putInt("isAskPlus", 1);
                data.putInt("news_id", json.optInt("aid"));
                data.putInt("discussID", json.optInt("aid"));
                data.putString("article_type", String.valueOf(103));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            } else if (type == 21) {
                targetIntent = new Intent(this, SmallVideoListPlayerActivity.class);
                List<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> newsItem = new HashMap<>();
                dataMapList.add(newsItem);
                if (json.has("sharePic"))
                    newsItem.put("videoImgUrl", json.getString("sharePic"));
                newsItem.put("fileID", "" + json.optInt("aid"));
                data.putSerializable("dataMapList", (Serializable) dataMapList);
                data.putInt("currentPostion", 0);
                data.putString("aid", "" + json.optInt("aid"));
                data.putString("columnID", "0");
            } else if (type == 22)  {
                // This news-detail intent is replaced below by the audio dialog, but the news
                // extras it put stay in the bundle alongside the audio ones.
                targetIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                data.putInt("countPraise", 0);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));

                targetIntent = new Intent(this, AudioDialogActivity.class);
                data.putBoolean("isLinkInto", true);
                // A payload with {"columnID":7} gives "7"; without the key the extra is "0".
                data.putString("columnID", "" + (json.has("columnID") ? json.optInt
                        ("columnID") : 0));
                // "id" was already read with getInt above, so a missing "id" has thrown before
                // this point.
                data.putInt("playingID", json.getInt("id"));
                data.putBoolean("showLoading", true);
            } else {
                targetIntent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                data.putInt("countPraise", 0);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                if (json.has("sharePic"))
                    data.putString("share_pic", json.optString("sharePic"));
            }
        } catch (JSONException e) {
            // Parse errors are printed and no target intent is returned.
            e.printStackTrace();
            return null;
        }
        // Reached only without a JSONException, and every branch assigns targetIntent, so it is
        // non-null here.
        targetIntent.putExtras(data);
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return targetIntent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Logs how many activities the app stack currently holds.
        Logger.d(TAG, "onStartCommand-isAppOnForeground: " + ActivityStack.getInstance().getActivityCount());
        if (intent != null) {
            application = (ReaderApplication) getApplicationContext();
            // 统计
            try {
                // A missing "id" or "ti" skips only the statistic; routing below still runs, but
                // null extras would throw outside this catch.
                JSONObject json = new JSONObject(intent.getExtras().getString("getuiData"));
                LogUtils.d(json.toString());
                StatisticsReporter.getInstance(application)
                        .trackPushOpen("" + json.getInt("id"), "" + json.getInt("id"), "", "",
                                json.getString("ti"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 判断应用是否在首页，如果不在则进入启动页
            if (!application.isExistsHome) {
                splashIntent = new Intent(this, SplashActivity.class);
                // All incoming extras are forwarded unchanged, unlike GetuiTransitActivity, which
                // repackages only the JSON string.
                splashIntent.putExtras(intent.getExtras());
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splashIntent);
                Logger.d(TAG, TAG + "-" + "onStartCommand-启动应用");
            } else {
                Intent targetIntent = buildTargetIntent(intent);
                // A null target opens nothing, though the log below is still written.
                if (targetIntent != null)
                    startActivity(targetIntent);
                Logger.d(TAG, TAG + "-" + "onStartCommand-跳转到相应的页面");
            }
        }
        // The work above runs synchronously, so the service can stop right after each command.
        stopSelf();
        // Returns the platform's default start mode for Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
