/*
 * Shows the user's own tip entries as rows of my_post_list_item with topic and content. A tap
 * hands the bound entry to NavigationHelper.openBaoliaoDetail. The caller's list is held by
 * reference. getDataList returns that same list, so a caller can change it and then call
 * notifyDataSetChanged.
 */
package com.tallalia.webview.baoliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.baoliao.bean.MySourceReplyListResponse;
import com.tallalia.webview.common.NavigationHelper;

import java.util.ArrayList;

/**
 * My news tips and their replies: title and text; a tap opens the tip with its handling.
 */
public class MyNewsSourceReplyListAdatper extends BaseAdapter {
    /**
     * May be null; navigation then falls back to the plain context.
     */
    private final Activity activity;
    private final Context context;
    private final ArrayList<MySourceReplyListResponse> items;

    public MyNewsSourceReplyListAdatper(Activity activity, Context context, ArrayList<MySourceReplyListResponse> items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<MySourceReplyListResponse> getDataList() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_post_list_item, parent, false);
        }
        // Final, so the click listener captures the entry bound at this position; each bind sets a
        // fresh listener, which replaces the one left on a recycled row.
        final MySourceReplyListResponse item = items.get(position);
        ((TextView) convertView.findViewById(R.id.my_post_title)).setText(item.getTopic());
        ((TextView) convertView.findViewById(R.id.my_post_content)).setText(item.getContent());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.openBaoliaoDetail(activity != null ? activity : context, item, null);
            }
        });
        return convertView;
    }
}
