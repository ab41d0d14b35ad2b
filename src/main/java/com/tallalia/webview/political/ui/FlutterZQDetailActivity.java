/*
 * Hosts a Flutter screen for a column list and its detail pages, and answers the calls the Flutter
 * side makes over a MethodChannel. initParams reads the flutterID extra, and onResume uses it to
 * build the engine key "engine_id" plus that id, places a FlutterFragment for that key in
 * flutter_details_view, and registers this activity as the channel handler. onMethodCall returns
 * ids, device data and theme data, and opens native screens from the map arguments that Flutter
 * sends. pageDepth is shared by onMethodCall and onKeyDown: Flutter pushes raise it, pops and back
 * presses lower it, and reaching zero finishes the activity.
 */
package com.tallalia.webview.political.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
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
import com.tallalia.webview.political.ui.NativeGetChannel;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.youth.banner.util.LogUtils;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flutter专栏列表模块
 */
public class FlutterZQDetailActivity extends BaseActivity implements MethodChannel.MethodCallHandler {

    /**
     * The application context is cast to ThemeData, so this field initializer works only when the
     * application object is a ThemeData; its themeGray and themeColor drive the colors in
     * initViews and getDeviceInfo.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Replaced by a new fragment on every onPause and onResume; fragmentTransaction holds the
     * transaction most recently begun for it.
     */
    FlutterFragment flutterFragment;
    MethodChannel methodChannel;
    FlutterEngine flutterEngine;
    /**
     * Raw flutterID extra, defaulting to "0"; it forms the engine key in onResume.
     */
    String flutterId;
    FragmentTransaction fragmentTransaction;

    @BindView(R.id.flutter_details_view)
    FrameLayout flutter_details_view;

    @BindView(R.id.nf_progressBar)
    AVLoadingIndicatorView nfProgressBar;

    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;

    @BindView(R.id.view)
    View view;

