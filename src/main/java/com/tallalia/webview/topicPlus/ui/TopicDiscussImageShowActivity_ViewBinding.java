/*
 * Binds the image-viewer activity's container, pager, current-index label and back button from an
 * inflated view tree, and clears them again. The constructor looks up each view by id and casts
 * it, so a missing or wrongly typed view fails when binding, not later; unbind nulls the same four
 * fields and can succeed only once.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class TopicDiscussImageShowActivity_ViewBinding implements Unbinder {
  private TopicDiscussImageShowActivity activity;

  public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target, View source) {
    this.activity = target;

    target.flTopicDiscussImageshowContainer = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'", FrameLayout.class);
    target.vpTopicDiscussImageshow = Utils.findRequiredViewAsType(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'", ViewPager.class);
    target.tvTopicDiscussImageShowCurrent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussImageShowActivity target = activity;
    // A second unbind finds the saved target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.flTopicDiscussImageshowContainer = null;
    target.vpTopicDiscussImageshow = null;
    target.tvTopicDiscussImageShowCurrent = null;
    target.btn_back = null;
  }
}
