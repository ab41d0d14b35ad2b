/*
 * Feeds a grid of picked media attachments for the question form: each entry in the path list
 * becomes a thumbnail cell with a delete badge, and an entry whose path contains "default" becomes
 * the add-picture cell instead. The mediaType value chosen at construction sets both the overlay
 * icon and which removal method of the AskQuestionFragment a delete tap calls, so one adapter
 * serves a single kind of media. Cells are rebuilt on every getView call rather than recycled.
 */
package com.tallalia.webview.political.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.political.ui.AskQuestionFragment;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * getCount and getItem read this list whenever it holds entries and fall through to paths
     * while it is empty; getView always reads paths.
     */
    private ArrayList<String> filteredPaths = new ArrayList<>();
    private AskQuestionFragment fragment;
    /**
     * 1 means images, 2 video and 3 audio, as the delete handler maps them to removeImage,
     * removeVideo and removeAudio.
     */
    private int mediaType;

    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Application context cast to ThemeData; themeGray == 1 turns loaded thumbnails grayscale.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;




    /**
     * Keeps the caller's list object itself rather than a copy, so entries the caller adds or
     * removes show after notifyDataSetChanged.
     */
    public ImageGridAdapter(Context context, ArrayList<String> paths, AskQuestionFragment fragment, int mediaType) {
        this.context = context;
        this.paths = paths;
        this.fragment = fragment;
        this.mediaType = mediaType;
    }

    static class ImageHolder2 {
        ImageView thumbnail;
        ImageView videoIcon;
        ImageView deleteIcon;
    }

    @Override
    public int getCount() {
        return filteredPaths.size() > 0 ? filteredPaths.size() : paths.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredPaths.size() > 0 ? filteredPaths.get(position) : paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is discarded and a fresh cell is inflated each time, so the holder is never
        // stored in a tag and findViewById runs on every call.
        convertView = View.inflate(context, R.layout.political_item_grid_img, null);
        ImageHolder2 holder = new ImageHolder2();
        holder.thumbnail = (ImageView) convertView.findViewById(R.id.row_gridview_imageview);
        holder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
        holder.deleteIcon = (ImageView) convertView.findViewById(R.id.image_delete);

        // A path containing "default" anywhere marks the add-picture slot, which gets the add icon
        // and no thumbnail load.
        if (paths.get(position).contains("default")) {
            if (holder.thumbnail != null) {
                holder.thumbnail.setImageResource(R.drawable.icon_addpic_unfocused);
            }
        } else {
            if (position < paths.size()) {
                if (TextUtils.isEmpty(Uri.parse(paths.get(position)).getScheme())) {
                    Glide.with(context).load("file://" + paths.get(position)).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.holder_big_11)
                            .into(holder.thumbnail);
                    if (theme.themeGray == 1) {
                        ImageUtils.setGrayscale(holder.thumbnail);
                    }
                } else {
                    holder.thumbnail.setImageResource(R.drawable.holder_big_11);
                }
            }
        }

        if (!paths.get(position).contains("default")) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            // Overlay badge: audio icon for 3 and video icon for 2; it is hidden for 1, and for
            // any other value the layout's own drawable is kept.
            if (mediaType == 3)
                holder.videoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.political_audio));
            else if (mediaType == 2)
                holder.videoIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.political_video));
            if (mediaType != 1)
                holder.videoIcon.setVisibility(View.VISIBLE);
            else holder.videoIcon.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the add cell's layout.
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        }

        // The listener captures this call's position and forwards it to the fragment's removal
        // method for the current mediaType; nothing happens when fragment is null.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    if (mediaType == 1)
                        fragment.removeImage(position);
                    else if (mediaType == 2) {
                        fragment.removeVideo(position);
                    } else if (mediaType == 3){
                        fragment.removeAudio(position);
                    }
                }
            }
        });

        return convertView;
    }

}
