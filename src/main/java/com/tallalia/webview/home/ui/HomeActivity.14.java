package com.tallalia.webview.home.ui;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.HelpActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.columnAdv.presenter.PushAdvHandler;
import com.tallalia.webview.columnAdv.presenter.AdvertManagerHolder;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.ui.SplashActivity;
import com.tallalia.webview.widget.ScrollWebViewX5;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen. It hosts the web view, the bottom tab bar and the navigation drawer, and it
 * receives link scenes through onReturnSceneData.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

    public boolean isLoginReturn; //是否从登录返回一下当前的页面
    private String currentColumnId;
    private NewColumn currentColumn;
    //用来保存上次选择过得专栏
    public int lastCurrIndex;

    /**
     * This flag is static, so it is shared by all instances. It is cleared on the next resume.
     */
    public static boolean isMagicWindowCome = false;
    String pendingUrl;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    View bottomView;
    TextView titleText;
    Boolean moblinkEnabled;
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    String homeModeFlag;
    private boolean splashPending;

    @Override
    protected void onResume() {
        super.onResume();
        // This whole block runs only while the columns are not yet loaded. Both tasks are posted
        // to the decor view, so they run on the main thread after onResume has returned.
        if(!AppData.getInstance().columnsLoaded) {
            // A resume that follows the camera permission flow skips the fragment refresh once and
            // clears the flag, so the next resume refreshes again.
            if (!cameraPermissionPending) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        resumeVisibleFragments();
                    }
                });
            } else {
                cameraPermissionPending = false;
            }

            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    startPresenter();
                }
            });

            // User info is loaded only when the login flag is set and account info exists. The uid
            // is concatenated with "" to pass it as a string.
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                UserInfoManager.getInstance().loadUserInfo(readApp.getAccountInfo().getUid() + "");
            }
        }

        // 从登录页返回时把用户信息同步给网页
        if(isLoginReturn){
            postUserInfoToHtml();
            // The flag is cleared right after posting, so user info is sent to the page once per
            // return from login.
            isLoginReturn = false;
        }

        // Unlike the block above, the web view is resumed on every resume.
        home_webview.onResume();
        if(isMagicWindowCome){
            isMagicWindowCome = false;
        }
        getResources().getBoolean(R.bool.istest);
    }


    /**
     * moblinkEnabled is a Boolean and is unboxed here, so it must be set before any scene is
     * delivered. A null scene is ignored.
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            Logger.info("appLinkScheme","homewillRestoreScene --------> " + scene.getParams().toString());
            Logger.info("appLinkScheme", "=========homeonReturnSceneDataonReturnSceneData===========>" + scene.getPath());
            if (moblinkEnabled) {
                ReaderApplication.getInstace().isMoblink=true;
                // Each value is cast to String. A missing key yields null, and a value of any
                // other type throws ClassCastException.
                HashMap<String, Object> params = scene.params;
                String id = (String) params.get("id");
                String aid = (String) params.get("aid");
                String ty = (String) params.get("ty");
                String intentTitle = (String) params.get("ti");
                String softVersion = (String) params.get("key");
                String from_share = (String) params.get("contentUrl");
                String intentOpen = (String) params.get("link");
                String invite_code = (String) params.get("inviteCode");
                String topicDetailType = (String) params.get("topicDetailType");
                // Extras are added only for ty "220" or "221", matched without regard to case. Any
                // other ty passes an empty bundle.
                Bundle bundle = new Bundle();
                if("220".equalsIgnoreCase(ty)) {
                    String colLifeBg = (String) params.get("colLifeBg");
                    String countClick = (String) params.get("countClick");
                    String description = (String) params.get("description");
                    String total = (String) params.get("total");

                    bundle.putString("colLifeBg", colLifeBg);
                    bundle.putString("countClick", countClick);
                    bundle.putString("description", description);
                    bundle.putString("total", total);
                } else if("221".equalsIgnoreCase(ty)) {
                    String pic = (String) params.get("pic");
                    String editor = (String) params.get("editor");
                    String author = (String) params.get("reporter");
                    String audioTime = (String) params.get("audioTime");

                    bundle.putString("pic", pic);
                    bundle.putString("editor", editor);
                    bundle.putString("reporter", author);
                    bundle.putString("audioTime", audioTime);
                }
                initLinkIntent(bundle,id, aid, ty,  intentTitle,
                        from_share, intentOpen, softVersion, invite_code, topicDetailType);
            }
        }
    }

    /**
     * The current column is saved under "currentColumn" only when one is set. NewColumn must be
     * Serializable for putSerializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(null!=currentColumn){
            outState.putSerializable("currentColumn",currentColumn);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The splash and help screens are finished only on the first focus gain after
        // splashPending is set, so the home window is already showing when they close.
        if (hasFocus && splashPending) {
            splashPending = false;

            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }

    /**
     * As a sticky subscriber, this also receives the latest event when it registers, and it runs
     * on the main thread. Every column whose columnID matches event.index is renamed, not just the
     * first match.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventMessages.IndexTextEvent event) {
        if(event!=null) {
            if (AppData.getInstance().columns != null && AppData.getInstance().columns.size() > 0) {
                for(int i= 0; i< AppData.getInstance().columns.size(); i++) {
                    if(event.index==AppData.getInstance().columns.get(i).columnID) {
                        AppData.getInstance().columns.get(i).columnName=event.text;
                    }
                }
            }
            // The title is updated even when no column matches or the list is empty.
            titleText.setText(event.text);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {
        // event.account is dereferenced before the login check, so it must be non-null.
        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-" + event.account.getNickName() + "");
        if (readApp.isLogins) {
            mNavigationDrawerFragment.showAccount(event.account);
        }
        // currentColumnId is cleared on every account event, whether or not the user is logged in.
        currentColumnId = "";

    }



    /**
     * feature 底部Tab隐藏和显示动效
     *
     * @param vis
     */
    public void setBottomHideShow(boolean vis) {
        // Any running show or hide animation is cleared first, so a new call replaces a
        // half-finished one.
        llHomeBottomNavigationBottom.clearAnimation();
        // Show slides from one full bar height below its place up to rest. Hide runs the reverse.
        // Both take 300 ms.
        TranslateAnimation atr_show = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        atr_show.setDuration(300);

        TranslateAnimation atr_hide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        atr_hide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }
        });
        atr_hide.setDuration(300);

        // Visibility changes at once. The attached animation starts on the next frame drawn.
        if (vis) {
            llHomeBottomNavigationBottom.setAnimation(atr_show);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(atr_hide);
            // The view goes GONE at once. Its parent still draws a child that has an animation
            // attached, so the slide-out stays visible until the animation ends and the listener
            // clears it.
            llHomeBottomNavigationBottom.setVisibility(View.GONE);

        }

    }

    int themeColor;
    ImageView SJSearchIcon;
    private HashMap<String, FlutterPoliticalFragment> politicalFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailFragmentMap;

    private String cachedTitle;
    private ArrayList<ImageView> bottomIconViews;
    private ArrayList<TextView> bottomTextViews;

    private boolean cameraPermissionPending;
    private String cacheConfigStr;
    private String personalCenterIconNormal;
    ThemeData themeData26;
    /**
     * Preconditions: currentColumn is non-null, index is a valid position in AppData columns, and
     * bottomIconViews and bottomTextViews hold at least as many entries as there are tabs (up to
     * five).
     */
    public void setBottomSelected(final int index) {
        PushAdvHandler handler = AdvertManagerHolder.get(this.context);
        boolean dialogShowing = handler.isDialogShowing();
        if (!dialogShowing) {
            // A stored value of either true or false suppresses the request. Only a missing entry
            // (null) triggers one, and only when no settings dialog is showing and the column
            // style is in the list below.
            Boolean isSquare = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("读报")
                    || currentColumn.columnStyle.equals("外链") || currentColumn.columnStyle.equals("直播")
                    || currentColumn.columnStyle.equals("本地") || currentColumn.columnStyle.equals("生活")
                    || currentColumn.columnStyle.equals("政情") || currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+") || currentColumn.columnStyle.equals("话题+")
                    || currentColumn.columnStyle.equals("话题详情") || currentColumn.columnStyle.equals("推荐")
                    || currentColumn.columnStyle.equals("订阅") || currentColumn.columnStyle.equals("视频")
                    || currentColumn.columnStyle.equals("小视频") || currentColumn.columnStyle.equals("定位栏目")
                    || currentColumn.columnStyle.equals("电视") || currentColumn.columnStyle.equals("广播")
                    || currentColumn.columnStyle.equals("问政") || currentColumn.columnStyle.equals("活动")
                    || currentColumn.columnStyle.equals("地方") || currentColumn.columnStyle.equals("音频")
                    || currentColumn.columnStyle.equals("话题") || currentColumn.columnStyle.equals("问答")) {
                if (isSquare == null) {
                    handler.requestAdv(String.valueOf(currentColumn.getColumnID()));
                }
            }
        }

        // The header gets mode "1" only for the first tab while pendingUrl is "1". Every other
        // case gets "0".
        initHeaderUI(index==0&&"1".equalsIgnoreCase(this.pendingUrl)?"1":"0",index);
        if(actionBar != null){
            // These three styles draw under the status bar. On API 21 and above the layout goes
            // fullscreen and stable and the status bar color is set to 0, which is fully
            // transparent. The top toolbar and bottomView are hidden.
            if ("地方".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
                actionBar.hide();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(0);

                }
                toolbar_top_v2.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            } else {
                applyStatusBarColor();
                actionBar.show();
            }
        }

        if ("地方".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
            layout_toolbar_container.setVisibility(View.GONE);
            if ("1".equalsIgnoreCase(this.pendingUrl) && getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                if ("读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
                    if(getResources().getInteger(R.integer.epaper_style)==1){
                        toolbar_top_v2.setVisibility(View.GONE);
                        // setSystemUiVisibility replaces the whole flag set, so this call drops
                        // the fullscreen and stable layout flags set above for this column and
                        // keeps only the light status bar flag.
                        if(DeviceUtils.isLightStatusBar()){
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }else{
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }

                } else {
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            } else if ("0".equals(this.pendingUrl) && "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) &&"1".equalsIgnoreCase(homeModeFlag)) {
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
            // For 地方 this overrides every branch above, so its top toolbar always ends hidden.
            if("地方".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)){
                toolbar_top_v2.setVisibility(View.GONE);
            }
        } else {
            // 0xffffffff is opaque white. Other columns switch to fullscreen layout only when all
            // three conditions hold.
            if(getResources().getInteger(R.integer.epaper_style) == 1 && getResources().getColor(R.color.toolbar_status_color) != 0xffffffff && DeviceUtils.isEpaperFullScreen()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            layout_toolbar_container.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(this.pendingUrl) && getResources().getBoolean(R.bool.toolbar_status_color_switch)
                    && "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
        }
        // The bar shows at most five tabs. With 8 columns count stays 5; with 3 columns it becomes
        // 3.
        int count = 5;
        if(AppData.getInstance().columns != null && AppData.getInstance().columns.size()<=5) {
            count =  AppData.getInstance().columns.size();
        }
        if(llHomeBottomNavigationBottom!=null){

            // 逐个刷新底部菜单的图标、文字颜色和选中状态
            for (int i = 0; i < count; i++) {
                // In this branch a selected tab loads imgUrl and an unselected one loads
                // imgUrlUncheck. An empty URL falls back to bottom_new_normal.
                if(getResources().getInteger(R.integer.news_tab_style)==1&&!"个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)){
                    // The loop index is copied to a final local so the load callback below sets
                    // the icon of the tab that started the load.
                    final int position = i;
                    Object object;
                    String url;

                    if(index == i){
                        url  = AppData.getInstance().columns.get(i).imgUrl;
                    }else{
                        if(getResources().getInteger(R.integer.news_tab_style)==1){
                            url=AppData.getInstance().columns.get(i).imgUrlUncheck;
                        }else{
                            url=AppData.getInstance().columns.get(i).imgUrl;
                        }
                    }


                    if (index == i) {//点击的时候改变显示的内容
                        object=url;
                        if (StringUtils.isEmpty(url)) {
                            object = R.drawable.bottom_new_normal;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        // The gray filter is applied after each new drawable is
                                        // set, so it covers the icon that was just loaded.
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter((ImageView) bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        object = url;
                        if (StringUtils.isEmpty(url)) {
                            object = R.drawable.bottom_new_normal;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter((ImageView) bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                }else{
                    final int position = i;
                    Object object;
                    String url;
                    String urlUncheck;
                    // The personal center tab takes its selected icon from cacheConfigStr and its
                    // unselected icon from personalCenterIconNormal. Every other tab uses imgUrl
                    // for both states.
                    if("个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)){
                         url  = this.cacheConfigStr;
                         urlUncheck = this.personalCenterIconNormal;
                    }else{
                         url  = AppData.getInstance().columns.get(i).imgUrl;
                         urlUncheck = AppData.getInstance().columns.get(i).imgUrl;
                    }
                    int defaultIcon = R.drawable.bottom_new_normal;
                    if (index == i) {//点击的时候改变显示的内容
                        object=url;
                        if (StringUtils.isEmpty(url)) {
                            // If no URL is set, the personal center tab falls back to a built-in
                            // user icon chosen by news_head_icon_style. Other tabs fall back to
                            // bottom_new_normal.
                            if ("个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)) {
                                if (getResources().getInteger(R.integer.news_head_icon_style) == 1) {
                                    defaultIcon = R.drawable.icon_tab_user_select_new;
                                } else {
                                    defaultIcon = R.drawable.icon_tab_user_selected;
                                }
                            }
                            object = defaultIcon;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter((ImageView) bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        object = urlUncheck;
                        if (StringUtils.isEmpty(urlUncheck)) {
                            if ("个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)) {
                                if (getResources().getInteger(R.integer.news_head_icon_style) == 1) {
                                    defaultIcon = R.drawable.icon_tab_user_nomal_new;
                                } else {
                                    defaultIcon = R.drawable.icon_tab_user_nomal;
                                }
                            }
                            object = defaultIcon;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter((ImageView) bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                }
                // Only the selected tab's text uses the theme color. All others use
                // bottom_bar_text.
                bottomTextViews.get(i).setTextColor(index==i? themeColor: getResources().getColor(R.color.bottom_bar_text));

                //底部动态效果
                if(index==lastCurrIndex){
                    // 重复点击电视、广播、视频栏目时不改变选中状态
                    if(!currentColumn.columnStyle.equalsIgnoreCase("电视")
                            &&!currentColumn.columnStyle.equalsIgnoreCase("广播")
                            &&!currentColumn.columnStyle.equalsIgnoreCase("视频")){
                        // The style checked here is currentColumn's, not the tapped tab's. For 电视,
                        // 广播 and 视频, a repeat tap therefore leaves the selected state of every tab
                        // as it was.
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(index==i);
                    }
                }else{
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(index==i);
                }
            }
        }
    }


    private ActionBar actionBar;

    public NavigationDrawerFragment mNavigationDrawerFragment;

    private RelativeLayout customColumnBackLayout;
    private HashMap<String, UserCenterFragment> columnFragments;

    private final int maxTabCount;
    private ValueCallback<Uri> filePathCallback;

    private boolean epaperVisibilityPending;

}
