/*
 * Routes a tapped push payload to a screen: the bundle handed to initParams is kept, and initViews
 * either passes its "stringType" JSON string on to SplashActivity or builds a detail-page intent
 * with getActivityFromType and starts it, finishing itself on every path. The splash route is
 * taken when no bundle arrived or the application's isExistsHome flag is false.
 * getActivityFromType parses the JSON, picks a target activity from the "ty" field and packs the
 * payload fields into extras.
 */
package com.tallalia.webview.push;

import android.content.Intent;
import android.os.Bundle;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.base.BaseActivity;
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
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.welcome.ui.SplashActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理个推的跳转
 */
public class GetuiTransitActivity extends BaseActivity {

    /**
     * Holds whatever initParams received; initViews reads it, and a null value sends the user to
     * the splash screen instead of a detail page.
     */
    private Bundle savedBundle;

    /**
     * Only the raw "stringType" JSON string is carried over, under "getuiData", together with
     * isFromManyGeTui set to true; every other extra of the incoming bundle is dropped, and a null
     * bundle yields a null "getuiData".
     */
    private void startSplashWithData(Bundle bundle) {
        Intent push = new Intent();
        String stringType = bundle != null ? bundle.getString("stringType") : null;
        Bundle newBundle = new Bundle();
        newBundle.putBoolean("isFromManyGeTui", true);
        newBundle.putString("getuiData", stringType);
        push.setClass(this, SplashActivity.class);
        push.putExtras(newBundle);
        push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(push);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    /**
     * Network changes are ignored, since the activity finishes as soon as initViews has run.
     */
    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }


    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void initParams(Bundle parms) {
        savedBundle = parms;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_transit;
    }

    @Override
    protected void initViews() {
        // 判断应用是否在首页，如果不在则进入启动页
        if (savedBundle == null || !readApp.isExistsHome) {
            startSplashWithData(savedBundle);
        } else {
            // May be null when the payload is not valid JSON, in which case nothing is opened.
            Intent target = getActivityFromType(savedBundle);
            if (target != null) {
                startActivity(target);
            }
        }
        // Runs on both branches, so the transit screen never stays in the back stack.
        finish();
    }

    @Override
    protected void initData() {
        
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return false;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return false;
    }

    /**
     * 跳转详情页
     *
     * @param bundle 数据
     * @return Intent, or null when the payload gives no target
     */
    public Intent getActivityFromType(Bundle bundle) {
        // The bundle must be non-null; initViews calls this only after checking savedBundle.
        String stringType = bundle.getString("stringType");
        Intent intent = null;
        String info = "=======>" + stringType;
        Bundle data = new Bundle();
        // Always true here, whereas ReceiveGeTuiData copies the flag from its incoming extras.
        data.putBoolean("isFromGeTui", true);
        JSONObject json;
        try {
            int type;
            // A missing "stringType" becomes an empty string, which the JSONObject constructor
            // rejects, leaving intent null.
            json = new JSONObject(stringType == null ? "" : stringType);
            // optInt yields 0 when "ty" is absent or not numeric, so such payloads reach the final
            // else; for example {"ty":"x","id":5} opens the news detail page with news_id 5.
            type = json.optInt("ty");
            if (type == 4) {
                // Each branch creates its intent before reading required fields, so if "id" or
                // "ti" is missing the intent stays set and is still returned after the catch,
                // carrying only the extras put before the failure.
                intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                data.putInt("news_id", json.getInt("id"));
                data.putString("news_title", json.getString("ti"));
                data.putString("article_type", String.valueOf(4));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 1) {
                intent = new Intent(this, ImageViewActivity.class);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                data.putInt("countPraise", 0);
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                intent = new Intent(this, VideoDetailsActivity.class);
                data.putInt("countPraise", 0);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                data.putString("article_type", String.valueOf(2));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 3) {
                intent = new Intent(this, NewsSpecialActivity.class);
                data.putString("specialTitle", json.getString("ti"));
                // getInt accepts numeric strings too, so "id":"12" gives linkID "12"; a
                // non-numeric value throws.
                data.putString("linkID", "" + json.getInt("id"));
                data.putString("fileID", "" + json.getInt("aid"));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 6) {
                // A resource string of "0" selects the picture live page, any other value the
                // video live page.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString
                        (R.string.isLivingShowVideo))) {
                    intent = new Intent(this, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(this, LivingListItemDetailActivity.class);
                }
                SeeLiving seeLiving = new SeeLiving();
                // getString throws when "aid" is absent, so the fallback below covers only an
                // empty "aid"; for {"aid":"","id":"9"} fileId becomes "9" while the "aid" extra
                // stays empty.
                String fileId = json.getString("aid");
                if (!StringUtils.isEmpty(fileId)) {
                    seeLiving.fileId = fileId;
                } else {
                    seeLiving.fileId = json.getString("id");
                }
                seeLiving.linkID = json.getString("id");
                seeLiving.title = json.getString("ti");
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
                data.putSerializable("seeLiving", seeLiving);
                data.putString("aid", fileId);
            } else if (type == 101) {
                intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                data.putString("news_title", json.getString("ti"));
                data.putInt("isAskPlus", 1);
                data.putInt("news_id", json.optInt("aid"));
                // Types 101 and 102 both put article_type "102"; news_id falls back to 0 when
                // "aid" is absent.
                data.putString("article_type", String.valueOf(102));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 102) {
                intent = new Intent(this, AskBarPlusDetailActivity.class);
                data.putString("news_title", json.getString("ti"));
                data.putInt("isAskPlus", 1);
                data.putInt("news_id", json.optInt("aid"));
                data.putString("article_type", String.valueOf(102));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 103) {
                intent = new Intent(this, TopicDetailActivity.class);
                data.putString("news_title", json.getString("ti"));
                data.putInt("isAskPlus", 1);
                data.putInt("news_id", json.optInt("aid"));
                // news_id and discussID both come from "aid".
                data.putInt("discussID", json.optInt("aid"));
                data.putString("article_type", String.valueOf(103));
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            } else if (type == 21) {
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // A one-entry list whose only item is the pushed video; currentPostion 0 points at
                // that entry.
                List<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> newsItem = new HashMap<>();
                dataMapList.add(newsItem);
                if (json.has("sharePic"))
                    newsItem.put("videoImgUrl", json.getString("sharePic"));
                // optInt makes a missing "aid" become "0" here and in the "aid" extra.
                newsItem.put("fileID", "" + json.optInt("aid"));
                data.putSerializable("dataMapList", (Serializable) dataMapList);
                data.putInt("currentPostion", 0);
                data.putString("aid", "" + json.optInt("aid"));
                data.putString("columnID", "0");
            } else {
                intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                data.putInt("countPraise", 0);
                data.putInt("news_id", json.getInt("id"));
                data.putInt("column_id", 0);
                if (json.has("sharePic"))
                    data.putString("share_pic", json.getString("sharePic"));
            }
        } catch (JSONException e) {
            // Because every branch assigns intent first, a failure here can still leave a usable
            // intent with partial extras.
            e.printStackTrace();
        }
        // Null only when the JSONObject constructor itself failed, since every branch assigns
        // intent before reading any required field.
        if (intent == null) {
            // No target for a bad payload: nothing is opened, as in ReceiveGeTuiData.
            return null;
        }
        intent.putExtras(data);
        // Extras are attached after the try block, so keys put before a mid-branch failure are
        // kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
