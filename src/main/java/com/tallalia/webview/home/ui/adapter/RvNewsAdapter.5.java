package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.common.StatisticsHelper;
import com.tallalia.webview.digital.callback.ResultCallback;
import com.tallalia.webview.newsdetail.model.PraiseModel;
import com.tallalia.webview.newsdetail.model.PraiseRecorder;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter;
import com.tallalia.webview.subscribe.ui.SubNewsVerticalList;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.HeaderViewListener;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the home news list. Each numeric view type from onCreateViewHolder picks a layout
 * and holder class. Several types share a layout and differ only in holder class. It also tracks
 * the one list video player and the praise flow.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeClickListener {
    public int themeColor;
    int count;
    private ArrayList<HashMap<String, String>> dataList;
    private HeaderViewHolder headerHolder;
    private boolean hideReadCount;
    private int columnCount;
    /**
     * Upper bound for the items handed to the header view. The count actually used is capped by
     * dataList's size.
     */
    public int headerCount;
    /**
     * Boxed, so it must be set before a type 18 holder is created. Unboxing a null here throws.
     */
    private Boolean fullScreenFlag;
    Context context;

    private Column column;
    private Activity activity;
    /**
     * Holder for type 28. ButterKnife resolves every bound id from itemView at construction, so
     * the inflated layout must contain all of them.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_list)
         TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }



    /**
     * Holder for type 26. The flipper and layouts come from rec_comments_item_layout.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {

        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Holder for type 31, the count-down item.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 32. It binds only ll_gallery out of the shared news_list_subcolumn_item
     * layout.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 23. It uses the same layout and bound view as the type 32 holder; only the
     * class differs.
     */
    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for types 22 and 25. It also uses news_list_subcolumn_item.
     */
    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for types 20 and 33. Besides ll_gallery it needs column_gallery and
     * splite_column_line from news_list_subcolumn_item.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not static, because the header needs the adapter's state. The item view is the NewHeaderView
     * itself, so the cast only holds for views built in case 0.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    /**
     * View types run from 0 to 33. Any unlisted value falls back to the normal layout with a
     * VideoViewHolder, the same as type 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0: {
                // The header never gets more items than exist. For example, headerCount 5 with 3
                // items passes 3. dataList must be non-null here.
                int min = Math.min(headerCount, dataList.size());
                // The headrViewRatio resource must be a parsable decimal, or parseDouble throws
                // when the header is created.
                NewHeaderView view = new NewHeaderView(context, min, themeColor,
                        Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))),
                        hideReadCount, column, new HeaderViewListener() {}, activity);
                HeaderViewHolder header = new HeaderViewHolder(view);
                holder = header;
                // Only the most recently created header holder is kept. A second header holder
                // replaces the reference.
                headerHolder = header;
                break;
            }
            // These types share one layout and VideoViewHolder, so any of them can host the list
            // player.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;
            }
            case 7: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(view);
                break;
            }
            case 8: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(view);
                break;
            }
            case 15: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(view);
                break;
            }
            case 16: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;
            }
            case 17: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(view);
                break;
            }
            case 18: {
                if (!fullScreenFlag) {
                    View view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(view);
                    break;
                }
                // In full-screen mode the quick item still gets a real holder, so binding works,
                // but it takes no space. -1 is MATCH_PARENT width.
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                holder = new ViewHolderQuick(view);
                // hidden with zero height
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
                break;
            }
            case 19: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(view);
                break;
            }
            // news_list_subcolumn_item is shared by types 16, 20, 22, 23, 25, 32 and 33. The
            // holder class chosen here is what tells them apart.
            case 20:
            case 33: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(view);
                break;
            }
            case 21: {
                Logger.d("zzz", "TYPES_21");
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(view);
                break;
            }
            case 22:
            case 25: {
                Logger.d("zzz", "TYPES_22");
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(view);
                break;
            }
            case 23: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            }
            case 24: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(view);
                break;
            }
            case 26: {
                View view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                holder = new ViewHolderRecComments(view);
                break;
            }
            case 27: {
                View view = LayoutInflater.from(context).inflate(R.layout.sub_mark_ranking_layout, parent, false);
                holder = new ViewHolderSubMarkRanking(view);
                break;
            }
            case 28: {
                View view = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new ViewHolderSubNewsRanking(view);
                break;
            }
            case 31: {
                View view = LayoutInflater.from(context).inflate(R.layout.count_down_layout, parent, false);
                holder = new ViewHolderCountDown(view);
                break;
            }
            case 32: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSmallVideoSpecial(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            }
        }
        return holder;
    }

    /**
     * Returns false whenever no list player exists, including right after stopVideo.
     */
    public boolean isVideoPlaying2(){
        return listPlayerView != null && listPlayerView.o0();
    }

    /**
     * Type 1 is a stop after scrolling up and type 2 a stop after scrolling down. Other values do
     * nothing. Nothing runs unless a video holder with a player layout exists.
     */
    public void onScrollStopped(int type) {
        if (videoHolder != null && videoHolder.playerLayout!=null) {
            switch (type) {
                case 1:
                    //向上滑动停止后，检查是否需要播放
                    AliyunVodPlayerView childAt = (AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0);
                    // Player state 0 is taken as not playing. Only then is a visible video
                    // started.
                    if (childAt.getPlayerState() == 0) {
                        //获取视频的position
                        hoverPosition = layoutManager.findLastVisibleItemPosition();
                        fragment.playVisibleVideo(1);
                        Logger.e("视频列表", "向上滑动停止后，没有播放,pos===" + hoverPosition + "====" + ((AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0)).getPlayerState());
                    }
                    break;
                case 2:
                    //向下滑动停止后，检查是否需要播放
                    if(videoHolder!=null && ((AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0))!=null) {
                        childAt = (AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0);
                        if (childAt.getPlayerState() == 0) {
                            // After scrolling down, the first visible position becomes the
                            // candidate. Scrolling up uses the last visible position.
                            hoverPosition = layoutManager.findFirstVisibleItemPosition();
                            fragment.playVisibleVideo(2);
                            Logger.e("视频列表", "向下滑动停止后，没有播放,pos===" + hoverPosition + "====" + ((AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0)).getPlayerState());
                        }
                    }
                    break;
            }
        }

    }

    /**
     * No-op when no player exists.
     */
    public void pauseVideo() {
        if (listPlayerView != null) {
            listPlayerView.b();
        }
    }

    /**
     * Works only with auto-play on and a RecyclerView attached. direction 2 walks forward (+1) and
     * any other value walks backward (-1).
     */
    public void playNextVideo(int position, int direction) {
        if (autoPlayEnabled2 && recyclerView != null) {
            int current = getCurrentState();
            // The item that is already current is skipped by recursing one step further in the
            // same direction.
            if (position == current) {
                playNextVideo(direction == 2 ? position + 1 : position - 1, direction);
                return;
            }
            setPlayPosition(position + 1);
            // The view looked up is the one at hoverPosition, not position. It is null when that
            // row is off screen, and then nothing plays.
            View view = recyclerView.getLayoutManager().findViewByPosition(hoverPosition);
            if (view != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (childViewHolder instanceof VideoViewHolder) {
                    // Players on the far side of the hovered item are paused before the new one
                    // starts, so only one plays.
                    if (direction == 1) {
                        pausePlayerBelow(hoverPosition + 1);
                    } else if (direction == 2) {
                        pausePlayerAbove(hoverPosition - 1);
                    }
                    (videoHolder = (VideoViewHolder) childViewHolder).playButton.performClick();
                } else {
                    Logger.d("视频列表", "不是视频  playThisItem");
                    // When moving forward past a non-video row, the hover position is set to one
                    // before position.
                    if (direction == 2) {
                        hoverPosition = position - 1;
                    }
                    // not a video item: look for the next playable one
                    playNextVideo(findPlayableVideoIndex(position, direction == 2 ? 0 : 1), direction);
                }
                videoHolder.playButton.performClick();
            }
        }
    }

    /**
     * Only type "2" is handled; type must be non-null. canPraise false shows the already-praised
     * toast and sends nothing.
     */
    public void onPraiseClick(boolean canPraise, VideoViewHolder holder, String articleId, int praiseCount, String type) {
        if (type.equals("2")) {
            if (canPraise) {
                PraiseModel.getInstance().submitEvent("" + articleId, "0", "2", "0", new ResultCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse response) {
                        // The stored praise state is re-read and the button updated before the
                        // response is checked. The success toast also shows whatever the response
                        // says.
                        RvNewsAdapter.this.hasShareData = PraiseRecorder.getInstance().hasPraised(RvNewsAdapter.this.context, articleId);
                        RvNewsAdapter adapter = RvNewsAdapter.this;
                        adapter.updateCloseButton(adapter.hasShareData, holder);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                RvNewsAdapter.this.context.getResources().getString(R.string.prise_sucess));
                        // Only a successful response sets the server's count and records the
                        // statistics event. Any other outcome falls through to onFail.
                        if (response != null && response.isSuccess()) {
                            try {
                                float countPraise = response.getCountPraise();
                                holder.likeCountText.setText(StringUtils.formatCount(countPraise));
                                holder.likeCountText.setVisibility(View.VISIBLE);
                                StatisticsHelper.getInstance().recordPraise(RvNewsAdapter.this.columnFullName, "" + articleId);
                            } catch (Exception e) {
                                onFail(null);
                            }
                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(EventResponse response) {
                        // Local fallback: the count shown is the passed count plus one, e.g. 9
                        // becomes "10".
                        holder.likeCountText.setText("" + (praiseCount + 1));
                    }

                    @Override
                    public void onStart() {
                    }
                });
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        context.getResources().getString(R.string.had_prise));
            }
        }
    }

    /**
     * Does nothing without a current video holder. Otherwise the player is released and the holder
     * is put back to its poster state.
     */
    public void stopVideo() {
        if (videoHolder != null) {
            if (listPlayerView != null) {
                // On API 26 and above, the player's view is hidden before the player is torn down.
                if (Build.VERSION.SDK_INT > 25 && listPlayerView.getPlayerView() != null) {
                    listPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                listPlayerView.t0();
                // Clearing the reference makes isVideoPlaying2 return false and pauseVideo a no-op
                // until a new player is set.
                listPlayerView = null;
            }
            // This shows the poster, play button and duration again and hides the player and
            // progress bar, so the row looks like an unplayed video.
            videoHolder.playerLayout.setVisibility(View.GONE);
            videoHolder.posterLayout.setVisibility(View.VISIBLE);
            videoHolder.playButton.setVisibility(View.VISIBLE);
            videoHolder.videoTimeText.setVisibility(View.VISIBLE);
            videoHolder.bottomProgressBar.setVisibility(View.GONE);
        }
    }
}
