/*
 * Lets a ListView show search results by reusing SearchResultAdapter's row creation and binding.
 * Each row's holder travels as the view's tag between recycles. updateData replaces this adapter's
 * list and the inner adapter's list together, so the row count and the bound rows agree. The
 * keyword is only set through updateData, so no title is marked until it has been called.
 */
package com.tallalia.webview.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search results for a ListView: the rows of {@link SearchResultAdapter}; clicks go to the list's item listener.
 */
public class SearchNewsAdapter extends BaseAdapter {
    private final SearchResultAdapter rows;
    private ArrayList<HashMap<String, String>> data;

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> data, boolean fromEpaperSearch) {
        this.data = data;
        rows = new SearchResultAdapter(context, data, fromEpaperSearch);
    }

    public void updateData(ArrayList<HashMap<String, String>> data, String keyword) {
        this.data = data;
        rows.updateData(data, keyword);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag, while a new row gets a holder from
        // the inner adapter.
        SearchResultAdapter.ResultHolder holder = convertView == null ? rows.onCreateViewHolder(parent, 0)
                : (SearchResultAdapter.ResultHolder) convertView.getTag();
        rows.onBindViewHolder(holder, position);
        holder.itemView.setTag(holder);
        // Binding installs a row click handler that would consume the tap. Clearing it and making
        // the row non-clickable lets the ListView's item click listener fire instead.
        holder.itemView.setOnClickListener(null);
        holder.itemView.setClickable(false);
        return holder.itemView;
    }
}
