/*
 * Binds the eight view fields of a topic list row holder by looking each one up by resource id in
 * the row view, and clears them again on unbind. Each lookup is required, so a row layout that
 * lacks one of these ids, or holds a view of another type under it, fails at bind time with the
 * quoted field name in the message. The binding keeps the holder as its target until unbind, and
 * each binding can be unbound only once.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;

public class TopicColumnListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It is set to null on the first unbind, which is how a
     * repeated unbind is detected.
     */
    private TopicColumnListAdapter.ViewHolder target;

    public TopicColumnListAdapter$ViewHolder_ViewBinding(TopicColumnListAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.topicGZtv = Utils.findRequiredViewAsType(view, R.id.topic_item_tv_gz, "field 'topicGZtv'", TextView.class);
        holder.topicGZTop = Utils.findRequiredViewAsType(view, R.id.topic_item_tv_top, "field 'topicGZTop'", TextView.class);
        holder.topicCYtv = Utils.findRequiredViewAsType(view, R.id.topic_item_tv_cy, "field 'topicCYtv'", TextView.class);
        holder.topicGZbtn = Utils.findRequiredViewAsType(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'", TextView.class);
        holder.topictitle = Utils.findRequiredViewAsType(view, R.id.topic_item_tv_title, "field 'topictitle'", TextView.class);
        holder.topicUrl = Utils.findRequiredViewAsType(view, R.id.topic_item_iv, "field 'topicUrl'", ImageView.class);
        holder.topicFramLayout = Utils.findRequiredViewAsType(view, R.id.topic_item_rfl, "field 'topicFramLayout'", RatioFrameLayout.class);
        // topicView is looked up as a plain View, so no type check is made for it.
        holder.topicView = Utils.findRequiredView(view, R.id.topic_item_view, "field 'topicView'");
    }

    @Override
    public void unbind() {
        TopicColumnListAdapter.ViewHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.topicGZtv = null;
            holder.topicGZTop = null;
            holder.topicCYtv = null;
            holder.topicGZbtn = null;
            holder.topictitle = null;
            holder.topicUrl = null;
            holder.topicFramLayout = null;
            holder.topicView = null;
            return;
        }
        // Reached only when unbind runs again, because the first call already nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
