package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecCommentsBean;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Part of the news list adapter: item click routing, image loading, read-count and
// publish-time display flags, recommended comment views, and item type lookup.
// Members of this class used here, declared elsewhere in it:
//   public void setSelectedItem(HashMap item)
//   public void setSelectedPosition(int position)
public class NewsAdapter extends BaseAdapter {

    private final int placeholderResId;
    private final int layoutResId;
    private ArrayList<HashMap<String, String>> articleList;
    public ArrayList<NewColumn> columnList;
    public int columnId;
    private String activeKey;
    private String voteStartKey;
    private String askKey;
    boolean headerVisible;
    private boolean hideCountDefault;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String columnFullName;
    private Column column;
    private ThemeData theme;
    private Drawable holderDrawable;
    private String gifSuffixAlt;
    private String gifSuffix2;
    private Activity activity;
    Context context;
    public int columnIndex;

    int commentColor;
    private int gridSpan;
    private int bigPicMode;
    private boolean hasHeaderBanner;

    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemMap;
        int position;

        public ItemClickListener(TextView title, HashMap<String, String> item, int index) {
            titleView = title;
            itemMap = item;
            position = index;
        }

        @Override
        public void onClick(View v) {
            // Selection is recorded before navigation so the list can mark this item. The title is
            // grayed at once to show it as read.
            NewsAdapter.this.setSelectedItem(itemMap);
            NewsAdapter.this.setSelectedPosition(position);
            // This is a static flag, so the change is seen by every NewsViewPagerFragment.
            NewsViewPagerFragment.autoRefreshEnabled = true;

            if (titleView != null)
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));

            openArticle(titleView, itemMap);
        }
    }

    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private void openArticle(TextView title, HashMap<String, String> item) {
        if (title != null)
            title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        String openType = MapUtils.getString(item, "articleType");
        String argItem = item.get(askKey);
        if (openType != null) {
            String columnName;
            // When columnFullName is empty, column must be non-null. Otherwise this falls back to
            // "".
            if (!StringUtils.isEmpty(columnFullName))
                columnName = columnFullName;
            else if (!StringUtils.isEmpty(column.getFullNodeName()))
                columnName = column.getFullNodeName();
            else
                columnName = "";
            // This must be stored before reporting, because the tracking call below reads
            // "columnFullColumn" when "originColumnName" is blank.
            item.put("columnFullColumn", columnName);
            int columnIdNew;
            // column_id must be numeric when present, or Integer.valueOf throws
            // NumberFormatException.
            if (item.get("column_id") != null)
                columnIdNew = Integer.valueOf(item.get("column_id"));
            else
                columnIdNew = columnId;
            // The ask check must come before the plain "4" branch. A type-4 item with a non-empty
            // ask key opens ask detail; any other type-4 item opens as a link.
            if (openType.equalsIgnoreCase("4") && argItem != null && !"null".equalsIgnoreCase(argItem) && argItem.length() > 0) {
                NavigationHelper.openAskDetail(context, item);
            } else if (openType.equalsIgnoreCase("0")) {
                NavigationHelper.openAudioListDetail(context, item, columnId, headerVisible, articleList);
            } else if (openType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailFromMap(context, item);
            } else if (openType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageViewFromMap(context, item, columnIdNew);
            } else if (openType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialNewsFromMap(context, item);
            } else if (openType.equalsIgnoreCase("4")) {
                NavigationHelper.openLinkFromMap(context, item, openType);
            } else if (openType.equalsIgnoreCase("6")) {
                NavigationHelper.openLivingFromMap(context, item);
            } else if (openType.equals("7")) {
                NavigationHelper.openNewsDetailWithColumn(context, item, columnIdNew);
            } else if (openType.equals("8")) {//广告新闻

                // Ad link types other than 1 and 2 open nothing, but the click is still reported
                // below.
                switch (MapUtils.getInt(item, "adLinkType")) {
                    case 1:// 链接
                        if (!StringUtils.isEmpty(item.get("contentUrl"))) {
                            if (item.get("contentUrl").toLowerCase().contains("duiba")) {
                                String url = item.get("contentUrl");
                                Account mAccount = ((BaseActivity) activity).getAccountInfo();
                                if (mAccount != null) {
                                    // The uid is appended with '&', so the URL is expected to
                                    // carry a query string already. Without an account the URL is
                                    // passed unchanged.
                                    url = url + "&uid=" + mAccount.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else {
                                NavigationHelper.openLinkFromMap(context, item, openType);
                            }
                        }
                        break;

                    case 2:
                        int adArticleType = MapUtils.getInt(item, "adArticleType");
                        int articleLinkID = MapUtils.getInt(item, "articleLinkID");
                        int articleID = MapUtils.getInt(item, "articleID");
                        String title2 = MapUtils.getString(item, "title");
                        String contentUrl = MapUtils.getString(item, "contentUrl");

                        Bundle data = new Bundle();
                        // For ad types 6 and 3, "id" takes articleLinkID; for type 20, "aid" takes
                        // it. Example: type 6, link 88, article 12 gives id=88, aid=12. Type 20
                        // gives id=12, aid=88.
                        data.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
                        data.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                        data.putString("ti", title2);
                        data.putInt("ty", adArticleType);
                        data.putString("link", contentUrl);

                        // activity must be a BaseActivity or this cast throws ClassCastException.
                        // No screen opens when the returned intent is null.
                        Intent intentTemp = ((BaseActivity) activity).getActivityFromLinkType(data);
                        if (intentTemp != null)
                            context.startActivity(intentTemp);

                        break;
                }

            } else if (openType.equals("16")) {
                // fileID must be numeric. An empty discussClosed is passed as 0.
                NavigationHelper.openPoliticalDetail(context, MapUtils.getString(item, "sharePic")
                        , Integer.valueOf(MapUtils.getString(item, "fileID"))
                        , StringUtils.isEmpty(MapUtils.getString(item, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(item, "discussClosed"))
                        , MapUtils.getString(item, "title"), MapUtils.getString(item, "content"), columnIdNew, false);
            }
            // Logging and both reports run for any non-null articleType, even one that matched no
            // branch.
            Logger.d("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + item);
            AnalyticsReporter.getInstance().reportArticleListItemClick(columnName, MapUtils.getString(item, "fileID"));

            StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true
                    , MapUtils.getString(item, "fileID")
                    , MapUtils.getString(item, MapUtils.getInt(item, "columnID") == 0 ? "linkID" : "columnID")
                    , StringUtils.isBlank(MapUtils.getString(item, "originColumnName")) ? MapUtils.getString(item, "columnFullColumn")
                            : MapUtils.getString(item, "originColumnName")
                    , MapUtils.getString(item, "title"));
        }
    }

    private void loadImage(String url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);

        // Off WiFi only the placeholder is shown and no image request is made.
        if (!theme.isWiFi)
            imageView.setImageDrawable(holderDrawable);
        else {
            Glide.with(context)
                    .load(url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ? gifSuffix2 : gifSuffixAlt))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(holderDrawable).into(imageView);

            // The gray filter is applied only on the loaded-image path, not to the placeholder.
            if (theme.themeGray == 1)
                ImageUtils.applyGrayFilter(imageView);
        }
    }

    private void setBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0..255 to the 0..1 range of screenBrightness. For example, 128 gives about 0.502.
        float tempBrightness = (float) brightness / 255;
        lp.screenBrightness = tempBrightness;
        window.setAttributes(lp);
    }

    private void applyOutlineStyle(TextView target) {
        GradientDrawable drawable = new GradientDrawable();
        // theme.themeColor must be a format Color.parseColor accepts, or it throws
        // IllegalArgumentException. It is used only when themeGray is not 1.
        drawable.setStroke(DensityUtils.dpToPx(context, 0.5f),
                (theme.themeGray != 1 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.one_key_grey)));
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 3));
        target.setBackgroundDrawable(drawable);
        target.setTextColor(theme.themeGray != 1 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.one_key_grey));
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Precedence for read counts is: theme hides all, then a column showColRead of "1" hides both,
     * then a resource value of "0" hides that count, otherwise shown. Only when theme is null does
     * the fallback use !hideCountDefault.
     */
    private void initReadCountFlags() {
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);

        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"))
                    showReadCount = false;
                else
                    showReadCount = true;
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"))
                    showLiveReadCount = false;
                else
                    showLiveReadCount = true;
            }
        } else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"))
                showReadCount = false;
            else
                showReadCount = !hideCountDefault;
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"))
                showLiveReadCount = false;
            else
                showLiveReadCount = !hideCountDefault;
        }

        // Publish time follows the same precedence with showColPubTime. With no theme it is shown
        // unless the resource says "0".
        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if ((column != null && column.showColPubTime != null && column.showColPubTime.equals("1")))
                showPublishTime = false;
            else {
                if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Malformed JSON is caught and yields an empty map. Values are stored as toString, so nested
     * objects and arrays keep their JSON text and JSON null becomes "null".
     */
    private HashMap<String, String> parseJsonToMap(String content) {
        HashMap<String, String> temp = new HashMap<>();
        JSONObject object;
        try {
            object = new JSONObject(content);
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String keyTemp = iterator.next().toString();
                String valueTemp = object.get(keyTemp).toString();
                temp.put(keyTemp, valueTemp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 构造推荐观点的条目
     */
    private List<View> buildCommentViews(List<RecCommentsBean> commentSingleBean) {
        List<View> views = new ArrayList<>();
        // An empty list gives an empty result; each bean gets its own inflated view.
        for (int i = 0; i < commentSingleBean.size(); ++i) {
            View view1 = View.inflate(context, R.layout.recommend_commtent_item, null);
            TextView title = (TypefaceTextView) view1.findViewById(R.id.recommend_top_username);

            TextView content_top = (TypefaceTextViewNoPadding) view1.findViewById(R.id.recommend_top_content);
            TextView content_bottom = (TypefaceTextView) view1.findViewById(R.id.recommend_bottom_content);

            TextView seeTV = (TypefaceTextView) view1.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content_top.getLayoutParams();
            // The top comment text is fixed at 42dp high, and the source title below is capped at
            // 210dp wide.
            lp.height = DensityUtils.dpToPx(context, 42);
            content_top.setLayoutParams(lp);

            final RecCommentsBean bean = commentSingleBean.get(i);
            content_top.setText(bean.getContent());
            String userName = bean.getUserName();
            // Names longer than 10 characters keep their first 10 and gain "...". For example, a
            // 12-character name shows 10 characters plus "...".
            if (!StringUtils.isEmpty(userName) && userName.length() > 10)
                userName = userName.substring(0, 10) + "...";
            title.setText("用户" + userName + "说：");
            content_bottom.setMaxWidth(DensityUtils.dpToPx(context, 210));
            content_bottom.setText("原文：" + bean.getTitle());
            seeTV.setTextColor(commentColor);

            views.add(view1);
        }
        return views;
    }

    /**
     * Returns 99 when no item is found, for example a position past the end of articleList. Type
     * 16 is the header banner and needs a non-empty columnList and isBottomStateOk. It sits at
     * position 0 when columnIndex is 0 and at position 1 otherwise.
     */
    private int getItemType(int position, boolean isBottomStateOk) {
        HashMap<String, String> item = null;
        int itemType = 99;
        //16：头部条目
        if (position == 0) {
            if (articleList != null && articleList.size() > 0)
                item = articleList.get(position);
            // hasHeaderBanner is only ever set to true here and is never cleared by this method.
            if (columnList != null && columnList.size() > 0 && columnIndex == 0 && isBottomStateOk && position == 0) {
                itemType = 16;
                hasHeaderBanner = true;
            }
        } else if (columnIndex == 0) {
            if (articleList != null && articleList.size() > 0)
                item = articleList.get(position);
            if (columnList != null && columnList.size() > 0 && isBottomStateOk && position == 0) {
                itemType = 16;
                hasHeaderBanner = true;
            }
        } else {
            // A position equal to the list size reads the last item; a larger one leaves item
            // null.
            if (articleList.size() < position)
                item = null;
            else if (articleList.size() == position)
                item = articleList.get((articleList.size() >= position - 1) ? position - 1 : position);
            else
                item = articleList.get(position);
            if (columnList != null && columnList.size() > 0 && position == 1 && isBottomStateOk) {
                itemType = 16;
                hasHeaderBanner = true;
            }
        }
        if (itemType != 16 && item != null) {
            String type0 = MapUtils.getString(item, "articleType");
            if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic")))
                bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
            // type0 must be non-null, since a switch on a null String throws NullPointerException.
            // bigPicMode is a field, so an item without "bigPic" inherits the value left by the
            // last item that had one.
            switch (type0) {
                case "0":
                    // bigPic 1 or 2 selects the large-picture variant: 0→9, 1→10, 2→11, 3→12,
                    // 4→13, 6→14, 7→15. Any other bigPic value selects the small variant, 1
                    // through 7.
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 9;
                    else
                        itemType = 1;
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 10;
                    else
                        itemType = 2;
                    break;
                case "2":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 11;
                    else
                        itemType = 3;
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 12;
                    else
                        itemType = 4;
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 13;
                    else
                        itemType = 5;
                    // A vote or ask key turns a type-4 item into type 7, whatever its bigPic mode.
                    String name8 = MapUtils.getString(item, voteStartKey);
                    String name9 = MapUtils.getString(item, askKey);
                    if ((name8 != null && !"null".equalsIgnoreCase(name8) && name8.length() > 0) ||
                            (name9 != null && !"null".equalsIgnoreCase(name9) && name9.length() > 0))
                        itemType = 7;
                    break;
                // Type "5" and unknown types share the layouts of type "0".
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 9;
                    else
                        itemType = 1;
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 14;
                    else
                        itemType = 6;
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 15;
                    else
                        itemType = 7;
                    break;
                case "8":
                    itemType = 8;
                    break;
                case "9":
                    itemType = 20;
                    break;
                case "10":
                    itemType = 21;
                    break;
                case "11":
                    itemType = 22;
                    break;
                case "12":
                    itemType = 23;
                    break;
                case "13":
                    itemType = 24;
                    break;
                case "14":
                    itemType = 25;
                    break;
                case "15":
                    itemType = 26;
                    break;
                case "110":
                    itemType = 18;
                    break;
                case "111":
                    itemType = 19;
                    break;
                default:
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 9;
                    else
                        itemType = 1;
                    break;
            }
            String name2 = MapUtils.getString(item, activeKey);
            String name3 = MapUtils.getString(item, voteStartKey);
            String name4 = MapUtils.getString(item, askKey);
            // Any non-empty active, vote or ask key forces type 7 for every article type,
            // including 8 and the 1xx types. The literal string "null" counts as empty.
            if ((name2 != null && !"null".equalsIgnoreCase(name2) && name2.length() > 0) ||
                    (name3 != null && !"null".equalsIgnoreCase(name3) && name3.length() > 0) ||
                    (name4 != null && !"null".equalsIgnoreCase(name4) && name4.length() > 0))
                itemType = 7;
        }
        return itemType;
    }
}
