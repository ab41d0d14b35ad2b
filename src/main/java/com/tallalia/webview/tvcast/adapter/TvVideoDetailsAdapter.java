/*
 * Shows a list of videos, each a map read for "videoImgUrl" and "title", as RecyclerView rows with
 * a 16:9 image and a title. The row at selectedPosition has a red title and all others black. A
 * tap on a row calls the registered listener with the row position minus one.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频详情界面适配器
 */

public class TvVideoDetailsAdapter extends RecyclerView.Adapter<TvVideoDetailsAdapter.VideoViewHolder> {

    Context context;
    /**
     * Each map must hold the keys "videoImgUrl" and "title"; a missing key gives Glide and setText
     * a null value.
     */
    ArrayList<HashMap<String, String>> videos;


    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition changes it.
     */
    int selectedPosition;


    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    public TvVideoDetailsAdapter(Context context, ArrayList<HashMap<String, String>> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        HashMap<String, String> map = videos.get(position);

        // 1.7778 is about 16 / 9, the ratio given to the image view.
        holder.videoImg.setRatio(1.7778f);
        Glide.with(context).load(map.get("videoImgUrl"))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_11)
                .centerCrop()
                .into(holder.videoImg);
        if (theme.themeGray == 1) {
            ImageUtils.setGray(holder.videoImg);
        }

        // Both branches set a color, which keeps a recycled row from keeping the previous
        // highlight.
        if (selectedPosition == position) {
            holder.videoName.setTextColor(context.getResources().getColor(R.color.red_D9));
        } else {
            holder.videoName.setTextColor(Color.BLACK);
        }

        holder.videoName.setText(map.get("title"));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_video_details_item, null));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.voideo_img)
        SelfadaptionImageView videoImg;
        @BindView(R.id.video_name)
        TextView videoName;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The listener gets the adapter position minus one, so a tap on position 3 is reported
            // as 2, and position 0 as −1.
            if (itemClickListener != null) itemClickListener.onItemClick(position - 1);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the index; rows change color when they are next bound, so callers must refresh
     * the adapter themselves.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
