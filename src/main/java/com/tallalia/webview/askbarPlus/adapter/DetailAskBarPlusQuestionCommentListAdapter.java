/*
 * Backs a list of comments under a question post: getView inflates or recycles a row, then fills
 * its header, author badge, parent quote, delete button, avatar and praise state from one
 * NewsComment.ListEntity. Praise taps go to a PraiseClickListener built from the adapter, holder
 * and comment. Its PraiseCallback later reads the adapter's context, textColor and praiseCache
 * fields and updates the same holder, and PraiseAnimationListener hides the +1 view when the
 * animation ends. Colours come from the ThemeData application object and are recomputed on every
 * getView, while deletion and row taps are handed out through the two listener interfaces.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.provider.PraiseStore;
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

/**
 * 帖子详情评论列表
 */
public class DetailAskBarPlusQuestionCommentListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's own list, so clearItems, replaceItems and
     * addItems change that list as well.
     */
    private ArrayList<NewsComment.ListEntity> items = new ArrayList<NewsComment.ListEntity>();
    private int questionAuthorId;
    private int type;
    private ItemClickListener itemClickListener = null;
    private CommentDeleteListener deleteListener;
    /**
     * Row index that gets the "new comments" header; a value that matches no row means no row
     * shows that header.
     */
    private int newCommentPosition;

    /**
     * The application context cast to ThemeData; its themeGray value picks the colour scheme in
     * getView.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The position is stored before notifyDataSetChanged, so the redraw places the "new" header at
     * the new index.
     */
    public void replaceItems(ArrayList<NewsComment.ListEntity> list, int position) {
        this.items.clear();
        this.newCommentPosition = position;
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public DetailAskBarPlusQuestionCommentListAdapter(Context context, ArrayList<NewsComment.ListEntity> items, int newCommentPosition, int type, int questionAuthorId, ItemClickListener itemClickListener, CommentDeleteListener deleteListener) {
        this.context = context;
        this.items = items;
        this.newCommentPosition = newCommentPosition;
        this.type = type;
        this.questionAuthorId = questionAuthorId;
        this.itemClickListener = itemClickListener;
        praiseCache = new PraiseStore(context);
        this.deleteListener = deleteListener;
    }

    public interface ItemClickListener {
        void onItemClick(Object item);
    }

    public interface CommentDeleteListener {
        void onCommentItemDelete(HashMap<String, String> map);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * IDs are plain positions, so the same ID can name a different comment after replaceItems or
     * clearItems.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * context, praiseCache and textColor are package-visible because PraiseCallback and
     * PraiseClickListener read them directly.
     */
    Context context;

    public void addItems(List<NewsComment.ListEntity> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    PraiseStore praiseCache;
    /**
     * Set on every getView and read by PraiseCallback on success, so a late callback uses the
     * colour computed by the most recent bind.
     */
    int textColor;

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no holder tag is treated like a new one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity comment = items.get(position);

        // The hot header only goes on row 0 and wins over the new header there. For example, with
        // three hot comments and newCommentPosition 3, row 0 shows the hot header, rows 1 and 2
        // show the divider, and row 3 shows the new header.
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

        // Only the last row shows the bottom divider.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        // themeGray 1 gives the grey colour, 0 parses themeColor as a colour string, and any other
        // value uses theme_color.
        if (theme.themeGray == 1) {
            textColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            textColor = Color.parseColor(theme.themeColor);
        } else {
            textColor = context.getResources().getColor(R.color.theme_color);
        }

        holder.textNewcommentAuthor.setTextColor(textColor);
        holder.dianzanTv.setTextColor(textColor);
        holder.textNewcommentParentUserName.setTextColor(textColor);

        // The praised icon is rebuilt and tinted with textColor on every bind, starting from the
        // grey source image in the grey theme.
        Bitmap bitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(theme.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button));
        bitmap = BitmapUtils.tintBitmap(bitmap, textColor);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        holder.newcommentGreatCancleImage.setImageDrawable(bd);

        // 作者头标识
        if (comment.getUserID() == 0) {
            // In the grey theme the badge is tinted with textColor; otherwise the resource is
            // shown untinted.
            if (theme.themeGray == 1) {
                Drawable detailFlagIcon = context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon);
                Bitmap bitmap1 = BitmapUtils.drawableToBitmap(detailFlagIcon);
                bitmap1 = BitmapUtils.tintBitmap(bitmap1, textColor);
                BitmapDrawable bd1 = new BitmapDrawable(bitmap1);
                holder.imgAuthorFlag.setImageDrawable(bd1);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }

            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
        } else if (comment.getUserID() == questionAuthorId) {
            if (theme.themeGray == 1) {
                Drawable detailFlagIcon = context.getResources().getDrawable(R.drawable.ic_askbar_question_icon);
                Bitmap bitmap1 = BitmapUtils.drawableToBitmap(detailFlagIcon);
                bitmap1 = BitmapUtils.tintBitmap(bitmap1, textColor);
                BitmapDrawable bd1 = new BitmapDrawable(bitmap1);
                holder.imgAuthorFlag.setImageDrawable(bd1);
            } else {
                holder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            }
            holder.imgAuthorFlag.setVisibility(View.VISIBLE);
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            holder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_author));
        } else {
            // Every branch sets visibility, text colour and border colour, because a recycled row
            // still carries the previous comment's badge.
            holder.imgAuthorFlag.setVisibility(View.GONE);
            holder.textNewcommentAuthor.setTextColor(textColor);
            holder.commentHeadLeftIcon.setBorderColor(textColor);
        }

        // 用户名
        holder.textNewcommentAuthor.setText(UrlUtils.decode(comment.getUserName()));

        // 评论内容
        holder.textNewcommentContent.setText(comment.getContent());

        // 评论时间
        holder.textNewcommentTime.setText(DateUtils.formatTime(comment.getCreateTime()));

        // The parent quote shows only when the parent ID is above 0 and the parent content is not
        // empty; a parent ID with empty content hides the quote.
        if (comment.getParentID() > 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            // 评论的父级评论
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            holder.textNewcommentParentContent.setText(comment.getParentContent());

            // Same three-way badge rule as for the author above, applied to the parent comment's
            // user.
            if (comment.getParentUserID() == 0) {
                if (theme.themeGray == 1) {
                    Drawable detailFlagIcon = context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon);
                    Bitmap bitmap1 = BitmapUtils.drawableToBitmap(detailFlagIcon);
                    bitmap1 = BitmapUtils.tintBitmap(bitmap1, textColor);
                    BitmapDrawable bd1 = new BitmapDrawable(bitmap1);
                    holder.imgAuthorParentFlag.setImageDrawable(bd1);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }

                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            } else if (comment.getParentUserID() == questionAuthorId) {
                if (theme.themeGray == 1) {
                    Drawable detailFlagIcon = context.getResources().getDrawable(R.drawable.ic_askbar_question_icon);
                    Bitmap bitmap1 = BitmapUtils.drawableToBitmap(detailFlagIcon);
                    bitmap1 = BitmapUtils.tintBitmap(bitmap1, textColor);
                    BitmapDrawable bd1 = new BitmapDrawable(bitmap1);
                    holder.imgAuthorParentFlag.setImageDrawable(bd1);
                } else {
                    holder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }

                holder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                holder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            } else {
                holder.imgAuthorParentFlag.setVisibility(View.GONE);
                holder.textNewcommentParentUserName.setTextColor(textColor);
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }


        holder.img_bj.setBackgroundColor(textColor);
        holder.delete.setTextColor(textColor);


        // A logged-out viewer gets "-2" as the user ID, so the delete button stays hidden unless a
        // comment carries that user ID.
        Account account = PayUtils.getLoginAccount();
        String userId;
        if (account != null) {
            userId = account.getUid() + "";
        } else {
            userId = "-2";
        }

        // The delete button shows only when the comment's user ID equals the viewer's ID parsed
        // back from the string.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // The listener is set on every row, including rows whose button is hidden. For example,
        // uid 57 tapping delete on comment 812 sends userID "57" and commentID "812" with the
        // post_sid string.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", context.getResources().getString(R.string.post_sid));
                map.put("userID", userId);
                map.put("commentID", comment.getCommentID() + "");
                if (deleteListener != null) {
                    deleteListener.onCommentItemDelete(map);
                }
            }
        });

        if (!StringUtils.isEmpty(comment.getFaceUrl())) {
            // The OSS query asks for a 160 by 160 fill; URLs ending in .gif or .GIF keep their
            // format, and all others also request webp.
            Glide.with(context).load(comment.getFaceUrl() + (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
            if (theme.themeGray == 1) {
                ImageUtils.applyGray(holder.commentHeadLeftIcon);
            }
        } else {
            // Clearing the Glide request stops a load started for this view's previous comment
            // from landing after the placeholder is set.
            Glide.with(context).clear(holder.commentHeadLeftIcon);
            holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }

        // 点赞数
        float priseCount = 0;
        // A cached entry for this comment ID marks the comment as praised here, so the praised
        // icon and the cached count replace the list's count.
        NewsComment.ListEntity priseReply = praiseCache.find(comment.getCommentID());
        if (priseReply != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            priseCount = priseReply.getCountPraise();
            holder.newcommentGreatCount.setTextColor(textColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            priseCount = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        holder.newcommentGreatCount.setText(StringUtils.formatCount(priseCount));
        // Hidden on every bind so a +1 view left visible in a recycled row does not show.
        holder.dianzanTv.setVisibility(View.GONE);
        // The listener captures this holder and this comment. The request result updates this
        // holder's views while its tag is still this comment.
        holder.commentPriseLl.setTag(comment);
        // A new listener is made on each bind, so a tap always refers to the comment the row now
        // shows.
        holder.commentPriseLl.setOnClickListener(new PraiseClickListener(this, holder, comment));

        //itemClickListener
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Row taps pass the whole comment object to itemClickListener.
                itemClickListener.onItemClick(comment);
            }
        });
        return convertView;
    }

    /**
     * Fields are package-visible so the binding class and the praise classes can read and write
     * them directly.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;  //个人头像的View
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;   //昵称的View
        @BindView(R.id.img_author_flag)
        ImageView imgAuthorFlag;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;   //评论时间的View

        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;  //被点赞数的View
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;   //点赞动画+1的View
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll) // 评论点赞
        LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;   //评论内容的View

        @BindView(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;  //父级评论的人名
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;   //父级评论内容的View
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;    //父级评论区域
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;

        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        public ViewHolder(View view) {
            // Fills every annotated field from the row view, so the row layout must contain each
            // of these IDs.
            ButterKnife.bind(this, view);
        }
    }
}
