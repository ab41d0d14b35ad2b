/*
 * Binds a list of news entries, each a map of string keys to values, to two row layouts: a plain
 * title row and a title-with-picture row, chosen by the entry's "type". A reused row keeps its
 * holder in the default tag and its row type under a separate tag key, so getView can tell which
 * holder it carries. Picture rows load images with Glide only when the theme's isWiFi flag is set,
 * and show read titles in dark gray. On click they open the article detail screen with the entry's
 * id, title, URL and version. setData must supply both the list and the context before the list is
 * shown.
 */
package com.tallalia.webview.digital.epaper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.RoundAngleFrameLayout;
import com.tallalia.webview.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsListAdapter extends BaseAdapter {
	
	/**
	 * Values returned by getItemViewType; they must stay below getViewTypeCount(), which is 2.
	 */
	private final int typeText = 0;
	private final int typeImage = 1;
	/**
	 * Keys read are "type", "name", "title", "pic1", "id", "curl" and "version"; "id" must parse
	 * as an int.
	 */
	private ArrayList<HashMap<String, Object>> items;
	int initialPosition = 0;
	private Context context;
	/**
	 * Shown while a picture loads, or in its place when isWiFi is off; it is reassigned at the end
	 * of each getView.
	 */
	private Drawable placeholder;
    private ThemeData theme= (ThemeData) ReaderApplication.applicationContext;

	public NewsListAdapter() {
	}
	
	public void setData(ArrayList<HashMap<String, Object>> list, Context context) {
		this.items = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// With no data set yet, the list reports zero rows, so no row, and no context, is
		// requested.
		if(items != null){
			return items.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		int type =typeText;
		HashMap<String, Object> NewsItem = items.get(position);
		// A missing "type" means a text row. 0 is text and any other value is a picture row; the
		// value must be an Integer or the cast throws.
		if(NewsItem.containsKey("type")){
			if(0==(Integer) NewsItem.get("type")){
				type=typeText;
			}else
				type=typeImage;
			}		
		return type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			
			int type = -1;
			NewsViewHolder newsViewHolder = null;
			TextViewHolder textViewHolder = null;

			// A reused view without a tag is treated like a new one and inflated fresh.
			if(convertView==null||(convertView!=null&&convertView.getTag()==null)){
				type = getItemViewType(position);
				
				switch (type){
					case typeText:
						convertView = LayoutInflater.from(context).inflate(R.layout.digital_fragment2_columnitem_new, parent, false);
						textViewHolder = new TextViewHolder(convertView);
						convertView.setTag(textViewHolder);
						// The type goes under its own key so the holder can take the default tag.
						convertView.setTag(R.id.WHAT_TYPE_TAG, type);
						break;
					case typeImage:
						convertView = LayoutInflater.from(context).inflate(R.layout.digital_fragment2_columnt_listitem_new, parent, false);
						newsViewHolder = new NewsViewHolder(convertView);
						convertView.setTag(newsViewHolder);
						convertView.setTag(R.id.WHAT_TYPE_TAG, type);
						break;
					default:
						break;
				}
			}else{
				// ListView recycles views per type from getItemViewType, so the stored type
				// matches this position's type.
				type = (Integer)convertView.getTag(R.id.WHAT_TYPE_TAG);
				switch(type){
					case typeText:
						textViewHolder = (TextViewHolder)convertView.getTag();
						break;
					case typeImage:
						newsViewHolder = (NewsViewHolder)convertView.getTag();
						break;
					default:
						break;
				}
			}
			switch(type) {
				case typeText:
					ThemeData themeData = this.theme;
					// In grey theme mode titles are grey; otherwise they take the theme color
					// string, which Color.parseColor must be able to parse.
					if (themeData.themeGray == 1) {
						textViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					} else {
						textViewHolder.titleView.setTextColor(Color.parseColor(themeData.themeColor));
					}
					textViewHolder.titleView.setText(items.get(position).get("name").toString());
					break;
				case typeImage:
					newsViewHolder.titleView.setText(items.get(position).get("title").toString());
					// An empty "pic1" hides the whole rounded picture frame.
					if (StringUtils.isEmpty(items.get(position).get("pic1").toString())) {
						newsViewHolder.cornerLayout.setVisibility(View.GONE);
					} else {
						newsViewHolder.cornerLayout.setVisibility(View.VISIBLE);
						String path = items.get(position).get("pic1").toString();

						if (theme.isWiFi) {
							// Requests a 360×270 decode and caches both source and resized image
							// on disk. In grey mode ImageUtils.toGray then turns the image view
							// grey.
							Glide.with(context)
									.load(path)
									.override(360, 270)
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.placeholder(placeholder)
									.into(newsViewHolder.imageView);
							if (this.theme.themeGray == 1) {
								ImageUtils.toGray(newsViewHolder.imageView);
							}
						} else {
							// With isWiFi off no image request is made; the placeholder stands in
							// for the picture.
							newsViewHolder.imageView.setImageDrawable(placeholder);
						}
					}
					newsViewHolder.dividerView.setVisibility(View.VISIBLE);

					// 标识已读
					if (ReadStatusHelper.isNewsRead(context, Integer.valueOf(items.get(position).get("id").toString()))) {
						newsViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
					} else {
						newsViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
					}

					// A final copy so the anonymous listener can reach this row's holder.
					final NewsViewHolder holder = newsViewHolder;
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Taps that ClickGuard.isFastClick flags do nothing.
							if (!ClickGuard.isFastClick()) {
								// Greys the title right away, the same way read rows are shown,
								// before the detail screen opens.
								holder.titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putInt("news_id", Integer.valueOf(items.get(position).get("id").toString()));
								// A fixed column id sent with every epaper article.
								bundle.putInt("column_id", 999999999);
								bundle.putString("news_title", items.get(position).get("title").toString());
								bundle.putString("column_url", items.get(position).get("curl").toString());
								bundle.putString("article_version", items.get(position).get("version").toString());
								bundle.putString("news_abstract", "");
								intent.putExtras(bundle);
								intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
								// FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
								// that is not an Activity.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							}
						}
					});
					break;
			}
			// Uses the cached placeholder bitmap when the theme names a placeholder image and that
			// file exists in the cache directory; otherwise it uses the bundled holder_43
			// drawable.
			if(this.theme!=null&&!StringUtils.isEmpty(theme.placeholderImg)&& new File(AppPaths.cacheDir+"/bitmap_md43.png").exists()) {
				placeholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir+"/bitmap_md43.png"));
			}else {
				placeholder = context.getResources().getDrawable(R.drawable.holder_43);
			}
			return convertView;
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the two values getItemViewType returns, so ListView keeps a separate recycle
		// pool for each.
		return 2;
	}

	class NewsViewHolder {
		TextView titleView;
		ImageView imageView;
		RoundAngleFrameLayout cornerLayout;
		View dividerView;

		NewsViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.fragment2_column_list_TV);
			imageView = (ImageView) view.findViewById(R.id.sa_img_news_image);
			cornerLayout = (RoundAngleFrameLayout) view.findViewById(R.id.sa_img_news_raf1);
			dividerView = view.findViewById(R.id.fragment2_column_list_v);
		}
	}
	class TextViewHolder {
		TextView titleView;

		TextViewHolder(View view) {
			titleView = (TextView) view.findViewById(R.id.fragment2_columnitem_title);
		}
	}

}
