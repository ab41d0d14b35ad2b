/*
 * Shows up to three subscription articles as a vertical ranking, one inflated row per article.
 * Each row has a rank label, a column avatar and name, a title, a heat count and one cover picture
 * placed on the left or the right. bind stores the activity, context and article list and then
 * rebuilds every row. Images load through Glide only when the shared theme object reports WiFi;
 * otherwise placeholders are shown. Tapping the avatar or name opens the column's subscribe detail
 * page. Tapping the row goes to the registered callback, or opens the article when no callback is
 * set.
 */
package com.tallalia.webview.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

import java.util.HashMap;
import java.util.List;

public class SubNewsVerticalList extends LinearLayout {
    private Activity activity;
    private Context context;
    private String columnId;
    private List<RecSubColumn.RecSubsArticlesBean> articles;
    /**
     * Read at click time, not when the row is built, so a callback set after bind still takes
     * effect for rows that already exist.
     */
    private SubNewsItemClickCallBack itemClickCallBack;

    // 缓存
    private CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context cast to ThemeData. Its themeGray, themeColor and isWiFi flags decide
     * the colors, the graying and whether remote images are loaded.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue;

    public SubNewsVerticalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubNewsVerticalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds every row from articles. It depends on context and activity having been set by
     * bind, because inflation, Glide and the click handlers all use them.
     */
    private void populateItems() {
        setOrientation(VERTICAL);
        // themeGray 1 means the grey theme, 0 means parse the custom themeColor string, and any
        // other value falls back to the theme_color resource.
        if (theme.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColorValue = Color.parseColor(theme.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        setOrientation(VERTICAL);

        // Old rows are removed first, so calling bind again replaces the list instead of appending
        // to it.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (articles != null && articles.size() > 0) {
            // 最多显示前三条
            for (int i = 0; i < (articles.size() > 3 ? 3 : articles.size()); i++) {
                RecSubColumn.RecSubsArticlesBean article = articles.get(i);

                View layout = View.inflate(context, R.layout.sub_news_ranking_item_layout, null);

                TypefaceTextView lv_number = layout.findViewById(R.id.lv_number);
                TypefaceTextView name = layout.findViewById(R.id.name);
                CircleImageView header_img = layout.findViewById(R.id.header_img);
                RoundImageView left_img = layout.findViewById(R.id.left_img);
                RoundImageView right_img = layout.findViewById(R.id.right_img);
                TypefaceTextViewNoPadding title = layout.findViewById(R.id.title);
                TypefaceTextView hot_count = layout.findViewById(R.id.hot_count);
                RelativeLayout item_layout = layout.findViewById(R.id.item_layout);
                ImageView fire_icon = layout.findViewById(R.id.fire_icon);

                RatioFrameLayout layoutAdLeft = layout.findViewById(R.id.layoutAdRatioLeft);
                RatioFrameLayout layoutAdRight = layout.findViewById(R.id.layoutAdRatioRight);

                String columnNameStr = article.getColumnName();
                // Column names longer than six characters are cut to their first six characters
                // plus "..." (for example, "ABCDEFGHIJ" becomes "ABCDEF..."). Shorter names are
                // shown unchanged.
                if (article.getColumnName().length() > 6) {
                    columnNameStr = article.getColumnName().substring(0, 6) + "...";
                }
                name.setText(columnNameStr);
                title.setText(article.getTitle());
                hot_count.setText(StringUtils.formatCount(Float.valueOf(article.getSubDegree())) + "热度");

                // Produces "01/", "02/" and "03/". The fixed leading zero is enough because the
                // loop never passes index 2.
                lv_number.setText("0" + (i + 1) + "/");
                // Each of the three ranks gets its own accent color, but all three turn grey under
                // the grey theme.
                if (i == 0) {
                    lv_number.setTextColor(theme.themeGray == 1 ?
                            context.getResources().getColor(R.color.one_key_grey) :
                            Color.parseColor("#F45E23")
                    );
                } else if (i == 1) {
                    lv_number.setTextColor(theme.themeGray == 1 ?
                            context.getResources().getColor(R.color.one_key_grey) :
                            Color.parseColor("#13B7F6")
                    );
                } else if (i == 2) {
                    lv_number.setTextColor(theme.themeGray == 1 ?
                            context.getResources().getColor(R.color.one_key_grey) :
                            Color.parseColor("#05AF61")
                    );
                }

                header_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                left_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                right_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Under the grey theme the heat icon is grayed whether or not images load.
                if (theme.themeGray == 1) {
                    // 一键换颜色，置灰
                    ImageUtils.setGray(fire_icon);
                }

                // The column avatar falls back to the sub_normal_icon11 drawable when the URL is
                // empty or the device is not on WiFi. On WiFi the same drawable serves as the
                // Glide placeholder while the image loads.
                if (!StringUtils.isEmpty(article.getColumnImgUrl())) {
                    //非WiFi下仅显示默认图
                    if (!theme.isWiFi) {
                        header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                    } else {
                        Glide.with(context)
                                .load(article.getColumnImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(header_img);
                        if (theme.themeGray == 1) {
                            // 一键换颜色，置灰
                            ImageUtils.setGray(header_img);
                        }
                    }
                } else {
                    header_img.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
                }
                //广告图图片放置位置，0:在左；1:在右
                if ("0".equalsIgnoreCase(context.getString(R.string.newListImageIsLeft))) {
                    layoutAdLeft.setVisibility(VISIBLE);
                    layoutAdRight.setVisibility(GONE);
                    //非WiFi下仅显示默认图
                    if (!theme.isWiFi) {
                        left_img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        Glide.with(context)
                                .load(article.getPic1())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                                .error(context.getResources().getDrawable(R.drawable.holder_big_43))
                                .into(left_img);
                        // In grey mode the cover picture is tinted with a grey color filter, while
                        // the avatar above is grayed with ImageUtils.setGray.
                        if (theme.themeGray == 1) {
                            // 一键换颜色，置灰
                            left_img.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
                        }
                    }
                } else {
                    layoutAdLeft.setVisibility(GONE);
                    layoutAdRight.setVisibility(VISIBLE);
                    //非WiFi下仅显示默认图
                    if (!theme.isWiFi) {
                        right_img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        Glide.with(context)
                                .load(article.getPic1())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                                .error(context.getResources().getDrawable(R.drawable.holder_big_43))
                                .into(right_img);
                        if (theme.themeGray == 1) {
                            // 一键换颜色，置灰
                            right_img.setColorFilter(context.getResources().getColor(R.color.one_key_grey));
                        }
                    }
                }
                // Each handler captures the local article and header_img of its own loop pass, so
                // every row opens its own column. ClickGuard.isFastClick drops a repeated tap.
                header_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickGuard.isFastClick()) {
                            NavigationHelper.openSubscribeDetail(activity, context, article.getColumnID() + "", article.getColumnName(), "", header_img, "");
                        }
                    }
                });
                // Tapping the column name has the same effect as tapping the avatar, and it passes
                // the avatar view to openSubscribeDetail in the same way.
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickGuard.isFastClick()) {
                            NavigationHelper.openSubscribeDetail(activity, context, article.getColumnID() + "", article.getColumnName(), "", header_img, "");
                        }
                    }
                });
                // The article is turned into a string map before dispatch. A registered callback
                // takes precedence, and only without one does the row open the article directly,
                // with the fixed title argument "title".
                item_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ClickGuard.isFastClick()) {
                            HashMap<String, String> hashMap = MapUtils.toMap(article);
                            if (itemClickCallBack != null) {
                                itemClickCallBack.onItemClick(hashMap);
                            } else {
                                NavigationHelper.openPictureNewsWithAudio(context, "title", article.getFileID() + "", article.getColumnID() + "", article.getSharePic(),
                                        article.getContentUrl(), article.getVersion() + "", false, 1, false);
                            }
                        }
                    }
                });
                addView(layout);
            }
        }
    }

    /**
     * This is the only path that fills the view. The two XML constructors leave context and
     * articles unset, so nothing is shown until bind runs. A null or empty list just clears the
     * rows.
     */
    public void bind(Activity activity, Context context, String columnId, List<RecSubColumn.RecSubsArticlesBean> articles) {
        this.context = context;
        this.activity = activity;
        this.columnId = columnId;
        this.articles = articles;
        populateItems();
        onDataChanged();
    }

    /**
     * Called after every rebuild. It does nothing.
     */
    private void onDataChanged() {
    }



    /**
     * Reads the "login" entry from the shared cache. It returns null when the entry is missing,
     * empty or only whitespace; otherwise it parses the entry with Account.objectFromData.
     */
    public Account getAccountInfo() {
        String user = cache.getString("login");
        if (user == null || user.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(user);
    }

    /**
     * Receives the clicked article as the map built by MapUtils.toMap, in place of the default
     * article navigation.
     */
    public interface SubNewsItemClickCallBack {
        public void onItemClick(HashMap<String, String> hashMap);
    }

    public void setSubNewsItemClickCallBack(SubNewsItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

}
