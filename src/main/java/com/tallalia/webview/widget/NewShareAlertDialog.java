/*
 * Full-width share dialog that lists configured channels in a grid and performs the chosen one: a
 * platform share, a link copy, the report page, a poster download or a mini-program share.
 * onCreate sets up the window and calls setupShareItems, which filters channels into shareItems,
 * binds shareItemAdapter and installs the click listener. A click passes a privacy gate,
 * dispatches on its channel key, may upload a statistic, then dismisses the dialog and posts an
 * event. The poster path starts a download whose PosterCallback reads posterDialog, context and
 * activity. The display flags and setTag take effect only if they are set before the dialog is
 * first shown.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.ReportActivity;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.share.ShareCallback;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.AnimationUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 分享的dialog
 */
    public class NewShareAlertDialog extends Dialog {
    private String shareTitle="";
    private String sourceId="";
    /**
     * 海报对话框
     */
    PosterAlertDialog posterDialog;
    private GridView shareGrid;
    /**
     * Holds the channels that survived filtering in setupShareItems, in the order of the channel
     * array; the grid position indexes straight into it, so the adapter and the click handler stay
     * in step.
     */
    private ArrayList<ShareItem> shareItems;
    private String title = "";
    private String shareContent = "";
    private String imageUrl = "";
    private String newsType = "";
    private String newsId = "";
    private String shareLink = "";  //分享的url
    private String linkId = "";
    /**
     * When this is empty at click time, it is filled once from shareHelper.getShareUrl and then
     * kept for later clicks, including the copy action.
     */
    private String shareText = "";  //可点击复制文本
    private ShareHelper shareHelper;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Only the fallback mini-program share receives this image; a supplied shareCallback is not
     * given it.
     */
    private Bitmap shareImage;                  //微信小程序分享使用的图片
    private boolean showPoster = true;  //是否显示生成海报功能
    private boolean showReport =true;   //是否显示举报功能
    private String targetType = "0";    //举报目标类型
    private String columnId = "0";      //举报栏目ID
    /**
     * hasTag and tag reach shareHelper only once, in setupShareItems, so calling setTag after the
     * dialog is created does not update it.
     */
    private boolean hasTag = false ;
    private String tag = "";
    /**
     * 第三方接口，需要调用方创建对象
     */
    private ShareCallback shareCallback;
    /**
     * Package-visible so PosterCallback can show its toast through context and post to activity's
     * UI thread.
     */
    Context context;
    Activity activity;

    /**
     * Stores the arguments as given; only shareContent is replaced, by share_left_text plus
     * app_name plus share_right_text, when it is empty. Views are not touched here; they come in
     * onCreate.
     */
    public NewShareAlertDialog(Context context, String sourceId, Activity activity, String title, String shareContent,
                               String imageUrl, String newsType, String newsId, String linkId, String shareLink, Bitmap shareImage,
                               String shareText, ShareCallback shareCallback) {
        super(context);
        this.context = context;
        this.sourceId=sourceId;
        this.activity = activity;
        if (!StringUtils.isEmpty(shareContent)) {
            this.shareContent = shareContent;
        }else {
            this.shareContent = context.getResources().getString(R.string.share_left_text)+context.getResources().getString(R.string.app_name)+context.getResources().getString(R.string.share_right_text);
        }
        this.title = title;
        this.imageUrl = imageUrl;
        this.newsType = newsType;
        this.newsId = newsId;
        this.linkId = linkId;
        this.shareLink = shareLink;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.shareCallback = shareCallback;
    }

    /**
     * Created lazily on the first counted click and reused for later ones.
     */
    ClientInfoPresenter statsPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.MyDialogStyle);
        dialogWindow.setContentView(R.layout.new_share_dialog_layout);

        // Zero decor padding together with a MATCH_PARENT width lets the content span the screen
        // width, while the WRAP_CONTENT height sizes the window to the grid.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        // The setContentView call on the window above must run first, or these lookups return
        // null.
        shareGrid = (GridView) findViewById(R.id.share_layout);
        TextView cancle = findViewById(R.id.tv_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on parent_layout that no child consumes closes the dialog, the same as the cancel
        // text.
        findViewById(R.id.parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // This runs after shareGrid is found, because setupShareItems sets its adapter; the 200 ms
        // entry animation then starts with the items already in place.
        setupShareItems();
        findViewById(R.id.parent_layout).startAnimation(AnimationUtils.createAnimation(200));
    }


    /**
     * Each news_share_channel entry is a comma-separated label, channel key and flag, for example
     * "label,wechat,1". The icon array is scanned for the first icon whose resource name contains
     * that key, and the entry is added only if its flag is "1" and the icon passes the feature
     * filters.
     */
    private void setupShareItems() {
        shareItems = new ArrayList<ShareItem>();
        Resources resources = context.getResources();
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.news_share_icons);
        String[] shareChannel = resources.getStringArray(R.array.news_share_channel);
        // 分享渠道控制
        for (int i = 0; i < shareChannel.length; i++) {
            for (int j = 0; j < typedArray.length(); j++) {
                // Each entry needs at least three comma-separated parts; with fewer, split[1] or
                // split[2] throws ArrayIndexOutOfBoundsException.
                String[] split = shareChannel[i].split(",");
                String resourceName = typedArray.getResources().getResourceName(typedArray.getResourceId(j, 0));
                String channel = split[1];
                // Mini-program icons need isShowWxMinProgram and a newsType other than "-1".
                // Poster, report and copy icons need their show flags. An icon whose name contains
                // none of these words passes every filter.
                if (!resourceName.contains("wx_program") || (context.getResources().getBoolean(R.bool.isShowWxMinProgram) && !"-1".equals(newsType))) {
                    if (!resourceName.contains("create_poster") || showPoster){
                        if ((!resourceName.contains("report") || showReport) && (!resourceName.contains("copy") || showShareLink)) {
                            if (resourceName.contains(channel) && split[2].equals("1")) {
                                ShareItem item = new ShareItem(split[0], channel, typedArray.getResourceId(j, 0));
                                shareItems.add(item);
                                // Stopping at the first matching icon means each channel entry
                                // adds at most one item; an icon that fails a filter does not stop
                                // the scan.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The TypedArray is recycled once its resource ids have been copied into the ShareItems.
        typedArray.recycle();
        shareHelper = ShareHelper.getInstance(context);
        // Stat and tag info are passed only here, so newsId (also when set through setDiscussId)
        // and setTag must be in place before the dialog is created.
        shareHelper.setStatInfo(sourceId, newsId, imageUrl, "3");
        shareHelper.setTagInfo(hasTag,tag);

        shareItemAdapter adapter = new shareItemAdapter();
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Integer.valueOf throws NumberFormatException when newsId is not a decimal
                // integer, so this fallback needs a numeric id.
                if (StringUtils.isEmpty(shareText)){
                    shareText = shareHelper.getShareUrl(Integer.valueOf(newsId), context);
                }

                String channelKey = shareItems.get(position).channelKey;
                // Without privacy consent, every channel except report and copy is blocked: the
                // click returns without sharing, dismissing the dialog or posting the event.
                if (!ReaderApplication.getInstace().isAgreePrivacy && !channelKey.contains("report") && !channelKey.contains("copy")) {
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showPrivacyDialog();
                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                            @Override
                            public void onPrivacyResult(boolean result) {
                                // Declining drops the activity's privacy dialog reference, and
                                // agreeing runs the activity's SDK initialization; neither one
                                // resumes the share that was tapped.
                                if (!result) {
                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                } else {
                                    ((BaseActivity) activity).initSDKMethod();
                                }
                            }
                        });
                        return;
                    } else {
                        // Without a BaseActivity there is no privacy dialog to show, so only a
                        // toast is given.
                        ToastUtils.show(context, "请先同意隐私政策");
                        return;
                    }
                }

                // Keys are tested with contains in this order, and the first matching branch wins;
                // the same key also decides the event posted at the end.
                if (shareItems.get(position).channelKey.contains("create_poster_icon")) {
                    showPosterDialog();
                    // The isOpenForce flag gates each statistics upload in these branches; each
                    // branch creates statsPresenter lazily and sends news_share_click with newsId
                    // and a platform label.
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"生成海报\"}");
                    }
                } else if (shareItems.get(position).channelKey.contains("report")) {
                    openReportPage();
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"举报\"}");
                    }
                } else if (shareItems.get(position).channelKey.contains("wechatmoments")) {
                    // wechatmoments has to be tested before wechat, because contains("wechat") is
                    // also true for "wechatmoments"; if the order were swapped, moments shares
                    // would go to the chat channel.
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new WechatMoments());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"微信朋友圈\"}");
                    }
                } else if (shareItems.get(position).channelKey.contains("wechat")) {
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new Wechat());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"微信\"}");
                    }
                } else if (shareItems.get(position).channelKey.contains("qq")) {
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new QQ());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"QQ\"}");
                    }
                } else if (shareItems.get(position).channelKey.contains("qzone")) {
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new QZone());
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"QQ空间\"}");
                    }
                } else if (shareItems.get(position).channelKey.contains("sinaweibo")) {
                    // For Sina Weibo and SMS the statistic is uploaded before sharing, while the
                    // other platforms upload it after sharing.
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"新浪\"}");
                    }
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new SinaWeibo());

                } else if (shareItems.get(position).channelKey.contains("message")) {
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"短信\"}");
                    }
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new ShortMessage());
                } else if (shareItems.get(position).channelKey.contains("email")) {
                    // Email shares send no news_share_click statistic.
                    shareHelper.shareToPlatform(shareContent, title, "", shareLink, shareText, new Email());
                } else if (shareItems.get(position).channelKey.contains("copy")) {
                    // Copies shareText, which the lookup at the top of the handler filled if it
                    // was empty, using the app name as the clip label; this action is tracked
                    // through StatisticsReporter, not statsPresenter.
                    String mShareContent = shareText;
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(context.getString(R.string.app_name), mShareContent);
                    clipboard.setPrimaryClip(clipData);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                    StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackCopyLink();
                } else if (shareItems.get(position).channelKey.contains("wx_program")) {
                    shareWxMiniProgram();
                    if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                        if (statsPresenter == null) {
                            statsPresenter = new ClientInfoPresenter();
                        }
                        long timeStamp = System.currentTimeMillis() / 1000;
                        statsPresenter.upload("news_share_click",
                                "{\"news_id\":\"" + newsId + "\"," +
                                        "\"share_platform\":\"微信小程序\"}");
                    }
                }
                // The guard is needed because openReportPage has already dismissed the dialog.
                // Every click that passes the privacy gate ends here, even one whose key matched
                // no branch.
                if (isShowing()) {
                    dismiss();
                }
                // Subscribers get code 1000 with the raw channel key and "share" for every click
                // that gets this far, including copy and report.
                EventBus.getDefault().post(new EventMessages.CodeTextsEvent(1000, channelKey, "share"));
            }
        });
    }

    /**
     * 显示海报对话框并下载海报数据
     */
    private void showPosterDialog() {
        // The poster dialog is shown before the download starts, since ShowPosterTask loads the
        // poster only while that dialog is showing.
        this.posterDialog = new PosterAlertDialog(context,activity,2);
        posterDialog.show();

        // Link type "2" is used when newsType is "6" and "1" for every other type, with sid taken
        // from the common params.
        String shareUrl = CommonParams.buildShareLink(CommonParams.getParams().get("sid"), newsId + "",
                ("6".equals(newsType))? "2" : "1", "", "", "");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        // The yyyyMMdd_HHmmss stamp gives requests made in different seconds different file names.
        String fileName = "posterPage" + formatter.format(date) + ".png";
        String url = shareUrl;
        // The file is downloaded into the device cache directory. PosterCallback receives this
        // dialog, the file name and the URL so it can load the poster or give up when the request
        // ends.
        RequestManager.getInstance().downloadToFile(url, com.founder.common.util.DeviceUtils.getCacheDirectory(context) + "/" + fileName, new NewShareAlertDialog$PosterCallback(this, fileName, url));

    }

    /**
     * Returns null until the poster channel has been clicked at least once.
     */
    public PosterAlertDialog getPosterDialog() {
        return posterDialog;
    }

    // 跳转举报页面
    private void openReportPage() {
        // The share dialog is closed before ReportActivity starts.
        dismiss();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // target is always "2"; targetType and columnID stay "0" unless their setters ran before
        // the click.
        bundle.putString("target", "2");
        bundle.putString("targetID", newsId);
        bundle.putString("targetType", targetType);
        bundle.putString("columnID", columnId);
        bundle.putString("reportTitle", title);
        intent.putExtras(bundle);
        intent.setClass(context, ReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * Read only when the report item is clicked, so unlike the display flags it still takes effect
     * after show.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    /**
     * Read only in setupShareItems during onCreate, so changing it after the dialog is first shown
     * leaves the grid as it was; the same holds for showReport.
     */
    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    /**
     * Must be called before the dialog is created, since setupShareItems is the only place that
     * passes these values to shareHelper.
     */
    public void setTag(boolean hasTag, String tag) {
        this.hasTag = hasTag;
        this.tag = tag;
    }

    /**
     * Builds the mini-program page path from newsType and sends it, with three web URLs and the
     * text, to shareCallback when one was supplied, or otherwise to ArticleStatReporter together
     * with shareImage.
     */
    private void shareWxMiniProgram() {
        String path;

        String wxShareUrl = shareLink;

        // wxShareUrl1 is shareLink passed through shareHelper.getShareUrl, while wxShareUrl
        // carries shareLink unchanged.
        String wxShareUrl1 = shareHelper.getShareUrl(context, shareLink, shareLink);

        // Removing "api/" from the base address and appending home_view with post_sid builds the
        // home page URL.
        String wxShareUrl3 = "https://h5.portal.example/api/".replace("api/", "") + "/home_view?sid=" + context.getResources().getString(R.string.post_sid);

        // Example: newsType "6", newsId "42" and linkId "7" give
        // "pages/liveDetail/index?fileId=42&linkId=7"; any unlisted type falls back to the detail
        // page with the title appended.
        if ("3".equals(newsType)) {
            path = "pages/special/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("6".equals(newsType)) {
            path = "pages/liveDetail/index?fileId=" + newsId + "&linkId=" + linkId;
        } else if ("10".equals(newsType)) {
            path = "pages/ePaperDetail/detail?articleID=" + newsId;
        } else {
            path = "pages/detail/detail?id=" + newsId + "&title=" + title;
        }
        // Uses the same default text that the constructor builds.
        if (StringUtils.isEmpty(shareContent)) {
            shareContent = context.getResources().getString(R.string.share_left_text)+context.getResources().getString(R.string.app_name)+context.getResources().getString(R.string.share_right_text);
        }
        if (shareCallback != null) {
            shareCallback.shareMiniProgram(context.getString(R.string.WxMinProgramID), path, wxShareUrl, wxShareUrl1, wxShareUrl3, shareContent, title);
        } else {
            ArticleStatReporter.shareMiniProgram(context, context.getString(R.string.WxMinProgramID), path, wxShareUrl, wxShareUrl1, wxShareUrl3, shareImage, shareContent, title);
        }
    }

    /**
     * Serves shareItems to the grid, with the position used as both the list index and the item
     * id.
     */
    public class shareItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while shareItems is null, which is the case before setupShareItems has
            // run.
            return shareItems == null ? 0 : shareItems.size();
        }

        @Override
        public Object getItem(int position) {
            return shareItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            // A holder is inflated and bound only for a new row; a recycled row keeps its holder
            // in the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.share_item_layout, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            ShareItem item = shareItems.get(position);
            holder.share_name.setText(item.label);
            ((RequestBuilder) Glide.with(context).load(item.iconResId).centerCrop()).into(holder.share_icon);
            // When themeGray is 1, ImageUtils.setGray is applied to the icon after Glide has been
            // asked to load it.
            if (themeData.themeGray == 1) {
                ImageUtils.setGray(holder.share_icon);
            }
            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields through the generated MyViewHolder_ViewBinding
         * class.
         */
        class MyViewHolder {
            @BindView(R.id.share_icon)
            CircleImageView share_icon;

            @BindView(R.id.share_name)
            TypefaceTextView share_name;

            public MyViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }

    /**
     * label is the text shown under the icon, channelKey drives the click dispatch, and iconResId
     * is the drawable that Glide loads.
     */
    private class ShareItem {
        public String label;
        public String channelKey;
        public int iconResId;

        public ShareItem(String label, String channelKey, int iconResId) {
            this.label = label;
            this.channelKey = channelKey;
            this.iconResId = iconResId;
        }
    }

    /** A topic discussion's share: the discussion's id is the item shared and reported. */
    public void setDiscussId(String discussId) {
        // newsId goes to shareHelper in setupShareItems and is read again on each click, so set
        // this before show if the stat info is to match.
        this.newsId = discussId;
    }

    private boolean showShareLink = true;  //是否显示复制链接, read in onCreate like showPoster

    /**
     * Like showPoster, this is read only when the items are built; when it is false, the copy item
     * is left out.
     */
    public void setShowShareLink(boolean showShareLink) {
        this.showShareLink = showShareLink;
    }
}
