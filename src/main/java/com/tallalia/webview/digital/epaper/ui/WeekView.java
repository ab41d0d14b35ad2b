/*
 * Draws one row of seven weekday labels, each centred in an equal-width column, as the header
 * above the month grid. The constructor reads color, size and names from XML attributes before
 * building the Paint, because initPaint copies the final text size and color. The default names
 * start on Sunday, which matches column 0 of the grid, where HolidayUtils.firstWeekday returns 0
 * for Sunday.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tallalia.webview.R;

/**
 * 星期头
 */

public class WeekView extends View {

    /**
     * Kept for resource and density lookups during measuring.
     */
    private Context context;
    private String[] weekNames = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Read from XML as sp, then replaced with the pixel value in loadAttributes.
     */
    private int textSize = 12;
    private int textColor = Color.BLACK;
    private Paint paint;

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(attrs);
        initPaint();
        setBackgroundColor(Color.WHITE);
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String weekNamesAttr = null;
        // 0: 文字颜色, 1: 文字大小, 2: 以"."分隔的星期名称
        for (int i = 0; i < attributes.getIndexCount(); i++) {
            // getIndexCount covers only attributes actually set in XML, so unset ones keep the
            // field defaults above.
            int attr = attributes.getIndex(i);
            if (attr == 0) {
                textColor = attributes.getColor(0, textColor);
            } else if (attr == 1) {
                textSize = attributes.getInteger(1, textSize);
            } else if (attr == 2) {
                weekNamesAttr = attributes.getString(2);
            }
        }
        // The TypedArray is recycled once its values are copied into fields and locals.
        attributes.recycle();
        if (!TextUtils.isEmpty(weekNamesAttr)) {
            // The attribute must split into exactly seven names. Any other count keeps the default
            // names. The sp-to-px conversion below runs in either case.
            String[] weekArr = weekNamesAttr.split("\\.");
            if (weekArr.length == 7) {
                // Copies the names into the existing array instead of replacing it.
                System.arraycopy(weekArr, 0, weekNames, 0, 7);
            }
        }
        textSize = CalendarUtils.spToPx(context, textSize);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int cellWidth = width / 7;
        for (int i = 0; i < weekNames.length; i++) {
            String week = weekNames[i];
            // Left padding that centres the label in its column; a label wider than the column
            // gets a negative offset. Example: a width of 700 px gives 100 px cells, and a 24 px
            // label starts 38 px into its cell.
            int offset = (cellWidth - (int) paint.measureText(week)) / 2;
            // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down until the text's vertical middle sits at height/2.
            int y = (int) (height / 2 - (paint.ascent() + paint.descent()) / 2);
            canvas.drawText(week, cellWidth * i + offset, y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST, the usual mode for wrap_content, gets fixed sizes of 35 dp high and 300 dp
        // wide; EXACTLY and UNSPECIFIED keep the size from the spec.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = CalendarUtils.dpToPx(context, 35);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = CalendarUtils.dpToPx(context, 300);
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
