/*
 * Shows the holder's +1 view while the praise animation runs, then hides it and clears the
 * animation. It reaches the holder through the callback's click listener, so it acts on the row
 * that sent the praise.
 */
package com.tallalia.webview.askbarPlus.adapter;

import android.view.View;
import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
    final PraiseCallback callback;

    PraiseAnimationListener(PraiseCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始时 显示 点赞数 +1；
        callback.clickListener.holder.dianzanTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 动画结束时 清除动画，隐藏显示点赞数view
        callback.clickListener.holder.dianzanTv.setVisibility(View.GONE);
        // Clearing the animation here lets the next praise start a fresh animation on the same
        // view.
        callback.clickListener.holder.dianzanTv.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
