/*
 * Shows one column's activity list in a pull-to-refresh, load-more list. When the arguments ask
 * for it, it also shows a floating column advert that slides aside while the list scrolls.
 * Arguments read in handleArguments supply the ids that initViews uses: it builds the list,
 * applies the theme colour, creates the presenter and requests page 1. The presenter answers
 * through the ActivitesView callbacks: getNewData replaces the list, and getNextData appends a
 * page and updates lastFileId and loadedCount, the cursor for the next onLoadMore. The scroll
 * state and the two flags floatAdvShown and floatAdvPending coordinate the advert's slide-out and
 * its delayed slide-in.
 */
package com.tallalia.webview.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.adapter.ActivitesListAdapter;
import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.activites.bean.ActivitesGroupBean;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.bean.ActivitesSataBean;
import com.tallalia.webview.activites.callback.ActivitesView;
import com.tallalia.webview.activites.presenter.ActivitesPresenter;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.FooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 活动列表子页面
 */
public class ActivitesChildListFragment extends ButterKnifeFragment implements XRecyclerView.LoadingListener, ActivitesView {
    /**
     * Fields marked with BindView are filled by ActivitesChildListFragment_ViewBinding and set
     * back to null by its unbind, so they can only be used while the view is bound.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    /**
     * Pixel width given to the floating advert, derived from a 25dp base and the advert's
     * sizeScale; it also sets the slide distance, which is half of it plus 10dp.
     */
    int advWidth = 0;
    private int columnId;
    private int attId;
    private boolean noMoreData;
    private ActivitesPresenter presenter;
    /**
     * File id of the last item received; it is passed with loadedCount to presenter.loadMore as
     * the paging cursor and stays 0 until the first non-empty page arrives.
     */
    private int lastFileId;
    private ActivitesListAdapter adapter;
    /**
     * Number of items in activitesList after the latest page, recomputed from the list size rather
     * than added up.
     */
    private int loadedCount;
    /**
     * True while the floating advert sits in place; cleared when a scroll starts and set again by
     * the delayed slide-in.
     */
    boolean floatAdvShown = true;
    /**
     * Marks a slide-in scheduled after scrolling stopped; clearing it before the 100 ms delay ends
     * cancels that slide-in.
     */
    boolean floatAdvPending = false;
    boolean isPetsOneFloatAdv = false;
    /**
     * The adapter receives this same list object, so the list is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private ArrayList<ActivitesListBean> activitesList = new ArrayList<>();
    /**
     * Application context cast to ThemeData; its themeGray value selects grey, custom or default
     * colouring in initViews and in the advert callback.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;

    /*
     * 悬浮导航变量
     */
    boolean headerShown = true;
    Toolbar toolbar; // 顶部导航栏
    View headerView;
    View headerView1;
    View headerView2;
    LinearLayout headerLayout;
    LinearLayout headerLayout1;
    /**
     * Set only by the toolbar constructor; the touch listener and onVisibleLazy act only when it
     * is 0 and the isShowToolsBarHeader string is "1".
     */
    int headerMode = 0;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private float lastMoveOffset = 0;
    private float prevFloatY = 0;
    /**
     * Last touch coordinates seen by the touch listener: prevY is reset on ACTION_DOWN, and both
     * values advance on each ACTION_MOVE.
     */
    int prevY = 0;
    int prevX = 0;
    int downY;
    int moveY;
    int downX;
    int moveX;


    boolean isFloatAdv = false;
    private String columnName;

    /**
     * Missing keys fall back to 0, false or an empty name; columnId feeds the advert request,
     * attId the presenter and columnName the detail screen.
     */
    @Override
    protected void handleArguments(Bundle b) {
        isPetsOneFloatAdv = b.getBoolean("isPetsOneFloatAdv", false);
        columnId = b.getInt("cid", 0);
        isFloatAdv = b.getBoolean("isFloatAdv", false);
        attId = b.getInt("thisAttID", 0);
        columnName = b.getString("activites_columnName", "");
    }

