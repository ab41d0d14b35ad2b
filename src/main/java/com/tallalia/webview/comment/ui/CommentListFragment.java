/*
 * Shows an article's comments as one list, with up to maxHotCount hot comments first and then
 * normal comments that load page by page through a cursor and an offset. initViews sends the hot
 * and normal requests together, and each presenter callback sets its own loaded flag; only when
 * both flags are set does mergeComments build allComments and showComments install a fresh
 * CommentAdapter. The flags isFirstLoad, isRefreshing and isLoadingBottom decide whether a
 * callback clears, replaces or appends. On video pages a one-time header carries the title,
 * counters, praise icons, an abstract WebView, related items, a rotating ad and share buttons.
 * EventBus events reload, scroll, delete comments or supply video details.
 */
package com.tallalia.webview.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.CommentBaseFragment;
import com.tallalia.webview.bean.AdvBean;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.adapter.CommentAdapter;
import com.tallalia.webview.comment.bean.CommentDeleteMsg;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.comment.view.CommentListView;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.pay.PayCommentBean;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.presenter.NewsCommentPresenter;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.HtmlFormatter;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.videoPlayer.adapter.RelatedAdapter;
import com.tallalia.webview.videoPlayer.bean.VideoDetailResponse;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.view.NonScrollListView;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListFragment extends CommentBaseFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener, CommentListView, CommentAdapter.OnCommentActionListener, View.OnClickListener {
    /**
     * Y of the most recent ACTION_DOWN on the list; it also seeds lastTouchY so the first move
     * step is measured from the touch-down point.
     */
    private float touchDownY;
    private boolean canReply;
    private Boolean isInput;
    private String editor;
    private boolean isLive;
    /**
     * Read only for video pages; 1 makes the first video adapter start with an empty list and
     * turns the list background white.
     */
    private int discussClosed;
    private boolean isVideoDetails;
    private List<AdvBean> adList;
    private List<VideoDetailResponse.RelatedEntity> relatedList;
    private String articleId;
    private String shareUrl;
    private String formattedAbstract;
    /**
     * Read only for video pages; 1 hides both the share divider row and the share button row in
     * the video header.
     */
    private int shareClosed;
    private String flagText;
    /**
     * Parsed with Integer.valueOf in createVideoHeader, so by then it must hold a decimal integer
     * string; null or non-numeric text throws NumberFormatException. It is filled from arguments
     * and later overwritten by video detail events.
     */
    private String countClick;
    private String publishTime;
    private String countPraise;
    private TypefaceTextView adSubtitleView;
    private ImageView adImageView;
    private TypefaceTextViewInCircle adTitleView;
    private RelatedAdapter relatedAdapter;
    private ImageView cancelGreatImage, img_great_nor;
    private TypefaceTextView likeCountView;
    private ShareHelper shareHelper;
    private boolean isLivingPage;
    /**
     * Stays "-1" unless initViews finds a logged-in account, in which case it holds that account's
     * uid as a string.
     */
    private String userId = "-1";
    /**
     * Paging cursor returned by the presenter through setHasMoretData and sent back on the next
     * normal-comment request; reloadComments resets it to "0".
     */
    private String cursor = "0";
    private NewsCommentPresenter presenter = null;
    /**
     * List given to the adapter: mergeComments replaces it on normal rounds, bottom loads append
     * to it directly, and a delete event removes items from it.
     */
    private ArrayList<NewsComment.ListEntity> allComments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Raw hot comments as received; mergeComments may show only a prefix of it.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();
    /**
     * Every normal comment received since the last refresh; its size becomes the offset for the
     * next page.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();
    /**
     * hotLoaded and normalLoaded act as a join: the merge runs only in the callback that finds
     * both set, and mergeComments and showComments clear both afterwards.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    private boolean hasMore = false;
    /**
     * True from reloadComments until showComments; while it is set, an empty callback still clears
     * the old lists so a refresh can end with an empty screen.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onGetBottom so the next normal-comment callback appends straight to allComments
     * instead of joining with the hot list.
     */
    private boolean isLoadingBottom = false;
    /**
     * True from initViews until the first merge; it keeps the progress bar visible and lets a
     * non-empty result replace, not extend, the stored lists.
     */
    private boolean isFirstLoad = false;
    private FooterView footerView = null;
    /**
     * Count of normal comments already held, sent with the cursor; 0 for the first page and after
     * a refresh.
     */
    private int offset = 0;
    private int newsId5;
    private Account account3;
    private String newsTitle3;
    private int sourceType;
    private String abstractText;

    @BindView(R.id.comment_list)
    ListViewOfNews lvCommentList;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * Set when scrollToTopAndRefresh is called away from the top; a scroll listener performs the
     * refresh once the list stops at position 0, then clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * lastTouchY is the Y of the previous touch event and lastDeltaY the last step between two
     * events; at ACTION_UP a negative lastDeltaY counts as an upward swipe.
     */
    private float lastTouchY = 0;
    private float lastDeltaY;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;

    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    /**
     * Number of hot comments shown at the top. mergeComments sets it from maxHotCount each round
     * (a cap of 5 with 3 hot comments received gives 3).
     */
    private int hotCount = 5;
    /**
     * Upper bound on shown hot comments; hotCount is recomputed from it on every merge.
     */
    private int maxHotCount = 5;
    private String extraText = "";
    private int extraCount = 0;
    private ArrayList<PayCommentBean.ListBean> payCommentList = new ArrayList<>();
    private String livingAid = "";
    /**
     * Guards the video header so it is added to the list at most once, even though showComments
     * runs on every refresh.
     */
    private boolean headerAdded = false;
    private boolean isPraised = false;
    /**
     * The application context cast to ThemeData; themeGray 1 selects gray styling, 0 a custom
     * color parsed from themeColor, and anything else the default resource color.
     */
    private ThemeData themeData21 = ((ThemeData) ReaderApplication.applicationContext);
    private boolean autoScrollEnabled = true;  // 标记是否允许自动滚动

    /**
     * The Message.what value the ad handler accepts; other messages are ignored.
     */
    private int rotateMessageWhat = 1;
    /**
     * Index of the ad on screen, -1 until the first rotation tick; onAdClick falls back to 0 while
     * it is -1.
     */
    private int adIndex = -1;
    private Handler adHandler;
    private Timer adTimer = null;

    private int themeColor;

    /**
     * Static, so every instance of this fragment shares one debounce window in isFastRefresh.
     */
    private static long lastClickTime;

    @BindView(R.id.listview_top)
    TextView listview_top;

    /**
     * Shows or removes the "loading more" footer. The footer is added only when the footer count
     * is not 1, so repeated calls with true do not stack copies; false removes it whatever its
     * state.
     */
    private void updateFooter(boolean loading) {
        if (loading) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (lvCommentList.getFooterViewsCount() != 1) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    /**
     * The progress bar is shown only during the first load; later loads show only the footer
     * spinner, and the loading text is set only while more pages exist.
     */
    @Override
    public void showLoading() {
        if (isFirstLoad && contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        if (footerView != null) {
            if (hasMore) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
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
     * Stores the paging state for the next request and shows the footer only while the server
     * reports more data.
     */
    @Override
    public void setHasMoretData(boolean hasmore, String cursor) {
        this.hasMore = hasmore;
        this.cursor = cursor;
        updateFooter(hasmore);
    }

    /**
     * Non-empty hot results replace old data on a first load or refresh and otherwise append;
     * empty results clear only on refresh. Example: on first load 3 hot comments arrive while
     * normals are pending, so hotLoaded is true and the method waits; the normal callback then
     * merges.
     */
    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> list) {
        if (list != null && list.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                allComments.clear();
            }
            hotComments.addAll(list);
        } else {
            if (isRefreshing) {
                hotComments.clear();
                allComments.clear();
            }
        }

        // Set even for an empty list, so a hot request that returns nothing does not hold back the
        // merge.
        hotLoaded = true;
        if (normalLoaded && hotLoaded) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "AAA-getHotCommentsData-0-" + allComments.size());
            allComments = mergeComments(hotComments, normalComments);
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "AAA-getHotCommentsData-1-" + allComments.size());
            showComments(allComments);
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> list) {
        // Set before the branches; a bottom load clears it again so the merge below is skipped and
        // the page is only appended.
        normalLoaded = true;
        if (list != null && list.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                allComments.clear();
            }
            normalComments.addAll(list);
            // Bottom loads skip the merge: the page goes straight onto allComments, the flag
            // resets and the pull indicator stops, without rebuilding the adapter.
            if (isLoadingBottom) {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingBottom);
                isLoadingBottom = false;
                allComments.addAll(list);
                normalLoaded = false;
                lvCommentList.onRefreshComplete();
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                allComments.clear();
            }
            // An empty bottom page clears normalLoaded so no merge follows; the refresh indicator
            // is stopped either way.
            if (isLoadingBottom) {
                normalLoaded = false;
            }
            lvCommentList.onRefreshComplete();
        }

        if (normalLoaded && hotLoaded) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "AAA-getNomalCommentsData-0-" + allComments.size());
            allComments = mergeComments(hotComments, normalComments);
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "AAA-getNomalCommentsData-1-" + allComments.size());
            showComments(allComments);
        }
    }

    /**
     * Resets both loaded flags, switches the first-load UI from progress bar to list, ends any
     * pull-to-refresh and returns a new list of the capped hot prefix followed by every normal
     * comment. Example: 8 hot and 10 normal with a cap of 5 give hotCount 5 and a 15-item result;
     * 0 hot gives hotCount 0.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> hotComments, ArrayList<NewsComment.ListEntity> normalComments) {
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "AAA-getCommentData-0-" + allComments.size());
        hotLoaded = normalLoaded = false;
        if (isFirstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstLoad = false;
        }

        if (isRefreshing) {
            lvCommentList.onRefreshComplete();
        }

        ArrayList<NewsComment.ListEntity> result = new ArrayList<>();

        // 热门评论
        if (hotComments != null && hotComments.size() > 0) {
            // hotCount is the smaller of maxHotCount and the number of hot comments; the adapter
            // receives it to mark where hot items end.
            hotCount = maxHotCount <= hotComments.size() ? maxHotCount : hotComments.size();
            for (int i = 0; i < hotCount; i++) {
                // The hot flag is set on the entity objects themselves, so those objects stay
                // marked in hotComments too.
                hotComments.get(i).setIsHotComment(true);
                result.add(hotComments.get(i));
            }
        } else {
            hotCount = 0;
        }

        // 一般评论
        if (normalComments != null && normalComments.size() > 0) {
            // Normal comments follow the hot prefix in server order with no removal of items
            // already shown as hot.
            result.addAll(normalComments);
        }
        return result;
    }

    /**
     * Requests only the hot list; normal comments are requested separately through
     * loadMoreComments.
     */
    private void loadComments() {
        presenter.loadHotComments(newsId5 + "", sourceType);
    }

    private void loadMoreComments() {
        // Sends the current cursor and offset; with cursor "0" and offset 0 this fetches the first
        // page.
        presenter.loadComments(newsId5 + "", sourceType, cursor, offset);
    }

    /**
     * Rotates the video ads: a Timer fires every 3000 ms from its own thread, starting at once,
     * and posts a message to a Handler bound to the calling thread's Looper, which advances
     * adIndex and redraws. With 3 ads the index runs -1, 0, 1, 2, 0. The timer runs until
     * onDestroy cancels it.
     */
    private void startAdRotation() {
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == rotateMessageWhat) {
                    adIndex++;
                    if (adIndex > adList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdAt(adIndex);
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });

        adTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = rotateMessageWhat;
                adHandler.sendMessage(message);
            }
        };
        adTimer.schedule(task, 0, 3000);
    }

    /**
     * Reads the locally stored praise state for this article and sets the icons; it needs
     * img_great_nor and cancelGreatImage already bound.
     */
    private void refreshPraiseState() {
        isPraised = PriseModel.getInstance().isPrised(newsId5 + "");
        updatePraiseIcon(isPraised);
    }

    /**
     * Debounce for refreshes: true when less than 500 ms have passed since the last accepted call.
     * lastClickTime moves only when a call is accepted, so calls at 0, 300 and 600 ms give false,
     * true, false. A zero interval counts as accepted.
     */
    public static boolean isFastRefresh() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        if (0 < timeInterval && timeInterval < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Opens the ad on screen, or the first ad when rotation has not started (a single ad is shown
     * with showAdAt(0) without changing adIndex). Link type 1 opens a URL, type 2 an article;
     * other types do nothing.
     */
    private void onAdClick() {
        int index = 0;
        if (adList.size() != 0 && adIndex != -1) {
            index = adIndex;
        }

        int adType = adList.get(index).adLinkType;

        if (adType == 1) {
            // URLs containing this marker open in CreditActivity, with the logged-in account's uid
            // appended as a query parameter when an account exists.
            if (adList.get(index).contentUrl.toLowerCase().contains("duiba")) {
                Account account = loadAccount();
                String url = adList.get(index).contentUrl;
                if (account != null) {
                    url = url + "&uid=" + account.getUid();
                }

                Intent intent = new Intent(context, CreditActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else {
                // Other type-1 links open the link detail screen with this article's title and id
                // and the ad's images, and with comments marked open.
                Intent intent = new Intent();
                Bundle adBundle = new Bundle();
                adBundle.putString("news_title", newsTitle3);
                adBundle.putString("article_type", String.valueOf(8));
                adBundle.putInt("news_id", newsId5);
                adBundle.putString("leftImageUrl", adList.get(index).imgUrl);
                adBundle.putString("share_pic", adList.get(index).sharePic);
                adBundle.putInt("discussClosed", 0);
                intent.putExtras(adBundle);
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if (adType == 2) {
            int ty = adList.get(index).adArticleType;
            int aid = adList.get(index).articleLinkID;
            int id = adList.get(index).articleID;
            String ti = adList.get(index).title;
            String linkurl = adList.get(index).contentUrl;
            Bundle adBundle = new Bundle();
            // For article types 6 and 3 the id is the ad's articleLinkID and otherwise its
            // articleID; aid takes articleLinkID only for type 20. Example: type 6 gives id =
            // articleLinkID and aid = articleID.
            adBundle.putInt("id", ty != 6 && ty != 3 ? id : aid);
            adBundle.putInt("aid", ty != 20 ? id : aid);
            adBundle.putString("ti", ti);
            adBundle.putInt("ty", ty);
            adBundle.putString("link", linkurl);
            // The host activity turns the bundle into an Intent; a null result means nothing is
            // started.
            Intent intent = ((BaseActivity) activity).getActivityFromLinkType(adBundle);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Shows one ad's title, subtitle and image. The image URL gets resize parameters; GIF URLs in
     * either extension case skip the trailing format conversion that other images get. Gray theme
     * then desaturates the image view.
     */
    private void showAdAt(int index) {
        AdvBean adBean = adList.get(index);
        adTitleView.setText(adBean.title);
        adSubtitleView.setText(adBean.adSubscript);

        // Only the image load needs the context; the texts are set even without one.
        if (context != null) {
            String url = adBean.imgUrl + (adBean.imgUrl != null && (adBean.imgUrl.endsWith(".gif") || adBean.imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.holder_31)
                    .into(adImageView);
        }

        if (themeData21.themeGray == 1) {
            ImageUtils.applyGray(adImageView);
        }
    }

    /**
     * Shows the merged list or the empty state, and clears the join and refresh flags so the next
     * round starts fresh. A non-empty list always gets a new adapter; the video header is built
     * only on this branch, so a video page with no comments shows no header.
     */
    private void showComments(ArrayList<NewsComment.ListEntity> commentData) {
        normalLoaded = hotLoaded = false;
        isRefreshing = false;
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + ":mCommentData:" + commentData.size());
        if (commentData.size() > 0) {
            // The first time on a video page the header is added before the adapter is set, and
            // with comments closed the adapter gets an empty list, so only the header is visible.
            if (!headerAdded && isVideoDetails) {
                View headerView = createVideoHeader();
                lvCommentList.addHeaderView(headerView);
                headerAdded = true;
                if (discussClosed == 1) {
                    adapter = new CommentAdapter(context, new ArrayList(), hotCount, this, true);
                } else {
                    adapter = new CommentAdapter(context, commentData, hotCount, this, true);
                }

                if (discussClosed == 1) {
                    lvCommentList.setBackgroundColor(Color.WHITE);
                }
            } else if (isVideoDetails) {
                adapter = new CommentAdapter(context, commentData, hotCount, this, true);
            } else {
                adapter = new CommentAdapter(context, commentData, hotCount, this);
            }
            lvCommentList.setAdapter(adapter);
            lvCommentList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            // Every empty case starts at 80 dp; the live case enlarges the image to 240 dp and the
            // default case shrinks it to 40 dp.
            ViewGroup.LayoutParams params = ivNoData.getLayoutParams();
            params.width = DensityUtils.dp2px(context, 80.0f);
            params.height = DensityUtils.dp2px(context, 80.0f);
            ivNoData.setLayoutParams(params);
            // Live pages use their own text and image on a white background.
            if(isLive){
                ViewGroup.LayoutParams paramss = ivNoData.getLayoutParams();
                paramss.width = DensityUtils.dp2px(context, 240.0f);
                paramss.height = DensityUtils.dp2px(context, 240.0f);
                ivNoData.setLayoutParams(paramss);

                tvNoData.setText(getResources().getString(
                        R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
                noDataLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else if(isVideoDetails){
                tvNoData.setText(getResources().getString(
                        R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params2 = ivNoData.getLayoutParams();
                params2.width = DensityUtils.dp2px(context, 40.0f);
                params2.height = DensityUtils.dp2px(context, 40.0f);
                ivNoData.setLayoutParams(params2);

                tvNoData.setText(getResources().getString(
                        R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }
            // The text is shown in every empty case; the gray theme also sets saturation to 0 so
            // the placeholder image turns gray.
            tvNoData.setVisibility(View.VISIBLE);
            if (themeData21.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(cf);
            }
        }
    }

    /**
     * Builds the video header from the fields that parseArguments and the video detail events
     * filled, so those must be set before the first comments are shown; later changes do not reach
     * a built header. It also keeps the praise icons, like counter and ad views in fields for
     * later updates.
     */
    private View createVideoHeader() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.video_top_layout, null);
        TextView videoplayer_title = (TypefaceTextView) headerView.findViewById(R.id.videoplayer_title);
        TextView videoplayer_editor = (TypefaceTextView) headerView.findViewById(R.id.videoplayer_editor);
        TextView video_item_flag = (TypefaceTextView) headerView.findViewById(R.id.video_item_flag);
        TextView see_count = (TypefaceTextView) headerView.findViewById(R.id.see_count);
        ImageView videoplayer_eye = (ImageView) headerView.findViewById(R.id.videoplayer_eye);
        TextView video_create_time = (TypefaceTextView) headerView.findViewById(R.id.video_create_time);
        cancelGreatImage = (ImageView) headerView.findViewById(R.id.img_cancel_great);
        img_great_nor = (ImageView) headerView.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView) headerView.findViewById(R.id.like_count);
        headerView.findViewById(R.id.splite_line);
        View splite_line_big1 = headerView.findViewById(R.id.splite_line_big1);
        FrameLayout webView = (FrameLayout) headerView.findViewById(R.id.webviewFrameLayout);
        LinearLayout btn_share_wechatmoments = (LinearLayout) headerView.findViewById(R.id.btn_share_wechatmoments);
        ImageView wechatmoments_img = (ImageView) headerView.findViewById(R.id.wechatmoments_img);
        LinearLayout btn_share_wechat = (LinearLayout) headerView.findViewById(R.id.btn_share_wechat);
        ImageView wechat_img = (ImageView) headerView.findViewById(R.id.wechat_img);
        LinearLayout btn_share_qq = (LinearLayout) headerView.findViewById(R.id.btn_share_qq);
        ImageView qq_img = (ImageView) headerView.findViewById(R.id.qq_img);
        LinearLayout btn_share_sina = (LinearLayout) headerView.findViewById(R.id.btn_share_sina);
        ImageView sina_img = (ImageView) headerView.findViewById(R.id.sina_img);
        adTitleView = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_news_item_title);
        adSubtitleView = (TypefaceTextView) headerView.findViewById(R.id.tv_news_item_title_ad);
        adImageView = (ImageView) headerView.findViewById(R.id.img_news_item_image);
        LinearLayout news_list_ad_par_lay = (LinearLayout) headerView.findViewById(R.id.news_list_ad_par_lay);
        FrameLayout related_framelayout = (FrameLayout) headerView.findViewById(R.id.related_framelayout);
        TextView related_tv = (TypefaceTextView) headerView.findViewById(R.id.related_tv);
        NonScrollListView relatedListView = (NonScrollListView) headerView.findViewById(R.id.listview_related);
        View splite_line_big = headerView.findViewById(R.id.splite_line_big);
        LinearLayout share_line_layout = (LinearLayout) headerView.findViewById(R.id.share_line_layout);
        LinearLayout share_btn_layout = (LinearLayout) headerView.findViewById(R.id.share_btn_layout);

        videoplayer_title.setText(newsTitle3);
        // With shareClosed 1 the share rows are hidden, though their click listeners are still
        // attached below.
        if (shareClosed == 1) {
            share_line_layout.setVisibility(View.GONE);
            share_btn_layout.setVisibility(View.GONE);
        }

        if (themeData21.themeGray == 1) {
            ImageUtils.applyGray(wechatmoments_img);
            ImageUtils.applyGray(wechat_img);
            ImageUtils.applyGray(qq_img);
            ImageUtils.applyGray(sina_img);
        }

        if (!StringUtils.isEmpty(editor)) {
            videoplayer_editor.setText(editor);
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(flagText)) {
            video_item_flag.setText(flagText);
            video_item_flag.setVisibility(View.VISIBLE);
        } else {
            video_item_flag.setVisibility(View.GONE);
        }

        // A count of 0 hides the view counter and eye icon; above 999 it is capped, so "1500"
        // shows "999+" and "42" shows "42".
        if (Integer.valueOf(countClick) == 0) {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        } else {
            see_count.setText(Integer.valueOf(countClick) > 999 ? "999+" : countClick);
            see_count.setVisibility(View.VISIBLE);
            videoplayer_eye.setVisibility(View.VISIBLE);
        }

        video_create_time.setText(publishTime);
        likeCountView.setText(countPraise);
        // Must run after cancelGreatImage and img_great_nor are bound above, since it sets their
        // visibility.
        refreshPraiseState();

        // The formatted text is kept for sharing; the WebView below loads the raw abstract.
        formattedAbstract = HtmlFormatter.format(abstractText);
        // A blank abstract hides the WebView container; otherwise a fresh WebView replaces any
        // earlier child and fades in over 500 ms.
        if (StringUtils.isBlank(abstractText)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.removeAllViews();
            WebView contentWebView = new WebView(context);
            contentWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentWebView.loadDataWithBaseURL("", abstractText, "text/html", "utf-8", null);
            webView.addView(contentWebView);
            webView.setAlpha(0f);
            webView.animate().alpha(1f).setDuration(500).setListener(null);
            contentWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView1, String s) {
                    super.onPageFinished(webView1, s);
                    // After the page finishes, a 150 ms delay and then the next layout pass read
                    // the WebView's measured height and pin it as a fixed layout height, replacing
                    // WRAP_CONTENT.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // 移除监听器避免重复调用
                                    webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    // The listener removes itself first, so the height is copied
                                    // only once per page load.
                                    webView.getHeight();
                                    // 获取WebView的高度
                                    int webViewHeight = webView1.getHeight();

                                    // 把WebView的高度写回它的布局参数
                                    ViewGroup.LayoutParams layoutParams = webView1.getLayoutParams();
                                    layoutParams.height = webViewHeight;
                                    webView1.setLayoutParams(layoutParams);
                                }
                            });
                        }
                    }, 150);
                }
            });
        }

        // Only a non-null empty related list hides the related block; any other value, null
        // included, shows it and builds the adapter.
        if (relatedList != null && relatedList.size() <= 0) {
            related_framelayout.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
        } else {
            related_framelayout.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
            splite_line_big.setVisibility(View.VISIBLE);
            setupRelatedList(relatedListView);
        }

        // The resource flag "0" turns video ads off; otherwise no ads hide the block, one ad is
        // shown statically and two or more start the rotation timer.
        if ("0".equals(getResources().getString(R.string.isShowVideoAdv))) {
            news_list_ad_par_lay.setVisibility(View.GONE);
            splite_line_big1.setVisibility(View.GONE);
        } else {
            if (adList == null || adList.size() == 0) {
                news_list_ad_par_lay.setVisibility(View.GONE);
                splite_line_big1.setVisibility(View.GONE);
            } else {
                if (adList.size() == 1) {
                    showAdAt(0);
                    news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    splite_line_big1.setVisibility(View.VISIBLE);
                    adSubtitleView.setTextColor(themeColor);
                } else {
                    startAdRotation();
                    news_list_ad_par_lay.setVisibility(View.VISIBLE);
                    splite_line_big1.setVisibility(View.VISIBLE);
                    adSubtitleView.setTextColor(themeColor);
                }

            }
        }

        // ClickGuard drops rapid repeat taps so a double tap does not open the ad twice.
        news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick())
                    return;
                onAdClick();
            }
        });
        // The share buttons and both praise icons go to this fragment's onClick, which switches on
        // the view id.
        btn_share_wechatmoments.setOnClickListener(this);
        btn_share_wechat.setOnClickListener(this);
        btn_share_qq.setOnClickListener(this);
        btn_share_sina.setOnClickListener(this);
        cancelGreatImage.setOnClickListener(this);
        img_great_nor.setOnClickListener(this);

        return headerView;
    }

    /**
     * Binds the related list and routes taps: type 2 items open VideoDetailsActivity when the
     * resource flag enables it, and all other items open the news detail screen.
     */
    private void setupRelatedList(NonScrollListView listView) {
        relatedAdapter = new RelatedAdapter(context, relatedList);
        listView.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity relData) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", relData.getTitle());
                bundle.putInt("news_id", relData.getRelId());
                bundle.putInt("column_id", relData.getColumnID());
                if (relData.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    // 启用新的视频详情页
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * A comment event clears the shared reload flag, so the next upward swipe can post a new
     * event, and reloads both lists from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg loginMessage) {
        DetailLivingFragment.reloadTriggered = false;
        reloadComments();
    }

    /**
     * Only this exact message text is handled. It swaps in a scroll listener that also keeps
     * autoScrollEnabled false while the list is moving, then, if not scrolling, jumps to the first
     * row after the headers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(EventMessages eventMessages) {
        if (eventMessages != null) {
            String message = eventMessages.message;
            if (message.equals("滑动")) {
                // setOnScrollListener replaces the listener installed in initViews, so this
                // listener repeats its pending-refresh check.
                lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView absListView, int i) {
                        // Idle means the user stopped, so auto-scroll is allowed again and a
                        // pending refresh runs once the top row is visible.
                        if (i == SCROLL_STATE_IDLE) {
                            autoScrollEnabled = true;
                            if (lvCommentList.getFirstVisiblePosition() == 0 && pendingRefresh) {
                                lvCommentList.startRefresh();
                                onRefresh();
                                pendingRefresh = false;
                            }
                        } else {
                            autoScrollEnabled = false;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    }
                });
                // autoScrollEnabled is changed only by this replacement listener, so it stays true
                // until the first such event arrives.
                if (autoScrollEnabled) {
                    // Posting defers the jump until pending layout work has run; the header count
                    // is the index of the first comment row.
                    lvCommentList.post(new Runnable() {
                        @Override
                        public void run() {
                            lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void loadDataLazily() {
        
    }

    @Override
    protected void onVisibleLazy() {
        
    }

    /**
     * Depends on newsId5 and sourceType from parseArguments. Registers for EventBus (undone in
     * onDestroy), starts the presenter and sends the hot and first normal request together in
     * first-load mode. Also builds the footer, chooses the theme color and installs refresh,
     * bottom, scroll and touch listeners.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setStatInfo(articleId, newsId5 + "", "0", "3");
        presenter = new NewsCommentPresenter(this);
        presenter.start();
        isFirstLoad = true;
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);

        loadComments();
        // offset must be 0 before the first normal request so the first page is fetched.
        offset = 0;
        loadMoreComments();

        account3 = getAccount();
        if (account3 != null) {
            userId = account3.getUid() + "";
        }
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        // Color.parseColor throws IllegalArgumentException if the custom color string is not a
        // valid color.
        if (themeData21.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData21.themeGray == 0) {
            themeColor = Color.parseColor(themeData21.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        lvCommentList.setLoadingColor(themeColor);
        footerView.setGrayColor(themeColor);
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        lvCommentList.setOnRefreshListener(this);
        lvCommentList.setOnGetBottomListener(this);
        // Handles comment actions such as deletes; their results return as CommentDeleteMsg
        // events.
        commentPresenter = new CommentActionPresenter(getContext(), this);
        // Finishes a refresh left pending by scrollToTopAndRefresh once the list stops at the top;
        // the swap in ScrollListToLineY replaces this listener.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (lvCommentList.getFirstVisiblePosition() == 0 && pendingRefresh) {
                        lvCommentList.startRefresh();
                        onRefresh();
                        pendingRefresh = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes the event while the fragment is not attached or the bar view is
                // missing, so the list does not react then.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                float currentY = event.getY();
                float currentTranslationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = currentY;
                        lastTouchY = touchDownY;
                        break;

                    // The top bar follows the finger between 0 and minus its height; a step that
                    // would leave that range is skipped, not clamped. Example: height 100,
                    // translation -90, step -20 gives -110, so the bar stays at -90.
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = currentY - lastTouchY;
                        float newTranslationY = currentTranslationY + deltaY;
                        if (newTranslationY <= 0 && newTranslationY >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(newTranslationY);
                        }
                        lastTouchY = currentY;
                        lastDeltaY = deltaY;
                        break;

                    // An upward last step posts one sticky event with flag 1; the static flag
                    // blocks further events until onRefresh or a comment event resets it.
                    case MotionEvent.ACTION_UP:
                        if (lastDeltaY < 0) { // 向上滑动
                            if (!DetailLivingFragment.reloadTriggered) {
                                DetailLivingFragment.reloadTriggered = true;
                                LivingResponseEvent livingResponseEvent = new LivingResponseEvent();
                                livingResponseEvent.flag = 1;
                                EventBus.getDefault().postSticky(livingResponseEvent);
                            }
                        }
                        break;
                }
                // Returning false leaves normal scrolling and pull-to-refresh to the list.
                return false;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    /**
     * Reads the launch arguments; livingaid and isLivingPage are read only when present, canReply
     * defaults to true, and the counters and the closed flags only when the video key is set.
     */
    @Override
    protected void parseArguments(Bundle arguments) {
        newsId5 = arguments.getInt("newsid");
        newsTitle3 = arguments.getString("topic");
        editor = arguments.getString("editor");
        abstractText = arguments.getString("abstractX");
        canReply = arguments.getBoolean("canReply", true);
        sourceType = arguments.getInt("sourceType");
        isInput = arguments.getBoolean("isInput", false);
        if (arguments.containsKey("livingaid")) {
            livingAid = arguments.getString("livingaid");
        }
        if (arguments.containsKey("isLivingPage")) {
            isLivingPage = arguments.getBoolean("isLivingPage");
        }
        isLive = arguments.getBoolean("isLive");
        isVideoDetails = arguments.getBoolean("isVideoDeatils");
        if (isVideoDetails) {
            countClick = arguments.getString("countClick");
            publishTime = arguments.getString("publishTime");
            countPraise = arguments.getString("countPraise");
            discussClosed = arguments.getInt("discussClosed");
            shareClosed = arguments.getInt("shareClosed");
        }
    }

    /**
     * Replies need LoginChecker to pass and a logged-in user. Accounts with uType above 0 and no
     * mobile number go to phone binding when the resource flag is "1"; others get the reply
     * dialog, prefilled with the reply prefix and the decoded user name.
     */
    @Override
    public void onCommentClick(Object commentData) {
        Intent intent = new Intent();
        if (LoginChecker.canProceed()) {
            if (application.isLogins) {
                if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    Logger.log("xxxxxxxxxxxx", "===============》执行次数");
                    // The adapter passes the tapped item as Object; this cast expects a
                    // NewsComment.ListEntity.
                    NewsComment.ListEntity commentItem = (NewsComment.ListEntity) commentData;
                    String defaultText = getResources().getString(R.string.base_replay) + UrlUtils.decode(commentItem.getUserName());
                    setCommentArgs(commentItem.getCommentID(), newsId5, newsTitle3, defaultText);
                    showCommentDialog(true);
                    // showCommentDialog may already show the sheet, so it is shown only if it is
                    // not showing.
                    if (!bottomSheetDialog.isShowing()) {
                        bottomSheetDialog.show();
                    }
                }
            } else {
                intent.setClass(context, NewLoginActivity.class);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }
        }
    }

    /**
     * Same field mapping as getVideoDetailsData but with no null check; the event's generic fields
     * carry the article id, flag text, share URL, click count and abstract.
     */
    public void applyVideoDetails(EventMessages.VideoDetailEvent videoDetailEvent) {
        articleId = videoDetailEvent.first;
        flagText = videoDetailEvent.second;
        shareUrl = videoDetailEvent.third;
        relatedList = videoDetailEvent.relatedEntityList;
        adList = videoDetailEvent.advBeanList;
        countClick = videoDetailEvent.url;
        abstractText = videoDetailEvent.image;
    }

    /**
     * Full reload: paging returns to the first page and both requests are sent again in refresh
     * mode, so their callbacks replace the stored lists. Video pages also post event 2001 so the
     * page's other video list refreshes.
     */
    public void reloadComments() {
        isRefreshing = true;
        isLoadingBottom = false;
        cursor = "0";
        offset = 0;
        loadComments();
        loadMoreComments();
        if (isVideoDetails) {
            EventMessages detailVideoListEvent = new EventMessages(2001, "刷新");
            EventBus.getDefault().post(detailVideoListEvent);
        }
    }

    /**
     * Share taps first check privacy consent when hosted by a BaseActivity: if the user has
     * neither agreed nor had the SDK started, the privacy dialog opens and the tap is dropped.
     */
    @Override
    public void onClick(View v) {
        if ((v.getId() == R.id.btn_share_wechatmoments) || (v.getId() == R.id.btn_share_wechat) || (v.getId() == R.id.btn_share_qq) || (v.getId() == R.id.btn_share_sina)) {
            if (activity != null && activity instanceof BaseActivity) {
                if (!application.isAgreePrivacy && !application.isInitedSDK) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    return;
                }
            }
        }

        switch (v.getId()) {
            // The plain icon praises only when not yet praised; the filled icon only leads to the
            // "already praised" toast, since praise(false) sends nothing.
            case R.id.img_great_nor:
                if (!isPraised) {
                    praise(true);
                }
                break;
            case R.id.img_cancel_great:
                praise(false);
                break;
            case R.id.like_count:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "like_count");
                break;
            // The four share cases differ only in the ShareSDK platform name; each passes the
            // formatted abstract, the title, the shareUrl field and a share URL built from
            // newsId5.
            case R.id.btn_share_wechatmoments:  //朋友圈
                shareHelper.shareToPlatform(formattedAbstract, newsTitle3, "", shareUrl, shareHelper.getShareUrl(newsId5, context), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.btn_share_wechat:  //微信
                shareHelper.shareToPlatform(formattedAbstract, newsTitle3, "", shareUrl, shareHelper.getShareUrl(newsId5, context), ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_qq:  //QQ
                shareHelper.shareToPlatform(formattedAbstract, newsTitle3, "", shareUrl, shareHelper.getShareUrl(newsId5, context), ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_sina:  //新浪微博
                shareHelper.shareToPlatform(formattedAbstract, newsTitle3, "", shareUrl, shareHelper.getShareUrl(newsId5, context), ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            default:
                break;
        }
    }

    /**
     * true posts the praise event; any outcome marks the article praised locally, swaps the icons
     * and shows the success toast. Success takes the count from the response, and failure adds 1
     * to the original countPraise, so "41" shows "42" and non-numeric text is shown unchanged.
     */
    public void praise(boolean status) {
        if (status) {
            StatisticsReporter.getInstance(application).trackPraise();
            EventModel.getInstance().postEvent(newsId5 + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse response) {
                    if (response != null && response.isSuccess()) {
                        isPraised = PriseModel.getInstance().savePrise(context, newsId5 + "");
                        updatePraiseIcon(isPraised);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        try {
                            float count = response.getCountPraise();
                            likeCountView.setText(StringUtils.formatCount(count));
                            AnalyticsReporter.getInstance().reportArticleLike(articleId, newsId5 + "");
                        } catch (Exception e) {
                            onError(null);
                        }
                    } else {
                        onError(null);
                    }
                }

                @Override
                public void onError(EventResponse response) {
                    isPraised = PriseModel.getInstance().savePrise(context, newsId5 + "");
                    updatePraiseIcon(isPraised);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    try {
                        likeCountView.setText(String.valueOf(Integer.parseInt(countPraise) + 1));
                    } catch (NumberFormatException e) {
                        likeCountView.setText(countPraise);
                    }
                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Exactly one of the two praise icons is visible: the filled one when praised, the plain one
     * when not.
     */
    public void updatePraiseIcon(boolean status) {
        img_great_nor.setVisibility(status ? View.GONE : View.VISIBLE);
        cancelGreatImage.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs when the list reaches the bottom. The next page starts after the normal comments
     * already held, so 20 normal comments give offset 20. isLoadingBottom is set even when no
     * request follows because hasMore is false.
     */
    @Override
    public void onGetBottom() {
        isRefreshing = false;
        isLoadingBottom = true;
        if (hasMore) {
            offset = normalComments.size();
            loadMoreComments();
        }
    }

    /**
     * Clears the swipe flag and reloads, except within 500 ms of the last accepted refresh.
     */
    @Override
    public void onRefresh() {
        DetailLivingFragment.reloadTriggered = false;
        if (!isFastRefresh()) {
            reloadComments();
        }
    }

    /**
     * Stops outstanding requests so their callbacks do not reach a detached fragment, and drops
     * the presenter.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
        presenter = null;
    }

    /**
     * Only logged-in users can delete; the outcome comes back through the CommentDeleteMsg
     * subscriber.
     */
    @Override
    public void onCommentItemDelete(HashMap body) {
        if (application.isLogins) {
            commentPresenter.deleteComment(body);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further rotation ticks before the views go away.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes at once if the top row is already visible; otherwise it marks the refresh pending
     * and scrolls up, and the scroll listener finishes it when the list goes idle at position 0.
     * Exceptions are printed and not rethrown.
     */
    public void scrollToTopAndRefresh() {
        try {
            lvCommentList.scrollToTop();
            if (lvCommentList.getFirstVisiblePosition() == 0) {
                lvCommentList.showRefreshHeader();
                lvCommentList.startRefresh();
                onRefresh();
            } else {
                pendingRefresh = true;
                lvCommentList.scrollToTop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain, non-sticky subscription, so only events posted after initViews registers are
     * received; it fills the fields the video header reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(EventMessages.VideoDetailEvent videoDetailEvent) {
        if (videoDetailEvent != null) {
            articleId = videoDetailEvent.first;
            flagText = videoDetailEvent.second;
            shareUrl = videoDetailEvent.third;
            relatedList = videoDetailEvent.relatedEntityList;
            adList = videoDetailEvent.advBeanList;
            countClick = videoDetailEvent.url;
            abstractText = videoDetailEvent.image;
        }
    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void onCommentSubmitted(boolean visible) {

    }

    /**
     * On failure shows the server message and stops. On success it removes every item with the
     * deleted id from allComments, refreshing the adapter per removal, and live pages left empty
     * get the live empty state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg loginMessage) {
        if(loginMessage.isSuccess()){
            StatisticsReporter.getInstance(application).trackDeleteComment(false);
            ToastUtils.show(context,"删除成功");
        }else {
            ToastUtils.show(context,loginMessage.msg);
            return;
        }
        Iterator<NewsComment.ListEntity> iterator = allComments.iterator();
        while (iterator.hasNext()) {
            NewsComment.ListEntity item = iterator.next();
            if(item.getCommentID()== loginMessage.getCommentID()){
                iterator.remove();
                adapter.notifyDataSetChanged();
            }
        }
        if(isLive&&allComments.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);

            tvNoData.setText(getResources().getString(
                    R.string.str_not_diss));
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
            noDataLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }
}
