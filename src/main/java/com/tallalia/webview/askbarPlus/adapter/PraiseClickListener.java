/*
 * Sends a praise for one comment when its praise area is tapped, unless the row already shows the
 * praised icon. The result goes to a PraiseCallback that holds this listener and reaches the
 * adapter, holder and comment through it.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.view.View;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.newsdetail.model.EventModel;

class PraiseClickListener implements View.OnClickListener {
    final DetailAskBarPlusQuestionCommentListAdapter adapter;
    final DetailAskBarPlusQuestionCommentListAdapter.ViewHolder holder;
    final NewsComment.ListEntity comment;

    PraiseClickListener(DetailAskBarPlusQuestionCommentListAdapter adapter, DetailAskBarPlusQuestionCommentListAdapter.ViewHolder holder, NewsComment.ListEntity comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The visible praised icon is the only sign of an earlier praise. getView sets it from
        // praiseCache, and PraiseCallback sets it after a successful request.
        if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
            // 已经点过赞，不能重复点赞
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.comment_dianzan_des));
            return;
        }

        // 点赞提交到服务端
        EventModel.getInstance().postEvent("" + comment.getCommentID(), "1", "2", "0", new PraiseCallback(this));
    }
}
