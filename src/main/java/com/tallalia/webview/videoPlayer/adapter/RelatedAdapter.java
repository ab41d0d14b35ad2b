/*
 * Fills a list with related-article rows from a list of RelatedEntity, each showing the title, the
 * publish time and the pic1 image when there is one. Rows are reused through convertView, so every
 * bind resets the image visibility and replaces the click listener. A row tap passes the position
 * and the entity to the single listener set by setOnItemClickListener, and does nothing if none is
 * set.
 */
package com.tallalia.webview.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.bean.VideoDetailResponse;

import java.util.List;

/**
 * Related articles under a video article: title, publish time and the picture when there is one.
 * A tap hands the item to the listener, which opens it.
 */
public class RelatedAdapter extends BaseAdapter {
    private Context context;
    private List<VideoDetailResponse.RelatedEntity> items;
    private OnItemClickListener listener;

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.relate_news_item, parent, false);
        }
        final VideoDetailResponse.RelatedEntity bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_news_item_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_news_item_publish_time)).setText(bean.getPublishTime());
        ImageView image = (ImageView) convertView.findViewById(R.id.sa_img_news_image_right_rou);
        // Both branches set visibility, because a reused row may have hidden its image for an
        // earlier item that had no picture.
        if (StringUtils.isBlank(bean.getPic1())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on
            // disk, so scrolling back reloads the picture from cache.
            Glide.with(context).load(bean.getPic1()).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VideoDetailResponse.RelatedEntity item);
    }
}
