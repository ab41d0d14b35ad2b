/*
 * Supplies grid cells for a list of NewColumn entries, each showing a 16:9 image and the column
 * name. getView inflates local_img_item for a new cell and binds it through ViewHolder with
 * ButterKnife. For a recycled cell it reuses the holder stored in the view's tag. Images load
 * through Glide or fall back to a placeholder, and they are grayed when the app-wide themeGray
 * flag is 1. The background view's height is recomputed from the screen width each time.
 */
package com.tallalia.webview.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.SelfadaptionImageView;

import java.util.ArrayList;

public class LocalHomeGridAdapter extends BaseAdapter {
    ArrayList<NewColumn> columns;
    Context context;
    /**
     * Casts the application context to ThemeData, so the application object must be a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public LocalHomeGridAdapter(Context c, ArrayList<NewColumn> columns) {
        this.columns = columns;
        this.context = c;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A cell's first use inflates and binds its views, and later uses read the holder from the
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.local_img_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips all binding, so a recycled cell keeps its previous image and text.
        if (columns.get(i) != null) {
            NewColumn item = columns.get(i);
            // 1.7778 is about 16/9, which gives the image a 16:9 shape.
            holder.localImg.setRatio(1.7778f);
            if(!StringUtils.isEmpty(item.imgUrl)){
                Glide.with(context).load(item.imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_big_169).centerCrop().into(holder.localImg);
            }else{
                holder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
            }
            if (themeData.themeGray == 1) {
                ImageUtils.setGray(holder.localImg);
            }
            holder.localName.setText(item.columnName);
            int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            // This uses integer math and divides by 3 first: on a 1080px screen where 40dp is
            // 120px, (960/3)*9/16 = 180.
            int height = (width - DensityUtils.dip2px(context, 40.0F)) / 3 * 9 / 16;
            ViewGroup.LayoutParams layoutParams = holder.viewBg.getLayoutParams();
            layoutParams.height = height;
            holder.viewBg.setLayoutParams(layoutParams);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.view_bg)
        View viewBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
