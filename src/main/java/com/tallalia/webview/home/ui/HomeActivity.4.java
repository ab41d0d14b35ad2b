package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.home.model.HomeWxResponse;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：主页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragGridListener
        ,WxActivityView, SunColumnsView, SceneRestorable {

    private ImageView userIconView;

    ThemeData themeData26;

    String pendingUrl;

    private ValueCallback<Uri> uploadMessage;
    boolean hasTopBg;
    String homeModeFlag;
    int themeColor;
    int iconColor;

    private String cacheConfigStr;
    private String personalCenterIconNormal;

    ImageView column_button;
    ImageView home_search_icon;
    private long lastActionTime;
    private String currentColumnTag;

    private boolean hasLoadedTabIcon;
    private boolean currentHomeSignatureFlag;

    public Account account;

    public int currentIndex;

    private HashMap<String, FlutterPoliticalFragment> politicalFragments;

    int statusBarHeight;
    private boolean isForeground;
    private boolean isHomeLocationChanged;
    ImageView first_tab_icon;

    /**
     * Loads the icon for one bottom tab in its selected or unselected state, then sets the tab's
     * label and color.
     */
    private void updateTab(NewColumn tab, ImageView tabIcon, TextView tabText, boolean isSelected) {
        String iconUrl = "";
        String selectedIconUrl = "";
        int news_tab_style = getResources().getInteger(R.integer.news_tab_style);
        // With tab style 1, ordinary tabs use separate checked and unchecked URLs. An empty URL
        // falls back to the bundled bottom_new_normal icon.
        if (news_tab_style == 1 && !"个人中心".equalsIgnoreCase(tab.columnStyle)) {
            if (isSelected) {
                iconUrl = tab.imgUrl;
            } else {
                if (getResources().getInteger(R.integer.news_tab_style) == 1) {
                    selectedIconUrl = tab.imgUrlUncheck;
                } else {
                    selectedIconUrl = tab.imgUrl;
                }
            }
                if (isSelected) {
                    Glide.with(context)
                            .load(StringUtils.isEmpty(iconUrl) ? R.drawable.bottom_new_normal : iconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tabIcon.setImageDrawable(resource);
                                    // The gray filter is applied after the drawable is set,
                                    // because the set replaces what the view shows.
                                    if (themeData26.themeGray == 1) {
                                        ImageUtils.applyGrayFilter(tabIcon);
                                    }
                                }
                            });
                } else {
                    Glide.with(context)
                            .load(StringUtils.isEmpty(selectedIconUrl) ? R.drawable.bottom_new_normal : selectedIconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tabIcon.setImageDrawable(resource);
                                    if (themeData26.themeGray == 1) {
                                        ImageUtils.applyGrayFilter(tabIcon);
                                    }
                                }
                            });
                }
        } else {

            // The personal-center tab takes its icons from cacheConfigStr when selected and
            // personalCenterIconNormal otherwise. Other tabs use the same imgUrl for both states,
            // so only the text color marks the selection.
            if ("个人中心".equalsIgnoreCase(tab.columnStyle)) {
                iconUrl = cacheConfigStr;
                selectedIconUrl = personalCenterIconNormal;

            } else {
                iconUrl = selectedIconUrl = tab.imgUrl;
            }
            if (isSelected) {
                Glide.with(context)
                        .load(StringUtils.isEmpty(iconUrl) ? ("个人中心".equalsIgnoreCase(tab.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tabIcon.setImageDrawable(resource);
                                if (themeData26.themeGray == 1) {
                                    ImageUtils.applyGrayFilter(tabIcon);
                                }
                            }
                        });
            } else {
                Glide.with(context)
                        .load(StringUtils.isEmpty(selectedIconUrl) ? ("个人中心".equalsIgnoreCase(tab.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new :  R.drawable.icon_tab_user_nomal) : R.drawable.icon_tab_user_nomal_new) : selectedIconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tabIcon.setImageDrawable(resource);
                                if (themeData26.themeGray == 1) {
                                    ImageUtils.applyGrayFilter(tabIcon);
                                }
                            }
                        });
            }
        }
        tabText.setText(tab.columnName);
        // Selected text uses the runtime theme color; all other tabs use the gray resource.
        tabText.setTextColor(isSelected ? themeColor : getResources().getColor(R.color.gray));

    }

    /**
     * Sizes one bottom tab. The isDeLayout variant shows the top logo and gives the item a
     * weighted, taller layout.
     */
    private void layoutTab(float molecular, ImageView topLogo, RelativeLayout item_bottom,
                           ImageView iconImg, int count, boolean isDeLayout) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int itemWidth;
        int DensityUtils;
        if (count != 0) {
            // Each tab gets an equal share of the screen width, and the icon is centered with
            // equal side margins. For example, 1080 px over 5 tabs gives 216 px each; a 40 dp logo
            // at density 3 is 120 px, so each margin is (216 - 120) * 0.5 = 48 px.
            itemWidth = widthPixels / count;
            DensityUtils = (int) ((itemWidth -
                    com.tallalia.webview.util.DensityUtils.dip2px(this, molecular)) * 0.5);
        } else {
            // A zero tab count sets both sizes to 0 rather than dividing by zero.
            DensityUtils = 0;
            itemWidth = 0;
        }
         if (isDeLayout) {
             ((RelativeLayout.LayoutParams) topLogo.getLayoutParams()).setMargins(DensityUtils, 0, DensityUtils, 0);
             topLogo.setVisibility(View.VISIBLE);
             // A width of 0 with weight 1 makes this item take an equal share of the row. The 59
             // dp height is taller than a plain tab.
             LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(com.tallalia.webview.util.DensityUtils.dip2px(this, 0), com.tallalia.webview.util.DensityUtils.dip2px(this, 59), 1);
             // Lets the enlarged icon draw past the item's bounds.
             item_bottom.setClipChildren(false);
             item_bottom.setLayoutParams(layoutParams);
             item_bottom.setBackgroundColor(0x00000000);
             RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(com.tallalia.webview.util.DensityUtils.dip2px(this, 28 + 2), com.tallalia.webview.util.DensityUtils.dip2px(this, 30));
             param.setMargins(com.tallalia.webview.util.DensityUtils.dip2px(this, 6), com.tallalia.webview.util.DensityUtils.dip2px(this, 8), com.tallalia.webview.util.DensityUtils.dip2px(this, 6), com.tallalia.webview.util.DensityUtils.dip2px(this, 2));
             param.addRule(RelativeLayout.CENTER_HORIZONTAL);
             iconImg.setLayoutParams(param);
         } else {
             topLogo.setVisibility(View.GONE);
             // Without the logo layout, the item uses the exact computed width and fills the row
             // height.
             item_bottom.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
         }
    }
    private HomeWxResponse.WxListEntity wxActivityEntity;
    @BindView(R.id.img_wx_home_msg)

    ImageView imgWxHomeMsg;
    /**
     * Stores the entity and shows its home message image when the message id is positive.
     */
    private void updateWxMsg(HomeWxResponse.WxListEntity wxListEntity) {
        wxActivityEntity = wxListEntity;
        // The message image is shown only for a positive message id and only while the first tab
        // is current.
        if (wxListEntity.getWxMsgID() > 0) {
            if (currentIndex == 0) {
                imgWxHomeMsg.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(wxListEntity.getWxMsgImg())) {
                    Glide.with(context).load(wxListEntity.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgWxHomeMsg);
                } else {
                    currentHomeSignatureFlag = false;
                }
            }
        }
        // This runs after the block above, so any positive id leaves currentHomeSignatureFlag
        // true, even when the image URL was empty.
        if (wxListEntity.getWxMsgID() > 0) {
            currentHomeSignatureFlag = true;
            if (themeData26.themeGray == 1) {
                ImageUtils.applyGrayFilter(imgWxHomeMsg);
            }
        }
    }

    /**
     * Reloads the account, sets the login flags, and announces the account. A failed account
     * clears the login state.
     */
    private void refreshAccount() {
        account = getAccountInfo();
        if (account != null && account.isSuccess()) {
            if (StringUtils.isEmpty(account.getNickName())) {
                if (!StringUtils.isEmpty(account.getMobile())) {
                    // Needs a mobile number of at least six characters. The default nickname is
                    // the app name followed by the last six characters of the number.
                    account.setNickName(getString(R.string.app_name) +
                            account.getMobile().substring(account.getMobile().length()
                                    - 6, account.getMobile().length()));
                }
            }
            readApp.isLogins = true;
            //是否第三方登录
            if(account.isIsThirdPartyLogin()){
                readApp.isLoginOthers=true;
            }
            if (ReaderApplication.getInstace().isLogins && account != null) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
                UserInfoManager.getInstance().commitBehavior("2", "0");

                // User info is reloaded only while the first tab is shown and the user icon view
                // exists.
                if (currentIndex == 0) {
                    if (userIconView != null) {
                        UserInfoManager.getInstance().loadUserInfo("" + readApp.getAccountInfo().getUid());

                    }
                }
            }
            EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));

        } else {
            // A missing or unsuccessful account clears the login flag and the cached "login"
            // entry.
            readApp.isLogins=false;
            mCache.remove("login");

        }
    }

    private boolean isAccountLoaded;
    private int previousTabIndex;
    private boolean isToolbarHidden;
    private int firstVisibleColumnIndex;

    private boolean hasDefaultSwitch;
    private int defaultSwitchIndex;
    private boolean hasUnreadRedDot;

    private void openNotificationSettings() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            //出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
    /**
     * Picks the status bar color from mode, gray theme and top background, in that order of
     * precedence.
     */
    private void setStatusBar() {
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            int changeAfterColor = getResources().getColor(R.color.toolbar_status_color);
            // With homeModeFlag "1", currentColumnTag must be non-null. The theme color is used
            // when currentColumnTag equals the current index as text (e.g. "0" while index 0 is
            // shown). Otherwise the configured status color is used, and the runtime themeColor is
            // swapped in when that configured color equals the theme_color resource.
            int currentColor = ("1".equals(homeModeFlag) && currentColumnTag.equals("" + currentIndex)) ? themeColor : changeAfterColor == getResources().getColor(R.color.theme_color) ? themeColor : changeAfterColor;
            //灰色
            if (themeData26.themeGray == 1) {
                currentColor = themeColor;
                //沉浸式
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // This check comes after the gray step, so a top background image always wins and the
            // status bar becomes transparent even in gray mode.
            if (hasTopBg || !StringUtils.isEmpty(themeData26.themTopBg)) {
                currentColor = getResources().getColor(R.color.transparent);// 状态栏无背景
            }
            // This is checked on the final color, so light status bar icons are used only when the
            // bar ends up plain white. A transparent bar never gets them.
            if (currentColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {

                // 如果背景颜色是白色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            window.setStatusBarColor(currentColor);
        }
    }

    /**
     * Only acts when pendingUrl is "1". Colors and tints the column and search buttons for the
     * current tab and gray mode.
     */
    private void applyToolbarTheme() {
        if ("1".equalsIgnoreCase(pendingUrl)) {

            /*判断toolbar背景*/
            int oldToolbarBg = getResources().getColor(R.color.toolbar_news_bg);
            // A toolbar color configured as theme_color is replaced by the runtime themeColor.
            // Gray mode leaves the background untouched here.
            if (oldToolbarBg == getResources().getColor(R.color.theme_color)) {
                if (themeData26.themeGray != 1) {
                    column_button.setBackgroundColor(themeColor);
                    first_tab_icon.setBackgroundColor(themeColor);
                }
            } else {
                if (themeData26.themeGray != 1) {
                    column_button.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                    first_tab_icon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));

                }
            }

            //icon   全局变换 拿iocnColor去赋值
            column_button.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));
            first_tab_icon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(iconColor)));



            //是否切换子栏目颜色
            if ("1".equalsIgnoreCase(pendingUrl) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor))
                    && currentIndex == 0) {
                    int newToolbarBg = getResources().getColor(R.color.toolbar_news_bg2);
                    if (newToolbarBg == getResources().getColor(R.color.theme_color)) {
                        if (themeData26.themeGray != 1) {
                            column_button.setBackgroundColor(themeColor);
                            first_tab_icon.setBackgroundColor(themeColor);
                        }
                    } else {
                        if (themeData26.themeGray != 1) {
                            column_button.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                            first_tab_icon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                        }
                    }
                    int newToolbarNomalFontColor = getResources().getColor(R.color.toolbar_news_nomal_font_bg2);
                    if (newToolbarNomalFontColor == getResources().getColor(R.color.theme_color)) {
                        if (themeData26.themeGray != 1) {
                            column_button.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(themeColor)));
                            first_tab_icon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));

                        }
                    } else {
                        if (themeData26.themeGray != 1) {
                            column_button.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                            first_tab_icon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));

                        }
                    }

                    // This runs after the tinting above, so in gray mode the white background and
                    // themeColor search icon win.
                    if (themeData26.themeGray == 1) {
                        first_tab_icon.setBackgroundColor(getResources().getColor(R.color.white));
                        column_button.setColorFilter(getResources().getColor(R.color.white));
                        first_tab_icon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
                    }

            } else {
                if (themeData26.themeGray == 1) {
                    first_tab_icon.setBackgroundColor(themeColor);
                }
            }

            // This final gray pass runs after every branch above, so it decides the column
            // button's look in gray mode.
            if (themeData26.themeGray == 1) {
                if ("1".equalsIgnoreCase(pendingUrl)) {
                    column_button.setBackgroundColor(Color.WHITE);
                    column_button.setColorFilter(themeColor);
                } else {
                    column_button.setBackgroundColor(themeColor);
                }

            }
        }
    }

    private void applyToolbarPadding() {
        // The status-bar top padding is skipped only on the first tab, and only when the toolbar
        // is hidden or a top background is set. That lets the content draw under the status bar.
        if (isToolbarHidden || !StringUtils.isBlank(themeData26.themTopBg)) {
            if (currentIndex == 0)
                return;
        }
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    private void loadTopLogo(ImageView toolbar_icon) {
        // Glide cannot start a load for a destroyed activity, so a late call returns here without
        // touching the view.
        if (toolbar_icon == null || isDestroyed() || context == null) {
            return;
        }
        // With no theme logo, the bundled header logo is used. news_head_icon_style 1 selects the
        // newer artwork.
        if (themeData26 == null ||
                StringUtils.isBlank(themeData26.themeTopLogo)) {
            toolbar_icon.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_header_middle_new : R.drawable.icon_header_middle));
        } else {
            // glide 加载新图片
            toolbar_icon.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(context).load(themeData26.themeTopLogo).diskCacheStrategy(DiskCacheStrategy.ALL).into(new HeaderImageTarget(this, toolbar_icon));

        }
    }

}
