/*
 * Shows favourites held as one list of string maps. Each row decides by the presence of a
 * theNewsID key whether it is local, and that choice picks the title and image keys. Rows reuse
 * the inflated item view, hide the image when there is no picture, and forward taps and long
 * presses to the listener with the position, the map and the local flag.
 */
package com.tallalia.webview.memberCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My favourites: server rows (title, publishTime, pic1) then local rows from CollectProvider (theTitle,
 * theIcon; marked by their theNewsID key). Taps and long presses go to the listener with that flag.
 */
public class CollectAdapter extends BaseAdapter {

    /**
     * isLocal tells the receiver which key set the map uses.
     */
    public interface OnCollectItemListener {
        void onItemClick(int pos, HashMap<String, String> map, boolean isLocal);

        void onItemLongClick(int pos, HashMap<String, String> map, boolean isLocal);
    }

    private final Context context;
    private ArrayList<HashMap<String, String>> data;
    private OnCollectItemListener listener;

    public CollectAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; notifyDataSetChanged is needed for the shown rows to update.
     */
    public void setData(ArrayList<HashMap<String, String>> data) {
        this.data = data;
    }

    public void setOnCollectItemListener(OnCollectItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item view is inflated once and reused. Every field is set on each bind, and the
        // image is both shown and hidden explicitly, so a recycled row never keeps the previous
        // item's content.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        }
        final HashMap<String, String> map = data.get(position);
        // Local rows read theTitle and theIcon, server rows read title and pic1, and publishTime
        // is read for both.
        final boolean isLocal = map.containsKey("theNewsID");
        ((TextView) convertView.findViewById(R.id.result_title)).setText(map.get(isLocal ? "theTitle" : "title"));
        String time = map.get("publishTime");
        ((TextView) convertView.findViewById(R.id.result_time)).setText(StringUtils.isEmpty(time) ? "" : time);
        String pic = map.get(isLocal ? "theIcon" : "pic1");
        ImageView image = (ImageView) convertView.findViewById(R.id.result_image);
        // Both an empty value and the literal text null count as no picture, and the image is then
        // hidden instead of showing the placeholder.
        if (StringUtils.isEmpty(pic) || "null".equals(pic)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(pic).placeholder(R.drawable.holder_big_169).into(image);
        }
        // Listeners are set again on each bind so they capture this row's position and map. The
        // listener field is read at click time, so a listener set later still applies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, map, isLocal);
                }
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position, map, isLocal);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return convertView;
    }
}
