/*
 * Feeds an AdapterView one plain TextView per group, built in code or reused from convertView,
 * with the group's column name as its text.
 */
package com.tallalia.webview.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.webview.newsdetail.bean.NewsSpecialDataResponse;
import com.tallalia.webview.util.DensityUtils;

import java.util.ArrayList;

/**
 * The special page's list before its grouped articles arrive: one row per sub-column group, showing
 * the group's name. Rows show no read counts; the flag is kept for the page's setting.
 */
public class SpecialTopAdapter extends BaseAdapter {
    private final Activity activity;
    private final Context context;
    private final ArrayList<NewsSpecialDataResponse> groups;
    private boolean hideReadCount;

    public SpecialTopAdapter(Activity activity, Context context, ArrayList<NewsSpecialDataResponse> groups) {
        this.activity = activity;
        this.context = context;
        this.groups = groups;
    }

    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a group when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced by a new
        // one.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding and text size are set on every call, so a reused view gets them too: 14dp
        // horizontally and half that vertically, by integer division.
        int pad = DensityUtils.dp2px(context, 14);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        NewsSpecialDataResponse group = groups.get(position);
        // A group without a column shows an empty row.
        String name = group.getColumn() == null ? "" : group.getColumn().getColumnName();
        tv.setText(name);
        return tv;
    }
}
