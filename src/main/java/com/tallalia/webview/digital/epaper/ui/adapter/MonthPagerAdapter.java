/*
 * Feeds a ViewPager one MonthView per page; page position p shows the month p months after the
 * start date in the attributes. Pages that leave the pager go into a pool and are reused by the
 * next instantiateItem. Attached pages are tracked by position so callers can reach them. setAttrs
 * and setCellStyle must be called before the first page is built, since instantiateItem reads
 * both.
 */
package com.tallalia.webview.digital.epaper.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.tallalia.webview.digital.epaper.bean.CalendarAttrs;
import com.tallalia.webview.digital.epaper.ui.CalendarUtils;
import com.tallalia.webview.digital.epaper.ui.HolidayUtils;
import com.tallalia.webview.digital.epaper.ui.MonthView;
import com.tallalia.webview.digital.epaper.ui.listener.TextViewProvider;

import java.util.LinkedList;

/**
 * 日历按月翻页的适配器
 */
public class MonthPagerAdapter extends PagerAdapter {

    /**
     * FIFO pool of detached month views waiting for reuse.
     */
    private LinkedList<MonthView> recycled = new LinkedList<>();
    /**
     * Currently attached pages keyed by position; an entry is removed when its page is destroyed.
     */
    private SparseArray<MonthView> views = new SparseArray<>();
    private int pageCount;

    private CalendarAttrs attrs;
    private int cellHeight;
    private TextViewProvider dayListener;

    public MonthPagerAdapter(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MonthView view = (MonthView) object;
        container.removeView(view);
        // The view is only detached here and kept for reuse, not discarded.
        recycled.addLast(view);
        views.remove(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView view = null;
        if (!recycled.isEmpty()) {
            view = recycled.removeFirst();
        } else {
            view = new MonthView(container.getContext());
        }
        // The start date is [year, 1-based month]; for example, position 5 from month 10 lands on
        // month 3 of the next year.
        int[] year_month = CalendarUtils.addMonths(position, attrs.getStartDate()[0], attrs.getStartDate()[1]);
        view.setAttrsBean(attrs);
        view.setStyle(cellHeight, dayListener);
        // Attributes, style and days are applied on every call, whether the view is new or pooled.
        // The full grid list comes with this month's own day count.
        view.setDays(CalendarUtils.getMonthDays(year_month[0], year_month[1], attrs.getDateTexts(), attrs.getDateNotes()), HolidayUtils.daysInMonth(year_month[0], year_month[1]));
        views.put(position, view);
        container.addView(view);
        return view;
    }

    public SparseArray<MonthView> getViews() {
        return views;
    }

    public void setAttrs(CalendarAttrs attrs) {
        this.attrs = attrs;
    }

    public void setCellStyle(int cellHeight, TextViewProvider dayListener) {
        this.cellHeight = cellHeight;
        this.dayListener = dayListener;
    }

    //判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是原先那个
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
