/*
 * Handles the server reply to a praise request started by PraiseClickListener. On success it takes
 * the server's count into the entity and marks the comment praised in the adapter's praiseStore.
 * If the row still shows that comment, it updates the row in place; if not, it asks the adapter to
 * rebind. On failure it shows a toast.
 */
package com.tallalia.webview.comment.adapter;

import android.view.View;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.digital.callback.RequestCallback;

class PraiseCallback implements RequestCallback<EventResponse> {

	public PraiseCallback(PraiseClickListener listener) {
		this.clickListener = listener;
	}

	private final PraiseClickListener clickListener;

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(EventResponse response) {
		// A reply that is null or not successful is treated like an error.
		if (response != null && response.isSuccess()) {
			int countPraise = 0;
			try {
				countPraise = response.getCountPraise();
				// The server count replaces the entity's count. The next getView for this entity
				// formats it with StringUtils.formatCount, unlike the raw number set below.
				clickListener.entity.setCountPraise(countPraise);
				// Guards against a holder whose fields were cleared by unbind, or that the list has
				// since rebound to another comment; the list then binds the rows again instead.
				if (clickListener.holder.newcommentGreatCount != null
						&& clickListener.holder.commentPriseFl.getTag() == clickListener.entity) {
					clickListener.holder.newcommentGreatImage.setVisibility(View.GONE);
					clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
					clickListener.holder.newcommentGreatCount.setTextColor(clickListener.adapter.accentColor);

					// 赞的数量大于0 并且未显示
					if (countPraise > 0 &&
							clickListener.holder.newcommentGreatCount.getVisibility() != View.VISIBLE) {
						clickListener.holder.newcommentGreatCount.setVisibility(View.VISIBLE);
					}

					clickListener.holder.newcommentGreatCount.setText(
							""
									+ countPraise);
				} else {
					clickListener.adapter.notifyDataSetChanged();
				}
				// Saved in both branches, so a later bind finds the comment praised. An exception
				// above skips this save.
				clickListener.adapter.praiseStore.save(clickListener.entity);
			} catch (Exception e) {
				ToastUtils.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
			}
		} else {
			ToastUtils.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
		}
	}

	@Override
	public void onError(EventResponse request) {
		// Nothing is saved or changed on error, so the row stays unpraised and can be tapped
		// again.
		ToastUtils.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
	}
}
