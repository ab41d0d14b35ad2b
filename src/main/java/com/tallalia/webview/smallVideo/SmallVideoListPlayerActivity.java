/*
 * Runs a vertically paged video player for a list of articles. initParams takes the start position
 * and the row maps, from the cache in small-video mode or from the bundle otherwise. initViews
 * registers every row's video URL with the list player view under a fresh UUID, then asks
 * ArticlePresenter for the article and its stat counts. The presenter answers through getArticle
 * and getArticleStatCount, which merge closed flags, related items, delete and praise state into
 * videoDataList and the view. NetworkMonitor callbacks, held by weak-reference wrappers, pause or
 * resume playback and swap the prompt and speed overlays. Lifecycle methods toggle the player's
 * background state, report page duration, and release the player on destroy.
 */
package com.tallalia.webview.smallVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.AppConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ShareFunctionBean;
import com.tallalia.webview.bean.ShareRouteBean;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.smallVideo.adapter.SmallVideoAdapter2;
import com.tallalia.webview.smallVideo.bean.SmallRelatedVideoBean;
import com.tallalia.webview.smallVideo.bean.VideoBean;
import com.tallalia.webview.smallVideo.presenter.ArticlePresenter;
import com.tallalia.webview.smallVideo.util.NetworkMonitor;
import com.tallalia.webview.smallVideo.util.SmallVideoHelper;
import com.tallalia.webview.smallVideo.view.AliyunListPlayerView;
import com.tallalia.webview.smallVideo.view.ArticleStatCallback;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.ShareFunctionHorizotalList;
import com.tallalia.webview.widget.ShareRouteHorizotalList;
import com.tallalia.webview.widget.TypefaceTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's ArticleStatCallback, receiving article and stat results, and as a
 * Handler.Callback that shows net speed text.
 */
public class SmallVideoListPlayerActivity extends BaseActivity implements ArticleStatCallback, Handler.Callback {

    /**
     * Written only by handleMessage, from the String carried in a message's obj.
     */
    @BindView(R.id.net_speed)
    TextView NetSpeed;

    private String userToken;
    private String articleId;
    private String columnId;
    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;

