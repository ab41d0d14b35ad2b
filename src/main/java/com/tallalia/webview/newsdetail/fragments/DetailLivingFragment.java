/*
 * Shows a paged list of live updates for one live item and passes the item's header data to
 * EventBus subscribers. initViews sets the theme colours, creates a LivingPresenter and calls
 * loadData. The presenter answers through getLivingData, showError and the loading callbacks.
 * Three flags, isInitialLoad, isRefreshing and isLoadingMore, record which kind of request is in
 * flight and decide how a response is merged into mainEntities. Refresh, the error tap, an order
 * change and load-more each reset these flags, together with offset and lastFileId, before calling
 * loadData. One LivingResponseEvent instance is changed and posted again and again, so fields set
 * for one post stay in it for later posts.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.adapter.DetailLivingListAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.presenter2.LivingPresenter;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's LivingView and as the list's pull-to-refresh and load-more
 * listener.
 */
public class DetailLivingFragment extends ButterKnifeFragment implements LivingView, XRecyclerView.LoadingListener {
    private DetailLivingListAdapter adapter;

    /**
     * Y of the last ACTION_DOWN inside the list; the touch listener starts lastTouchY from it.
     */
    private float touchDownY = 0f;

    /**
     * Y of the previous touch event; each ACTION_MOVE measures its step from here.
     */
    private float lastTouchY = 0f;

    /**
     * Step of the last ACTION_MOVE; on ACTION_UP its sign decides whether a reload event is
     * posted.
     */
    private float lastTouchDeltaY;

    private SeeLiving seeLiving;
    /**
     * The adapter uses this same list; a refresh clears it and each non-empty page is appended to
     * it.
     */
    private ArrayList<LivingResponse.MainEntity> mainEntities = new ArrayList<>();
    @BindView(R.id.see_detail_living_list2)
    XRecyclerView xRecyclerView;


    /**
     * Grows by pageSize on each load-more, e.g. 0, 20, 40, and goes back to 0 on refresh, error
     * tap or order change.
     */
    private int offset = 0;//起始偏移
    /**
     * A page that holds exactly this many items means more may follow; a shorter page ends paging.
     */
    private int pageSize = 20;//每页数量
    /**
     * File ID of the last item received; it is sent with the next request and reset to 0 whenever
     * paging restarts.
     */
    private int lastFileId = 0;

    private String articleId;
    private String content;

    /**
     * Each entry point sets one of these three mode flags true and the other two false: initViews
     * sets the first, onRefresh, the error tap and onOrderChanged set the second, and onLoadMore
     * sets the third.
     */
    private boolean isInitialLoad = false;//是否第一次加载
    private boolean isRefreshing = false;//是否刷新
    private boolean isLoadingMore = false;//是否增加模式

    private boolean scrollToTopRequested = false;//是否请求回到顶部

    /**
     * Set from the size of the last non-empty page; onLoadMore sends a request only while this is
     * true.
     */
    private boolean hasMoreData = false;//是否还有更多数据

    private LivingPresenter presenter;
    @BindView(R.id.layout_living_list)
    FrameLayout layoutContent;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    /**
     * One event object reused for every EventBus post; flag gives the reason, e.g. 1 after an
     * upward swipe, 0 with data or on error, -1 when the network is down.
     */
    LivingResponseEvent livingEvent = new LivingResponseEvent();

    /**
     * The cast runs when the field is initialised, so the application context object must
     * implement ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Grey when theme.themeGray is 1, otherwise the parsed theme colour; the footer is tinted with
     * it.
     */
    private int themeColor;

    private String headerImgUrl;
    @BindView(R.id.listview_top)
    TextView listview_top;
    /*加载旋转动画*/
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;
    @BindView(R.id.v2)
    View v2;
    /**
     * Optional response passed in the arguments; when present, the initial load uses it instead of
     * sending a request.
     */
    private LivingResponse livingResponse;

    //用于刷新
    public static boolean reloadTriggered = false;

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void handleArguments(Bundle args) {
        // loadData reads seeLiving.linkID whenever it sends a request, so this argument must be
        // present.
        seeLiving = (SeeLiving) args.getSerializable("seeLiving");
        livingResponse = (LivingResponse) args.getSerializable("livingResponse");
        articleId = args.getString("aid");
        Logger.debug("DetailLivingFragment aid ", articleId);
    }


