/*
 * Shows a list of past e-paper editions as a vertical column of rows, with one pager page per
 * edition. The presenter loads an EPaperResponse and passes it to setView. setView builds the rows
 * and fills the pager adapter, then opens the page whose id came in through the launch intent.
 * Swiping the pager highlights the matching row and scrolls it to the middle, and tapping a row
 * turns the pager to that page. When a page reports a chosen date, the date goes back to the
 * caller as the activity result and the screen closes.
 */
package com.tallalia.webview.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.digital.BaseFragmentActivity;
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;
import com.tallalia.webview.digital.epaperhistory.presenter.PaperPresenter;
import com.tallalia.webview.digital.epaperhistory.presenter.PaperPresenterImpl;
import com.tallalia.webview.digital.epaperhistory.view.PaperView;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivity extends BaseFragmentActivity implements PaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {
    private LinearLayout topLayout;
    private ScrollView scrollView;
    private MaterialProgressBar progressBar;

    private ViewPager viewPager;

    /**
     * These three arrays are parallel and indexed by paper position. setView fills them, and
     * selectPage and scrollToPage read them, so they stay null until a non-empty response arrives.
     */
    private TextView[] titleViews;
    private ImageView[] iconViews;
    private View[] itemViews;

    private PaperPresenter presenter;
    private EPaperResponse response;
    /**
     * Paper id parsed from the launch intent. It stays 0 when no usable value is given, and
     * setView then leaves the pager on the first page.
     */
    private int currentId;
    private EPaperPagerAdapter adapter;

    /**
     * currentPage starts at 0 to match the row that setView highlights by default. A value of 0 in
     * the two height fields means the height is not yet measured.
     */
    private int currentPage = 0, scrollHeight = 0, halfScrollHeight = 0;
    private int themeColorValue8;
    private int iconColor;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private LinearLayout errorLayout;
    private ImageView errorImage;


    @Override
    protected void initViews() {
        // Plays the slide-in enter animation. The back button, onBackPressed and
        // onSelectDateListener pair it with the slide-right-out exit.
        overridePendingTransition(R.anim.slide_right_in, 0);


        initUI();
    }


    private ViewPager.OnPageChangeListener horizontalScroll = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }
            // The row highlight and the scroll run only when the page really changes. Row 0 is
            // already highlighted by setView, so the first selection of page 0 does nothing extra.
            if (currentPage != position) {
                selectPage(position);
                scrollToPage(position);
            }
            // Records the page after handling it, so the next call can compare against it. For
            // example, moving from 0 to 3 highlights row 3 and scrolls to it, then stores 3.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Supplies one PerEpaperFragment per paper in the current response. It reads the activity's
     * response field directly, so notifyDataSetChanged must run after that field changes.
     */
    private class EPaperPagerAdapter extends FragmentPagerAdapter {

        public EPaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 until a response with papers has been stored, so the pager stays empty
            // while loading or after an empty result.
            return response != null && response.papers != null ? response.papers.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets the paper's id and code through its arguments rather than through
            // a constructor.
            Fragment fragment = new PerEpaperFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("PER_EPAPER_ID", response.papers.get(position).id);
            bundle.putString("PER_EPAPER_CODE", response.papers.get(position).code);
            fragment.setArguments(bundle);
            return fragment;
        }

    }


    /**
     * Greys every other row and hides its icon, then shows the chosen row's icon and sets its
     * title and icon backgrounds to white.
     */
    private void selectPage(int page) {
        for (int i = 0; i < titleViews.length; i++) {
            if (i != page) {
                iconViews[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(R.color.color_histroy_gray);
                titleViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        iconViews[page].setVisibility(View.VISIBLE);
        iconViews[page].setBackgroundResource(R.color.white);
        titleViews[page].setBackgroundResource(R.color.white);
    }


    private void scrollToPage(int page) {
        int scrollY = 0;
        // Centres the row in the scroll view. Example: with a scroll view 800 high (half 400) and
        // a row at top 1000 and 100 high, scrollY is 1000 - 400 + 50 = 650. The row's centre at
        // 1050 then sits at 650 + 400.
        scrollY = itemViews[page].getTop() - getHalfScrollHeight() + getViewHeight(itemViews[page]) / 2;
        scrollView.smoothScrollTo(0, scrollY);
    }

    /**
     * Computed once and cached. While the cached value is still 0, it is recomputed on the next
     * call, which covers calls made before layout.
     */
    private int getHalfScrollHeight() {
        if (halfScrollHeight == 0) {
            halfScrollHeight = getScrollHeight() / 2;
        }
        return halfScrollHeight;
    }

    /**
     * Measured from the view's current bounds. If called before layout it yields 0, and the guard
     * then retries on the next call.
     */
    private int getScrollHeight() {
        if (scrollHeight == 0) {
            scrollHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollHeight;
    }

    private int getViewHeight(View v) {
        return v.getBottom() - v.getTop();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    public void initData() {
        try {

            // Expects an extra of the form "id:rest". For example, "12:abc" sets currentId to 12,
            // while "12" has no colon and leaves it at 0.
            String currentEpaper = getIntent().getStringExtra("currentEpaper");
            if (currentEpaper != null && !"null".equalsIgnoreCase(currentEpaper) && currentEpaper.length() > 0) {
                String[] strs = currentEpaper.split(":");
                if (strs != null && strs.length >= 2) {
                    try {
                        currentId = Integer.parseInt(strs[0]);
                    } catch (Exception e) {
                        // keep the default id when the prefix is not a number
                    }
                }
            }


            // Uses viewPager, which initUI looks up, so this method needs initUI to have run
            // first.
            viewPager.addOnPageChangeListener(horizontalScroll);
            adapter = new EPaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);


            // Starts loading. The presenter reports back through setLoading, setView and
            // showError.
            presenter = new PaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();


        } catch (Exception E) {
            E.printStackTrace();
        }


    }

    public void initUI() {

        // Adding and then clearing the translucent flag leaves it cleared. Only the
        // system-bar-background flag is added, which the platform requires before
        // setStatusBarColor takes effect in updateStatusBar.
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        //一键变灰\一键换色

        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            // Gray mode 0 with no custom colour falls back to 2, so the branch below uses the
            // built-in theme colour instead of parsing an empty string.
            theme.themeGray = 2;
        }
        // Mode 1 is one-key grey, mode 0 parses the custom colour string from ThemeData, and any
        // other value uses the theme_color resource.
        if (theme.themeGray == 1) {
            themeColorValue8 = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue8 = Color.parseColor(theme.themeColor);
        } else {//默认不改版的主题颜色
            themeColorValue8 = getResources().getColor(R.color.theme_color);
        }

        // A resource colour equal to theme_color acts as a placeholder for the runtime theme
        // colour. The same test repeats below for the toolbar background, bottom line, title text
        // and status bar.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColorValue8;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode forces white icons whichever branch ran above.
        if (theme.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }

        errorLayout = (LinearLayout) findViewById(R.id.result_layout);
        errorImage = (ImageView) findViewById(R.id.textview_compant_empty);
        //顶部标题
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View view_line = findViewById(R.id.title_bar_view_line);
        TypefaceTextView mTitleView = (TypefaceTextView) findViewById(R.id.title_view_title);
        mTitleView.setText(getString(R.string.forward_epaper));
        FrameLayout mComeLayout = (FrameLayout) findViewById(R.id.title_btn_back);

        ImageView imageBack = (ImageView) findViewById(R.id.image_left_back);
        imageBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor)));

        mComeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
        progressBar = (MaterialProgressBar) findViewById(R.id.progress_bar);

        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        viewPager = (ViewPager) findViewById(R.id.pager_layout);
        topLayout = (LinearLayout) findViewById(R.id.layout_top);

        //判断顶部栏和底部栏颜色是否为默认颜色，若是则换成设置的值
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            // The toolbar takes the runtime theme colour only when its resource is the theme
            // placeholder. Otherwise it keeps its own colour, except in grey mode.
            titleLayout.setBackgroundColor(themeColorValue8);
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            if (theme.themeGray == 1) {
                titleLayout.setBackgroundColor(themeColorValue8);
            }
        }
        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
            view_line.setBackgroundColor(themeColorValue8);
        } else {
            view_line.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (theme.themeGray == 1) {
                view_line.setBackgroundColor(themeColorValue8);
            }
        }

        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            mTitleView.setTextColor(themeColorValue8);
        } else {
            mTitleView.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }

        // In grey mode the title is white, overriding either colour chosen above.
        if (theme.themeGray == 1) {
            mTitleView.setTextColor(getResources().getColor(R.color.white));
        }

        // Tints the loading spinner with the resolved theme colour.
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColorValue8));

        // Must run after themeColorValue8 is set, because the status bar colour may be taken from
        // it.
        updateStatusBar();
    }

    @Override
    public void onBackPressed() {
        // Closes with the same exit animation as the back button.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    public void onItemClick(View view, int position) {
        // Drops rapid repeated taps. The row's id was set to its index in setView, so it serves as
        // the pager position.
        if (ClickGuard.isFastClick()) return;

        EPaperResponse.Paper paper = response.papers.get(position);
        viewPager.setCurrentItem(view.getId());
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are reported only after privacy consent and SDK
        // initialisation.
        if (application.isAgreePrivacy && application.isInitedSDK) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (application.isAgreePrivacy && application.isInitedSDK) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Retries loading from the error screen. Rapid taps are dropped, and a presenter is created
     * and attached if none exists yet.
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
    public void rightMoveEvent() {

        finish();
    }

    @Override
    public void setLoading(boolean loading) {
        // Shows the progress bar while loading is true and removes it from layout otherwise.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        errorLayout.setVisibility(View.VISIBLE);

        // In grey mode the error image is drawn with saturation 0, so it shows in greyscale.
        if (theme.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            final ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(
                    matrix);
            errorImage.setColorFilter(grayColorFilter);
        }
        // Tapping anywhere on the error area starts a new load.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView();
            }
        });
    }

    protected void updateStatusBar() {
        //顶部状态栏颜色修改
        int navigationColor = getResources().getColor(R.color.toolbar_status_color);
        if (navigationColor == getResources().getColor(R.color.theme_color)) {
            navigationColor = themeColorValue8;
        }
        // A white status bar switches to dark status icons where the device supports it.
        if (navigationColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.supportsLightStatusBar()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // setSystemUiVisibility replaces the whole flag set. In grey mode this drops the
        // light-status-bar flag set just above, and the bar takes the grey colour.
        if (theme.themeGray == 1) {
            if (DeviceUtils.supportsStableLayout()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            navigationColor = themeColorValue8;
        }
        if (DeviceUtils.supportsStatusBarColor()) {
            getWindow().setStatusBarColor(navigationColor);
        }
    }

    @Override
    public void setView(final EPaperResponse response) {
        // Hides any earlier error before the new data is checked.
        errorLayout.setVisibility(View.GONE);
        // The response is stored before the emptiness check, so the adapter's count follows it
        // even when nothing is drawn.
        this.response = response;
        if (response == null || response.papers == null || response.papers.size() <= 0) return;
        titleViews = new TextView[response.papers.size()];
        iconViews = new ImageView[response.papers.size()];
        itemViews = new View[response.papers.size()];
        for (int i = 0; i < response.papers.size(); i++) {
            final EPaperResponse.Paper paper = response.papers.get(i);
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
            // The row's id is its index, which onItemClick passes to the pager.
            itemView.setId(i);
            final TextView titleView = (TextView) itemView.findViewById(R.id.text);
            final ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_itemhistory_lefticon);

            // The row icon is tinted grey in grey mode and with the theme colour otherwise.
            if (theme.themeGray == 1) {
                iconView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
            } else {
                iconView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(themeColorValue8)));
            }

            titleView.setText(paper.name);
            titleViews[i] = titleView;
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(v, position);
                }
            });
            iconViews[i] = iconView;
            itemViews[i] = itemView;
            // Rows are added to the existing layout in response order, so row i matches pager page
            // i.
            topLayout.addView(itemView);
        }

        // Highlights the first row by hand, matching currentPage's starting value of 0 before any
        // page event fires.
        iconViews[0].setVisibility(View.VISIBLE);
        iconViews[0].setBackgroundResource(R.color.white);
        titleViews[0].setBackgroundResource(R.color.white);

        // Tells the pager the paper count changed, so it creates fragments from the new response.
        adapter.notifyDataSetChanged();
        // Opens the paper whose id matches the launch intent. The page change fires
        // onPageSelected, which highlights and scrolls to that row. If no id matches, the pager
        // stays on the first page.
        if (currentId != 0) {
            for (int j = 0; j < response.papers.size(); j++) {
                if (response.papers.get(j).id == currentId) {
                    viewPager.setCurrentItem(j);
                    break;
                }
            }
        }
    }

    @Override
    public void onSelectDateListener(String date) {
        Logger.log("onSelectDateListener : ", date);
        Intent intent = new Intent();
        intent.putExtra("selectData", date);
        // Returns the date under "selectData" with result code 2001, then closes with the exit
        // animation.
        setResult(2001, intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }
}
