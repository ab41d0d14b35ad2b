/*
 * Feeds a GridView of life-channel columns that can be collapsed to a few items or expanded to a
 * fixed number of rows. getCount decides how many leading columns are visible from the expanded
 * flag, the row count, the items per row and the collapsed count. setExpanded flips that flag and
 * calls notifyDataSetChanged. getView sizes each image from the items per row, using a square
 * icon, a 2:1 or a 4:1 shape, and loads it with Glide only on WiFi.
 */
package com.tallalia.webview.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 生活号栏目的gvAdapter
 */
public class ColumnGridAdapter extends BaseAdapter {
    private ArrayList<NewColumn> columns;
    private Context context;
    private boolean expanded = false;//是否展开看更多
    private int rowCount = 1;//行数
    private int collapsedCount = 1;//收起时展示的栏目数量，默认是只显示一行的栏目数
    private int columnCount = 1;//每行的个数
    private int screenWidth;
    /**
     * This initializer is replaced by the ThemeData passed to the constructor.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public boolean isExpanded() {
        return expanded;
    }

    public void setCollapsedCount(int collapsedCount){
        this.collapsedCount = collapsedCount;
    }


    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }


    public ColumnGridAdapter(ArrayList<NewColumn> columns, Context context, int collapsedCount, int columnCount, ThemeData theme) {
        this.columns = columns;
        this.context = context;
        this.collapsedCount = collapsedCount;
        this.columnCount = columnCount;
        this.theme = theme;
        this.screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * notifyDataSetChanged makes the GridView call getCount again, so toggling here is what
     * actually adds or removes cells.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();//默认只显示一行，如果控制展开就刷新adapter
    }



    /**
     * Always returns a prefix of the list, capped at its size. Worked example: 10 columns at 4 per
     * row, 2 rows, and a collapsed count of 4 give 8 items when expanded and 4 when collapsed.
     */
    @Override
    public int getCount() {
        if (expanded) {//控制行数显示栏目
            return rowCount * columnCount > columns.size() ? columns.size() : rowCount * columnCount;
        } else {//默认展示一行
            return collapsedCount > columns.size() ? columns.size() : collapsedCount;
        }
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView through its tag, so every property set below has to be set on every call,
     * because a recycled cell keeps the previous position's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.more_item_layout, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        NewColumn column = columns.get(position);
        //每行栏目的个数<=2时，不显示栏目名称
        if (columnCount == 1 || columnCount == 2) {
            // With one or two per row, the image alone stands for the column.
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(column.columnName);
        }

        //根据控件的宽计算高
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        // gap is a dp amount: the square icon size at 3 or more per row, and the horizontal space
        // taken from the screen width in the banner layouts.
        int gap = 28;
        int errorPic = R.drawable.holder_41;
        if (columnCount >= 3) {//3个以上的1：1
            gap = 43;
            params.width = params.height = DensityUtils.dp2px(context, gap);
            errorPic = R.drawable.holder_11;
        } else if (columnCount == 2) {//每行2个的2：1
            // Worked example: 1080px screen, 43dp ≈ 129px → (1080 - 129) / 2 = 475px wide and
            // 237px tall.
            gap = 43;
            int picWidth = screenWidth - DensityUtils.dp2px(context, gap);
            int width = picWidth / 2;
            params.width = width;
            params.height = width / 2;
            errorPic = R.drawable.holder_big_21;
        } else {//每行1个的按照宽的4：1
            // 28dp ≈ 84px on a 1080px screen gives 996px wide and 249px tall.
            params.width = screenWidth - DensityUtils.dp2px(context, gap);
            params.height = params.width / 4;
        }

        holder.image.setLayoutParams(params);
        // Off WiFi, only the placeholder for this layout is shown, with no network load and no
        // gray filter.
        if (!theme.isWiFi) {
            holder.image.setImageResource(errorPic);
        } else {
            if (columnCount >= 3) {
                holder.image.setType(0);
            } else {
                holder.image.setType(1);
            }
            // errorPic is used here only as Glide's loading placeholder, and the background is
            // cleared after the request starts.
            Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(errorPic).into(holder.image);
            holder.image.setBackground(null);

            if (theme.themeGray == 1) {
                ImageUtils.setGray(holder.image);
            }
        }

        return convertView;
    }

    /**
     * Cached in the cell's tag so findViewById runs only when a cell is first inflated.
     */
    static class ItemHolder {
        RoundImageView image;
        TextView title;

        public ItemHolder(View view) {
            image = (RoundImageView) view.findViewById(R.id.imageview);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
