package com.tallalia.webview.newsdetail;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.tallalia.webview.R;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.adapter.ChannelBottomAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.DensityUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingListItemDetailActivity extends CommentBaseActivity
        implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {

    /**
     * Local copy of the stream lines. Positions line up with the server's line order, and
     * selectedChannelIndex indexes into it.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();

    int playerMode = 0;
    String channelId;

    @BindView(R.id.iv_header_top)
    View ivHeaderTop;

    @BindView(R.id.iv_header_top0)
    ImageView ivHeaderTop0;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;

    @BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
    ImageView ivLiveHeader0;

    @BindView(R.id.zoom_bg)
    View zoomBg;

    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @BindView(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    @BindView(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    RecyclerView channelContainer;
    ChannelAdapter channelAdapter;
    ChannelBottomAdapter bottomChannelAdapter;

    View playOverlayView;
    /**
     * true uses the bottom list (channelContainer and bottomChannelAdapter). false uses
     * channelRecyclerView and channelAdapter.
     */
    boolean showChannelList = true;

    boolean isLoading = false;
    /**
     * Set when a shrink removed or reordered the selected line. It triggers the "switching to line
     * one" notice.
     */
    boolean isOrdered = false;
    /**
     * Set when the selected line has status 4. It is cleared by statuses 2 and 3.
     */
    boolean isPaused = false;
    /**
     * Set when the selected line has status 3. It is cleared by statuses 2 and 4.
     */
    boolean isDataLoaded2 = false;

    /**
     * Holds the URL of the selected line, not a title: rtmpUrl for status 2 and playbackUrl for
     * status 3.
     */
    String channelTitle = "";
    /**
     * At most one pending timer. The field is null when none is scheduled.
     */
    Timer refreshTimer;
    AliyunVodPlayerView playerView;

    private boolean hasLoaded = false;
    private boolean hasStarted;
    private String playbackUrl;
    private ActivityClickListener clickListener;
    LivingResponseEvent livingEvent = null;
    /**
     * Becomes true after the first push that rebuilt the base state. This enables the resync for
     * started streams.
     */
    private boolean hasLiveStream = false;
    /**
     * Set when a disabled stream arrives. The next enabled push then clears the local line list.
     */
    private boolean isShareEnabled = false;
    private int accentColor;
    TimerTask hideTask;
    Pattern timePattern;
    boolean channelListHidden = false;
    boolean isChannelHidden = false;
    /**
     * Index into liveStreamArray. It is reset to 0 whenever the base state is rebuilt or the list
     * shrinks.
     */
    int selectedChannelIndex = 0;
    LivingResponse.MainEntity.liveStreamArray currentStream;

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean rewardWrapper) {
        // These cases take the server push as the new base state. The cases are a photo live; a
        // stream that is neither photo live nor playback; or no line array at all, whether null or
        // empty. livingEvent must already be set, since its fields are assigned directly.
        if (rewardWrapper != null && ((rewardWrapper.liveStream != null && rewardWrapper.liveStream.isPhotoLive == 1)
                || (rewardWrapper.liveStream != null && rewardWrapper.liveStream.isPhotoLive == 0 && rewardWrapper.liveStream.isPlayBack == 0)
                ||(rewardWrapper.liveStream != null && rewardWrapper.liveStreamArray == null)
                ||(rewardWrapper.liveStream != null && rewardWrapper.liveStreamArray.size() == 0))) {
            //没有直播信息变更了将外层信息初始化成服务器推送的数据
            hasLiveStream = true;
            LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
            liveStream.rtmpUrl = rewardWrapper.liveStream.getRtmpUrl();
            liveStream.hlsUrl = rewardWrapper.liveStream.getHlsUrl();
            liveStream.playbackUrl = rewardWrapper.liveStream.getPlaybackUrl();
            liveStream.streamID = rewardWrapper.liveStream.getStreamID();
            liveStream.title = rewardWrapper.liveStream.getTitle();
            liveStream.disabled = rewardWrapper.liveStream.isDisabled();
            liveStream.pushUrl = rewardWrapper.liveStream.getPushUrl();
            liveStream.liveLineImage = rewardWrapper.liveStream.getLiveLineImage();
            livingEvent.liveStream = liveStream;
            ArrayList<LivingResponse.MainEntity.liveStreamArray> array0 = new ArrayList();
            for (int i = 0; i < rewardWrapper.liveStreamArray.size(); i++) {
                LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                stream.liveLineID = rewardWrapper.liveStreamArray.get(i).getLiveLineID();
                stream.liveLineSort = rewardWrapper.liveStreamArray.get(i).getLiveLineSort();
                stream.liveLineName = rewardWrapper.liveStreamArray.get(i).getLiveLineName();
                stream.playStatus = rewardWrapper.liveStreamArray.get(i).getPlayStatus();
                stream.rtmpUrl = rewardWrapper.liveStreamArray.get(i).getRtmpUrl();
                stream.hlsUrl = rewardWrapper.liveStreamArray.get(i).getHlsUrl();
                stream.playbackUrl = rewardWrapper.liveStreamArray.get(i).getPlaybackUrl();
                stream.converts = rewardWrapper.liveStreamArray.get(i).getConverts();
                stream.defaultConvert = rewardWrapper.liveStreamArray.get(i).getDefaultConvert();
                stream.liveLineStatus = rewardWrapper.liveStreamArray.get(i).getLiveLineStatus();
                stream.disabled = rewardWrapper.liveStreamArray.get(i).isDisabled();
                stream.liveLineImage = rewardWrapper.liveStreamArray.get(i).getLiveLineImage();
                array0.add(stream);
            }

            // The copied lines are dropped and an empty list is used when there are no lines, when
            // it is a photo live, or when the stream's own line status is 1.
            if (rewardWrapper.liveStreamArray == null || rewardWrapper.liveStreamArray.size() == 0 ||rewardWrapper.liveStream.isPhotoLive==1 ||rewardWrapper.liveStream.getLiveLineStatus()==1){
                livingEvent.liveStreamArray = new ArrayList();
            }else {
                livingEvent.liveStreamArray = array0;
            }

            liveStreamArray.clear();
            if (livingEvent.liveStreamArray != null) {
                liveStreamArray.addAll(livingEvent.liveStreamArray);
            }
            setHeaderInfo(livingEvent);
            selectedChannelIndex = 0;
            return;
        } else if (rewardWrapper != null && rewardWrapper.liveStream != null && rewardWrapper.liveStream.isStartLive == 0){
            return;
        }else if (rewardWrapper != null) {
            // hasLiveStream is only set by the first branch. A started stream therefore refreshes
            // the base state here only after such an update has been seen once.
            if (hasLiveStream) {
                if (rewardWrapper.liveStream != null && rewardWrapper.liveStream.isStartLive == 1) {
                    //没有直播信息变更了将外层信息初始化成服务器推送的数据
                    LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                    liveStream.rtmpUrl = rewardWrapper.liveStream.getRtmpUrl();
                    liveStream.hlsUrl = rewardWrapper.liveStream.getHlsUrl();
                    liveStream.playbackUrl = rewardWrapper.liveStream.getPlaybackUrl();
                    liveStream.streamID = rewardWrapper.liveStream.getStreamID();
                    liveStream.title = rewardWrapper.liveStream.getTitle();
                    liveStream.disabled = rewardWrapper.liveStream.isDisabled();
                    liveStream.pushUrl = rewardWrapper.liveStream.getPushUrl();
                    liveStream.liveLineImage = rewardWrapper.liveStream.getLiveLineImage();
                    livingEvent.liveStream = liveStream;
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> array0 = new ArrayList();
                    for (int i = 0; i < rewardWrapper.liveStreamArray.size(); i++) {
                        LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                        stream.liveLineID = rewardWrapper.liveStreamArray.get(i).getLiveLineID();
                        stream.liveLineSort = rewardWrapper.liveStreamArray.get(i).getLiveLineSort();
                        stream.liveLineName = rewardWrapper.liveStreamArray.get(i).getLiveLineName();
                        stream.playStatus = rewardWrapper.liveStreamArray.get(i).getPlayStatus();
                        stream.rtmpUrl = rewardWrapper.liveStreamArray.get(i).getRtmpUrl();
                        stream.hlsUrl = rewardWrapper.liveStreamArray.get(i).getHlsUrl();
                        stream.playbackUrl = rewardWrapper.liveStreamArray.get(i).getPlaybackUrl();
                        stream.converts = rewardWrapper.liveStreamArray.get(i).getConverts();
                        stream.defaultConvert = rewardWrapper.liveStreamArray.get(i).getDefaultConvert();
                        stream.liveLineStatus = rewardWrapper.liveStreamArray.get(i).getLiveLineStatus();
                        stream.disabled = rewardWrapper.liveStreamArray.get(i).isDisabled();
                        stream.liveLineImage = rewardWrapper.liveStreamArray.get(i).getLiveLineImage();
                        array0.add(stream);
                    }

                    if (rewardWrapper.liveStreamArray == null || rewardWrapper.liveStreamArray.size() == 0 ||rewardWrapper.liveStream.isPhotoLive==1 ||rewardWrapper.liveStream.getLiveLineStatus()==1){
                        livingEvent.liveStreamArray = new ArrayList();
                    }else {
                        livingEvent.liveStreamArray = array0;
                    }

                    liveStreamArray.clear();
                    if (livingEvent.liveStreamArray != null) {
                        liveStreamArray.addAll(livingEvent.liveStreamArray);
                    }
                    setHeaderInfo(livingEvent);
                    selectedChannelIndex = 0;
                    isLoading = true;
                    String context = "=============>执行了"+hasLiveStream;
                }
            }

            // Once live data arrives, both header images are hidden.
            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);

            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // A disabled stream stops playback, shows the pause notice and hides the player.
            // INVISIBLE keeps the player's layout space. The method returns before any line sync.
            // isShareEnabled remembers this, and nothing in this method clears it.
            if (rewardWrapper.liveStream.disabled) {
                isShareEnabled = true;
                if (playerView != null) {
                    playerView.x0();
                }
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
            // After a disable, the local list is emptied. Any later non-empty push then takes the
            // growth branch below and rebuilds every line from the server data.
            if (isShareEnabled) {
                liveStreamArray.clear();
            }
            // When the refresh layout was showing and the list is not hidden, the header is
            // rebuilt with the stream marked enabled. Otherwise only the player is made visible
            // again.
            if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !channelListHidden) {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingEvent.isFromFragmentRefresh = false;
                layoutLiveRefresh.setVisibility(View.GONE);
                livingEvent.liveStream.disabled = false;
                setHeaderInfo(livingEvent);
            } else {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingEvent.liveStream.disabled = false;
                if (player_layout.getVisibility() == View.INVISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
            }
            // A null list is reported to the player as 0 lines.
            List<LiveExtParamsBean.LiveStreamArrayBean> liveStreams = rewardWrapper.getLiveStreamArray();
            if (playerView != null) {
                playerView.setOnChannelCount(liveStreams == null ? 0 : liveStreams.size());
            }
            Boolean aBoolean = true;
            // Image changes are only detected when both lists have the same length. Otherwise
            // aBoolean stays true, and the size mismatch drives the resync instead.
            if (liveStreamArray.size() == liveStreams.size()) {
                for (int i = 0; i < liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamlist = liveStreamArray.get(i);

                    LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                    if (!liveStreamlist.liveLineImage.equals(bean.liveLineImage)) {

                        aBoolean = false;
                    }
                }
            }
            // Both sides normalize a null playbackUrl to "", so null on one side and "" on the
            // other count as equal and do not trigger a resync. Because `!aBoolean` and the size
            // test come first and `||` stops early, the get(selectedChannelIndex) comparisons only
            // run when both lists have the same length. In that case selectedChannelIndex must be
            // below that length. The whole block needs at least one line from the server. If none
            // arrive, the local list keeps its old contents.
            if (liveStreamArray.size() >= 0 && liveStreams.size() > 0 && (!aBoolean || liveStreamArray.size() != liveStreams.size()
                    || liveStreamArray.get(selectedChannelIndex).playStatus != liveStreams.get(selectedChannelIndex).playStatus
                    || !liveStreams.get(selectedChannelIndex).getRtmpUrl().equals(liveStreamArray.get(selectedChannelIndex).getRtmpUrl())
                    || !(liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl()).equals(liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() == null ? "" :  liveStreamArray.get(selectedChannelIndex).getPlaybackUrl())
                    ||liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() != liveStreams.get(selectedChannelIndex).getLiveLineStatus()||
                    liveStreamArray.get(selectedChannelIndex).getLiveLineSort() != liveStreams.get(selectedChannelIndex).getLiveLineSort())) {
                ivHeaderTop0.setVisibility(View.GONE);
                ivHeaderTop.setVisibility(View.GONE);
                if (liveStreamArray.size() == liveStreams.size()) {
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> finalNewData = liveStreamArray;
                    for (int i = 0; i < liveStreams.size(); i++) {
                        LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                        // The server id is turned into a String with "" + so it can be compared
                        // with the stored String id. For example, 12 becomes "12".
                        if (finalNewData.get(i).getLiveLineID().equals("" + bean.getLiveLineID())) {
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            // A null playback URL is stored as "". Later checks test for "" rather
                            // than null.
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            if (finalNewData.get(i).getLiveLineStatus() == 4) {
                                isPaused = true;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 3) {
                                isDataLoaded2 = true;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 2) {
                                isPaused = false;
                                isDataLoaded2 = false;
                            }
                        } else {
                            // 排序发生变更
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            //更新下标索引
                            if (selectedChannelIndex == i) {
                                if (selectedChannelIndex == liveStreams.size() - 1) {
                                    selectedChannelIndex = 0;
                                } else {
                                    selectedChannelIndex++;
                                }
                            }
                        }
                    }
                    //更新播放地址
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 4) {
                        isPaused = true;
                        isDataLoaded2 = false;
                    }
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        isDataLoaded2 = true;
                        isPaused = false;
                    }
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        isPaused = false;
                        isDataLoaded2 = false;
                    }
                    // Only statuses 2 and 3 choose a URL: rtmpUrl for live and playbackUrl for
                    // playback. Status 4 keeps the previous value.
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getRtmpUrl();
                    } else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    // finalNewData is the same object as liveStreamArray, so the setters above
                    // already changed the existing elements in place. This line only points the
                    // field at a new list that holds those same elements.
                    liveStreamArray = new ArrayList();
                    liveStreamArray.addAll(finalNewData);
                    //更新列表高亮
                    if (channelAdapter != null) {
                        channelAdapter.setSelectedPosition(selectedChannelIndex);

                    }
                    if (bottomChannelAdapter != null) {
                        bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);

                    }
                    // With the bottom list, channelContainer is shown unless the list is hidden.
                    // Otherwise channelRecyclerView is hidden unless isChannelHidden is set.
                    if (showChannelList) {
                        if (channelContainer != null && !channelListHidden) {
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isChannelHidden) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }

                    }

                } else if (liveStreamArray.size() > liveStreams.size()) {
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> finalNewData = liveStreamArray;
                    int index = -1;
                    for (int i = 0; i < liveStreams.size(); i++) {
                        LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                        if (finalNewData.get(i).getLiveLineID().equals("" + bean.getLiveLineID())) {
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                        } else {
                            if (selectedChannelIndex == i) {
                                index = i;
                            }
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                        }
                        //更新播放地址
                        if (i == 0) {
                            if (finalNewData.get(i).getLiveLineStatus() == 4) {
                                isPaused = true;
                                isDataLoaded2 = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 3) {
                                isDataLoaded2 = true;
                                isPaused = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 2) {
                                isPaused = false;
                                isDataLoaded2 = false;
                            }
                        }
                    }
                    //执行顺序更新删除
                    if (selectedChannelIndex >= liveStreams.size()) {
                        isOrdered = true;
                    } else {
                        if (index != -1) {
                            isOrdered = true;
                        }
                    }
                    selectedChannelIndex = 0;
                    // count is taken before any removal because finalNewData is the list being
                    // shrunk. remove(int) removes by index, and each call shifts the tail down.
                    // Example: 5 local lines and 3 from the server give count 2, and index 3 is
                    // removed twice, which leaves indices 0–2.
                    int count = liveStreamArray.size() - liveStreams.size();
                    for (int i = 0; i < count; i++) {
                        finalNewData.remove(liveStreams.size());
                    }
                    // selectedChannelIndex is 0 at this point, so the title comes from the first
                    // server line.
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getRtmpUrl();
                    }
                    // 回放
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    liveStreamArray = new ArrayList();
                    liveStreamArray.addAll(finalNewData);
                    if (showChannelList) {
                        // The adapter is rebuilt on every shrink, so it holds the trimmed list.
                        // The click listener below reads liveStreams from this update, not from
                        // later ones.
                        bottomChannelAdapter = new ChannelBottomAdapter(category, liveStreamArray);
                        bottomChannelAdapter.setChannelId(channelId);
                        channelContainer.setAdapter(bottomChannelAdapter);
                        // A hidden channel list uses a 60 dp left margin and 40 dp item spacing. A
                        // visible one uses 10 dp for both.
                        if (channelListHidden) {
                            bottomChannelAdapter.setChannelListHidden(true);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                            params.leftMargin = DensityUtils.dp2px(category, 60.0f);
                            channelContainer.setLayoutParams(params);
                            bottomChannelAdapter.setItemMargin(DensityUtils.dp2px(category,40.0f));
                        } else {
                            bottomChannelAdapter.setChannelListHidden(false);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                            params.leftMargin = DensityUtils.dp2px(category, 10.0f);
                            channelContainer.setLayoutParams(params);
                            bottomChannelAdapter.setItemMargin(DensityUtils.dp2px(category,10.0f));
                        }
                        bottomChannelAdapter.setOnItemClickListener(new ChannelBottomAdapter.ChannelBottomItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // 执行切换线路
                                if (position != selectedChannelIndex) {
                                    selectedChannelIndex = position;
                                    if (liveStreamArray.get(position).liveLineStatus == 2) {
                                        channelTitle = liveStreamArray.get(position).getRtmpUrl();
                                    }
                                    // 回放
                                    else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                        channelTitle = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                    }
                                    if (bottomChannelAdapter != null) {
                                        bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);
                                    }
                                    zoomBg.setVisibility(View.VISIBLE);
                                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    // The state flags are re-derived from the clicked line: 4
                                    // means paused, 3 means playback and 2 means live.
                                    if (position == selectedChannelIndex) {
                                        if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 4) {
                                            isPaused = true;
                                            isDataLoaded2 = false;
                                        } else {
                                            if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                                                isDataLoaded2 = true;
                                                isPaused = false;
                                            } else {
                                                if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                                                    isPaused = false;
                                                    isDataLoaded2 = false;
                                                }
                                            }
                                        }
                                    }
                                    // The fallback notice set by a shrink is consumed by the first
                                    // line switch. The flag is cleared here, so the notice does
                                    // not come back.
                                    if (isOrdered) {
                                        zoomBg.setVisibility(View.VISIBLE);
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (playerView!=null ){
                                            playerView.e = "";
                                        }
                                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                        initLiveStateClick();
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        loading_bar.setVisibility(View.GONE);
                                        if (playerMode == 1) {
                                            if (playerView!=null) {
                                                playerView.E0(playerView.h);
                                                playerView.E0(playOverlayView);
                                                playerView.T(playOverlayView);
                                            }
                                        }
                                        isOrdered = false;
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);
                                    }
                                    if (isPaused) {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setVisibility(View.GONE);
                                        if (playerView!=null) {
                                            playerView.e = "";
                                        }
                                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                        initLiveStateClick();
                                    } else if (isDataLoaded2) {
                                        // Inside this branch the player is stopped before the
                                        // playback URL is checked. An empty URL then releases the
                                        // player entirely.
                                        if (playerView != null) {
                                            playerView.x0();
                                            loading_bar.setVisibility(View.GONE);
                                            if (liveStreamArray.get(selectedChannelIndex).liveLineStatus == 3) {
                                                String videoUrl = liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() ==null?"":liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                                if (videoUrl.equals("")) {
                                                    //回放地址继续播放异常
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                    //释放当前播放器
                                                    releasePlayerView();
                                                } else {
                                                    liveStateText.setText("");
                                                    liveStateText.setVisibility(View.GONE);
                                                    liveStateText.setOnClickListener(null);
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null) {
                                                        if (playerMode == 1) {
                                                            playerView.E0(playerView.h);
                                                            playerView.E0(playOverlayView);
                                                            playerView.T(playOverlayView);
                                                        }
                                                        playerView.U(videoUrl, livingEvent.liveTitle);
                                                    } else if (videoUrl.contains(".mp4")) {
                                                        initAliPlayer(true);
                                                    } else {
                                                        initAliPlayer(false);
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                               setBackVS();
                                                initLiveStateClick();
                                            }
                                            playerView.e = "";
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else {
                                            if (!TextUtils.isEmpty(channelTitle)) {
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    if (playerMode == 1) {
                                                        playerView.E0(playerView.h);
                                                        playerView.E0(playOverlayView);
                                                        playerView.T(playOverlayView);
                                                    }
                                                    playerView.U(channelTitle, livingEvent.liveTitle);
                                                } else {
                                                    initAliPlayer(true);
                                                }
                                            } else {
                                                // No URL could be chosen for this line, so an error
                                                // is shown and the player is released. Tapping
                                                // zoomBg then shows the line list again for 5 s.
                                                loading_bar.setVisibility(View.GONE);
                                                liveStateText.setText("播放错误");
                                                setBackVS();
                                                initLiveStateClick();
                                                //释放当前播放器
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
                                                                        if (!isChannelHidden&& !channelListHidden) {
                                                                            channelRecyclerView.setVisibility(View.GONE);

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
                                                            refreshTimer.schedule(hideTask, 5000, 5000);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        if (showChannelList) {
                                            if (channelContainer != null && !channelListHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (!isChannelHidden) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);
                                        if (playerMode == 1) {
                                            if (playerView!=null) {
                                                playerView.E0(playerView.h);
                                                playerView.E0(playOverlayView);
                                                playerView.T(playOverlayView);
                                            }
                                        }
                                        if (playerView!=null) {
                                            playerView.U(channelTitle, livingEvent.liveTitle);
                                        }
                                    }
                                }
                                // While the channel list is hidden and the current stream is in
                                // playback (status 3), an empty URL shows the error back button.
                                // The line list stays reachable only when the server sent more
                                // than one line.
                                if (channelListHidden) {
                                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                                        if (channelTitle.equals("")){
                                            if (liveStreams.size()>1){
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.VISIBLE);
                                                }
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = true;
                                                }
                                            }else {
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!isChannelHidden){
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = false;
                                                }
                                            }
                                        }else {
                                            alivc_error_back_small.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (channelContainer != null) {
                                            channelContainer.setVisibility(View.GONE);
                                        }
                                        if (!isChannelHidden){
                                            if (channelRecyclerView != null) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                        if (playerView!=null){
                                            playerView.getmControlView().a  = false;
                                        }
                                    }
                                }
                            }
                        });

                        if (bottomChannelAdapter!= null) {
                            bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);
                        }
                    } else {
                        channelAdapter = new ChannelAdapter(category, liveStreamArray);
                        channelAdapter.setChannelId(channelId);
                        channelRecyclerView.setAdapter(channelAdapter);
                        if (channelListHidden) {
                            channelAdapter.setChannelListHidden(true);
                        } else {
                            channelAdapter.setChannelListHidden(false);
                        }
                        channelAdapter.setOnItemClickListener(new ChannelAdapter.ChannelItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position != selectedChannelIndex) {
                                    selectedChannelIndex = position;
                                    if (liveStreamArray.get(position).liveLineStatus == 2) {
                                        channelTitle = liveStreamArray.get(position).getRtmpUrl();
                                    }
                                    // 回放
                                    else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                        channelTitle = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                    }
                                    if (channelAdapter != null) {
                                        channelAdapter.setSelectedPosition(selectedChannelIndex);
                                    }
                                    zoomBg.setVisibility(View.VISIBLE);
                                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (position == selectedChannelIndex) {
                                        if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 4) {
                                            isPaused = true;
                                            isDataLoaded2 = false;
                                        } else {
                                            if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                                                isDataLoaded2 = true;
                                                isPaused = false;
                                            } else {
                                                if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                                                    isPaused = false;
                                                    isDataLoaded2 = false;
                                                }
                                            }
                                        }
                                    }
                                    if (isPaused) {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setVisibility(View.GONE);
                                        if (playerView!=null) {
                                            playerView.e = "";
                                        }
                                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                        initLiveStateClick();
                                    } else if (isDataLoaded2) {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        loading_bar.setVisibility(View.GONE);
                                        if (liveStreamArray.get(selectedChannelIndex).liveLineStatus == 3) {
                                            // A null playback URL is turned into "" so the
                                            // emptiness check below does not throw.
                                            String videoUrl = liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() ==null?"":liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                            if (videoUrl.equals("")) {
                                                //回放地址继续播放异常
                                                liveStateText.setText("播放错误");
                                                setBackVS();
                                                initLiveStateClick();
                                                //释放当前播放器
                                                releasePlayerView();
                                            } else {
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    if (playerMode == 1) {
                                                        playerView.E0(playerView.h);
                                                        playerView.E0(playOverlayView);
                                                        playerView.T(playOverlayView);
                                                    }
                                                    playerView.U(videoUrl, livingEvent.liveTitle);
                                                } else {
                                                    if (videoUrl.contains(".mp4")) {
                                                        initAliPlayer(true);
                                                    } else {
                                                        initAliPlayer(false);
                                                    }
                                                }
                                            }
                                        } else {
                                            liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                           initLiveStateClick();
                                        }
                                        if (playerView!=null) {
                                            playerView.e = "";
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                    } else {
                                        // In this list, isOrdered is checked only after the paused
                                        // and playback states, and it is not cleared on the click.
                                        if (isOrdered) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (playerView!=null) {
                                                playerView.e = "";
                                            }
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initLiveStateClick();
                                            if (playerView!=null) {
                                                playerView.x0();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (playerMode == 1) {
                                                if (playerView!=null) {
                                                    playerView.E0(playerView.h);
                                                    playerView.E0(playOverlayView);
                                                    playerView.T(playOverlayView);
                                                }
                                            }

                                            if (playerView!=null) {
                                                playerView.U(channelTitle, livingEvent.liveTitle);

                                            }
                                        } else {
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (showChannelList) {
                                                if (channelContainer != null && !channelListHidden) {
                                                    channelContainer.setVisibility(View.VISIBLE);

                                                }
                                            } else {
                                                if (!isChannelHidden) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                            if (playerMode == 1) {
                                                if (playerView!=null) {
                                                    playerView.E0(playerView.h);
                                                    playerView.E0(playOverlayView);
                                                    playerView.T(playOverlayView);
                                                }
                                            }
                                            if (playerView!=null) {
                                                playerView.U(channelTitle, livingEvent.liveTitle);
                                            }

                                        }
                                    }
                                }
                                if (channelListHidden) {
                                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                                        if (channelTitle.equals("")){
                                            if (liveStreams.size()>1){
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.VISIBLE);
                                                }
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = true;
                                                }
                                            }else {
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!isChannelHidden){
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = false;
                                                }
                                            }
                                        }else {
                                            alivc_error_back_small.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (channelContainer != null) {
                                            channelContainer.setVisibility(View.GONE);
                                        }
                                        if (!isChannelHidden){
                                            if (channelRecyclerView != null) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                        if (playerView!=null){
                                            playerView.getmControlView().a  = false;
                                        }
                                    }
                                }
                            }
                        });
                        if (channelAdapter != null) {
                            channelAdapter.setSelectedPosition(selectedChannelIndex);
                        }
                    }
                    if (showChannelList) {
                        if (channelContainer != null && !channelListHidden) {
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isChannelHidden) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else if (liveStreamArray.size() < liveStreams.size()) {
                    // Growth branch: existing positions are overwritten from the server, and extra
                    // server lines are appended.
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> finalNewData = liveStreamArray;
                    for (int i = 0; i < liveStreams.size(); i++) {
                        LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                        if (finalNewData.size() - 1 >= i) {
                            if (finalNewData.get(i).getLiveLineID().equals("" + bean.getLiveLineID())) {
                                finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                                finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                                finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                                finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            } else {
                                finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                                finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                                finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                                finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            }
                        } else {
                            // Appended entries get name, URLs, status and id, but no
                            // liveLineImage.
                            LivingResponse.MainEntity.liveStreamArray mainEntity = new LivingResponse.MainEntity.liveStreamArray();
                            mainEntity.setLiveLineName(bean.getLiveLineName());
                            mainEntity.setRtmpUrl(bean.getRtmpUrl());
                            mainEntity.setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            mainEntity.setLiveLineStatus(bean.getLiveLineStatus());
                            mainEntity.setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.add(mainEntity);
                        }
                        // Only the selected line's status updates the flags in this branch.
                        if (i == selectedChannelIndex) {
                            if (finalNewData.get(i).getLiveLineStatus() == 4) {
                                isPaused = true;
                                isDataLoaded2 = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 3) {
                                isDataLoaded2 = true;
                                isPaused = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 2) {
                                isPaused = false;
                                isDataLoaded2 = false;
                            }
                        }
                    }
                    //更新播放地址
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getRtmpUrl();
                    }
                    // 回放
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    liveStreamArray = new ArrayList();
                    liveStreamArray.addAll(finalNewData);
                    // The adapter is rebuilt so it covers the appended lines.
                    if (showChannelList) {
                        createBottomChannelAdapter();
                    } else {
                        createChannelAdapter();
                    }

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
                // Tapping the overlay shows the line list. In playerMode 1 the recycler list is
                // kept hidden instead. A timer hides the list again 5 s later.
                zoomBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showChannelList) {
                            if (channelContainer != null) {
                                channelContainer.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (playerMode == 1) {
                                channelRecyclerView.setVisibility(View.GONE);
                            } else {
                                channelRecyclerView.setVisibility(View.VISIBLE);
                            }

                        }

                        // Timer tasks run off the main thread, so every view change is posted
                        // through runOnUiThread.
                        hideTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (showChannelList) {
                                            if (channelContainer != null) {
                                                if (!channelListHidden){
                                                    channelContainer.setVisibility(View.VISIBLE);
                                                }
                                                channelContainer.setOnClickListener(null);
                                            }
                                        } else {
                                            if (!isChannelHidden){
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                });

                                // Timer.cancel() called from inside a running task makes that run
                                // the last one. The 5000 ms period therefore never repeats, and
                                // the list is hidden once, 5 s after the tap.
                                refreshTimer.cancel();
                                refreshTimer = null;
                                hideTask.cancel();
                                hideTask = null;
                            }
                        };
                        // While a timer is pending, another tap builds a task but does not
                        // schedule it. The pending hide keeps its original 5 s deadline.
                        if (refreshTimer == null) {
                            refreshTimer = new Timer();
                            refreshTimer.schedule(hideTask, 5000, 5000);
                        }
                    }
                });
                // The priority order is isOrdered, then isPaused, then isDataLoaded2, then normal
                // play. Only the first matching state is handled.
                if (isOrdered) {
                    loading_bar.setVisibility(View.GONE);
                    liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                    initLiveStateClick();
                    if (playerView!=null) {
                        playerView.x0();
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    if (playerView!=null) {
                        playerView.e = "";
                    }
                    // After 3000 ms the notice is cleared on the UI thread and playback resumes on
                    // the first line. The task cancels both itself and the timer, so it runs once.
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // continue on the first line once the notice has been shown
                                    isOrdered = false;
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (playerView != null) {
                                        if (playerMode == 1) {
                                            playerView.E0(playerView.h);
                                            playerView.E0(playOverlayView);
                                            playerView.T(playOverlayView);
                                        }
                                        // The restart only happens if the server sent lines and a
                                        // URL was picked. Otherwise the player stays stopped with
                                        // no notice.
                                        if (liveStreams.size() > 0 && !TextUtils.isEmpty(channelTitle)) {
                                            playerView.U(channelTitle, livingEvent.liveTitle);
                                        }
                                    } else {
                                        // With no player yet, one is created with argument false.
                                        initAliPlayer(false);
                                    }
                                }
                            });
                            // This task checks refreshTimer for null before cancelling, unlike the
                            // hide tasks.
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                                refreshTimer = null;
                            }
                            cancel();
                            hideTask = null;
                        }
                    };
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(hideTask, 3000, 3000);
                    }
                } else if (isPaused) {
                    // Paused line: playback is stopped and the notice stays until another line is
                    // chosen.
                    loading_bar.setVisibility(View.GONE);
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    initLiveStateClick();
                    if (playerView!=null) {
                        playerView.x0();
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    if (playerView!=null) {
                        playerView.e = "";
                    }
                } else if (isDataLoaded2) {
                    loading_bar.setVisibility(View.GONE);
                    // Playback is only attempted when the selected line is status 3. Any other
                    // status while isDataLoaded2 is set shows the "line ended" notice.
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        String videoUrl = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                        // A missing playback URL was normalized to "", so an empty string here
                        // means no playback source. This path shows an error and releases the
                        // player.
                        if (videoUrl.equals("")) {
                            //回放地址继续播放异常
                            liveStateText.setText("播放错误");
                            setBackVS();
                            initLiveStateClick();
                            //释放当前播放器
                            releasePlayerView();
                        } else {
                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                loading_bar.setVisibility(View.VISIBLE);
                            }
                            if (playerView!=null) {
                                if (playerMode == 1) {
                                    playerView.E0(playerView.h);
                                    playerView.E0(playOverlayView);
                                    playerView.T(playOverlayView);
                                }
                                playerView.U(videoUrl, livingEvent.liveTitle);

                            } else {
                                // With no player, the argument to initAliPlayer is true only for
                                // URLs containing ".mp4".
                                if (videoUrl.contains(".mp4")) {
                                    initAliPlayer(true);
                                } else {
                                    initAliPlayer(false);
                                }
                            }
                        }
                    } else {
                        liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                        initLiveStateClick();
                    }

                    if (playerView!=null) {
                        playerView.x0();
                        playerView.e = "";
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                } else {
                    // Normal playing state: the notice is cleared and the zoomBg overlay is
                    // hidden. The selected URL is played if it is not null.
                    liveStateText.setText("");
                    liveStateText.setVisibility(View.GONE);
                    liveStateText.setOnClickListener(null);
                    if (playerView!=null) {
                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                        loading_bar.setVisibility(View.VISIBLE);
                        if (playerMode == 1) {
                            playerView.E0(playerView.h);
                            playerView.E0(playOverlayView);
                            playerView.T(playOverlayView);
                        }
                        zoomBg.setVisibility(View.GONE);
                        if (channelTitle != null) {
                            playerView.U(channelTitle, livingEvent.liveTitle);
                        }
                    } else {
                        initAliPlayer(false);
                    }
                }
            }
        }
        // Every path that does not return early reports the final line count. The early returns
        // for a disabled stream, a not-started stream or a base-state reset skip this.
        if (playerView!=null) {
            playerView.setLineNum(liveStreamArray != null?liveStreamArray.size():0);
        }
    }

    /**
     * Each page position maps straight onto fragments. A position outside its range throws from
     * List.get.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {

        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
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
}
