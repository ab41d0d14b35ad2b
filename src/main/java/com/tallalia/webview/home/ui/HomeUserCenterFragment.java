/*
 * Builds the user-center side panel: a list whose inflated header shows either a login prompt or
 * the signed-in user's nickname, avatar and score, followed by menu rows read from resource
 * arrays. initViews looks up the header views, builds the menu through initTabItems, fills the
 * header through refreshScore, then attaches the adapter and a row click handler. That handler
 * matches the tapped row's title against string resources to start a screen, usually behind a
 * rapid-click check and followed by a click-count report to the hosting HomeActivity. EventBus
 * events for score changes, login and logout refresh the header between registration in initViews
 * and unregistration in onDestroy.
 */
package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activity.BaoLiaoActivity;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.base.BaseFragment;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppEvents;
import com.tallalia.webview.common.UserTracker;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.home.ui.adapter.UserCenterAdapter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.memberCenter.ui.MyMemberCenterActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.PersonalInfoActivity;
import com.tallalia.webview.memberCenter.ui.SettingActivity;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.util.ToastUtil;
import com.tallalia.webview.widget.WaveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Click handlers cast getActivity() to HomeActivity and to PermissionActivity, so the host
 * activity must be both; any other host throws ClassCastException when a row is tapped.
 */
public class HomeUserCenterFragment extends BaseFragment {

    private TextView loginText;
    private TextView registerText;
    private TextView nicknameText;
    private ImageView avatarImage;
    private ImageView settingsIcon;
    private TextView scoreText;

    private LinearLayout loginPromptLayout;
    private LinearLayout userInfoLayout;

    /**
     * Header wave widget; its animation callback drives the bottom margin held in the layout
     * params built in initViews.
     */
    private WaveView waveView;
    /**
     * Created in initViews over visibleTabItems, so it shows exactly the rows kept by
     * initTabItems.
     */
    UserCenterAdapter adapter = null;

    /**
     * Every menu entry that found a matching icon, sorted by order; visibleTabItems is the subset
     * flagged visible, in the same order, and backs the adapter and the click lookup.
     */
    private ArrayList<HomeTabItem> allTabItems = new ArrayList<>();
    private ArrayList<HomeTabItem> visibleTabItems = new ArrayList<>();

    /**
     * Sent to MyInteractionActivity as the "interaction" extra only when non-null; otherwise that
     * screen starts without it.
     */
    private AccountBaseInfo.InteractionEntity interactionInfo;

    /**
     * Must be bound before initViews runs, because initViews adds the header to it and sets its
     * adapter.
     */
    @BindView(R.id.left_listview)
    ListView myListView;

    /**
     * Set by refreshScore the first time an account is present, so the score text is written only
     * once.
     */
    public boolean scoresLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void initViews() {
        // Paired with the unregister call in onDestroy; the @Subscribe methods below receive
        // events only between the two.
        EventBus.getDefault().register(this);
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_user_header, null);
        // The header takes list position 0 and is not selectable, so every menu row's position is
        // one higher than its index in visibleTabItems.
        myListView.addHeaderView(headerView, null, false);

        waveView = (WaveView) headerView.findViewById(R.id.user_header_wv);
        // Bottom-centered params whose bottom margin follows the wave: each callback sets it to
        // the reported height truncated to int plus 12, so y = 30.7 gives a margin of 42.
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        waveView.setOnWaveAnimationListener(new WaveView.OnWaveAnimationListener() {
            @Override
            public void onWaveAnimation(float y) {
                params.setMargins(0, 0, 0, (int) y + 12);
            }
        });

        loginPromptLayout = (LinearLayout) headerView.findViewById(R.id.first_login_layout);
        userInfoLayout = (LinearLayout) headerView.findViewById(R.id.other_info_layout);

