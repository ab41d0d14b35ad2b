/*
 * Lays out recommended articles as a vertical stack of horizontal rows, with up to columns cells
 * per row and at most rows rows. The constructor only stores the owner list and the grid size;
 * cells are built each time setData runs. Each cell is inflated from one item layout, and the
 * owner's bindBannerItem fills its icon, image and text views. A tap on a cell hands that cell's
 * article to the listener.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.bean.RecSubColumn;

import java.util.List;

/**
 * A grid of recommended articles (columns x rows cells), each cell bound by the owning list's bindBannerItem.
 */
public class GlobalRecBannerView extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(RecSubColumn.RecArticlesBean article);
    }

    private final SingleSpecialHorizotalList owner;
    private final int columns, rows;
    private OnItemClickListener listener;

    public GlobalRecBannerView(SingleSpecialHorizotalList owner, String style, Context context,
                               List<RecSubColumn.RecArticlesBean> articles, int columns, int rows) {
        super(context);
        setOrientation(VERTICAL);
        this.owner = owner;
        // Columns are clamped to at least 1, so that the index r * columns + c moves forward from
        // row to row.
        this.columns = Math.max(1, columns);
        this.rows = rows;
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<RecSubColumn.RecArticlesBean> articles) {
        removeAllViews();
        // Stops at the row limit or when the row's first index is past the list. With 5 articles,
        // 3 columns and 2 rows, row 0 holds indices 0 to 2 and row 1 holds 3 and 4. Row 2 is never
        // built.
        for (int r = 0; r < rows && r * columns < articles.size(); r++) {
            LinearLayout row = new LinearLayout(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int c = 0; c < columns; c++) {
                int i = r * columns + c;
                View cell = View.inflate(getContext(), R.layout.news_list_special_col_item_new, null);
                // Width 0 with weight 1 gives every cell in a row the same width, whatever its
                // content.
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                // Cells past the last article stay in the row but are INVISIBLE, not GONE. A short
                // last row therefore keeps the same cell widths as the full rows above it.
                if (i >= articles.size()) {
                    cell.setVisibility(INVISIBLE);
                    continue;
                }
                final RecSubColumn.RecArticlesBean article = articles.get(i);
                owner.bindBannerItem(article, (ImageView) cell.findViewById(R.id.center_icon),
                        (ImageView) cell.findViewById(R.id.special_col_item_iv), (TextView) cell.findViewById(R.id.special_col_item_bottom_tv),
                        (TextView) cell.findViewById(R.id.special_col_item_plain_tv), (TextView) cell.findViewById(R.id.special_col_item_plain_see),
                        (TextView) cell.findViewById(R.id.special_col_item_plain_time), (LinearLayout) cell.findViewById(R.id.plain_text_layout));
                // The listener field is read at tap time, so setOnItemClick may be called before
                // or after setData.
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onItemClick(article);
                    }
                });
            }
        }
    }
}
