/*
 * Adapts a list of ColumnBean to grid cells with a 16:9 cover, the column name and a friendly
 * update time. getView recycles cells through the ViewHolder kept in the view tag and picks the
 * cover URL by column style. Covers turn gray when the theme's themeGray is 1.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.util.List;

public class TvVideoGridAdapter extends BaseAdapter {


    Context context;
    List<ColumnClassifyResponse.ColumnBean> columns;


    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public TvVideoGridAdapter(Context context, List<ColumnClassifyResponse.ColumnBean> columns) {
        this.columns = columns;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count follows the live list, so getView indexes columns directly by position.
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean; callers must index columns themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // A new cell stores its holder as the tag, and later calls reuse that holder instead of
        // looking up views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_video_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.liveImg.setRatio(1.7778f);
        ColumnClassifyResponse.ColumnBean bean = columns.get(i);
        String url = null;
        // Columns styled "视频", "小视频" or "新闻" show colLifeBg; any other style, for example "专题",
        // shows getImgUrl().
        if (bean.getColumnStyle().equals("视频") || bean.getColumnStyle().equals("小视频") || bean.getColumnStyle().equals("新闻")) {
            url = bean.colLifeBg;
        } else {
            url = bean.getImgUrl();
        }

        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_43)
                .centerCrop()
                .into(holder.liveImg);
        if (theme.themeGray == 1) {
            ImageUtils.setGray(holder.liveImg);
        }

        holder.liveName.setText(bean.getColumnName());
        // An empty update time clears the text, so a recycled cell does not keep the previous
        // column's time.
        if (bean.articleNewUpdateTime.equals("")) {
            holder.liveTime.setText( "");
        } else {
            holder.liveTime.setText(DateUtils.formatFriendlyTime(bean.articleNewUpdateTime));
        }


        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;

        View itemView;

        public ViewHolder(View itemView) {
            // Fields are filled by ButterKnife before itemView is stored; nothing in the
            // constructor reads itemView.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
