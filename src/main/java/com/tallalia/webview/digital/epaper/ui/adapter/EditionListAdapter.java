/*
 * Lists edition labels as strings in a list view and marks one row as selected. Each row shows its
 * label padded to two characters. The selected row shows a background image tinted with the theme
 * color and white text; other rows hide it and use black text. Row views are reused through a
 * holder stored in the view's tag.
 */
package com.tallalia.webview.digital.epaper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;

import java.util.List;

public class EditionListAdapter extends BaseAdapter {
	
    private List<String> itemList;
	private Context context;
	/**
	 * Assumes the application context object is a ThemeData; it is read when the adapter is built.
	 */
	private ThemeData theme= (ThemeData) ReaderApplication.applicationContext;
	private int selectedIndex=0;
	public EditionListAdapter(Context context,List<?> itemList,int selectedIndex){
		this.context = context;
		// Unchecked cast: the elements must be Strings, or getView fails when it calls length().
		this.itemList = (List<String>) itemList;
		this.selectedIndex=selectedIndex;
	}

	/**
	 * Only stores the index; rows show the change once the list binds them again, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex){
		this.selectedIndex=selectedIndex;
	}
	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EditionViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.epaper_edition_item_layout, null);
			holder = new EditionViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.frameLayout =(FrameLayout)convertView.findViewById(R.id.parent_layot);
			holder. selectBg=(ImageView) convertView.findViewById(R.id.select_bg);
			convertView.setTag(holder);
		} else {
			holder = (EditionViewHolder) convertView.getTag();
		}
		// Labels shorter than two characters get a leading zero: "5" becomes "05" and "" becomes
		// "0".
		holder.titleView.setText(itemList.get(position).length()<2?"0"+itemList.get(position):itemList.get(position));
		if(position==selectedIndex){
			holder.selectBg.setColorFilter(Color.parseColor(theme.themeColor));
			holder.selectBg.setVisibility(View.VISIBLE);
			holder.titleView.setTextColor(Color.WHITE);
		}else {
			// INVISIBLE rather than GONE keeps the background's space, so every row keeps the same
			// layout.
			holder.selectBg.setVisibility(View.INVISIBLE);
			holder.titleView.setTextColor(Color.BLACK);
		}
		return convertView;
	}
	class EditionViewHolder {
		FrameLayout frameLayout;
		TextView titleView;
		ImageView selectBg;
	}
}
