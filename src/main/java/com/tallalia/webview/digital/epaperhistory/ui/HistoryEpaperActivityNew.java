/*
 * The activity lists the available e-paper editions, which a presenter loads. It shows them as a
 * three-column grid of posters, a vertical column of name tabs in a scroll view, and a view pager
 * with one PerEpaperFragment per paper. initViews calls initUI, which finds the views and applies
 * theme colors. initData then reads an optional "currentEpaper" extra, attaches the pager adapter
 * and starts the presenter, which calls back setLoading, setView or showError. setView fills the
 * per-paper arrays that highlightPage and scrollToPage index by pager position. Picking a grid
 * item or a fragment date closes the activity with result code 2001 and a "selectData" extra.
 */
package com.tallalia.webview.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.digital.BaseFragmentActivity;
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.digital.epaperhistory.presenter.PaperPresenter;
import com.tallalia.webview.digital.epaperhistory.presenter.PaperPresenterImpl;
import com.tallalia.webview.digital.epaperhistory.view.PaperView;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivityNew extends BaseFragmentActivity implements PaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {

    /**
     * Tab labels, one per paper, indexed like response.papers and the pager positions; null until
     * setView receives a non-empty response.
     */
    private TextView[] textViews;
    /**
     * Marker icons, one per tab; only the highlighted tab's marker is made visible.
     */
    private ImageView[] selectedViews;
    private MaterialProgressBar progressBar;
    private LinearLayout errorLayout;
    private ImageView errorImage;
    private PaperPresenter presenter;
    private EPaperResponse response;

    private ViewPager rightViewPager;
    private LinearLayout layoutTop,oldLayout;
    /**
     * Inflated tab rows; scrollToPage reads their top and height to center the selected tab.
     */
    private View[] container;
    private EPaperPagerAdapter rightPagerAdapter;
    /**
     * Last position handled by pageChangeListener; it starts at 0, the tab setView highlights
     * first.
     */
    private int currentPage = 0;
    /**
     * Cached scroll view height; 0 means not measured yet, so a read taken before layout is
     * retried on the next call.
     */
    private int scrollHeight = 0;
    private int halfHeight = 0;
    private ScrollView scrollView;
    /**
     * Paper id parsed from the launch extra; 0 means none. setView and PaperAdapter also compare
     * it against paper ids to preselect a page and mark a grid item.
     */
    private int selectedId;
    private GridView gridView;

    /**
     * Resolved in initUI from the grey or custom theme mode, or the theme_color resource
     * otherwise; later tints and status bar colors reuse it.
     */
    private int themeColor;
    private int iconColor;
    /**
     * Application object cast to ThemeData. Here themeGray 1 means grey mode, 0 means the custom
     * themeColor string, and any other value means the theme_color resource.
     */
    private ThemeData themeData24 = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected void initParams(Bundle parms) {

    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    /**
     * Keeps the tab column in step with the pager whenever a page is selected, whether by swipe,
     * tab click or setView's preselection.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (rightViewPager.getCurrentItem() != position) {
                rightViewPager.setCurrentItem(position);
            }
            // Re-highlighting is skipped when the position has not changed. So a first selection
            // of page 0 relies on setView having already highlighted tab 0.
            if (currentPage != position) {
                highlightPage(position);
                scrollToPage(position);
            }
            currentPage = position;
        }
    };

    @Override
    public void initData() {
        try {
            // The extra is expected as "<id>:<rest>", with at least two parts. "12:x" gives
            // selectedId 12, while "12" alone or "a:x" leaves it at 0 because the parse error is
            // swallowed.
            String currentTabId = getIntent().getStringExtra("currentEpaper");
            if (currentTabId != null && !"null".equalsIgnoreCase(currentTabId) && currentTabId.length() > 0) {
                String[] info = currentTabId.split(":");
                if (info != null && info.length >= 2) {
                    try {
                        selectedId = Integer.parseInt(info[0]);
                    } catch (Exception ex) {
                    }
                }
            }
            // The adapter must exist before presenter.start, because setView calls
            // rightPagerAdapter.notifyDataSetChanged.
            rightViewPager.addOnPageChangeListener(pageChangeListener);
            rightPagerAdapter = new EPaperPagerAdapter(getSupportFragmentManager());
            rightViewPager.setAdapter(rightPagerAdapter);
            presenter = new PaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();
        } catch (Exception e) {
            // Any failure here is only printed, leaving the activity without a started presenter.
            e.printStackTrace();
        }
    }

    public void initUI() {

        if (DeviceUtils.isAboveLollipop()) {
            // The translucent status flag ends up cleared. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
            // the later setStatusBarColor in updateStatusBar take effect.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Custom mode without a color string would make Color.parseColor fail, so the shared
        // application object is switched to mode 2, the default theme color.
        if (themeData24.themeGray == 0 && StringUtils.isEmpty(themeData24.themeColor)) {
            themeData24.themeGray = 2;
        }
        if (themeData24.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData24.themeGray == 0) {
            themeColor = Color.parseColor(themeData24.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A color resource equal to theme_color means "follow the theme", so the computed
        // themeColor is used instead. The same test repeats below for the toolbar, its bottom
        // line, the title and the status bar.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode always draws the back icon white, whatever the resource comparison chose.
        if (themeData24.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }

        errorLayout = (LinearLayout) findViewById(R.id.item_error_layout);
        errorImage = (ImageView) findViewById(R.id.no_network_imageView);

        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View view_title_line = findViewById(R.id.title_bar_view_line);
        TypefaceTextView textView_title = (TypefaceTextView) findViewById(R.id.title_view_title);
        textView_title.setText("数字报");
        final FrameLayout title_back = (FrameLayout) findViewById(R.id.title_btn_back);
        ImageView imageView_back = (ImageView) findViewById(R.id.image_left_back);
        gridView = findViewById(R.id.gridView);

        // Only the grid is shown; the old layout stays hidden.
        oldLayout = findViewById(R.id.old_layout);
        oldLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        imageView_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });

        progressBar = (MaterialProgressBar) findViewById(R.id.progressBar);
        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        rightViewPager = (ViewPager) findViewById(R.id.pager_layout);
        layoutTop = (LinearLayout) findViewById(R.id.layout_top);


        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            titleRl.setBackgroundColor(themeColor);
        } else {
            titleRl.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData24.themeGray == 1) {
                titleRl.setBackgroundColor(themeColor);
            }
        }

        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
            view_title_line.setBackgroundColor(themeColor);
        } else {
            view_title_line.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (themeData24.themeGray == 1) {
                view_title_line.setBackgroundColor(themeColor);
            }
        }
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            textView_title.setTextColor(themeColor);
        } else {
            textView_title.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        if (themeData24.themeGray == 1) {
            textView_title.setTextColor(getResources().getColor(R.color.white));
        }

        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));

        updateStatusBar();

    }

    /**
     * Resets every other tab to the grey background and text color, then shows the marker and
     * white background for page. Page must be a valid index into textViews.
     */
    private void highlightPage(final int page) {

        for (int i = 0; i < textViews.length; i++) {
            if (i != page) {
                selectedViews[i].setVisibility(View.GONE);
                textViews[i].setBackgroundResource(R.color.color_histroy_gray);
                textViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }

        selectedViews[page].setVisibility(View.VISIBLE);
        selectedViews[page].setBackgroundResource(R.color.white);
        textViews[page].setBackgroundResource(R.color.white);

    }

    /**
     * Puts the tab's center in the middle of the scroll view: tab top minus half the viewport plus
     * half the tab height. With top 600, tab height 100 and viewport 800 this gives 600 - 400 + 50
     * = 250.
     */
    private void scrollToPage(final int page) {
        final int value = container[page].getTop() - getHalfHeight() + getViewHeight(container[page]) / 2;
        scrollView.smoothScrollTo(0, value);
    }

    private int getHalfHeight() {
        if (halfHeight == 0) {
            halfHeight = getScrollHeight() / 2;
        }
        return halfHeight;
    }

    /**
     * Height comes from the laid-out bounds; it is cached once non-zero.
     */
    private int getScrollHeight() {
        if (scrollHeight == 0) {
            scrollHeight = this.scrollView.getBottom() - this.scrollView.getTop();
        }
        return scrollHeight;
    }

    private int getViewHeight(final View view) {
        return view.getBottom() - view.getTop();
    }


    /**
     * The tab view's id was set to its index in setView, so v.getId() is the pager position; the
     * fast-click guard drops rapid repeats.
     */
    public void onItemClick(View v, int position) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        EPaperResponse.Paper paper = response.papers.get(position);
        rightViewPager.setCurrentItem(v.getId());
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The error layout is hidden and the response stored before the emptiness check, so an empty
     * result shows neither the error view nor any tabs.
     */
    @Override
    public void setView(EPaperResponse response) {
        errorLayout.setVisibility(View.GONE);
        this.response = response;
        if (response == null || response.papers == null || response.papers.size() <= 0)
            return;
        // All three arrays are sized to the paper count so that every index i refers to the same
        // paper.
        textViews = new TextView[response.papers.size()];
        selectedViews = new ImageView[response.papers.size()];
        container = new View[response.papers.size()];

        PaperAdapter paperAdapter = new PaperAdapter(response.papers);
        // Three columns with a transparent selector, so a pressed grid cell shows no default
        // highlight.
        gridView.setNumColumns(3);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridView.setAdapter(paperAdapter);
        for (int i = 0; i < response.papers.size(); i++) {
            final EPaperResponse.Paper paper = response.papers.get(i);

            View v = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
            // The id doubles as the tab index that onItemClick uses.
            v.setId(i);
            TextView textView = (TextView) v.findViewById(R.id.text);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_itemhistory_lefticon);

            // Grey mode tints the marker icon grey. Otherwise it uses the themeColor field computed
            // in initUI.
            if (themeData24.themeGray == 1) {
                imageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
            } else {
                imageView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(themeColor)));
            }
            textView.setText(paper.name);
            textViews[i] = textView;
            final int position = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, position);
                }
            });
            selectedViews[i] = imageView;
            container[i] = v;
            layoutTop.addView(v);
        }
        // Tab 0 starts highlighted, matching currentPage's initial 0.
        selectedViews[0].setVisibility(View.VISIBLE);
        selectedViews[0].setBackgroundResource(R.color.white);
        textViews[0].setBackgroundResource(R.color.white);

        // The pager adapter reads its count from response, so it must be told the data changed
        // after response is set.
        rightPagerAdapter.notifyDataSetChanged();

        // Moves the pager to the paper whose id matches selectedId. onPageSelected then highlights
        // and scrolls to that tab. If no id matches, the pager stays at page 0.
        if (selectedId != 0) {
            for (int i = 0; i < response.papers.size(); i++) {
                EPaperResponse.Paper paper = response.papers.get(i);
                if (paper.id == selectedId) {
                    rightViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Grid adapter binding each paper's name, poster and selection shadow; a click returns that
     * paper to the caller.
     */
    public class PaperAdapter extends BaseAdapter {

        private List<EPaperResponse.Paper> papers;

        public PaperAdapter(List<EPaperResponse.Paper> papers) {
            this.papers = papers;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty.
            return papers == null ? 0 : papers.size();
        }

        @Override
        public Object getItem(int position) {
            return papers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            PaperViewHolder paperViewHolder;

            final EPaperResponse.Paper paper = papers.get(position);

            View view = null;

            // View-holder reuse: a new cell is inflated and its children cached in the tag only
            // when no recycled view is given.
            if (convertView == null) {
                paperViewHolder = new PaperViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.epaper_list_item_layout, null);
                paperViewHolder.title = (TextView) view.findViewById(R.id.title);
                paperViewHolder.icon = (ImageView) view.findViewById(R.id.img);
                paperViewHolder.blankView = view.findViewById(R.id.blank_view);
                paperViewHolder.childLayout = (LinearLayout) view.findViewById(R.id.child_layout);
                view.setTag(paperViewHolder);
            } else {
                view = convertView;
                paperViewHolder = (PaperViewHolder) view.getTag();
            }
            paperViewHolder.title.setText(paper.name);
            int defaultColor = Color.parseColor("#E5E1E2");

            // Posters load only when a URL exists and the app-wide isWiFi flag is set. Otherwise
            // any pending Glide load, image and grey filter are cleared, so a recycled cell does
            // not keep the previous paper's poster.
            if (!StringUtils.isEmpty(paper.poster) && themeData24.isWiFi) {
                Glide.with(context).load(paper.poster).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(paperViewHolder.icon);
                if (themeData24.themeGray == 1) {
                    ImageUtils.applyGrayFilter(paperViewHolder.icon);
                }
            } else {
                Glide.with(context).clear(paperViewHolder.icon);
                paperViewHolder.icon.setImageDrawable(null);
                paperViewHolder.icon.clearColorFilter();
            }

            // The paper matching selectedId gets the selected shadow background; all others get
            // the plain one.
            if (paper.id == selectedId) {
                paperViewHolder.childLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.epaper_item_shadow_select));
            } else {
                paperViewHolder.childLayout.setBackground(context.getResources().getDrawable(
                        R.drawable.epaper_item_shadow));
            }
            // The listener is set on every bind so it captures the current position.
            paperViewHolder.childLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickGuard.isFastClick())
                        return;
                    if (response == null)
                        return;
                    // The result string is "<id>:<lastDate>", the same id-first form that initData
                    // parses from "currentEpaper".
                    String currentEpaper = response.papers.get(position).id + ":" + response.papers.get(position).lastDate;
                    Intent toepaperdetailnews = new Intent();
                    toepaperdetailnews.putExtra("selectData", currentEpaper);
                    // Result code 2001 is the same one onSelectDateListener uses, so the caller
                    // gets one format from either path.
                    setResult(2001, toepaperdetailnews);
                    finish();
                    overridePendingTransition(0, R.anim.slide_right_out);
                }
            });

            return view;
        }

        class PaperViewHolder {
            TextView title;
            ImageView icon;
            View blankView;
            LinearLayout childLayout;
        }
    }

    /**
     * Shows the error view, grey-filtered in grey mode; tapping it retries the load through
     * refreshView.
     */
    @Override
    public void showError(final Throwable e) {
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData24.themeGray == 1) {
            ImageUtils.applyGrayFilter(errorImage);
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }

    /**
     * Retries loading and creates and attaches a presenter first if none exists. The fast-click
     * guard keeps repeated taps from starting several loads.
     */
    public void refreshView() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (presenter == null) {
            presenter = new PaperPresenterImpl();
            presenter.attachView(this);
        }
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * One PerEpaperFragment per paper, given the paper's id and code as arguments; the count is 0
     * until a response arrives.
     */
    private class EPaperPagerAdapter extends FragmentPagerAdapter {
        public EPaperPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return response == null || response.papers == null ? 0 : response.papers.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mFragment = new PerEpaperFragment();
            Bundle args = new Bundle();
            // The id is stored as a long under PER_EPAPER_ID.
            args.putLong("PER_EPAPER_ID", response.papers.get(position).id);
            args.putString("PER_EPAPER_CODE", response.papers.get(position).code);
            mFragment.setArguments(args);
            return mFragment;
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Closes the screen without the slide-out transition the other exits use.
        finish();
    }

    /**
     * 统计 开始
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause for analytics session tracking.
        MobclickAgent.onResume(this);
    }

    /**
     * 统计 结束
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // Finishing again after super is harmless; the override gives back navigation the same
        // slide-out animation as the title bar's back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Picks the status bar color: toolbar_status_color, or themeColor when that resource equals
     * theme_color. A white bar on Marshmallow and above gets the light-status-bar flag so its
     * icons stay readable.
     */
    protected void updateStatusBar() {

        int statusColor = getResources().getColor(R.color.toolbar_status_color);
        int theme_color = getResources().getColor(R.color.theme_color);
        if (statusColor == theme_color) {
            statusColor = themeColor;
        }
        int white = getResources().getColor(R.color.white);
        if (statusColor == white && DeviceUtils.isAboveMarshmallow()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Grey mode replaces the visibility flags with LAYOUT_STABLE, which drops the
        // light-status-bar flag, and forces the grey themeColor.
        if (themeData24.themeGray == 1) {
            if(DeviceUtils.canResetSystemUi()){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = themeColor;
        }
        if (DeviceUtils.isAboveLollipop()) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    /**
     * Callback from PerEpaperFragment. The date string is passed back unchanged as "selectData"
     * with result 2001, and the screen closes with the slide-out animation.
     */
    @Override
    public void onSelectDateListener(String data) {
        Logger.debug("onSelectDateListener : ", data);
        Intent intent = new Intent();
        intent.putExtra("selectData", data);
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

}
