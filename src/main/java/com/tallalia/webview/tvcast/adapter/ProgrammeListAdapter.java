/*
 * Feeds a ListView one row per programme of one day's guide, with each row built in code from a
 * time, a title and a state. It tracks two indices: playingPosition, found from start and end
 * times only on today's list, and selectedPosition, whose row takes the theme colour. updateData
 * recomputes the playing index and asks the fragment to schedule its timer. setPlayingPosition
 * then moves the playing index on, and it carries the selection along only when
 * setSwitchedByTimer(true) was called just before and the selection sat on the playing row. Row
 * clicks go to the OnItemClickListener with a flag that is true only for the live row.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallalia.webview.tvcast.bean.TvcastProgrammeBean;
import com.tallalia.webview.tvcast.ui.TvcastSavListFragment;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One day's programme guide of a channel. On today's list the programme running now is the
 * playing one (marked "直播中", earlier ones "回看", later ones "未开始"); the fragment's timer moves
 * it on when the next one starts. The selected row (the one being watched) is drawn in the theme
 * colour.
 */
public class ProgrammeListAdapter extends BaseAdapter {
    private Context context;
    private TvcastSavListFragment fragment;
    /**
     * Replaced by a fresh copy in updateData, so later changes to the caller's list do not reach
     * the rows.
     */
    private List<TvcastProgrammeBean.SvaListBean> items = new ArrayList<>();
    private int themeColor;
    private boolean today;
    /**
     * -1 means no programme is running, or the list is not today's; canAutoScroll and the state
     * labels both check for it.
     */
    private int playingPosition = -1;
    private int selectedPosition = -1;
    /**
     * One-shot flag: set just before setPlayingPosition and cleared by it, so only a timer-driven
     * switch drags the selection along.
     */
    private boolean switchedByTimer;
    private OnItemClickListener listener;

    public ProgrammeListAdapter(Context context, TvcastSavListFragment fragment, List<TvcastProgrammeBean.SvaListBean> list,
                                int themeColor, boolean today) {
        this.context = context;
        this.fragment = fragment;
        this.themeColor = themeColor;
        this.today = today;
        updateData(list);
    }

    public void updateData(List<TvcastProgrammeBean.SvaListBean> list) {
        // The ArrayList copy constructor throws NullPointerException on a null list.
        items = new ArrayList<>(list);
        playingPosition = -1;
        if (today) {
            long now = System.currentTimeMillis();
            // The loop does not break, so when ranges overlap the last match wins: with
            // 08:00–09:00 and 08:30–10:00 at 08:45, playingPosition becomes 1. An end time that is
            // null or fails to parse counts as open-ended, so that programme stays running from
            // its start onward.
            for (int i = 0; i < items.size(); i++) {
                Date start = DateUtils.parseDate(items.get(i).getStartTime(), DateUtils.DEFAULT);
                Date end = DateUtils.parseDate(items.get(i).getEndTime(), DateUtils.DEFAULT);
                if (start != null && start.getTime() <= now && (end == null || now < end.getTime())) {
                    playingPosition = i;
                }
            }
            // The playing row becomes the default selection only when nothing is selected yet, so
            // an earlier selection survives a data refresh.
            if (selectedPosition < 0) {
                selectedPosition = playingPosition;
            }
        }
        notifyDataSetChanged();
        if (fragment != null && !fragment.timerScheduled) {
            // posted: from the constructor the fragment holds this adapter only once setupAdapter returns
            new android.os.Handler(android.os.Looper.getMainLooper()).post(fragment::scheduleFromAdapter);
        }
    }

    /** Auto-scroll is allowed only on today's list while a programme is running. */
    public boolean canAutoScroll() {
        // Also bounds-checks the index against the current item count.
        return today && playingPosition >= 0 && playingPosition < items.size();
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    public void setPlayingPosition(int position) {
        // Following the live stream: the selection moves on with the running programme.
        if (switchedByTimer && selectedPosition == playingPosition) {
            selectedPosition = position;
        }
        // Example: playing 3 and selected 3 with the timer flag set, setPlayingPosition(4) makes
        // both 4; if the user had selected 1, the selection stays at 1.
        playingPosition = position;
        // Cleared here so that a later manual call does not move the selection.
        switchedByTimer = false;
        notifyDataSetChanged();
        if (fragment != null) {
            // Asks the fragment to re-arm its timer for the next programme change.
            fragment.scheduleFromAdapter();
        }
    }

    public void setSwitchedByTimer(boolean switchedByTimer) {
        this.switchedByTimer = switchedByTimer;
    }

    /** Only the page in front keeps its selection; the other days' lists show none. */
    public void updateSelectedPosition(int position, boolean currentPage) {
        // -1 matches no row, so no row takes the theme colour on that page.
        selectedPosition = currentPage ? position : -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across updateData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Each row is built in code once, and its Holder is kept in the tag so recycled rows skip
        // the lookups.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            int pad = DensityUtils.dip2px(context, 14);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            holder = new Holder();
            holder.time = new TextView(context);
            holder.title = new TextView(context);
            holder.state = new TextView(context);
            holder.title.setPadding(pad, 0, pad, 0);
            row.addView(holder.time);
            // Zero width with weight 1 makes the title take all the space left between the time
            // and the state.
            row.addView(holder.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(holder.state);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        final TvcastProgrammeBean.SvaListBean bean = items.get(position);
        Date start = DateUtils.parseDate(bean.getStartTime(), DateUtils.DEFAULT);
        // Falls back to the raw string when the start time does not parse.
        holder.time.setText(start != null ? DateUtils.format(start, "HH:mm") : bean.getStartTime());
        holder.title.setText(bean.getTitle());
        // State choice: with playingPosition 2, rows 0 and 1 show 回看, row 2 shows 直播中, and rows 3
        // and up show 未开始. On other days, or today with nothing running (-1), every row shows 回看.
        String state = "回看";
        if (today && position == playingPosition) {
            state = "直播中";
        } else if (today && playingPosition >= 0 && position > playingPosition) {
            state = "未开始";
        }
        holder.state.setText(state);
        int color = position == selectedPosition ? themeColor : Color.parseColor("#333333");
        holder.time.setTextColor(color);
        holder.title.setTextColor(color);
        holder.state.setTextColor(color);
        // A new listener is set on each bind, so it captures this call's position and bean even
        // when the row view is recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The boolean passed is true only for the playing row of today's list.
                    listener.onItemClick(position, today && position == playingPosition, bean);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean today, TvcastProgrammeBean.SvaListBean model);
    }

    private static class Holder {
        TextView time;
        TextView title;
        TextView state;
    }
}
