package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.subscribe.ui.SubNewsVerticalList;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;
import com.youth.banner.util.LogUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

//订阅新闻列表adapter
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private final int viewTypeNormal;
    private final int viewTypeBig;
    private final int viewTypeThree;
    private final int viewTypeFour;
    private final int viewTypeFive;
    private final int viewTypeSix;


    private final int viewTypeAsk;

    private final int viewTypeEight;
    private final int viewTypeNine;
    private final int viewTypeTen;
    private final int viewTypeEleven;
    private final int viewTypeLive;
    int playerIndex;
    private final int viewTypeSmall;
    public CacheManager cacheManager;
    private int lastPlayPosition;
    private String askStartTimeKey;
    private AliyunVodPlayerView playerView;
    List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
    private boolean hasHeader;

    private String livingStartTimeKey;
    private String extraKey;
    private ViewHolderBig bigViewHolder;
    private Activity activity;
    public int layoutMode;
    private String columnName;
    private int orientation;


    private Column column;
    private String logoUrl;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View layout = null;

        // getItemViewType must return one of the codes below, because any other code leaves holder
        // null. Types 7, 9-14, 30 and 15 share ViewHolderBig across three different layouts, so
        // those layouts must share the ids it looks up.
        switch (viewType) {

            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new ViewHolderNomal(layout);
                break;
            case 2:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(layout);
                break;
            case 7:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(layout);
                break;
            case 8:
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(layout);
                break;
            case 9://带图片
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(layout);
                break;
            case 15:
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(layout);
                break;
            case 16:
                //专栏
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(layout);
                break;
            case 31:
                layout = LayoutInflater.from(context).inflate(R.layout.count_down_layout, parent, false);
                holder = new ViewHolderCountDown(layout);
                break;

            case 27:
                layout = LayoutInflater.from(context).inflate(R.layout.sub_mark_ranking_layout, parent, false);
                holder = new ViewHolderSubMarkRanking(layout);
                break;
            case 28:
                layout = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new ViewHolderSubNewsRanking(layout);
                break;

            default:
                break;
        }
        return holder;
    }

    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            // bigViewHolder must already be set before this is called, since it is used without a
            // check. The container is emptied first so it holds only this one player. addView
            // throws if playerView is still attached to another parent.
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(playerView);
        }
    }

    public Account getAccount() {
        // A missing or blank "login" entry means no logged-in user and yields null.
        String account_login_info = cacheManager.getAsString(("login"));
        Account account = null;
        //首先判断是否登录状态
        if ((account_login_info != null) && (!account_login_info.trim().equals(""))) {// 解析
            account = Account.objectFromData(account_login_info);
        }
        return account;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;//带“广告”label的新闻标题
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;

        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;


        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        protected ViewHolderSmallVideoSpecial() {
            super(null);
        }
    }


    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;

        @BindView(R.id.title)
        TypefaceButton title;

        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;

        @BindView(R.id.view_nomal_line)
          View viewNomalLine;

        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    public int getPlayPosition() {

        return lastPlayPosition;
    }

    public class AlarmClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> data;
        Date alarmTime;

        public AlarmClickListener(TextView textView, HashMap<String, String> data) {
            this.textView = textView;
            this.data = data;
            // The start time is parsed once, with the pattern "yyyy-MM-dd HH:mm", so a later
            // change in data does not move the alarm.
            alarmTime = DateUtils.parseDate(data.get(livingStartTimeKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(data.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(data.get("linkID")));
            reminderBean.setTitle(data.get("title"));
            reminderBean.setAlarm(alarmTime.getTime());

            String state;
            // This toggles the reminder. An unscheduled fileID gets scheduled and stored, and a
            // scheduled one is removed and cancelled. fileID and linkID must be integer strings,
            // or Integer.valueOf throws.
            if (!ReminderManager.isReminderSet(context,
                    Integer.valueOf(data.get("fileID")))) {
                // 提前两分钟提醒
                ReminderManager.setReminder(context, reminderBean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderStore.getInstance().save(reminderBean);
                state = ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_alert_start);
                textView.setText(state);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderStore.getInstance().delete(reminderBean);
                ReminderManager.cancelReminder(context, reminderBean);
                state = ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_add_alert);
                // After cancelling, the label goes back to the add-reminder text, while the toast
                // reports the cancellation.
                textView.setText(state);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }

        }


    }


    public class ItemClickListener2 implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> data;
        int position;

        public ItemClickListener2(TextView textView, HashMap<String, String> data, int position) {
            super();
            this.textView = textView;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setExtraParams(data);
            setOrientation(position);
            // This static flag is set on every click, before articleType is checked, even when
            // nothing is opened.
            NewsViewPagerFragment.autoRefreshEnabled = true;
            String articleType = MapUtils.getString(data, "articleType");
            // textView may be null, and such items skip the colour change.
            if (textView != null) { //专题文章阅读后改变字体颜色
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askStartTime = data.get(askStartTimeKey);
            // With no articleType, nothing opens and no click statistics are sent.
            if (articleType != null) {
                String column;
                if (!StringUtils.isEmpty(columnName))
                    column = columnName;
                else if (!StringUtils.isEmpty(SubDetailAdapter.this.column.getFullNodeName())) {
                    column = SubDetailAdapter.this.column.getFullNodeName();
                } else {
                    column = "";
                }
                // Both keys are written into the caller's map, so the detail screens opened below
                // and the statistics call at the end read them from data.
                data.put("columnFullColumn", column);
                data.put("logourl", logoUrl);
                // The ask check must stay ahead of the plain "4" branch below. A type-4 item with
                // a usable askStartTime opens the ask detail, and only one without it falls
                // through to openLinkFromMap. The literal string "null" counts as no start time.
                if ((articleType.equalsIgnoreCase("4"))
                        && (askStartTime != null)
                        && (!"null".equalsIgnoreCase(askStartTime)) && (askStartTime.length() > 0)) {//问政的详情
                    NavigationHelper.openAskDetail(context, data);
                } else if ("22".equalsIgnoreCase(articleType)) {//音频
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    // originColumnID wins over columnID. fileID must parse as an int, since it
                    // becomes the initial playing item.
                    if (data.containsKey("originColumnID")) {
                        bundle.putString("columnID", "" + data.get("originColumnID"));
                    } else
                        bundle.putString("columnID", "" + data.get("columnID"));
                    bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));//初始播放项id
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (articleType.equalsIgnoreCase("0")) {


                    NavigationHelper.openNewsDetailWithColumn(context, data, layoutMode);
                } else if (articleType.equalsIgnoreCase("2")) {
                    NavigationHelper.openNewsDetailFromMap(context, data);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageViewFromMap(context, data, layoutMode);
                } else if (articleType.equals("20")) {
                    String activityFileID = (String) data.get("activityFileID");

                    // Falls back to linkID when the item has no activityFileID. Further down,
                    // activeListType defaults to "0" when empty and must otherwise be an integer
                    // string.
                    if (StringUtils.isEmpty(activityFileID)) {//活动id
                        activityFileID = (String) data.get("linkID");
                    }
                    //活动列表type
                    String activeListType = (String) data.get("activeListType");
                    if (StringUtils.isEmpty(activeListType)) {
                        activeListType = "0";
                    }
                    NavigationHelper.openActivitesDetail(context, Integer.valueOf(activeListType), activityFileID, "0", column, data.get("sharePic"));
                } else if (articleType.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialNewsFromMap(context, data);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NavigationHelper.openLinkFromMap(context, data, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {//直播或语音直播
                    NavigationHelper.openLivingFromMap(context, data);
                } else if (articleType.equals("7")) {//组件
                    NavigationHelper.openNewsDetailWithColumn(context, data, layoutMode);
                } else if (articleType.equals("8")) { //广告
                    // Only adLinkType 1 (external link) and 2 are handled, and other values do
                    // nothing. For type 1, an empty contentUrl also does nothing.
                    int intValue = MapUtils.getInt(data, "adLinkType");
                    if (intValue == 1) {//外链
                        if (!StringUtils.isEmpty(data.get("contentUrl"))) {
                            if (data.get("contentUrl").toLowerCase().contains("duiba")) {//兑吧
                                // activity must be a BaseActivity here and in the adLinkType 2
                                // branch, or the cast fails.
                                Account user = ((BaseActivity) activity).getAccountInfo();
                                String creditUrl = data.get("contentUrl");
                                if (user != null) {
                                    // The uid is appended with "&", so contentUrl is expected to
                                    // already carry a query string. Without a logged-in account
                                    // the URL opens unchanged.
                                    creditUrl += "&uid=" + user.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", creditUrl);
                                context.startActivity(intent);
                            } else {
                                NavigationHelper.openLinkFromMap(context, data, articleType);
                            }
                        }
                    } else if (intValue == 2) {
                        int adArticleType = MapUtils.getInt(data, "adArticleType");
                        int adArticleLinkId = MapUtils.getInt(data, "articleLinkID");
                        int adArticleId = MapUtils.getInt(data, "articleID");
                        String title = MapUtils.getString(data, "title");
                        String contentUrl = MapUtils.getString(data, "contentUrl");
                        Bundle bundle = new Bundle();
                        // Ad targets pick ids by type. Types 6 and 3 send articleLinkID as id,
                        // type 20 sends articleLinkID as aid, and every other type sends articleID
                        // for both. For example, adArticleType 20 gives id = articleID and aid =
                        // articleLinkID.
                        bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? adArticleLinkId : adArticleId);
                        bundle.putInt("aid", adArticleType == 20 ? adArticleLinkId : adArticleId);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        Intent i = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        // A null intent is ignored, so the click then has no effect beyond the
                        // statistics below.
                        if (i != null) {
                            context.startActivity(i);
                        }

                    }
                } else if (articleType.equals("21")) {
                    NavigationHelper.openSmallVideo(context, data);
                }

                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
                AnalyticsReporter.getInstance().reportArticleListItemClick(column, MapUtils.getString(data, "fileID"));

                LogUtils.d("subdetail:" + data.toString());
                // When columnID reads as 0, the linkID is reported in its place. A blank
                // originColumnName falls back to the columnFullColumn value written above.
                StatisticsReporter.getInstance(ReaderApplication.getInstace())
                        .trackNewsListClick(false, MapUtils.getString(data, "fileID"),
                                (MapUtils.getInt(data, "columnID") == 0) ? (MapUtils.getString(data, "linkID")) : (MapUtils.getString(data, "columnID")),
                                StringUtils.isBlank(MapUtils.getString(data, "originColumnName")) ? MapUtils.getString(data, "columnFullColumn") : MapUtils.getString(data, "originColumnName"),
                                MapUtils.getString(data, "title")
                        );
            }


        }
    }


}