    @Override
    protected void initViews() {
        // A themeGray of 1 turns all accent colours to a fixed grey; otherwise theme.themeColor
        // must be a string that Color.parseColor accepts.
        if (theme.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            mdProLivingProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
            themeColor = Color.parseColor(theme.themeColor);
        }
        v2.setVisibility(View.GONE);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        FooterView footerView = new FooterView(context);
        footerView.setGrayColor(themeColor);
        xRecyclerView.n(footerView);
        presenter = new LivingPresenter(this);
        presenter.onDestroy();
        // Marks the first load as the initial one, so showLoading shows the spinner and a
        // passed-in livingResponse can be used.
        isRefreshing = false;
        isInitialLoad = true;
        if (theme.themeGray == 1) {
            xRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            xRecyclerView.setLoadingColor(Color.parseColor(theme.themeColor));
        }


        view_error_tv.setTextSize(14);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));

        // The adapter is built on mainEntities itself; later changes to that list are followed by
        // setEntities.
        adapter = new DetailLivingListAdapter(context, activity, mainEntities);
        xRecyclerView.setAdapter(adapter);
        loadData();
        // Slides listview_top with the finger; when a gesture ends moving upward, it asks
        // subscribers to reload once until a later refresh response clears reloadTriggered.
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Once the fragment is detached or the header view is unbound, the event is
                // consumed and nothing else happens.
                if (isDetached() || !isAdded() || listview_top == null)
                    return true;
                float viewHeight = listview_top.getHeight();
                float currentY = event.getY();
                float currentTranslationY = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = currentY;
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dy = currentY - lastTouchY;
                        float newTY = currentTranslationY + dy;

                        // A move is applied only while the new offset stays between -height and 0.
                        // With height 100 and translation -30, a step of -50 gives -80 and is
                        // applied; a step of -80 gives -110 and is dropped, so the view stays
                        // where it was.
                        if (newTY <= 0 && newTY >= -viewHeight) {
                            listview_top.setTranslationY(newTY);
                        }
                        lastTouchY = currentY;
                        lastTouchDeltaY = dy;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A negative last step means the finger last moved up. reloadTriggered is
                        // static, so one post blocks further posts in every instance until it is
                        // reset.
                        if (lastTouchDeltaY < 0) {
                            Logger.debug("listview touch ", "aaaaaaaaaa" + reloadTriggered);
                            if (!reloadTriggered) {
                                reloadTriggered = true;
                                livingEvent.flag = 1;
                                Logger.info(tag, tag + "---1--点击屏幕重新加载");
                                Logger.debug("livingResponseEvent", livingEvent.toString());
                                EventBus.getDefault().post(livingEvent);
                            }
                        } else {
                            Logger.debug("listview touch ", "bbbbbb");
                        }
                        break;
                }

                // Returning false leaves the event to the list's own touch handling, so scrolling
                // keeps working.
                return false;
            }
        });
    }

    @Override
    protected void loadDataLazily() {
        // Only stores the host activity; the data load itself starts from initViews.
        activity = getActivity();
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    public void showLoading() {
        // The spinner follows the initial load only; other modes leave its visibility unchanged.
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (isInitialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void showError(String msg) {
        // During load-more an error only ends paging with no-more set. Otherwise the list is
        // replaced by the fixed no-data text, not msg, and a flag 0 event is posted.
        if (isLoadingMore) {
            finishLoadMore(false);
        } else {
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText(getResources().getString(R.string.str_not_data));
            xRecyclerView.setVisibility(View.GONE);
            livingEvent.flag = 0;
            EventBus.getDefault().post(livingEvent);
        }
    }

    @Override
    public void showNetError() {
        // A network failure is handled exactly like any other error.
        showError("");
    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean) {

    }

    /**
     * Holds the main content text from the last initial or refresh response that had a main entry.
     */
    public String getContent2() {
        return content;
    }

    @Override
    public void getLivingData(LivingResponse living) {
        // A null response is ignored, so the views stay as they were.
        if (living != null) {
            //重新显示
            layoutContent.setVisibility(View.VISIBLE);
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            // 要用到的字段 直播状态  title
            if (living.getMain() != null) {
                // Header fields are copied only on the initial load or a refresh; a load-more
                // response leaves livingEvent unchanged.
                if (isRefreshing || isInitialLoad) {

                    livingEvent.flag = 0;
                    livingEvent.liveStatus = living.getMain().getLiveStatus();
                    livingEvent.isRefresh = isRefreshing;

                    if (living.getMain() != null) {
                        livingEvent.liveStream = living.getMain().getLiveStream();
                        livingEvent.articleInfo = living.getMain().articleInfo;
                        livingEvent.liveStreamArray = living.getMain().liveStreamArray;
                    }
                    content = living.getMain().getContent();
                    livingEvent.liveTitle = content;


                    // Only the first picture counts. A null or empty first entry clears the
                    // event's URL but keeps the earlier headerImgUrl; with no pictures, the
                    // event's URL is not touched.
                    if (living.getMain().getAttachments() != null) {
                        //有图片
                        if (living.getMain().getAttachments().getPics() != null && living.getMain().getAttachments().getPics().size() >= 1) {
                            String headerImg = living.getMain().getAttachments().getPics().get(0);
                            if (headerImg != null && !headerImg.equals("")) {
                                headerImgUrl = headerImg;
                                livingEvent.headerImgUrl = headerImgUrl;
                            } else {
                                livingEvent.headerImgUrl = "";
                            }
                        }

                    }
                }

            } else {
                // With no main entry, the title falls back to the live_no_submit string and
                // publish 0 marks the item as having no data.
                if (isRefreshing || isInitialLoad) {
                    livingEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    livingEvent.publish = 0;//表示无数据
                    livingEvent.isRefresh = isRefreshing;
                }
            }

            List<LivingResponse.MainEntity> cList = living.getList();
            if (cList != null && cList.size() > 0) {
                // A refresh replaces the list; initial and load-more pages are appended.
                if (isRefreshing) {
                    mainEntities.clear();
                }
                // A full page, e.g. 20 of 20, keeps paging on; 13 of 20 ends it.
                hasMoreData = cList.size() == pageSize;
                finishLoadMore(hasMoreData);
                mainEntities.addAll(living.getList());
                // The last item's file ID becomes the cursor for the next page request.
                lastFileId = living.getList().get(living.getList().size() - 1).getFileID();
                adapter.setEntities(mainEntities);
                v2.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // An empty or missing list, in any mode, ends paging and swaps the list for the
                // no-data message.
                if (isRefreshing) {
                    mainEntities.clear();
                }
                finishLoadMore(false);
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
                xRecyclerView.setVisibility(View.GONE);
            }
            xRecyclerView.w();
            if (xRecyclerView != null) {
                xRecyclerView.u();
            }

            // Only refreshes after the first load reset the swipe guard and post the filled event;
            // the initial load fills livingEvent without posting it here.
            if (isRefreshing && !isInitialLoad) {
                reloadTriggered = false;
                livingEvent.isFromFragmentRefresh = true;
                EventBus.getDefault().post(livingEvent);
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the presenter makes later loadData calls do nothing, because loadData checks it
        // for null.
        presenter.detachView();
        presenter = null;
        super.onDestroyView();
    }


    @Override
    public void onLoadMore() {
        // Without a network only a toast is shown, and the footer is left in its loading state.
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            return;
        }
        // When no more data is expected, the footer is set to no-more and no request is sent.
        if (hasMoreData) {
            isRefreshing = false;
            isInitialLoad = false;
            isLoadingMore = true;
            // Moves to the next page, e.g. from 20 to 40 with pageSize 20.
            offset = offset + pageSize;
            loadData();
        } else {
            finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            // flag -1 tells subscribers that the refresh could not start because there is no
            // network.
            livingEvent.flag = -1;
            Logger.info(tag, tag + "--1--点击屏幕重新加载");
            EventBus.getDefault().post(livingEvent);
            return;
        }
        // Restarts paging from the first page and drops the cursor.
        offset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitialLoad = false;
        isLoadingMore = false;
        loadData();
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Tapping the error view behaves the same as a pull-to-refresh, including the flag
                // -1 post when offline.
                if (!NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace().getApplicationContext())) {
                    Toast.makeText(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.base_check_net_setting), Toast.LENGTH_SHORT).show();
                    livingEvent.flag = -1;
                    Logger.info(tag, tag + "--1--点击屏幕重新加载");
                    EventBus.getDefault().post(livingEvent);
                    return;
                }
                offset = 0;
                lastFileId = 0;
                isRefreshing = true;
                isInitialLoad = false;
                isLoadingMore = false;
                loadData();

                break;
        }
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    /**
     * 排序变化
     */
    public void onOrderChanged(int order) {
        offset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isInitialLoad = false;
        isLoadingMore = false;
        // This cast relies on the list still using the LinearLayoutManager set in initViews.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
        int idx = linearLayoutManager.findFirstVisibleItemPosition();
        // Scrolls back only when the first visible item is not already the top one.
        if (idx > 0) {
            xRecyclerView.smoothScrollToPosition(0);
        }
        ((LivingListItemDetailActivity) getActivity()).updateLiveOrderInfo(order == 0 ? 1 : 0);
        loadData();
    }

    public void scrollToTop() {
        this.scrollToTopRequested = true;
        // Any exception is caught and printed, e.g. a NullPointerException when xRecyclerView has
        // been cleared by unbinding, so a call at the wrong time does nothing.
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) xRecyclerView.getLayoutManager();
            int idx = linearLayoutManager.findFirstVisibleItemPosition();
            if (idx == 0) {
                xRecyclerView.v();
            } else {
                xRecyclerView.scrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the list's u() and then sets no-more to the opposite of hasMore; for example, false
     * leaves the list reporting that there is no more data.
     */
    private void finishLoadMore(boolean hasMore) {
        xRecyclerView.u();
        if (hasMore) {
            xRecyclerView.setNoMore(false);
        } else {
            xRecyclerView.setNoMore(true);
        }
    }

    /**
     * Does nothing once onDestroyView has cleared presenter.
     */
    private void loadData() {
        if (presenter != null) {
            // The current screen size is passed to the presenter before every load.
            Display disp = activity.getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            disp.getSize(screenSize);
            presenter.setScreenSize(screenSize);
            // The preloaded response is used only for the initial load; every later load asks the
            // presenter.
            if (livingResponse != null && isInitialLoad) {
                getLivingData(livingResponse);
            } else {
                // Each request starts with the presenter's retryCount at 0. The sort direction
                // comes from the host's isDesc, so the host must be a
                // LivingListItemDetailActivity.
                presenter.retryCount = 0;
                presenter.requestLivingList(seeLiving.linkID, lastFileId, offset, articleId, ((LivingListItemDetailActivity) getActivity()).isDesc);
            }

        }
    }

}
