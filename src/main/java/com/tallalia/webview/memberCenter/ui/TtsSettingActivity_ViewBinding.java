/*
 * Binds TtsSettingActivity's toolbar, voice row, voice-name text and three sliders from source by
 * id, casting each to its field type, and sends voice-row clicks through a
 * DebouncingOnClickListener to the activity's no-argument onClick. Only the voice row gets a
 * listener, so it is the single view kept for unbind. unbind nulls every bound field, detaches
 * that listener and throws IllegalStateException if called after the bindings are cleared.
 */
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity_ViewBinding implements Unbinder {
  private TtsSettingActivity target;

  private View viewVoiceName;

  public TtsSettingActivity_ViewBinding(final TtsSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found and cast in two steps because the same view is both assigned to the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
    target.rlTtsSettingVoiceName = Utils.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'", RelativeLayout.class);
    viewVoiceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onClick with no argument, matching the activity method, which ignores which view
        // was tapped.
        target.onClick();
      }
    });
    target.tvSettingVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'", TypefaceTextView.class);
    target.seekBarTtsSpeed = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'", DiscreteSeekBar.class);
    target.seekBarTtsPitch = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'", DiscreteSeekBar.class);
    target.seekBarTtsVolume = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'", DiscreteSeekBar.class);
  }

  @Override
  public void unbind() {
    TtsSettingActivity target = this.target;
    // Blocks a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlTtsSettingVoiceName = null;
    target.tvSettingVoiceName = null;
    target.seekBarTtsSpeed = null;
    target.seekBarTtsPitch = null;
    target.seekBarTtsVolume = null;

    // Detaching the listener drops the view's reference back to the activity.
    viewVoiceName.setOnClickListener(null);
    viewVoiceName = null;
  }
}
