/*
 * Searches subscription columns by keyword, lists them with their subscribed state, and lets the
 * user subscribe or unsubscribe. search() calls SearchSubPresenter, whose reply comes back as JSON
 * text in searchSubColumnsView and is turned into one map per column for SubMoreAdapter. Subscribe
 * requests arrive as sticky EventBus OptionEvents carrying a column id. After login and phone
 * checks, subscribe() sends them through SubFollowPresenter, and a successful reply posts an
 * ActiveEvent that flips that row's state here. canSubscribe allows one request at a time, and
 * onDestroy posts a sticky TextFlagEvent once any change has succeeded.
 */
package com.tallalia.webview.subscribe.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.subscribe.adapter.SubMoreAdapter;
import com.tallalia.webview.subscribe.bean.FolSubscribeBean;
import com.tallalia.webview.subscribe.bean.SearchSubscribeBean;
import com.tallalia.webview.subscribe.ui.SubSearchNewsActivity;
import com.tallalia.webview.subscribe.presenter.SearchSubPresenter;
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter;
import com.tallalia.webview.scroll.SearchSubColumnsView;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSubMoreFragment extends FooterListFragment implements FooterListFragment.ListCallback, SearchSubColumnsView, SubscribeBaseView {
    @BindView(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @BindView(R.id.sub_more_sort_lay)
    LinearLayout sub_more_sort_lay;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);
    SearchSubPresenter presenter;
    SearchSubscribeBean searchBean;
    SubMoreAdapter adapter;
    /**
     * Rows shown by the adapter, keyed id, url, name, context, state and columnStyle, all filled
     * in searchSubColumnsView.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<>();
    SubFollowPresenter subscribePresenter;
    /**
     * Column id from the "cid" argument, used only when reloading after a TextFlagEvent. getString
     * without a default leaves it null if the key is missing.
     */
    String cid = "";
    private int loadingColor;
    //选择订阅后的uid
    int uid = 0;
    //订阅/取消订阅的状态
    boolean isSubscribeAction = false;
    /**
     * Column id from the latest OptionEvent. subscribe() sends it, and subFreshRecState flips the
     * row with this id.
     */
    String pendingColumnId = "";
    //0取消 1订阅
    String subscribeFlag = "1";//默认订阅
    //订阅和取消订阅的状态锁
    boolean canSubscribe = true;
    /**
     * Set by a successful subscribe reply; makes onDestroy post a TextFlagEvent.
     */
    boolean hasSubscribed = false;
    SubSearchNewsActivity searchActivity;

    /**
     * One-shot flag: the next search() empties the list before sending its request.
     */
    boolean needClear;
    String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_sub_more;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    private void initAdapter() {
        adapter = new SubMoreAdapter(items, context, getActivity());
        subMoreLv.setAdapter(adapter);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            cid = arguments.getString("cid");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        
        // All three handlers are sticky, so registering delivers the latest already-posted event
        // of each type straight away. onDestroy unregisters.
        EventBus.getDefault().register(this);

        // themeGray 1 picks grey; 0 with a non-blank themeColor parses that colour; anything else
        // uses the default theme colour. The result tints the list's loading indicator.
        if (theme.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)) {
            loadingColor = Color.parseColor(theme.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }

        //获取用户信息
        Account myAccount = loadAccount();
        // uid stays 0 when no account is stored, and is sent as text with search requests.
        if (myAccount != null) {
            uid = myAccount.getUid();
        }

        //订阅栏目列表
        presenter = new SearchSubPresenter(SearchSubMoreFragment.this);
        subMoreLv.setLoadingColor(loadingColor);
        bindList(subMoreLv, this);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //判断是否跳转修改数据了
        if (hasSubscribed){
            // Posted sticky, so a subscriber that registers after this fragment is gone still
            // receives it. subscribeFlag carries the last action sent, "1" or "0".
            EventBus.getDefault().postSticky(new EventMessages.TextFlagEvent(subscribeFlag, true));
        }

        EventBus.getDefault().unregister(this);//取消订阅事件
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void searchSubColumnsView(String msg) {
        try {
            if (msg == null || msg.equals("")) {
                try {
                    layout_error.setVisibility(View.VISIBLE);
                    if (theme.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        // Saturation 0 draws the error image in greyscale when the grey theme is
                        // on.
                        cm.setSaturation(0);
                        view_error_iv.setColorFilter(new ColorMatrixColorFilter(cm));
                    }
                    view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                    sub_more_sort_lay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    ToastUtils.show(context, "暂无相关订阅号信息!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                searchBean = SearchSubscribeBean.objectFromData(msg);
                if (searchBean != null) {
                    if (searchBean.success) {
                        if (items != null) {
                            // The list is rebuilt from scratch on each successful reply, so a
                            // reload after subscribing replaces every state.
                            items.clear();
                        }
                        if (searchBean.subCols != null && searchBean.subCols.size() > 0) {
                            for (int i = 0; i < searchBean.subCols.size(); i++) {
                                SearchSubscribeBean.SubColsBean subBean = searchBean.subCols.get(i);
                                HashMap<String, String> maps = new HashMap<String, String>();
                                // "" + value turns each field into text, so a null field becomes
                                // the string "null". columnStyle is stored as it is and may be
                                // null.
                                maps.put("id", "" + subBean.columnID);
                                maps.put("url", "" + subBean.imgUrl);
                                maps.put("name", "" + subBean.columnName);
                                maps.put("context", "" + subBean.description);
                                // Holds the text form of isSubscribed, which subFreshRecState
                                // compares with "true".
                                maps.put("state", "" + subBean.isSubscribed);
                                maps.put("columnStyle", subBean.columnStyle);
                                items.add(maps);
                            }
                            adapter.notifyDataSetChanged();
                            layout_error.setVisibility(View.GONE);
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.VISIBLE);
                        } else {
                            layout_error.setVisibility(View.VISIBLE);
                            if (theme.themeGray == 1) {
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                view_error_iv.setColorFilter(new ColorMatrixColorFilter(cm));
                            }
                            sub_more_sort_lay.setVisibility(View.GONE);
                            subMoreLv.setVisibility(View.GONE);
                            ToastUtils.show(context, "暂无相关订阅号信息!");
                        }
                    } else {
                        layout_error.setVisibility(View.VISIBLE);
                        if (theme.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            view_error_iv.setColorFilter(new ColorMatrixColorFilter(cm));
                        }
                        view_error_tv.setText(context.getResources().getString(R.string.sub_search_no_data));
                        sub_more_sort_lay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.GONE);
                        ToastUtils.show(context, searchBean.msg);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (searchActivity != null) {
            searchActivity.materialProgressBar.setVisibility(View.GONE);
        }
    }

    //订阅没有修改的时候不走该方法
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(EventMessages.TextFlagEvent msg) {
        // When the event's flag is set, re-sends the stored keyword for cid with a uid read fresh
        // from the stored account. The list is then rebuilt from the new reply.
        Logger.info("====subFreshRecBackState====", "====SearchSubActivityK====" + msg.flag);
        // keyword is set by search(); a null or empty keyword skips the reload.
        if (msg.flag) {
            //重新加载数据
            uid = (loadAccount() != null) ? loadAccount().getUid() : 0;
            if (presenter == null) {
                presenter = new SearchSubPresenter(this);
            }
            if (keyword != null && !keyword.equals("")) {
                presenter.loadSearchSubColumns(cid, uid + "", keyword);
            }
        }
    }

    /**
     * 修改状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(EventMessages.ActiveEvent msg) {
        // Flips matching rows locally, with no new request: "true" becomes "false", and any other
        // value, null included, becomes "true".
        Logger.info("====subFreshRecState====", "====SearchSubActivityK====" + msg.active);
        if (msg.active) {
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> subs = items.get(i);
                if (subs.get("id") == pendingColumnId) {
                    String selected = subs.get("state");
                    if ("true".equals(selected)) {
                        selected = "false";
                    } else {
                        selected = "true";
                    }
                    subs.put("state", selected);
                }
            }
            // Notifies even when no row matched, so the list simply redraws unchanged.
            adapter.notifyDataSetChanged();
        }
    }

    //添加订阅EventBus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subRecAddEV(EventMessages.OptionEvent msg) {
        // msg.flag true means subscribe and sets subscribeFlag to "1"; false means cancel and sets
        // "0". msg.text is the column id.
        isSubscribeAction = msg.flag;
        pendingColumnId = msg.text;
        Logger.info("====subRecAddEV====" + msg.flag, "========" + msg.text);
        if (isSubscribeAction) {//订阅
            subscribeFlag = "1";
        } else {//取消
            subscribeFlag = "0";
        }
        // Not logged in opens NewLoginActivity and sends nothing. A logged-in account whose type
        // is above 0 and has a blank mobile opens phone binding instead when isMustBingPhone is
        // "1"; that path sends nothing either.
        if (application.isLogins) {//已经登录
            if (loadAccount() != null&&
                    (loadAccount().getuType() > 0) && StringUtils.isBlank(loadAccount().getMobile()) &&
                    "1".equals(context.getResources().getString(R.string.isMustBingPhone))) {
                Intent intent =  new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.show(context, context.getResources().getString(R.string.please_bing_phone_msg));
            }else {
                //订阅和取消订阅处理
                subscribePresenter = new SubFollowPresenter(SearchSubMoreFragment.this);
                // canSubscribe is set back to true in onError or onSuccess; until then further
                // events send nothing.
                if (canSubscribe) {//防止重复点击
                    subscribe();
                    canSubscribe = false;
                }
            }
        } else {//未登录
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(context, context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Stores the keyword for later reloads, clears the list first if needClear is set, and sends
     * the request with the current uid. The columnId passed here may differ from cid, which only
     * reloads use.
     */
    public void search(String word, String columnId) {
        keyword = word;
        if (needClear) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            needClear = false;
        }
        if (presenter == null) {
            presenter = new SearchSubPresenter(SearchSubMoreFragment.this);
        }
        presenter.loadSearchSubColumns(columnId, "" + uid, word);
    }

    /**
     * 订阅或取消订阅
     */
    public void subscribe() {
        // Needs subscribePresenter, which subRecAddEV creates just before calling this. Sends the
        // uid (0 without an account), the pending column id, the action flag, and the push client
        // id from PushManager.
        uid = (loadAccount() != null) ? loadAccount().getUid() : 0;
        subscribePresenter.subscribe("" + uid, pendingColumnId, subscribeFlag, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(String msg) {
                        canSubscribe = true;
                        ToastUtils.show(context, context.getResources().getString(R.string.sub_dy_fail));
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // Only a reply whose first cid entry reports success sets hasSubscribed
                        // and posts the sticky ActiveEvent that flips the row.
                        if (msg != null && msg != "") {
                            FolSubscribeBean cidsBean = FolSubscribeBean.objectFromData(msg);
                            if (cidsBean != null) {
                                if (cidsBean.getCids().size() > 0) {
                                    if (cidsBean.getCids().get(0).isSuccess()) {
                                        hasSubscribed = true;
                                        EventBus.getDefault().postSticky(new EventMessages.ActiveEvent(true));
                                    }
                                }
                            }
                        }
                        // Unlocks in every onSuccess path, including replies that report failure,
                        // so another request can be sent.
                        canSubscribe = true;
                    }
                });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String info) {

    }

    public void setActivity(SubSearchNewsActivity activity) {
        searchActivity = activity;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }
}
