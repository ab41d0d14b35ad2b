/*
 * Handles a tap on a row's praise area. It refuses a second praise while the row's filled icon is
 * showing. Otherwise it swaps to the filled icon, starts the floating-label animation through
 * PraiseAnimationListener and raises the entity's count. It then records the count in the
 * adapter's praiseStore and posts the praise with PraiseRequestCallback, whose onError takes the
 * count and the record back.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;

class PraiseClickListener implements View.OnClickListener {
	final TopicDetailDiscussListResponse.ListEntity entity;
	final TopicColumnDetailRvAdapter.ViewHolder holder;
	final TopicColumnDetailRvAdapter adapter;

	PraiseClickListener(TopicColumnDetailRvAdapter adapter, TopicColumnDetailRvAdapter.ViewHolder holder, TopicDetailDiscussListResponse.ListEntity entity) {
		this.adapter = adapter;
		this.holder = holder;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// Acts only while the tapped view reports the pressed state.
		if (v.isPressed()) {
			// A visible filled icon is the already-praised marker, set either by onBindViewHolder
			// from praiseStore or by an earlier tap.
			if (holder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
				ToastUtils.show(adapter.context, adapter.context.getString(R.string.comment_dianzan_des));
				return;
			}

			if (holder.tvTopicDiscussGreatCount != null) {
				holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
				holder.imgTopicDiscussCancelImage.setColorFilter(adapter.themeColor);
				holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
				Animation react_1 = AnimationUtils.loadAnimation(adapter.context, R.anim.dianzan);
				react_1.setAnimationListener(new PraiseAnimationListener(this));
				
				holder.tvTopicDiscussDianzan1.startAnimation(react_1);
			}

			holder.tvTopicDiscussGreatCount.setTextColor(adapter.context.getResources().getColor(R.color.jhd_theme_blue));
			if (adapter.themeData.themeGray == 1) {
				holder.tvTopicDiscussGreatCount.setTextColor(adapter.context.getResources().getColor(R.color.one_key_grey));
			}else{
				holder.tvTopicDiscussGreatCount.setTextColor(adapter.themeColor);
			}
			// Count and store are updated before the request is answered, so the row shows the
			// praise at once; a failed request reverses both and rebinds the rows.
			entity.setPraiseCount(entity.getPraiseCount() + 1);
			adapter.praiseStore.save(entity.getDiscussID(), entity.getPraiseCount());
			RequestManager.getInstance().postRequest(adapter.getPraiseUrl(), adapter.buildPraiseParams("" + entity.getDiscussID()), new PraiseRequestCallback(this));
		}

	}
}
