/*
 * Supplies a RecyclerView with one TextView tab per title string, built in code, and colours the
 * tab at selectedPosition with the tint colour and the others grey. Taps are forwarded to the
 * OnTabClickListener with the tab's current adapter position and its view, and the adapter never
 * changes its own selection in response.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.util.DensityUtils;

import java.util.List;

/**
 * Horizontal tab strip of the TV column card: one title per child column, the selected one in the
 * theme colour. A tap reports the position to the listener, which moves the image pager.
 */
public class TvCastTabAdapter extends RecyclerView.Adapter<TvCastTabAdapter.TabHolder> {
    private Context context;
    private List<String> titles;
    private int tintColor;
    private int selectedPosition = 0;
    private OnTabClickListener listener;

    public TvCastTabAdapter(Context context, List<String> titles, int tintColor) {
        this.context = context;
        this.titles = titles;
        this.tintColor = tintColor;
    }

    /**
     * No notify call is made here, so the colours change only after the caller refreshes the
     * adapter.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int pad = DensityUtils.dip2px(context, 10);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        return new TabHolder(tv);
    }

    @Override
    public void onBindViewHolder(final TabHolder holder, int position) {
        holder.title.setText(titles.get(position));
        holder.title.setTextColor(position == selectedPosition ? tintColor : Color.parseColor("#666666"));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // correct after items shift; RecyclerView gives NO_POSITION (-1) for a holder
                    // that is being removed.
                    listener.onTabClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null title list gives an empty strip instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    public interface OnTabClickListener {
        void onTabClick(int position, View view);
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        TextView title;

        TabHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
