/*
 * Lists the columns of one local detail page in a RecyclerView with two kinds of row. A column
 * with columnProperty 2 shows as a card with an image, name, description and a bordered detail
 * label in the theme colour. Every other column is drawn as a grid of the streets list through
 * LocalGridAdapter. The constructor fixes the theme colour once, setStreets supplies the grid
 * data, and onBindViewHolder builds a fresh grid adapter from whatever list is current. Tapping a
 * card opens NewsColumnListActivity for a column chosen by adapter position.
 */
package com.tallalia.webview.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.widget.MyGridView;

import java.util.ArrayList;

public class LocalDtailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Holds one row per column; each column's columnProperty decides its kind of row.
     */
    ArrayList<NewColumn> columns;
    String name;
    /**
     * Starts empty, so street rows show no cells unless setStreets is called before they bind.
     */
    ArrayList<NewColumn> streets = new ArrayList<>();

    /**
     * The colour for the detail label's border and text, resolved once in the constructor.
     */
    int themeColor;
    private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;

    public LocalDtailAdapter(Context context, ArrayList<NewColumn> columns, String name) {
        this.columns = columns;
        this.context = context;
        this.name = name;
        // themeGray 1 uses the grey resource. 0 parses theme.themeColor, and Color.parseColor
        // throws IllegalArgumentException on a string it cannot read. Any other value falls back
        // to theme_color.
        if(theme.themeGray == 1){
            themeColor = this.context.getResources().getColor(R.color.one_key_grey);

        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else {
            themeColor =this.context.getResources().getColor(R.color.theme_color);
        }
    }
    public void setStreets(ArrayList<NewColumn> streets){
        // The given list is stored as is, not copied. No notify method is called here, so street
        // rows already on screen keep their old grid until they are rebound.
        this.streets = streets;
    }
    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public int getItemViewType(int position) {

        // columnProperty 2 gives the card layout (type 0); any other value gives the street grid
        // (type 1).
        if (columns.get(position).columnProperty == 2) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewColumn column = columns.get(position);
        if (getItemViewType(position) == 0) {
            LocalViewHolder vh = (LocalViewHolder) holder;
            Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).centerCrop().into(vh.PImg);
            vh.PName.setText(column.columnName);
            vh.Postion.setText(column.description);

            // Both drawables have a 1dp border in the theme colour and 4dp corners. The second
            // drawable fills the last three slots passed to BitmapUtils.newSelector.
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadius(DensityUtils.dip2px(context,4));
            normalDrawable.setStroke(DensityUtils.dip2px(context,1), themeColor);

            GradientDrawable selectedDrawable = new GradientDrawable();
            selectedDrawable.setCornerRadius(DensityUtils.dip2px(context,4));
            selectedDrawable.setStroke(DensityUtils.dip2px(context,1), themeColor);

            vh.Detail.setBackgroundDrawable(BitmapUtils.newSelector(context,normalDrawable,selectedDrawable,selectedDrawable,selectedDrawable
            ));
            vh.Detail.setTextColor(themeColor);
            if(theme.themeGray == 1){
                vh.Detail.setTextColor(themeColor);
            }


        } else {
            LocalStreetVH vh = (LocalStreetVH) holder;
            WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            // Focus is turned off for the grid, so the grid itself cannot take focus.
            vh.scrollGrid.setFocusable(false);
            // Every street row gets a new LocalGridAdapter over the shared streets list, with an
            // empty name.
            LocalGridAdapter adapter = new LocalGridAdapter(this.context, streets, "");
            vh.scrollGrid.setAdapter(adapter);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Because the parent is null on inflate, the root's layout_ attributes from the XML
            // are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.local_detail_p_item, null);
            return new LocalDtailAdapter.LocalViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.local_detail_street, null);
            return new LocalDtailAdapter.LocalStreetVH(view);
        }
    }


    class LocalViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        @BindView(R.id.P_img)
        ImageView PImg;
        @BindView(R.id.p_name)
        TextView PName;
        @BindView(R.id.p_postion)
        TextView Postion;
        @BindView(R.id.detail)
        TextView Detail;

        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // ClickGuard drops rapid repeat taps before any column is looked up.
            if (!ClickGuard.isFastClick()) {
                int layoutPosition=getAdapterPosition();
                // The column index is the adapter position minus one, so a tap on the card at
                // position 2 opens columns.get(1).
                NewColumn newColumn = columns.get(layoutPosition - 1);
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                intent.putExtras(bundle);
                intent.setClass(context, NewsColumnListActivity.class);
                context.startActivity(intent);
            }
        }
    }
    class LocalStreetVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        @BindView(R.id.grid_recycler)
        RecyclerView gridRecycler;

        public LocalStreetVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        /**
         * Left empty, so a tap on the street row itself does nothing. Grid cells handle their own
         * clicks in LocalGridAdapter.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
