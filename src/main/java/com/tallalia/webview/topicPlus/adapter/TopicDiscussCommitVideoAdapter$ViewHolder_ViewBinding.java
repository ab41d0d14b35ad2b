/*
 * ButterKnife binder for the video adapter's holder. The constructor fills its single picture view
 * from the item view, and unbind() nulls it, succeeding only on the first call.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding implements Unbinder {

  private TopicDiscussCommitVideoAdapter$ViewHolder target;

  public TopicDiscussCommitVideoAdapter$ViewHolder_ViewBinding(TopicDiscussCommitVideoAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // The source view must still contain img_topic_dicuss_image as an ImageView or this throws.
    target.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    TopicDiscussCommitVideoAdapter$ViewHolder target = this.target;
    // Clearing target here is what makes a repeated unbind() fail at the check above.
    this.target = null;

    target.imgTopicDicussImage = null;
  }

}
