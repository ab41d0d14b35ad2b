package com.tallalia.webview.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import com.burning.foethedog.Rota3DSwithView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.crypto.WxSubMsgPresenter;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.ScrollWebViewX5;
import java.util.ArrayList;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener,
        WxActivityView, SunColumnsView, SceneRestorable {

    /**
     * Cache key for the one-shot flag that shouldRefreshScoreMall reads and then removes.
     */
    private static final String WX_REFRESH_KEY = "score_mall_url_refresh";

    // ==================== View Binding ====================
    @BindView(R.id.home_top_tb) Toolbar homeToolbar;
    @BindView(R.id.home_webview) ScrollWebViewX5 home_webview;
    @BindView(R.id.layout_toolbar_container) LinearLayout layout_toolbar_container;
    @BindView(R.id.toolbar_top_v0) View toolbar_top_v0;
    @BindView(R.id.shequWebLayout) LinearLayout shequWebLayout;
    @BindView(R.id.roat_main) Rota3DSwithView rota3DSwithView;

    // ==================== State ====================
    int themeColor;
    ImageView homeSearchIcon;
    View innerLine;
    private LinearLayout bottomToolbarLayout;

    public int currentIndex;
    String pendingUrl;
    /**
     * Toggle state for the community web layout, 0 for hidden and 1 for shown. Only
     * toggleShequFullscreen changes it.
     */
    private int loadProgress = 0;
    private boolean fromGeTui;
    private boolean isDarkMode;
    private boolean isToolbarHidden;
    private String pushContent;
    private ConfigResponse configResponse;

    /**
     * These maps are keyed by the column id turned into a string, the same form used for lookups
     * in sendVisibleColumnEvent.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap;
    private HashMap<String, Fragment> fragmentMap;
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragmentMap;
    private HashMap<String, TopicPlusColumnListFragment> topicFragmentMap;
    private HashMap<String, SubscribeFragment> subscribeFragmentMap;
    private HashMap<String, NewsColumnListFragment> dualColumnFragmentMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailFragmentMap;
    private HashMap<String, NewsColumnListFragment> newsListFragments;
    private HashMap<String, NewsColumnRvListFragment> newsListFragmentCache;

    private long lastActionTime;
    private ValueCallback<Uri> fileChooserCallback;
    ImageView firstTabIcon;

    // ==================== Presenters ====================
    private WxSubMsgPresenter homePresenter;

    // Builds the detail-page intent for the JSON payload of a push message
    private Intent buildPushIntent() {
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGeTui", fromGeTui);
        String debugText = "=======>" + pushContent;
        if (pushContent != null && !pushContent.equals("")) {
            try {
                JSONObject obj = new JSONObject(pushContent);
                // optInt gives 0 when "ty" is absent or not numeric. No branch matches 0, so such
                // payloads fall through to the plain news detail branch at the end.
                int type = obj.optInt("ty");
                if (type == 4) {
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putString("article_type", String.valueOf(4));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 1) {
                    intent = new Intent(this, ImageViewActivity.class);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putInt("countPraise", 0);
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 2) {
                    // The resource flag chooses the video detail screen. Only the new screen gets
                    // article_type "2".
                    boolean isUseNew = getResources().getBoolean(R.bool.isUseNewOriginalVideDetails);
                    if (isUseNew) {
                        intent = new Intent(this, VideoDetailsActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", obj.getInt("id"));
                        bundle.putInt("column_id", 0);
                        bundle.putString("article_type", String.valueOf(2));
                        if (obj.has("sharePic")) {
                            bundle.putString("share_pic", obj.getString("sharePic"));
                        }
                    } else {
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", obj.getInt("id"));
                        bundle.putInt("column_id", 0);
                        if (obj.has("sharePic")) {
                            bundle.putString("share_pic", obj.getString("sharePic"));
                        }
                    }
                } else if (type == 3) {
                    intent = new Intent(this, NewsSpecialActivity.class);
                    bundle.putString("specialTitle", obj.getString("ti"));
                    // The special page takes its ids as strings. getInt still throws when "id" or
                    // "aid" is missing or not numeric.
                    bundle.putString("linkID", obj.getInt("id") + "");
                    bundle.putString("fileID", obj.getInt("aid") + "");
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 6) {
                    // The resource value is compared ignoring case. Exactly "0" selects the
                    // picture list detail screen, and any other value selects the video one.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    // Live items pass their ids as strings inside a serialized SeeLiving object
                    // rather than as separate extras. Missing "aid", "id" or "ti" throws.
                    seeLiving.fileId = obj.getString("aid");
                    seeLiving.linkID = obj.getString("id");
                    seeLiving.title = obj.getString("ti");
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                    bundle.putSerializable("seeLiving", seeLiving);
                } else if (type == 101) {
                    intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    // For this type the id comes from "aid" through optInt, so a missing id
                    // becomes 0. A missing "ti" still throws, because getString is used for it.
                    bundle.putInt("news_id", obj.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(102));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 9) {
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", obj.optInt("aid"));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 23) {
                    // The same "id" value fills both news_id and column_id, and "ti" fills both
                    // title and abstract. Unlike the other branches, this one never reads
                    // sharePic.
                    intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putInt("column_id", obj.getInt("id"));
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putString("news_abstract", obj.getString("ti"));
                } else if (type == 102) {
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", obj.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(102));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 103) {
                    intent = new Intent(this, TopicDetailActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", obj.optInt("aid"));
                    bundle.putInt("discussID", obj.optInt("aid"));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 21) {
                    intent = new Intent(context, SmallVideoListPlayerActivity.class);
                    // The player expects a list, so the single pushed video is wrapped as a
                    // one-item list and opened at position 0. A missing "aid" becomes "0".
                    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
                    dataMapList.add(new HashMap<String, String>());
                    HashMap<String, String> map = dataMapList.get(0);
                    if (obj.has("sharePic")) {
                        map.put("videoImgUrl", obj.getString("sharePic"));
                    }
                    map.put("fileID", obj.optInt("aid") + "");
                    bundle.putSerializable("dataMapList", dataMapList);
                    bundle.putInt("currentPostion", 0);
                    bundle.putString("aid", obj.optInt("aid") + "");
                    bundle.putString("columnID", "0");
                } else {
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putInt("column_id", 0);
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Extras are attached only once the whole switch has run. Both a finished branch and a
            // branch cut short by a JSON error reach this line.
            if (intent != null) {
                intent.putExtras(bundle);
            }
        }
        return intent;
    }

    private void startPresenter() {
        homePresenter = new WxSubMsgPresenter(this, this);
        homePresenter.start();
    }

    // Posts a refresh event for the first column whose fragment is currently visible
    private void sendVisibleColumnEvent() {
        for (NewColumn newColumn : AppData.getInstance().columns) {
            NewsViewPagerFragment f1 = newsFragmentMap.get(newColumn.columnID + "");
            NewsColumnListFragment f2 = newsListFragments.get(newColumn.columnID + "");
            AskBarPlusColumnListFragment f3 = askBarFragmentMap.get(newColumn.columnID + "");
            TopicPlusColumnListFragment f4 = topicFragmentMap.get(newColumn.columnID + "");
            TopicPlusColumnDetailRvFragment f5 = topicDetailFragmentMap.get(newColumn.columnID + "");
            SubscribeFragment f6 = subscribeFragmentMap.get(newColumn.columnID + "");
            NewsColumnListFragment f7 = dualColumnFragmentMap.get(newColumn.columnID + "");

            if (f1 != null && f1.isVisible()) {
                Fragment currentF = f1.getCurrentFragment();
                if (currentF instanceof NewsColumnListFragment && currentF.isAdded() && currentF.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-0-" + newColumn.columnName + ",isVisible:" + f1.isVisible());
                    NewsColumnListFragment f = (NewsColumnListFragment) currentF;
                    // Columns with this style are posted with both the parent and the child column
                    // id. Every other column is posted with the parent id alone.
                    if ("本地".equalsIgnoreCase(f.column.columnStyle))
                        EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + "", f.childColumn.columnId + ""));
                    else
                        EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof AskBarPlusColumnListFragment && currentF.isAdded() && currentF.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + f1.isVisible());
                    AskBarPlusColumnListFragment f = (AskBarPlusColumnListFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof TopicPlusColumnListFragment && currentF.isAdded() && currentF.isVisible()) {
                    Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-2-" + newColumn.columnName + ",isVisible:" + f1.isVisible());
                    TopicPlusColumnListFragment f = (TopicPlusColumnListFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof TopicPlusColumnDetailRvFragment && currentF.isAdded() && currentF.isVisible()) {
                    TopicPlusColumnDetailRvFragment f = (TopicPlusColumnDetailRvFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof TopicPlusColumnDetailRvFragment && currentF.isAdded() && currentF.isVisible()) {
                    TopicPlusColumnDetailRvFragment f = (TopicPlusColumnDetailRvFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof SubscribeFragment && currentF.isAdded() && currentF.isVisible()) {
                    SubscribeFragment f = (SubscribeFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.getColumn().columnId + ""));
                } else {
                    // The visible child is none of the handled types, so nothing is posted. The
                    // loop moves on to the next column instead of stopping.
                    continue;
                }
                // Reached only after one of the branches above posted an event. At most one
                // refresh event goes out per call, for the first matching column in AppData order.
                break;
            } else if (f2 != null && f2.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-1-" + newColumn.columnName + ",isVisible:" + f2.isVisible());
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f2.column.columnId + ""));
                break;
            } else if (f3 != null && f3.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-2-" + newColumn.columnName + ",isVisible:" + f3.isVisible());
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f3.column.columnId + ""));
                break;
            } else if (f4 != null && f4.isVisible()) {
                Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-onResume-3-" + newColumn.columnName + ",isVisible:" + f4.isVisible());
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f4.column.columnId + ""));
                break;
            } else if (f5 != null && f5.isVisible()) {
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f5.column.columnId + ""));
                break;
            } else if (f6 != null && f6.isVisible()) {
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f6.getColumn().columnId + ""));
                break;
            } else if (f7 != null && f7.isVisible() && f7.childColumn != null) {
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f7.column.columnId + "", f7.childColumn.columnId + ""));
                break;
            }
        }
    }

    /**
     * The flag is one-shot: it is removed from the cache on every call, whatever its value. Only
     * the exact string "1" returns true; null, empty or any other value returns false.
     */
    private boolean shouldRefreshScoreMall() {
        String isRefresh = mCache.getAsString(WX_REFRESH_KEY);
        Logger.d(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove(WX_REFRESH_KEY);
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }

    private void toggleShequFullscreen() {
        // loadProgress is used as a two-state toggle. 0 means the community layout is hidden and
        // the next call shows it; 1 means it is shown and the next call hides it.
        if (loadProgress == 0) {
            shequWebLayout.setVisibility(View.VISIBLE);
            rota3DSwithView.l();
            // setSystemUiVisibility replaces all flags at once. Each branch therefore passes the
            // full combination it needs instead of adding to the previous one.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            loadProgress = 1;
        } else {
            shequWebLayout.setVisibility(View.GONE);
            // Hiding also reloads the community home page with the WebView cache cleared and
            // LOAD_NO_CACHE set. The next show therefore starts from a fresh load.
            if (home_webview != null) {
                home_webview.clearCache(true);
                home_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                // configResponse must already be set on this path, because shequHomeUrl is read
                // from it without a null check.
                home_webview.loadUrl(configResponse.shequHomeUrl, WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
            }
            rota3DSwithView.n();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            loadProgress = 0;
        }
    }

    // ==================== Toolbar Animation ====================
    ObjectAnimator animator;
    ObjectAnimator containerAnimator;

    private void animateToolbarsIn() {
        // Both toolbars animate from wherever they currently sit back to translationY 0 over 100
        // ms. Calling this while already at 0 runs a zero-distance animation.
        animator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The bottom bar and divider are made transparent only when the toolbar is hidden
                // and the first tab is selected. Otherwise they take the theme colour.
                if (bottomToolbarLayout != null)
                    bottomToolbarLayout.setBackgroundColor(isToolbarHidden && currentIndex == 0 ? Color.TRANSPARENT : themeColor);
                if (innerLine != null)
                    innerLine.setBackgroundColor(isToolbarHidden && currentIndex == 0 ? Color.TRANSPARENT : themeColor);
                if (toolbar_top_v0 != null)
                    toolbar_top_v0.setVisibility(View.GONE);
                // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and 256 is
                // View.SYSTEM_UI_FLAG_LAYOUT_STABLE. A white theme gets dark status-bar icons; any
                // other theme colour clears the light flag.
                if (DeviceUtils.supportsLightStatusBar()) {
                    if (themeColor == getResources().getColor(R.color.white))
                        getWindow().getDecorView().setSystemUiVisibility(8192);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(256);
                }
            }
        });
        animator.setDuration(100L);
        animator.start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        // The container runs in parallel with the top toolbar, not after it. Only the toolbar
        // animation has the end listener.
        containerAnimator = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0f);
        containerAnimator.setDuration(100L);
        containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        containerAnimator.start();
    }
}
