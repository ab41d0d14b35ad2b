package com.tallalia.webview.newsdetail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.AppConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.newsdetail.fragments.IntroductionFragment;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import java.util.ArrayList;

public class LivingListItemDetailActivity extends CommentBaseActivity implements LivingView, View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback {
    /**
     * Static, so the last toggle of the description is shared by every instance of this screen and
     * read after it is recreated.
     */
    public static boolean isClickShowLiveDes = true;
    IntroductionFragment introductionFragment;
    private DetailLivingFragment livingFragment;
    AliyunVodPlayerView playerView;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    LivingResponse.MainEntity.liveStreamArray currentStream;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.alivc_title_back_small)
    ImageView alivc_title_back_small;
    private Drawable backgroundDrawable;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    public boolean currentPlayState;
    private int accentColor;
    String columnId;
    @BindView(R.id.discuss_view)
    View discussView;
    private LayerDrawable layerDrawable;
    private LayerDrawable bufferDrawable;
    private int commentType;
    private Bitmap coverBitmap;
    /**
     * Passed unchanged to DetailLivingFragment.onOrderChanged when the order row is tapped.
     */
    public int isDesc = 0;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;
    RecyclerView channelContainer;
    Bitmap coverBitmap2;
    ChannelAdapter channelAdapter;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.player_parent_video_layout)
    RelativeLayout player_parent_video_layout;
    View playOverlayView;
    private String liveTitle;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(R.id.video_play_bg)
    ImageView videoPlayBg;
    @BindView(R.id.video_play_full_bg)
    ImageView videoPlayFullBg;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    private String liveImageUrl;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    /**
     * 0 means the player is at full width and 1 means it is shrunk to half; each tap on
     * ll_live_zoom flips it before animating.
     */
    int playerMode = 0;
    boolean showChannelList = true;
    boolean isPaused = false;
    boolean isDataLoaded2 = false;
    String streamUrl = "";
    private boolean isStarted = false;
    private boolean isErrorShown = false;
    private String contentHtml = "";
    private boolean isPaid = false;
    private boolean isFromGetui = false;
    LivingResponseEvent livingEvent = null;
    private boolean isDataLoaded = false;
    private int currentIndex = 0;
    private String shareTitle = "";
    boolean channelListHidden = false;
    boolean isChannelHidden = false;
    private CommentListFragment commentListFragment;

    /**
     * Serves the `fragments` list in order: getCount() returns its size and getItem(position) returns the
     * fragment at that index, so the tab indices 0, 1 and 2 used in onClick must match that order.
     */
    private class DetailPagerAdapter extends FragmentStatePagerAdapter {
        public DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_share
            , R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing
            , R.id.see_list_item_Introduction_btn_living, R.id.ll_live_order
            , R.id.see_list_item_detail_comment, R.id.see_list_item_detail_lay_user
            , R.id.alivc_error_back_small, R.id.alivc_title_back_small
            , R.id.layout_error, 2131297386, R.id.btn_refresh_start, R.id.img_live_desc_show
            , R.id.see_list_item_detail_tv_pay, R.id.ll_live_zoom})
    public void onClick(View view) {
        // One handler for every bound view. The three tab cases each select their page, then
        // restyle all three buttons so that exactly one is selected, has the layered background
        // and uses accentColor.
        switch (view.getId()) {
            case R.id.see_list_item_detail_back:
                // Screens opened with isFromGetui set leave through fromGetuiFinish rather than a
                // plain finish.
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;


            case R.id.see_list_item_detail_share:
                shareShow();
                break;


            case R.id.see_list_item_detail_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                // columnId is a comma-separated list read by tab position. This tab reads entry 1,
                // so it needs at least two entries. "2" marks the live page and "3" the comment
                // page.
                if (!TextUtils.isEmpty(columnId)) {
                    String[] columnArray = columnId.split("\\,");
                    String currCol = columnArray[1];

                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(layerDrawable);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setTextColor(accentColor);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));

                    if (currCol.equals("2")) {//直播
                        if (livingFragment != null) {

                            livingFragment.scrollToTop();
                        }
                    } else if (currCol.equals("3")) {//评论
                        // The comment list is only scrolled and refreshed when commentType is not
                        // 1.
                        if (commentType != 1) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    // The order toggle is shown only while the selected tab is the live page.
                    if (currCol.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }

                break;


            case R.id.see_list_item_detail_btn_discussing:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(columnId)) {
                    String[] columnArray = columnId.split("\\,");
                    // Reads entry 2, so columnId must hold at least three comma-separated entries
                    // here.
                    String currCol = columnArray[2];

                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(layerDrawable);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(accentColor);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));

                    if (currCol.equals("2")) {//直播
                        if (livingFragment != null) {

                            livingFragment.scrollToTop();
                        }
                    } else if (currCol.equals("3")) {//评论
                        if (commentType != 1) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (currCol.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }

                break;


            case R.id.see_list_item_Introduction_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(columnId)) {
                    String[] columnArray = columnId.split("\\,");
                    // Entry 0 decides what the introduction tab does, so any of the three
                    // positions may hold the live or comment page.
                    String currCol = columnArray[0];
                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(layerDrawable);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(accentColor);

                    if (currCol.equals("2")) {//直播
                        if (livingFragment != null) {
                            livingFragment.scrollToTop();
                        }
                    } else if (currCol.equals("3")) {//评论
                        if (commentType != 1) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (currCol.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;


            case R.id.ll_live_order:
                if (livingFragment != null) {
                    livingFragment.onOrderChanged(isDesc);
                }
                break;


            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // Guests are sent to login unless the isOpenNotLoggedInCommitComment flag allows
                // commenting without an account.
                if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else {
                    // Accounts with uType above 0 and no mobile number must bind a phone first,
                    // but only when isMustBingPhone is "1". Otherwise the comment sheet opens.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())//手机号
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);//绑定手机号
                        intent.putExtras(bundle);
                        intent.setClass(this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();
                    }

                }
                break;


            case R.id.see_list_item_detail_lay_user:
                showCommentDialog();
                break;


            // No break: after clearing the control view flag, this case falls through and runs the
            // same exit logic as the title back button.
            case R.id.alivc_error_back_small://错误退出
                if (playerView != null) {
                    playerView.getmControlView().a = false;
                }
            case R.id.alivc_title_back_small://小屏退出
                // In full screen, back only returns to the small player. The activity is left only
                // from small mode.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.V(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;

            case R.id.btn_refresh_start://刷新
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:111111");
                try {
                    // This button acts only off Wi-Fi. It records consent for mobile-data playback
                    // in allowMobileNetPlay, hides the prompt and redraws the header. On Wi-Fi the
                    // tap does nothing.
                    if (!NetworkUtils.isWifi(LivingListItemDetailActivity.this)) {
                        isDataLoaded = true;
                        AppConfig.getInstance().allowMobileNetPlay = true;
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingEvent);
                        // The player is created here only if isDataLoaded2 is still false and the
                        // screen is not paused.
                        if (!isDataLoaded2) {
                            if (!isPaused) {
                                initAliPlayer(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while resuming is logged and the tap has no further effect.
                    e.printStackTrace();
                }
                break;

            case R.id.layout_error://刷新数据
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:000000");
                // Both overlays are hidden and isErrorShown is cleared before loadLiveInfo runs
                // again.
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);
                isErrorShown = false;
                loadLiveInfo();
                break;

            case R.id.img_live_desc_show:
                // Toggles the live description. Only VISIBLE and GONE are handled, so a
                // description in any other visibility state ignores the tap.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;//隐藏直播描述
                    // isDestroyed() exists only from API 17, so older devices skip that check and
                    // go straight to the animation.
                    if (DeviceUtils.hasJellyBeanMr1()) {
                        if (isDestroyed()) return;// Activity 已销毁
                        if (fadeOutAnimation != null) {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                        } else {// 防止空指针
                            // Without the fade-out animation, the tap returns before the text, the
                            // selection state or reloadTriggered is updated.
                            return;//不进行下一步操作
                        }
                    } else {
                        if (fadeOutAnimation != null) {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                        } else {
                            return;
                        }
                    }
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null) {
                        introductionFragment.setHtmlContent(contentHtml);
                    }
                    img_live_desc_show.setSelected(false);
                    // reloadTriggered is true while the description is hidden and false while it
                    // is shown.
                    DetailLivingFragment.reloadTriggered = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.reloadTriggered = false;
                    isClickShowLiveDes = true;//显示直播描述
                    // Called from the click handler on the UI thread, so the runnable executes
                    // immediately. The fade-in starts before the view becomes VISIBLE.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.setHtmlContent(contentHtml);
                            }
                            tvLiveDescription.setText(contentHtml);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });

                    img_live_desc_show.setSelected(true);
                }
                break;

            case R.id.see_list_item_detail_tv_pay:
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())//手机号
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent1 = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);//绑定手机号
                        intent1.putExtras(bundle);
                        intent1.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent1);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                    showPayDialog();
                } else {
                    Intent intent1 = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                break;

            case R.id.ll_live_zoom:
                // The pause overlay is inflated once and reused. Its click listener is replaced on
                // every zoom tap.
                if (playOverlayView == null) {
                    playOverlayView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause, null);
                }
                ImageView playVideoView = playOverlayView.findViewById(R.id.play_video);
                playOverlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When o0() is true, y0 gets the play drawable, the overlay shows its play
                        // icon and currentPlayState becomes false. Otherwise X0() runs and the
                        // icon is hidden.
                        if (playerView.o0()) {
                            playerView.y0(R.drawable.alivc_playstate_play);
                            currentPlayState = false;
                            playVideoView.setVisibility(View.VISIBLE);
                        } else {
                            playerView.X0();
                            currentPlayState = true;
                            playVideoView.setVisibility(View.GONE);
                        }
                    }
                });
                // The player layout is forced visible unless the current stream's liveLineStatus
                // is 3.
                if (currentStream == null || currentStream.liveLineStatus != 3) {
                    player_layout.setVisibility(View.VISIBLE);//设置播放视频View出现
                }
                // currentPlayState becomes true if any of q0, m0 or o0 reports true. It keeps its
                // old value when there is no player.
                if (playerView != null) {
                    if (playerView.q0()) {
                        currentPlayState = true;
                    } else if (playerView.m0()) {
                        currentPlayState = true;
                    } else if (playerView.o0()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }

                // The divide happens before the multiply in integer math. For a width of 1080,
                // 1080 / 16 = 67, times 9 gives 603 rather than 607. Half of that is 301.
                int deviceWidth = DensityUtils.c(context);
                final int bottomTopPadding = deviceWidth / 16 * 9;

                if (playerMode == 0) {
                    playerMode = 1;
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    // The top margin of the bottom panel shrinks from 603 to 301 while the player
                    // scales to 0.5. Both run for 300 ms with the same interpolator, so the panel
                    // tracks the player's new bottom edge.
                    final ValueAnimator mValueAnimator = ValueAnimator.ofInt(bottomTopPadding, (int) (bottomTopPadding * 0.5));
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animated value is an Integer from ofInt. Parsing its string form
                            // yields the same int.
                            String s = animation.getAnimatedValue() + "";
                            int mValue = Integer.parseInt(s);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            params.topMargin = mValue;
                            liveBottomLL.setLayoutParams(params);

                            if (showChannelList) {
                                if (channelContainer != null && !channelListHidden) {
                                    channelContainer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (!isChannelHidden) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                            int mValueTest = Integer.valueOf(animation.getAnimatedValue() + "");
                            // True on every frame within 5 of the half height, e.g. 305 - 301 = 4.
                            // That includes the whole descending run below it, so the cover images
                            // are hidden near the end.
                            if (mValueTest - (int) (bottomTopPadding * 0.5) < 5) {
                                videoPlayBg.setImageBitmap(coverBitmap2);
                                videoPlayBg.setVisibility(View.GONE);
                                videoPlayFullBg.setVisibility(View.GONE);
                                videoLineBg.setVisibility(View.GONE);
                                videoLineBg.setImageBitmap(null);
                                videoLineBg.setImageBitmap(coverBitmap2);
                            }
                            // Only the last frame reaches the half height. From here the overlay
                            // replaces the player's h view, the layout is finalised and playback
                            // resumes if it was active.
                            if (mValueTest <= (int) (bottomTopPadding * 0.5)) {
                                videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    // The overlay is removed before it is added, so repeated taps
                                    // never attach it twice.
                                    playerView.E0(playerView.h);//移除播放按钮视图
                                    playerView.E0(playOverlayView);//移除播放按钮视图
                                    playerView.T(playOverlayView);//添加播放按钮视图

                                    if (!currentPlayState) {
                                        playVideoView.setVisibility(View.VISIBLE);
                                    } else {
                                        playVideoView.setVisibility(View.GONE);
                                    }
                                }
                                llLiveZoom.setEnabled(false);
                                player_layout.setVisibility(View.VISIBLE);//设置播放视频View出现
                                videoPlayBg.setVisibility(View.GONE);
                                if (currentPlayState) {
                                    playerView.X0();
                                }
                                int screenWidth = DensityUtils.c(context);
                                ViewGroup.LayoutParams liveStateTextParams = liveStateText.getLayoutParams();
                                // The label width follows the player scale, e.g. 301 / 603 * 1080
                                // is about 539 on the last frame.
                                liveStateTextParams.width = (int) ((float) mValueTest / bottomTopPadding * screenWidth);
                                liveStateText.setLayoutParams(liveStateTextParams);
                            }
                            llLiveZoom.setEnabled(true);
                            String text = mValueTest + "=================>" + (float) mValueTest / bottomTopPadding * deviceWidth;
                        }
                    });
                    // The pivot is at the top-right corner, so the shrunken player stays pinned to
                    // the top-right.
                    player_parent_video_layout.setPivotX(deviceWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", new float[]{1f, 0.5f});
                    scaleX1.setDuration(300);
                    scaleX1.start();
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", new float[]{1f, 0.5f});
                    scaleY1.setDuration(300);
                    scaleY1.start();


                    mAnimatorSet.setDuration(300);
                    mAnimatorSet.setInterpolator(new DecelerateInterpolator());
                    mAnimatorSet.play(mValueAnimator).with(scaleX1).with(scaleY1);
                    mAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
                } else {
                    // Reverse path: the margin grows from half height back to the full 16:9 height
                    // while the player scales from 0.5 back to 1.
                    playerMode = 0;
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    final ValueAnimator mValueAnimator = ValueAnimator.ofInt((int) (bottomTopPadding * 0.5), bottomTopPadding);
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            String s = animation.getAnimatedValue() + "";
                            int mValue = Integer.parseInt(s);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            params.topMargin = mValue;
                            liveBottomLL.setLayoutParams(params);

                            int Value = Integer.valueOf(animation.getAnimatedValue() + "");
                            // Only the last frame reaches full height. Here the player's own h
                            // view is restored, the overlay is detached and its listener cleared.
                            if (Value >= bottomTopPadding) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.E0(playerView.h);//移除播放按钮视图
                                    playerView.T(playerView.h);//添加播放按钮视图
                                    playerView.E0(playOverlayView);//移除播放按钮视图
                                    playOverlayView.setOnClickListener(null);
                                }
                                player_layout.setVisibility(View.VISIBLE);//设置播放视频View出现
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState) {
                                    playerView.X0();
                                }
                                int deviceWidth = DensityUtils.c(context);
                                ViewGroup.LayoutParams liveStateTextParams = liveStateText.getLayoutParams();
                                // At full size the status label is the screen width minus 200 dp
                                // instead of a share of the scale.
                                liveStateTextParams.width = deviceWidth - DensityUtils.a(context, 200.0F);
                                liveStateText.setLayoutParams(liveStateTextParams);
                            }
                            llLiveZoom.setEnabled(true);
                            // When streams exist, the channel list is always shown on expand.
                            // Without streams, the channelListHidden and isChannelHidden flags
                            // decide.
                            if (liveStreamArray.size() > 0) {
                                if (showChannelList) {
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (showChannelList) {
                                    if (channelContainer != null && !channelListHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!isChannelHidden) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                    player_parent_video_layout.setPivotX(deviceWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", new float[]{0.5f, 1f});
                    scaleX1.setDuration(300);
                    scaleX1.start();
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", new float[]{0.5f, 1f});
                    scaleY1.setDuration(300);
                    scaleY1.start();


                    mAnimatorSet.setDuration(300);
                    mAnimatorSet.setInterpolator(new DecelerateInterpolator());
                    mAnimatorSet.play(mValueAnimator).with(scaleX1).with(scaleY1);
                    mAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                }
                break;
        }
    }
}
