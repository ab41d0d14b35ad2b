/*
 * Builds each tab in code as a padded, centred 14sp TextView instead of inflating a layout, and
 * fills it from the "title" entry of the matching map in the list. Taps report the row's position
 * to an optional listener.
 */
package com.tallalia.webview.newsdetail.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sub-column tabs of a special page: one "title" chip per entry of the shared tab list; a tap
 * reports the tab's position.
 */
public class SpecialRecyclerAdapter extends RecyclerView.Adapter<SpecialRecyclerAdapter.TabHolder> {
    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    private final Context context;
    private final ArrayList<HashMap<String, Object>> tabList;
    private OnItemClickListener listener;

    public SpecialRecyclerAdapter(Context context, ArrayList<HashMap<String, Object>> tabList) {
        this.context = context;
        this.tabList = tabList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // Horizontal padding is 10dp and vertical padding is half of that. The halving is integer
        // division, so 31px gives 15px top and bottom.
        int pad = DensityUtils.dp2px(context, 10);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new TabHolder(tv);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, final int position) {
        // A missing "title" key or a null value gives empty text; any other object shows its
        // toString().
        Object title = tabList.get(position).get("title");
        ((TextView) holder.itemView).setText(title == null ? "" : title.toString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null tab list yields no tabs rather than an exception.
        return tabList == null ? 0 : tabList.size();
    }

    /**
     * Holds nothing extra: the item view is itself the TextView, which is cast in
     * onBindViewHolder.
     */
    static class TabHolder extends RecyclerView.ViewHolder {
        TabHolder(View itemView) {
            super(itemView);
        }
    }
}
