package com.tallalia.webview.home.ui.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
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
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView adapter for the news list. Items are string maps, and the adapter also listens for
 * subscribe clicks from SubscribeAdapter.
 */
public class RvNewsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeClickListener {

    int themeColor;
    private HeaderViewHolder headerHolder;
    /**
     * Each item is a map from field name to string value.
     */
    private ArrayList<HashMap<String, String>> itemList;
    private int columnCount;
    /**
     * May be null; clicks are then ignored.
     */
    public OnItemClickListener itemClickListener;
    public boolean autoPlayEnabled2;


    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.top_title_layout)
        RelativeLayout top_title_layout;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title2)
        TypefaceTextViewInCircle tv_news_item_title2;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;

        View rootView;
        ViewStub viewStub;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            // Every @BindView field above is required, so ButterKnife throws if the inflated
            // layout lacks any of those ids; this layout must contain all of them. Binding runs
            // before anything else so the fields are set before the holder is used.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // The listener goes on the whole item view, so a tap anywhere in the row that a child
            // does not consume reaches onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener is set.
            if (itemClickListener != null) {
                // The position is read at click time, not captured at bind, so it follows inserts
                // and removals made since the last bind. While a layout is pending, RecyclerView
                // reports NO_POSITION (-1) here.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * Holder for the list header. It only wraps the view passed in and keeps a typed reference to
     * it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            // The cast requires the view passed in to be a NewHeaderView; any other view throws
            // ClassCastException when the holder is created.
            headerView = (NewHeaderView) view;
        }
    }


    /**
     * Public holder for video and other mixed rows, covering player controls, like and share
     * actions, and both the single-image and three-image news rows.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView typeLeftText;

        ImageView centerPlayIcon;
        ImageView centerPlayIcon2;
        TypefaceTextViewInCircle publishTimeText11;
        TypefaceTextViewInCircle readCountText11;
        TypefaceTextViewInCircle commentCountText11;
        TypefaceTextViewInCircle tagText11;
        ImageView tagImage11;
        TypefaceTextViewInCircle copyrightText11;
        LinearLayout bottomLayout;
        TextView threeImgsTitle;
        RatioFrameLayout ratioFrame;
        RelativeLayout playerLayout;
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        ImageButton stopPlayButton;
        SeekBar bottomProgressBar;
        View topShadow;
        LinearLayout videoPlayerLayout;
        TypefaceTextView titleText;
        TextView tagText;
        TextView sourceText;
        ImageView eyeIcon;
        ImageView likeNorIcon;
        ImageView likeSelIcon;
        TypefaceTextView likeCountText;
        TextView moreText;
        View videoView;
        TextView shareToText;
        ImageView wechatMomentsIcon;
        ImageView wechatIcon;
        LinearLayout likeLayout;
        LinearLayout subTitleLayout;
        View titleBottomSplit;
        LinearLayout parentLayout;
        FrameLayout leftImageFrame;
        FrameLayout rightImageFrame;
        ImageView roundImageRound;
        ImageView roundImageRightRound;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView newsTitle;
        TextView newsTitle1;
        ImageView tagIcon;
        ImageView tagIcon1;
        TextView tvTag;
        TextView tvTag1;
        ImageView commentIcon;
        TextView commentCount;
        TextView commentCount1;
        ImageView readIcon;
        TextView readCount;
        TextView readCount1;
        TextView publishTime;
        TextView publishTime1;
        TextView typeText;
        TextView livingTimeText;
        TextView livingReminder;
        TextView livingReminderRight;
        View includeNormal;
        View includeThreeImages;
        View lineView;
        LinearLayout videoBottomLayout;
        TextView copyrightText, copyrightText1, videoCopyrightText;
        /**
         * rootView, viewStub, cachedText and the three RoundImageView fields are not set by the
         * constructor.
         */
        View rootView;
        ViewStub viewStub;
        String cachedText;
        RoundImageView roundImageLeft;
        RoundImageView roundImageCenter;
        RoundImageView roundImageRight;

        public VideoViewHolder(View itemView) {
            // Views are looked up by hand instead of with ButterKnife because one holder serves
            // several item layouts. findViewById returns null for an id the inflated layout lacks,
            // and casting null succeeds, so any of these fields may be null and must be checked
            // before use. An id that exists but on a different view class throws
            // ClassCastException here instead.
            super(itemView);
            // rootView is the item view itself, set before any lookups.
            rootView = itemView;
            typeLeftText = (TextView) itemView.findViewById(R.id.tv_news_item_type_left);
            centerPlayIcon = (ImageView) itemView.findViewById(R.id.center_play_icon);
            centerPlayIcon2 = (ImageView) itemView.findViewById(R.id.center_play_icon2);
            // The "_11" views are typed as TypefaceTextViewInCircle, so the layout must use that
            // class for these ids.
            publishTimeText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_publish_time_11);
            readCountText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_read_count_11);
            commentCountText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_comment_count_11);
            tagText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_tag_11);
            tagImage11 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_11);
            copyrightText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_copyright_11);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.newstyle_bottom_layout);
            threeImgsTitle = (TextView) itemView.findViewById(R.id.three_imgs_title);
            ratioFrame = (RatioFrameLayout) itemView.findViewById(R.id.ratio_framelayout);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.player_layout);
            videoTopLayout = (RelativeLayout) itemView.findViewById(R.id.video_top_layout);
            videoTopBg = (ImageView) itemView.findViewById(R.id.video_top_bg);
            stopPlayButton = (ImageButton) itemView.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = (SeekBar) itemView.findViewById(R.id.bottom_progress_bar2);
            topShadow = itemView.findViewById(R.id.nor_top_shadow2);
            videoPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_videoplayer);
            titleText = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_title);
            tagText = (TextView) itemView.findViewById(R.id.videoplayer_tag);
            sourceText = (TextView) itemView.findViewById(R.id.videoplayer_source);
            eyeIcon = (ImageView) itemView.findViewById(R.id.videoplayer_eye);
            likeNorIcon = (ImageView) itemView.findViewById(R.id.like_nor_icon);
            likeSelIcon = (ImageView) itemView.findViewById(R.id.like_sel_icon);
            likeCountText = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_like_count);
            moreText = (TextView) itemView.findViewById(R.id.videoplayer_more);
            videoView = itemView.findViewById(R.id.videoplayer_view);
            shareToText = (TextView) itemView.findViewById(R.id.videoplayer_Shareto);
            wechatMomentsIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechatmoments);
            wechatIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechat);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_title_lay);
            titleBottomSplit = itemView.findViewById(R.id.title_bottom_splite_view);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
            leftImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_left_image);
            rightImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_right_image);
            roundImageRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_rou);
            roundImageRightRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_right_rou);
            roundImage1 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image3);
            newsTitle = (TextView) itemView.findViewById(R.id.tv_news_item_title);
            newsTitle1 = (TextView) itemView.findViewById(R.id.tv_news_item_title_1);
            tagIcon = (ImageView) itemView.findViewById(R.id.img_news_item_tag);
            tagIcon1 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_1);
            tvTag = (TextView) itemView.findViewById(R.id.tv_news_item_tag);
            tvTag1 = (TextView) itemView.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = (ImageView) itemView.findViewById(R.id.img_comment_ico);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            commentCount1 = (TextView) itemView.findViewById(R.id.tv_comment_count_1);
            readIcon = (ImageView) itemView.findViewById(R.id.readCount_ico);
            readCount = (TextView) itemView.findViewById(R.id.tv_read_count);
            readCount1 = (TextView) itemView.findViewById(R.id.tv_read_count_1);
            publishTime = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time);
            publishTime1 = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time_1);
            typeText = (TextView) itemView.findViewById(R.id.tv_news_item_type);
            livingTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_living_time);
            livingReminder = (TextView) itemView.findViewById(R.id.tv_news_living_reminder);
            livingReminderRight = (TextView) itemView.findViewById(R.id.tv_news_living_reminder_right);
            includeNormal = itemView.findViewById(R.id.include_news_list_item_include_nomal);
            includeThreeImages = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            lineView = itemView.findViewById(R.id.view_nomal_line);


            videoBottomLayout = (LinearLayout) itemView.findViewById(R.id.video_bottom_layout);
            copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            copyrightText1 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright_1);
            videoCopyrightText = (TextView) itemView.findViewById(R.id.tv_video_item_copyright);
        }
    }

    /**
     * Receives the adapter position of the tapped row from ViewHolderImageNomal.onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
