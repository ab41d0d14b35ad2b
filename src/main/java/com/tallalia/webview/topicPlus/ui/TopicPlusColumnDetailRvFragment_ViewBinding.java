/*
 * Binds nine view fields of TopicPlusColumnDetailRvFragment from its inflated layout and clears
 * them again. It uses the same ids as the list-based fragment's binding, but here the list is an
 * XRecyclerView and two more views are bound. The constructor fills the fields from source, and
 * unbind sets each one back to null, once.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceButton;

public class TopicPlusColumnDetailRvFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnDetailRvFragment target;

  public TopicPlusColumnDetailRvFragment_ViewBinding(TopicPlusColumnDetailRvFragment target,
      View source) {
    this.target = target;

    // Same id as in the list-based fragment, cast here to XRecyclerView; a view of any other type
    // makes the lookup throw.
    target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'", XRecyclerView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    // The id tv_topic_detail_i_take is cast to LinearLayout here, so the layout for this fragment
    // must use a LinearLayout under that id.
    target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    // video_layout and join_tv are the two views bound here and not in the list-based fragment.
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.join_tv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'join_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicPlusColumnDetailRvFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicDetailFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.errorTv = null;
    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
    target.video_layout = null;
    target.join_tv = null;
  }
}
