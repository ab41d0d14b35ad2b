package com.tallalia.webview.newsdetail;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.AppConfig;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.presenter2.LivingPresenter;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.presenter.ArticlePayUserListPresenter;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播详情 Activity
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {
    /**
     * layerDrawable is the selected tab background and bufferDrawable the unselected one.
     * onPageSelected swaps them between the three tabs.
     */
    private LayerDrawable layerDrawable;
    private LayerDrawable bufferDrawable;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.ll_live_order)
    LinearLayout llLiveOrder;
    @BindView(R.id.discuss_view)
    View discussView;
    @BindView(R.id.v_living_content)
    View vLivingContent;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    private int accentColor;
    private ArticlePayUserListPresenter payPresenter = null;
    private SeeLiving seeLiving;
    AliyunVodPlayerView playerView;
    private int statusBarHeight;
    private LivingPresenter discussPresenter;
    ClientInfoPresenter analyticsPresenter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ScreenUtils.setStatusBarTransparent(this);
        ScreenUtils.setDarkStatusBarText(this);
        int statusBarHeight1 = getStatusBarHeight();
        // The offset is applied only for a positive height. Otherwise statusBarHeight stays 0 and
        // the content is not shifted.
        if (statusBarHeight1 > 0) {
            statusBarHeight = statusBarHeight1;
            ViewUtils.setStatusBarOffset(vLivingContent, statusBarHeight);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means fullscreen video, and any other orientation leaves fullscreen.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 a translucent activity that requests a fixed orientation throws, so
        // orientation is left unspecified there. Every other case locks to portrait before
        // super.onCreate runs.
        if (Build.VERSION.SDK_INT == 26 && isWindowTranslucent()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The resume only applies when a restart is pending for this same item. A null
            // seeLiving or a non-numeric fileId throws here, and the catch swallows it so teardown
            // continues.
            if (StatisticsReporter.TrackState.restartPending && StatisticsReporter.TrackState.newsId == Integer.valueOf(seeLiving.fileId).intValue()) {
                StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoPresenter();
            }
            // Stays "0" when no item was loaded, so the view event is still reported.
            String id = "0";
            if (seeLiving != null) {
                id = seeLiving.fileId;
            }
            // This value is in seconds despite the variable name, so the duration is in seconds
            // too. For example, a start of 1000 and an end of 1090 gives a duration of 90.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            String format = "{\"news_id\":\"" + id +
                    "\",\"news_view_start\":\"" +
                    startTime + "\",\"news_view_duration_end\":\"" +
                    currentTimeMillis + "\",\"news_view_duration\":\"" +
                    (currentTimeMillis - startTime) +
                    "\"}";
            analyticsPresenter.reportEvent("news_page_view", format);
        }

        EventBus.getDefault().unregister(this);
        String columnNameFilter = columnFullName;

        commitDataBackAnalysis(columnNameFilter, seeLiving.fileId + "");
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (payPresenter != null) {
            payPresenter.cancelRequests();
            payPresenter = null;
        }
        if (discussPresenter != null) {
            discussPresenter.detachView();
            discussPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key acts only once. In landscape, back returns to
        // portrait and consumes the event instead of leaving.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //如果是全屏则切换到竖屏，否则退出详情
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                // Pages opened from a push notification close through fromGetuiFinish rather than
                // the normal back handling.
                if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                    fromGetuiFinish();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!TextUtils.isEmpty(columnId)) {
            // columnId holds one comma-separated entry per page, indexed by page position. For
            // example, with "1,2,3" at position 1 the entry is "2", so the order bar is shown.
            if (columnId.split("\\,")[position].equals("2")) {
                llLiveOrder.setVisibility(View.VISIBLE);
            } else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0, 1 and 2 map to the introduction, live and discussion tabs. Any other
        // position only hides discussView and leaves the tabs unchanged.
        discussView.setVisibility(View.GONE);
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);

            seeListItemIntroductionBtnLiving.setBackgroundDrawable(layerDrawable);
            seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(accentColor);
        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);

            seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);
            seeListItemDetailBtnLiving.setBackgroundDrawable(layerDrawable);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);

            seeListItemDetailBtnLiving.setTextColor(accentColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);

            seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(layerDrawable);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(accentColor);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records that playback was interrupted so onResume can restart it. A player that was
        // already paused stays paused.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            hasLiveStarted = true;
        }
        // trackPageDuration(false, ...) here pairs with trackPageDuration(true, ...) in onResume
        // to bracket the visible time.
        StatisticsReporter.getInstance(readApp).trackPageDuration(false, seeLiving.fileId + "", colorIndex + "", columnFullName, seeLiving.title, referrerName, "");
    }

    /**
     * 暂停时是否正在播放
     */
    private boolean hasLiveStarted = false;
    /**
     * 是否来自个推
     */
    private boolean isFromGetui = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (hasLiveStarted) {
            hasLiveStarted = false;
            // Playback restarts only on Wi-Fi or when mobile-network playback is allowed. The flag
            // is cleared either way, so a later resume will not retry.
            if (NetworkUtils.isWifi(context) || AppConfig.getInstance().allowMobileNetPlay) {
                if (playerView != null && !playerView.isPlaying()) {
                    playerView.start();
                }
            }
        }
        StatisticsReporter.getInstance(readApp).trackPageDuration(true, seeLiving.fileId + "", colorIndex + "", columnFullName, seeLiving.title, referrerName, "");
    }

    @Override
    public void rightMoveEvent() {
        // The swipe-to-close gesture follows the same rule as the back key for push-opened pages.
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }

    }

    boolean showChannelList = true;
    public String columnFullName;
    String columnId;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelContainer;
    private String playbackUrl;
    private String referrerName;
    boolean channelListHidden = false;

    public void setBackVS() {
        // Nothing changes unless channelListHidden is set. showChannelList then picks which of the
        // two channel lists is shown again.
        if (channelListHidden) {
            alivc_error_back_small.setVisibility(View.VISIBLE);
            if (showChannelList) {
                if (channelListHidden) {
                    if (channelContainer != null)
                        channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (channelListHidden) {
                    if (channelRecyclerView != null)
                        channelRecyclerView.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    private int colorIndex;


}