    /**
     * Index into videoDataList of the row used for sharing, closed flags, reload on reconnect and
     * page tracking; within this class it is assigned only from the launch bundle.
     */
    public int currentPostion;
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    /**
     * Set by showNetUnconnected and cleared at the end of onNetReconnected; while true, the play
     * button resumes playback without granting mobile-data permission.
     */
    public boolean isUnConect;
    @BindView(R.id.prompt_layout)
    public FrameLayout promptLayout;
    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.speed_layout)
    public LinearLayout speedLayout;
    /**
     * Becomes true when the presenter returns no article; the network handlers then keep the speed
     * layout hidden. Nothing in this class sets it back to false.
     */
    public boolean isDelete = false;
    /**
     * Raised together with isUnConect on disconnect; on the next reconnect it triggers one reload
     * of the current row's article and is then cleared.
     */
    public boolean isNetConnet = false;
    /**
     * True after a Wi-Fi to mobile switch and false after the switch back; onResume and
     * onNetReconnected combine it with allowMobileNetPlay.
     */
    public boolean is4G = false;
    @BindView(R.id.play_video)
    TextView playVideo;
    @BindView(R.id.prompt_text)
    TextView prompt_text;
    boolean isSmallVideo;
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    ShareHelper shareHelper;
    /**
     * Stays true until the first Wi-Fi/mobile transition; on that first transition the speed
     * layout's visibility is decided by isDelete.
     */
    boolean isFirstNetState = true;
    ClientInfoPresenter statPresenter;
    /**
     * Seconds since the epoch, set in initViews and subtracted from the end time in onDestroy to
     * get the view duration.
     */
    long viewStartTime;
    public int lastFileID;
    public int rowNumber;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_aliyun_list_player;
    }

    @Override
    protected int getThemeRes() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    @Override
    protected void initParams(Bundle bundle) {
        userToken = bundle.getString("list_player_user_token");
        articleId = bundle.getString("aid");
        columnId = bundle.getString("columnID");
        currentPostion= bundle.getInt("currentPostion");
        boolean isOpen = bundle.getBoolean("isSmallVideo");
        if(isOpen){
            isSmallVideo = true;
        }else{
            isSmallVideo = false;
        }

        // In small-video mode the list comes from the cache under a fixed key; if that entry is
        // absent the cast yields null and initViews skips the player setup.
        if(isSmallVideo){
            videoDataList = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
        }else{
            videoDataList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataMapList");
        }
        // May be null; a null column makes getArticle switch to single-article mode and changes
        // how share URLs and the share list are built.
        column=(Column) bundle.getSerializable("currentColumn");
        lastFileID = bundle.getInt("lastFileID");
        rowNumber = bundle.getInt("rowNumber");
    }


    @Override
    protected void initViews() {
        // Whole seconds, so the duration uploaded in onDestroy is also in seconds.
        viewStartTime = System.currentTimeMillis() / 1000;
        // Required for refreshSmall to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        setStatusBarStyle(4);
        setLoading(true);
        // Integer.valueOf throws on a null or non-numeric id; the catch then skips only the
        // read-status check and the event post.
        try {
            boolean newsRead = ReadStatusHelper.isNewsRead(context, Integer.valueOf(articleId));
            if (!newsRead) {
                EventModel.getInstance().postEvent("" + articleId, "0", "0", "0", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try block, so a non-numeric id that gets past the key check fails here
        // when it is parsed.
        markArticleRead();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        // An empty listener still makes the prompt overlay clickable, so taps on it are consumed
        // and do not reach the player beneath.
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The presenter reports back to this activity through getArticle and getArticleStatCount.
        smallVideoPresenter = new ArticlePresenter(this);
        mListPlayerView.setVideoActivity(this);

        // Builds a row-index to UUID table, registering the same UUID with each row's videoUrl.
        // For three rows, indexes 0, 1 and 2 each map to the UUID used in their addVideoUrl call.
        if (videoDataList != null && videoDataList.size() > 0) {
            SparseArray<String> correlationTable = new SparseArray<>();
            for (int i = 0; i < videoDataList.size(); i++) {
                String uuid = UUID.randomUUID().toString();
                mListPlayerView.addVideoUrl(videoDataList.get(i).get("videoUrl"), uuid);
                correlationTable.put(i, uuid);
                HashMap<String, String> dataMap1 = new HashMap<>();
            }
            mListPlayerView.setData(videoDataList);

            mListPlayerView.setCorrelationTable(correlationTable);
            // Tells the view which row to open first, matching the row the list was launched from.
            mListPlayerView.setMovePostion(currentPostion);
            // The view's pageNumber receives lastFileID and its lastId receives rowNumber, as
            // those names stand, for its own paging.
            mListPlayerView.pageNumber = lastFileID;
            mListPlayerView.lastId = rowNumber;
            mListPlayerView.dataList = videoDataList;
            mListPlayerView.setCurrentColumn(column);
        }
        // Runs even when the list is null or empty, so the view always holds the current list
        // reference.
        mListPlayerView.setData(videoDataList);

        initListeners();
        //初始化一些播放信息
        if (column != null) {
            mListPlayerView.setColumn(column);
        }

        // Stat counts and the article are requested only when an id was passed. parseInt is not
        // guarded here, so a non-numeric id throws.
        if (!StringUtils.isEmpty(articleId)) {
            smallVideoPresenter.loadArticle(Integer.parseInt(articleId));
            smallVideoPresenter.loadStatCount(articleId);
        }
    }

    private NetworkMonitor networkMonitor;

    /**
     * Each listener is wrapped in a static class that holds the activity through a WeakReference,
     * so the monitor and the view do not keep a finished activity alive.
     */
    private void initListeners() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setNetEventListener(new NetEventCallback(this));
        networkMonitor.setNetStateCallback(new PlayerNetCallback(this));
        mListPlayerView.setOnRefreshDataListener(new RefreshCallback(this));
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Forwards Wi-Fi/mobile switch events to the activity's handlers, but only while the activity
     * can still be reached.
     */
    private static class NetEventCallback implements NetworkMonitor.NetEventListener {
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public NetEventCallback(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onWifiTo4G() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleWifiTo4G(activity);
            }
        }

        @Override
        public void on4GToWifi() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleOn4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleNetDisconnected();
            }
        }
    }

    /**
     * Returns early unless isNewsReadByKey reports true. Only then does it record the read under
     * the numeric id and log the stored result.
     */
    private void markArticleRead() {
        boolean newsReadByKey = ReadStatusHelper.isNewsReadByKey(context, articleId);
        if (!newsReadByKey) {
            return;
        }
        if (articleId != null) {
            // 缓存文章已读记录
            ReadStatusHelper.markNewsRead(context, Integer.parseInt(articleId));
            boolean isRead = ReadStatusHelper.isNewsRead(context, Integer.parseInt(articleId));
            Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--isRead--" + isRead);

        }
    }

    ArticlePresenter smallVideoPresenter;
    /**
     * Holds the last non-null article map delivered by the presenter.
     */
    HashMap<String, String> articleMap = new HashMap();

    /**
     * A non-null item means the article exists and is shown. A null item means it was deleted:
     * sharing is hidden, the delete overlay is shown and the player is detached.
     */
    @Override
    public void getArticle(final HashMap<String, String> articalItem, String articleId) {
        // Clears the shared audio-playing flag so audio playback state does not count as active on
        // this screen.
        AudioPlayerManager.isPlaying = false;
        if (articalItem != null) {
            share.setVisibility(View.VISIBLE);

            // Records this id as not deleted so the view can drop any earlier delete state for it.
            HashMap<String, Boolean> deleteMap1 = new HashMap();
            deleteMap1.put(articleId, false);
            mListPlayerView.setAritleDelete(deleteMap1);

            // The view holder is null when the row is not laid out; the resulting exception is
            // caught so the rest of the update still runs.
            try {
                SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                holder.getDeleteLayout().setVisibility(View.GONE);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            articleMap = articalItem;
            mListPlayerView.setDataMap(articalItem);

            HashMap<String, List<SmallRelatedVideoBean>> relatedMap = new HashMap<>();
            // The related entries are serialized back to JSON and parsed into beans, then stored
            // under this article id.
            if (articalItem.containsKey("related")) {
                List<SmallRelatedVideoBean> relatedList = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(JSON.toJSONString(articalItem.get("related")));
                mListPlayerView.setRelatedData(relatedList);
                relatedMap.put(articleId, relatedList);
                mListPlayerView.setRelatedListData(relatedMap);
            }
            if (articalItem.containsKey("editor")) {//设置编辑器数据
                mListPlayerView.setEditorData(articalItem.get("editor"));
            }

            // Copies the three closed flags into the current row. String.valueOf turns a missing
            // flag into "null", which fails the "0" checks in onClick, so that feature is treated
            // as closed.
            if (videoDataList != null && videoDataList.size() > 0) {
                HashMap<String, String> dataMap2 = videoDataList.get(currentPostion);
                dataMap2.put("shareClosed", String.valueOf(articalItem.get("shareClosed")));
                dataMap2.put("thumbsClosed", String.valueOf(articalItem.get("thumbsClosed")));
                dataMap2.put("discussClosed", String.valueOf(articalItem.get("discussClosed")));
                videoDataList.set(currentPostion, dataMap2);
                mListPlayerView.setData(videoDataList);
            }
            mListPlayerView.setColumnID(columnId);
            mListPlayerView.setAid(articleId);
            // With no column the screen shows only this article: the list is replaced by the
            // fetched item. Its URL is the first entry of its "videos" array and is also written
            // back as "videoUrl". Rows without videos get no UUID.
            if (column == null) {
                videoDataList.clear();
                videoDataList.add(articalItem);
                if (videoDataList != null && videoDataList.size() > 0) {
                    SparseArray<String> correlationTable = new SparseArray<>();
                    for (int i = 0; i < videoDataList.size(); i++) {
                        String uuid = UUID.randomUUID().toString();
                        List<VideoBean> recSubsBeans = VideoBean.arrayRecSubsBeanFromData(JSON.toJSONString(videoDataList.get(i).get("videos")));
                        if(recSubsBeans.size()>0){
                            mListPlayerView.addVideoUrl(recSubsBeans.get(0).getVideoUrl(), uuid);
                            correlationTable.put(i, uuid);
                            videoDataList.get(i).put("videoUrl",recSubsBeans.get(0).getVideoUrl());
                        }
                    }
                    mListPlayerView.setData(videoDataList);
                    mListPlayerView.setCorrelationTable(correlationTable);
                    mListPlayerView.setVideoActivity(this);
                    mListPlayerView.setMovePostion(currentPostion);
                    // Jumps to the UUID registered for row 0, the only row in this mode.
                    mListPlayerView.moveToVideo(correlationTable.get(0));
                }
                mListPlayerView.setData(videoDataList);
            }
       } else {
            // Marks this id as deleted in the view's delete map.
            HashMap<String, Boolean> deleteMap = new HashMap();
            deleteMap.put(articleId, true);
            share.setVisibility(View.GONE);
            isDelete = true;
            mListPlayerView.setAritleDelete(deleteMap);
            try {
                SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                holder.getDeleteLayout().setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            mListPlayerView.detachPlayer();
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean, String aid) {
        Account account = getAccountInfo();

        articleStatMap.put(aid, articalStatCountBean);
        mListPlayerView.setMapCountBean(articleStatMap);

        if (account != null) {
            mListPlayerView.setIsPrise(articalStatCountBean.getIsPraise() == 1);
        } else {

            boolean prised = PriseModel.getInstance().isPrised("" + aid);
            mListPlayerView.setIsPrise(prised);
        }
        mListPlayerView.setCommentDiscuss(articalStatCountBean.getCountDiscuss());
    }

    /**
     * 获取文章内容
     */
    public void getVideoArticle(int currentItem) {
        articleId = String.valueOf(videoDataList.get(currentItem).get("fileID"));
        if (!StringUtils.isEmpty(articleId)) {
            smallVideoPresenter.loadStatCount(articleId);
            smallVideoPresenter.loadArticle(Integer.parseInt(articleId));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101010:
                String str = (String) msg.obj;
                String log = "current net speed  = " + str;
                NetSpeed.setText(str);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void initData() {
        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @OnClick(R.id.iv_share)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_share) {
            shareFunctionList.clear();
            shareRouteList.clear();
            String shareClose = String.valueOf(videoDataList.get(currentPostion).get("shareClosed"));
            final HashMap<String, String> map = videoDataList.get(currentPostion);
            if ("0".equalsIgnoreCase(shareClose)) {
                // Uses sharePic when it is non-empty, otherwise falls back to the row's pic1
                // image.
                String sharePic = "";
                if (!StringUtils.isEmpty(map.get("sharePic"))) {
                    sharePic = map.get("sharePic");
                } else {
                    sharePic = map.get("pic1");
                }

                shareRouteList.add(new ShareRouteBean(R.drawable.create_poster_icon, "生成海报", sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources().getString(R.string.ssdk_wechat), sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources().getString(R.string.ssdk_wechatmoments), sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_qq, context.getResources().getString(R.string.ssdk_qq), sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources().getString(R.string.ssdk_qzone), sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_sina, context.getResources().getString(R.string.ssdk_sinaweibo), sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.share_message, "短信", sharePic, map.get("videoUrl")));
                shareRouteList.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources().getString(R.string.ssdk_email), sharePic, map.get("videoUrl")));
                // Both branches build the copy-link entry from the row's fileID through
                // shareHelper.getShareUrl.
                if (column == null) {
                    String articleId = String.valueOf(map.get("fileID"));
                    shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, context.getResources().getString(R.string.logo_share_copylink), sharePic, shareHelper.getShareUrl(Integer.parseInt(articleId), context)));
                } else {
                    shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, context.getResources().getString(R.string.logo_share_copylink), sharePic, shareHelper.getShareUrl(Integer.valueOf(map.get("fileID")), context)));
                }
            }
            if ("0".equals(String.valueOf(videoDataList.get(currentPostion).get("thumbsClosed")))) {
                shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_praise, "点赞", currentPostion, videoDataList.get(currentPostion)));
            }
            shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", currentPostion, videoDataList.get(currentPostion)));
            shareFunctionList.add(new ShareFunctionBean(R.drawable.report_article_icon, "举报", currentPostion, videoDataList.get(currentPostion)));
            View popView = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);
            final Dialog dialog = new Dialog(context, R.style.style_dialog);
            dialog.setContentView(popView);
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);
            //获取屏幕宽度，手机屏幕宽度
            Display d = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is 95% of the display, truncated: a 1080 px wide screen gives (int)(1080 *
            // 0.95) = 1026 px.
            lp.width = (int) (d.getWidth() * 0.95);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            TextView cancelBtn = (TypefaceTextView) popView.findViewById(R.id.tv_cancle);
            ShareRouteHorizotalList shareRouteList1;
            LinearLayout mShareLayout = (LinearLayout) popView.findViewById(R.id.ll_gallery_shareroute);
            LinearLayout mFunctionLayout = (LinearLayout) popView.findViewById(R.id.ll_gallery_function);
            // Without a column the list gets column id 0 and an empty abstract. Otherwise it gets
            // the column's id and the row's abstract.
            if (column == null) {
                String articleId = String.valueOf(videoDataList.get(currentPostion).get("fileID"));
                shareRouteList1 = new ShareRouteHorizotalList(articleId, dialog, this, context, shareRouteList, videoDataList.get(currentPostion).get("title"),
                        shareHelper.getShareUrl(Integer.valueOf(articleId), context), articleId, 1, 0, "");
            } else {
                shareRouteList1 = new ShareRouteHorizotalList(videoDataList.get(currentPostion).get("fileID"), dialog, this, context, shareRouteList, videoDataList.get(currentPostion).get("title"),
                        shareHelper.getShareUrl(Integer.valueOf(videoDataList.get(currentPostion).get("fileID")), context),
                        videoDataList.get(currentPostion).get("fileID"), 1, column.columnId, videoDataList.get(currentPostion).get("abstract"));
            }

            // The share-route row is visible only when sharing is open, matching the condition
            // used when the route list was filled.
            if ("0".equalsIgnoreCase(shareClose)) {
                mShareLayout.setVisibility(View.VISIBLE);
                mShareLayout.removeAllViews();
                if (mShareLayout.getChildCount() < 1) {
                    mShareLayout.addView(shareRouteList1);
                }
            } else {
                mShareLayout.setVisibility(View.GONE);
            }

            ShareFunctionHorizotalList shareFunctionList1 = new ShareFunctionHorizotalList(this, context, shareFunctionList, 1);
            if (mFunctionLayout != null) {
                mFunctionLayout.removeAllViews();
            }
            if (mFunctionLayout.getChildCount() < 1) {
                mFunctionLayout.addView(shareFunctionList1);
            }
            // Safe to index 0 because collect and report are always added. The dialog goes to
            // praise when it is present, otherwise to collect.
            shareFunctionList.get(0).setDialog(dialog);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (StatisticsReporter.TrackState.restartPending) {
                if (StatisticsReporter.TrackState.newsId == Integer.valueOf(articleId)) {
                    StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        // The view-duration upload is gated by a boolean resource. For example, start 1000 and end
        // 1075 give news_view_duration 75 in the JSON string built below.
        boolean isOpenForce = ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce);
        if (isOpenForce) {
            if (statPresenter == null) {
                statPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            long news_view_duration = viewEndTime - viewStartTime;
            statPresenter.upload("news_page_view", "{\"news_id\":\"" + articleId
                    + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime
                    + "\",\"news_view_duration\":\"" + news_view_duration + "\"}");
        }

        if (smallVideoHelper != null) {
            throw null;
        }
        // Releases the player last, after the statistics work.
        if (mListPlayerView != null) {
            mListPlayerView.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }
        StatisticsReporter.getInstance(ReaderApplication.getInstace())
                .trackPageDuration(false, "" + articleId, "" + columnId, column != null ? column.getColumnName() : "",
                        videoDataList.get(currentPostion).get("fileID"), videoDataList.get(currentPostion).get("title"), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioPlayerManager.isPlaying = false;
        if (is4G) {
            if (AppConfig.getInstance().allowMobileNetPlay) {
                if (mListPlayerView != null) {
                    mListPlayerView.setOnBackground(false);
                }
            }
        } else {
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(false);
            }
        }
        StatisticsReporter.getInstance(ReaderApplication.getInstace())
                .trackPageDuration(true, "" + articleId, "" + columnId, column != null ? column.getColumnName() : "",
                        videoDataList.get(currentPostion).get("fileID"), videoDataList.get(currentPostion).get("title"), "");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }
        if (networkMonitor != null) {
            networkMonitor.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
    }

    /**
     * Sets both flags so the next reconnect reloads the article and restores playback. It pauses
     * the player and shows the prompt with retry text in place of the speed layout.
     */
    private void showNetUnconnected() {
        isUnConect = true;
        isNetConnet = true;
        mListPlayerView.player.pause();
        promptLayout.setVisibility(View.VISIBLE);
        prompt_text.setText(getString(R.string.smallVideo_net_unconnect));
        playVideo.setText(getString(R.string.smallVideo_net_resert));
        speedLayout.setVisibility(View.GONE);
    }


    /**
     * Forwards the view's refresh request while the activity is still reachable.
     */
    private static class RefreshCallback implements AliyunListPlayerView.RefreshListener {
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public RefreshCallback(SmallVideoListPlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }
    }

    /**
     * Maps a reconnect to onNetReconnected and a disconnect to showNetUnconnected, through a weak
     * reference.
     */
    private static class PlayerNetCallback implements NetworkMonitor.NetStateCallback {

        private final WeakReference<SmallVideoListPlayerActivity> activityRef;

        public PlayerNetCallback(final SmallVideoListPlayerActivity activity) {
            activityRef = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onReconnected(boolean isMobileConnected) {
            final SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetReconnected(isMobileConnected);
            }
        }

        @Override
        public void onDisconnected() {
            final SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.showNetUnconnected();
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private void handleNetDisconnected() {
    }

    /**
     * Without mobile permission it pauses playback and shows the data-use prompt. Otherwise the
     * speed layout is shown, but it is hidden again when the article is deleted or the player is
     * paused.
     */
    private void handleWifiTo4G(SmallVideoListPlayerActivity activity) {
        String log = "onWifiTo4G......" + AppConfig.getInstance().allowMobileNetPlay;
        is4G = true;
        if (!AppConfig.getInstance().allowMobileNetPlay) {
            promptLayout.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);
            prompt_text.setText("您正在使用流量播放");
            playVideo.setText("继续播放");
            mListPlayerView.player.pause();
            isFirstNetState = false;
        } else {

            speedLayout.setVisibility(View.VISIBLE);
            if (isFirstNetState) {
                if (isDelete) {
                    speedLayout.setVisibility(View.GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                }
            }
            isFirstNetState = false;
        }
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        }

        if (mListPlayerView.isPaused) {
            speedLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on every switch. Outside a disconnect, tapping grants mobile
        // play through the global AppConfig and hides the prompt. After a disconnect it only
        // restarts playback, and the prompt stays until onNetReconnected hides it.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUnConect) {
                    promptLayout.setVisibility(View.GONE);
                    AppConfig.getInstance().allowMobileNetPlay = true;
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                } else {
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The speed layout is shown only on the first transition for an article that is not deleted.
     * For example, a first switch while playing shows it, and a later switch hides it.
     */
    private void handleOn4GToWifi() {
        is4G = false;
        String log = "on4GToWifi......" + mListPlayerView.isPaused;
        speedLayout.setVisibility(View.GONE);
        if (isFirstNetState) {
            if (isDelete) {
                speedLayout.setVisibility(View.GONE);
            } else {
                speedLayout.setVisibility(View.VISIBLE);
            }
        }
        isFirstNetState = false;
        // A paused player is paused through the view again and the speed layout hidden, so
        // returning to Wi-Fi does not start playback.
        if (mListPlayerView.isPaused) {
            mListPlayerView.pausePlayback();
            speedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The prompt stays visible only on mobile data without permission. Restore work runs only
     * after a recorded disconnect: the article is reloaded once, then the player is re-attached.
     */
    private void onNetReconnected(boolean isMobileConnected) {
        String log = isUnConect + "onReNetConnected......" + mListPlayerView.isPaused;
        if(is4G&&!AppConfig.getInstance().allowMobileNetPlay){
            promptLayout.setVisibility(View.VISIBLE);
        }else{
            promptLayout.setVisibility(View.GONE);
        }
        if (isUnConect) {
            // When paused, the player is re-attached at the current row but kept paused with the
            // thumbnail and play icons showing. When playing, moveToVideo restarts the current URL
            // instead.
            if (mListPlayerView.isPaused) {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.detachPlayer();
                mListPlayerView.attachPlayerAt(mListPlayerView.currentPosition);
                mListPlayerView.isPaused = true;
                SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                holder.getThumbImage().setVisibility(View.VISIBLE);
                holder.getPlayIcon().setVisibility(View.VISIBLE);
                mListPlayerView.playIcon.setVisibility(View.VISIBLE);

            } else {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.moveToVideo(mListPlayerView.currentVideoUrl);
            }
        }
        isUnConect = false;
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新数据
     */
    private void onRefresh() {
        isRefreshing = false;
        refreshIndex = -1;

        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        setLoading(false);
    }

    private boolean isRefreshing = false;
    private int refreshIndex = -1;
    /**
     * One map per row. The keys used here are videoUrl, fileID, title, sharePic, pic1, abstract
     * and the shareClosed, thumbsClosed and discussClosed flags.
     */
    ArrayList<HashMap<String, String>> videoDataList = new ArrayList<HashMap<String, String>>();
    List<VideoBean> mVideoList = new ArrayList<VideoBean>();
    /**
     * Keyed by article id; the whole map is handed to the view after each stat result.
     */
    HashMap<String, ArticalStatCountBean> articleStatMap = new HashMap<String, ArticalStatCountBean>();
    SmallVideoHelper smallVideoHelper;
    Column column;
    /**
     * Delivered on the main thread while registered, from initViews until onDestroy, and passes
     * the toggle message to the view's praise state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSmall(EventMessages.ToggleMessageEvent toggleMessageEvent) {
        mListPlayerView.setPraise(toggleMessageEvent.message);
    }

    private void setLoading(boolean flag) {

    }

}
