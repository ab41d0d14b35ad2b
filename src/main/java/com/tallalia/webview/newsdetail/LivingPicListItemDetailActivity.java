/*
 * Shows one live item as a two-page pager: page 0 is a live picture feed and page 1 is its comment
 * list. The pages are switched either by swiping or by the two header tabs. The launch bundle
 * supplies the SeeLiving item, flags and column name, and the item's fileId and linkID feed the
 * fragment arguments, read marking, statistics and the share URL. updateTabStyle repaints the tabs
 * using a theme color resolved in initViews, and onPageSelected calls it as well so that taps and
 * swipes stay in step. Sharing can capture the window into a bitmap that is released through an
 * EventBus success event, and onResume and onPause bracket page-duration tracking for the same
 * live URL.
 */
package com.tallalia.webview.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.fragments.DetailLivingPicFragment;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity registers itself as both the click listener for the bound header views and the
 * page-change listener of the pager, so tab state is driven from both sides.
 */
public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public String columnFullName;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    private boolean isMyComment = false;
    private boolean isFromGetui = false;
    private SeeLiving seeLiving;
    private CommentListFragment commentFragment;
    private DetailLivingPicFragment livingFragment;
    /**
     * Page order is the list order: index 0 is the live fragment and index 1 is the comment
     * fragment, matching the tab positions passed to updateTabStyle and setCurrentItem.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//放置fragment的Collection集合，fragment关联的数据结构
    private LivingPagerAdapter pagerAdapter;
    /**
     * The bundle the activity was launched with; initFragments adds keys to it and hands this same
     * object to the comment fragment as its arguments.
     */
    private Bundle extras;
    /**
     * The application context is cast to ThemeData, so themeGray and themeColor are shared
     * app-wide, and a change made in initViews is seen outside this screen.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Tab color resolved in initViews and read by updateTabStyle, so tab styling must not run
     * before initViews has set it.
     */
    private int themeColorValue14;
    /**
     * Holds the window drawing cache captured by shareShow until distroyWxBitmap recycles it and
     * sets it back to null.
     */
    private Bitmap shareBitmap;
    private View rootView;


    /**
     * 根据当前点击的Tab更改样式
     *
     * @param position 当前Tab索引
     */
    private void updateTabStyle(TextView make, TextView discuss, int position) {
        // Only positions 0 and 1 are styled; any other value leaves both tabs unchanged.
        switch (position) {
            case 0:
                make.setSelected(true);
                discuss.setSelected(false);
                // themeGray 1 paints with the fixed grey resource; every other value uses the
                // color resolved in initViews.
                if (theme.themeGray == 1) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    // The radii array holds x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so {0,0,30,30,30,30,0,0} rounds only the right-hand corners of
                    // the discuss tab.
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gradientDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                    // The selected tab takes the left-half selected shape with colored text, while
                    // the unselected discuss tab is filled with the color and given white text.
                    make.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    make.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    discuss.setBackgroundDrawable(gradientDrawable);
                    discuss.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(themeColorValue14);
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gradientDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                    make.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    make.setTextColor(themeColorValue14);
                    discuss.setBackgroundDrawable(gradientDrawable);
                    discuss.setTextColor(context.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                make.setSelected(false);
                discuss.setSelected(true);
                if (theme.themeGray == 1) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.one_key_grey));
                    // Here the radii are {60,60,0,0,0,0,60,60}, which rounds the top-left and
                    // bottom-left corners, because it is the left-hand live tab that becomes the
                    // filled, unselected one.
                    gradientDrawable.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gradientDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                    make.setBackgroundDrawable(gradientDrawable);
                    make.setTextColor(context.getResources().getColor(R.color.white));
                    discuss.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discuss.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(themeColorValue14);
                    gradientDrawable.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gradientDrawable.setStroke(1, themeColorValue14);
                    make.setBackgroundDrawable(gradientDrawable);
                    make.setTextColor(context.getResources().getColor(R.color.white));
                    discuss.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discuss.setTextColor(themeColorValue14);
                }

                break;

        }
    }

    // 当前页面初始化Fragment
    private void initFragments() {

        // The live fragment receives the whole SeeLiving object plus its fileId under "aid".
        livingFragment = new DetailLivingPicFragment();
        Bundle living = new Bundle();
        //传参
        living.putSerializable("seeLiving", seeLiving);
        living.putString("aid",seeLiving.fileId);

        // Integer.valueOf throws NumberFormatException if linkID is not a decimal integer, so an
        // item with a non-numeric linkID stops setup here.
        extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extras.putInt("sourceType", 1);
        extras.putInt("articleType", 6);
        extras.putString("topic", seeLiving.title);

        //给Fragment设置参数
        livingFragment.setArguments(living);
        fragments.add(livingFragment);

        // The comment fragment is configured for a submit frame with replies off and is keyed by
        // linkID as newsid, with sourceType 1 and articleType 6.
        commentFragment = new CommentListFragment();
        extras.putBoolean("showSubmitFrame", true);
        extras.putBoolean("canReply", false);
        extras.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        extras.putInt("sourceType", 1);
        extras.putInt("articleType", 6);
        extras.putString("topic", seeLiving.title);
        commentFragment.setArguments(extras);
        fragments.add(commentFragment);
    }


    @Override
    protected void initWithBundle(Bundle extras) {
        // initFragments, onPause, onResume and shareShow all read seeLiving, so this must run with
        // a bundle carrying a "seeLiving" entry before any of them.
        this.extras = extras;
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        isMyComment = extras.getBoolean("isMyComment");
        isFromGetui = extras.getBoolean("isFromGeTui");
        columnFullName = extras.getString("columnFullName");
    }

    /**
     * Delivered on the main thread by EventBus, and also called directly by shareShow before each
     * capture to release the previous bitmap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.SuccessMessageEvent success) {
        // Nothing happens until a capture exists, so on a first share with no earlier bitmap this
        // call does nothing.
        if (success != null && rootView != null && shareBitmap != null) {
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            // The bitmap is recycled at most once; the field is set to null only on that path,
            // which lets the next capture start fresh.
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            // A message text carried by the event is shown as a toast only when it is non-empty.
            if (!StringUtils.isEmpty(success.text)){
                ToastUtils.showToast( context,success.text);
            }
        }
    }

    @Override
    protected void initViews() {
        // On devices that support a translucent status bar, the window is set up to draw the
        // system bar backgrounds itself.
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window =
                    this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // themeGray 0 with no color string is downgraded to 2, so Color.parseColor below is never
        // handed an empty value; this writes to the shared theme object.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }

        // Worked cases: themeGray 1 gives the grey resource, 0 with a color string gives that
        // parsed color (Color.parseColor throws IllegalArgumentException on a malformed string),
        // and anything else gives the default theme_color.
        if (theme.themeGray == 1) {
            themeColorValue14 = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue14 = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue14 = getResources().getColor(R.color.theme_color);
        }

        // The presenter is created here, before any comment can be submitted from the bottom sheet
        // opened in onClick.
        commitCommentPresenterIml = new CommentActionPresenter(this, this);
        if (theme.themeGray == 1) {
            seeListItemRlay.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));

            GradientDrawable makeTabBackgroundGradientDrawables = new GradientDrawable();
            makeTabBackgroundGradientDrawables.setColor(context.getResources().getColor(R.color.one_key_grey));
            makeTabBackgroundGradientDrawables.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            makeTabBackgroundGradientDrawables.setStroke(1, context.getResources().getColor(R.color.white));
            // Each tab gets a state-list background built from a filled gradient and the
            // half-selected shapes, plus, for the live tab, a color state list.
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,
                    makeTabBackgroundGradientDrawables, R.drawable.shape_left_half_selected,
                    R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(
                    context.getResources().getColor(R.color.white),
                    context.getResources().getColor(R.color.one_key_grey),
                    context.getResources().getColor(R.color.one_key_grey),
                    context.getResources().getColor(R.color.one_key_grey)));


            GradientDrawable discussTabBackgroundGradientDrawables = new GradientDrawable();
            discussTabBackgroundGradientDrawables.setColor(context.getResources().getColor(R.color.one_key_grey));
            discussTabBackgroundGradientDrawables.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            discussTabBackgroundGradientDrawables.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,
                    discussTabBackgroundGradientDrawables, R.drawable.shape_right_half_selected,
                    R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));
            // The direct styling for position 0 is then applied, so the tabs start matching the
            // pager's first page.
            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        } else {
            seeListItemRlay.setBackgroundColor(themeColorValue14);

            GradientDrawable makeTabBackgroundGradientDrawables = new GradientDrawable();
            makeTabBackgroundGradientDrawables.setColor(themeColorValue14);
            makeTabBackgroundGradientDrawables.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            makeTabBackgroundGradientDrawables.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,
                    makeTabBackgroundGradientDrawables, R.drawable.shape_left_half_selected,
                    R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(
                    context.getResources().getColor(R.color.white), themeColorValue14,
                    themeColorValue14, themeColorValue14));

            GradientDrawable discussTabBackgroundGradientDrawables = new GradientDrawable();
            discussTabBackgroundGradientDrawables.setColor(themeColorValue14);
            discussTabBackgroundGradientDrawables.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            discussTabBackgroundGradientDrawables.setStroke(1, context.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context,
                    discussTabBackgroundGradientDrawables, R.drawable.shape_right_half_selected,
                    R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));

            updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }
    }

    @Override
    protected void initData() {
        // Marks the live tab as selected before the pager exists, in line with the styling applied
        // in initViews.
        seeListItemDetailBtnLiving.setSelected(true);

        initFragments();
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);

        // fileId is parsed as an integer for the points and read-status calls, so a non-numeric
        // fileId throws here.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        EventModel.getInstance().
                postEvent(seeLiving.fileId + "", "0",
                        "0", "0", null);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "直播";
    }

    @Override
    protected int getThemeRes() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    @OnClick({R.id.see_list_item_detail_share, R.id.see_list_item_detail_btn_living,
            R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_back,
            R.id.see_list_item_detail_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            // When the screen was opened with the isFromGeTui flag, leaving goes through
            // fromGetuiFinish instead of a plain finish; onKeyDown and rightMoveEvent follow the
            // same rule.
            case R.id.see_list_item_detail_back:
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }

                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            // A tab tap restyles first and then moves the pager, and the resulting onPageSelected
            // restyles again for the same index.
            case R.id.see_list_item_detail_btn_living:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // Commenting is allowed when logged in, or when the isOpenNotLoggedInCommitComment
                // flag permits it for guests.
                if (readApp.isLogins || context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    // An account with uType above 0, no mobile number and isMustBingPhone set to
                    // "1" is sent to the registration screen in phone-binding mode instead of the
                    // comment sheet.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        // 1 强制绑定手机
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    // Without login, the login screen opens with isdetail and isRedirectLogin set,
                    // and a toast asks the user to log in.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // A parse failure on fileId is caught here, so destruction still completes.
        try {
            // 离开本文章详情时恢复文章详情页的统计计时
            if (StatisticsReporter.TrackState.restartPending
                    && StatisticsReporter.TrackState.newsId == Integer.valueOf(seeLiving.fileId)) {
                StatisticsReporter
                        .getInstance(readApp)
                        .resumeTiming("文章详情页");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only for the isFromGetui path; returning true
        // consumes it, and all other keys go to the superclass.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The live URL is the server URL plus "/live_detail?newsid=", the fileId, "_" and
        // post_sid; for example, fileId "123" gives ".../live_detail?newsid=123_" followed by the
        // post_sid string.
        String liveUrl = ServerConfig.getInstance().getServerUrl() +
                "/live_detail?newsid=" + seeLiving.fileId + "_" +
                getResources().getString(R.string.post_sid);
        // Passing false stops the page-duration record that onResume started with true for the
        // same id and URL. If the intent has no "column_id" extra, the concatenation turns the
        // null into the text "null".
        StatisticsReporter.getInstance(readApp)
                .trackPageDuration(false, "" + seeLiving.fileId, "" +
                                getIntent().getExtras().getString("column_id"),
                        columnFullName, seeLiving.title, liveUrl, "");
    }

    @Override
    protected void onResume() {

        super.onResume();
        String liveUrl = ServerConfig.getInstance().getServerUrl() +
                "/live_detail?newsid=" + seeLiving.fileId + "_" +
                getResources().getString(R.string.post_sid);
        // Passing true starts page-duration tracking, and the matching stop happens in onPause.
        StatisticsReporter.getInstance(readApp)
                .trackPageDuration(true, "" + seeLiving.fileId, "" +
                                getIntent().getExtras().getString("column_id"),
                        columnFullName, seeLiving.title, liveUrl, "");
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Selection flags are set here and then set again inside updateTabStyle, which also
        // repaints; indexes other than 0 and 1 change nothing.
        if (i == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        } else if (i == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
        }
        updateTabStyle(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, i);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A swipe gesture leaves the screen through the same exit path as the back button.
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    public void shareShow() {
        String liveUrl = ServerConfig.getInstance().getServerUrl() +
                "/live_detail?newsid=" + seeLiving.fileId + "_" +
                getResources().getString(R.string.post_sid);

        // 截取当前页面作为分享图片
        if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
            // Any bitmap from an earlier share is released before the window is captured again.
            distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
            int width = getWindow().getDecorView().getRootView().getWidth();
            int height = getWindow().getDecorView().getRootView().getHeight();
            shareBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            rootView = getWindow().getDecorView().getRootView();
            // The capture is the root view's drawing cache, so the cache stays enabled until
            // distroyWxBitmap disables and destroys it.
            rootView.setDrawingCacheEnabled(true);// 开启cache.
            rootView.buildDrawingCache();
            shareBitmap = rootView.getDrawingCache();

            getStatusBarHeight();
        }

        // The dialog is built once, with the title, the fragment's content3 and its top image,
        // each defaulting to "" when empty. Later shares reuse it unchanged, showing the values
        // captured the first time.
        if (shareAlertDialog == null) {
            // 资讯分享的内容
            shareAlertDialog = new NewShareAlertDialog(context, columnFullName, this,
                    seeLiving.title, StringUtils.isEmpty(livingFragment.getContent3()) ? "" : livingFragment
                    .getContent3(), "0", "10", seeLiving.fileId, seeLiving.linkID,
                    StringUtils.isEmpty(livingFragment.getTopImageUrl()) ? "" : livingFragment.getTopImageUrl(), null, liveUrl, null);
            // The share target type is "6", the same articleType value given to the comment
            // fragment.
            shareAlertDialog.setTargetType("6");
            shareAlertDialog.setShowPoster(context.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }

    private class LivingPagerAdapter extends FragmentPagerAdapter {
        public LivingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count and the pages come straight from the fragments list, so it must be
            // filled by initFragments before setAdapter is called.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

}
