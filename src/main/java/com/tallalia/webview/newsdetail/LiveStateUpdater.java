/*
 * Applies a live line's current state to the player screen on the UI thread, reading and changing
 * the activity's views, flags and player through the timer task. It first clears the status label,
 * then picks one of three paths. If the activity is paused, it shows a paused-line message and
 * stops playback. If per-line data is loaded, it plays the selected line's playback URL when the
 * line's status is 3, and otherwise shows an ended-line or error message. If per-line data is not
 * loaded, it falls back to the live-room stream.
 */
package com.tallalia.webview.newsdetail;

import android.view.View;

import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;

class LiveStateUpdater implements Runnable {
  private final LiveStateTimerTask timerTask;

  LiveStateUpdater(LiveStateTimerTask timerTask) {
    this.timerTask = timerTask;
  }

  @Override public void run() {
    ///////////////////////////////////////执行任务的代码///////////////////////////////////////////
    timerTask.activity.zoomBg.setVisibility(View.GONE);
    // The label is blanked, hidden and unclickable before any branch, so a stale message or
    // handler never carries over.
    timerTask.activity.liveStateText.setText("");
    timerTask.activity.liveStateText.setVisibility(View.GONE);
    timerTask.activity.liveStateText.setOnClickListener(null);
    timerTask.activity.isOrdered = false;
    // The paused path returns early and never reads the stream list, so the selected index is not
    // used here.
    if (timerTask.activity.isPaused) {
      timerTask.activity.loading_bar.setVisibility(View.GONE);
      timerTask.activity.liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
      timerTask.activity.initLiveStateClick();
      if (timerTask.activity.playerView != null) {
        timerTask.activity.playerView.stopPlay();
      }
      timerTask.activity.zoomBg.setVisibility(View.VISIBLE);
      if (timerTask.activity.playerView != null) {
        timerTask.activity.playerView.currentUrl = "";
      }
      return;
    }
    if (timerTask.activity.isDataLoaded2) {
      timerTask.activity.loading_bar.setVisibility(View.GONE);
      // The selected channel index must be valid for the list, since get is called on it directly.
      if (((LiveExtParamsBean.LiveStreamArrayBean) timerTask.streams.get(
          timerTask.activity.selectedChannelIndex)).getLiveLineStatus() == 3) {
        // A null playback URL is turned into "", so the single equals check below covers both null
        // and empty.
        String playUrl =
            ((LiveExtParamsBean.LiveStreamArrayBean) timerTask.streams.get(
                timerTask.activity.selectedChannelIndex)).getPlaybackUrl() == null ? ""
                : ((LiveExtParamsBean.LiveStreamArrayBean) timerTask.streams.get(
                    timerTask.activity.selectedChannelIndex)).getPlaybackUrl();
        // No usable URL, so an error is shown and the player is released; control then falls
        // through to the stop-and-background step below.
        if (playUrl.equals("")) {
          timerTask.activity.liveStateText.setText("播放错误");
          timerTask.activity.setBackVS();
          timerTask.activity.initLiveStateClick();
          timerTask.activity.releasePlayerView();
        } else {
          if (timerTask.activity.loading_bar.getVisibility() != View.VISIBLE) {
            timerTask.activity.loading_bar.setVisibility(View.VISIBLE);
          }
          if (timerTask.activity.playerView != null) {
            // In mode 1 the play overlay is removed before it is added back, so it is never
            // attached twice.
            if (timerTask.activity.playerMode == 1) {
              timerTask.activity.playerView.removeOverlay(timerTask.activity.playerView.currentOverlay);
              timerTask.activity.playerView.removeOverlay(timerTask.activity.playOverlayView);
              timerTask.activity.playerView.addOverlay(timerTask.activity.playOverlayView);
            }
            timerTask.activity.playerView.startPlay(playUrl,
                timerTask.activity.livingEvent.liveTitle);
          } else {
            // With no player yet, one is built; a URL containing ".mp4", such as one ending in
            // clip.mp4, passes true.
            if (playUrl.contains(".mp4")) {
              timerTask.activity.initAliPlayer(true);
            } else {
              timerTask.activity.initAliPlayer(false);
            }
          }
          // Returning here keeps the loading bar visible and skips the stop code below.
          return;
        }
      } else {
        timerTask.activity.liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
        timerTask.activity.initLiveStateClick();
      }
      // This step is reached by both the empty-URL case and the ended-line case.
      if (timerTask.activity.playerView != null) {
        timerTask.activity.playerView.stopPlay();
        timerTask.activity.playerView.currentUrl = "";
      }
      timerTask.activity.zoomBg.setVisibility(View.VISIBLE);
      return;
    }
    //缺少直播单场流数据时，播放直播间流数据
    timerTask.activity.liveStateText.setText("");
    // These lines repeat the earlier reset before the live-room fallback.
    timerTask.activity.liveStateText.setVisibility(View.GONE);
    timerTask.activity.liveStateText.setOnClickListener(null);
    if (timerTask.activity.playerView != null) {
      if (timerTask.activity.playerMode == 1) {
        timerTask.activity.playerView.removeOverlay(timerTask.activity.playerView.currentOverlay);
        timerTask.activity.playerView.removeOverlay(timerTask.activity.playOverlayView);
        timerTask.activity.playerView.addOverlay(timerTask.activity.playOverlayView);
      }
      timerTask.activity.zoomBg.setVisibility(View.GONE);
      // Here channelTitle takes the place that playUrl takes in the startPlay call above.
      timerTask.activity.playerView.startPlay(timerTask.activity.channelTitle,
          timerTask.activity.livingEvent.liveTitle);
    } else {
      timerTask.activity.initAliPlayer(false);
    }
  }
}
