/*
 * Handles the server reply to a praise request started by PraiseClickListener. On success it
 * updates the comment's count and redraws the row if the row still shows that comment. It then
 * saves the comment in the adapter's praiseCache, which getView reads to show the praised state. A
 * failed reply, a reply with no success flag or an exception during the update shows a failure
 * toast.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;

class PraiseCallback implements RequestCallback<EventResponse> {
    final PraiseClickListener clickListener;

    PraiseCallback(PraiseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(EventResponse response) {
        // 提示点赞失败
        ToastUtils.show(clickListener.adapter.context, clickListener.adapter.context.getString(R.string.base_operator_fail));
    }

    @Override
    public void onSuccess(EventResponse response) {
        // 点赞请求成功
        if (response != null && response.isSuccess()) {
            try {
                float priseCount = response.getCountPraise();

                // 修改对应的列表数据
                clickListener.comment.setCountPraise(Math.round(priseCount));

                final DetailAskBarPlusQuestionCommentListAdapter.ViewHolder viewHolder = clickListener.holder;
                //点赞数 +1 动画
                if (viewHolder.newcommentGreatCount != null && viewHolder.commentPriseLl.getTag() == clickListener.comment) {
                    viewHolder.newcommentGreatImage.setVisibility(View.GONE);
                    clickListener.holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(clickListener.adapter.context, R.anim.dianzan);
                    anim.setAnimationListener(new PraiseAnimationListener(this));
                    viewHolder.dianzanTv.startAnimation(anim);
                    viewHolder.newcommentGreatCount.setTextColor(clickListener.adapter.textColor);
                    viewHolder.newcommentGreatCount.setText(StringUtils.formatCount(priseCount));
                }
                // Saved even when the row was not redrawn, so the praised state appears the next
                // time this comment is bound.
                clickListener.adapter.praiseCache.save(clickListener.comment);
            } catch (Exception e) {
                // Any exception in the steps above is reported the same way as a failed praise.
                onError(null);
            }
        } else {
            onError(null);
        }
    }
}
