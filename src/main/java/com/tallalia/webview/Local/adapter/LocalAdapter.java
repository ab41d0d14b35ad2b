/*
 * Feeds a RecyclerView of local columns in which each row is a list of NewColumn entries. A row
 * whose first column has isShowRaw 0 becomes a grid filled by LocalHomeGridAdapter. Any other row
 * shows only its first column, as an image with a name. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and wires
 * its taps. Both kinds of row route taps the same way: columns without sub-columns open
 * NewsColumnListActivity, and the rest open LocalDetailActivity.
 */
package com.tallalia.webview.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.Local.LocalDetailActivity;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Holds one entry per row. Each inner list must hold at least one column, because the row type
     * and the single-image branch both read element 0.
     */
    List<ArrayList<NewColumn>> columns;
    /**
     * Read only in LocalViewHolder.onClick, which skips the call while this is null.
     */
    OnPositionClickListener clickListener;
    /**
     * The application context cast to ThemeData. A themeGray value of 1 turns single-row images
     * gray.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The column count applied to every grid row.
     */
    int numColumns;
    /**
     * Passed on as columnName when LocalDetailActivity is opened.
     */
    String parentName;

    public LocalAdapter(Context context, List<ArrayList<NewColumn>> columns, String name,int numColumns) {
        this.columns = columns;
        this.context = context;
        this.parentName = name;
        this.numColumns = numColumns;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isShowRaw 0 on the first column gives a grid row (type 0); any other value gives a
        // single-image row (type 1). An empty inner list throws IndexOutOfBoundsException here.
        if (columns.get(position).get(0).isShowRaw == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {

        if (getItemViewType(position) == 0) {
            final ArrayList<NewColumn> rowColumns = columns.get(position);
            LocalViewHolder vh = (LocalViewHolder) holder;
            // A new grid adapter is built on every bind, so a rebound holder shows the cells of
            // its current row.
            LocalHomeGridAdapter adapter = new LocalHomeGridAdapter(context, rowColumns);

            vh.scrollGrid.setNumColumns(numColumns);
            vh.scrollGrid.setAdapter(adapter);
            vh.scrollGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the cell index inside this row, so it indexes rowColumns and not the
                    // outer list.
                    NewColumn newColumn = rowColumns.get(i);
                    // A column with hasSubColumn 0 opens the article list with a converted
                    // ExchangeColumnBean. Any other value opens LocalDetailActivity with the raw
                    // NewColumn, the parent name, the column's own name and colLifeBg, but only
                    // when ClickGuard does not report a fast repeat.
                    if(newColumn.hasSubColumn == 0){

                        Intent intent = new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    }else{
                        if (!ClickGuard.isFastClick()) {
                            Intent it = new Intent(context, LocalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", newColumn);
                            bundle.putString("columnName", parentName);
                            bundle.putString("columnDetailName", newColumn.columnName);
                            bundle.putString("colLifeBg", newColumn.colLifeBg);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        }
                    }
                }
            });
        } else {
            LocalRawViewHolder vh = (LocalRawViewHolder) holder;
            NewColumn column = columns.get(position).get(0);
            if (column != null) {
                vh.localImg.setRatio(3);
                // Without an image URL, the placeholder drawable that Glide would show while
                // loading is set directly.
                if (!StringUtils.isEmpty(column.imgUrl)) {
                    Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).centerCrop().into(vh.localImg);
                } else {
                    vh.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
                }
                // Gray mode is applied after the image is set or its load is requested.
                if(theme.themeGray == 1){
                    ImageUtils.setGray(vh.localImg);
                }
                vh.localName.setText(column.columnName);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // The strip height is a third of a third of the screen width minus 40dp. For a
                // 1080px display where dip2px(40) gives 120px: (1080 - 120) / 3 = 320, times 1 is
                // 320, and 320 / 3 = 106 by integer division.
                int w = ((width - DensityUtils.dip2px(context, 40)) / 3 * 1 / 3);
                // The cast requires viewBg's layout params to support margins. Each side gets
                // 10dp.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vh.viewBg.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dip2px(context, 10);
                layoutParams.rightMargin = DensityUtils.dip2px(context, 10);
                layoutParams.height = w;
                vh.viewBg.setLayoutParams(layoutParams);
                // The image gets the same side margins plus a 10dp top margin.
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) vh.localImg.getLayoutParams();
                layoutParams2.leftMargin = DensityUtils.dip2px(context, 10);
                layoutParams2.rightMargin = DensityUtils.dip2px(context, 10);
                layoutParams2.topMargin = DensityUtils.dip2px(context, 10);
                vh.localImg.setLayoutParams(layoutParams2);
                vh.localLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At click time the row is looked up again through the position captured
                        // at bind. It is then routed the same way as a grid cell tap.
                        NewColumn newColumn = columns.get(position).get(0);
                        if(newColumn.hasSubColumn == 0){

                            Intent intent = new Intent();
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsColumnListActivity.class);
                            context.startActivity(intent);
                        }else{
                            if (!ClickGuard.isFastClick()) {
                                Intent it = new Intent(context, LocalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", newColumn);
                                bundle.putString("columnName", parentName);
                                bundle.putString("columnDetailName", newColumn.columnName);
                                bundle.putString("colLifeBg", newColumn.colLifeBg);
                                it.putExtras(bundle);
                                context.startActivity(it);
                            }
                        }
                    }
                });
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if(viewType == 0){
            // Because the parent is null on inflate, the layout_ attributes on the item root are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.local_grid, null);
            return new LocalViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.local_home_img_item, null);
            return new LocalRawViewHolder(view);
        }

    }


    class LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are bound once per holder, when it is created; later binds only change the
            // content.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is reduced by one before it reaches the listener, so a tap on
            // row 3 reports 2. A holder with no position (NO_POSITION, -1) passes -2.
            int layoutPosition = getAdapterPosition();
            if (clickListener != null)
                clickListener.onPositionClick(layoutPosition - 1);
        }
    }
    class LocalRawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.local_layout)
        FrameLayout localLayout;

        public LocalRawViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row taps. The int it receives is the adapter position minus one.
     */
    public interface OnPositionClickListener {
        public void onPositionClick(int position);
    }
}
