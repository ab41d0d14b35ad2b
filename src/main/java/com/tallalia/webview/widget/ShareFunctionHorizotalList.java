/*
 * Builds a horizontal row of action items inside a share dialog, one per ShareFunctionBean, and
 * runs the action whose title matches on tap: open comments, praise, collect or report. initView
 * tints icons from the app theme, reads the stored praise and collect state for the matching
 * items, and asks ArticlePresenter for the article's stat count, which returns through
 * getArticleStatCount to repaint the collect icon. The itemMap, praised and collected fields are
 * shared between that setup, the click handlers and the two toggle methods. Every handler
 * dismisses the dialog held by the first bean in the list.
 */
package com.tallalia.webview.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.bean.ShareFunctionBean;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.common.EventMessages.ToggleMessageEvent;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.ReportActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.smallVideo.presenter.ArticlePresenter;
import com.tallalia.webview.smallVideo.view.ArticleStatCallback;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ArticleStatCallback so the presenter created in initView can deliver stat counts back
 * to this view.
 */
public class ShareFunctionHorizotalList extends LinearLayout implements ArticleStatCallback {
    /**
     * Icon of the 收藏 item, captured during initView and repainted once the stat count arrives.
     */
    CircleImageView collectIcon;
    ArticlePresenter collectPresenter;
    /**
     * Tint for praised or collected icons, chosen in initView from theme.themeGray.
     */
    int tintColor;
    private LinearLayout homeLayout;
    private LinearLayout shareContainer;
    private Context context;
    private Activity activity;
    private List<ShareFunctionBean> shareItems;
    /**
     * Map of the last 点赞 or 收藏 item seen in initView; toggleCollect and togglePraise read fileID,
     * pic1 and title from it, so they need one of those items to have been built.
     */
    private HashMap<String, String> itemMap;
    /**
     * Seeded from CollectModel, replaced by the server value when logged in, and updated by
     * toggleCollect and its callbacks.
     */
    private boolean collected;
    /**
     * Read once from PriseModel in initView; the praise tap passes its negation to togglePraise.
     */
    private boolean praised;
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private int layoutMode = 1;
    /**
     * The application context is cast to ThemeData, so the application object must implement that
     * type.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 with the three-argument constructor, so the 评论 action opens the article detail.
     */
    int commentMode = -1;
    /**
     * Both are sent with a report and default to an empty type and column 0 unless the setters at
     * the end are called before the tap.
     */
    private String reportTargetType = "";
    private String reportColumnId = "0";

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> bean, int commentMode) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareItems = bean;
        this.commentMode = commentMode;
        initView();
    }

    public ShareFunctionHorizotalList(Activity activity, Context context, List<ShareFunctionBean> bean) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.shareItems = bean;
        initView();
    }

    /**
     * Inflation constructors do not call initView, so no items are built and the fields set by the
     * other constructors stay null.
     */
    public ShareFunctionHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareFunctionHorizotalList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initView() {
        collectPresenter = new ArticlePresenter(this);
        // Inflated without a parent and attached by addView below, so root layout attributes from
        // the XML are not applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.video_list_sihare_item, null);
        homeLayout = inflate.findViewById(R.id.video_share_item_home_lay);
        shareContainer = inflate.findViewById(R.id.video_share_context_lay);
        // themeGray 1 uses the grey color, 0 parses themeColor (for example "#FF0000" gives a red
        // tint), and any other value falls back to theme_color.
        if (theme.themeGray == 1) {
            tintColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            tintColor = Color.parseColor(theme.themeColor);
        } else {
            tintColor = getResources().getColor(R.color.theme_color);
        }


        addView(inflate);
        shareContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the row with no items.
        if (shareItems != null && shareItems.size() > 0) {
            for (int i = 0; i < shareItems.size(); i++) {
                final View servicelitem = View.inflate(context, R.layout.video_list_share_col_item, null);
                shareContainer.addView(servicelitem);
                CircleImageView iconImg = servicelitem.findViewById(R.id.share_col_item_iv);
                TextView itemName_tv = servicelitem.findViewById(R.id.share_col_item_name_iv);
                LinearLayout item_lay = servicelitem.findViewById(R.id.share_col_item_lay);
                LinearLayout iteLay = servicelitem.findViewById(R.id.shape_col_item_home_lay);


                itemName_tv.setText(StringUtils.isEmpty(shareItems.get(i).shareFunctioTitle) ? "" : shareItems.get(i).shareFunctioTitle);
                iconImg.setImageResource(shareItems.get(i).shareFunctioImg);
                // The title string decides each item's role here and in the click switch; a title
                // outside the four cases gets an icon and label but does nothing when tapped.
                if (shareItems.get(i).shareFunctioTitle.equals("点赞")) {
                    itemMap = shareItems.get(i).getItemMap();
                    // String.valueOf turns a missing fileID into the text "null" rather than
                    // throwing.
                    String PriseId = String.valueOf(itemMap.get("fileID"));
                    praised = PriseModel.getInstance().isPrised(PriseId);
                    setPraiseState(praised, iconImg);
                } else {
                    iconImg.setImageResource(shareItems.get(i).shareFunctioImg);
                }
                if (shareItems.get(i).shareFunctioTitle.equals("收藏")) {
                    itemMap = shareItems.get(i).getItemMap();
                    String FileID = String.valueOf(itemMap.get("fileID"));
                    // collected starts from local CollectModel state; loadStatCount then fetches
                    // the server count, and getArticleStatCount repaints collectIcon with it.
                    collected = CollectModel.getInstance().isCollected(FileID);
                    collectIcon = iconImg;
                    collectPresenter.loadStatCount(FileID);
                } else {
                    iconImg.setImageResource(shareItems.get(i).shareFunctioImg);
                }

                // Copied to a final local so the listener can index the list when tapped.
                final int position = i;
                item_lay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (shareItems.get(position).shareFunctioTitle) {
                            case "评论":
                                // -1 opens the article detail, anything else the small-video player
                                if (commentMode == -1) {
                                    // The dialog hosting this row is taken from the first bean,
                                    // whichever item was tapped.
                                    shareItems.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareItems.get(position).getItemMap();
                                    NavigationHelper.openNewsDetailFromMap(context, itemMap);
                                } else {
                                    shareItems.get(0).getDialog().dismiss();
                                    HashMap<String, String> itemMap = shareItems.get(position).getItemMap();
                                    Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                                    Bundle params = new Bundle();
                                    // The player receives a one-entry list built from the tapped
                                    // item, holding videoImgUrl from pic1 and fileID, and opens it
                                    // at position 0.
                                    ArrayList<HashMap<String, String>> newslist = new ArrayList<>();
                                    newslist.add(new HashMap<String, String>());
                                    HashMap<String, String> currentNewsmap = newslist.get(0);
                                    currentNewsmap.put("videoImgUrl", itemMap.get("pic1"));
                                    currentNewsmap.put("fileID", itemMap.get("fileID"));
                                    params.putSerializable("dataMapList", newslist);
                                    params.putInt("currentPostion", 0);
                                    params.putString("aid", itemMap.get("fileID"));
                                    params.putString("columnID", itemMap.get("columnID"));
                                    intent.putExtras(params);
                                    // Started from the activity, while the other targets here are
                                    // started from context.
                                    activity.startActivity(intent);
                                }

                                break;
                            case "点赞":
                                // Passing !praised means an item already praised at setup reaches
                                // togglePraise's else branch and only shows the had_prise message.
                                togglePraise(!praised, iconImg);
                                shareItems.get(0).getDialog().dismiss();
                                break;
                            case "收藏":
                                // Logged-out users are sent to the login screen with a toast; the
                                // dialog closes in both cases.
                                if (ReaderApplication.getInstace().isLogins) {
                                    toggleCollect(!collected, iconImg);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, NewLoginActivity.class);
                                    context.startActivity(intent);
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                                }
                                shareItems.get(0).getDialog().dismiss();
                                break;
                            case "举报":
                                shareItems.get(0).getDialog().dismiss();
                                HashMap<String, String> itemMap = shareItems.get(position).getItemMap();
                                String strId = String.valueOf(itemMap.get("fileID"));
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The report target is fixed at "2"; targetType and columnID come
                                // from the setters.
                                bundle.putString("target", "2");
                                bundle.putString("targetID", strId);
                                bundle.putString("targetType", reportTargetType);
                                bundle.putString("columnID", reportColumnId);
                                bundle.putString("reportTitle", itemMap.get("title"));
                                intent.putExtras(bundle);
                                intent.setClass(context, ReportActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }

    public Account getAccountInfo() {
        // Cached login JSON; null or blank text yields a null account, which callers treat as not
        // logged in.
        String loginInfo = cacheManager.getAsString("login");
        Account account = null;
        if (loginInfo != null && !loginInfo.trim().equals("")) {
            account = Account.objectFromData(loginInfo);
        }
        return account;
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean count, String aid) {
        // The server flag is used only with a cached account: isCollect 1 gives true, any other
        // value false; without an account the value from initView is kept.
        if (getAccountInfo() != null) {
            collected = (count.getIsCollect() == 1);
        }
        // Relies on collectIcon, which initView assigns before calling loadStatCount for the 收藏
        // item.
        setCollectState(collected, collectIcon);

    }

    @Override
    public void getArticle(HashMap<String, String> map, String clickType) {

    }

    /**
     * Collecting sets collected at once, posts event code "6", then lets the callback settle it: a
     * successful result keeps true and tints the icon, a failed result or an error resets to
     * false. Uncollecting posts code "7" with no callback and updates the icon and toast
     * immediately, without waiting for the request.
     */
    public void toggleCollect(boolean isCollect, final CircleImageView imageCollect) {
        String collectressID = String.valueOf(itemMap.get("fileID"));
        if (isCollect) {
            collected = true;
            EventModel.getInstance().postEvent("" + collectressID, "0", "6", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse result) {
                    boolean isSuccess = result.isSuccess();
                    collected = isSuccess;
                    setCollectState(isSuccess, imageCollect);
                    ToastUtils.show(context, isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onError(EventResponse errorResult) {
                    collected = false;
                    setCollectState(false, imageCollect);
                    ToastUtils.show(context, getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onStart() {

                }
            });
            // Reported as soon as the request is posted, before its result arrives.
            AnalyticsReporter.getInstance().reportArticleCollected("新闻", String.valueOf(itemMap.get("fileID")));
        } else {
            collected = false;
            EventModel.getInstance().postEvent("" + collectressID, "0", "7", "0", null);
            setCollectState(false, imageCollect);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE first; with it, a true isPraise posts event code "2" and
     * reports analytics, while false only tells the user the item was already praised.
     */
    public void togglePraise(boolean isPraise, final CircleImageView imagePraise) {
        String PriseId = String.valueOf(itemMap.get("fileID"));
        if (PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (isPraise) {
                StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackPraise();
                EventModel.getInstance().postEvent("" + PriseId, "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse result) {
                        // The praise is saved locally even when the result is not a success; only
                        // a success posts ToggleMessageEvent(true, id) on the default EventBus.
                        PriseModel.getInstance().savePrise(getContext(), "" + PriseId);
                        if (result.isSuccess()) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleMessageEvent(true, PriseId));
                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_failed));
                        }

                    }

                    @Override
                    public void onError(EventResponse errorResult) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_failed));
                    }

                    @Override
                    public void onStart() {

                    }
                });
                // Runs only when the use_news_analytics flag is set; userId is the account uid
                // only when logged in with a cached account, else empty, and for id 123 with
                // post_sid "s" the URL is the base URL plus "/news_detail?newsid=123_s".
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account account = getAccountInfo();
                    String userId = ReaderApplication.getInstace().isLogins && account != null ? String.valueOf(account.getUid()) : "";
                    String newUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + PriseId + "_" + getResources().getString(R.string.post_sid);
                    NewsAnalytics analyticsSdk = NewsAnalytics.getInstance(getContext());
                    analyticsSdk.setUserInfo(userId, "", "", "", PriseId, StringUtils.isEmpty(newUrl) ? "" : newUrl, getResources().getString(R.string.news_analytics_organization_id));
                    analyticsSdk.sendPraise();
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
            }
        } else {
            // No storage permission yet: hand the item to the activity, then ask for the permission

            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).setVideoListCollectParm(collected, itemMap.get("pic1"), String.valueOf(itemMap.get("fileID")), itemMap.get("title"));
            }

            // RE_VIDEO_LIST_FLAG is what the activity's permission result sees. The message comes
            // from storage_1, or from storage_denied formatted with the app name, depending on
            // isAuthorityDenied.
            PermissionUtil.requestPermission(activity, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage_1) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), PermissionActivity.RE_VIDEO_LIST_FLAG, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Swaps in share_wechat_cicle_icon, then tints it when collected or clears the tint otherwise,
     * so repeated calls leave no stale filter.
     */
    public void setCollectState(boolean isCollected, final CircleImageView imageCollect) {
        imageCollect.setImageDrawable(context.getResources().getDrawable(R.drawable.share_wechat_cicle_icon));
        if (isCollected) {
            imageCollect.setColorFilter(tintColor);
        } else {
            imageCollect.clearColorFilter();
        }
    }

    /**
     * Swaps in dialog_praise and tints only when praised; it never clears a filter already set.
     */
    public void setPraiseState(boolean isPraised, final CircleImageView imagePraise) {
        imagePraise.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_praise));
        if (isPraised) {
            imagePraise.setColorFilter(tintColor);
        }
    }

    /**
     * Takes effect only for 举报 taps made after this call, like the column setter below.
     */
    public void setCustomReportTargetType(String reportTargetType) {
        this.reportTargetType = reportTargetType;
    }

    public void setCustomReportColumnID(String reportColumnId) {
        this.reportColumnId = reportColumnId;
    }

}
