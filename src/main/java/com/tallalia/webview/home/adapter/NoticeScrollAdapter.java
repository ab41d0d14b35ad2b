/*
 * Drives a notice strip of up to five rows, each showing a title either as fixed text or in a
 * HorizontalScrollTextView, with an optional strip holding a top flag, tag, read count and publish
 * time. Each display choice comes from a flag on the notice column compared against "1". Scrolling
 * rows record completion in scrollCompleted. When every shown row has finished, the adapter waits
 * a second, sets scrollAllDone, resets the marks and rebinds everything, and from then on each
 * bind delays its scroll start by a second, so rounds repeat. Taps anywhere on a row reach one
 * OnItemClickListener with the bound position.
 */
package com.tallalia.webview.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NoticeColumn;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.HorizontalScrollTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class NoticeScrollAdapter extends RecyclerView.Adapter<NoticeScrollAdapter.ScrollViewHolder> {
    private Context context;

    private RecyclerView recyclerView;
    private List<NoticeColumn.ListBean> items;

    private OnItemClickListener listener;

    /**
     * Application context cast to ThemeData; it supplies themeGray and themeColor for the top-flag
     * colour.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Becomes true once every shown row has finished a scroll round, and this class never sets it
     * back to false. After that, each rebind waits one second before starting its scroll.
     */
    private boolean scrollAllDone = false;
    /**
     * Set from outside. While true, each scrolling bind increments scrollCount and enables
     * auto-scroll, and autoScroll switches off when scrollCount reaches getItemCount.
     */
    public boolean autoScroll = false;
    public int scrollCount = 0;
    /**
     * key为列表位置  value为轮播结果  true轮完 false未完成
     */
    private LinkedHashMap<Integer, Boolean> scrollCompleted = new LinkedHashMap<>();
    private NoticeColumn noticeColumn;

    /**
     * Items are copied only when noticeColumn is non-null with a non-empty list. A null column
     * therefore gives zero rows, and onBindViewHolder, which dereferences noticeColumn, never
     * runs. The completion map is then seeded with one false entry per item.
     */
    public NoticeScrollAdapter(RecyclerView recyclerView, NoticeColumn noticeColumn, Context mContext, OnItemClickListener listener) {
        this.items = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.noticeColumn = noticeColumn;
        this.listener = listener;
        if (noticeColumn != null && noticeColumn.getList().size() > 0)
            this.items.addAll(noticeColumn.getList());
        this.context = mContext;
        resetCompletionState();
    }

    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.top_flash_item_layout, parent, false);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollViewHolder holder, final int position) {
        final String itemText = items.get(position).getTitle();
        String topColumnType = noticeColumn.getColumn().topColumnType;//1：固定文字，其他：滚动文字
        String topColumnShowSign = noticeColumn.getColumn().topColumnShowSign;//1：显示标签栏，隐藏固定标记
        // With the sign flag "1", the row shows the tag strip and hides fixedTag. Any other value,
        // including null, shows only fixedTag.
        if ("1".equals(topColumnShowSign)) {
            holder.tagParentLayout.setVisibility(View.VISIBLE);
            holder.fixedTag.setVisibility(View.GONE);
            // Prefixing "" turns whatever getIsTop returns into text, so any value that prints as
            // 1 shows the top flag.
            String isTop = "" + items.get(position).getIsTop();
            String showColRead = noticeColumn.getColumn().getShowColRead();
            String showColPubTime = noticeColumn.getColumn().getShowColPubTime();
            if ("1".equals(isTop)) {
                // A themeGray of 1 forces the grey colour. Otherwise themeColor goes through
                // Color.parseColor, which throws on a malformed colour string.
                if (theme.themeGray == 1) {
                    holder.topFlag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    holder.topFlag.setTextColor(Color.parseColor(theme.themeColor));
                }
                holder.topFlag.setVisibility(View.VISIBLE);
            } else {
                holder.topFlag.setVisibility(View.GONE);
            }
            if (!StringUtils.isBlank(items.get(position).getTag())) {
                holder.newsTag.setText(items.get(position).getTag());
                holder.newsTag.setVisibility(View.VISIBLE);
            } else {
                holder.newsTag.setVisibility(View.GONE);
            }
            // For showColRead, "1" means hide. Any other value shows formatCount of the click
            // count followed by the people_read string.
            if ("1".equals(showColRead)) {
                holder.readCount.setVisibility(View.GONE);
            } else {
                holder.readCount.setText(StringUtils.formatCount(items.get(position).getCountClick()) + context.getResources().getString(R.string.people_read));
                holder.readCount.setVisibility(View.VISIBLE);
            }
            if ("1".equals(showColPubTime)) {
                holder.publishTime.setVisibility(View.GONE);
            } else {
                holder.publishTime.setVisibility(View.VISIBLE);
                boolean isUnifyFormat = context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
                String unifyPatternFormat = context.getResources().getString(R.string.unifyPatternFormat);
                String publishTimeStr = items.get(position).getPublishTime();
                // A null or empty time shows as blank. With unified formatting on, a value
                // containing T and ending in Z goes to formatGmtTime and any other value to
                // formatTime, both with unifyPatternFormat. With it off, formatDefaultTime chooses
                // the layout.
                if (publishTimeStr != null && !publishTimeStr.equals("")) {
                    if (isUnifyFormat) {//统一配置时间格式
                        if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {// 判断是否是GTM时间
                            publishTimeStr = DateUtils.formatGmtTime(publishTimeStr, unifyPatternFormat);
                        } else {
                            publishTimeStr = DateUtils.formatTime(publishTimeStr, unifyPatternFormat);
                        }
                    } else {
                        publishTimeStr = DateUtils.formatDefaultTime(publishTimeStr);
                    }
                } else {
                    publishTimeStr = "";
                }
                holder.publishTime.setText(publishTimeStr);
            }
        } else {
            holder.tagParentLayout.setVisibility(View.GONE);
            holder.fixedTag.setVisibility(View.VISIBLE);
        }

        // Fixed rows reset the completion map on every bind, so a fixed row never counts toward a
        // finished round.
        if ("1".equals(topColumnType)) {
            holder.fixedText.setVisibility(View.VISIBLE);
            holder.fixedText.setText(itemText);
            holder.scrollText.setVisibility(View.GONE);
            resetCompletionState();
        } else {

            holder.fixedText.setVisibility(View.GONE);
            holder.scrollText.setVisibility(View.VISIBLE);
            holder.scrollText.setText(itemText);
            holder.scrollText.initScroll();

            // Before the first complete round, scrolling starts at once. After it, each rebind
            // waits 1000 ms, which puts a pause between rounds.
            if (scrollAllDone) {
                holder.scrollText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.scrollText.startScroll();
                    }
                }, 1000);
            } else {
                holder.scrollText.startScroll();
            }

            // Example: with 3 rows and autoScroll true, binds raise scrollCount to 1, 2 and 3. At
            // 3 autoScroll is cleared, so later binds stop calling enableAutoScroll.
            if (autoScroll) {
                scrollCount++;
                holder.scrollText.enableAutoScroll();
                if (scrollCount == getItemCount()) {
                    autoScroll = false;
                }
            }

            // Marks this row's position as done, then counts the true entries over keys 0 to
            // size-1. When the count equals getItemCount, it waits 1000 ms, sets scrollAllDone,
            // clears every mark and rebinds all rows. Example: with 3 rows, rows 0 and 1 finishing
            // give a count of 2, and row 2 finishing makes it 3 and starts the next round. With
            // more than five items, only the five shown rows get marked, and five true entries
            // match the capped count.
            holder.scrollText.setOnScrollCompleteListener(new HorizontalScrollTextView.OnScrollCompleteListener() {
                @Override
                public void onScrollComplete() {
                    String s = "轮播完成" + position;
                    scrollCompleted.put(position, true);
                    int completedCount = 0;
                    for (int i = 0; i < scrollCompleted.size(); i++) {
                        if (scrollCompleted.get(i)) {
                            completedCount++;
                        }
                    }
                    if (completedCount == getItemCount()) {
                        holder.itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollAllDone = true;
                                resetCompletionState();
                                notifyDataSetChanged();
                            }
                        }, 1000);

                    }
                }
            });
        }

        // Reports the position captured when this holder was bound, not a position looked up at
        // click time.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Taps on the scroll text and on the tag strip are forwarded through
        // parentLayout.performClick, so all three areas reach the listener by one path.
        holder.scrollText.setOnClickListener(new HorizontalScrollTextView.OnScrollClickListener() {
            @Override
            public void onScrollClick() {
                holder.parentLayout.performClick();
            }
        });
        holder.tagParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.parentLayout.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size() > 5 ? 5 : items.size();
    }


    /**
     * Looks up each child view once, when the row is created, so binding only sets content and
     * visibility.
     */
    public class ScrollViewHolder extends RecyclerView.ViewHolder {

        TextView fixedText;

        LinearLayout tagParentLayout;
        TextView topFlag;
        TextView newsTag;
        TextView readCount;
        TextView publishTime;
        View fixedTag;

        LinearLayout parentLayout;
        HorizontalScrollTextView scrollText;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            fixedText = (TextView) itemView.findViewById(R.id.fixed_text);
            scrollText = (HorizontalScrollTextView) itemView.findViewById(R.id.scroll_text);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layot);
            tagParentLayout = (LinearLayout) itemView.findViewById(R.id.tag_parent_layout);
            topFlag = (TextView) itemView.findViewById(R.id.top_flag);
            newsTag = (TextView) itemView.findViewById(R.id.news_tag);
            readCount = (TextView) itemView.findViewById(R.id.read_count);
            publishTime = (TextView) itemView.findViewById(R.id.publish_time);
            fixedTag = itemView.findViewById(R.id.fixed_tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Refills the map with one false entry per item, keyed from 0 upward. The keys cover the whole
     * list, not the capped count. The completion loop unboxes get(i) for every i below size, so
     * each of those keys must be present.
     */
    public void resetCompletionState() {
        scrollCompleted.clear();
        for (int i = 0; i < items.size(); i++) {
            scrollCompleted.put(i, false);
        }
    }
}
