/*
 * Backs the lower grid of columns not yet chosen, drawing each as a "+"-prefixed label in a
 * rounded box. Its list comes from setColumns, and the upper adapter's moveToUnselected edits that
 * same list before calling setColumns and notifyDataSetChanged here. Colours depend on the
 * dark-mode flag given to the constructor and on the application's ThemeData.
 */
package com.tallalia.webview.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.BitmapUtils;

import java.util.ArrayList;

/**
 * @title: 拖拽GridView　　下方未选的频道
 */
public class CustomUnderColumnAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setColumns is called. getCount and getItem read it without a null check, so
     * setColumns must come before the grid asks for items.
     */
    private ArrayList<NewColumn> columns;
    public CacheManager cacheManager = CacheManager.get(ReaderApplication.applicationContext);

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public int themeColor;
    private String tag = "CustomUnderColumnAdapter";

    /**
     * Holds the constructor's darkMode flag; when true, text is #999999 and box fills are
     * transparent.
     */
    private boolean dimmed = false;

    public CustomUnderColumnAdapter(Context context, boolean darkMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        dimmed = darkMode;
    }

    @Override
    public NewColumn getItem(int position) {
        return columns.get(position);
    }

    public void setColumns(ArrayList<NewColumn> Columns) {
        this.columns = Columns;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomUnderViewHolder viewHolder;
        View rowView = convertView;
        // Inflates and builds a holder only when no recycled view is given; otherwise it takes the
        // holder from the view's tag.
        if (rowView == null) {
            viewHolder = new CustomUnderViewHolder();
            rowView = inflater.inflate(R.layout.channel_item, parent, false);
            viewHolder.title = (TextView) rowView.findViewById(R.id.text_item);
            viewHolder.container = (RelativeLayout) rowView.findViewById(
                    R.id.lay_channel_item);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (CustomUnderViewHolder) rowView.getTag();
        }
        NewColumn channel = getItem(position);

        viewHolder.title.setText("+" + channel.columnName);
        // Same colour choice as the upper adapter: 1 gives grey, 0 parses the theme string, and
        // anything else uses theme_color.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }

        viewHolder.title.setTextColor(Color.parseColor(dimmed ? "#999999" : "#000000"));
        // The normal-state box has a 1-pixel stroke in subscribe_item_disabled_stroke; the second
        // shape differs only in using themeColor for the stroke.
        GradientDrawable statusNorShape = new GradientDrawable();
        statusNorShape.setColor(dimmed ? context.getResources().getColor(R.color.transparent) :
                context.getResources().getColor(R.color.button_bg_color_light));
        statusNorShape.setCornerRadius(8);
        statusNorShape.setStroke(1, context.getResources().getColor(R.color
                .subscribe_item_disabled_stroke));

        GradientDrawable statusSelectShape = new GradientDrawable();
        statusSelectShape.setColor(dimmed ? context.getResources().getColor(R.color.transparent) :
                context.getResources().getColor(R.color.button_bg_color_light));
        statusSelectShape.setCornerRadius(8);
        statusSelectShape.setStroke(1, themeColor);

        // The themed shape is passed for all three arguments after the normal one, so every
        // non-normal state shows the theme-coloured border.
        viewHolder.container.setBackgroundDrawable(BitmapUtils.createSelector(context, statusNorShape, statusSelectShape,
                statusSelectShape, statusSelectShape));
        return rowView;
    }

    /**
     * Cached child views stored in each row's tag so recycled rows skip findViewById.
     */
    private class CustomUnderViewHolder {
        private TextView title;
        private RelativeLayout container;
    }

}
