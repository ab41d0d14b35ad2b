/*
 * Lists the activities tied to the current user as text rows, with a join label and a time-based
 * status badge. `onBindViewHolder` reads one bean per position and prints the title and the
 * activity period. The join label comes from the adapter-wide `userStatus` combined with the
 * bean's `takepartStatus`. The badge comes from `ActivityStatusHelper.getRangeState` over the
 * activity start and end times. Rows are bound by annotation in `MyViewHolder`, which forwards
 * clicks with the adapter position to the listener set through `setOnItemClickListener`.
 */
package com.tallalia.webview.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.status.ActivityStatusHelper;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

public class MyActivitesListAdapter extends RecyclerView.Adapter<MyActivitesListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<ActivitesListBean> beans;
    private int userStatus;
    private int accentColor;

    ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    private MyActivitesOnItemClickListener listener = null;

    /**
     * `userStatus` applies to every row, while `accentColor` is a resolved color int used for text
     * and badge drawables.
     */
    public MyActivitesListAdapter(int userStatus,
                                  ArrayList<ActivitesListBean> beans,
                                  int accentColor,
                                  Context context) {
        this.userStatus = userStatus;
        this.beans = beans;
        this.accentColor = accentColor;
        this.context = context;

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ActivitesListBean bean = beans.get(position);
        if (bean != null) {
            String activeListType = bean.getActiveListType() + "";

            String activeType = bean.getActiveType() + "";//：活动类型

            String startTime = bean.getActiveStartTime();

            String endTime = bean.getActiveEndTime();

            int takepartStatus = bean.getTakepartStatus();

            String title = bean.getTitle();

            holder.title.setText(StringUtils.formatText(title, context));

            // String concatenation turns a null start or end time into the text "null", so a bean
            // missing either time still renders.
            holder.start_time.setText("活动时间：" + startTime + " - " + endTime);

            // A `userStatus` of 1 marks every row as joined. Otherwise a row counts as joined when
            // its `takepartStatus` is 1 or 2. For example, `userStatus` 0 with `takepartStatus` 2
            // shows "已参加" in gray, and `takepartStatus` 0 shows "未参加" in the accent color.
            if (userStatus == 1 || takepartStatus == 1 || takepartStatus == 2) {
                holder.join_type.setText("已参加");
                holder.join_type.setTextColor(context.getResources().getColor(R.color.activites_gray));

            } else {
                holder.join_type.setText("未参加");
                holder.join_type.setTextColor(accentColor);
            }

            // 0：未开始 1：进行中 其他：已结束
            int activityStatus = ActivityStatusHelper.getRangeState(startTime, endTime);
            // States 0 and 1 share the accent color for text and background shape and differ only
            // in the label.
            if (activityStatus == 0) {
                holder.left_type.setTextColor(accentColor);
                holder.left_type.setText("活动未开始");
                holder.left_type.setBackground(ShapeUtils.createShapeDrawable(30, 0, accentColor, 1));
            } else if (activityStatus == 1) {
                holder.left_type.setTextColor(accentColor);
                holder.left_type.setText("活动进行中");
                holder.left_type.setBackground(ShapeUtils.createShapeDrawable(30, 0, accentColor, 1));

            } else {
                // Every other state, not only 2, falls here and uses the same gray for both the
                // text and the background shape.
                holder.left_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
                holder.left_type.setText("活动已结束");
                holder.left_type.setBackground(ShapeUtils.createShapeDrawable(30, 0, context.getResources().getColor(R.color.activites_gray), 1));

            }

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with parent layout params but not attached, because RecyclerView
        // attaches it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.activites_my_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }


    /**
     * Inner class, so each holder reads the adapter's current `listener` when clicked.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.start_time)
        TextView start_time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_type)
        TextView join_type;
        @BindView(R.id.left_type)
        TextView left_type;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is `RecyclerView.NO_POSITION` (-1) if the clicked row's item has
                // left the adapter.
                listener.onItemClick(v, getAdapterPosition());
            }
        }


    }


    public void setOnItemClickListener(MyActivitesOnItemClickListener listener) {
        this.listener = listener;
    }

    public interface MyActivitesOnItemClickListener {
        void onItemClick(View view, int position);
    }

}
