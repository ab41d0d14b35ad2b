/*
 * Shows an audio column screen: a header with a blurred background image, a cover image, title and
 * formatted click count, above a two-page pager holding an introduction fragment and an audio list
 * fragment. initParams reads the launch bundle into fields, then initViews picks the theme color,
 * sizes and fills the header in applyLayoutAndStyle and builds the pager in initViewPager, so
 * those fields must be set first. Tab taps and pager swipes both end in updateTabHighlight,
 * keeping underline and text colors in step with the visible page. On destroy, when a resource
 * flag allows it, time spent on screen is uploaded as a page-view event.
 */
package com.tallalia.webview.audio.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Priority;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesPagerAdapter;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;

public class AudioContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.bg_img_details)
    ImageView bg_img_details;
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.click_count)
    TextView click_count;
    @BindView(R.id.share_btn)
    ImageView share_btn;

    @BindView(R.id.intro_layout)
    LinearLayout intro_layout;
    @BindView(R.id.audio_layout)
    LinearLayout audio_layout;
    @BindView(R.id.intro_tv)
    TextView intro_tv;
    @BindView(R.id.audio_tv)
    TextView audio_tv;
    @BindView(R.id.intro_line)
    View intro_line;
    @BindView(R.id.audio_line)
    View audio_line;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.top_center_layout)
    LinearLayout top_center_layout;
    private String topImgUrl; // 栏目头像
    private String topTitle;  // 标题
    private String total; //总数
    private String description; //说明
    private String clickCount; //点击量

    @BindView(R.id.viewpager)
    ViewPagerSlide vpNews;

    String columnId;
    String parentColumnId;

    String columnName;
    /**
     * Cover shape: 1 gives a 120x90 dp cover and any other value 120x68 dp; initParams overwrites
     * this, and a missing key there yields 0, not this default.
     */
    private int ratio = 1; // 1 1:1.3 2 1:1.7
    /**
     * Only the value 1 shows the share button.
     */
    private int allowShare = 1; // 1 可以 分享 0不能分享
    private ThemeData themeData12 = (ThemeData) ReaderApplication.applicationContext;

    private int themeColor;
    private int currentPage;
    /**
     * Page opened first; 0 selects the introduction tab, any other value the audio tab.
     */
    private int introOrAudioPage = 1; // 0 信息 1 音频
    private int showColRead;
    private int showColPubTime;
    ClientInfoPresenter pageViewReporter;
    /**
     * Screen entry time in whole seconds, set in initViews and subtracted from the exit time in
     * onDestroy.
     */
    long startTime;

    @Override
    protected void initParams(Bundle bundle) {
        // A missing "ratio" key yields 0, which later takes the non-1 branch and the shorter
        // cover.
        ratio = bundle.getInt("ratio", 0);
        allowShare = bundle.getInt("allowShare", 1);
        introOrAudioPage = bundle.getInt("introOrAudioPage", 1);
        topTitle = bundle.getString("topTitle");
        total = bundle.getString("total");
        clickCount = bundle.getString("clickCount");
        topImgUrl = bundle.getString("topImgUrl");
        description = bundle.getString("description");
        columnId = bundle.getString("columnID");
        // Without a parent id the column's own id is used, so the share URL and the dialog's
        // column id repeat it, e.g. "12-12".
        parentColumnId = bundle.getString("parentColumnID", columnId);

        columnName = bundle.getString("columnName");

        // Falls back to the colLifeBg image; both may still be empty, in which case only
        // placeholders are shown.
        if (StringUtils.isEmpty(topImgUrl)) {
            topImgUrl = bundle.getString("colLifeBg");
        }
        showColRead = bundle.getInt("ShowColRead");
        showColPubTime = bundle.getInt("ShowColPubTime");
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() { }

    @Override
    protected void initViews() {
        ScreenUtils.setStatusBarTransparent(this);

        startTime = System.currentTimeMillis() / 1000;

        // themeGray 1 forces the grey color, 0 parses the configured color string
        // (Color.parseColor throws IllegalArgumentException if it is malformed), and any other
        // value uses the default theme color.
        if (themeData12.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData12.themeGray == 0) {
            themeColor = Color.parseColor(themeData12.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // 计算并设置布局
        applyLayoutAndStyle();
        // 初始化ViewPager
        initViewPager();
    }

    private void applyLayoutAndStyle() {
        ViewGroup.LayoutParams params2 = top_layout.getLayoutParams();
        // Header height is half the screen width plus the status bar, e.g. 1080 px wide with a 72
        // px bar gives 540 + 72 = 612 px; the header covers the status bar area, which the top
        // margins below step over.
        params2.height = ScreenUtils.getScreenWidth(context) / 2 + ScreenUtils.getStatusBarHeight(context);
        top_layout.setLayoutParams(params2);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) top_center_layout.getLayoutParams();
        params3.topMargin = ScreenUtils.getStatusBarHeight(context);
        top_center_layout.setLayoutParams(params3);
        share_btn.setVisibility(allowShare == 1 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params1 = left_img.getLayoutParams();
        params1.width = DensityUtils.dip2px(context, 120);
        // 120x90 dp is 4:3; 120x68 dp is about 16:9.
        if (ratio == 1) {
            params1.height = DensityUtils.dip2px(context, 90);
        } else {
            params1.height = DensityUtils.dip2px(context, 68);
        }
        left_img.setLayoutParams(params1);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) left_back.getLayoutParams();
        params4.topMargin = ScreenUtils.getStatusBarHeight(context);
        left_back.setLayoutParams(params4);

        // Remote images load only on Wi-Fi with a non-empty URL; otherwise the placeholder is set
        // directly and no request is made.
        if (themeData12.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            // Appending the blur suffix loads a blurred variant of the cover for the background;
            // disk cache ALL keeps both the source and transformed results.
            Glide.with(context)
                    .load(topImgUrl + AudioPlayerManager.blurSuffix)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.holder_audio_column_top_bg)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(AudioPlayerManager.glideSignature))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(bg_img_details);
        } else {
            bg_img_details.setImageDrawable(getResources().getDrawable(R.drawable.holder_audio_column_top_bg));
        }
        // 图2
        if (themeData12.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            // The cover requests a resized WebP rendition at most 720 px wide, with a placeholder
            // whose shape follows ratio.
            Glide.with(context)
                    .load(topImgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(AudioPlayerManager.glideSignature))
                    .placeholder(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_big_43)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(left_img);
        } else {
            left_img.setImageDrawable(getResources().getDrawable(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_big_43));
        }

        // The grey theme filters both images only on Wi-Fi, so the local placeholders shown
        // otherwise keep their colors.
        if (themeData12.themeGray == 1 && themeData12.isWiFi) {
            ImageUtils.applyGrayFilter(bg_img_details);
            ImageUtils.applyGrayFilter(left_img);
        }

        // 文字
        Drawable drawable = getResources().getDrawable(R.drawable.audio_small_icon2).mutate();
        // The icon was mutated first, so the white SRC_IN tint changes only this copy and not
        // other users of the shared resource state.
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        int imageWidth = drawable.getMinimumWidth();
        int imageHeight = drawable.getMinimumHeight();
        // setCompoundDrawables draws with the bounds it is given, so they are set to the intrinsic
        // size first; with the default empty bounds the icon would not show.
        drawable.setBounds(0, 0, imageWidth, imageHeight);
        click_count.setCompoundDrawables(drawable, null, null, null);
        // Float.valueOf throws NumberFormatException on a non-numeric count and
        // NullPointerException when the bundle had no clickCount, which would stop the header
        // setup here.
        String counttext = StringUtils.formatCount(Float.valueOf(clickCount));

        click_count.setText(counttext);
        title.setText(topTitle);
        intro_line.setBackgroundColor(themeColor);
        audio_line.setBackgroundColor(themeColor);
        share_btn.setColorFilter(Color.WHITE); // 设置分享图标为白色

        // Highlights the starting tab to match the page that initViewPager opens on.
        updateTabHighlight(introOrAudioPage);
    }

    /**
     * Position 0 highlights the introduction tab and every other position the audio tab, showing
     * its underline and dark text and dimming the other.
     */
    private void updateTabHighlight(int position) {
        if (position == 0) {
            intro_line.setVisibility(View.VISIBLE);
            audio_line.setVisibility(View.INVISIBLE);
            intro_tv.setTextColor(Color.parseColor("#333333"));
            audio_tv.setTextColor(Color.parseColor("#888888"));
        } else {
            intro_line.setVisibility(View.INVISIBLE);
            audio_line.setVisibility(View.VISIBLE);
            audio_tv.setTextColor(Color.parseColor("#333333"));
            intro_tv.setTextColor(Color.parseColor("#888888"));
        }
    }

    private void initViewPager() {
        // Fragment order fixes the page indices: 0 is the introduction and 1 the audio list,
        // matching introOrAudioPage and the tab click handlers.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<String>();
        titleList.add("简介");
        titleList.add("音频");

        // 简介页
        Fragment introFragment = new AudioIntroFragment();
        Bundle introParams = new Bundle();
        introParams.putString("columnID", columnId);
        introParams.putString("description", description);
        introFragment.setArguments(introParams);
        fragmentList.add(introFragment);

        // 音频页（列表）
        Fragment requestParams = new AudioDetailsListFragment();
        Bundle audioParams = new Bundle();
        audioParams.putString("columnID", columnId);
        audioParams.putString("clickCount", clickCount);
        audioParams.putString("total", total);
        audioParams.putInt("ratio", ratio);
        audioParams.putInt("ShowColPubTime", showColPubTime);
        audioParams.putInt("ShowColRead", showColRead);
        requestParams.setArguments(audioParams);
        fragmentList.add(requestParams);

        ActivitesPagerAdapter mAdapter = new ActivitesPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpNews.setAdapter(mAdapter);
        // Registering this activity routes swipes to onPageSelected, which keeps the tabs
        // highlighted after the user drags between pages.
        vpNews.addOnPageChangeListener(this);
        // Opens on the requested page; ViewPager clamps an index past the last page, so the screen
        // then opens on the audio tab.
        vpNews.setCurrentItem(introOrAudioPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_content_details_layout;
    }

    @OnClick({R.id.left_back, R.id.share_btn, R.id.intro_layout, R.id.audio_layout})
    public void onClick(View view) {
        // Each click reaches here through the binding class's debounced listeners and is told
        // apart by view id.
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.share_btn:
                // 1.3 1    1.7 2
                int n = getResources().getString(R.string.listThreeArticalImageShowNormalRatio).contains("1.3") ? 1 : 2;
                // Removes "api/" from the base address and appends
                // audioList/column_parent_n_sid.html; e.g. column 12, parent 12, n 1 and sid s1
                // give .../audioList/12_12_1_s1.html.
                String url = "https://h5.portal.example/api/".replace("api/", "") + "audioList/" + columnId + "_" + parentColumnId + "_" + n + "_" + getResources().getString(R.string.post_sid) + ".html";
                // The URL is never empty, so only a missing title suppresses the dialog.
                if (!StringUtils.isEmpty(topTitle) && !StringUtils.isEmpty(url)) {
                    // A null cover URL becomes empty before it is handed to the dialog.
                    if (StringUtils.isEmpty(topImgUrl)) {
                        topImgUrl = "";
                    }
                    NewShareAlertDialog desDialog = new NewShareAlertDialog(context, columnName, this, topTitle, description, "0", "-1", "0", "0", topImgUrl, null, url, null);
                    desDialog.setShowPoster(false);
                    desDialog.setTargetType("220");
                    // The column id is sent as column-parent, e.g. 12-12 when no parent was
                    // passed.
                    desDialog.setColumnId(columnId + "-" + parentColumnId);
                    desDialog.show();
                }
                break;
            case R.id.intro_layout:
                // The highlight updates at once; onPageSelected repeats it when the pager reports
                // the change, which gives the same result.
                updateTabHighlight(0);
                switchToPage(0);
                break;
            case R.id.audio_layout:
                updateTabHighlight(1);
                switchToPage(1);
                break;
        }
    }

    private void switchToPage(int position) {
        vpNews.setCurrentItem(position);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Records the visible page and updates the tabs; this is the path for swipes as well as
        // taps.
        currentPage = position;
        updateTabHighlight(position);
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reporting happens only when the isOpenForce flag is true.
        boolean isUseForce = ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce);
        if (isUseForce) {

            // The reporter is created lazily on first use.
            if (pageViewReporter == null) {
                pageViewReporter = new ClientInfoPresenter();
            }

            long endTime = System.currentTimeMillis() / 1000;
            // Builds the JSON by hand with every value as a string; e.g. start 1000 and end 1075
            // give news_view_duration "75", in seconds.
            String param = "{" +
                    "\"news_id\":\"" + columnId + "\"," +
                    "\"news_view_start\":" + "\"" + startTime + "\"," +
                    "\"news_view_duration_end\":" + "\"" + endTime + "\"," +
                    "\"news_view_duration\":" + "\"" + (endTime - startTime) + "\"" +
                    "}";
            pageViewReporter.upload("news_page_view", param);
        }
    }
}
