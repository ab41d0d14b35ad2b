/*
 * Binds the views of a SmallVideoListPlayerActivity layout to the activity's fields. The
 * constructor looks up each required id in the source view, casts it to the declared type and
 * stores it on the target. It also routes clicks on the share icon to the activity's onClick.
 * unbind reverses this exactly once, nulling every field and detaching the share listener.
 */
package com.tallalia.webview.smallVideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.smallVideo.view.AliyunListPlayerView;

public class SmallVideoListPlayerActivity_ViewBinding implements Unbinder {
  private SmallVideoListPlayerActivity target;

  private View shareView;

  public SmallVideoListPlayerActivity_ViewBinding(final SmallVideoListPlayerActivity target,
      View source) {
    this.target = target;

    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
    target.NetSpeed = Utils.findRequiredViewAsType(source, R.id.net_speed, "field 'NetSpeed'", TextView.class);
    target.mListPlayerView = Utils.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
    // The share view is fetched once and kept in shareView because it is both a field and a click
    // source. unbind needs this reference to remove the listener after target.share has been
    // cleared.
    View view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener filters a burst of repeated taps, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.prompt_text = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'prompt_text'", TextView.class);
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", FrameLayout.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoListPlayerActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedLayout = null;
    target.NetSpeed = null;
    target.mListPlayerView = null;
    target.mBackImageView = null;
    target.share = null;
    target.prompt_text = null;
    target.promptLayout = null;
    target.playVideo = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
