package com.tallalia.webview.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.adv.bean.UpdateAdvBean;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.columnAdv.presenter.PushAdvHandler;
import com.tallalia.webview.columnAdv.presenter.AdvertManagerHolder;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.ScrollWebViewX5;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {
    public static boolean isMagicWindowCome;
    int themeColor;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    private int jumpColumnId;
    private boolean hasLocationTab;//是否有定位栏目
    private Bundle bundle;
    private ValueCallback<Uri> filePathCallback;
    private NewColumn currentColumn;
    Scene scene;
    SplashBean splashBean;
    private String currentColumnId3;
    private ConfigResponse.AdvEntity advEntity;
    @BindView(R.id.baoliao_notification)
    LinearLayout baoliaoNotification;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    String pendingUrl;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    ImageView badgeIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.textView)
    TextView textView;
    View columnMaskView;
    ImageView homeIcon;
    private int loadProgress = 0;
    private final int tabLimit;
    boolean splashShown;
    private boolean exitPending;//判断是否要退出
    public int currentIndex;
    private boolean fromGeTui;
    private boolean hasAdArticalContent;
    ObjectAnimator floatAnimator;
    private long lastClickTime;
    private ArrayList<ImageView> bottomIconViews;
    private ArrayList<TextView> bottomTextViews;
    private String magicWindowType;
    private String magicWindowId;
    String homeModeFlag;
    private String currentColumnTag;
    private boolean hasUserTabs;//是否有用户自定义栏目
    private String extraData;
    private ConfigResponse configResponse2;
    private boolean isDarkMode;
    boolean hasTopBg;
    ThemeData themeData;
    public ArrayList<RelativeLayout> bottomTabView;
    public ArrayList<Integer> bottomHumpIndexs;
    private HashMap<String, EpaperFragment2> epaperFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;
    public int LocationColumnPos;
    private boolean hasLoadedTabIcon;
    private boolean isHomeLocationChanged;//位置是否变了

    private void setupBottomNavigation(ArrayList<NewColumn> columns, int position) {
        ArrayList<NewColumn> newColumns = initBottomUserTab(columns, homeModeFlag, currentColumnTag);
        //先填充栏目
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }

        if(bottomIconViews!=null&&bottomIconViews.size()>0){
            bottomIconViews.clear();
        }
        if(bottomTextViews!=null&&bottomTextViews.size()>0){
            bottomTextViews.clear();
        }

        //底部bottom菜单只是显示5个
        int count = 5;
        // The tab count is the column count capped at 5. For example, 7 columns give 5 tabs and 3
        // columns give 3.
        if (newColumns != null && newColumns.size() <= 5) {
            count = newColumns.size();
        }

        // The hump indexes are rebuilt together with the tabs so each index points at a tab in the
        // current bar.
        bottomTabView.clear();
        bottomHumpIndexs.clear();
        for (int i = 0; i < count; i++) {
            RelativeLayout bootmItemBackView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            NewColumn column = newColumns.get(i);
            RelativeLayout newsLayout = bootmItemBackView.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView icon = bootmItemBackView.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView titleLabel = bootmItemBackView.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView upBg = bootmItemBackView.findViewById(R.id.up_bg);
            updateTab(column, icon, titleLabel, position == i);
            bindBottomTab(newsLayout, i, column);
            bottomTabView.add(newsLayout);

            bottomIconViews.add(icon);
            bottomTextViews.add(titleLabel);
            // The personal-centre tab is raised only in mode "1" with user tabs. Other tabs are
            // raised when colNaviType is "2" or when they sit at LocationColumnPos and a location
            // tab exists.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                boolean isHump = false;
                if (("1").equals(homeModeFlag) && hasUserTabs) {
                    isHump = true;
                }
                layoutTab(52.0F, upBg, newsLayout, icon, count, isHump);
                if (isHump) {
                    bottomHumpIndexs.add(i);
                }
            } else {
                boolean isHump = "2".equals(column.colNaviType) || (i == LocationColumnPos && hasLocationTab);//凸起
                if (isHump) {
                    bottomHumpIndexs.add(i);
                }
                //设置tab样式
                layoutTab(52.0F, upBg, newsLayout, icon, count, isHump);
            }
            //添加栏目到容器
            llHomeBottomNavigationBottom.addView(bootmItemBackView);
            // Child i matches loop index i only because the container was emptied above before
            // this loop added its views.
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(position == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);

        }
        // With a single column the bar is hidden, overriding the VISIBLE set inside the loop.
        if (newColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }


        PushAdvHandler mMobLinkAdvertisingHandler = AdvertManagerHolder.get(context);
        if (!mMobLinkAdvertisingHandler.isDialogShowing() && currentColumn != null) {
            // A null entry means no ad has been recorded for this column yet. An ad is requested
            // only then, and only for the listed column styles.
            Boolean AdAd = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            //只对以下栏目类型且尚未记录过的栏目请求广告
            if ((currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("读报") || currentColumn.columnStyle.equals("外链") ||
                    currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("本地") ||
                    currentColumn.columnStyle.equals("生活") || currentColumn.columnStyle.equals("政情") ||
                    currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+") || currentColumn.columnStyle.equals("话题+") || currentColumn.columnStyle.equals("话题详情") ||
                    currentColumn.columnStyle.equals("推荐") ||
                    currentColumn.columnStyle.equals("订阅")
                    || currentColumn.columnStyle.equals("视频") || currentColumn.columnStyle.equals("小视频")
                    || currentColumn.columnStyle.equals("定位栏目") || currentColumn.columnStyle.equals("电视")
                    || currentColumn.columnStyle.equals("广播") || currentColumn.columnStyle.equals("问政")
                    || currentColumn.columnStyle.equals("活动") || currentColumn.columnStyle.equals("地方")
                    || currentColumn.columnStyle.equals("音频") || currentColumn.columnStyle.equals("话题")
                    || currentColumn.columnStyle.equals("问答")) && AdAd == null) {
                mMobLinkAdvertisingHandler.requestAdv(String.valueOf(currentColumn.getColumnID()));
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AccountFailed(EventMessages.ResultMessageEvent event) {
        if (event != null) {
            Logger.debug("accountfailed", event.message);
            readApp.isLogins = false;
            mCache.remove("login");

            // The title event is posted for every non-null event, including one with an empty
            // message.
            EventBus.getDefault().post(new EventMessages.TitleEvent(event.message));
            if (!StringUtils.isEmpty(event.message)) {
                // A message containing "未登录" posts a null AccountEvent without a toast. One
                // containing only "无效" does nothing further. Any other non-empty message is shown
                // and also posts the null AccountEvent.
                if (event.message.contains("无效") || event.message.contains("未登录")) {
                    if (event.message.contains("未登录")) {
                        EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                    }
                } else {
                    ToastUtils.showShort(context, event.message);
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }
            }
        }
        // This is a sticky subscription, so the event is removed here after handling. Otherwise it
        // would be delivered again on the next sticky registration. This runs on every path,
        // including a null event.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean event) {
        if (event.isStart()) {
            if (imgWxHomeMsg == null) {
                return;
            }
            String message = "==============yyyyyyyyyyy====>" + event.isStart();
            // The animation is posted to the view so it runs on the view's thread after pending
            // layout. Start slides the image 36dp right, stop slides it back to 0.
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", 0f, DensityUtils.dp2px(HomeActivity.this, 36.0F));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }

                    });
                    animator.setDuration(500);
                    animator.start();

                    animator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        } else {
            String message = "==============yyyyyyyyyyy====>" + event.isStart();
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", DensityUtils.dp2px(HomeActivity.this, 36.0F), 0f);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }

                    });
                    animator.setDuration(500);
                    animator.start();

                    animator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        }

    }

    @Override
    public void OnDragGridViewItemClick(int position) {

        setCustomColumnLayoutHideShow(false);

        if (getCurrentNewsViewPagerFragment() != null) {
            // Columns are refreshed before setCurrentPage so the position indexes the refreshed
            // list.
            getCurrentNewsViewPagerFragment().refreshColumns();
            getCurrentNewsViewPagerFragment().setCurrentPage(position);

            if (columnMaskView != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SplashBean(SplashBean event) {//开屏图片的来的逻辑
        if (event != null) {
            // Only the fact that a splash event arrived is kept. Its contents are not read.
            splashShown = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateAdvBean(UpdateAdvBean event) {
        String message = ReaderApplication.getInstace().AdvalertDialog.size() + "==========>" + event.isVs();
        // When isVs is true only the update flag is set. Queued ad dialogs wait until an event
        // with isVs false arrives.
        if (event.isVs()) {
            ReaderApplication.getInstace().isUpdate = true;
        } else {
            if (ReaderApplication.getInstace().AdvalertDialog != null && ReaderApplication.getInstace().AdvalertDialog.size() > 0) {
                // AdvalertDialog and AdvalertDialogCid are used as parallel lists: the id at index
                // 0 belongs to the dialog at index 0. Marking that column true in advMap makes
                // setupBottomNavigation skip the ad request for it later.
                ReaderApplication.getInstace().advMap.put("" + String.valueOf(ReaderApplication.getInstace().AdvalertDialogCid.get(0)), true);

                // Only the first queued dialog is shown. Both lists are then cleared, so any
                // further queued dialogs are dropped.
                ReaderApplication.getInstace().AdvalertDialog.get(0).show();
                ReaderApplication.getInstace().AdvalertDialog.clear();
                ReaderApplication.getInstace().AdvalertDialogCid.clear();
            }
            ReaderApplication.getInstace().isUpdate = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(EventMessages.NoticeEvent event) {
        baoliaoNotification.setVisibility(View.VISIBLE);
        textView.setText(event.message);
        textView.setBackgroundColor(themeColor);
        baoliaoNotification.setBackgroundColor(themeColor);
        textTitle.setText(getResources().getText(R.string.baoliao_fail));
        // A true flag hides the failure title, leaving only the message text.
        if (event.flag) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
        }
        // The saved baoliao data is cleared whenever the banner is shown.
        clearData();

        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                if (baoliaoNotification != null) {
                    // TimerTask runs on the Timer's background thread, so the hide is posted back
                    // to the view's UI thread. The null check covers the field being unset by the
                    // time three seconds have passed.
                    baoliaoNotification.post(new Runnable() {
                        @Override
                        public void run() {
                            baoliaoNotification.setVisibility(View.GONE);
                        }
                    });
                }

            }
        };
        timer.schedule(timerTask, 3000);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_activity_title);
    }


    @Override
    protected void initParams(Bundle bundle) {
        // The bundle is dereferenced directly, so callers must always pass one.
        this.bundle = bundle;
        fromGeTui = bundle.getBoolean("isFromGeTui");
        if (fromGeTui) {
            currentColumnId3 = this.bundle.getString("getuiData");
        }

        scene = (Scene) this.bundle.getSerializable("scene");


        splashBean = (SplashBean) this.bundle.getSerializable("splashBean");

        hasAdArticalContent = this.bundle.getBoolean("isHasAdArticalContent");
        if (hasAdArticalContent) {
            advEntity = (ConfigResponse.AdvEntity) this.bundle.getSerializable("AdArticalContent");
        }

        String cacheConfigStr = mCache.getAsString("cache_config");//缓存的配置
        // The cached config counts only when it is non-null, non-empty and not the literal text
        // "null".
        if (cacheConfigStr != null && !"null".equalsIgnoreCase(cacheConfigStr) && cacheConfigStr.length() > 0) {
            // A config already held by themeData is preferred over parsing the cached string.
            ConfigResponse configResponse = themeData.configResponse;
            if (configResponse != null)
                configResponse2 = configResponse;
            else
                configResponse2 = ConfigResponse.objectFromData(cacheConfigStr);
            if (configResponse2 != null && configResponse2.theme != null) {
                themeData = (ThemeData) getApplication();
                ReaderApplication.getInstace().configresponse = configResponse2;
                if (!StringUtils.isEmpty(configResponse2.theme.themeColor)) {
                    themeData.themeColor = configResponse2.theme.themeColor;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = this.getResources().getColor(R.color.theme_color);
                    themeData.themeColor = ColorUtil.toHexColor(this.getResources().getColor(R.color.theme_color));
                }

                // The app-wide config takes the resolved colour when its own is empty, so both
                // copies agree.
                if ((StringUtils.isEmpty(ReaderApplication.getInstace().configresponse.theme.themeColor))) {
                    ReaderApplication.getInstace().configresponse.theme.themeColor = themeData.themeColor;
                }

                // themeGray 1 replaces the colour just resolved with the grey resource.
                if (configResponse2.theme.themeGray == 1) themeColor = this.getResources().getColor(R.color.one_key_grey);

                themeData.themeGray = configResponse2.theme.themeGray;
                // themeGray 0 with no configured colour is stored as 2.
                if (themeData.themeGray == 0 && StringUtils.isEmpty(configResponse2.theme.themeColor)) {
                    themeData.themeGray = 2;
                }


                if (!StringUtils.isEmpty(configResponse2.theme.themTopBg)) themeData.themTopBg = configResponse2.theme.themTopBg;
                themeData.isHideAllReadCount = configResponse2.theme.isHideAllReadCount;
                themeData.isHideAllPublishDate = configResponse2.theme.isHideAllPublishDate;
                themeData.placeholderImg = configResponse2.theme.placeholderImg;
                themeData.placeVoice = configResponse2.theme.placeVoice;
                themeData.placeVideo = configResponse2.theme.placeVideo;
                if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                    //缓存新版首页顶部背景图片
                    if (!StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(themeData.themTopBg))
                        hasTopBg = true;
                    else {
                        hasTopBg = false;
                        mCache.put("theme_top_bg", themeData.themTopBg);
                    }
                }
            } else {
                themeColor = this.getResources().getColor(R.color.theme_color);
                themeData.themeColor = ColorUtil.toHexColor(this.getResources().getColor(R.color.theme_color));
                themeData.themeGray = 2;
            }

        } else {
            // Without a cached config only the colour falls back to the default. themeGray is not
            // set here, unlike the branch above.
            themeColor = this.getResources().getColor(R.color.theme_color);
            themeData.themeColor = ColorUtil.toHexColor(this.getResources().getColor(R.color.theme_color));
        }


        isMagicWindowCome = bundle.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            magicWindowType = bundle.getString("magic_window_type");
            magicWindowId = bundle.getString("magic_window_id");
        }
    }

    public void callBackOnKeyDown() {
        // With loadProgress 0, back must be pressed twice within 2 seconds to exit. Otherwise back
        // navigates the web view first.
        if (loadProgress == 0) {
            if (!exitPending) {
                exitPending = true;
                ToastUtils.showShort(this, getString(R.string.home_exit_app));
                new Timer().schedule(new TimerTask() {
                     @Override
                     public void run() {
                         // This runs on the Timer thread and only clears the flag, so a later back
                         // press shows the toast again.
                         exitPending = false;
                     }
                 }, 2000);  //延时2s后执行TimerTask的run方法
            } else {
                // The terminate event is sent only when the isOpenForce resource is true.
                if (getResources().getBoolean(R.bool.isOpenForce)) {//如果本地能强制关闭的话：
                    ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
                    clientInfoPresenter.sendAppEvent("app_terminate", "");
                }
                // Audio is destroyed and the exit is reported before finish and exitApp.
                AudioPlayerManager.destroy(true);//销毁音频
                AnalyticsReporter.getInstance().reportExit();//退出的时候 执行页面埋点
                finish();
                this.getBaseApplication().exitApp();
            }
        } else {
            if (home_webview != null) {
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    // The isDoubleClick check stops repeated presses from toggling fullscreen more
                    // than once.
                    if (!isDoubleClick()) {
                        toggleShequFullscreen();
                    }
                }
            }
        }
    }

    /**
     * No threadMode is given, so EventBus uses POSTING: this runs on the poster's thread,
     * including the tab selection calls below.
     */
    @Subscribe
    public void checkLevelOneColumn(EventMessages.CodeMessageEvent event) {
        if (event != null) {
            int homeColumnId = event.code;
            // Only columns that can appear as bottom tabs are searched. More than five gives four
            // in mode "1", otherwise five. For example, 7 columns in mode "1" searches indexes 0
            // to 3.
            int count = AppData.getInstance().columns.size();
            if (count > 5) {
                count = "1".equals(homeModeFlag) ? 4 : 5;
            }
            boolean hasColumn = false;
            NewColumn column;
            for (int i = 0; i < count; i++) {
                column = AppData.getInstance().columns.get(i);
                //模式为1且定位栏目在第6位时，不跳到定位栏目
                boolean canJumpToLocation = !("1".equalsIgnoreCase(homeModeFlag) && LocationColumnPos == 5);

                // When tab icons are loaded and the requested id is jumpColumnId, selection goes
                // to LocationColumnPos, whatever the loop index. This only happens when
                // canJumpToLocation allows it.
                if (hasLoadedTabIcon && homeColumnId == jumpColumnId && canJumpToLocation) {
                    currentIndex = LocationColumnPos;
                    setBottomSelected(currentIndex);
                    currentColumn = AppData.getInstance().columns.get(currentIndex);
                    hasColumn = true;
                    selectColumn(currentColumn, currentIndex);
                    break;
                } else if (homeColumnId == column.columnID) {
                    hasColumn = true;
                    currentIndex = i;
                    setBottomSelected(currentIndex);
                    currentColumn = column;
                    selectColumn(currentColumn, currentIndex);
                    break;
                }
            }

            if (hasColumn) {
                return;
            }

            //当前不是首页菜单栏目，需要通过网络跳转
            HashMap<String, String> params = CommonParams.getUserParams();
            // The retry counter is reset before each jump request so earlier failures do not use
            // up this request's retries.
            RequestManager.getInstance().retryCount = 0;
            RequestManager.getInstance().getUserInfo(CommonParams.getColumnUrl(params.get("sid"), homeColumnId, params.get("uid")), "" + homeColumnId, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(String errorJson) {
                    ToastUtils.showShort(context, "跳转失败，请稍后重试");

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        // A null parse result or any exception ends in onError, so the user always
                        // gets the failure toast instead of silence.
                        NewColumn column = NewColumn.objectFromData(data);
                        if (column != null) {
                            NavigationHelper.openColumn(HomeActivity.this, context, column);
                        } else {
                            onError("");
                        }
                    } catch (Exception e) {
                        onError("");
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public void clearData() {
        // Saving null under this key drops the stored baoliao data.
        ColumnTemplateManager.getInstance().settingsCache.save("baoliao_data", null);
    }


}