    ColumenAdvBean.ListBean columnAdvBean;
    ImageView floatAdvImage;
    Drawable placeholder;

    /**
     * Constructor for use without a toolbar: the header fields stay null and headerMode stays 0,
     * so initViews never installs the touch listener.
     */
    public ActivitesChildListFragment(ImageView floatAdvImage) {
        this.floatAdvImage = floatAdvImage;
    }


    @Override
    protected void initViews() {
        // The advert request runs only when the arguments asked for a floating advert; otherwise
        // columnAdvBean stays null.
        if (isFloatAdv) {
            ColumnAdvRequest columnAdvRequest = new ColumnAdvRequest();
            // The column id is sent as text, so a missing cid is sent as "0".
            String coId = "" + columnId;
            columnAdvRequest.requestColumnAdv(coId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data, String msg) {
                    if (data != null) {
                        ColumenAdvBean bean = ColumenAdvBean.objectFromData(data);
                        if (bean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = bean.getList();
                            // Every entry is scanned; when several have type 11, each one resizes
                            // and reloads the same image and the last one wins.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                Integer type = listBean.getType();
                                // Base length for the size table: 25dp in pixels, e.g. 75 px when
                                // one dp is 3 px.
                                int dip2px = DensityUtils.dip2px(context, 25.0F);// 获取屏幕的25dp
                                Integer sizeScale = listBean.getSizeScale();
                                if (type == 11) {
                                    columnAdvBean = listBean;
                                    placeholder = context.getResources()
                                            .getDrawable(R.drawable.holder_34);
                                    // Default width and placeholder, kept when sizeScale matches
                                    // no branch below; integer division runs first, so a 75 px
                                    // base gives 75 / 4 * 3 = 18 * 3 = 54 px.
                                    advWidth = dip2px / 4 * 3;
                                    if (sizeScale == 1) {
                                        advWidth = dip2px / 4 * 3;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        advWidth = dip2px / 1 * 2;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        advWidth = dip2px / 1 * 3;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        advWidth = dip2px / 1 * 4;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        // Division before multiplication: with a 75 px base the
                                        // width is 75 / 9 * 16 = 8 * 16 = 128 px.
                                        advWidth = dip2px / 9 * 16;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        advWidth = dip2px / 1 * 6;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        // With a 75 px base: 75 / 16 * 9 = 4 * 9 = 36 px.
                                        advWidth = dip2px / 16 * 9;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        advWidth = dip2px / 4 * 3;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        advWidth = dip2px / 1 * 1;
                                        placeholder = context.getResources()
                                                .getDrawable(R.drawable.holder_11);
                                    }

                                    // 广告最大宽度设置 屏幕宽度的一半
                                    if (advWidth > (DensityUtils.getScreenWidth(context) / 2)) {
                                        // Caps the advert at half the screen width: on a 1080 px
                                        // screen a width of 6 * 75 = 450 px is kept, and anything
                                        // above 540 px becomes 540.
                                        advWidth = (DensityUtils.getScreenWidth(context) / 2);
                                    }

                                    //图片宽度设置成相互对应的
                                    ViewGroup.LayoutParams layoutParams = floatAdvImage
                                            .getLayoutParams();
                                    // Only the width is changed; the height keeps whatever the
                                    // existing layout params of floatAdvImage give.
                                    layoutParams.width = advWidth;
                                    floatAdvImage.setLayoutParams(layoutParams);
                                    //展示图片
                                    String imgUrl = columnAdvBean.getImgUrl();
                                    // Glide loads the image asynchronously into floatAdvImage,
                                    // centre-cropped to the width set above.
                                    Glide.with(context)
                                            .load(imgUrl)
                                            .centerCrop()
                                            .into(floatAdvImage);
                                    floatAdvImage.setVisibility(View.VISIBLE);

                                    // 当灰色模式下,把图片也设置成灰色
                                    if (theme.themeGray == 1) {
                                        ImageUtils.grayImage(floatAdvImage);
                                    }
                                }
                            }
                        }
                    }
                }

                // Failures are ignored, so columnAdvBean stays null and the scroll listener never
                // animates the advert.
                @Override
                public void onError(String errorCode, String msg) {
                }
            });
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));//创建布局管理
        recyclerView.setNestedScrollingEnabled(true); //recycleview 滑动不粘连
        recyclerView.setLoadingListener(this);
        // Keeps up to 20 off-screen item views cached before they are recycled.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 默认的底部加载更多
        FooterView footerView = new FooterView(context); //加载更多动画
        // 设置主题颜色
        if (theme.themeGray == 1) {
            // Grey mode uses the grey theme colour and fully desaturates the error icon with a
            // zero-saturation colour matrix.
            themeColor = getResources().getColor(R.color.one_key_grey);
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(grayColorFilter);
        } else if (theme.themeGray == 0) {
            // Custom colour taken from the theme string; Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        footerView.setGrayColor(themeColor);
        loadingView.setIndicatorColor(themeColor);
        recyclerView.setLoadingColor(themeColor);
        recyclerView.n(footerView); // 设置底部加载更多样式
        loadingView.setVisibility(View.VISIBLE);
        // Created before the presenter, so the first page always finds an adapter to notify.
        adapter = new ActivitesListAdapter(activitesList, themeColor, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActivitesListAdapter.ActivitesOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is shifted down by one, so position 1 opens the first item
                // of activitesList.
                ActivitesListBean activitesListBean = activitesList.get(position - 1);
                int activeListType = activitesListBean.getActiveListType();

                // 打开活动详情
                NavigationHelper.openActivitesDetail(
                        context,
                        activeListType,       // 列表类型
                        activitesListBean.getFileID() + "",       // 文件id
                        "0",
                        columnName,            // 当前活动的栏目标题
                        activitesListBean.getSharePic());            // 当前活动的分享图片
            }

        });
        // The presenter reports back through this fragment's ActivitesView methods; page 1 is
        // requested right after.
        presenter = new ActivitesPresenter(context, this, attId, ReaderApplication.getInstace());
        presenter.refreshList(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滚动状态改变
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // canScrollVertically(-1) is false only when the list is at its top, so
                // headerShown is true exactly at the top.
                boolean scrollUp = rv.canScrollVertically(-1);
                headerShown = !scrollUp;
                // When a floating advert was requested but no type-11 entry has been set, there is
                // nothing to animate.
                if (columnAdvBean == null && isFloatAdv) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动停止
                    // The slide-in is delayed 100 ms. If scrolling restarts in that window while
                    // the ad is still hidden, floatAdvPending is cleared and the delayed task does
                    // nothing.
                    if (!floatAdvShown) {
                        floatAdvPending = true;
                        rv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If it was halted
                                if (floatAdvPending) {
                                    // The flag is cleared before showing, so a later idle
                                    // schedules a fresh slide-in; FloatingAdvBean(false) goes to
                                    // any subscriber of the default EventBus.
                                    floatAdvPending = false;
                                    floatAdvShown = true;
                                    EventBus.getDefault().post(new FloatingAdvBean(false));
                                    // The animation is posted to the RecyclerView's UI thread.
                                    rv.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Slides from advWidth / 2 + 10dp back to 0; with
                                            // advWidth 128 px and 10dp as 30 px, it starts 64 + 30
                                            // = 94 px to the right.
                                            ObjectAnimator marginTopAnimator = ObjectAnimator.ofFloat(
                                                    floatAdvImage, "translationX",
                                                    new float[]{
                                                            advWidth / 2 + DensityUtils.dip2px(context, 10.0F),
                                                            0f});

                                            marginTopAnimator
                                                    .addListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(
                                                                Animator animation) {
                                                            super.onAnimationEnd(
                                                                    animation);
                                                        }
                                                    });
                                            marginTopAnimator.setDuration(500);
                                            marginTopAnimator.start();
                                            marginTopAnimator.setInterpolator(
                                                    AnimationUtils.loadInterpolator(
                                                            ReaderApplication.applicationContext,
                                                            android.R.interpolator.linear));
                                        }
                                    });
                                }
                            }
                        }, 100);
                    }
                } else {    // 滑动开始
                    // A scroll leaving idle while the advert is shown slides it out and posts
                    // FloatingAdvBean(true); if the advert is already hidden, a pending slide-in
                    // is cancelled instead.
                    if (floatAdvShown) {
                        floatAdvPending = true;
                        rv.post(new Runnable() {
                            @Override
                            public void run() {
                                // The event is posted first, and the animation is then queued as a
                                // further message on the list's UI thread.
                                EventBus.getDefault().post(new FloatingAdvBean(true));
                                rv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Mirror of the slide-in: it moves the advert from 0 to
                                        // the right by half its width plus 10dp.
                                        ObjectAnimator marginTopAnimator = ObjectAnimator.ofFloat(
                                                floatAdvImage, "translationX", new float[]{
                                                        0f, advWidth / 2 + DensityUtils.dip2px(context, 10.0F)});
                                        marginTopAnimator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                            }
                                        });
                                        marginTopAnimator.setDuration(500);
                                        marginTopAnimator.start();
                                        marginTopAnimator.setInterpolator(
                                                AnimationUtils.loadInterpolator(
                                                        ReaderApplication.applicationContext,
                                                        android.R.interpolator.linear));
                                    }
                                });
                            }
                        });
                    } else {
                        if (floatAdvPending) {
                            floatAdvPending = false;
                        }
                    }
                    // Any state other than idle (dragging or settling) marks the advert hidden, so
                    // the next idle schedules a slide-in.
                    floatAdvShown = false;
                }
            }

            // 滚动的回调
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
            }
        });

        // The touch listener is installed only when the isScroll resource is true, a toolbar was
        // passed in, headerMode is 0 and isShowToolsBarHeader is "1".
        if (context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null) {
                if (headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float translationY = event.getY();
                            int mainY = (int) toolbar.getTranslationY();
                            switch (event.getAction()) {
                                // Records where the press started; prevX is not reset here and
                                // keeps its value from the last move.
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    prevFloatY = downY;
                                    prevY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) event.getY();
                                    moveX = (int) event.getX();
                                    String tag = prevY + "Action_up" +
                                            moveY + "<==========>" + (moveY - prevY);
                                    if (Math.abs((moveX - prevX)) < 20) {
                                        int mvertical = Math.abs((moveY - prevY));
                                    }
                                    prevFloatY = translationY;
                                    prevY = moveY;
                                    prevX = moveX;
                                    break;
                                default:
                                    break;
                            }

                            // Returning false leaves the event unconsumed, so the list still
                            // scrolls and the scroll listener still sees its state changes.
                            return false;
                        }
                    });


                }

            }
        }

    }

    /**
     * The layout must contain every id that the view binding looks up, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void loadDataLazily() {

    }

    /**
     * Applies the same toolbar and headerMode checks as the touch listener setup before changing
     * headerShown.
     */
    @Override
    protected void onVisibleLazy() {
        if (toolbar != null) {
            if (headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (headerShown) {
                    //针对左右滑动变为负值的处理，因为左右滑动时不会自动变成正值而造成toolbar消失
                    if (ReaderApplication.getInstace().isZoom) {
                        headerShown = false;
                    }
                }
            }
        }
    }

    /**
     * Receives a first page. A null list is ignored completely, leaving the loading indicator as
     * it is; a fragment that is being removed or is detached is skipped as well.
     */
    @Override
    public void getNewData(ArrayList<ActivitesListBean> list) {
        if (list == null) {
            return;
        }
        if (isRemoving() || isDetached()) {
            return;
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // 集合数据
        if (list.size() > 0) {
            noMoreData = false;
            // Clearing first makes a refresh replace the items rather than add to them; e.g. 10
            // old items and a 5-item page leave 5 items and loadedCount 5.
            activitesList.clear();
            this.activitesList.addAll(list);
            // The file id of the page's last item becomes the cursor for the next load-more.
            ActivitesListBean ActivitesListBean = list.get(list.size() - 1);
            lastFileId = ActivitesListBean.getFileID();
            loadedCount = activitesList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // Reached only if no adapter exists yet.
                adapter = new ActivitesListAdapter(activitesList, themeColor, context);
            }
        } else {
            // getResources throws IllegalStateException once the fragment is no longer attached,
            // hence the catch; the empty page then hides the list and shows the no-data text.
            try {
                showError(getResources().getString(R.string.activites_no_data));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            activitesList.clear();
        }
        recyclerView.w();
    }

    /**
     * Appends a load-more page. An empty page adds nothing and ends with setNoMore(true); a
     * non-empty one moves the cursor, e.g. 10 held items plus a 10-item page give loadedCount 20.
     */
    @Override
    public void getNextData(ArrayList<ActivitesListBean> list) {
        if (list == null) {
            return;
        }
        if (isRemoving() || isDetached()) {
            return;
        }

        // 集合数据
        if (list.size() > 0) {
            noMoreData = false;
            this.activitesList.addAll(list);
            ActivitesListBean ActivitesListBean = list.get(list.size() - 1);
            lastFileId = ActivitesListBean.getFileID();
            loadedCount = activitesList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new ActivitesListAdapter(activitesList, themeColor, context);
            }
        }

        recyclerView.u();// 加载更多完毕
        recyclerView.setNoMore(list.size() > 0 ? false : true);


    }

    // 详情不用设置
    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean listData) {

    }

    @Override
    public void getActivitesSataData(ActivitesSataBean listData) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> list) {

    }

    /**
     * Asks the presenter to cancel its outstanding requests once the base teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Also used by getNewData for the no-data message; it needs the bound views, so it must run
     * while the view is bound.
     */
    @Override
    public void showError(String message) {
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(message);
    }

    @Override
    public void showNetError() {

    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Called by XRecyclerView when the user reaches the end; without a network it shows a
        // toast instead of calling the presenter.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(tag, tag + "-onMyRefresh-");
            if (presenter != null) {
                presenter.loadMore(lastFileId, loadedCount);
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.u();
        }

    }

    /**
     * Tapping the error layout hides it and reloads from the start, resetting page and subId to 0
     * before refreshData, the same reset that onRefresh does.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layout_error) {
            layoutError.setVisibility(View.GONE);
            if (presenter != null) {
                presenter.page = 0;
                presenter.subId = 0;
                presenter.refreshData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Without a network, a pull-to-refresh only shows a toast and skips the request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(tag, tag + "-onMyRefresh-");
            if (presenter != null) {
                presenter.page = 0;
                presenter.subId = 0;
                presenter.refreshData();
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace()
                    .getApplicationContext(), getResources().getString(R.string.network_error));
            recyclerView.w();
        }
    }

    // 带指示器的构造函数
    public ActivitesChildListFragment(Toolbar toolbar, LinearLayout headerLayout, View headerView,
                                      LinearLayout headerLayout1, View headerView1, int mode,
                                      View headerView2, ImageView floatAdvImage) {
        // Header views are kept only when a toolbar is given; with a null toolbar the fragment
        // acts like the one-argument constructor, but floatAdvImage is stored in both cases.
        if (toolbar != null) {
            this.headerLayout1 = headerLayout1;
            this.headerLayout = headerLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.headerView1 = headerView1;
            this.headerMode = mode;
            this.headerView2 = headerView2;
        }
        this.floatAdvImage = floatAdvImage;
    }
}
