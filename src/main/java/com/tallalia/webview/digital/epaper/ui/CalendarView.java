/*
 * Month-paged date picker built on a ViewPager. The setters parse dates into int arrays and store
 * the maps in one CalendarAttrs. init() turns the start and end months into a page count and
 * builds a MonthPagerAdapter. It then opens a start page and routes each page change through
 * notifyPage. notifyPage maps a page index back to a year and month and reports it to up to three
 * listeners. MonthView pages call back into isSelected, getChooseDrawable and onDayClick. init()
 * reads startDate and endDate with no null check, so setStartEndDate has to run first.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tallalia.webview.digital.epaper.bean.CalendarAttrs;
import com.tallalia.webview.digital.epaper.bean.CalendarDay;
import com.tallalia.webview.digital.epaper.ui.adapter.MonthPagerAdapter;
import com.tallalia.webview.digital.epaper.ui.listener.OnArticleClickListener;
import com.tallalia.webview.digital.epaper.ui.listener.OnPositionListener;
import com.tallalia.webview.digital.epaper.ui.listener.OnSelectionListener;

import java.util.HashMap;
import java.util.List;

/**
 * Month calendar of the e-paper date picker: one MonthView page per month from the start to the
 * end date (dates "yyyy.M.d" or "yyyy.MM.dd"). Set it up with the setters, then call init().
 */
public class CalendarView extends ViewPager {
    /**
     * One shared instance: the date maps are written into it by the setters, and init() gives the
     * same object to the adapter.
     */
    private final CalendarAttrs attrs = new CalendarAttrs();
    private MonthPagerAdapter adapter;
    private int[] startDate;
    private int[] endDate;
    /**
     * Only the first two entries (year, month) are read, in init(), to choose the opening page.
     */
    private int[] initDate;
    /**
     * Compared against a day's full {year, month, day} in isSelected; replaced when a day of type
     * 1 is tapped.
     */
    private int[] selectedDate;
    private Drawable chooseDrawable;
    private OnPositionListener positionListener;
    private OnSelectionListener selectionListener;
    private OnSelectionListener pagerChangeListener;
    private OnArticleClickListener singleChooseListener;
    /**
     * Number of month pages; zero until init() sets it, so showNextMonth does nothing before then.
     */
    private int count;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView setDateMap(HashMap<String, String> dateMap) {
        attrs.setDateTexts(dateMap);
        return this;
    }

    public CalendarView setExtraMap(HashMap<String, String> extraMap) {
        attrs.setDateNotes(extraMap);
        return this;
    }

    public CalendarView setStartEndDate(String start, String end) {
        int[] a = CalendarUtils.parseDate(start);
        int[] b = CalendarUtils.parseDate(end);
        // monthDiff(y1, m1, y2, m2) counts months from the second date to the first, as init()
        // uses it. If start is in month 5 and end in month 3 of one year, this is 2 > 0 and the
        // two are swapped, so startDate is always the earlier month. Days are ignored.
        boolean swap = CalendarUtils.monthDiff(a[0], a[1], b[0], b[1]) > 0;
        startDate = swap ? b : a;
        endDate = swap ? a : b;
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = CalendarUtils.parseDate(date);
        return this;
    }

    public CalendarView setSelectedDate(String date) {
        selectedDate = CalendarUtils.parseDate(date);
        return this;
    }

    public CalendarView setChooseDrawable(Drawable drawable) {
        chooseDrawable = drawable;
        return this;
    }

    public CalendarView setOnPositionListener(OnPositionListener listener) {
        positionListener = listener;
        return this;
    }

    public void setOnSelectionListener(OnSelectionListener listener) {
        selectionListener = listener;
        // Before init() the adapter is null and notifyPage returns at once. After init() the new
        // listener is told about the current page straight away.
        notifyPage(getCurrentItem());
    }

    public void setOnPagerChangeListener(OnSelectionListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnArticleClickListener listener) {
        singleChooseListener = listener;
    }

    public void init() {
        attrs.setStartDate(new int[]{startDate[0], startDate[1]});
        // Both ends count. A start in month 3 and an end in month 5 of the same year give 2 + 1 =
        // 3 pages.
        count = CalendarUtils.monthDiff(endDate[0], endDate[1], startDate[0], startDate[1]) + 1;
        adapter = new MonthPagerAdapter(count);
        adapter.setAttrs(attrs);
        // Rows are 40 dp tall, converted to pixels. With a null provider, cells get no extra text
        // views.
        adapter.setCellStyle((int) (40 * getResources().getDisplayMetrics().density), null);
        setAdapter(adapter);
        // With no usable init date, the calendar opens on the last page, the end month.
        int position = count - 1;
        if (initDate != null && initDate.length >= 2) {
            // Clamped to the page range. An init month before the start would give a negative
            // index and goes to 0; one after the end goes to count - 1.
            position = Math.max(0, Math.min(count - 1, CalendarUtils.monthDiff(initDate[0], initDate[1], startDate[0], startDate[1])));
        }
        // Registered before setCurrentItem, so a jump to a non-zero page reports through
        // onPageSelected.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPage(position);
            }
        });
        setCurrentItem(position, false);
        // When the opening page is 0, the current item does not change, so no page-selected event
        // fires; this explicit call still informs the listeners in that case.
        notifyPage(position);
    }

    private void notifyPage(int position) {
        if (adapter == null) {
            return;
        }
        // Turns the page index back into {year, month} by adding that many months to the start
        // month.
        int[] yearMonth = CalendarUtils.addMonths(position, startDate[0], startDate[1]);
        if (positionListener != null) {
            // Passes the number of week rows the month needs, alongside the page index.
            positionListener.onPosition(position, CalendarUtils.getWeekRows(yearMonth[0], yearMonth[1]));
        }
        if (selectionListener != null) {
            selectionListener.onSelect(position, count);
        }
        if (pagerChangeListener != null) {
            pagerChangeListener.onSelectArray(yearMonth, position, count);
        }
    }

    public void showLastMonth() {
        // Stops at the first page; the move is animated.
        if (getCurrentItem() > 0) {
            setCurrentItem(getCurrentItem() - 1);
        }
    }

    public void showNextMonth() {
        // Stops at the last page, count - 1.
        if (getCurrentItem() < count - 1) {
            setCurrentItem(getCurrentItem() + 1);
        }
    }

    /** The days of the month shown now, or null before init(). */
    public List<CalendarDay> getCurrentMonthViewsData() {
        // Also null if the adapter holds no view yet for the current position.
        MonthView view = adapter == null ? null : adapter.getViews().get(getCurrentItem());
        return view == null ? null : view.getDays();
    }

    boolean isSelected(int[] date) {
        // Only a full three-part selected date can match; partial or missing selections match no
        // day.
        return selectedDate != null && selectedDate.length == 3 && date[0] == selectedDate[0]
                && date[1] == selectedDate[1] && date[2] == selectedDate[2];
    }

    Drawable getChooseDrawable() {
        // Each call returns a fresh drawable from the shared constant state, so every selected
        // cell gets its own instance.
        return chooseDrawable == null ? null : chooseDrawable.getConstantState().newDrawable();
    }

    void onDayClick(View view, CalendarDay day) {
        // Only type-1 days become the selection, but every tapped day is still passed to the
        // listener. Cells that are already built keep their look until a page is built again.
        if (day.getType() == 1) {
            selectedDate = day.getDate();
        }
        if (singleChooseListener != null) {
            singleChooseListener.onArticleClick(view, day);
        }
    }
}
