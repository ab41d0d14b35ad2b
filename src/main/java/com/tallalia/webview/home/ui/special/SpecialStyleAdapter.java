/*
 * Lays out a recommended sub-column's articles as image cards. Their size, layout file and
 * placeholder depend on the intStyle value given to the constructor, which is kept as style. For
 * any style but 4, the constructor precomputes a card width of a third of the screen.
 * onBindViewHolder then sizes each card and its image by style, fills the title (and the abstract
 * for style 3), loads pic1 with Glide when on Wi-Fi, and attaches a click handler that opens a
 * screen by article type. onCreateViewHolder inflates the style2 layout for styles 2 and 4 and the
 * style3 layout for all others.
 */
package com.tallalia.webview.home.ui.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class SpecialStyleAdapter extends RecyclerView.Adapter<SpecialStyleAdapter.ArticleViewHolder> {

    private List<RecSubColumn.RecArticlesBean> articles;
    private Context context;
    /**
     * Holds the constructor's intStyle argument; it chooses the inflated layout, card size,
     * padding and placeholder.
     */
    private int style;
    private String columnName;
    private int itemWidth;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public SpecialStyleAdapter(int intStyle,String columnName,int style,Context context, List<RecSubColumn.RecArticlesBean> articlesList) {
        this.context = context;
        this.articles = articlesList;
        this.style=intStyle;
        this.columnName=columnName;
        // Style 4 leaves itemWidth at 0, which does no harm because style 4 cards use a fixed
        // width instead.
        if(intStyle!=4) {
            //按三等分计算条目宽度
            itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 52) + DensityUtils.dp2px(context, 5.5f)) / 3;
        }
    }

    @Override
    public void onBindViewHolder(final ArticleViewHolder holder, final int position) {
        String title;
        String img;
        img=articles.get(position).getPic1();
        title = StringUtils.formatTitle(articles.get(position).getTitle(), context);

        final ViewGroup.LayoutParams layoutParams= holder.itemView.getLayoutParams();
        // Style 4 cards are a fixed 160.5dp wide; every other style uses the precomputed
        // itemWidth.
        if(style==4) {
            layoutParams.width = DensityUtils.dp2px(context, 160.5f);
        }else{
            layoutParams.width=itemWidth;
        }
        // Style 2 sets the card height to itemWidth/0.7, so 209px wide gives 298px tall. Style 3
        // keeps the inflated card height and makes the image square at itemWidth. All other
        // styles, including 4, fix the card height at 121dp.
        if(this.style==2){
            layoutParams.height=(int)(itemWidth/0.7);
        }else  if(this.style==3){
            final ViewGroup.LayoutParams layoutParams2= holder.image.getLayoutParams();
            layoutParams2.height=itemWidth;
            holder.image.setLayoutParams(layoutParams2);
        } else {
            layoutParams.height= DensityUtils.dp2px(context, 121);
        }

        holder.itemView.setLayoutParams(layoutParams);
        // Style 4 gets 10.5dp of right padding; other styles get 5.5dp, the amount already added
        // into itemWidth.
        if(style==4) {
            holder.itemView.setPadding(0, 0, DensityUtils.dp2px(context, 10.5f), 0);
        }else{
            holder.itemView.setPadding(0,0,DensityUtils.dp2px(context, 5.5f),0);
        }
        // Only style 3 writes the abstract, so for other styles abstractView is never touched.
        if(style==3) {
            holder.abstractView.setText(articles.get(position).getAbstractX());
        }
        holder.title.setText(title);

        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The placeholder is holder_34 for style 2, holder_43 for style 4 and holder_11 otherwise.
        // The same drawable serves as the Glide placeholder and as the image when nothing is
        // loaded.
        int imgHolderId=R.drawable.holder_11;
        if(this.style==2){
            imgHolderId = R.drawable.holder_34;
        }else if(this.style==4){
            imgHolderId= R.drawable.holder_43;
        }
        // The network load happens only when isWiFi is set and pic1 is non-empty; gray mode then
        // adds a filter to the loaded image.
        if (themeData.isWiFi && !com.tallalia.webview.util.StringUtils.isEmpty(img)) {
            Glide.with(context)
                    .load(img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(context.getResources().getDrawable(imgHolderId))
                    .into(holder.image);
            if(themeData.themeGray==1){
                ImageUtils.applyGrayFilter(holder.image);
            }
        }else {
            holder.image.setImageDrawable(context.getResources().getDrawable(imgHolderId));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same type dispatch as the icon tiles: types 0 and 7 open the column news
                // detail, type 4 opens the web view directly, and unlisted types such as 5 do
                // nothing.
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
                    // Passes an empty column name and hideTitle "true" along with the article's
                    // contentUrl to the web view activity.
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
        // Unlike the icon adapter, every article is shown, with no cap.
        return articles.size();
    }



    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Styles 2 and 4 share one layout; every other style value, including 3, uses the style3
        // layout.
        if(this.style==2||this.style==4){
            view = LayoutInflater.from(context).inflate(R.layout.single_special_new_style2_item_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.single_special_new_style3_item_layout, parent, false);
        }
        ArticleViewHolder holder=new ArticleViewHolder(view);

        return holder;
    }


    /**
     * Views are cast from whichever layout onCreateViewHolder inflated. An id missing from that
     * layout leaves its field null, and an id bound to a view of another class throws
     * ClassCastException.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView image;
        private TypefaceTextViewInCircle abstractView;
        private TextView title;
        RelativeLayout style2Layout;
        public ArticleViewHolder(View view) {
            super(view);
            image=(RoundImageView)view.findViewById(R.id.img);
            title= (TextView) view.findViewById(R.id.title);
            abstractView=(TypefaceTextViewInCircle) view.findViewById(R.id.content_abs);
            style2Layout=(RelativeLayout) view.findViewById(R.id.style2_layout);
        }
    }
}
