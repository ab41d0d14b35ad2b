/*
 * Fills the two ImageView fields of an images-adapter holder from its item view, and clears them
 * again on unbind. The constructor does the lookups, and unbind() succeeds only once per binder.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicDiscussCommitImagesAdapter.ViewHolder target;

  public TopicDiscussCommitImagesAdapter$ViewHolder_ViewBinding(
      TopicDiscussCommitImagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or is not an ImageView, so the
    // layout must keep both ids.
    target.imgTopicDicussImage = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imgTopicDicussImage'", ImageView.class);
    target.imgTopicDicussImageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imgTopicDicussImageClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussCommitImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields is what makes any later unbind() throw above.
    this.target = null;

    target.imgTopicDicussImage = null;
    target.imgTopicDicussImageClose = null;
  }
}
