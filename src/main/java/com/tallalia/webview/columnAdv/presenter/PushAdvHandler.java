/*
 * Fetches the advertisements for one column and, for the first entry whose type is 10, shows a
 * pop-up dialog with the ad image, an optional corner label and a title. The handler passes itself
 * to a ColumnAdvRequest as its ResultCallback, so requestAdv starts the flow and onSuccess
 * receives the JSON text together with the column id. The dialog and its child views are inflated
 * once and kept in fields for reuse. Flags and lists on the application object decide whether the
 * dialog is shown at once or queued. Tapping the image opens a web page or uses buildJumpIntent to
 * map the ad's article type to a detail screen, and buildJumpIntent also works alone on any bundle
 * carrying the "ty", "id", "aid" and "ti" keys.
 */
package com.tallalia.webview.columnAdv.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Holds the inflated dialog views, the shared cache and theme, and the request loader, so one
 * instance serves repeated requests and reuses one dialog.
 */
public class PushAdvHandler  implements ResultCallback<String> {
    /**
     * The view fields stay null until the first showAdvDialog call inflates the layout, and they
     * are reused after that.
     */
    RoundImageView advImage;
    CardView bottomLayout;
    RelativeLayout advLayout;
    TextView titleView;
    TextView subscriptView;
    ImageView closeView;
    /**
     * The placeholder image is chosen again on each display to match the ad's size scale.
     */
    Drawable placeholder;
    /**
     * Recomputed on every showAdvDialog call from the current theme settings before any drawable
     * uses it.
     */
    int themeColor;
    /**
     * Created once and then reused, so isDialogShowing and the click listeners always refer to the
     * same instance.
     */
    AlertDialog dialog;
    public CacheManager cache;
    private ThemeData theme;
    /**
     * The loader is bound to this handler through loadColumnAdv, so its results arrive in
     * onSuccess and onError.
     */
    ColumnAdvRequest loader;
    Context context;
    String columnId;

    /**
     * The cache and the theme both come from the application context, so the application object
     * must be a ThemeData or the cast throws. The loader field starts out null, so each new
     * handler creates and initialises its own request.
     */
    public PushAdvHandler(Context c){
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        context = c;
        if (loader == null) {
            loader = new ColumnAdvRequest();
            loader.init();
        }
    }
    /**
     * Returns the account stored as a string under the cache key "login", or null when nothing
     * usable is stored. A null or blank entry gives null without parsing. A parsed account whose
     * sid is null is treated as invalid: the entry is removed from the cache, so later calls
     * return null at once instead of parsing it again.
     */
    public Account getLoginAccount() {
        String accountds = cache.getAsString("login");
        Account account = null;
        if (accountds != null && !accountds.trim().equals("")) {
            account = Account.objectFromData(accountds);
        }

        if (account != null && account.getSid() == null) {
            cache.remove("login");
            account = null;
        }
        return account;
    }


