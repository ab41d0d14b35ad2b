/*
 * Shows one topic discussion post with its comments underneath. initParams reads the launch
 * extras, initViews shows a spinner and attaches a header view to the list, and initData creates
 * the presenters and calls loadData, which sends three requests: the post, the hot comments and a
 * page of normal comments. setTopicDiscussContent fills the header and reveals the list. Each
 * comment callback sets its own loaded flag, and the callback that arrives second merges both
 * lists through mergeComments and refreshCommentList, steered by the shared flags isRefreshing,
 * isLoadingBottom and isFirstLoad. Tapping praise updates a local PraiseStore and sends a signed
 * request, and onDestroy broadcasts the confirmed count.
 */
package com.tallalia.webview.topicPlus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.comment.bean.CommentDeleteMsg;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.presenter.NewsCommentPresenter;
import com.tallalia.webview.comment.view.CommentListView;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.AspectRatioUtil;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoBean;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoCallback;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoLoader;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.mvp.view.TopicDiscussContentListener;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.topic.presenter.TopicDetailPresenter;
import com.tallalia.webview.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.tallalia.webview.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.tallalia.webview.topicPlus.bean.TopicDiscussContentResponse;
import com.tallalia.webview.topicPlus.bean.TopicImageBean;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.DrawableItemDecoration;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.MyRecycelView;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.t.TimerMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题讨论详情页面
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements TopicDiscussContentListener, DetailTopicDiscussCommentListAdapter.ItemClickListener,
        CommentListView, OssImageInfoCallback , DetailTopicDiscussCommentListAdapter.CommentDeleteListener{

    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    /**
     * Found in the header by initHeaderView rather than bound by ButterKnife, so it is null until
     * that method has run.
     */
    LinearLayout itemLayout;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;

    /**
     * These header views are resolved in initHeaderView. Everything that fills them, including
     * bindPraiseView, setTopicDiscussContent and stopLastPlayer, depends on initViews having run
     * first.
     */
    CircleImageView faceImage;
    TextView nameText;
    TextView dateText;
    TypefaceTextViewInCircle contentText;
    MyRecycelView picRecyclerView;
    ImageView onePicImage;
    TypefaceTextViewInCircle praiseCountText;
    TypefaceTextViewInCircle praiseAnimText;
    ImageView praiseIcon, praisedIcon;
    LinearLayout praiseLayout;
    LinearLayout videoContainerLayout;
    RatioFrameLayout videoRatioLayout;
    ImageView videoCoverImage;
    TypefaceTextView tvTopicDiscussTitleBar;
    RelativeLayout smallPlayerLayout;
    RelativeLayout playerLayout;
    SeekBar seekBarProgress;
    RelativeLayout videoTopLayout;
    ImageButton stopPlayButton;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;

    /**
     * Full-screen container that the player is moved into in landscape by onConfigurationChanged;
     * it is hidden again in portrait.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * Rebuilt on every content load whose post has two or more pictures, and given a fresh URL
     * list each time.
     */
    private TopicDetailDiscussAdapter topicImageAdapter;
    /**
     * Stays null until setTopicDiscussContent receives a non-null response. The share summary
     * checks it for null, while the praise click listener only exists after it is set.
     */
    private TopicDiscussContentResponse topicDiscussContent;
    private TopicDetailPresenter topicDiscussPresenter;
    /**
     * Read from the "discussID" extra, which is 0 when the extra is absent. It is sent as a string
     * in the post and comment requests and also used as the id in comment submissions.
     */
    private int discussId;
    private String topicId;
    private String columnFullName;
    private String newsTitle;
    private String topicTitle;
    private String topicImgUrl;
    private View headerView;
    private DetailTopicDiscussCommentListAdapter commentListAdapter;
    /**
     * The adapter receives this list in initData, but mergeComments returns a new list that is
     * assigned here. After the first merge this field is a different object from the one the
     * adapter was built with, so the adapter is updated only through replaceComments,
     * appendComments and clearComments.
     */
    private ArrayList<NewsComment.ListEntity> allComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * Each comment callback sets its own flag, and the merge runs only when the other flag is
     * already true. mergeComments, refreshCommentList and every reload reset both flags to false.
     */
    private boolean hotCommentsLoaded = false;
    private boolean normalCommentsLoaded = false;
    /**
     * Set from setHasMoretData. The bottom-of-list listener requests another page only while this
     * is true.
     */
    private boolean hasMoreComments = false;
    /**
     * Paging cursor handed back by the presenter in setHasMoretData. Every full reload resets it
     * to "0".
     */
    private String lastFileId = "0";
    /**
     * While true, the comment callbacks clear the old lists before adding new data, and
     * getNomalCommentsData ends the pull-to-refresh animation. refreshCommentList clears the flag.
     */
    private boolean isRefreshing = false;
    /**
     * Set only by the bottom listener. It makes getNomalCommentsData append the new page to the
     * adapter directly instead of waiting for a merge.
     */
    private boolean isLoadingBottom = false;
    /**
     * True until the first merge. It lets the first batch clear the lists just as a refresh does,
     * even though loadData sets isRefreshing as well.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts at 3 and is recomputed in mergeComments. It is passed to the adapter so the adapter
     * knows how many leading entries are hot comments.
     */
    private int hotCommentCount = 3;
    private int commentCount;
    /**
     * Offset sent with the normal comment request. It is 0 on a reload and equals
     * normalComments.size() when the next page is loaded.
     */
    private int commentPageOffset = 0;
    /**
     * Sent with every comment request and written into commitBundle by initParams.
     */
    private int sourceType = 5;
    /**
     * From the "isFromTopicDetail" extra. It chooses which of the two toolbar and status-bar
     * styles setTopicDiscussContent applies.
     */
    private boolean isFromTopicDetail = false;
    /**
     * Recorded in setContentView and added to the 32dp toolbar height when the post is opened from
     * topic detail.
     */
    private int statusBarHeight;
    /**
     * Computed only on Lollipop or later. On older devices it keeps its default 0, which as a
     * color is fully transparent, and that value is still applied as the top image background.
     */
    private int statusBarColor;

    /**
     * Chosen once in initViews: either a cached bitmap file or the bundled discussion image.
     */
    private Drawable placeholderDrawable;
    /**
     * Created lazily in onDestroy, and only when the isOpenForce resource is true.
     */
    ClientInfoPresenter pageViewReporter;
    /**
     * Replaced by a new PraiseStore on every bindPraiseView call. The click handler saves the
     * incremented count through it.
     */
    private PraiseStore praiseDao;

    /**
     * Created once by initFooterView. addFootViewForListView attaches it to the list and detaches
     * it again.
     */
    private FooterView footerView;

    /**
     * In landscape this holds the player that was moved into video_layout, so that a return to
     * portrait can put the same view back into playerLayout.
     */
    private AliyunVodPlayerView portraitPlayerView;
    /**
     * The player currently shown. It is set by check2PortaitWindow and released by stopLastPlayer,
     * and onConfigurationChanged does nothing while it is null.
     */
    private AliyunVodPlayerView currentPlayerView;

    /**
     * Starts as the server's praise count for the post. A successful praise response with a
     * positive count replaces it, and onDestroy broadcasts it.
     */
    private int praiseCount;
    LinearLayout commentEmptyLayout;

    private NewsCommentPresenter commentListPresenter = null;
    private int unusedCounter1 = 0;
    private int unusedCounter2 = 0;
    /**
     * The application object cast to ThemeData, which holds themeColor, themeGray and
     * placeholderImg. In the code below, themeGray 1 selects grey styling, and
     * setTopicDiscussContent can rewrite 0 to 2.
     */
    ThemeData themeData77;
    /**
     * Becomes true only when the praise response carries a positive praiseCount. It decides
     * whether onDestroy posts the count event.
     */
    private boolean hasPraised = false;

    /**
     * Runs at construction time, before onCreate, so ReaderApplication.applicationContext must
     * already hold the application. If it were null, themeData77 would be null and the first
     * themeGray read would throw.
     */
    public TopicDiscussDetailActivity() {
        themeData77 =  ((ThemeData) ReaderApplication.applicationContext);
    }

    /**
     * String.replace removes every literal "api/" from the base string before the praise path is
     * appended.
     */
    private String getDiscussPraiseUrl() {
        return "https://api-host.example/api/".replace("api/", "") + "topicApi/discussPraise";
    }

    private void requestTopicDiscuss() {
        // The presenter answers through setTopicDiscussContent.
        topicDiscussPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    private void requestHotComments() {
        // Hot comments come back through getHotCommentsData.
        commentListPresenter.loadHotComments(String.valueOf(discussId), sourceType);
    }

    private void requestNormalComments() {
        // Uses the current cursor and offset, which are "0" and 0 on a reload. The page arrives in
        // getNomalCommentsData, and paging state arrives in setHasMoretData.
        commentListPresenter.loadComments(String.valueOf(discussId), sourceType, lastFileId, commentPageOffset);
    }

    // 点赞请求参数，带签名
    private HashMap buildSignedParams(String discussIdText) {
        // The signature is computed by SignUtil.sign over the post_sid string followed by the
        // discussion id text, and it is sent with sid and discussID. Any exception returns null,
        // so the praise request would then be posted with null parameters.
        try {
            HashMap params = new HashMap<>();
            String sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER",
                    context.getResources().getString(R.string.post_sid) + discussIdText);
            params.put("sid", context.getResources().getString(R.string.post_sid));
            params.put("discussID", discussIdText);
            params.put("sign", sign);
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getTitleText() {
        // Returns null here; the visible title is written into tvTopicDicussDetailTitle by
        // setTopicDiscussContent instead.
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void initParams(Bundle commitBundle) {
        // Keeps the launch bundle as the base class's commitBundle and writes sourceType,
        // articleType 103, newsid and topic into it for later comment submissions. The writes
        // change the same Bundle object that was passed in.
        this.commitBundle = commitBundle;
        topicTitle = commitBundle.getString("topicTitle");
        discussId = commitBundle.getInt("discussID");
        this.commitBundle.putInt("sourceType", sourceType);
        this.commitBundle.putInt("articleType", 103);
        this.commitBundle.putInt("newsid", discussId);
        this.commitBundle.putString("topic", topicTitle);
        topicId = commitBundle.getString("topicID");
        // If the "newsTitle" extra is missing, the share dialog title falls back to the topic
        // title; for example, with only "topicTitle" given, newsTitle equals topicTitle.
        newsTitle = commitBundle.getString("newsTitle") == null ? topicTitle : commitBundle.getString("newsTitle");
        columnFullName = commitBundle.getString("columnFullName");
        isFromTopicDetail = commitBundle.getBoolean("isFromTopicDetail");
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
    }

    public void check2PortaitWindow(AliyunVodPlayerView mAliyunVodPlayerView) {
        // A null view is ignored and leaves currentPlayerView unchanged. Otherwise playerLayout is
        // emptied first, so the header only ever holds this one player.
        if (mAliyunVodPlayerView!=null){
            currentPlayerView = mAliyunVodPlayerView;
            playerLayout.removeAllViews();
            playerLayout.addView(currentPlayerView);
        }
    }

    @Override
    protected void initViews() {
        // Start time in whole seconds. onDestroy subtracts it from the end time to report the
        // page-view duration.
        startTime = System.currentTimeMillis()/1000;

        // Needed for the two CommentMsg subscribers. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Copies the configured theme color into the shared ThemeData, so every later color choice
        // in this activity uses it.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor!=null){
            themeData77.themeColor = readApp.configresponse.theme.themeColor;
        }

        // With a placeholderImg configured, a cached bitmap file under AppPaths.localDir is used
        // if it exists. Otherwise, and when no placeholderImg is set, the bundled image is used.
        if (themeData77 != null && !StringUtils.isEmpty(themeData77.placeholderImg)) {
            String path = AppPaths.localDir;
            String fileName = "/bitmap_md21.png";
            if (new File(path + fileName).exists()) {
                Bitmap licenseLogoBitmap = BitmapUtils.decodeBitmap(path + fileName);
                placeholderDrawable = new BitmapDrawable(licenseLogoBitmap);
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }

        // The app bar and the list stay hidden behind the spinner until setTopicDiscussContent has
        // a post to show.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData77.themeGray==1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            // Color.parseColor throws IllegalArgumentException for a malformed themeColor; an
            // empty value falls back to theme_color.
            avloadingprogressbar.setIndicatorColor(!StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);

        initHeaderView();
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        // The footer is only built here; addFootViewForListView attaches it once more comments
        // exist.
        initFooterView();
    }

    private void initHeaderView() {
        // Inflating with the list as parent but attachToRoot false gives the header
        // list-compatible layout params without adding it yet. It is added as a header at the end
        // of this method.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        commentEmptyLayout =  headerView.findViewById(R.id.ll_comment_empty);
        faceImage = headerView.findViewById(R.id.img_topic_discuss_face);
        nameText = headerView.findViewById(R.id.tv_topic_discuss_name);
        dateText = headerView.findViewById(R.id.tv_topic_discuss_date);
        itemLayout = headerView.findViewById(R.id.ll_topic_discuss_item);
        contentText = headerView.findViewById(R.id.tv_topic_discuss_content);
        onePicImage = headerView.findViewById(R.id.img_topic_discuss_one_pic);
        picRecyclerView = headerView.findViewById(R.id.rv_topic_discuss_image);
        praiseCountText = headerView.findViewById(R.id.tv_topic_discuss_great_count);
        praiseAnimText = headerView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        praiseIcon = headerView.findViewById(R.id.img_topic_discuss_great_image);
        praisedIcon = headerView.findViewById(R.id.img_topic_discuss_cancel_image);
        praiseLayout = headerView.findViewById(R.id.ll_topic_discuss_great);

        videoCoverImage = headerView.findViewById(R.id.img_news_item_big_riv_image);
        videoRatioLayout = headerView.findViewById(R.id.rfl_news_item_big_image);
        videoContainerLayout = headerView.findViewById(R.id.ll_videoplayer);
        smallPlayerLayout = headerView.findViewById(R.id.small_player_layout);
        playerLayout = headerView.findViewById(R.id.player_layout);
        videoTopLayout = headerView.findViewById(R.id.video_top_layout);
        stopPlayButton = headerView.findViewById(R.id.controller_stop_play2);
        tvTopicDiscussTitleBar = headerView.findViewById(R.id.videoplayer_title);
        seekBarProgress = headerView.findViewById(R.id.bottom_progress_bar2);

        // The single header carries the post, the praise control, the pictures, the video cover
        // and the empty-comments notice, so all of them scroll with the comments.
        lvTopicDiscussContent.addHeaderView(headerView);
    }

    /**
     * Whether this discussion counts as praised comes from the local PraiseStore count, not the
     * server. In the gray theme both icons are tinted grey; otherwise they take the theme color,
     * falling back to theme_color.
     */
    private void bindPraiseView() {
        // A fresh store is opened on each content load. cnt is the value getCount returns for this
        // discussion id, and the click handler below saves to it.
        praiseDao = new PraiseStore(context);
        int cnt = praiseDao.getCount(topicDiscussContent.getDiscussID());
        if (themeData77.themeGray == 1) {
            // Both icons are rebuilt as tinted bitmaps each time content loads, so a change of
            // theme color between reloads is applied.
            Bitmap nf = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            Bitmap bitmap = BitmapUtils.tintBitmap(nf, context.getResources().getColor(R.color.one_key_grey));
            BitmapDrawable promoter = new BitmapDrawable(bitmap);
            praiseIcon.setImageDrawable(promoter);

            Bitmap nf2 = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            Bitmap bitmap2 = BitmapUtils.tintBitmap(nf2, context.getResources().getColor(R.color.one_key_grey));
            BitmapDrawable promote2r = new BitmapDrawable(bitmap2);
            praisedIcon.setImageDrawable(promote2r);
        } else {
            Bitmap nf = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            Bitmap bitmap = BitmapUtils.tintBitmap(nf, !StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
            BitmapDrawable promoter = new BitmapDrawable(bitmap);
            praiseIcon.setImageDrawable(promoter);

            Bitmap nf2 = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            Bitmap bitmap2 = BitmapUtils.tintBitmap(nf2, !StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
            BitmapDrawable promote2r = new BitmapDrawable(bitmap2);
            praisedIcon.setImageDrawable(promote2r);
        }

        // The visible icon also acts as the praised flag: the click handler checks praisedIcon's
        // visibility, not the store.
        if (cnt > 0) {
            praiseIcon.setVisibility(View.GONE);
            praisedIcon.setVisibility(View.VISIBLE);
        } else {
            praiseIcon.setVisibility(View.VISIBLE);
            praisedIcon.setVisibility(View.GONE);
        }
        // Shows the server's count. After a local praise, the next reload overwrites it with
        // whatever the server then returns.
        praiseCountText.setText(String.valueOf(topicDiscussContent.getPraiseCount()));
        praiseAnimText.setVisibility(View.GONE);
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the praised icon is showing, further taps only show a toast, so each local
                // praise state allows one request.
                if (praisedIcon.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                } else {
                    if (praiseCountText != null) {
                        praiseIcon.setVisibility(View.GONE);
                        praisedIcon.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // onAnimationStart fires on a later frame, after the increment
                                // below has already run, so the text shows the new count; for
                                // example, 7 becomes 8.
                                praiseCountText.setText(String.valueOf(topicDiscussContent.getPraiseCount()));
                                praiseAnimText.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                praiseAnimText.setVisibility(View.GONE);
                                praiseAnimText.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        praiseAnimText.startAnimation(anim);
                    }

                    // The local count and the store are updated before the server answers. An
                    // error response shows a toast but leaves the increment and the praised icon
                    // in place.
                    topicDiscussContent.setPraiseCount(topicDiscussContent.getPraiseCount() + 1);
                    praiseDao.save(topicDiscussContent.getDiscussID(), topicDiscussContent.getPraiseCount());
                    // The response is handled on the callback: only a positive praiseCount field
                    // is accepted. A missing field or bad JSON throws JSONException, which is
                    // logged, and hasPraised stays false.
                    RequestManager.getInstance().postRequest(getDiscussPraiseUrl(),
                                buildSignedParams("" + topicDiscussContent.getDiscussID()),
                                new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Logger.d("AAA", "prise-onSuccess:" + result);
                                        if (!StringUtils.isEmpty(result)) {
                                            try {
                                                int rspCnt = new JSONObject(result).getInt("praiseCount");
                                                if (rspCnt > 0) {
                                                    // Stores the server's figure rather than the local
                                                    // one, so the event posted in onDestroy carries the
                                                    // confirmed count.
                                                    praiseCount = rspCnt;
                                                    hasPraised = true;
                                                    Logger.d("prise-onSuccess", "prise-onSuccess:" + rspCnt);
                                                }
                                            } catch (JSONException ex) {
                                                Logger.d("prise-onFail", "prise-onFail:" + ex.toString());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        Logger.d("AAA", "prise-onFail-0:" + error);
                                        ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                });
                }
            }
        });
    }

    public void initFooterView() {
        // Starts with the "loading more" text; addFootViewForListView resets that text each time
        // it attaches the footer.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    public void addFootViewForListView(boolean isHasMoreData) {
        if (isHasMoreData) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // Skips adding when the list already has one footer, so repeated calls do not stack
            // copies. This assumes this footer is the only footer the list uses. removeFooterView
            // on a list without it simply returns false.
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            lvTopicDiscussContent.removeFooterView(footerView);
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> mListData) {
        // Marks hot comments as arrived even when the list is empty, so the normal callback can
        // still complete the merge.
        hotCommentsLoaded = true;
        if (mListData != null && mListData.size() > 0) {
            // On a refresh or the first load, old hot comments and the merged list are cleared
            // before the new data is added; otherwise new data is appended. An empty response
            // clears them only on a refresh.
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                allComments.clear();
            }
            hotComments.addAll(mListData);
        } else {
            if (isRefreshing) {
                hotComments.clear();
                allComments.clear();
            }
        }

        // Merges only if normal comments are already in. For example, after a pull-to-refresh in
        // which hot comments arrive first, this check fails and the normal callback does the merge
        // instead.
        if (normalCommentsLoaded) {
            Logger.d(activityName, activityName + "AAA-getHotCommentsData-0-" + allComments.size());
            allComments = mergeComments(hotComments, normalComments);
            Logger.d(activityName, activityName + "AAA-getHotCommentsData-1-" + allComments.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> mListData) {
        // Set even for an empty page, so the merge step can see that the normal request has
        // finished.
        normalCommentsLoaded = true;
        if (mListData != null && mListData.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                allComments.clear();
            }
            normalComments.addAll(mListData);
            // On a bottom load, the page goes straight into allComments and the adapter.
            // onGetBottom reset hotCommentsLoaded and sent no hot request, so the merge below is
            // skipped and the appended rows stay.
            if (isLoadingBottom) {
                Logger.d(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                allComments.addAll(mListData);
                commentListAdapter.appendComments(mListData);
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                allComments.clear();
            }
        }
        // Ends the list's pull-to-refresh state; only the normal callback does this, not the hot
        // one.
        if (isRefreshing) {
            lvTopicDiscussContent.onRefreshComplete();
        }

        // Completes the merge when hot comments were already received in this round.
        if (hotCommentsLoaded) {
            Logger.d(activityName, activityName + "AAA-getNomalCommentsData-0-" + allComments.size());
            allComments = mergeComments(hotComments, normalComments);
            Logger.d(activityName, activityName + "AAA-getNomalCommentsData-1-" + allComments.size());
            refreshCommentList();
        }
    }

    /**
     * Builds a new list with at most 3 hot comments, each marked hot, followed by every normal
     * comment. The parameters shadow the fields of the same name. Example: 5 hot and 12 normal
     * give 15 entries, with the first 3 hot. It also resets both loaded flags and ends the
     * first-load phase.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> normalComments) {
        Logger.d(activityName, activityName + "AAA-getCommentData-0-" + allComments.size());
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        if (isFirstLoad)
            isFirstLoad = false;
        ArrayList<NewsComment.ListEntity> resultComments = new ArrayList<>();

        if (hotComments != null && hotComments.size() > 0) {
            // The hot cap becomes the smaller of 3 and the list size on every load, and 0 when no
            // hot comments arrive.
            // Example: 2 hot comments show 2 and set the cap to 2 until the next load.
            hotCommentCount = hotComments.size() >= 3 ? 3 : hotComments.size();
            for (int h = 0; h < hotCommentCount; h++) {
                hotComments.get(h).setIsHotComment(true);
                resultComments.add(hotComments.get(h));
            }
        } else {
            hotCommentCount = 0;
        }

        // Normal comments are appended whole and in order; nothing removes a comment that appears
        // in both lists.
        if (normalComments != null && normalComments.size() > 0) {
            resultComments.addAll(normalComments);
        }

        return resultComments;
    }

    private void refreshCommentList() {
        // Resets the round so that the next pair of callbacks must both arrive before another
        // merge.
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        isRefreshing = false;
        if (allComments.size() > 0) {
            Logger.d(activityName, activityName + ":mCommentData:" + allComments.size());
            commentEmptyLayout.setVisibility(View.GONE);
            // Only 10 or more merged comments attach the footer here. For example, 4 comments
            // attach none here, though setHasMoretData may still add one.
            if (allComments.size() >= 10) {
                addFootViewForListView(true);
            }
            // Pushes the new list together with the current hot cap, so the adapter can tell hot
            // rows from normal ones.
            commentListAdapter.replaceComments(allComments, hotCommentCount);
        } else {
            // With no comments at all, the adapter is emptied, the footer is removed and the
            // empty-comments notice in the header is shown.
            commentListAdapter.clearComments();
            addFootViewForListView(false);
            commentEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The action presenter, kept in the inherited field, handles comment submission and
        // deletion.
        commitCommentPresenterIml = new CommentActionPresenter(this, this);
        commentListPresenter = new NewsCommentPresenter(this);
        topicDiscussPresenter = new TopicDetailPresenter(this);
        // Sends the first three requests right away, before the list listeners and the adapter
        // below are set up.
        loadData();
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Three outcomes follow. A user who is not logged in, where commenting without
                // login is disabled, goes to login. A logged-in account with uType above 0, no
                // mobile number and mandatory phone binding goes to the phone-binding screen.
                // Anyone else gets the comment sheet.
                if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(TopicDiscussDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(TopicDiscussDetailActivity.this, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    // Where replies in onItemClick pass the target comment's id, this passes 0,
                    // and showCommentComit gets false instead of true.
                    setCommitData(0, discussId, topicTitle, getResources().getString(R.string.askbar_question_comment_hint_bottom));
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                }
            }
        });

        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.scrollToTop();
            }
        });

        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.scrollToTop();
            }
        });

        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flags are reset before the reload so that both comment callbacks clear and
                // rebuild the lists. loadData then resets the cursor and offset, and the post is
                // fetched again as well.
                isRefreshing = true;
                isLoadingBottom = false;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                loadData();
            }
        });

        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // Only normal comments are paged. The offset is the count already held; for
                // example, 20 loaded comments request from offset 20 with the cursor from the last
                // setHasMoretData. When hasMoreComments is false, nothing is sent and
                // isLoadingBottom stays true until the next reload.
                isRefreshing = false;
                isLoadingBottom = true;
                normalCommentsLoaded = false;
                hotCommentsLoaded = false;
                if (hasMoreComments) {
                    commentPageOffset = normalComments.size();
                    requestNormalComments();
                }
            }
        });

        // Built with the current allComments and hotCommentCount; later updates go through the
        // adapter's replace and append methods.
        commentListAdapter = new DetailTopicDiscussCommentListAdapter(context, allComments, hotCommentCount, this,this);
        lvTopicDiscussContent.setAdapter(commentListAdapter);

        if (themeData77.themeGray==1) {
            Bitmap nf2 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap bitmap2 = BitmapUtils.tintBitmap(nf2, getResources().getColor(R.color.one_key_grey));
            BitmapDrawable promote2r = new BitmapDrawable(bitmap2);
            // The same tinted bitmap is passed for every selector state other than the plain icon,
            // so the button looks the same whether pressed, focused or selected.
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), promote2r, promote2r, promote2r));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            Bitmap nf2 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap bitmap2 = BitmapUtils.tintBitmap(nf2, !StringUtils.isEmpty(themeData77.themeColor)
                    ? Color.parseColor(themeData77.themeColor)
                    : context.getResources().getColor(R.color.theme_color));
            BitmapDrawable promote2r = new BitmapDrawable(bitmap2);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), promote2r, promote2r, promote2r));
            lvTopicDiscussContent.setLoadingColor(!StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog needs newsTitle; see shareShowTopicPlus.
                shareShowTopicPlus();
            }
        });
    }

    public void loadData() {
        // Every full load starts from the first page with the refresh flag set. isFirstLoad is not
        // touched here; only the first merge clears it.
        isRefreshing = true;
        isLoadingBottom = false;
        lastFileId = "0";
        commentPageOffset = 0;
        requestTopicDiscuss();
        requestHotComments();
        requestNormalComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the content presenter so a late response is not delivered to a finished
        // activity. The comment presenters are not detached here.
        if (topicDiscussPresenter != null) {
            topicDiscussPresenter.detachView();
            topicDiscussPresenter = null;
        }
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (pageViewReporter == null)
                pageViewReporter = new ClientInfoPresenter();
            long endTime = System.currentTimeMillis()/1000;
            // The JSON is built by string concatenation from topicId and the two second-based
            // timestamps. For example, start 1000 and end 1090 report a duration of 90.
            pageViewReporter.upload("news_page_view","{\"news_id\":\"" +topicId + "\",\"news_view_start\":\""+startTime +"\",\"news_view_duration_end\":\""+endTime +"\",\"news_view_duration\":\""+(endTime-startTime) +"\"}");
        }
        // Unregisters the subscriber registered in initViews.
        EventBus.getDefault().unregister(this);
        stopLastPlayer();

        // The praise, count and comment event is posted only after a confirmed praise.
        // commentCount is the value from the last content load.
        if (hasPraised && topicDiscussContent != null) {
            EventMessages.IntTripleEvent event = new EventMessages.IntTripleEvent(discussId, praiseCount, commentCount);
            EventBus.getDefault().post(event);
        }
    }

    public void stopLastPlayer() {
        // Returns the header to its cover state: the small layout and top bar are shown, and the
        // inline player area and progress bar are hidden.
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        seekBarProgress.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);
        // The current player's t0 is called once, and the reference is then dropped so that
        // onConfigurationChanged ignores later rotations.
        if (currentPlayerView != null) {
            currentPlayerView.t0();
            currentPlayerView = null;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussContentResponse) {
        // A null response is ignored, which leaves the spinner showing and the list hidden.
        if (topicDiscussContentResponse != null) {
            topicDiscussContent = topicDiscussContentResponse;
            // These counts are used by onDestroy; praiseCount may later be replaced by a praise
            // response.
            praiseCount = topicDiscussContent.getPraiseCount();
            commentCount = topicDiscussContent.getCommentCount();

            // Loads size information for a single picture through OssImageInfoLoader. The header
            // picture itself is sized by the separate request further down.
            loadSingleImageInfo();
            bindPraiseView();

            topicTitle = topicDiscussContentResponse.getTitle();
            topicImgUrl = topicDiscussContentResponse.getImgUrl();
            // Passes the post's config entity to the comment adapter.
            commentListAdapter.setConfigEntity(topicDiscussContent.getConfig());
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (themeData77.themeGray==1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(!StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
                }

                tvTopicDicussDetailTitle.setText("详情");
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A themeGray of 0 with no color is rewritten to 2 on the shared ThemeData, so
                    // later readers see 2. Example: themeGray 0 and an empty themeColor give 2 and
                    // then theme_color; 1 gives grey; 0 with a color uses the parsed color.
                    if (themeData77.themeGray==0 && StringUtils.isEmpty(themeData77.themeColor)) {
                        themeData77.themeGray=2;
                    }
                    if (themeData77.themeGray==1) {
                        statusBarColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData77.themeGray==0 && !StringUtils.isEmpty(themeData77.themeColor)) {
                        statusBarColor = Color.parseColor(themeData77.themeColor);
                    } else {
                        statusBarColor = getResources().getColor(R.color.theme_color);
                    }
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);
                // The base class's status-bar coloring is applied only when toolbar_status_color
                // differs from white and the grey theme is off.
                if (getResources().getColor(R.color.toolbar_status_color) != getResources().getColor(R.color.white) && themeData77.themeGray!=1) {
                    setStatusBarThemeColor();
                }

                // The toolbar is made 32dp plus the status bar height, because setContentView lets
                // content draw under the status bar; at density 3 that is 96 px plus the status
                // bar.
                DensityUtils.setViewHeight(topicToolbar, DensityUtils.dp2px(this, 32.0F) + statusBarHeight);
            } else {
                // Opened from elsewhere, the title shows the topic name and the status bar is made
                // transparent before the same color choice is made.
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (DeviceUtils.isLollipopOrAbove()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }

                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (themeData77.themeGray==0 && StringUtils.isEmpty(themeData77.themeColor)) {
                        themeData77.themeGray=2;
                    }
                    if (themeData77.themeGray==1) {
                        statusBarColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData77.themeGray==0 && !StringUtils.isEmpty(themeData77.themeColor)) {
                        statusBarColor = Color.parseColor(themeData77.themeColor);
                    } else {
                        statusBarColor = getResources().getColor(R.color.theme_color);
                    }
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);
                if (getResources().getColor(R.color.toolbar_status_color) != getResources().getColor(R.color.white) && themeData77.themeGray!=1) {
                    setStatusBarThemeColor();
                }
            }

            if (!StringUtils.isEmpty(topicDiscussContentResponse.getFaceUrl())) {
                if (DeviceUtils.isJellyBeanMr1OrAbove()) {
                    // If the activity is already destroyed (checked on API 17 and above) or
                    // context is null, the method returns here. The header text, attachments and
                    // the reveal below are then skipped.
                    if (isDestroyed() || context==null)
                        return;
                } else {
                    if (context==null)
                        return;
                }
                // GIF avatars, detected by a .gif or .GIF ending, get the 160×160 fill resize
                // only; all other formats also get the webp conversion suffix. Disk caching is set
                // to ALL for avatars.
                RequestBuilder dm = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(topicDiscussContentResponse.getFaceUrl() + (topicDiscussContentResponse.getFaceUrl() != null && (topicDiscussContentResponse.getFaceUrl().endsWith(".gif") || topicDiscussContentResponse.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.ALL)).placeholder(R.drawable.sub_normal_icon11);
                dm.into(faceImage);
                if (themeData77.themeGray==1) {
                    ImageUtils.applyGray(faceImage);
                }
            } else {
                faceImage.setImageResource(R.drawable.sub_normal_icon11);
            }
            nameText.setText(topicDiscussContentResponse.getNickName());
            if (themeData77.themeGray==1) {
                nameText.setTextColor(getResources().getColor(R.color.one_key_grey));
                praiseAnimText.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameText.setTextColor(!StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
                praiseAnimText.setTextColor(!StringUtils.isEmpty(themeData77.themeColor) ? Color.parseColor(themeData77.themeColor) : context.getResources().getColor(R.color.theme_color));
            }
            // An empty createTime leaves the date text unchanged.
            if (!StringUtils.isEmpty(topicDiscussContentResponse.getCreateTime())) {
                dateText.setText(DateUtils.formatDate(topicDiscussContentResponse.getCreateTime()));
            }
            contentText.setText(topicDiscussContentResponse.getContent());
            // The branch depends on the picture list: none, one, or several. Video is considered
            // only when the pics list is null, so an empty pics list hides the images and skips
            // any video.
            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
                if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                    onePicImage.setVisibility(View.GONE);
                    picRecyclerView.setVisibility(View.GONE);
                } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {
                    // The single picture is sized from an image-info request. Its reported height
                    // and width go through computeImageBean before the 720-wide image is loaded
                    // into the view. If the info request fails, nothing is loaded.
                    RequestManager.getInstance().getRequest(buildOssInfoUrl(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()), new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (!StringUtils.isEmpty(result)) {
                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                                if (ossImageInfoBean != null) {
                                    float imgHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                    float imgWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                    TopicImageBean topicImageBean = computeImageBean(context, imgHeight, imgWidth);
                                    ViewGroup.LayoutParams layoutParams = onePicImage.getLayoutParams();
                                    layoutParams.width = (int) topicImageBean.getImageWidth();
                                    layoutParams.height = (int) topicImageBean.getImageHeight();
                                    onePicImage.setLayoutParams(layoutParams);
                                    RequestBuilder dm2 = (RequestBuilder) Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() + (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.NONE);
                                    dm2.into(onePicImage);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {

                        }

                        @Override
                        public void onStart() {

                        }
                    });

                    if (themeData77.themeGray==1) {
                        ImageUtils.applyGray(onePicImage);
                    }
                    onePicImage.setVisibility(View.VISIBLE);
                    picRecyclerView.setVisibility(View.GONE);
                    // Opens the image viewer with a one-item list, starting at index 0.
                    onePicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> picsList = new ArrayList<String>();
                            picsList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", picsList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    onePicImage.setVisibility(View.GONE);
                    // Several pictures are shown in a 3-column grid backed by a new adapter each
                    // load.
                    picRecyclerView.setVisibility(View.VISIBLE);
                    ArrayList<String> picsList = new ArrayList<String>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                        picsList.add(picsEntity.getUrl());
                    }
                    topicImageAdapter = new TopicDetailDiscussAdapter(context, picsList);
                    picRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    // Because the header and its RecyclerView survive reloads, the divider is
                    // added only once; without this check, each refresh would add another gap.
                    if (picRecyclerView.getItemDecorationCount() <= 0) {
                        picRecyclerView.addItemDecoration(new DrawableItemDecoration(context, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }
                    picRecyclerView.setAdapter(topicImageAdapter);
                    Logger.d(activityName, activityName + "-rvTopicDiscussImage.getWidth():" + picRecyclerView.getWidth());
                    // The URL list is rebuilt at click time, and the tapped position becomes the
                    // viewer's starting index.
                    topicImageAdapter.setItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<String> picsList = new ArrayList<String>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                                picsList.add(picsEntity.getUrl());
                            }
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", picsList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getVideos() != null) {
                videoContainerLayout.setVisibility(View.VISIBLE);
                // The layout takes the aspect ratio that AspectRatioUtil returns for code 5.
                videoRatioLayout.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(5));
                smallPlayerLayout.setVisibility(View.VISIBLE);

                // The cover is loaded only when at least one video picture exists; its size
                // depends on the image-info response.
                if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                    if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                        RequestManager.getInstance().getRequest(buildOssInfoUrl(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()), new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                                    if (ossImageInfoBean != null) {
                                        float imgHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                        float imgWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                        int paddingLeft = DensityUtils.dp2px(context, 54.0F);
                                        int mParentWidth = readApp.screenWidth;
                                        int imageWidth0 = mParentWidth / 2;
                                        ViewGroup.LayoutParams params1 = videoCoverImage.getLayoutParams();
                                        params1.width = mParentWidth - paddingLeft;
                                        params1.height = imageWidth0;
                                        videoCoverImage.setLayoutParams(params1);
                                        // Landscape or square covers take the screen width minus
                                        // 54dp as width and half the screen width as height; for
                                        // example, 1080 px at density 3 gives 918 × 540.
                                        if (imgWidth >= imgHeight) {
                                            RequestBuilder dm2 = (RequestBuilder) ((RequestBuilder) Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() + (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp")).centerCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                                            dm2.into(videoCoverImage);
                                        } else {
                                            computeImageBean(context, imgHeight, imgWidth);
                                            int paddingLeft2 = DensityUtils.dp2px(context, 10.0F);
                                            // Portrait covers use half of the screen width minus
                                            // 10dp as height and 9/16 of that as width, with
                                            // integer division. For example, 1080 px at density 3
                                            // gives 525 high and 525/16 = 32, times 9 = 288 wide.
                                            int mParentWidth2 = (readApp.screenWidth - paddingLeft2) / 2;
                                            int imageWidth2 = (mParentWidth2 / 16) * 9;
                                            ViewGroup.LayoutParams params2 = videoCoverImage.getLayoutParams();
                                            params2.width = imageWidth2;
                                            params2.height = mParentWidth2;
                                            videoCoverImage.setLayoutParams(params2);
                                            RequestBuilder dm2 = (RequestBuilder) ((RequestBuilder) Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                                            dm2.into(videoCoverImage);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // When the info request fails, the cover is loaded at its full
                                // URL, with no resize suffix, into whatever size the view already
                                // has.
                                RequestBuilder dm = (RequestBuilder) ((RequestBuilder) Glide.with(ReaderApplication.getInstace()).load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                                dm.into(videoCoverImage);
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                }
                if (themeData77.themeGray==1) {
                    ImageUtils.applyGray(videoCoverImage);
                }

                stopPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the return-home monitor is enabled by resource, it is switched off
                        // and reset before playback starts.
                        if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                            TimerMonitor.enabled = false;
                            TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).reset();
                        }
                        // Playback opens in a separate player activity using the first video URL,
                        // not in the inline player views.
                        String url = topicDiscussContentResponse.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }
                });
            } else {
                // With no attachments, or with only videos but a null videos list, both image
                // views are hidden.
                onePicImage.setVisibility(View.GONE);
                picRecyclerView.setVisibility(View.GONE);
            }

            // Only now are the app bar and the list revealed and the spinner hidden.
            appbarLayoutTopic.setVisibility(View.VISIBLE);
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    private void loadSingleImageInfo() {
        // Runs the image-info loader only for exactly one picture with a non-empty URL. The answer
        // arrives in getOssImageInfo.
        if (topicDiscussContent.getAttUrls() != null && topicDiscussContent.getAttUrls().getPics() != null
                && topicDiscussContent.getAttUrls().getPics().size() > 0) {
            String imgUrl = topicDiscussContent.getAttUrls().getPics().get(0).getUrl();
            if (topicDiscussContent.getAttUrls().getPics().size() == 1 && !StringUtils.isEmpty(imgUrl)) {
                OssImageInfoLoader ossImageInfoLoader = new OssImageInfoLoader(this);
                ossImageInfoLoader.requestImageInfo(imgUrl);
            }
        }
    }

    private String buildOssInfoUrl(String url) {
        // Appends the OSS image-info query to the picture URL; the response gives the height and
        // width read in setTopicDiscussContent.
        String ossInfoUrlSuffix = "?x-oss-process=image/info";
        return url + ossInfoUrlSuffix;
    }

    /**
     * The box is sized from the screen width minus 154dp of margins (sdWidth), minus a further 12
     * px (scanleWidth), with 72% of that as the base size. At 1080 px and density 3: sdWidth 618,
     * scanleWidth 606, base 436.32. So an 800×600 image gets 436.32 × 327.24, and a 600×1200 image
     * gets 218.16 × 436.32.
     */
    private TopicImageBean computeImageBean(Context context, float imagHeight, float imageWidth) {
        TopicImageBean topicImageBean = new TopicImageBean();
        int itemMarginLeftRight = DensityUtils.dp2px(context, 77 * 2f);
        int mParentWidth = readApp.screenWidth;
        int sdWidth = mParentWidth - itemMarginLeftRight;
        int scanleWidth = sdWidth - 2 * 6;
        float picWidth = (float) (scanleWidth * 0.72);
        // A height of 0 with a positive width gives Infinity, which takes the widest branch. 0/0
        // gives NaN, which matches no branch and leaves the bean unset. A ratio of exactly 1 takes
        // the second branch, with the same size the third would give.
        float whRate = imageWidth / imagHeight;
        if (whRate < 0) {
            topicImageBean.setImageWidth(picWidth / 3);
            topicImageBean.setImageHeight(picWidth);
        } else if (0 <= whRate && whRate <= 1) {
            topicImageBean.setImageWidth(whRate * picWidth);
            topicImageBean.setImageHeight(picWidth);
        } else if (1 <= whRate && whRate <= 3) {
            topicImageBean.setImageWidth(picWidth);
            topicImageBean.setImageHeight(picWidth / whRate);
        } else if (3 < whRate) {
            topicImageBean.setImageWidth(sdWidth);
            // Very wide images, with a ratio above 3, use the full sdWidth and a third of
            // scanleWidth as height; for example, 618 × 202.
            topicImageBean.setImageHeight(scanleWidth / 3);
        }
        return topicImageBean;
    }

    @Override
    public void onItemClick(Object item) {
        String subContent;
        NewsComment.ListEntity entity = (NewsComment.ListEntity) item;
        // Starts the reply hint with the base_replay text and the URL-decoded user name, then
        // opens the sheet with the tapped comment's id as the reply target.
        subContent = getResources().getString(R.string.base_replay) + UrlUtils.decode(entity.getUserName());
        setCommitData(entity.getCommentID(), discussId, topicTitle, subContent);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastId) {
        Logger.d(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        // The log prints the cursor before it is replaced. The footer follows hasMore directly.
        hasMoreComments = hasMore;
        lastFileId = lastId;
        addFootViewForListView(hasMore);
    }

    @Override
    public void onCommentItemDelete(HashMap commentParam) {
        // Hands the parameter map built by the adapter to the comment action presenter.
        commitCommentPresenterIml.deleteComment(commentParam);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window flags are set before super.setContentView inflates the layout, so content is
        // laid out under a transparent status bar.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        super.setContentView(layoutResID);
        // A height of 0 or less is ignored, so the field keeps its previous value, which is 0 the
        // first time.
        int statusbHeigt = getStatusBarHeight();
        if (statusbHeigt > 0) {
            statusBarHeight = statusbHeigt;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // Nothing happens unless an inline player is active.
        if (currentPlayerView != null) {
            if (portrait) {
                // In portrait, the full-screen container is emptied and the player saved in
                // landscape goes back into playerLayout. The move happens only if the container
                // actually holds it.
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    check2PortaitWindow(portraitPlayerView);
                }
            } else {
                ((ViewGroup) currentPlayerView.getParent()).removeAllViews();
                // In landscape, the player is detached from its current parent and remembered in
                // portraitPlayerView, then placed in the full-screen container.
                portraitPlayerView = currentPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(currentPlayerView);
            }
            video_layout.setVisibility(portrait ? View.GONE: View.VISIBLE);
            // The screen mode, control view mode, b1 call and gesture setting all follow the
            // orientation; gestures are enabled only in full screen.
            this.currentPlayerView.setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.currentPlayerView.getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            this.currentPlayerView.b1();
            this.currentPlayerView.setOpenGesture(!portrait);
            video_layout.bringToFront();
        }
    }

    public void setPlaySource(AliyunVodPlayerView playerView, String mUrl, String mTitle) {
        // A null view is ignored. Otherwise the player surface is hidden and the control view's s
        // is called with HideType.Normal before the new source is set.
        if (playerView == null) {
            return;
        }
        if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().s(ViewAction.HideType.Normal);
        }
        UrlSource mAliyunLocalSource = new UrlSource();
        mAliyunLocalSource.setUri(mUrl);
        PlayerConfig config = playerView.getPlayerConfig();
        if (config != null) {
            // Applies a timeout of 5000 with one retry, but only when the view already has a
            // PlayerConfig.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(config);
        }

        mAliyunLocalSource.setTitle(mTitle);
        // I0 receives the titled URL source and false.
        playerView.I0(mAliyunLocalSource, false);
    }

    // 分享话题讨论
    public void shareShowTopicPlus() {
        String shareUrl = ServerConfig.getInstance().getServerUrl();

        String newsPage = "/topicColumn/";
        String sid = getResources().getString(R.string.post_sid);

        // Builds the share link from the server URL, the sid and both ids; for example, topicId
        // "12" and discussId 34 give ".../topicColumn/<sid>/12/34".
        String contentUrl = shareUrl + newsPage + sid + "/" + topicId + "/" + discussId;
        String dialogTitle = newsTitle;
        // No dialog is shown when newsTitle is empty.
        if (!StringUtils.isEmpty(dialogTitle) && !StringUtils.isEmpty(contentUrl)) {
            String startString = "";
            if (topicDiscussContent != null && topicDiscussContent.getContent() != null) {
                startString = topicDiscussContent.getContent();
            }
            int contenetLength = startString.length();
            // The summary is cut to its first 50 characters; shorter text is used as is, and a
            // missing post gives an empty summary.
            if (contenetLength > 50) {
                startString = startString.substring(0, 50);
            }
            NewShareAlertDialog shareDialog = new NewShareAlertDialog(context,  columnFullName, this, dialogTitle, startString,
                    "0", "-1", topicId + "", topicId + "", "", null, contentUrl, null);
            // Target type "105" with the discussion id as column id, and the poster option turned
            // off.
            shareDialog.setTargetType("105");
            shareDialog.setColumnId(discussId + "");
            shareDialog.setShowPoster(false);

            shareDialog.show();
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int ossImageInfoBeanIndex) {

    }

    /**
     * 评论删除后提示结果并刷新评论列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg event) {
        // A failed delete shows the message carried by the event.
        if (event.isSuccess()){
            ToastUtils.show(context,"删除成功");
        }else{
            ToastUtils.show(context,event.msg);
        }
        // Either outcome resets paging and refresh state and reloads only the hot and normal
        // comments. The post, including its comment count, is not fetched again.
        isRefreshing = true;
        isLoadingBottom = false;
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        lastFileId = "0";
        commentPageOffset = 0;
        requestHotComments();
        requestNormalComments();
    }

    /**
     * 收到评论消息后刷新评论列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        // Same reset as after a delete: back to the first page, with both comment lists requested
        // again and the post left as loaded.
        isRefreshing = true;
        isLoadingBottom = false;
        normalCommentsLoaded = false;
        hotCommentsLoaded = false;
        lastFileId = "0";
        commentPageOffset = 0;
        requestHotComments();
        requestNormalComments();
    }

}
