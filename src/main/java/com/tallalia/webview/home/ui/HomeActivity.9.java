package com.tallalia.webview.home.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.founder.common.util.ImageUtils;
import com.google.gson.Gson;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.political.ui.AskPoliticalListFragment;
import com.tallalia.webview.political.ui.AskPoliticalParentFragment;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView,
        SceneRestorable {
    int themeColor;
    int iconColor;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns;
    private int homeLocationPosition;
    private ColumnClassifyResponse.ColumnsBean homeLocationColumn;
    private ImageView drawerRedDot;
    private ValueCallback<Uri> uploadCallbacks;
    private FragmentManager fragmentManager;
    private NewColumn firstInColum;
    private ImageView userIconView;

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    String pendingUrl;
    View bottomView;
    TextView titleText;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    ImageView badgeIcon;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    public int currentIndex;
    private long firstTime;
    String homeModeFlag;
    private String currentColumFragmentTag;
    private String userCenterTabPosition;
    private String columnParam;
    private boolean usercenterOut;
    private String cacheConfigStr;
    private String personal_center_iconNormal;
    private ConfigResponse configResponse;
    private boolean tabSearchLeft;
    int statusBarHeight;
    ThemeData themeData26;
    private HashMap<String, TabSlideLayout> tabSlideLayoutHashMap;

    private HashMap<String, NewsViewPagerFragment> newsViewPagerFragmentHashMap;
    private HashMap<String, TopicPlusColumnDetailRvFragment> cacheTopicPlusDetailRvFragment;
    private HashMap<String, AskBarPlusColumnListFragment> cacheAskBarPlusColumnListFragment;
    private HashMap<String, UserCenterFragment> cacheUserCenterFragment;

    private HashMap<String, TvCastParentFragment> modelDiscoverFragmentHashMap;
    private HashMap<String, AskPoliticalListFragment> cachePoliticalListFragment;
    private HashMap<String, AskPoliticalParentFragment> cachePoliticalParentFragment;

    private int locationColumnIndex;
    private boolean locationSuccess;
    public int LocationColumnPos;
    private boolean isHomeLocationChanged;
    private boolean hasUnreadRedDot;

    @Override
    protected int getLayoutId() {
        // The same isScroll flag also decides the popup padding in initViews, so the two must stay
        // in step.
        boolean ret = getResources().getBoolean(R.bool.isScroll);
        if (ret) {
            return R.layout.activity_home;
        } else {
            return R.layout.activity_nor_home;
        }

    }


    @Override
    protected void initViews() {
        // themeGray 1 forces grey and 0 uses the configured color string, which must be a format
        // Color.parseColor accepts or it throws. Any other value falls back to the theme color
        // resource.
        if (themeData26.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {

            if (themeData26.themeGray == 0) {
                themeColor = Color.parseColor(themeData26.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        // Icons follow the runtime theme color only when the toolbar icon resource equals the
        // theme color resource. Grey mode always forces white icons below.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData26.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        // Applies only to the scrolling layout chosen in getLayoutId by the same flag. It places
        // the column popup below a 46dp toolbar plus the status bar.
        if (getResources().getBoolean(R.bool.isScroll)) {
            popViewSubScribe.setPadding(0, DensityUtils.dp2px(context, 46f) + statusBarHeight, 0, 0);
        }
        currentColumFragmentTag = String.valueOf(getResources().getInteger(R.integer.UserOrTab));
        setupWebView();
        // The MdStream SDK is built only when its switch is on and the user has agreed to the
        // privacy terms.
        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {

            ActionBarConfig actionBarConfig = new ActionBarConfig();
            actionBarConfig.setShowActionbarTitle(true);
            actionBarConfig.setUseActionbarShareIcon(true);
            actionBarConfig.setActionbarBackground(new ColorDrawable(themeColor));
            actionBarConfig.setActionbarTitleColor(iconColor);

            actionBarConfig.setActionbarBackIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.dangmei_back, null));

            actionBarConfig.setActionbarShareIcon(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.dangmei_share, null));

            MdStream
                    .newBuilder()
                    .context(this)
                    .userId("")
                    .loggable(true)
                    .appKey(getString(R.string.mana_appkey))
                    .actionBarConfig(actionBarConfig)
                    .streamDetailsActivityClass(MediumDetailsActivity.class)
                    .supportShareChannels(ShareChannel.QQ, ShareChannel.SINA_WEIBO, ShareChannel.WECHAT_FRIEND)
                    .shareCallBack(new ShareCallBack() {
                        @Override
                        public void onShare(ActivityContext activityContext, ShareInfo shareInfo) {
                            final String content = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);


                            // A null channel opens the generic share panel. "wechatFriend" is
                            // routed to the WechatMoments platform, and an unrecognised channel
                            // name shares nothing.
                            if (shareInfo.sChannel == null) {
                                shareClickListener(shareInfo.shareTitle, shareInfo.shareImageUrl, shareInfo.shareWebUrl);
                            } else if (shareInfo.sChannel.equals("sinaWeibo")) {
                                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(content, shareInfo.shareTitle, null, shareInfo.shareImageUrl, shareInfo.shareWebUrl, ShareSDK.getPlatform(SinaWeibo.NAME));
                            } else if (shareInfo.sChannel.equals("wechatFriend")) {
                                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(content, shareInfo.shareTitle, null, shareInfo.shareImageUrl, shareInfo.shareWebUrl, ShareSDK.getPlatform(WechatMoments.NAME));
                            } else if (shareInfo.sChannel.equals("QQ")) {
                                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(content, shareInfo.shareTitle, null, shareInfo.shareImageUrl, shareInfo.shareWebUrl, ShareSDK.getPlatform(QQ.NAME));

                            }

                        }
                    })
                    .build();

        }
        readApp.isFirstOpen = true;
        readApp.isMoblink = true;
        // All stored reminders are scheduled again each time the home views are created.
        List<ReminderBean> reminderBeans = ReminderStore.getInstance().getReminders();
        for (int i = 0; i < reminderBeans.size(); i++) {
            ReminderManager.schedule(getApplicationContext(), reminderBeans.get(i));
        }
        boolean isEnable = areNotificationsEnabled();
        if (!isEnable) {
            new MaterialDialog.Builder(context).title(getResources().getString(R.string.discuss_getui_cancel_commit)).cancelable(false).positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).positiveColor(themeColor).negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Below Android O the positive button does nothing, and the dialog cannot be
                    // cancelled by touching outside it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        openNotificationSettings();
                    }
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        }
        readApp.isExistsHome = true;
        if (configResponse != null) {

            homeModeFlag = configResponse.getUcTabisShow();
            // An empty flag is treated as "0", while a null flag stays null. It is passed to the
            // drawer setUp below, so this block must run before it.
            if (homeModeFlag != null && "".equals(homeModeFlag)) {
                homeModeFlag = "0";
            }

            // The user center tab position is kept only when the tab is enabled with "1".
            if ("1".equals(homeModeFlag)) {
                userCenterTabPosition = configResponse.getUcTabPosition();
            } else {
                userCenterTabPosition = null;
            }

            columnParam = configResponse.getUcTabString();

            cacheConfigStr = configResponse.getUcTabIcon();
            personal_center_iconNormal = configResponse.ucTabUncheckIcon;
            // True only when ucTabOut is exactly "1". A null value gives false.
            usercenterOut = configResponse.ucTabOut != null && configResponse.ucTabOut.equals("1");
        }

        pendingUrl = getResources().getString(R.string.isShowToolsBarHeader);
        tabSearchLeft = getResources().getBoolean(R.bool.tab_search_left);
        initHeaderUI(pendingUrl, 0);
        customGridviewAbove.setDragGridViewItemClickListener(this);
        titleText.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        // 取得fragmentManager
        fragmentManager = getSupportFragmentManager();
        // 取得 NavigationDrawerFragment
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // 设置 up 属性
        mNavigationDrawerFragment.setUp(this, mToolbar, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), homeModeFlag);

        if (themeData26.themeGray == 1) {
            ImageUtils.applyGrayTheme(mNavigationDrawerFragment.loginHeadLeftBg);
        }
        AudioPlayerManager.getInstance();
        AudioPlayerManager.attachActivity(this);
        AudioPlayerManager.getInstance().setThemeColor(themeColor, themeData26.themeGray == 1);
    }

    public TabSlideLayout getTabSlideLayout(String id, int eachTabSource) {
        // Returns the layout cached for this id. On a miss, it is built through
        // initNewsTabSlideLayout.
        if (tabSlideLayoutHashMap.get(id) != null) {
            return tabSlideLayoutHashMap.get(id);
        } else {
            return initNewsTabSlideLayout(id, eachTabSource);
        }
    }


    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (firstInColum != null) {
            // Fragments are keyed by column id as a string.
            return newsViewPagerFragmentHashMap.get(firstInColum.columnID + "");
        } else {
            if (newsViewPagerFragmentHashMap.size() > 0) {
                return newsViewPagerFragmentHashMap.get(0);
            } else {
                return null;
            }
        }

    }

    /**
     * 获取homelocationcolumns对象
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        // Calling this before the first columns response creates the list, so getSunColumnsX then
        // skips its one-time location matching.
        if (homeLocationColumns == null) {
            homeLocationColumns = new ArrayList<ColumnClassifyResponse.ColumnsBean>();
        }
        return homeLocationColumns;
    }

    @Override
    public void getSunColumnsX(String value) {
        // Null or empty input is ignored.
        if (value == null || value.equals(""))
            return;
        ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(value);
        if (columnClassifyResponse != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumn() != null) {

            // Location matching runs only while homeLocationColumns is still null, so it happens
            // once per activity. Later responses skip to the global update and
            // handleLocationResult, and locationSuccess keeps its first value.
            if (homeLocationColumns == null) {
                homeLocationColumns = new ArrayList<ColumnClassifyResponse.ColumnsBean>();
                String county = null;
                String city = null;
                if (ReaderApplication.iplbsAddressBean != null) {
                    county = ReaderApplication.iplbsAddressBean.getDistrict();
                    city = ReaderApplication.iplbsAddressBean.getCity();
                }
                String ignoreColumn = columnClassifyResponse.getColumn().getKeyword();
                ArrayList<String> ignore = new ArrayList<>();
                // The keyword must be non-null here. When it holds "ignoreLocation", it is read as
                // a JSON object whose value is a JSON array of column names. On a parse error, any
                // names added before the failure stay in the ignore list.
                if (ignoreColumn.contains("ignoreLocation")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(ignoreColumn);
                        String ignoreValue = jsonObject.getString("ignoreLocation");
                        JSONArray jsonArray = new JSONArray(ignoreValue);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ignore.add(jsonArray.getString(i));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                    if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0) {
                        homeLocationColumns.add(columnClassifyResponse.getColumns().get(i));
                    }
                }

                // 按区县、再按城市匹配定位栏目
                for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                    if (columnClassifyResponse.getColumns().get(i).getIsHide() != 0) {
                        continue;
                    }
                    if (!StringUtils.isEmpty(county) && columnClassifyResponse.getColumns().get(i).getColumnName().contains(county)) {
                        homeLocationColumn = columnClassifyResponse.getColumns().get(i);
                        locationSuccess = true;
                        break;
                    } else if (!StringUtils.isEmpty(city) && columnClassifyResponse.getColumns().get(i).getColumnName().contains(city)) {
                        homeLocationColumn = columnClassifyResponse.getColumns().get(i);
                        locationSuccess = true;
                        break;
                    }
                }
                if (!locationSuccess) {
                    if (columnClassifyResponse.getColumns().size() > 0) {
                        // Falls back to the first column of the response as received, hidden or
                        // not. An empty column list leaves homeLocationColumn unchanged.
                        homeLocationColumn = columnClassifyResponse.getColumns().get(0);
                    }
                } else {
                    // 匹配到的栏目在忽略列表中时回退到第一个栏目
                    for (int i = 0; i < ignore.size(); i++) {
                        // The test is whether an ignore entry contains the column name, not
                        // equality. An entry that merely includes the matched name as a substring
                        // also triggers the fallback.
                        if (ignore.get(i).contains(homeLocationColumn.getColumnName())) {
                            locationSuccess = false;
                            if (columnClassifyResponse.getColumns().size() > 0) {
                                homeLocationColumn = columnClassifyResponse.getColumns().get(0);
                            }
                            break;
                        }
                    }
                }
            }
            // While the home location has not been changed, the app-wide home location column is
            // overwritten on every response.
            if (!isHomeLocationChanged) {
                ReaderApplication.homeLocationColumn = columnClassifyResponse.getColumn();

            }
            // Steps back after each removal so the column shifted into index i is still checked.
            // Only isHide exactly 1 is dropped here, while the matching loops above keep only
            // isHide 0, so other isHide values pass on to handleLocationResult.
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getIsHide() == 1) {
                    columnClassifyResponse.getColumns().remove(i);
                    i--;
                }
            }
            handleLocationResult(columnClassifyResponse.getColumn(), columnClassifyResponse.getColumns());

        } else {
            // A response without columns or a column triggers a reload, at most three times per
            // activity (locationColumnIndex 0 to 3), and only while LocationColumnPos is not
            // negative. A null or empty value returns earlier with no retry.
            if (locationColumnIndex >= 3) {
                return;
            }
            locationColumnIndex += 1;
            if (LocationColumnPos >= 0) {
                loadLocationColumn();
            }
        }
    }

    /**
     * 获取我的积分
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(EventMessages.UserInfoEvent userInfoEvent) {
        Account account = getAccountInfo();

        // An absolute score overrides an added score in the same event. From 100, addedScore 5
        // with score -1 gives 105, while addedScore 5 with score 200 gives 200. Only a positive
        // inviteNum replaces the stored count.
        if (userInfoEvent.addedScore > 0) {
            int currentScore = account.getScores();
            currentScore = currentScore + userInfoEvent.addedScore;
            account.setScores(currentScore);
        }
        if (userInfoEvent.score >= 0) {
            account.setScores(userInfoEvent.score);
        }
        if (userInfoEvent.inviteNum > 0) {
            account.setInviteNum(userInfoEvent.inviteNum);
        }

        // Face URL, address and nickname are always replaced, even when the event carries null for
        // them.
        account.setFaceUrl(userInfoEvent.faceUrl);
        account.setAddress(userInfoEvent.address);
        account.setNickName(userInfoEvent.nickName);
        String content = new Gson().toJson(account);
        updateAccountInfo(content);
        mNavigationDrawerFragment.accountShown = false;
        int score = account.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(score + context.getResources().getString(R.string.scoreMallUnit));
        if (StringUtils.isEmpty(account.getNickName())) {
            // Without a nickname, the app name plus the last six characters of the mobile is
            // shown. For example, a mobile ending in 123456 shows the app name followed by 123456.
            // The mobile must be non-null and at least six characters long, or substring throws.
            String phone = account.getMobile();
            String number = phone.substring(phone.length() - 6, phone.length());
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(R.string.app_name) + number);
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(account.getNickName());
        }

        if (readApp.isAuditingName) {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.VISIBLE);
            GradientDrawable gd = ShapeUtils.createShapeDrawable(DensityUtils.dp2px(context, 8f), Color.parseColor("#999999"), true, 0);
            mNavigationDrawerFragment.name_audit_tv.setBackground(gd);
        } else {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.GONE);
        }
        if (!themeData26.isWiFi) {
            mNavigationDrawerFragment.loginHeadLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        } else {
            if (readApp.isAuditingPic) {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.VISIBLE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.VISIBLE);
            } else {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.GONE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.GONE);
            }
            Glide.with(context).load(account.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.sub_normal_icon11).into(mNavigationDrawerFragment.loginHeadLeft);
        }

        AccountBaseInfo.InteractionEntity interaction = userInfoEvent.interaction;
        if (interaction != null) {
            mNavigationDrawerFragment.updateInteractionBadges(interaction);

            // Any of the four reply flags equal to 1 turns the red dots on. Otherwise they are
            // cleared and the bottom navigation is refreshed without interaction data.
            if (userInfoEvent.interaction.getTipoffReply() == 1 || userInfoEvent.interaction.getUnRedMsgReply() == 1 || userInfoEvent.interaction.getPoliticsReply() == 1 || userInfoEvent.interaction.getCommentReply() == 1) {
                hasUnreadRedDot = true;
                refreshBottomNavigation(AppData.getInstance().columns, currentIndex, userInfoEvent.interaction);

                // The drawer red dot is shown only while the badge icon itself is visible.
                if (badgeIcon != null && badgeIcon.getVisibility() == View.VISIBLE) {
                    if (drawerRedDot != null) {
                        drawerRedDot.setVisibility(View.VISIBLE);
                        if (themeData26.themeGray == 1)
                            ImageUtils.applyGrayTheme(drawerRedDot);
                    }
                }
                if (userIconView != null) {
                    userIconView.setVisibility(View.VISIBLE);
                    if (themeData26.themeGray == 1)
                        ImageUtils.applyGrayTheme(userIconView);
                }
            } else {
                hasUnreadRedDot = false;
                refreshBottomNavigation(AppData.getInstance().columns, currentIndex, null);
                if (drawerRedDot != null)
                    drawerRedDot.setVisibility(View.GONE);
                if (userIconView != null)
                    userIconView.setVisibility(View.GONE);
            }
        } else {
            mNavigationDrawerFragment.updateInteractionBadges(null);
        }
        // The event is sticky, so it is removed after handling. Otherwise it would be delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(userInfoEvent);
    }


}
