/*
 * Binds fourteen views from an inflated layout onto fields of TopicDiscussDetailFragment, then
 * clears them again. The constructor looks up each id under the given root view and assigns the
 * result straight to the fragment's field. The fragment's view fields therefore hold views only
 * between construction and unbind. unbind may run once: it drops the target reference and sets
 * every bound field to null, so the fragment no longer keeps those views.
 */
package com.tallalia.webview.topicPlus.fragment;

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

public class TopicDiscussDetailFragment_ViewBinding implements Unbinder {
    private TopicDiscussDetailFragment target;

    public TopicDiscussDetailFragment_ViewBinding(TopicDiscussDetailFragment topicDiscussDetailFragment, View view) {
        this.target = topicDiscussDetailFragment;
        // Each lookup throws IllegalStateException when the id is missing under the view, or when
        // the view is not of the stated class. The quoted field text is used in that message. The
        // layout must therefore contain every one of these ids.
        topicDiscussDetailFragment.video_layout = Utils.findRequiredViewAsType(view, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        topicDiscussDetailFragment.topicToolbar = Utils.findRequiredViewAsType(view, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
        topicDiscussDetailFragment.appbarLayoutTopic = Utils.findRequiredViewAsType(view, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
        topicDiscussDetailFragment.imgTopicDiscussDetailTopImg = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'", ImageView.class);
        topicDiscussDetailFragment.imgTopicDiscussDetailTopImgBg = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'", ImageView.class);
        topicDiscussDetailFragment.tvTopicDicussDetailTitle = Utils.findRequiredViewAsType(view, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'", TextView.class);
        topicDiscussDetailFragment.lvTopicDiscussContent = Utils.findRequiredViewAsType(view, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'", ListViewOfNews.class);
        topicDiscussDetailFragment.avloadingprogressbar = Utils.findRequiredViewAsType(view, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        topicDiscussDetailFragment.llTopicDetailBack = Utils.findRequiredViewAsType(view, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'", LinearLayout.class);
        // Both input widgets are bound through the TextView type, so any TextView subclass in the
        // layout passes the cast.
        topicDiscussDetailFragment.edtTopicInputTopic = Utils.findRequiredViewAsType(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TextView.class);
        topicDiscussDetailFragment.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(view, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TextView.class);
        topicDiscussDetailFragment.llBtnDetailShare = Utils.findRequiredViewAsType(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
        // Found without a type check, so any view class under this id is accepted.
        topicDiscussDetailFragment.imgBtnDetailShare = Utils.findRequiredView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        topicDiscussDetailFragment.ll_topic_detail_bottom = Utils.findRequiredViewAsType(view, R.id.ll_topic_detail_bottom, "field 'll_topic_detail_bottom'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TopicDiscussDetailFragment topicDiscussDetailFragment = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (topicDiscussDetailFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so afterwards the binding keeps no reference to the
        // fragment.
        this.target = null;
        topicDiscussDetailFragment.video_layout = null;
        topicDiscussDetailFragment.topicToolbar = null;
        topicDiscussDetailFragment.appbarLayoutTopic = null;
        topicDiscussDetailFragment.imgTopicDiscussDetailTopImg = null;
        topicDiscussDetailFragment.imgTopicDiscussDetailTopImgBg = null;
        topicDiscussDetailFragment.tvTopicDicussDetailTitle = null;
        topicDiscussDetailFragment.lvTopicDiscussContent = null;
        topicDiscussDetailFragment.avloadingprogressbar = null;
        topicDiscussDetailFragment.llTopicDetailBack = null;
        topicDiscussDetailFragment.edtTopicInputTopic = null;
        topicDiscussDetailFragment.edtTopicDiscussInputComment = null;
        topicDiscussDetailFragment.llBtnDetailShare = null;
        topicDiscussDetailFragment.imgBtnDetailShare = null;
        topicDiscussDetailFragment.ll_topic_detail_bottom = null;
    }
}
