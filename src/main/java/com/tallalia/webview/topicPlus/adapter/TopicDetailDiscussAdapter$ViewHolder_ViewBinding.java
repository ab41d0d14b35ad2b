/*
 * Binds the single image view of a discussion image holder by resource id, and requires it to be a
 * SelfadaptionImageView. unbind clears it, and a repeated unbind throws because the target is
 * already null.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class TopicDetailDiscussAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until the first unbind.
     */
    private TopicDetailDiscussAdapter.ViewHolder target;

    public TopicDetailDiscussAdapter$ViewHolder_ViewBinding(TopicDetailDiscussAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(view, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", SelfadaptionImageView.class);
    }

    @Override
    public void unbind() {
        TopicDetailDiscussAdapter.ViewHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.imgTopicDiscussThree1Pic = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