        loginText = (TextView) headerView.findViewById(R.id.login_text);
        // Each clickable header view gets its own ClickListener; they all dispatch on the view id,
        // so one class serves all six views.
        loginText.setOnClickListener(new ClickListener());
        registerText = (TextView) headerView.findViewById(R.id.register_text);
        registerText.setOnClickListener(new ClickListener());
        nicknameText = (TextView) headerView.findViewById(R.id.nickName);
        nicknameText.setOnClickListener(new ClickListener());
        avatarImage = (ImageView) headerView.findViewById(R.id.user_avatar);
        avatarImage.setOnClickListener(new ClickListener());
        settingsIcon = (ImageView) headerView.findViewById(R.id.rightzhuanquan_setting);
        settingsIcon.setOnClickListener(new ClickListener());
        scoreText = (TextView) headerView.findViewById(R.id.score_text_view);
        scoreText.setOnClickListener(new ClickListener());
        // initTabItems must fill visibleTabItems before the adapter is created from that list;
        // refreshScore then fills the header from the stored account.
        initTabItems();
        refreshScore();
        adapter = new UserCenterAdapter(getActivity(), context, visibleTabItems);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Subtract one for the header row; position 3 maps to visibleTabItems index 2.
                HomeTabItem item = visibleTabItems.get(i - 1);
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();

