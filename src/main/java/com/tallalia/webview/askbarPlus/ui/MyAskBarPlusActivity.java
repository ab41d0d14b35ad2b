/*
 * Shows the signed-in user's own ask-bar questions and follows, or a recommended column list when
 * both are empty. initViews picks the theme color and builds two underline tab backgrounds.
 * initData then asks the presenter for page 0 of follows and of questions at the same time. Each
 * list callback stores its result and sets a flag, and only when both flags are set does
 * showMyAskbarData choose between a two-page ViewPager (questions, then follows) and the
 * recommendation fragment. Tab clicks and page swipes both go through updateTabs, so the tab
 * styling always matches the current page.
 */
package com.tallalia.webview.askbarPlus.ui;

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
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarPlusListPresenter;
import com.tallalia.webview.askbar.view.MyAskBarFollowsView;
import com.tallalia.webview.askbar.view.MyAskBarQuestionView;
import com.tallalia.webview.askbarPlus.bean.MyAskBarFollowsBean;
import com.tallalia.webview.askbarPlus.bean.MyAskBarQuestionBean;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyAskBarFollowsView, MyAskBarQuestionView {


    @BindView(R.id.my_askbar_plus_recommend_list)
    FrameLayout myAskbarPlusRecommendList;
    @BindView(R.id.my_askbar_data_list)
    LinearLayout myAskbarDataList;
    @BindView(R.id.ll_my_askbar_plus_loading)
    View llMyAskbarPlusLoading;
    @BindView(R.id.tv_my_askbar_plus_question)
    TextView tvMyAskbarPlusQuestion;
    @BindView(R.id.tv_my_askbar_plus_follow)
    TextView tvMyAskbarPlusFollow;
    @BindView(R.id.my_askbar_plus_question_follow)
    LinearLayout myAskbarPlusQuestionFollow;
    @BindView(R.id.vp_my_askbar_plus)
    ViewPager vpMyAskbarPlus;

    private String columnName;
    private ThemeData theme=(ThemeData)ReaderApplication.applicationContext;
    private AskBarPlusListPresenter presenter;
    private int page = 0;
    /**
     * Sent as the user id in the list requests; it stays -1 unless an account is found in initData
     * or onResume.
     */
    private String uid="-1";
    private MyAskBarPagerAdapter pagerAdapter;
    private MyAskBarFollowsListFragment followsFragment;
    private MyAskBarQuestionListFragment questionFragment;
    /**
     * Pages of the ViewPager, read by MyAskBarPagerAdapter; index 0 is the question list and index
     * 1 the follows list, matching the tab positions used in onClick and updateTabs.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filled from the first page of results, then handed to the fragments as arguments in
     * initFragments.
     */
    private List<MyAskBarQuestionBean.ListEntity> questionList= new ArrayList<>();
    private List<MyAskBarFollowsBean.ListEntity> followsList= new ArrayList<>();
    /**
     * Set by the matching list callback and cleared in showMyAskbarData, so the data views are
     * chosen once per pair of responses, whichever response arrives last.
     */
    private boolean questionLoaded=false;
    private boolean followsLoaded=false;
    private int themeColor;
    private LayerDrawable questionTabBackground;
    private LayerDrawable followTabBackground;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initParams(Bundle parm) {
        columnName=parm.getString("columnName");
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {

        // 修改状态栏
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag is added and then cleared, so it ends up off;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw the status bar background,
            // so the bar's color can be set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBarThemeColor();
        // themeGray 1 gives the grey color, 0 parses the configured theme color string, and any
        // other value falls back to the theme_color resource.
        if(theme.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Both content areas stay hidden behind the loading view until both list responses have
        // arrived.
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.VISIBLE);

        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(themeColor);//设置矩形的颜色

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));//设置矩形的颜色

        ShapeDrawable shapeDrawable3 = new ShapeDrawable();
        shapeDrawable3.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable3.getPaint().setColor(getResources().getColor(R.color.white));//设置矩形的颜色

        // Each tab background stacks a full colored layer under a white layer, and the white layer
        // is inset 2 px from the bottom, which leaves a 2 px underline of the bottom color. The
        // question tab starts with the theme-colored underline and the follow tab with the light
        // grey one.
        Drawable from[] = new Drawable[]{shapeDrawable1,shapeDrawable3};
        Drawable to[] = new Drawable[]{shapeDrawable2,shapeDrawable3};
        questionTabBackground = new LayerDrawable(from);//第一个底色的shape，第二个上面的shap
        questionTabBackground.setLayerInset(0,0,0,0,0);//第一层底色的shape上下左右偏移都是0
        questionTabBackground.setLayerInset(1,0,0,0,2);//底部留出2个的高度展示底层的颜色。
        followTabBackground = new LayerDrawable(to);//第一个底色的shape，第二个上面的shap
        questionTabBackground.setLayerInset(0,0,0,0,0);//第一层底色的shape上下左右偏移都是0
        followTabBackground.setLayerInset(1,0,0,0,2);//底部留出2个的高度展示底层的颜色。
        tvMyAskbarPlusQuestion.setBackgroundDrawable(questionTabBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(followTabBackground);
    }

    @Override
    protected void initData() {
        if(getAccountInfo()!=null){
            uid=getAccountInfo().getUid() + "";
        }
        // The presenter gets this activity as both the follows view and the question view, so both
        // results come back to the two callbacks below.
        presenter=new AskBarPlusListPresenter(context,this,this);
        // Both requests start together with page 0; the order of their responses does not matter,
        // because each callback waits for the other's flag.
        presenter.loadFollows(page+"",uid+"");
        presenter.loadQuestions(page+"",uid+"");
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list) {
        followsLoaded=true;
        if(list!=null && list.size()>0){
            followsList.addAll(list);
        }
        if(followsLoaded&&questionLoaded){
            showMyAskbarData();
        }
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list) {
        questionLoaded=true;
        if(list!=null && list.size()>0){
            questionList.addAll(list);
        }
        if(questionLoaded&&followsLoaded){
            showMyAskbarData();
        }
    }

    /***
     * 展示我的提问和关注的列表，或者推荐的列表
     */
    private synchronized void showMyAskbarData() {
        questionLoaded=false;
        followsLoaded=false;
        if(questionList!=null && questionList.size()>0 || followsList!=null && followsList.size()>0){
            //展示列表
            showDataList();
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setMyAskbarDataList-0");
        }else{
            //展示推荐
            showRecommendList();
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setMyAskbarDataList-1");
        }
    }

    @OnClick({R.id.tv_my_askbar_plus_question,R.id.tv_my_askbar_plus_follow})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_my_askbar_plus_question:
                updateTabs(0);
                vpMyAskbarPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_askbar_plus_follow:
                updateTabs(1);
                vpMyAskbarPlus.setCurrentItem(1);
                break;
        }
    }

    /**
     * Each fragment gets its list through its own Bundle; the question key is the one
     * MyAskBarQuestionListFragment.handleArguments reads. The ArrayList casts hold because both
     * fields are created as ArrayList.
     */
    private void initFragments() {
        questionFragment= new MyAskBarQuestionListFragment();
        Bundle bundle1 = new Bundle();// 每个fragment使用单独的bundle传递列表数据
        bundle1.putSerializable("my_askbar_question_list_data", (ArrayList) questionList);
        questionFragment.setArguments(bundle1);

        followsFragment= new MyAskBarFollowsListFragment();
        Bundle bundle2 = new Bundle();// 每个fragment使用单独的bundle传递列表数据
        bundle2.putSerializable("my_askbar_follows_list_data", (ArrayList) followsList);
        followsFragment.setArguments(bundle2);
        // The order of adding fixes the page order: the question list must come first to match tab
        // index 0.
        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }

    /**
     * 展示推荐
     */
    private void showRecommendList() {
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        AskBarPlusColumnListFragment columnFragment = new AskBarPlusColumnListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isAddTopImage", true);
        bundle1.putBoolean("isFromMyAskbar", true);
        columnFragment.setArguments(bundle1);
        // The transaction is skipped once the activity is destroyed or finishing, so no fragment
        // is committed to a dying activity.
        if (!this.isDestroyed() && !this.isFinishing()){
            fragmentManager.beginTransaction().replace(R.id.my_askbar_plus_recommend_list, columnFragment).commit();
        }
    }

    /**
     * 展示列表
     */
    private void showDataList() {
        myAskbarDataList.setVisibility(View.VISIBLE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);

        // The fragments must exist before the adapter is set, since getCount and getItem read the
        // fragments list.
        vpMyAskbarPlus.addOnPageChangeListener(this);
        initFragments();
        updateTabs(0);
        pagerAdapter = new MyAskBarPagerAdapter(getSupportFragmentManager());
        vpMyAskbarPlus.setAdapter(pagerAdapter);
    }

    /**
     * Gives the selected tab the theme-colored underline drawable and the theme text color, and
     * gives the other tab the grey underline and the selector color; for example, currentItem 1
     * puts questionTabBackground on the follow tab.
     */
    private void updateTabs(int currentItem) {
        tvMyAskbarPlusQuestion.setBackgroundDrawable(currentItem==0?questionTabBackground:followTabBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(currentItem==0?followTabBackground:questionTabBackground);
        tvMyAskbarPlusQuestion.setSelected(currentItem==0);
        tvMyAskbarPlusFollow.setSelected(currentItem!=0);
        if(currentItem==0){
            tvMyAskbarPlusQuestion.setTextColor(themeColor);
            tvMyAskbarPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }else{
            tvMyAskbarPlusFollow.setTextColor(themeColor);
            tvMyAskbarPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void onResume() {
        // Reads the account again on each resume, so uid follows whichever account is current when
        // the activity comes back to the front.
        super.onResume();
        if (getAccountInfo() != null) {
            uid=getAccountInfo().getUid() + "";
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        updateTabs(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * FragmentStatePagerAdapter over the fragments list; it holds two pages once showDataList has
     * run.
     */
    private class MyAskBarPagerAdapter extends FragmentStatePagerAdapter {

        private MyAskBarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
