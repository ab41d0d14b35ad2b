/*
 * Runs once a timer fires, handing the live-state refresh to a UI-thread runnable and then
 * shutting down the activity's timer and hide task.
 */
package com.tallalia.webview.newsdetail;

import java.util.List;
import java.util.TimerTask;

class LiveStateTimerTask extends TimerTask {
  final LivingListItemDetailActivity activity;
  final List streams;

  LiveStateTimerTask(LivingListItemDetailActivity activity, List streams) {
    this.activity = activity;
    this.streams = streams;
  }

  @Override public void run() {
    activity.runOnUiThread(
        new LiveStateUpdater(this));
    // Both fields are cancelled and nulled after the post, so later checks see no pending timer.
    activity.refreshTimer.cancel();
    activity.refreshTimer = null;
    activity.hideTask.cancel();
    activity.hideTask = null;
  }
}
