/*
 * Shows one ask-bar question with its answer in a list header, a praise button, a blurred cover
 * image and a two-part comment list below it. initParams reads the question id and title from the
 * bundle, initViews builds the header, and initData starts the detail request and then loadData,
 * which asks for hot and normal comments at the same time. Each comment callback sets its own
 * loaded flag, and whichever arrives second merges both lists through mergeComments and redraws
 * with refreshCommentList. EventBus carries the cover bitmap to an async blur handler and triggers
 * a reload after a comment is posted or deleted.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarQuestionDetailPresenter;
import com.tallalia.webview.askbar.view.AskBarQuestionDetailView;
import com.tallalia.webview.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarQuestionDetailBean;
import com.tallalia.webview.base.AskBarBaseActivity;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.comment.bean.CommentDeleteMsg;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.presenter.NewsCommentPresenter;
import com.tallalia.webview.comment.view.CommentListView;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.provider.NewsCommentDao;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the reply and delete listener for the comment adapter, and as the view for both the
 * question-detail presenter and the comment-list presenter, so every network result in this screen
 * comes back through these overrides.
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements DetailAskBarPlusQuestionCommentListAdapter.ItemClickListener, CommentListView, AskBarQuestionDetailView, DetailAskBarPlusQuestionCommentListAdapter.CommentDeleteListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @BindView(R.id.lv_askbar_question_comment)
    ListViewOfNews lvAskbarQuestionComment;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.lldetail_back)
    LinearLayout lldetailBack;
    /**
     * These header widgets are looked up by hand in initViews from the separately inflated header
     * layout, because they sit in the list header rather than in the activity layout that the
     * bound fields above come from.
     */
    CircleImageView askFace;
    TextView askName;
    TextView askDate;
    TypefaceTextViewInCircle askContent;
    CircleImageView answerFace;
    TextView answerName;
    TextView answerDate;
    TypefaceTextViewInCircle praiseCountText;
    TypefaceTextViewInCircle praiseAnimText;
    ImageView greatImage;
    ImageView cancelImage;
    LinearLayout greatLayout;
    LinearLayout answerLayout;
    TypefaceTextViewInCircle answerContent;
    View dividerLine;
    TextView noDataText;

    private View headerView;
    private FooterView footerView;

    private String questionTitle;//问政标题
    private String questionId; //提问id
    private String topImageUrl;//封面

    private AskBarQuestionDetailPresenter detailPresenter;
    /**
     * Filled by getAskBarPlusQuestionDetail; initPraiseView and the praise click handler read and
     * increment its praise count, so neither may run before the detail has arrived.
     */
    private AskBarPlusQuestListResponse.ListEntity questionEntity;
    private NewsCommentDao questionProvider;
    /**
     * Stays null unless the bundle carries "askbar_question"; when set, the praise count shown in
     * initPraiseView comes from here.
     */
    private AskBarPlusQuestListResponse.ListEntity placeholderQuestion = null;//上个页面传递过来，用于占位

    private NewsCommentPresenter askBarPresenter = null;
    /**
     * Taken from the detail response and passed to the comment adapter together with the question
     * id.
     */
    private int answerId;

    /********** 评论 **********/
    private ArrayList<NewsComment.ListEntity> commentData = new ArrayList();//数据 全部
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<>();//热点评论
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<>();//最新评论

    /**
     * Set by the hot and normal comment callbacks; whichever callback finds the other flag already
     * true performs the merge, so one merge happens per pair of responses.
     */
    private boolean hotLoaded = false;
    private boolean normalLoaded = false;
    /**
     * Updated only by setHasMoretData; onGetBottom requests another page only while this is true.
     */
    private boolean hasMore = false;//标记服务器数据是否还有更多
    /**
     * Paging cursor passed to loadComments; loadData resets it to "0" for a fresh load and
     * setHasMoretData replaces it with the value the presenter reports.
     */
    private String lastFileId = "0";

    /**
     * While true, both comment callbacks clear the stored lists before adding, and showLoading
     * keeps the centre spinner hidden; loadData always sets it, and refreshCommentList clears it
     * after a merge.
     */
    private boolean refreshing = false;//是否是下拉刷新
    /**
     * Set only by onGetBottom; it makes getNomalCommentsData append the new page straight to the
     * adapter instead of waiting for a merge.
     */
    private boolean loadingBottom = false;//是否滚动到底部刷新

    /**
     * True until the first merge, which also makes the comment list visible; like refreshing, it
     * makes the callbacks clear old lists.
     */
    private boolean firstLoad = true;//是否首次加载

    /**
     * Set in mergeComments on every merge to the number of hot comments shown, at most
     * MAX_HOT_COUNT.
     */
    private int hotCount = 3;    // 加载3条热点评论
    private static final int MAX_HOT_COUNT = 3;
    /**
     * Offset sent with the normal-comment request; onGetBottom sets it to the number of normal
     * comments already held, and loadData puts it back to 0.
     */
    private int commentOffset = 0; //评论偏移量
    /**
     * Used as the page size for both the hot and the normal request, so up to 4 hot comments are
     * fetched but at most MAX_HOT_COUNT are kept.
     */
    private int pageSize = 4;
    private int topImageHeight = 0;//图片高度
    private int topImageHeightPx = 0;//图片高度换算成px

    private DetailAskBarPlusQuestionCommentListAdapter commentAdapter;

    /**
     * The application object doubles as the theme holder; throughout this class themeGray 1 means
     * the gray theme, 0 means the themeColor string is used, and any other value falls back to the
     * theme_color resource.
     */
    private ThemeData themeData11 = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor2;

    @Override
    public void onItemClick(Object qid) { // 回复评论

        // The adapter hands back the clicked comment as a plain Object, so the cast assumes it is
        // a NewsComment.ListEntity.
        NewsComment.ListEntity commentEntity = (NewsComment.ListEntity) qid;

        String replayInfo = getResources().getString(R.string.base_replay) + UrlUtils.decode(commentEntity.getUserName());

        // The comment id becomes the parent of the reply, and the question id is parsed as an
        // integer, which throws NumberFormatException if it is not numeric.
        setCommitData(commentEntity.getCommentID(), Integer.valueOf(questionId), askbarTitle, replayInfo);

        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    @Override
    public void onCommentItemDelete(HashMap map) { // 删除评论
        // The result arrives later as a CommentDeleteMsg event, handled at the end of this class,
        // which reloads the list.
        commitCommentPresenterIml.deleteComment(map);
    }

    /**
     * Builds the displayed list as up to MAX_HOT_COUNT hot comments followed by every normal
     * comment, and records that hot count in hotCount for the adapter. The parameter commentData
     * shadows the field, so this.commentData is only read here for logging. For example, 4 hot and
     * 5 normal comments give hotCount 3 and a list of 8, the first 3 flagged as hot.
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> listData, ArrayList<NewsComment.ListEntity> commentData) {
        Logger.d(activityName, activityName + "AAA-getCommentData-0-" + this.commentData.size());
        // Both flags are cleared so that the next pair of responses must arrive again before
        // another merge happens.
        this.normalLoaded = false;
        this.hotLoaded = false;

        // The centre spinner shown by showLoading is hidden here, once comment data has come back.
        avLoadingIndicatorView.setVisibility(View.GONE);
        if (firstLoad) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            firstLoad = false;
        }

        if (refreshing)
            lvAskbarQuestionComment.onRefreshComplete();   // 下拉刷新

        /** 只加载指定的几条热门评论,剩余的评论放在全部评论里面 */
        ArrayList<NewsComment.ListEntity> mCommentData = new ArrayList<>();

        // If there are no hot comments, hotCount becomes 0 and the merged list holds only normal
        // comments; an empty or null normal list adds nothing.
        if (listData != null && listData.size() > 0) {

            // With 2 hot comments this gives min(3, 2) = 2, so the loop never indexes past the end
            // of the list.
            this.hotCount = Math.min(MAX_HOT_COUNT, listData.size());
            for (int i = 0; i < this.hotCount; i++) {
                // Marks the entity itself, so the same objects in hotComments keep the flag for
                // later merges too.
                listData.get(i).setIsHotComment(true);
                mCommentData.add(listData.get(i));// 添加热门评论数据
            }
        } else {
            hotCount = 0;
        }

        if (commentData != null && commentData.size() > 0)
            mCommentData.addAll(commentData);

        return mCommentData;
    }

    private void requestHotComments() {
        // The result arrives in getHotCommentsData.
        askBarPresenter.loadHotComments(questionId, pageSize);
    }

    private void requestNormalComments() {
        // The result arrives in getNomalCommentsData, and paging info in setHasMoretData.
        askBarPresenter.loadComments(questionId, pageSize, lastFileId, commentOffset);
    }

    /**
     * 获取点赞的请求参数
     */
    private HashMap buildPraiseParams(String qid) {
        // Builds the form fields for the praise request: sid from resources, the question id, and
        // a signature computed over sid followed by qid.
        String sign;
        HashMap paramMap = new HashMap<>();
        try {
            sign = SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + qid);
            paramMap.put("sid", context.getResources().getString(R.string.post_sid));
            paramMap.put("qid", "" + qid);
            paramMap.put("sign", sign);

        } catch (Exception e) {

        }
        Logger.log("========getPriseMap===" + qid, paramMap.toString());
        return paramMap;
    }

    /**
     * 获取点赞的地址
     */
    private String getPraiseUrl() {
        // Fixed endpoint for the praise request posted from initPraiseView.
        String url = "https://h5.askbar.example/api/submitAskPlusQuestionEvent";
        Logger.log("========getPriseUrl==", url);
        return url;
    }

    /**
     * 刷新列表
     */
    private void refreshCommentList() {
        // Called only after a merge; it ends the refresh state and pushes commentData and hotCount
        // into the adapter, or shows the empty-data text when the list is empty.
        refreshing = false;
        hotLoaded = false;
        normalLoaded = false;

        if (commentData.size() > 0) {//加载数据
            Logger.d(activityName, activityName + ":mCommentData:" + commentData.size());
            noDataText.setVisibility(View.GONE);
            // The loading footer is added only once at least 10 comments are shown; below that,
            // any footer set earlier by setHasMoretData stays as it is.
            if (commentData.size() >= 10) {
                addFootViewForListView(true);
            }
            // The adapter exists only after the question detail has arrived, so comment results
            // that come in first update the stored lists but not the screen.
            if (commentAdapter != null) {
                commentAdapter.replaceItems(commentData, hotCount);
            }
        } else { // 加载空数据
            if (commentAdapter != null) {
                commentAdapter.clearItems();
            }
            addFootViewForListView(false);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 评论提交后重新加载评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg commentMsg) {
        // After a comment is posted, the static flag on DetailLivingFragment is reset and both
        // comment lists reload from the first page.
        DetailLivingFragment.reloadTriggered = false;
        loadData();
    }

    /**
     * Runs on a background thread so that blurring the cover bitmap does not block the UI. The
     * sharp image is shown first, then blurred with radius 10, stored in mCache under a key built
     * from aid, and swapped in. The key matches the lookup in getAskBarPlusQuestionDetail, so a
     * later visit to the same ask bar reuses the blurred bitmap without downloading again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.ImageEvent imageEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ColorMatrix with saturation 0 turns the image gray for the gray theme, and it
                // is applied before the bitmap is set.
                if (themeData11.themeGray == 1) {//灰色主题
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(imageEvent.bitmap);
            }
        });

        Bitmap blur = BitmapUtils.fastBlur(imageEvent.bitmap, 10, true);
        mCache.put("askbar_top_img_bitmap_" + aid, blur);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (themeData11.themeGray == 1) {//灰色主题
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageBitmap(blur);
            }
        });
    }


    /**
     * Adds the loading footer only when the list does not already report one footer, so repeated
     * calls do not stack footers; passing false removes it.
     */
    public void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (lvAskbarQuestionComment.getFooterViewsCount() != 1) {
                lvAskbarQuestionComment.addFooterView(footerView);
            }
        } else {
            lvAskbarQuestionComment.removeFooterView(footerView);
        }
    }

    @Override
    protected void initParams(Bundle bundle) {
        initWithBundle(bundle);
        commitBundle = bundle;
        questionTitle = bundle.getString("askbar_title");
        // The question id must be a numeric string, because it is parsed with Integer.valueOf here
        // and again when replying.
        questionId = bundle.getString("askbar_question_qid");
        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 102);
        commitBundle.putInt("newsid", Integer.valueOf(questionId));
        commitBundle.putString("topic", questionTitle);

        //从上个页面传递过来的数据，用来占位
        if (bundle.containsKey("askbar_question")) {
            placeholderQuestion = (AskBarPlusQuestListResponse.ListEntity) bundle.getSerializable("askbar_question");
        }
    }


    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; the blur and comment-message handlers
        // depend on this registration.
        EventBus.getDefault().register(this);
        // Inflated without a parent because it is attached as a list header further down, which
        // also scrolls it with the comments.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();
        askFace = (CircleImageView) headerView.findViewById(R.id.img_askbar_plus_ask_face);
        askName = (TextView) headerView.findViewById(R.id.tv_askbar_plus_ask_name);
        askDate = (TextView) headerView.findViewById(R.id.tv_askbar_plus_ask_date);
        askContent = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_plus_ask_content);
        answerFace = (CircleImageView) headerView.findViewById(R.id.img_askbar_plus_answer_face);
        answerName = (TextView) headerView.findViewById(R.id.tv_askbar_plus_answer_name);
        answerDate = (TextView) headerView.findViewById(R.id.tv_askbar_plus_answer_date);
        greatLayout = (LinearLayout) headerView.findViewById(R.id.ll_askbar_plus_answer_great);
        praiseCountText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_plus_answer_great_count);
        praiseAnimText = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_anwser_dianzan_1);
        greatImage = (ImageView) headerView.findViewById(R.id.img_askbar_anwser_great_image);
        cancelImage = (ImageView) headerView.findViewById(R.id.img_askbar_anwser_cancel_image);
        answerContent = (TypefaceTextViewInCircle) headerView.findViewById(R.id.tv_askbar_plus_answer_content);
        dividerLine = headerView.findViewById(R.id.view_askbar_plus_line);
        answerLayout = (LinearLayout) headerView.findViewById(R.id.ll_askbar_plus_answer);
        noDataText = (TextView) headerView.findViewById(R.id.tv_no_data);
        // Picks the accent color once; the list loader, both user names, the praise animation text
        // and the tinted cancel icon all use it.
        if (themeData11.themeGray == 1) {
            themeColor2 = getResources().getColor(R.color.one_key_grey);
        } else if (themeData11.themeGray == 0) {
            themeColor2 = Color.parseColor(themeData11.themeColor);
        } else {
            themeColor2 = getResources().getColor(R.color.theme_color);
        }

        lvAskbarQuestionComment.setLoadingColor(themeColor2);
        lvAskbarQuestionComment.addHeaderView(headerView);
        edtAskbarPlusInputAsk.setVisibility(View.GONE);
        edtAskbarPlusInputComment.setVisibility(View.VISIBLE);

        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);

        askName.setTextColor(themeColor2);
        answerName.setTextColor(themeColor2);
        praiseAnimText.setTextColor(themeColor2);

        // The already-praised icon is turned into a bitmap and tinted with the theme color, and
        // the gray theme uses its own source drawable.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(themeData11.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button));
        bitmap = BitmapUtils.tintBitmap(bitmap, themeColor2);
        Drawable drawable = new BitmapDrawable(bitmap);
        cancelImage.setImageDrawable(drawable);
        lvAskbarQuestionComment.setLoadingColor(themeColor2);

    }

    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity data, AskBarQuestionDetailBean questionDetail) {
        if (questionDetail != null && data != null) {
            questionEntity = data;
            topImageUrl = questionDetail.getImgUrl();
            aid = questionDetail.getAskbarID() + "";
            answerId = questionDetail.getAnswerID();
            // The adapter starts with the current commentData and hotCount, so comments that
            // already arrived are shown at once.
            commentAdapter = new DetailAskBarPlusQuestionCommentListAdapter(context, commentData, hotCount, data.getQid(), answerId, this, this);
            lvAskbarQuestionComment.setAdapter(commentAdapter);


            if (!StringUtils.isEmpty(questionTitle)) {
                tvAskbarPlusTitle.setText(questionTitle);
            }
            askName.setText(data.getAskUserName());
            String date = data.getCreateTime();
            String answerDateText = data.getAnswerTime();
            if (!StringUtils.isEmpty(date)) {
                askDate.setText(DateUtils.formatTime(date));
            }

            if(!StringUtils.isEmpty(answerDateText)){
                answerDate.setText(DateUtils.formatTime(answerDateText));
            }

            if (!StringUtils.isEmpty(data.getContent())) {
                askContent.setText(data.getContent());
            }
            if (!StringUtils.isEmpty(data.getAnswerName())) {
                answerName.setText(data.getAnswerName());
            }
            if (!StringUtils.isEmpty(data.getAnswerContent())) {
                answerLayout.setVisibility(View.VISIBLE);
                answerContent.setVisibility(View.VISIBLE);
                answerContent.setText(data.getAnswerContent());
            } else {
                answerLayout.setVisibility(View.GONE);
                answerContent.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(data.getAskFaceUrl())) {
                if (StringUtils.isUrl(data.getAskFaceUrl())) {
                    Glide.with(context).load(data.getAskFaceUrl()).into(askFace);
                    if (themeData11.themeGray == 1) {
                        ImageUtils.setGrayFilter(askFace);
                    }
                }
            }
            if (!StringUtils.isEmpty(data.getAnswerFaceUrl())) {
                if (StringUtils.isUrl(data.getAnswerFaceUrl())) {
                    Glide.with(context).load(data.getAnswerFaceUrl()).into(answerFace);
                    if (themeData11.themeGray == 1) {
                        ImageUtils.setGrayFilter(answerFace);
                    }
                }
            }
            praiseCountText.setText(String.valueOf(data.getPraiseCount()));
            // A cache hit skips the download entirely, so the image shown is the blurred one
            // stored by FastBlur.
            Bitmap cache = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
            if (cache != null) {
                if (themeData11.themeGray == 1) {//灰色主题
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    imgAskbarPlusDetailTopImg.setColorFilter(grayColorFilter);
                }
                imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), cache));
            } else {
                if (!StringUtils.isEmpty(topImageUrl)) {
                    if (StringUtils.isUrl(topImageUrl)) {
                        // Adds a resize-processing query asking for width 480, which is the URL
                        // actually loaded.
                        String url = topImageUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0";
                        Logger.d(activityName, activityName + ",topImageHeight:" + topImageHeight);
                        Logger.d(activityName, activityName + ",topImageHeightPx:" + topImageHeightPx);
                        Logger.d(activityName, activityName + ",TAG_LOG:" + url);
                        if (themeData11.themeGray == 1) {//灰色主题
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                            imgAskbarPlusDetailTopImg.setColorFilter(grayColorFilter);
                        }

                        // The extension is the text after the last dot, lowercased, so "a.GIF"
                        // counts as a gif and a URL with no dot compares the whole URL.
                        String[] str_num = topImageUrl.split("\\.");
                        // A gif is loaded straight into the view without blurring; any other image
                        // is converted to a bitmap and posted as an ImageEvent, which FastBlur
                        // blurs and caches.
                        if (str_num[str_num.length - 1].toString().toLowerCase().equals("gif")) {
                            ((RequestBuilder) Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgAskbarPlusDetailTopImg);
                        } else {
                            ((RequestBuilder) Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                    Bitmap bitmap = BitmapUtils.getBitmap(resource);
                                    //发送图片进行高斯模糊
                                    EventBus.getDefault().post(new EventMessages.ImageEvent(null, true, bitmap));
                                }
                            });
                        }
                    }
                }
            }
            // Called last because it needs questionEntity, which is set at the top of this method.
            initPraiseView();
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> recordsBean) {
        // In a fresh load or refresh the old hot and merged lists are cleared before the new page
        // is added; an empty answer clears them only during a refresh. The merge waits until the
        // normal comments have also arrived.
        hotLoaded = true;
        if (recordsBean != null && recordsBean.size() > 0) {
            if (refreshing || firstLoad) {
                hotComments.clear();
                commentData.clear();
            }

            hotComments.addAll(recordsBean);
        } else {
            if (refreshing) {
                hotComments.clear();
                commentData.clear();
            }
        }

        if (normalLoaded) {
            Logger.d(activityName, activityName + "AAA-getHotCommentsData-0-" + this.commentData.size());
            // 刷新
            this.commentData = mergeComments(hotComments, normalComments);
            Logger.d(activityName, activityName + "AAA-getHotCommentsData-1-" + this.commentData.size());
            refreshCommentList();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> recordsBean) {
        // New normal comments are appended to normalComments, which is cleared first only during a
        // refresh or first load. In a load-more, onGetBottom has cleared hotLoaded and requested
        // no hot comments, so no merge follows; instead the page is added straight to commentData
        // and the adapter.
        normalLoaded = true;

        if (recordsBean != null && recordsBean.size() > 0) {

            // In a fresh load loadData has set refreshing, so the new page replaces the old lists
            // instead of extending them.
            if (refreshing || firstLoad) {
                normalComments.clear();
                commentData.clear();
            }
            normalComments.addAll(recordsBean);

            if (loadingBottom) {// 加载更多
                Logger.d(activityName, activityName + "AAA-getNomalCommentsData-isGetBottom-" + loadingBottom);
                loadingBottom = false;
                commentData.addAll(recordsBean);
                commentAdapter.addItems(recordsBean);
            }
        } else {
            if (refreshing) {
                normalComments.clear();
                commentData.clear();
            }
        }

        if (refreshing) {
            lvAskbarQuestionComment.onRefreshComplete();
        }

        if (hotLoaded) {
            Logger.d(activityName, activityName + "AAA-getNomalCommentsData-0-" + this.commentData.size());
            this.commentData = mergeComments(hotComments, normalComments);
            Logger.d(activityName, activityName + "AAA-getNomalCommentsData-1-" + this.commentData.size());
            refreshCommentList();
        }
    }

    @Override
    protected void initData() {
        // The detail request goes out before the comment requests, but either may come back first;
        // the merge and the adapter null check cover both orders.
        detailPresenter = new AskBarQuestionDetailPresenter(this);
        detailPresenter.loadDetail(questionId);
        // commitCommentPresenterIml is a base-class field; the delete handler above calls it.
        commitCommentPresenterIml = new CommentActionPresenter(this, this);
        askBarPresenter = new NewsCommentPresenter(this);
        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // Users who are not logged in are sent to login unless the config allows
                // not-logged-in commenting.
                if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(AskBarPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }
                if (getAccountInfo() != null) {
                    // Account types above 0 without a mobile number must bind one first when
                    // isMustBingPhone is "1".
                    if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {//未绑定手机号
                        Bundle mbundle = new Bundle();
                        mbundle.putBoolean("isBingPhone", true);
                        mbundle.putBoolean("isChangePhone", false);
                        intent.putExtras(mbundle);
                        intent.setClass(AskBarPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                        return;
                    }
                }
                // Zero ids and an empty title set up a top-level comment on the question, rather
                // than a reply as in onItemClick.
                setCommitData(0, 0, "", context.getResources().getString(R.string.speak_more));
                showCommentComit(false);
                mMyBottomSheetDialog.show();

            }
        });
        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.scrollToTop();
                }
            }
        });
        lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // These flags are set for the pull-down, but loadData below sets refreshing and
                // loadingBottom again anyway.
                refreshing = true;//标记下拉刷新
                loadingBottom = false;
                normalLoaded = false;
                hotLoaded = false;
                loadData();
            }
        });

        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() { // 到底部显示更多的内容
                refreshing = false;
                loadingBottom = true;
                normalLoaded = false;
                hotLoaded = false;
                if (hasMore) {
                    // The offset equals the count already held; for example, after 4 normal
                    // comments the next page starts at offset 4, and the request is sent only
                    // while hasMore is true.
                    commentOffset = normalComments.size();
                    requestNormalComments();
                }
            }
        });
        loadData();
    }

    /**
     * 初始化点赞视图
     */
    private void initPraiseView() {

        // The local store keeps questions the user has praised, so a stored record means this
        // question was already praised on this device.
        questionProvider = new NewsCommentDao(context);

        AskBarPlusQuestListResponse.ListEntity PraiseEntity = questionProvider.getComment(questionEntity.getQid());
        if (PraiseEntity != null) {
            greatImage.setVisibility(View.GONE);
            cancelImage.setVisibility(View.VISIBLE);
            // The count passed in from the previous page takes priority over both the stored
            // record and the detail response.
            int praiseCount = placeholderQuestion != null ? placeholderQuestion.getPraiseCount() : PraiseEntity.getPraiseCount();
            praiseCountText.setText(String.valueOf(praiseCount));
        } else {
            greatImage.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
            int praiseCount = placeholderQuestion != null ? placeholderQuestion.getPraiseCount() : questionEntity.getPraiseCount();
            praiseCountText.setText(String.valueOf(praiseCount));
        }

        /** 初始化 点赞跳跃动画视图 */
        praiseAnimText.setVisibility(View.GONE);

        greatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap after praising only shows a message; the cancel icon's visibility
                // is the only already-praised check.
                if (cancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (praiseCountText != null) {
                    greatImage.setVisibility(View.GONE);
                    cancelImage.setVisibility(View.VISIBLE);
                    final Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan); //点赞动画
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The animation starts on a later frame, after the increment below has
                            // run, so this shows the new count.
                            praiseCountText.setText(String.valueOf(questionEntity.getPraiseCount()));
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
                    praiseAnimText.startAnimation(animation);
                }
                // The count is raised and saved locally before the request is sent, so the button
                // stays praised even if the request fails.
                questionEntity.setPraiseCount(questionEntity.getPraiseCount() + 1);
                questionProvider.insertComment(questionEntity);
                RequestManager.getInstance().postRequest(getPraiseUrl(), buildPraiseParams("" + questionId), new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String s) {
                        Logger.d("AAA", "prise-onFail-0:" + s);
                        ToastUtils.show(context, context.getString(R.string.base_operator_fail));
                    }

                    @Override
                    public void onSuccess(String s) {
                        Logger.d("AAA", "prise-onSuccess:" + s);
                        if (!StringUtils.isEmpty(s)) {
                            try {
                                JSONObject obj = new JSONObject(s);
                                int praiseCount = obj.getInt("praiseCount");
                                String msg = obj.getString("qid");

                                // Only a positive server count replaces the shown count, updates
                                // the stored record and is posted as a sticky event for other
                                // screens.
                                if (praiseCount > 0) {
                                    praiseCountText.setText(String.valueOf(praiseCount));
                                    questionProvider.updatePraiseCount(Integer.parseInt(msg), praiseCount);
                                    EventBus.getDefault().postSticky(new EventMessages.CountTextEvent(praiseCount, msg));
                                    Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                });
            }
        });
    }

    public void initFooterView() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }


    /**
     * Starts a fresh load of both lists from the first page: offset 0, cursor "0", and refreshing
     * set, so the callbacks replace the lists rather than extend them.
     */
    public void loadData() {
        refreshing = true;
        loadingBottom = false;
        lastFileId = "0";
        commentOffset = 0;
        requestHotComments();
        requestNormalComments();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The base-class soft input manager is hidden after the back press is handled.
        if (softInputManagerAskBar != null) {
            softInputManagerAskBar.hide();
        }

    }

    @Override
    protected void onDestroy() {
        // All paging flags go back to their start values, the detail presenter is released, and
        // the subscription from initViews is removed before a sticky FlagCountEvent is posted.
        super.onDestroy();
        hotLoaded = false;
        normalLoaded = false;
        hasMore = false;
        lastFileId = "0";
        refreshing = false;
        loadingBottom = false;
        firstLoad = true;
        if (null != detailPresenter) {
            detailPresenter.release();
            detailPresenter = null;
        }

        EventBus.getDefault().unregister(this);
        EventBus.getDefault().postSticky(new EventMessages.FlagCountEvent(true, false, 0));
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Where immersive status bars are supported, the status bar is made transparent and the
        // layout runs under it; this must happen before super.setContentView.
        if (DeviceUtils.supportImmersiveStatusBar()) {
            // 透明状态栏，内容延伸到状态栏下方
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.setContentView(layoutResID);
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
    }

    @Override
    public void showLoading() {
        // During a refresh the list's own pull-down indicator is showing, so the centre spinner is
        // shown only otherwise, in the theme color.
        if (!refreshing) {
            if (themeData11.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData11.themeColor));
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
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

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void setHasMoretData(boolean hasMore, String lastFileId) {
        Logger.d(activityName, activityName + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
        this.hasMore = hasMore;
        this.lastFileId = lastFileId;
        addFootViewForListView(hasMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg commentMsg) {
        // Success shows a fixed message and failure shows the message from the event; both paths
        // then reload the comments like the post handler above.
        if (commentMsg.isSuccess()) { //删除成功
            ToastUtils.show(context, "删除成功");
        } else {
            ToastUtils.show(context, commentMsg.msg);
        }
        DetailLivingFragment.reloadTriggered = false;
        loadData();
    }
}
