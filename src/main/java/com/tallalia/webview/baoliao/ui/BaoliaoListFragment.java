/*
 * Lists tip-off items in a pull-to-refresh, load-more recycler and can slide a shared toolbar and
 * header out of the way while the list is dragged. A presenter is asked for pages using lastId and
 * loadedCount as strings, and its results come back through showTipOffs and showMarquee.
 * showTipOffs appends each page to tipOffs, the list the adapter also holds, and advances the
 * cursor; a refresh resets the cursor and clears the list first. Vertical drags call
 * animateToolbar, which moves the toolbar and header layout to -46dp or back to 0 and records the
 * state in the application-wide isZoom flag. onVisibleLazy and onInvisibleLazy read that flag to
 * shift the list by 46dp when it sits at the top.
 */
package com.tallalia.webview.baoliao.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.baoliao.adapter.BaoliaoListAdapter;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.crypto.TipOffListPresenter;
import com.tallalia.webview.home.model.TipOffListBean;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.MarQueeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * context, activity, application and loadAccount() are used below without being declared here, so
 * they come from AccountFragment or its ancestors.
 */
public class BaoliaoListFragment extends AccountFragment {

    /**
     * Filled in by BaoliaoListFragment_ViewBinding and set back to null by its unbind().
     */
    @BindView(R.id.baoliao_recycler)
    XRecyclerView baoliaoRecycler;
    BaoliaoListAdapter adapter;

    /**
     * The application object doubles as theme holder: themeGray 1 picks the grey colour, 0 parses
     * themeColor, and any other value uses the theme_color resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    int tintColor;

    /**
     * Paging cursor: lastId is the id of the last loaded item and loadedCount the number of items
     * loaded so far; both start at 0 and return to 0 on refresh.
     */
    int lastId = 0;
    int loadedCount = 0;
    boolean homeScroll = false;
    /**
     * These header references are only set by the seven-argument constructor, and only when its
     * toolbar is non-null; each toolbar path checks toolbar != null first.
     */
    LinearLayout secondaryLayout;
    View headerView;
    LinearLayout headerLayout;
    Toolbar toolbar;
    MarQueeTextView marqueeText;
    LinearLayout marqueeLayout;
    View extraView;
    View statusBarView;

    ValueAnimator scrollAnimator;
    /**
     * True from onRefresh until the next non-null page reaches showTipOffs, which then clears the
     * old rows before appending.
     */
    boolean refreshing = false;

    TipOffListPresenter presenter;
    List<TipOffListBean.TipOffList> tipOffs = new ArrayList<TipOffListBean.TipOffList>();

    /**
     * Toolbar hiding and the 46dp list shift only run when this is 0.
     */
    int headerMode = 0;
    int attId;

    /**
     * With a null toolbar no argument is kept, so the fragment behaves like the no-argument one.
     */
    public BaoliaoListFragment(Toolbar toolbar, LinearLayout header, View headerView, LinearLayout secondaryLayout, View extraView, int headerMode, View statusBarView) {
        if (toolbar != null) {
            this.secondaryLayout = secondaryLayout;
            headerLayout = header;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.headerMode = headerMode;
            this.statusBarView = statusBarView;
        }
    }

    public BaoliaoListFragment() {
    }

    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;
    /**
     * Updated by the scroll listener: true while the list cannot scroll further up.
     */
    boolean atTop = true;

    private float touchStartY = 0;
    private float prevY = 0;

    /**
     * Previous MOVE sample; each MOVE is compared with it and then overwrites it, so the 20px
     * thresholds apply between consecutive events.
     */
    int lastY = 0;
    int moveY;

    int lastX = 0;
    int moveX;
    // 手指按下的Y坐标
    int downY;
    int downX;

