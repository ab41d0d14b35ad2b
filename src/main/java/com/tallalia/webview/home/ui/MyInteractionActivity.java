package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.activites.callback.MsgDetailView;
import com.tallalia.webview.activites.ui.MyActivitesContainerActivity;
import com.tallalia.webview.askbarPlus.ui.MyAskBarPlusActivity;
import com.tallalia.webview.baoliao.ui.MySourceReplyListActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.memberCenter.ui.MyMemberCenterActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.pay.ui.MyPayCommentActivityK;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.systemMsg.SystemMsgActivity;
import com.tallalia.webview.systemMsg.presenter.SystemMsgPresenter;
import com.tallalia.webview.topicPlus.bean.TopicDiscussContentResponse;
import com.tallalia.webview.topicPlus.ui.MyTopicPlusActivity;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.widget.DrawableItemDecoration;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyInteractionActivity extends BaseActivity implements MsgDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_view_my_interaction)
    RecyclerView rcViewMyInteraction;

    private ArrayList<TabItem> allItems = new ArrayList<>();
    private ArrayList<TabItem> visibleItems = new ArrayList<>();
    private MyRecylerViewAdapter adapter;

    int themeColor;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private boolean askClicked, topicClicked, activityClicked, commentClicked, collectClicked, couponClicked,
        topicPlusClicked, tipOffClicked, politicsClicked, msgClicked;

    private boolean askNewData, askPlusNewData, activityNewData, commentNewData, collectNewData, couponNewData, topicReply, topicPlusNewData, tipOffNewData, politicsNewData, msgNewData;
    private boolean topicDetailAvailable;

    private String myTopicTitle = "我的话题";
    private AccountBaseInfo.InteractionEntity interactionEntity;
    private SystemMsgPresenter systemMsgPresenter;
    private void clearNewData(String toType) {
        Account account = getAccountInfo();
        if (account == null) {
            return;
        }
        String url = CommonParams.buildClearNewDataUrl(toType, account.getUid()+"");
        if (!StringUtils.isBlank(url) && StringUtils.isValidUrl(url)) {
            RequestManager.getInstance().getRequest(url, new RequestCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) {
                    Logger.d(activityName, activityName + "-clearNewData-" + data);
                }

                @Override
                public void onError(String errorException) {
                }
            });
        }
    }

    private void loadInteractions() {
        Comparator comparator = new Comparator<TabItem>() {
            @Override
            public int compare(TabItem a, TabItem b) {
                if (a.getSize() != b.getSize()){
                    return a.getSize()-b.getSize();
                } else {
                    return 0 ;
                }
            }
        } ;
        Resources res = getResources();
        TypedArray ta = getResources().obtainTypedArray(R.array.my_interaction_icons);
        String[] interactionNames = res.getStringArray(R.array.my_interaction_names);
        for (int i = 0; i < interactionNames.length; i++) {
            for (int j = 0; j < ta.length(); j++) {
                String[] ms = interactionNames[i].split(",");
                if (ta.getResources().getResourceName(ta.getResourceId(j, 0)).contains(ms[1]) && ms[2].equals("1")) {
                    TabItem item = new TabItem(ms[0], ta.getResourceId(j, 0), ta.getResources().getResourceName(ta.getResourceId(j, 0)), true, Integer.valueOf(ms[3]), false);
                    allItems.add(item);
                    break;
                }
            }
        }
        Collections.sort(allItems, comparator);
        ta.recycle();

        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isEnabled()) {
                visibleItems.add(allItems.get(i));
            }
        }

        refreshNewDataBadges();
        loadTopicDetailConfig();
    }

    private void loadTopicDetailConfig() {
        ArrayList<Integer> mColumnIds = new ArrayList<>();
        //循环整个nav列表，检查是否有话题详情栏目
        for (int i = 0; i < AppData.getInstance().columns.size(); i++) {
            NewColumn column = AppData.getInstance().columns.get(i);
            if ((column.columnStyle.equals("\u65b0\u95fb") || column.columnStyle.equals("\u65b0\u95fbicon")
                || column.columnStyle.equals("\u751f\u6d3b")) && column.hasSubColumn > 0) {
                mColumnIds.add(column.columnID);
            }
            if (column.columnStyle.equals("\u8bdd\u9898\u8be6\u60c5") && column.isHide == 0) {
                topicDetailAvailable = true;
                break;
            }
        }
        if (!topicDetailAvailable) {
            for (int columnId : mColumnIds) {
                ColumnsResponse columnsResponse = (ColumnsResponse) ColumnTemplateManager.getInstance().dataCache.getAsObject("cache_selected_columns_" + columnId + "_" + readApp.appVersionName);
                if (null != columnsResponse) {
                    //检查该父栏目中是否有话题详情
                    for (NewColumn column : columnsResponse.columns) {
                        if (column.columnStyle.equals("\u8bdd\u9898\u8be6\u60c5") && column.isHide == 0) {
                            topicDetailAvailable = true;
                            break;
                        }
                    }
                }
            }
        }
        if (topicDetailAvailable) {
            String config = mCache.getAsString("topicDetailConfig");
            if (!StringUtils.isBlank(config)) {
                TopicDiscussContentResponse.ConfigEntity configEntity = JsonUtils.fromJson(config, TopicDiscussContentResponse.ConfigEntity.class);
                if (null != configEntity) {
                    myTopicTitle = configEntity.getMyTopic();
                }
            }
        } else {
            mCache.remove("topicDetailConfig");
        }
    }

    private void refreshNewDataBadges() {
        for (TabItem item : visibleItems) {
            if (item.getName().equals(getResources().getString(R.string.interaction_my_activity))) {
                Logger.d(activityName, activityName + "-has-activity");
                item.setSelected(activityNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_collect))) {
                Logger.d(activityName, activityName + "-has-collect");
                item.setSelected(collectNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interactionmy_my_comment))) {
                Logger.d(activityName, activityName + "-has-comment");
                item.setSelected(commentNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask))) {
                Logger.d(activityName, activityName + "-has-ask");
                item.setSelected(askNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {
                Logger.d(activityName, activityName + "-has-exchange");
                item.setSelected(couponNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask_plus))) {
                Logger.d(activityName, activityName + "-has-askbar plus");
                item.setSelected(askPlusNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus))) {
                Logger.d(activityName, activityName + "-has-topic plus");
                item.setSelected(topicPlusNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_tipoffs_detail))) {
                Logger.d(activityName, activityName + "-has-mytipoffs");
                item.setSelected(tipOffNewData && !tipOffClicked);
                Account account = readApp.getAccountInfo();
                if (null != account && null != interactionEntity) {
                    tipOffEventSent = true;
                    EventBus.getDefault().postSticky(new EventMessages.UserInfoEvent(account.getScores(), 0,
                                    account.getInviteNum(), interactionEntity,
                                    account.getNickName(), account.getAddress(), account.getFaceUrl()));
                }
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {
                Logger.d(activityName, activityName + "-has-mytipoffs");
                item.setSelected(politicsNewData && !politicsClicked);
                Account account = readApp.getAccountInfo();
                if (null != account && null != interactionEntity) {
                    EventBus.getDefault().postSticky(new EventMessages.UserInfoEvent(account.getScores(), 0,
                            account.getInviteNum(), interactionEntity,
                            account.getNickName(), account.getAddress(), account.getFaceUrl()));
                }
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_msg))) {
                Logger.d(activityName, activityName + "-has-system msg");
                item.setSelected(msgNewData);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_interaction);
    }

    @Override
    protected void initParams(Bundle parms) {
        interactionEntity = (AccountBaseInfo.InteractionEntity) parms.getSerializable("interaction");
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isTranslucentStatusSupported()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBarThemeColor();
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        setSwipeBackEnable(false);
        if (interactionEntity != null) {
            askPlusNewData = interactionEntity.getAskPlusReply() > 0 && askClicked == false;
            askNewData = askPlusNewData;
            activityNewData  =  interactionEntity.getActivityReply() > 0 && activityClicked == false;
            couponNewData =  interactionEntity.getCouponReply() > 0 && couponClicked == false;
            commentNewData  =  interactionEntity.getCommentReply() > 0 && commentClicked == false;
            topicPlusNewData =  interactionEntity.getTopicPlusReply() > 0 && topicPlusClicked == false;
            tipOffNewData = interactionEntity.getTipoffReply() > 0 && tipOffClicked == false;
            politicsNewData = interactionEntity.getPoliticsReply() > 0 && politicsClicked == false;
            msgNewData = interactionEntity.getUnRedMsgReply() > 0 && msgClicked == false;
        } else {
            askPlusNewData = askNewData = activityNewData = commentNewData = couponNewData = topicPlusNewData
                    = tipOffNewData = politicsNewData = msgNewData = false;
        }

        systemMsgPresenter=new SystemMsgPresenter(context,this, readApp);
    }

    @Override
    public void getUnReadIdList(ArrayList<String> unReadIdLists) {
        if(unReadIdLists!=null&&unReadIdLists.size()>0){
            msgNewData=true;
            refreshNewDataBadges();
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void initData() {
        loadInteractions();
        adapter = new MyRecylerViewAdapter();
        rcViewMyInteraction.setLayoutManager(new GridLayoutManager(context, 2));
        rcViewMyInteraction.addItemDecoration(new DrawableItemDecoration(context,
                getResources().getDrawable(R.drawable.border_my_interaction_item_bg_cornner)));
        rcViewMyInteraction.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TabItem item = visibleItems.get(position);
                if (ClickGuard.isFastClick()) {
                    return;
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (item.getName().equals(getResources().getString(R.string.interaction_my_activity))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    activityClicked = true;
                    activityNewData = false;
                    clearNewData("activityReply");
                    intent.setClass(context, MyActivitesContainerActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_msg))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    msgClicked = true;
                    msgNewData = false;
                    intent.setClass(context, SystemMsgActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_msg));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_collect))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    collectClicked = true;
                    collectNewData = false;
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_collect));
                } else if (item.getName().equals(getResources().getString(R.string.interactionmy_my_comment))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    commentClicked = true;
                    commentNewData = false;
                    clearNewData("commentReply");
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interactionmy_my_comment));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask))) {
                    askClicked = true;
                    askNewData = false;
                    askPlusNewData = false;
                    clearNewData("askPlusReply");
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace()
                            .getResources()
                            .getString(R.string.post_sid);
                    try {
                        bundle.putString("url", "https://h5.portal.example/api/"
                                .replace("api/", "") + "my_ask?sid=" + sid
                                + "&sc=" + sid
                                + "&uid=" + uid
                                + "&sign=" + SignUtil.sign("SIGN_KEY_PLACEHOLDER",
                                        sid + uid));
                        Logger.info("AAAAAAA:",
                                ServerConfig.getInstance()
                                        .getBaseUrl()
                                        + "/my_ask?sid=" + sid
                                        + "&sc=" + sid
                                        + "&uid=" + uid);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_ask));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {
                    couponClicked = true;
                    couponNewData = false;
                    clearNewData("couponReply");
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    Intent i = new Intent();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace()
                            .getResources()
                            .getString(R.string.post_sid);
                    try {
                        bundle.putString("url", "https://h5.portal.example/api/"
                                .replace("api/", "") + "wenjuan/myCoupon?sid="
                                + sid
                                + "&uid=" + uid
                                + "&sign=" + SignUtil.sign("SIGN_KEY_PLACEHOLDER",
                                        sid + uid));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_duanhuanquan));
                    i.putExtras(bundle);
                    i.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(i);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_duihuanquan));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask_plus))) {
                    askClicked = true;
                    askNewData = false;
                    askPlusNewData = false;
                    clearNewData("askPlusReply");
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        bundle.putBoolean("isdetail", true);
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }
                    Intent i = new Intent();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace()
                            .getResources()
                            .getString(R.string.post_sid);
                    try {
                        bundle.putString("url", "https://h5.portal.example/api/"
                                .replace("api/", "") + "myAskPlus?sid="
                                + sid
                                + "&uid=" + uid
                                + "&sign=" + SignUtil.sign("SIGN_KEY_PLACEHOLDER",
                                        sid + uid));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }

                    bundle.putString("columnName", getString(R.string.my_ask_plus));
                    i.putExtras(bundle);
                    i.setClass(context, MyAskBarPlusActivity.class);
                    startActivity(i);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask_plus));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    commentClicked = true;
                    topicPlusClicked = true;
                    commentNewData = false;
                    topicReply = false;
                    topicPlusNewData = false;
                    Intent i = new Intent();
                    bundle.putString("columnName", getString(R.string.interaction_my_topic_plus));
                    bundle.putString("myTopicTitle", myTopicTitle);
                    i.putExtras(bundle);
                    i.setClass(context, MyTopicPlusActivity.class);
                    startActivity(i);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_topic_plus));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    politicsClicked = true;
                    commentClicked = false;
                    topicPlusClicked = false;
                    commentNewData = false;
                    topicReply = false;
                    topicPlusNewData = false;
                    clearNewData("politicsReply");
                    Intent i = new Intent();
                    NewColumn nc = new  NewColumn();
                    nc.columnName = getString(R.string.my_political);
                    nc.columnID = -1;
                    bundle.putString("columnName", getString(R.string.my_political));
                    bundle.putBoolean("isMyPolitical", true);
                    bundle.putSerializable("column", nc);
                    i.putExtras(bundle);
                    i.setClass(context, MyPoliticalListActivity.class);
                    startActivity(i);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_political));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_pay))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent i = new Intent();
                    i.setClass(context, MyPayCommentActivityK.class);
                    startActivity(i);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_pay));
                } else if (item.getName().equals(getResources().getString(R.string.interaction_my_tipoffs_detail))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.please_login));
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    tipOffClicked = true;
                    commentClicked = false;
                    topicPlusClicked = false;
                    commentNewData = false;
                    topicReply = false;
                    topicPlusNewData = false;
                    clearNewData("tipOffReply");
                    Intent i = new Intent();
                    bundle.putString("columnName", getString(R.string.my_tipoffs));
                    i.putExtras(bundle);
                    i.setClass(context, MySourceReplyListActivity.class);
                    startActivity(i);
                    if (item.getName().equals(getResources().getString(R.string.my_tipoffs))) {
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_tipoffs));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(systemMsgPresenter!=null){
            systemMsgPresenter.cancelRequests();
        }
        EventBus.getDefault().postSticky(new EventMessages.SwitchEvent(askClicked));
    }

    private boolean tipOffEventSent = false;
    private boolean firstResume = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume && readApp.isLogins && readApp.getAccountInfo() != null){
            UserInfoManager.getInstance().loadUserInfo("" + readApp.getAccountInfo().getUid());
            if(null!=systemMsgPresenter){
                systemMsgPresenter.loadUnReadIds();
            }
        }
        firstResume = false;
        refreshNewDataBadges();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMsgDetails(MsgListBean msgListBean) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorType) {

    }

    public void showException(String errorType) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
    * 接口回掉
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener itemClickListener = null;

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            @BindView(R.id.img_my_interaction_icon)
            ImageView imgMyInteractionIcon;
            @BindView(R.id.view_new_data)
            ImageView viewNewData;
            @BindView(R.id.tv_my_interaction_name)
            TextView tvMyInteractionName;
            @BindView(R.id.item_layout)
            LinearLayout item_layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    int position= getAdapterPosition();
                    itemClickListener.onItemClick(view,position);
                }
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            TabItem item = visibleItems.get(i);
            if (item != null) {
                int resId = item.getPosition();
                if (resId > 0) {
                    if (themeData.themeGray == 1) {
                        ImageUtils.setGrayscale(myViewHolder.viewNewData);
                        ImageUtils.setGrayscale(myViewHolder.imgMyInteractionIcon);
                    }

                    myViewHolder.imgMyInteractionIcon.setImageResource(resId);
                }
                Logger.d(activityName, activityName + "-onCreateViewHolder-is-show-new-data-" + item.getName() + "," + item.isSelected());
                myViewHolder.viewNewData.setVisibility(item.isSelected()?View.VISIBLE:View.INVISIBLE);
                if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus)) && topicDetailAvailable
                    && !StringUtils.isBlank(myTopicTitle)) {
                    myViewHolder.tvMyInteractionName.setText(myTopicTitle);
                } else {
                    myViewHolder.tvMyInteractionName.setText(item.getName());
                }
            }
            if (readApp.isDarkMode) {
                myViewHolder.imgMyInteractionIcon.setColorFilter(themeColor);
            }
        }


        @Override
        public MyRecylerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context).inflate(R.layout.activity_my_interaction_item, viewGroup, false);
            MyRecylerViewAdapter.MyViewHolder vh = new MyRecylerViewAdapter.MyViewHolder(v);
            return vh;
        }

        public void setOnItemClickListener(OnItemClickListener listener){
            this.itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return visibleItems == null ? 0 : visibleItems.size();
        }
    }
}
