package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.tallalia.webview.R;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter;
import com.tallalia.webview.util.RoundAngleFrameLayout;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.MarqueeView;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.RippleView;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for a mixed news list. Each static nested ViewHolder binds one row layout through
 * ButterKnife, and only ViewHolderBig handles row clicks.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeClickListener {
    /**
     * May be null. ViewHolderBig checks it on each click and does nothing when it is unset.
     */
    public OnItemClickListener itemClickListener;
    private int columnCount;
    /**
     * One string-keyed map per list entry.
     */
    private ArrayList<HashMap<String, String>> items;
    public boolean autoPlayEnabled2;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Non-static on purpose: onClick reads the adapter's itemClickListener through
     * RvNewsAdapter.this, so each holder keeps a reference to its adapter. Making this class
     * static would break that lookup.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        /**
         * The same view that was passed to super(view), kept under a field name of its own.
         */
        View rootView;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        /**
         * Not bound by ButterKnife either, so it is null after construction.
         */
        ViewStub playerStub;

        public ViewHolderBig(View view) {
            super(view);
            // Must run before any bound field is touched. Each @BindView here is required, so
            // ButterKnife throws if the inflated layout lacks one of these ids.
            ButterKnife.bind(this, view);
            this.rootView = view;
            // The whole row is the click target. Child views that consume clicks themselves will
            // not reach onClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read fresh on every click rather than captured at construction, so
            // it can be set, swapped or cleared after holders exist. Copying it into a local keeps
            // the null check and the call on the same reference.
            OnItemClickListener listener = RvNewsAdapter.this.itemClickListener;
            if (listener != null) {
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the holder is
                // being removed or a layout pass is pending, so the listener can receive -1 and
                // must range-check before indexing into items.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Static, so it holds no adapter reference, and no click listener is attached in its
     * constructor.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;

        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.v_neworold)
        View vNeworold;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        public ViewHolderAd(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Binds four fixed title/image slots plus two grids. Rows with fewer entries have to hide the
     * unused slots themselves, because this holder only looks the views up.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;

        ViewHolderRec(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Binds both a static three-line layout and a MarqueeView variant in the same holder. Which
     * one is visible is left to the code that fills it.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;

        ViewHolderQuick(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Wraps a nested RecyclerView (columnGallery), which needs its own adapter and layout manager
     * before it shows anything.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * ViewHolderMoreSpecial, ViewHolderSingleSpecial, ViewHolderSmallVideoSpecial and
     * ViewHolderSubColumn all bind the same ll_gallery id. They differ only by class, and each one
     * finds that id only inside the view passed to its constructor.
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Binds views for several item shapes at once: big image, single left image, three images and
     * a subscribe header. Every id below must therefore exist in the one inflated layout, or
     * bind() throws.
     */
    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {

        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;

        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;

        ViewHolderOneSubRec(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