                String title = item.getTitle();
                // Rows are told apart by their localized title text, so a title matching none of
                // these strings does nothing when tapped.
                if (title.equals(getString(R.string.navigation_left_jifen))) {

                    // Each guarded branch runs only when ClickGuard does not report a rapid repeat
                    // click; the mall URL request is delegated to HomeActivity.
                    if (!ClickGuard.isRapidClick()) {
                        ((HomeActivity) getActivity()).getMalllUrlInfo();
                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_jifen));
                    }

                } else if (title.equals(getString(R.string.navigation_left_youzan))) {

                    if (!ClickGuard.isRapidClick()) {
                        intent.setClass(getActivity(), YouZanBasicActivity.class);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_youzan));
                    }

                } else if (title.equals(getString(R.string.navigation_left_active))) {

                    if (!ClickGuard.isRapidClick()) {
                        intent.setClass(getActivity(), MyInteractionActivity.class);
                        // Only attached when interaction data has been set.
                        if (interactionInfo != null) {
                            intent.putExtra("interaction", interactionInfo);
                        }
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_active));
                    }

                } else if (title.equals(getString(R.string.navigation_left_comment))) {

                    // This branch has no rapid-click check and needs both the logged-in flag and a
                    // stored account; if either is missing it opens the login screen and shows a
                    // please-login toast.
                    if (userState.isLogins && getAccount() != null) {
                        intent.setClass(getActivity(), MyMemberCenterActivity.class);
                        // MyMemberCenterActivity reads "mctype": the comment row passes 1 and the
                        // collect row passes 4.
                        bundle.putInt("mctype", 1);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click", getString(R.string.navigation_left_comment));
                    } else {
                        intent.setClass(activity, NewLoginActivity.class);
                        getActivity().startActivity(intent);
                        ToastUtil.showToast(context, context.getResources().getString(R.string.please_login));
                    }

                } else if (title.equals(getString(R.string.navigation_left_collect))) {

                    if (!ClickGuard.isRapidClick()) {
                        intent.setClass(getActivity(), MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 4);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_collect));
                    }

                } else if (title.equals(getString(R.string.navigation_left_search))) {

                    // Searches across all columns by passing columnId "0"; the bundle added
                    // afterwards is empty.
                    if (!ClickGuard.isRapidClick()) {
                        /**
                         * 新闻搜索
                         */
                        intent.putExtra("columnId", "0");
                        intent.setClass(getActivity(), SearchNewsActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_search));
                    }

                } else if (title.equals(getString(R.string.navigation_left_pager))) {

                    if (!ClickGuard.isRapidClick()) {
                        intent.setClass(getActivity(), EpapaerActivity.class);
                        // Tells EpapaerActivity it was opened from the home side panel and should
                        // show a back control.
                        bundle.putString("leftOrTab", "1");
                        bundle.putBoolean("isHomeLeft", true);
                        bundle.putBoolean("isBackVisible", true);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_pager));
                    }

                } else if (title.equals(getString(R.string.navigation_left_baoliao))) {

                    if (!ClickGuard.isRapidClick()) {
                        intent.setClass(getActivity(), BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_baoliao));
                    }

                } else if (title.equals(getString(R.string.navigation_left_setting))) {

                    if (!ClickGuard.isRapidClick()) {
                        intent.setClass(getActivity(), SettingActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);

                        // 专栏点击量统计
                        ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_setting));
                    }

                } else if (title.equals(getString(R.string.navigation_left_qrc_scan))) {

                    if (!ClickGuard.isRapidClick()) {
                        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                intent.setClass(getActivity(), QRCodeScanActivity.class);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);

                                // 专栏点击量统计
                                ((HomeActivity) getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click", getString(R.string.navigation_left_qrc_scan));
                            }

                            @Override
                            public void onDenied() {
                                ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                            }
                        }, getString(R.string.camera_can), new String[]{"android.permission.CAMERA"});
                    }


                } else if (title.equals(getString(R.string.navigation_left_yaoqing))) {

                    if (!ClickGuard.isRapidClick()) {
                        Bundle inviteCodeBundle = new Bundle();
                        // If getAccount() returns null, uid stays 0 and code stays empty, and the
                        // page is still opened.
                        int uid = 0;
                        String code = "";
                        if(getAccount() != null)
                        {
                            uid = getAccount().getUid();
                            code = getAccount().inviteCode;
                        }
                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // Values are appended without URL encoding; uid 42 with code AB12 gives
                        // base + "/invitecode?sid=<sid>&uid=42&code=AB12".
                        inviteCodeBundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code="
                                + code);
                        inviteCodeBundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                        inviteCodeBundle.putString("isInviteCode", "1");
                        intent.putExtras(inviteCodeBundle);
                        intent.setClass(getActivity(), HomeInviteCodeWebViewActivity.class);
                        // Unlike the other rows, this one starts the activity through the fragment
                        // and sends no click-count report.
                        startActivity(intent);
                    }


                }
            }
        });

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void handleBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }


    /**
     * 初始化菜单项，按排序依据排序并筛选出可见项
     */
    public void initTabItems() {
        // Sorts ascending by getOrder and returns 0 on ties; since Collections.sort is stable,
        // tied entries keep their resource-array order. Orders 3, 1, 2 sort to 1, 2, 3.
        Comparator comparator = new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                return compareItems((HomeTabItem) arg0, (HomeTabItem) arg1);
            }

            public int compareItems(HomeTabItem arg0, HomeTabItem arg1) {
                if (arg0.getOrder() != arg1.getOrder()) {
                    return arg0.getOrder() - arg1.getOrder();
                }

                return 0;
            }
        };

        Resources res = getResources();
        // Icons come from a typed array that is recycled after the matching loop below.
        TypedArray bottomIcons = getResources().obtainTypedArray(R.array.home_tab_icons);
        String[] tabNames = res.getStringArray(R.array.home_left_name);
        // Each name entry is "title,iconKey,visibility,order". It takes the first icon whose
        // resource name contains iconKey, then breaks. An entry with no matching icon is dropped.
        for (int i = 0; i < tabNames.length; i++) {
            for (int j = 0; j < bottomIcons.length(); j++) {
                // Splitting happens inside the icon loop, so it is repeated for every icon
                // checked; an entry with fewer than two fields throws on itemString[1].
                String[] itemString = tabNames[i].split(",");
                if (bottomIcons.getResources().getResourceName(bottomIcons.getResourceId(j, 0))
                        .contains(itemString[1])) {
                    // Visibility flag "1" or "2" means visible; order must parse as an integer or
                    // Integer.valueOf throws. "Search,search,1,5" yields a visible row titled
                    // Search with order 5.
                    HomeTabItem item = new HomeTabItem(
                            itemString[0],
                            bottomIcons.getResourceId(j, 0),
                            bottomIcons.getResources().getResourceName(bottomIcons.getResourceId(j, 0)),
                            itemString[2].equals("1") || itemString[2].equals("2") ? true : false,
                            Integer.valueOf(itemString[3]),
                            false);
                    allTabItems.add(item);
                    break;
                }
            }
        }

        //对item 排序
        Collections.sort(allTabItems, comparator);

        // Recycling is required once indexing is done; the resource ids already copied into items
        // stay valid.
        bottomIcons.recycle();

        // Keeps sorted order, so adapter rows appear in ascending order value.
        for (int i = 0; i < allTabItems.size(); i++) {
            if (allTabItems.get(i).isVisible()) {
                visibleTabItems.add(allTabItems.get(i));
            }
        }
    }

    /**
     * Always refreshes the login/user section, but writes the score, and sets the tracker user id,
     * only on the first call that finds an account. Later calls update only the nickname and
     * avatar part.
     */
    public void refreshScore() {
        final Account account = getAccount();
        updateUserInfo(account);

        // 积分只显示一次
        if (account != null && !scoresLoaded) {
           scoresLoaded = true;
            int score = account.getScores();

            // At 10000 and above, integer division shows the score in units of ten thousand: 25300
            // becomes 2 followed by the score-value string and the unit; 9999 shows as 9999 plus
            // the unit.
            if(score >= 10000)
            {
                score /= 10000;
                scoreText.setText(score +
                        activity.getResources().getString(R.string.login_left_login_score_value) + activity.getResources().getString(R.string.scoreMallUnit));
            }else
            {
                scoreText.setText(score + activity.getResources().getString(R.string.scoreMallUnit));
            }
            UserTracker.getInstance().setUserId(account.getUid() + "");
        }
    }

    /**
     * Shows user details only when an account exists and userState.isLogins is set; any other
     * combination, including a stored account while logged out, shows the login prompt.
     */
    public void updateUserInfo(Account account) {
        if (account != null && userState.isLogins) {
            loginPromptLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            nicknameText.setText(account.getNickName());

            // Glide shows the default head drawable until the face URL loads, center-cropped into
            // the avatar view.
            Glide.with(context).load(account.getFaceUrl()).centerCrop().placeholder(R.drawable.me_icon_head).into(avatarImage);
            
        } else {
            loginPromptLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so a score event posted before this fragment registers is still handled. A positive
     * increment is added first, then a non-negative total replaces the value: with 100 stored,
     * increment 5 and total -1 give 105, while increment 5 and total 200 give 200.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(AppEvents.ScoreEvent event) {
        final Account account = getAccount();
        if(event.increment > 0)
        {
            account.setScores(account.getScores() + event.increment);
        }
        if(event.total >= 0)
        {
            account.setScores(event.total);
        }

        // The updated account is saved as JSON through saveAccountInfo before the header refresh.
        Gson gson = new Gson();
        String json = gson.toJson(account);
        saveAccountInfo(json);

        refreshScore();

        // Removing the sticky event keeps it from being applied again when a subscriber next
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Uses the account carried by the event, not the stored one, to choose between prompt and user
     * details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(AppEvents.LoginEvent event) {
        updateUserInfo(event.account);
    }

    /**
     * Passes the base class's currentAccount; the prompt shows unless that account is non-null and
     * userState.isLogins is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(AppEvents.LogoutEvent event) {
        updateUserInfo(currentAccount);
    }

    /**
     * Avatar, login, register and nickname taps open personal info when logged in and the login
     * screen otherwise, with no rapid-click check. Settings-icon and score taps open the score web
     * page.
     */
    public class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.user_avatar:
                case R.id.login_text:
                case R.id.register_text:
                case R.id.nickName:
                    if (userState.isLogins) {
                        intent.setClass(activity, PersonalInfoActivity.class);
                    } else {
                        intent.setClass(activity, NewLoginActivity.class);
                    }
                    getActivity().startActivity(intent);
                    break;

                case R.id.rightzhuanquan_setting:
                case R.id.score_text_view:
                    if (!ClickGuard.isRapidClick()) {
                        // Needs both the login flag and a stored account; otherwise the login
                        // screen opens with "isdetail" true and a please-login toast.
                        if (userState.isLogins && getAccount() != null) {
                            Intent intent2 = new Intent();

                            Bundle bundle = new Bundle();
                            int uid = getAccount().getUid();
                            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                            // For uid 42 the page URL is base + "/myScore?uid=42&sid=<sid>";
                            // "isMall" and "isInviteCode" configure HomeInviteCodeWebViewActivity.
                            bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                            bundle.putString("isInviteCode", "1");
                            bundle.putBoolean("isMall", true);
                            bundle.putString("columnName", "我的" + getActivity().getResources().getString(R.string.scoreMallUnit));
                            intent2.putExtras(bundle);

                            intent2.setClass(getActivity(), HomeInviteCodeWebViewActivity.class);
                            startActivity(intent2);

                        } else {
                            intent.setClass(getActivity(), NewLoginActivity.class);

                            Bundle b = new Bundle();
                            b.putBoolean("isdetail", true);
                            intent.putExtras(b);
                            getActivity().startActivity(intent);
                            ToastUtil.showToast(context, context.getResources().getString(R.string.please_login));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Loading and error callbacks from the base class do nothing; this fragment shows no loading
     * or error state.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so event handlers stop touching this fragment's views
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
