/*
 * Shows a tabbed pager of activity lists together with a floating advertisement image. In column
 * mode, where "activites_ismine" is "0", initViews asks ActivitesPresenter for activity groups.
 * getActivitesGroup then builds one radio tab and one ActivitesChildListFragment per group; the
 * other mode shows two fixed MyActivitesListFragment pages. Tabs and pages share one index: a tab
 * click calls setCurrentItem, and onPageSelected clicks the tab at the new position. When floating
 * ads are on, the column's type-11 ad is fetched, sized and shown, and its click opens a column
 * screen or an intent from createDetailIntent.
 */
package com.tallalia.webview.activites;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.activites.bean.ActivitesGroupBean;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.bean.ActivitesSataBean;
import com.tallalia.webview.activites.callback.ActivitesView;
import com.tallalia.webview.activites.presenter.ActivitesPresenter;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.activites.ui.MyActivitesContainerActivity;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.adv.bean.NoOneFloatingAdvBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.baoliao.ui.BaoliaoListActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.home.ui.ActivityViewCaseActivity;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.home.ui.HomePoliticalActivity;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.HomeServiceBookCaseActivity;
import com.tallalia.webview.home.ui.NewsAgentActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ActivitesView so the presenter can hand group data and error text back to this
 * fragment, and OnPageChangeListener so page changes can drive the tab strip or the hosting
 * Activity.
 */
public class ActivitesViewPagerFragment extends AccountFragment implements ViewPager.OnPageChangeListener, ActivitesView {
    /**
     * Column whose activity groups are shown, set only in column mode by handleArguments; its
     * columnID keys the presenter, the floating-ad request and the "cid" argument of every child
     * page.
     */
    private NewColumn column;
    private String showIcon;
    /**
     * Index of this page in the outer pager; index 0, together with a toolbar and the header flag
     * "1", gets the extra 40dp of top padding.
     */
    private int currentIndex;
    private int parentColumnId;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    private ActivitesPagerAdapter pagerAdapter;
    private int currentPosition = 0;
    private int topCount = 0;
    private boolean isLvOneColumn;
    /**
     * Becomes true only when the column keyword parses as JSON with hideReadCount equal to 1.
     */
    private boolean hideReadCount;
    /**
     * Application context cast to ThemeData; its themeGray value picks text colors and tab
     * backgrounds: 1 is grey, 0 is the custom themeColor, and any other value is the default.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    boolean isHomeScroll = false;
    /**
     * Whether this page requests and shows the column floating ad; read from arguments, switched
     * by NoOneFloatingAdv and copied into every child page's arguments.
     */
    boolean isFloatAdv = false;
    /**
     * True while the ad described to NoOneFloatingAdv is active instead of this page's own;
     * forwarded to child pages as isPetsOneFloatAdv.
     */
    boolean isPetsOneFloatAdv = false;
    boolean initialized = true;
    /**
     * Header arrangement from the constructor; only value 0 lets child pages receive the toolbar
     * and header views, and only when scrolling headers are enabled.
     */
    int headerMode = 0;
    Toolbar toolbar;
    LinearLayout headerLayout, secondaryHeaderLayout;
    View headerView, secondaryHeaderView, footerView;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Placeholder and pixel width chosen from the ad's sizeScale; floatingAdvBean is the last
     * type-11 ad of the response and must be non-null before the click handler or NoOneFloatingAdv
     * act on it.
     */
    Drawable floatingAdvDrawable;
    int floatingImageWidth = 0;
    ColumenAdvBean.ListBean floatingAdvBean;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private ActivitesPresenter presenter;
    /**
     * "0" means column mode with groups loaded from the server; any other value shows the two
     * fixed personal lists. handleArguments defaults it to "0" when the key is absent.
     */
    private String activitesIsMine;
    /**
     * Resolved once in initViews; used for checked tab text and for the outline of the checked
     * tab.
     */
    private int themeColorValue;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;

    /**
     * Outer pager index read from HomeActivity when this fragment is hosted there; stays 0 under
     * any other host.
     */
    private int index;
    /**
     * Tab last chosen; starts at 0, which matches the first tab that addTabButton checks by
     * default, so a click on the already chosen tab is ignored.
     */
    private int selectedTabId;  // 当前选中的 Tab ID

    /**
     * Clicks the tab at a page position so the strip follows swipes. RadioButton is a TextView, so
     * real tabs pass the check. Where no tab exists at that position, as with a single group,
     * getChildAt returns null and nothing happens. The click runs the tab listener, which centers
     * the tab and calls setCurrentItem for the page already shown.
     */
    private void selectTab(int position) {
        View child = political_group_layout.getChildAt(position);
        if (child instanceof TextView) {
            child.performClick();
        }

    }

