/*
 * Shows a topic's discussion images in a RecyclerView as square cells sized so that three fit
 * across the screen. The constructor works out the cell side from the screen width minus a fixed
 * margin. onCreateViewHolder applies that size to each cell's image view, and onBindViewHolder
 * loads the URL at that position with Glide. A tap on a cell reports its adapter position to the
 * OnItemClickListener, if one is set.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.SelfadaptionImageView;

import java.io.File;
import java.util.ArrayList;

public class TopicDetailDiscussAdapter extends RecyclerView.Adapter<TopicDetailDiscussAdapter.ViewHolder> {


    private Context context;
    private Activity activity;
    private ArrayList<String> imageUrls;
    /**
     * 点击监听事件
     */
    public OnItemClickListener itemClickListener = null;
    private int screenWidth;

    /**
     * Total horizontal space, in dp, taken from the screen width before dividing it by three.
     */
    private int marginDp = 76;//动态字段
    private int itemWidth;
    private int itemHeight;
    private ThemeData theme;
    private Drawable placeholderDrawable;

    public TopicDetailDiscussAdapter(Context context, ArrayList<String> imageUrls) {
        theme = (ThemeData) ReaderApplication.applicationContext;
        // The context passed in must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.context = context;
        this.imageUrls = imageUrls;

        screenWidth = ScreenUtils.getScreenWidth(context);
        Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);

        // For example, on a 1080 px screen where 76 dp converts to 228 px, each cell is (1080 -
        // 228) / 3 = 284 px; integer division drops any remainder.
        itemWidth = (screenWidth - (DensityUtils.dip2px(context, marginDp))) / 3;
        // Cells are square, so the height equals the width.
        itemHeight = itemWidth;
        Logger.d("NewsAdapter", "NewsAdapter-listThreeImageHeightPx-" + itemHeight);

        if (theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&&new File(AppPaths.bitmapDir + "/bitmap_md11.png").exists()){
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.bitmapDir + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
    }

    @Override
    public void onBindViewHolder(final TopicDetailDiscussAdapter.ViewHolder holder, int position) {

        // Appends a resize query for a 480x480 fill crop; URLs ending in .gif or .GIF skip the
        // webp step, and all others also ask for webp.
        Glide.with(context).load(imageUrls.get(position)+(imageUrls.get(position)!=null&&(imageUrls.get(position).endsWith(".gif")||imageUrls.get(position).endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0":"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgTopicDiscussThree1Pic);
        // In gray mode each cell's image gets a grey filter.
        if (theme.themeGray==1){
            ImageUtils.applyGrayFilter(holder.imgTopicDiscussThree1Pic);
        }
    }

    @Override
    public TopicDetailDiscussAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        TopicDetailDiscussAdapter.ViewHolder holder = new TopicDetailDiscussAdapter.ViewHolder(view);

        // The size is set once at creation rather than on each bind, so recycled holders keep it.
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        holder.imgTopicDiscussThree1Pic.setLayoutParams(Params);

        return holder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // imageUrls must not be null, and its size is the number of cells.
        return imageUrls.size();
    }


    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole item view is the click target, handled by onClick below.
            view.setOnClickListener(this);
        }

        @BindView(R.id.img_topic_discuss_three_1_pic)
        SelfadaptionImageView imgTopicDiscussThree1Pic;

        @Override
        public void onClick(View v) {
            //接口监听不为空，调用接口事件。
            if (itemClickListener != null)
                itemClickListener.onItemClick(getAdapterPosition());
        }

    }

    /**
     * 监听点击事件接口
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position of the tapped holder.
         */
        void onItemClick(int position);
    }

}
