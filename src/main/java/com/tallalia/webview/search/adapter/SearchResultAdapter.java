/*
 * Binds search results, each a map of string fields, into rows holding a title, a time line and an
 * optional picture. Every match of the current keyword in the title is drawn in a colour fixed at
 * construction from the app's ThemeData. Data and keyword change only together, through
 * updateData, and before the first call the keyword is null so nothing is marked. Taps report the
 * row's position to an optional listener.
 */
package com.tallalia.webview.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search results (article maps from searchAllDy): title with the keyword marked in the theme colour,
 * time (and column for e-paper results) and the first picture.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private ArrayList<HashMap<String, String>> data;
    private final boolean fromEpaperSearch;
    private String keyword;
    private OnItemClickListener listener;
    private final int markColor;

    public SearchResultAdapter(Context context, ArrayList<HashMap<String, String>> data, boolean fromEpaperSearch) {
        this.context = context;
        this.data = data;
        this.fromEpaperSearch = fromEpaperSearch;
        ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
        // A themeGray value of 1 picks the gray resource, 0 picks the parsed themeColor string,
        // and any other value picks the theme_color resource.
        markColor = theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                : theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(ArrayList<HashMap<String, String>> data, String keyword) {
        this.data = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ResultHolder holder, final int position) {
        HashMap<String, String> map = data.get(position);
        // A title that StringUtils.isEmpty rejects becomes an empty string, so the span loop and
        // setText always work on a real string.
        String title = StringUtils.isEmpty(map.get("title")) ? "" : map.get("title");
        SpannableString text = new SpannableString(title);
        if (!StringUtils.isEmpty(keyword)) {
            // Each search resumes just after the previous match, so marked ranges never overlap.
            // For example, keyword "aa" in "aaaa" marks 0 to 2 and 2 to 4, but not 1 to 3.
            for (int i = title.indexOf(keyword); i >= 0; i = title.indexOf(keyword, i + keyword.length())) {
                text.setSpan(new ForegroundColorSpan(markColor), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.title.setText(text);
        String time = StringUtils.isEmpty(map.get("publishTime")) ? "" : map.get("publishTime");
        // For e-paper results the column name comes before the time, separated by two spaces;
        // column A and time T give "A  T".
        if (fromEpaperSearch && !StringUtils.isEmpty(map.get("columnName"))) {
            time = map.get("columnName") + "  " + time;
        }
        holder.time.setText(time);
        String pic = map.get("pic1");
        // The literal text "null" also counts as no picture. Visibility is set in both branches
        // because recycled holders keep the state of their previous row.
        if (StringUtils.isEmpty(pic) || "null".equals(pic)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context).load(pic).placeholder(R.drawable.holder_big_169).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This reports the position captured at bind. Each updateData call rebinds
                    // every row, so the value is refreshed on each update.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before the first data arrives.
        return data == null ? 0 : data.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        TextView title, time;
        ImageView image;

        ResultHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.result_title);
            time = (TextView) itemView.findViewById(R.id.result_time);
            image = (ImageView) itemView.findViewById(R.id.result_image);
        }
    }
}
