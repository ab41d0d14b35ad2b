/*
 * Shows and hides the floating praise label for one praise tap started by PraiseClickListener.
 * When the animation starts, it tints the label with the adapter's themeColor, sets the count text
 * from the entity and shows the label. When the animation ends, it hides the label and clears its
 * animation.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
    final PraiseClickListener clickListener;

        PraiseAnimationListener(PraiseClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            clickListener.holder.tvTopicDiscussDianzan1.setTextColor(clickListener.adapter.themeColor);
            clickListener.holder.tvTopicDiscussGreatCount.setText(clickListener.entity.getPraiseCount() + "");
            clickListener.holder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            clickListener.holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            clickListener.holder.tvTopicDiscussDianzan1.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
