/*
 * Builds a vertical block for a life-channel "more" section: a grid of columns, optionally
 * followed by a "查看更多" toggle. Only the full constructor builds anything. It calls initView, which
 * creates the grid and a ColumnGridAdapter. The adapter is set to show one row when collapsed and
 * columnStyle rows when expanded. showMoreMode 5 starts the grid expanded. Mode 4 adds the toggle
 * when there are more columns than fit in one row. Each tap flips the adapter, swaps the label and
 * arrow, and tells the registered UnfoldListener.
 */
package com.tallalia.webview.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

/**
 * 生活号更多布局的栏目样式
 */

public class LifeMoreLayout extends LinearLayout {
    private Context context;
    private Activity activity;
    private ArrayList<NewColumn> columns;//栏目集合
    private boolean showMore;
    private int columnStyle;
    private int columnCount;//每行的个数
    private int showMoreMode;
    private ThemeData theme;

    /**
     * The attribute-set constructors only call super and never run initView, so a layout built
     * this way has no children.
     */
    public LifeMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All fields must be assigned before initView, because it reads them to build the grid and the
     * toggle.
     */
    public LifeMoreLayout(final Activity activity, Context context, boolean showMore, ArrayList<NewColumn> columns, int columnStyle, int columnCount, int showMoreMode, ThemeData theme) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.showMore = showMore;
        this.columnStyle = columnStyle;
        this.columnCount = columnCount;
        this.showMoreMode = showMoreMode;
        this.theme = theme;
        initView();
    }

    public LifeMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * The listener is read only when the toggle is tapped, so it can be registered after
     * construction.
     */
    public void setUnfoldInterface(UnfoldListener selectListener) {
        this.unfoldListener = selectListener;
    }


    private UnfoldListener unfoldListener;


    /**
     * Called after each expand and after each collapse, not only on expansion.
     */
    public interface UnfoldListener {
        void onUnfold();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        final GridView gridView = new MyGridView(context);
        // Color 0 is fully transparent, so tapping a cell shows no selector highlight.
        gridView.setSelector(new ColorDrawable(0));
        int w = DensityUtils.dp2px(context, 15);
        int h = DensityUtils.dp2px(context, 12);

        // At up to 4 per row, the grid gets 15dp side padding; wider grids get no padding at all.
        if (columnCount <= 4) {
            float diff = getResources().getDimension(R.dimen.header_marin_size);
            int n = context.getResources().getInteger(R.integer.header_gallery);
            int left = 0;
            // The value held in left goes to the top padding: 15dp when header_gallery is 1 or
            // header_marin_size is not positive, else 12dp when showMore is false, otherwise 0.
            if (n == 1 || diff <= 0.0f) {
                left = w;
            } else if (!showMore) {
                left = h;
            }
            gridView.setPadding(w, left, w, 0);
        } else {
            gridView.setPadding(0, 0, 0, 0);
        }

        // columnStyle is passed as the collapsed count here but is replaced by columnCount two
        // lines below.
        ColumnGridAdapter adapter = new ColumnGridAdapter(columns, context, columnStyle, columnCount, theme);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(columnCount);
        gridView.setHorizontalSpacing(w);
        gridView.setVerticalSpacing(h);

        // Collapsed view shows exactly one row's worth of columns.
        adapter.setCollapsedCount(columnCount);
        // Expanded view shows up to columnStyle rows.
        adapter.setRowCount(columnStyle);
        //设置不分才能够看更多
        if (showMoreMode == 5) {//直接展开
            // Runs after both counts are set, so the first getCount already uses the expanded row
            // limit.
            adapter.setExpanded(true);
        }

        LinearLayout.LayoutParams params = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //gridView的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter always shows a prefix of columns, so the grid position indexes
                // columns directly.
                NavigationHelper.openColumn(activity, context, columns.get(position));
            }
        });
        addView(gridView, params);

        //查看更多
        if (showMoreMode == 4) {
            // Created only in mode 4, and added below the grid even when hidden.
            final LinearLayout more_Layout;
            more_Layout = new LinearLayout(context);
            boolean visibleFlag = false;
            // Float division tests whether the columns exceed one row. 5 columns at 4 per row
            // gives 1.25 and shows the toggle; 4 gives 1.0 and hides it. columnStyle 1 means a
            // single expanded row, so a toggle would change nothing.
            if (columnStyle != 1 && (Float.valueOf(columns.size()) / Float.valueOf(columnCount)) > 1) {
                visibleFlag = true;//显示查看更多栏目
            }

            if (showMoreMode == 4 && visibleFlag) {
                final TypefaceTextViewNoPadding moreText = new TypefaceTextViewNoPadding(context);
                RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                more_Layout.setVisibility(View.VISIBLE);

                moreText.setText("查看更多");
                Drawable moreDrawable = context.getResources().getDrawable(R.drawable.btn_down_icon);
                // setCompoundDrawables draws using the bounds already set, so they must be set
                // first. The top bound is shifted down by one eighth of the icon width.
                moreDrawable.setBounds(0, moreDrawable.getIntrinsicWidth() / 8, moreDrawable.getIntrinsicWidth(), moreDrawable.getIntrinsicHeight());
                moreText.setCompoundDrawables(moreDrawable, null, null, null);
                moreText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.5f));
                int padd = DensityUtils.dp2px(context, 4f);
                LinearLayout.LayoutParams tvLayoutParams = new LinearLayout
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvLayoutParams.gravity = Gravity.CENTER;
                moreText.setPadding(padd, padd * 2, padd, 0);
                moreText.setLayoutParams(tvLayoutParams);
                moreText.setGravity(Gravity.CENTER);
                more_Layout.setOrientation(LinearLayout.VERTICAL);
                rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                more_Layout.setLayoutParams(rlLayoutParams);
                more_Layout.addView(moreText);

                // adapter is captured from initView's local variable, since the listener needs the
                // same instance that backs the grid.
                more_Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter != null) {
                            // The flag is read back after toggling, so the label and icon always
                            // match the adapter's new state.
                            adapter.setExpanded(!adapter.isExpanded());
                            moreText.setText(adapter.isExpanded() ? "收起" : "查看更多");
                            // A fresh arrow drawable is loaded on each tap (up when expanded, down
                            // when collapsed) and given the same bounds and padding as the initial
                            // one.
                            Drawable moreDrawable = context.getResources().getDrawable(adapter.isExpanded() ? R.drawable.btn_up_icon : R.drawable.btn_down_icon);
                            moreDrawable.setBounds(0, moreDrawable.getIntrinsicWidth() / 8, moreDrawable.getIntrinsicWidth(), moreDrawable.getIntrinsicHeight());
                            moreText.setCompoundDrawables(moreDrawable, null, null, null);
                            moreText.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.5f));
                            //通知主页面展开
                            if (unfoldListener != null) {
                                unfoldListener.onUnfold();
                            }
                        }

                    }
                });
            } else {
                // Hidden rather than omitted, so the section still gets this empty child in mode
                // 4.
                more_Layout.setVisibility(View.GONE);
            }
            addView(more_Layout);
        }
    }

}
