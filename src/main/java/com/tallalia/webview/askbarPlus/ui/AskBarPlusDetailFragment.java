/*
 * Shows one ask-bar topic as a scrolling list of questions under an inflated author header, with a
 * follow button, a share button and a tap-to-ask box. Argument parsing fills the ids and image
 * URLs, initViews builds the list and calls initListeners, and that creates the presenter and
 * requests the detail. The presenter answers through getAskBarPlusBaseInfo,
 * getAskBarPlusQuestionListData and followResult, which fill the shared questionList and redraw
 * through the adapter. EventBus callbacks refresh praise counts and reload the list. When the host
 * passes its home toolbar and bottom bar, vertical swipes on the list slide those bars away and
 * back through animateBars.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarDetailPresenter;
import com.tallalia.webview.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.base.AskBarBaseFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.view2.AskBarPlusView;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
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
 * Acts as the presenter's view (AskBarPlusView), the praise callback target and the app bar offset
 * listener, so every network and layout result for this topic arrives back in this one object.
 */
public class AskBarPlusDetailFragment extends AskBarBaseFragment
        implements AppBarLayout.OnOffsetChangedListener, AskBarPlusView, PraiseListener {
    private View headerView;
    FrameLayout askbarHeaderLayout;
    TextView authorNameView;
    TextView authorJobView;
    ExpandableTextView authorDescView;
    TextView questionCountView;
    TextView questionStatusView;
    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @BindView(R.id.edt_askbar_plus_input_ask)
    TextView edtAskbarPlusInputAsk;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;

    @BindView(R.id.rv_askbar_plus_is_follow)
    RippleView rvAskbarPlusIsFollow;
    @BindView(R.id.img_askbar_plus_detail_toobar_top_img)
    ImageView imgAskbarPlusDetailToobarTopImg;
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;
    /**
     * Created in initViews over questionList and redrawn with notifyDataSetChanged after each
     * change to that list.
     */
    private DetailAskBarPlusQuestionRVListAdapter questionAdapter;

    /**
     * refreshing marks a reload from page 0, so the next list reply replaces questionList instead
     * of appending to it; loadingMore is set after a non-empty page and gates further load-more
     * requests.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * The first two app bar offset callbacks are ignored; onOffsetChanged clears this flag on the
     * second call, and offsetChangeCount stops counting at 3.
     */
    private boolean firstOffsetPending = true;
    private int offsetChangeCount = 0;

    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.tv_askbar_plus_is_follow)
    TextView tvAskbarPlusIsFollow;
    @BindView(R.id.tv_askbar_plus_toolbar_title)
    TextView tvAskbarPlusToolbarTitle;
    @BindView(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;
    @BindView(R.id.lldetail_back)
    View llDetailBack;

    /**
     * Mirrors the server's follow state; it picks 0 (unfollow) or 1 (follow) for the next
     * followAsk call and is rewritten by both the base-info and the follow replies.
     */
    private boolean followed = false;

    private String authorId;
    private String newsId4;
    private String newsTitle2;
    private String columnName;
    private String userId;
    private String askbarTime;

    /**
     * Next page to request; reset to 0 on refresh and raised by one for each non-empty page
     * received.
     */
    private int pageIndex = 0;
    private int pageSize = 0;
    private int pageOffset = 0;
    private AskBarPlusMainInfoResponse askBarInfo;
    private LinearLayout emptyView;
    /**
     * Set while a follow is triggered automatically after a question is posted, so followResult
     * shows no toast for it; followResult always clears it.
     */
    private boolean suppressFollowToast = false;
    /**
     * Holds every loaded question in display order; it is handed to the adapter's constructor, and
     * each change to it here is followed by notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> questionList = new ArrayList<>();
    private String topImageUrl;
    private String authorImageUrl;
    /**
     * True only while the current time lies inside the ask window; it decides whether the ask
     * input box is visible.
     */
    private boolean inputEnabled = false;
    /**
     * Blocks a second follow tap until followResult arrives and clears it.
     */
    private boolean followPending = false;
    int headerType = 0;
    private int themeColorValue;
    private boolean fromGeTui;
    /**
     * The application context is cast to ThemeData, so theme gray mode and theme color are read
     * from application-wide state.
     */
    private ThemeData themeData10 = (ThemeData) ReaderApplication.applicationContext;
    boolean homeScroll;
    /**
     * True when the list is scrolled to its top; onVisibleLazy uses it to nudge the list once when
     * the host bars are hidden.
     */
    boolean canScrollUp = true;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;
    /**
     * Remembers the last app bar state so onOffsetChanged resets alphas only on a change of state,
     * not on every offset.
     */
    private CollapsingToolbarLayoutState collapsingState;
    ValueAnimator toolbarValueAnimator;
    private float scrollStartY = 0;
    private float lastTouchY = 0;
    int touchDownY;
    int touchMoveY;
    int prevTouchY = 0;
    int touchDownX;
    int touchMoveX;
    int prevTouchX = 0;
    LinearLayout secondaryLayout;
    LinearLayout bottomBar;
    View topSpacerView;
    Toolbar homeToolbar;
    View extraView;
    View statusBarView;

    /**
     * EXPANDED means offset 0, COLLAPSED means at least half the scroll range minus 20dp, and
     * INTERNEDIATE is anything in between.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Hides the home toolbar and bottom bar when the finger moves up, shows them again otherwise.
     */
    private void animateBars(int direction,int currentY,int prev) {
        if (homeToolbar != null) {
            // Theme color choice: themeGray 1 uses the grey resource, 0 parses the configured
            // theme color string, and any other value falls back to the default theme color
            // resource.
            if (themeData10.themeGray == 1)
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            else if (themeData10.themeGray == 0)
                themeColorValue = Color.parseColor(themeData10.themeColor);
            else
                themeColorValue = getResources().getColor(R.color.theme_color);
            String rr=currentY+"<==========>"+prev;
            // Running animators are cancelled first, so each new animation starts from the view's
            // current translationY rather than jumping to a stale target. The toolbar animator is
            // built, and a running one cancelled, only when the toolbar changes state; otherwise a
            // running one finishes and an old one is not restarted.
            boolean toolbarTurns = (currentY - prev < 0) != ReaderApplication.getInstace().isZoom;
            // toolbarTurns is true only when the swipe direction disagrees with the current hidden
            // state, for example an upward swipe while the bars are shown.
            if (toolbarTurns && toolbarAnimator != null) {
                if (toolbarAnimator.isRunning()) {
                    toolbarAnimator.cancel();
                }
            }
            if (bottomAnimator != null) {
                if (bottomAnimator.isRunning()) {
                    bottomAnimator.cancel();
                }
            }
            if(toolbarValueAnimator!=null){
                if (toolbarValueAnimator.isRunning()) {
                    toolbarValueAnimator.cancel();
                }
            }
            // Worked case: prev 500 and currentY 470 give diffY -30, an upward swipe, so the bars
            // slide to -46dp; a downward swipe slides them back to 0. A diffY of 0 takes the
            // downward branch.
            int diffY = currentY - prev;
            if (diffY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // The toolbar is only hidden if it is not hidden already; once it ends, the
                    // status bar placeholder is shown and, on devices that need it, a light status
                    // bar flag is set.
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dpToPx(context, 46));
                    topSpacerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.needsLightStatusBar())
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        }
                    });
                }
            } else {
                topSpacerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // The reverse path runs only when the bars are currently hidden; once it ends,
                    // the status bar placeholder is removed and the layout-stable flag is restored
                    // where the device needs it.
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.GONE);
                            if (DeviceUtils.needsLayoutStable())
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    });
                }
            }
            // The toolbar animator is started only on a state change, so repeated swipes in one
            // direction never replay an old toolbar animation.
            if (toolbarTurns && toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear) );
            }
            // The bottom bar is animated on every call, and isZoom is updated here, after
            // toolbarTurns was computed from its old value, so it records the state the bars are
            // moving to.
            if (diffY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), -DensityUtils.dpToPx(context, 46));
            } else {
                bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomAnimator != null) {
                bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomAnimator.start();
            }

        }
    }

    /**
     * Runs on an EventBus background thread: the raw bitmap is shown first, the blur is computed
     * off the main thread, and the blurred copy then replaces it; views are touched only inside
     * runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final EventMessages.ImageEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(event.bitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(event.bitmap);
            }
        });
        // The blurred bitmap is cached under a key that includes newsId4, so each topic keeps its
        // own cached header image.
        Bitmap blurdefaultTopBitmap = BitmapUtils.fastBlur(event.bitmap, 3,true);
        preferenceCache.putBitmap("askbar_top_img_bitmap"+newsId4, blurdefaultTopBitmap);
        final Bitmap finalBlurdefaultTopBitmap = blurdefaultTopBitmap;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(finalBlurdefaultTopBitmap);
                imgAskbarPlusDetailToobarTopImg.setImageBitmap(finalBlurdefaultTopBitmap);
            }
        });
    }

    /**
     * With this constructor none of the host bars are set, so homeToolbar stays null and every
     * swipe and bar animation path is skipped.
     */
    public AskBarPlusDetailFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_detail;
    }

    /**
     * Starts HomeActivity first when no home screen exists, so finishing this screen does not
     * leave the app with nothing behind it.
     */
    public void backToHome() {
        if (!application.isExistsHome) {
            Intent intent = new Intent();
            intent.setClass(context, HomeActivity.class);
            startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * Builds the list and its header, applies the theme color, wires scroll handling and then
     * calls initListeners, which issues the first detail request.
     */
    @Override
    protected void initViews() {
        // Registration here is matched by the unregister in onDestroy; sticky events posted
        // earlier are delivered on registering.
        EventBus.getDefault().register(this);
        // A theme color from the server config overrides the shared theme color before the color
        // value is derived from it.
        String themeColor = application.configresponse.theme.themeColor;
        if (themeColor != null)
            themeData10.themeColor = themeColor;
        if (themeData10.themeGray == 1)
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        else if (themeData10.themeGray == 0)
            themeColorValue = Color.parseColor(themeData10.themeColor);
        else
            themeColorValue = getResources().getColor(R.color.theme_color);

        // The collapsing app bar is hidden, so the author info is shown through headerView as the
        // list's header instead.
        appbarLayoutAskbarPlus.setVisibility(View.GONE);
        // Inflated with no parent, so the header's size comes from the explicit params set on
        // askbarHeaderLayout below.
        headerView = LayoutInflater.from(context).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
        askbarHeaderLayout = headerView.findViewById(R.id.askbar_fragment);
        authorNameView = headerView.findViewById(R.id.tv_askbar_plus_author_name);
        authorJobView = headerView.findViewById(R.id.tv_askbar_plus_author_job);
        authorDescView = headerView.findViewById(R.id.tv_askbar_plus_author_des);
        questionCountView = headerView.findViewById(R.id.tv_askbar_plus_question_num);
        questionStatusView = headerView.findViewById(R.id.tv_askbar_plus_question_status);
        emptyView = headerView.findViewById(R.id.zxing_status_view);

        // The header keeps a width to height ratio of 1.9; a 1080px wide screen gives a height of
        // (int)(1080 / 1.9) = 568px.
        int width = DensityUtils.getScreenWidth(context);
        if (askbarHeaderLayout != null) {
            ViewGroup.LayoutParams params = askbarHeaderLayout.getLayoutParams();
            params.width = width;
            params.height = (int) (width / 1.9);
            askbarHeaderLayout.setLayoutParams(params);
        }
        emptyView = headerView.findViewById(R.id.zxing_status_view);
        lvAskbarPlus1uestionList.m(headerView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        questionAdapter = new DetailAskBarPlusQuestionRVListAdapter(context, this, questionList);
        lvAskbarPlus1uestionList.setCurrentColumnID(newsId4);
        lvAskbarPlus1uestionList.setAdapter(questionAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
        // Offset callbacks drive toolbar fading and enable pull-to-refresh; they only report
        // anything if the app bar is laid out.
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(AskBarPlusDetailFragment.this);
        // The toolbar starts invisible and fades in through onOffsetChanged as the app bar
        // collapses.
        askbarPlusToolbar.setAlpha(0);
        lvAskbarPlus1uestionList.setLoadingColor(themeColorValue);
        FooterView footer = new FooterView(context);
        footer.setGrayColor(themeColorValue);
        lvAskbarPlus1uestionList.n(footer);
        initListeners();
        // Swipe-driven bar hiding is set up only when the host asked for home scrolling, the
        // resource flag allows it, a home toolbar was given, headerType is 0 and the toolbar
        // header is enabled.
        if (homeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (homeToolbar != null && headerType == 0&&getString(R.string.isShowToolsBarHeader).equals("1")){
                // Top padding leaves room for the host's toolbar: 40dp plus the toolbar top height
                // plus the status bar height, so the first item is not drawn under them.
                lvAskbarPlus1uestionList.setPadding(0, DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + ScreenUtils.getStatusBarHeight(context), 0, 0);
                // The listener returns false, so the list still gets every touch and scrolls
                // normally; it only watches the motion.
                lvAskbarPlus1uestionList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        float eventY = event.getY();
                        float dY = homeToolbar.getTranslationY();

                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN: {
                                // A new touch resets the vertical baseline, so the first move is
                                // compared with the touch-down point.
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastTouchY = touchDownY;
                                prevTouchY = touchDownY;
                            }
                            break;
                            case MotionEvent.ACTION_MOVE: {
                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();
                                String rr = prevTouchY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - prevTouchY);

                                // Only a mostly vertical swipe over a long enough list moves the bars
                                if (questionList.size() > 6) {
                                    // Each move is compared with the previous move, so one slice
                                    // must travel more than 20px vertically and less than 20px
                                    // sideways; from (100,500) to (105,470) qualifies and hides
                                    // the bars.
                                    boolean xx = (Math.abs(touchMoveX - prevTouchX) < 20 && Math.abs(touchMoveY - prevTouchY) > 20);
                                    if (xx) {
                                        animateBars(0,touchMoveY,prevTouchY);
                                    }
                                }
                                // The baseline advances on every move, so the 20px test measures
                                // distance since the last event rather than since touch-down.
                                lastTouchY = eventY;
                                prevTouchY = touchMoveY;
                                prevTouchX = touchMoveX;
                            }
                            break;
                        }
                        return false;
                    }
                });
            } else {
                // Without the toolbar header, the list is padded by 46dp plus the status bar
                // height only.
                if (homeToolbar != null)
                    lvAskbarPlus1uestionList.setPadding(0, DensityUtils.dpToPx(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }
        lvAskbarPlus1uestionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false at the top of the list, so canScrollUp becomes
                // true exactly when the list is at its top.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                canScrollUp = !canScrollVertically;

                String ret="-------> ???"+canScrollVertically;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                String ret="-------> ???"+dy;
            }
        });
    }

    /**
     * Loads the header images from the argument URLs, creates the presenter with the first detail
     * request, and wires the follow, ask, paging, item, share and toolbar handlers.
     */
    protected void initListeners() {
        Logger.d(tag, tag + ",imageTopPath:" + topImageUrl);
        if (!StringUtils.isEmpty(topImageUrl)) {
            Glide.with(context).load(topImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAskbarPlusDetailTopImg);
            if (themeData10.themeGray == 1) {
                ImageUtils.toGrayscale(imgAskbarPlusDetailTopImg);
            }
        }
        if (!StringUtils.isEmpty(authorImageUrl)) {
            Glide.with(context).load(authorImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(roungImgAskbarPlusPhoto);
            if (themeData10.themeGray == 1) {
                ImageUtils.toGrayscale(roungImgAskbarPlusPhoto);
            }
        }
        // The presenter is created here and receives this fragment as its view; the later handlers
        // and callbacks that use questionApi rely on it.
        questionApi = new AskBarDetailPresenter(this);
        // Sends the current user's uid, or an empty string when no account is stored, with the
        // page index, which is 0 at this point.
        questionApi.loadDetail(newsId4, loadAccount() != null ? ("" + loadAccount().getUid()) : "", "" + pageIndex);
        llDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromGeTui) {
                    backToHome();
                } else {
                    closeActivity();
                }
            }
        });
        // The back button is hidden right after being wired, so its handler only matters if
        // something shows it again.
        llDetailBack.setVisibility(View.GONE);
        if (rvAskbarPlusIsFollow != null) {
            rvAskbarPlusIsFollow.setRippleColor(themeColorValue, 0);
            tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped before any follow state is checked.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // With a request in flight the tap is ignored; followPending is cleared in
                    // followResult.
                    if (!followPending) {
                        if (ReaderApplication.getInstace().isLogins) {
                            userId = "" + loadAccount().getUid();
                            suppressFollowToast = false;
                            if (questionApi != null) {
                                followPending = true;
                                // Sends 0 to unfollow when already followed and 1 to follow
                                // otherwise.
                                questionApi.followAsk(userId, "" + newsId4, "" + authorId, followed ? 0 : 1);
                            }
                        } else {
                            // Not logged in: the login screen opens with isAskBarLogin set and a
                            // please-login toast is shown.
                            Intent intent = new Intent(context, NewLoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAskBarLogin", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        }
                    }
                }
            });
        }
        edtAskbarPlusInputAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (application.isLogins) {
                    // A third-party account (uType above 0) with no phone number is sent to bind
                    // one first when the isMustBingPhone resource is "1"; otherwise the question
                    // dialog opens, but only once askBarInfo has loaded.
                    if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));

                    }else if (askBarInfo != null) {
                        // The dialog gets the topic title, publish status and aid from the loaded
                        // base info, plus the current uid.
                        userId = "" + loadAccount().getUid();
                        showQuestionDialog(askBarInfo.getModel().getTitle(), "" + askBarInfo.getModel().getPublishStatus(), "" + askBarInfo.getModel().getAid(), userId, AskBarPlusDetailFragment.this);
                        commentDialog.show();
                    }
                } else {
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        });
        // Paging: onRefresh restarts from page 0 through loadDetail, and onLoadMore requests the
        // current pageIndex only after a non-empty page has arrived.
        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // loadingMore is true only after the last reply had items, so no request is sent
                // after an empty page.
                if (loadingMore) {
                    refreshing = false;
                    loadingMore = true;
                    questionApi.loadQuestionList(newsId4, userId, "" + pageIndex);
                }
            }

            @Override
            public void onRefresh() {
                // refreshing makes the next list reply replace questionList instead of appending
                // to it.
                refreshing = true;
                loadingMore = false;
                pageIndex = 0;
                questionApi.loadDetail(newsId4, loadAccount() != null ? ("" + loadAccount().getUid()) : "", "" + pageIndex);
            }
        });
        // Opens the answer detail screen for an answered question; unanswered questions do nothing
        // on tap.
        questionAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.d(tag, tag + "-listEntity-0-position:" + position);
                // The position is shifted by two before indexing questionList, so adapter position
                // 2 maps to the first question.
                AskBarPlusQuestListResponse.ListEntity listEntity = questionList.get(position - 2);
                Logger.d(tag, tag + "-listEntity-1-position:" + listEntity.getContent());
                // The extras are read from askBarInfo, so this needs the base info to have been
                // loaded.
                if (!StringUtils.isEmpty(listEntity.getAnswerContent())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("askbar_aid", newsId4);
                    bundle.putSerializable("askbar_question", listEntity);
                    bundle.putInt("askbar_author_id", askBarInfo.getModel().getAuthorID());
                    bundle.putString("askbar_top_img", askBarInfo.getModel().getImgUrl());
                    bundle.putString("askbar_title", askBarInfo.getModel().getTitle());
                    bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                    intent.putExtras(bundle);
                    intent.setClass(context, AskBarPlusQuestionDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // Tapping the collapsed toolbar scrolls the list back to the first item and expands the
        // app bar with animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

    /**
     * Used by the back button when the screen was not opened from a push; backToHome is used
     * otherwise.
     */
    public void closeActivity() {
        getActivity().finish();
    }

    /**
     * On becoming visible with the host bars hidden and the list at its top, the list is scrolled
     * by 46dp once, and canScrollUp is cleared so it is not repeated.
     */
    @Override
    protected void onVisibleLazy() {
        if (homeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (homeToolbar != null && headerType == 0&&getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (canScrollUp) {
                    if (ReaderApplication.getInstace().isZoom) {
                        lvAskbarPlus1uestionList.scrollBy(0, DensityUtils.dpToPx(context, 46));
                        canScrollUp=false;
                    }
                }
            }
        }
    }

    /**
     * Builds the share link from the server URL, the topic id and the post_sid resource, and opens
     * the share dialog with the top image.
     */
    public void showShareDialog() {
        // The top image URL is shared when present; otherwise an empty string is sent.
        String shareUrl = !StringUtils.isEmpty(topImageUrl)||!StringUtils.isEmpty(topImageUrl) ? topImageUrl : "";
        String url = ServerConfig.getInstance().getServerUrl() + "/askPlusColumn?newsid=" + newsId4+ "_"
                +getResources().getString(R.string.post_sid);
        // url always contains the literal path, so in practice only a missing title stops the
        // dialog from opening.
        if (StringUtils.isEmpty(newsTitle2) || StringUtils.isEmpty(url))
            return;
        NewShareAlertDialog shareDialog = new NewShareAlertDialog(context,columnName,getActivity(), newsTitle2, "", "0", "-1", "" + newsId4, "" + newsId4, shareUrl, null, url, null);
        shareDialog.setTargetType("102");
        shareDialog.setShowPoster(false);
        shareDialog.show();
    }

    /**
     * After a question is submitted, follows the ask bar if not yet followed and reloads the list.
     */
    @Override
    public void commitAnswerSucess() {
        // Posting a question reloads the list from page 0 and follows the topic if it is not
        // followed yet.
        refreshing = true;
        pageIndex = 0;
        // Suppresses the follow toast for the automatic follow; followResult clears the flag
        // again.
        suppressFollowToast = true;
        if (!followed) {
            userId = "" + loadAccount().getUid();
            if (questionApi != null) {
                // Inside the !followed branch the expression always yields 1, a follow request.
                questionApi.followAsk(userId, "" + newsId4, "" + authorId, followed ? 0 : 1);
            }
        }
        if (questionApi != null) {
            questionApi.loadDetail(newsId4, loadAccount() != null ? ("" + loadAccount().getUid()) : "", "" + pageIndex);
        }
    }

    /**
     * Parses the follow reply; on success it updates the button text, the follower count, followed
     * and the shared follow-list flag, and on any failure it only toasts. Both guard flags are
     * cleared at the end in every case.
     */
    @Override
    public void followResult(String result, int follow) {
        try {
            JSONObject json = new JSONObject(result);
            // A missing success key throws JSONException, which the catch below treats as a failed
            // request.
            if (json.getBoolean("success")) {
                tvAskbarPlusIsFollow.setText(follow == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (!suppressFollowToast)
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), follow == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                if (askBarInfo != null) {
                    // optInt yields 0 when interestCount is absent, so the count then shows 0.
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(json.optInt("interestCount"))));
                }
                // follow is what was requested, so on success it becomes the new local state.
                followed = follow == 1;
                preferenceCache.putString("is_update_my_askbar_follows_list", "1");
                // A sticky ItemEvent carries the topic id and new follow state to other screens,
                // including ones registered later.
                EventBus.getDefault().postSticky(new EventMessages.ItemEvent(true, newsId4, follow));
            } else {
                if (!suppressFollowToast)
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), follow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + json.getString("msg"));
            }
        } catch (Exception ex) {
            if (!suppressFollowToast)
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), follow == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + ex.getMessage());
        }
        // Reset after every reply, so a later manual follow shows its toast again.
        suppressFollowToast = false;
        followPending = false;
    }

    /**
     * Fills the title, follower count, images, author fields and ask-window status from the base
     * info, and stores followed and authorId for later follow requests.
     */
    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse info) {
        // Returns early on a missing response or model, leaving askBarInfo unchanged, so handlers
        // that need it stay inactive.
        if (info == null || info.getModel() == null)
            return;
        askBarInfo = info;
        if (tvAskBarPlusTitle != null)
            tvAskBarPlusTitle.setText(info.getModel().getTitle());
        if (tvAskbarPlusToolbarTitle != null)
            tvAskbarPlusToolbarTitle.setText(info.getModel().getTitle());
        if (tvAskbarPlusFollowNum != null) {
            tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(info.getModel().getInterestCount())));
        }
        topImageUrl = info.getModel().getImgUrl();
        if (!StringUtils.isEmpty(topImageUrl)) {
            Glide.with(context).load(topImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAskbarPlusDetailTopImg);
            if (themeData10.themeGray == 1) {
                ImageUtils.toGrayscale(imgAskbarPlusDetailTopImg);
            }
        }
        tvAskbarPlusFollowNum.setTextColor(themeColorValue);
        // The follow button is outlined in the theme color in its normal state and filled with it
        // in the other states, with theme-colored text changing to white.
        GradientDrawable shape_edit_text_frame = new GradientDrawable();
        shape_edit_text_frame.setCornerRadius(4.0f);
        shape_edit_text_frame.setStroke(1, themeColorValue);
        GradientDrawable shape_task_rect_white_light = new GradientDrawable();
        shape_task_rect_white_light.setColor(themeColorValue);
        shape_task_rect_white_light.setCornerRadius(4.0f);
        shape_task_rect_white_light.setStroke(1, themeColorValue);
        tvAskbarPlusIsFollow.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, shape_edit_text_frame, shape_task_rect_white_light, shape_task_rect_white_light, shape_task_rect_white_light));
        tvAskbarPlusIsFollow.setTextColor(BitmapUtils.createColorStateList(themeColorValue, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
        // The share icon is tinted with the theme color for its pressed and other states, keeping
        // the plain icon for the normal state.
        Bitmap bm = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));

        bm = BitmapUtils.tintBitmap(bm, themeColorValue);
        BitmapDrawable db_p = new BitmapDrawable(bm);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), db_p, db_p, db_p));
        // Empty author name, title or description hides that field instead of showing a blank
        // line.
        if (!StringUtils.isEmpty(info.getModel().getAuthorName())) {
            authorNameView.setText(info.getModel().getAuthorName());
        } else {
            authorNameView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(info.getModel().getAuthorTitle())) {
            authorJobView.setText(info.getModel().getAuthorTitle());
        } else {
            authorJobView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(info.getModel().getAuthorDesc())) {
            authorDescView.setText(info.getModel().getAuthorDesc());
        } else {
            authorDescView.setVisibility(View.GONE);
        }
        Logger.d(tag, tag + "-getAskCount:" + info.getModel().getAskCount() + "\u4e2a\u63d0\u95ee");
        questionCountView.setText(getResources().getString(R.string.askbar_questions_count, info.getModel().getAskCount()));
        tvAskbarPlusIsFollow.setText(info.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
        // publishStatus 3 marks the topic as ended whatever its dates say, and the ask box is
        // hidden.
        if (info.getModel().getPublishStatus() == 3) {
            String questionStatus = getResources().getString(R.string.askbar_question_end);
            questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
            inputEnabled = false;
            edtAskbarPlusInputAsk.setVisibility(View.GONE);
        } else {
            // The input box is only shown while the current time lies between begin and end time
            Date currentTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            // Begin and end times are parsed with the pattern yyyy-MM-dd HH:mm:ss; if either fails
            // to parse, the status text and ask box are left as they were.
            Date btime = DateUtils.parseDate(info.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
            Date etime = DateUtils.parseDate(info.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if (btime != null && etime != null) {
                // With end not after begin no status is set, and the box visibility below keeps
                // the previous inputEnabled value.
                if (etime.after(btime)) {
                    String questionStatus;
                    // Before the start, the status shows the askbar_time argument if given,
                    // otherwise the time left until begin.
                    if (currentTime.before(btime)) {
                        String startT = String.format(getResources().getString(R.string.askbar_no_start_time), DateUtils.calcDiff(currentTime, btime));
                        questionStatus = getResources().getString(R.string.askbar_question_no_start)+" , "+((askbarTime != null && !askbarTime.equals("")) ? askbarTime : startT);
                        questionStatusView.setText(questionStatus);
                        inputEnabled = false;
                    } else if ((currentTime.after(btime)) && (currentTime.before(etime))) {
                        DateUtils.calcDiff(currentTime, etime);
                        questionStatus = getResources().getString(R.string.askbar_question_staring)+((askbarTime != null && !askbarTime.equals("")) ? " , "+askbarTime : "");
                        questionStatusView.setText(questionStatus);
                        inputEnabled = true;
                    } else if (currentTime.after(etime)) {
                        DateUtils.calcDiff(currentTime, etime);
                        questionStatus = getResources().getString(R.string.askbar_question_end);
                        questionStatusView.setText(getResources().getString(R.string.askbar_question_end));
                        inputEnabled = false;
                    }
                }
                // Worked case: begin 10:00, end 12:00 and now 11:00 fall in the open window, so
                // inputEnabled is true and the box is shown.
                edtAskbarPlusInputAsk.setVisibility(inputEnabled ? View.VISIBLE : View.GONE);
            }
        }
        // Kept for follow requests: followed picks follow or unfollow, and authorId is sent with
        // each followAsk.
        followed = info.getModel().getIsFollow() == 1;
        authorId = "" + info.getModel().getAuthorID();
    }

    /**
     * Merges one page of questions into questionList: a refresh replaces the list, a further page
     * is appended, and an empty page ends paging.
     */
    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse larger_list) {
        ArrayList<AskBarPlusQuestListResponse.ListEntity> list = larger_list.getList();
        // An empty page still clears the list on refresh, so a topic whose questions were removed
        // shows none.
        if (list == null || list.size() <= 0) {
            if (refreshing) {
                questionList.clear();
            }
            if (loadingMore) {
                lvAskbarPlus1uestionList.setNoMore(true);
            }
            loadingMore = false;
            Logger.d(tag, tag + "-getAskBarPlusQuestionListData-1-");
        } else {
            // Worked case: a refresh returning 10 items moves pageIndex from 0 to 1, replaces the
            // list and sets loadingMore, so the next load-more asks for page "1".
            pageIndex += 1;
            if (refreshing) {
                questionList.clear();
            }
            if (loadingMore) {
                lvAskbarPlus1uestionList.u();
            }
            Logger.d(tag, tag + "-getAskBarPlusQuestionListData-0-");
            questionList.addAll(list);
            loadingMore = true;
        }
        // Whether the empty view shows is decided only on a refresh or the first reply, and it
        // gets 50dp of top padding when shown.
        if (refreshing || firstLoad2) {
            firstLoad2 = false;
            if (emptyView != null) {
                emptyView.setVisibility(questionList.size() > 0 ? View.GONE : View.VISIBLE);
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setPadding(0, DensityUtils.dpToPx(context, 50), 0, 0);
                }
            }
        }
        if (refreshing) {
            lvAskbarPlus1uestionList.w();
        }
        questionAdapter.notifyDataSetChanged();
        // Cleared after each reply, so only the first reply after a refresh replaces the list.
        refreshing = false;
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
    public void showError(String error) {

    }

    /**
     * Reads topic id, title, column name, time text, image URLs and launch flags from the
     * arguments.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        homeScroll = bundle.getBoolean("isHomeScroll", false);
        // The id is stored as a string; a missing news_id becomes "0".
        newsId4 = "" + bundle.getInt("news_id", 0);
        newsTitle2 = bundle.getString("news_title");
        columnName = bundle.getString("columnFullName");
        askbarTime = bundle.getString("askbar_time");
        topImageUrl = bundle.getString("imageTopPathUrl");
        authorImageUrl = bundle.getString("imageAuthorPathUrl");
        fromGeTui = bundle.getBoolean("isFromGeTui", false);
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {
    }

    /**
     * Cancelling requests and nulling the presenter makes the questionApi null checks elsewhere
     * skip later work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (questionApi != null) {
            questionApi.cancelRequests();
            questionApi = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCommentSubmitted(boolean success) {

    }

    /**
     * Fades the toolbar, the title and the top info as the app bar scrolls, tracks the collapsing
     * state, and allows pull-to-refresh only when fully expanded.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The counter stops at 3, so the check for 2 below can only match once.
        if (offsetChangeCount < 3) {
            offsetChangeCount++;
        }
        // Worked case: a scroll range of 400 gives half 200; offset -300 gives percentage (300 -
        // 200) / 200 = 0.5, so toolbar and top info are both at half alpha.
        if (!firstOffsetPending) {
            int half = appBarLayout.getTotalScrollRange() / 2;
            int offsetTemp = Math.abs(offset);

            // Past half the scroll range the toolbar fades in and the top info fades out
            if (offsetTemp >= half) {
                float percentage = (float) (offsetTemp - half) / (half);
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1.0f - percentage);
                Logger.d(tag, tag + "-onOffsetChanged--percentage-1-" + "-percentage," + (1.0f - percentage));
            } else {
                // Below half the range only the title fades; offset -100 gives (200 - 100) / 200 =
                // 0.5.
                float percentage = (float) (half - offsetTemp) / half;
                tvAskBarPlusTitle.setAlpha(percentage);
            }
            // Back at offset 0 the alphas are set to their fully expanded values once, on entering
            // the state.
            if (offset == 0) {
                if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                    collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1.0f);
                    tvAskBarPlusTitle.setAlpha(1.0f);
                    askbarPlusToolbar.setAlpha(0.0f);
                }
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dpToPx(context, 20)) {
                // The collapsed state starts 20dp before half the scroll range.
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                }
            } else {
                // Leaving the collapsed state restores the top info and hides the title.
                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1.0f);
                        tvAskBarPlusTitle.setAlpha(0.0f);
                    }
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }

            }
            // Pull-to-refresh only while the app bar is fully expanded
            if (offset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }
        } else {
            // On the second callback the flag flips to false, so offsets are handled from the
            // third callback on.
            if (offsetChangeCount == 2) {
                firstOffsetPending = !firstOffsetPending;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * userId is refreshed on every resume, so a login made on another screen is used by load-more
     * and follow requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        }
    }

    /**
     * Applies a praise reply: the praiseCount is set on the first question whose qid matches, and
     * the list is redrawn; a malformed reply leaves the list unchanged.
     */
    @Override
    public void priaseResult(String json) {
        if (StringUtils.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int currentCommentCount = jsonObject.getInt("praiseCount");
            int qid = jsonObject.getInt("qid");
            Logger.d("prise-onSuccess", "prise-onSuccess:" + currentCommentCount);

            for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                if (listEntity.getQid() == qid) {
                    listEntity.setPraiseCount(currentCommentCount);
                    break;
                }
            }
            questionAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    /**
     * Sticky, so a FlagCountEvent posted before registration is also delivered; enabled only
     * redraws, while flag reloads the list from page 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(EventMessages.FlagCountEvent event) {
        if (event.enabled && questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
        // Only refreshing and pageIndex are reset; the reply then replaces questionList.
        if (event.flag) {
            refreshing = true;
            pageIndex = 0;
            if (questionApi != null)
                questionApi.loadDetail(newsId4, loadAccount() != null ? ("" + loadAccount().getUid()) : "", "" + pageIndex);
        }
    }

    /**
     * Updates one question's praise count from an event posted elsewhere, matching its qid as text
     * against event.text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(EventMessages.CountTextEvent event) {
        if (event != null) {
            for (AskBarPlusQuestListResponse.ListEntity listEntity : questionList) {
                if (("" + listEntity.getQid()).equals(event.text)) {
                    listEntity.setPraiseCount(event.count);
                    break;
                }
            }
            if (questionAdapter != null)
                questionAdapter.notifyDataSetChanged();
            // The sticky event is removed after use, so it is not applied again when this fragment
            // registers next time.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * Keeps the host's toolbar, bars and views for swipe handling; if homeToolbar is null none of
     * them are stored, and all bar code stays off.
     */
    public AskBarPlusDetailFragment(Toolbar homeToolbar,
                                    LinearLayout bottomBar,
                                    View topSpacerView,
                                    LinearLayout secondaryLayout,
                                    View extraView,
                                    int headerType,
                                    View statusBarView

    ) {
        if (homeToolbar != null) {
            this.secondaryLayout = secondaryLayout;
            this.bottomBar = bottomBar;
            this.topSpacerView = topSpacerView;
            this.homeToolbar = homeToolbar;
            this.extraView = extraView;
            this.headerType = headerType;
            this.statusBarView = statusBarView;
        }
    }
    /**
     * True until the first list reply, which decides the empty view even without a refresh.
     */
    private  boolean firstLoad2=true;
}
