package com.tallalia.webview.home.ui;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import org.greenrobot.eventbus.EventBus;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
		NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView,
        SunColumnsView, SceneRestorable {

    FrameLayout contentFrame;

    ImageView leftHintImage;
    ImageView rightHintImage;
    ImageView badgeIcon;

    ImageView headerImage;
    RelativeLayout columnTabBar;

    public ImageView imgNewsSubcribe;

    public int currentIndex;

    private ImageView drawerRedDot;

    View columnMaskView;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;

    @BindView(R.id.tv_column_complete)
    public TextView tvColumnComplete;

    int statusBarHeight;

    int themeColor;


    boolean hasSecondaryBar;

    @BindView(R.id.ll_home_bottom_navigation_bottom)
   LinearLayout llHomeBottomNavigationBottom;

    private LinearLayout bottomToolbarLayout;


    String homeModeFlag;

    int iconColor;

    private boolean hasUnreadRedDot;

    String pendingUrl;

    private RelativeLayout customColumnBackLayout;

    private ImageView fallbackHintImage;

    RelativeLayout leftSearchNavLayout;
    ImageView firstTabIcon;
    ImageView homeSearchIcon;

    TextView titleText;
    private boolean isToolbarHidden;
    private ImageView ivSubscribeIcon;

    private boolean searchIconEnabled;

    private ValueCallback<Uri> uploadMessage;


    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;

    GradientDrawable borderDrawable, logoRightBgDrawable;
    private String cachedParam;

    /**
     * A zero or negative height from getStatusBarHeight leaves the previously stored
     * statusBarHeight in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        int height = getStatusBarHeight();
        if (height > 0) {
            statusBarHeight = height;
        }
        Logger.debug("WangJ", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }
    /**
     * 设置自定义栏目显示或隐藏
     *
     * @param isShow
     */
    public void setCustomColumnLayoutHideShow(final boolean isShow) {
        // Drops any slide still attached from an earlier toggle before a new one is set, so two
        // opposite slides never overlap.
        popViewSubScribe.clearAnimation();
        // Starts one full view height below its resting place and ends at it, so the editor panel
        // slides up into view.
        TranslateAnimation down2Top = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        down2Top.setDuration(300);
        down2Top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                if (hasSecondaryBar && leftSearchNavLayout != null && currentIndex == 0) {
                    leftSearchNavLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Visibility changes only at the end of the slide, so MediaEvent listeners below
                // see the panel already fully shown.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if(readApp.isZoom){
                        // With isScroll, the panel must sit below the status bar. When not zoomed,
                        // it also clears a 46dp bar. For example, a 72px status bar at density 3
                        // gives 138 + 72 = 210px of top padding.
                        popViewSubScribe.setPadding(0, statusBarHeight, 0, 0);
                    }else{
                        popViewSubScribe.setPadding(0, DensityUtils.dp2px(context, 46) + statusBarHeight, 0, 0);
                    }

                }
                if (tvColumnComplete != null) {
                    tvColumnComplete.setText("编辑");
                    tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
                // -1 means there is no current news pager fragment, and listeners receive that
                // value as the item index.
                int index = getCurrentNewsViewPagerFragment() != null?getCurrentNewsViewPagerFragment().getCurrentItemIndex() : -1;
                EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", true,currentIndex,index));
                // homeModeFlag is read only when hasUnreadRedDot is true, so it must be non-null
                // by then. The drawer dot is hidden only for logged-in users and restored the same
                // way on hide.
                if (hasUnreadRedDot && homeModeFlag.equals("0")) {
                    if (readApp.isLogins && drawerRedDot != null) {
                        drawerRedDot.setVisibility(View.GONE);
                    }
                }
                    if(searchIconEnabled){
                        if (firstTabIcon != null&&currentIndex==0) {
                            firstTabIcon.setVisibility(View.GONE);
                        }
                    }
               
            }
        });

        // The reverse slide moves from the resting place to one height below, and the panel is set
        // GONE only once it ends.
        TranslateAnimation top2Down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        top2Down.setDuration(300);
        top2Down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();

                int index = getCurrentNewsViewPagerFragment() != null?getCurrentNewsViewPagerFragment().getCurrentItemIndex() : -1;

                EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", false,currentIndex,index));
                if (hasUnreadRedDot && homeModeFlag.equals("0")) {
                    if (readApp.isLogins && drawerRedDot != null)
                        drawerRedDot.setVisibility(View.VISIBLE);
                }

                    if(searchIconEnabled){
                        if (firstTabIcon != null&&currentIndex==0) {
                            firstTabIcon.setVisibility(View.VISIBLE);
                        }
                    }

            }
        });

        if (isShow) {
            if( currentIndex==0 && isToolbarHidden && "1".equalsIgnoreCase(pendingUrl)){
          mToolbar.setBackgroundColor(themeColor);
            }
            // This branch applies only when all three resource flags match. In that case
            // bottomToolbarLayout must be non-null whenever customColumnBackLayout is non-null.
            if(customColumnBackLayout!=null&&"1".equalsIgnoreCase(pendingUrl)&&"1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))){
                customColumnBackLayout.setVisibility(View.VISIBLE);
                bottomToolbarLayout.setVisibility(View.GONE);
                // A white status bar is applied only when toolbar_status_color equals white, and
                // setStatusBarColor needs API 21 or later.
                if(getResources().getColor(R.color.white)==getResources().getColor(R.color.toolbar_status_color)) {
                    if (DeviceUtils.supportsLightStatusBar()) {
                        // 浅色状态栏：深色状态栏图标并延伸布局
                        getWindow().getDecorView().setSystemUiVisibility(9216);
                    }
                }
                if (getResources().getColor(R.color.white)==getResources().getColor(R.color.toolbar_status_color) && Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.WHITE);
                }

            }
            popViewSubScribe.setAnimation(down2Top);
            if("1".equalsIgnoreCase(pendingUrl)) {
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            }else {
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
            }
            // This holds when isShowSearchIcon is "1" or isShowToolsBarHeader is "0". It also
            // holds on a tab other than the first when the header flag is "1" and the search flag
            // is "0" or "2".
            if(getResources().getString(R.string.isShowSearchIcon).equals("1")||(currentIndex!=0&&getResources().getString(R.string.isShowSearchIcon).equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))
                    ||(currentIndex!=0&&getResources().getString(R.string.isShowSearchIcon).equals("2")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||getResources().getString(R.string.isShowToolsBarHeader).equals("0")){
                if (("1".equals(getResources().getString(R.string.isShowToolsBarHeader))||isToolbarHidden)&&currentIndex==0){
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
                }else {
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }
            columnTabBar.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

            // Analytics are counted only when the editor opens, not when it closes.
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");

        }
        else {
            if( currentIndex==0 && isToolbarHidden && "1".equalsIgnoreCase(pendingUrl) ){
                applyToolbarBackground();
            }
            if(customColumnBackLayout!=null&&"1".equalsIgnoreCase(pendingUrl)&&"1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))){
                customColumnBackLayout.setVisibility(View.GONE);
                bottomToolbarLayout.setVisibility(View.VISIBLE);
            }
            // With homeModeFlag "1", the tab bar stays hidden after the editor closes. Putting the
            // literal first avoids a null dereference.
            if("1".equals(homeModeFlag)){
                columnTabBar.setVisibility(View.GONE);
            }else{
                columnTabBar.setVisibility(View.VISIBLE);
            }
            // The left search nav is hidden when the opening slide starts, but restored here at
            // once rather than after the closing slide.
            if (hasSecondaryBar && leftSearchNavLayout != null && currentIndex == 0) {
                leftSearchNavLayout.setVisibility(View.VISIBLE);
            }

            popViewSubScribe.setAnimation(top2Down);
            if("1".equalsIgnoreCase(pendingUrl)){
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)?getResources().getColor(R.color.white) :iconColor)));
            }else {
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu), ColorStateList.valueOf(iconColor)));
            }
            if(getResources().getString(R.string.isShowSearchIcon).equals("1")&&getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
                if("1".equals(getResources().getString(R.string.isShowToolsBarHeader))&&currentIndex==0){
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));

                }else {
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }
            String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                ivSubscribeIcon.setVisibility(View.GONE);
            }else{
                imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE: View.VISIBLE);
                ivSubscribeIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE: View.VISIBLE);
                homeSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.VISIBLE: View.GONE);
            }

        }

        // While the editor is shown, the toolbar always uses the theme colour and status-bar
        // padding. When it is closed, the toolbar becomes transparent with no padding only on the
        // first tab with the toolbar hidden.
        if (mToolbar != null) {
                mToolbar.setBackgroundColor(isShow?themeColor:(isToolbarHidden&&currentIndex==0)?Color.TRANSPARENT: themeColor);
                mToolbar.setPadding(0, isShow?statusBarHeight :(isToolbarHidden&&currentIndex==0)? 0:statusBarHeight, 0, 0);
        }
        // Only the first visible hint, left before right, is updated. The fallback hint is touched
        // only when neither is visible, and it ignores isToolbarHidden.
        if (null != leftHintImage && View.VISIBLE == leftHintImage.getVisibility()) {
            leftHintImage.setVisibility(isShow || !isToolbarHidden ? View.GONE : View.VISIBLE);
        } else if (null != rightHintImage && View.VISIBLE == rightHintImage.getVisibility()) {
            rightHintImage.setVisibility(isShow || !isToolbarHidden ? View.GONE : View.VISIBLE);
        } else if (null != fallbackHintImage) {
            fallbackHintImage.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }

        setTopToolBarHideShow(!isShow);
        // Bottom navigation is toggled only with more than one column. Otherwise it stays GONE,
        // including when columns is null.
        if(AppData.getInstance().columns!=null&&AppData.getInstance().columns.size()>1){
            setBottomHideShow(!isShow);
        }else{
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // This must run after the branch-specific backgrounds above, because with a hidden toolbar
        // it overrides them with a transparent one.
        if(isToolbarHidden){
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
         }
        // The editor title is switched only on tabs other than the first.
        if(currentIndex!=0){
            setShowColumnEditorTopTitle(isShow);
        }
    }
    /**
     * 动态隐藏或显示niceTabLayout
     *
     * @param isShowColumn 栏目列表
     */
    public void setIsShowNiceTab(boolean isShowColumn,boolean isShowNiceTab,String title) {
            // The first tab always keeps the tab layout visible, whatever the caller passed.
            if (currentIndex == 0) {
                isShowNiceTab = true;
            }
            contentFrame.setVisibility(isShowNiceTab?View.VISIBLE: View.GONE);
        // The mask is hidden only when both the column list and the tab layout are hidden.
        // Otherwise it is shown, and the title takes the tab layout's place.
        if (!isShowNiceTab && !isShowColumn) {
            if (null != columnMaskView) {
                columnMaskView.setVisibility(View.GONE);
            }
        } else {
            if (null != columnMaskView) {
                columnMaskView.setVisibility(View.VISIBLE);
            }
            titleText.setVisibility(isShowNiceTab?View.GONE:View.VISIBLE);
        }
        // This reads the title's current visibility, which can be left over from an earlier call
        // when the mask branch did not run. A blank title leaves the old text unchanged.
        if(titleText.getVisibility()==View.VISIBLE&&!StringUtils.isBlank(title))
        titleText.setText(title);
    }

}
