/*
 * Hosts one column's Flutter page inside a native fragment and answers the calls that page makes
 * back to Android. initViews creates a Flutter engine from the application's engine group and
 * caches it under a key built from the column id. onResume mounts a FlutterFragment on that cached
 * engine, registers plugins and opens the method channel whose handler is onMethodCall. onPause
 * swaps in a FlutterFragment built with no arguments, and onDestroyView takes the engine out of
 * the cache and destroys it. onMethodCall turns Flutter requests into parameter replies, parent
 * pager flags or native screens chosen by article type.
 */
package com.tallalia.webview.political.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.home.ui.political.HomePoliticalDetailActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterPoliticalFragment extends FooterListFragment implements MethodChannel.MethodCallHandler {
    /**
     * Column id read from the "thisAttID" argument; it is sent to Flutter as "cid", passed to
     * detail screens as "flutterID" and given to NativePostChannel when the channel is set up.
     */
    private int attId;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Created by the first goZqDetail call that needs a statistics upload, then reused.
     */
    ClientInfoPresenter statPresenter;
    Context fragmentContext;
    private boolean isLv1Column;
    private boolean isInitialized = false;
    private int pendingCount = 0;
    /**
     * Replaced by a new channel on each onResume; intoZqListDetails also uses it to call into
     * Dart.
     */
    MethodChannel channel;
    /**
     * Engine created in initFlutterEngine and owned by this fragment: onDestroyView destroys it.
     */
    FlutterEngine flutterEngine;
    /**
     * The FlutterFragment currently placed in frame_layout; onPause and onResume each replace it
     * together with the transaction that placed it.
     */
    FlutterFragment flutterFragment;
    private NewsViewPagerFragment newsViewPagerFragment;
    private String parentColumnName;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True from initViews until onDestroyView.
     */
    private boolean viewCreated;
    /**
     * Copy of attId taken in initViews that forms the engine cache key, so attId 12 gives
     * "engine_id12".
     */
    private int flutterId;
    private float endAlpha = 0.0f;
    /**
     * Left at 0 by the no-argument constructor and by the other constructor when its toolbar is
     * null; 0 selects the header-height padding in initFlutterEngine.
     */
    int toolbarType = 0;
    FragmentTransaction transaction;
    ObjectAnimator leftAnimator = null;
    ObjectAnimator rightAnimator = null;
    private float startAlpha = 0.0f;
    int scrollCount = 0;
    LinearLayout rightLayout;
    LinearLayout leftLayout;
    Toolbar toolbar;
    View firstView;
    View secondView;
    View thirdView;

    public FlutterPoliticalFragment() {
    }

    /**
     * Called from initViews. It does nothing while the fragment is detached, not added or without
     * a context. Otherwise it starts a fresh default engine from the shared engine group and
     * caches it so onResume can build a FlutterFragment on it. When the isScroll flag is set, it
     * also pads frameLayout so the Flutter content starts below the toolbar.
     */
    private void initFlutterEngine() {
        if (isDetached()) {
            return;
        }
        if (isAdded()) {
            Context context = this.context;
            if (context == null) {
                return;
            }
            String logText = "===================>" + this.flutterId;
            // Publishes this column's id as the application's current Flutter id.
            this.application.currentFlutterID = this.attId;
            this.flutterEngine = ReaderApplication.flutterEngineGroup.createAndRunDefaultEngine(this.context);
            // This key must match the ones built in onResume and onDestroyView; all three use
            // "engine_id" plus flutterId.
            FlutterEngineCache.getInstance().put("engine_id" + this.flutterId, this.flutterEngine);
            if (this.context.getResources().getBoolean(R.bool.isScroll)) {
                // Header case: with toolbarType 0 and the header flag "1", top padding is 40 dp
                // plus the home toolbar's top height plus getSafeCount(), e.g. 120 px for the 40
                // dp at density 3.0.
                if (this.toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    this.frameLayout.setPadding(0, DensityUtils.dp2px(this.context, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                    return;
                }
                FrameLayout frameLayout = this.frameLayout;
                // Any other toolbar setup gets 46 dp plus getSafeCount(), e.g. 138 px plus the
                // safe count at density 3.0.
                frameLayout.setPadding(0, DensityUtils.dp2px(this.context, 46.0f) + getSafeCount(), 0, 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.flutter_political_fragment;
    }

    @Override
    protected void onVisibleLazy() {
    }

    @Override
    protected void onInvisibleLazy() {
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return false;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // A missing "thisAttID" reads as 0, which then also becomes the engine cache suffix.
        this.attId = bundle.getInt("thisAttID");
        this.parentColumnName = bundle.getString("theParentColumnName");
        this.isLv1Column = bundle.getBoolean("isLv1Column");
    }

    @Override
    protected void initViews() {
        // The EventBus registration made here is undone in onDestroyView.
        this.fragmentContext = getContext();
        this.viewCreated = true;
        EventBus.getDefault().register(this);
        // flutterId has to be set before initFlutterEngine, which builds the cache key from it.
        this.flutterId = this.attId;
        // Engine set-up failures are only logged; if one happens before the engine is made,
        // flutterEngine stays null.
        try {
            initFlutterEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadDataLazily() {
    }

    private void setupMethodChannel(FlutterEngine engine, Context context) {
        // The cast gives null when there is no parent fragment; scrollPosition checks for that
        // before setting pager flags.
        this.newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
        // Runs on every onResume, so each resume makes a new channel with the same name on the
        // same engine and sets this fragment as its handler again.
        this.channel = new MethodChannel(engine.getDartExecutor(), NativeGetChannel.channelName);
        this.channel.setMethodCallHandler(this);
        NativePostChannel.register(engine, context, "" + this.attId);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String str) {
    }

    @Subscribe
    public void listenerAddFlutterView(EventMessages.EmptyEvent emptyEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent intPairEvent) {
        int first = intPairEvent.first;
        int second = intPairEvent.second;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The isRegistered check keeps the unregister step matched to the registration in initViews.
     * The engine that initFlutterEngine made for this view is dropped from the cache, unless
     * another page of the same column has put its own there since, and destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.flutterEngine != null) {
            if (FlutterEngineCache.getInstance().get("engine_id" + this.flutterId) == this.flutterEngine) {
                FlutterEngineCache.getInstance().remove("engine_id" + this.flutterId);
            }
            this.flutterEngine.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("flutter", "onHiddenChanged" + hidden);
    }

    // Dispatches the calls coming from the Flutter side.
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Anything thrown below, such as a missing or wrongly typed argument, falls to the outer
        // catch, which answers Flutter with error code "error" and the exception message.
        try {
            if (call.method.equals("getParamMethod")) {
                // Replies with a JSON string holding the column id as "cid" and the session "sid"
                // from the common parameters; the map is first printed by HashMap.toString, as
                // {cid=12, sid=…}, and that text is then parsed by JSONObject, which accepts '='
                // between a name and its value.
                HashMap hashMap = new HashMap();
                hashMap.put("cid", this.attId + "");
                hashMap.put("sid", CommonParams.getBaseParams().get("sid"));
                try {
                    result.success(new JSONObject(hashMap.toString()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (call.method.equals("intoZqListDetails")) {
                // The argument must be a Boolean; null or another type throws into the outer
                // catch.
                Boolean openDetails = (Boolean) call.arguments;
                if (openDetails.booleanValue()) {
                    // Only a true flag tells Dart "pushToDetails" and opens
                    // FlutterZQDetailActivity for this column; Flutter gets the reply
                    // "pushToDetails" either way.
                    this.channel.invokeMethod("pushToDetails", "");
                    Intent intent = new Intent();
                    intent.setClass(this.context, FlutterZQDetailActivity.class);
                    intent.putExtra("flutterID", this.attId + "");
                    this.context.startActivity(intent);
                }
                result.success("pushToDetails");
                return;
            } else if (call.method.equals("isFinish")) {
                // Reads and clears the application's onKeyDown flag, so one key press yields a
                // single "success" and later calls get "fail" until the flag is set again.
                if (application.onKeyDown) {
                    application.onKeyDown = false;
                    result.success("success");
                    return;
                }
                result.success("fail");
                return;
            } else if (call.method.equals("scrollPosition")) {
                // Expects a map with Integer "currentIndex" and "totalLength" and mirrors the
                // position into the parent pager host's atFirstItem and atLastItem flags.
                HashMap positionArgs = (HashMap) call.arguments;
                int currentIndex = ((Integer) positionArgs.get("currentIndex")).intValue();
                Integer totalLength = (Integer) positionArgs.get("totalLength");
                Logger.debug("test66", "收到flutter传过来的position：" + currentIndex);
                NewsViewPagerFragment newsViewPagerFragment = this.newsViewPagerFragment;
                if (newsViewPagerFragment != null) {
                    // Index 0 sets atFirstItem and leaves atLastItem as it was, so for a one-item
                    // list atLastItem keeps its old value. With totalLength 5, index 4 sets
                    // atLastItem and indexes 1 to 3 clear it; all of those clear atFirstItem.
                    if (currentIndex == 0) {
                        newsViewPagerFragment.getPagerHost().atFirstItem = true;
                        result.success(null);
                        return;
                    }
                    newsViewPagerFragment.getPagerHost().atFirstItem = false;
                    if (currentIndex == totalLength.intValue() - 1) {
                        this.newsViewPagerFragment.getPagerHost().atLastItem = true;
                        result.success(null);
                        return;
                    } else {
                        this.newsViewPagerFragment.getPagerHost().atLastItem = false;
                        result.success(null);
                        return;
                    }
                }
                // Without a parent pager the call still succeeds with a null reply.
                result.success(null);
                return;
            } else if (call.method.equals("getDeviceInfo")) {
                HashMap deviceInfo = new HashMap();
                HashMap baseParams = CommonParams.getBaseParams();
                deviceInfo.put("deviceID", (String) baseParams.get("deviceID"));
                deviceInfo.put("userAgent", WebViewHelper.getUserAgent());
                deviceInfo.put("sid", (String) baseParams.get("sid"));
                // The reply is a JSON object assembled by string concatenation from the device id,
                // WebView user agent, theme colour, session id and app name.
                String deviceId = (String) baseParams.get("deviceID");
                String userAgent = WebViewHelper.getUserAgent();
                // Color.parseColor throws on an unrecognised colour string, which then reaches the
                // outer catch; a parsed colour is re-emitted through ColorUtil.toHexColor.
                String themeColor = ColorUtil.toHexColor(Color.parseColor(this.theme.themeColor));
                String string = this.context.getResources().getString(R.string.app_name);
                String json = "{\"deviceID\":\"" + deviceId + "\", \"userAgent\":\"" + userAgent + "\", \"themeColor\":\"" + themeColor + "\", \"sid\":\"" + ((String) baseParams.get("sid")) + "\", \"appName\":\"" + string + "\"}";
                Logger.info("flutter传值", "jsonS:" + json);
                try {
                    result.success(json);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (call.method.equals("goArticleDetail")) {
                // Expects a map describing one article. articleType, columnID and discussClosed
                // must be Integers and the text fields Strings; otherwise the cast or unboxing
                // throws into the outer catch.
                HashMap args = (HashMap) call.arguments;
                int articleType = ((Integer) args.get("articleType")).intValue();
                String columnName = (String) args.get("columnName");
                Object countPraiseValue = args.get("countPraise");
                String countPraise = (String) countPraiseValue;
                String countDiscuss = (String) args.get("countDiscuss");
                String title = (String) args.get("title");
                String abstractText = (String) args.get("abstract");
                String columnFullColumn = (String) args.get("columnFullColumn");
                String pic1 = (String) args.get("pic1");
                String logoUrl = (String) args.get("logourl");
                if (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) {
                    pic1 = (String) args.get("pic1");
                }
                String startTime = (String) args.get("活动开始时间");
                String contentUrl = (String) args.get("contentUrl");
                String version = (String) args.get("version");
                String audioStr = (String) args.get("音频文件");
                int columnId = ((Integer) args.get("columnID")).intValue();
                String fileId = (String) args.get("fileID");
                int discussClosed = ((Integer) args.get("discussClosed")).intValue();
                String sharePic = (String) args.get("sharePic");
                String countClick = (String) args.get("countClick");
                // params carries the shared fields in the string form the NavigationHelper openers
                // take: numbers are turned into strings and the abstract is stored under
                // "abstractX".
                HashMap params = new HashMap();
                params.put("columnName", columnName);
                params.put("articleType", articleType + "");
                params.put("countPraise", countPraise);
                params.put("countDiscuss", countDiscuss);
                params.put("title", title);
                params.put("abstractX", abstractText);
                params.put("columnFullColumn", columnFullColumn);
                params.put("pic1", pic1);
                params.put("logourl", logoUrl);
                params.put("startTime", startTime);
                params.put("contentUrl", contentUrl);
                params.put("version", version);
                params.put("audioStr", audioStr);
                params.put("columnID", columnId + "");
                params.put("fileID", fileId + "");
                params.put("discussClosed", discussClosed + "");
                params.put("sharePic", sharePic);
                params.put("countClick", countClick);
                // articleType picks the screen. Types 0, 7 and any unlisted type open the news
                // detail with the column, 4 a link page, 2 a video detail with extra video fields,
                // 1 an image viewer and 3 a special topic. Type 6 opens a live page, 8 an advert
                // target, 21 a short video, 16 a political detail, 20 an activity and 22 the audio
                // player.
                if (articleType == 0) {
                    NavigationHelper.openNewsDetailWithColumn(this.context, params, columnId);
                } else if (articleType == 4) {
                    NavigationHelper.openLinkDetail(this.context, params, articleType + "");
                } else if (articleType == 2) {
                    String videoUrl = (String) args.get("videoUrl");
                    String isShowReadCount = (String) args.get("isShowReadCount");
                    String publishTime = (String) args.get("publishTime");
                    params.put("videoUrl", videoUrl);
                    params.put("sharePic", sharePic);
                    params.put("isShowReadCount", isShowReadCount);
                    params.put("publishTime", publishTime);
                    NavigationHelper.openNewsDetailFromMap(this.context, params);
                } else if (articleType == 1) {
                    NavigationHelper.openImageViewFromMap(this.context, params, columnId);
                } else if (articleType == 3) {
                    params.put("linkID", ((Integer) args.get("linkID")).intValue() + "");
                    NavigationHelper.openSpecialNewsFromMap(this.context, params);
                } else if (articleType == 6) {
                    // Live items use linkID when present and fall back to fileID, e.g. no linkID
                    // and fileID "15" gives linkID "15".
                    Object linkIdValue = args.get("linkID");
                    String linkId = linkIdValue == null ? "" : ((Integer) linkIdValue).intValue() + "";
                    if (StringUtils.isBlank(linkId)) {
                        linkId = fileId;
                    }
                    String liveStartTime = (String) args.get("直播开始时间");
                    String liveEndTime = (String) args.get("直播结束时间");
                    params.put("linkID", linkId);
                    params.put("直播开始时间", liveStartTime);
                    params.put("直播结束时间", liveEndTime);
                    NavigationHelper.openLivingFromMap(this.context, params);
                } else if (articleType == 7) {
                    NavigationHelper.openNewsDetailWithColumn(this.context, params, columnId);
                } else if (articleType == 8) {
                    // Adverts with link type 1 open their URL; link type 2 opens the article the
                    // advert points to.
                    int adLinkType = MapUtils.getInt(args, "adLinkType");
                    if (adLinkType == 1) {
                        if (!StringUtils.isBlank(contentUrl)) {
                            // URLs containing "duiba" open CreditActivity, and the context must be
                            // a BaseActivity for the account lookup. A signed-in user's uid is
                            // appended with "&" if the URL already has a query and "?" otherwise,
                            // e.g. "mall?a=1" becomes "mall?a=1&uid=42"; other URLs go to the link
                            // page.
                            if (contentUrl.toLowerCase().contains("duiba")) {
                                String creditUrl;
                                Account accountInfo = ((BaseActivity) this.context).getAccountInfo();
                                if (accountInfo != null) {
                                    creditUrl = contentUrl + (contentUrl.contains("?") ? "&" : "?") + "uid=" + accountInfo.getUid();
                                } else {
                                    creditUrl = contentUrl;
                                }
                                Intent creditIntent = new Intent(this.context, CreditActivity.class);
                                creditIntent.putExtra("url", creditUrl);
                                this.context.startActivity(creditIntent);
                            } else {
                                NavigationHelper.openLinkDetail(this.context, params, articleType + "");
                            }
                        }
                    } else if (adLinkType == 2) {
                        int adArticleType = MapUtils.getInt(args, "adArticleType");
                        int articleLinkId = MapUtils.getInt(args, "articleLinkID");
                        Bundle bundle = new Bundle();
                        // id is articleLinkID for advert types 6 and 3 and the numeric fileID
                        // otherwise, while aid keeps articleLinkID only for type 20. For example,
                        // type 6 with articleLinkID 9 and fileID "15" gives id 9 and aid 15; a
                        // non-numeric fileID throws NumberFormatException.
                        bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkId : Integer.valueOf(fileId).intValue());
                        if (adArticleType != 20) {
                            articleLinkId = Integer.valueOf(fileId).intValue();
                        }
                        bundle.putInt("aid", articleLinkId);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        // BaseActivity maps the bundle to an Intent; a null result opens nothing.
                        Intent activityFromLinkType = ((BaseActivity) this.context).getActivityFromLinkType(bundle);
                        if (activityFromLinkType != null) {
                            this.context.startActivity(activityFromLinkType);
                        }
                    }
                } else if (articleType == 21) {
                    NavigationHelper.openSmallVideo(this.context, params);
                } else if (articleType == 16) {
                    // Integer.valueOf throws if fileID is not numeric; the body text comes from
                    // the "content" entry through MapUtils.
                    NavigationHelper.openPoliticalDetail(this.context, sharePic, Integer.valueOf(fileId), discussClosed, title, MapUtils.getString(args, "content"), columnId, false);
                } else if (articleType == 20) {
                    // activityFileID and activeListType must be Integers; both become strings, and
                    // the list type is turned back into an Integer for the opener.
                    String activityFileId = ((Integer) args.get("activityFileID")).intValue() + "";
                    String activeListType = ((Integer) args.get("activeListType")).intValue() + "";
                    NavigationHelper.openActivitesDetail(this.context, Integer.valueOf(activeListType), activityFileId, "0", columnName, sharePic);
                } else if ("22".equalsIgnoreCase(articleType + "")) {
                    Intent audioIntent = new Intent(this.context, AudioDialogActivity.class);
                    Bundle audioBundle = new Bundle();
                    audioBundle.putBoolean("isLinkInto", true);
                    // The audio player gets the origin column id when the map has one, else
                    // columnID, and plays the file whose id is parsed from fileID.
                    if (args.containsKey("originColumnID")) {
                        audioBundle.putString("columnID", args.get("originColumnID") + "");
                    } else {
                        audioBundle.putString("columnID", args.get("columnID") + "");
                    }
                    audioBundle.putInt("playingID", Integer.parseInt(fileId));
                    audioBundle.putBoolean("showLoading", true);
                    audioIntent.putExtras(audioBundle);
                    this.context.startActivity(audioIntent);
                } else if (articleType == 4) {
                    NavigationHelper.openLinkDetail(this.context, params, articleType + "");
                } else {
                    NavigationHelper.openNewsDetailWithColumn(this.context, params, columnId);
                }
                // Every article branch, including ones that open nothing, replies success with
                // null.
                result.success(null);
            } else if (call.method.equals("goZqDetail")) {
                try {
                    // Opens the column detail screen. The arguments are copied into a NewColumn
                    // passed as the serializable "political_column" extra, with topCount 0 when
                    // the map lacks it.
                    HashMap columnArgs = (HashMap) call.arguments;
                    String columnName = (String) columnArgs.get("columnName");
                    int articleType = ((Integer) columnArgs.get("articleType")).intValue();
                    String description = (String) columnArgs.get("description");
                    String imgUrl = (String) columnArgs.get("imgUrl");
                    String showColRead = (String) columnArgs.get("showColRead");
                    String showColPubTime = (String) columnArgs.get("showColPubTime");
                    String keyword = (String) columnArgs.get("keyword");
                    int columnId = ((Integer) columnArgs.get("columnID")).intValue();
                    int topCount = columnArgs.containsKey("topCount") ? ((Integer) columnArgs.get("topCount")).intValue() : 0;
                    NewColumn newColumn = new NewColumn();
                    newColumn.columnID = columnId;
                    newColumn.columnName = columnName;
                    newColumn.description = description;
                    newColumn.imgUrl = imgUrl;
                    newColumn.topCount = topCount;
                    newColumn.keyword = keyword;
                    newColumn.showColPubTime = showColPubTime;
                    newColumn.showColRead = showColRead;
                    Intent detailIntent = new Intent();
                    Bundle detailBundle = new Bundle();
                    detailIntent.setClass(this.context, HomePoliticalDetailActivity.class);
                    detailBundle.putSerializable("political_column", newColumn);
                    detailIntent.putExtras(detailBundle);
                    this.context.startActivity(detailIntent);
                    // With the isOpenForce flag on, the click is also reported as a
                    // "news_page_click" event carrying the column id.
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (this.statPresenter == null) {
                            this.statPresenter = new ClientInfoPresenter();
                        }
                        this.statPresenter.upload("news_page_click", "{\"news_id\":\"" + ((Integer) columnArgs.get("columnID")).intValue() + "\",\"category_column_source\":\"政情人物详情\"}");
                    }
                    result.success(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures in this branch are answered here with the same "error" code, so
                    // they never reach the outer catch.
                    result.error("error", e.getMessage(), null);
                }
            } else {
                // Any other method name is reported back to Flutter as not implemented.
                result.notImplemented();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.error("error", e.getMessage(), null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // While paused, the container gets a FlutterFragment built with no arguments in place
            // of the one on the cached engine; onResume puts a cached-engine fragment back.
            FlutterFragment oldFragment = this.flutterFragment;
            if (oldFragment != null) {
                this.transaction.remove(oldFragment);
            }
            this.flutterFragment = new FlutterFragment();
            this.transaction = getChildFragmentManager().beginTransaction();
            FragmentTransaction newTransaction = this.transaction;
            int i = R.id.frame_layout;
            FlutterFragment newFragment = this.flutterFragment;
            // commitAllowingStateLoss lets the swap go through even after the fragment's state has
            // been saved, where commit would throw; errors in the swap are only logged.
            newTransaction.replace(i, newFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("flutter", "onResume");
        FragmentTransaction oldTransaction = this.transaction;
        if (oldTransaction != null) {
            oldTransaction.remove(this.flutterFragment);
        }
        // Builds the fragment on the engine that initFlutterEngine cached under the same key,
        // drawing through a TextureView because of RenderMode.texture.
        this.flutterFragment = FlutterFragment.withCachedEngine("engine_id" + this.flutterId).renderMode(RenderMode.texture).build();
        this.transaction = getChildFragmentManager().beginTransaction();
        FragmentTransaction newTransaction = this.transaction;
        int i = R.id.frame_layout;
        FlutterFragment newFragment = this.flutterFragment;
        newTransaction.replace(i, newFragment).commitAllowingStateLoss();
        // Plugins and the method channel are attached to flutterEngine on every resume, so
        // initViews must have created it first.
        GeneratedPluginRegistrant.registerWith(this.flutterEngine);
        setupMethodChannel(this.flutterEngine, this.context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("flutter", "setUserVisibleHint" + isVisibleToUser);
    }

    /**
     * Keeps the toolbar views and type only when a toolbar is given; with a null toolbar every
     * field keeps its default and toolbarType stays 0.
     */
    public FlutterPoliticalFragment(Toolbar toolbar, LinearLayout leftLayout, View firstView, LinearLayout rightLayout, View secondView, int toolbarType, View thirdView) {
        if (toolbar != null) {
            this.rightLayout = rightLayout;
            this.leftLayout = leftLayout;
            this.firstView = firstView;
            this.toolbar = toolbar;
            this.secondView = secondView;
            this.toolbarType = toolbarType;
            this.thirdView = thirdView;
        }
    }
}
