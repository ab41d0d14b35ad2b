package com.tallalia.webview.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.TypefaceTextView;
import java.util.HashMap;

/**
 * Home screen activity whose toolbar is rebuilt on demand by initHeaderUI, choosing layout, colors
 * and status-bar style from resources and theme data.
 */
public class HomeActivity extends BaseActivity implements
        View.OnClickListener,
        DragGridView.DragGridListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks, WxActivityView, SunColumnsView, SceneRestorable {

    ImageView searchIcon;
    ImageView toolbarMiddleIcon;
    ImageView leftLogo;
    int themeColor;
    FrameLayout bannerFrame;
    int iconColor;
    int headerIconColor;
    LinearLayout headerLayout;
    LinearLayout leftSearchLayout;
    TypefaceTextView leftSearchText;
    RelativeLayout logoRightBtnLayout;
    ImageView leftBlankView;
    ImageView scoreRankIcon;
    private ColumnClassifyResponse.ColumnsBean classifyColumn;
    View headerView;
    ImageView leftSearchBackIcon;
    private ImageView drawerRedDot;
    private ImageView ivSubscribe;
    private ValueCallback<Uri> uploadMessage;
    private ImageView ivSubscribeIcon;
    private NewColumn currentColumn;
    private ImageView navIconRedDot;
    FrameLayout contentFrame;
    @BindView(R.id.back_btn)
    ImageView back_btn;
    FrameLayout rightColumnManagerLayout;
    FrameLayout toolbarLayout;
    ImageView leftHintImage;
    ImageView rightHintImage;
    View innerLine;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    View bottomLine;
    public ImageView imgNewsSubcribe;
    @BindView(R.id.img_left_close)
    ImageView img_left_close;
    View bottomView;
    boolean hasSecondaryBar;
    TextView titleText;
    ImageView leftFanzhuanIcon;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    ImageView headerImage;
    RelativeLayout columnTabBar;
    RelativeLayout leftSearchNavLayout;
    ImageView badgeIcon;
    ImageView ivCloseIcon;
    ImageView ivExtra;
    ImageView searchNavMenuIcon;
    private RelativeLayout customColumnBackLayout;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    private LinearLayout bottomToolbarLayout;
    ImageView columnButton;
    @BindView(R.id.my_category_v)
    public View vCateGory;
    @BindView(R.id.more_category_v)
    public View vCateGoryMore;
    View columnMaskView;
    ImageView homeSearchIcon;
    ImageView firstTabIcon;
    ImageView ivSearchAction;
    private final int requestCode;
    private ImageView fallbackHintImage;
    public int currentIndex;
    private long lastActionTime;
    private long lastClickTime;
    private String extraParam;
    String homeModeFlag;
    private String cachedTitle;
    private String currentColumnTag;
    private ConfigResponse configResponse2;
    GradientDrawable logoRightBgDrawable;
    GradientDrawable borderDrawable;
    int statusBarHeight;
    boolean hasTopBg;
    ThemeData themeData26;
    /**
     * Set once a top background has been loaded or attempted. It switches later rebuilds to
     * transparent toolbar paths.
     */
    private boolean isToolbarHidden;
    /**
     * Set after the top background is first requested, so later rebuilds do not request it again.
     */
    private boolean isStatusBarLight;
    /**
     * The last loaded top background, reused by rebuilds instead of reloading it.
     */
    private Drawable toolbarBackground;
    private Bitmap toolbarTopBitmap;
    private HashMap<String, HomeServiceFragment> serviceFragments;
    private HashMap<String, AudioListFragment> audioFragments;
    private boolean isReady;
    private int defaultSwitchIndex;
    private int selectedSwitchIndex;
    private boolean hasUnreadRedDot;

    /**
     * Rebuilds the home toolbar. choose "1" selects the header layout; any other value selects the
     * standard layout. currentTab feeds the status-bar choices. Repeated calls replace the
     * toolbar, and the persistent isToolbarHidden and isStatusBarLight flags change which paths
     * later calls take. themeData26, logoRightBgDrawable, borderDrawable and configResponse2 must
     * be set before the first call.
     */
    public void initHeaderUI(String choose, int currentTab) {
        // hasTopBackground reduces to: choose is "1" AND (hasTopBg OR themTopBg not blank OR
        // isToolbarHidden). With choose "0" it is always false, whatever the theme holds. With
        // choose "1" it is still false when hasTopBg is false, themTopBg is blank and the toolbar
        // is not hidden.
        boolean hasTopBackground = !((!hasTopBg && StringUtils.isBlank(themeData26.themTopBg)
                && !isToolbarHidden) || (!"1".equalsIgnoreCase(choose)));

        if (hasTopBackground) {
            logoRightBgDrawable.setColor(Color.TRANSPARENT);

        } else {
            // A resource color equal to theme_color acts as a marker meaning "use the runtime
            // themeColor". Any other value is used as it is. The same comparison recurs throughout
            // this method.
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                logoRightBgDrawable.setColor(themeColor);
            } else {
                logoRightBgDrawable.setColor(getResources().getColor(R.color.toolbar_bg));

                // The gray theme overrides toolbar_bg, but only when toolbar_bg was not already
                // the theme marker.
                if (themeData26.themeGray == 1) {
                    logoRightBgDrawable.setColor(themeColor);
                }
            }

        }
        borderDrawable.setColor(getResources().getColor(R.color.icon_selector_press));

        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);

        }
        if (themeData26.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        if (getResources().getColor(R.color.header_toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            headerIconColor = themeColor;
        } else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }
        if (themeData26.themeGray == 1) {
            headerIconColor = getResources().getColor(R.color.white);
        }
        // On the first column (index 0 or below) the header icon color replaces the toolbar icon
        // color, after the gray-theme override.
        if (currentIndex < 1) {
            iconColor = headerIconColor;
        }

        DensityUtils.setHeight((View) toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);
        // Half a dp taller than the status-bar spacer above it.
        DensityUtils.setHeight((View) toolbar_top_v0, statusBarHeight + DensityUtils.dp2px(context, 0.5f));
        if ("1".equalsIgnoreCase(choose)) {
            // The container is emptied first so repeated calls replace the toolbar instead of
            // stacking another one. mToolbar and every view found from it are reassigned on each
            // pass.
            layout_toolbar_container.removeAllViews();
            // Inflated with the container as parent for layout params but not attached; it is
            // added explicitly further down.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            headerView = mToolbar.findViewById(R.id.toolbar_top_v1);
            leftFanzhuanIcon = mToolbar.findViewById(R.id.rl_left_home_fanzhuan);
            headerImage = mToolbar.findViewById(R.id.rl_left_home_fanzhuan2);
            leftSearchNavLayout = mToolbar.findViewById(R.id.rl_left_search_navagation_rly);
            searchNavMenuIcon = mToolbar.findViewById(R.id.rl_left_search_navagation_menu);
            leftSearchNavLayout.setOnClickListener(this);
            rightColumnManagerLayout = mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.GONE);
            toolbarLayout = mToolbar.findViewById(R.id.toolbar_lay);
            leftHintImage = mToolbar.findViewById(R.id.top_red_img);
            rightHintImage = mToolbar.findViewById(R.id.top_red_img2);
            bottomView = mToolbar.findViewById(R.id.toolbar_top_v);

            // Visibility rule: GONE when the flag is "1"; GONE when the flag is "0" and
            // isShowToolsBarHeader is "1"; VISIBLE otherwise, including a null flag. The same rule
            // is repeated for the standard layout below.
            bottomView.setVisibility(!"1".equals(homeModeFlag) ? (homeModeFlag != null && homeModeFlag.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1") ? View.GONE : View.VISIBLE) : View.GONE);
            toolbar_top_v2.setVisibility(View.GONE);
            DensityUtils.setHeight(bottomView, statusBarHeight);
            innerLine = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomLine = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            bannerFrame = mToolbar.findViewById(R.id.logo_center_lay);
            // Shown by default here; the search-layout mode below hides it again and shows the
            // logo header instead.
            bannerFrame.setVisibility(View.VISIBLE);//控制顶部的banner显示与否
            layout_toolbar_container.addView(mToolbar);
            firstTabIcon = mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            firstTabIcon.setOnClickListener(this);

            homeSearchIcon = mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            columnButton = mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            ivSubscribe = mToolbar.findViewById(R.id.tab_shadow);
            columnButton.setOnClickListener(this);

            columnMaskView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            headerLayout = mToolbar.findViewById(R.id.logo_left_lay);
            headerLayout.setVisibility(View.GONE);

            toolbarMiddleIcon = mToolbar.findViewById(R.id.iv_toolbar_middle);
            logoRightBtnLayout = mToolbar.findViewById(R.id.logo_right_btn_layout);
            logoRightBtnLayout.setOnClickListener(this);
            loadTopLogo(toolbarMiddleIcon);

            if (themeData26.themeGray == 1) {
                ImageUtils.setGrayFilter(toolbarMiddleIcon);
            }

            columnMaskView.setBackgroundColor(Color.TRANSPARENT);


            // Search-layout mode: the logo/search header replaces the centre banner, and a themed
            // back layout is shown.
            if ("2".equalsIgnoreCase(context.getResources().getString(R.string.home_nomal_toolbar_search))) {
                customColumnBackLayout = mToolbar.findViewById(R.id.logo_search_custom_column_back_layout);
                bottomToolbarLayout = mToolbar.findViewById(R.id.logo_search_custom_column_layout);
                ImageView searchLeftBack = mToolbar.findViewById(R.id.logo_search_left_back);
                customColumnBackLayout.setBackgroundColor(themeColor);
                searchLeftBack.setOnClickListener(this);
                //原头部菜单按钮
                if ("0".equalsIgnoreCase(homeModeFlag)) {
                    RelativeLayout logoNavagationMenuLayout;
                    ImageView navMenuInfocus;
                    // cachedTitle "1" puts the menu button on the right, any other value on the
                    // left. cachedTitle must be non-null when this branch runs.
                    if (cachedTitle.equalsIgnoreCase("1")) {
                        logoNavagationMenuLayout = mToolbar.findViewById(R.id.logo_right_navagation_menu_layout);
                        navMenuInfocus = mToolbar.findViewById(R.id.logo_right_navagation_menu);
                        navIconRedDot = mToolbar.findViewById(R.id.logo_right_navagation_menu_red_dot);
                    } else {
                        logoNavagationMenuLayout = mToolbar.findViewById(R.id.logo_left_navagation_menu_layout);
                        navMenuInfocus = mToolbar.findViewById(R.id.logo_left_navagation_menu);
                        navIconRedDot = mToolbar.findViewById(R.id.logo_left_navagation_menu_red_dot);
                    }
                    navMenuInfocus.setImageDrawable(
                            BitmapUtils.tintDrawable(getResources()
                                            .getDrawable(
                                                    getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                                            R.drawable.icon_lefthead_menu_new :
                                                            R.drawable.icon_lefthead_menu),
                                    ColorStateList.valueOf(iconColor)));

                    // The color filter set here decides the final icon color over the tint above.
                    // A white toolbar_bg uses themeColor so the icon is not white on white.
                    if (getResources().getColor(R.color.toolbar_bg) == Color.WHITE) {
                        navMenuInfocus.setColorFilter(themeColor);
                    } else {
                        navMenuInfocus.setColorFilter(iconColor);
                    }
                    logoNavagationMenuLayout.setVisibility(View.VISIBLE);
                    navMenuInfocus.setOnClickListener(this);
                    if (hasUnreadRedDot) {
                        navIconRedDot.setVisibility(View.VISIBLE);
                        if (themeData26.themeGray == 1) {
                            ImageUtils.setGrayFilter(navIconRedDot);
                        }
                    } else {
                        navIconRedDot.setVisibility(View.GONE);

                    }
                }

                headerLayout.setVisibility(View.VISIBLE);
                bannerFrame.setVisibility(View.GONE);

                leftSearchLayout = mToolbar.findViewById(R.id.logo_left_search_lay);
                leftSearchLayout.setOnClickListener(this);
                // search_lr 1 selects the right-side search icon, otherwise the left one. It is
                // hidden either way but still receives clicks if shown later.
                if(getResources().getInteger(R.integer.search_lr) == 1){
                    searchIcon = mToolbar.findViewById(R.id.logo_right_search_ser_iv);
                }else{
                    searchIcon = mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                }
                searchIcon.setVisibility(View.GONE);
                searchIcon.setOnClickListener(this);
                leftSearchText = mToolbar.findViewById(R.id.logo_left_search_tv);
                leftSearchText.setOnClickListener(this);
                leftLogo = mToolbar.findViewById(R.id.logo_left_iv);
                leftLogo.setVisibility(View.GONE);
                loadTopLogo(leftLogo);

                leftSearchBackIcon = mToolbar.findViewById(R.id.logo_left_search_left);
                leftSearchBackIcon.setOnClickListener(this);


                if (themeData26.themeGray == 1) {
                    ImageUtils.setGrayFilter(leftLogo);
                }
            }

            if (getResources().getColor(R.color.toolbar_home_news_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                innerLine.setBackgroundColor(themeColor);
                bottomLine.setBackgroundColor(themeColor);
            } else {
                innerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }
            // The gray theme forces both lines to themeColor, overriding the resource color chosen
            // above.
            if (themeData26.themeGray == 1) {
                innerLine.setBackgroundColor(themeColor);
                bottomLine.setBackgroundColor(themeColor);
            }
            bottomView.setBackgroundColor(getResources().getColor(R.color.transparent));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            LinearLayout colorToolbarBg = mToolbar.findViewById(R.id.color_toolbar_bg);
            rightColumnManagerLayout = mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);
            firstTabIcon = mToolbar.findViewById(R.id.rl_left_navagation_search);
            firstTabIcon.setOnClickListener(this);
            homeSearchIcon = mToolbar.findViewById(R.id.img_news_home_search);
            leftBlankView = mToolbar.findViewById(R.id.left_blank_view);
            homeSearchIcon.setOnClickListener(this);
            bottomView = mToolbar.findViewById(R.id.toolbar_top_v);

            bottomView.setVisibility(!"1".equals(homeModeFlag) ? (homeModeFlag != null && homeModeFlag.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1") ? View.GONE : View.VISIBLE) : View.GONE);
            DensityUtils.setHeight(bottomView, statusBarHeight);
            bottomLine = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            // Local builds always hide the status-bar spacer, overriding the visibility rule just
            // applied.
            if (getResources().getBoolean(R.bool.isLocal)) {
                bottomView.setVisibility(View.GONE);
            }
            // The same logoRightBgDrawable instance backs both views and the icon selectors built
            // later, so its color from the top of this method shows in all of them.
            mToolbar.setBackgroundDrawable(logoRightBgDrawable);
            colorToolbarBg.setBackgroundDrawable(logoRightBgDrawable);

            if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
                bottomView.setBackgroundColor(themeColor);
            } else {
                bottomView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }
            toolbar_top_v2.setVisibility(View.VISIBLE);

            //设置默认头部灵活配置选择
            if (StringUtils.isNumeric(currentColumnTag) && currentIndex == Integer.parseInt(currentColumnTag)) {
                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(themeColor);
                }
            } else {
                // Because && binds tighter than ||, this reads: flag is "1", OR (flag is "0" AND
                // isShowToolsBarHeader is "1"); a null flag fails both sides. Inside: header not
                // "1" on tab 0 gives applyStatusBarColor; header not "1" on another tab forces
                // bottomView visible, then applyStatusBarColor; header "1" uses setStatusBar and
                // shows bottomView on tab 0.
                if ("1".equals(homeModeFlag) || (homeModeFlag != null && homeModeFlag.equals("0")) && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (currentTab == 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                        applyStatusBarColor();
                    } else if (currentTab != 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                        if (currentTab != 0) {
                            bottomView.setVisibility(View.VISIBLE);
                        }
                        applyStatusBarColor();
                    } else {
                        if (currentTab == 0) {
                            if (bottomView.getVisibility() != View.VISIBLE) {
                                bottomView.setVisibility(View.VISIBLE);
                            }
                        }
                        setStatusBar();
                    }
                } else {
                    applyStatusBarColor();
                }
            }

            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                bottomLine.setBackgroundColor(themeColor);
            } else {
                bottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }
            if (themeData26.themeGray == 1) {
                bottomLine.setBackgroundColor(themeColor);
            }

            // Only when the first tab is also the current index. The top background image is sized
            // to status bar plus 46dp; for example, a 72px status bar at density 3 gives 72 + 138
            // = 210px.
            if (currentTab == 0 && currentTab == currentIndex) {
                fallbackHintImage = findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams pp = fallbackHintImage.getLayoutParams();
                pp.height = statusBarHeight + DensityUtils.dp2px(this, 46);
                fallbackHintImage.setLayoutParams(pp);

                // A hidden toolbar reuses the stored background instead of loading again.
                if (!isToolbarHidden) {

                    if (!isStatusBarLight) {
                        // The callbacks run after this method returns and write to this call's
                        // colorToolbarBg and to fallbackHintImage as it is at that moment.
                        Glide.with(this).load(themeData26.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                        toolbar_top_v2.setVisibility(View.GONE);

                                        // Returning false leaves the failure unhandled by the
                                        // listener, so Glide still passes it on to the target
                                        // below.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(Drawable placeholder) {
                                        super.onLoadFailed(placeholder);

                                        setImmersiveMode(false, fallbackHintImage, placeholder, colorToolbarBg);
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        toolbarBackground = resource;
                                        // Both the drawable and a bitmap copy are kept for later
                                        // calls and other users of toolbarTopBitmap.
                                        toolbarTopBitmap = BitmapUtils.drawableToBitmap(toolbarBackground);
                                        setImmersiveMode(true, fallbackHintImage, toolbarBackground, colorToolbarBg);

                                    }
                                });


                    } else {
                        // Later passes reach here after the first load has been requested and pass
                        // no drawable.
                        setImmersiveMode(false, fallbackHintImage, null, colorToolbarBg);

                    }
                    // Set before the async load finishes, so any later call skips Glide and takes
                    // the non-loading branch even if this load is still running or fails.
                    isStatusBarLight = true;
                } else {
                    setImmersiveMode(true, fallbackHintImage, toolbarBackground, colorToolbarBg);

                }
            }

        }

        //3D返主区
        if (context.getResources().getBoolean(R.bool.isOpen3DFanzhuan ) && !TextUtils.isEmpty(configResponse2.shequHomeUrl)) {
            ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) leftLogo.getLayoutParams();
            // Left margin 0 so the logo sits directly beside the flip icon.
            layout.leftMargin = 0;
            leftLogo.setLayoutParams(layout);
            leftFanzhuanIcon.setVisibility(View.VISIBLE);
            headerImage.setVisibility(View.VISIBLE);
        }
        leftFanzhuanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces repeated taps so one tap toggles the full-screen view once.
                if (isDoubleClick()) {
                    return;
                }
                toggleShequFullscreen();
            }
        });

        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                toggleShequFullscreen();

            }
        });


        img_left_close.setImageDrawable(
                BitmapUtils.tintDrawableColor(context.getResources()
                                .getDrawable(
                                        R.drawable.icon_close),
                        context.getResources().getColor(R.color.black)));

        img_left_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                toggleShequFullscreen();

            }
        });
        back_btn.setImageDrawable(
                BitmapUtils.tintDrawableColor(context.getResources()
                                .getDrawable(
                                        R.drawable.new_title_imagebtn_back),
                        context.getResources().getColor(R.color.black)));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Web history is walked back first. Only when there is no page left does back
                // toggle full-screen, and only that path is debounced.
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    if (isDoubleClick()) {
                        return;
                    }
                    toggleShequFullscreen();

                }

            }
        });


        // Cleared before the mode branches. Each branch sets its own background, and the last else
        // leaves it transparent.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        if (context.getResources().getBoolean(R.bool.isLocal)) {
            if (DeviceUtils.supportsStatusBarColor()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int colorResId = getResources().getColor(R.color.toolbar_status_color);
                int staColor = colorResId == getResources().getColor(R.color.theme_color)
                        ? themeColor : colorResId;

                // The gray theme forces themeColor for the status color regardless of the
                // resource.
                if (themeData26.themeGray == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    staColor = themeColor;
                }
                // With any top background source, the status bar behind it is treated as
                // transparent. Only a resolved white background with light-bar support gets dark
                // status icons.
                int staBgColor = (hasTopBg || !StringUtils.isBlank(themeData26.themTopBg)) ?
                        getResources().getColor(R.color.transparent) : staColor;
                if (staBgColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                    // setSystemUiVisibility replaces the flags rather than adding to them, so
                    // LAYOUT_STABLE set just above is dropped here.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                }
            }

            if (mToolbar != null) {
                applyStatusBarColor();
                toolbar_top_v2.setVisibility(View.GONE);
                // Local mode hides both status-bar spacers so the toolbar itself sits under the
                // status bar.
                bottomView.setVisibility(View.GONE);
                applyToolbarPadding();


                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // This post_sid value always gets a white status bar, ahead of the
                    // top-background and hidden-toolbar rules.
                    if (getResources().getString(R.string.post_sid).equals("jincaipingxiang")){
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    }else   if (hasTopBackground || isToolbarHidden) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        getWindow().setStatusBarColor(themeColor);
                    }
                }

                // The three-level pattern: load once, reuse the stored background after that, and
                // fall back to the resolved status color while nothing is stored.
                if (hasTopBackground) {
                    if (!isToolbarHidden) {
                        if (!isStatusBarLight) {
                            Glide.with(this).load(themeData26.themTopBg)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                            // The failure path uses toolbar_status_color directly,
                                            // without the theme_color substitution used in the
                                            // other paths.
                                            mToolbar.setBackgroundColor(colorResId);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                        @Override
                                        public void onLoadFailed(Drawable placeholder) {
                                            super.onLoadFailed(placeholder);
                                            // Also sets isToolbarHidden, so later calls take the
                                            // cached-background paths even though no image was
                                            // stored here.
                                            isToolbarHidden = true;
                                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                            mToolbar.setBackgroundColor(colorResId);

                                        }

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            toolbarBackground = resource;
                                            toolbarTopBitmap = BitmapUtils.drawableToBitmap(toolbarBackground);
                                            applyToolbarBackground();
                                            // Marks the toolbar as hidden once the top image
                                            // arrives. Later calls then skip Glide, reuse
                                            // toolbarBackground, and give the icons
                                            // transparent-backed selectors. Because this runs
                                            // after the method returns, those effects appear only
                                            // from the next call on.
                                            isToolbarHidden = true;
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // Shows the cached background if one exists; otherwise
                                            // shows toolbar_status_color, swapped for themeColor
                                            // when it equals theme_color.
                                            if (toolbarBackground == null) {
                                                int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                                int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                                        ? themeColor : colorResId;

                                                mToolbar.setBackgroundColor(staColor);
                                            } else {
                                                applyToolbarBackground();
                                            }

                                        }
                                    });


                        } else {
                            if (toolbarBackground == null) {
                                int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                        ? themeColor : colorResId;

                                mToolbar.setBackgroundColor(staColor);
                            } else {
                                applyToolbarBackground();
                            }
                        }
                        isStatusBarLight = true;
                    } else {
                        if (toolbarBackground == null) {
                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                            int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                    ? themeColor : colorResId;

                            mToolbar.setBackgroundColor(staColor);
                        } else {
                            applyToolbarBackground();
                        }
                    }
                    // hasTopBackground implies choose "1", which is the branch that assigns
                    // innerLine, so innerLine refers to the header layout's line here.
                    innerLine.setVisibility(View.GONE);
                } else {
                    mToolbar.setBackgroundColor(themeColor);
                }


                applyToolbarPadding();
            }

        } else
        //顶部展示标题
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && mToolbar != null) {

            // With the status-color switch off, only the first column uses applyStatusBarColor;
            // other columns use setStatusBar.
            if (!getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                if (currentIndex == 0) {
                    applyStatusBarColor();
                } else {
                    setStatusBar();
                }
            } else {
                applyStatusBarColor();
            }

            if (hasTopBackground) {
                if (!isToolbarHidden) {
                    if (!isStatusBarLight) {
                        Glide.with(this).load(themeData26.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());

                                        mToolbar.setBackgroundColor(themeColor);

                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(Drawable placeholder) {
                                        super.onLoadFailed(placeholder);
                                        mToolbar.setBackgroundColor(themeColor);

                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        toolbarBackground = resource;
                                        toolbarTopBitmap = BitmapUtils.drawableToBitmap(toolbarBackground);
                                        applyToolbarBackground();
                                        isToolbarHidden = true;

                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        if (toolbarBackground == null) {
                                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                            int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                                    ? themeColor : colorResId;

                                            mToolbar.setBackgroundColor(staColor);
                                        } else {
                                            applyToolbarBackground();
                                        }

                                    }
                                });


                    } else {
                        if (toolbarBackground == null) {
                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                            int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                    ? themeColor : colorResId;

                            mToolbar.setBackgroundColor(staColor);
                        } else {
                            applyToolbarBackground();
                        }
                    }
                    isStatusBarLight = true;
                } else {
                    applyToolbarBackground();
                }
                // As in local mode, the inner line is hidden whenever a top background is in use.
                innerLine.setVisibility(View.GONE);
            } else {
                if (!getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
                    // This replaces all system UI flags with the light-status-bar flag alone.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    mToolbar.setBackgroundColor(themeColor);
                }
            }


            applyToolbarPadding();
        } else {
            if ("1".equals(homeModeFlag) || (homeModeFlag != null && homeModeFlag.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                setStatusBar();
            } else {
                applyStatusBarColor();
            }
        }


        // Both toolbar layouts must provide these ids, because titleText and the icons below are
        // used without null checks.
        contentFrame = mToolbar.findViewById(R.id.fl_content);
        titleText = mToolbar.findViewById(R.id.tv_home_title);

        // Searches the whole window rather than mToolbar. Its title is set only when a current
        // column exists.
        TextView changgui_tv = findViewById(R.id.tv_home_title);
        if (changgui_tv != null && currentColumn != null) {
            changgui_tv.setText(currentColumn.columnName);
        }
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            titleText.setTextColor(themeColor);
        } else {
            titleText.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        if (themeData26.themeGray == 1) {
            titleText.setTextColor(getResources().getColor(R.color.white));

        }
        badgeIcon = mToolbar.findViewById(R.id.rl_left_navagation_menu);
        drawerRedDot = mToolbar.findViewById(R.id.left_drawer_red_dot);
        badgeIcon.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                        R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                        ColorStateList.valueOf(iconColor)));

        ivCloseIcon = mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        ivExtra = mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        badgeIcon.setOnClickListener(this);
        ivCloseIcon.setOnClickListener(this);
        imgNewsSubcribe = mToolbar.findViewById(R.id.img_news_subcribe);
        ivSubscribeIcon = mToolbar.findViewById(R.id.tab_shadow2);
        imgNewsSubcribe.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.custom_column),
                        ColorStateList.valueOf(iconColor)));
        imgNewsSubcribe.setOnClickListener(this);
        ivCloseIcon.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(iconColor)));
        // logo_right_icon_switch_to_function 1 shows the e-paper icon. Otherwise
        // search_to_scan_state 0 shows the search icon, and any other value shows the scan icon.
        Drawable searchSourceDrawable = getResources().getInteger(R.integer.logo_right_icon_switch_to_function) == 1?
                getResources().getDrawable(R.drawable.icon_logo_right_epaper): getResources().getDrawable(
                                getResources().getInteger(R.integer.search_to_scan_state) == 0 ?
                                        R.drawable.ic_news_home_search : R.drawable.icon_left_qrc_scan);
        homeSearchIcon.setImageDrawable(
                BitmapUtils.tintDrawable(searchSourceDrawable,
                        ColorStateList.valueOf(iconColor)));
        imgNewsSubcribe.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.custom_column),
                        ColorStateList.valueOf(iconColor)));
        ivSearchAction = mToolbar.findViewById(R.id.img_scoremall);
        ivSearchAction.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.ic_scoremall_help),
                        ColorStateList.valueOf(iconColor)));
        ivSearchAction.setOnClickListener(this);

        scoreRankIcon = mToolbar.findViewById(R.id.img_score_rank);
        scoreRankIcon.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.icon_jfscore_number),
                        ColorStateList.valueOf(iconColor)));
        scoreRankIcon.setOnClickListener(this);

        // The standard layout with flag "1" hides every right-side action icon.
        if ("1".equalsIgnoreCase(homeModeFlag) && !"1".equalsIgnoreCase(choose)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            scoreRankIcon.setVisibility(View.GONE);
            ivSearchAction.setVisibility(View.GONE);
        }

        // homeModeFlag is dereferenced only when hasUnreadRedDot is true. The drawer dot also
        // needs flag "0" and a logged-in user.
        if (hasUnreadRedDot && homeModeFlag.equals("0") && readApp.isLogins) {
            drawerRedDot.setVisibility(View.VISIBLE);
            if (themeData26.themeGray == 1) {
                ImageUtils.setGrayFilter(drawerRedDot);
            }

        } else {
            drawerRedDot.setVisibility(View.GONE);
        }

        if (!"1".equalsIgnoreCase(choose) && !isToolbarHidden) {
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            firstTabIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            ivSearchAction.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            scoreRankIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));

        }

        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);

        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // "1" shows the search icon on the first column only and always hides the subscribe icons.
        // "2" hides only the subscribe icons. Any other value hides search and column buttons.
        if ("1".equalsIgnoreCase(isShowSearchIcon)) {
            //只有第一栏显示搜索图标
            if (homeSearchIcon != null) {
                homeSearchIcon.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            }
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            if (!"1".equalsIgnoreCase(choose) && leftBlankView != null) {
                // INVISIBLE keeps the blank view's space to balance the visible search icon; GONE
                // removes the space entirely.
                leftBlankView.setVisibility("1".equalsIgnoreCase(homeModeFlag) && homeSearchIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
            }
        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
        } else {
            //不显示
            if (homeSearchIcon != null) {
                homeSearchIcon.setVisibility(View.GONE);
            }
            // columnButton and ivSubscribe are assigned in this method only by the header-layout
            // branch, hence the null checks.
            if (columnButton != null) {
                columnButton.setVisibility(View.GONE);
            }
            if (ivSubscribe != null) {
                ivSubscribe.setVisibility(View.GONE);
            }
        }

        columnTabBar = mToolbar.findViewById(R.id.rl_left_user_navagation_rly);
        // The column bar is transparent over the header layout or a hidden toolbar; otherwise it
        // shares logoRightBgDrawable.
        if ("1".equals(choose)) {
            columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (isToolbarHidden) {
            columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            columnTabBar.setBackgroundDrawable(logoRightBgDrawable);
        }
        if ("1".equals(homeModeFlag)) {
            columnTabBar.setVisibility(View.GONE);
        } else {
            columnTabBar.setVisibility(View.VISIBLE);
        }


        // Both views are assigned here only by the header-layout branch. hasSecondaryBar records
        // whether the left search navigation is showing.
        if ((leftSearchNavLayout != null) && (searchNavMenuIcon != null)) {
            //左搜索(搜索拓展)
            if ("1".equals(choose) && this.context.getResources().getBoolean(R.bool.logo_left_search)) {

                if (isToolbarHidden) {
                    leftSearchNavLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    leftSearchNavLayout.setBackgroundDrawable(logoRightBgDrawable);
                }

                searchNavMenuIcon.setColorFilter(iconColor);
                leftSearchNavLayout.setVisibility(View.VISIBLE);
                hasSecondaryBar = true;
            } else {
                leftSearchNavLayout.setVisibility(View.GONE);

                hasSecondaryBar = false;
            }
        } else {
            hasSecondaryBar = false;
        }

        setSwipeBackEnable(false);
        // Over a hidden toolbar the icons get a transparent normal state. The toolbar keeps its
        // background only in title-header mode.
        if (isToolbarHidden) {
            if (!getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            firstTabIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            ivSearchAction.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            scoreRankIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));

        } else {
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            firstTabIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            ivSearchAction.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            scoreRankIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
        }


        // Repeated last so local builds keep both spacers hidden, whatever the branches above set.
        if (getResources().getBoolean(R.bool.isLocal)) {
            toolbar_top_v2.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        //设置状态栏的颜色
        if (currentColumn != null && "个人中心".equalsIgnoreCase(currentColumn.columnStyle)) {
            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView();
                getWindow().setStatusBarColor(themeColor);
            }
        }
    }
}
