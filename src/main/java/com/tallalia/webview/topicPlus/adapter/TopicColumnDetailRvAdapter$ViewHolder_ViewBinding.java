/*
 * Connects every view field of TopicColumnDetailRvAdapter.ViewHolder to its view in the inflated
 * row and disconnects them again. ButterKnife.bind in the ViewHolder constructor creates this
 * binding, and its constructor looks up each id in the row and assigns the matching field. unbind
 * later nulls the same fields. The field list here must match the holder's @BindView annotations.
 * The fields are written directly from this class, so they cannot be private in the holder.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import uk.co.senab.photoview.PhotoView;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.MoreTextView;
import com.tallalia.webview.widget.MyRecycelView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

/**
 * Implements Unbinder so whoever holds the result of ButterKnife.bind can release the row's views
 * later.
 */
public class TopicColumnDetailRvAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * The holder being filled; unbind sets it to null, and that null is how a second unbind is
	 * detected.
	 */
	private TopicColumnDetailRvAdapter.ViewHolder target;

	/**
	 * Each lookup searches source, the inflated row, for the id. A missing view, or a view of
	 * another type, makes ButterKnife throw IllegalStateException, and the message includes the
	 * field description string.
	 */
	public TopicColumnDetailRvAdapter$ViewHolder_ViewBinding(TopicColumnDetailRvAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each cast target must be the layout's view class or a superclass of it. For example, the
		// video title is declared TypefaceTextView and the content text MoreTextView.
		target.topic_item_tv_top = Utils.findRequiredViewAsType(source, R.id.topic_item_tv_top, "field 'topic_item_tv_top'", TextView.class);
		target.img_news_item_big_riv_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'img_news_item_big_riv_image'", ImageView.class);
		target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
		target.llVideoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'llVideoplayer'", LinearLayout.class);
		target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
		target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
		target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
		target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
		target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
		// bottom_progress_bar2, small_player_layout, player_layout and video_top_layout are the
		// views releasePlayer resets when the inline player is torn down.
		target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
		target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", CircleImageView.class);
		target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
		target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
		target.tvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'", MoreTextView.class);
		// The divider field is a plain View, so no type check is needed and findRequiredView is
		// used. Its id differs from the field name, and the description string carries the field
		// name.
		target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
		target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
		// The praise count, the floating label and the two praise icons bound here are the views
		// PraiseClickListener and PraiseAnimationListener change.
		target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
		target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
		target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
		target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
		target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
		target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
		target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
		target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
		target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
		target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
		target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
		target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
		target.llTopicDiscussThree = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'", LinearLayout.class);
		// The three-picture slots are bound as PhotoView rather than ImageView, matching the
		// holder's field types.
		target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", PhotoView.class);
		target.imgTopicDiscussThree2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'", PhotoView.class);
		target.imgTopicDiscussThree3Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'", PhotoView.class);
		target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
		target.expandable_text_more = Utils.findRequiredViewAsType(source, R.id.expandable_text_more, "field 'expandable_text_more'", TypefaceTextViewInCircle.class);
	}

	/**
	 * Releases the row's views from the holder; a second call throws IllegalStateException.
	 */
	@Override
	public void unbind() {
		TopicColumnDetailRvAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so a repeated call fails the check above instead of
		// running the clearing again.
		this.target = null;

		// After this, any use of a holder field throws NullPointerException until the holder is
		// bound again.
		target.topic_item_tv_top = null;
		target.img_news_item_big_riv_image = null;
		target.rflNewsItemBigImage = null;
		target.llVideoplayer = null;
		target.small_player_layout = null;
		target.player_layout = null;
		target.video_top_layout = null;
		target.controller_stop_play2 = null;
		target.videoplayer_title = null;
		target.bottom_progress_bar2 = null;
		target.imgTopicDiscussFace = null;
		target.tvTopicDicussName = null;
		target.tvTopicDiscussDate = null;
		target.tvTopicDiscussContent = null;
		target.viewAskbarPlusLine = null;
		target.llTopicDiscussGreat = null;
		target.tvTopicDiscussGreatCount = null;
		target.tvTopicDiscussDianzan1 = null;
		target.imgTopicDiscussGreatImage = null;
		target.imgTopicDiscussCancelImage = null;
		target.tvTopicDiscussCommentCount = null;
		target.imgTopicDiscussCommentImage = null;
		target.rvTopicDiscussImage = null;
		target.llTopicDiscussImages = null;
		target.imgTopicDiscussOnePic = null;
		target.llTopicDiscussTwo = null;
		target.imgTopicDiscussTow1Pic = null;
		target.imgTopicDiscussTow2Pic = null;
		target.llTopicDiscussThree = null;
		target.imgTopicDiscussThree1Pic = null;
		target.imgTopicDiscussThree2Pic = null;
		target.imgTopicDiscussThree3Pic = null;
		target.tvTopicContentMore = null;
		target.expandable_text_more = null;
	}
}