    /**
     * Builds an activity intent from a bundle of push-style keys. "ty" selects the target screen,
     * "id" and "aid" carry identifiers, and "ti" carries the title. Each branch copies the values
     * into a fresh bundle under the key names its target screen reads. An exception anywhere in
     * the branches falls back to HomeActivity. The caller only has to start the returned intent.
     */
    public Intent buildJumpIntent(Bundle bundle) {
        Intent intent = null;
        Bundle b = new Bundle();

        try {
            // ti : 消息主体，lv：消息级别级别[1图片，2视频，3更多新闻，4链接6:直播间，7新闻详情，8:
            // h5页面
            // 9：频道，10：专题，16：政务，21:小视频，22：语音 99:版式 105,专题讨论详情
            int lv = bundle.getInt("ty");
            // Bundle.getInt returns 0 for a missing key, so a bundle with no "ty" reaches the
            // final else branch and opens the general news detail. Only an explicit -1 opens the
            // home screen with an empty bundle.
            if (lv == -1) {
                intent = new Intent(context, HomeActivity.class);
            } else if (lv == 4) {
                // // h5页面
                intent = new Intent(context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                b.putInt("news_id", bundle.getInt("id"));
                b.putString("news_title", bundle.getString("ti"));
                b.putString("article_type", String.valueOf(4));
                b.putString("newsLink", bundle.getString("link"));
            } else if (lv == 1) {
                // // 图片类型
                intent = new Intent(context, ImageViewActivity.class);

                b.putInt("news_id", bundle.getInt("id"));
                b.putInt("column_id", 0);
                b.putInt("countPraise", 0);
                b.putString("news_title", bundle.getString("ti"));

            } else if (lv == 2 && context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                intent = new Intent(context, VideoDetailsActivity.class);
                b.putInt("countPraise", 0);
                b.putInt("news_id", bundle.getInt("id"));
                b.putInt("column_id", 0);
                b.putString("news_title", bundle.getString("ti"));
                b.putString("article_type", String.valueOf
                        (2));
            } else if (lv == 3) {
                // // 更多新闻、图片、视频
                intent = new Intent(context, NewsSpecialActivity.class);
                b.putString("specialTitle", bundle.getString("ti"));
                // Both ids are turned into strings by concatenation, and "aid" is passed on as the
                // fileID.
                b.putString("linkID", bundle.getInt("id") + "");
                b.putString("fileID", bundle.getInt("aid") + "");
            } else if (lv == 6) {
                // // 直播间
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace()
                        .getResources().getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context,
                            LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);

                }

                // The live screens read a serialized SeeLiving object holding the file id, link id
                // and title, rather than separate extras.
                SeeLiving info = new SeeLiving();

                int fileId = bundle.getInt("aid");

                if (!StringUtils.isEmpty(fileId + "")) {
                    info.fileId = fileId + "";
                } else {
                    info.fileId = bundle.getInt("id") + "";
                }
                info.linkID = bundle.getInt("id") + "";

                info.title = bundle.getString("ti");

                b.putSerializable("seeLiving", info);
                // The raw "aid" value is also passed as a string, next to the SeeLiving object.
                b.putString("aid", fileId + "");
            } else if (lv == 7) {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                b.putInt("countPraise", 0);
                b.putInt("news_id", bundle.getInt("id"));
                b.putInt("column_id", 0);
                b.putString("news_title", bundle.getString("ti"));
            } else if (lv == 8) {
                // // h5页面
                intent = new Intent(context,
                        LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                b.putInt("news_id", bundle.getInt("id"));
                b.putString("news_title", bundle.getString("ti"));
                b.putString("article_type", String.valueOf(4));
            } else if (lv == 9) {
                // 频道
                intent = new Intent(context, HomeActivity.class);

            } else if (lv == 10) {
                // 专题
                intent = new Intent(context, HomeActivity.class);
            } else if (lv == 16) {
                // 政务
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                b.putInt("news_id", bundle.getInt("id"));
                // The political screen receives the same "id" as both the news id and the column
                // id, and the title doubles as the abstract.
                b.putInt("column_id", bundle.getInt("id"));
                b.putString("news_title", bundle.getString("ti"));
                b.putString("news_abstract", bundle.getString("ti"));
                b.putBoolean("isMyPolitical", true);
            } else if (lv == 21) {
                // // 小视频
                intent = new Intent(context, SmallVideoListPlayerActivity.class);

                // The small-video player is opened with an empty list and position 0, so the video
                // is identified only by the "aid" extra, which holds the incoming "id".
                ArrayList<HashMap<String, Object>> dataMapList = new ArrayList<HashMap<String, Object>>();
                b.putSerializable("dataMapList", dataMapList);
                b.putInt("currentPostion", 0);// 当前列表位置
                b.putString("aid", bundle.getInt("id") + "");// 当前列表条目中视频ID
                b.putString("columnID", "" + 0);
                b.putSerializable("currentColumn", null);
            } else if (lv == 23) {
                // 爆料
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                b.putInt("news_id", bundle.getInt("id"));
                b.putInt("column_id", bundle.getInt("id"));
                b.putString("news_title", bundle.getString("ti"));
                // The tip-off detail screen is filled the same way as the political one: the id is
                // both the news and column id, and the title is also the abstract.
                b.putString("news_abstract", bundle.getString("ti"));

            } else if (lv == 102) {
                // 问吧plus
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                b.putString("news_title", bundle.getString("ti"));
                b.putInt("isAskPlus", 1);
                // This branch takes the news id from "aid", while most other branches use "id".
                b.putInt("news_id", bundle.getInt("aid"));
                b.putString("article_type", String.valueOf(102));

            } else if (lv == 103) {
                intent = new Intent(context, HomeActivity.class);

            } else if (lv == 104) {
                // 话题plus
                intent = new Intent(context, TopicDetailActivity.class);
                // The inner try keeps a failure while copying topicDetailType from reaching the
                // outer catch, which would replace the whole intent with HomeActivity.
                try {
                    b.putInt("topicDetailType", bundle.getInt("topicDetailType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                b.putString("news_title", bundle.getString("ti"));
                b.putInt("isAskPlus", 1);
                b.putInt("news_id", bundle.getInt("aid"));
                b.putString("article_type", String.valueOf(103));
            } else if (lv == 105) {
                // 话题讨论详情
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                // The same "aid" value is passed twice, once as the topic id string and once as
                // the discuss id int, and the title fills three separate keys.
                b.putString("topicID", "" + bundle.getInt("aid"));
                b.putString("topicTitle", bundle.getString("ti"));

                b.putInt("discussID", bundle.getInt("aid"));
                b.putString("newsTitle", bundle.getString("ti"));
                b.putString("columnFullName", bundle.getString("ti"));
                b.putBoolean("isFromTopicDetail", true);
            } else if (lv == 106) {
                // The integer resource Subscribe_style chooses the layout: 0 opens
                // SubDetailActivityK, and any other value opens NewSubDetailActivityK.
                int lin = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (lin == 0) {
                    // 样式1
                    Logger.i("zzz", "SubDetailActivityK得到订阅的样式值：" + lin);
                    intent = new Intent(context, SubDetailActivityK.class);

                } else {
                    // 样式2
                    Logger.i("zzz", "NewSubDetailActivityK得到订阅的样式值：" + lin);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                // The subscription source id is passed as a string, and click_from tells the
                // target screen the source was "service_h5".
                b.putString("cid", bundle.getInt("id") + "");//订阅源id
                b.putString("news_title", bundle.getString("ti"));
                b.putString("columnFullName", bundle.getString("ti"));
                b.putString("click_from", "service_h5");
            } else if (lv == 107) {
                // Types 107 and 108 build the same extras as type 4 and open the same link detail
                // screen.
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                b.putInt("news_id", bundle.getInt("id"));
                b.putString("news_title", bundle.getString("ti"));
                b.putString("article_type", String.valueOf(4));
                b.putString("newsLink", bundle.getString("link"));
            } else if (lv == 108) {
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                b.putInt("news_id", bundle.getInt("id"));
                b.putString("news_title", bundle.getString("ti"));
                b.putString("article_type", String.valueOf(4));
                b.putString("newsLink", bundle.getString("link"));
            } else if (lv == 109) {
                //邀请好友
                String postUrl = "";
                // Without a logged-in account these defaults stay in place, so the URL carries uid
                // 0, an empty code and inviteNum 0.
                int uid = 0;
                int InviteNum = 0;
                String inviteCode = "";
                Account account = getLoginAccount();
                if (account != null) {
                    uid = account.getUid();
                    InviteNum = account.getInviteNum();
                    inviteCode = account.inviteCode;
                }
                String s_sid = ReaderApplication.getInstace().getResources
                        ().getString(R.string.post_sid);
                // For example, with uid 42, invite code AB12 and 3 invites, the result is the base
                // URL followed by "/invitecode?sid=" plus the post_sid resource, then
                // "&uid=42&code=AB12&inviteNum=3".
                postUrl = ServerConfig
                        .getInstance().getBaseUrl() + "/invitecode" +
                        "?sid=" + s_sid + "&" +
                        "uid=" + uid + "&" +
                        "code=" + inviteCode + "&" +
                        "inviteNum=" + InviteNum;
                try {
                    String xky_deviceid = "";
                    // The device id is the push SDK's client id when that is non-empty, and an
                    // empty string otherwise. Either value is signed with SignUtil.sign, and both
                    // the id and the signature are appended as query parameters.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                        Random random = new Random();
                        random.nextInt(100);
                        xky_deviceid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                    }
                    String xky_sign = SignUtil.sign("YOUR_SIGN_KEY", xky_deviceid);
                    Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_deviceid);
                    if (!postUrl.contains("xky_deviceid") && !postUrl.contains("xky_sign")) {
                        postUrl = postUrl + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
                    }
                    // A non-empty incoming inviteCode is appended to the URL and also stored in
                    // the application instance's inviteCode field. If anything in this try block
                    // throws, the URL keeps whatever was built so far and the intent is still
                    // created below.
                    if (bundle.getString("inviteCode")!=null && !bundle.getString("inviteCode").equals("")) {
                        postUrl = postUrl + "&inviteCode="+ bundle.getString("inviteCode") ;
                        ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                b.putString("url", postUrl);
                // The incoming code is also passed on as a separate extra, beside the copy already
                // in the URL.
                if (bundle.getString("inviteCode")!=null && !bundle.getString("inviteCode").equals("")) {
                    b.putString("inviteCode", bundle.getString("inviteCode"));
                }
                b.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                // isInviteCode is passed as the string "1", not as a boolean.
                b.putString("isInviteCode","1");
            } else if (lv == 99) {
                // 版式
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);

                b.putInt("news_id", bundle.getInt("id"));
                b.putInt("column_id", 999999999);
                b.putString("news_title", bundle.getString("ti"));
                // column_url is set only when a non-empty "json" string was supplied.
                if (bundle.getString("json")!=null && !bundle.getString("json").equals("")) {
                    b.putString("column_url", bundle.getString("json"));
                }
                b.putString("news_abstract", "");

            } else if (lv == 20) {
                //活动
                intent = new Intent(context, ActivitesDetailsActivity.class);
                // The activity screen receives the file id as a string taken from "aid", together
                // with the share picture.
                b.putString("activites_fileid", bundle.getInt("aid") + "");
                b.putString("activites_sharePic", bundle.getString("sharePic"));
            } else if (lv == 221 || lv == 22) {
                // Types 221 and 22 share this branch. "id" becomes the column id string and "aid"
                // becomes the id of the item to play.
                intent = new Intent(context, AudioDialogActivity.class);
                b.putBoolean("isLinkInto", true);
                b.putString("columnID", bundle.getInt("id") + "");
                b.putInt("playingID", bundle.getInt("aid"));
                b.putString("activites_sharePic", bundle.getString("sharePic"));

            } else if (lv == 220) {
                intent = new Intent(context, AudioContentActivity.class);
                b.putString("topTitle", bundle.getString("ti"));
                b.putString("columnName", bundle.getString("ti"));
                // Here "aid" is the audio column and "id" is its parent column, the reverse of how
                // most branches use these keys.
                b.putString("columnID", bundle.getInt("aid") + "");
                b.putString("parentColumnID", bundle.getInt("id") + "");
                b.putInt("ratio", bundle.getInt("ratio"));
                b.putString("colLifeBg", bundle.getString("colLifeBg"));
                // An empty or missing countClick is passed on as "0".
                if (!StringUtils.isEmpty(bundle.getString("countClick"))) {
                    b.putString("clickCount", bundle.getString("countClick"));
                } else {
                    b.putString("clickCount", "0");
                }
                b.putString("total", bundle.getString("total"));
                b.putString("description", bundle.getString("description"));
                b.putInt("allowShare", bundle.getInt("allowShare"));
                b.putString("activites_sharePic", bundle.getString("sharePic"));
            } else {
                // Every type not listed above ends here, including 0 for a missing "ty" and type 2
                // when the new video screen is off.
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                b.putInt("countPraise", 0);
                b.putInt("news_id", bundle.getInt("id"));
                b.putInt("column_id", 0);
                b.putString("news_title", bundle.getString("ti"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The bundle b is still attached below, so any extras put before the failure reach
            // HomeActivity.
            intent = new Intent(context, HomeActivity.class);
        }

        intent.putExtras(b);

        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }



    /**
     * Remembers the column id and resets the loader's retryCount to 0 before each new request. The
     * result comes back through onSuccess or onError.
     */
    public void requestAdv(String cid) {
        this.columnId = cid;
        if (loader != null) {
            loader.retryCount = 0;
            loader.loadColumnAdv(cid,this);
        }
    }

    /**
     * Returns false before the first ad has inflated the dialog, and also whenever it is hidden.
     */
    public boolean isDialogShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        return false;
    }
    @Override
    public void onSuccess(String response, String cid) {
        if (response != null) {
            ColumenAdvBean obj = ColumenAdvBean.objectFromData(response);
            if (obj.getSuccess()) {
                List<ColumenAdvBean.ListBean> adv_list = obj.getList();

                    // Each entry of type 10 calls showAdvDialog, but only the first one is
                    // displayed. For example, with two type-10 entries, the first either shows the
                    // shared dialog or queues it on the application. The second then finds the
                    // dialog showing or the queue non-empty and does nothing.
                    for (int i = 0; i < adv_list.size(); i++) {
                        ColumenAdvBean.ListBean bean = adv_list.get(i);

                        Integer type = bean.getType();

                        if (type == 10) {
                            showAdvDialog(cid, bean);
                        }
                    }

            }

        }

    }

    /**
     * Applies the ad to the shared dialog: theme colour, label, image size and placeholder, title
     * and click handlers. It then shows the dialog or queues it. Any exception is caught at the
     * end and dismisses the dialog.
     */
    public void showAdvDialog(final String cid, final ColumenAdvBean.ListBean bean) {
        try {
            // Grey mode uses the grey colour. In normal mode a non-empty theme colour string is
            // parsed, and otherwise the default theme colour is used. A colour string that cannot
            // be parsed throws into the outer catch, so the ad is not shown.
            if (theme.themeGray == 1) {
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }
            // The layout is inflated only on the first call. Later calls reuse the same views, so
            // their content and listeners are set again on every display.
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
                View view = LayoutInflater.from(context).inflate(R.layout.adv_column_dialog, null);
                subscriptView = (TextView) view.findViewById(R.id.spread);
                titleView = (TextView) view.findViewById(R.id.adv_title);
                advLayout = (RelativeLayout) view.findViewById(R.id.adv_layout);
                closeView = (ImageView) view.findViewById(R.id.adv_close);
                advImage = (RoundImageView) view.findViewById(R.id.adv_img);
                bottomLayout = (CardView) view.findViewById(R.id.bottom_layout);

                builder.setView(view);
                dialog = builder.create();
                // The transparent window background leaves only the layout's own shapes visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Neither an outside touch nor the back key closes the dialog. Only the close
                // button or a tap on the image dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                builder.setCancelable(false); // 点击背景Dialog不消失
            }

            // Continues only when no ad dialog is queued on the application and this dialog is not
            // already on screen. Otherwise the call has no effect.
            if (ReaderApplication.getInstace().AdvalertDialog.size() < 1) {
                if (!dialog.isShowing()) {
                    if (theme.themeGray == 1) {
                        ImageUtils.applyGrayFilter(advImage);
                    }

                    GradientDrawable drawableleft = new GradientDrawable();
                    // GradientDrawable reads the radii as x and y pairs for top-left, top-right,
                    // bottom-right and bottom-left. That gives the label 2dp, 0, 10dp and 2dp
                    // corners.
                    float[] ftsl = new float[]{DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2), 0, 0, DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 2), DensityUtils.dip2px(context, 2)};
                    drawableleft.setCornerRadii(ftsl);
                    drawableleft.setColor(themeColor);
                    drawableleft.setStroke(DensityUtils.dip2px(context, 1), themeColor);


                    GradientDrawable drawableright = new GradientDrawable();
                    drawableright.setCornerRadii(ftsl);
                    drawableright.setColor(themeColor);
                    drawableright.setStroke(DensityUtils.dip2px(context, 1), themeColor);

                    // Both drawables have the same radii, fill and stroke, so the label looks the
                    // same whichever one the selector uses.
                    subscriptView.setBackgroundDrawable(BitmapUtils.createSelector(context,
                            drawableleft, drawableright, drawableright, drawableright));

                    // The corner label is hidden when the subscript is null or empty.
                    String adSubscript = bean.getAdSubscript();
                    if (adSubscript == null || adSubscript.equals("")) {
                        subscriptView.setVisibility(View.GONE);
                    } else {
                        subscriptView.setVisibility(View.VISIBLE);
                        subscriptView.setText(adSubscript);
                    }

                    // The image is 90dp narrower than the screen, and by default its height is 4/3
                    // of that width. For example, a 1080px-wide screen at density 3 gives 1080 -
                    // 270 = 810 and a height of 810 / 3 * 4 = 1080.
                    int screenwidth = (DensityUtils.getScreenWidth(ReaderApplication.getInstace()) - DensityUtils.dip2px(ReaderApplication.getInstace(), 90));
                    int screenheight = DensityUtils.getScreenHeight(ReaderApplication.applicationContext);
                    int rheight = (screenwidth / 3) * 4;
                    Integer sizeScale = bean.getSizeScale();
                    placeholder = context.getResources().getDrawable(R.drawable.holder_34);
                    // sizeScale picks the aspect ratio and a matching placeholder, and any value
                    // outside 1 to 9 keeps the 3:4 default. Dividing before multiplying truncates:
                    // scale 5 with width 810 gives 810 / 16 = 50, then 50 * 9 = 450, rather than
                    // 455.
                    if (sizeScale == 1) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_43);
                        rheight = (screenwidth / 4) * 3;
                    } else if (sizeScale == 2) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_21);
                        rheight = (screenwidth / 2) * 1;
                    } else if (sizeScale == 3) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_31);
                        rheight = (screenwidth / 3) * 1;
                    } else if (sizeScale == 4) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_41);
                        rheight = (screenwidth / 4) * 1;
                    } else if (sizeScale == 5) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_169);
                        rheight = (screenwidth / 16) * 9;
                    } else if (sizeScale == 6) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_41);
                        rheight = (screenwidth / 6) * 1;
                    } else if (sizeScale == 7) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_big_916);
                        rheight = (screenwidth / 9) * 16;
                    } else if (sizeScale == 8) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_34);
                        rheight = (screenwidth / 3) * 4;
                    } else if (sizeScale == 9) {
                        placeholder = context.getResources().getDrawable(R.drawable.holder_11);
                        rheight = (screenwidth / 1) * 1;
                    }

                    // The height is capped at 80% of the screen height. For example, scale 7 with
                    // width 810 gives 90 * 16 = 1440, which a 1600px screen cuts to 1280.
                    if (screenheight * 0.8 < rheight) {
                        rheight = (int) (screenheight * 0.8);
                    }

                    // The container and the image get the same height, so the image fills the ad
                    // area exactly.
                    ViewGroup.LayoutParams advlp = advLayout.getLayoutParams();
                    advlp.height = rheight;
                    advLayout.setLayoutParams(advlp);

                    ViewGroup.LayoutParams params = advImage.getLayoutParams();
                    params.height = rheight;
                    advImage.setLayoutParams(params);

                    advImage.setBorderRadius(5);

                    String adimgUrl = bean.getImgUrl();
                    String url = adimgUrl;
                    try {
                        // Glide shows the placeholder while loading and crops the image to fill
                        // the fixed height. A loading exception is caught here, so the dialog is
                        // still shown.
                        Glide.with(context).load(url)
                                .placeholder(placeholder).centerCrop().into(advImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // isShowTitle equal to 1 hides both the title and the bottom bar, and any
                    // other value shows them. The text is set in both cases.
                    if (bean.getIsShowTitle() == 1) {
                        bottomLayout.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);
                        titleView.setText(bean.getTitle());

                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(bean.getTitle());
                    }


                    // 点击监听的实现
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The close button only dismisses the dialog, and nothing is opened.
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    });

                    // 点击跳转的实现
                    advImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = null;
                            if (bean != null) {
                                Bundle b = new Bundle();

                                // Link type 1 opens a web page from the content URL, and every
                                // other type opens an article through buildJumpIntent.
                                int linkType = bean.getAdLinkType();
                                if (linkType == 1) {
                                    // 跳转h5
                                    b.putString("news_title", bean.getTitle());
                                    b.putString("article_type", String.valueOf(8));
                                    b.putInt("news_id", bean.getAdvID());
                                    b.putString("leftImageUrl", bean.getImgUrl());
                                    b.putString("share_pic", "");
                                    b.putInt("discussClosed", 0);
                                    // When the content URL is empty, no intent is built and the
                                    // dialog stays open.
                                    if (!StringUtils.isEmpty(bean.getContentUrl())) {
                                        // A URL containing "duiba" in any letter case opens the
                                        // credit screen. When a user is logged in, "&uid=" plus
                                        // their id is appended and stored back on the bean, which
                                        // supplies the "url" extra below.
                                        if (!StringUtils.isEmpty(bean.getContentUrl()) && bean.getContentUrl().toLowerCase().contains("duiba")) {
                                            // 兑吧另加数据
                                            Account account = getLoginAccount();
                                            String postUrl = bean.getContentUrl();
                                            if (account != null) {
                                                int uid = account.getUid();
                                                postUrl = postUrl + "&" + "uid=" + uid;
                                                bean.setContentUrl(postUrl);
                                            }
                                            intent = new Intent(context, CreditActivity.class);
                                        } else {
                                            // 链接
                                            intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                                        }
                                        b.putString("url", bean.getContentUrl());
                                        intent.putExtras(b);
                                        if (dialog != null)
                                            dialog.dismiss();
                                    }
                                } else {
                                    // The article is opened only when both the article id and the
                                    // link id are non-zero. For types 6 and 3 the link id becomes
                                    // "id", and for type 20 it becomes "aid". For example, type 6
                                    // with article 100 and link 200 gives id 200 and aid 100, and
                                    // type 7 gives 100 for both.
                                    if (bean.getArticleID() != 0 && bean.getArticleLinkID() != 0) {
                                        int id = bean.getAdArticleType() == 6 || bean.getAdArticleType() == 3 ?
                                                bean.getArticleLinkID() : bean.getArticleID();
                                        int aid = bean.getAdArticleType() == 20 ?
                                                bean.getArticleLinkID() : bean.getArticleID();
                                        b.putInt("id", id);
                                        b.putInt("aid", aid);
                                        b.putString("ti", bean.getTitle());
                                        b.putInt("ty", bean.getAdArticleType());
                                        b.putString("link", bean.getContentUrl());
                                        intent = buildJumpIntent(b);
                                    }
                                    // In this branch the dialog is dismissed even when the ids are
                                    // zero and nothing opens.
                                    if (dialog != null)
                                        dialog.dismiss();
                                }
                                // An activity is started only when one of the branches above
                                // produced an intent.
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });

                    // When the application's isUpdate flag is false, the column is marked in
                    // advMap and the dialog is shown now. Otherwise the dialog and its column id
                    // are added to the application's queues, but only while they are empty, and
                    // are not shown here. Integer.valueOf throws on a non-numeric cid, which the
                    // outer catch handles.
                    if (!ReaderApplication.getInstace().isUpdate) {
                        ReaderApplication.getInstace().advMap.put(cid + "", true);
                        dialog.show();
                    } else {
                        if (ReaderApplication.getInstace().AdvalertDialog.size() < 1) {
                            ReaderApplication.getInstace().AdvalertDialog.add(dialog);//需要显示的弹窗对象
                            ReaderApplication.getInstace().AdvalertDialogCid.add(Integer.valueOf(cid));//需要显示的弹窗cid
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing the dialog dismisses it, so a half-filled dialog does
            // not stay on screen.
            if (dialog!=null) {
                dialog.dismiss();

            }
        }

    }

    /**
     * Request failures are ignored: no dialog is shown and nothing is reported.
     */
    @Override
    public void onError(String error, String columnId) {
    }
}
