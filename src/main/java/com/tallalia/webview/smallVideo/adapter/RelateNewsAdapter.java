/*
 * Shows related items for a small-video screen as a RecyclerView of news rows and opens the
 * matching screen when a row is tapped. The constructor stores the list, the column id and the
 * screen width. onBindViewHolder fills a row with the title, the source, a relative publish time
 * and one thumbnail, placed on the left or the right. MyViewHolder dispatches taps by article type
 * through NavigationHelper or direct intents. The items list is read live, so any change to it
 * must be followed by the adapter's notify calls.
 */
package com.tallalia.webview.smallVideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.smallVideo.bean.SmallRelatedVideoBean;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelateNewsAdapter extends RecyclerView.Adapter<RelateNewsAdapter.MyViewHolder> {
    /**
     * placeholderDrawable is reassigned on every bind and shared by all rows.
     */
    Drawable placeholderDrawable;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Point screenSize = new Point();
    Context context;
    List<SmallRelatedVideoBean> items;
    HashMap<String,String> extraParams;
    String columnId;
    public RelateNewsAdapter(Context context, List<SmallRelatedVideoBean> items, HashMap<String,String> extraParams, String columnId) {
        this.context = context;
        this.items = items;
        this.extraParams=extraParams;
        this.columnId=columnId;
        // The screen size is captured once here; nothing in this adapter updates it later.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenSize.x = displayMetrics.widthPixels;
        screenSize.y = displayMetrics.heightPixels;
    }
    /**
     * Turns a publish time into relative text from DateUtils.getTimeDiffText. If that text
     * contains 天前 and its leading day count exceeds 7, it is replaced by month-day and time. For
     * example, 8天前 becomes MM-dd HH:mm form, while 7天前 is kept.
     */
    private String formatPublishTime(String pubtime) {
        String str = "";
        try {
            // The pattern "HH:m" takes the minutes and ignores any seconds, so both the server's
            // "yyyy-MM-dd HH:mm:ss" and the bind's "yyyy-MM-dd HH:mm" parse. A null or
            // unparsable input lands in the catch and returns "".
            Date publishDate = new SimpleDateFormat("yyyy-MM-dd HH:m").parse(pubtime);
            str = DateUtils.getTimeDiffText(new Date().getTime(), publishDate.getTime());
            if (str!=null){
                if (str.contains("天前")){
                    int index=str.indexOf("天");
                    // The day count is the text before the first 天, trimmed. A non-numeric prefix
                    // throws, and the catch then returns whatever str held at that point.
                    int day=Integer.parseInt(String.valueOf(str.substring(0,index)).trim());
                    if (day>7){
                        SimpleDateFormat date = new SimpleDateFormat("MM-dd HH:mm");
                        str=date.format(publishDate);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void onBindViewHolder(@NonNull RelateNewsAdapter.MyViewHolder holder, int position) {
        SmallRelatedVideoBean itemData = items.get(position);
        String itemTitle = itemData.getTitle();
        holder.tv_news_item_title.setText(itemTitle);
        String pubtime = itemData.getPublishTime();
        // Times are first normalised to the shared R.string.unifyPatternFormat. An ISO value
        // containing T and ending in Z goes through the UTC formatter, and anything else through
        // formatDate. A null or empty value skips both, and formatPublishTime then yields an empty
        // string.
        String patternFormat = context.getResources().getString(R.string.unifyPatternFormat);
        if (pubtime != null && !pubtime.equals("")) {
            if (pubtime.contains("T") && pubtime.endsWith("Z")) {
                pubtime = DateUtils.formatUtcDate(pubtime, patternFormat);
            } else {
                pubtime = DateUtils.formatDate(pubtime, patternFormat);
            }
        }
        holder.tv_news_item_publish_time.setText(formatPublishTime(pubtime));
        holder.tv_news_item_publish_time.setTextColor(context.getResources().getColor(R.color.gray_999999));
        // The type badge is always hidden in this list and the time is always shown, overriding
        // whatever a recycled row had.
        holder.tv_news_item_type.setVisibility(View.GONE);
        String source = itemData.getSource() ;
        holder.tvSource.setText(source);
        holder.tvSource.setTextColor(context.getResources().getColor(R.color.gray_999999));
        holder.tv_news_item_publish_time.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = holder.abstract_layout.getLayoutParams();
        // The width starts at the full screen width and is narrowed by 18dp only in the
        // right-image branch below. Resetting it on every bind stops a recycled row from keeping
        // the narrower value.
        params.width=screenSize.x;
        holder.abstract_layout.setLayoutParams(params);
        if (!TextUtils.isEmpty(source)) {
            holder.tvSource.setVisibility(View.VISIBLE);
        } else {
            holder.tvSource.setVisibility(View.GONE);
        }
        // The themed placeholder file is used only when the theme defines a placeholder image and
        // the file exists in the theme directory. Otherwise the bundled holder_43 drawable is
        // used.
        if (themeData!=null&&!StringUtils.isBlank(themeData.placeholderImg)){
            String pathMd=AppPaths.themeDir+"/bitmap_md43.png";
            File file=new File(pathMd);
            if (file.exists()){
                placeholderDrawable = new BitmapDrawable(BitmapUtils.getBitmapFromPath(pathMd));
            }else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        }
        // The string resource newListImageIsLeft set to 0 selects the left image frame; any other
        // value selects the right one.
        if (context.getResources().getString(R.string.newListImageIsLeft).equals("0")) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
            RequestBuilder o = Glide.with(context)
                    .load(itemData.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable);
            o.into(holder.sa_img_news_image_rou);
        } else {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.VISIBLE);
            RequestBuilder o = Glide.with(context)
                    .load(itemData.getPic1())
                    .centerCrop()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable);
            o.into(holder.sa_img_news_image_right_rou);
            ViewGroup.LayoutParams params1 = holder.abstract_layout.getLayoutParams();
            params1.width=screenSize.x-DensityUtils.dip2px(context,18);
            holder.abstract_layout.setLayoutParams(params1);
        }

        // A blank pic1 hides both frames after the load request was made, so the row shows text
        // only.
        if (StringUtils.isBlank(itemData.getPic1())) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.fl_news_list_nomal_right_image.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RelateNewsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the row root in XML
        // are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.relate_news_item, null);
        return new RelateNewsAdapter.MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row holder whose fields are filled by ButterKnife.bind in the constructor, so they are
     * usable as soon as the holder exists. The whole row is the click target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout fl_news_list_nomal_right_image;
        @BindView(R.id.tv_news_item_type)
        TypefaceTextViewInCircle tv_news_item_type;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView sa_img_news_image_rou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView sa_img_news_image_right_rou;
        @BindView(R.id.tv_news_item_title)
        TextView tv_news_item_title;
        @BindView(R.id.tv_source)
        TypefaceTextViewInCircle tvSource;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tv_news_item_publish_time;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.abstract_layout)
        LinearLayout abstract_layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION occurs when the row is no longer tied to an adapter item, for example
            // when it was removed but is still animating. The tap is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Integer integer=items.get(position).getArticleType();
            String s=integer+"====================>"+position;
            SmallRelatedVideoBean recommendBean = items.get(position);
            int type=items.get(position).getArticleType();
            // Type 0 opens a picture news with a normalised column id. An empty columnId becomes
            // 0; otherwise it is parsed and printed back, so 007 becomes 7. A non-numeric id
            // throws NumberFormatException.
            if(type==0){
                NavigationHelper.openPictureNews(context,"title",""+items.get(position).getRelId(), columnId.equals("") ?"0":""+Integer.parseInt(columnId),
                        items.get(position).getPic1());
            }
            else {
                // Types 4 and 8 both open a related link. Any type other than 0, 1, 2, 3, 4, 6, 7,
                // 8, 20, 21 or 22 does nothing.
                if (type==2){
                    NavigationHelper.openRelatedVideo(context,recommendBean);
                }else if (type==1){
                    NavigationHelper.openImageView(context,recommendBean);
                }else if (type==3){
                    NavigationHelper.openSpecialFromBean(context,recommendBean);
                }else if (type==4){
                    NavigationHelper.openRelatedLink(context,recommendBean);
                }else if (type==6){
                    NavigationHelper.openLivingDetail(context,recommendBean);
                }else if (type==7){
                    NavigationHelper.openNewsDetail(context,recommendBean);
                }else if (type==8){
                    NavigationHelper.openRelatedLink(context,recommendBean);
                }else if(type==20){
                    String newId="" +recommendBean.getRelId() ;
                    String articleType=""+recommendBean.getArticleType();
                    // articleType is the type as text, converted back to an Integer, so 20 is
                    // always passed in this branch.
                    NavigationHelper.openActivitesDetail(context,Integer.valueOf(articleType),newId,"0","",recommendBean.getPic1());
                }else if (type == 21) {
                    // Type 21 launches the list player with a one-entry list holding the cover
                    // image and the relId as fileID, starting at index 0.
                    Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                    Bundle bundle = new Bundle();
                    List<Map<String, String>> dataList = new ArrayList<>();
                    Map<String, String> map = new HashMap<>();
                    dataList.add(map);
                    dataList.get(0).put("videoImgUrl", recommendBean.getPic1());
                    dataList.get(0).put("fileID", "" + recommendBean.getRelId());
                    bundle.putSerializable("dataMapList", (Serializable) dataList);
                    bundle.putInt("currentPostion", 0);
                    bundle.putString("aid", "" + recommendBean.getRelId());
                    bundle.putString("columnID", "" + recommendBean.getColumnID());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else if (22 == type) {
                    // Type 22 opens the audio dialog for the relId as playingID, with the
                    // link-entry and loading flags set.
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    bundle.putString("columnID", "" + recommendBean.getColumnID());
                    bundle.putInt("playingID", recommendBean.getRelId());
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

        }
    }
}
