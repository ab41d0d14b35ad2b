/*
 * Fills a ranking list of subscription-account articles. Each row shows a shortened column name,
 * the title, a heat count, a rank label on the first three rows, a column avatar and one article
 * picture, placed left or right by a string resource. Rows reuse a tagged ViewHolder whose views
 * ButterKnife binds, and gray mode from the shared ThemeData replaces colors and grays images. A
 * tap on the avatar or the name opens the column's page. A tap elsewhere on the row goes to
 * ItemClickListener, which turns the article into a map and picks a screen by articleType, with
 * every handler throttled through ClickGuard.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订阅号资讯排行列表adapter
 */

public class SubNewsRankingListAdatper extends BaseAdapter {

    private Context context;
    public CacheManager cache;
    /**
     * Held by reference and replaced whole by setArticles; it must not be null, since getCount
     * reads its size.
     */
    private ArrayList<RecSubColumn.RecSubsArticlesBean> articles;
    /**
     * Application context cast to ThemeData; a themeGray of 1 means gray mode everywhere in this
     * adapter.
     */
    private ThemeData theme;
    private Activity activity;


    public SubNewsRankingListAdatper(Activity activity, Context mContext, ArrayList<RecSubColumn.RecSubsArticlesBean> articles) {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.activity = activity;
        this.context = mContext;
        this.articles = articles;
        // Resolved once: gray mode takes one_key_grey, themeGray 0 with a non-empty themeColor
        // parses that string, and every other case falls back to theme_color. Color.parseColor
        // throws IllegalArgumentException on a malformed themeColor.
        if (theme.themeGray == 1) {
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                accentColor = Color.parseColor(theme.themeColor);
            } else {
                accentColor = context.getResources().getColor(R.color.theme_color);
            }
        }
    }

    /**
     * Swaps the list and asks the attached view to redraw all rows from it.
     */
    public void setArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecSubColumn.RecSubsArticlesBean article = articles.get(position);
        ViewHolder holder;
        // A view without a tag gets a freshly inflated row, and the new ViewHolder is stored as
        // its tag so later binds can reuse it.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // 栏目名
        String columnName = article.getColumnName();
        // Names over six characters keep their first six plus "...": a nine-character name becomes
        // six characters and an ellipsis. getColumnName must not return null here.
        if (article.getColumnName().length() > 6) {
            columnName = article.getColumnName().substring(0, 6) + "...";
        }
        holder.name.setText(columnName);

        //文章标题
        holder.title.setText(article.getTitle());

        //订阅度
        holder.hot_count.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree())) + "热度");

        //订阅号前三的数字
        if (position < 3) {
            // Positions 0 to 2 show "01/", "02/" and "03/"; the literal leading zero only fits
            // because position < 3 keeps the rank to one digit.
            holder.lv_number.setText("0" + (position + 1) + "/");
            holder.lv_number.setVisibility(View.VISIBLE);
            // Each of the top three ranks has its own fixed color, and gray mode replaces all of
            // them with one_key_grey.
            if (position == 0) {
                holder.lv_number.setTextColor(theme.themeGray==1 ?context.getResources().getColor(R.color.one_key_grey):Color.parseColor("#F45E23"));
            }else if (position == 1) {
                holder.lv_number.setTextColor(theme.themeGray==1 ?context.getResources().getColor(R.color.one_key_grey):Color.parseColor("#13B7F6"));
            }else if (position == 2) {
                holder.lv_number.setTextColor(theme.themeGray==1 ?context.getResources().getColor(R.color.one_key_grey):Color.parseColor("#05AF61"));
            }
        } else {
            // Hiding the label also clears it from a reused row that last showed a top-three
            // position.
            holder.lv_number.setVisibility(View.GONE);
        }

        // Center-crop fills each frame without distortion by cutting off the overflow.
        holder.header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //黑白模式
        if (theme.themeGray == 1) {
            ImageUtils.applyGray(holder.fire_icon);
        }

        //订阅号头像
        if (!StringUtils.isEmpty(article.getColumnImgUrl())) {
            // The avatar loads from getColumnImgUrl with sub_normal_icon11 shown while loading; an
            // empty URL sets that same drawable directly.
            Glide.with(context).load(article.getColumnImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                    .into(holder.header_img);

            //设置黑白
            if (theme.themeGray == 1) {
                ImageUtils.applyGray(holder.header_img);
            }
        } else {

            holder.header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        }

        // newListImageIsLeft is a string resource: "0" in any case shows the left frame and hides
        // the right one, and any other value does the reverse. Only the visible image view is
        // loaded for a row.
        if ("0".equalsIgnoreCase(context.getString(R.string.newListImageIsLeft))) {
            //左对齐
            holder.layoutAdRatioLeft.setVisibility(View.VISIBLE);
            holder.layoutAdRatioRight.setVisibility(View.GONE);

            //图片
            Glide.with(context).load(article.getPic1()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                    .into(holder.left_img);

            //设置黑白
            if (theme.themeGray == 1) {
                ImageUtils.applyGray(holder.left_img);
            }
        } else {
            //右对齐
            holder.layoutAdRatioLeft.setVisibility(View.GONE);
            holder.layoutAdRatioRight.setVisibility(View.VISIBLE);

            //图片
            Glide.with(context).load(article.getPic1()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                    .into(holder.right_img);

            //设置黑白
            if (theme.themeGray == 1) {
                ImageUtils.applyGray(holder.right_img);
            }
        }

        // 点击进入订阅号首页
        holder.header_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                // A tap that ClickGuard.isFastClick reports as too quick is dropped before any
                // navigation.
                if (ClickGuard.isFastClick()) {
                    return;
                } else {
                    // The column ID becomes a string by concatenation, and header_img is passed as
                    // the view argument.
                    NavigationHelper.openSubscribeDetail(activity, context, article.getColumnID() + "", article.getColumnName(), article.getColumnImgUrl(), holder.header_img, "");
                }

            }
        });


        // The name opens the same column page as the avatar, still passing header_img as the view.
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.log("ranklist", "进入该订阅号稿件所属的订阅号首页");
                if (ClickGuard.isFastClick()) {
                    return;
                } else {
                    NavigationHelper.openSubscribeDetail(activity, context, article.getColumnID() + "", article.getColumnName(), article.getColumnImgUrl(), holder.header_img, "");
                }

            }
        });


        // 点击进入详情页
        convertView.setOnClickListener(new ItemClickListener(article));


        return convertView;
    }

    private int accentColor;


    static class ViewHolder {
        @BindView(R.id.lv_number)
        TypefaceTextView lv_number;
        @BindView(R.id.name)
        TypefaceTextView name;
        @BindView(R.id.header_img)
        CircleImageView header_img;
        @BindView(R.id.layoutAdRatioLeft)
        RatioFrameLayout layoutAdRatioLeft;
        @BindView(R.id.left_img)
        RoundImageView left_img;
        @BindView(R.id.layoutAdRatioRight)
        RatioFrameLayout layoutAdRatioRight;
        @BindView(R.id.right_img)
        RoundImageView right_img;
        @BindView(R.id.title)
        TypefaceTextViewNoPadding title;
        @BindView(R.id.hot_count)
        TypefaceTextView hot_count;
        @BindView(R.id.item_layout)
        RelativeLayout item_layout;
        @BindView(R.id.fire_icon)
        ImageView fire_icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * 条目点击事件,进入稿件的详情页
     */

    public class ItemClickListener implements View.OnClickListener {

        /**
         * The article captured when the row was bound; a reused row gets a new listener on each
         * bind.
         */
        RecSubColumn.RecSubsArticlesBean article;

        public ItemClickListener(RecSubColumn.RecSubsArticlesBean article) {
            this.article = article;
        }

        @Override
        public void onClick(View v) {
            Logger.log("ranklist", "订阅号稿件的稿件详情页");
            if (ClickGuard.isFastClick()) {
                return;
            } else {
                // MapUtils.toMap turns the bean into string pairs. A null result skips all type
                // routing and opens the picture news screen from the bean's own getters.
                HashMap<String, String> data = MapUtils.toMap(article);
                if (data != null) {
                    // Stores the full columnName, not the six-character form shown in the row.
                    data.put("columnFullColumn", article.columnName);
                    // articleType is dereferenced right below, so every route here depends on it
                    // being non-null.
                    String articleType = MapUtils.getString(data, "articleType");
                    // The question start time counts as set only when it is present, is not the
                    // text "null" and is not empty. With articleType "4" a set time opens the ask
                    // page; otherwise type "4" falls through to the link branch.
                    String questionStartTime = data.get("提问开始时间");

                    //有提问开始时间时进入提问页，否则按稿件类型进入内页
                    if (articleType.equalsIgnoreCase("4") && questionStartTime != null && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {
                        NavigationHelper.openAskDetail(context, data);
                    } else if ("22".equalsIgnoreCase(articleType)) {
                        //音频
                        Intent i;
                        // Type "22" starts AudioDialogActivity from the activity. originColumnID
                        // takes precedence over columnID when the key exists, and fileID must
                        // parse as an int or parseInt throws.
                        i = new Intent(activity, AudioDialogActivity.class);
                        Bundle b = new Bundle();

                        b.putBoolean("isLinkInto", true);
                        if (data.containsKey("originColumnID")) {
                            b.putString("columnID", "" + data.get("originColumnID"));
                        } else {
                            b.putString("columnID", "" + data.get("columnID"));
                        }
                        b.putInt("playingID", Integer.parseInt(data.get("fileID")));
                        b.putBoolean("showLoading", true);
                        i.putExtras(b);
                        activity.startActivity(i);
                    } else {
                        // Types "0" and "2" both open the plain news detail. Types "1" and "7"
                        // also parse columnID as an int.
                        if (articleType.equalsIgnoreCase("0")) {
                            NavigationHelper.openNewsDetailFromMap(context, data);
                        } else if (articleType.equalsIgnoreCase("2")) {
                            NavigationHelper.openNewsDetailFromMap(context, data);
                        } else if (articleType.equalsIgnoreCase("1")) {
                            NavigationHelper.openImageViewFromMap(context, data, Integer.parseInt(data.get("columnID")));
                        } else if (articleType.equalsIgnoreCase("3")) {
                            NavigationHelper.openSpecialNewsFromMap(context, data);
                        } else if (articleType.equalsIgnoreCase("4")) {
                            NavigationHelper.openLinkFromMap(context, data, articleType);
                        } else if (articleType.equalsIgnoreCase("6")) {
                            NavigationHelper.openLivingFromMap(context, data);
                        } else if (articleType.equals("7")) {
                            NavigationHelper.openNewsDetailWithColumn(context, data, Integer.parseInt(data.get("columnID")));
                        } else if (articleType.equals("8")) {
                            // adLinkType 1 means an external link and 2 an in-app article; any
                            // other value opens nothing.
                            int adLinkType = MapUtils.getInt(data, "adLinkType");
                            if (adLinkType == 1) {
                                //外链类型

                                if (!StringUtils.isEmpty(data.get("contentUrl"))) {
                                    // Reached only for a non-empty contentUrl. A URL containing
                                    // "duiba" in any case goes to CreditActivity, with "&uid=" and
                                    // the account uid appended when an account exists. That path
                                    // casts activity to BaseActivity, so it needs one.
                                    if (data.get("contentUrl").toLowerCase().contains("duiba")) {
                                        //给contentUrl添加uid
                                        Account account = ((BaseActivity) activity).getAccountInfo();
                                        String url = data.get("contentUrl");
                                        if (account != null)
                                            url = url + "&uid=" + account.getUid();
                                        Intent intent = new Intent(context, CreditActivity.class);
                                        intent.putExtra(
                                                "url",
                                                url);
                                        context.startActivity(intent);
                                    } else {
                                        NavigationHelper.openLinkFromMap(context, data, articleType);
                                    }
                                }
                            } else if (adLinkType == 2) {
                                //稿件类型

                                int adArticleType = MapUtils.getInt(data, "adArticleType");
                                int linkID = MapUtils.getInt(data, "articleLinkID");
                                int id = MapUtils.getInt(data, "articleID");
                                String title = MapUtils.getString(data, "title");
                                String contentUrl = MapUtils.getString(data, "contentUrl");

                                Bundle extraBundle = new Bundle();
                                // adArticleType 6 or 3 takes articleLinkID as id, otherwise
                                // articleID; aid takes articleLinkID only for type 20. Example:
                                // type 3 with linkID 12 and articleID 40 gives id 12 and aid 40,
                                // and type 20 gives id 40 and aid 12.
                                extraBundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? linkID : id);
                                extraBundle.putInt("aid", adArticleType == 20 ? linkID : id);
                                extraBundle.putString("ti", title);
                                extraBundle.putInt("ty", adArticleType);
                                extraBundle.putString("link", contentUrl);
                                Intent extraIntent = ((BaseActivity) activity).getActivityFromLinkType(extraBundle);
                                // A null intent from getActivityFromLinkType means no screen is
                                // opened.
                                if (extraIntent != null) {
                                    context.startActivity(extraIntent);
                                }
                            }
                        } else if (articleType.equals("21")) {
                            NavigationHelper.openSmallVideo(context, data);
                        } else if (articleType.equals("16")) {
                            // Type "16" needs fileID and columnID as integers, and an empty
                            // discussClosed counts as 0.
                            NavigationHelper.openPoliticalDetail(context
                                    , MapUtils.getString(data, "sharePic")
                                    , Integer.valueOf(MapUtils.getString(data, "fileID"))
                                    , StringUtils.isEmpty(MapUtils.getString(data, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(data, "discussClosed"))
                                    , MapUtils.getString(data, "title")
                                    , MapUtils.getString(data, "content")
                                    , Integer.parseInt(data.get("columnID"))
                                    , false);
                            //活动内页
                        } else if (articleType.equals("20")) {
                            // Type "20" takes activityFileID and falls back to linkID when it is
                            // empty. An empty activeListType becomes "0" so that Integer.valueOf
                            // gets a number.
                            String activityID = data.get("activityFileID");
                            if (StringUtils.isEmpty(activityID)) {
                                activityID = data.get("linkID");
                            }
                            String actDiscussClosed = data.get("activeDiscussClosed");
                            String actTumbsClosed = data.get("activeTumbsClosed");
                            String actShareClosed = data.get("activeShareClosed");
                            String actIsEnter = data.get("activeIsEnter");
                            String activeListType = data.get("activeListType");
                            String actType = (StringUtils.isEmpty(activeListType) ? "0" : activeListType);

                            String actAddress = data.get("activeAdress");
                            String actLuckDraw = data.get("activeluckDraw");
                            String actiActiveType = data.get("activeType");
                            String shareImg = data.get("sharePic");
                            String actTitle = data.get("title");

                            NavigationHelper.openActivitesDetail(context
                                    , Integer.valueOf(actType)
                                    , activityID
                                    , "0"
                                    , data.get("columnName")
                                    , data.get("sharePic"));
                        }
                    }

                } else {
                    // The IDs and version are turned into strings by concatenation before they are
                    // passed on.
                    NavigationHelper.openPictureNewsWithAudio(context, article.getColumnName(), article.getFileID() + "", article.getColumnID() + "",
                            article.getSharePic(), article.getContentUrl(), article.getVersion() + "", false, 1, false);
                }

            }
        }
    }
}
