package com.tallalia.webview.home.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.niceTabLayoutVp.NiceTabLayout;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;
import java.util.HashMap;

/**
 * 首页，包含顶部标题栏，浮层侧边栏，以及中间工作区（下面抽象成Fragment）
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,
    NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener,
    WxActivityView, SunColumnsView, SceneRestorable {

  @BindView(R.id.img_wx_home_msg) ImageView imgWxHomeMsg;
  @BindView(R.id.swiperefresh_webview) SwipeRefreshLayout swipeRefreshWebview;
  @BindView(R.id.bottom_splite_line) View bottom_splite_line;

  @BindView(R.id.layout_toolbar_container) LinearLayout layout_toolbar_container;
  @BindView(R.id.rl_home_bottom_navigation_bottom) RelativeLayout rl_home_bottom_navigation_bottom;
  @BindView(R.id.shequ_title) TextView shequTitle;
  private boolean isLoadingWeb = false;
  private int loadProgress = 0;
  private final int topMarginRes;
  private final int maxTabCount;
  private final int statusColorRes;

  FrameLayout bannerFrame;
  LinearLayout headerLayout;
  FrameLayout contentFrame;

  private NewColumn currentColumn;
  private ConfigResponse.AdvEntity advEntity;

  RelativeLayout logoRightBtnLayout;
  GradientDrawable logoRightBgDrawable;
  GradientDrawable borderDrawable;
  TextView columnEditorTopTitle;
  int themeColor;
  String homeModeFlag;
  boolean hasTopBg;
  ImageView searchIcon;
  RelativeLayout columnTabBar;
  LinearLayout leftSearchLayout;
  TextView titleText;
  ThemeData themeData26;
  private androidx.fragment.app.FragmentManager fragmentManager;
  public int currentIndex;

  private HashMap<String, NiceTabLayout> niceTabLayoutMap;

  private HashMap<String, TabSlideLayout> tabLayoutCache;
  private HashMap<String, View> niceTabViewMap;
  private HashMap<String, View> tabSlideViewMap;
  private HashMap<String, NewsViewPagerFragment> newsFragmentMap;
  private HashMap<String, UserCenterFragment> columnFragments;

  public ImageView imgNewsSubcribe;
  private String currentColumnId;
  private boolean isHomeLocationChanged;

  private boolean hasDefaultSwitch;

  String pendingUrl;
  private boolean cameraPermissionPending;
  private String cacheConfigStr;
  private RelativeLayout customColumnBackLayout;
  private LinearLayout bottomToolbarLayout;
  ImageView columnButton, ivExtra, homeSearchIcon, subView2Second, badgeIcon, scoreRankIcon, ivCloseIcon;
  private ImageView ivSubscribe,ivSubscribeIcon;
  private boolean isDarkMode;
  View columnMaskView;
  private ValueCallback<Uri> singleFileCallback;
  ValueCallback<Uri[]> uploadCallback;

  private ValueCallback<Uri[]> fileChooserCallbacks;

  public void setIsShowSubScribe(boolean showScribe) {
    Logger.d(BaseAppCompatActivity.activityName,
        BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + showScribe);
    String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
    String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
    String homeSearch = getResources().getString(R.string.home_nomal_toolbar_search);
    // Reads as (top background exists) && header shown; both must hold for a transparent toolbar.
    boolean isTransparent = (hasTopBg || !StringUtils.isEmpty(themeData26.themTopBg))
        && "1".equalsIgnoreCase(isShowToolsBarHeader) ? true : false;
    if (currentIndex == 0) {

      if ("1".equalsIgnoreCase(isShowSearchIcon)
          && "1".equalsIgnoreCase(isShowToolsBarHeader)) {

          if (bottomToolbarLayout != null) {
            if (isTransparent) {
              bottomToolbarLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
              // Resolved color ints are compared, so any header color resource that resolves to
              // white takes the white-bar path with a gray search field.
              if (context.getResources().getColor(R.color.toolsbar_header_theme_color)
                  == context.getResources().getColor(R.color.white)) {
                bottomToolbarLayout.setBackgroundColor(Color.WHITE);
                if (leftSearchLayout != null) {
                  ((GradientDrawable) leftSearchLayout.getBackground()).setColor(
                      context.getResources().getColor(R.color.gray_ededed));
                }
                if (searchIcon != null) {
                  searchIcon.setColorFilter(themeColor);
                }
              } else {
                bottomToolbarLayout.setBackgroundColor(themeColor);
              }
            }
          }

          if (columnButton != null && ivSubscribe != null) {
            columnButton.setVisibility(showScribe ? View.VISIBLE : View.GONE);
            ivSubscribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
            // imgNewsSubcribe and ivSubscribeIcon are used without checks and must already be
            // bound here. Only columnButton and ivSubscribe are tested.
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            int toolbarFontBg = getResources().getColor(R.color.toolbar_font_bg);
            int white = getResources().getColor(R.color.white);
            // The mask takes the theme color only when the toolbar font is white and the subscribe
            // button is hidden.
            if (toolbarFontBg == white && columnMaskView != null) {
              if (!showScribe){
                columnMaskView.setBackgroundColor(themeColor);
              }
            }
          }
          homeSearchIcon.setVisibility(View.VISIBLE);
          if(getResources().getBoolean(R.bool.logo_right_btn)){
            if(logoRightBtnLayout != null){
              logoRightBtnLayout.setVisibility(View.VISIBLE);
              int mrightBtnType = getResources().getInteger(R.integer.logo_right_btn_type);
              ImageView rightImg = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img);
              if(rightImg != null){
                  // This local refers to the shared field drawable, so setColor changes it for
                  // every later use too.
                  GradientDrawable logoRightBgDrawable = this.logoRightBgDrawable;
                  if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white) && !isTransparent){
                    logoRightBgDrawable.setColor(themeColor);
                  }
                  if (mrightBtnType == 0) {
                    rightImg.setImageDrawable(
                        BitmapUtils.tint(getResources().getDrawable(R.drawable.icon_logo_right_scan),
                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))));
                  } else if (1 == mrightBtnType) {
                    rightImg.setImageDrawable(BitmapUtils.tint(
                        getResources().getDrawable(R.drawable.icon_logo_right_epaper),
                        ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))));
                  } else if (2 == mrightBtnType ) {
                    rightImg.setImageDrawable(BitmapUtils.tint(
                        getResources().getDrawable(R.drawable.icon_logo_right_link),
                        ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))));
                  }
                  // The border drawable fills every selector state except the first.
                  rightImg.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable,
                          borderDrawable,borderDrawable,borderDrawable));
              }

            }
          }
      } else if("1".equalsIgnoreCase(isShowToolsBarHeader) && homeSearch.equals("1")){
        homeSearchIcon.setVisibility(View.GONE);
        imgNewsSubcribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
        ivSubscribeIcon.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      }else if("1".equalsIgnoreCase(isShowToolsBarHeader) && homeSearch.equals("2")){
        bannerFrame.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        imgNewsSubcribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
        ivSubscribeIcon.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      }else if("2".equals(isShowSearchIcon) && "0".equals(homeSearch)){
        if(columnButton != null && ivSubscribe != null) {
          columnButton.setVisibility(showScribe ? View.VISIBLE : View.GONE);
          ivSubscribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
          imgNewsSubcribe.setVisibility(View.GONE);
          ivSubscribeIcon.setVisibility(View.GONE);
        }
      }


    } else {
      imgNewsSubcribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      ivSubscribeIcon.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      if(columnButton != null)  columnButton.setVisibility(View.GONE);
      if(ivSubscribe != null)  ivSubscribe.setVisibility(View.GONE);
    }
    // The toolbar theme is reapplied only when subscribe is shown.
    if (showScribe){
      applyToolbarTheme();
    }
  }

  public void setNewsNiceTabLayout(String columnID) {

    // Nothing changes unless a layout is cached for this id. If the cached view is missing,
    // contentFrame is left empty.
    if (niceTabLayoutMap.get(columnID) != null) {
      contentFrame.removeAllViews();
      View niceView = niceTabViewMap.get(columnID);
      if (niceView != null) {
        // A View may have only one parent, so it is detached before addView; otherwise addView
        // throws IllegalStateException. The old parent must be a FrameLayout for this cast.
        FrameLayout v = (FrameLayout) niceView.getParent();
        if (v != null) {
          v.removeView(niceView);
        }
        contentFrame.addView(niceView);
      }
    }
  }

  public void setNewsTabSlideLayout(String columnId) {

    if (tabLayoutCache.get(columnId) != null) {
      contentFrame.removeAllViews();
      View niceView = tabSlideViewMap.get(columnId);
      if (niceView != null) {
        FrameLayout v = (FrameLayout) niceView.getParent();
        if (v != null) {
          v.removeView(niceView);
        }
        contentFrame.addView(niceView);
      }
    }
  }

  public void setShowColumnEditorTopTitle(boolean isShow) {
    // Looked up on every call; it stays null when the current layout has no such view.
    columnEditorTopTitle = (TextView) findViewById(R.id.column_editor_top_title);
    if (columnEditorTopTitle != null) {
      columnEditorTopTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }

  public void setShowTabLayout(boolean isShow) {
    if (contentFrame != null) {
      contentFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }

  public void setTabViewVisible(boolean isVisible) {
    rl_home_bottom_navigation_bottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    layout_toolbar_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    bottom_splite_line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    if (currentIndex == 0 && isDarkMode) {
      imgWxHomeMsg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    // Hiding the tab views also hides the status bar; showing them restores it.
    if (isVisible) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else{
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    DrawerLayout mDrawerLayout =
        (DrawerLayout) findViewById(R.id.drawer_layout);

    // The drawer is locked closed only in home mode "0" while the tabs are hidden. Every other
    // case unlocks it. drawer_layout must exist in the layout.
    if ("0".equals(homeModeFlag) && !isVisible) {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else {

      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {
  }

  @Override
  public void onNetDisConnect() {
  }

  @Override
  public void rightMoveEvent() {
  }

  @Override
  public void leftMoveEvent() {
  }

  public void setToolBarShowContent(NewColumn column) {
    String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
    // Column styles are matched literally, ignoring case. Any other style takes the plain-title
    // branch.
    if ("新闻".equalsIgnoreCase(column.columnStyle)
        || "新闻icon".equalsIgnoreCase(column.columnStyle)) {

      imgNewsSubcribe.setVisibility(View.VISIBLE);
      ivSubscribeIcon.setVisibility(View.VISIBLE);
      if("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)){
        imgNewsSubcribe.setVisibility(View.GONE);
        columnTabBar.setVisibility("1".equals(homeModeFlag) ? View.GONE : View.VISIBLE);
      }
      // These three calls override the visibilities set just above. The final state depends only
      // on home_nomal_toolbar_search: with "1" the search icon shows and both subscribe views
      // hide.
      imgNewsSubcribe.setVisibility(
          context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")
              ? View.GONE : View.VISIBLE);
      ivSubscribeIcon.setVisibility(
          context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")
              ? View.GONE : View.VISIBLE);
      homeSearchIcon.setVisibility(
          context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")
              ? View.VISIBLE : View.GONE);
      contentFrame.setVisibility(View.VISIBLE);
      // Only "1" shrinks the frame to wrap_content. No path in this method sets another width
      // back.
      if ("1".equals(column.subColumnAlign)) {
        ViewGroup.LayoutParams l = contentFrame.getLayoutParams();
        l.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentFrame.setLayoutParams(l);
      }
      titleText.setVisibility(View.GONE);
      // Ids are turned into strings to match the map keys.
      setNewsTabSlideLayout(column.columnID + "");

      if (getCurrentNewsViewPagerFragment() != null)
        getCurrentNewsViewPagerFragment().refreshTabBar();
    } else {
      if ("1".equals(homeModeFlag) || "2".equalsIgnoreCase(isShowSearchIcon) ) {
        if("1".equals(homeModeFlag) && "1".equalsIgnoreCase(pendingUrl) && "2".equalsIgnoreCase(isShowSearchIcon)){
          imgNewsSubcribe.setVisibility(View.INVISIBLE);
          ivSubscribeIcon.setVisibility(View.INVISIBLE);
        }else {
          imgNewsSubcribe.setVisibility(View.GONE);
          ivSubscribeIcon.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the bar's space, GONE collapses it. For example, icon "2" with mode "0"
        // gives INVISIBLE, and icon "2" with mode "1" gives GONE. Icons "0" and "1" always give
        // GONE.
        columnTabBar.setVisibility(
            !"1".equalsIgnoreCase(isShowSearchIcon) && !"0".equalsIgnoreCase(isShowSearchIcon)
                && (!"2".equalsIgnoreCase(isShowSearchIcon) || !"1".equals(homeModeFlag))
                ? View.INVISIBLE : View.GONE);

        // Icon "2", mode "1" and pendingUrl "1" restore INVISIBLE over the GONE just set.
        if("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(homeModeFlag) && "1".equals(pendingUrl)){
          columnTabBar.setVisibility(View.INVISIBLE);
        }

      } else {
        imgNewsSubcribe.setVisibility(View.INVISIBLE);
        ivSubscribeIcon.setVisibility(View.INVISIBLE);
      }
      contentFrame.setVisibility(View.GONE);
      titleText.setVisibility(View.VISIBLE);
      // The title comes from currentColumn, not from the column argument.
      titleText.setText(currentColumn.columnName);
    }
    if ("1".equals(homeModeFlag)) {
      subView2Second.setVisibility(View.GONE);
    } else {
      subView2Second.setVisibility(View.INVISIBLE);
    }
    scoreRankIcon.setVisibility(View.GONE);
    ivExtra.setVisibility(View.GONE);
  }

  public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
    // Any slide still running is cancelled first, so repeated calls don't stack.
    columnMaskView.clearAnimation();
    // Starts one own-height below and slides up into place. The view becomes VISIBLE only when the
    // slide ends.
    TranslateAnimation ta = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    ta.setDuration(300);
    // Slides from place down by one own height, then the view is set GONE.
    TranslateAnimation ta1 = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    ta1.setDuration(300);
    ta.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        columnMaskView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    ta1.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        columnMaskView.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    if (isShow) {
      columnMaskView.setAnimation(ta);
    } else {
      columnMaskView.setAnimation(ta1);
    }
  }

  @Override
  public void showNetError() {

  }

  @Override
  public void showError(String e) {

  }

  public void showException(String e) {

  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  public void setTopToolBarHideShow(boolean isShow) {
    contentFrame.clearAnimation();
    titleText.clearAnimation();
    // Showing only refreshes the tab bar and leaves visibility alone. Hiding also resets the title
    // to the app name.
    if (isShow) {
      if (getCurrentNewsViewPagerFragment() != null)
        getCurrentNewsViewPagerFragment().refreshTabBar();
    } else {
      // Slides in from one own height above.
      TranslateAnimation ta = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      ta.setDuration(300);
      titleText.setText(context.getResources().getString(R.string.app_name));
      contentFrame.setVisibility(View.GONE);
      titleText.setVisibility(View.GONE);
      titleText.startAnimation(ta);
    }
  }

  public void setYouZanWebViewBack(boolean isback) {
    // The close icon and the badge swap, so exactly one of them is visible.
    if (isback) {
      badgeIcon.setVisibility(View.GONE);
      ivCloseIcon.setVisibility(View.VISIBLE);
    } else {
      badgeIcon.setVisibility(View.VISIBLE);
      ivCloseIcon.setVisibility(View.GONE);
    }
  }

  public void shareClickListener(String title, String url, String desc) {
    // The share heading is the app name between the left and right share texts.
    ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext())
        .shareToPlatform(
            getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text), title,
            "", url, desc, null);
  }

  @Override
  protected void applyStatusBarColor() {
    int colorStatus = getResources().getColor(R.color.toolbar_status_color);
    // A status color equal to theme_color means "follow the theme", so the runtime themeColor is
    // used instead.
    if (colorStatus == getResources().getColor(R.color.theme_color)){
      colorStatus = themeColor;
    }
    // A white status bar needs dark icons to stay readable. setSystemUiVisibility replaces all UI
    // flags rather than adding to them.
    if (colorStatus == getResources().getColor(R.color.white)) {
      // 调用框架的兼容方法，设置浅色状态栏
      if (DeviceUtils.supportsDarkStatusIcon()) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }
    // The gray theme runs last and wins. Its LAYOUT_STABLE call replaces the light-status-bar flag
    // set above, and the color is forced to themeColor.
    if(themeData26.themeGray == 1){
      if(DeviceUtils.supportsDarkStatusIconLegacy()) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
      colorStatus = themeColor;
    }
    ScreenUtils.setStatusBarColor(this,
        (DrawerLayout) findViewById(R.id.drawer_layout), colorStatus, 0);
  }

  public void updateHomeLocationData(NewColumn newColumn) {
    // The flag and currentColumn are set before loadColumn so the reload already sees the new
    // location column.
    isHomeLocationChanged = true;
    currentColumn = newColumn;
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    NewsViewPagerFragment currentLocationFragment =
        newsFragmentMap.get(ReaderApplication.homeCurrentLocationId + "");
    if (currentLocationFragment != null && currentLocationFragment.isAdded()) {
      transaction.remove(currentLocationFragment);
      currentLocationFragment.onDestroy();
    }
    // The cached fragment is keyed by the old homeCurrentLocationId, so this removal has to run
    // before that id is reassigned below. Reversed, it would drop the entry for the new column and
    // leave the old one in the map.
    newsFragmentMap.remove(ReaderApplication.homeCurrentLocationId +"");
    transaction.commitAllowingStateLoss();
    ReaderApplication.homeCurrentLocationId = newColumn.columnID;
    loadColumn(ReaderApplication.homeCurrentLocationId);
  }

  public void onNavigationDrawerItemSelected(int column) {

  }

  @Override
  protected boolean isEnterAnimEnabled() {
    return true;
  }

  @Override protected boolean isFinishAnimEnabled() {
    return false;
  }

  @Override protected int getThemeRes() {
    return R.style.TopicDetailTheme;
  }

  @Override protected boolean isFullScreen() {
    return false;
  }

  @Override protected boolean isToolbarEnabled() {
    return false;
  }

  private class HomeWebChromeClient extends BaseWebChromeClient {

    private HomeWebChromeClient() {
      super(HomeActivity.this);
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the spinner is always cleared, even if isLoadingWeb is false. Below 100 it is
      // turned on only while isLoadingWeb is set.
      if (newProgress == 100) {
        swipeRefreshWebview.setRefreshing(false);
      } else {
        if (!swipeRefreshWebview.isRefreshing() && isLoadingWeb) {
          swipeRefreshWebview.setRefreshing(true);
        }
      }
    }

    @Override
    public boolean onShowFileChooser(
        WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
      openCameraOrGallery();
      // openCameraOrGallery runs before either field is set, so anything it does synchronously
      // still sees the previous callback. Both fields hold the same callback.
      uploadCallback = valueCallback;
      fileChooserCallbacks = valueCallback;
      // Returning true claims the request, so the page's chooser waits on the stored callback
      // instead of a default picker.
      return true;
    }

    @Override
    public void openFileChooser(
        com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String s) {
      // Here the callback is stored before the chooser opens, the reverse of onShowFileChooser.
      super.openFileChooser(valueCallback, s);
      singleFileCallback = valueCallback;
      openCameraOrGallery();
    }

    @Override
    public void openFileChooser(
        com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String s, String s1) {
      super.openFileChooser(valueCallback, s, s1);
      singleFileCallback = valueCallback;
      openCameraOrGallery();
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      // Blank titles and titles containing "http" (for example a bare URL shown while loading)
      // leave the current community title unchanged.
      if (!StringUtils.isBlank(title) && !title.contains("http")) {
        shequTitle.setText(title);
      }
    }
  }
}
