package com.tallalia.webview.home.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.Local.LocalFragment;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.baoliao.ui.BaoliaoListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.home.downTemplate.DownTemplateService;
import com.tallalia.webview.home.model.HomeWxResponse;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment2;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.political.ui.AskPoliticalListFragment;
import com.tallalia.webview.political.ui.AskPoliticalParentFragment;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.fragment.TopicDiscussDetailFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity
        implements
        View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    private ConfigResponse.AdvEntity advEntity;
    SplashBean splashBean;
    String pendingExtra;
    private boolean fromGeTui;
    private boolean hasAdArticalContent;
    Scene scene;
    private long lastActionTime;
    private String cachedParam;
    private String cacheConfigStr;
    ObjectAnimator containerAnimator;

    private boolean isDarkMode;
    /**
     * All fragment maps are keyed by a column's columnID as a string, the same key hideFragments
     * builds.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap;
    private HashMap<String, EpaperFragment> epaperFragmentCache;
    private HashMap<String, EpaperFragment2> epaperFragments;
    private HashMap<String, ActivitesViewPagerFragment> activitiesFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, HomeServiceFragment> serviceFragments;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;
    private HashMap<String, HomeServiceFragment2> serviceCategoryFragments;
    private HashMap<String, HomeWebViewFragment> webViewFragments;
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;
    private HashMap<String, YouZanFragment> miscFragments;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;//爆料
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments;//爆料列表
    private HashMap<String, NewsColumnListFragment> newsListFragments;
    private HashMap<String, FlutterPoliticalFragment> politicalFragments;
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragmentMap;
    private HashMap<String, TopicPlusColumnListFragment> topicFragmentMap;
    private HashMap<String, UserCenterFragment> columnFragments;
    private HashMap<String, SubscribeFragment> subscribeFragmentMap;
    private HashMap<String, NewsColumnListFragment> dualColumnFragmentMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailFragmentMap;//话题详情页
    private HashMap<String, Fragment> fragmentMap;
    private HashMap<String, NewsColumnRvListFragment> newsListFragmentCache;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;//小视频
    private HashMap<String, TvCastParentFragment> tvCastFragments;
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragments;//问政列表
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;//问政父界面
    private HashMap<String, AudioListFragment> audioFragments;


    /**
     * Walks every column in AppData and passes each fragment stored under that columnID, in any
     * map, to the transaction. Every map must be initialised before this runs. Fragments whose
     * column is no longer listed are not visited.
     */
    public void hideFragments(FragmentTransaction transaction) {
        // The size is read on each pass from the shared column list, so that list must not change
        // during the loop.
        for (int i = 0; i < AppData.getInstance().columns.size(); i++) {
            String key = AppData.getInstance().columns.get(i).columnID+"";
            if (newsFragmentMap.get(key) != null) {
                transaction.hide(newsFragmentMap.get(key));
            }
            if (epaperFragmentCache.get(key) != null) {
                transaction.hide(epaperFragmentCache.get(key));
            }
            if (epaperFragments.get(key) != null) {
                transaction.hide(epaperFragments.get(key));
            }
            if (localFragments.get(key) != null) {
                transaction.hide(localFragments.get(key));
            }
            if (activitiesFragments.get(key) != null) {
                transaction.hide(activitiesFragments.get(key));
            }
            if (serviceFragments.get(key) != null) {
                transaction.hide(serviceFragments.get(key));
            }
            if (webViewFragments.get(key) != null) {
                transaction.hide(webViewFragments.get(key));
            }
            if (topicDiscussFragments.get(key) != null) {
                transaction.hide(topicDiscussFragments.get(key));
            }

            if (topicFragments.get(key) != null) {
                transaction.hide(topicFragments.get(key));
            }

            if (askBarDetailFragments.get(key) != null) {
                transaction.hide(askBarDetailFragments.get(key));
            }

            if (miscFragments.get(key) != null) {
                transaction.hide(miscFragments.get(key));
            }

            if (baoliaoFragments.get(key) != null) {
                transaction.hide(baoliaoFragments.get(key));
            }

            if (baoliaoListFragments.get(key) != null) {
                transaction.hide(baoliaoListFragments.get(key));
            }
            if (audioFragments.get(key) != null) {
                transaction.hide(audioFragments.get(key));
            }
            if (newsListFragments.get(key) != null) {
                transaction.hide(newsListFragments.get(key));
            }
            if (politicalFragments.get(key) != null) {
                transaction.hide(politicalFragments.get(key));
            }
            if (scoreMallFragments.get(key) != null) {
                transaction.hide(scoreMallFragments.get(key));
            }
            if (askBarFragmentMap.get(key) != null) {
                transaction.hide(askBarFragmentMap.get(key));
            }
            if (topicFragmentMap.get(key) != null) {
                transaction.hide(topicFragmentMap.get(key));
            }
            if (columnFragments.get(key) != null) {
                transaction.hide(columnFragments.get(key));
            }
            if (serviceCategoryFragments.get(key) != null) {
                transaction.hide(serviceCategoryFragments.get(key));
            }
            if (topicDetailFragmentMap.get(key) != null) {
                transaction.hide(topicDetailFragmentMap.get(key));
            }

            if (subscribeFragmentMap.get(key) != null) {
                transaction.hide(subscribeFragmentMap.get(key));
            }

            if (dualColumnFragmentMap.get(key) != null) {
                transaction.hide(dualColumnFragmentMap.get(key));
            }
            if (fragmentMap.get(key) != null) {
                transaction.hide(fragmentMap.get(key));
            }

            if (smallVideoFragments.get(key) != null) {
                transaction.hide(smallVideoFragments.get(key));
            }
            if (newsListFragmentCache.get(key) != null) {
                transaction.hide(newsListFragmentCache.get(key));
            }

            if (tvCastFragments.get(key) != null) {
                transaction.hide(tvCastFragments.get(key));
            }
            if (askPoliticalListFragments.get(key) != null) {
                transaction.hide(askPoliticalListFragments.get(key));
            }
            if (askPoliticalParentFragments.get(key) != null) {
                transaction.hide(askPoliticalParentFragments.get(key));
            }
            if (bookCaseFragments.get(key) != null) {
                transaction.hide(bookCaseFragments.get(key));
            }
        }
    }

    @Override
    public void getWxActivityData(HomeWxResponse homeWxResponse) {
        // Responses can arrive after the activity is closing. Touching the view then is skipped.
        if (homeWxResponse == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (homeWxResponse.isSuccess()) {
            // On success the list is assumed non-null.
            ArrayList<HomeWxResponse.WxListEntity> wxLists = homeWxResponse.getWxList();
            // Only the first entry with position 0 is used. An empty list, or one with no such
            // entry, leaves the icon as it was.
            if (wxLists.size() > 0) {
                for (int i = 0; i < wxLists.size(); i++) {
                    HomeWxResponse.WxListEntity wxListEntity = wxLists.get(i);
                    if (wxListEntity.getWxMsgPos() == 0) {
                        updateWxMsg(wxListEntity);
                        break;
                    }
                }
            }
        } else {
            // A failed response resets the flag and hides the message icon.
            isDarkMode = false;
            imgWxHomeMsg.setVisibility(View.GONE);
        }
    }


    private int firstVisibleColumnIndex;
    private boolean isAccountLoaded;

    // 按位置插入个人中心栏目，并把结果存到全局栏目列表
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columnsCache, String userTabFlag, String dockIcon) {
        // Needs at least two entries with "个人中心" last. That list is returned as is and is not
        // written to AppData, unlike every other path.
        if (columnsCache != null && columnsCache.size() >= 2 && "个人中心".equals(columnsCache.get(columnsCache.size() - 1).columnStyle)) {
//                    末尾已是个人中心栏目时直接返回
            return columnsCache;
        }
        ArrayList<NewColumn> list2 = new ArrayList<>();
        if (userTabFlag != null && userTabFlag.equals("1")) {
            NewColumn column = new NewColumn();
            // hideFragments uses columnID + "" as the key into the fragment maps, so this column
            // is looked up under "10000".
            column.columnID = 10000;
            column.columnName = cachedParam;
            column.description = "";
            column.hasSubColumn = 0;
            column.linkUrl = "";
            column.columnStyle = "个人中心";
            column.channelType = "";
            column.topCount = 0;
            column.imgUrl = "";
            column.keyword = "";
            column.isHide = 0;
            column.fullColumn = cachedParam;
            // dockIcon must be a decimal integer, or this throws NumberFormatException. When
            // userTabFlag is "1", columnsCache must also be non-null.
            int index = Integer.parseInt(dockIcon);
            // An index from 1 to size inserts the user column after the first index entries. For
            // example, with 4 columns and dockIcon "2" the order becomes c0, c1, user, c2, c3. An
            // index of 0, or a negative value other than -1, inserts nothing.
            if (index > 0 && index <= columnsCache.size()) {
                for (int i = 0; i < index; i++) {
                    list2.add(columnsCache.get(i));
                }
                list2.add(column);
                for (int i = index; i < columnsCache.size(); i++) {
                    list2.add(columnsCache.get(i));
                }
                columnsCache = list2;
            } else if (index == -1 || index > columnsCache.size()) {
                columnsCache.add(column);
            }
        }
        AppData.getInstance().columns = (columnsCache);
        return AppData.getInstance().columns;
    }

    @Override
    protected void initData() {
        // Posted to the decor view, so refreshAccount runs on the main thread after initData
        // returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });
        // Columns load 500 ms later, so nothing else in initData may rely on AppData columns being
        // set by this call.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAllColumns();
            }
        }, 500);

        if (fromGeTui) {
            Logger.d(activityName, activityName + "-isFromGeTui-" + fromGeTui);
            Intent intent = buildPushIntent();
            if (intent != null) {
                // The flag is cleared only once an intent exists, so a null intent leaves it set.
                fromGeTui = false;
                startActivity(intent);
            }
        }
        if (hasAdArticalContent) {
            Logger.d(activityName, activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            Intent mIntent = null;
            if (advEntity != null) {
                Bundle bundle = new Bundle();
                // Link type 1 opens the ad's content URL. Any other type is treated as an article
                // reference.
                if (advEntity.getAdLinkType() == 1) {
                    bundle.putString("news_title", advEntity.getTitle());
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", advEntity.getAdvID());
                    bundle.putString("leftImageUrl", advEntity.getImgUrl());
                    bundle.putString("share_pic", advEntity.getSharePic());
                    bundle.putInt("discussClosed", 0);
                    // URLs containing "duiba" in any letter case go to CreditActivity, and all
                    // other links go to the link detail page.
                    if (!StringUtils.isEmpty(advEntity.getContentUrl())
                            && advEntity.getContentUrl().toLowerCase().contains("duiba")) {
                        Account account = getAccountInfo();
                        String link = advEntity.getContentUrl();
                        if (account != null) {
                            // The uid is appended with "&", so the URL is expected to already
                            // carry a query string. Without an account it is left unchanged but
                            // still opened in CreditActivity.
                            link = link + "&uid=" + account.getUid();
                            // This writes back into advEntity, so the page opened receives the URL
                            // that includes the uid.
                            advEntity.setContentUrl(link);
                        }
                        mIntent = new Intent(HomeActivity.this, CreditActivity.class);
                    } else {
                        mIntent = new Intent(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    bundle.putString("url", advEntity.getContentUrl());
                    mIntent.putExtras(bundle);
                } else {
                    // Article ads open only when both ids are non-zero. Otherwise mIntent stays
                    // null and hasAdArticalContent stays true.
                    if (advEntity.getArticleID() != 0 && advEntity.getArticleLinkID() != 0) {
                        // Types 6 and 3 take the link id for "id", and type 20 takes it for "aid".
                        // With articleID 100 and linkID 200, type 6 gives id 200 and aid 100,
                        // while type 20 gives id 100 and aid 200.
                        int id = advEntity.getArticleType() == 6 || advEntity.getArticleType() == 3 ? advEntity.getArticleLinkID() : advEntity.getArticleID();
                        int aid = advEntity.getArticleType() == 20 ? advEntity.getArticleLinkID() : advEntity.getArticleID();
                        bundle.putInt("id", id);
                        bundle.putInt("aid", aid);
                        bundle.putString("ti", advEntity.getTitle());
                        bundle.putInt("ty", advEntity.getArticleType());
                        bundle.putString("link", advEntity.getContentUrl());
                        mIntent = getActivityFromLinkType(bundle);
                    }
                }
                // hasAdArticalContent is cleared only when there is something to start, so the ad
                // is not opened twice.
                if (mIntent != null) {
                    hasAdArticalContent = false;
                    startActivity(mIntent);
                }
            }
        }
        // A splash bean and a scene are handled independently, so both can open a page from the
        // same call.
        if (splashBean != null) {
            String id = splashBean.getId();
            String aid = splashBean.getAid();
            String ty = splashBean.getTy();
            String ti = splashBean.getTi();
            String contentUrl = splashBean.getJson();
            String link = splashBean.getLink();
            String key = splashBean.getKey();
            String inviteCode = splashBean.getInviteCode();
            String topicType = splashBean.getTopicDetailType();
            Bundle bundle = new Bundle();
            initappLinkIntent(bundle, id, aid, ty, ti, contentUrl, link, key, inviteCode, topicType);
        }


        if (scene != null) {
            // Every params value is cast to String. A missing map or a non-String value throws
            // here and is caught below, and then no link is opened.
            try {
                HashMap<String, Object> map = scene.params;
                String id = (String) map.get("id");
                String aid = (String) map.get("aid");
                String ty = (String) map.get("ty");
                String ti = (String) map.get("ti");
                String contentUrl = (String) map.get("contentUrl");
                String link = (String) map.get("link");
                String key = (String) map.get("key");
                String inviteCode = (String) map.get("inviteCode");
                String topicType = (String) map.get("topicDetailType");

                Bundle bundle = new Bundle();

                // Only type "220" carries these four extra keys. A null ty matches nothing,
                // because the literal is on the left.
                if ("220".equalsIgnoreCase(ty)) {
                    String colLifeBg = (String) map.get("colLifeBg");
                    String countClick = (String) map.get("countClick");
                    String description = (String) map.get("description");
                    String total = (String) map.get("total");
                    bundle.putString("colLifeBg", colLifeBg);
                    bundle.putString("countClick", countClick);
                    bundle.putString("description", description);
                    bundle.putString("total", total);

                }

                initLinkIntent(bundle, id, aid, ty, ti, contentUrl, link, key, inviteCode, topicType);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Caught separately so that a failed update check does not stop the template service from
        // starting.
        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger.d(activityName, activityName + "-checkUpdate-" + e.getMessage());
        }
        try {
            Intent intent = new Intent(this, DownTemplateService.class);
            // From Android 8 on, a service started while the app may be in the background has to
            // go through startForegroundService. The service must then call startForeground soon
            // or the system stops the app.
            if (DeviceUtils.isOreoOrLater()) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
