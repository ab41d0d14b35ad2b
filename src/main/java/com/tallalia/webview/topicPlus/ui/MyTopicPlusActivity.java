/*
 * Shows the topics the user took part in or follows. initData sends one request per list through a
 * shared presenter. Each callback appends its rows and sets its loaded flag, and whichever arrives
 * second calls showContentByData. In topic-detail mode that puts a single discuss fragment in the
 * frame. Otherwise it shows a two-tab pager of discuss and follow fragments when either list has
 * rows, or a recommended column list when both are empty. selectTab keeps the tab styling in step
 * with the pager from both tab clicks and page changes.
 */
package com.tallalia.webview.topicPlus.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.mvp.view.TopicDiscussListListener;
import com.tallalia.webview.mvp.view.TopicFollowListener;
import com.tallalia.webview.topic.presenter.MyTopicPresenter;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicListBean;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的或我关注的话题；
 */
public class MyTopicPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TopicDiscussListListener, TopicFollowListener {

    @BindView(R.id.my_topic_plus_recommend_list)
    FrameLayout myTopicPlusRecommendList;
    @BindView(R.id.my_topic_data_list)
    LinearLayout myTopicDataList;
    @BindView(R.id.ll_my_topic_plus_loading)
    View llMyTopicPlusLoading;
    @BindView(R.id.tv_my_topic_plus_discuss)
    TextView tvMyTopicPlusDiscuss;
    @BindView(R.id.tv_my_topic_plus_follow)
    TextView tvMyTopicPlusFollow;
    @BindView(R.id.my_topic_plus_question_follow)
    LinearLayout myTopicPlusQuestionFollow;
    @BindView(R.id.vp_my_topic_plus)
    ViewPager vpMyTopicPlus;
    private MyTopicPresenter presenter;
    private int pageIndex = 0;
    /**
     * Stays "-1" when no account is signed in.
     */
    private String userId = "-1";

    private MyTopicPlusActivity.TopicPagerAdapter pagerAdapter;
    private MyTopicDiscussFragment discussFragment;
    private MyTopicFollowFragment followFragment;
    private String columnName;//注：栏目名称；
    /**
     * Both must be true before showContentByData runs, so the view choice sees both lists;
     * showContentByData clears them again.
     */
    private boolean discussLoaded = false;
    private boolean followLoaded = false;
    private List<TopicListBean.ListBean> followList = new ArrayList<>();
    private List<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Each is a fill color under a white layer, giving a 2 px bottom line: theme color for
     * discussTabBackground and grey for followTabBackground.
     */
    private LayerDrawable discussTabBackground, followTabBackground;
    private boolean hasTopicDetail = false;//是否有话题详情
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;//皮肤颜色；
    private int selectedTextColor;//选中的颜色；
    private String customTitle;

