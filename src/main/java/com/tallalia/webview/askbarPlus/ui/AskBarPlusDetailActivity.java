/*
 * Runs the detail screen for one ask-bar-plus item: a collapsing header with the top image, title
 * and a follow button, and below it a paged question list whose first header row shows the
 * author's details. initWithBundle reads the intent extras. initViews builds the header and the
 * list, and initData loads images, creates the presenter and requests page 0. The presenter then
 * calls back into getAskBarPlusBaseInfo, getAskBarPlusQuestionListData, followResult and
 * priaseResult. pageIndex, isRefreshing and hasMoreData are shared between the list callbacks and
 * the loaders to drive paging, while isFollowed, isFollowBusy and isFollowSilent control the
 * follow toggle. EventBus subscribers set the blurred top image, reload the list and patch praise
 * counts.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.Logger;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.founder.common.util.DeviceUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarDetailPresenter;
import com.tallalia.webview.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.base.AskBarBaseActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.view2.AskBarPlusView;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.widget.ExpandableTextView;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.RippleView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the app bar offset listener for the fade effects, as the AskBarPlusView that receives
 * presenter results, and as the PraiseListener that receives praise replies from list items.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity implements AppBarLayout.OnOffsetChangedListener, AskBarPlusView, PraiseListener {
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;
    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @BindView(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @BindView(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @BindView(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;
    /**
     * Holds the author header inflated in initViews, followed by the question rows supplied by
     * questionAdapter.
     */
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;
    @BindView(R.id.lldetail_back)
    View llDetailBack;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    /**
     * Item id as a string. It is "0" when the "news_id" extra is missing, and it keys every load,
     * the blurred-image cache entry, the share URL and the posted follow events.
     */
    private String newsId2;
    private String newsTitle;
    private String columnFullName;
    /**
     * Top image path from the extras. getAskBarPlusBaseInfo replaces it with the server's imgUrl,
     * so shareShowAskPlus uses the latest value.
     */
    private String imageAuthorPath;
    private String imageTopPath;

    /**
     * Inflated once in initViews and added as a list header. The author views and emptyLayout
     * below are all looked up inside it.
     */
    private View authorInfoHeader;
    /**
     * 专家名称
     */
    TextView authorNameView;
    /**
     * 专家职位
     */
    TextView authorJobView;
    /**
     * 专家简介
     */
    ExpandableTextView authorDescView;
    /**
     * 提问数
     */
    TextView questionCountView;
    /**
     * 问答状态
     */
    TextView questionStatusView;

    /**
     * Lives inside the header. It is shown only after a first load or a refresh that leaves
     * questionList empty.
     */
    private LinearLayout emptyLayout;

    /**
     * Resolved in initViews from themeData8.themeGray. getAskBarPlusBaseInfo reads it to tint the
     * follow button and the share icon.
     */
    private int themeColorValue5;
    /**
     * Starts as null, so the first animated offset change counts as a transition into whichever
     * state applies.
     */
    private CollapsingToolbarLayoutState collapseState;
    /**
     * While true, the next question page replaces questionList instead of extending it.
     * getAskBarPlusQuestionListData resets it after use.
     */
    private boolean isRefreshing = false;
    /**
     * True after a non-empty page arrives. onLoadMore only fetches while this is set.
     */
    private boolean hasMoreData = false;
    private boolean isFirstLoad = true;
    private String authorId;
    /**
     * Together with offsetChangeCount, this makes onOffsetChanged skip its first two calls before
     * the fade logic starts.
     */
    private boolean offsetSettled = true;
    private int offsetChangeCount = 0;
    /**
     * Refreshed in onResume and before follow or ask actions. loadQuestionList sends it as is.
     */
    private String uid;
    private boolean isFollowed = false;
    /**
     * Index of the next page to request. Refreshes reset it to 0, and only a non-empty page
     * advances it.
     */
    private int pageIndex = 0;
    /**
     * Suppresses the toasts in followResult for the automatic follow sent after a question is
     * committed. It is cleared at the end of every followResult call.
     */
    private boolean isFollowSilent = false;
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;
    private AskBarPlusMainInfoResponse mainInfo;
    /**
     * Set by the time-window check in getAskBarPlusBaseInfo, and it decides whether the ask input
     * is visible.
     */
    private boolean canAnswer = false;
    /**
     * The application context cast to ThemeData. It supplies themeColor and themeGray, where a
     * themeGray of 1 switches images to grayscale.
     */
    private ThemeData themeData8 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set when a follow request is sent and cleared in followResult. Follow clicks are ignored
     * while it is set.
     */
    private boolean isFollowBusy = false;
    private String askbarTime;
    /**
     * When true, both the back view and the hardware back key call fromGetuiFinish instead of the
     * normal finish.
     */
    private boolean fromGetui;
    private int count99 = 0;
    private int count66 = 0;

    /**
     * The ASYNC thread mode runs this off the main thread. The raw bitmap is shown first, then
     * blurred here with radius 3, cached and shown again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(EventMessages.ImageEvent eventMessage) {
        // View updates must be posted to the main thread because this handler runs on a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(eventMessage.bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(eventMessage.bitmap);
            }
        });

        //对图片进行模糊处理
        final Bitmap newFB = BitmapUtils.fastBlur(eventMessage.bitmap, 3, true);
        // The blurred bitmap is cached under a key unique to this item.
        mCache.putBitmap("askbar_top_img_bitmap" + newsId2, newFB);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(newFB);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(newFB);
            }
        });

    }

    /**
     * These overrides configure the base activity: its theme, enter and finish animations, a
     * non-fullscreen window, an enabled toolbar, no title text and the layout resource.
     */
    @Override
    protected int getThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    /**
     * A missing "news_id" becomes "0" and missing strings stay null. A non-empty askbarTime later
     * replaces the computed countdown text in the status line.
     */
    @Override
    protected void initWithBundle(Bundle bundle) {
        newsId2 = bundle.getInt("news_id", 0) + "";
        newsTitle = bundle.getString("news_title");
        columnFullName = bundle.getString("columnFullName");
        askbarTime = bundle.getString("askbar_time");
        imageTopPath = bundle.getString("imageTopPathUrl");
        imageAuthorPath = bundle.getString("imageAuthorPathUrl");
        fromGetui = bundle.getBoolean("isFromGeTui", false);
    }

    /**
     * Runs after a question is submitted. It reloads from page 0 with isRefreshing set, so the
     * fresh first page replaces the old list.
     */
    @Override
    public void commitAnswerSucess() {
        isRefreshing = true;
        pageIndex = 0;
        // Set before the follow request so that the automatic follow in followResult shows no
        // toast.
        isFollowSilent = true;
        // Auto-follows an item the user has just asked in. isFollowed is false inside this branch,
        // so the last argument is always 1.
        if (!isFollowed) {
            uid = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null)
                detailAskBarPlusPresenterIml.followAsk(uid, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
        }
        if (detailAskBarPlusPresenterIml != null)
            detailAskBarPlusPresenterIml.loadDetail(newsId2, (getAccountInfo() != null) ? getAccountInfo().getUid() + "" : "", pageIndex + "");
    }

    @Override
    protected void initViews() {
        // Sticky subscribers receive any pending sticky event as soon as the activity registers.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);

        // A theme color from the server config overrides the one held in themeData8.
        if (readApp.configresponse.theme.themeColor != null) {
            themeData8.themeColor = readApp.configresponse.theme.themeColor;
        }
        // Picks the accent color: grey when themeGray is 1, the parsed themeColor when it is 0,
        // and the theme_color resource otherwise.
        if (themeData8.themeGray == 1) {
            themeColorValue5 = getResources().getColor(R.color.one_key_grey);
        } else if (themeData8.themeGray == 0) {
            themeColorValue5 = Color.parseColor(themeData8.themeColor);
        } else {
            themeColorValue5 = getResources().getColor(R.color.theme_color);
        }

        // Inflated without a parent and added as a list header, so adapter positions count this
        // header as well as the list's own header.
        authorInfoHeader = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        authorNameView = (TextView) authorInfoHeader.findViewById(R.id.tv_askbar_plus_author_name);
        authorJobView = (TextView) authorInfoHeader.findViewById(R.id.tv_askbar_plus_author_job);
        authorDescView = (ExpandableTextView) authorInfoHeader.findViewById(R.id.tv_askbar_plus_author_des);
        questionCountView = (TextView) authorInfoHeader.findViewById(R.id.tv_askbar_plus_question_num);
        questionStatusView = (TextView) authorInfoHeader.findViewById(R.id.tv_askbar_plus_question_status);
        emptyLayout = (LinearLayout) authorInfoHeader.findViewById(R.id.empty_layout);
        lvAskbarPlus1uestionList.addHeaderView(authorInfoHeader);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context, this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId2);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        // The toolbar starts invisible, and onOffsetChanged fades it in as the header collapses.
        askbarPlusToolbar.setAlpha(0);
        lvAskbarPlus1uestionList.setLoadingColor(themeColorValue5);
        //自定义加载尾
        FooterView footerView = new FooterView(context);
        footerView.setGrayColor(themeColorValue5);
        lvAskbarPlus1uestionList.n(footerView);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Parses the follow reply, and a reply with "success" true updates the label, the count and
     * isFollowed. For example, {"success":true,"interestCount":12} with isFollow 1 shows the
     * followed label and a count of 12.
     */
    @Override
    public void followResult(String followResult, int isFollow) {
        try {
            JSONObject object = new JSONObject(followResult);
            boolean success = object.getBoolean("success");
            if (success) {
                // The label reflects the requested state, so isFollow 1 shows the followed text.
                tvAskbarPlusIsFollow.setText(isFollow == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (!isFollowSilent)
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                if (mainInfo != null)
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(object.optInt("interestCount"))));
                isFollowed = isFollow == 1;
                // Marks the user's follow list as stale and tells other screens which item changed
                // and in which direction.
                mCache.putString("is_update_my_askbar_follows_list", "1");
                EventBus.getDefault().post(new EventMessages.ItemEvent(true, newsId2, isFollow));
            } else {
                if (!isFollowSilent)
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : (getResources().getString(R.string.askbar_un_follow_fail) + object.getString("msg")));
            }
        } catch (Exception e) {
            if (!isFollowSilent)
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), isFollow == 1 ? getResources().getString(R.string.askbar_follow_fail) : (getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage()));
        }
        // Both flags are cleared on every path, including parse failures, so the next follow click
        // is accepted.
        isFollowSilent = false;
        isFollowBusy = false;
    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse allAskBarPlusBaseInfoResponse) {
        // A null response or a null model is ignored, and the previously shown info stays.
        if (allAskBarPlusBaseInfoResponse == null) {
            return;
        }
        if (allAskBarPlusBaseInfoResponse.getModel() != null) {
            mainInfo = allAskBarPlusBaseInfoResponse;
            tvAskBarPlusTitle.setText(allAskBarPlusBaseInfoResponse.getModel().getTitle());
            tvAskbarPlusToolbarTitle.setText(allAskBarPlusBaseInfoResponse.getModel().getTitle());
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(allAskBarPlusBaseInfoResponse.getModel().getInterestCount())));
            // The server's image URL replaces the one from the extras and is reloaded into the
            // header.
            imageTopPath = allAskBarPlusBaseInfoResponse.getModel().getImgUrl();
            if (!StringUtils.isEmpty(imageTopPath)) {
                Glide.with(context).load(imageTopPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAskbarPlusDetailTopImg);
                if (themeData8.themeGray == 1) {
                    ImageUtils.setGrayscale(imgAskbarPlusDetailTopImg);
                }
            }
            tvAskbarPlusFollowNum.setTextColor(themeColorValue5);
            // The normal state is a 1px outline in the accent color and the other three states use
            // a filled background. The text color list below pairs these with accent text on the
            // outline and white text on the fill.
            GradientDrawable dra_normal_ok8 = new GradientDrawable();
            dra_normal_ok8.setCornerRadius(4f);
            dra_normal_ok8.setStroke(1, themeColorValue5);
            GradientDrawable dra_select_ok8 = new GradientDrawable();
            dra_select_ok8.setColor(themeColorValue5);
            dra_select_ok8.setCornerRadius(4f);
            dra_select_ok8.setStroke(1, themeColorValue5);
            tvAskbarPlusIsFollow.setBackgroundDrawable(BitmapUtils.newSelector(this, dra_normal_ok8, dra_select_ok8,
                    dra_select_ok8, dra_select_ok8));
            tvAskbarPlusIsFollow.setTextColor(BitmapUtils.createColorStateList(themeColorValue5, getResources().getColor(R.color.white),
                    getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
            // The share button shows the original icon normally and a copy tinted with the accent
            // color in its other three states.
            Bitmap bm_share_click8 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap bm_share8 = BitmapUtils.tintBitmap(bm_share_click8, themeColorValue5);
            BitmapDrawable bd_share8 = new BitmapDrawable(bm_share8);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    bd_share8, bd_share8, bd_share8));
            // Empty author name, title or description fields hide their views instead of showing
            // blank rows.
            if (!StringUtils.isEmpty(allAskBarPlusBaseInfoResponse.getModel().getAuthorName())) {
                authorNameView.setText(allAskBarPlusBaseInfoResponse.getModel().getAuthorName());
            } else {
                authorNameView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(allAskBarPlusBaseInfoResponse.getModel().getAuthorTitle())) {
                authorJobView.setText(allAskBarPlusBaseInfoResponse.getModel().getAuthorTitle());
            } else {
                authorJobView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(allAskBarPlusBaseInfoResponse.getModel().getAuthorDesc())) {
                authorDescView.setText(allAskBarPlusBaseInfoResponse.getModel().getAuthorDesc());
            } else {
                authorDescView.setVisibility(View.GONE);
            }
            Logger.d(activityName, activityName + "-getAskCount:" + allAskBarPlusBaseInfoResponse.getModel().getAskCount() + "个提问");
            questionCountView.setText(getResources().getString(R.string.askbar_questions_count, allAskBarPlusBaseInfoResponse.getModel().getAskCount()));
            tvAskbarPlusIsFollow.setText(allAskBarPlusBaseInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
            //publishStatus 为 3 表示已结束
            if (allAskBarPlusBaseInfoResponse.getModel().getPublishStatus() == 3) {
                String questionT = getResources().getString(R.string.askbar_question_end);
                questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
                canAnswer = false;
                edtAskbarPlusInputAsk.setVisibility(View.GONE);
            } else {
                // Otherwise the state comes from begin and end times parsed as "yyyy-MM-dd
                // HH:mm:ss". If either time fails to parse, neither the status nor the input is
                // changed.
                Date dateNow = DateUtils.parseDate(DateUtils.getCurrentDateString(), "yyyy-MM-dd HH:mm:ss");
                Date startDate = DateUtils.parseDate(allAskBarPlusBaseInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date endDate = DateUtils.parseDate(allAskBarPlusBaseInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (startDate != null && endDate != null) {
                    // With begin 10:00 and end 12:00, a current time of 09:00 gives the
                    // not-started text and canAnswer false, and 11:00 gives the running text and
                    // canAnswer true. A current time exactly equal to begin or end matches no
                    // branch.
                    if (endDate.after(startDate)) {
                        if (dateNow.before(startDate)) {
                            String dateTime = DateUtils.getTimeDiff(dateNow, startDate);
                            String startT = String.format(context.getResources().getString(R.string.askbar_no_start_time), dateTime);
                            // A non-empty askbarTime from the extras is shown instead of the
                            // computed time to start.
                            String questionT = getResources().getString(R.string.askbar_question_no_start) + " , " + ((askbarTime != null && !askbarTime.equals("")) ? askbarTime : startT);
                            questionStatusView.setText(questionT);
                            canAnswer = false;
                        } else if (dateNow.after(startDate) && dateNow.before(endDate)) {
                            String dateTime = DateUtils.getTimeDiff(dateNow, endDate);
                            String startT = String.format(context.getResources().getString(R.string.askbar_start_time), dateTime);
                            String questionT = (askbarTime != null && !askbarTime.equals("")) ? getResources().getString(R.string.askbar_question_staring) + " , " + askbarTime : getResources().getString(R.string.askbar_question_staring) + " , " + startT;
                            questionStatusView.setText(questionT);
                            canAnswer = true;
                        } else if (dateNow.after(endDate)) {
                            String dateTime = DateUtils.getTimeDiff(dateNow, endDate);
                            String questionT = getResources().getString(R.string.askbar_question_end);
                            questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
                            canAnswer = false;
                        }
                    }
                    // Runs whenever both dates parsed, so if end is not after begin, the existing
                    // canAnswer value still sets the visibility.
                    edtAskbarPlusInputAsk.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
                }
            }
            // Saved for the follow click, which sends the opposite of isFollowed along with
            // authorId.
            isFollowed = allAskBarPlusBaseInfoResponse.getModel().getIsFollow() == 1;
            authorId = "" + allAskBarPlusBaseInfoResponse.getModel().getAuthorID();
        }
    }

    /**
     * For example, a first load of 10 items moves pageIndex from 0 to 1 and sets hasMoreData, and
     * the empty layout is hidden. A later empty page calls setNoMore, clears hasMoreData and stops
     * onLoadMore.
     */
    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse askBarPlusQuestListResponse) {
        // A null list is handled like an empty page.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> list = askBarPlusQuestListResponse.getList();
        if (list != null && list.size() > 0) {
            pageIndex++;
            if (isRefreshing) {
                questionList.clear();
            }
            // loadMoreComplete is only needed when a load-more could be pending, meaning a
            // previous page had data.
            if (hasMoreData) {
                lvAskbarPlus1uestionList.loadMoreComplete();
            }
            Logger.d(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(list);
            hasMoreData = true;
        } else {
            if (isRefreshing) {
                questionList.clear();
            }
            if (hasMoreData) {
                lvAskbarPlus1uestionList.setNoMore(true);
            }
            hasMoreData = false;
            Logger.d(activityName, activityName + "-getAskBarPlusQuestionListData-1-");
        }
        // The empty placeholder is only re-evaluated on the first load or a refresh, not on
        // load-more pages. When shown, it gets 50dp of top padding.
        if (isRefreshing || isFirstLoad) {
            isFirstLoad = false;
            if (emptyLayout != null) {
                emptyLayout.setVisibility(questionList.size() > 0 ? View.GONE : View.VISIBLE);
                if (emptyLayout.getVisibility() == View.VISIBLE) {
                    emptyLayout.setPadding(0, DensityUtils.dp2px(context, 50), 0, 0);
                }
            }
        }

        if (isRefreshing)
            lvAskbarPlus1uestionList.refreshComplete();
        questionAdapter.notifyDataSetChanged();
        // Cleared last, because both the clearing above and refreshComplete depend on it.
        isRefreshing = false;
    }

    /**
     * Shows images from the extras at once, before any network reply. It then creates the
     * presenter and requests page 0, with an empty uid when no account is available.
     */
    @Override
    protected void initData() {
        Logger.d(activityName, activityName + ",imageTopPath:" + imageTopPath);
        if (!StringUtils.isEmpty(imageTopPath)) {
            Glide.with(context).load(imageTopPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAskbarPlusDetailTopImg);
            if (themeData8.themeGray == 1) {
                ImageUtils.setGrayscale(imgAskbarPlusDetailTopImg);
            }
        }
        if (!StringUtils.isEmpty(imageAuthorPath)) {
            Glide.with(context).load(imageAuthorPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(roungImgAskbarPlusPhoto);
            if (themeData8.themeGray == 1) {
                ImageUtils.setGrayscale(roungImgAskbarPlusPhoto);
            }
        }
        // The click handlers below and the later callbacks all depend on this presenter.
        detailAskBarPlusPresenterIml = new AskBarDetailPresenter(this);
        detailAskBarPlusPresenterIml.loadDetail(newsId2, (getAccountInfo() != null) ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When fromGetui is set, the back view uses fromGetuiFinish instead of
                // onBackPressed.
                if (fromGetui) {
                    AskBarPlusDetailActivity.this.fromGetuiFinish();
                } else {
                    onBackPressed();
                }
            }
        });
        rvAskbarPlusIsFollow.setRippleColor(themeColorValue5, 0);
        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat clicks and clicks made while a follow request is still
                // waiting for followResult.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (isFollowBusy) {
                    return;
                }
                if (ReaderApplication.getInstace().isLogins) {
                    uid = getAccountInfo().getUid() + "";
                    isFollowSilent = false;
                    if (detailAskBarPlusPresenterIml != null) {
                        isFollowBusy = true;
                        // Toggles the follow state by sending 0 to unfollow when already followed
                        // and 1 otherwise.
                        detailAskBarPlusPresenterIml.followAsk(uid, "" + newsId2, "" + authorId, isFollowed ? 0 : 1);
                    }
                } else {
                    // Users who are not logged in are sent to login with the isAskBarLogin flag.
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });
        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化一个Intent的对象，用于携带数据并跳转至下一个activity
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0 and no mobile number is sent to bind
                    // a phone first, but only when the isMustBingPhone resource equals "1".
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(AskBarPlusDetailActivity.this, NewRegisterActivity2.class);
                        //启动一个新的activity
                        AskBarPlusDetailActivity.this.startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The ask dialog can only open once main info has loaded, since its title,
                        // status and aid come from mainInfo.
                        if (mainInfo != null) {
                            uid = getAccountInfo().getUid() + "";
                            showAskBarQuestionCommit(mainInfo.getModel().getTitle(), mainInfo.getModel().getPublishStatus() + "", mainInfo.getModel().getAid() + "", uid, AskBarPlusDetailActivity.this);
                            mAskBarMyBottomSheetDialog.show();
                        }
                    }
                } else {
                    intent.setClass(AskBarPlusDetailActivity.this, NewLoginActivity.class);
                    //启动一个新的activity
                    AskBarPlusDetailActivity.this.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });
        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging and reloads both the detail and the first page, so the
                // result replaces the list.
                isRefreshing = true;
                hasMoreData = false;
                pageIndex = 0;
                detailAskBarPlusPresenterIml.loadDetail(newsId2, (getAccountInfo() != null) ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }

            @Override
            public void onLoadMore() {
                // Load-more only runs after a page that had data. It requests the page at the
                // current pageIndex with the cached uid.
                if (hasMoreData) {
                    isRefreshing = false;
                    hasMoreData = true;
                    detailAskBarPlusPresenterIml.loadQuestionList(newsId2, uid, pageIndex + "");
                }
            }
        });
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.d(activityName, activityName + "-listEntity-0-position:" + position);
                // position 含列表前面的两个头部
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                Logger.d(activityName, activityName + "-listEntity-1-position:" + listEntity.getContent());
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId2);
                    bundle.putSerializable("askbar_question", listEntity);
                    // Opening a question's detail requires mainInfo to be loaded, since the author
                    // id, top image and title come from it.
                    bundle.putInt("askbar_author_id", mainInfo.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", mainInfo.getModel().getImgUrl());
                    bundle.putString("askbar_title", mainInfo.getModel().getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(context, AskBarPlusQuestionDetailActivity.class);
                    AskBarPlusDetailActivity.this.startActivity(intent);
                }
            }
        });
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowAskPlus();
            }
        });
        // Tapping the collapsed toolbar scrolls the list to the top and re-expands the app bar
        // with animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of going through the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the presenter is cleared. Callbacks that check for
        // null then skip new loads.
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.cancelRequests();
            detailAskBarPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same fromGetui path as the on-screen back view.
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With a scroll range of 400, t is 200. An offset of -300 gives the toolbar alpha 0.5 and the
     * top info alpha 0.5, while -100 gives the title alpha 0.5.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offsetChangeCount < 3) {
            offsetChangeCount++;
        }
        if (!offsetSettled) {
            float percentage = 0f;
            int t = appBarLayout.getTotalScrollRange() / 2;
            int offset2 = Math.abs(offset);
            if (offset2 >= t) {
                percentage = (float) (offset2 - t) / (float) t;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                Logger.d(activityName, activityName + "-onOffsetChanged--percentage-1--percentage,"+(1 - percentage));
            } else {
                percentage = (float) (t - offset2) / (float) t;
                tvAskBarPlusTitle.setAlpha(percentage);
            }
            // Alphas are only reset on state changes. Full expansion restores the header, and
            // leaving the collapsed state shows the top info with the title hidden.
            if (offset == 0) {
                if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1);
                    tvAskBarPlusTitle.setAlpha(1);
                    askbarPlusToolbar.setAlpha(0);
                }
            } else if (Math.abs(offset) >= (appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20))) {
                if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                }
            } else {
                if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (collapseState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1);
                        tvAskBarPlusTitle.setAlpha(0);
                    }
                    collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
            // Pull-to-refresh is only allowed when the app bar is fully expanded, so a pull does
            // not fight with the header collapse.
            if (offset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }
        } else {
            // The first two calls only advance the counter, and the second one switches on the
            // animated branch for every later call.
            if (offsetChangeCount == 2) {
                offsetSettled = !offsetSettled;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a uid gained meanwhile, for example after returning from the login screen.
        if (getAccountInfo() != null)
            uid = getAccountInfo().getUid() + "";
    }

    /**
     * Sets the praise count on the first question whose qid matches the reply and redraws the
     * list. An empty or malformed reply leaves the list unchanged.
     */
    @Override
    public void priaseResult(String praiseResult) {
        if (!StringUtils.isEmpty(praiseResult)) {
            try {
                JSONObject object = new JSONObject(praiseResult);
                int praiseCount = object.getInt("praiseCount");
                int qid = object.getInt("qid");
                Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                    if (listEntity.getQid() == qid) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }
                questionAdapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // From Lollipop on, the window is set to draw a transparent status bar background before
        // the layout is applied.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Shares using the top image path, which may have been replaced by the server's URL, and a URL
     * built from the base URL, the item id and the post_sid resource. The dialog only opens when
     * newsTitle is non-empty.
     */
    public void shareShowAskPlus() {
        String newsImageUrl = "";
        if (!StringUtils.isEmpty(imageTopPath)) {
            newsImageUrl = imageTopPath;
        }
        if (!StringUtils.isEmpty(imageTopPath)) {
            newsImageUrl = imageTopPath;
        }
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/askPlusColumn?newsid=" + newsId2 + "_" + getResources().getString(R.string.post_sid);
        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareUrl)) {
            NewShareAlertDialog shareAll = new NewShareAlertDialog(context, columnFullName,
                    AskBarPlusDetailActivity.this, newsTitle, "", "0", "-1",
                    newsId2 + "", newsId2 + "", newsImageUrl, null, shareUrl, null);
            shareAll.setTargetType("102");
            shareAll.setShowPoster(false);
            shareAll.show();
        }
    }

    /**
     * This is a sticky subscriber on the main thread. The enabled flag only redraws the list,
     * while flag reloads the detail and the first page as a refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(EventMessages.FlagCountEvent flagCountEvent) {
        if (flagCountEvent.enabled && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        if (flagCountEvent.flag) {
            isRefreshing = true;
            pageIndex = 0;
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.loadDetail(newsId2, (getAccountInfo() != null) ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }
        }
    }

    /**
     * Matches the question whose qid, as text, equals obtu.text and sets its praise count. The
     * sticky event is then removed so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(EventMessages.CountTextEvent obtu) {
        if (obtu != null) {
            for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                if ((listEntity.getQid() + "").equals(obtu.text)) {
                    listEntity.setPraiseCount(obtu.count);
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(obtu);
        }
    }

    /**
     * Used by onOffsetChanged so that alpha resets happen only when the header moves between these
     * states.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,   //展开状态
        COLLAPSED,   //折叠状态
        INTERNEDIATE  //中间状态
    }
}
