/*
 * Supplies an AdapterView with one cell per map in items, each showing a round image and the map's
 * columnName text. Every getView call inflates a fresh rec_sub_item_layout_new row and looks its
 * two views up into a local ItemHolder. The image is loaded from the map's imgUrl through Glide
 * only while the shared application state reports Wi-Fi. Otherwise the cell shows only the
 * placeholder drawable that was passed in.
 */
package com.tallalia.webview.subscribe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecSubItemAdapter extends BaseAdapter {

    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    private Context context;


    private ThemeData theme;

    Drawable placeholder;


    public RecSubItemAdapter(Context context, ArrayList<HashMap<String, String>> items, Drawable placeholder) {
        // The application context is cast to ThemeData, so the application object must be one; its
        // isWiFi flag is read again on every getView.
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.items = items;
        this.placeholder = placeholder;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = View.inflate(context, R.layout.rec_sub_item_layout_new, null);

        HashMap<String, String> item = items.get(position);

        ItemHolder holder = new ItemHolder();
        holder.image = (RoundImageView) convertView.findViewById(R.id.item_sub_home_rec_iv1);
        holder.title = (TypefaceTextView) convertView.findViewById(R.id.item_sub_home_rec_tv1);

        // A missing or empty columnName becomes an empty string, so setText never gets null.
        String columnName = StringUtils.isEmpty(item.get("columnName")) ? "" : item.get("columnName");
        holder.title.setText(columnName);

        // The check runs per row, so a change in network state applies from the next bind on; off
        // Wi-Fi the image URL is not requested at all.
        if (!theme.isWiFi) {
            //非WiFi下只显示占位图
            holder.image.setImageDrawable(placeholder);

        } else {
            // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk; the
            // placeholder shows until the load completes.
            Glide.with(context).load(item.get("imgUrl")).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholder)
                    .into(holder.image);
        }

        return convertView;
    }

    /**
     * Lives only for one getView call and is not stored on the view.
     */
    static class ItemHolder {
        RoundImageView image;
        TypefaceTextView title;
    }
}
