/*
 * Renders a horizontal strip of life-channel columns in a RecyclerView, in one of four styles:
 * wide banners (style 1, roughly one per screen), half-width banners (style 2), or fixed 43dp
 * icons with titles (styles 3 and 4, about three or four per screen). onBindViewHolder works out
 * one shared item width, sizes the item and its image from it, then calls loadBanner. loadBanner
 * fetches the image with Glide only on WiFi and only when the URL is non-empty, and greys it when
 * the gray theme is on. Tapping an item opens its column through NavigationHelper.
 */
package com.tallalia.webview.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 生活号频道的样式2
 */

public class BannerAdapter2 extends RecyclerView.Adapter {

    private Activity activity;
    private Context context;
    private ArrayList<NewColumn> columns;
    private int startOffset = 0;
    private int style = 0;

    private int variant;
    private int screenWidth = 0;
    /**
     * Field initializer casts the application context to ThemeData; isWiFi and themeGray are read
     * from it on every image load.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Computed lazily on the first bind and then reused for every position, so it must not depend
     * on the position being bound.
     */
    private int itemWidth = 0;//itemView的宽

    public BannerAdapter2(Activity activity, Context context, ArrayList<NewColumn> columns, int startOffset, int style, int variant) {
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.startOffset = startOffset;
        this.style = style;
        this.variant = variant;
        // Screen width is read once here, so the item sizes computed later follow the width at
        // construction time.
        this.screenWidth = ScreenUtils.getScreenWidth(context);
    }


    /**
     * Each item inflates the same layout whatever the style; style-specific sizing, visibility and
     * gravity are all applied at bind time, because recycled holders may carry any earlier state.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.manual_scroll_item_layout, parent, false);
        BannerHolder holder = new BannerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final NewColumn column = columns.get(position);
        BannerHolder holder = (BannerHolder) viewHolder;
        final Drawable errorDrawable = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
        //布局的不同，边距是不相同的
        int margin = 12;
        // Style 1 uses 10dp margins and the other styles use 12dp; the same value feeds both the
        // width formula and the left and right margins below, so the item widths and gaps add up
        // to the screen width.
        if (style == 1) {
            margin = 10;
        }
        //计算宽
        if (itemWidth <= 0) {
            // Worked example: with a 1080px screen, style 3 with variant 1 gives 1080 / 3.5 =
            // 308px. The half item peeks in to show the row scrolls. Style 1 also reads
            // columns.size() at this moment, and a later size change does not recompute the width.
            if (style == 3) {//单排3列
                itemWidth = (int) (screenWidth / (variant == 1 ? 3.5 : 3));
            } else if (style == 4) {//单排4列
                itemWidth = (int) (screenWidth / (variant == 1 ? 4.5 : 4));
            } else if (style == 1) {//每行1列
                int numColumn = columns.size() == 1 || variant == 3 ? 2 : 3;
                itemWidth = screenWidth - DensityUtils.dp2px(context, numColumn * margin);
            } else if (style == 2) {//每行2列
                // For style 2 with variant 3 and 12dp margins, numColumn is 3, so 36dp is
                // subtracted. If dp2px yields 108px, each item is (1080 - 108) / 2 = 486px wide.
                int numColumn = variant == 3 ? 3 : 4;
                itemWidth = (screenWidth - DensityUtils.dp2px(context, numColumn * margin)) / 2;
            }
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.layout.getLayoutParams();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.width = itemWidth;

        //图片大小
        if (style == 1 || style == 2) {
            // The image fills the item width and takes its height from it. Style 1 gives a 4:1
            // banner, e.g. 990px wide → 247px. Style 2 gives 2:1, e.g. 486 → 243.
            int nn = style == 1 ? 4 : 2;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = itemWidth / nn;
            // Each item gets a left margin, and only the last one also gets a right margin, so the
            // gaps between items and at both ends all equal the same margin.
            layoutParams.setMargins(DensityUtils.dp2px(context, margin), 0, position == columns.size() - 1 ? DensityUtils.dp2px(context, margin) : 0, 0);
        } else {
            params.width = DensityUtils.dp2px(context, 43);
            params.height = DensityUtils.dp2px(context, 43);
            params.setMargins(0, 0, 0, 0);
        }
        //标题展示
        if (style == 3 || style == 4) {
            // Only the icon styles show the column name; the image is then centered above it
            // instead of aligned to the start.
            holder.title.setText(column.columnName);
            holder.title.setVisibility(View.VISIBLE);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            holder.title.setVisibility(View.GONE);
            params.gravity = Gravity.START;
        }
        holder.image.setLayoutParams(params);
        holder.layout.setLayoutParams(layoutParams);


        // Each style has its own placeholder drawable and RoundImageView type: type 1 for the two
        // banner styles, type 0 for icons.
        if (style == 1) {//每行1列
            loadBanner(holder.image, column.imgUrl,R.drawable.holder_41, errorDrawable, true);
            holder.image.setType(1);
        } else if (style == 2) {//每行2列
            loadBanner(holder.image, column.imgUrl,R.drawable.holder_21, errorDrawable, true);
            holder.image.setType(1);
        } else {
            //图标、标题
            loadBanner(holder.image, column.imgUrl,R.drawable.holder_11, errorDrawable, true);
            holder.image.setType(0);
        }

        // The click listener is replaced on every bind and captures the column for this position,
        // so a recycled view opens the right column.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openColumn(activity, context, column);
            }
        });
    }

    /**
     * @param isHolder      是使用背景图还是占位图，true：占位图，false：背景图
     */
    private void loadBanner(final ImageView imageView, String url, int placeholderId, final Drawable errorDrawable, final boolean isHolder) {
        // Without WiFi or with an empty URL, no network request is made at all. The view just gets
        // the placeholder, or, in background mode, an empty image over the error background.
        if (theme.isWiFi && !StringUtils.isEmpty(url)) {
            if (isHolder) {
                // In placeholder mode, Glide shows placeholderId while loading; the error drawable
                // is not used on this path.
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderId).into(imageView);
            } else {
                Glide.with(context)
                        .load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // In background mode, the error drawable is set as the view
                                // background on failure and cleared once a resource arrives. Both
                                // callbacks return false so Glide still handles setting the image
                                // or the failure itself.
                                if (!isHolder)//占位图样式不显示默认图
                                    imageView.setBackground(errorDrawable);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!isHolder)
                                    imageView.setBackground(null);
                                return false;
                            }
                        })//图片加载失败时会显示背景图设置的占位图
                        .into(imageView);
            }
            // Graying is applied only on the network path, right after the load is started;
            // placeholder-only views are left untouched.
            if (theme.themeGray == 1) {
                ImageUtils.setGray(imageView);
            }
        } else {
            if (isHolder)
                imageView.setImageResource(placeholderId);
            else {
                imageView.setImageDrawable(null);
                imageView.setBackground(errorDrawable);
            }
        }

    }

    /**
     * Every column in the list is shown; this adapter does no collapsing or paging.
     */
    @Override
    public int getItemCount() {
        return columns.size();
    }

    /**
     * The three views are looked up once per inflated item; parent_layot is the container whose
     * width and margins onBindViewHolder sets.
     */
    private class BannerHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RoundImageView image;
        private LinearLayout layout;

        public BannerHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (RoundImageView) itemView.findViewById(R.id.item_img);
            layout = (LinearLayout) itemView.findViewById(R.id.parent_layot);
        }
    }

}
