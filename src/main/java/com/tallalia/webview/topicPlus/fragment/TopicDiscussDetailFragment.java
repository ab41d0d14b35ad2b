/*
 * Shows one topic discussion post as the header of a pull-to-refresh list whose rows are its
 * comments, with praise, reply, share and video-cover handling. initViews builds the header and
 * footer, then initListeners creates the presenters and calls refreshComments, which requests the
 * post, the hot comments and the normal comments together. The presenters answer through
 * setTopicDiscussContent, getHotCommentsData, getNomalCommentsData and setHasMoretData. The two
 * comment replies can come in either order, and the loaded flags let whichever arrives second
 * merge and show the list. EventBus comment events reload the comments, and onDestroy posts the
 * counts after a praise or a comment.
 */
package com.tallalia.webview.topicPlus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.LogUtils;
import com.founder.common.util.SdkVersionUtils;
import com.founder.common.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.base.CommentBaseFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.comment.bean.CommentDeleteMsg;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.comment.view.CommentListView;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoCallback;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoLoader;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoBean;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.presenter.NewsCommentPresenter;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.security.sign.SignUtils;
import com.tallalia.webview.topic.presenter.TopicDetailPresenter;
import com.tallalia.webview.mvp.view.TopicDiscussContentListener;
import com.tallalia.webview.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.tallalia.webview.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.tallalia.webview.topicPlus.bean.TopicDiscussContentResponse;
import com.tallalia.webview.topicPlus.bean.TopicImageBean;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.MyRecycelView;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.timer.ReturnHomeTimer;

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
 * Acts as the view for three presenters at once: TopicDetailPresenter delivers the post,
 * NewsCommentPresenter delivers hot and normal comment pages, and CommentActionPresenter handles
 * deletes. It is also the comment adapter's click and delete listener, so every callback lands on
 * the same fields and flags below.
 */
