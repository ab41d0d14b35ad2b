/*
 * Shows recommended subscription columns as a RecyclerView list of image-and-name tiles and opens
 * a matching screen when one is tapped. onCreateViewHolder picks the item layout from layoutStyle,
 * onBindViewHolder sizes each tile and fills its image and shortened name, and the ViewHolder's
 * click handler reads the same columns list by adapter position. A click records a statistic, then
 * branches on the column's columnStyle string to start an activity, open another app or mini
 * program, or show a toast. Theme flags read from the application object drive image loading, the
 * gray filter and the color sent to web pages.
 */
package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.List;

public class ColumnRecommenddapter extends RecyclerView.Adapter<ColumnRecommenddapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so later changes to it show only after the
     * adapter is notified.
     */
    List<RecSubColumn.RecSubsBean> columns;
    Context context;
    /**
     * Held apart from context because opening a mini program is handed the activity as well as the
     * context.
     */
    Activity activity;
    private int layoutStyle = 1;//布局样式，默认 1
    /**
     * Tile side for layout style 3, computed on the first bind and then reused; 0 means not yet
     * computed.
     */
    private int itemSize = 0;

    /**
     * The application object cast to ThemeData; its isWiFi, themeGray and themeColor fields are
     * read on each bind or click, so a change shows on the next one.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Written and read only in the external-link branch of onClick, just before it goes into the
     * page address.
     */
    int themeColorValue;

    /**
     * layoutStyle must be set before the first onCreateViewHolder, since it picks both the
     * inflated layout and the sizing rules.
     */
    public ColumnRecommenddapter(Activity activity, Context context, List<RecSubColumn.RecSubsBean> columns, int layoutStyle) {
        this.context = context;
        this.columns = columns;
        this.layoutStyle = layoutStyle;
        this.activity = activity;
    }

    /**
     * Fills one tile in order: image, gray filter, size, then name. Steps that run only under a
     * condition leave the view as it was otherwise; for example an empty name sets no text.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecSubColumn.RecSubsBean column = columns.get(position);
        // Off WiFi no network request is made and only the placeholder shows; on WiFi Glide shows
        // the same placeholder until the image loads, center-cropped, and caches the transformed
        // resource on disk.
        if (themeData.isWiFi) {
            Glide.with(context).load(column.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.columnReImg);
        } else {
            holder.columnReImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));

        }
        // Only themeGray 1 adds the gray filter; nothing here removes it.
        if (themeData.themeGray == 1) {
            ImageUtils.setGrayFilter(holder.columnReImg);
        }
        // Style 1 overwrites the width and style 3 both width and height; any other style keeps
        // the size from the inflated layout.
        ViewGroup.LayoutParams layoutParams = holder.recommendLayout.getLayoutParams();
        if (layoutStyle == 1) {
            // Three tiles share the screen width minus 60dp. Example: a 1080px screen at density 3
            // makes 60dp 180px, so (1080 - 180) / 3 = 300px per tile, with integer division
            // dropping any remainder.
            layoutParams.width = (ReaderApplication.getInstace().screenWidth - DensityUtils.dp2px(context, 60.0F))/3;
            holder.recommendLayout.setLayoutParams(layoutParams);
        } else if (layoutStyle == 3) {
            // On a 1080px screen 1080 / 4.5 = 240, so each tile is 240 by 240px. Once cached, the
            // value is kept for later binds even if the screen width changes.
            if (itemSize <= 0) {
                //单行显示 4.5 个条目
                itemSize = (int) (ReaderApplication.getInstace().screenWidth/4.5);
            }
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            holder.recommendLayout.setLayoutParams(layoutParams);
        }
        if (!StringUtils.isEmpty(column.getColumnName())) {
            String name = column.getColumnName();
            // A name longer than maxLength keeps only its first maxLength characters plus "…". For
            // example, with maxLength 4 a six-character name shows as four characters and "…".
            int maxLength = layoutStyle == 1 ? 3 : 4; //名字最大长度
            if (name.length() <= maxLength) {
                holder.columnReName.setText(name);
            } else {
                String name1 = name.substring(0, maxLength) + "…";
                holder.columnReName.setText(name1);
            }
        }
    }

    /**
     * Inflated without a parent; style 3 gets the second item layout and every other style the
     * default one.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;

        if (layoutStyle != 3) {
            inflate = LayoutInflater.from(context).inflate(R.layout.recommend_column_item, null);
        } else if (layoutStyle == 3) {
            inflate = LayoutInflater.from(context).inflate(R.layout.recommend_column_item_2, null);
        }
        return new ViewHolder(inflate);
    }

    /**
     * Reads the list directly, so the list passed to the constructor must not be null.
     */
    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * Inner, not static, so onClick can read the adapter's columns, context, activity and
     * themeData.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.column_re_img)
        ImageView columnReImg;
        @BindView(R.id.column_re_name)
        TextView columnReName;
        @BindView(R.id.recommend_layout)
        LinearLayout recommendLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through
            // ColumnRecommenddapter$ViewHolder_ViewBinding, which throws if the item layout lacks
            // one of the ids.
            ButterKnife.bind(this, itemView);
            // The whole tile is clickable, and the holder stays listener for its own view across
            // rebinding.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not stored at bind time, so moves and inserts
            // after binding still map to the right column; NO_POSITION, as while the item is being
            // removed, ends the click.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            RecSubColumn.RecSubsBean column = columns.get(adapterPosition);
            // Recorded for every click before the style is checked, so clicks that open nothing
            // are counted too. The column ID and name are each passed twice.
            StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true, column.columnID + "", column.columnID + "", column.columnName, column.columnName);
            // Exact match. linkAppType 1 opens a mini program by user name and path, and any other
            // value opens the Android package. No later branch matches this style, so nothing else
            // opens.
            if ("跳转App".equals(column.columnStyle)) {
                if (column.linkAppType == 1) {
                    ArticleStatReporter.openMiniProgram(activity, context, column.columnName, column.linkmpUserName, column.linkmpPath);
                } else {
                    ArticleStatReporter.openApp(context, column.linkappAndroidpkg, column.columnName);
                }
            }
            // Broadcast and TV styles are converted to a ColumnBean for the cast detail screen.
            // From here each branch tests columnStyle, some ignoring case and some ("话题+", "话题详情",
            // "视频", "问答+") exactly; a style matching none opens nothing.
            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                NavigationHelper.openTvCastDetail(context, columnBean);
            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The link goes to CreditActivity as the url extra; a logged-in account appends
                // "&uid=" and its uid as one more query parameter.
                if (column.linkUrl != null && column.linkUrl.contains("duiba")) { //积分商城
                    Account account = PayUtils.getLoginAccount();
                    StringBuilder sb = new StringBuilder();
                    sb.append(column.linkUrl);
                    if (account != null) {
                        sb.append("&uid=" + account.getUid());
                    }
                    intent.putExtra("url", sb.toString());
                    Logger.log("duiba url", sb.toString());
                    intent.setClass(context, CreditActivity.class);
                    context.startActivity(intent);
                } else {
                    // themeGray 1 uses the grey color resource, 0 parses the configured themeColor
                    // string, and any other value uses the theme_color resource.
                    if (themeData.themeGray == 1) {
                        themeColorValue = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        themeColorValue = Color.parseColor(themeData.themeColor);
                    } else {
                        themeColorValue = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                    }
                    // uid defaults to "0" for a signed-out user. This branch reads the account
                    // from the application, while the duiba branch above gets it from PayUtils.
                    String isLogin = "0";
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    if (account != null) {
                        isLogin = "" + account.getUid();
                    }
                    // The base address has its "api/" segment removed, then the column detail path
                    // and query are appended. newsid is the column ID, "_" and the post_sid
                    // string, so column 12 gives "12_" followed by post_sid; device ID, theme
                    // color, theme gray and uid follow.
                    String linkUrl = "https://h5.portal.example/api/".replace("api/", "");
                    // themeColorValue is sent as six hex digits, without alpha or "#". For example,
                    // opaque red 0xFFFF0000 is sent as FF0000.
                    linkUrl += "columnLink_detail?newsid=" + column.getColumnID() + "_" + context.getResources().getString(R.string.post_sid)
                            + "&xky_deviceid=" + CommonParams.getBaseParams().get("deviceID") + "&themeColor=" + String.format("%06X", 0xFFFFFF & themeColorValue) + "&themeGray=" + themeData.themeGray + "&uid=" + isLogin;
                    // HomeServiceWebViewActivity receives the built address and the column name as
                    // extras.
                    bundle.putString("url", linkUrl);
                    bundle.putString("columnName", column.columnName);
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    context.startActivity(intent);
                }
            } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle)
                    || ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0) {//跳转到列表数据
                // Because && binds tighter than ||, "直播" and "生活" styles come here whatever
                // hasSubColumn is, while the news styles come only when hasSubColumn is 0. The
                // column is converted with exchangeNewColumn for NewsListActivity.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                // EpapaerActivity is opened with fixed flags only; nothing from the column is
                // passed.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, EpapaerActivity.class);
                bundle.putString("leftOrTab", "0");
                bundle.putBoolean("isHomeLeft", true);
                bundle.putBoolean("isBackVisible", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) { //跳转到左滑右滑布局
                // News styles with hasSubColumn above 0 come here; a negative hasSubColumn matches
                // neither news branch and opens nothing. Conversion uses exchangeNewsColumn, not
                // the exchangeNewColumn of the list branch.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("thisAttID", column.columnID + "");
                bundle.putString("columnName", column.columnName + "");
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewsColumn(column));
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                // While ReminderManager3 reports an upload in progress, a toast shows instead of
                // the screen. The extras go straight onto the intent, and the bundle added after
                // them is empty.
                if (!ReminderManager3.getInstance().isUploading()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtra("title", column.columnName);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                }
            } else if ("话题+".equals(column.columnStyle)) {
                // The raw RecSubsBean is passed as the column extra here and in the "话题详情", "问答+"
                // and "问政" branches, unlike the converted beans used above.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnListActivity.class);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("话题详情".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                bundle.putString("topicID", "" + column.columnID);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if ("视频".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // VideoListFragmentActivity gets a Column copied field by field from the bean,
                // with channelType as its column type and showColRead turned into a string.
                Column col = new Column();
                col.setColumnStyle(column.columnStyle);
                col.setColumnType(column.channelType);
                col.setColumnId(column.columnID);
                col.setColumnName(column.columnName);
                col.setDescription(column.description);
                col.setLinkUrl(column.linkUrl);
                col.setColumnImgUrl(column.imgUrl);
                col.setTopCount(column.topCount);
                col.hasSubColumn = column.hasSubColumn;
                col.setKeyword(column.keyword);
                col.setFullNodeName(column.fullColumn);
                col.showColRead = "" + column.showColRead;
                bundle.putSerializable("column", col);
                bundle.putString("style", column.columnStyle);
                bundle.putString("thisAttID", "" + column.columnID);
                bundle.putString("columnName", column.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, VideoListFragmentActivity.class);
                context.startActivity(intent);
            } else if ("问答+".equals(column.columnStyle)) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, AskBarPlusColumnListActivity.class);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isAddTopImage", true);
                bundle.putBoolean("isFromMyAskbar", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                // The political list opens with isMyPolitical false.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", column.columnName);
                bundle.putBoolean("isMyPolitical", false);
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, MyPoliticalListActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
