package com.tallalia.webview.newsdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.NetworkUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 视频直播列表detail页
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener, LivingView,PayCallback {

    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;

    AliyunVodPlayerView playerView;
    private SeeLiving seeLiving;

    private String playbackUrl;
    String channelTitle="";
    private boolean hasLiveStarted = false;

    /* 选择频道 */
    RecyclerView channelContainer;

    boolean channelListHidden = false;
    boolean isChannelHidden = false;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String channelGroupId = "";
    boolean showChannelList = true;
    Pattern pattern;
    //直播预约
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    private Drawable placeholderDrawable;
    private Bitmap coverBitmap;
    private int accentColor;
    private LayerDrawable layerDrawable;
    /**
     * The cast requires ReaderApplication.applicationContext to be a ThemeData; otherwise creating
     * this activity fails with a ClassCastException.
     */
    private ThemeData themeData55 = ((ThemeData) ReaderApplication.applicationContext);
    public void setPlaySource(String url, String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        // Timeout, retry count and title are applied only when the player view exists. Without it
        // the source is built but never used.
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            //设置http请求超时时间
            playerConfig.mNetworkTimeout = 30000;
            //设置http请求超时重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(title);
            playerView.setUrlSource(urlSource, false);
            playerView.getmControlView().setTitleBarVisible(true);
            playerView.getmControlView().setTitleTxt(title);
        }
        // After a new source is set, the player surface and controls are hidden. The channel list
        // is shown only when showChannelList is true and the user has not hidden it.
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            if (showChannelList) {
                if (channelContainer != null&&!channelListHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // This branch hides channelRecyclerView, not channelContainer, and leaves it alone
                // once isChannelHidden is set.
                if (!isChannelHidden)
                    channelRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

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
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Click handler for the live-start reminder button. Each click toggles a reminder for the
     * given file and link ids.
     */
    public class ActivityClickListener implements View.OnClickListener {

        public Date alarmTime;
        TextView alertText;
        String fileId;
        String linkId;
        String title;
        public ActivityClickListener(TextView textView, String alarmTime, String fileId, String linkId,String title) {
            this.alertText = textView;
            // The time must match "yyyy-MM-dd HH:mm", to the minute with no seconds; the same
            // pattern is used in setAlarmTime.
            this.alarmTime = DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title=title;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm");
        }


        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            // Integer.valueOf throws NumberFormatException if fileId or linkId is null or not
            // numeric, so both must be plain integer strings before the button is clicked.
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);
            // Without a parsed alarm time the click only shows a toast and returns, so no reminder
            // is added or removed.
            if (alarmTime != null) {
                reminderBean.setAlarm(alarmTime.getTime());
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
                return;
            }

            // 未设置提醒则添加，已设置则取消
            if (!ReminderManager.isReminderSet(context, Integer.valueOf(seeLiving.fileId))) {
                ReminderManager.schedule(context, reminderBean);
                alertText.setText(getResources().getString(R.string.live_started_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));
                // The added state turns the button background gray; the removed state below
                // restores accentColor, so the colour tracks whether a reminder exists.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.text_color_999));
                // GradientDrawable takes the radius in pixels, so 36 is not scaled for screen
                // density.
                gradientDrawable.setCornerRadius(36);
                btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, gradientDrawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
            } else {
                // The reminder is removed from ReminderService and also cancelled through
                // ReminderManager.
                ReminderStore.getInstance().delete(reminderBean);
                ReminderManager.cancelReminder(context, reminderBean);
                alertText.setText(getResources().getString(R.string.live_start_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(accentColor);
                gradientDrawable.setCornerRadius(36);
                btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, gradientDrawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));

            }
        }
    }
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {

        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count always equals the size of fragments, so changes to that list change
            // the number of pages.
            return fragments.size();
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // The position is used directly as a list index, so a position outside fragments
            // throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

    }
}
