package com.tallalia.webview.newsdetail;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.AppConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.newsdetail.fragments.IntroductionFragment;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceTextView;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live detail page. Each LivingResponseEvent decides whether it shows a header image with the
 * description (no usable line) or the player sized 16:9 for the selected line.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, PayCallback, LivingView {

    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.fl_viewpager_detail_fragment_content)
    FrameLayout flViewpagerDetailFragmentContent;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_tv_pay)
    TextView seeListItemDetailTvPay;
    @BindView(R.id.iv_header_top)
    View ivHeaderTop;
    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;
    @BindView(R.id.player_parent_layout)
    RelativeLayout player_parent_layout;
    @BindView(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @BindView(R.id.layout_des)
    LinearLayout layout_des;
    @BindView(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    @BindView(R.id.tran_img)
    ImageView tranImg;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(R.id.rl_live_top_info)
    RelativeLayout rlLiveTopInfo;
    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.ll_live_zoom)
    LinearLayout llLiveZoom;

    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    @BindView(R.id.live_state_text)
    TextView liveStateText;

    @BindView(R.id.live_bottom_ll)
    LinearLayout liveBottomLL;

    RecyclerView channelContainer;

    private SeeLiving seeLiving;

    AliyunVodPlayerView playerView;

    private int payMode;

    private LayerDrawable layerDrawable;

    private String headerImgUrl;

    private int accentColor;

    private Drawable placeholderDrawable;

    Pattern timePattern;

    private int lineStatus;

    public static boolean isClickShowLiveDes = true;
    AlphaAnimation fadeOutAnimation;
    AlphaAnimation fadeInAnimation;

    /**
     * 直播开始时间
     */
    private String alertUrl;
    /**
     * 参与人数
     */
    private String joinCount;
    IntroductionFragment introductionFragment;
    private boolean hasStarted;
    private ActivityClickListener clickHandler;
    private boolean isFromFragmentRefresh;
    private String extraText;

    /**
     * 当前选中的直播线路
     */
    LivingResponse.MainEntity.liveStreamArray currentStream;
    Timer refreshTimer;
    TimerTask hideTask;

    /**
     * Rebuilds the header, the time and status texts, the description and the player state from
     * one event. It runs on the main thread and may return early at several points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setHeaderInfo(LivingResponseEvent event) {
        // The event is sticky, so it is removed first. Otherwise it would be delivered again on
        // the next registration and the header would be rebuilt from stale data.
        EventBus.getDefault().removeStickyEvent(event);
        livingEvent = event;
        isFromFragmentRefresh = event.isFromFragmentRefresh;
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        // seeLiving must already be set when this event arrives. Because the subscription is
        // sticky, that means it must be set before registering.
        zoomContext.setText(seeLiving.title);
        Logger.log("setHeaderInfo", isClickShowLiveDes + " : " + event.toString());
        // flag -1 means no data: only the error view is shown and nothing else is touched. flag 1
        // only collapses the description. Both return early, so the layout below never sees these
        // values.
        if (event.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            String errorStr = getResources().getString(R.string.str_not_data);
            view_error_tv.setText(errorStr);
            if (themeData55.themeGray == 1) {
                ImageUtils.applyGray(errorIv);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);
        layoutLivingContent.setVisibility(View.VISIBLE);

        if (event.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable may run after the activity has started finishing. The check
                        // keeps the animation from starting on a dead view tree.
                        if (!isDestroyed() && !isFinishing()) { // 检查Activity状态
                            if (fadeOutAnimation != null) {
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(fadeOutAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                        }
                    }
                });
            }
            return;
        }

        // publish 0 means the live is not yet submitted. Only the header images and the "not
        // submitted" text are shown, and no stream or article data is read.
        if (event.publish == 0) {
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
            if (introductionFragment != null) {
                introductionFragment.setHtmlContent(getResources().getString(R.string.live_no_submit));
            }
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }

        if (event.liveStreamArray != null) {
            try {
                // An out-of-range selectedChannelIndex, or any exception from the playback check,
                // leaves currentStream null. That routes the event to the header-image branch
                // below.
                currentStream = event.liveStreamArray.get(selectedChannelIndex);
                if (currentStream.liveLineStatus == 3) {// 直播结束状态
                    // For an ended line with an empty playback address, an error state is shown
                    // and the player is released. The event still continues and lays out the rest
                    // of the page.
                    if (currentStream.getPlaybackUrl().equals("")) {// 无回看地址
                        liveStateText.setText("播放错误");
                        initLiveStateClick();
                        releasePlayerView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                currentStream = null;
            }
        } else {
            currentStream = null;
        }

        //设置其他视图数据
        headerImgUrl = event.headerImgUrl;
        LivingResponse.MainEntity.ArticleInfo articleInfo = event.articleInfo;
        if (articleInfo != null) {
            payMode = articleInfo.praiseStatus;
            if (payMode == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                aspectRatio = articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }

            joinCount = articleInfo.countClick + "";

            // alertUrl holds the start time and seeId holds the end time, both as "yyyy-MM-dd
            // HH:mm" strings. The alarm time is set only once: a value already in clickHandler is
            // kept.
            alertUrl = articleInfo.直播开始时间;
            if (clickHandler != null && clickHandler.alarmTime == null) {
                clickHandler.setAlarmTime(alertUrl);
            }

            seeId = articleInfo.直播结束时间;

            // The server may send the literal string "null". That value, like an empty one, leaves
            // the previous text in place.
            if (tv_join_count != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
            }

            Date startDate = null;
            String startTime = null;
            if (alertUrl != null && !alertUrl.equalsIgnoreCase("null")) {
                startDate = DateUtils.parseDate(alertUrl, "yyyy-MM-dd HH:mm");
                if (startDate != null) {
                    startTime = DateUtils.formatDateTime(startDate);
                }
            }
            // Current time is reparsed in the same minute-level format, so all start and end
            // comparisons are at whole-minute precision.
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date seeDate = null;
            String seeTime = null;
            if (seeId != null && !seeId.equalsIgnoreCase("null")) {
                seeDate = DateUtils.parseDate(seeId, "yyyy-MM-dd HH:mm");
                if (seeDate != null) {
                    seeTime = DateUtils.formatTime(seeDate);
                }
            }
            // The top status bar follows the channel list: it is hidden whenever the list is
            // hidden.
            if (!channelListHidden) {
                rlLiveTopInfo.setVisibility(View.VISIBLE);
            } else {
                rlLiveTopInfo.setVisibility(View.GONE);
            }
            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);

            // The status text is set only when both dates parse and the end is after the start.
            // The comparison uses minute precision: with start 10:00 and now 10:00, now is neither
            // before nor after the start, so it falls through to special_living.
            if (startDate != null && seeDate != null && seeDate.after(startDate)) {
                if (nowDate.before(startDate)) {//未开始
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (nowDate.after(startDate) && nowDate.before(seeDate)) {//直播中
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (nowDate.after(seeDate)) {//结束
                    if (currentStream != null) {// 判断是否有回看地址
                        if (!TextUtils.isEmpty(currentStream.playbackUrl)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                    } else {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                    }
                } else {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                }
                if (themeData55.themeGray == 1) {
                    tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            if (event.isRefresh) {
                // A refresh also reloads the paying-user list for this file, at the current
                // comment page.
                payPresenter.loadPayUserList(seeLiving.fileId, commentPage + "");
            }
            if (tv_start_time != null && startTime != null && startTime.length() > 0 && !startTime.equalsIgnoreCase("null")) {
                int startYear = startDate.getYear();
                int startMonth = startDate.getMonth();
                int startDay = startDate.getDate();
                // 结束时间可能缺失，此时不拼接结束时间
                int endYear = seeDate != null ? seeDate.getYear() : 0;
                int endMonth = seeDate != null ? seeDate.getMonth() : 0;
                int endDay = seeDate != null ? seeDate.getDate() : 0;
                String mReturnStr = String.format(getResources().getString(R.string.live_alert_time), startTime);
                if (seeTime != null && !seeTime.equalsIgnoreCase("null")) {
                    // On the same day only the end time is appended, for example "… 10:00 -
                    // 12:00". Across days the full end date-time is appended instead.
                    if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                        mReturnStr += " - " + seeTime;
                    } else {
                        mReturnStr += " - " + DateUtils.formatDateTime(seeDate);
                    }
                }
                tv_start_time.setText(mReturnStr);
            }
        }

        // With no usable line, the page shows a header image instead of the player. The player
        // container is about a third of the screen width tall: for 1080 px, 1080 * 0.333 = 359 px.
        if (currentStream == null) {// 没有可用的直播线路
            llLiveZoom.setVisibility(View.GONE);
            isErrorShown = false;
            // Setting this true makes the next event that brings a live stream build the player
            // and hide the header images.
            hasLiveStream = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null) {
                channelRecyclerView.setVisibility(View.GONE);
            }
            if (channelContainer != null) {
                channelContainer.setVisibility(View.GONE);
            }
            if (playerView != null) {
                playerView.x0();
            }

            if (channelListHidden) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                int screenHeight = DensityUtils.getScreenHeight(context);
                String highLightText1 = screenWidth + "<======>" + screenHeight;
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(screenWidth / screenHeight);
                    liveBottomLL.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                params2.topMargin = DensityUtils.getScreenWidth(context) * (screenWidth / screenHeight);
                liveBottomLL.setLayoutParams(params2);

                seeListItemDetailFooter.setVisibility(View.GONE);
            } else {
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(3.0F);
                }
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                // The bottom block starts one dp above the 3:1 header edge, for example 1080 / 3 =
                // 360 px minus 1 dp.
                params2.topMargin = DensityUtils.getScreenWidth(context) / 3 - DensityUtils.dip2px(context, 1.0F);
                liveBottomLL.setLayoutParams(params2);
            }
            int screenWidth = DensityUtils.getScreenWidth(context);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            params.height = (int) (screenWidth * 0.333);
            params.width = screenWidth;
            player_parent_layout.setLayoutParams(params);
            // Leaving player mode 1 restores the zoom icon, so the next toggle starts from mode 0.
            if (playerMode == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                playerMode = 0;
            }
            // This captures the description as shown before this event changes it. It is used to
            // skip re-animating identical text and to decide whether the description was empty.
            String highLightText = "";
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                highLightText = tvLiveDescription.getText().toString();
            }
            String loadImg = event.headerImgUrl;
            if (loadImg != null && !loadImg.equalsIgnoreCase("null")) {
                // Glide needs a context here, so the activity itself is used if none is set yet.
                if (context == null) {
                    context = this;
                }
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-headerImgUrl-" + event.headerImgUrl);
                // gif 图不转换为 webp
                Glide.with(context).load(loadImg + (!loadImg.endsWith(".gif") && !loadImg.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderDrawable).into(ivLiveHeader);
                Glide.with(context).load(loadImg + (!loadImg.endsWith(".gif") && !loadImg.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderDrawable).into(ivLiveHeader0);
                if (themeData55.themeGray == 1) {
                    ImageUtils.applyGray(ivLiveHeader);
                    ImageUtils.applyGray(ivLiveHeader0);
                }
            }
            // alertUrl is a field that is only updated when the event carries articleInfo. Without
            // articleInfo, the start time from an earlier event is used here.
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = null;
            if (alertUrl != null && alertUrl.length() > 0) {
                startTime = DateUtils.parseDate(alertUrl, "yyyy-MM-dd HH:mm");
            }

            // Before the start time, the not-started layout, the reminder button and the
            // description are shown over the header.
            if (startTime != null && nowDate.before(startTime)) {//未开始
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                String htmlData = event.abstractX;
                if (htmlData != null) {
                    contentHtml = htmlData;
                }
                // The description is applied only when it is non-empty and not the text "null".
                // The same text also goes to the introduction tab.
                if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null) {
                        introductionFragment.setHtmlContent(contentHtml);
                    }
                }
                player_layout.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);
            } else {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                layout_live_notstart.setVisibility(View.GONE);
                String htmlData = event.abstractX;
                if (htmlData != null) {
                    contentHtml = htmlData;
                }
                if (startTime == null) {
                    // With no start time, the player container is hidden only when no reload was
                    // triggered and nothing was shown yet. This keeps a description that is
                    // already displayed from being replaced.
                    if (!DetailLivingFragment.reloadTriggered && (highLightText == null || highLightText.length() <= 0)) {
                        // 隐藏播放器容器
                        player_layout.setVisibility(View.GONE);
                        if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(contentHtml);
                            if (introductionFragment != null) {
                                introductionFragment.setHtmlContent(contentHtml);
                            }
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);
                    int liveStatus = event.flag;
                    if (liveStatus != 0) {
                        if (liveStatus == 1 && isClickShowLiveDes) {
                            // isDestroyed() is queried only when DeviceUtils.isNewApi() holds.
                            // Otherwise only the animation is checked.
                            if (DeviceUtils.isNewApi()) {
                                if (isDestroyed() || fadeOutAnimation == null) {
                                    return;
                                }
                            } else if (fadeOutAnimation == null) {
                                return;
                            }
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    } else {
                        // 隐藏播放器容器
                        player_layout.setVisibility(View.GONE);
                        // The fade-in runs only when the text actually changes, so repeated events
                        // with the same description do not flash.
                        if (contentHtml != null && !highLightText.equals(contentHtml) && !contentHtml.equalsIgnoreCase("null")) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(contentHtml);
                            if (introductionFragment != null) {
                                introductionFragment.setHtmlContent(contentHtml);
                            }
                        }
                        // An empty description collapses the description panel if it is currently
                        // open.
                        if ((contentHtml == null || contentHtml.length() <= 0) && isClickShowLiveDes) {// 直播简介为空时收起简介
                            if (DeviceUtils.isNewApi()) {
                                if (isDestroyed() || fadeOutAnimation == null) {
                                    return;
                                }
                            } else if (fadeOutAnimation == null) {
                                return;
                            }
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With a usable line, the player area switches to 16:9 (1.778). When showChannelList
            // is set, the channel container is shown unless the list is hidden.
            llLiveZoom.setVisibility(View.VISIBLE);

            if (!channelListHidden) {
                ratio_framelayout.setRatioCusCode(1.778F);
            }
            if (showChannelList) {
                if (channelContainer != null) {
                    if (!channelListHidden) {
                        channelContainer.setVisibility(View.VISIBLE);
                    }
                    channelContainer.setOnClickListener(null);
                }
            }

            if (playerMode == 0) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                // Integer division runs before the multiply, so this is 16:9 rounded down per
                // step. For example, 1080 / 16 = 67, and 67 * 9 = 603 rather than 607. The bottom
                // margin below uses the same formula so the content starts right under the player.
                params.height = screenWidth / 16 * 9;
                params.width = screenWidth;
                player_parent_layout.setLayoutParams(params);
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                params2.topMargin = DensityUtils.getScreenWidth(context) / 16 * 9;
                liveBottomLL.setLayoutParams(params2);
            }

            String htmlData = event.abstractX;
            contentHtml = htmlData;
            // The description is replaced only when it differs, ignoring case, from what is shown.
            // This avoids a fade-in on every event.
            if (htmlData != null && !htmlData.equalsIgnoreCase("null") && tvLiveDescription != null
                    && contentHtml.length() > 0 && tvLiveDescription.getText() != null
                    && !contentHtml.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                tvLiveDescription.setText(contentHtml);
                if (introductionFragment != null) {
                    introductionFragment.setHtmlContent(contentHtml);
                }
            }

            if (currentStream != null) {
                // 直播整体被暂停
                if (event.liveStream.disabled) {
                    isShareEnabled = true;
                    if (playerView != null) {
                        playerView.x0();
                    }
                    releasePlayerView();
                    btnRefreshStart.setVisibility(View.GONE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                    btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    if (player_layout.getVisibility() != View.INVISIBLE) {
                        player_layout.setVisibility(View.INVISIBLE);
                    }
                    hasStarted = true;
                    return;
                }
                // 当前线路被停用或暂停
                if (currentStream.disabled || currentStream.liveLineStatus == 4) {
                    if (playerView != null) {
                        playerView.x0();
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    // 5秒后收起线路列表
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (showChannelList) {
                                        if (channelContainer != null) {
                                            if (!channelListHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                            channelContainer.setOnClickListener(null);
                                        }
                                    } else if (!channelListHidden && !isChannelHidden) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                        channelRecyclerView.setOnClickListener(null);
                                    }
                                }
                            });
                            // The timer is scheduled with a 5 s delay and a 5 s period, but it
                            // cancels itself and clears both fields on its first run, so the hide
                            // happens once, 5 s after scheduling. A new timer starts only when
                            // refreshTimer is null, so a second trigger while one is pending
                            // schedules nothing new.
                            refreshTimer.cancel();
                            refreshTimer = null;
                            hideTask.cancel();
                            hideTask = null;
                        }
                    };
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(hideTask, 5000L, 5000L);
                    }
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    initLiveStateClick();
                }
                // Off Wi-Fi, and before data has loaded, playback waits for the user. Mobile play
                // is switched off app-wide, a dimmed header image is shown as the backdrop, and
                // the method returns before any player is created.
                if (!NetworkUtils.isWifiConnected(this) && !isDataLoaded) {
                    btnRefreshStart.setVisibility(View.VISIBLE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    AppConfig.getInstance().allowMobileNetPlay = false;
                    String pictureUrl = headerImgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp";
                    // 480x270 is 16:9, matching the player area that this dimmed image stands in
                    // for.
                    Glide.with(context).load(pictureUrl).centerCrop().into(imgRefreshBg);
                    if (themeData55.themeGray == 1) {
                        ImageUtils.applyGray(imgRefreshBg);
                    }
                    imgRefreshBg.setAlpha(0.5F);
                    return;
                }
                player_layout.setVisibility(View.VISIBLE);
                lineStatus = currentStream.liveLineStatus;
                // Line status 0 or 1 shows the not-started layout. 2 plays the live address, 3
                // plays the playback address, and 4 only installs a tap handler on the overlay.
                if (lineStatus != 0 && lineStatus != 1) {
                    if (lineStatus == 2) {//直播中
                        int viewVisibility = layoutLiveRefresh.getVisibility();
                        if (isShareEnabled && viewVisibility == View.VISIBLE) {
                            layoutLiveRefresh.setVisibility(View.GONE);
                        }
                        img_live_desc_show.setSelected(false);
                        tvLiveDescription.setVisibility(View.GONE);
                        // The selected entry's rtmpUrl is the live address. An empty one releases
                        // any player and builds a new one without hiding the header images.
                        if (liveStreamArray != null && liveStreamArray.size() > 0) {
                            channelTitle = liveStreamArray.get(selectedChannelIndex).rtmpUrl;
                        }
                        layout_live_notstart.setVisibility(View.GONE);
                        if (channelTitle != null && channelTitle.length() > 0) {
                            // hasLiveStream is set true by the no-stream branch. The first event
                            // that then carries a live address hides the header images and builds
                            // the player once. Later events only build a player if none exists,
                            // and only when the event did not come from a fragment refresh.
                            if (hasLiveStream) {
                                if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader.setVisibility(View.GONE);
                                }
                                if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader0.setVisibility(View.GONE);
                                }
                                hasLiveStream = false;
                                initAliPlayer(false);
                            }
                            if (!isFromFragmentRefresh) {
                                if (playerView == null) {
                                    initAliPlayer(false);
                                }
                                isErrorShown = true;
                            }
                        } else {
                            releasePlayerView();
                            if (playerView == null) {
                                initAliPlayer(false);
                            }
                        }
                    } else if (lineStatus == 3) {//回看
                        int viewVisibility = layoutLiveRefresh.getVisibility();
                        if (isShareEnabled && viewVisibility == View.VISIBLE) {
                            layoutLiveRefresh.setVisibility(View.GONE);
                        }
                        img_live_desc_show.setSelected(false);
                        tvLiveDescription.setVisibility(View.GONE);

                        // A null playback address becomes "", which sends it to the error branch.
                        // Addresses containing ".mp4" take initAliPlayer(true), and all others
                        // take false.
                        channelTitle = liveStreamArray.get(selectedChannelIndex).playbackUrl == null ? "" : liveStreamArray.get(selectedChannelIndex).playbackUrl;
                        layout_live_notstart.setVisibility(View.GONE);
                        if (channelTitle != null && channelTitle.length() > 0) {
                            isErrorShown = true;
                            try {
                                if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader.setVisibility(View.GONE);
                                }
                                if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader0.setVisibility(View.GONE);
                                }
                                hasLiveStream = false;
                                if (channelTitle.contains(".mp4")) {
                                    initAliPlayer(true);
                                } else {
                                    initAliPlayer(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With a single line there is nothing to switch to. A tap on the
                            // overlay only reveals the channel list, which hides itself again
                            // after 5 s. With more than one line, no tap handler is set here.
                            if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                zoomBg.setVisibility(View.VISIBLE);
                                liveStateText.setText("播放错误");
                                initLiveStateClick();
                                releasePlayerView();
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        hideTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isChannelHidden) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                            channelRecyclerView.setOnClickListener(null);
                                                        }
                                                    }
                                                });
                                                refreshTimer.cancel();
                                                refreshTimer = null;
                                                hideTask.cancel();
                                                hideTask = null;
                                            }
                                        };
                                        if (refreshTimer == null) {
                                            refreshTimer = new Timer();
                                            refreshTimer.schedule(hideTask, 5000L, 5000L);
                                        }
                                    }
                                });
                            } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                zoomBg.setVisibility(View.VISIBLE);
                                liveStateText.setText("播放错误");
                                initLiveStateClick();
                                releasePlayerView();
                            }
                        }
                    } else if (lineStatus == 4) {//线路暂停
                        // For a paused line, a tap on the overlay reveals the line picker: the
                        // container when showChannelList is set, otherwise the recycler view,
                        // which stays hidden in playerMode 1. The picker then hides after 5 s.
                        zoomBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (showChannelList) {
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else if (playerMode == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                hideTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (showChannelList) {
                                                    if (channelContainer != null) {
                                                        if (!channelListHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        channelContainer.setOnClickListener(null);
                                                    }
                                                } else if (!channelListHidden && !isChannelHidden) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                    channelRecyclerView.setOnClickListener(null);
                                                }
                                            }
                                        });
                                        refreshTimer.cancel();
                                        refreshTimer = null;
                                        hideTask.cancel();
                                        hideTask = null;
                                    }
                                };
                                if (refreshTimer == null) {
                                    refreshTimer = new Timer();
                                    refreshTimer.schedule(hideTask, 5000L, 5000L);
                                }
                            }
                        });
                    }
                } else {
                    layout_live_notstart.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
