/*
 * Shows a grid of service columns and opens a screen, an app or a mini program for the tapped one.
 * loadDataLazily asks a ColumnListPresenter2 for the columns under attId. onColumnsResponse picks
 * a span count of 2 to 4 from the parent column's keyword JSON, drops hidden columns and attaches
 * MyRecylerViewAdapter, whose click listener dispatches on the column's keyword and columnStyle.
 * When a toolbar, content layout and header are handed in and the resource and argument switches
 * allow it, vertical drags over a long enough grid slide the toolbar and content by 46dp through
 * animateToolbar, with ReaderApplication.isZoom holding the collapsed state. The visibility
 * callbacks reapply top padding and a 46dp compensating scroll so the list top follows that state,
 * and the loading, error and retry states toggle the spinner, error layout and list.
 */
package com.tallalia.webview.home.ui.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.crypto.ColumnListPresenter2;
import com.tallalia.webview.callbacks.CitiBankSignCallback;
import com.tallalia.webview.callbacks.ColumnsView;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.model.CiticbankSignBean;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.home.ui.political.HomePoliticalActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.jifenMall.JifenMallPresenter;
import com.tallalia.webview.jifenMall.MallView;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubHomeMoreActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.subscribe.ui.SubMoreActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces are the callbacks this fragment receives: column results and states for
 * ColumnListPresenter2, mall view calls for JifenMallPresenter, and the sign result requested
 * through creditPresenter.
 */
@SuppressLint("NewApi")
public class HomeServiceFragment extends AccountFragment implements ColumnsView, MallView, CitiBankSignCallback {
    ValueAnimator scrollAnimator;
    int toolbarColor;
    /**
     * Raw touch coordinates of the down event and the latest move, in the list's own pixels; only
     * the vertical move difference against lastY decides the slide direction.
     */
    int touchDownY;
    int touchDownX;
    int touchY;
    int touchX;
    /**
     * True while the list cannot scroll further up. The scroll listeners refresh it on every
     * scroll-state change, and the compensating 46dp scroll runs only while it is true.
     */
    boolean atTop = true;
    /**
     * Read from the isHomeScroll argument; every toolbar slide, padding and compensating-scroll
     * path requires it.
     */
    boolean isHomeScroll = false;//是否跟滚动

    /**
     * Receives the tapped view and its adapter position; onColumnsResponse installs the one that
     * dispatches by column style.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
    @BindView(R.id.wwHomeService)
    RecyclerView wwHomeService;
    @BindView(R.id.contentInit_progressbar_6)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    private MyRecylerViewAdapter adapter;
    private Drawable placeholderDrawable;
    /**
     * Visible columns left after hidden ones are filtered out. The adapter reads this same list
     * and the click handler indexes it, so grid position n is columns.get(n).
     */
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    /**
     * Column of the last tap. onCitibankSign reads it when the sign request answers, so a tap in
     * between changes which column is opened.
     */
    NewColumn selectedColumn;
    /**
     * Parent column id sent to loadColumnsById; it is 0 when the argument is absent.
     */
    private int attId = 0;
    private ColumnListPresenter2 presenter;
    ClientInfoPresenter statPresenter; // 计数器
    private JifenMallPresenter creditPresenter;
    /**
     * Application context cast to ThemeData. The gray flag, theme color, placeholder and WiFi
     * switches are read from it at each use, not cached.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Span count of the grid, clamped to 2..4 in onColumnsResponse. It also picks the item layout,
     * the placeholder and the item-count thresholds for toolbar sliding, so it must be set before
     * the adapter is attached.
     */
    private int gridColumns = 4;
    private String parentColumnName;

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    LinearLayout subLayout;
    LinearLayout contentLayout;
    View headerView;
    Toolbar toolbar;
    View extraView;
    /**
     * Only 0 enables the toolbar slide and compensating scroll; other values get the plain 46dp
     * top padding.
     */
    int headerType = 0;
    /**
     * Kept between calls so animateToolbar can cancel a running slide before starting the next
     * one.
     */
    ObjectAnimator toolbarAnimator = null, contentAnimator = null;
    private float scrollOffset = 0;
    private float lastTouchY = 0;
    /**
     * Coordinates of the previous touch event. Each move is compared with them and then overwrites
     * them, so the pixel thresholds apply per event, not per gesture.
     */
    int lastY = 0;
    int lastX = 0;
    /**
     * Made visible when the toolbar finishes sliding out, and hidden when it finishes sliding
     * back.
     */
    View headerPlaceholder;

    /**
     * Leaves toolbar and the other layout references null, which turns off every toolbar slide,
     * touch listener and compensating-scroll path.
     */
    public HomeServiceFragment() {

    }

