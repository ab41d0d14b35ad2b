package com.tallalia.webview.home.ui.newsFragments;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.dm.mdstream.utils.StreamPageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.baoliao.ui.BaoliaoListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.home.ui.BlankFragment;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeBaoliaoFragment;
import com.tallalia.webview.home.ui.HomeScoreMallFragment;
import com.tallalia.webview.home.ui.UserCenterFragment;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.political.HomePoliticalTabFragment;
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
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.base.AccountFragment;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Holds the header views, ad bean and parent column id attId that are handed to the child
 * fragments built from a column list.
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {
    int columnIndex;
    LinearLayout headerLayout;
    View headerSecondView;
    View headerThirdView;
    Toolbar toolbar;
    LinearLayout bottomLayout;
    View contentView;
    FrameLayout frameContainer;
    ColumenAdvBean.ListBean advBean;
    private boolean hasLoaded = false;

    /**
     * Static, so it is shared by every instance of this fragment in the process.
     */
    private static boolean localTabTracked;
    private String initialIndex;
    private NewColumn column;
    private Column childColumn = new Column();
    public int attId = 0;
    private int currentPosition = 0;
    /**
     * Set once the default column is chosen, so later matches in the same instance cannot move
     * currentPosition.
     */
    private boolean defaultSwitchApplied = false;

    /**
     * Builds one child fragment per column, choosing the fragment class from columnStyle, and sets
     * currentPosition to the column to show first. Side effects: it may write dataCache and
     * preferenceCache, set the static localTabTracked, send click and channel reports, and update
     * the column and hasLoaded fields.
     */
    private ArrayList<Fragment> buildColumnFragments(ArrayList<NewColumn> columns) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // A detached fragment, or one with no context, returns an empty list, as does a null or
        // empty column list. Callers must cope with zero fragments.
        if (isDetached() || context == null) return fragments;
        if (columns == null || columns.size() <= 0) return fragments;
        for (int i = 0; i < columns.size(); i++) {
            NewColumn newColumn = columns.get(i);
            // the first column switched to by default is remembered per parent column
            String defaultSwitchColumnId = dataCache.getAsString("cache_first_defaultswitch_column_id_" + attId);
            // The default column is picked at most once per instance. defaultSwitchApplied is not
            // cleared here, so building again in the same fragment keeps the earlier
            // currentPosition. When an id is cached, only the column with that id can be chosen
            // and defaultSwitchPostion is ignored. If that column is no longer in the list,
            // currentPosition keeps its old value. With no cached id, the first column whose
            // defaultSwitchPostion is 1 is chosen and its id is cached, so later builds keep
            // choosing it even if the flag moves to another column.
            if (!defaultSwitchApplied) {
                if (!StringUtils.isBlank(defaultSwitchColumnId)) {
                    // The value cached below is columnID followed by "", a decimal string, so it
                    // parses back to the same int.
                    Integer columnId = Integer.valueOf(defaultSwitchColumnId);
                    if (newColumn.columnID == columnId) {
                        currentPosition = i;
                        defaultSwitchApplied = true;
                    }
                } else if (newColumn.defaultSwitchPostion == 1) {
                    dataCache.put("cache_first_defaultswitch_column_id_" + attId, newColumn.columnID + "");
                    currentPosition = i;
                    defaultSwitchApplied = true;
                }
            }
            Fragment f;
            // Styles are compared ignoring case. A null columnStyle matches none of them and falls
            // through to the plain list fragment at the end.
            if ("活动".equalsIgnoreCase(newColumn.columnStyle)) {
                // Every style follows the same rule. The constructor taking the toolbar, bottom
                // bar, content and header views is used only when R.bool.isScroll is true, this is
                // column index 0 and isShowToolsBarHeader is "1". Otherwise the no-argument
                // constructor is used and none of those views are passed.
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new ActivitesViewPagerFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new ActivitesViewPagerFragment();
                }
                Bundle b = new Bundle();
                // isFloatAdv is true only when no column ad bean is set.
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                b.putSerializable("column", newColumn);
                b.putString("theParentColumnName", newColumn.columnName);
                b.putString("activites_ismine", "0");
                b.putString("isShowIcon", initialIndex);
                if (getActivity() instanceof HomeActivity) {
                    b.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                }
                b.putInt("currentViewpagerIndex", i);
                b.putBoolean("isNewsViewPager", true);
                f.setArguments(b);
                // hasLoaded is set only by this style and by the TV or broadcast style.
                hasLoaded = true;
            } else if ("音频".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new AudioListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new AudioListFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                // This style receives its column and parent ids as strings, not ints.
                b.putString("columnID", newColumn.columnID + "");
                b.putString("paentcolumnID", attId + "");
                f.setArguments(b);
            } else if ("电视".equalsIgnoreCase(newColumn.columnStyle) || "广播".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new TvCastParentFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new TvCastParentFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("theParentColumnName", newColumn.columnName);
                b.putString("isShowIcon", initialIndex);
                if (getActivity() instanceof HomeActivity) {
                    b.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                }
                b.putInt("currentViewpagerIndex", i);
                b.putBoolean("isNewsViewPager", true);
                f.setArguments(b);
                hasLoaded = true;
            } else if ("新闻".equalsIgnoreCase(newColumn.columnStyle) || "新闻icon".equalsIgnoreCase(newColumn.columnStyle) || "推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                Bundle b = new Bundle();
                String keyword = newColumn.keyword;
                boolean isWenZheng = false;
                try {

                    // Any failure here, including a null or non-JSON keyword, leaves isWenZheng
                    // false, and the column is shown as a plain news list.
                    JSONObject jsonObject = new JSONObject(keyword);
                    if (jsonObject.has("wenzheng") && jsonObject.getInt("wenzheng") == 1) {
                        isWenZheng = true;
                    }
                } catch (Exception e) {
                    isWenZheng = false;
                }
                if (isWenZheng) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new AskPoliticalParentFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new AskPoliticalParentFragment();
                    }
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("columnName", newColumn.columnName);
                    b.putString("isShowIcon", initialIndex);
                    // Unlike the activity and TV styles, this passes this fragment's columnIndex
                    // as currentIndex, not HomeActivity's.
                    b.putInt("currentIndex", columnIndex);
                    b.putBoolean("isMyPolitical", false);
                    b.putBoolean("parentColumnIsNews", true);
                    b.putSerializable("column", newColumn);
                    f.setArguments(b);
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new NewsColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView,
                                frameContainer
                        );
                    } else {
                        f = new NewsColumnListFragment();
                    }
                    // localTabTracked is static and is not cleared in this method. Across
                    // instances, only the first news-style or local column built while it is false
                    // can get the pull search bar and sends the column click and channel switch
                    // reports. Every later column gets searchbar false. The news and local
                    // branches share this flag.
                    if (!localTabTracked) {
                        localTabTracked = true;
                        final boolean isShowPullSearchBar = "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar));
                        // The search bar is offered only when this column is at index 0 of the
                        // list.
                        if (isShowPullSearchBar && i == 0) {
                            b.putBoolean("searchbar", true);
                        } else {
                            b.putBoolean("searchbar", false);
                        }
                        AnalyticsReporter.getInstance().reportDmColumnClick(newColumn.fullColumn);
                        StatisticsReporter.getInstance(application).trackChannelSwitch(newColumn);
                    } else {
                        b.putBoolean("searchbar", false);
                    }
                    b.putString("paentcolumnID", attId + "");
                    b.putBoolean("isFloatAdv", advBean == null);
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("fragmentIndex", i);
                    b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                }
                // This call applies the bundle for both branches above. The political branch has
                // already set the same bundle once.
                f.setArguments(b);
                // The field ends up holding the last news-style or local column in the list,
                // because later ones overwrite earlier ones.
                column = newColumn;
            } else if ("读报".equalsIgnoreCase(newColumn.columnStyle)) {
                // epaper_style 1 selects the second epaper fragment, which also gets
                // ColumnLvPosition. Any other value uses the first epaper fragment without that
                // key.
                if (getResources().getInteger(R.integer.epaper_style) == 1) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment2(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment2();
                    }

                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("epaper", 1);
                    b.putInt("from_state", 1);
                    b.putString("columnId", newColumn.columnID + "");
                    // ColumnLvPosition is "2" when HomeActivity's current index is 0, and "1"
                    // otherwise. Outside HomeActivity the same rule uses columnIndex instead.
                    if (activity instanceof HomeActivity) {
                        b.putString("ColumnLvPosition", (((HomeActivity) getActivity()).currentIndex == 0 ? "2" : "1"));
                    } else {
                        b.putString("ColumnLvPosition", (columnIndex == 0 ? "2" : "1"));
                    }
                    f.setArguments(b);
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new com.tallalia.webview.digital.epaper.ui.EpaperFragment();
                    }

                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("epaper", 1);
                    b.putInt("from_state", 1);
                    b.putString("columnId", newColumn.columnID + "");
                    f.setArguments(b);
                }
            } else if ("书架".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeServiceBookCaseFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeServiceBookCaseFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                b.putSerializable("NewColumn", newColumn);
                f.setArguments(b);
            } else if ("服务".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeServiceFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeServiceFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                f.setArguments(b);
            } else if ("服务分类".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeServiceFragment2(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeServiceFragment2();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("thisAttID", newColumn.columnID);
                f.setArguments(b);
            } else if ("外链".equalsIgnoreCase(newColumn.columnStyle)) {
                // askPlusColumn is checked before topicColumn. Either link opens natively only
                // when its ids parse. All other links go straight to the web view.
                if (newColumn.linkUrl.contains("askPlusColumn")) {
                    try {
                        String linkUrl = newColumn.linkUrl;
                        // Everything from "?version" onward is dropped before the id is taken, so
                        // the version query cannot end up inside the id.
                        if (linkUrl.contains("?version")) {
                            String[] strings = linkUrl.split("\\?version");
                            linkUrl = strings[0];
                        }
                        // Example: "...askPlusColumn?newsid=123_4" gives "newsid=123_4", then
                        // "123_4", then news id 123. Two cases throw into the catch, which shows
                        // the link in a web view instead: a link without "askPlusColumn?" leaves
                        // no second element, and a non-numeric id fails parseInt.
                        String[] str = linkUrl.split("askPlusColumn\\?");
                        String newsIdStr = str[1];
                        newsIdStr = newsIdStr.replace("newsid=", "");
                        String[] newsIdObj = newsIdStr.split("_");
                        String newsId = newsIdObj[0];

                        if (getResources().getBoolean(R.bool.isScroll) && (columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
                            f = new AskBarPlusDetailFragment(toolbar, bottomLayout, contentView, headerLayout,
                                    headerSecondView,
                                    columnIndex,
                                    headerThirdView);
                        } else {
                            f = new AskBarPlusDetailFragment();
                        }
                        Bundle b = new Bundle();
                        b.putBoolean("isHomeScroll", true);
                        b.putBoolean("isHome", true);
                        b.putInt("news_id", Integer.parseInt(newsId));
                        b.putString("news_title", newColumn.columnName);
                        f.setArguments(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // This fallback runs for any parse failure and shows the raw link in a web
                        // view, with the same arguments as a plain link.
                        if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            f = new NewsWebViewFragment(toolbar, bottomLayout, contentView, headerLayout,
                                    headerSecondView,
                                    columnIndex,
                                    headerThirdView);
                        } else {
                            f = new NewsWebViewFragment();
                        }
                        Bundle b = new Bundle();
                        b.putBoolean("isHomeScroll", true);
                        b.putInt("theParentColumnID", newColumn.columnID);
                        b.putString("theParentColumnName", newColumn.columnName);
                        b.putInt("fragmentIndex", i);
                        b.putString("URL", newColumn.linkUrl);
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        f.setArguments(b);
                    }
                } else if (newColumn.linkUrl.contains("topicColumn")) {
                    try {
                        int topicDetailType = 2;
                        String linkUrl = newColumn.linkUrl;
                        // Only a "?version" suffix is cut here. When "?topicDetailType=" comes
                        // first, the version part follows it as "&version" and is stripped from
                        // the type value below.
                        if (linkUrl.contains("?version")) {
                            String[] strings = linkUrl.split("\\?version");
                            linkUrl = strings[0];
                        }
                        // Example: "...topicColumn/5/17?topicDetailType=3&version=1" leaves
                        // linkUrl as "...topicColumn/5/17" and sets topicDetailType to 3. An empty
                        // value after "=" keeps the default of 2. A non-numeric value throws into
                        // the web view fallback.
                        if (linkUrl.contains("?topicDetailType")) {
                            //topicDetailType取得值
                            String[] topicDetailTypeArray = linkUrl.split("\\?topicDetailType=");
                            linkUrl = topicDetailTypeArray[0];

                            String topicDetailTypeValue = topicDetailTypeArray[1];
                            if (topicDetailTypeValue.contains("&version")){
                                String[] topicDetailTypeTemp = topicDetailTypeValue.split("&version");
                                topicDetailType = Integer.parseInt(topicDetailTypeTemp[0]) ;
                            } else if (StringUtils.isBlank(topicDetailTypeValue)){
                                topicDetailType = 2;
                            } else {
                                topicDetailType = Integer.parseInt(topicDetailTypeValue) ;
                            }


                        }

                        // Worked example: a link ending "topicColumn/5/17/42" splits to ["5",
                        // "17", "42"]. Segment 0 is skipped, so the keyword becomes
                        // "{topicDetailID:17,discussID:42}" and the discuss detail page is used. A
                        // link ending "topicColumn/5/17" gives "{topicDetailID:17}" and the column
                        // detail list is used. Segments after the third are ignored.
                        String[] str = linkUrl.split("topicColumn/");
                        String newsIdStr = str[1];
                        newsIdStr = newsIdStr.replace("topicColumn/", "");
                        String[] newsIdObj = newsIdStr.split("/");
                        String keyword = "{";
                        if (newsIdObj.length >= 3) {
                            for (int i1 = 0; i1 < newsIdObj.length; i1++) {
                                String s = newsIdObj[i1];
                                if (i1 == 1) {
                                    // The parsed value is thrown away. The call is there so that a
                                    // non-numeric segment throws and the catch below falls back to
                                    // the web view.
                                    Integer.parseInt(s);
                                    keyword = keyword + "topicDetailID" + ":" + s;
                                } else if (i1 == 2) {
                                    Integer.parseInt(s);
                                    keyword = keyword + "," + "discussID" + ":" + s + "}";
                                }
                            }
                        } else {
                            for (int i1 = 0; i1 < newsIdObj.length; i1++) {
                                String s = newsIdObj[i1];
                                if (i1 == 1) {
                                    Integer.parseInt(s);
                                    keyword = keyword + "topicDetailID" + ":" + s + "}";
                                }
                            }
                        }
                        // The derived keyword is written onto the column object itself, so the
                        // fragment built from it and any other holder of this NewColumn see the
                        // rewritten value.
                        newColumn.keyword = keyword;
                        if (newsIdObj.length >= 3) {
                            if (getResources().getBoolean(R.bool.isScroll) && (columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
                                f = new TopicDiscussDetailFragment(toolbar, bottomLayout, contentView, headerLayout,
                                        headerSecondView,
                                        columnIndex,
                                        headerThirdView);
                            } else {
                                f = new TopicDiscussDetailFragment();
                            }
                        } else {
                            if (getResources().getBoolean(R.bool.isScroll) && (columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))) {
                                f = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout, contentView, headerLayout,
                                        headerSecondView,
                                        columnIndex,
                                        headerThirdView);
                            } else {
                                f = new TopicPlusColumnDetailRvFragment();
                            }
                        }

                        Bundle b = new Bundle();
                        b.putInt("topicDetailType", topicDetailType);
                        b.putBoolean("isHomeScroll", true);
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        b.putBoolean("isHome", true);
                        b.putBoolean("isWebLink", true);
                        b.putString("topicTitle", newColumn.fullColumn);
                        f.setArguments(b);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                            f = new NewsWebViewFragment(toolbar, bottomLayout, contentView, headerLayout,
                                    headerSecondView,
                                    columnIndex,
                                    headerThirdView);
                        } else {
                            f = new NewsWebViewFragment();
                        }
                        Bundle b = new Bundle();
                        b.putBoolean("isHomeScroll", true);
                        b.putInt("theParentColumnID", newColumn.columnID);
                        b.putString("theParentColumnName", newColumn.columnName);
                        b.putInt("fragmentIndex", i);
                        b.putString("URL", newColumn.linkUrl);
                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        f.setArguments(b);
                    }
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new NewsWebViewFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new NewsWebViewFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("theParentColumnID", newColumn.columnID);
                    b.putString("theParentColumnName", newColumn.columnName);
                    b.putInt("fragmentIndex", i);
                    b.putString("URL", newColumn.linkUrl);
                    b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    f.setArguments(b);
                }
            } else if ("报料".equalsIgnoreCase(newColumn.columnStyle)) {
                // Tip-off type 1 uses the home tip-off page. Every other value uses the tip-off
                // list.
                if (newColumn.getTipOffType() == 1) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new HomeBaoliaoFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new HomeBaoliaoFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("theParentColumnName", newColumn.columnName);
                    f.setArguments(b);
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new BaoliaoListFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new BaoliaoListFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("theParentColumnName", newColumn.columnName);
                    f.setArguments(b);
                }
            } else if ("政情".equalsIgnoreCase(newColumn.columnStyle)) {
                // HomePoliticalTabFragment always uses the no-argument constructor, whatever the
                // header condition. Its bundle carries no isHomeScroll flag.
                if (getResources().getBoolean(R.bool.isShowPoliticalListLeftAndRight)) {
                    f = new HomePoliticalTabFragment();
                } else {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new FlutterPoliticalFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new FlutterPoliticalFragment();
                    }
                }

                Bundle b = new Bundle();
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("theParentColumnName", newColumn.columnName);
                f.setArguments(b);
            } else if ("问答+".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new AskBarPlusColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new AskBarPlusColumnListFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("话题+".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new TopicPlusColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new TopicPlusColumnListFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                // A topic detail type of -1 becomes 2, the same default the linked topic path
                // uses.
                if (newColumn.getTopicDetailType() == -1) {
                    b.putInt("topicDetailType", 2);
                } else {
                    b.putInt("topicDetailType", newColumn.getTopicDetailType());
                }
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("话题详情".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new TopicPlusColumnDetailRvFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                if (newColumn.getTopicDetailType() == -1) {
                    b.putInt("topicDetailType", 2);
                } else {
                    b.putInt("topicDetailType", newColumn.getTopicDetailType());
                }

                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                // The user center never receives the header views or the isHomeScroll flag.
                f = new UserCenterFragment();
                Bundle b = new Bundle();
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("订阅".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new SubscribeFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new SubscribeFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putInt("fragmentIndex", i);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("积分商城".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new HomeScoreMallFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new HomeScoreMallFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putString("columnName", newColumn.columnName);
                b.putInt("thisAttID", newColumn.columnID);
                b.putString("url", newColumn.linkUrl);
                f.setArguments(b);
            } else if ("本地".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new NewsColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new NewsColumnListFragment();
                }
                Bundle b = new Bundle();
                if (!localTabTracked) {
                    localTabTracked = true;
                    final boolean isShowPullSearchBar = "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar));
                    if (isShowPullSearchBar && i == 0) {
                        b.putBoolean("searchbar", true);
                    } else {
                        b.putBoolean("searchbar", false);
                    }
                    // The search icon setting overrides the choice above, so even the first tab
                    // gets no pull search bar while the icon is shown.
                    if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                        b.putBoolean("searchbar", false);
                    }
                    AnalyticsReporter.getInstance().reportDmColumnClick(newColumn.fullColumn);
                    StatisticsReporter.getInstance(application).trackChannelSwitch(newColumn);
                } else {
                    b.putBoolean("searchbar", false);
                }
                b.putString("paentcolumnID", attId + "");
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                b.putSerializable("childColumn", childColumn);
                b.putString("clickFrom", "top_tab");
                b.putInt("fragmentIndex", i);
                // selectTabID comes from the childColumn field, which starts as a new Column, not
                // from the column being built. It is written again for every local column.
                preferenceCache.putString("selectTabID", childColumn.columnId + "");
                f.setArguments(b);
                column = newColumn;
            } else if ("人民日报推荐".equalsIgnoreCase(newColumn.columnStyle)) {
                // The stream list needs both the feature flag and the user's privacy agreement.
                // Otherwise a BlankFragment with no arguments fills the slot, which keeps one
                // fragment per column.
                if (getResources().getBoolean(R.bool.mana_init_switch_flag) && application.isAgreePrivacy) {
                    f = StreamPageUtils.createStreamListFragment(context.getString(R.string.mana_recommend_key));
                } else {
                    f = new BlankFragment();
                }
            } else if ("视频".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new NewsColumnRvListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new NewsColumnRvListFragment();
                }
                Bundle b = new Bundle();
                b.putString("paentcolumnID", attId + "");
                b.putBoolean("isFloatAdv", advBean == null);
                b.putBoolean("isHomeScroll", true);
                b.putBoolean("videoPlayer", true);
                b.putInt("TopCount", 0);
                b.putInt("fragmentIndex", i);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            } else if ("小视频".equalsIgnoreCase(newColumn.columnStyle)) {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new SmallVideoFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new SmallVideoFragment();
                }
                Bundle b = new Bundle();
                b.putBoolean("isHomeScroll", true);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                b.putBoolean("videoPlayer", true);
                b.putInt("TopCount", 0);
                f.setArguments(b);
            } else if ("问政".equalsIgnoreCase(newColumn.columnStyle)) {
                // politicsType 0 opens the parent political page with the full column. Any other
                // value opens the political list.
                if (newColumn.politicsType == 0) {
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new AskPoliticalParentFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new AskPoliticalParentFragment();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("isHomeScroll", true);
                    b.putInt("thisAttID", newColumn.columnID);
                    b.putString("columnName", newColumn.columnName);
                    b.putString("isShowIcon", initialIndex);
                    b.putInt("currentIndex", columnIndex);
                    b.putBoolean("isMyPolitical", false);
                    b.putSerializable("column", newColumn);
                    f.setArguments(b);
                } else {
                    // In this branch politicsType is never 0, so type is always its decimal
                    // string. Only type 1 shows the ask button.
                    String type = newColumn.politicsType + "";
                    boolean isShowAskPoliticalButtom = false;
                    if (newColumn.politicsType == 0) {
                        type = "";
                    } else if (newColumn.politicsType == 1) {
                        type = newColumn.politicsType + "";
                        isShowAskPoliticalButtom = true;
                    }
                    if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                        f = new AskPoliticalListFragment(toolbar, bottomLayout, contentView, headerLayout,
                                headerSecondView,
                                columnIndex,
                                headerThirdView);
                    } else {
                        f = new AskPoliticalListFragment();
                    }

                    Bundle b = new Bundle();
                    // A new NewColumn carrying only the id and name is passed. This local hides
                    // the column field, so the field is not changed by this style.
                    NewColumn column = new NewColumn();
                    column.columnID = newColumn.columnID;
                    column.columnName = newColumn.columnName;
                    b.putBoolean("isHomeScroll", true);
                    b.putSerializable("column", column);
                    b.putString("columnId", "");
                    b.putString("politicsType", type);
                    b.putBoolean("isMyPolitical", false);
                    b.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButtom);
                    f.setArguments(b);
                }
            } else {
                if (getResources().getBoolean(R.bool.isScroll) && columnIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    f = new NewsColumnListFragment(toolbar, bottomLayout, contentView, headerLayout,
                            headerSecondView,
                            columnIndex,
                            headerThirdView);
                } else {
                    f = new NewsColumnListFragment();
                }
                Bundle b = new Bundle();
                // Only this style sets isFloatAdv in the fallback branch, and it sets it to false.
                // Other columns here carry no isFloatAdv key at all.
                if ("快讯公告".equalsIgnoreCase(newColumn.columnStyle)) {
                    b.putBoolean("isFloatAdv", false);
                }
                b.putString("paentcolumnID", attId + "");
                b.putBoolean("isHomeScroll", true);
                b.putInt("fragmentIndex", i);
                b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                f.setArguments(b);
            }
            // Exactly one fragment is added per column, so index i in the result matches index i
            // in columns and the value stored in currentPosition.
            fragments.add(f);
        }
        return fragments;
    }

}
