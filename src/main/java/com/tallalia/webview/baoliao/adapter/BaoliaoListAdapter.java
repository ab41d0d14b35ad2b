/*
 * Renders each TipOffList entry as a row showing its topic, a time, a status badge, a picture
 * count and at most one thumbnail, and reports row taps to an optional listener. The constructor
 * reads the image side and the placeholder once, from string resources and the theme placeholder
 * directory. onBindViewHolder reuses those choices for every row, together with the app-wide
 * ThemeData flags for grey mode and Wi-Fi. The item list is held by reference and indexed directly
 * by adapter position.
 */
package com.tallalia.webview.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.AspectRatioUtil;
import com.tallalia.webview.home.model.TipOffListBean;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;

import java.io.File;
import java.util.List;

public class BaoliaoListAdapter extends RecyclerView.Adapter<BaoliaoListAdapter.BaoliaoViewHolder> {

    Context context;
    /**
     * Sets the badge border and text colour for unreplied items; in grey mode it also sets the
     * text colour of every badge.
     */
    int themeColor;
    /**
     * RESOURCE makes Glide write only the decoded image to its disk cache, not the original
     * download.
     */
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESOURCE;

    List<TipOffListBean.TipOffList> tipOffs;

    /**
     * True only when the newListImageIsLeft string resource is exactly "0"; it decides which of
     * the two thumbnail frames a row uses.
     */
    private boolean isLeftImage = true;
    /**
     * Shown while Glide loads and in place of any image when not on Wi-Fi.
     */
    private Drawable placeholderDrawable;
    private ThemeData themeData;