    /**
     * Tab titles, kept index-aligned with fragments and handed to the pager adapter.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ActivitesViewPagerFragment() {
    }

    /**
     * The header views are stored only when a toolbar is given; otherwise every header field stays
     * null. Stored views are passed unchanged to child pages built with the header-aware
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public ActivitesViewPagerFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView, LinearLayout secondaryHeaderLayout, View secondaryHeaderView, int headerMode, View footerView) {
        if (toolbar != null) {
            this.secondaryHeaderLayout = secondaryHeaderLayout;
            this.headerLayout = headerLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.secondaryHeaderView = secondaryHeaderView;
            this.headerMode = headerMode;
            this.footerView = footerView;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actives_view_pager;
    }

    /**
     * Mode and floating flags come from the given bundle, while column data is read from
     * getArguments(); the column fields are filled only in column mode.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        isFloatAdv = bundle.getBoolean("isFloatAdv", false);
        activitesIsMine = bundle.getString("activites_ismine", "0");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        if ("0".equalsIgnoreCase(activitesIsMine)) {
            //一级栏目
            column = (NewColumn) getArguments().getSerializable("column");
            //上面第一行是否显示栏目图标
            showIcon = getArguments().getString("isShowIcon");
            //外层viewpage匹配
            currentIndex = getArguments().getInt("currentIndex");
            //父栏目id
            parentColumnId = getArguments().getInt("thisParentColumnId");
            isLvOneColumn = getArguments().getBoolean("isLvOneColumn", false);
            // With no column, topCount keeps its initial 0.
            if (column != null)
                topCount = column.topCount;

            //是否显示阅读数

            try {
                // A null column, a keyword that is not JSON, or one without hideReadCount all land
                // in the catch and leave hideReadCount false; for example, the keyword
                // {"hideReadCount":1} sets it true.
                if (!StringUtils.isEmpty(column.keyword)) {
                    JSONObject jsonObject = new JSONObject(column.keyword);
                    if (1 == jsonObject.getInt("hideReadCount"))
                        hideReadCount = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //宠物 -设置悬浮广告
    public void NoOneFloatingAdv(NoOneFloatingAdvBean bean) {
        // Switches between this page's floating ad and the one described by bean; a null bean
        // changes nothing. isFloatAdv flips only when the parent is a NewsViewPagerFragment. The
        // image is hidden, or shown again only if an ad has already loaded. Child pages built
        // later by createFragments copy the new flags, but pages already built keep the values in
        // their arguments.
        if (bean != null) {
            if (bean.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment)
                    isFloatAdv = false;
                //宠物悬浮广告
                isPetsOneFloatAdv = true;
                if (imgFloatingHomeMsg != null)
                    imgFloatingHomeMsg.setVisibility(View.GONE);
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment)
                    isFloatAdv = true;
                isPetsOneFloatAdv = false;
                if (floatingAdvBean != null && imgFloatingHomeMsg != null)
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets up the floating ad, theme color, header padding and paging, then starts the group
     * request in column mode or builds the two fixed lists otherwise. The ad request is
     * asynchronous, so floatingAdvBean is filled later and the click listener checks it for null.
     */
    @Override
    protected void initViews() {
        Logger.d(tag, tag + "-initViewsAndEvents-");


        if (isFloatAdv) {
            // Keyed by the column's ID, so it relies on handleArguments having set column.
            new ColumnAdvRequest().requestColumnAdv(column.columnID + "", new ResultCallback<String>() {

                @Override
                public void onSuccess(String result, String timestamp) {
                    if (result != null) {

                        ColumenAdvBean bean = ColumenAdvBean.objectFromData(result);
                        // Every entry in the list is examined; each type-11 ad overwrites the
                        // previous one, so the last one in the list is the one shown.
                        if (bean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = bean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                Integer type = listBean.getType();
                                // Base unit of 25dp; every width below is a multiple or fraction
                                // of it.
                                int maxImageWidth = DensityUtils.dp2px(context, 25);
                                Integer sizeScale = listBean.getSizeScale();
                                //悬浮广告
                                if (type.intValue() == 11) {
                                    floatingAdvBean = listBean;
                                    floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    // Default of three quarters of the base, kept when sizeScale
                                    // matches none of the cases below.
                                    floatingImageWidth = maxImageWidth / 4 * 3;
                                    // Division runs before multiplication on ints, so results are
                                    // truncated. With a 75px base, sizeScale 1 gives 75/4*3 =
                                    // 54px, 5 gives 75/9*16 = 128px, 7 gives 75/16*9 = 36px and 6
                                    // gives 450px.
                                    if (sizeScale == 1) {
                                        floatingImageWidth = maxImageWidth / (4) * 3;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        floatingImageWidth = maxImageWidth / (1) * 2;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        floatingImageWidth = maxImageWidth / (1) * 3;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        floatingImageWidth = maxImageWidth / (1) * 4;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        floatingImageWidth = maxImageWidth / 9 * 16;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        floatingImageWidth = maxImageWidth / 1 * 6;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        floatingImageWidth = maxImageWidth / 16 * 9;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        floatingImageWidth = maxImageWidth / (4) * 3;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        floatingImageWidth = maxImageWidth / (1) * 1;
                                        floatingAdvDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // Caps the width at half the screen; for example, 450px on a
                                    // 720px-wide screen becomes 360px.
                                    if (floatingImageWidth > DensityUtils.getScreenWidth(context) / 2)
                                        floatingImageWidth = DensityUtils.getScreenWidth(context) / 2;

                                    // Only the width is changed; the height stays as the view's
                                    // existing layout params define it.
                                    ViewGroup.LayoutParams params = imgFloatingHomeMsg.getLayoutParams();
                                    params.width = floatingImageWidth;
                                    imgFloatingHomeMsg.setLayoutParams(params);
                                    String imgUrl = floatingAdvBean.getImgUrl();
                                    // Glide loads the ad image, center-crops it to the computed
                                    // width and shows the view.
                                    Glide.with(context).load(imgUrl)
                                            .centerCrop()
                                            .into(imgFloatingHomeMsg);
                                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String exception, String timestamp) {
                }
            });
        }
        // Installed whatever isFloatAdv is, but it does nothing until an ad has loaded. It routes
        // on adLinkType: 1 opens the ad's link, 3 looks up a column and opens its screen from
        // inside the callback, and any other value builds a detail intent from the ad's article
        // fields.
        imgFloatingHomeMsg.setOnClickListener(v -> {
            if (floatingAdvBean != null) {
                Bundle bundle = new Bundle();
                Intent intent = null;
                // Link ads carry fixed extras for the link detail screen; if contentUrl is empty
                // no intent is built and the click starts nothing.
                if (floatingAdvBean.getAdLinkType() == 1) {
                    bundle.putString("news_title", floatingAdvBean.getTitle());
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", floatingAdvBean.getAdvID());
                    bundle.putString("leftImageUrl", floatingAdvBean.getImgUrl());
                    bundle.putString("share_pic", "");
                    bundle.putInt("discussClosed", 0);
                    if (!StringUtils.isEmpty(floatingAdvBean.getContentUrl())) {
                        // For URLs containing this marker the credit screen is used, and the
                        // signed-in user's uid is appended as an extra query parameter. With no
                        // account the URL goes through unchanged.
                        String linkUrl = floatingAdvBean.getContentUrl();
                        //CREDIT  -积分商城
                        if (!StringUtils.isEmpty(floatingAdvBean.getContentUrl()) && floatingAdvBean.getContentUrl().toLowerCase().contains("duiba")) {
                            Account account = loadAccount();
                            String mWthUrl = floatingAdvBean.getContentUrl();
                            if (account != null) {
                                mWthUrl += "&uid=" + account.getUid();
                                linkUrl = mWthUrl;
                            }
                            intent = new Intent(context, CreditActivity.class);
                        } else {
                            intent = new Intent(context,
                                    LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        }

                        bundle.putString("url", linkUrl);
                        intent.putExtras(bundle);
                    }
                } else if (floatingAdvBean.getAdLinkType() == 3) {
                    // Fetches the column named by the ad's article ID. Navigation happens inside
                    // onSuccess, so the outer intent stays null and the final startActivity is
                    // skipped for this branch; errors and empty results start nothing.
                    RequestManager.getInstance().getSignedRequest(String.valueOf(floatingAdvBean.getArticleID()), "", new RequestCallback<String>() {

                        @Override
                        public void onSuccess(String result) {
                            if (result != null && result.length() > 0) {
                                ColumnsResponse h5ColumnsResponse = ColumnsResponse.objectFromData(result);
                                NewColumn h5Column = h5ColumnsResponse.column;
                                String columnStyle = h5Column.getColumnStyle();

                                // Routes on the column's style string: broadcast and TV open the
                                // cast detail, and the external-link style opens a web page. Later
                                // branches open list, paper, tip-off, topic, video, Q&A, service,
                                // subscribe, activity and shelf screens; a style matching none of
                                // them opens nothing.
                                if (h5Column.columnStyle.equalsIgnoreCase("广播") || h5Column.columnStyle.equalsIgnoreCase("电视")) {
                                    ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(h5Column);

                                    NavigationHelper
                                            .openTvCastDetail(context, columnBean);

                                } else if ("外链".equalsIgnoreCase(h5Column.columnStyle)) {
                                    //第三方栏目-外链
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // Same rule as for link ads: such URLs go to the credit
                                    // screen, with uid appended only when an account is loaded.
                                    if (h5Column.linkUrl != null && h5Column.linkUrl.contains("duiba")) {
                                        Account account = loadAccount();
                                        //跳转到积分商城
                                        String mWithUrl = h5Column.linkUrl;
                                        if (account != null) {
                                            mWithUrl += "&uid=" + account.getUid();
                                        }
                                        intent.putExtra("url", mWithUrl);
                                        Logger.error("duiba url", mWithUrl);
                                        intent.setClass(context, CreditActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        bundle.putString("url", h5Column.linkUrl);
                                        bundle.putString("columnName", h5Column.columnName);
                                        intent.putExtras(bundle);
                                        intent.setClass(context,
                                                HomeServiceWebViewActivity.class);
                                        context.startActivity(intent);
                                    }
                                } else if ("小视频".equalsIgnoreCase(h5Column.columnStyle)) {
                                    Intent intent = new Intent(context, SmallVideoActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putSerializable("column", h5Column);
                                    bundle1.putString("columnName", h5Column.columnName);
                                    intent.putExtras(bundle1);
                                    context.startActivity(intent);
                                } else if ("直播".equalsIgnoreCase(h5Column.columnStyle)
                                        || "生活".equalsIgnoreCase(h5Column.columnStyle)
                                        || (("新闻".equalsIgnoreCase(h5Column.columnStyle)
                                        || "新闻icon".equalsIgnoreCase(h5Column.columnStyle))
                                        && h5Column.hasSubColumn == 0)) {
                                    //第三方栏目-新闻按钮页
                                    Column newsColumnClassify = ExchangeColumnBean.exchangeNewColumn(h5Column);

                                    // Live and life styles, and news styles with hasSubColumn 0,
                                    // open a plain news list. News styles with subcolumns go to
                                    // the paged list in the next branch; for example, a news
                                    // column with hasSubColumn 3 takes that branch.
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", newsColumnClassify);
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsListActivity.class);
                                    context.startActivity(intent);
                                } else if (("新闻".equalsIgnoreCase(h5Column.columnStyle)
                                        || "新闻icon".equalsIgnoreCase(h5Column.columnStyle))
                                        && h5Column.hasSubColumn > 0) {
                                    //第三方栏目-新闻主页
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("thisAttID", "" + h5Column.columnID);
                                    bundle.putString("columnName", "" + h5Column.columnName);
                                    bundle.putSerializable("column", h5Column);
                                    intent.putExtras(bundle);
                                    intent.setClass(context,
                                            HomeServiceViewPagerNewsListActivity.class);

                                    context.startActivity(intent);
                                } else if ("读报".equalsIgnoreCase(h5Column.columnStyle)) {
                                    //第三方栏目-读报

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context, EpapaerActivity.class);
                                    bundle.putString("leftOrTab", "0");
                                    bundle.putBoolean("isHomeLeft", true);
                                    bundle.putBoolean("isBackVisible", true);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("报料".equalsIgnoreCase(h5Column.columnStyle)) {
                                    //第三方栏目-报料
                                    if (h5Column.getTipOffType() == 1) {
                                        //直接可以报料
                                        if (!ReminderManager3.getInstance().isUploading()) {
                                            // With tipOffType 1 the submit form opens, but only
                                            // while ReminderManager3 reports no upload in
                                            // progress; during an upload a toast asks the user to
                                            // wait.
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, BaoLiaoActivity.class);
                                            intent.putExtra("isHomeLeft", true);
                                            intent.putExtra("title", h5Column.columnName);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else {
                                            ToastUtils.showMessage(ReaderApplication.getInstace()
                                                    .getApplicationContext(), context.getResources()
                                                    .getString(R.string.baoliao_uploading_waiting));
                                        }

                                    } else {
                                        // Any other tipOffType opens the tip-off list filtered by
                                        // this column's ID.
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, BaoliaoListActivity.class);
                                        intent.putExtra("thisAttID", h5Column.columnID);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }

                                } else if ("话题+".equals(h5Column.columnStyle)) {
                                    //第三方栏目-话题+

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context,
                                            TopicPlusColumnListActivity.class);
                                    bundle.putBoolean("isAddTopImage", true);
                                    bundle.putSerializable("column", h5Column);

                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("话题详情".equals(h5Column.columnStyle)) {
                                    //第三方栏目-话题详情

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    // topicDetailID stays 0 when keyword is not JSON or lacks the
                                    // key; the parse error is only printed.
                                    String keyWord = h5Column.keyword;
                                    int topicDetailID = 0;
                                    try {
                                        JSONObject jsonObject = new JSONObject(keyWord);
                                        if (jsonObject.has("topicDetailID"))
                                            topicDetailID = jsonObject.getInt("topicDetailID");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    intent.setClass(context, TopicDetailActivity.class);
                                    bundle.putInt("news_id", topicDetailID);
                                    bundle.putInt("topicDetailType", h5Column.topicDetailType);
                                    bundle.putSerializable("column", h5Column);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("视频".equals(h5Column.columnStyle)) {
                                    //第三方栏目-视频

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();

                                    // VideoListFragmentActivity takes a Column, so fields are
                                    // copied one by one; the column type comes from channelType
                                    // and showColRead is converted to text.
                                    Column column = new Column();
                                    column.setColumnStyle(h5Column.columnStyle);
                                    column.setColumnType(h5Column.channelType);
                                    column.setColumnId(h5Column.columnID);
                                    column.setColumnName(h5Column.columnName);
                                    column.setDescription(h5Column.description);
                                    column.setLinkUrl(h5Column.linkUrl);
                                    column.setColumnImgUrl(h5Column.imgUrl);
                                    column.setTopCount(h5Column.topCount);
                                    column.hasSubColumn = h5Column.hasSubColumn;
                                    column.setKeyword(h5Column.keyword);
                                    column.setFullNodeName(h5Column.fullColumn);
                                    column.showColRead = h5Column.showColRead + "";

                                    bundle.putSerializable("column", column);
                                    bundle.putString("style", h5Column.columnStyle);
                                    bundle.putString("thisAttID", h5Column.columnID + "");
                                    bundle.putString("columnName", h5Column.columnName);

                                    intent.putExtras(bundle);
                                    intent.setClass(context,
                                            VideoListFragmentActivity.class);
                                    context.startActivity(intent);
                                } else if ("问答+".equals(h5Column.columnStyle)) {
                                    //第三方栏目-问答+
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context, AskBarPlusColumnListActivity.class);
                                    bundle.putSerializable("column", h5Column);
                                    bundle.putBoolean("isAddTopImage", true);
                                    bundle.putBoolean("isFromMyAskbar", true);

                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("问政".equalsIgnoreCase(h5Column.columnStyle)) {
                                    //第三方栏目-问政
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("columnName", h5Column.columnName);
                                    bundle.putBoolean("isMyPolitical", false);
                                    bundle.putSerializable("column", h5Column);
                                    intent.putExtras(bundle);
                                    intent.setClass(context,
                                            MyPoliticalListActivity.class);

                                    context.startActivity(intent);
                                } else if ("服务".equals(h5Column.columnStyle) || "服务分类".equals(h5Column.columnStyle)) {
                                    //第三方栏目-服务

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context,
                                            HomeServiceActivity.class);
                                    intent.putExtra("thisAttID", h5Column.columnID);
                                    intent.putExtra("theParentColumnName", h5Column.columnName);
                                    intent.putExtra("columnStyle", h5Column.columnStyle);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("订阅".equals(h5Column.columnStyle)) {
                                    //第三方栏目-订阅

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context,
                                            SubListActivityK.class);
                                    // The subscribe list receives colSubRelID, parsed as an
                                    // integer, in place of the column's own ID.
                                    Column newSubscribeColumn = ColumnClassifyResponse.columnColumnsBean(h5Column);
                                    newSubscribeColumn.columnId = Integer.valueOf(h5Column.colSubRelID);
                                    bundle.putSerializable("column", newSubscribeColumn);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("人民日报推荐".equalsIgnoreCase(h5Column.columnStyle)) {

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context,
                                            NewsAgentActivity.class);
                                    intent.putExtra("thisAttID", h5Column.columnID);
                                    intent.putExtra("theParentColumnName", h5Column.columnName);
                                    intent.putExtra("columnStyle", h5Column.columnStyle);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("政情".equals(h5Column.columnStyle)) {

                                    Intent intent = new Intent();
                                    intent.setClass(context,
                                            HomePoliticalActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("thisAttID", h5Column.columnID);
                                    bundle.putString("theParentColumnName", h5Column.columnName);
                                    bundle.putBoolean("isLv1Column", true);
                                    bundle.putSerializable("column", h5Column);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("活动".equalsIgnoreCase(h5Column.columnStyle)) {

                                    Intent intent = new Intent();
                                    intent.setClass(context,
                                            ActivityViewCaseActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("thisAttID", h5Column.columnID);
                                    bundle.putSerializable("column", h5Column);
                                    bundle.putString("theParentColumnName", h5Column.columnName);
                                    bundle.putString("activites_ismine", "0");
                                    bundle.putBoolean("isNewsViewPager", true);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else if ("书架".equals(h5Column.columnStyle)) {

                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    intent.setClass(context,
                                            HomeServiceBookCaseActivity.class);
                                    intent.putExtra("thisAttID", h5Column.columnID);
                                    intent.putExtra("theParentColumnName", h5Column.columnName);
                                    bundle.putSerializable("column", h5Column);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onError(String result) {
                        }

                        @Override
                        public void onStart() {
                        }
                    });

                } else {
                    // Article ads need both IDs; if either is 0 the click does nothing.
                    if (floatingAdvBean.getArticleID() == 0 || floatingAdvBean.getArticleLinkID() == 0)
                        return;
                    // Types 6 and 3 open by link ID and other types by article ID, while aid uses
                    // the link ID only for type 20. For example, type 3 with articleID 500 and
                    // linkID 42 gives id 42 and aid 500.
                    bundle.putInt("id", floatingAdvBean.getAdArticleType() == 6 || floatingAdvBean.getAdArticleType() == 3 ? floatingAdvBean.getArticleLinkID() : floatingAdvBean.getArticleID());
                    bundle.putInt("aid", floatingAdvBean.getAdArticleType() == 20 ? floatingAdvBean.getArticleLinkID() : floatingAdvBean.getArticleID());
                    bundle.putString("ti", floatingAdvBean.getTitle());
                    bundle.putInt("ty", floatingAdvBean.getAdArticleType());
                    bundle.putString("link", floatingAdvBean.getContentUrl());
                    intent = createDetailIntent(bundle);
                }
                // Null when a link ad has no URL, and for column ads, whose screens start inside
                // their own callback.
                if (intent != null)
                    context.startActivity(intent);
            }
        });

        // themeGray 1 uses the grey color, 0 parses themeData.themeColor, and any other value
        // falls back to the default theme color resource.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // index is read only under HomeActivity; otherwise it keeps 0.
        if (activity instanceof HomeActivity)
            index = ((HomeActivity) getActivity()).currentIndex;
        // Leaves room for the overlaying header: 54dp plus getSafeCount(), and 40dp more when the
        // toolbar header shows on the first outer page. At density 3 that is 282px plus
        // getSafeCount() instead of 162px.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54 + 40) + getSafeCount(), 0, DensityUtils.dp2px(context, 8));
            } else {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54) + getSafeCount(), 0, DensityUtils.dp2px(context, 8));
            }
        }
        // Keeps two pages on each side of the current one alive, so nearby child lists are not
        // rebuilt on each page change.
        vpNews.setOffscreenPageLimit(2);
        // Swiping is turned off through setSlideEnabled and setSlide2 is set, whether or not
        // isLvOneColumn is set, so pages change through tab clicks or setCurrentPosition.
        if (isLvOneColumn) {
            setSlideEnabled(false);
            vpNews.setSlide2(true);
        } else {
            setSlideEnabled(false);
            vpNews.setSlide2(true);
        }
        // Column mode loads groups asynchronously and builds tabs and pages in getActivitesGroup;
        // the other mode builds its two pages right here, without tabs or the split line.
        if ("0".equalsIgnoreCase(activitesIsMine)) {
            splite_line.setVisibility(View.VISIBLE);
            loadData();
        } else {
            splite_line.setVisibility(View.GONE);
            titles.add("我报名的活动");
            titles.add("我收藏的活动");
            // The first page gets collectListOrMyActivitesList 1 and the title at index 0, the
            // second gets 0 and the title at index 1, so page indices match title indices.
            Fragment myActivitesListFragment = new MyActivitesListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("thisAttID", -1);
            bundle.putString("activites_columnName", titles.get(0));
            bundle.putInt("currentViewpagerIndex", 0);
            bundle.putInt("collectListOrMyActivitesList", 1);
            myActivitesListFragment.setArguments(bundle);
            fragments.add(myActivitesListFragment);

            Fragment CollectListFragment = new MyActivitesListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("thisAttID", -1);
            bundle2.putString("theParentColumnName", titles.get(1));
            bundle2.putInt("currentViewpagerIndex", 1);
            bundle2.putInt("collectListOrMyActivitesList", 0);
            CollectListFragment.setArguments(bundle2);
            fragments.add(CollectListFragment);
            // No tabs exist in this mode, so onPageSelected reports page changes to
            // MyActivitesContainerActivity instead.
            setupViewPager(fragments);
        }
    }

    /**
     * Only logs; the data request is started from initViews.
     */
    @Override
    protected void loadDataLazily() {
        Logger.d(tag, tag + "-onFirstUserVisible-");
    }

    /**
     * Reapplies the taller header padding each time the page becomes visible, but only in the
     * toolbar-header case on the first outer page.
     */
    @Override
    protected void onVisibleLazy() {
        if (isHomeScroll) {
            if (toolbar != null && currentIndex == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54 + 40) + getSafeCount(), 0, DensityUtils.dp2px(context, 8));
                } else {
                    top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54 + 40) + getSafeCount(), 0, DensityUtils.dp2px(context, 8));
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.d(tag, tag + "-onPageScrolled-");

    }

    /**
     * 根据列表数据创建Fragment集合
     *
     * @param columnList 主菜单list
     */
    private ArrayList<Fragment> createFragments(ArrayList<ActivitesGroupBean> columnList) {
        // Builds one ActivitesChildListFragment per group, in group order, so page i matches tab i
        // and titles[i]. Returns an empty list when detached or without a context, and also for a
        // null or empty group list.
        if (isDetached() || context == null)
            return new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        if (columnList != null && columnList.size() > 0) {
            for (int i = 0; i < columnList.size(); i++) {
                Fragment fragment;
                ActivitesGroupBean columnBean = columnList.get(i);

                // The header-aware constructor is used only when scrolling headers are enabled,
                // headerMode is 0 and the toolbar header flag is "1". Both constructors receive
                // imgFloatingHomeMsg, the same view this fragment controls.
                if (getResources().getBoolean(R.bool.isScroll) && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    fragment = new ActivitesChildListFragment(toolbar, headerLayout, headerView, secondaryHeaderLayout, secondaryHeaderView, headerMode, footerView, imgFloatingHomeMsg);
                } else {
                    fragment = new ActivitesChildListFragment(imgFloatingHomeMsg);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", columnBean.getId());
                // Flags are copied at creation time; later changes from NoOneFloatingAdv do not
                // reach pages that are already built.
                bundle.putBoolean("isFloatAdv", isFloatAdv);
                // Reads column, which is set in column mode, the only mode that reaches this
                // method.
                bundle.putInt("cid", column.columnID);
                bundle.putBoolean("isPetsOneFloatAdv", isPetsOneFloatAdv);
                bundle.putString("activites_columnName", columnBean.getName());
                if (getActivity() instanceof HomeActivity)
                    bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                bundle.putInt("currentViewpagerIndex", i);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    /**
     * Creates the presenter on first use and reuses it afterwards, resets its retryCount to 0
     * before each request, and asks it for groups. The result arrives in getActivitesGroup; a tap
     * on the error layout calls this method again.
     */
    private void loadData() {
        if (presenter == null)
            presenter = new ActivitesPresenter(context, this, column.columnID, application);

        presenter.retryCount = 0;
        presenter.loadGroups();
    }

    /**
     * Rebuilds titles from the group names and adds one tab per group, but only when there are at
     * least two groups. With one or zero groups the strip and split line are hidden and no tab is
     * added.
     */
    private void setupTabs(ArrayList<ActivitesGroupBean> columnList) {

        titles.clear();
        for (ActivitesGroupBean bean : columnList) {
            titles.add(bean.getName());
        }
        if (columnList.size() > 1) {
            top_scroll_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < columnList.size(); i++) {
                ActivitesGroupBean bean = columnList.get(i);
                addTabButton(i, bean.getName(), bean);

            }
        } else {
            splite_line.setVisibility(View.GONE);
            top_scroll_view.setVisibility(View.GONE);
        }

    }

    /**
     * Creates a rounded radio tab whose view ID equals its group index, adds it to the group and
     * returns it. The ID serves both as the page index for setCurrentItem and as the child index
     * for scrolling, so tabs must be added in order from 0.
     */
    private RadioButton addTabButton(int id, String tabName, ActivitesGroupBean bean) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setTextSize(13);
        ColorStateList colors;
        // In dark mode checked and unchecked text share one color. In light mode checked text is
        // black for the grey theme or the theme color otherwise, and unchecked text is light grey.
        // The empty state set must come last, because ColorStateList uses the first match.
        if (application.isDarkMode) {
            colors = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{},
                    }, new int[]{

                    getResources().getColor(R.color.item_bg__color_dark),
                    getResources().getColor(R.color.item_bg__color_dark)
            });
        } else {
            colors = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked},
                            new int[]{},
                    }, new int[]{
                    themeData.themeGray == 1 ? getResources().getColor(R.color.black) : themeColorValue,
                    getResources().getColor(R.color.gray_999_light)
            });
        }

        button.setTextColor(colors);
        // Removing the radio circle leaves only text and background.
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        button.setText(tabName);
        int padding = DensityUtils.dp2px(context, 10);
        int paddingVertical = DensityUtils.dp2px(context, 2);
        button.setPadding(padding, paddingVertical, padding, paddingVertical);
        // Only the first tab gets a left margin.
        RadioGroup.LayoutParams params = createTabLayoutParams(id == 0);
        button.setLayoutParams(params);
        button.setMinWidth(DensityUtils.dp2px(context, 50));
        button.setBackground(createTabBackground(themeData.themeGray));


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks on the tab already chosen. After a swipe, selectTab's click
                // passes this check, centers the tab and records it, and setCurrentItem targets
                // the page that is already showing.
                if (selectedTabId == button.getId()) {
                    return;
                }
                int screenWidth = application.screenWidth;
                View childItemView = political_group_layout.getChildAt(id);
                int width = childItemView.getWidth();
                // Centers the tab: scroll x is the tab's left edge minus (half screen minus half
                // tab width). For example, screen 1080px, left 600px and width 200px give 600 -
                // (540 - 100) = 160; HorizontalScrollView clamps values outside its range.
                top_scroll_view.smoothScrollTo(childItemView.getLeft() - (screenWidth / 2 - width / 2), 0);

                selectedTabId = button.getId();
                vpNews.setCurrentItem(id);
            }
        });

        // The first tab starts checked, matching selectedTabId 0 and the pager's start page.
        if (button.getId() == 0) {
            button.setChecked(true);
        }
        political_group_layout.addView(button, params);
        return button;
    }

    /**
     * Builds a StateListDrawable from two rounded shapes: a transparent fill with a 1px light grey
     * outline by default, and a highlight for chosen states. StateListDrawable uses the first
     * entry that matches, so the order of addState calls decides which shape wins.
     */
    private StateListDrawable createTabBackground(int themeGrey) {
        // 创建默认的背景
        GradientDrawable defaultDrawable = new GradientDrawable();
        // 30dp is more than half of the 25dp tab height, which gives fully rounded ends.
        int radius = DensityUtils.dp2px(context, 30);
        defaultDrawable.setColor(Color.TRANSPARENT);
        defaultDrawable.setStroke(1, android.graphics.Color.parseColor("#FFDDDDDD"));
        defaultDrawable.setCornerRadius(radius);

        // 创建StateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Grey theme: selected, pressed or focused tabs get a solid grey fill. There is no checked
        // entry, so a checked tab that is neither pressed nor focused matches the default entry
        // and is set apart only by its text color.
        if (themeGrey == 1) {
            // 创建选中状态的背景
            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setColor(getResources().getColor(R.color.one_key_grey));
            selectedDrawable.setCornerRadius(radius);

            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, defaultDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);

        } else {
            // 创建选中状态的背景
            GradientDrawable selectedDrawable = new GradientDrawable();
            // Other themes: the checked entry comes first, so the checked tab gets a 1px outline
            // in the theme color instead of the grey one.
            selectedDrawable.setColor(Color.TRANSPARENT);
            selectedDrawable.setStroke(1, themeColorValue);
            selectedDrawable.setCornerRadius(radius);

            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, defaultDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, selectedDrawable);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, defaultDrawable);
        }


