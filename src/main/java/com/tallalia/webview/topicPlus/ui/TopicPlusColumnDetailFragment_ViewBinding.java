/*
 * Binds the seven view fields of TopicPlusColumnDetailFragment from its inflated layout and clears
 * them again. The constructor looks up each id in source and casts it to the field's type; unbind
 * sets the fields back to null and can run only once.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceButton;

public class TopicPlusColumnDetailFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnDetailFragment target;

  public TopicPlusColumnDetailFragment_ViewBinding(TopicPlusColumnDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a ListViewOfNews; the
    // lookups that follow work the same way.
    target.topicDetailFragment = Utils.findRequiredViewAsType(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'", ListViewOfNews.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", TypefaceButton.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvTopicDetailITake = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicPlusColumnDetailFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to the
    // views.
    target.topicDetailFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.errorTv = null;
    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
  }
}
