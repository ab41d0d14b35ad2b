/*
 * Binds up to four hot topics as cards, each with a title, a 16:9 cover image and a shadow strip
 * sized to the title. A tap opens the topic detail screen and hides the attached soft-input
 * manager if it is showing. Shadow and cover heights are measured from layout by one-shot global
 * layout listeners. They are cached in the adapter's shadowHeight and coverHeight fields, so
 * holders bound after the first measurement reuse the value instead of waiting for layout. When
 * dimImages is set, covers are also turned grayscale.
 */
package com.tallalia.webview.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.search.bean.SearchHotBean.TopicListBean;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.SoftInputManager;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.TopicViewHolder> {

    private List<TopicListBean> topics;
    private Context context;
    private boolean dimImages = false;

    public SearchTopicAdapter(List<TopicListBean> topics, Context context, boolean isGray) {
        this.topics = topics;
        this.context = context;
        this.dimImages = isGray;
    }

    @Override
    public int getItemCount() {
        // 最多显示4个话题
        if (topics == null) {
            return 0;
        }
        // Caps the count at four: six topics give 4, three give 3, and an empty list gives 0.
        return topics.size() <= 4 ? topics.size() : 4;
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        holder.title.setText(topics.get(position).getTitle());

        // shadowHeight starts at the int default of 0, so binds made before any measurement has
        // finished each register a listener.
        if (shadowHeight == 0) {
            holder.title.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener first makes it run once; left registered, it
                            // would fire again on every layout pass and keep resetting the shadow.
                            holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int t_height = holder.title.getHeight();
                            ViewGroup.LayoutParams shadowParams = holder.bottomShadow.getLayoutParams();
                            // The shadow is the measured title height plus 4dp. For example, a
                            // 60px title at density 3 gives 60 + 12 = 72px.
                            shadowParams.height = t_height + DensityUtils.dp2px(context, 4.0F);
                            holder.bottomShadow.setLayoutParams(shadowParams);
                            // Cached so later binds take the else branch and size the shadow
                            // directly.
                            shadowHeight = shadowParams.height;
                        }
                    });
        } else {
            // 使用已计算的阴影高度
            ViewGroup.LayoutParams layoutParams = holder.bottomShadow.getLayoutParams();
            layoutParams.height = shadowHeight;
            holder.bottomShadow.setLayoutParams(layoutParams);
        }

        // Shows the placeholder until the cover loads, and keeps both source and transformed
        // images in Glide's disk cache.
        Glide.with(context).load(topics.get(position).getPic()).centerCrop().placeholder(context.getResources().getDrawable(R.drawable.holder_big_169)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        if (dimImages) {
            ImageUtils.setGrayscale(holder.image);
        }

        // 图片高度按宽度的16:9计算
        if (coverHeight == 0) {
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int t_width = holder.itemView.getWidth();
                            ViewGroup.LayoutParams imgParams = holder.image.getLayoutParams();
                            // The division runs before the multiply, so the result is truncated
                            // first: 1080px wide gives 1080/16 = 67, then 67*9 = 603px (not
                            // 607.5).
                            imgParams.height = t_width / 16 * 9;
                            holder.image.setLayoutParams(imgParams);
                            coverHeight = imgParams.height;
                        }
                    });
        } else {
            // 使用已计算的图片高度
            ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
            layoutParams.height = coverHeight;
            holder.image.setLayoutParams(layoutParams);
        }
        // The handler reads the topic at the position passed to this bind call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到话题详情界面
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", topics.get(position).getTitle());
                bundle.putInt("isAskPlus", 1);
                // The topic id arrives as a string and is parsed to an int. A non-numeric id
                // throws NumberFormatException here, and the same value fills both news_id and
                // discussID.
                bundle.putInt("news_id", Integer.valueOf(topics.get(position).getTopicId()));
                bundle.putInt("discussID", Integer.valueOf(topics.get(position).getTopicId()));
                bundle.putString("article_type", String.valueOf(103));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Runs after the detail activity is launched; without a listener set, no hiding
                // happens.
                if (itemListener != null && itemListener.isShowing()) {
                    itemListener.hide();
                }
            }
        });
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_topic_list_item_layout, parent, false);
        return new TopicViewHolder(view);
    }

    /**
     * Optional, set through setItemListener; stays null if never set, and the click handler checks
     * for that.
     */
    private SoftInputManager itemListener;

    /**
     * Cover height in pixels, shared by every holder once the first layout pass has measured it; 0
     * means not yet measured.
     */
    private int coverHeight = 0;
    private int shadowHeight;

    public void setItemListener(SoftInputManager itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Looks up the title, image and shadow views once per inflated row, so binding does not search
     * the view tree.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        View bottomShadow;

        public TopicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            image = (ImageView) itemView.findViewById(R.id.img);
            bottomShadow = itemView.findViewById(R.id.bottom_shadow);
        }
    }
}