        return stateListDrawable;
    }


    /**
     * Tabs are 25dp tall and as wide as their text. Each has a 14dp right margin and only the
     * first also has a 14dp left margin, so every gap, edges included, is 14dp.
     */
    private RadioGroup.LayoutParams createTabLayoutParams(boolean isFirst) {
        int height = DensityUtils.dp2px(context, 25);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                height
        );
        int start = DensityUtils.dp2px(context, 14);
        params.rightMargin = DensityUtils.dp2px(context, 14);
        if (isFirst) {
            // 第一个按钮的额外 leftMargin
            params.leftMargin = start;
        }
        return params;
    }

    /**
     * Attaches a new adapter over the given pages and the current titles, registers this fragment
     * as page listener and restores currentPosition without animation. titles must already be
     * filled so that titles and pages line up.
     */
    private void setupViewPager(ArrayList<Fragment> fragmentList) {
        pagerAdapter = new ActivitesPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        String isShowColumnIcon = getResources().getString(R.string.isSubColumnIconColor);

        if (themeData.themeGray == 1) {
            isShowColumnIcon.equals("0");
        }
        // Brings a stored position back into range when it is larger than the page count; for
        // example, 5 with 3 pages becomes 2.
        if (currentPosition > fragmentList.size()) {
            currentPosition = fragmentList.size() - 1;
        }
        setCurrentPosition(currentPosition, false);

    }

    /**
     * In MyActivitesContainerActivity the position is passed to its checkViewPager; under any
     * other host the matching tab is clicked through selectTab.
     */
    @Override
    public void onPageSelected(int position) {
        Logger.d(tag, tag + "-onPageSelected-news-columns-position-" + position);

        if (activity instanceof MyActivitesContainerActivity)
            ((MyActivitesContainerActivity) activity).checkViewPager(position);
        else {
            selectTab(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d(tag, tag + "-onPageScrollStateChanged-");

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private float touchStartX = 0f;
    private float touchStartY = 0f;

    int currentScrollX = 0;

    /**
     * Presenter callback with the group list. Null shows the error layout with a no-data message,
     * and a tap on that layout retries. Otherwise the error layout is hidden and tabs, pages and
     * adapter are built from the same list so their indices agree. A non-null empty list yields no
     * tabs and no pages.
     */
    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> data) {
        if (data != null) {
            if (layoutError.getVisibility() == View.VISIBLE)
                layoutError.setVisibility(View.GONE);
            setupTabs(data);
            // Replaces the fragments field with the list the new adapter will use.
            fragments = createFragments(data);
            setupViewPager(fragments);
        } else {
            layoutError.setVisibility(View.VISIBLE);
            viewErrorTv.setText(getResources().getString(R.string.activites_no_data));
            Logger.error("activites", "getActivitesGroup 没有活动分类数据");
        }
    }

    @Override
    public void getActivitesSataData(ActivitesSataBean data) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean data) {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> list) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> list) {

    }

    /**
     * A tap on the error layout repeats the group request through loadData.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        //点击重试
        switch (view.getId()) {
            case R.id.layout_error:
                loadData();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Shows the presenter's error text as a toast through the application context, not through
     * this fragment's own context.
     */
    @Override
    public void showError(String error) {
        ToastUtils.showError(ReaderApplication.getInstace().getApplicationContext(), error);
    }


    /**
     * Moves the pager when its view is bound, and records the position in every case, so a value
     * set before the pager exists is applied when setupViewPager runs.
     */
    public void setCurrentPosition(int currentPosition, boolean smoothScroll) {
        Logger.d(tag, tag + "-setCurrentPosition-" + currentPosition);
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, smoothScroll);
        }
        this.currentPosition = currentPosition;
    }

    /**
     * 左右滑动switch
     *
     * @param enabled slide
     */
    public void setSlideEnabled(boolean enabled) {
        // Passes the flag to ViewPagerSlide's setSlide and its inverse to setStopChildScroll; the
        // view binding must have run first.
        vpNews.setSlide(enabled);
        vpNews.setStopChildScroll(!enabled);
    }

    /**
     * 获取连接跳转的intent
     *
     * @param bundle 跳转参数
     * @return intent
     */
    public Intent createDetailIntent(Bundle bundle) {
        // Maps a link bundle to a detail screen: "ty" picks the target, and "id", "aid", "ti" and
        // "link" fill its extras. Codes without a branch fall through to the news detail screen;
        // any exception gives a HomeActivity intent instead. Every branch assigns an intent, so
        // the result is never null and always carries FLAG_ACTIVITY_NEW_TASK.
        Intent intent;
        Bundle mBundle = new Bundle();
        try {
            // getInt returns 0 for a missing key and 0 has no branch, so a bundle without "ty"
            // opens the news detail screen.
            int type = bundle.getInt("ty"); // 活动频道：20
            if (type == -1) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 4) {
                intent = new Intent(context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                // Type 4 and types 107 and 108 open the same link screen with the bundle's "link"
                // as newsLink; type 8 uses that screen without a link.
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("article_type", String.valueOf(4));
                mBundle.putString("newsLink", bundle.getString("link"));
            } else if (type == 1) {
                intent = new Intent(context, ImageViewActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", 0);
                mBundle.putInt("countPraise", 0);
                mBundle.putString("news_title", bundle.getString("ti"));
            } else if (type == 2 && context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                // Reached only when the isUseNewOriginalVideDetails resource is true; type 2 with
                // it false skips every later test and ends in the final else.
                intent = new Intent(context, VideoDetailsActivity.class);
                mBundle.putInt("countPraise", 0);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", 0);
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("article_type", String.valueOf(2));
            } else if (type == 3) {
                intent = new Intent(context, NewsSpecialActivity.class);
                mBundle.putString("specialTitle", bundle.getString("ti"));
                // Special topics receive id as linkID and aid as fileID, both as text.
                mBundle.putString("linkID", bundle.getInt("id") + "");
                mBundle.putString("fileID", bundle.getInt("aid") + "");
            } else if (type == 6) {
                // The isLivingShowVideo string resource chooses between the picture screen and the
                // video screen for live details.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                SeeLiving seeLivingItem = new SeeLiving();
                int aid = bundle.getInt("aid");
                // fileId comes from aid unless StringUtils treats its text as empty, in which case
                // id is used; linkID always comes from id.
                if (!StringUtils.isEmpty(aid + ""))
                    seeLivingItem.fileId = aid + "";
                else
                    seeLivingItem.fileId = bundle.getInt("id") + "";
                seeLivingItem.linkID = bundle.getInt("id") + "";
                seeLivingItem.title = bundle.getString("ti");
                mBundle.putSerializable("seeLiving", seeLivingItem);
                mBundle.putString("aid", aid + "");
            } else if (type == 7) {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                mBundle.putInt("countPraise", 0);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", 0);
                mBundle.putString("news_title", bundle.getString("ti"));
            } else if (type == 8) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("article_type", String.valueOf(4));
            } else if (type == 9) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 10) {
                intent = new Intent(context, HomeActivity.class);
            } else if (type == 16) {
                //问政详情
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", bundle.getInt("id"));
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("news_abstract", bundle.getString("ti"));
                mBundle.putBoolean("isMyPolitical", true);

            } else if (type == 21) {
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // The player receives an empty list starting at position 0, with id as aid and no
                // column attached.
                ArrayList<Object> dataMapList = new ArrayList<>();
                int currentPostion = 0;
                mBundle.putSerializable("dataMapList", dataMapList);
                mBundle.putInt("currentPostion", currentPostion);
                mBundle.putString("aid", bundle.getInt("id") + "");
                mBundle.putString("columnID", "0");
                mBundle.putSerializable("currentColumn", null);

            } else if (type == 23) {
                //报料详情
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", bundle.getInt("id"));
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("news_abstract", bundle.getString("ti"));

            } else if (type == 102) {
                //问答+详情
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putInt("isAskPlus", 1);
                // Q&A and topic details open by aid; a topicDetailType missing from the bundle
                // reads as 0.
                mBundle.putInt("news_id", bundle.getInt("aid"));
                mBundle.putString("article_type", String.valueOf(102));
            } else if (type == 103) {
                intent = new Intent(context, HomeActivity.class);
                //话题详情
            } else if (type == 104) {
                intent = new Intent(context, TopicDetailActivity.class);
                try {
                    mBundle.putInt("topicDetailType", bundle.getInt("topicDetailType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putInt("isAskPlus", 1);
                mBundle.putInt("news_id", bundle.getInt("aid"));
                mBundle.putString("article_type", String.valueOf(103));
            } else if (type == 105) {
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                mBundle.putString("topicID", bundle.getInt("aid") + "");
                mBundle.putString("topicTitle", bundle.getString("ti"));
                mBundle.putInt("discussID", bundle.getInt("aid"));
                mBundle.putString("newsTitle", bundle.getString("ti"));
                mBundle.putString("columnFullName", bundle.getString("ti"));
                mBundle.putBoolean("isFromTopicDetail",true);
                //订阅详情
            } else if (type == 106) {
                // The Subscribe_style integer resource picks the screen: 0 selects
                // SubDetailActivityK and any other value NewSubDetailActivityK. In both cases cid
                // carries id as text.
                int Subscribe_style = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (Subscribe_style == 0) {
                    Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                    intent = new Intent(context, SubDetailActivityK.class);
                } else {
                    Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                mBundle.putString("cid", bundle.getInt("id") + "");
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("columnFullName", bundle.getString("ti"));
                mBundle.putString("click_from", "service_h5");


            } else if (type == 107) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("article_type", String.valueOf(4));
                mBundle.putString("newsLink", bundle.getString("link"));
            } else if (type == 108) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putString("news_title", bundle.getString("ti"));
                mBundle.putString("article_type", String.valueOf(4));
                mBundle.putString("newsLink", bundle.getString("link"));
            } else if (type == 109) {
                //邀请码版
                String url;
                // Without an account, uid and inviteNum stay 0 and code stays empty, so the URL
                // still carries all four parameters.
                int uid = 0;
                String code = "";
                int inviteNum = 0;
                String sid;
                String xky_deviceid = "";
                String xky_sign;
                Account account = loadAccount();
                if (account != null) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    code = account.inviteCode;
                }
                sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid
                        + "&code=" + code + "&inviteNum=" + inviteNum;
                try {
                    // The device ID is the push client ID when one exists, else empty. The
                    // signature is computed over it with SignUtil, and both are appended unless
                    // the URL already names either parameter.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid((ReaderApplication.getInstace().applicationContext)))) {
                        int random = new Random().nextInt(100);
                        xky_deviceid = PushManager.getInstance().getClientid((ReaderApplication.getInstace().applicationContext));
                    }
                    xky_sign = SignUtil.sign("YOUR_SIGN_KEY", xky_deviceid);
                    Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_deviceid);
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                        url = url + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
                    }
                    // An invite code from the bundle is appended and also stored on the
                    // application object. Any exception in this block is printed, and the URL
                    // built up to that point is still used.
                    if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                        url = url + "&inviteCode=" + bundle.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                mBundle.putString("url", url);
                if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                    mBundle.putString("inviteCode", bundle.getString("inviteCode"));
                }
                mBundle.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                mBundle.putString("isInviteCode", "1");
                //报纸详情
            } else if (type == 99) {
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", 999999999);
                mBundle.putString("news_title", bundle.getString("ti"));

                // column_url is passed only for a non-empty "json" entry.
                if (bundle.getString("json") != null && !bundle.getString("json").equals(""))
                    mBundle.putString("column_url", bundle.getString("json"));
                mBundle.putString("news_abstract", "");
            } else if (type == 20) {
                intent = new Intent(context, ActivitesDetailsActivity.class);
                mBundle.putString("activites_fileid", "" + bundle.getInt("aid"));
                mBundle.putString("activites_sharePic", bundle.getString("sharePic"));
            } else if (type == 221 || type == 22) {
                // Types 221 and 22 open the audio dialog, with id as the column ID and aid as the
                // playing item.
                intent = new Intent(context, AudioDialogActivity.class);
                mBundle.putBoolean("isLinkInto", true);
                mBundle.putString("columnID", bundle.getInt("id") + "");
                mBundle.putInt("playingID", bundle.getInt("aid"));
                mBundle.putString("activites_sharePic", bundle.getString("sharePic"));
            } else if (type == 220) {
                //音频长列表
                intent = new Intent(context, AudioContentActivity.class);
                mBundle.putString("topTitle", bundle.getString("ti"));
                mBundle.putString("columnName", bundle.getString("ti"));
                mBundle.putString("columnID", bundle.getInt("aid") + "");
                mBundle.putString("parentColumnID", bundle.getInt("id") + "");
                // Missing ints read as 0 and missing strings as null; only clickCount has a
                // fallback, "0" when countClick is empty.
                mBundle.putInt("ratio", bundle.getInt("ratio"));
                mBundle.putString("colLifeBg", bundle.getString("colLifeBg"));
                if (!StringUtils.isEmpty(bundle.getString("countClick"))) {
                    mBundle.putString("clickCount", bundle.getString("countClick"));
                } else
                    mBundle.putString("clickCount", "0");
                mBundle.putString("total", bundle.getString("total"));
                mBundle.putString("description", bundle.getString("description"));
                mBundle.putInt("allowShare", bundle.getInt("allowShare"));
                mBundle.putString("activites_sharePic", bundle.getString("sharePic"));
            } else {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                mBundle.putInt("countPraise", 0);
                mBundle.putInt("news_id", bundle.getInt("id"));
                mBundle.putInt("column_id", 0);
                mBundle.putString("news_title", bundle.getString("ti"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback for any exception thrown while choosing the target or filling extras;
            // whatever was already put into mBundle is still attached below.
            intent = new Intent(context, HomeActivity.class);
        }
        intent.putExtras(mBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


}
