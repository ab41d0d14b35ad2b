/*
 * Supplies the rows of a comment ListView, each showing avatar, author, relative time, an optional
 * quoted parent comment, a praise count, and a delete action shown only on the logged-in user's
 * own comments. Views are recycled through a ViewHolder stored as the row's tag, so getView must
 * reset every visibility and text it touches. Otherwise a reused row keeps settings from an
 * earlier comment. A section header is shown above position 0 when that comment is hot, and above
 * position hotCommentNum. Praise taps go to PraiseClickListener, whose PraiseCallback reads this
 * adapter's context, praiseStore and accentColor. Row taps and delete taps are passed to
 * OnCommentActionListener.
 */
package com.tallalia.webview.comment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.wxapi.PayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {

    Context context;
    /**
     * Replaced by the list passed to a constructor, which is stored as given. getCount and getView
     * read it directly, so the caller's changes show up once notifyDataSetChanged runs.
     */
    private ArrayList<NewsComment.ListEntity> items = new ArrayList<>();
    private boolean enabled = false;
    private boolean clickable = true;
    /**
     * The application context cast to ThemeData. Its themeGray and themeColor are read on every
     * bind to choose colours and the grey filter.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private OnCommentActionListener listener;
    /**
     * The position that receives the new-comments header in getView. For example, with 3 it is the
     * fourth row.
     */
    private int hotCommentNum;
    /**
     * Records which comments this device has praised. getView reads it to pick the praised look,
     * and PraiseCallback writes to it after a successful praise.
     */
    PraiseStore praiseStore;

    /**
     * Leaves hotMode false. Only the five-argument constructor below sets it.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> items, int hotCommentNum, OnCommentActionListener listener) {
        super();
        this.items = items;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        praiseStore = new PraiseStore(context);
        this.listener = listener;
    }

    /**
     * Turns a server timestamp into relative text from DateUtils. Anything more than seven days
     * old is shown as a month-day time instead.
     */
    private String formatTime(String dateTime) {
        String s = "";
        try {
            // If parsing fails, the exception is caught and s is still "", so the row shows an
            // empty time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date dt1 = format.parse(dateTime);
            s = DateUtils.getRelativeTime(new Date().getTime(),
                    dt1.getTime());
            // Example: a relative string "10天前" gives substring "10", and 10 > 7, so s becomes
            // something like "03-05 14:20". "5天前" stays as is. If parseInt throws, s keeps the
            // relative text.
            if (s != null && s.contains("天前")) {
                if (Integer.parseInt(

                        String.valueOf(s.substring(0, s.indexOf("天"))).trim()) > 7) {
                    format = new SimpleDateFormat(
                            "MM-dd HH:mm");
                    s = format.format(dt1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the position, so it changes whenever the list is reordered or items are
        // inserted.
        return position;
    }

    /**
     * Fields are package-private so the binding class, PraiseClickListener and PraiseCallback can
     * reach them directly. One holder lives as long as its recycled row view.
     */
    static class ViewHolder {
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Defaults to false. Only the five-argument constructor sets it.
     */
    private boolean hotMode = false;

    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> items, int hotCommentNum, OnCommentActionListener listener, boolean hotMode) {
        this.items = items;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        praiseStore = new PraiseStore(context);
        this.listener = listener;
        this.hotMode = hotMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Logger.d("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);
        // A recycled view is reused only if it carries a holder tag. Otherwise a fresh row is
        // inflated and tagged, so later calls can skip the lookups.
        if ((convertView != null)
                && (convertView.getTag() != null)) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the ListView adds the returned view itself. Passing
            // parent still lets the layout params apply.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.xdkb_newcomment_list_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final NewsComment.ListEntity entity = items.get(position);
        // Example with hotCommentNum 3 and the first comment hot: row 0 gets the hot header, row 3
        // gets the new header, and rows 1, 2 and 4 onward get none. With hotCommentNum 0 and the
        // first comment not hot, row 0 gets the new header.
        if ((position == 0) && (entity.getIsHotComment())) {
            if (hotMode) {
                holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);

            }
        } else if (position == hotCommentNum) {
            if (hotMode) {
                holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            } else {
                holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
                holder.splite_line_big.setVisibility(View.GONE);
                holder.video_details_tv.setVisibility(View.GONE);
                holder.flCommentHead.setVisibility(View.VISIBLE);
                holder.commentHeadDivider.setVisibility(View.GONE);
            }
        } else {
            // A plain row hides the header but shows the top divider. Each branch must set all
            // four views, because a recycled header row would otherwise keep its header.
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }
        // Only the last row shows the bottom divider. With 5 items, that is position 4.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        holder.textNewcommentAuthor.setText(UrlUtils.decode(entity.getUserName()));
        holder.textNewcommentContent.setText(entity.getContent());
        holder.textNewcommentTime.setText(formatTime(entity.getCreateTime()));
        // With no login, userId is "-2". The delete action then appears only for a comment whose
        // user ID equals the parsed value.
        Account account = PayUtils.getLoginAccount();
        String userId;
        if (account != null) {
            userId = "" + account.getUid();
        } else {
            userId = "-2";
        }

        if (entity.getUserID() == Integer.parseInt(userId))
            holder.delete.setVisibility(View.VISIBLE);
        else
            holder.delete.setVisibility(View.GONE);

        // A copy for the anonymous listener, which can only capture effectively final locals.
        String finalUserId = userId;
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is not sent here. The sid, user ID and comment ID are handed
                // to the listener, which is skipped if null.
                HashMap<String, String> data = new HashMap<>();
                data.put("sid", context.getResources().getString(R.string.post_sid));
                data.put("userID", finalUserId);
                data.put("commentID", entity.getCommentID() + "");
                if (listener != null) {
                    listener.onCommentItemDelete(data);
                }
            }
        });

        // A parent ID of zero or less means the comment quotes nothing, so the quote block is
        // hidden.
        if (entity.getParentID() <= 0) {
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);
            holder.textNewcommentParentUserName.setText(
                    entity.getParentUserName());
            holder.textNewcommentParentContent.setText(
                    entity.getParentContent());
        }

        // A user ID of 0 takes the official icon URL cached under "officialicon". If none is
        // cached, it uses the bundled default avatar.
        if (entity.getUserID() == 0) {
            CacheManager cache = CacheManager.get(context);
            if (StringUtils.isEmpty(cache.getAsString("officialicon"))) {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            } else {
                Glide.with(context).load(cache.getAsString("officialicon")).placeholder(
                        R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayFilter(holder.commentHeadLeftIcon);
                }
            }
        } else {
            if (!StringUtils.isEmpty(entity.getFaceUrl())) {
                String _tempUrl;
                // Appends an image-processing query asking for a 160×160 fill crop. GIFs keep
                // their format, and other images are also asked to come back as webp.
                if (entity.getFaceUrl() != null && (entity.getFaceUrl().endsWith(".gif") || entity.getFaceUrl().endsWith(".GIF"))) {
                    _tempUrl = entity.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0";
                } else {
                    _tempUrl = entity.getFaceUrl() + "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp";
                }

                Glide.with(context).load(_tempUrl).placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayFilter(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }
        // Recomputed on every bind and stored in the shared field, because PraiseCallback reads it
        // later when colouring the count after a successful praise.
        if (themeData.themeGray == 1) {
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = context.getResources().getColor(R.color.theme_color);
        }
        // The count always comes from the entity. Only the icons and count colour depend on
        // whether praiseStore already holds this comment. PraiseClickListener treats the visible
        // praised icon as "already praised".
        float countPraise;
        // 若点过赞了，显示主题色
        if (praiseStore.find(entity.getCommentID()) != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(accentColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = entity.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // A zero count is made INVISIBLE rather than GONE, so the row keeps its space for the
        // number.
        if (countPraise > 0) {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }

        //适配灰度和颜色

        holder.img_bj.setBackgroundColor(accentColor);
        holder.delete.setTextColor(accentColor);
        holder.commentListHeader.setTextColor(accentColor);
        holder.textNewcommentAuthor.setTextColor(accentColor);
        holder.dianzanTv.setTextColor(accentColor);
        holder.textNewcommentParentUserName.setTextColor(accentColor);
        // 按主题色给已赞图标着色
        Bitmap finalImage = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button));
        finalImage = BitmapUtils.tintBitmap(finalImage, accentColor);
        BitmapDrawable drawable = new BitmapDrawable(finalImage);
        holder.newcommentGreatCancleImage.setImageDrawable(drawable);

        // dianzanTv is always hidden here, even though it was coloured just above.
        holder.dianzanTv.setVisibility(View.GONE);
        // A new listener on each bind ties the praise tap to the entity this row currently shows;
        // the tag lets a late reply tell whether the row still shows it.
        holder.commentPriseFl.setTag(entity);
        // The listener holds this holder and entity. Its callback compares the tag set just above
        // with its entity.
        holder.commentPriseFl.setOnClickListener(new PraiseClickListener(this, holder, entity));
        // Row taps reach the listener only while clickable is true. The tapped entity is captured
        // at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable)
                    listener.onCommentClick(entity);
            }
        });

        return convertView;
    }

    /**
     * Implemented by the screen hosting the list. It receives row taps and the data needed to
     * delete a comment.
     */
    public interface OnCommentActionListener {
        void onCommentClick(Object entity);

        void onCommentItemDelete(HashMap<String, String> data);
    }


    /**
     * Accent colour from the most recent bind. It is package-private so PraiseCallback can read
     * it.
     */
    int accentColor;
}
