/*
 * Supplies the cells of a street grid: each NewColumn becomes an image with its name, and tapping
 * a cell opens NewsColumnListActivity for that column. getView reuses recycled cell views through
 * a ViewHolder kept in the view's tag. On every call it binds the image, gray mode, name and click
 * handler again.
 */
package com.tallalia.webview.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.tallalia.webview.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalGridAdapter extends BaseAdapter {


    Context context;
    ArrayList<NewColumn> columns;
    String name;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    public LocalGridAdapter(Context context, ArrayList<NewColumn> columns, String name) {
        this.columns = columns;
        this.context = context;
        this.name = name;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the NewColumn at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled cell, so one is inflated and its holder is
        // kept in the tag. Otherwise the tag already holds the holder made earlier for that view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.local_detail_street_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewColumn column = columns.get(position);
        // A null entry skips all binding, and the view is returned as it is.
        if (column != null) {
            holder.localImg.setRatio(1);
            Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.localImg);
            // Gray mode is checked on every bind, after the Glide load is requested.
            if(theme.themeGray == 1){
                ImageUtils.setGray(holder.localImg);
            }
            holder.localName.setText(column.columnName);
            // Each bind replaces the previous listener, so a reused cell opens the column at its
            // current position.
            holder.streetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isFastClick()) {

                        NewColumn newColumn = columns.get(position);
                        Intent intent = new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;
        @BindView(R.id.street_layout)
        LinearLayout streetLayout;

        public ViewHolder(View viewSource) {
            // Views are bound once per inflated cell; reused cells reach their holder through the
            // tag instead.
            ButterKnife.bind(this, viewSource);
        }
    }
}
