/*
 * Adapts a list of ColumnBean to grid cells that show a cover image, the column name, the current
 * program title and its time span, and a state label. getView reuses a recycled cell through the
 * ViewHolder stored in its tag, sizes the card from the screen width, loads the cover through
 * Glide and colors the state label with stateColor. Which of the label, title and time appear
 * depends on nowSvgInfo, its fields and liveAddress, checked in that order.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.util.List;

public class TvLiveGridAdapter extends BaseAdapter {


    Context context;
    List<ColumnClassifyResponse.ColumnBean> columns;

    /**
     * The application context is cast to ThemeData so themeGray can switch covers to gray.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    public TvLiveGridAdapter(Context context, List<ColumnClassifyResponse.ColumnBean> columns, int stateColor) {
        this.columns = columns;
        this.context = context;
        this.stateColor = stateColor;
    }

    @Override
    public int getCount() {
        // The list is read live on every call, so changes to it show up after the grid is told to
        // refresh.
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean; callers must index columns themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Color for the state label's border and text, set only through the constructor.
     */
    int stateColor = 0;

    @Override
    public View getView(int i, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        // A null convertView means a new cell is inflated and its holder stored as the tag;
        // otherwise the holder is read back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every property is set again on each call, because a recycled cell still holds the
        // previous item's values.
        holder.liveImg.setRatio(1.3334f);
        // Screen width minus 40 dp, split three ways; at 1080 px wide and density 3, (1080 − 120)
        // / 3 = 320, so the card is 192 px wide.
        int itemwidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40)) / 3;
        ViewGroup.LayoutParams layoutParams = holder.cardLayout.getLayoutParams();
        layoutParams.width = (int) ((float) itemwidth * 0.6);
        holder.cardLayout.setLayoutParams(layoutParams);
        ColumnClassifyResponse.ColumnBean column = columns.get(i);
        Glide.with(context).load(column.columnHomeCover43)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.holder_big_11)
                .centerCrop()
                .into(holder.liveImg);
        if (theme.themeGray == 1) {
            ImageUtils.setGray(holder.liveImg);
        }


        // Both drawables get the same 10 dp radius and 1 dp stroke in stateColor, so every state
        // given to the selector below looks the same.
        GradientDrawable normalGrad = new GradientDrawable();
        normalGrad.setCornerRadius(DensityUtils.dp2px(context, 10f));
        normalGrad.setStroke(DensityUtils.dp2px(context, 1f), stateColor);


        GradientDrawable pressedGrad = new GradientDrawable();
        pressedGrad.setCornerRadius(DensityUtils.dp2px(context, 10f));
        pressedGrad.setStroke(DensityUtils.dp2px(context, 1f), stateColor);


        Drawable sd = BitmapUtils.newSelector(context, normalGrad, pressedGrad, pressedGrad, pressedGrad);
        holder.live_state_d.setBackgroundDrawable(sd);
        holder.live_state_d.setTextColor(stateColor);
        // With program info the label starts visible, then is hidden only when both title and
        // create time are null.
        if (column.nowSvgInfo != null) {
            holder.live_state_d.setVisibility(View.VISIBLE);
            if (column.nowSvgInfo.getTitle() != null || column.nowSvgInfo.getCreateTime() != null) {
            } else {
                holder.live_state_d.setVisibility(View.GONE);
            }
            holder.liveNowInfo.setText(column.nowSvgInfo.getTitle());
            holder.liveName.setText(column.getColumnName());

            // If formatting throws, one or both times stay null and the time text is cleared
            // rather than showing a partial span.
            String startTime = null, endTime = null;
            try {
                startTime = DateUtils.formatDate(column.nowSvgInfo.getStartTime(), "HH:mm");
                endTime = DateUtils.formatDate(column.nowSvgInfo.getEndTime(), "HH:mm");

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (startTime != null && endTime != null) {
                holder.liveTime.setText(startTime + "~" + endTime);
            } else {
                holder.liveTime.setText( "");
            }
        } else {
            holder.live_state_d.setVisibility(View.GONE);
            holder.liveNowInfo.setText("");
            holder.liveName.setText(column.getColumnName());
            holder.liveTime.setText( "");
        }

        String liveAddress = column.liveAddress;

        // A non-empty liveAddress shows the label even when the branches above hid it.
        if (liveAddress != null && !liveAddress.equals("")) {
            holder.live_state_d.setVisibility(View.VISIBLE);
        }


        return convertView;
    }


    /**
     * Caches the six views of one cell; ButterKnife fills them, so each must exist in the item
     * layout.
     */
    class ViewHolder {
        @BindView(R.id.live_img)
        SelfadaptionImageView liveImg;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        @BindView(R.id.live_nowInfo)
        TextView liveNowInfo;
        @BindView(R.id.live_state_d)
        TextView live_state_d;
        @BindView(R.id.card_layout)
        CardView cardLayout;

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
