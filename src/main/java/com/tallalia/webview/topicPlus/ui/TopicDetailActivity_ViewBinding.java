/*
 * Connects a TopicDetailActivity to the views of its inflated layout. The constructor finds each
 * view by resource id under the source view, casts it to the type of the matching activity field
 * and stores it there. For eight clickable views it also installs a debounced click listener that
 * forwards to the activity's OnClick. Every lookup is required, so the layout must already contain
 * all these ids when the constructor runs. unbind() undoes this once: it clears every activity
 * field and detaches the eight listeners.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class TopicDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The activity being bound, held only until unbind(); null afterwards, which is how a second
	 * unbind() is detected.
	 */
	private TopicDetailActivity target;

	// Views with click listeners, kept so unbind() can detach them
	private View edtTopicInputTopicView;
	private View rightShareView;
	private View rightFlowBtnView;
	private View rightFlowBtnBottomView;
	private View collapsingLeftBackView;
	private View collapsingRightshareView;
	private View tvTopicDetailITakeView;
	private View leftBackView;

	/**
	 * Any id missing under source, or a view whose class does not fit the requested type, makes
	 * Butterknife throw IllegalStateException here, with the quoted description in the message;
	 * nothing is bound lazily later.
	 */
	public TopicDetailActivity_ViewBinding(TopicDetailActivity target,
			View source) {
		this.target = target;

		// Reused temporary for each clickable view, so the same reference can be cast into the
		// activity field and also kept in the matching ...View field for unbind().
		View view;
		// Plain bindings: find by id, then cast to the given class; the quoted string only serves
		// the error message.
		target.imgTopicDetailTopImg = Utils.findRequiredViewAsType(source,
				R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'",
				ImageView.class);
		target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source,
				R.id.img_topic_detail_back_top_img,
				"field 'imgTopicDetailBackTopImg'", ImageView.class);
		target.llTopicDiscussTopInfo = Utils.findRequiredViewAsType(source,
				R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'",
				LinearLayout.class);
		target.tvTopicDetailTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'",
				TextView.class);
		target.tvTopicDetailTitleBottom = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_detail_title_bottom, "field 'tvTopicDetailTitleBottom'",
				TextView.class);
		target.tvTopicDetailTitleDes = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'",
				TextView.class);
		target.tvTopicIsFollow = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'",
				TextView.class);
		// rlyTopicBottom takes the collapsing_topic_rly id, so the pairing is by id and not by
		// field name; renaming one side means updating this line too.
		target.rlyTopicBottom = Utils.findRequiredViewAsType(source,
				R.id.collapsing_topic_rly, "field 'rlyTopicBottom'",
				RelativeLayout.class);
		target.llTopicDiscussLayout = Utils.findRequiredViewAsType(source,
				R.id.ll_topic_discuss_layout, "field 'llTopicDiscussLayout'",
				RelativeLayout.class);
		target.tvTopicFollowCountBottom = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_follow_count_bottom, "field 'tvTopicFollowCountBottom'",
				TypefaceTextViewInCircle.class);
		target.tvTopicFollowCount = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'",
				TypefaceTextViewInCircle.class);
		target.tvTopicStartEndTime = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'",
				TypefaceTextViewInCircle.class);
		target.tvTopicStartEndTimeBottom = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_start_end_time_bottom, "field 'tvTopicStartEndTimeBottom'",
				TypefaceTextViewInCircle.class);
		target.topicToolbar = Utils.findRequiredViewAsType(source,
				R.id.topic_toolbar, "field 'topicToolbar'",
				Toolbar.class);
		target.topicToolbarlayout = Utils.findRequiredViewAsType(source,
				R.id.topic_toolbar_layout, "field 'topicToolbarlayout'",
				RelativeLayout.class);
		target.collapsingTopic = Utils.findRequiredViewAsType(source,
				R.id.collapsing_topic, "field 'collapsingTopic'",
				CollapsingToolbarLayout.class);
		target.appbarLayoutTopic = Utils.findRequiredViewAsType(source,
				R.id.appbar_layout_topic, "field 'appbarLayoutTopic'",
				AppBarLayout.class);
		// The discussion list field is bound to the swipe_target id and must be an XRecyclerView
		// there.
		target.lvTopicDiscussList = Utils.findRequiredViewAsType(source,
				R.id.swipe_target, "field 'lvTopicDiscussList'",
				XRecyclerView.class);
		target.ll_topic_detail_back = Utils.findRequiredViewAsType(source,
				R.id.ll_topic_detail_back, "field 'll_topic_detail_back'",
				LinearLayout.class);
		// Clickable views are first found as a plain View and cast afterwards, so one reference
		// serves both the typed activity field and the listener bookkeeping.
		view = Utils.findRequiredView(source, R.id.edt_topic_input_topic,
				"field 'edtTopicInputTopic' and method 'OnClick'");
		target.edtTopicInputTopic = Utils.castView(view,
				R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'",
				TypefaceTextViewInCircle.class);
		// Kept here as well as in the activity, because unbind() nulls the activity field before
		// it detaches this listener.
		edtTopicInputTopicView = view;
		// The debouncing listener suppresses rapid repeat clicks and then passes the clicked view
		// to OnClick; all eight clickable views share that one handler, so OnClick has to tell
		// them apart by the view's id.
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source,
				R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'",
				TypefaceTextViewInCircle.class);
		// Bound as a plain View with no cast, so any view class under this id is accepted.
		target.imgBtnDetailShare = Utils.findRequiredView(source,
				R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
		target.error_bottom_back = Utils.findRequiredViewAsType(source,
				R.id.error_bottom_back, "field 'error_bottom_back'",
				LinearLayout.class);
		target.layout_error = Utils.findRequiredViewAsType(source,
				R.id.layout_error, "field 'layout_error'",
				LinearLayout.class);
		target.error_bottom_layout = Utils.findRequiredViewAsType(source,
				R.id.error_bottom_layout, "field 'error_bottom_layout'",
				RelativeLayout.class);
		target.view_error_tv = Utils.findRequiredViewAsType(source,
				R.id.view_error_tv, "field 'view_error_tv'",
				TextView.class);
		// Same four steps as the input view: find, cast, remember for unbind(), attach the
		// listener.
		view = Utils.findRequiredView(source, R.id.right_share,
				"field 'rightShare' and method 'OnClick'");
		target.rightShare = Utils.castView(view, R.id.right_share,
				"field 'rightShare'", ImageView.class);
		rightShareView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.right_flow_btn,
				"field 'rightFlowBtn' and method 'OnClick'");
		target.rightFlowBtn = Utils.castView(view, R.id.right_flow_btn,
				"field 'rightFlowBtn'", TextView.class);
		rightFlowBtnView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		// The bottom follow button gets its own saved reference and listener; it reaches the same
		// OnClick as the top one with a different id.
		view = Utils.findRequiredView(source, R.id.right_flow_btn_bottom,
				"field 'rightFlowBtnBottom' and method 'OnClick'");
		target.rightFlowBtnBottom = Utils.castView(view,
				R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom'",
				TextView.class);
		rightFlowBtnBottomView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		target.joinTv = Utils.findRequiredViewAsType(source,
				R.id.join_tv, "field 'joinTv'",
				TextView.class);
		view = Utils.findRequiredView(source, R.id.collapsing_left_back,
				"field 'collapsingLeftBack' and method 'OnClick'");
		target.collapsingLeftBack = Utils.castView(view,
				R.id.collapsing_left_back, "field 'collapsingLeftBack'",
				ImageView.class);
		collapsingLeftBackView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.collapsing_right_share,
				"field 'collapsingRightshare' and method 'OnClick'");
		target.collapsingRightshare = Utils.castView(view,
				R.id.collapsing_right_share, "field 'collapsingRightshare'",
				ImageView.class);
		collapsingRightshareView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		// Cast to LinearLayout, so the activity field of this name must be a type assignable from
		// LinearLayout, whatever its prefix suggests.
		view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take,
				"field 'tvTopicDetailITake' and method 'OnClick'");
		target.tvTopicDetailITake = Utils.castView(view,
				R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'",
				LinearLayout.class);
		tvTopicDetailITakeView = view;
		view
		.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		target.llTopicDiscussTopInfoBottom = Utils.findRequiredViewAsType(source,
				R.id.ll_topic_discuss_top_info_bottom, "field 'llTopicDiscussTopInfoBottom'",
				RelativeLayout.class);
		target.llTopicimgBottom = Utils.findRequiredViewAsType(source,
						R.id.ll_topic_img_bottom, "field 'llTopicimgBottom'",
				ImageView.class);
		// The last clickable view; with it, eight views carry listeners, matching the eight
		// ...View fields cleared in unbind().
		view = Utils.findRequiredView(source, R.id.left_back,
				"field 'leftBack' and method 'OnClick'");
		target.leftBack = Utils.castView(view, R.id.left_back,
				"field 'leftBack'", ImageView.class);
		leftBackView = view;
		view
				.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View clickedView) {
						target.OnClick(clickedView);
					}
				});
		// Bound as a plain View with no cast.
		target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
	}

	/**
	 * Valid once per binding; afterwards the activity's bound fields are null, so any later use of
	 * them in the activity throws NullPointerException.
	 */
	@Override
	public void unbind() {
		TopicDetailActivity target = this.target;
		// A null target means unbind() already ran; throwing makes a double unbind visible instead
		// of repeating work on fields that are already cleared.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		// Cleared before the field loop, so any further call hits the guard above.
		this.target = null;

		// Nulling each bound field drops the activity's references to these views.
		target.imgTopicDetailTopImg = null;
		target.imgTopicDetailBackTopImg = null;
		target.llTopicDiscussTopInfo = null;
		target.tvTopicDetailTitle = null;
		target.tvTopicDetailTitleBottom = null;
		target.tvTopicDetailTitleDes = null;
		target.tvTopicIsFollow = null;
		target.rlyTopicBottom = null;
		target.llTopicDiscussLayout = null;
		target.tvTopicFollowCountBottom = null;
		target.tvTopicFollowCount = null;
		target.tvTopicStartEndTime = null;
		target.tvTopicStartEndTimeBottom = null;
		target.topicToolbar = null;
		target.topicToolbarlayout = null;
		target.collapsingTopic = null;
		target.appbarLayoutTopic = null;
		target.lvTopicDiscussList = null;
		target.ll_topic_detail_back = null;
		target.edtTopicInputTopic = null;
		target.edtTopicDiscussInputComment = null;
		target.imgBtnDetailShare = null;
		target.error_bottom_back = null;
		target.layout_error = null;
		target.error_bottom_layout = null;
		target.view_error_tv = null;
		target.rightShare = null;
		target.rightFlowBtn = null;
		target.rightFlowBtnBottom = null;
		target.joinTv = null;
		target.collapsingLeftBack = null;
		target.collapsingRightshare = null;
		target.tvTopicDetailITake = null;
		target.llTopicDiscussTopInfoBottom = null;
		target.llTopicimgBottom = null;
		target.leftBack = null;
		target.topic_toolbar_view = null;

		// Listeners are detached through the saved references since the activity fields are
		// already null; removing each anonymous listener also releases its captured reference to
		// the activity.
		edtTopicInputTopicView.setOnClickListener(null);
		edtTopicInputTopicView = null;
		rightShareView.setOnClickListener(null);
		rightShareView = null;
		rightFlowBtnView.setOnClickListener(null);
		rightFlowBtnView = null;
		rightFlowBtnBottomView.setOnClickListener(null);
		rightFlowBtnBottomView = null;
		collapsingLeftBackView.setOnClickListener(null);
		collapsingLeftBackView = null;
		collapsingRightshareView.setOnClickListener(null);
		collapsingRightshareView = null;
		tvTopicDetailITakeView.setOnClickListener(null);
		tvTopicDetailITakeView = null;
		leftBackView.setOnClickListener(null);
		leftBackView = null;
	}
}