public class TopicDiscussDetailFragment extends CommentBaseFragment implements TopicDiscussContentListener, DetailTopicDiscussCommentListAdapter.ItemClickListener, CommentListView, OssImageInfoCallback, DetailTopicDiscussCommentListAdapter.CommentDeleteListener {


    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.ll_topic_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Inflated once in initHeaderView and added as the list header, so the post body scrolls
     * together with the comments instead of sitting above them.
     */
    private View headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
    }

    /**
     * Identifies the post everywhere: the content, hot and normal comment requests, the praise
     * request, the share link, the reply arguments and the counts event in onDestroy. It stays 0
     * on the home path when no usable column keyword is found.
     */
    private int discussId;
    private String topicId;
    private String topicTitle;
    private String topicImgUrl;
    /**
     * Starts as the bundle's newsTitle or the topic title, and setTopicDiscussContent overwrites
     * it with the post title. showShareDialog does nothing while it is blank.
     */
    private String newsTitle; // 分享详情时使用
    private String columnName;

    private DetailTopicDiscussCommentListAdapter commentAdapter;
    private TopicDiscussContentResponse contentResponse;

    /**
     * Created in bindDetailView. It keeps a local praise count per discussion id, and that count
     * alone decides whether the praise button starts pressed.
     */
    private PraiseStore praiseDao;

    private AliyunVodPlayerView playerView;//保留播放
    private AliyunVodPlayerView attachedPlayerView;//绑定进去的播放组件

    private TopicDetailPresenter topicDetailPresenter;

    private FooterView footerView;
    private Drawable placeholderDrawable;
    /**
     * Post image URL from the last content reply. It is used only as the share image.
     */
    String imgUrl = "";
    /**
     * The list the adapter shows. It is rebuilt by mergeComments on a full load and extended in
     * place on load-more.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();
    /**
     * Hot and normal comments are kept apart so each reply can be stored before the other arrives.
     * mergeComments then combines them into commentList.
     */
    private ArrayList<NewsComment.ListEntity> hotCommentList = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> normalCommentList = new ArrayList<>();
    /**
     * Each flag is set when its own reply arrives. The second reply sees the other flag set and
     * triggers the merge. Refresh, load-more and the comment events clear both flags before new
     * requests go out.
     */
    private boolean hotLoaded = false, normalLoaded = false;
    private boolean hasMoreData = false;
    /**
     * Paging cursor for normal comments. "0" asks for the first page, and setHasMoretData replaces
     * it with the file id of the last item the server returned.
     */
    private String lastFileId = "0";  //最后一项的fileID
    private boolean isRefresh = false;  // 首次加载 下拉刷新标志位
    private boolean isLoadMore = false;  // 加载更多标志
    private boolean isFirstLoad = true;
    /**
     * How many hot comments lead the list. mergeComments sets it on every merge to the number
     * received (0 when none), at most MAX_HOT_COUNT.
     */
    private int hotCount = 3;
    private static final int MAX_HOT_COUNT = 3;
    /**
     * Set to the number of normal comments already held when the list reaches the bottom, and
     * reset to 0 by every full reload.
     */
    private int commentOffset = 0;  //下一次评论偏移量
    /**
     * Page size for both comment requests. handleArguments also stores this value, 5, in the
     * bundle under sourceType.
     */
    private int pageSize = 5;
    private long pendingId;
    private boolean isFromTopicDetail = false;//是否是从话题详情过来的
    private TopicDetailDiscussAdapter imageAdapter;
    private NewsCommentPresenter newsCommentPresenter = null;
    /**
     * Counts taken from the content reply. A successful praise with a positive server count
     * replaces praiseCount. Both are sent in the sticky event from onDestroy when praised is true.
     */
    private int praiseCount;
    private int commentCount;
    /**
     * True after a praise the server confirmed with a positive count, or after a submitted
     * comment. It gates the counts event in onDestroy.
     */
    private boolean praised = false;
    /**
     * Theme settings live on the application object, so changes here, such as the themeGray
     * promotion in setTopicDiscussContent, are seen application-wide.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int statusBarColor;
    /**
     * Status bar height in pixels, left at 0 when none is reported. It is added to the 32dp
     * toolbar height when the page is opened from a topic detail.
     */
    private int toolbarTopHeight;
    /**
     * True only when the bundle asks for the scrolling-home layout. Together with the isScroll
     * resource it enables the padding, touch handling and lazy scroll tied to the host toolbar.
     */
    boolean isHomeScroll = false;

    /**
     * On the home path the discussion and topic ids come from the column's keyword JSON rather
     * than the bundle. For example, keyword {"discussID":"12","topicDetailID":"7"} gives discussId
     * 12 and topicId "7". If the column or keyword is missing, discussId becomes 0 and topicId
     * becomes null.
     */
    @Override
    protected void handleArguments(Bundle args) {
        bundle = args;
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        if (bundle.getBoolean("isHome")) {
            isHome = true;
        } else {
            isHome = false;
        }
        topicTitle = bundle.getString("topicTitle", "话题");
        topicId = bundle.getString("topicID");
        discussId = bundle.getInt("discussID");
        if (isHome) {
            JSONObject json = null;
            Column column = (Column) args.getSerializable("column");
            if (column != null) {
                String column_keyword = column.keyword;
                if (!StringUtils.isBlank(column_keyword)) {
                    try {
                        json = new JSONObject(column_keyword);
                        // discussID is parsed before topicId is read. A non-numeric value throws
                        // here, so both ids keep their bundle values. A JSON error behaves the
                        // same way.
                        discussId = Integer.parseInt(json.optString("discussID"));
                        topicId = json.optString("topicDetailID");
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    discussId = 0;
                    topicId = null;
                }
            } else {
                discussId = 0;
                topicId = null;
            }

        }
        // Writes the derived values back into the shared bundle under sourceType, articleType 103,
        // newsid and topic, so later readers of this bundle see the resolved discussion id rather
        // than the raw argument.
        bundle.putInt("sourceType", pageSize);
        bundle.putInt("articleType", 103);
        bundle.putInt("newsid", discussId);
        bundle.putString("topic", topicTitle);
        newsTitle = bundle.getString("newsTitle") == null ? topicTitle : bundle.getString("newsTitle");
        columnName = bundle.getString("columnFullName", "");

        isFromTopicDetail = bundle.getBoolean("isFromTopicDetail");
    }


    /**
     * Order matters here. The header is built before initListeners because the adapter is set
     * there and the first requests go out through refreshComments, and their callbacks write into
     * header views.
     */
    @Override
    protected void initViews() {
        pendingId = System.currentTimeMillis() / 1000l;
        // Draws the layout under a transparent status bar. This is why the toolbar height and list
        // padding elsewhere add getStatusBarHeight.
        if (SdkVersionUtils.isLollipopOrAbove()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        int statusBar = getStatusBarHeight();
        if (statusBar > 0)
            toolbarTopHeight = statusBar;
        // Registers for CommentMsg and CommentDeleteMsg. onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = application.configresponse.theme.themeColor;
        }
        // A cached placeholder file is used only when the theme names a placeholder image and the
        // file exists under AppPaths.IMAGE_PATH. Otherwise the bundled drawable is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            String mImagePath = AppPaths.IMAGE_PATH;
            File file = new File(mImagePath + "/bitmap_md21.png");
            if (file.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(mImagePath + "/bitmap_md21.png");
                placeholderDrawable = new BitmapDrawable(bitmap);
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (isHome) {
            llTopicDetailBack.setVisibility(View.GONE);
        } else {
            llTopicDetailBack.setVisibility(View.VISIBLE);
        }
        // The app bar, list and loading indicator are toggled here so only the indicator shows
        // until setTopicDiscussContent has bound the post. That method then hides the indicator
        // and shows the list.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(StringUtils.isBlank(themeData.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        initHeaderView();
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooter();
        initListeners();

        // The top padding keeps the first row below the host toolbar: 86dp plus the status bar
        // when the host shows its toolbar header in mode 0, otherwise 46dp plus the status bar.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (parentToolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                lvTopicDiscussContent.setPadding(0, DensityUtils.dip2px(context, 86) + getStatusBarHeight(), 0, 0);
                // Returns false so the list still scrolls. lastTouchY is updated on every move, so
                // only a jump of more than 20 px between two move events animates the toolbar. For
                // example, going from 300 to 270 gives subY -30 and hides the toolbar, while a
                // slow drag of 10 px per event never does.
                lvTopicDiscussContent.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float translationY = parentToolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                lastRawY = touchDownY;
                                lastTouchY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                int subY = moveY - lastTouchY;
                                String subMoveY = lastTouchY + "Action_up" + moveY + "<==========>" + subY;
                                if (Math.abs(subY) > 20) {
                                    updateToolbarAnimation(0, moveY, lastTouchY);
                                }
                                lastRawY = y;
                                lastTouchY = moveY;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                lvTopicDiscussContent.setPadding(0, DensityUtils.dip2px(context, 46) + getStatusBarHeight(), 0, 0);
            }
        }

        // Keeps isListAtTop current so onVisibleLazy knows whether to nudge the list when the page
        // becomes visible again.
        lvTopicDiscussContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops on the first position, the list counts as at the top only
                // when that first child's top edge is exactly 0.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lvTopicDiscussContent.getFirstVisiblePosition() == 0) {
                    View firstVisibleItemView = lvTopicDiscussContent.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        isListAtTop = true;
                        String log =  firstVisibleItemView.getTop() + "===============>" + isListAtTop;
                    } else {
                        isListAtTop = false;
                        String log = firstVisibleItemView.getTop() + "===============>" + isListAtTop;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // At position 0 the offset is minus the header's top. Example with density 3, a
                // status bar of 60 and homeToolbarTopHeight 0: toolbarHeight is 120 + 0 + 60 =
                // 180, so a header top of 180 gives offset -180, and the absolute values match.
                int scrollY = getScrollOffset();
                if (i == 0) {
                    int toolbarHeight = DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getStatusBarHeight();
                    if (Math.abs(toolbarHeight) == Math.abs(scrollY)) {
                        isListAtTop = true;
                    } else {
                        isListAtTop = false;
                    }
                } else {
                    isListAtTop = false;
                }
            }
        });

    }

    /**
     * Clamps a zero or negative reported height to 0, so callers can add the result directly to dp
     * sizes.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        if (statusBarHeight <= 0) {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }


    /**
     * Hot comments are always requested from the start, with no cursor or offset.
     */
    private void loadHotComments() {
        newsCommentPresenter.loadHotComments(String.valueOf(discussId), pageSize);
    }

    private void loadComments() {
        // Normal comments page with both the file-id cursor from setHasMoretData and the count
        // offset from onGetBottom.
        newsCommentPresenter.loadComments(String.valueOf(discussId), pageSize, lastFileId, commentOffset);
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        hotLoaded = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isFirstLoad) {
                hotCommentList.clear();
                commentList.clear();
            }
            hotCommentList.addAll(data);
        } else {
            if (isRefresh) {
                hotCommentList.clear();
                commentList.clear();
            }
        }

        // Merges only when the normal reply has already arrived. Otherwise getNomalCommentsData
        // does it when it lands.
        if (normalLoaded) {
            LogUtils.d(tag, tag + "AAA-getHotCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            LogUtils.d(tag, tag + "AAA-getHotCommentsData-1-" + commentList.size());
            showCommentList();
        }
    }

    /**
     * Clears both loaded flags and the refresh flag before display, so the next pair of replies
     * starts from a clean state.
     */
    private void isHotLoadedReset() {
        normalLoaded = false;
        hotLoaded = false;
        isRefresh = false;
    }

    /**
     * With comments, the header's empty-state block is hidden and the whole list is replaced, with
     * hotCount hot items leading. The footer is added here only when there are 10 or more
     * comments. With none, the adapter is emptied, the footer removed and the empty-state block
     * shown.
     */
    private void showCommentList() {
        isHotLoadedReset();
        if (commentList.size() > 0) {
            LogUtils.d(tag, tag + ":mCommentData:" + commentList.size());
            titleViews.setVisibility(View.GONE);

            if (commentList.size() >= 10) {
                showLoadMoreFooter(true);
            }

            // 这里全刷新吧
            commentAdapter.replaceComments(commentList, hotCount);
        } else {
            commentAdapter.clearComments();
            showLoadMoreFooter(false);
            titleViews.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        normalLoaded = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isFirstLoad) {
                normalCommentList.clear();
                commentList.clear();
            }
            normalCommentList.addAll(data);

            //这里不做全刷新，只做逻辑上的数据叠加
            if (isLoadMore) {
                LogUtils.d(tag, tag + "AAA-getNomalCommentsData-isGetBottom-" + isLoadMore);
                isLoadMore = false;
                commentList.addAll(data);
                commentAdapter.appendComments(data);
            }
        } else {
            if (isRefresh) {
                // 刷新且无数据情况处理
                normalCommentList.clear();
                commentList.clear();
            }
        }

        // Ends the pull-to-refresh animation once the normal page has come back, whether or not
        // the hot reply has arrived yet.
        if (isRefresh) {
            lvTopicDiscussContent.onRefreshComplete();
        }

        if (hotLoaded) {
            LogUtils.d(tag, tag + "AAA-getNomalCommentsData-0-" + commentList.size());
            commentList = mergeComments(hotCommentList, normalCommentList);
            LogUtils.d(tag, tag + "AAA-getNomalCommentsData-1-" + commentList.size());
            showCommentList();
        }

    }

    /**
     * Builds a new list: at most MAX_HOT_COUNT hot comments, each flagged as hot, followed by every
     * normal comment. Example: 5 hot puts the first 3 hot ahead of the normal ones and sets
     * hotCount to 3, and 2 hot sets it to 2. Also clears both loaded flags and ends the first-load
     * state, so it must run only once per pair of replies.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hot, ArrayList<NewsComment.ListEntity> normal) {
        LogUtils.d(tag, tag + "AAA-getCommentData-0-" + commentList.size());
        normalLoaded = false;
        hotLoaded = false;

        // The first merge ends first-load mode, so later non-refresh replies append instead of
        // clearing.
        if (isFirstLoad) {
            isFirstLoad = false;
        }
        ArrayList<NewsComment.ListEntity> mergeCommentList = new ArrayList<>();
        if (hot != null && hot.size() > 0) {
            // The hot comments are flagged on the shared list objects themselves. The adapter
            // receives hotCount with the list so it knows where the hot block ends.
            hotCount = Math.min(MAX_HOT_COUNT, hot.size());
            for (int i = 0; i < hotCount; i++) {
                hot.get(i).setIsHotComment(true);
                mergeCommentList.add(hot.get(i));
            }
        } else {
            hotCount = 0;
        }

        if (normal != null && normal.size() > 0) {
            mergeCommentList.addAll(normal);
        }

        return mergeCommentList;
    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastItemFileID) {
        LogUtils.d(tag, tag + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        hasMoreData = hasMore;
        lastFileId = lastItemFileID;

        showLoadMoreFooter(hasMoreData);
    }

    /**
     * The footer is added only when the list does not already have exactly one footer, so repeated
     * calls do not stack copies. Removal is wrapped in a try so a missing footer does not stop the
     * caller.
     */
    public void showLoadMoreFooter(boolean show) {
        if (show) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            try {
                lvTopicDiscussContent.removeFooterView(footerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the image info query to the stored URL, so "a.jpg" becomes
     * "a.jpg?x-oss-process=image/info". The reply gives the pixel width and height used for
     * sizing.
     */
    private String buildOssInfoUrl(String originUrl) {
        return originUrl + "?x-oss-process=image/info";
    }

    /**
     * Whether the praise button starts pressed comes from the local PraiseStore record, not from the
     * server. The normal and pressed icons are tinted grey in grey mode, otherwise with the theme
     * colour.
     */
    private void bindDetailView() {
        praiseDao = new PraiseStore(context);
        // Read before the icons are set. Any positive stored count shows the pressed icon,
        // whatever the server reports.
        int count = praiseDao.getCount(contentResponse.getDiscussID());
        if (themeData.themeGray == 1) {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            int colors = context.getResources().getColor(R.color.one_key_grey);
            bitmap = BitmapUtils.tintBitmap(bitmap, colors);
            BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
            greatImage.setImageDrawable(drawable1);
            Bitmap bitmap2 = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            int colors2 = context.getResources().getColor(R.color.one_key_grey);
            bitmap2 = BitmapUtils.tintBitmap(bitmap2, colors2);
            BitmapDrawable drawable2 = new BitmapDrawable(bitmap2);
            cancelImage.setImageDrawable(drawable2);
        } else {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            int colors = !StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
            bitmap = BitmapUtils.tintBitmap(bitmap, colors);
            BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
            greatImage.setImageDrawable(drawable1);
            Bitmap bitmap2 = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            int colors2 = !StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
            bitmap2 = BitmapUtils.tintBitmap(bitmap2, colors2);
            BitmapDrawable drawable2 = new BitmapDrawable(bitmap2);
            cancelImage.setImageDrawable(drawable2);
        }
        if (count > 0) {
            greatImage.setVisibility(View.GONE);
            cancelImage.setVisibility(View.VISIBLE);
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
        }
        greatCountTv.setText(String.valueOf(contentResponse.getPraiseCount()));
        praiseAnimTv.setVisibility(View.GONE);
        // A tap on an already pressed button only shows a toast. A first tap switches the icons,
        // plays the +1 animation and sends the request.
        greatLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                } else {
                    // The label is updated in onAnimationStart, which runs after the count is
                    // raised below. For example, 7 shows as 8 when the animation begins.
                    if (greatCountTv != null) {
                        greatImage.setVisibility(View.GONE);
                        cancelImage.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                greatCountTv.setText(String.valueOf(contentResponse.getPraiseCount()));
                                praiseAnimTv.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                praiseAnimTv.setVisibility(View.GONE);
                                praiseAnimTv.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        praiseAnimTv.startAnimation(anim);
                    }

                    // The count is raised and stored locally before the server replies. A failed
                    // request shows a toast and undoes the local count and saved praise.
                    contentResponse.setPraiseCount(contentResponse.getPraiseCount() + 1);
                    praiseDao.save(contentResponse.getDiscussID(), contentResponse.getPraiseCount());

                    // The praise is posted with a signed form built for this discussion id. A
                    // failure restores the count, saves 0 locally and switches back to the normal
                    // icon.
                    RequestManager.getInstance().postFormRequest(buildPraiseUrl(), buildPraiseParams(contentResponse.getDiscussID() + ""), new RequestCallback<String>() {
                        @Override
                        public void onError(String error) {
                            LogUtils.d("AAA", "prise-onFail-0:" + error);
                            ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                            contentResponse.setPraiseCount(contentResponse.getPraiseCount() - 1);
                            praiseDao.save(contentResponse.getDiscussID(), 0);
                            greatCountTv.setText(String.valueOf(contentResponse.getPraiseCount()));
                            greatImage.setVisibility(View.VISIBLE);
                            cancelImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String str) {
                            // A parseable praiseCount above 0 replaces the field and sets praised,
                            // so onDestroy reports the new count. Other replies change nothing
                            // here, and the optimistic local count stays.
                            LogUtils.d("AAA", "prise-onSuccess:" + str);
                            if (!StringUtils.isBlank(str)) {
                                try {
                                    int count = new JSONObject(str).getInt("praiseCount");
                                    if (count > 0) {
                                        praiseCount = count;
                                        praised = true;
                                        LogUtils.d("prise-onSuccess", "prise-onSuccess:" + count);
                                    }
                                } catch (JSONException e) {
                                    LogUtils.d("prise-onFail", "prise-onFail:" + e.toString());
                                }
                            }
                        }
                    });
                }
            }

        });
    }

    /**
     * Every "api/" segment is removed from the base address, and the praise path is appended to
     * what is left.
     */
    private String buildPraiseUrl() {
        String host = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/discussPraise";
        return host;
    }

    /**
     * The signature covers sid followed by the discussion id. For example, sid "s" and id "42"
     * sign the string "s42". The form carries sid, discussID and sign, and null is returned if
     * building it throws.
     */
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap map = new HashMap();
            String privateKey = "YOUR_SIGN_KEY";
            String sid = context.getResources().getString(R.string.post_sid);
            String sign = SignUtils.sign(privateKey, sid + discussID);

            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", discussID);
            map.put("sign", sign);

            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The target box comes from the screen: width minus 154dp, then minus 12, then 72%. With a
     * screen of 1080 px at density 3: 618, 606, 436.32. A 400x800 image has ratio 0.5 and becomes
     * 218.16 by 436.32. An 800x400 image becomes 436.32 by 218.16. A ratio above 3 gets 618 by
     * 202.
     */
    private TopicImageBean buildTopicImageBean(Context context, float imageHeight, float imageWidth) {
        TopicImageBean topicImageBean;
        int mImageMargin = DensityUtils.dip2px(context, 154);
        int screenWidth = application.screenWidth;
        int mImageWidth = screenWidth - mImageMargin;
        int mImageHeight = mImageWidth - 12;
        float destImageWidth = (float) (mImageHeight * 0.72);
        topicImageBean = new TopicImageBean();
        float widthHeightRatio = imageWidth / imageHeight;

        // A ratio of exactly 1 matches the first non-negative range, so square images take full
        // box height and equal width.
        if (widthHeightRatio < 0) {
            topicImageBean.setImageWidth(destImageWidth / 3);
            topicImageBean.setImageHeight(destImageWidth);
        } else if (0 <= widthHeightRatio && widthHeightRatio <= 1) {
            topicImageBean.setImageWidth(widthHeightRatio * destImageWidth);
            topicImageBean.setImageHeight(destImageWidth);
        } else if (1 <= widthHeightRatio && widthHeightRatio <= 3) {
            topicImageBean.setImageWidth(destImageWidth);
            topicImageBean.setImageHeight(destImageWidth / widthHeightRatio);
        } else if (3 < widthHeightRatio) {
            topicImageBean.setImageWidth(mImageWidth);
            topicImageBean.setImageHeight(mImageHeight / 3);
        }

        return topicImageBean;
    }

    /**
     * Runs only for exactly one picture with a non-blank URL. The loader reports back through
     * getOssImageInfo on this fragment.
     */
    private void requestOssImageInfo() {
        if (contentResponse.getAttUrls() != null && contentResponse.getAttUrls().getPics() != null) {
            List<TopicDiscussContentResponse.AttUrlsEntity.PicsEntity> pics = contentResponse.getAttUrls().getPics();
            if (pics != null && pics.size() > 0) {
                String url = pics.get(0).getUrl();
                if (contentResponse.getAttUrls().getPics().size() == 1) {
                    if (!StringUtils.isBlank(url)) {
                        OssImageInfoLoader ossImageInfoLoader = new OssImageInfoLoader(this);
                        ossImageInfoLoader.requestImageInfo(url);
                    }
                }
            }
        }
    }

    /**
     * ACTION_DOWN时的Y值
     */
    int touchDownY;
    /**
     * ACTION_MOVE时的Y值
     */
    int lastTouchY;
    /**
     * ACTION_MOVE时的Y值
     */
    int moveY;

    /**
     * 上一次事件的Y值
     */
    private float lastRawY = 0;

    TypefaceTextViewInCircle greatCountTv;
    TypefaceTextViewInCircle praiseAnimTv;
    ImageView greatImage;
    ImageView cancelImage;
    LinearLayout greatLayout;

    /**
     * The header is inflated with the list as parent but not attached, so its layout params fit
     * the list. Every header view field is looked up here once, and later bindings reuse them.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        titleViews = (LinearLayout) headerView.findViewById(R.id.ll_news_detail_titles);
        avatarView = (CircleImageView) headerView.findViewById(R.id.img_topic_discuss_face);
        nameTv = (TextView) headerView.findViewById(R.id.tv_topic_discuss_name);
        dateTv = (TextView) headerView.findViewById(R.id.tv_topic_discuss_date);
        itemLayout = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_item);
        contentTv = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_content);
        onePicImage = (ImageView) headerView.findViewById(R.id.img_topic_discuss_one_pic);
        imageRecycler = (MyRecycelView) headerView.findViewById(R.id.rv_topic_discuss_image);
        videoContainer = (LinearLayout) headerView.findViewById(R.id.ll_videoplayer);

        greatLayout = (LinearLayout) headerView.findViewById(R.id.ll_topic_discuss_great);
        greatCountTv = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_great_count);
        praiseAnimTv = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        greatImage = (ImageView) headerView.findViewById(R.id.img_topic_discuss_great_image);
        cancelImage = (ImageView) headerView.findViewById(R.id.img_topic_discuss_cancel_image);
        bigImage = (ImageView) headerView.findViewById(R.id.img_news_item_big_riv_image);

        ratioLayout = (RatioFrameLayout) headerView.findViewById(R.id.rfl_news_item_big_image);
        smallPlayerLayout = (RelativeLayout) headerView.findViewById(R.id.small_player_layout);
        playerLayout = (RelativeLayout) headerView.findViewById(R.id.player_layout);
        videoTopLayout = (RelativeLayout) headerView.findViewById(R.id.video_top_layout);
        stopButton = (ImageButton) headerView.findViewById(R.id.controller_stop_play2);
        videoTitleTv = (TypefaceTextView) headerView.findViewById(R.id.videoplayer_title);
        progressBar = (SeekBar) headerView.findViewById(R.id.bottom_progress_bar2);
        lvTopicDiscussContent.addHeaderView(headerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {
        isRefresh = true;
        isLoadMore = false;
        normalLoaded = false;
        hotLoaded = false;
        lastFileId = "0";
        commentOffset = 0;

        loadHotComments();
        loadComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        if (msg.isSuccess()) {
            ToastUtils.show(context, "删除成功");
        } else {
            ToastUtils.show(context, msg.msg);
        }
        isRefresh = true;
        isLoadMore = false;
        normalLoaded = false;
        hotLoaded = false;
        lastFileId = "0";
        commentOffset = 0;

        loadHotComments();
        loadComments();
    }

    /**
     * Puts the video area back into its small, non-playing layout. If a player was attached, its
     * t0 is called and the reference is dropped.
     */
    public void releasePlayer() {
        smallPlayerLayout.setVisibility(View.VISIBLE);
        playerLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        videoTopLayout.setVisibility(View.VISIBLE);
        if (attachedPlayerView != null) {
            attachedPlayerView.t0();
            attachedPlayerView = null;
        }
    }

    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse content) {

        if (content != null) {
            contentResponse = content;
            imgUrl = content.getImgUrl();
            newsTitle = content.getTitle();

            praiseCount = content.getPraiseCount();
            commentCount = content.getCommentCount();

            requestOssImageInfo();
            // 先绑定赞的按钮UI
            bindDetailView();

            topicTitle = content.getTitle();
            topicImgUrl = content.getImgUrl();
            // Passes the post's config on to the comment adapter before any comment rows bind
            // against it.
            commentAdapter.setConfigEntity(content.getConfig());

            //是否显示标题部分
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                if (themeData.themeGray == 1) {
                    topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    topicToolbar.setBackgroundColor(StringUtils.isBlank(themeData.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
                }
                tvTopicDicussDetailTitle.setText("详情");
                if (SdkVersionUtils.isLollipopOrAbove()) {
                    // Grey value 0 with no theme colour is changed to 2 on the shared themeData.
                    // Later checks anywhere then take the default theme-colour branch.
                    if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                        themeData.themeGray = 2;
                    }
                    // Grey mode uses grey, an explicit theme colour wins next, and everything else
                    // uses the theme_color resource. Below Lollipop statusBarColor keeps its
                    // previous value, 0 on the first call.
                    if (themeData.themeGray == 1) {
                        statusBarColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                        statusBarColor = Color.parseColor(themeData.themeColor);
                    } else {
                        statusBarColor = getResources().getColor(R.color.theme_color);
                    }
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);
                // The toolbar is 32dp plus the status bar height, because the window draws under a
                // transparent status bar.
                DensityUtils.setViewHeight(topicToolbar, DensityUtils.dip2px(context, 32) + toolbarTopHeight);
            } else {

                tvTopicDicussDetailTitle.setText(topicTitle);
                if (SdkVersionUtils.isLollipopOrAbove()) {
                    Window window = getActivity().getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                        themeData.themeGray = 2;
                    }

                    if (themeData.themeGray == 1) {
                        statusBarColor = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                        statusBarColor = Color.parseColor(themeData.themeColor);
                    } else {
                        statusBarColor = getResources().getColor(R.color.theme_color);
                    }
                }

                imgTopicDiscussDetailTopImg.setBackgroundColor(statusBarColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(statusBarColor);

                // The status bar is recoloured only when the toolbar_status_color resource is not
                // white and grey mode is off.
                if (getResources().getColor(R.color.toolbar_status_color)
                        != getResources().getColor(R.color.white)) {
                    if (themeData.themeGray != 1) {
                        applyStatusBarColor();
                    }
                }
            }

            //设置头像
            String imgUrl2 = content.getFaceUrl();
            if (!StringUtils.isBlank(imgUrl2)) {
                if (SdkVersionUtils.isJellyBeanMr1OrAbove()) {
                    // A missing context returns from the whole method, so the name, text, media
                    // and list visibility below are not bound. Both SDK branches make the same
                    // check.
                    if (context == null) {
                        return;
                    }
                } else {
                    if (context == null) {
                        return;
                    }
                }
                // The avatar is cropped to 160x160. GIF URLs skip the webp conversion suffix.
                Glide
                        .with(context)
                        .load(imgUrl2 + (imgUrl2 != null
                                && (imgUrl2.endsWith(".gif") || imgUrl2
                                .endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.sub_normal_icon11).into(avatarView);
                // The grey filter is applied right away, while Glide loads the image
                // asynchronously into the same view.
                if (themeData.themeGray == 1) {
                    GrayUtils.setGrayFilter(avatarView);
                }
            } else {
                avatarView.setImageResource(R.drawable.sub_normal_icon11);
            }
            //用户名
            nameTv.setText(content.getNickName());
            if (themeData.themeGray == 1) {
                nameTv.setTextColor(getResources().getColor(R.color.one_key_grey));
                praiseAnimTv.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                nameTv.setTextColor(StringUtils.isBlank(themeData.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
                praiseAnimTv.setTextColor(StringUtils.isBlank(themeData.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
            }

            //头像下面的日期
            if (!StringUtils.isBlank(content.getCreateTime())) {
                dateTv.setText(DateUtils.formatFriendlyTime(content.getCreateTime()));
            }

            //内容
            contentTv.setText(content.getContent());

            //判断有视频和图片处理
            if (content.getAttUrls() != null && content.getAttUrls().getPics() != null && content.getAttUrls().getPics().size() > 0) {
                if (content.getAttUrls().getPics().size() == 0) {
                    onePicImage.setVisibility(View.GONE);
                    imageRecycler.setVisibility(View.GONE);
                } else if (content.getAttUrls().getPics().size() == 1) {
                    // The image view is sized from the OSS dimensions before loading, so the
                    // single picture keeps its aspect ratio. If that info request fails, the
                    // picture loads without sizing.
                    RequestManager.getInstance().getRequest(buildOssInfoUrl(content.getAttUrls().getPics().get(0).getUrl()), new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String str) {
                            if (!StringUtils.isBlank(str)) {
                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(str);
                                if (null != ossImageInfoBean) {
                                    // Width and height come back as strings and are parsed as
                                    // floats before the box is computed by buildTopicImageBean.
                                    float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                    float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());

                                    TopicImageBean topicImageBean = buildTopicImageBean(context, imageHeight, imageWidth);
                                    ViewGroup.LayoutParams params = onePicImage.getLayoutParams();
                                    params.width = (int) topicImageBean.getImageWidth();
                                    params.height = (int) topicImageBean.getImageHeight();
                                    onePicImage.setLayoutParams(params);

                                    // Loaded without disk caching and fitted to at most 720 px
                                    // wide. GIF URLs keep their format, and others are converted
                                    // to webp.
                                    Glide.with(ReaderApplication.getInstace()).load(content.getAttUrls().getPics().get(0).getUrl() + (content.getAttUrls().getPics().get(0).getUrl() != null
                                            && (content.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || content.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                                            : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp"))
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(onePicImage);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            Glide.with(ReaderApplication.getInstace()).load(content.getAttUrls().getPics().get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(onePicImage);
                        }

                        @Override
                        public void onStart() {
                        }
                    });

                    if (themeData.themeGray == 1) {
                        GrayUtils.setGrayFilter(onePicImage);
                    }
                    onePicImage.setVisibility(View.VISIBLE);
                    imageRecycler.setVisibility(View.GONE);
                    // Opens the image viewer with a one-item list at index 0.
                    onePicImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String>  picsEntityList = new ArrayList<String>();

                            picsEntityList.add(content.getAttUrls().getPics().get(0).getUrl());
                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putStringArrayList("topic_discuss_images_list", picsEntityList);
                            mBundle.putInt("current_image_positon", 0);
                            intent.putExtras(mBundle);
                            context.startActivity(intent);

                        }
                    });

                } else {
                    onePicImage.setVisibility(View.GONE);
                    imageRecycler.setVisibility(View.VISIBLE);
                    ArrayList<String> picsEntityList = new ArrayList<String>();

                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : content.getAttUrls().getPics()) {
                        picsEntityList.add(picsEntity.getUrl());
                    }
                    imageAdapter = new TopicDetailDiscussAdapter(context, picsEntityList);
                    // Three-column grid. The divider is added only if none exists, so binding new
                    // content again does not stack decorations.
                    imageRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                    if (imageRecycler.getItemDecorationCount() <= 0) {
                        imageRecycler.addItemDecoration(new com.tallalia.webview.widget.DrawableItemDecoration(context, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }
                    imageRecycler.setAdapter(imageAdapter);

                    LogUtils.d(tag, tag + "-rvTopicDiscussImage.getWidth():" + imageRecycler.getWidth());

                    // Passes every picture URL plus the tapped position, so the viewer opens on
                    // the tapped image and can page through the rest.
                    imageAdapter.setItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<String> mPicList = new ArrayList<String>();

                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : content.getAttUrls().getPics()) {
                                mPicList.add(picsEntity.getUrl());
                            }

                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putStringArrayList("topic_discuss_images_list", mPicList);
                            mBundle.putInt("current_image_positon", position);
                            intent.putExtras(mBundle);
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (content.getAttUrls() != null && content.getAttUrls().getVideos() != null) {
                videoContainer.setVisibility(View.VISIBLE);
                ratioLayout.setRatioCusCode(com.tallalia.webview.common.AspectRatioUtil.getInstance().getAspectRatio(5));
                smallPlayerLayout.setVisibility(View.VISIBLE); // 显示小窗口播放器布局

                if (content.getAttUrls().getVideoPics() != null && content.getAttUrls().getVideoPics().size() > 0) {
                    RequestManager.getInstance().getRequest(buildOssInfoUrl(content.getAttUrls().getVideoPics().get(0).getUrl()), new RequestCallback<String>() {
                        @Override
                        public void onError(String error) {
                            Glide.with(ReaderApplication.getInstace()).load(content.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(bigImage);
                        }

                        @Override
                        public void onSuccess(String str) {
                            if (!StringUtils.isBlank(str)) {
                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(str);
                                if (null != ossImageInfoBean) {
                                    float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                    float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                    // A landscape or square cover takes the screen width minus
                                    // 54dp and half the screen width in height. At 1080 px and
                                    // density 3 that is 918 by 540. It is cropped to 720x405 on
                                    // the server.
                                    int margin = DensityUtils.dip2px(context, 54);
                                    int screenWidth = application.screenWidth;
                                    int height = screenWidth / 2;

                                    ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
                                    layoutParams.width = screenWidth - margin;
                                    layoutParams.height = height;
                                    bigImage.setLayoutParams(layoutParams);

                                    if (imageWidth >= imageHeight) {
                                        Glide.with(ReaderApplication.getInstace()).load(content.getAttUrls().getVideoPics().get(0).getUrl() + (content.getAttUrls().getVideoPics().get(0).getUrl() != null
                                                && (content.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || content.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                                                : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(bigImage);
                                    } else {
                                        buildTopicImageBean(context, imageHeight, imageWidth);
                                        // A portrait cover is half of (screen minus 10dp) tall,
                                        // and its width is that height in whole sixteenths times
                                        // 9. At 1080 px and density 3 that is 525 tall and
                                        // (525/16)*9 = 288 wide.
                                        int margin1 = DensityUtils.dip2px(context, 10);
                                        int halfWidth1 = (application.screenWidth - margin1) / 2;
                                        ViewGroup.LayoutParams layoutParams1 = bigImage.getLayoutParams();
                                        layoutParams1.width = (halfWidth1 / 16) * 9;
                                        layoutParams1.height = halfWidth1;
                                        bigImage.setLayoutParams(layoutParams1);
                                        Glide.with(ReaderApplication.getInstace()).load(content.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .into(bigImage);
                                    }


                                }
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                }

                if (themeData.themeGray == 1) {
                    GrayUtils.setGrayFilter(bigImage);
                }
                stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the return-home monitor is on, a tap restarts its timer with the
                        // configured length and a 1000 ms interval before the first video's URL
                        // opens in VideoAliPlayerViewActivity.
                        if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                            ReturnHomeTimer.finished = false;
                            ReturnHomeTimer.create(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                        }
                        String mUrl = content.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", mUrl);
                        context.startActivity(intent);
                    }
                });
            } else {
                onePicImage.setVisibility(View.GONE);
                imageRecycler.setVisibility(View.GONE);
            }

            // The app bar is shown only outside the home path. On home the host supplies the
            // toolbar instead.
            if (isHome) {
                appbarLayoutTopic.setVisibility(View.GONE);
            } else {
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }

            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (null != attachedPlayerView) {
            if (isPortrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    attachPlayerView(playerView);
                }
            } else {
                //移除播放器所在的父布局上的播放器组件
                ViewGroup parentPlayer = (ViewGroup) attachedPlayerView.getParent();
                parentPlayer.removeAllViews();
                playerView = attachedPlayerView;
                video_layout.removeAllViews();
                video_layout.addView(attachedPlayerView);
            }
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            // The view and its control bar get matching modes, b1 is called, gestures are enabled
            // only in full screen, and the full-screen container is brought to the front.
            attachedPlayerView.setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            attachedPlayerView.getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            attachedPlayerView.b1();
            attachedPlayerView.setOpenGesture(!isPortrait);
            video_layout.bringToFront();
        }
    }

    /**
     * Replaces whatever is in the header's player slot with this player and records it as the
     * attached one, which onConfigurationChanged and releasePlayer then use.
     */
    public void attachPlayerView(AliyunVodPlayerView playerView) {
        if (null != playerView) {
            attachedPlayerView = playerView;
            playerLayout.removeAllViews();
            playerLayout.addView(attachedPlayerView);
        }
    }

    @Override
    protected void onVisibleLazy() {
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll)) {
            if (parentToolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (isListAtTop && ReaderApplication.getInstace().isZoom) {
                    int pendingOffset = DensityUtils.dip2px(context, 46);
                    lvTopicDiscussContent.scrollBy(0, pendingOffset);
                    isListAtTop = false;
                }
            }
        }
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    /**
     * These host views come from the seven-argument constructor and stay null when the fragment is
     * built without them. Every toolbar-slide path checks parentToolbar first.
     */
    LinearLayout bottomLayout;
    LinearLayout topLayout;
    View topView;
    Toolbar parentToolbar;
    View middleView;
    boolean isHome;
    boolean isListAtTop = true;
    int toolbarMode = 0;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;

    /**
     * Moving the finger up (finalY below lastTouchY) slides the host toolbar up 46dp if it is not
     * already hidden. Moving it down slides it back to 0 if it is hidden. The top layout follows
     * every call, and isZoom on the application instance records the new state for other screens.
     */
    private void updateToolbarAnimation(int whichScroll, int finalY, int lastTouchY) {
        if (null != parentToolbar) {
            if (themeData.themeGray == 1) {
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                statusBarColor = Color.parseColor(themeData.themeColor);
            } else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }
            String logFinalY = finalY + "<==========>" + lastTouchY;

            // The toolbar animator is built, and a running one cancelled, only when the toolbar
            // changes state; otherwise a running one finishes and an old one is not restarted.
            boolean toolbarTurns = ((finalY - lastTouchY) < 0) != ReaderApplication.getInstace().isZoom;
            // Example: lastTouchY 400, finalY 370, isZoom false. The move is upward and the
            // toolbar is not hidden, so toolbarTurns is true and a new toolbar animation starts. A
            // second upward move then finds isZoom true, and no toolbar animator is created.
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            if (bottomAnimator != null && bottomAnimator.isRunning()) {
                bottomAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }

            if ((finalY - lastTouchY) < 0) {

                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator
                            .ofFloat(parentToolbar, "translationY", new float[]{parentToolbar.getTranslationY(), -DensityUtils.dip2px(context, 46)});
                    Object layoutParams = topView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is hidden, hideView appears and the status bar
                            // switches to dark icons on Marshmallow and later.
                            hideView.setVisibility(View.VISIBLE);
                            if (SdkVersionUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                final int currentY = 0;
                Object layoutParams = topView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(parentToolbar, "translationY", parentToolbar.getTranslationY(), currentY);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // When the toolbar is back, hideView is hidden and the UI flags return
                            // to layout-stable, which clears the light status bar flag.
                            hideView.setVisibility(View.GONE);
                            if (SdkVersionUtils.isJellyBeanOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }

            if (toolbarTurns && null != toolbarAnimator) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // The top layout is always re-animated toward the target for this direction, even when
            // the toolbar itself does not turn.
            if ((finalY - lastTouchY) < 0 ) {
                ReaderApplication.getInstace().isZoom = true;

                bottomAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", new float[]{topLayout.getTranslationY(), -DensityUtils.dip2px(context, 46)});
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(topLayout, "translationY", new float[]{topLayout.getTranslationY(), 0});
                ReaderApplication.getInstace().isZoom = false;
            }
            if (null != bottomAnimator) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }

        }
    }


    /**
     * Unused callbacks from the image info loader and the presenters. Loading is shown by
     * avloadingprogressbar and cleared in setTopicDiscussContent.
     */
    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int what) {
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
    public void showError(String msg) {

    }

    /**
     * Approximates the scroll distance by assuming every row above is as tall as the first visible
     * child. For example, position 2 with height 300 and top -50 gives 650. At position 0 it is
     * simply minus the child's top.
     */
    public int getScrollOffset() {
        View child = lvTopicDiscussContent.getChildAt(0);
        if (child == null) {
            return 0;
        }

        int firstVisiblePosition = lvTopicDiscussContent.getFirstVisiblePosition();

        return firstVisiblePosition * child.getHeight() - child.getTop();
    }


    @Override
    public void onItemClick(Object o) {
        NewsComment.ListEntity listEntity = (NewsComment.ListEntity) o;

        String replyUserName = getResources().getString(R.string.base_replay) + UrlUtils.decode(listEntity.getUserName());

        setCommentArgs(listEntity.getCommentID(), discussId, topicTitle, replyUserName);
        showCommentDialog(true);
        bottomSheetDialog.show();
    }

    @Override
    public void onCommentItemDelete(HashMap params) {
        commentPresenter.deleteComment(params);
    }

    /**
     * The presenters must exist before refreshComments, because every load goes through them.
     */
    protected void initListeners() {
        commentPresenter = new CommentActionPresenter(context, this);
        newsCommentPresenter = new NewsCommentPresenter(this);
        topicDetailPresenter = new TopicDetailPresenter(this);

        refreshComments();

        // 评论页的返回按钮事件监听
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // 回复编辑框点击事件
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Users who are not logged in go to login, unless the app allows anonymous
                // comments. Logged-in users with uType above 0 and no phone go to phone binding
                // when binding is required. Everyone else gets a top-level comment dialog, with
                // comment id 0, on this discussion.
                if (!application.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isBlank(loadAccount().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isBingPhone", true);
                    mBundle.putBoolean("isChangePhone", false);
                    intent.putExtras(mBundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    setCommentArgs(0, discussId, topicTitle, getResources().getString(R.string.askbar_question_comment_hint_bottom));
                    showCommentDialog(false);
                    bottomSheetDialog.show();
                }
            }
        });

        // Tapping the app bar or the top image scrolls the list back to the header.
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

        // 上下拉加载事件
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads everything, including the post. refreshComments also
                // resets the cursor and offset.
                isRefresh = true;
                isLoadMore = false;
                normalLoaded = false;
                hotLoaded = false;
                refreshComments();
            }
        });

        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // Reaching the bottom loads only normal comments, offset by how many are already
                // held. For example, with 10 held the offset is 10. Without more data nothing is
                // requested, but the flags are still set.
                isRefresh = false;
                isLoadMore = true;
                normalLoaded = false;
                hotLoaded = false;
                if (hasMoreData) {
                    commentOffset = normalCommentList.size();
                    loadComments();
                }
            }
        });

        // The adapter starts on the initial empty list with hotCount 3. Later full loads pass the
        // merged list and the real hotCount through replaceComments.
        commentAdapter = new DetailTopicDiscussCommentListAdapter(context, commentList, hotCount, this, this);
        lvTopicDiscussContent.setAdapter(commentAdapter);

        // The share icon's normal state is the untinted drawable, and three tinted copies fill the
        // other states. The pull-refresh indicator is tinted with the same colour.
        if (themeData.themeGray == 1) {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            int colors = getResources().getColor(R.color.one_key_grey);
            bitmap = BitmapUtils.tintBitmap(bitmap, colors);
            BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable1,
                    drawable1, drawable1));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            int colors = !StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color);
            bitmap = BitmapUtils.tintBitmap(bitmap, colors);
            BitmapDrawable drawable1 = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable1,
                    drawable1, drawable1));
            lvTopicDiscussContent.setLoadingColor(StringUtils.isBlank(themeData.themeColor) ? context.getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
        }

        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    /**
     * 分享
     */
    public void showShareDialog() {
        // The link is built from the base URL, the sid resource, the topic id and the discussion
        // id, and nothing is shown if the title or link is blank.
        String share_url = ServerConfig.getInstance().getBaseUrl() + "/topicColumn/" + getResources().getString(R.string.post_sid) + "/" + topicId + "/" + discussId;

        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(share_url)) {
            return;
        }
        String content = "";
        if (contentResponse != null) {
            content = contentResponse.getContent();
        }

        // The summary is the post text cut to 50 characters. An 80-character text keeps its first
        // 50, and no post gives an empty summary.
        String summary = content.length() > 50 ? content.substring(0, 50) : content;

        NewShareAlertDialog shareDialog = new NewShareAlertDialog(context, columnName, getActivity(), newsTitle, summary, "0", "-1", topicId + "", topicId + "", imgUrl, null, share_url, null);
        // Target type 105 and the discussion id tell the dialog this is a topic comment share. The
        // poster option is turned off.
        shareDialog.setTargetType("105");  //话题评论分享的特殊处理字段
        shareDialog.setDiscussId(discussId + "");  //话题评论分享的特殊处理字段
        shareDialog.setShowPoster(false);

        shareDialog.show();
    }

    /**
     * Built once and reused, so showLoadMoreFooter only adds or removes this same view.
     */
    public void initFooter() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * 刷新列表
     */
    public void refreshComments() {
        // Resets paging, then fires the content, hot and normal requests without waiting on each
        // other. The later of the two comment replies performs the merge.
        isRefresh = true;
        isLoadMore = false;
        normalLoaded = false;
        hotLoaded = false;
        lastFileId = "0";
        commentOffset = 0;

        loadDiscussContent();
        loadHotComments();
        loadComments();
    }

    private void loadDiscussContent() {
        topicDetailPresenter.loadDiscussContent(String.valueOf(discussId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topicDetailPresenter != null) {
            topicDetailPresenter.detachView();
            topicDetailPresenter = null;
        }
        EventBus.getDefault().unregister(this);
        releasePlayer();

        if (praised && null != contentResponse) {
            EventBus.getDefault().postSticky(new EventMessages.IntTripleEvent(discussId, praiseCount, commentCount));
        }
    }

    /**
     * Header views looked up in initHeaderView and bound in setTopicDiscussContent and
     * bindDetailView.
     */
    LinearLayout titleViews;
    CircleImageView avatarView;
    TextView nameTv, dateTv;
    LinearLayout itemLayout;
    TypefaceTextViewInCircle contentTv;
    ImageView onePicImage;
    MyRecycelView imageRecycler;
    LinearLayout videoContainer;
    ImageView bigImage;
    RatioFrameLayout ratioLayout;
    RelativeLayout smallPlayerLayout;
    RelativeLayout playerLayout;
    RelativeLayout videoTopLayout;
    ImageButton stopButton;
    TypefaceTextView videoTitleTv;
    SeekBar progressBar;
    ValueAnimator valueAnimator;

    /**
     * When the toolbar_status_color resource equals theme_color, the computed statusBarColor is
     * used, otherwise the resource colour. White asks for dark status bar icons. Grey mode resets
     * the UI flags and uses statusBarColor, and the colour is applied on Lollipop and later.
     */
    protected void applyStatusBarColor() {
        int status = 0;
        int bgColor = getResources().getColor(R.color.toolbar_status_color);
        if (bgColor == getResources().getColor(R.color.theme_color)) {
            status = statusBarColor;
        } else {
            status = bgColor;
        }

        if (status == getResources().getColor(R.color.white)) {
            if (SdkVersionUtils.isMarshmallowOrAbove()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (themeData.themeGray == 1) {
            if (SdkVersionUtils.isJellyBeanOrAbove()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            status = statusBarColor;
        }
        if (SdkVersionUtils.isLollipopOrAbove()) {
            getActivity().getWindow().setStatusBarColor(status);
        }
    }


    @Override
    public void onCommentSubmitted(boolean isCommentSubmitted) {
        if (isCommentSubmitted) {
            praised = true;
            refreshComments();
        }
    }


    /**
     * Public no-argument constructor, which Android uses when it re-creates a fragment.
     */
    public TopicDiscussDetailFragment() {
    }

    /**
     * The host views are stored only when a parent toolbar is given. Without one all of them stay
     * null and toolbarMode stays 0, so the toolbar-slide code never runs.
     */
    @SuppressLint("ValidFragment")
    public TopicDiscussDetailFragment(Toolbar parentToolbar, LinearLayout topLayout, View topView, LinearLayout bottomLayout, View middleView, int toolbarMode, View hideView) {

        if (null != parentToolbar) {
            this.bottomLayout = bottomLayout;
            this.topLayout = topLayout;
            this.topView = topView;
            this.parentToolbar = parentToolbar;
            this.middleView = middleView;
            this.toolbarMode = toolbarMode;
            this.hideView = hideView;
        }

    }

    /**
     * Shown after the host toolbar slides away and hidden once it returns.
     */
    View hideView;
}
