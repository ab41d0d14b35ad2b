/*
 * Fills each list row from its map, and every getView binds the texts, the image, the button label
 * and colour and both click handlers again. A row's followed state is read from "state" at bind
 * time, and the clicks do not change it, so the label changes only after the host updates the map
 * and the row is bound again. Theme colours come from the application object cast to ThemeData.
 */
package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.guard.ClickGuard;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * Subscription columns as rows of maps keyed "id", "url", "name", "context" and "state" ("true"
 * when followed). A row opens the column; its button posts a sticky OptionEvent (true = follow,
 * false = cancel) with the column id, which the hosting screen turns into the request.
 */
public class SubMoreAdapter extends BaseAdapter {
    private final List<HashMap<String, String>> list;
    private final Context context;
    private final Activity activity;
    /**
     * The cast runs when the adapter is built, so ReaderApplication.applicationContext must
     * already be a ThemeData, or construction throws a ClassCastException.
     */
    private final ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SubMoreAdapter(List<HashMap<String, String>> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their views, but the code below sets all text, the image and both
        // listeners again, so nothing from the previous item stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_more, parent, false);
        }
        final HashMap<String, String> item = list.get(position);
        final ImageView img = convertView.findViewById(R.id.item_sub_more_img);
        ((TextView) convertView.findViewById(R.id.item_sub_more_name)).setText(item.get("name"));
        ((TextView) convertView.findViewById(R.id.item_sub_more_context)).setText(item.get("context"));
        Glide.with(context).load(item.get("url")).placeholder(R.drawable.holder_big_11).into(img);
        // A missing state, or any value other than "true", counts as not followed.
        final boolean followed = "true".equals(item.get("state"));
        TextView button = convertView.findViewById(R.id.item_sub_more_dy);
        button.setText(followed ? R.string.sub_ydy : R.string.sub_dy);
        // Followed rows, or themeGray 1, get grey; otherwise themeGray 0 parses themeColor and any
        // other value uses theme_color, e.g. state "false" with themeGray 2 gives theme_color.
        button.setTextColor(followed || themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick()) {
                    // A followed row posts false (cancel) and an unfollowed one posts true
                    // (follow); because the event is sticky, it stays on the bus for subscribers
                    // that register later.
                    EventBus.getDefault().postSticky(new EventMessages.OptionEvent(!followed, item.get("id")));
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick()) {
                    NavigationHelper.openSubscribeDetail(activity, context, item.get("id"), item.get("name"), item.get("url"), img, "");
                }
            }
        });
        return convertView;
    }
}
