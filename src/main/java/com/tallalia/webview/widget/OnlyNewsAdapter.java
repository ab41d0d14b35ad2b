/*
 * Fills a capped list of at most three article rows, each with a title, a thumbnail on one side, a
 * tag, a read count, a publish time and a type label, and opens the matching screen when a row is
 * tapped. The constructor reads layout switches from string resources and builds two rounded,
 * outlined backgrounds that every row shares. For live items and for question or vote items,
 * onBindViewHolder feeds the item's start and end times through computeLivingStatus. It then picks
 * the label text, colours and countdown from the returned status code. Theme state is read from
 * the application object on each bind, and the show flags should be set before rows are bound.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 普通样式新闻列表适配器
 */
class OnlyNewsAdapter extends RecyclerView.Adapter<OnlyNewsAdapter.ViewHolder> {
    /**
     * The list is kept by reference, so changes made to it by the caller show up on the next bind.
     */
    private Context context;
    private List<RecSubColumn.RecArticlesBean> articles;
    private String columnName;
    private int columnId;
    private boolean isImageLeft;
    private String showDefaultImage;

    /**
     * These are keys into the temporary map built during binding. computeLivingStatus looks up the
     * same keys, so the two places must agree on them.
     */
    private String liveStartKey = "直播开始时间";
    private String liveStartKeyCopy = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String liveEndKeyCopy = "直播结束时间";
    private String activityStartKey="活动开始时间";
    private String activityEndKey="活动结束时间";
    private String voteStartKey="投票开始时间";
    private String voteEndKey="投票结束时间";
    private String askStartKey="提问开始时间";
    private String askEndKey="提问结束时间";
    /**
     * Set once in the constructor and reused as the placeholder image for every row, both while
     * Glide loads and when images are not fetched at all.
     */
    private Drawable placeholderDrawable;
    /**
     * showPublishTime stays false until setShowPublishTime is called. Until then, publish times
     * are hidden on every row.
     */
    private boolean showPublishTime, showReadCount, showLiveReadCount;
    /**
     * One instance of each background is shared as the background of all rows that use it. Their
     * rounded corners and stroke colours are fixed in the constructor.
     */
    private final GradientDrawable normalBackground;
    private final GradientDrawable endBackground;
    private boolean isThemeGray;
    /**
     * The application context is cast to ThemeData when the adapter is created. themeGray,
     * themeColor and isWiFi are then read on every bind, so changes to them show when rows are
     * bound again.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeStrokeColor;

    /**
     * The configuration is read from resources once, here. The list and the column name and id are
     * stored for binding and for the click handler.
     */
    public OnlyNewsAdapter(Context context,String columnName,int columnId, List<RecSubColumn.RecArticlesBean> articles) {
        this.context = context;
        this.isThemeGray = themeData.themeGray==1?true:false;
        this.articles = articles;
        this.columnName = columnName;
        this.columnId = columnId;
        // The image goes in the left frame exactly when this resource string is "0". Any other
        // value puts it in the right frame.
        this.isImageLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        this.showDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // The ratio string is compared literally, ignoring case. Any other value selects the
        // larger placeholder.
        if ("1.3334".equalsIgnoreCase(context.getResources().getString(R.string.leftImageShowNormalRatio))) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // Both flags come from "1" or not "1" resource values. A later setShowReadCount call
        // overwrites both of them.
        this.showReadCount = "1".equals(this.context.getString(R.string.isShowReadCount));
        this.showLiveReadCount = "1".equals(this.context.getString(R.string.isShowLiveReadCount));

        // The radius of 45 is in pixels, and the stroke is 1 pixel wide. The stroke colour is
        // chosen below by theme.
        normalBackground = new GradientDrawable();
        normalBackground.setCornerRadius(45);
        endBackground = new GradientDrawable();
        endBackground.setCornerRadius(45);
        // There are three theme cases, in the same order bind uses. themeGray 1 means grey strokes
        // on both backgrounds. themeGray 0 with a themeColor means that colour for normal and the
        // end colour for ended. Anything else means the default theme colour for both.
        if (themeData.themeGray == 1) {
            normalBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeStrokeColor = context.getResources().getColor(R.color.one_key_grey);
            endBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // themeColor must be a valid colour string.
            normalBackground.setStroke(1, Color.parseColor(themeData.themeColor));
            themeStrokeColor = Color.parseColor(themeData.themeColor);
            endBackground.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            normalBackground.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeStrokeColor = context.getResources().getColor(R.color.theme_color);
            endBackground.setStroke(1, context.getResources().getColor(R.color.theme_color));
        }
    }

