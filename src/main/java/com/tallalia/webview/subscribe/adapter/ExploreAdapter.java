/*
 * Feeds an adapter view with one cell per map in items. Each cell shows the map's "name", loads
 * its "url" picture with Glide, and is dimmed unless "state" is "true". A tap only passes the
 * position to the callback. The adapter never changes items, so the owner must update the map and
 * call notifyDataSetChanged for the cell to redraw.
 */
package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of recommended columns to pick from (maps with id, url, name and state "true"/"false");
 * a tap hands the position to the callback, which toggles the state.
 */
public class ExploreAdapter extends BaseAdapter {

    public interface ExploreCallback {
        void onItemClick(int position);
    }

    /**
     * Kept by reference, so the owner's changes to this list show after notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, String>> items;
    private final Context context;
    private final Activity activity;
    private final ExploreCallback callback;

    public ExploreAdapter(ArrayList<HashMap<String, String>> items, Context context, Activity activity, ExploreCallback callback) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old content, so the text, alpha and listener are all set again
        // below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.rec_sub_item_layout_new, null);
        }
        HashMap<String, String> item = items.get(position);
        RoundImageView image = (RoundImageView) convertView.findViewById(R.id.item_sub_home_rec_iv1);
        TypefaceTextView title = (TypefaceTextView) convertView.findViewById(R.id.item_sub_home_rec_tv1);
        title.setText(item.get("name"));
        // With no activity, or a finishing one, no load starts, so a recycled cell keeps its
        // previous picture.
        if (activity != null && !activity.isFinishing()) {
            Glide.with(context).load(item.get("url")).placeholder(R.drawable.holder_big_169).into(image);
        }
        // a picked column is shown in full, the others dimmed
        convertView.setAlpha("true".equals(item.get("state")) ? 1f : 0.5f);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at each bind, so a recycled cell reports the item it now
                // shows.
                if (callback != null) {
                    callback.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
