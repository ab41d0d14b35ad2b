/*
 * Feeds a list of topic discussion comments, where each row shows the author, avatar, time, text,
 * an optional quoted parent comment, a praise count and a delete button. getView recycles rows
 * through the ViewHolder stored as the view's tag. It picks section headers from position and
 * newCommentPosition, colours text from the app theme, and marks official posts by special user
 * IDs. Praise taps go through PraiseClickListener to EventModel, and PraiseCallback updates the
 * row and records the comment in PraiseStore, which getView reads to show praised state. Deletion
 * and row taps are handed to the listeners given to the constructor, and clearComments,
 * replaceComments and appendComments change the list and refresh the view.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.topicPlus.bean.TopicDiscussContentResponse;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailTopicDiscussCommentListAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds the very list passed to the constructor, so clearComments and appendComments also
     * change the caller's list.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private TopicDiscussContentResponse.ConfigEntity configEntity;
    /**
     * Row index at which the new-comments header is shown; set by the constructor and by
     * replaceComments.
     */
    private int newCommentPosition;
    private ItemClickListener itemClickListener = null;
    /**
     * Application object cast to ThemeData; its themeGray and themeColor choose the row colours in
     * getView.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed on every getView call and also read by PraiseCallback, so a late praise response
     * uses the colour of the most recently bound row.
     */
    int themeTextColor;
    /**
     * Local record of comments praised on this device; getView reads it and PraiseCallback writes
     * to it.
     */
    PraiseStore praiseStore;

    CommentDeleteListener deleteListener;
    public DetailTopicDiscussCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> comments
            , int newCommentPosition
            , ItemClickListener itemClickListener, CommentDeleteListener deleteListener) {
        this.context = context;
        this.comments = comments;
        this.newCommentPosition = newCommentPosition;
        this.configEntity = configEntity;
        this.itemClickListener = itemClickListener;
        praiseStore = new PraiseStore(context);
        this.deleteListener = deleteListener;
    }
    /**
     * Empties the shared list and redraws, leaving newCommentPosition unchanged.
     */
    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }
    //设置配置文件
    public void setConfigEntity(TopicDiscussContentResponse.ConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    //刷新评论列表
    public void replaceComments(ArrayList<NewsComment.ListEntity> newComments, int newCommentPosition) {
        comments.clear();
        this.newCommentPosition = newCommentPosition;
        this.comments.addAll(newComments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are row positions, so they do not stay attached to a comment across replaceComments
        // or appendComments.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final NewsComment.ListEntity comment = comments.get(position);
        // The hot header wins at row 0 when the first comment is hot; otherwise the new header
        // goes at newCommentPosition. For example, with newCommentPosition 3 and hot comments in
        // rows 0 to 2, row 0 gets the hot label, row 3 gets the new label, and rows 1, 2 and 4
        // onward show only the divider.
        if (position == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == newCommentPosition) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }

        // themeGray 1 forces grey. themeGray 0 with a theme colour string uses that colour, parsed
        // by Color.parseColor, which throws on an unparseable value. Any other case falls back to
        // theme_color.
        if (themeData.themeGray == 1) {
            themeTextColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeTextColor = Color.parseColor(themeData.themeColor);
        } else {
            themeTextColor = context.getResources().getColor(R.color.theme_color);
        }
        holder.commentListHeader.setTextColor(themeTextColor);
        holder.textNewcommentAuthor.setTextColor(themeTextColor);
        holder.textNewcommentParentUserName.setTextColor(themeTextColor);
        // The praised icon is redrawn and tinted to the theme colour on every bind, using the grey
        // source drawable in grey mode.
        Bitmap greatCacleBitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button));
        Bitmap resultGreatBitmap = BitmapUtils.tintBitmap(greatCacleBitmap, themeTextColor);
        BitmapDrawable resultGreatDrawable = new BitmapDrawable(resultGreatBitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(resultGreatDrawable);

        // Only the last row shows the bottom divider; with 5 comments, that is position 4.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        holder.textNewcommentAuthor.setText(UrlUtils.decode(comment.getUserName()));
        Logger.d("configBean",comment.getUserID()+"configBean:"+comment.getContent());
        // User IDs -1, 0 and -3 mark official comments, which get the official badge and the
        // configured government avatar and name instead of the user's own.
        if (comment.getUserID() == -1 || comment.getUserID()==0||comment.getUserID()==-3) {
            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                holder.imgDiscussCommentGuanFang.setColorFilter(cf);
            }
            // When setConfigEntity has supplied a config, its avatar and name override the
            // defaults; without one, only the fallback name strings are set.
            if (configEntity != null) {
                if (!StringUtils.isEmpty(configEntity.getGovImage())) {
                    Glide.with(context).load(configEntity.getGovImage()).into(holder.commentHeadLeftIcon);
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGrayFilter(holder.commentHeadLeftIcon);
                    }
                } else {
                    // Clearing first cancels any Glide load still pending for this recycled
                    // ImageView, so it cannot overwrite the fallback icon.
                    Glide.with(context).clear(holder.commentHeadLeftIcon);
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                }
                // ID -3 always takes the topic_gov_name2 label and ignores the configured name.
                if(comment.getUserID()==-3){
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));

                }else {
                    holder.textNewcommentAuthor.setText(!StringUtils.isEmpty(configEntity.getGovName()) ? configEntity.getGovName() : context.getResources().getString(R.string.topic_gov_name));
                }
            } else {
                if(comment.getUserID()==-3){
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));

                }else {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }

            }

        } else {
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            // Ordinary users' avatars load through Glide with an x-oss-process query that fills to
            // 160 by 160. URLs ending in .gif or .GIF skip the webp format step; all others have
            // it appended.
            if (!StringUtils.isEmpty(comment.getFaceUrl())) {
                Glide.with(context).load(comment.getFaceUrl() + ((comment.getFaceUrl()!=null&& comment.getFaceUrl().endsWith(".gif")||comment.getFaceUrl()!=null&& comment.getFaceUrl().endsWith(".GIF"))
                        ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                        : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(holder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {

                    ImageUtils.applyGrayFilter(holder.commentHeadLeftIcon);
                }
            } else {
                Glide.with(context).clear(holder.commentHeadLeftIcon);
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }
        holder.textNewcommentContent.setText(comment.getContent());
        holder.textNewcommentTime.setText(DateUtils.formatTime(comment.getCreateTime()));
        // The quoted parent block appears only for a non-negative parent ID with non-empty parent
        // text. Parent user IDs -1 and 0 are shown under the government name, a narrower set than
        // the three official IDs used for the author.
        if (comment.getParentID() >= 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentContent.setText(comment.getParentContent());
            if (comment.getParentUserID() == -1 || comment.getParentUserID() == 0) {
                holder.textNewcommentParentUserName.setText(configEntity != null && !StringUtils.isEmpty(configEntity.getGovName()) ? configEntity.getGovName() : context.getResources().getString(R.string.topic_gov_name));
            } else {
                holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }
        // A stored entry means the comment was praised on this device, so the praised icon shows
        // and the stored count is used; otherwise the count comes from the comment itself.
        NewsComment.ListEntity praiseEntity = praiseStore.find(comment.getCommentID());
        float praiseCount;
        if (praiseEntity != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = praiseEntity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(themeTextColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // A zero or negative count hides the number with INVISIBLE, which keeps its space in the
        // row.
        if (praiseCount <= 0) {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        } else {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(praiseCount));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }
        holder.img_bj.setBackgroundColor(themeTextColor);
        holder.delete.setTextColor(themeTextColor);
        // With no logged-in account the value -2 is compared, so the delete button shows only when
        // the comment's user ID equals the current uid, or -2 when logged out.
        Account loginAccount= PayUtils.getLoginAccount();
        String userId = "-2";
        if (loginAccount != null) {
            userId = loginAccount.getUid()+"";
        }
        if(comment.getUserID()==Integer.parseInt(userId)){
            holder.delete.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.GONE);

        }
        // The account is read again at click time, so the request carries whoever is logged in at
        // that moment.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Account loginAccount= PayUtils.getLoginAccount();
                String userId = "-2";
                if (loginAccount != null) {
                    userId = loginAccount.getUid()+"";
                }
                HashMap<String, String> mDelParams = new HashMap<>();
                mDelParams.put("sid", context.getResources().getString(R.string.post_sid));
                mDelParams.put("userID", userId);
                mDelParams.put("commentID", comment.getCommentID()+"");
                // Deletion itself is left to the listener; the adapter does not remove the row.
                if(deleteListener!=null){
                    deleteListener.onCommentItemDelete(mDelParams);
                }

            }
        });

        // The separate praise label is always hidden; the count appears in newcommentGreatCount.
        holder.dianzanTv.setVisibility(View.GONE);
        // The tag ties the praise area to the comment it currently shows, so PraiseCallback can
        // tell whether the row was rebound before the response arrived.
        holder.commentPriseLl.setTag(comment);
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(holder, comment));

        // Row taps pass the bound comment to itemClickListener.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(comment);
            }
        });

        return convertView;
    }

    /**
     * Receives the tapped comment as an Object.
     */
    public interface ItemClickListener {
        void onItemClick(Object object);
    }
    /**
     * Receives the sid, userID and commentID parameters built for a delete request.
     */
    public interface CommentDeleteListener {
         void onCommentItemDelete(HashMap<String, String> mDelParams);
    }

    /**
     * 点赞监听
     */
    class PraiseClickListener implements View.OnClickListener {
        /**
         * Holder and comment are captured at bind time; the holder may later show another comment,
         * which PraiseCallback detects through the tag.
         */
        ViewHolder holder;
        NewsComment.ListEntity comment;

        PraiseClickListener(ViewHolder holder, NewsComment.ListEntity comment) {
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            // A visible praised icon means the comment is already praised, so only a toast shows
            // and no request is sent.
            if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                ToastUtils.show(context, context.getString(R.string.comment_dianzan_des));
                return;
            }
            // Sends the praise event for this comment ID; the callback keeps this listener so it
            // can reach the holder and the comment.
            EventModel.getInstance().postEvent(comment.getCommentID() + "", "1", "2", "0", new
                    PraiseCallback(this));
        }
    }

    class PraiseCallback implements RequestCallback<EventResponse> {
        PraiseClickListener listener;

        PraiseCallback(PraiseClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(EventResponse response) {
            // Anything other than a successful response, including an exception while applying it,
            // ends in the failure toast.
            if (response != null && response.isSuccess()) {
                try {
                    int count = response.getCountPraise();
                    // The new count is written onto the comment object, so a later rebind shows it
                    // and praiseStore saves it.
                    listener.comment.setCountPraise(count);
                    // The row is updated only if it still displays this comment.
                    if (listener.holder.newcommentGreatCount != null
                            && listener.holder.commentPriseLl.getTag() == listener.comment) {
                        listener.holder.newcommentGreatImage.setVisibility(View.GONE);
                        listener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                        listener.holder.newcommentGreatCount.setText(count + "");
                        listener.holder.newcommentGreatCount.setTextColor(themeTextColor);
                        if (listener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
                            listener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
                        }
                    }
                    // Saved whether or not the row still showed this comment, so the next getView
                    // shows the praised state.
                    praiseStore.save(listener.comment);
                } catch (Exception e) {
                    onError(null);
                }
            } else {
                onError(null);
            }

        }

        @Override
        public void onError(EventResponse err) {
            // err is ignored; every failure path, including the internal calls with null, shows
            // the same toast.
            ToastUtils.show(context, context.getString(R.string.base_operator_fail));
        }
    }

    /**
     * Adds more comments at the end without changing newCommentPosition.
     */
    public void appendComments(List<NewsComment.ListEntity> newComments) {
        comments.addAll(newComments);
        notifyDataSetChanged();
    }

    /**
     * Each row view stores one holder as its tag; the constructor fills the annotated fields
     * through DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header) TextView commentListHeader;
        @BindView(R.id.fl_comment_head) LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider) View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon) CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author) TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.text_newcomment_time) TypefaceTextViewInCircle textNewcommentTime;
        @BindView(R.id.newcomment_great_count) TypefaceTextViewInCircle newcommentGreatCount;
        @BindView(R.id.dianzan_tv) TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image) ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image) ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll) LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content) TypefaceTextViewInCircle textNewcommentContent;
        @BindView(R.id.text_newcomment_parentUserName) TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent) TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment) LinearLayout llParentComment;
        @BindView(R.id.ll_comment_content) LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider) View commentBottomDivider;
        @BindView(R.id.img_discuss_comment_guanfang) ImageView imgDiscussCommentGuanFang;
        @BindView(R.id.delete) TextView delete;
        @BindView(R.id.img_bj)ImageView img_bj;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