    /**
     * The holder's fields are filled by OnlyNewsAdapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.bottom_splite_line)
        View bottom_splite_line;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns a map that may contain "livingStatus" ("0" not started, "1" running, "2" ended, ""
     * at a boundary) and "showTime", the span to the next boundary. The map is empty when either
     * time is missing, cannot be parsed, or the end does not come after the start.
     */
    private HashMap<String, String> computeLivingStatus(HashMap<String, String> articleMap, String livingOrLiving) {
        String livingStartTime = "";
        String livingEndTime = "";
        // The kind picks which start and end pair is read. An unknown kind leaves both times "",
        // so the result is empty.
        if ("living".equalsIgnoreCase(livingOrLiving)) {
            livingStartTime = articleMap.get(liveStartKey);
            livingEndTime = articleMap.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(livingOrLiving)) {
            livingStartTime = articleMap.get(activityStartKey);
            livingEndTime = articleMap.get(activityEndKey);
        }else if ("vote".equalsIgnoreCase(livingOrLiving)) {
            livingStartTime = articleMap.get(voteStartKey);
            livingEndTime = articleMap.get(voteEndKey);
        }else if ("ask".equals(livingOrLiving)){
            livingStartTime = articleMap.get(askStartKey);
            livingEndTime = articleMap.get(askEndKey);
        }

        HashMap<String, String> livingStatusMap = new HashMap<>();
        if (!StringUtils.isEmpty(livingStartTime) && !StringUtils.isEmpty(livingEndTime)) {
            // The current time is formatted and parsed back with the same minute-precision
            // pattern, so all three dates compare at whole minutes.
            Date curDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(livingStartTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(livingEndTime, "yyyy-MM-dd HH:mm");
            // Times that the pattern cannot parse give an empty map, which the caller shows as the
            // generic label.
            if (startDate == null || endDate == null) {
                return livingStatusMap;
            }
            // When the end equals or precedes the start, none of the status keys is written.
            if (endDate.after(startDate)) {
                // Worked example with start 10:00 and end 11:00. At 09:30 the status is "0" and
                // showTime is the span from now to 10:00. At 10:30 it is "1" with the span to
                // 11:00.
                if (curDate.before(startDate)) {
                    String displayTime = DateUtils.formatTimeSpan(null,curDate,startDate);
                    livingStatusMap.put("livingStatus", "0");
                    livingStatusMap.put("showTime", displayTime);
                } else if (curDate.after(startDate) && curDate.before(endDate)) {
                    String displayTime = DateUtils.formatTimeSpan(null,curDate,endDate);
                    livingStatusMap.put("livingStatus", "1");
                    livingStatusMap.put("showTime", displayTime);
                } else if (curDate.after(endDate)) {
                    DateUtils.formatTimeSpan(null,curDate,endDate);
                    livingStatusMap.put("livingStatus", "2");
                } else {
                    livingStatusMap.put("livingStatus", "");
                }
            }
        }
        return livingStatusMap;
    }


    @Override
    public int getItemCount() {
        // Never more than three rows are shown. For example, five articles give 3 rows and two
        // articles give 2.
        return articles.size() <= 3 ? articles.size() : 3;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind resets every view it touches. This matters because holders are recycled and
        // may still show another article's state.
        final RecSubColumn.RecArticlesBean item = articles.get(position);
        final String pic1 = item.getPic1();
        String pic2 = item.getPic2();
        String pic3 = item.getPic3();
        final String title = item.getTitle();
        final String articleType = item.getArticleType() + "";
        String itemTag = item.getTag();
        // A tag longer than six characters is cut down. "ABCDEFGH" becomes "ABCDEF", and type "6"
        // trims it further below.
        if (itemTag != null && itemTag.length() > 6) {
            itemTag = itemTag.substring(0, 6);
        }

        String timeInterTime = null;
        String displayTime = "";
        // With the unified format, strings containing "T" and ending in "Z" go through the UTC
        // formatter and all others through the plain one. Otherwise a friendly relative form is
        // used.
        boolean isUnifyPubshTimeFormat = this.context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
        String unifyPattern = this.context.getResources().getString(R.string.unifyPatternFormat);
        String publishTime = item.getPublishTime();
        String currentTimeStr = "";
        // A null or empty publish time leaves displayTime as "". That later blanks the time text.
        if (publishTime == null || publishTime.equals("")) {
        } else {
            if (isUnifyPubshTimeFormat) {
                if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                    displayTime = DateUtils.formatUtcTime(publishTime, unifyPattern);
                } else {
                    displayTime = DateUtils.formatTime(publishTime, unifyPattern);
                }
            } else {
                displayTime = DateUtils.formatFriendlyTime(publishTime);
            }
        }

        // The real publish time is formatted with the same rules. Only type "3" rows use it.
        currentTimeStr = item.getRealPublishTime();
        String realPublishTimeStr = "";
        if (currentTimeStr == null || currentTimeStr.equals("")) {

        } else {
            if (isUnifyPubshTimeFormat) {
                if (currentTimeStr.contains("T") && currentTimeStr.endsWith("Z")) {
                    realPublishTimeStr = DateUtils.formatUtcTime(currentTimeStr, unifyPattern);
                } else {
                    realPublishTimeStr = DateUtils.formatTime(currentTimeStr, unifyPattern);
                }
            } else {
                realPublishTimeStr = DateUtils.formatFriendlyTime(currentTimeStr);
            }
        }
        String readCountStr = null;
        // Type "6" gets the join suffix after the formatted count, and every other type gets the
        // read suffix.
        String countClik = item.getCountClick() + "";
        if (!StringUtils.isEmpty(countClik)) {
            float count = Float.valueOf(item.getCountClick());
            if ("6".equals(articleType)) {
                readCountStr = StringUtils.formatCount(count) + this.context.getResources().getString(R.string.people_join);
            } else {
                readCountStr = StringUtils.formatCount(count) + this.context.getResources().getString(R.string.people_read);
            }
        }
        // Both frames are set again on each bind because the no-image path below hides a frame.
        // Without this, a recycled row would keep it hidden.
        if (isImageLeft) {
            holder.flNewsListNomalLeftImage.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
        } else {
            holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
        }
        holder.bottom_splite_line.setVisibility(View.VISIBLE);
        // Both image views are reset to center-crop, whichever side is in use.
        holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRou.setAdjustViewBounds(true);
        holder.saImgNewsImageRightRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.saImgNewsImageRightRou.setAdjustViewBounds(true);
        // Image mode "1" shows a thumbnail only when pic1 is present, mode "2" always shows one,
        // and any other value hides the image view.
        if ("1".equals(showDefaultImage)) {
            if (!StringUtils.isEmpty(pic1)) {
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                }
                // Off Wi-Fi nothing is fetched, and both image views get the placeholder, not just
                // the visible one.
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
                } else {
                    // Glide shows the placeholder until pic1 has loaded into the side's image
                    // view. DiskCacheStrategy.ALL caches both the source image and the resized
                    // image.
                    Glide.with(this.context).load(pic1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(placeholderDrawable).into(isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    // In grey theme mode, a grey filter is put on the same image view that Glide
                    // loads into.
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGrayFilter(isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    }
                }
            } else {
                // Without pic1, mode "1" hides both the image and its frame, so the title can take
                // the space.
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.GONE);
                    holder.flNewsListNomalLeftImage.setVisibility(View.GONE);
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.GONE);
                    holder.flNewsListNomalRightImage.setVisibility(View.GONE);
                }
            }
        } else if ("2".equals(showDefaultImage)) {
            if (isImageLeft) {
                holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
            } else {
                holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(pic1)) {
                if (isImageLeft) {
                    holder.saImgNewsImageRou.setVisibility(View.VISIBLE);
                } else {
                    holder.saImgNewsImageRightRou.setVisibility(View.VISIBLE);
                }
                if (!themeData.isWiFi) {
                    holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
                    holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
                } else {
                    Glide.with(this.context).load(pic1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(placeholderDrawable).into(isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGrayFilter(isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou);
                    }
                }
            } else {
                (isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setImageDrawable(placeholderDrawable);
                (isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                (isImageLeft ? holder.saImgNewsImageRou : holder.saImgNewsImageRightRou).setAdjustViewBounds(true);
                // The left image view is reset to center-crop here even when the right side is the
                // active one.
                holder.saImgNewsImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.saImgNewsImageRou.setAdjustViewBounds(true);
            }
        } else {
            if (isImageLeft) {
                holder.saImgNewsImageRou.setVisibility(View.GONE);
            } else {
                holder.saImgNewsImageRightRou.setVisibility(View.GONE);
            }
        }

        holder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));

        holder.tvNewsItemCopyright.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(timeInterTime)) {
            throw new NullPointerException();
        }

        // Live rows (type "6") trim the tag to at most four characters, so "ABCDEF" from above
        // becomes "ABCD". They also follow the live read-count switch instead of the general one.
        if (articleType != null && articleType.equals("6")) {
            if (!StringUtils.isEmpty(itemTag)) {
                if (itemTag.length() > 4) {
                    itemTag = itemTag.substring(0, 4);
                }
            }
            holder.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
        } else {
            holder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        }
        // The text is set even when the count view is hidden, so toggling visibility later shows a
        // current value.
        holder.tvReadCount.setText(readCountStr);

        // Type "3" rows show the real publish time when there is one and otherwise fall back to
        // the normal publish time. A missing time gives empty text.
        if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTimeStr)) {//专题
            holder.tvNewsItemPublishTime.setText(realPublishTimeStr);
        } else {
            if (!StringUtils.isEmpty(displayTime)) {
                holder.tvNewsItemPublishTime.setText(displayTime);
            } else {
                holder.tvNewsItemPublishTime.setText("");
            }
        }
        // This visibility can be overridden later. Live, question and vote rows hide the publish
        // time whatever this flag says.
        holder.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

        if (!StringUtils.isEmpty(itemTag)) {
            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
            holder.tvNewsItemTag.setText(itemTag);
        } else {
            holder.tvNewsItemTag.setVisibility(View.GONE);
        }

        // The countdown line starts hidden, and only the status branches below show it again.
        holder.tvNewsItemLivingTime.setVisibility(View.GONE);

        // Type "3" rows use the left type label and hide the right one. The three-way theme choice
        // matches the constructor.
        if (articleType.equals("3")) {//专题
            holder.tv_news_item_type_left.setVisibility(View.VISIBLE);
            holder.tvNewsItemType.setVisibility(View.GONE);
            if (themeData.themeGray == 1) {
                holder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                holder.tv_news_item_type_left.setBackgroundDrawable(normalBackground);
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                holder.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                holder.tv_news_item_type_left.setBackgroundDrawable(normalBackground);
            } else {
                holder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.theme_color));
                // The default-theme case uses a drawable resource instead of the shared outlined
                // background.
                holder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
            }
            // Label strings come from the application's resources, while colours come from the
            // adapter's context.
            holder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
        } else if (articleType.equals("6")) {//直播活动
            // All eight times are copied into the map. computeLivingStatus reads only the pair
            // that matches the kind passed in.
            HashMap<String, String> articleMap = new HashMap<>();
            articleMap.put(liveStartKey, item.直播开始时间);
            articleMap.put(liveEndKey, item.直播结束时间);
            articleMap.put(activityStartKey, item.活动开始时间);
            articleMap.put(activityEndKey, item.活动结束时间);
            articleMap.put(voteStartKey, item.投票开始时间);
            articleMap.put(voteEndKey, item.投票结束时间);
            articleMap.put(askStartKey, item.提问开始时间);
            articleMap.put(askEndKey, item.提问结束时间);
            HashMap<String, String> newLvingStatusMap = computeLivingStatus(articleMap, "living");
            // The computed countdown, title and status are logged on every bind of a live row.
            Logger.log("livingStatusMap", newLvingStatusMap.get("showTime") + " : " + title + " : " + newLvingStatusMap.get("livingStatus"));
            // When StringUtils.isEmpty reports the status empty, as for the "" boundary status,
            // the row shows only the generic live label.
            if (StringUtils.isEmpty(newLvingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                }
            } else {
                // The countdown is shown with the start suffix first. The status cases below keep
                // it, change it to the end suffix, or hide it again.
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(newLvingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else {
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                }
                // The map only ever holds "0", "1", "2" or "" as the status. Any value that fails
                // to parse falls back to -1 and gets the generic label.
                int livingStatus = -1;
                if (!StringUtils.isEmpty(newLvingStatusMap.get("livingStatus"))) {
                    try {
                        livingStatus = Integer.parseInt(newLvingStatusMap.get("livingStatus"));
                    } catch (Exception errorInfo) {
                        livingStatus = -1;
                    }
                }
                if (0 == livingStatus) {
                    // Not started: the countdown from above, with its start suffix, stays in
                    // place.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                    }
                } else if (1 == livingStatus) {
                    // Running: showTime is now the span to the end, so the countdown text is
                    // changed to the end suffix.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                    }
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(newLvingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == livingStatus) {
                    // Ended: no showTime exists, so the countdown is hidden again below.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        // Only this case uses endBackground. In theme-colour mode, ended rows take
                        // the end colour instead of the theme colour.
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                        holder.tvNewsItemType.setBackgroundDrawable(endBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                    }
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                } else {
                    // Fallback for a status that did not parse.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }
                }
            }
            // Live rows always show the right-hand type label and hide the publish time. This runs
            // after the visibility switch above, so it wins over it.
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (articleType.equals("0") && !StringUtils.isEmpty(articles.get(position).提问开始时间) && !StringUtils.isEmpty(articles.get(position).提问结束时间)) {
            // Ordinary articles (type "0") that have both question times get the question status.
            // This is checked before the vote times, so an article with both pairs is shown as a
            // question.
            HashMap<String, String> articleMap = new HashMap<>();
            articleMap.put(liveStartKey, item.直播开始时间);
            articleMap.put(liveEndKey, item.直播结束时间);
            articleMap.put(activityStartKey, item.活动开始时间);
            articleMap.put(activityEndKey, item.活动结束时间);
            articleMap.put(voteStartKey, item.投票开始时间);
            articleMap.put(voteEndKey, item.投票结束时间);
            articleMap.put(askStartKey, item.提问开始时间);
            articleMap.put(askEndKey, item.提问结束时间);
            // The "ask" kind is matched case-sensitively in computeLivingStatus, and this exact
            // lowercase string meets that.
            HashMap<String, String> newLvingStatusMap = computeLivingStatus(articleMap, "ask");
            Logger.log("askStatusMap", newLvingStatusMap.get("showTime") + " : " + title + " : " + newLvingStatusMap.get("livingStatus"));
            // The structure follows the live branch, with question-specific labels for the empty,
            // waiting, running and ended states.
            if (StringUtils.isEmpty(newLvingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                }
            } else {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(newLvingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else {
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                }
                // The status is parsed the same way as for live rows, with -1 for anything
                // unexpected.
                int askStatus = -1;
                if (!StringUtils.isEmpty(newLvingStatusMap.get("livingStatus"))) {
                    try {
                        askStatus = Integer.parseInt(newLvingStatusMap.get("livingStatus"));
                    } catch (Exception errorInfo) {
                        askStatus = -1;
                    }
                }
                if (0 == askStatus) {
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                    }
                } else if (1 == askStatus) {
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                    }
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(newLvingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == askStatus) {
                    // Ended questions get the end styling and a hidden countdown, as ended live
                    // rows do. In theme-colour mode, though, they keep the theme colour and the
                    // normal background.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                    }
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                } else {
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }
                }
            }
            // As with live rows, the type label is forced on and the publish time off.
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else if (articleType.equals("0") && !StringUtils.isEmpty(articles.get(position).投票开始时间) && !StringUtils.isEmpty(articles.get(position).投票结束时间)) {
            // Reached only when a type "0" article does not have both question times but has both
            // vote times.
            HashMap<String, String> articleMap = new HashMap<>();
            articleMap.put(liveStartKey, item.直播开始时间);
            articleMap.put(liveEndKey, item.直播结束时间);
            articleMap.put(activityStartKey, item.活动开始时间);
            articleMap.put(activityEndKey, item.活动结束时间);
            articleMap.put(voteStartKey, item.投票开始时间);
            articleMap.put(voteEndKey, item.投票结束时间);
            articleMap.put(askStartKey, item.提问开始时间);
            articleMap.put(askEndKey, item.提问结束时间);
            // The vote pair is read here. The other six map entries are ignored.
            HashMap<String, String> newLvingStatusMap = computeLivingStatus(articleMap, "vote");
            Logger.log("voteStatusMap", newLvingStatusMap.get("showTime") + " : " + title + " : " + newLvingStatusMap.get("livingStatus"));
            if (StringUtils.isEmpty(newLvingStatusMap.get("livingStatus"))) {
                holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                }
            } else {
                holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                holder.tvNewsItemLivingTime.setText(newLvingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                if (themeData.themeGray == 1) {
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                    holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                } else {
                    holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                }
                int askStatus = -1;
                if (!StringUtils.isEmpty(newLvingStatusMap.get("livingStatus"))) {
                    try {
                        askStatus = Integer.parseInt(newLvingStatusMap.get("livingStatus"));
                    } catch (Exception errorInfo) {
                        askStatus = -1;
                    }
                }
                if (0 == askStatus) {
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                    }
                } else if (1 == askStatus) {
                    // A running vote uses the general starting label instead of a vote-specific
                    // one.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                    }
                    holder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                    holder.tvNewsItemLivingTime.setText(newLvingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                } else if (2 == askStatus) {
                    // An ended vote gets the vote-specific closing label.
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                    }
                    holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                } else {
                    holder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    if (themeData.themeGray == 1) {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                        holder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        holder.tvNewsItemType.setBackgroundDrawable(normalBackground);
                    } else {
                        holder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        holder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }
                }
            }
            holder.tvNewsItemType.setVisibility(View.VISIBLE);
            holder.tvNewsItemPublishTime.setVisibility(View.GONE);
        } else {//普通文章
            // All remaining rows hide the right-hand type label. Their publish time follows
            // showPublishTime.
            holder.tvNewsItemType.setVisibility(View.GONE);
        }
        // Rows whose file id is recorded as read get the dimmed title colour. Others get the
        // normal colour, and this is set on every bind because holders are reused.
        if (ReadStatusHelper.isNewsRead(this.context, articles.get(position).getFileID())) {
            holder.tvNewsItemTitle.setTextColor(this.context.getResources().getColor(R.color.dark_gray));
        } else {
            holder.tvNewsItemTitle.setTextColor(this.context.getResources().getColor(R.color.new_list_text_color_nomal));
        }

        // The tag colour is reset on each bind, whatever colour the tag had before.
        holder.tvNewsItemTag.setTextColor(this.context.getResources().getColor(R.color.sub_item_tag));
        // A new listener replaces the old one on each bind. It captures this holder and the
        // position it was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is dimmed at once on tap, before the next screen opens.
                holder.tvNewsItemTitle.setTextColor(OnlyNewsAdapter.this.context.getResources().getColor(R.color.dark_gray));
                // The article is turned into a string map, and the column name is added so the
                // opened screen receives it.
                HashMap<String, String> newsMap = MapUtils.toMap(articles.get(position));
                String articleTypeStr = MapUtils.getValue(newsMap, "articleType");
                newsMap.put("columnFullColumn", columnName);
                // The screen to open depends on the type string taken from that map. Types with no
                // case here only dim the title.
                if (articleTypeStr.equalsIgnoreCase("0")) {
                    NavigationHelper.openNewsDetailWithColumn(context, newsMap, columnId);
                } else if (articleTypeStr.equalsIgnoreCase("2")) {
                    NavigationHelper.openNewsDetailFromMap(context, newsMap);
                } else if (articleTypeStr.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageViewFromMap(context, newsMap, columnId);
                } else if (articleTypeStr.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialNewsFromMap(context, newsMap);
                } else if (articleTypeStr.equalsIgnoreCase("4")) {
                    NavigationHelper.openLinkFromMap(context, newsMap, articleTypeStr);
                } else if (articleTypeStr.equalsIgnoreCase("6")) {
                    NavigationHelper.openLivingFromMap(context, newsMap);
                } else if (articleTypeStr.equals("7")) {
                    // Type "7" opens the same column-aware detail screen as type "0".
                    NavigationHelper.openNewsDetailWithColumn(context, newsMap, columnId);
                } else if (articleTypeStr.equals("8")) {
                    // Type "8" goes through the link opener like type "4", and each passes its own
                    // type string.
                    NavigationHelper.openLinkFromMap(context, newsMap, articleTypeStr);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever the view type. It is not attached to the
        // parent because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).
                inflate(R.layout.item_sub_home_include_nomal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The adapter is not notified, so this must be called before rows are bound, or be followed by
     * a refresh, for it to take effect.
     */
    public void setShowPublishTime(boolean showPublishTime) {
        this.showPublishTime = showPublishTime;
    }

    /**
     * One value sets both the ordinary and the live read-count switch. It replaces what the
     * constructor read from resources.
     */
    public void setShowReadCount(boolean showReadCount) {
        this.showReadCount = showReadCount;
        this.showLiveReadCount = showReadCount;
    }
}