    public BaoliaoListAdapter(Context context, List<TipOffListBean.TipOffList> tipOffs, int themeColor) {
        this.context = context;
        this.tipOffs = tipOffs;
        this.themeColor = themeColor;
        // onBindViewHolder reads themeGray and isWiFi from this object on every bind.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        isLeftImage = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        // The ratio string is compared exactly. "1.7778" picks the 169 placeholder, while "1.3334"
        // and any other value pick the 43 one.
        String newsListImageShowRatio = this.context.getResources().getString(R.string.leftImageShowNormalRatio);
        if(newsListImageShowRatio.equals("1.3334")){
            // A theme file such as AppPaths.placeholderDir + "/bitmap_md43.png" is used only when
            // ThemeData names a placeholder image and that file exists; otherwise the bundled
            // drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.placeholderDir + "/" +"bitmap_md43" +".png").exists())
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.placeholderDir + "/" +"bitmap_md43" +".png"));
            else
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        }else if(newsListImageShowRatio.equals("1.7778")){
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.placeholderDir + "/" +"bitmap_md169" +".png").exists())
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.placeholderDir + "/" +"bitmap_md169" +".png"));
            else
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }else {
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.placeholderDir + "/" +"bitmap_md43" +".png").exists())
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.placeholderDir + "/" +"bitmap_md43" +".png"));
            else
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
        }

    }

    @Override
    public BaoliaoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. Every row uses this
        // one layout, so the view type i is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_baolaio_nomal, parent, false);
        return new BaoliaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaoliaoViewHolder holder, int position) {
        TipOffListBean.TipOffList tipOffList = tipOffs.get(position);
        holder.tvNewsItemTitle.setText(tipOffList.getTopic());
        //爆料回复状态：0=未回复
        if (tipOffList.getReplyStatus() == 0 ) {
            // An unreplied item shows its creation time. A review status other than 0, 2 or 3
            // leaves whatever badge text the recycled holder already had.
            holder.baoliaoTime.setText(DateUtils.formatTime(tipOffList.getCreateTime()));
            //爆料审核状态：0=待审核，2=待回复，3=未通过
            if (tipOffList.getShStatus() == 0 ) {
                holder.political_item_status.setText("待审核");
            }else if (tipOffList.getShStatus() == 2) {
                holder.political_item_status.setText("待回复");
            }else if (tipOffList.getShStatus() == 3) {
                holder.political_item_status.setText("未通过");
            }
            // Both outlines are built identically, with 10dp corners and a 1dp stroke. Whichever
            // one createSelector shows, the badge looks the same.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius((float) DensityUtils.dip2px(context, 10f));
            gradientDrawable.setStroke(DensityUtils.dip2px(context, 1), themeColor);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius((float) DensityUtils.dip2px(context, 10f));
            gradientDrawable2.setStroke(DensityUtils.dip2px(context, 1), themeColor);
            holder.political_item_status.setBackgroundDrawable(BitmapUtils.createSelector(context, gradientDrawable, gradientDrawable2, gradientDrawable2, gradientDrawable2));
            holder.political_item_status.setTextColor(themeColor);
        }else if (tipOffList.getShStatus() == 1) {
            holder.political_item_status.setText("已回复");
            // A replied item shows its reply time instead of its creation time.
            holder.baoliaoTime.setText(DateUtils.formatTime(tipOffList.getReplyTime()));
            int topic_grey = context.getResources().getColor(R.color.text_color_999);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius((float) DensityUtils.dip2px(context, 10f));
            gradientDrawable.setStroke(DensityUtils.dip2px(context, 1), topic_grey);
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius((float) DensityUtils.dip2px(context, 10f));
            gradientDrawable2.setStroke(DensityUtils.dip2px(context, 1), topic_grey);
            holder.political_item_status.setBackgroundDrawable(BitmapUtils.createSelector(context, gradientDrawable, gradientDrawable2, gradientDrawable2, gradientDrawable2));
            holder.political_item_status.setTextColor(topic_grey);
        }
        // Every row uses the ratio AspectRatioUtil returns for key 1.
        float v = AspectRatioUtil.getInstance().getAspectRatio(1);
        holder.layoutAdRatio.setRatioCusCode(v);
        //灰色模式
        if (themeData.themeGray == 1) {
            // This runs after both status branches, so in grey mode even a replied item's grey
            // badge text becomes themeColor.
            holder.political_item_status.setTextColor(themeColor);
        }
        // The names are crossed: videos holds getPics, videoAttachments holds getVideos, and
        // vidouPics holds getVideoPics.
        List<String> videoAttachments = tipOffList.getAttachments().getVideos();
        List<String> videos = tipOffList.getAttachments().getPics();
        List<String> vidouPics = tipOffList.getAttachments().getVideoPics();
        // When an item has both videos and video pictures, the count label is hidden and the
        // thumbnail comes from vidouPics. Otherwise a non-null picture list shows its size, so
        // three pictures give "3图" and an empty list gives "0图".
        if (videoAttachments != null && videoAttachments.size() > 0&&vidouPics!=null&&vidouPics.size()>0) {
            holder.imgNumber.setVisibility(View.GONE);
            videos = vidouPics;
        } else if( videos != null){
            holder.imgNumber.setText(videos.size() + "图");
            holder.imgNumber.setVisibility(View.VISIBLE);
        }else {
            holder.imgNumber.setVisibility(View.GONE);
        }
        // Only the frame on the configured side is shown, and its play icon is visible when the
        // item has at least one video.
        if (isLeftImage) {
            holder.fl_news_list_nomal_left_image.setVisibility(View.VISIBLE);
            holder.flNewsListNomalRightImage.setVisibility(View.GONE);
            //视频图标
            if (videoAttachments != null && videoAttachments.size() > 0) {
                //显示视频播放图标
                holder.center_play_icon.setVisibility(View.VISIBLE);
                holder.center_play_icon.setImageResource(R.drawable.video_play_start);
            } else {
                //不显示视频播放图标
                holder.center_play_icon.setVisibility(View.GONE);
                holder.center_play_icon.setImageResource(R.drawable.video_play_start);
            }
        } else {
            holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
            holder.flNewsListNomalRightImage.setVisibility(View.VISIBLE);
            //视频图标
            if (videoAttachments != null && videoAttachments.size() > 0) {
                //显示视频播放图标
                holder.center_play_icon2.setVisibility(View.VISIBLE);
                holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
            } else {
                //不显示视频播放图标
                holder.center_play_icon2.setVisibility(View.GONE);
                holder.center_play_icon2.setImageResource(R.drawable.video_play_start);
            }
        }
        // Off Wi-Fi nothing is downloaded. Both image views get the placeholder, though only one
        // frame is visible.
        if (!themeData.isWiFi) {
            holder.saImgNewsImageRou.setImageDrawable(placeholderDrawable);
            holder.saImgNewsImageRightRou.setImageDrawable(placeholderDrawable);
        } else {
            // Only the first URL is loaded, into the image view on the visible side.
            if(videos != null && videos.size()>0){
                String url = videos.get(0);
                if (isLeftImage) {
                    Glide.with(context).load(url).diskCacheStrategy(diskCacheStrategy).placeholder(placeholderDrawable).into(holder.saImgNewsImageRou);
                } else {
                    Glide.with(context).load(url).diskCacheStrategy(diskCacheStrategy).placeholder(placeholderDrawable).into(holder.saImgNewsImageRightRou);
                }
                // Grayscale is applied to both image views, whichever side is showing.
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayScale(holder.saImgNewsImageRightRou);
                    ImageUtils.applyGrayScale(holder.saImgNewsImageRou);
                }
            }  else {
                // On Wi-Fi with no image, both frames are hidden, overriding the visibility set
                // above. Off Wi-Fi the frame stays visible with its placeholder.
                holder.fl_news_list_nomal_left_image.setVisibility(View.GONE);
                holder.flNewsListNomalRightImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The constructor stores the list without a check, so a null list fails here.
        return tipOffs.size();
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind. The whole row acts as the click target.
     */
    class BaoliaoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout fl_news_list_nomal_left_image;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.baoliao_time)
        TextView baoliaoTime;
        @BindView(R.id.political_item_status)
        TextView political_item_status;
        @BindView(R.id.img_number)
        TextView imgNumber;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;

        public BaoliaoViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before onBindViewHolder uses the fields, which is why it runs in
            // the constructor.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so a listener set after rows exist still
                    // gets taps. getAdapterPosition can return RecyclerView.NO_POSITION (-1) while
                    // the adapter has pending updates.
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(getAdapterPosition(),view);
                    }
                }
            });
        }
    }
    /**
     * Receives the tapped row's adapter position and the row view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces any previous listener, and null stops delivery.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
