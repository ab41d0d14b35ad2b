/*
 * Binds a list of path strings to grid cells. A path containing camera_default or video_default
 * shows a fixed add tile with no close button, and any other path is loaded by Glide as a
 * centre-cropped picture. Taps on a cell or on its close button go to whichever of the two
 * listener types is set, or to both if both are. The list is held by reference, so the caller
 * edits it and then notifies the adapter.
 */
package com.tallalia.webview.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;

import java.util.List;

/**
 * Picture grid of the post screens. An entry "camera_default" is the add-picture tile, "video_default"
 * the add-video tile; every other entry is a picked picture (or video thumbnail) with a delete button.
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    public interface OnImageActionListener {
        void onDelete(int position);

        void onItemClick(int position);
    }

    private final Context context;
    private final List<String> paths;
    private OnItemClickListener itemClickListener;
    private OnImageActionListener imageActionListener;

    public GridRecyclerAdapter(Context context, List<String> paths, List<String> videoThumbnails) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        imageActionListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String path = paths.get(position);
        // The tile check uses contains, so a path with either marker anywhere in it counts as a
        // tile; when both markers appear, camera_default wins.
        boolean tile = path.contains("camera_default") || path.contains("video_default");
        if (path.contains("camera_default")) {
            holder.image.setImageResource(R.drawable.topic_discuss_cotent_add_pics);
        } else if (path.contains("video_default")) {
            holder.image.setImageResource(R.drawable.video_icon2);
        } else {
            Glide.with(context).load(path).centerCrop().into(holder.image);
        }
        // Visibility is set on every bind because holders are recycled, and a holder that showed a
        // picture can come back as a tile.
        holder.close.setVisibility(tile ? View.GONE : View.VISIBLE);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so after items above
                // are removed the listener still gets the current index; it can be
                // RecyclerView.NO_POSITION while the item is being removed.
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(pos);
                }
                if (imageActionListener != null) {
                    imageActionListener.onItemClick(pos);
                }
            }
        });
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(pos);
                }
                if (imageActionListener != null) {
                    imageActionListener.onDelete(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid rather than an exception.
        return paths == null ? 0 : paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView close;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img_topic_dicuss_image);
            close = (ImageView) view.findViewById(R.id.img_topic_discuss_image_close);
        }
    }
}
