package com.tallalia.webview.home.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.Local.LocalFragment;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.baoliao.ui.BaoliaoListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment2;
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
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Home screen that hosts one fragment per navigation column in R.id.container.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks
        , DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {
    private long lastActionTime = 0;
    private int currentColumnId2;
    private NewColumn currentColumn;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private ActionBar actionBar;
    @BindView(R.id.container)
    FrameLayout layoutContainer;
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * One cache per column style, keyed by the column id string. The same string is used as the
     * fragment tag, so the two must stay equal.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap; // 新闻
    private HashMap<String, EpaperFragment> epaperFragmentCache;// 数字报纸
    private HashMap<String, EpaperFragment2> epaperFragments;//新数字报纸
    private HashMap<String, ActivitesViewPagerFragment> activitiesFragments; // 活动
    private HashMap<String, LocalFragment> localFragments; // 地方
    private HashMap<String, HomeServiceFragment> serviceFragments; // 服务
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;// 书架
    private HashMap<String, HomeServiceFragment2> serviceCategoryFragments; // 服务分类
    private HashMap<String, HomeWebViewFragment> webViewFragments; // 链接
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;// 话题
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicFragments; // 话题+
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;//问答+详情
    private HashMap<String, YouZanFragment> miscFragments; // 有赞
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments;//爆料
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments; // 爆料
    private HashMap<String, NewsColumnListFragment> newsListFragments;// 新闻列表
    private HashMap<String, FlutterPoliticalFragment> politicalFragments; // 政情
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;//积分商城
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragmentMap;//问答+
    private HashMap<String, TopicPlusColumnListFragment> topicFragmentMap; // 话题+
    private HashMap<String, UserCenterFragment> columnFragments; //个人中心
    private HashMap<String, SubscribeFragment> subscribeFragmentMap; // 订阅
    private HashMap<String, NewsColumnListFragment> dualColumnFragmentMap;//本地
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailFragmentMap; // 话题详情
    /**
     * Holds either a StreamFragment or a BlankFragment, hence the general Fragment type.
     */
    private HashMap<String, Fragment> fragmentMap;
    private HashMap<String, NewsColumnRvListFragment> newsListFragmentCache; //视频
    private HashMap<String, SmallVideoFragment> smallVideoFragments;//小视频
    private HashMap<String, TvCastParentFragment> tvCastFragments; // 电视
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragments;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;  // 问政
    private HashMap<String, AudioListFragment> audioFragments; //音频
    private LinearLayout bottomToolbarLayout;
    private boolean isToolbarHidden;
    private boolean isStatusBarLight;

    ImageView scoreRankIcon;

    String pendingUrl;

    View headerView;

    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    ImageView ivExtra;
    RelativeLayout columnTabBar;
    ImageView homeSearchIcon;
    ImageView badgeIcon;

    View innerLine;

    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    ImageView ivSearchAction;
    public UserCenterFragment userCenterFragmentK;

    int statusBarHeight;
    String homeModeFlag;

    /**
     * Position of the home location column. It is compared against the current position both when
     * removing that column's fragment and when setting isHomeLocation.
     */
    public int LocationColumnPos;
    private boolean isHomeLocationChanged;
    private boolean isDarkMode;
    private boolean hasUnreadRedDot;
    private boolean hasUserTabs;
    private String currentEpaperKey;
    private boolean homeStateFlag;
    TextView titleText;
    private ValueCallback<Uri> fileUploadCallback;
    View bottomView;

    /**
     * 加载fragment
     *
     * @param currentColumn
     */
    private void showColumn(NewColumn currentColumn, int position, int lastPosition) {
        // Shows the fragment for one column inside R.id.container. Each style keeps its own map
        // keyed by the column id string, and a fragment is built only the first time an id is
        // seen; later calls reuse it. A style that matches no branch adds nothing, but the
        // transaction is still committed and the column is still reported.
        currentColumnId2 = currentColumn.columnID;
        String currentColumnId2Str = currentColumnId2 + "";
        String columnName = currentColumn.columnName;
        String columnStyle = currentColumn.columnStyle;//栏目类型
        String columnId = currentColumn.columnID + "";
        // Toolbar content is set from the column before the fragment work, and is not undone if
        // the branch below builds nothing.
        setToolBarShowContent(currentColumn);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Called on the same transaction before any branch adds or reuses a fragment, so both take
        // effect in one commit.
        hideFragments(transaction);
        // Posts the old and new positions before the target fragment is resolved.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.IntPairEvent(lastPosition, position));
        String isShowIcon = "0";
        if ("新闻icon".equalsIgnoreCase(columnStyle)) {
            // isShowIcon is "0" for every style except 新闻icon. There it is "2" when pendingUrl is
            // "1" and this is the first column (position 0), otherwise "1". pendingUrl must not be
            // null for this style.
            isShowIcon = pendingUrl.equals("1") && position == 0 ? "2" : "1";
        }
        // 移除首页定位栏目的fragment
        if (position != 0 && LocationColumnPos == 0 && !isHomeLocationChanged && newsFragmentMap.size() > 0
                && ReaderApplication.homeLocationColumn != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                // The match relies on every column fragment being added with its column id string
                // as tag, as each branch below does with currentColumnId2Str. Only the first match
                // is handled.
                if (ReaderApplication.homeLocationColumn != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID() + "")) {
                    transaction.remove(fragment);
                    break;
                }
            }
            newsFragmentMap.remove(ReaderApplication.homeLocationColumn.getColumnID() + "");
        }

        // 新闻 and 新闻icon share newsFragmentMap. On reuse, the column's ad data is reloaded each
        // time the column is selected.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsFragmentMap.get(columnId) != null) {
                transaction.show(newsFragmentMap.get(columnId));
                newsFragmentMap.get(columnId).loadColumnAdvData();
            } else {
                // Unlike the other styles, news always gets the toolbar-aware constructor
                // regardless of position or resource flags, and also receives the container and
                // floating message image.
                Fragment mNewsNewFragment = new NewsViewPagerFragment(homeToolbar, layout_toolbar_container, headerView,
                        bottomToolbarLayout, innerLine, position, toolbar_top_v0, layoutContainer, imgFloatingHomeMsg);
                Bundle homeNewsBundle = new Bundle();
                homeNewsBundle.putInt("thisAttID", currentColumnId2);
                homeNewsBundle.putString("theParentColumnName", columnName);
                homeNewsBundle.putString("isShowIcon", isShowIcon);
                homeNewsBundle.putInt("currentIndex", position);
                // isHomeLocation is true when this column sits at LocationColumnPos, the position
                // handled by the removal step above.
                homeNewsBundle.putBoolean("isHomeLocation", position == LocationColumnPos);
                mNewsNewFragment.setArguments(homeNewsBundle);
                transaction.add(R.id.container, mNewsNewFragment, currentColumnId2Str);
                newsFragmentMap.put(columnId, (NewsViewPagerFragment) mNewsNewFragment);
            }
            // The visible-column event is sent only if the fragment is not hidden at this point.
            // The same check follows the 直播/推荐/生活, 问答+, 话题+, 话题详情, 订阅 and 本地 branches.
            if (!newsFragmentMap.get(columnId).isHidden()) {
                Logger.d(activityName, activityName + "-ListViewToTopMessageEvent-" + columnId);
                sendVisibleColumnEvent();
            }
        } else if ("活动".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (activitiesFragments.get(columnId) != null) {
                transaction.show(activitiesFragments.get(columnId));
            } else {
                Fragment activitesViewPagerFragment;
                // The toolbar-aware constructor is used only for the first column (position 0),
                // and only when R.bool.isScroll is true and isShowToolsBarHeader is "1". Every
                // other case uses the no-argument constructor. The same rule repeats in the
                // branches below.
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        activitesViewPagerFragment = new ActivitesViewPagerFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        activitesViewPagerFragment = new ActivitesViewPagerFragment();
                    }
                } else {
                    activitesViewPagerFragment = new ActivitesViewPagerFragment();
                }
                Bundle activitiesBundle = new Bundle();
                activitiesBundle.putBoolean("isHomeScroll", true);
                activitiesBundle.putInt("thisAttID", currentColumn.columnID);
                activitiesBundle.putSerializable("column", currentColumn);
                activitiesBundle.putString("theParentColumnName", currentColumn.columnName);
                activitiesBundle.putString("activites_ismine", "0");
                activitiesBundle.putString("isShowIcon", isShowIcon);
                activitiesBundle.putInt("currentIndex", position);
                activitiesBundle.putBoolean("isLvOneColumn", true);
                activitesViewPagerFragment.setArguments(activitiesBundle);
                // The cast cannot fail because this branch always constructs an
                // ActivitesViewPagerFragment. The same holds for the casts in the other branches.
                activitiesFragments.put(columnId, (ActivitesViewPagerFragment) activitesViewPagerFragment);
                transaction.add(R.id.container, activitesViewPagerFragment, currentColumnId2Str);
            }
        } else if ("地方".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (localFragments.get(columnId) != null) {
                transaction.show(localFragments.get(columnId));
            } else {
                Fragment mHomeLocalFragment = new LocalFragment();
                Bundle localBundle = new Bundle();
                localBundle.putBoolean("isHomeScroll", true);
                localBundle.putInt("thisAttID", currentColumn.columnID);
                localBundle.putSerializable("column", currentColumn);
                localBundle.putString("theParentColumnName", currentColumn.columnName);
                // lifeColumnRowNum is passed through unchanged as the grid span count.
                localBundle.putInt("spanCount", currentColumn.lifeColumnRowNum);
                localBundle.putString("activites_ismine", "0");
                localBundle.putString("isShowIcon", isShowIcon);
                localBundle.putInt("currentIndex", position);
                mHomeLocalFragment.setArguments(localBundle);
                localFragments.put(columnId, (LocalFragment) mHomeLocalFragment);
                transaction.add(R.id.container, mHomeLocalFragment, currentColumnId2Str);
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            // epaper_style 1 selects EpaperFragment2 and its own map. Any other value uses
            // EpaperFragment. The two caches are separate, so changing the resource does not reuse
            // fragments built under the other style.
            int epaperStyle = getResources().getInteger(R.integer.epaper_style);
            if (epaperStyle == 1) {
                if (epaperFragments.get(columnId) != null) {
                    transaction.show(epaperFragments.get(columnId));
                } else {
                    Fragment epaperFragment = new EpaperFragment2();
                    Bundle epaperFragmentBundle = new Bundle();
                    epaperFragmentBundle.putBoolean("isHomeScroll", true);
                    epaperFragmentBundle.putBoolean("isHome", true);
                    epaperFragmentBundle.putString("leftOrTab", homeModeFlag);
                    epaperFragmentBundle.putString("ColumnLvPosition", "1");
                    epaperFragmentBundle.putBoolean("showDotStarted", hasUnreadRedDot);
                    epaperFragmentBundle.putInt("staBarHeight", statusBarHeight);
                    epaperFragmentBundle.putString("columnId", columnId);
                    epaperFragment.setArguments(epaperFragmentBundle);
                    epaperFragments.put(columnId, (EpaperFragment2) epaperFragment);
                    transaction.add(R.id.container, epaperFragment, currentColumnId2Str);
                    // currentEpaperKey records the tag only when an epaper fragment is created,
                    // not when a cached one is reused.
                    currentEpaperKey = currentColumnId2Str;
                }
            } else {
                if (epaperFragmentCache.get(columnId) != null) {
                    transaction.show(epaperFragmentCache.get(columnId));
                } else {
                    Fragment epaperFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            epaperFragment = new EpaperFragment(homeToolbar, layout_toolbar_container, headerView,
                                    bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            epaperFragment = new EpaperFragment();
                        }
                    } else {
                        epaperFragment = new EpaperFragment();
                    }
                    Bundle epaperFragmentBundle = new Bundle();
                    epaperFragmentBundle.putBoolean("isHomeScroll", true);
                    epaperFragmentBundle.putString("leftOrTab", homeModeFlag);
                    epaperFragmentBundle.putBoolean("showDotStarted", hasUnreadRedDot);
                    epaperFragmentBundle.putInt("staBarHeight", statusBarHeight);
                    epaperFragmentBundle.putString("columnId", columnId);
                    epaperFragment.setArguments(epaperFragmentBundle);
                    epaperFragmentCache.put(columnId, (EpaperFragment) epaperFragment);
                    transaction.add(R.id.container, epaperFragment, currentColumnId2Str);
                    currentEpaperKey = currentColumnId2Str;
                }
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            if (serviceFragments.get(columnId) != null) {
                transaction.show(serviceFragments.get(columnId));
            } else {
                Fragment homeServiceFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceFragment();
                    }
                } else {
                    homeServiceFragment = new HomeServiceFragment();
                }
                Bundle serviceBundle = new Bundle();
                // The service column passes isHomeScroll false, while the service-category and
                // most other columns pass true.
                serviceBundle.putBoolean("isHomeScroll", false);
                serviceBundle.putInt("thisAttID", currentColumnId2);
                homeServiceFragment.setArguments(serviceBundle);
                transaction.add(R.id.container, homeServiceFragment, currentColumnId2Str);
                serviceFragments.put(columnId, (HomeServiceFragment) homeServiceFragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (serviceCategoryFragments.get(columnId) != null) {
                transaction.show(serviceCategoryFragments.get(columnId));
            } else {
                Fragment homeServiceFragment2;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment2 = new HomeServiceFragment2(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment2 = new HomeServiceFragment2();
                    }
                } else {
                    homeServiceFragment2 = new HomeServiceFragment2();
                }
                Bundle serviceBundle2 = new Bundle();
                serviceBundle2.putBoolean("isHomeScroll", true);
                serviceBundle2.putInt("thisAttID", currentColumnId2);
                homeServiceFragment2.setArguments(serviceBundle2);
                transaction.add(R.id.container, homeServiceFragment2, currentColumnId2Str);
                serviceCategoryFragments.put(columnId, (HomeServiceFragment2) homeServiceFragment2);
            }
        }
        //书架
        else if ("书架".equalsIgnoreCase(columnStyle)) {

            if (bookCaseFragments.get(columnId) != null) {
                transaction.show(bookCaseFragments.get(columnId));
            } else {
                Fragment homeBookCaseFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeBookCaseFragment = new HomeServiceBookCaseFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        homeBookCaseFragment = new HomeServiceBookCaseFragment();
                    }
                } else {
                    homeBookCaseFragment = new HomeServiceBookCaseFragment();
                }
                Bundle serviceBundle2 = new Bundle();
                serviceBundle2.putBoolean("isHomeScroll", true);
                serviceBundle2.putInt("thisAttID", currentColumnId2);
                serviceBundle2.putSerializable("NewColumn", currentColumn);
                homeBookCaseFragment.setArguments(serviceBundle2);
                transaction.add(R.id.container, homeBookCaseFragment, currentColumnId2Str);
                bookCaseFragments.put(columnId, (HomeServiceBookCaseFragment) homeBookCaseFragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            String keyword = currentColumn.keyword;
            int isYouZan = 0;
            try {
                // keyword is expected to be JSON with an int "isYouZan". Any exception (null or
                // non-JSON keyword, missing key, non-int value) is swallowed and leaves isYouZan
                // at 0, so the column takes the ordinary web-link path.
                JSONObject jsonObject = new JSONObject(keyword);
                isYouZan = jsonObject.getInt("isYouZan");
            } catch (Exception e) {

            }
            if (isYouZan == 1) {
                if (miscFragments.get(columnId) != null) {
                    transaction.show(miscFragments.get(columnId));
                } else {
                    Fragment youZanFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            youZanFragment = new YouZanFragment(homeToolbar, layout_toolbar_container, headerView,
                                    bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            youZanFragment = new YouZanFragment();
                        }

                    } else {
                        youZanFragment = new YouZanFragment();
                    }
                    Bundle youZanBundle = new Bundle();
                    youZanBundle.putBoolean("isHomeScroll", true);
                    youZanBundle.putInt("thisAttID", currentColumnId2);
                    youZanBundle.putString("theParentColumnName", columnName);
                    youZanBundle.putString("url", currentColumn.linkUrl);
                    youZanBundle.putString("isYouZan", currentColumn.keyword);
                    youZanFragment.setArguments(youZanBundle);
                    transaction.add(R.id.container, youZanFragment, currentColumnId2Str);
                    miscFragments.put(columnId, (YouZanFragment) youZanFragment);
                }
            } else {
                // A 外链 column id can end up in any one of these four maps, depending on which
                // branch first built it. All four are checked so a later visit reuses that
                // fragment instead of re-parsing the link.
                if (webViewFragments.get(columnId) != null) {
                    transaction.show(webViewFragments.get(columnId));
                } else if (askBarDetailFragments.get(columnId) != null) {
                    transaction.show(askBarDetailFragments.get(columnId));
                } else if (topicDiscussFragments.get(columnId) != null) {
                    transaction.show(topicDiscussFragments.get(columnId));
                } else if (topicFragments.get(columnId) != null) {
                    transaction.show(topicFragments.get(columnId));
                } else {
                    if (currentColumn.linkUrl.contains("askPlusColumn")) {
                        try {
                            String topicUrl = currentColumn.linkUrl;
                            // The "?version" suffix is cut first, so it cannot end up inside the
                            // parsed id.
                            if (topicUrl.contains("?version")) {
                                String[] splits = topicUrl.split("\\?version");
                                topicUrl = splits[0];
                            }
                            String topicFront = "askPlusColumn\\?";
                            // Worked example: "...askPlusColumn?newsid=88_S?version=3" becomes
                            // "...askPlusColumn?newsid=88_S" after the cut above. The part after
                            // "askPlusColumn?" is "newsid=88_S". Removing "newsid=" and "_S" (S
                            // being the post_sid string) leaves "88", which parseInt below turns
                            // into news_id.
                            String topicStr = topicUrl.split(topicFront)[1].replace("newsid=", "").replace("_" + getResources().getString(R.string.post_sid), "");
                            Fragment topicDiscussFragment;
                            if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    topicDiscussFragment = new AskBarPlusDetailFragment(homeToolbar, layout_toolbar_container,
                                            headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                } else {
                                    topicDiscussFragment = new AskBarPlusDetailFragment();
                                }
                            } else {
                                topicDiscussFragment = new AskBarPlusDetailFragment();
                            }
                            Bundle topicDiscussFragmentBundle = new Bundle();
                            topicDiscussFragmentBundle.putBoolean("isHome", true);
                            topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                            topicDiscussFragmentBundle.putInt("news_id", Integer.parseInt(topicStr));
                            topicDiscussFragmentBundle.putString("news_title", currentColumn.columnName);
                            topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                            transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                            askBarDetailFragments.put(columnId, (AskBarPlusDetailFragment) topicDiscussFragment);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Fragment topicDiscussFragment;
                            if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    topicDiscussFragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container,
                                            headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                } else {
                                    topicDiscussFragment = new HomeWebViewFragment();
                                }
                            } else {
                                topicDiscussFragment = new HomeWebViewFragment();
                            }

                            Bundle topicDiscussFragmentBundle = new Bundle();
                            topicDiscussFragmentBundle.putBoolean("isHomeScroll", false);
                            topicDiscussFragmentBundle.putInt("thisAttID", currentColumnId2);
                            topicDiscussFragmentBundle.putString("theParentColumnName", columnName);
                            topicDiscussFragmentBundle.putString("description", currentColumn.description);
                            topicDiscussFragmentBundle.putString("url", currentColumn.linkUrl);
                            topicDiscussFragmentBundle.putString("isYouZan", currentColumn.keyword);
                            topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                            transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                            webViewFragments.put(columnId, (HomeWebViewFragment) topicDiscussFragment);
                        }


                    } else if (currentColumn.linkUrl.contains("topicColumn")) {
                        String topicUrl = currentColumn.linkUrl;
                        String topicLog = "=====>" + topicUrl;
                        try {
                            int topicKey = 2;
                            String topicFront = "topicColumn/" + getResources().getString(R.string.post_sid) + "/";
                            // Only "?version" is stripped here. When version follows
                            // topicDetailType it appears as "&version" and is handled inside the
                            // topicDetailType step.
                            if (topicUrl.contains("?version")) {
                                String[] splits = topicUrl.split("\\?version");
                                topicUrl = splits[0];
                            }
                            // topicDetailType is read from the query before the path is parsed.
                            // For "?topicDetailType=1&version=2" the suffix "1&version=2" is cut
                            // at "&version", so topicKey becomes 1. An empty suffix keeps the
                            // default 2, and a non-numeric one throws into the web view fallback.
                            if (topicUrl.contains("?topicDetailType")) {
                                String[] typeSplits = topicUrl.split("\\?topicDetailType=");
                                topicUrl = typeSplits[0];
                                String topicKeySuffix = typeSplits[1];
                                if (topicKeySuffix.contains("&version")) {
                                    String[] version = topicKeySuffix.split("&version");
                                    String versionLog = "====>" + version[0];
                                    topicKey = Integer.parseInt(version[0]);
                                } else if (!StringUtils.isEmpty(topicKeySuffix)) {
                                    topicKey = Integer.parseInt(topicKeySuffix);
                                }
                            }
                            // The part after "topicColumn/S/" (S being the post_sid string) is
                            // split on "/". For
                            // ".../topicColumn/S/123/45?topicDetailType=1&version=2", the earlier
                            // steps leave "123/45", giving {"123","45"}. If the URL has no such
                            // part, [1] is out of bounds and the catch below builds a web view
                            // instead.
                            String topicStr = topicUrl.split(topicFront)[1].replace(topicFront, "");
                            String[] topicStrArray = topicStr.split("/");

                            // Builds a brace-wrapped keyword from the id segments. Two segments
                            // "123","45" give "{topicDetailID:123,discussID:45}". One segment
                            // "123" gives "{topicDetailID:123}".
                            String topicKeyword = "{";

                            if (topicStrArray.length >= 2) {
                                for (int i = 0; i < topicStrArray.length; i++) {
                                    if (i == 0) {
                                        String idStr = topicStrArray[0];
                                        // The parsed value is discarded. The call only makes a
                                        // non-numeric id segment throw, which sends the column to
                                        // the HomeWebViewFragment fallback instead of a topic
                                        // fragment.
                                        Integer.parseInt(idStr);
                                        topicKeyword += "topicDetailID:" + topicStrArray[0];
                                    } else {
                                        String idStr = topicStrArray[1];
                                        Integer.parseInt(idStr);
                                        topicKeyword += ",discussID:" + topicStrArray[1] + "}";
                                    }
                                }
                            } else {
                                // With exactly one segment only the detail id is written. An empty
                                // path yields {""}, so parseInt("") throws and the catch takes
                                // over.
                                for (int i = 0; i < topicStrArray.length; i++) {
                                    if (i == 0) {
                                        String idStr = topicStrArray[0];
                                        Integer.parseInt(idStr);
                                        topicKeyword += "topicDetailID:" + topicStrArray[0] + "}";
                                    }
                                }
                            }
                            // This overwrites the column's keyword before exchangeNewColumn copies
                            // it into the bundle, so the topic fragments receive the parsed ids
                            // rather than the server keyword.
                            currentColumn.keyword = topicKeyword;
                            // Two or more id segments mean a single discussion
                            // (TopicDiscussDetailFragment, stored in topicDiscussFragments). One
                            // segment means a topic column (TopicPlusColumnDetailRvFragment with
                            // isWebLink, stored in topicFragments).
                            if (topicStrArray.length >= 2) {
                                Fragment topicDiscussFragment;
                                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                        topicDiscussFragment = new TopicDiscussDetailFragment(homeToolbar, layout_toolbar_container,
                                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                    } else {
                                        topicDiscussFragment = new TopicDiscussDetailFragment();
                                    }
                                } else {
                                    topicDiscussFragment = new TopicDiscussDetailFragment();
                                }

                                Bundle topicDiscussFragmentBundle = new Bundle();
                                topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                                topicDiscussFragmentBundle.putInt("topicDetailType", topicKey);
                                topicDiscussFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                                topicDiscussFragmentBundle.putBoolean("isHome", true);
                                topicDiscussFragmentBundle.putString("topicTitle", currentColumn.fullColumn);
                                topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                                transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                                topicDiscussFragments.put(columnId, (TopicDiscussDetailFragment) topicDiscussFragment);
                            } else {
                                Fragment topicDiscussFragment;
                                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                        topicDiscussFragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container,
                                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                    } else {
                                        topicDiscussFragment = new TopicPlusColumnDetailRvFragment();
                                    }
                                } else {
                                    topicDiscussFragment = new TopicPlusColumnDetailRvFragment();
                                }

                                Bundle topicDiscussFragmentBundle = new Bundle();
                                topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                                topicDiscussFragmentBundle.putInt("topicDetailType", topicKey);
                                topicDiscussFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                                topicDiscussFragmentBundle.putBoolean("isHome", true);
                                topicDiscussFragmentBundle.putBoolean("isWebLink",true);
                                topicDiscussFragmentBundle.putString("topicTitle", currentColumn.fullColumn);
                                topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                                transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                                topicFragments.put(columnId, (TopicPlusColumnDetailRvFragment) topicDiscussFragment);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Fragment topicDiscussFragment;
                            if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    topicDiscussFragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container,
                                            headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                } else {
                                    topicDiscussFragment = new HomeWebViewFragment();
                                }
                            } else {
                                topicDiscussFragment = new HomeWebViewFragment();
                            }
                            Bundle topicDiscussFragmentBundle = new Bundle();
                            topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                            topicDiscussFragmentBundle.putInt("thisAttID", currentColumnId2);
                            topicDiscussFragmentBundle.putString("theParentColumnName", columnName);
                            topicDiscussFragmentBundle.putString("description", currentColumn.description);
                            topicDiscussFragmentBundle.putString("url", currentColumn.linkUrl);
                            topicDiscussFragmentBundle.putString("isYouZan", currentColumn.keyword);
                            topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                            transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                            webViewFragments.put(columnId, (HomeWebViewFragment) topicDiscussFragment);
                        }
                    } else {
                        Fragment mWebViewFragment;
                        if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                            if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                mWebViewFragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container, headerView,
                                        bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                            } else {
                                mWebViewFragment = new HomeWebViewFragment();
                            }

                        } else {
                            mWebViewFragment = new HomeWebViewFragment();
                        }

                        Bundle webBundle = new Bundle();
                        webBundle.putBoolean("isHomeScroll", true);
                        webBundle.putInt("thisAttID", currentColumnId2);
                        webBundle.putString("theParentColumnName", columnName);
                        webBundle.putString("description", currentColumn.description);
                        webBundle.putString("url", currentColumn.linkUrl);
                        webBundle.putString("isYouZan", currentColumn.keyword);
                        mWebViewFragment.setArguments(webBundle);
                        transaction.add(R.id.container, mWebViewFragment, currentColumnId2Str);
                        webViewFragments.put(columnId, (HomeWebViewFragment) mWebViewFragment);
                    }
                }
            }
            // Runs for every 外链 column, whether the fragment was reused or newly built and
            // whatever its type.
            setYouZanWebViewBack(false);
        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (baoliaoListFragments.get(columnId) != null) {
                transaction.show(baoliaoListFragments.get(columnId));
            } else if (baoliaoFragments.get(columnId) != null) {
                transaction.show(baoliaoFragments.get(columnId));
            } else if (currentColumn.getTipOffType() == 1) {
                Fragment mBaoliaoFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        mBaoliaoFragment = new HomeBaoliaoFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        mBaoliaoFragment = new HomeBaoliaoFragment();
                    }
                } else {
                    mBaoliaoFragment = new HomeBaoliaoFragment();
                }
                Bundle baoliaoBundle = new Bundle();
                baoliaoBundle.putBoolean("isHomeScroll", true);
                baoliaoBundle.putInt("thisAttID", currentColumnId2);
                baoliaoBundle.putString("theParentColumnName", columnName);
                mBaoliaoFragment.setArguments(baoliaoBundle);
                transaction.add(R.id.container, mBaoliaoFragment, currentColumnId2Str);
                baoliaoFragments.put(columnId, (HomeBaoliaoFragment) mBaoliaoFragment);
            } else {

                Fragment baoliaoListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        baoliaoListFragment = new BaoliaoListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        baoliaoListFragment = new BaoliaoListFragment();
                    }
                } else {
                    baoliaoListFragment = new BaoliaoListFragment();
                }

                Bundle baoliaoBundle = new Bundle();
                baoliaoBundle.putBoolean("isHomeScroll", true);
                baoliaoBundle.putInt("thisAttID", currentColumn.columnID);
                baoliaoBundle.putString("theParentColumnName", currentColumn.columnName);
                baoliaoListFragment.setArguments(baoliaoBundle);
                transaction.add(R.id.container, baoliaoListFragment, currentColumnId2Str);
                baoliaoListFragments.put(columnId, (BaoliaoListFragment) baoliaoListFragment);
            }
        } else if ("音频".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (audioFragments.get(columnId) != null) {
                transaction.show(audioFragments.get(columnId));
            } else {
                Fragment audioFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        audioFragment = new AudioListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        audioFragment = new AudioListFragment();
                    }
                } else {
                    audioFragment = new AudioListFragment();
                }
                Bundle audioBundle = new Bundle();
                audioBundle.putBoolean("isHomeScroll", true);
                audioBundle.putString("columnID", columnId);
                audioFragment.setArguments(audioBundle);
                transaction.add(R.id.container, audioFragment, currentColumnId2Str);
                audioFragments.put(columnId, (AudioListFragment) audioFragment);
            }
        } else if ("直播".equalsIgnoreCase(currentColumn.columnStyle) || "推荐".equalsIgnoreCase(currentColumn.columnStyle) || "生活".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (newsListFragments.get(columnId) != null) {
                transaction.show(newsListFragments.get(columnId));
            } else {
                Fragment columnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment = new NewsColumnListFragment();
                    }
                } else {
                    columnListFragment = new NewsColumnListFragment();
                }

                Bundle columnListFragmentBundle = new Bundle();
                columnListFragmentBundle.putBoolean("isHomeScroll", true);
                columnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                columnListFragment.setArguments(columnListFragmentBundle);
                transaction.add(R.id.container, columnListFragment, currentColumnId2Str);
                newsListFragments.put(columnId, (NewsColumnListFragment) columnListFragment);

            }

            if (!newsListFragments.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }

        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (politicalFragments.get(columnId) != null) {
                transaction.show(politicalFragments.get(columnId));
            } else {
                Fragment mFlutterSaffasFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        mFlutterSaffasFragment = new FlutterPoliticalFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        mFlutterSaffasFragment = new FlutterPoliticalFragment();
                    }
                } else {
                    mFlutterSaffasFragment = new FlutterPoliticalFragment();
                }

                Bundle flutterSaffasBundle = new Bundle();
                flutterSaffasBundle.putBoolean("isHomeScroll", true);
                flutterSaffasBundle.putInt("thisAttID", currentColumnId2);
                flutterSaffasBundle.putString("theParentColumnName", columnName);
                flutterSaffasBundle.putBoolean("isLv1Column", true);
                flutterSaffasBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                mFlutterSaffasFragment.setArguments(flutterSaffasBundle);
                transaction.add(R.id.container, mFlutterSaffasFragment, currentColumnId2Str);
                politicalFragments.put(columnId, (FlutterPoliticalFragment) mFlutterSaffasFragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {
            if (scoreMallFragments.get(columnId) != null) {
                transaction.show(scoreMallFragments.get(columnId));

                // On reuse of the score mall, a LoggedInEvent(true) is posted only when
                // shouldRefreshScoreMall() says so. A newly built fragment gets no such event.
                if (shouldRefreshScoreMall()) {
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));
                }
            } else {
                Fragment scoreMallFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        scoreMallFragment = new HomeScoreMallFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        scoreMallFragment = new HomeScoreMallFragment();
                    }
                } else {
                    scoreMallFragment = new HomeScoreMallFragment();
                }

                Bundle mallBundle = new Bundle();
                mallBundle.putBoolean("isHome", true);
                mallBundle.putBoolean("isHomeScroll", true);
                mallBundle.putInt("thisAttID", currentColumnId2);
                mallBundle.putString("url", currentColumn.linkUrl);
                mallBundle.putString("columnName", currentColumn.columnName);
                scoreMallFragment.setArguments(mallBundle);
                transaction.add(R.id.container, scoreMallFragment, currentColumnId2Str);
                scoreMallFragments.put(columnId, (HomeScoreMallFragment) scoreMallFragment);
            }

            // These icon changes run whether the fragment was reused or built. The badge and tab
            // bar are hidden only in mode "1"; in other modes they are left as they were.
            homeSearchIcon.setVisibility(View.VISIBLE);
            scoreRankIcon.setVisibility(View.VISIBLE);
            if ("1".equals(homeModeFlag)) {
                badgeIcon.setVisibility(View.INVISIBLE);
                columnTabBar.setVisibility(View.INVISIBLE);
            }
            ivExtra.setVisibility(View.INVISIBLE);
            Logger.log("img_score_rank", "VISIBLE");

        } else if ("问答+".equalsIgnoreCase(columnStyle)) {

            if (askBarFragmentMap.get(columnId) != null) {
                transaction.show(askBarFragmentMap.get(columnId));
            } else {
                Fragment askbarPlusColumnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        askbarPlusColumnListFragment = new AskBarPlusColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        askbarPlusColumnListFragment = new AskBarPlusColumnListFragment();
                    }
                } else {
                    askbarPlusColumnListFragment = new AskBarPlusColumnListFragment();
                }

                Bundle askbarPlusColumnListFragmentBundle = new Bundle();
                askbarPlusColumnListFragmentBundle.putBoolean("isHomeScroll", true);
                askbarPlusColumnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                askbarPlusColumnListFragment.setArguments(askbarPlusColumnListFragmentBundle);

                transaction.add(R.id.container, askbarPlusColumnListFragment, currentColumnId2Str);
                askBarFragmentMap.put(columnId, (AskBarPlusColumnListFragment) askbarPlusColumnListFragment);
            }

            if (!askBarFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (topicFragmentMap.get(columnId) != null) {
                transaction.show(topicFragmentMap.get(columnId));
            } else {
                Fragment topicPlusColumnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        topicPlusColumnListFragment = new TopicPlusColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        topicPlusColumnListFragment = new TopicPlusColumnListFragment();
                    }
                } else {
                    topicPlusColumnListFragment = new TopicPlusColumnListFragment();
                }

                Bundle topicPlusColumnListFragmentBundle = new Bundle();
                topicPlusColumnListFragmentBundle.putBoolean("isHomeScroll", true);
                topicPlusColumnListFragmentBundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
                topicPlusColumnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                topicPlusColumnListFragment.setArguments(topicPlusColumnListFragmentBundle);
                transaction.add(R.id.container, topicPlusColumnListFragment, currentColumnId2Str);
                topicFragmentMap.put(columnId, (TopicPlusColumnListFragment) topicPlusColumnListFragment);
            }

            if (!topicFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }

        } else if ("话题详情".equals(columnStyle)) {
            if (topicDetailFragmentMap.get(columnId) != null) {
                transaction.show(topicDetailFragmentMap.get(columnId));
            } else {
                Fragment topicPlusColumnDetailFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment();
                    }
                } else {
                    topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment();
                }

                Bundle topicPlusColumnDetailBundle = new Bundle();
                topicPlusColumnDetailBundle.putBoolean("isHomeScroll", true);
                // A topicDetailType of -1 is replaced by 2, the same default the topicColumn link
                // parsing uses.
                if (currentColumn.getTopicDetailType() == -1) {
                    topicPlusColumnDetailBundle.putInt("topicDetailType", 2);
                } else {
                    topicPlusColumnDetailBundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
                }
                topicPlusColumnDetailBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                topicPlusColumnDetailFragment.setArguments(topicPlusColumnDetailBundle);
                transaction.add(R.id.container, topicPlusColumnDetailFragment, currentColumnId2Str);
                topicDetailFragmentMap.put(columnId, (TopicPlusColumnDetailRvFragment) topicPlusColumnDetailFragment);
            }

            if (!topicDetailFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }
        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (columnFragments.get(columnId) != null) {
                // The ActionEvent is posted before the cached user center fragment is reused. A
                // newly built one gets no event.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.ActionEvent(true));
                transaction.show(columnFragments.get(columnId));

            } else {
                // userCenterFragmentK is public and is set only when the user center fragment is
                // first built.
                userCenterFragmentK = new UserCenterFragment();
                userCenterFragmentK = new UserCenterFragment();
                Bundle userCenterBundle = new Bundle();
                userCenterBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                userCenterFragmentK.setArguments(userCenterBundle);
                transaction.add(R.id.container, userCenterFragmentK, currentColumnId2Str);
                columnFragments.put(columnId, (UserCenterFragment) userCenterFragmentK);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (subscribeFragmentMap.get(columnId) != null) {
                transaction.show(subscribeFragmentMap.get(columnId));
            } else {
                Fragment subscribeFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        subscribeFragment = new SubscribeFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        subscribeFragment = new SubscribeFragment();
                    }
                } else {
                    subscribeFragment = new SubscribeFragment();
                }
                Bundle subscribeBundle = new Bundle();
                subscribeBundle.putBoolean("isHomeScroll", true);
                subscribeBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                subscribeFragment.setArguments(subscribeBundle);
                transaction.add(R.id.container, subscribeFragment, currentColumnId2Str);
                subscribeFragmentMap.put(columnId, (SubscribeFragment) subscribeFragment);
            }

            if (!subscribeFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }
        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (dualColumnFragmentMap.get(columnId) != null) {
                transaction.show(dualColumnFragmentMap.get(columnId));
            } else {
                // The title text is cleared only when the 本地 fragment is first built, not on later
                // visits.
                titleText.setText("");
                Fragment columnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment = new NewsColumnListFragment();
                    }
                } else {
                    columnListFragment = new NewsColumnListFragment();
                }
                Bundle columnListFragmentBundle = new Bundle();
                columnListFragmentBundle.putBoolean("isHomeScroll", true);
                columnListFragmentBundle.putBoolean("searchbar", false);
                // this.currentColumn here is the field, not the parameter used by every other
                // branch. The two refer to the same column only if the caller set the field first.
                columnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(this.currentColumn));
                columnListFragmentBundle.putString("clickFrom", "bottom_tab");
                columnListFragment.setArguments(columnListFragmentBundle);
                transaction.add(R.id.container, columnListFragment, currentColumnId2Str);
                dualColumnFragmentMap.put(columnId, (NewsColumnListFragment) columnListFragment);
            }

            if (!dualColumnFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }

        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (fragmentMap.get(columnId) != null) {
                transaction.show(fragmentMap.get(columnId));
            } else if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
                StreamFragment fragment = StreamPageUtils.createStreamListFragment(
                        context.getString(R.string.mana_recommend_key));

                transaction.add(R.id.container, fragment, currentColumnId2Str);
                fragmentMap.put(columnId, fragment);
            } else {
                BlankFragment fragment = new BlankFragment();
                transaction.add(R.id.container, fragment, currentColumnId2Str);
                fragmentMap.put(columnId, fragment);
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {
            if (newsListFragmentCache.get(columnId) != null) {
                transaction.show(newsListFragmentCache.get(columnId));
            } else {
                NewsColumnRvListFragment columnListFragment1;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment1 = new NewsColumnRvListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment1 = new NewsColumnRvListFragment();
                    }
                } else {
                    columnListFragment1 = new NewsColumnRvListFragment();
                }

                Bundle columnListFragmentBundle1 = new Bundle();
                columnListFragmentBundle1.putBoolean("isHomeScroll", true);
                columnListFragmentBundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                columnListFragmentBundle1.putBoolean("videoPlayer", true);
                columnListFragmentBundle1.putInt("TopCount", 0);
                columnListFragment1.setArguments(columnListFragmentBundle1);
                transaction.add(R.id.container, columnListFragment1, currentColumnId2Str);
                // No cast is needed here because the variable is already declared as
                // NewsColumnRvListFragment.
                newsListFragmentCache.put(columnId, columnListFragment1);
            }
        } else if ("小视频".equalsIgnoreCase(columnStyle)) {
            if (smallVideoFragments.get(columnId) != null) {
                transaction.show(smallVideoFragments.get(columnId));
            } else {
                Fragment columnListFragment1;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment1 = new SmallVideoFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment1 = new SmallVideoFragment();
                    }
                } else {
                    columnListFragment1 = new SmallVideoFragment();
                }

                Bundle columnListFragmentBundle1 = new Bundle();
                columnListFragmentBundle1.putBoolean("isHomeScroll", true);
                columnListFragmentBundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                columnListFragmentBundle1.putBoolean("videoPlayer", true);
                columnListFragmentBundle1.putInt("TopCount", 0);
                columnListFragment1.setArguments(columnListFragmentBundle1);
                transaction.add(R.id.container, columnListFragment1, currentColumnId2Str);
                smallVideoFragments.put(columnId, (SmallVideoFragment) columnListFragment1);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
            if (tvCastFragments.get(columnId) != null) {
                transaction.show(tvCastFragments.get(columnId));
            } else {
                Fragment tvCastFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        tvCastFragment = new TvCastParentFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        tvCastFragment = new TvCastParentFragment();
                    }
                } else {
                    tvCastFragment = new TvCastParentFragment();
                }

                Bundle tvCastBundle = new Bundle();
                tvCastBundle.putBoolean("isHomeScroll", true);
                tvCastBundle.putInt("thisAttID", currentColumnId2);
                tvCastBundle.putString("theParentColumnName", columnName);
                tvCastBundle.putString("isShowIcon", isShowIcon);
                tvCastBundle.putInt("currentIndex", position);
                // The NewColumn itself is serialized here, not the exchangeNewColumn copy used by
                // most branches. The 活动, 地方 and 问政 branches do the same.
                tvCastBundle.putSerializable("column", currentColumn);
                tvCastFragment.setArguments(tvCastBundle);
                transaction.add(R.id.container, tvCastFragment, currentColumnId2Str);
                tvCastFragments.put(columnId, (TvCastParentFragment) tvCastFragment);
            }
        } else if ("问政".equalsIgnoreCase(columnStyle)) {
            int politicsType = currentColumn.politicsType;
            // politicsType 0 uses the parent fragment. Any other value uses the list fragment,
            // with its type passed as a string.
            if (politicsType == 0) {

                if (askPoliticalParentFragments.get(columnId) != null) {
                    transaction.show(askPoliticalParentFragments.get(columnId));
                } else {
                    Fragment askPoliticalParentFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            askPoliticalParentFragment = new AskPoliticalParentFragment(homeToolbar, layout_toolbar_container,
                                    headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            askPoliticalParentFragment = new AskPoliticalParentFragment();
                        }
                    } else {
                        askPoliticalParentFragment = new AskPoliticalParentFragment();
                    }

                    Bundle askPoliticalParentBundle = new Bundle();
                    askPoliticalParentBundle.putBoolean("isHomeScroll", true);
                    askPoliticalParentBundle.putInt("thisAttID", currentColumn.columnID);
                    askPoliticalParentBundle.putString("columnName", currentColumn.columnName);
                    askPoliticalParentBundle.putString("isShowIcon", isShowIcon);
                    askPoliticalParentBundle.putInt("currentIndex", position);
                    askPoliticalParentBundle.putBoolean("isMyPolitical", false);
                    askPoliticalParentBundle.putSerializable("column", currentColumn);
                    askPoliticalParentFragment.setArguments(askPoliticalParentBundle);
                    transaction.add(R.id.container, askPoliticalParentFragment, currentColumnId2Str);
                    askPoliticalParentFragments.put(columnId, (AskPoliticalParentFragment) askPoliticalParentFragment);
                }

            } else {
                if (askPoliticalListFragments.get(columnId) != null) {
                    transaction.show(askPoliticalListFragments.get(columnId));
                } else {
                    String politicsTypeStr = politicsType + "";
                    boolean isShowAskPoliticalButton;
                    if (politicsType == 0) {
                        politicsTypeStr = "";
                        isShowAskPoliticalButton = false;
                    } else if (politicsType == 1) {
                        isShowAskPoliticalButton = true;
                    } else {
                        isShowAskPoliticalButton = false;
                    }
                    Fragment askPoliticalListFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            askPoliticalListFragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container,
                                    headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            askPoliticalListFragment = new AskPoliticalListFragment();
                        }

                    } else {
                        askPoliticalListFragment = new AskPoliticalListFragment();
                    }

                    Bundle askPoliticalParentBundle = new Bundle();
                    askPoliticalParentBundle.putBoolean("isHomeScroll", true);
                    askPoliticalParentBundle.putSerializable("column", currentColumn);
                    // columnId is passed as an empty string to the list fragment; the column
                    // itself travels under "column".
                    askPoliticalParentBundle.putString("columnId", "");
                    askPoliticalParentBundle.putString("politicsType", politicsTypeStr);
                    askPoliticalParentBundle.putBoolean("isMyPolitical", false);
                    askPoliticalParentBundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                    askPoliticalListFragment.setArguments(askPoliticalParentBundle);
                    transaction.add(R.id.container, askPoliticalListFragment, currentColumnId2Str);
                    askPoliticalListFragments.put(columnId, (AskPoliticalListFragment) askPoliticalListFragment);
                }
            }

        }

        // All adds, reuses and removals queued above are applied by this single call.
        transaction.commitAllowingStateLoss();

        // 是否已提交：true 已提交，false 未提交
        boolean isCommit = fragmentManager.executePendingTransactions();
        Logger.log(activityName, activityName + "-isCommit:" + isCommit);
        if (isCommit) {
            resumeVisibleFragments();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This reads the field this.currentColumn, not the method parameter of the
                    // same name, which shadows it elsewhere in this method. This method never
                    // assigns the field, so the reported column is whatever the field holds when
                    // the thread runs.
                    AnalyticsReporter.getInstance().reportDmColumnClick(HomeActivity.this.currentColumn.fullColumn);
                    StatisticsReporter.getInstance(readApp).trackNavigationClick(HomeActivity.this.currentColumn);
                }
            };
            // Reporting runs on a separate thread so the two analytics calls stay off the UI
            // thread. It is only started when the commit check above returned true.
            new Thread(runnable).start();
        }

        // fullColumn is reported when non-empty, otherwise columnName. This runs whether or not
        // the commit check passed.
        if (!StringUtils.isEmpty(this.currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", this.currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", this.currentColumn.columnName);
        }


        //处理Toolbar
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            // 地方, 读报 and 个人中心 take one ActionBar call, and every other style takes the other. The
            // action bar is fetched fresh on each call and skipped if null.
            if ("地方".equalsIgnoreCase(columnStyle) || "读报".equalsIgnoreCase(columnStyle)
                    || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        String styleLog = "=========>" + columnStyle;
        if (columnStyle.equalsIgnoreCase("地方")) {
            if (actionBar != null) {
                actionBar.hide();
            }
            // The status bar colour setter needs API 21. The layout flags let 地方 content draw
            // under a transparent status bar.
            if (Build.VERSION.SDK_INT >= 21) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            // These flags are reset only for 地方, along with hiding toolbar_top_v2 and bottomView.
            // No other style restores them here.
            isToolbarHidden = false;
            isStatusBarLight = false;
            toolbar_top_v2.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }
}