    /**
     * Number of Flutter pages on the stack, starting at 1 for the list. Example: list, then one
     * detail push makes 2; back makes 1 and sends popToList; back again makes 0 and finishes.
     */
    int pageDepth = 1;
    private boolean pendingFlag = false;
    /**
     * Numeric form of flutterId, returned to Flutter as "cid".
     */
    private int flutterIdNumber;
    /**
     * Created on first use in the goZqDetail branch and reused afterwards.
     */
    ClientInfoPresenter clientInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flutter_zq_detail;
    }

    @Override
    protected void initParams(Bundle bundle) {
        flutterId = bundle.getString("flutterID","0");
        // A non-numeric flutterID makes parseInt throw NumberFormatException here, and initParams
        // does not catch it.
        flutterIdNumber = Integer.parseInt(flutterId);

    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isTranslucentStatusBar() {
        return true;
    }

    protected boolean isBindEventBus() {
        return true;
    }

    protected boolean isOverridePendingTransition() {
        return false;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        ScreenUtils.setStatusBarTransparent(this);
        // Picks one color: themeGray 1 uses the grey resource, 0 parses themeColor (parseColor
        // throws on a malformed string), and any other value uses theme_color. The same color then
        // tints the top view, the status bar and the loading indicator.
        int color = 0;
        if (themeData.themeGray == 1) {
            color = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            color = Color.parseColor(themeData.themeColor);
        } else {
            color = getResources().getColor(R.color.theme_color);
        }
        view.setBackgroundColor(color);
        ScreenUtils.setStatusBarColor(this, color);
        // setSystemUiVisibility replaces the decor view's flags, so only LAYOUT_STABLE remains
        // set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        nfProgressBar.setIndicatorColor(color);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (flutterFragment != null) {
                fragmentTransaction.remove(flutterFragment);
            }
            // The fragment is committed with commitAllowingStateLoss because onPause can run after
            // state is saved, where a plain commit throws.
            flutterFragment = new FlutterFragment();
             fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.flutter_details_view, flutterFragment).commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (fragmentTransaction!=null){
                fragmentTransaction.remove(flutterFragment);
            }
            // The engine and the fragment are looked up by the same key, so the channel opened
            // below talks to the engine that the visible fragment renders. If the lookup gives
            // null, the call on flutterEngine throws, the catch prints it, and methodChannel keeps
            // its earlier value.
            flutterEngine = FlutterEngineCache.b().a("engine_id" + flutterId);
            flutterFragment = FlutterFragment.V("engine_id" + flutterId).renderMode(RenderMode.texture).build();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.flutter_details_view, flutterFragment).commit();
            // Rebuilt on each resume so that calls from Flutter reach this activity after it
            // returns to the foreground.
            methodChannel = new MethodChannel(flutterEngine.i(), NativeGetChannel.channelName);
            methodChannel.setMethodCallHandler(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on call.method. Each recognized branch returns early, and unknown names fall
     * through to notImplemented. A failed cast or a missing key throws into the outer catch, which
     * only prints the trace, so Flutter gets no reply for that call.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        LogUtils.e("=================>" + call.method);

        try {
            if (call.method.equals("getParamMethod")) {//Flutter侧获取用户相关的基本信息
                HashMap<String, String> hashMap = new HashMap<>();
                // "cid" comes from flutterIdNumber and "sid" comes from the shared common params.
                hashMap.put("cid", flutterIdNumber + "");
                hashMap.put("sid", CommonParams.getParams().get("sid"));

                try {

                    // HashMap.toString gives text such as {cid=12, sid=abc}. Android's lenient
                    // org.json parser accepts the '=' separators and unquoted words, so this
                    // becomes a JSON object. A value containing a comma or brace makes it throw
                    // JSONException, and then the call returns with no reply.
                    JSONObject jsonObject = new JSONObject(hashMap.toString());
                    result.success(jsonObject.toString());
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            //推送到详情界面
            if (call.method.equals("intoZqListDetails")) {
                if (call.method.equals("intoZqListDetails")) {
                    // The argument must be a Boolean. true means Flutter pushed a detail page, so
                    // the depth grows and Flutter is told pushToDetails. false means a page was
                    // popped, and at depth zero the activity closes. The reply is "pushToDetails"
                    // either way.
                    boolean showList = (boolean) call.arguments;
                    if (showList) {
                        pageDepth++;
                        methodChannel.invokeMethod("pushToDetails", "");
                    } else {
                        pageDepth--;
                        if (pageDepth==0){
                            finish();
                        }
                    }
                }
                result.success("pushToDetails");
                return;
            }

            if (call.method.equals("isFinish")){
                // readApp.onKeyDown is set by onKeyDown and cleared here, so each back press is
                // reported as "success" once, and later checks answer "fail".
                if (readApp.onKeyDown){
                    readApp.onKeyDown = false;
                    result.success("success");
                }else{
                    result.success("fail");
                }
                return;
            }
            //监听Flutter侧通过滑动传过来的position值
            if (call.method.equals("scrollPosition")){
                // Only currentIndex is logged. The int cast throws if that key is missing or null,
                // which the outer catch absorbs.
                HashMap map = (HashMap) call.arguments;
                //滑动position值
                int currentIndex = (int) map.get("currentIndex");
                //列表数据长度
                Integer totalLength = (Integer) map.get("totalLength");

                Logger.b("test66","收到flutter传过来的position："+currentIndex);

                return;
            }
            //获取设备相关信息
            //deviceID设备id
            //appName = 应用名称
            if (call.method.equals("getDeviceInfo")) {
                HashMap<String, String> hashMap = new HashMap<>();
                HashMap<String, String> commonParams = CommonParams.getParams();
                String deviceID = commonParams.get("deviceID");
                String userAgent = WebViewHelper.getUserAgent();
                String themeColor = ColorUtil.toHexColor(Color.parseColor(themeData.themeColor));
                String appName = this.context.getResources().getString(R.string.app_name);
                hashMap.put("deviceID", commonParams.get("deviceID"));
                hashMap.put("userAgent", WebViewHelper.getUserAgent());
                //sid
                hashMap.put("sid", commonParams.get("sid"));
                // The reply is JSON text built by concatenation. Each value is inserted as it
                // stands between quotes, so a null value appears as the quoted word null. The
                // theme color is normalized to hex through ColorUtil first.
                String jsonS = "{" +
                        "\"deviceID\":" + "\"" + deviceID + "\", " +
                        "\"userAgent\":" + "\"" + userAgent + "\", " +
                        "\"themeColor\":" + "\"" + themeColor + "\", " +
                        "\"sid\":" + "\"" + commonParams.get("sid") + "\", " +
                        "\"appName\":" + "\"" + appName + "\"" +
                        "}";
                Logger.a("flutter传值", "jsonS:" + jsonS);
                try {
                    result.success(jsonS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            //goArticleDetail进入文章详情页
            if (call.method.equals("goArticleDetail")) {
                // Reads the item fields from the argument map. The int casts need Integer values,
                // so a missing articleType, columnID or discussClosed throws into the outer catch
                // before any navigation. The string fields are copied into paramsMap for the
                // detail screens.
                HashMap map = (HashMap) call.arguments;
                int articleType = (int) map.get("articleType");

                String columnName = (String) map.get("columnName");
                String countPraise = (String) map.get("countPraise");
                String countDiscuss = (String) map.get("countDiscuss");
                String title = (String) map.get("title");
                String abstractX = (String) map.get("abstract");
                String columnFullColumn = (String) map.get("columnFullColumn");
                String pic1 = (String) map.get("pic1");
                String logourl = (String) map.get("logourl");
                if (pic1 == null || ("null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1))) {
                    pic1 = (String) map.get("pic1");
                }
                String startTime = (String) map.get("活动开始时间");
                String contentUrl = (String) map.get("contentUrl");
                String version = (String) map.get("version");
                String audioStr = (String) map.get("音频文件");
                int columnID = (int) map.get("columnID");
                String fileID = (String) map.get("fileID");
                String liveStartTime = (String) map.get("直播开始时间");
                String liveEndTime = (String) map.get("直播结束时间");
                int discussClosed = (int) map.get("discussClosed");
                String sharePic = (String) map.get("sharePic");
                String countClick = (String) map.get("countClick");
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("columnName", columnName);
                paramsMap.put("articleType", articleType + "");
                paramsMap.put("countPraise", countPraise);
                paramsMap.put("countDiscuss", countDiscuss);
                paramsMap.put("title", title);
                paramsMap.put("abstractX", abstractX);
                paramsMap.put("columnFullColumn", columnFullColumn);
                paramsMap.put("pic1", pic1);
                paramsMap.put("logourl", logourl);
                paramsMap.put("startTime", startTime);
                paramsMap.put("contentUrl", contentUrl);
                paramsMap.put("version", version);
                paramsMap.put("audioStr", audioStr);
                paramsMap.put("columnID", columnID + "");
                paramsMap.put("fileID", fileID + "");
                paramsMap.put("discussClosed", discussClosed + "");
                paramsMap.put("sharePic", sharePic);
                paramsMap.put("countClick", countClick);
                try {
                    // Routing by articleType: 0, 7 and any unlisted value open the column news
                    // detail. 4 opens a link page, 2 is video with extra video fields, and 1 is an
                    // image set. 3 and 6 also take linkID, and 6 adds the live times. 8 is an
                    // advertisement. 21, 16, 20 and 22 open the screens chosen below.
                    if (articleType == 0) {//普通文章
                        NavigationHelper.openNewsDetailWithColumn(context, paramsMap, columnID);
                    } else if (articleType == 4) { //单页
                        NavigationHelper.openLinkDetail(context, paramsMap, articleType + "");
                    } else if (articleType == 2) {//视频
                        String videoUrl = (String) map.get("videoUrl");
                        String isShowReadCount = (String) map.get("isShowReadCount");
                        String publishTime = (String) map.get("publishTime");
                        paramsMap.put("videoUrl", videoUrl);
                        paramsMap.put("sharePic", sharePic);
                        paramsMap.put("isShowReadCount", isShowReadCount);
                        paramsMap.put("publishTime", publishTime);
                        NavigationHelper.openNewsDetailFromMap(context, paramsMap);
                    } else if (articleType == 1) {//组图
                        NavigationHelper.openImageViewFromMap(context, paramsMap, columnID);
                    } else if (articleType == 3) {//投票
                        int linkID = (int) map.get("linkID");
                        paramsMap.put("linkID", linkID + "");
                        NavigationHelper.openSpecialNewsFromMap(context, paramsMap);
                    } else if (articleType == 6) {//直播
                        int linkID = (int) map.get("linkID");
                        String linkId = linkID + "";
                        if (StringUtils.isEmpty(linkId)) linkId = fileID;
                        paramsMap.put("linkID", linkId);
                        paramsMap.put("直播开始时间", liveStartTime);
                        paramsMap.put("直播结束时间", liveEndTime);
                        NavigationHelper.openLivingFromMap(context, paramsMap);
                    } else if (articleType == 7) {//App活动
                        NavigationHelper.openNewsDetailWithColumn(context, paramsMap, columnID);
                    } else if (articleType == 8) {//广告 adLinkType外链类型：1=URL,2=APP站内，欲跳转相应内容articleTpe
                        // MapUtils.getInt reads adLinkType. A value other than 1 or 2 opens
                        // nothing.
                        int adLinkType = MapUtils.getInt(map, "adLinkType");
                        if (adLinkType == 1) {//URL
                            // An empty contentUrl opens nothing.
                            if (!StringUtils.isEmpty(contentUrl)) {
                                // URLs containing this substring open CreditActivity instead of
                                // the link page. The account uid is appended when an account
                                // exists; for example "…?a=1" with uid 5 becomes "…?a=1&uid=5".
                                if (contentUrl.toLowerCase().contains("duiba")) {
                                    Account accountInfo = ((BaseActivity) context).getAccountInfo();
                                    String dbUrl = contentUrl;
                                    if (accountInfo != null) {
                                        dbUrl = dbUrl + "&uid=" + accountInfo.getUid();
                                    }
                                    Intent intent = new Intent(context, CreditActivity.class);
                                    //跳转到积分商城界面
                                    intent.putExtra("url", dbUrl);
                                    context.startActivity(intent);
                                    return;
                                }
                                NavigationHelper.openLinkDetail(context, paramsMap, articleType + "");
                            }
                        } else if (adLinkType == 2) {//APP站内
                            int adArticleType = MapUtils.getInt(map, "adArticleType");
                            // For in-app ads, "id" is the articleLinkID when adArticleType is 3 or
                            // 6 and fileID otherwise. "aid" is articleLinkID only for type 20.
                            // Example: type 6, fileID "100", articleLinkID 55 gives id 55 and aid
                            // 100. A non-numeric fileID makes Integer.valueOf throw, which the
                            // inner catch prints.
                            int adLinkId = 0;
                            adLinkId = MapUtils.getInt(map, "articleLinkID");
                            Bundle bundle1 = new Bundle();
                            //adArticleType为3或6时使用articleLinkID
                            bundle1.putInt("id", adArticleType != 6 && adArticleType != 3 ? Integer.valueOf(fileID) : adLinkId);
                            bundle1.putInt("aid", adArticleType != 20 ? Integer.valueOf(fileID) : adLinkId);//全局统计文章id
                            bundle1.putString("ti", title);//文章标题
                            bundle1.putInt("ty", adArticleType);//内部类型
                            bundle1.putString("link", contentUrl);//链接

                            BaseActivity reader = (BaseActivity) context;
                            // getActivityFromLinkType may return null, in which case no screen
                            // opens.
                            Intent intent = reader.getActivityFromLinkType(bundle1); //转到相应页面
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                            return;
                        }
                    } else if (articleType == 21) {//问政工具帖
                        NavigationHelper.openSmallVideo(context, paramsMap);
                    } else if (articleType == 16) {//相册
                        String content = MapUtils.getString(map, "content");
                        // The album case passes fileID as an int and the flag false, together with
                        // the item's content, share picture and column data.
                        NavigationHelper.openPoliticalDetail(context, sharePic, Integer.valueOf(fileID), discussClosed, title, content, columnID, false);
                    } else if (articleType == 20) {//活动动态
                        // Both values must arrive as Integers; they are converted to strings, and
                        // activeListType is parsed back to an int for the call.
                        String activityFileID = "" + (int) map.get("activityFileID");
                        String activeListType = "" + (int) map.get("activeListType");

                        NavigationHelper.openActivitesDetail(context, Integer.valueOf(activeListType),
                                activityFileID, "0", columnName, sharePic);
                    } else if ("22".equalsIgnoreCase("" + articleType)) {//广播
                        Intent intent = new Intent(context, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        // originColumnID takes priority over columnID when the map has it.
                        // playingID parses fileID, which throws on a non-numeric value.
                        if (map.containsKey("originColumnID")) {
                            bundle.putString("columnID", "" + map.get("originColumnID"));
                        } else {
                            bundle.putString("columnID", "" + map.get("columnID"));
                        }
                        bundle.putInt("playingID", Integer.parseInt(fileID));
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (articleType == 4) {//单页广告
                        NavigationHelper.openLinkDetail(context, paramsMap, articleType + "");
                    } else {//普通文章
                        NavigationHelper.openNewsDetailWithColumn(context, paramsMap, columnID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            //Flutter侧的专栏列表界面跳转到原生侧详情界面
            if (call.method.equals("goZqDetail")) {
                try {
                    // Builds a NewColumn from the map and opens HomePoliticalDetailActivity with
                    // it under "political_column". topCount stays 0 when the key is absent, but
                    // columnID and articleType must be present as Integers.
                    HashMap map = (HashMap) call.arguments;
                    String columnName = (String) map.get("columnName");
                    int articleType = (int) map.get("articleType");
                    String description = (String) map.get("description");
                    String imgUrl = (String) map.get("imgUrl");
                    String showColRead = (String) map.get("showColRead");
                    String showColPubTime = (String) map.get("showColPubTime");
                    String keyword = (String) map.get("keyword");
                    int columnID = (int) map.get("columnID");
                    int topCount = 0;
                    if (map.containsKey("topCount")) {
                        topCount = (int) map.get("topCount");
                    }
                    //跳转到专栏详情界面
                    NewColumn rxColumn = new NewColumn();
                    rxColumn.columnID = columnID;
                    rxColumn.columnName = columnName;
                    rxColumn.description = description;
                    rxColumn.imgUrl = imgUrl;
                    rxColumn.topCount = topCount;
                    rxColumn.keyword = keyword;
                    rxColumn.showColPubTime = showColPubTime;
                    rxColumn.showColRead = showColRead;

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, HomePoliticalDetailActivity.class);
                    bundle.putSerializable("political_column", rxColumn);
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    // A click event carrying the columnID as news_id is uploaded only when the
                    // isOpenForce boolean resource is true.
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (clientInfoPresenter ==null){
                            clientInfoPresenter = new ClientInfoPresenter();
                        }

                        clientInfoPresenter.upload("news_page_click", "{\"news_id\":\"" + ((int) map.get("columnID")) + "\",\"category_column_source\":\"政情人物详情\"}");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            // Reached only by method names that no branch above handles.
            result.notImplemented();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are not left to the default handling: each one marks readApp.onKeyDown for
        // isFinish, lowers pageDepth, and either finishes at zero or asks Flutter to popToList.
        // Returning true stops the default back action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            readApp.onKeyDown = true;
            pageDepth--;
            //关闭专栏列表界面返回专栏界面
            LogUtils.e("============flutter界面==============onKeyDown");
            if (pageDepth == 0) finish();
            else methodChannel.invokeMethod("popToList", "pop");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
