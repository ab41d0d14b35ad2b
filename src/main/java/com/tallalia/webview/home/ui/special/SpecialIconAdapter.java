/*
 * Shows at most five articles of a recommended sub-column as equal-width icon tiles in a
 * RecyclerView. The constructor works out one tile width from the screen width and the capped item
 * count. onBindViewHolder applies that width, loads pic1 with Glide only when the shared isWiFi
 * flag is set, and attaches a click handler. That handler turns the article into a string map and
 * opens a screen chosen by its article type. When gray mode is on, a gray filter is added to each
 * loaded image.
 */
package com.tallalia.webview.home.ui.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.HashMap;
import java.util.List;

public class SpecialIconAdapter extends RecyclerView.Adapter<SpecialIconAdapter.IconViewHolder> {

    private List<RecSubColumn.RecArticlesBean> articles;
    private Context context;
    private String columnName;
    private int itemWidth;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SpecialIconAdapter(Context context,String columnName,int style, List<RecSubColumn.RecArticlesBean> articlesList) {
        this.context = context;
        this.articles = articlesList;
        this.columnName=columnName;
        // getItemCount reads articles, so articles must already be assigned and non-null. The
        // screen width minus 52dp is split among at most five tiles: a 720px screen at density 2
        // gives (720-104)/5 = 123px. Zero articles give a width of 0 and skip the division.
        int count = getItemCount();
        itemWidth = count > 0 ? (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 52)) / count : 0;
    }

    @Override
    public void onBindViewHolder(final IconViewHolder holder, final int position) {
        String title;
        String img;
        img=articles.get(position).getPic1();
        title = StringUtils.formatTitle(articles.get(position).getTitle(), context);

        final ViewGroup.LayoutParams layoutParams= holder.itemView.getLayoutParams();
        // Every tile gets the same width computed once in the constructor; the layout params come
        // from inflating with the parent, so they are present here.
        layoutParams.width=itemWidth;

        holder.itemView.setLayoutParams(layoutParams);

        holder.title.setText(title);

        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fetch happens only when isWiFi is true and the URL is non-empty; otherwise the
        // holder_11 drawable is set directly and no network load starts.
        if (themeData.isWiFi && !com.tallalia.webview.util.StringUtils.isEmpty(img)) {
            Glide.with(context)
                    .load(img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(context.getResources().getDrawable(R.drawable.holder_11))
                    .into(holder.image);
            if(themeData.themeGray==1){
                ImageUtils.applyGrayFilter(holder.image);
            }
        }else {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_11));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the column name under "columnFullColumn" and dispatches on the article type
                // as text. Types 0 and 7 both open the column news detail. Any type other than 0
                // to 4, 6, 7 or 8, such as 5, does nothing.
                HashMap<String, String> item = MapUtils.toMap(articles.get(position));
                item.put("columnFullColumn",columnName);
                String articleType = articles.get(position).getArticleType() + "";
                int scolumnId = articles.get(position).getColumnID();
                if (articleType.equalsIgnoreCase("0")) {
                    NavigationHelper.openNewsDetailWithColumn(context, item, scolumnId);
                } else if (articleType.equalsIgnoreCase("2")) {
                    NavigationHelper.openNewsDetailFromMap(context, item);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageViewFromMap(context, item, scolumnId);

                } else if (articleType.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialNewsFromMap(context, item);
                }  else if (articleType.equalsIgnoreCase("4")) {
                    // Type 4 starts HomeServiceWebViewActivity directly with the article's
                    // contentUrl, an empty column name and hideTitle "true", rather than going
                    // through NavigationHelper.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", "");
                    bundle.putString("hideTitle", "true");
                    bundle.putString("url", MapUtils.getString(item,"contentUrl"));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    context.startActivity(intent);
                } else if (articleType.equalsIgnoreCase("6")) {
                    NavigationHelper.openLivingFromMap(context, item);
                } else if (articleType.equals("7")) {
                    NavigationHelper.openNewsDetailWithColumn(context, item, scolumnId);

                } else if (articleType.equals("8")) {
                    NavigationHelper.openLinkFromMap(context, item, articleType);

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The cap of five also fixes how many tiles the constructor's width calculation divides
        // the screen among.
        if(articles.size()<=5){
            return articles.size();
        }
        return 5;

    }



    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        // One tile layout is used for every position; viewType is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.single_special_new_style3_icon_item_layout, parent, false);

        IconViewHolder holder=new IconViewHolder(view);

        return holder;
    }


    /**
     * The casts require the tile layout to hold img as a RoundImageView and title as a
     * TypefaceTextViewInCircle; any other class throws ClassCastException.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TypefaceTextViewInCircle title;
        public IconViewHolder(View view) {
            super(view);
            image=(RoundImageView)view.findViewById(R.id.img);
            title= (TypefaceTextViewInCircle) view.findViewById(R.id.title);
        }
    }
}
