/*
 * Hosts a Flutter screen inside a native activity and answers the Dart side's calls on a method
 * channel. onCreate reads a flutterID extra and starts an engine from the application's shared
 * engine group at the Dart function topMain. It caches that engine under a key built from the id
 * and registers this activity as the channel's handler. onDestroy removes the cache entry only
 * while it still points at this engine, then destroys the engine. onMethodCall dispatches on the
 * method name: it returns parameters or device info as JSON strings, forwards list taps through
 * NativeGetChannel, and opens native screens chosen by the article type in the arguments; unknown
 * names get notImplemented.
 */
package com.tallalia.webview.political.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.home.ui.political.HomePoliticalDetailActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.StringUtils;
import com.youth.banner.util.LogUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFlutter extends AppCompatActivity implements MethodChannel.MethodCallHandler {

    /**
     * Taken from the flutterID extra, defaulting to "0". It is sent to Dart as cid and is part of
     * the engine cache key.
     */
    String flutterId;
    Context context;
    private FlutterEngine flutterEngine;

    FrameLayout flutterDetailsLayout;
    private ThemeData themeData;

    {
        // Instance initializer that runs before onCreate. It requires the application context to
        // be a ThemeData, because getDeviceInfo reads themeColor from it.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flutter_zq_detail);
        context = this;
        // The launching intent must carry extras; with none, getExtras gives null and the next
        // line cannot run.
        Bundle bundle = this.getIntent().getExtras();
        flutterId = bundle.getString("flutterID", "0");

        flutterDetailsLayout = findViewById(R.id.flutter_details_view);

        // The Dart function named topMain is the engine's entrypoint.
        DartExecutor.DartEntrypoint entrypoint = new DartExecutor.DartEntrypoint(d.a.a_2.c().b().d(),
                "topMain");

        // The engine is spawned from the group held by the application. Cached under "engine_id" +
        // id + "1", so a flutterID of "12" yields the key "engine_id121".
        flutterEngine = ReaderApplication.getInstace().flutterEngineGroup.createAndRunEngine(this, entrypoint);

        // cache the engine so the Flutter side can look it up by this id
        FlutterEngineCache.getInstance()
                .put("engine_id" + flutterId + "1", flutterEngine);

        // Dart's method calls on the native channel reach onMethodCall.
        new MethodChannel(flutterEngine.getDartExecutor(), NativeGetChannel.channelName).setMethodCallHandler(this);
    }

    @Override
    protected void onDestroy() {
        // The key is rebuilt exactly as in onCreate. The entry is removed only if it still holds
        // this same engine instance, so an entry later stored under the same key by another
        // instance is left in place.
        String engineKey = "engine_id" + flutterId + "1";
        if (FlutterEngineCache.getInstance().get(engineKey) == flutterEngine) {
            FlutterEngineCache.getInstance().remove(engineKey);
        }
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key clears the Flutter views and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flutterDetailsLayout.removeAllViews();
            finish();
        }
        // Every key, back included, is still passed to super, and its result is what gets
        // returned.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 每当Flutter向native发消息时，都会调用到onMethodCall方法。
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        LogUtils.e(call.method + "===========================>" + call.arguments);
        // Builds the reply by parsing the HashMap's text form. With cid "12" and sid "abc",
        // toString gives {cid=12, sid=abc}, which org.json accepts because it allows = between key
        // and value. cid then becomes the number 12 in the returned JSON. Key order follows the
        // HashMap.
        if (call.method.equals("getParamMethod")) {
            HashMap map = new HashMap();
            map.put("cid", this.flutterId);
            map.put("sid", CommonParams.getParams().get("sid"));
            JSONObject json = null;
            try {
                json = new JSONObject(map.toString());

                result.success(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (call.method.equals("intoZqListDetails")) {
            // The message is forwarded only when arguments are present, but Dart gets the
            // "pushToDetails" reply either way.
            Map map = (Map) call.arguments;
            if (map != null) {
                NativeGetChannel.instance.sendMessageToChannel("pushToDetails", call.arguments);
            }
            result.success("pushToDetails");
        } else if (call.method.equals("scrollPosition")) {
            // currentIndex and totalLength are read but only the index is logged. The (int) cast
            // requires currentIndex to be present as an integer.
            HashMap params = (HashMap) call.arguments;
            int currentIndex = (int) params.get("currentIndex");
            Integer totalLength = (Integer) params.get("totalLength");
            Logger.debug("test66", "收到flutter传过来的position：" + currentIndex);
            result.success(null);
        } else if (call.method.equals("getDeviceInfo")) {
            HashMap params = new HashMap();
            HashMap commonParams = CommonParams.getParams();

            String deviceID = (String) commonParams.get("deviceID");
            params.put("deviceID", deviceID);
            params.put("userAgent", WebViewHelper.getUserAgent());
            params.put("sid", (String) commonParams.get("sid"));

            // The reply is assembled as text rather than from the params map. themeColor passes
            // the theme's color string through Color.parseColor and back to hex, so any form
            // parseColor accepts is reported in ColorUtil's hex form.
            String json = "{\"deviceID\":\"" + deviceID + "\", \"userAgent\":\""+ WebViewHelper.getUserAgent() +
                    "\", \"themeColor\":\"" + ColorUtil.toHexColor(Color.parseColor(themeData.themeColor)) + "\", " +
                    "\"sid\":\"" + (String) commonParams.get("sid") + "\"}";

            Logger.info("flutter传值", "jsonS:" + json);

            try {
                result.success(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (call.method.equals("goArticleDetail")) {
            // articleType, columnID and discussClosed are unboxed with (int) casts and must arrive
            // as integers. The two keys written in Chinese are read exactly as spelled, here and
            // for types 6 and 20.
            HashMap params = (HashMap) call.arguments;
            int articleType = (int) params.get("articleType");
            String columnName = (String) params.get("columnName");
            String countPraise = (String) params.get("countPraise");
            String countDiscuss = (String) params.get("countDiscuss");
            String title = (String) params.get("title");
            String abstractStr = (String) params.get("abstract");
            String columnFullColumn = (String) params.get("columnFullColumn");
            String pic1 = (String) params.get("pic1");
            String logourl = (String) params.get("logourl");
            String pic = (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) ? (String) params.get("pic1") : pic1;
            String startTime = (String) params.get("活动开始时间");
            String contentUrl = (String) params.get("contentUrl");
            String version = (String) params.get("version");
            String audioFile = (String) params.get("音频文件");
            int columnID = (int) params.get("columnID");
            String fileID = (String) params.get("fileID");
            int discussClosed = (int) params.get("discussClosed");
            String sharePic = (String) params.get("sharePic");
            String countClick = (String) params.get("countClick");

            // Repacks the arguments under the names the navigation helpers read: "abstract"
            // becomes "abstractX", the audio key becomes "audioStr", and integers become text such
            // as "5".
            HashMap map = new HashMap();
            map.put("columnName", columnName);
            map.put("articleType", articleType + "");
            map.put("countPraise", countPraise);
            map.put("countDiscuss", countDiscuss);
            map.put("title", title);
            map.put("abstractX", abstractStr);
            map.put("columnFullColumn", columnFullColumn);
            map.put("pic1", pic);
            map.put("logourl", logourl);
            map.put("startTime", startTime);
            map.put("contentUrl", contentUrl);
            map.put("version", version);
            map.put("audioStr", audioFile);
            map.put("columnID", columnID + "");
            // A missing fileID is stored as the text "null", since concatenation turns null into
            // that string.
            map.put("fileID", fileID + "");
            map.put("discussClosed", discussClosed + "");
            map.put("sharePic", sharePic);
            map.put("countClick", countClick);


            // Picks the native screen by articleType: types 0 and 7 and any unmatched type open
            // the column news detail. Type 4 opens a link, 2 opens video, 1 images, 3 a special, 6
            // a live page, 8 an ad target, 21 a short video, 16 a political detail, 20 an
            // activity, and 22 audio.
            if (articleType == 0) {
                NavigationHelper.openNewsDetailWithColumn(context, map, columnID);
            } else if (articleType == 4) {
                NavigationHelper.openLinkFromMap(context, map, articleType + "");
            } else if (articleType == 2) {
                // Video adds its own fields to the shared map; sharePic is written again with the
                // same value.
                String videoUrl = (String) params.get("videoUrl");

                String isShowReadCount = (String) params.get("isShowReadCount");
                String publishTime = (String) params.get("publishTime");

                map.put("videoUrl", videoUrl);
                map.put("sharePic", sharePic);
                map.put("isShowReadCount", isShowReadCount);
                map.put("publishTime", publishTime);


                NavigationHelper.openNewsDetailFromMap(context, map);
            } else if (articleType == 1) {
                NavigationHelper.openImageViewFromMap(context, map, columnID);
            } else if (articleType == 3) {
                // Type 3 requires linkID as an integer; it is stored as text.
                map.put("linkID", (int) params.get("linkID") + "");
                NavigationHelper.openSpecialNewsFromMap(context, map);
            } else if (articleType == 6) {
                // linkID may be absent or of any type. For example, a null linkID gives "", so
                // fileID is used in its place.
                Object linkID = params.get("linkID");
                String linkIDStr = linkID == null ? "" : linkID + "";
                if (StringUtils.isEmpty(linkIDStr))
                    linkIDStr = fileID;

                String startLiving = (String) params.get("直播开始时间");
                String endLiving = (String) params.get("直播结束时间");
                map.put("linkID", linkIDStr);
                map.put("直播开始时间", startLiving);
                map.put("直播结束时间", endLiving);
                NavigationHelper.openLivingFromMap(context, map);
            } else if (articleType == 7) {
                NavigationHelper.openNewsDetailWithColumn(context, map, columnID);
            } else if (articleType == 8) {
                // Ads of link type 1 do nothing when contentUrl is empty. A URL containing a
                // particular marker text, matched case-insensitively, opens CreditActivity with
                // uid appended: "page?a=1" and uid 7 give "page?a=1&uid=7", while "page" gives
                // "page?uid=7". Other URLs open as links.
                int linkType = MapUtils.getInt(params, "adLinkType");
                if (linkType == 1) {
                    if (!StringUtils.isEmpty(contentUrl)) {
                        if (contentUrl.toLowerCase().contains("duiba")) {
                            Account account = ReaderApplication.getInstace().getAccountInfo();
                            String toastUrl;
                            if (account != null) {
                                toastUrl = contentUrl + (contentUrl.contains("?") ? "&" : "?") + "uid=" + account.getUid();
                            } else {
                                toastUrl = contentUrl;
                            }
                            Intent intent = new Intent(context, CreditActivity.class);
                            intent.putExtra("url", toastUrl);
                            context.startActivity(intent);
                        } else {
                            NavigationHelper.openLinkFromMap(context, map, articleType + "");
                        }
                    }
                } else if (linkType == 2) {
                    // Ads of link type 2 build a bundle for getActivityFromLinkType. id is the
                    // link ID for article types 6 and 3, and aid is the link ID for type 20;
                    // otherwise both use fileID, which must then be numeric. For example, type 3
                    // with link 55 and fileID "9" gives id 55 and aid 9.
                    int adArticleType = MapUtils.getInt(params, "adArticleType");
                    int linkID = MapUtils.getInt(params, "articleLinkID");
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", adArticleType == 6
                            || adArticleType == 3 ? linkID : Integer.valueOf(fileID));
                    bundle.putInt("aid", adArticleType == 20 ? linkID : Integer.valueOf(fileID));
                    bundle.putString("ti", title);
                    bundle.putInt("ty", adArticleType);
                    bundle.putString("link", contentUrl);
                    // A null intent means the link type maps to no screen, and nothing is started.
                    Intent intent = ((BaseActivity) context).getActivityFromLinkType(bundle);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } else if (articleType == 21) {
                NavigationHelper.openSmallVideo(context, map);
            } else if (articleType == 16) {
                // fileID is parsed as an integer here; the article body comes from the "content"
                // argument.
                NavigationHelper.openPoliticalDetail(context, sharePic, Integer.valueOf(fileID),
                        discussClosed, title, MapUtils.getString(params, "content"), columnID, false);
            } else if (articleType == 20) {
                // Both IDs must arrive as integers. The list type is turned into text and back to
                // an Integer for the call.
                int activityFileID = (int) params.get("activityFileID");
                String activityFileIDStr = activityFileID + "";
                int activeListType = (int) params.get("activeListType");
                String activeListTypeStr = activeListType + "";
                NavigationHelper.openActivitesDetail(context, Integer.valueOf(activeListTypeStr), activityFileIDStr, "0", columnName, sharePic);
            } else if ("22".equalsIgnoreCase(articleType + "")) {
                Intent intent = new Intent(context, AudioDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkInto", true);
                if (params.containsKey("originColumnID")) {
                    bundle.putString("columnID", "" + params.get("originColumnID"));
                } else {
                    bundle.putString("columnID", "" + params.get("columnID"));
                }
                bundle.putInt("playingID", Integer.parseInt(fileID));
                bundle.putBoolean("showLoading", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (articleType == 4) {
                NavigationHelper.openLinkFromMap(context, map, articleType + "");
            } else {
                NavigationHelper.openNewsDetailWithColumn(context, map, columnID);
            }
            // Every goArticleDetail branch that completes replies success with no value after
            // starting its screen.
            result.success(null);

        } else if (call.method.equals("goZqDetail")) {
            // The whole call is wrapped in a try, so a missing or mistyped argument is printed and
            // the call still gets success(null) below. topCount is optional and defaults to 0.
            try {
                HashMap params = (HashMap) call.arguments;
                String columnName = (String) params.get("columnName");
                int articleType = (int) params.get("articleType");
                String description = (String) params.get("description");
                String imgUrl = (String) params.get("imgUrl");
                String showColRead = (String) params.get("showColRead");
                String showColPubTime = (String) params.get("showColPubTime");
                String keyword = (String) params.get("keyword");
                int columnID = (int) params.get("columnID");
                int topCount = 0;
                if (params.containsKey("topCount")) {
                    topCount = (int) params.get("topCount");
                }

                // The column is packed into a NewColumn and passed serialized under
                // "political_column" to HomePoliticalDetailActivity.
                NewColumn newColumn = new NewColumn();
                newColumn.columnID=columnID;
                newColumn.columnName=columnName;
                newColumn.description=description;
                newColumn.imgUrl=imgUrl;
                newColumn.topCount=topCount;
                newColumn.keyword=keyword;
                newColumn.showColPubTime=showColPubTime;
                newColumn.showColRead=showColRead;

                Intent intent = new Intent();
                Bundle args = new Bundle();
                intent.setClass(context, HomePoliticalDetailActivity.class);
                args.putSerializable("political_column", newColumn);
                intent.putExtras(args);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.success(null);

        } else {
            //没有与传来方法名匹配的方法
            result.notImplemented();
        }

    }
}
