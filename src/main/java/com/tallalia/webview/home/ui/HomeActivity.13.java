package com.tallalia.webview.home.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.founder.common.util.AppConfig;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mob.moblink.MobLink;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.manager.AudioNotificationManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.crypto.WxSubMsgPresenter;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.model.HomeWxResponse;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.network.NetStateReceiver;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.t.TimerMonitor;
import com.youzan.androidsdkx5.YouzanBrowser;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

/**
 * Home screen hosting the per-column fragments, the side drawer, the column customization panel
 * and a web view. Back presses pass through onKeyDown before they reach onBackPressed.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

    public NavigationDrawerFragment mNavigationDrawerFragment;  //侧拉的左边菜单
    int headerIconColor;

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;

    View columnMaskView;
    private WxSubMsgPresenter homePresenter;
    private HomeWxResponse.WxListEntity wxActivityEntity;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;

    /**
     * Pending file-chooser callbacks. Each is answered in onActivityResult and set to null when no
     * file was chosen.
     */
    private ValueCallback<Uri[]> fileChooserCallbacks;
    private ValueCallback<Uri> singleFileCallback;
    private ImageView fallbackHintImage;
    /**
     * Selected column position, passed to setupBottomNavigation when the configuration changes.
     */
    public int currentIndex;
    ObjectAnimator containerAnimator;

    private long lastActionTime;
    /**
     * Set true by the toolbar back button and false by the hardware back key. onBackPressed uses
     * it to decide whether a browser that cannot go back should trigger callBackOnKeyDown().
     */
    private boolean isYouzanBackPressed;
    private NewColumn currentColumn;
    private String currentColumnTag;

    // 以栏目ID为键的各类栏目 fragment
    private HashMap<String, HomeWebViewFragment> webViewFragments;
    private HashMap<String, YouZanFragment> miscFragments;

    private HashMap<String, TopicPlusColumnListFragment> topicFragmentMap;
    private HashMap<String, UserCenterFragment> columnFragments;
    private HashMap<String, SubscribeFragment> subscribeFragmentMap;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;
    private boolean isForeground;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success only request code 1234 is expected; any other code with RESULT_OK throws
        // IllegalStateException.
        if (resultCode == RESULT_OK) {//操作成功
            switch (requestCode) {
                case 1234:
                    // The single-Uri callback takes precedence when both are set. If neither is
                    // pending, only a toast is shown.
                    if (singleFileCallback != null) {
                        handleSingleFileResult(resultCode, data);
                    } else if (fileChooserCallbacks != null) {
                        handleFileChooserResult(resultCode, data);
                    } else {
                        Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + requestCode);
            }
        } else {
            // 未成功选择文件时，通知回调并清空
            if (fileChooserCallbacks != null) {
                // Both callbacks receive null and are cleared, so the page's pending request is
                // answered and a later chooser starts with no stale callback.
                fileChooserCallbacks.onReceiveValue(null);
                fileChooserCallbacks = null;
            }
            if (singleFileCallback != null) {
                singleFileCallback.onReceiveValue(null);
                singleFileCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        //判断当前YouzanBrowser可不可以返回 如果可以返回则回到上一页，否则退出
        if (webViewFragments != null && webViewFragments.size() > 0) {
            int index = 0;
            for (NewColumn column : AppData.getInstance().columns) {
                HomeWebViewFragment currentFragment = webViewFragments.get(column.columnID + "");
                // index counts the columns already visited, so index == columns.size() means the
                // last column is being examined. Reaching it without anything stopping the loop
                // falls through to callBackOnKeyDown(). With an empty column list the loop never
                // runs and nothing is called.
                index++;
                if (currentFragment != null && currentFragment.isAdded() && currentFragment.isVisible()) {
                    // A visible fragment with no browser, or whose pageGoBack() returns true, ends
                    // handling only on the last column. Before that, the loop stops if a browser
                    // exists and keeps scanning if it does not.
                    if (currentFragment.getYouzanBrowser() == null || currentFragment.getYouzanBrowser().pageGoBack()) {
                        if (index == AppData.getInstance().columns.size()) {
                            Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                            break;
                        } else {
                            if (currentFragment.getYouzanBrowser() != null) {
                                Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-6-");
                                break;
                            } else {
                                Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-7-");
                            }
                            continue;
                        }
                    } else {
                        // pageGoBack() returned false. callBackOnKeyDown() runs unless the press
                        // came from the toolbar back button, which sets isYouzanBackPressed before
                        // calling here.
                        Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {//点击左侧返回按钮时不再处理
                            callBackOnKeyDown();
                            Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-1-");
                        }
                        break;
                    }
                } else {
                    if (index == AppData.getInstance().columns.size()) {
                        Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        break;
                    }
                }
            }

        } else if (miscFragments != null && miscFragments.size() > 0) {
            // Same walk as above, reading each YouZanFragment's browser field directly.
            HashMap<String, YouZanFragment> youZanFragments = miscFragments;
            int index = 0;
            for (NewColumn column : AppData.getInstance().columns) {
                YouZanFragment currentFragment = youZanFragments.get(column.columnID + "");
                index++;
                if (currentFragment != null && currentFragment.isAdded() && currentFragment.isVisible()) {
                    YouzanBrowser tempYouZanBrowser = currentFragment.youzanBrowser;
                    if (tempYouZanBrowser == null || tempYouZanBrowser.pageGoBack()) {
                        if (index == AppData.getInstance().columns.size()) {
                            Logger.d(activityName, activityName + "-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                            break;
                        } else {
                            if (currentFragment.youzanBrowser != null) {
                                Logger.d(activityName, activityName + "-youzan-onBackPressed-6-");
                                break;
                            } else {
                                Logger.d(activityName, activityName + "-youzan-onBackPressed-7-");
                            }
                            continue;
                        }
                    } else {
                        Logger.d(activityName, activityName + "-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {
                            callBackOnKeyDown();
                            Logger.d(activityName, activityName + "-youzan-onBackPressed-1-");
                        }
                        break;
                    }
                } else {
                    if (index == AppData.getInstance().columns.size()) {
                        Logger.d(activityName, activityName + "-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        break;
                    }
                }
            }
        } else {
            // No column fragments are registered at all, so the press goes straight to
            // callBackOnKeyDown().
            Logger.d(activityName, activityName + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

    @Override
    @OnClick({2131297378, 2131297173, 2131297206, 2131297207})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_right_btn_layout: {
                // logo_right_btn_type picks the action. 0 opens the scanner after a camera
                // permission and network check, 1 opens the credit mall, and 2 opens the
                // configured page.
                int tag = getResources().getInteger(R.integer.logo_right_btn_type);
                if (tag == 0) {
                    // When the permission is missing, the scanner starts only from onGranted(). A
                    // denial does nothing.
                    if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        String[] PERMISSION = {Manifest.permission.CAMERA};
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (NetworkUtils.isConnected(context)) {
                                    startActivity(new Intent(context, ScanActivity.class));
                                } else {
                                    ToastUtils.show(context, getResources().getString(R.string.network_error));
                                }
                            }

                            @Override
                            public void onDenied() {
                            }
                        }, getResources().getString(R.string.camera_can), PERMISSION);
                    } else {
                        if (NetworkUtils.isConnected(context)) {

                            startActivity(new Intent(context, ScanActivity.class));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.network_error));
                        }
                    }
                } else if (1 == tag) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, CreditActivity.class); //积分webview
                    // The mall URL falls back to an empty string while configresponse has not been
                    // loaded.
                    intent.putExtra("url", ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.duibaMallUrl : "");
                    startActivity(intent);
                    StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn);
                } else if (2 == tag) {//tag为2时打开配置的网页

                    // A blank configured URL stops here with a hint instead of opening an empty
                    // page.
                    if (StringUtils.isBlank(getResources().getString(R.string.logo_right_btn_type2_url))) {
                        ToastUtils.show(context, "请检查配置项中的链接地址");
                        return;
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", getResources().getString(R.string.app_name));
                    bundle.putString("url", getResources().getString(R.string.logo_right_btn_type2_url));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.imgbtn_webview_back:
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                }
                break;


            case R.id.logo_search_left_back:

                // Acts only while the column customization panel is showing. The mask is made
                // visible before the column bar is refreshed.
                if (popViewSubScribe != null && popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        if (columnMaskView != null)
                            columnMaskView.setVisibility(View.VISIBLE);

                        getCurrentNewsViewPagerFragment().refreshColumnBar();
                    }
                }
                break;
            case R.id.rl_left_youzan_back_menu://返回键
                isYouzanBackPressed = true;
                onBackPressed();
                break;
            case R.id.rl_left_search_navagation_rly://搜索按钮
            case R.id.img_news_subcribe_nice_search:
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv:
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_left:
            case R.id.rl_left_navagation_search:

            {
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);

            }
            break;
            case R.id.logo_right_navagation_menu:
            case R.id.logo_left_navagation_menu:
            case R.id.rl_left_navagation_menu: {
                //栏目定制窗口打开时先关闭，否则打开侧拉菜单
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    // Edit mode is switched off before the panel hides, so the grid reopens in
                    // normal mode.
                    if (customGridviewAbove != null) {
                        customGridviewAbove.editMode = false;
                        customGridviewAbove.refreshEditMode();
                    }
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().refreshColumnBar();
                    }
                    if (columnMaskView != null)
                        columnMaskView.setVisibility(View.VISIBLE);

                } else {
                    // The drawer is opened and the click counted only when it is not already open.
                    if (!mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.openDrawer();
                        AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");

                    }
                }
                break;
            }
            case R.id.img_scoremall://积分规则页
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // With base URL B the page is B + "/uc/ruleDefine?sc=" + post_sid.
                bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.img_news_subcribe:
                updateSubscribeView();
                break;
            case R.id.img_news_home_search:
                // A value of 1 for logo_right_icon_switch_to_function turns this button into the
                // e-paper entry. Otherwise search_to_scan_state chooses search (0) or the scanner
                // with the same permission and network checks as above.
                if (getResources().getInteger(R.integer.logo_right_icon_switch_to_function) == 1) {
                    {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent epaper = new Intent();
                        Bundle bondle = new Bundle();
                        epaper.setClass(this, EpapaerActivity.class);
                        bondle.putString("leftOrTab", "0");
                        bondle.putBoolean("isHomeLeft", true);
                        bondle.putBoolean("isBackVisible", true);
                        epaper.putExtras(bondle);
                        startActivity(epaper);
                        AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_pager));
                    }

                } else {
                    if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent editsearch2 = new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0");
                        startActivity(editsearch2);
                    } else {

                        if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                            String[] PERMISSION = {Manifest.permission.CAMERA};
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isConnected(context)) {
                                        startActivity(new Intent(context, ScanActivity.class));
                                    } else {
                                        ToastUtils.show(context, getResources().getString(R.string.network_error));
                                    }
                                }

                                @Override
                                public void onDenied() {
                                }
                            }, getResources().getString(R.string.camera_can), PERMISSION);
                        } else {
                            if (NetworkUtils.isConnected(context)) {

                                startActivity(new Intent(context, ScanActivity.class));
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.network_error));
                            }
                        }

                    }
                }
                break;
            case R.id.img_wx_home_msg:
                Intent wxhuod = new Intent(this, HomeWxHuodongActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("wx_activity_key", wxActivityEntity);
                wxhuod.putExtras(bundle1);
                startActivity(wxhuod);
                break;
            case R.id.img_score_rank:


                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent inviteCodeIntent = new Intent();
                // Both the login flag and an account object are required. Otherwise the login
                // screen opens with isdetail set, and the method returns before the score URL is
                // built.
                if (!readApp.isLogins || getAccountInfo() == null) {
                    inviteCodeIntent.setClass(this, NewLoginActivity.class);
                    Bundle newsBundle = new Bundle();
                    newsBundle.putBoolean("isdetail", true);
                    inviteCodeIntent.putExtras(newsBundle);
                    startActivity(inviteCodeIntent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }

                Bundle inviteCodeBuddle = new Bundle();
                int uid = getAccountInfo().getUid();
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                // For uid 42 and sid S the URL is base + "/myScore?uid=42&sid=S".
                inviteCodeBuddle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                inviteCodeBuddle.putString("isInviteCode", "1");
                inviteCodeBuddle.putBoolean("isMall", true);
                inviteCodeBuddle.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                inviteCodeIntent.putExtras(inviteCodeBuddle);
                inviteCodeIntent.setClass(this, HomeInviteCodeWebViewActivity.class);
                startActivity(inviteCodeIntent);

                break;
            case R.id.img_news_subcribe_nice_tab:
                updateSubscribeView();
                break;
            case 2131297378:
                loadAllColumns();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the bottom navigation for the new configuration, keeping currentIndex selected.
        setupBottomNavigation(AppData.getInstance().columns, currentIndex);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, and onKeyDown forces portrait again when
        // back is pressed in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the column saved in the bundle under "currentColumn". Without saved state
            // it stays null.
            currentColumn = (NewColumn) savedInstanceState.getSerializable("currentColumn");
        }

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homePresenter != null)
            homePresenter.cancel();
        if (!isDestroyed()) {
            ColumnTemplateManager.getInstance().cancelRequests();
        }
        // App-wide home flags and the monitor timer are reset, so a later home launch does not
        // inherit this instance's state.
        isForeground = false;
        readApp.homeCurrentLocationId = 0;
        readApp.homeLocationColumn = null;
        readApp.is_downloading_newversion = false;
        readApp.isExistsHome = false;
        AppConfig.release();
        AppConfig.reset();
        TimerMonitor.destroy();
        readApp.isMonitorTimerFinished = false;
        readApp.isMonitorTimerFronmBackground = false;
        ColumnTemplateManager.getInstance().cancelRequests();
        // Clears the picture-selector cache for both types passed here.
        PictureFileUtils.deleteCacheDirFile(this, 1);
        PictureFileUtils.deleteCacheDirFile(this, 2);
        EventBus.getDefault().unregister(this);
        com.tallalia.webview.behavior.dispatch.EventBus.getInstance();
        PlayerListenerHub.clear();
        AudioNotificationManager.getInstance().stop(true, true);
        // Unregistering is attempted only when the application flag says the receiver was
        // registered. Any exception is printed and swallowed, so it cannot abort onDestroy.
        try {
            if (ReaderApplication.getInstace().isRegisterNetworkFlag) {
                NetStateReceiver.unregister(ReaderApplication.getInstace());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here. Repeats and other keys go to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Logger.d(activityName, activityName + "-onKeyDown-" + forceUpdate);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏时先切回竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // Each open overlay takes one back press, the drawer first and then the customization
            // panel. These branches return false without calling super, and only when both are
            // closed does the press reach onBackPressed.
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
                return false;
            }

            if (popViewSubScribe.getVisibility() == View.VISIBLE) {//订阅窗口打开时
                if (customGridviewAbove != null) {
                    customGridviewAbove.editMode = false;
                    customGridviewAbove.refreshEditMode();
                }
                setCustomColumnLayoutHideShow(false);
                if (getCurrentNewsViewPagerFragment() != null) {
                    if (columnMaskView != null)
                        columnMaskView.setVisibility(View.VISIBLE);
                    getCurrentNewsViewPagerFragment().refreshColumnBar();
                }
                return false;
            }

            // Clearing the flag marks this as a hardware back press, so onBackPressed may call
            // callBackOnKeyDown() even when the browser cannot go back.
            isYouzanBackPressed = false;
            onBackPressed();
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("appLinkScheme", "=========HomeonNewIntent===========>");
        // setIntent makes getIntent() return the new intent, which MobLink reads below.
        setIntent(intent);
        // MobLink is updated only after privacy consent and SDK initialization. Before that the
        // new intent is stored but not passed on.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            // 将新的 Intent 交给 MobLink，以便还原唤起场景
            MobLink.updateNewIntent(this.getIntent(), this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

}
