/*
 * Shows the kept search words in a RecyclerView, one row per string. Taps go out through two
 * optional listeners: the row listener receives the word, and the delete listener receives only
 * the position. The adapter never edits the list itself, so a delete tap changes nothing on screen
 * unless its receiver removes the entry and notifies the adapter.
 */
package com.tallalia.webview.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;

import java.util.List;

/**
 * The kept search words as chips; a tap searches the word again, the cross removes it.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {

    public interface OnHistoryClickListener {
        void onHistoryClick(View view, int position, String value);
    }

    public interface OnHistoryDeleteListener {
        void onHistoryDelete(View view, int position);
    }

    /**
     * This is the caller's list held by reference, so changes the caller makes to it show up after
     * a notify.
     */
    private final List<String> history;
    private final Context context;
    private OnHistoryClickListener clickListener;
    private OnHistoryDeleteListener deleteListener;

    public SearchHistoryAdapter(List<String> history, Context context) {
        this.history = history;
        this.context = context;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnHistoryDeleteListener(OnHistoryDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final HistoryHolder holder, int position) {
        holder.text.setText(history.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fetched at click time so it follows inserts and removals.
                int p = holder.getAdapterPosition();
                // A negative position means the row is leaving the adapter. Skipping it keeps
                // history.get from being called with -1.
                if (clickListener != null && p >= 0) {
                    clickListener.onHistoryClick(v, p, history.get(p));
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                // Only the position is passed on. The receiver works on the same list object and
                // can remove from it.
                if (deleteListener != null && p >= 0) {
                    deleteListener.onHistoryDelete(v, p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return history == null ? 0 : history.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        TextView text;
        View delete;

        HistoryHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.history_text);
            delete = itemView.findViewById(R.id.history_delete);
        }
    }
}
