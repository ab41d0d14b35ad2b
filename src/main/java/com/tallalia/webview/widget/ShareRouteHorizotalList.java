/*
 * Builds a horizontal row of share channels, with one tappable icon-and-title cell for each
 * ShareRouteBean, and performs the chosen share when a cell is tapped. Construction stores the
 * news data and calls buildItems, which inflates the row and binds each cell's click to its list
 * position. A click first checks privacy consent and SDK initialisation held by ReaderApplication,
 * then requires a non-empty title and subtitle. It then records share statistics and dispatches on
 * the cell's display title to a ShareSDK platform, the clipboard or poster generation.
 * PosterCallback later reads this view's context, activity and parentDialog.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.ShareRouteBean;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShareRouteHorizotalList extends LinearLayout {
    private LinearLayout contentLayout, itemsLayout;
    /**
     * Login cache read by getAccountInfo.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private List<ShareRouteBean> shareRoutes;
    private ShareHelper shareHelper;
    private String newsTitle, newsSubtitle, newsId, shareText, columnId;
    private int layoutMode = 1;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Created lazily on the first tracked share click and reused for later uploads.
     */
    ClientInfoPresenter presenter;

    /**
     * sourceType stays -1 with the shorter constructor. Any other value makes copy link build a
     * URL from columnId and pageIndex.
     */
    int sourceType = -1, pageIndex;

    /**
     * These three are package-visible so PosterCallback can dismiss the dialog and reach the
     * activity and context.
     */
    Dialog parentDialog;
    Activity activity;
    Context context;

    /**
     * Uses the default share text, which is share_left_text, app_name and share_right_text joined
     * with no separator. sourceType stays at -1.
     */
    public ShareRouteHorizotalList(String column_Id, Dialog dialog_parent, Activity activity_parent, Context context, List<ShareRouteBean> shareRouteBeans, String title, String subtitle, String beanNewsId) {
        super(context);
        columnId = column_Id;
        parentDialog = dialog_parent;
        activity = activity_parent;
        this.context = context;
        this.shareRoutes = shareRouteBeans;
        this.newsTitle = title;
        this.newsSubtitle = subtitle;
        this.newsId = beanNewsId;
        shareText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        buildItems();
    }

    /**
     * Also takes the source type, page position and share text. An empty beanShareText falls back
     * to the default resource text.
     */
    public ShareRouteHorizotalList(String column_id, Dialog dialog_parent, Activity activity_parent, Context context, List<ShareRouteBean> shareRouteBeans, String title, String subtitle, String beanNewsId,int sourceType, int _position,String beanShareText) {
        super(context);
        columnId = column_id;
        parentDialog = dialog_parent;
        activity = activity_parent;
        this.context = context;
        this.shareRoutes = shareRouteBeans;
        this.newsTitle = title;
        this.newsSubtitle = subtitle;
        this.newsId = beanNewsId;
        this.sourceType = sourceType;
        this.pageIndex = _position;
        if (!StringUtils.isEmpty(beanShareText)){
            shareText = beanShareText;
        }else {
            shareText = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
        }
        buildItems();
    }

    /**
     * The inflater constructors build no share cells, because buildItems is not called and
     * shareRoutes stays null.
     */
    public ShareRouteHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareRouteHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Closes the share dialog, opens a poster dialog in mode 2 and downloads the poster image to a
     * file. PosterCallback then fills the dialog or dismisses it when the download ends.
     */
    private void generatePoster() {
        if (parentDialog != null)
            parentDialog.dismiss();
        PosterAlertDialog dialog = new PosterAlertDialog(context, activity, 2);
        dialog.show();
        Map<String, String> reqMap = CommonParams.getCommonParams();
        // The session id from the common request parameters goes into the poster URL together with
        // columnId.
        String sid = reqMap.get("sid");
        String url = CommonParams.getPosterUrl(sid, columnId, "1", "", "", "");
        // The name is posterPage plus the local time to the second in yyyyMMdd_HHmmss form, then
        // .png. The same name and URL go to the callback, so the dialog loads exactly this file.
        String fileName = "posterPage" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".png";
        RequestManager.getInstance().downloadToFile(url, fileName, new PosterCallback(this, dialog, fileName, url));
    }

    /**
     * Inflates the container, adds it to this view, then fills the inner horizontal layout with
     * one cell per share route in list order.
     */
    private void buildItems() {

        //加载共享item视图
        LayoutInflater inflater = LayoutInflater.from(context);
        View video_share_item = inflater.inflate(R.layout.video_list_sihare_item, null);
        // Kept in a field so the click handlers can reach the share helper.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        contentLayout = (LinearLayout) video_share_item.findViewById(R.id.video_share_item_home_lay);
        itemsLayout = (LinearLayout) video_share_item.findViewById(R.id.video_share_context_lay);

        // With the default layoutMode of 1 no padding is added. Any other mode gives the container
        // 4dp of bottom padding, converted to pixels.
        if (layoutMode != 1) {
            contentLayout.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4.0f));
        }
        addView(video_share_item);


        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 生成分享渠道列表
        if (shareRoutes != null && shareRoutes.size() > 0) {
            for (int i = 0; i < shareRoutes.size(); i++) {

                View item_view = View.inflate(context, R.layout.video_list_share_col_item, null);
                itemsLayout.addView(item_view);
                CircleImageView spinnerItemIv = (CircleImageView) item_view.findViewById(R.id.share_col_item_iv);
                TextView spinnerItemName = (TextView) item_view.findViewById(R.id.share_col_item_name_iv);
                LinearLayout itemLay = (LinearLayout) item_view.findViewById(R.id.share_col_item_lay);
                LinearLayout itemHomeLay = (LinearLayout) item_view.findViewById(R.id.shape_col_item_home_lay);

                // A blank route title shows as empty text. This same title is what the click
                // handler matches on.
                spinnerItemName.setText(!StringUtils.isEmpty(shareRoutes.get(i).getShareRouteTitle()) ? shareRoutes.get(i).getShareRouteTitle() : "");
                // Loads the route icon with full disk caching, so a row built again can reuse the
                // cached image.
                Glide.with(context)
                        .load(shareRoutes.get(i).getShareRouteImg())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(spinnerItemIv);
                // When the app-wide themeGray flag is 1, the icon is rendered grey.
                if (themeData.themeGray == 1) {
                    ImageUtils.setGray(spinnerItemIv);
                }
                // 为每个分享渠道设置点击事件
                clickClickListenerSetup(itemLay, i);
            }
        }
    }

    /**
     * The route is looked up by position when the click happens, so the handler reads whatever
     * shareRoutes holds at that index then.
     */
    private void clickClickListenerSetup(LinearLayout itemLay, int position) {
        itemLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String appUrl = null;
                // Without consent and without SDK init, a BaseActivity host shows the privacy
                // dialog and the click ends, so the user must tap again. A host that is not a
                // BaseActivity falls through and shares anyway.
                if (!ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showPrivacyDialog();
                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                            @Override
                            public void onPrivacyResult(boolean isAgree) {
                                // Declining clears the activity's stored privacy dialog reference.
                                if (!isAgree) {
                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                }
                            }
                        });
                        return;
                    }
                } else if (ReaderApplication.getInstace().isAgreePrivacy && !ReaderApplication.getInstace().isInitedSDK) {
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                        return;
                    }
                }
                final ShareRouteBean itemBean = shareRoutes.get(position);
                Logger.debug("itemLay", "点击了谁：" + itemBean.getShareRouteTitle());
                // 标题或副标题为空时不分享
                if (newsTitle == null || newsTitle.equals("") || newsSubtitle == null || newsSubtitle.equals("")) {
                    return;
                }
                // Statistics are submitted before dispatch, so they are recorded even when the
                // title matches no channel.
                shareHelper.submitShareStatistics(newsTitle, newsId + "", "0", "3");
                // Matching is on the exact display title. A null title matches no case.
                switch (itemBean.getShareRouteTitle() == null ? "" : itemBean.getShareRouteTitle()) {
                    case "微信好友":
                        // newsId must parse as an int, because Integer.valueOf throws
                        // NumberFormatException otherwise. The bean's pic1 is used as the share
                        // image.
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(Wechat.NAME));
                        // When the isOpenForce boolean resource is true, a news_share_click event
                        // is uploaded as a JSON string holding the news id and the channel label.
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"微信好友\"}");
                        }
                        break;
                    case "微信朋友圈":
                        // Same share call as the friends case, but the target is WechatMoments.
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(WechatMoments.NAME));
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"微信朋友圈\"}");
                        }
                        break;
                    case "QQ":
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(QQ.NAME));
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"QQ\"}");
                        }
                        break;
                    // Each platform case differs only in the ShareSDK platform name and the
                    // channel label in the uploaded event.
                    case "QQ空间":
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(QZone.NAME));
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"QQ空间\"}");
                        }
                        break;
                    case "新浪微博":
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(SinaWeibo.NAME));
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"新浪微博\"}");
                        }
                        break;
                    case "邮件":
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(Email.NAME));
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"邮件\"}");
                        }
                        break;
                    case "短信":
                        shareHelper.shareToPlatform(shareText, newsTitle, "", itemBean.getPic1(), shareHelper.getShareUrl(Integer.valueOf(newsId), context), ShareSDK.getPlatform(ShortMessage.NAME));
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"短信\"}");
                        }
                        break;
                    // Copy link makes no ShareSDK call and uploads no news_share_click event. It
                    // tracks the copy through StatisticsReporter instead.
                    case "复制链接":
                        if(sourceType == -1){//来源于列表
                            appUrl = itemBean.getUrl();
                        }else{
                            // The built URL is the base URL, then /detailsvd/, then columnId,
                            // pageIndex and the post_sid string joined by underscores, then .html.
                            // For example, columnId 12 and pageIndex 3 give
                            // base/detailsvd/12_3_<post_sid>.html.
                            appUrl = ServerConfig.getInstance().getBaseUrl()+"/detailsvd/"+columnId+"_"+pageIndex+"_"+context.getResources().getString(R.string.post_sid)+".html";
                        }

                        // Clipboard text is the share text, a newline, then the link.
                        String urlStr = shareText + "\n" + appUrl;

                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip label is the app name.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name) ,urlStr));
                        StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackCopyLink();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                        break;
                    case "生成海报":

                        // generatePoster dismisses the share dialog itself, and the event upload
                        // follows it.
                        generatePoster();
                        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                            if (presenter ==null){
                                presenter =  new ClientInfoPresenter();
                            }
                            long second = System.currentTimeMillis() / 1000;
                            presenter.upload("news_share_click", "{\"news_id\":\""+newsId+"\",\"share_platform\":\"生成海报\"}");
                        }
                        break;
                    // Titles outside the listed channels do nothing beyond the statistics already
                    // submitted.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns null when no login string is cached or the string is blank. Otherwise it parses the
     * cached string into an Account.
     */
    public Account getAccountInfo() {
        Account u = null;
        String uStr = cacheManager.getAsString("login");

        if (uStr != null && !uStr.trim().equals(""))
            u = Account.objectFromData(uStr);
        return u;
    }
}
