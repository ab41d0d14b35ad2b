/*
 * Builds ListView rows for the ask-bars the user follows, one per entry. It uses the same row
 * layout as AskBarPlusAdapter, but the follow label is fixed to the followed text and no follow
 * tap is handled. A tap on the row opens AskBarPlusDetailActivity with the ask-bar's id, title and
 * picture.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.askbarPlus.bean.MyAskBarFollowsBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.util.StringUtils;

import java.util.List;

/**
 * My followed ask-bars: picture, title and follower count; a tap opens the ask-bar.
 */
public class MyAskBarFollowsListAdatper extends BaseAdapter {
    private final Context context;
    private final List<MyAskBarFollowsBean.ListEntity> items;

    public MyAskBarFollowsListAdatper(Context context, List<MyAskBarFollowsBean.ListEntity> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // This layout is shared with AskBarPlusAdapter, so its follow view is present here too
            // and only its text is set.
            convertView = LayoutInflater.from(context).inflate(R.layout.askbar_plus_list_item, parent, false);
        }
        final MyAskBarFollowsBean.ListEntity item = items.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.askbar_plus_item_img);
        if (!StringUtils.isEmpty(item.getImgUrl())) {
            Glide.with(context).load(item.getImgUrl()).into(image);
        } else {
            // Loading a null model makes Glide clear the image view, so a recycled row does not
            // keep the previous row's picture when this entry has none.
            Glide.with(context).load((String) null).into(image);
        }
        ((TextView) convertView.findViewById(R.id.askbar_plus_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.askbar_plus_item_count)).setText(context.getString(R.string.askbar_follow_flag, String.valueOf(item.getInterestCount())));
        ((TextView) convertView.findViewById(R.id.askbar_plus_item_follow)).setText(R.string.askbar_followed);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Same extras as AskBarPlusAdapter's row tap, but without columnFullName.
                bundle.putInt("news_id", item.getAid());
                bundle.putString("news_title", item.getTitle());
                bundle.putString("imageTopPathUrl", item.getImgUrl());
                bundle.putInt("isAskPlus", 1);
                // The detail screen is started from the adapter's Context rather than from an
                // Activity.
                context.startActivity(new Intent(context, AskBarPlusDetailActivity.class).putExtras(bundle));
            }
        });
        return convertView;
    }
}
