package com.tallalia.webview.topicPlus.adapter;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;

/**
 * Receives the result of the praise POST for one row.
 */
class PraiseRequestCallback implements RequestCallback<String> {
	final PraiseClickListener clickListener;

        PraiseRequestCallback(PraiseClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String s) {
            Logger.d("AAA", "prise-onSuccess:" + s);
            // Empty responses are not forwarded to praiseListener.
            if (!StringUtils.isEmpty(s)) {
                clickListener.adapter.praiseListener.priaseResult(s);
            }
        }

        @Override
        public void onError(String s) {
            // On error the count raised by the click and its saved PraiseStore record are taken
            // back, and the rows are bound again, so the row shows unpraised and can be tapped again.
            Logger.d("AAA", "prise-onFail-0:" + s);
            clickListener.entity.setPraiseCount(clickListener.entity.getPraiseCount() - 1);
            clickListener.adapter.praiseStore.delete(clickListener.entity.getDiscussID());
            clickListener.adapter.notifyDataSetChanged();
            ToastUtils.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
        }
    }