    private void showRecommendList() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();

        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAddTopImage", true);
        topicPlusColumnListFragment.setArguments(args);
        // The column list goes into the same frame that showDiscussDetail uses; replace drops
        // whichever fragment was there.
        fm.beginTransaction()
                .replace(R.id.my_topic_plus_recommend_list, topicPlusColumnListFragment)
                .commit();
    }

    /**
     * 初始化参与的和关注的话题列表
     */
    private void showTopicPager() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        // Added before the adapter is set, so page changes from the start keep the tabs in step.
        vpMyTopicPlus.addOnPageChangeListener(this);
        initFragments();
        // The pager opens on item 0, the discuss fragment, so tab 0 is styled to match.
        selectTab(0);
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(pagerAdapter);
    }

    /**
     * Synchronized on the activity, so two threads cannot run the view choice at once.
     */
    private synchronized void showContentByData() {
        discussLoaded = false;
        followLoaded = false;
        // Topic-detail mode wins even when both lists are empty.
        if (hasTopicDetail) {
            showDiscussDetail();
        } else {
            if (discussList != null && discussList.size() > 0) {
                showTopicPager();
            } else if (followList != null && followList.size() > 0) {
                showTopicPager();
            } else {
                showRecommendList();
            }
        }
    }

    private void selectTab(int position) {
        // Tab 0 is the discuss tab. The selected tab gets discussTabBackground and the other gets
        // followTabBackground, so the drawable names follow the style, not the tab.
        tvMyTopicPlusDiscuss.setBackgroundDrawable(position == 0 ? discussTabBackground : followTabBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(position == 0 ? followTabBackground : discussTabBackground);

        tvMyTopicPlusDiscuss.setSelected(position == 0);
        tvMyTopicPlusFollow.setSelected(position != 0);

        if (position == 0) {
            tvMyTopicPlusDiscuss.setTextColor(selectedTextColor);
            tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyTopicPlusFollow.setTextColor(selectedTextColor);
            tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss:
                selectTab(0);
                // setCurrentItem then calls onPageSelected when the page changes, which repeats
                // the same selectTab.
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow:
                selectTab(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    private void showDiscussDetail() {
        myTopicDataList.setVisibility(View.GONE);
        // Reuses the recommend-list frame and hides the pager, so only this fragment shows.
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        discussFragment = new MyTopicDiscussFragment();
        Bundle args = new Bundle();
        // The cast holds because discussList is created as an ArrayList.
        args.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussList);
        // Marks topic-detail mode for the discuss fragment; the pager's discuss fragment in
        // initFragments gets no such flag.
        args.putBoolean("isHasTopicDetail", hasTopicDetail);
        discussFragment.setArguments(args);
        fm.beginTransaction()
                .replace(R.id.my_topic_plus_recommend_list, discussFragment)
                .commit();
    }

    private void initFragments() {
        discussFragment = new MyTopicDiscussFragment();
        Bundle args = new Bundle();
        args.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussList);
        discussFragment.setArguments(args);

        followFragment = new MyTopicFollowFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("my_topic_follow_list_data", (ArrayList<TopicListBean.ListBean>) followList);
        args1.putSerializable("column_name", columnName);
        followFragment.setArguments(args1);

        // The order sets the pager positions, discuss at 0 and follow at 1, matching selectTab and
        // onClick.
        fragments.add(discussFragment);
        fragments.add(followFragment);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes keep the tab styling in step with the shown page.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fragments list by position, so its size is the page count.
     */
    private class TopicPagerAdapter extends FragmentPagerAdapter {
        private TopicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected String getTitleText() {
        // An empty or missing custom title falls back to the column name.
        return !StringUtils.isEmpty(customTitle) ? customTitle : columnName;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Reads "columnName", "isHasTopicDetail" (false when absent) and "myTopicTitle".
        columnName = bundle.getString("columnName");
        hasTopicDetail = bundle.getBoolean("isHasTopicDetail");
        customTitle = bundle.getString("myTopicTitle");
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isImmersiveSupported()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag is added and then cleared, so it ends off; drawing system bar
            // backgrounds lets the window paint its own status bar color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Grey mode 1 uses grey, and mode 0 with a non-empty color uses that color. Any other
        // case, such as mode 0 with an empty color, uses the theme_color resource.
        if (theme.themeGray == 1) {
            selectedTextColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            selectedTextColor = Color.parseColor(theme.themeColor);
        } else {
            selectedTextColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();

        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        // Only the loading view shows until both first responses arrive.
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);

        ShapeDrawable sdSelector = new ShapeDrawable();
        sdSelector.getPaint().setStyle(Paint.Style.FILL);
        sdSelector.getPaint().setColor(selectedTextColor);
        ShapeDrawable sdSelector1 = new ShapeDrawable();
        sdSelector1.getPaint().setStyle(Paint.Style.FILL);
        sdSelector1.getPaint().setColor(getResources().getColor(
                R.color.text_color_ddd));
        ShapeDrawable sdSelector2 = new ShapeDrawable();
        sdSelector2.getPaint().setStyle(Paint.Style.FILL);
        sdSelector2.getPaint().setColor(getResources().getColor(
                R.color.white));
        Drawable[] grayResources = new Drawable[]{sdSelector, sdSelector2};
        Drawable[] temp = new Drawable[]{sdSelector1, sdSelector2};
        discussTabBackground = new LayerDrawable(grayResources);
        discussTabBackground.setLayerInset(0, 0, 0, 0, 0);
        // Layer 1, the white one, stops 2 px short of the bottom, so layer 0 shows below it as an
        // underline.
        discussTabBackground.setLayerInset(1, 0, 0, 0, 2);
        followTabBackground = new LayerDrawable(temp);
        discussTabBackground.setLayerInset(0, 0, 0, 0, 0);
        followTabBackground.setLayerInset(1, 0, 0, 0, 2);

        tvMyTopicPlusDiscuss.setBackgroundDrawable(discussTabBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(followTabBackground);
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse mTopicDetailDiscussListResponse) {
        // Set before the null check, so a null response still counts as arrived.
        discussLoaded = true;
        if (mTopicDetailDiscussListResponse != null) {
            if (mTopicDetailDiscussListResponse.getList() != null && mTopicDetailDiscussListResponse.getList().size() > 0) {
                discussList.addAll(mTopicDetailDiscussListResponse.getList());
            }
            if (mTopicDetailDiscussListResponse.getConfig() != null) {
                // Each label uses the config text when it is non-empty, else the built-in default.
                tvMyTopicPlusDiscuss.setText((mTopicDetailDiscussListResponse.getConfig().getMyParticipate() != null && !StringUtils.isEmpty(mTopicDetailDiscussListResponse.getConfig().getMyParticipate())) ? mTopicDetailDiscussListResponse.getConfig().getMyParticipate() : "参与的话题");
                tvMyTopicPlusFollow.setText((mTopicDetailDiscussListResponse.getConfig().getMyAttention() != null && !StringUtils.isEmpty(mTopicDetailDiscussListResponse.getConfig().getMyAttention())) ? mTopicDetailDiscussListResponse.getConfig().getMyAttention() : "关注的话题");
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText("关注的话题");
            }
        }
        // Only the second of the two callbacks finds both flags set and triggers the view choice.
        if (discussLoaded && followLoaded) {
            showContentByData();
        }
    }

    @Override
    public void getTopicFollow(TopicListBean mTopicListBean) {
        followLoaded = true;
        // A null or empty response adds nothing but still counts as arrived.
        if (mTopicListBean != null && mTopicListBean.getList() != null && mTopicListBean.getList().size() > 0) {
            followList.addAll(mTopicListBean.getList());
        }
        if (followLoaded && discussLoaded) {
            showContentByData();
        }
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        // The activity is passed as both the discuss-list and the follow-list listener.
        presenter = new MyTopicPresenter(context, this, this);
        presenter.loadMyDiscussList(userId + "", pageIndex + "");
        // The two loaded flags let the callbacks come back in any order.
        presenter.loadMyFollowList(userId + "", pageIndex + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getAccountInfo() != null) {
            // userId is reread on each resume so it follows the current account.
            userId = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_plus;
    }
}
