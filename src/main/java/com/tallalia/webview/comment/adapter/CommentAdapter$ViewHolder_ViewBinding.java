/*
 * Wires a comment row's views into a CommentAdapter.ViewHolder and can later release them. The
 * constructor looks up each view by ID inside the inflated row and stores it in the holder field
 * with the matching name. unbind() then nulls those same fields. PraiseCallback tests one of these
 * fields for null to tell whether a holder has been released. Fields not listed here stay unset
 * and are never filled by this class.
 */
package com.tallalia.webview.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceTextView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind() sets this to null, and a second unbind() checks it to
     * detect that the bindings were already cleared.
     */
    private CommentAdapter.ViewHolder target;

    /**
     * Runs once per inflated row, from the ViewHolder constructor through ButterKnife.bind. Each
     * lookup searches only the given source view, so the IDs must all exist in that row layout.
     */
    public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the ID is missing from the row,
        // using the quoted field description in its message. It also casts the result to the given
        // class, so a layout change to a different widget type fails here.
        target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
        target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
        // Dividers and separators are taken as plain View with findRequiredView, because only
        // their visibility is changed.
        target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
        target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
        target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
        target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
        target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
        target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
        target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
        target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
        target.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
        target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
        target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'", LinearLayout.class);
        target.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'", TypefaceTextView.class);
        target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copy to a local first so the field can be cleared before the holder's views are
        // released.
        CommentAdapter.ViewHolder target = this.target;
        // A second unbind() on the same binding lands here and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means that if unbind() is reached again, it fails at the check
        // above.
        this.target = null;

        // After this, holder fields read null. PraiseCallback relies on newcommentGreatCount being
        // null to skip writing into a released row.
        target.commentHeadLeftIcon = null;
        target.commentListHeader = null;
        target.commentHeadDivider = null;
        target.flCommentHead = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentContent = null;
        target.llParentComment = null;
        target.textNewcommentParentUserName = null;
        target.textNewcommentParentContent = null;
        target.llCommentContent = null;
        target.textNewcommentTime = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseFl = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.commentBottomDivider = null;
        target.item_height = null;
        target.video_details_tv = null;
        target.splite_line_big = null;
        target.delete = null;
        target.img_bj = null;
    }
}
