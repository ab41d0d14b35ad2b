/*
 * Starts a praise request when a row's praise area is tapped, unless the row already shows the
 * praised icon. The holder, entity and adapter are kept for PraiseCallback, which uses them to
 * update the row and praiseStore.
 */
package com.tallalia.webview.comment.adapter;

import android.view.View;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.newsdetail.model.EventModel;

class PraiseClickListener implements View.OnClickListener {

	final CommentAdapter.ViewHolder holder;
	final NewsComment.ListEntity entity;
	final CommentAdapter adapter;

	PraiseClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder, NewsComment.ListEntity entity) {
		this.holder = holder;
		this.entity = entity;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Already praised is judged from the icon set in getView or PraiseCallback, not from
		// praiseStore.
		if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
			ToastUtils.show(adapter.context, adapter.context.getString(R.string.comment_dianzan_des));
			return;
		}
		StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackCommentPraise(false);
		// Posts the comment ID with fixed arguments. The reply is handled asynchronously by
		// PraiseCallback.
		EventModel.getInstance().postEvent("" + entity.getCommentID(), "1",
				"2", "0", new PraiseCallback(this));
	}
}