    /**
     * The view references and headerType are stored only when toolbar is non-null; with a null
     * toolbar this behaves like the no-argument constructor.
     */
    public HomeServiceFragment(Toolbar toolbar, LinearLayout contentLayout, View headerView, LinearLayout subLayout, View extraView, int headerType, View headerPlaceholder) {
        if (toolbar != null) {
            this.subLayout = subLayout;
            this.contentLayout = contentLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.extraView = extraView;
            this.headerType = headerType;
            this.headerPlaceholder = headerPlaceholder;
        }
    }

    /**
     * Estimates the pixels left below the viewport as (items after the first visible one) times
     * the first child's height, minus the list height. Example: 20 items, first visible 0, child
     * height 100 and list height 1500 give 19*100-1500 = 400. It counts items rather than grid
     * rows. It needs at least one attached child, since getChildAt(0) is null otherwise. The
     * GridLayoutManager set in onColumnsResponse satisfies the cast.
     */
    private int computeScrollOffset() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) wwHomeService.getLayoutManager();
        View firstVisibleItemView = wwHomeService.getChildAt(0);
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        int itemCount = linearLayoutManager.getItemCount();
        int rvHeight = wwHomeService.getHeight();
        int firstVisibleItemViewHeight = firstVisibleItemView.getHeight();
        linearLayoutManager.getDecoratedBottom(firstVisibleItemView);
        int offset = (itemCount - pos - 1) * firstVisibleItemViewHeight - rvHeight;
        return offset;
    }

    @Override
    protected void handleArguments(Bundle args) {
        isHomeScroll = args.getBoolean("isHomeScroll", false);
        // Absent keys fall back to attId 0 and an empty name. A name stored as null stays null,
        // hence the check before trim.
        attId = args.containsKey("thisAttID") ? args.getInt("thisAttID") : 0;
        parentColumnName = args.containsKey("theParentColumnName") ? args.getString("theParentColumnName") : "";
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }

    }

    @Override
    protected void initViews() {
        // Both presenters receive this fragment as their view, which is why it implements
        // ColumnsView and MallView. loadDataLazily and onDestroy rely on presenter being set here.
        presenter = new ColumnListPresenter2(this);
        creditPresenter = new JifenMallPresenter(this);
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                // The top padding reserves room for the expanded header: 40dp plus
                // homeToolbarTopHeight plus getSafeCount(). onVisibleLazy and the two-column
                // branch of onColumnsResponse use the same value.
                wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                // The listener only watches moves and returns false, so RecyclerView still
                // receives every event and scrolls with it.
                wwHomeService.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        float nowY = motionEvent.getY();
                        float currentTransY = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            // A down event resets lastY, so the first move of a gesture is
                            // measured from the touch point rather than from the previous gesture.
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) motionEvent.getY();
                                touchDownX = (int) motionEvent.getX();
                                lastTouchY = touchDownY;
                                lastY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchY = (int) motionEvent.getY();
                                touchX = (int) motionEvent.getX();
                                String info = lastY + "Action_up" + touchY + "<==========>" + (touchY - lastY);
                                // A slide needs more than 12, 13 or 20 items for 2, 3 or 4
                                // columns, under 5px of sideways movement and over 5px of vertical
                                // movement since the last event. Example: 4 columns and 21 items,
                                // lastY 500, touchY 490, x change 2. That gives touchY-lastY =
                                // -10, so animateToolbar collapses the toolbar.
                                if (gridColumns == 2) {
                                    if (columns.size() > 12) {
                                        if (Math.abs(touchX - lastX) < 5) {
                                            if (Math.abs(touchY - lastY) > 5) {
                                                animateToolbar(0, touchY, lastY);
                                            }
                                        }
                                    }
                                } else if (gridColumns == 3) {
                                    if (columns.size() > 13) {
                                        if (Math.abs(touchX - lastX) < 5) {
                                            if (Math.abs(touchY - lastY) > 5) {
                                                animateToolbar(0, touchY, lastY);
                                            }
                                        }
                                    }
                                } else if (gridColumns == 4) {
                                    if (columns.size() > 20) {
                                        if (Math.abs(touchX - lastX) < 5) {
                                            if (Math.abs(touchY - lastY) > 5) {
                                                animateToolbar(0, touchY, lastY);
                                            }
                                        }
                                    }
                                }
                                // Updating after the checks makes each comparison cover one event
                                // step, so a slow drag of 5px or less per event never triggers a
                                // slide.
                                lastTouchY = nowY;
                                lastY = touchY;
                                lastX = touchX;
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            } else {
                // Reached when the header check fails; the list gets 46dp plus safe-area top
                // padding and no touch listener.
                if (isHomeScroll) {
                    wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46f) + getSafeCount(), 0, 0);
                }
            }
        }
    }

    @Override
    protected void onInvisibleLazy() {

        Logger.d(tag, atTop + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom);
        // At the top with isZoom set and no compensation yet, the list is scrolled down by 46dp
        // and zoomScrolled is set. At the top with isZoom cleared after such a scroll, it scrolls
        // back up by 46dp and clears the flag.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    zoomScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && zoomScrolled) {
                    wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46f));
                    zoomScrolled = false;
                }
            }
        }
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    zoomScrolled = true;
                }
            }
        }
    }

    /**
     * True while the 46dp compensating scroll is in effect. The visibility callbacks check it so
     * the scroll and its reverse each happen once.
     */
    boolean zoomScrolled = false;

    @Override
    public void onCitibankSign(CiticbankSignBean bean) {
        // Runs after creditPresenter.loadCiticbankSign for the app-jump column with the fixed user
        // name. The column's path gets the encrypted body and sign as query parameters; for
        // example, path p, body B and sign S give p?encryptBody=B&sign=S. Any exception, such as a
        // null selectedColumn, is printed and the tap has no effect.
        try {
            String urlStr = selectedColumn.linkmpPath + "?" + "encryptBody=" + bean.getEncryptBody() + "&" + "sign=" + bean.getSign();
            String pathTemp = selectedColumn.linkmpPath;
            // Without privacy consent the privacy dialog is shown instead. Accepting starts SDK
            // setup and the phone-state permission check, but this call does not open the mini
            // program.
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                        @Override
                        public void onPrivacyResult(boolean isPass) {
                            if (!isPass) {
                                ((BaseActivity) activity).materialPrivacyDialog = null;
                            } else {
                                ((BaseActivity) activity).initSDKMethod();
                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                }
            } else {
                ArticleStatReporter.openMiniProgram(activity, context, selectedColumn.columnName, selectedColumn.linkmpUserName, urlStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the grid is too short for the touch-driven toolbar animation (under 12, 13 or 20 items
     * for 2, 3 or 4 columns), top padding is matched to the state of a handed toolbar. Collapsed
     * uses 46dp; expanded uses 40dp plus the toolbar top height. Exactly 12, 13 or 20 items fall
     * under neither rule.
     */
    @Override
    protected void onVisibleLazy() {
        Logger.d(tag, atTop + "-onUserVisible-" + ReaderApplication.getInstace().isZoom);
        if (isHomeScroll && toolbar != null && context.getResources().getBoolean(R.bool.isScroll)) {
            if (gridColumns == 2) {
                if (columns.size() < 12) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46f) + getSafeCount(), 0, 0);

                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                    }
                }
            } else if (gridColumns == 3) {
                if (columns.size() < 13) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46f) + getSafeCount(), 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                    }
                }
            } else if (gridColumns == 4) {
                if (columns.size() < 20) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 46f) + getSafeCount(), 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DensityUtils.dp2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                    }
                }
            }
        }
        // Same compensating scroll and flag handling as in onInvisibleLazy, applied after the
        // padding for short grids has been set.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    wwHomeService.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    zoomScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && zoomScrolled) {
                    wwHomeService.scrollBy(0, -DensityUtils.dp2px(context, 46f));
                    Logger.d(tag, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    zoomScrolled = false;
                }
            }
        }
    }

    /**
     * true hides the spinner and grid and shows the error layout, greyed when themeGray is 1.
     * false is the retry state: it shows the spinner and grid and hides the error layout. The grey
     * filter is set here but never removed.
     */
    public void showErrorState(boolean error) {
        if (error) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                //设置变灰
                ColorMatrix mat = new ColorMatrix();
                mat.setSaturation(0);
                ColorMatrixColorFilter matf = new ColorMatrixColorFilter(mat);
                errorIv.setColorFilter(matf);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onColumnsResponse(ColumnsResponse response) {
        // The parent column's keyword may carry JSON with showCols, which sets the span count
        // clamped to 2..4. Example: showCols 6 gives 4; 1 or a non-numeric value (optInt gives 0)
        // gives 2; no showCols key keeps the current gridColumns. Invalid JSON, or a missing
        // keyword or column, uses 4 spans for the layout but leaves gridColumns unchanged.
        NewColumn column = response.column;
        if (column != null) {
            String keyword = column.keyword;
            if (!StringUtils.isEmpty(keyword)) {
                try {
                    JSONObject keywordObject = new JSONObject(keyword);
                    if (keywordObject.has("showCols")) {
                        gridColumns = keywordObject.optInt("showCols");
                    }
                    if (gridColumns < 2) {
                        gridColumns = 2;
                    } else if (gridColumns > 4) {
                        gridColumns = 4;
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, gridColumns));
                } catch (Exception e) {
                    wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
                }
            } else {
                wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
            }
        } else {
            wwHomeService.setLayoutManager(new GridLayoutManager(context, 4));
        }
        // An absent or empty list changes nothing else: the old adapter and columns stay, now
        // under a new layout manager.
        if (response.columns != null && response.columns.size() > 0) {
            ArrayList<NewColumn> tmpColumns = new ArrayList<>();
            // columns is cleared and refilled in place, and the new adapter is built over this
            // same list object.
            columns.clear();
            // 过滤隐藏栏目
            for (int i = 0; i < response.columns.size(); i++) {
                NewColumn col = response.columns.get(i);
                // Only isHide == 0 is kept; any other value hides the column.
                if (col.isHide == 0) { // 非隐藏栏目
                    tmpColumns.add(col);
                }
            }
            columns.addAll(tmpColumns);
            adapter = new MyRecylerViewAdapter(columns);
            // Two-column grids get 7.5dp side and bottom padding, with the top padding chosen by
            // the same header check as initViews. This replaces the padding set there.
            if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll) && gridColumns == 2) {
                int px2_5 = DensityUtils.dp2px(context, 7.5f);
                if (toolbar != null && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    wwHomeService.setPadding(px2_5, DensityUtils.dp2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), px2_5, px2_5);
                } else {
                    wwHomeService.setPadding(px2_5, DensityUtils.dp2px(context, 46f) + getSafeCount(), px2_5, px2_5);
                }

            }
            wwHomeService.setAdapter(adapter);
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            // Called on every non-empty response; addOnScrollListener adds to the listeners
            // already registered instead of replacing them.
            setupScrollListeners();
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position comes from getAdapterPosition at click time and indexes the shared
                    // columns list.
                    selectedColumn = columns.get(position);
                    String keyword = selectedColumn.keyword;
                    // The click is reported before the fast-click guard, so rapid repeated taps
                    // are each counted.
                    StatisticsReporter.getInstance(application).trackServiceClick("" + selectedColumn.getColumnID(), selectedColumn.getColumnName());
                    // A keyword JSON holding both wxUserName and wxPath takes priority over
                    // columnStyle: the mini program is opened, or the privacy dialog shown, and
                    // the method returns. Invalid JSON is printed and dispatch continues by style.
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            JSONObject keywordObject = new JSONObject(keyword);
                            if (keywordObject.has("wxUserName") && keywordObject.has("wxPath")) {
                                String sourceName = selectedColumn.columnName;
                                String linkWxUserName = keywordObject.getString("wxUserName");
                                String linkWxPath = keywordObject.getString("wxPath");
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                            @Override
                                            public void onPrivacyResult(boolean isPass) {
                                                if (!isPass) {
                                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                                } else {
                                                    ((BaseActivity) activity).initSDKMethod();
                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ArticleStatReporter.openMiniProgram(activity, context, sourceName, linkWxUserName, linkWxPath);
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The guard runs after the keyword branch, so it throttles only the style
                    // dispatch below.
                    if (ClickGuard.isFastClick()) return;
                    // Styles are compared in this order and the first match wins. hasSubColumn > 1
                    // is tested after the first five styles, so such a column opens the view-pager
                    // list even if its style is one checked further down. A style matching nothing
                    // opens nothing.
                    String columnStyle = selectedColumn.columnStyle;
                    if ("跳转App".equals(columnStyle)) {
                        // linkAppType 1 opens a mini program; any other value launches the Android
                        // package in linkappAndroidpkg.
                        if (selectedColumn.linkAppType == 1) {
                            // This one fixed user name first needs a login and a sign from
                            // creditPresenter, and the mini program is opened later in
                            // onCitibankSign. Without a login, the login screen opens with a
                            // toast.
                            if (selectedColumn.linkmpUserName.equals("gh_placeholder")) {
                                if (ReaderApplication.getInstace().isLogins) {
                                    creditPresenter.setSignCallback(HomeServiceFragment.this);
                                    creditPresenter.loadCiticbankSign();
                                } else {
                                    Intent loginIntent = new Intent();
                                    loginIntent.setClass(context, NewLoginActivity.class);
                                    startActivity(loginIntent);
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                                }

                            } else {
                                // Same privacy-consent gate as in onCitibankSign.
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                            @Override
                                            public void onPrivacyResult(boolean isPass) {
                                                if (!isPass) {
                                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                                } else {
                                                    ((BaseActivity) activity).initSDKMethod();
                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ArticleStatReporter.openMiniProgram(activity, context, selectedColumn.columnName, selectedColumn.linkmpUserName, selectedColumn.linkmpPath);
                                }
                            }

                        } else {
                            ArticleStatReporter.openApp(context, selectedColumn.linkappAndroidpkg, selectedColumn.columnName);
                        }
                        // When the isOpenForce resource is true, each branch uploads a
                        // news_page_click event whose JSON carries the column id and that branch's
                        // source label. statPresenter is created on first use and reused after.
                        // Example: column 15 in the external-link branch sends news_id "15" with
                        // the external-link label.
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"跳转小程序\"}");
                        }
                    } else if ("电视".equals(columnStyle) || "广播".equals(columnStyle)) {
                        // TV and radio columns are converted to a ColumnBean for NavigationHelper.
                        // This branch and the audio branch upload no click event.
                        ColumnClassifyResponse.ColumnBean newcolumn2 = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(selectedColumn);
                        NavigationHelper.openTvCastDetail(context, newcolumn2);
                    } else if ("音频".equalsIgnoreCase(selectedColumn.columnStyle)) { // 音频列表
                        NavigationHelper.openAudioList(context, "" + selectedColumn.columnID, selectedColumn.columnName);
                    } else if ("外链".equals(columnStyle)) { // 外链栏目
                        // The web view screen receives url, columnName and columnID, all as
                        // strings.
                        bundle.putString("url", selectedColumn.linkUrl); // 网址
                        bundle.putString("columnName", selectedColumn.columnName);
                        bundle.putString("columnID", "" + selectedColumn.columnID);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        activity.startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"外链\"}");
                        }
                    } else if ("生活".equals(columnStyle)) {
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(selectedColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        activity.startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"生活\"}");
                        }
                    } else if (selectedColumn.hasSubColumn > 1) {
                        // thisAttID is a string here, while the political branch below puts it as
                        // an int under the same key; each target must read the type it is given.
                        bundle.putString("thisAttID", "" + selectedColumn.columnID);
                        bundle.putString("columnName", "" + selectedColumn.columnName);
                        bundle.putSerializable("column", selectedColumn);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }
                    } else if ("新闻".equals(selectedColumn.columnStyle)) { // 新闻
                        bundle.putString("thisAttID", "" + selectedColumn.columnID);
                        bundle.putString("columnName", "" + selectedColumn.columnName);
                        bundle.putSerializable("column", selectedColumn);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                        activity.startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"新闻\"}");
                        }
                    } else if ("视频".equals(selectedColumn.columnStyle)) { //视频
                        bundle.putString("columnName", "" + selectedColumn.columnName);

                        // Copies the fields needed into a Column, including showColRead, which the
                        // live branch below does not copy.
                        Column column1 = new Column();
                        column1.setColumnStyle(selectedColumn.columnStyle);
                        column1.setColumnType(selectedColumn.channelType);
                        column1.setColumnId(selectedColumn.columnID);
                        column1.setColumnName(selectedColumn.columnName);
                        column1.setDescription(selectedColumn.description);
                        column1.setLinkUrl(selectedColumn.linkUrl);
                        column1.setColumnImgUrl(selectedColumn.imgUrl);
                        column1.setTopCount(selectedColumn.topCount);
                        column1.hasSubColumn = selectedColumn.hasSubColumn;
                        column1.setKeyword(selectedColumn.keyword);
                        column1.setFullNodeName(selectedColumn.fullColumn);
                        column1.showColRead = selectedColumn.showColRead;
                        // This target is replaced by the later setClass call, so the intent opens
                        // VideoListFragmentActivity with these extras.
                        intent.setClass(context, ServiceComonActivityK.class);
                        bundle.putSerializable("column", column1);
                        bundle.putString("style", selectedColumn.columnStyle);
                        bundle.putString("thisAttID", "" + selectedColumn.columnID);
                        bundle.putString("columnName", selectedColumn.columnName);
                        intent.putExtras(bundle);

                        intent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                        activity.startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"视频\"}");
                        }
                    } else if ("报料".equals(selectedColumn.columnStyle)) { // 报料
                        // The report screen opens only while ReminderManager3 reports no upload in
                        // progress; otherwise a waiting toast is shown. The click event is
                        // uploaded in both cases.
                        if (!ReminderManager3.getInstance().isUploading()) {
                            intent.setClass(context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                        }
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"报料\"}");
                        }
                    } else if ("积分商城".equals(selectedColumn.columnStyle)) { // 积分商城
                        intent.setClass(context, CreditActivity.class);
                        intent.putExtra("url", selectedColumn.linkUrl); // 网址
                        startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"积分商城\"}");
                        }
                    } else if ("读报".equals(selectedColumn.columnStyle)) { // 读报
                        // EpapaerActivity gets leftOrTab "1" with isHomeLeft and isBackVisible
                        // both true.
                        intent.setClass(context, EpapaerActivity.class);
                        bundle.putString("leftOrTab", "1");
                        bundle.putBoolean("isHomeLeft", true);
                        bundle.putBoolean("isBackVisible", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"读报\"}");
                        }
                    } else if ("直播".equals(selectedColumn.columnStyle)) { // 直播
                        Column column1 = new Column();
                        column1.setColumnStyle(selectedColumn.columnStyle);
                        column1.setColumnType(selectedColumn.channelType);
                        column1.setColumnId(selectedColumn.columnID);
                        column1.setColumnName(selectedColumn.columnName);
                        column1.setDescription(selectedColumn.description);
                        column1.setLinkUrl(selectedColumn.linkUrl);
                        column1.setColumnImgUrl(selectedColumn.imgUrl);
                        column1.setTopCount(selectedColumn.topCount);
                        column1.hasSubColumn = selectedColumn.hasSubColumn;
                        column1.setKeyword(selectedColumn.keyword);
                        column1.setFullNodeName(selectedColumn.fullColumn);
                        intent.setClass(context, ServiceComonActivityK.class);
                        bundle.putSerializable("column", column1);
                        bundle.putString("style", selectedColumn.columnStyle);
                        bundle.putString("thisAttID", "" + selectedColumn.columnID);
                        bundle.putString("columnName", selectedColumn.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"直播\"}");
                        }
                    } else if ("政情".equals(selectedColumn.columnStyle)) { // 政务
                        intent.setClass(context, HomePoliticalActivity.class);
                        // Keys and value types match what handleArguments in this class reads: an
                        // int thisAttID and theParentColumnName.
                        bundle.putInt("thisAttID", selectedColumn.columnID);
                        bundle.putString("theParentColumnName", selectedColumn.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"政情\"}");
                        }
                    } else if ("服务".equals(selectedColumn.columnStyle) || "服务分类".equals(selectedColumn.columnStyle) || "问答+".equals(selectedColumn.columnStyle)
                            || "话题+".equals(selectedColumn.columnStyle)) {// 服务分类
                        // Four styles share one target. The Column copy carries only id, name,
                        // style, image and type, and topicDetailType travels separately in the
                        // bundle.
                        Column column1 = new Column();
                        column1.setColumnId(selectedColumn.columnID);
                        column1.setColumnName(selectedColumn.columnName);
                        column1.setColumnStyle(selectedColumn.columnStyle);
                        column1.setColumnImgUrl(selectedColumn.imgUrl);
                        column1.setColumnType(selectedColumn.channelType);
                        intent.setClass(context, ServiceComonActivityK.class);
                        bundle.putSerializable("column", column1);

                        bundle.putInt("topicDetailType", selectedColumn.getTopicDetailType());
                        bundle.putString("style", selectedColumn.columnStyle);
                        bundle.putString("thisAttID", "" + selectedColumn.columnID);
                        bundle.putString("columnName", selectedColumn.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }
                    } else if ("问政".equalsIgnoreCase(selectedColumn.columnStyle)) { // 问政
                        bundle.putString("columnName", selectedColumn.columnName);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", selectedColumn);
                        intent.putExtras(bundle);
                        intent.setClass(context, MyPoliticalListActivity.class);
                        context.startActivity(intent);

                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"问政\"}");
                        }
                    } else if ("话题详情".equals(selectedColumn.columnStyle)) { // 话题详情
                        // topicDetailType is put before the JSON is parsed, so a keyword without
                        // topicDetailID still passes it while news_id is left out. This branch
                        // uploads no click event.
                        if (!StringUtils.isEmpty(selectedColumn.keyword)) {
                            try {
                                bundle.putInt("topicDetailType", selectedColumn.topicDetailType);
                                JSONObject jso = new JSONObject(selectedColumn.keyword);
                                bundle.putInt("news_id", jso.getInt("topicDetailID"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        bundle.putString("news_title", "");
                        bundle.putInt("isAskPlus", 1);
                        bundle.putSerializable("column", selectedColumn);
                        bundle.putString("article_type", String.valueOf(103));
                        intent.putExtras(bundle);
                        intent.setClass(context, TopicPlusColumnDetailActivity.class);
                        context.startActivity(intent);
                    } else if ("关联订阅".equals(selectedColumn.columnStyle)) { // 加载订阅
                        // colSubType values 1 to 4 each choose a screen, and only these values set
                        // a target class before startActivity. Type 1 passes a converted Column
                        // whose columnId is replaced by colSubRelID; types 2 to 4 pass colSubRelID
                        // as cid.
                        if (selectedColumn.colSubType == 1) {
                            intent.setClass(getActivity(), SubListActivityK.class);
                            Column column1 = ExchangeColumnBean.exchangeNewColumn(selectedColumn);
                            column1.columnId = Integer.valueOf(selectedColumn.getColSubRelID());
                            bundle.putSerializable("column", column1);
                            intent.putExtras(bundle);
                        }
                        if (selectedColumn.colSubType == 2) {
                            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", "" + selectedColumn.colSubRelID);
                            intent.putExtra("columnName", selectedColumn.columnName);
                        }
                        if (selectedColumn.colSubType == 3) {
                            intent.setClass(getActivity(), SubMoreActivity.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", "" + selectedColumn.getColSubRelID());
                            intent.putExtra("columnName", selectedColumn.columnName);
                        }
                        if (selectedColumn.colSubType == 4) {
                            // The Subscribe_style integer resource chooses the detail screen: 0
                            // gives SubDetailActivityK, and any other value gives
                            // NewSubDetailActivityK.
                            if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                intent.setClass(getActivity(), SubDetailActivityK.class);
                            } else {
                                intent.setClass(getActivity(), NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", "" + selectedColumn.getColSubRelID());
                            intent.putExtra("columnName", selectedColumn.columnName);
                            // logourl is empty for a null imgUrl. Otherwise a 480x480 fill-resize
                            // query is appended, and URLs not ending in .gif or .GIF also get a
                            // webp format step. Example: a.png ends with
                            // auto-orient,0/format,webp, while a.gif stops at auto-orient,0.
                            intent.putExtra("logourl", selectedColumn.imgUrl == null ? "" : selectedColumn.imgUrl.toString() + (selectedColumn.imgUrl != null && (selectedColumn.imgUrl.toString().endsWith(".gif") || (selectedColumn.imgUrl.toString()).endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                        }
                        getActivity().startActivity(intent);
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (statPresenter == null) {
                                statPresenter = new ClientInfoPresenter();
                            }
                            statPresenter.upload("news_page_click", "{\"news_id\":\"" + selectedColumn.getColumnID() + "\",\"category_column_source\":\"订阅号\"}");
                        }
                    }
                }
            });
        }

    }

    /**
     * Registers one listener that tracks the top state and, when enabled, a second that toggles
     * the parent's location control by scroll direction. Each keeps its own totalDy, the sum of
     * all dy since it was registered.
     */
    private void setupScrollListeners() {
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalDy = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                // canScrollVertically(-1) is false only when the list is at its top edge.
                atTop = !canScrollVertically;
                computeScrollOffset();
                // An offset of exactly 46dp in pixels, the size of the compensating scroll, still
                // counts as top. animateToolbar(0, 2, 1) is given a positive difference, so it
                // expands the toolbar and resets the content. Example: if 46dp converts to 138px,
                // one compensating scrollBy of 138 leaves totalDy at 138 and matches.
                if (!atTop && Math.abs(totalDy) == Math.abs(DensityUtils.dp2px(context, 46f))) {
                    atTop = true;
                   animateToolbar(0, 2, 1);
                    String info = totalDy + "----1111111111111111---> ???" + atTop + "";
                }
                String info = totalDy + "-------> ???" + canScrollVertically + "";


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollBy from the visibility callbacks also arrives here, so the compensating
                // scroll is counted in totalDy.
                totalDy += dy;
                computeScrollOffset();
                String info = totalDy + "-------> ???" + dy + "";
            }
        });
        // The second listener is added only when the isAutoCheckLocationColumn resource is true
        // and the parent NewsViewPagerFragment reports isAtHomeLocation at registration time; a
        // later change of that flag is not seen.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment newsPager = (NewsViewPagerFragment) getParentFragment();
            if (!newsPager.isAtHomeLocation)
                return;
            wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int totalDy = 0;
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                    atTop = !canScrollVertically;
                    // Same top test as the first listener, without the toolbar animation.
                    if (!atTop && Math.abs(totalDy) == Math.abs(DensityUtils.dp2px(context, 46f))) {
                        atTop = true;
                        String info = totalDy + "----1111111111111111---> ???" + atTop + "";
                    }
                    computeScrollOffset();
                    String info = totalDy + "-------> ???" + canScrollVertically + "";


                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    computeScrollOffset();
                    totalDy += dy;
                    String info = totalDy + "-------> ???" + dy + "";
                    // Content moving up (dy > 0) hides the parent's location control. Any other dy
                    // shows it, including the 0 that RecyclerView reports after a layout pass.
                    if (dy > 0) {
                        newsPager.setCheckLocationVisible(false);
                    } else {
                        newsPager.setCheckLocationVisible(true);
                    }
                }
            });
        }
    }

    /**
     * Slides toolbar and content together. A negative touchY - lastY (finger moving up) collapses
     * them by 46dp, and any other value expands them back to 0. The content animator is rebuilt
     * and started on every call.
     */
    private void animateToolbar(int nowY, int touchY, int lastY) {
        if (toolbar == null)
            return;
        // toolbarColor follows themeGray: 1 gives grey, 0 gives the parsed themeColor, and
        // anything else gives the theme_color resource. parseColor throws on a malformed
        // themeColor.
        if (themeData.themeGray == 1) {
            toolbarColor = (getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            toolbarColor = (Color.parseColor(themeData.themeColor));
        } else {
            toolbarColor = (getResources().getColor(R.color.theme_color));
        }

        String info = touchY + "<==========>" + lastY;

        // Running animators are cancelled first because each new animator starts from the view's
        // current translationY. A half-finished slide then continues from where it stopped instead
        // of jumping.
        // The toolbar animator is built, and a running one cancelled, only when the toolbar
        // changes state; otherwise a running one finishes and an old one is not restarted.
        boolean toolbarTurns = (touchY - lastY < 0) != ReaderApplication.getInstace().isZoom;
        // Example: with isZoom false, touchY 480 after lastY 500 makes toolbarTurns true and the
        // toolbar collapses. The same move with isZoom true makes it false, and the toolbar stays
        // as it is.
        if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) { // 正在执行动画
            toolbarAnimator.cancel();
        }
        if (contentAnimator != null && contentAnimator.isRunning()) { // 正在执行动画
            contentAnimator.cancel();
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()) { // 正在执行动画
            scrollAnimator.cancel();
        }
        int isUp = touchY - lastY;
        if (isUp < 0) {
            // Collapse: the toolbar moves from its current translationY to -46dp. When it ends,
            // the header placeholder shows and, if DeviceUtils allows,
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR replaces the other system UI flags.
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46f));
                headerView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        headerPlaceholder.setVisibility(View.VISIBLE);
                        if (DeviceUtils.canUseLightStatusBar()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                       }

                    }
                });
            }
        } else {
            headerView.getLayoutParams();
            // Expand: the toolbar returns to 0. At the end the placeholder hides and, if
            // DeviceUtils allows, the system UI flags are reset to LAYOUT_STABLE alone.
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0.0f);

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        headerPlaceholder.setVisibility(View.GONE);
                        if (DeviceUtils.canResetStatusBar()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        if (toolbarTurns && toolbarAnimator != null) {
            // The duration comes from the ScrollAnimatorTime integer resource, which both
            // animators share.
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // isZoom is set before either animation runs, so the next move event and the visibility
        // callbacks already see the new state.
        if (isUp < 0) {
            ReaderApplication.getInstace().isZoom = true;
            contentAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", contentLayout.getTranslationY(), -DensityUtils.dp2px(context, 46f));
        } else {
            contentAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", contentLayout.getTranslationY(), 0.0f);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (contentAnimator != null) {
            contentAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            contentAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            contentAnimator.start();
        }
    }


    /**
     * Renders columns as grid tiles whose layout and placeholder follow gridColumns. It reads and
     * writes the fragment's columns field directly rather than keeping its own list.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private ItemClickListener itemClickListener = null;

        public MyRecylerViewAdapter(ArrayList<NewColumn> items) {
            // Rebinds the fragment's columns to items; onColumnsResponse passes that same list.
            columns = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item;
            if (gridColumns == 2) {
                item = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item_tow, parent, false);
                Logger.d(tag, tag + "-onCreateViewHolder-0");
            } else if (gridColumns == 3) {
                item = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item3, parent, false);
                Logger.d(tag, tag + "-onCreateViewHolder-1");
            } else {
                item = LayoutInflater.from(context).inflate(R.layout.home_service_grid_item, parent, false);
                Logger.d(tag, tag + "-onCreateViewHolder-1");
            }
            return new MyViewHolder(item);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final NewColumn column = columns.get(position);
            // A null entry leaves the recycled holder showing whatever it displayed before.
            if (column != null) {
                String imgUrl = column.imgUrl;
                // Two-column tiles use the 169 placeholder and others the 11 one. The themed file
                // from AppPaths.imageDir is decoded on every bind when themeData.placeholderImg is
                // set and the file exists; otherwise the drawable resource is used.
                if (gridColumns == 2) {
                    if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                    }
                } else {
                    if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
                        placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
                    } else {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
                    }
                }
                // Images load only when a URL is present and themeData.isWiFi is true; otherwise
                // the tile shows the placeholder alone. With themeGray 1, the grey filter is
                // applied to the ImageView right after the load is queued.
                if (!StringUtils.isEmpty(imgUrl) && themeData.isWiFi) {
                    Glide.with(context).load(imgUrl).placeholder(placeholderDrawable).into(holder.homeServiceGriditemImage);
                    if (themeData.themeGray == 1) {
                        //设置变灰
                        ImageUtils.applyGrayFilter(holder.homeServiceGriditemImage);
                    }
                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                holder.homeServiceGriditemTitle.setText(column.columnName);
            }

        }

        @Override
        public int getItemCount() {
            // A null list reports zero items.
            return columns == null ? 0 : columns.size();
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Holder whose two views are filled by ButterKnife.bind through the binding class; the
         * whole item view is the click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            public MyViewHolder(View item) {
                super(item);
                ButterKnife.bind(this, item);
                item.setOnClickListener(this); // 设置监听事件

            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Forwards the holder's current adapter position, which the fragment uses as
                    // the index into columns.
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            }

        }
    }

    @Override
    public void showLoading() {
        // The theme color is refreshed from application.configresponse first. themeGray 1
        // overrides it with grey, and a null or empty color leaves the indicator color unchanged.
        // Nothing happens when the progress bar is not bound.
        themeData.themeColor = application.configresponse.theme.themeColor;
        if (contentInitProgressbar != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        // Same error state as showError, plus a network-error toast.
        showErrorState(true);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @OnClick({R.id.layoutError})
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;
        if (view.getId() == R.id.layout_error) {
            showErrorState(false);
            loadDataLazily();
        }
    }

    @Override
    protected void loadDataLazily() {
        // Requests the columns under attId from the presenter built in initViews, so initViews
        // must have run first.
        presenter.loadColumnsById(attId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending presenter work is cancelled after the superclass teardown; presenter is set
        // in initViews.
        presenter.cancel3();
    }

    @Override
    public void showError(String error) {
        // The error text is not displayed; only the error layout appears.
        showErrorState(true);
    }

}
