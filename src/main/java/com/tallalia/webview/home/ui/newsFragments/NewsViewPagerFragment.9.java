package com.tallalia.webview.home.ui.newsFragments;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.founder.common.util.Logger;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Pager fragment of the home news columns. It keeps the current page index and builds detail-page
 * intents from bundles keyed by "ty".
 */
public class NewsViewPagerFragment extends AccountFragment
        implements ColumnTreeView, ViewPager.OnPageChangeListener, CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView,
        AudioView {

    Drawable backgroundDrawable;
    /**
     * Index into fragmentList of the page on screen. getCurrentFragment treats negative or
     * out-of-range values as no page.
     */
    private int currentPosition = 0;
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * Set from onColumnsChanged to the latest itemChanged value.
     */
    public boolean clickItemPending = false;

    private boolean hasLoaded = false;

    /**
     * 根据bundle信息构建不同页面的item信息<br>
     * <p>
     * -1 首页<br>
     * 1 图集<br>
     * 2 视频<br>
     * 3 专题<br>
     * 4 网页<br>
     * 6 直播<br>
     * 7 原型<br>
     * 8 广告<br>
     * 9 地方台<br>
     * 10 行业台<br>
     * 16 问政<br>
     * 20 活动<br>
     * 21 小视频<br>
     * 23 爆料<br>
     * 99 电子报<br>
     */
    public Intent buildIntentFromBundle(Bundle bdn) {
        // Every branch and the catch assign intent, so the extras and flag below always apply to a
        // built intent.
        Intent intent;
        Bundle bundle = new Bundle();
        try {
            // Bundle.getInt returns 0 when "ty" is missing or not an int, and 0 matches no branch,
            // so such input opens the plain news detail page. Types 102 to 109, 22, 220 and 221
            // are handled as well as those listed above.
            int num = bdn.getInt("ty");
            if (num == -1) { // 首页顶部

                intent = new Intent(this.context, HomeActivity.class);

            } else if (num == 4) {// 网页
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", bdn.getString("link"));
            } else if (num == 1) {// 组图
                intent = new Intent(this.context, ImageViewActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putInt("countPraise", 0);
                bundle.putString("news_title", bdn.getString("ti"));
            } else if (num == 2 && this.context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {// 视频
                intent = new Intent(this.context, VideoDetailsActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(2));
            } else if (num == 3) {// 专题
                intent = new Intent(this.context, NewsSpecialActivity.class);
                bundle.putString("specialTitle", bdn.getString("ti"));
                bundle.putString("linkID", "" + bdn.getInt("id"));
                bundle.putString("fileID", "" + bdn.getInt("aid"));
            } else if (num == 6) {// 直播
                // The string resource value "0" selects the picture-only live page. Any other
                // value selects the page that plays video.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo)))// 直播不播放视频
                    intent = new Intent(this.context, LivingPicListItemDetailActivity.class);
                else
                    intent = new Intent(this.context, LivingListItemDetailActivity.class);

                SeeLiving living = new SeeLiving();
                int aid = bdn.getInt("aid");
                if (!StringUtils.isEmpty("" + aid)) {
                    living.fileId = "" + aid;
                } else {
                    living.fileId = "" + bdn.getInt("id");
                }
                living.linkID = "" + bdn.getInt("id");
                living.title = bdn.getString("ti");
                bundle.putSerializable("seeLiving", living);
                bundle.putString("aid", "" + aid);
            } else if (num == 7) {// 原型
                intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);
                bundle.putString("news_title", bdn.getString("ti"));
            } else if (num == 8) {// 广告
                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
            } else if (num == 9) {// 地方台
                intent = new Intent(this.context, HomeActivity.class);
            } else if (num == 10) {// 行业台
                intent = new Intent(this.context, HomeActivity.class);
            } else if (num == 16) {// 问政
                intent = new Intent(this.context, LinkPoliticalDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                // Both news_id and column_id take the same "id" value. The same holds for type 23
                // below.
                bundle.putInt("column_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("news_abstract", bdn.getString("ti"));
                bundle.putBoolean("isMyPolitical", true);
            } else if (num == 21) {// 小视频
                intent = new Intent(this.context, SmallVideoListPlayerActivity.class);
                // The small video player starts on an empty list at position 0 with no column.
                // Only the "id" value passed as aid picks the video.
                bundle.putSerializable("dataMapList", new ArrayList<>());
                bundle.putInt("currentPostion", 0);
                bundle.putString("aid", "" + bdn.getInt("id"));
                bundle.putString("columnID", "0");
                bundle.putSerializable("currentColumn", null);
            } else if (num == 23) {//爆料
                intent = new Intent(this.context, LinkBaoliaoDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("news_abstract", bdn.getString("ti"));
            } else if (num == 102) {//问吧plus详情
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", bdn.getInt("aid"));
                bundle.putString("article_type", String.valueOf(102));
            } else if (num == 103) {
                intent = new Intent(this.context, HomeActivity.class);
            }

            else if (num == 104) {//话题
                intent = new Intent(this.context, TopicDetailActivity.class);
                try {
                    // Guarded separately so a failure reading topicDetailType does not reach the
                    // outer catch and divert to HomeActivity.
                    bundle.putInt("topicDetailType", bdn.getInt("topicDetailType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", bdn.getInt("aid"));
                bundle.putString("article_type", String.valueOf(103));
            } else if (num == 105) {//话题讨论
                intent = new Intent(this.context, TopicDiscussDetailFragmentActivity.class);
                bundle.putString("topicID", "" + bdn.getInt("aid"));
                bundle.putString("topicTitle", bdn.getString("ti"));
                bundle.putInt("discussID", bdn.getInt("aid"));
                bundle.putString("newsTitle", bdn.getString("ti"));
                bundle.putString("columnFullName", bdn.getString("ti"));
                bundle.putBoolean("isFromTopicDetail", true);
            } else if (num == 106) {// 订阅
                // Subscribe_style 0 selects SubDetailActivityK. Any other value selects
                // NewSubDetailActivityK.
                int style = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                if (style == 0) {
                    Logger.log("zzz", "SubDetailActivityK得到订阅的样式值：" + style);
                    intent = new Intent(this.context, SubDetailActivityK.class);
                } else {
                    Logger.log("zzz", "NewSubDetailActivityK得到订阅的样式值：" + style);
                    intent = new Intent(this.context, NewSubDetailActivityK.class);
                }

                bundle.putString("cid", "" + bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("columnFullName", bdn.getString("ti"));
                bundle.putString("click_from", "service_h5");
            } else if (num == 107) {

                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", bdn.getString("link"));
            } else if (num == 108) {

                intent = new Intent(this.context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putString("news_title", bdn.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", bdn.getString("link"));
            } else if (num == 109) {// 邀请码
                // Without a logged-in account, uid and inviteNum stay 0 and the code is empty. The
                // URL then ends in "/invitecode?sid=<sid>&uid=0&code=&inviteNum=0".
                Account account = loadAccount();
                int uid = 0;
                int inviteNum = 0;
                String inviteCode = "";
                if (account != null) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    inviteCode = account.inviteCode;
                }

                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String url = ServerConfig.getInstance().getBaseUrl();
                url = url + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                // This inner catch keeps a failure in the push id, signing or query building from
                // reaching the outer catch. The invite page still opens with the query built so
                // far.
                try {
                    String xky_client_id = "";
                    // xky_client_id stays empty when the push SDK has no client id yet. The device
                    // and sign parameters are still appended with that value.
                    if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))) {
                        new Random().nextInt(100);
                        xky_client_id = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);//获取getui  id号
                    }
                    String xky_sign = SignUtil.sign("YOUR_SIGN_KEY", xky_client_id);
                    Logger.d("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + xky_client_id);

                    // The device id and signature are appended only when the URL carries neither
                    // parameter already.
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                        url = url + "&xky_deviceid=" + xky_client_id + "&xky_sign=" + xky_sign;
                    }

                    // A non-empty inviteCode from bdn is added to the URL and also kept on the
                    // application instance, so it outlives this intent.
                    if (bdn.getString("inviteCode") != null && !bdn.getString("inviteCode").equals("")) {
                        url = url + "&inviteCode=" + bdn.getString("inviteCode");
                        ReaderApplication.getInstace().inviteCode = bdn.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent = new Intent(this.context, HomeInviteCodeWebViewActivity.class);
                bundle.putString("url", url);
                // Same non-empty test as above, so the page gets inviteCode as an extra only when
                // the URL also carries it.
                if (bdn.getString("inviteCode") != null && !bdn.getString("inviteCode").equals("")) {
                    bundle.putString("inviteCode", bdn.getString("inviteCode"));
                }
                bundle.putString("columnName", this.context.getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
            }
            else if (num == 99) {// 电子报
                intent = new Intent(this.context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 999999999);
                bundle.putString("news_title", bdn.getString("ti"));
                // column_url is passed only when "json" is present and non-empty.
                if (bdn.getString("json") != null && !bdn.getString("json").equals("")) {
                    // 加入字段column_url
                    bundle.putString("column_url", bdn.getString("json"));
                }
                bundle.putString("news_abstract", "");
            } else if (num == 20) {//活动页
                intent = new Intent(this.context, ActivitesDetailsActivity.class);
                bundle.putString("activites_fileid", "" + bdn.getInt("aid"));

                bundle.putString("activites_sharePic", bdn.getString("sharePic"));
            } else if (num == 221 || num == 22) {// 语音直播
                intent = new Intent(this.context, AudioDialogActivity.class);

                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", "" + bdn.getInt("id"));
                bundle.putInt("playingID", bdn.getInt("aid"));
                bundle.putString("activites_sharePic", bdn.getString("sharePic"));
            } else if (num == 220) {//点播语音
                intent = new Intent(this.context, AudioContentActivity.class);
                bundle.putString("topTitle", bdn.getString("ti"));
                bundle.putString("columnName", bdn.getString("ti"));
                bundle.putString("columnID", "" + bdn.getInt("aid"));
                bundle.putString("parentColumnID", "" + bdn.getInt("id"));
                bundle.putInt("ratio", bdn.getInt("ratio"));
                bundle.putString("colLifeBg", bdn.getString("colLifeBg"));
                // clickCount falls back to "0" when countClick is empty.
                if (!StringUtils.isEmpty(bdn.getString("countClick")))
                    bundle.putString("clickCount", bdn.getString("countClick"));
                else
                    bundle.putString("clickCount", "0");
                bundle.putString("total", bdn.getString("total"));
                bundle.putString("description", bdn.getString("description"));
                bundle.putInt("allowShare", bdn.getInt("allowShare"));
                bundle.putString("activites_sharePic", bdn.getString("sharePic"));
            } else {
                intent = new Intent(this.context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);
                bundle.putInt("news_id", bdn.getInt("id"));
                bundle.putInt("column_id", 0);

                bundle.putString("news_title", bdn.getString("ti"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the branches lands here and opens HomeActivity instead. Extras
            // already put into bundle before the failure are still attached to that intent below.
            intent = new Intent(this.context, HomeActivity.class);// 首页
        }
        intent.putExtras(bundle);
        // Lets the intent be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public int getCurrentIndex() {
        return currentPosition;
    }

    @Override
    public void onColumnsChanged(boolean itemChanged) {// 栏目编辑变化

        // The flag is stored whatever the host is. The grid above the columns is refreshed only
        // when the host activity is a HomeActivity.
        clickItemPending = itemChanged;
        Activity currentActivity = activity;
        if (currentActivity instanceof HomeActivity) {
            ((HomeActivity) currentActivity).customGridviewAbove.refresh();
        }

    }

    public Fragment getCurrentFragment() {
        // Returns null for a negative index or one at or past the list size, never throwing.
        return currentPosition < 0 ? null
                : fragmentList.size() > currentPosition ? fragmentList.get(currentPosition) : null;
    }

}
