/*
 * Builds a grid of TextView cells from a list of CalendarDay, seven per row. The grid is built
 * again on setDays and again once the view is attached. Each cell shows the day number over the
 * holiday text, or over the lunar text when there is no holiday. Text is dark for type-1 days that
 * have a paper and grey for every other day. The selected day is drawn white on the parent
 * CalendarView's choose drawable. A tap on a day with a paper goes to that parent's onDayClick.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallalia.webview.digital.epaper.bean.CalendarAttrs;
import com.tallalia.webview.digital.epaper.bean.CalendarDay;
import com.tallalia.webview.digital.epaper.ui.listener.TextViewProvider;

import java.util.List;

/**
 * One month page of the e-paper calendar: rows of seven day cells (day number over the festival
 * or lunar text). Days of this month that have a paper (or every day when no date texts are set)
 * can be tapped; a tap goes to the CalendarView holding this page.
 */
public class MonthView extends LinearLayout {
    /**
     * When null, or when it has no date texts, every day counts as having a paper.
     */
    private CalendarAttrs attrs;
    /**
     * Row height in pixels; zero or less makes rows wrap their content.
     */
    private int cellHeight;
    private TextViewProvider provider;
    private List<CalendarDay> days;

    public MonthView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAttrsBean(CalendarAttrs attrs) {
        this.attrs = attrs;
    }

    public void setStyle(int cellHeight, TextViewProvider provider) {
        this.cellHeight = cellHeight;
        this.provider = provider;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setDays(List<CalendarDay> days, int daysInMonth) {
        this.days = days;
        build();
    }

    /** Built again once the page is in its CalendarView, which knows the selected day. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        build();
    }

    private void build() {
        // Clearing first stops repeated builds from stacking duplicate rows.
        removeAllViews();
        if (days == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < days.size(); i++) {
            // A new row starts at each multiple of seven. A 35-day list gives rows starting at
            // indexes 0, 7, 14, 21 and 28, which is five rows.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight > 0 ? cellHeight : LayoutParams.WRAP_CONTENT));
            }
            row.addView(makeCell(days.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private View makeCell(final CalendarDay day) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        String[] texts = day.getTexts();
        // With date texts present, a day has a paper only if it has a non-empty second text.
        boolean hasPaper = attrs == null || attrs.getDateTexts() == null
                || (texts != null && texts.length > 1 && !TextUtils.isEmpty(texts[1]));
        String sub = !TextUtils.isEmpty(day.getHoliday()) ? day.getHoliday() : day.getLunarText();
        cell.setText(day.getDate()[2] + (TextUtils.isEmpty(sub) ? "" : "\n" + sub));
        cell.setTextColor(day.getType() == 1 && hasPaper ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
        // The parent is a CalendarView only after the page has been attached. Before that no cell
        // can show as selected, which is why onAttachedToWindow builds again.
        final CalendarView calendar = getParent() instanceof CalendarView ? (CalendarView) getParent() : null;
        if (calendar != null && calendar.isSelected(day.getDate())) {
            // Marks the CalendarDay itself, so callers of getDays can see which day is selected.
            day.select();
            cell.setBackground(calendar.getChooseDrawable());
            cell.setTextColor(Color.WHITE);
        }
        if (provider != null) {
            TextView[] views = provider.getTextViews(cell, day);
            // Stops at the shorter of the provider's views and the day's texts, so neither array
            // is read past its end.
            for (int i = 0; views != null && texts != null && i < views.length && i < texts.length; i++) {
                views[i].setText(texts[i]);
            }
        }
        if (hasPaper) {
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The parent is checked when the click happens, so a page that has been
                    // detached ignores taps.
                    if (getParent() instanceof CalendarView) {
                        ((CalendarView) getParent()).onDayClick(v, day);
                    }
                }
            });
        }
        return cell;
    }
}