    /**
     * Records whether the list is currently shifted by 46dp, so each shift and its reverse are
     * applied only once.
     */
    boolean headerScrolled = false;
    /**
     * currentY - offset < 0 means the finger moved up since the last sample, which collapses the
     * toolbar and header to -46dp and sets isZoom; otherwise both return to 0 and isZoom is
     * cleared. Example: currentY 470, offset 500 gives -30, so it collapses.
     */
    private void animateToolbar(int i, int currentY, int offset) {
        if (toolbar != null) {
            // Same tint rule as initViews, recomputed on each call.
            if (theme.themeGray == 1) {
                tintColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                tintColor = Color.parseColor(theme.themeColor);
            } else {
                tintColor = getResources().getColor(R.color.theme_color);
            }
            String msg = currentY + "<==========>" + offset;
            // 先取消正在运行的动画; a toolbar animator is built only when the toolbar changes
            // state, otherwise a running one is left to finish and an old one is not restarted.
            boolean toolbarTurns = (currentY - offset < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            // The header animator is rebuilt on every call, so a running one is always cancelled
            // first.
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (scrollAnimator != null) {
                if (scrollAnimator.isRunning()) {
                    scrollAnimator.cancel();
                }
            }
            // When isZoom is already true nothing new is built; toolbarTurns is then false, so the
            // old animator is not restarted.
            if (currentY - offset < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // Starts from the current translation, so an animation cancelled halfway
                    // continues from where it stopped.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    headerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // setSystemUiVisibility replaces all system UI flags with the single
                            // flag passed.
                            statusBarView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.canUseLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });

                }

            } else {
                headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.GONE);
                            if (DeviceUtils.canUseStableLayout()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // toolbarTurns was computed before isZoom changes below. Example: isZoom false and a
            // collapse gives true != false, so the toolbar animates; a second collapse gives true
            // != true and it is skipped.
            if (toolbarTurns && toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom must change only here, after the branches above have read the old value;
            // setting it earlier would stop them from building the animator.
            if (currentY - offset < 0) {
                ReaderApplication.getInstace().isZoom = true;
                // The header animator is built even when the layout is already at its target,
                // which gives a zero-distance animation.
                layoutAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", headerLayout.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", headerLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();
            }
        }
    }
    @Override
    protected void handleArguments(Bundle bundle) {
        attId = bundle.getInt("thisAttID", 0);
        homeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initViews() {
        // The presenter gets this fragment as its view; the first request sends "0" and "0"
        // because the cursor starts at zero.
        presenter = new TipOffListPresenter(this);
        presenter.start();
        presenter.fetchTipOffList("" + lastId, "" + loadedCount);
        View headerView0 = LayoutInflater.from(context).inflate(R.layout.fragment_baoliao_fragment_header, null);
        LinearLayout btn_layout = headerView0.findViewById(R.id.baoliao_btn_layout);
        ViewGroup.LayoutParams layoutParams = btn_layout.getLayoutParams();
        // Stretches the button row to the full screen width.
        layoutParams.width = DensityUtils.getScreenWidth(context);
        btn_layout.setLayoutParams(layoutParams);

        ImageView helpView = headerView0.findViewById(R.id.baoliao_help);
        ImageView respondView = headerView0.findViewById(R.id.baoliao_respond);
        ImageView marqueeIcon = headerView0.findViewById(R.id.iv_baoliao_marquee);
        marqueeLayout = headerView0.findViewById(R.id.ll_baoliao_marquee);
        marqueeText = headerView0.findViewById(R.id.tv_baoliao_marquee);
        // Grey theme filters all three icons; the marquee icon is filtered again below in every
        // theme and then tinted.
        if (theme.themeGray == 1) {
            ImageUtils.applyThemeFilter(marqueeIcon);
            tintColor = getResources().getColor(R.color.one_key_grey);
            ImageUtils.applyThemeFilter(helpView);
            ImageUtils.applyThemeFilter(respondView);
        } else if (theme.themeGray == 0) {
            tintColor = Color.parseColor(theme.themeColor);
        } else {
            tintColor = getResources().getColor(R.color.theme_color);
        }
        ImageUtils.applyThemeFilter(marqueeIcon);
        marqueeIcon.setColorFilter(tintColor);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent();
                intent.setClass(context, BaoLiaoActivity.class);
                intent.putExtra("isHomeLeft",true);
                activity.startActivity(intent);
            }
        });
        respondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                // Without a login flag or a stored account the user is sent to NewLoginActivity
                // with isRedirectLogin; otherwise MySourceReplyListActivity opens with the "my
                // tip-offs" title.
                if ((!application.isLogins) || loadAccount() == null) {
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    b.putString("columnName", getString(R.string.my_tipoffs));
                    intent.putExtras(b);
                    intent.setClass(context, MySourceReplyListActivity.class);
                    startActivity(intent);
                }
            }
        });

        baoliaoRecycler.setLoadingMoreEnabled(true);
        baoliaoRecycler.setPullRefreshEnabled(true);
        baoliaoRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Clearing refreshing makes the next page append instead of replacing.
                refreshing = false;
                presenter.fetchTipOffList(lastId + "", loadedCount + "");
                Logger.info("audio", "audio list onLoadMore");
            }

            @Override
            public void onRefresh() {
                Logger.info("audio", "audio list onRefresh");
                // Resetting the cursor and setting refreshing makes the next showTipOffs replace
                // the whole list with the first page.
                refreshing = true;
                lastId = 0;
                loadedCount = 0;
                presenter.fetchTipOffList("" + lastId, "" + loadedCount);
            }
        });
        baoliaoRecycler.m(headerView0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baoliaoRecycler.setLayoutManager(layoutManager);
        // The adapter holds the same tipOffs list, so showTipOffs only has to mutate it and call
        // notifyDataSetChanged; tintColor is passed once, here.
        adapter = new BaoliaoListAdapter(getContext(), tipOffs, tintColor);
        baoliaoRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Positions are offset by 2 into tipOffs, and anything at or below 2 maps to index
                // 0; for example position 5 opens tipOffs[3].
                if (position <= 2) {
                    position = 2;
                }
                TipOffListBean.TipOffList tipOffList = tipOffs.get(position - 2);
                NavigationHelper.openTipOffDetail(context, tipOffList, "4");
            }
        });
        // Touch-driven hiding needs both the isHomeScroll argument and the isScroll resource.
        if(homeScroll&&context.getResources().getBoolean(R.bool.isScroll)){
            if (toolbar != null&&headerMode == 0&&getString(R.string.isShowToolsBarHeader).equals("1")) {
                // Top padding is 40dp plus homeToolbarTopHeight plus the status bar height.
                baoliaoRecycler.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight+ScreenUtils.getStatusBarHeight(context), 0, 0);

                baoliaoRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        float currentY = event.getY();
                        float toolbarY = toolbar.getTranslationY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int)event.getX();

                                String msg = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);
                                //上下滑动;
                                if(Math.abs(moveX - lastX) < 20 && Math.abs(moveY - lastY) > 20){
                                    animateToolbar(0, moveY, lastY);
                                }

                                prevY = currentY;
                                lastY = moveY;
                                lastX = moveX;
                                break;
                            // Seeds lastY from the touch-down point so the first MOVE is measured
                            // from there.
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                prevY = downY;
                                lastY = downY;
                                break;
                        }
                        // Returning false leaves the event to the recycler, so it still scrolls
                        // normally.
                        return false;
                    }
                });
            } else {
                // The other case pads by 46dp plus the status bar height.
                baoliaoRecycler.setPadding(0, DensityUtils.dp2px(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }
        //滑动监听
        baoliaoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollOffset = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when the list is at its top, and atTop
                // takes that result on each scroll-state change.
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                //是否滑动到最顶部;
                if ( !(atTop = !canScrollUp)) {
                    if (Math.abs(scrollOffset) == Math.abs(DensityUtils.dp2px(context, 46))) {
                        atTop = true;
                        String msg = scrollOffset + "----1111111111111111---> ???" + atTop;
                    }
                }
                String msg = scrollOffset + "-------> ???" + canScrollUp;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoliao_list;
    }

    @Override
    protected void loadDataLazily() {
    }

    @Override
    protected void onVisibleLazy() {
        //显示toolbar的时候
        if(homeScroll&&context.getResources().getBoolean(R.bool.isScroll)){
            if (toolbar != null&&headerMode == 0&&getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !headerScrolled) {
                    baoliaoRecycler.scrollBy(0, DensityUtils.dp2px(context, 46));
                    headerScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && headerScrolled) {
                    baoliaoRecycler.scrollBy(0, -DensityUtils.dp2px(context, 46));
                    Logger.debug(ButterKnifeFragment.tag,  atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    headerScrolled = false;
                }
            }

        }
    }

    @Override
    protected void onInvisibleLazy() {
        if (context.getResources().getBoolean(R.bool.isScroll) && toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom && !headerScrolled) {
                baoliaoRecycler.scrollBy(0, DensityUtils.dp2px(context, 46));
                headerScrolled = true;
            }
        }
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
     * A blank message hides the marquee row; otherwise the text is set and the row shown.
     */
    public void showMarquee(String advertMessage) {
        if (!StringUtils.isBlank(advertMessage)) {
            marqueeText.setText(advertMessage);
            marqueeText.setFocusable(true);
            marqueeLayout.setVisibility(View.VISIBLE);
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }
    }
    public void showTipOffs(TipOffListBean tipOffListBean, String message) {
        // A null page leaves the list untouched, even during a refresh, and shows the message if
        // it is non-null.
        if (tipOffListBean != null) {

            // Old rows are cleared only once a page has arrived, so a failed refresh keeps them.
            if (refreshing) {
                refreshing = false;
                this.tipOffs.clear();
            }

            this.tipOffs.addAll(tipOffListBean.getList());
            if (this.tipOffs.size() > 0) {
                baoliaoRecycler.w();
                // Example: with 20 rows loaded and a page of 10, loadedCount becomes 30 and lastId
                // becomes the id of the 30th row.
                lastId = this.tipOffs.get(this.tipOffs.size() - 1).getId();
                loadedCount += tipOffListBean.getList().size();
                adapter.notifyDataSetChanged();
            } else {
                baoliaoRecycler.w();
                if (message != null)
                    ToastUtils.showMessage(context, message);
            }
        } else {
            baoliaoRecycler.w();
            if (message != null)
                ToastUtils.showMessage(context, message);
        }
    }
}
