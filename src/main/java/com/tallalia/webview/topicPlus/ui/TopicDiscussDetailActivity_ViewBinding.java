/*
 * Binds thirteen views of the discussion detail layout to fields of TopicDiscussDetailActivity by
 * id and type. No click listeners are installed, so the binding holds only the activity reference.
 * unbind() clears the activity reference and all thirteen fields, and may run only once.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class TopicDiscussDetailActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity, kept until unbind(); null marks the bindings as cleared.
	 */
	private TopicDiscussDetailActivity target;

	/**
	 * Each lookup is required: a missing id or a view of another class throws
	 * IllegalStateException with the quoted field description.
	 */
	public TopicDiscussDetailActivity_ViewBinding(
			TopicDiscussDetailActivity target, View source) {
		this.target = target;

		target.video_layout = Utils.findRequiredViewAsType(source,
				R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
		target.topicToolbar = Utils.findRequiredViewAsType(source,
				R.id.topic_toolbar, "field 'topicToolbar'",
				Toolbar.class);
		target.appbarLayoutTopic = Utils.findRequiredViewAsType(source,
				R.id.appbar_layout_topic, "field 'appbarLayoutTopic'",
				AppBarLayout.class);
		target.imgTopicDiscussDetailTopImg = Utils.findRequiredViewAsType(
				source, R.id.img_topic_discuss_detail_top_img,
				"field 'imgTopicDiscussDetailTopImg'", ImageView.class);
		target.imgTopicDiscussDetailTopImgBg = Utils.findRequiredViewAsType(
				source, R.id.img_topic_discuss_detail_top_img_bg,
				"field 'imgTopicDiscussDetailTopImgBg'", ImageView.class);
		target.tvTopicDicussDetailTitle = Utils.findRequiredViewAsType(source,
				R.id.tv_topic_dicuss_detail_title,
				"field 'tvTopicDicussDetailTitle'",
				TextView.class);
		target.lvTopicDiscussContent = Utils.findRequiredViewAsType(source,
				R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'",
				ListViewOfNews.class);
		target.avloadingprogressbar = Utils.findRequiredViewAsType(source,
				R.id.avloadingprogressbar, "field 'avloadingprogressbar'",
				AVLoadingIndicatorView.class);
		target.llTopicDetailBack = Utils.findRequiredViewAsType(source,
				R.id.ll_topic_detail_back, "field 'llTopicDetailBack'",
				LinearLayout.class);
		// Both input fields are bound as TextView, so the layout may hold any TextView subclass
		// under these ids.
		target.edtTopicInputTopic = Utils.findRequiredViewAsType(source,
				R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'",
				TextView.class);
		target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source,
				R.id.edt_topic_discuss_input_comment,
				"field 'edtTopicDiscussInputComment'", TextView.class);
		target.llBtnDetailShare = Utils.findRequiredViewAsType(source,
				R.id.ll_btn_detail_share, "field 'llBtnDetailShare'",
				LinearLayout.class);
		// Bound as a plain View with no cast, so any view class under this id fits.
		target.imgBtnDetailShare = Utils.findRequiredView(source,
				R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
	}

	@Override
	public void unbind() {
		TopicDiscussDetailActivity target = this.target;
		// A second unbind() finds target already null and throws rather than clearing twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Every field set in the constructor is nulled here, releasing the activity's references
		// to the views.
		target.video_layout = null;
		target.topicToolbar = null;
		target.appbarLayoutTopic = null;
		target.imgTopicDiscussDetailTopImg = null;
		target.imgTopicDiscussDetailTopImgBg = null;
		target.tvTopicDicussDetailTitle = null;
		target.lvTopicDiscussContent = null;
		target.avloadingprogressbar = null;
		target.llTopicDetailBack = null;
		target.edtTopicInputTopic = null;
		target.edtTopicDiscussInputComment = null;
		target.llBtnDetailShare = null;
		target.imgBtnDetailShare = null;
	}
}
