package com.tallalia.webview.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.baoliao.ui.BaoliaoListActivity;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.home.ui.ActivityViewCaseActivity;
import com.tallalia.webview.home.ui.HomePoliticalActivity;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.HomeServiceBookCaseActivity;
import com.tallalia.webview.home.ui.NewsAgentActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.widget.ViewPagerSlide;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻子Fragment，管理新闻 ViewPager
 */
public class NewsViewPagerFragment extends AccountFragment implements ColumnTreeView,
        ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * This cast requires the application context to be a ThemeData. It runs when the fragment is
     * constructed, so a different application class fails at creation.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    int floatingOffset = 0;

    boolean showNiceTab;

    @BindView(com.tallalia.webview.R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    @BindView(com.tallalia.webview.R.id.btn_check_home_location)
    Button btn_check_home_location;

    /**
     * This is the column ID used for the floating ad request in initViews.
     */
    public int attId = 0;

    private int currentPosition = 0;

    private boolean defaultSwitchApplied = false;

    int tabPosition = 0;
    public boolean isAtHomeLocation;

    private boolean isDataLoaded = false;

    /**
     * Sets up the floating ad request and its click routing, the home location button, the tab
     * flag and the pager.
     */
    @Override
    protected void initViews() {
        Logger.debug(BaseFragment.LOG_TAG, BaseFragment.LOG_TAG + "-initViewsAndEvents-");
        EventBus.getDefault().register(this);
        // attId is sent as a string, so the default 0 requests "0". It is read once here, so it
        // must be set before the views are created. A null body or an error leaves the floating ad
        // unshown.
        new ColumnAdvRequest().requestColumnAdv("" + attId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String jsonString, String tag) {
                if (jsonString != null) {
                    ColumenAdvBean bean = ColumenAdvBean.objectFromData(jsonString);
                    showFloatingAdv(bean);
                }
            }

            @Override
            public void onError(String message, String tag) {
            }
        });
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while advBean is null.
                if (advBean != null) {
                    Intent intent = null;
                    // This bundle is shared by link type 1 and the fallback branch. Link type 3
                    // builds its own bundles.
                    Bundle bundle = new Bundle();
                    if (advBean.getAdLinkType() == 1) {
                        bundle.putString("news_title", advBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", advBean.getAdvID());
                        bundle.putString("leftImageUrl", advBean.getImgUrl());
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        // For link type 1 with an empty content URL, no intent is built, so the
                        // click does nothing even though the bundle was filled.
                        if (!StringUtils.isEmpty(advBean.getContentUrl())) {
                            // A content URL containing "duiba" (case-insensitive) opens the credit
                            // page; any other URL opens the link detail page.
                            if (StringUtils.isEmpty(advBean.getContentUrl()) || !advBean.getContentUrl().toLowerCase().contains("duiba")) {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            } else {
                                Account account = loadAccount();
                                String u = advBean.getContentUrl();
                                if (account != null) {
                                    // The uid is appended only when an account is loaded. The
                                    // extended URL is written back into advBean because the "url"
                                    // extra below is read from the bean, not from the local
                                    // variable.
                                    u = u + "&uid=" + account.getUid();
                                    advBean.setContentUrl(u);
                                }
                                intent = new Intent(context, CreditActivity.class);
                            }
                            bundle.putString("url", advBean.getContentUrl());
                            intent.putExtras(bundle);
                        }
                    } else if (advBean.getAdLinkType() == 3) {
                        // Link type 3 looks up the column for the article asynchronously and
                        // starts its own activity inside the callback. The outer intent stays null
                        // for this branch, so the check before startActivity below never fires for
                        // it.
                        RequestManager.getInstance().getSignedRequest(String.valueOf(advBean.getArticleID()), "", new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String newsJsonString) {
                                if (newsJsonString != null && newsJsonString.length() > 0) {
                                    NewColumn column = ColumnsResponse.objectFromData(newsJsonString).column;
                                    column.getColumnStyle();
                                    // 广播、电视栏目打开电视详情
                                    if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                        NavigationHelper.openTvCastDetail(context, columnBean);
                                        //外链链接
                                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        String linkUrl = column.linkUrl;
                                        // A "duiba" link gets the uid appended only when logged
                                        // in. It is passed as a bare "url" extra, without the
                                        // column name the web view branch sends.
                                        if (linkUrl != null && linkUrl.contains("duiba")) {
                                            Account account = loadAccount();
                                            String u = column.linkUrl;
                                            if (account != null) {
                                                u = u + "&uid=" + account.getUid();
                                            }
                                            intent.putExtra("url", u);
                                            Logger.info("duiba url", u);
                                            intent.setClass(context, CreditActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            b.putString("url", column.linkUrl);
                                            b.putString("columnName", column.columnName);
                                            intent.putExtras(b);
                                            intent.setClass(context, HomeServiceWebViewActivity.class);
                                            context.startActivity(intent);
                                        }
                                    } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent(context, SmallVideoActivity.class);
                                        //添加bundle
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("columnName", column.columnName);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("直播".equalsIgnoreCase(column.columnStyle)
                                            || "生活".equalsIgnoreCase(column.columnStyle)
                                            || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        // List, live and life styles pass the column through
                                        // ExchangeColumnBean, so NewsListActivity gets the
                                        // converted type, not the NewColumn.
                                        b.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                        intent.putExtras(b);
                                        intent.setClass(context, NewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, EpapaerActivity.class);
                                        b.putString("leftOrTab", "0");
                                        b.putBoolean("isHomeLeft", true);
                                        b.putBoolean("isBackVisible", true);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        b.putString("thisAttID", column.columnID + "");
                                        b.putString("columnName", column.columnName + "");
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                        // Tip-off type 1 opens the composer unless
                                        // ReminderManager3 reports an upload in progress, in which
                                        // case only a toast is shown. Every other type opens the
                                        // tip-off list for this column.
                                        if (column.getTipOffType() == 1) {
                                            if (!ReminderManager3.getInstance().isUploading()) {
                                                Intent intent = new Intent();
                                                Bundle b = new Bundle();
                                                intent.setClass(context, BaoLiaoActivity.class);
                                                intent.putExtra("isHomeLeft", true);
                                                intent.putExtra("title", column.columnName);
                                                intent.putExtras(b);
                                                context.startActivity(intent);
                                            } else {
                                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(com.tallalia.webview.R.string.baoliao_uploading_waiting));
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            Bundle b = new Bundle();
                                            intent.setClass(context, BaoliaoListActivity.class);
                                            intent.putExtra("thisAttID", column.columnID);
                                            intent.putExtras(b);
                                            context.startActivity(intent);
                                        }
                                    } else if ("话题+".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, TopicPlusColumnListActivity.class);
                                        b.putBoolean("isAddTopImage", true);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("话题详情".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        String keyword = column.keyword;
                                        int topicDetailID = 0;
                                        try {
                                            // If the keyword is not valid JSON or has no
                                            // "topicDetailID", the ID stays 0 and the topic detail
                                            // page still opens with news_id 0.
                                            JSONObject object = new JSONObject(keyword);
                                            if (object.has("topicDetailID")) {
                                                topicDetailID = object.getInt("topicDetailID");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        intent.setClass(context, TopicDetailActivity.class);
                                        b.putInt("news_id", topicDetailID);
                                        b.putInt("topicDetailType", column.topicDetailType);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("视频".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        // The video list screen is given the older Column type, so
                                        // fields are copied one by one. channelType becomes the
                                        // column type and showColRead is turned into a string.
                                        Column oldColumn = new Column();
                                        oldColumn.setColumnStyle(column.columnStyle);
                                        oldColumn.setColumnType(column.channelType);
                                        oldColumn.setColumnId(column.columnID);
                                        oldColumn.setColumnName(column.columnName);
                                        oldColumn.setDescription(column.description);
                                        oldColumn.setLinkUrl(column.linkUrl);
                                        oldColumn.setColumnImgUrl(column.imgUrl);
                                        oldColumn.setTopCount(column.topCount);
                                        oldColumn.hasSubColumn = column.hasSubColumn;
                                        oldColumn.setKeyword(column.keyword);
                                        oldColumn.setFullNodeName(column.fullColumn);
                                        oldColumn.showColRead = column.showColRead + "";
                                        b.putSerializable("column", oldColumn);
                                        b.putString("style", column.columnStyle);
                                        b.putString("thisAttID", column.columnID + "");
                                        b.putString("columnName", column.columnName);
                                        intent.putExtras(b);
                                        intent.setClass(context, VideoListFragmentActivity.class);
                                        context.startActivity(intent);
                                    } else if ("问答+".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, AskBarPlusColumnListActivity.class);
                                        b.putSerializable("column", column);
                                        b.putBoolean("isAddTopImage", true);
                                        b.putBoolean("isFromMyAskbar", true);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        b.putString("columnName", column.columnName);
                                        b.putBoolean("isMyPolitical", false);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        intent.setClass(context, MyPoliticalListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, HomeServiceActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        intent.putExtra("columnStyle", column.columnStyle);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("订阅".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, SubListActivityK.class);
                                        Column oldColumn = ColumnClassifyResponse.columnColumnsBean(column);
                                        // The subscribe list identifies the column by colSubRelID,
                                        // not columnID. That value must be a decimal integer
                                        // string, or Integer.valueOf throws NumberFormatException.
                                        oldColumn.columnId = Integer.valueOf(column.colSubRelID);
                                        b.putSerializable("column", oldColumn);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, NewsAgentActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        intent.putExtra("columnStyle", column.columnStyle);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("政情".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, HomePoliticalActivity.class);
                                        Bundle b = new Bundle();
                                        b.putInt("thisAttID", column.columnID);
                                        b.putString("theParentColumnName", column.columnName);
                                        b.putBoolean("isLv1Column", true);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, ActivityViewCaseActivity.class);
                                        Bundle b = new Bundle();
                                        b.putInt("thisAttID", column.columnID);
                                        b.putSerializable("column", column);
                                        b.putString("theParentColumnName", column.columnName);
                                        b.putString("activites_ismine", "0");
                                        b.putBoolean("isNewsViewPager", true);
                                        intent.putExtras(b);
                                        context.startActivity(intent);
                                    } else if ("书架".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        intent.setClass(context, HomeServiceBookCaseActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        b.putSerializable("column", column);
                                        intent.putExtras(b);
                                        // A column style that matches none of the branches opens
                                        // nothing.
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            // A failed column lookup is ignored, so the click has no visible
                            // effect.
                            @Override
                            public void onError(String message) {

                            }
                        });
                    } else {
                        // Any link type other than 1 or 3 needs both the article ID and the link
                        // ID to be non-zero. If either is 0, intent stays null and the click opens
                        // nothing.
                        if (advBean.getArticleID() != 0 && advBean.getArticleLinkID() != 0) {
                            // Types 6 and 3 take "id" from the link ID, and type 20 takes "aid"
                            // from it; every other case uses the article ID. For example, with
                            // articleID 100 and articleLinkID 200, type 6 gives id 200 and aid
                            // 100, type 20 gives id 100 and aid 200, and any other type gives 100
                            // for both.
                            bundle.putInt("id", advBean.getAdArticleType() == 6 || advBean.getAdArticleType() == 3 ? advBean.getArticleLinkID() : advBean.getArticleID());
                            bundle.putInt("aid", advBean.getAdArticleType() == 20 ? advBean.getArticleLinkID() : advBean.getArticleID());
                            bundle.putString("ti", advBean.getTitle());
                            bundle.putInt("ty", advBean.getAdArticleType());
                            bundle.putString("link", advBean.getContentUrl());
                            intent = buildIntentFromBundle(bundle);
                        }
                    }
                    // Only link type 1 and the fallback branch reach here with an intent. Every
                    // path that leaves it null starts nothing.
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });
        // isAtHomeLocation is read only here, so it must be set before initViews. Later changes do
        // not update the button.
        if (isAtHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
            if (getResources().getBoolean(R.bool.isScroll)) {
                // The cast requires the button's parent to be a RelativeLayout, otherwise it
                // throws ClassCastException. The 80dp top margin is applied only when
                // R.bool.isScroll is true.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                lp.topMargin = DensityUtils.dp2px(context, 80.0F);
                btn_check_home_location.setLayoutParams(lp);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }
        // showNiceTab is true only when the resource string is exactly "1"; any other value,
        // including an empty one, gives false.
        showNiceTab = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1") ? true : false;
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);
    }
    /**
     * The floating ad click handler reads this bean. While it is null, clicks on the floating
     * image do nothing.
     */
    ColumenAdvBean.ListBean advBean;

}
