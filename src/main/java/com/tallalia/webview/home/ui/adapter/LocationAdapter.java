/*
 * Fills a grid with column names, each in a transparent box with rounded corners. The entry whose
 * column ID equals the ID given to the constructor gets theme-coloured text and stroke; the others
 * get grey text and a grey border. Views are recycled through LocationViewHolder.
 */
package com.tallalia.webview.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * @title: 切换城市弹出框 GridView 适配器
 */
public class LocationAdapter extends BaseAdapter {

    private Context context;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * Set only in the constructor, so a different highlight needs a new adapter.
     */
    private int selectedColumnId;

    /**
     * May be null, in which case getCount reports zero items.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> columns;

    public LocationAdapter(Context context, ArrayList<ColumnClassifyResponse.ColumnsBean> columns, int selectedColumnId) {
        this.context = context;
        this.columns = columns;
        this.selectedColumnId = selectedColumnId;
    }

    @Override
    public int getCount() {
        return columns != null ? columns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports ID 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder viewHolder;
        View view = convertView;
        // Builds a holder only for a new view; recycled views bring theirs in the tag.
        if (view == null) {
            viewHolder = new LocationViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.home_location_item_layout, parent, false);
            viewHolder.label = (TypefaceTextView) view.findViewById(R.id.home_location_item_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LocationViewHolder) view.getTag();
        }
        ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(position);
        // For a null entry the recycled view is returned unchanged, still showing whatever it held
        // before.
        if (columnsBean != null) {
            // A themeGray of 1 gives grey, 0 parses the theme's colour string, and any other value
            // uses the theme_color resource.
            if (theme.themeGray == 1) {
                themeColor = context.getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = context.getResources().getColor(R.color.theme_color);
            }

            if (columnsBean.getColumnID() == selectedColumnId) {
                viewHolder.label.setTextColor(themeColor);
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(10);
                gd.setStroke(1, themeColor);
                // A fill of 0x00000000 is fully transparent, so only the 1-pixel stroke is
                // visible.
                gd.setColor(0x00000000);
                viewHolder.label.setBackgroundDrawable(gd);
            } else {
                viewHolder.label.setTextColor(Color.parseColor("#333333"));
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(10);
                gd.setStroke(1, Color.parseColor("#D2D2D2"));
                gd.setColor(0x00000000);
                viewHolder.label.setBackgroundDrawable(gd);
            }
            viewHolder.label.setText(columnsBean.getColumnName());
        }

        return view;
    }

    public class LocationViewHolder {
        TypefaceTextView label;
    }
}
