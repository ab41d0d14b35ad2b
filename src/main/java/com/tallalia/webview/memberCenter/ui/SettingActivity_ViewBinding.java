// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SettingActivity's rows, switches and texts into its fields and wires thirteen rows and
 * texts to its onClick; unbind clears fields and listeners and works only once.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that to refuse a second call.
   */
  private SettingActivity target;

  /**
   * Thirteen such fields follow, one per view given a click listener. They exist so unbind can
   * clear those listeners.
   */
  private View view7f0900de;

  private View view7f0900db;

  private View view7f0900dd;

  private View view7f0900dc;

  private View view7f0900e1;

  private View view7f0900df;

  private View view7f0900e0;

  private View view7f0900e3;

  private View view7f0900e4;

  private View view7f09052c;

  private View view7f090590;

  private View view7f09058f;

  private View view7f09052b;

  /**
   * Binds against the window's decor view, which works only after the activity's content view is
   * set; a missing id throws during binding.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws IllegalStateException with its quoted description when the id is
   * not found, and castView throws when the class differs, so a layout change surfaces here.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // fontsizeset and quiet_push_wiperswitch are plain lookups with no listener attached.
    target.fontsizeset = Utils.findRequiredViewAsType(source, R.id.fontsizeset, "field 'fontsizeset'", TypefaceTextView.class);
    target.quiet_push_wiperswitch = Utils.findRequiredViewAsType(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'", SwitchCompat.class);
    // btnSettingMine is the first clickable row. It is cast, stored for unbind and given a
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = Utils.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'", RelativeLayout.class);
    view7f0900de = view;
    // The debouncing listener shares one enabled flag across every instance and turns it back on
    // with a main-thread post. A second tap on any of these rows before then is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call the same onClick with the tapped view, so onClick must
        // switch on its id.
        target.onClick(p0);
      }
    });
    // The clean, font size, feedback and push rows use the same pattern.
    view = Utils.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = Utils.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'", RelativeLayout.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = Utils.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'", RelativeLayout.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = Utils.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'", RelativeLayout.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = Utils.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'", RelativeLayout.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_setting_quiet_push gets no listener, unlike the btn_setting_ rows around it.
    target.btn_setting_quiet_push = Utils.findRequiredViewAsType(source, R.id.btn_setting_quiet_push, "field 'btn_setting_quiet_push'", RelativeLayout.class);
    // The privacy and protocol rows each get their own listener.
    view = Utils.findRequiredView(source, R.id.btn_setting_privacy, "field 'btn_setting_privacy' and method 'onClick'");
    target.btn_setting_privacy = Utils.castView(view, R.id.btn_setting_privacy, "field 'btn_setting_privacy'", RelativeLayout.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_protocol, "field 'btn_setting_protocol' and method 'onClick'");
    target.btn_setting_protocol = Utils.castView(view, R.id.btn_setting_protocol, "field 'btn_setting_protocol'", RelativeLayout.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field rlScan is found under btn_setting_scan; name and id differ.
    view = Utils.findRequiredView(source, R.id.btn_setting_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = Utils.castView(view, R.id.btn_setting_scan, "field 'rlScan'", RelativeLayout.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setting_isautoplay_ray is stored only, with no listener.
    target.setting_isautoplay_ray = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_ray, "field 'setting_isautoplay_ray'", RelativeLayout.class);
    // btnSettingUpdate and rlSettingTTS are the next two clickable rows.
    view = Utils.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
    target.btnSettingUpdate = Utils.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'", RelativeLayout.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
    target.rlSettingTTS = Utils.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'", RelativeLayout.class);
    view7f09052c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches, toolbar and texts from here to the logout view get no listener in this
    // binding.
    target.pushWiperswitch = Utils.findRequiredViewAsType(source, R.id.push_wiperswitch, "field 'pushWiperswitch'", SwitchCompat.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // imgLeftNavagationBack is looked up under R.id.imgLeftNavagationBack and is not wired to
    // onClick here.
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.imgLeftNavagationBack, "field 'imgLeftNavagationBack'", ImageView.class);
    target.mysettingClearTv = Utils.findRequiredViewAsType(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'", TypefaceTextView.class);
    target.fonstsize = Utils.findRequiredViewAsType(source, R.id.fonstsize, "field 'fonstsize'", TypefaceTextView.class);
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    target.settingVersionUpdate = Utils.findRequiredViewAsType(source, R.id.setting_version_update, "field 'settingVersionUpdate'", TextView.class);
    // viewIsNewVersion is taken as plain View with no cast, so any view class passes.
    target.viewIsNewVersion = Utils.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
    // tvLogout is found under setting_logout_tv and made tappable.
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.setting_logout_tv, "field 'tvLogout'", TextView.class);
    view7f090590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // setting_logout_cancellation must be a TypefaceTextViewInCircle in the layout, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation' and method 'onClick'");
    target.setting_logout_cancellation = Utils.castView(view, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation'", TypefaceTextViewInCircle.class);
    view7f09058f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network and autoplay switches and the network row are stored only, with no listener.
    target.scSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_sc, "field 'scSettingNet'", SwitchCompat.class);
    target.rlSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_ray, "field 'rlSettingNet'", RelativeLayout.class);
    target.setting_isautoplay_sc = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'", SwitchCompat.class);
    // rl_setting_speech is the thirteenth and last clickable view.
    view = Utils.findRequiredView(source, R.id.rl_setting_speech, "field 'rl_setting_speech' and method 'onClick'");
    target.rl_setting_speech = Utils.castView(view, R.id.rl_setting_speech, "field 'rl_setting_speech'", RelativeLayout.class);
    view7f09052b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // speech_language is the final lookup; a failure here still aborts the whole binding.
    target.speech_language = Utils.findRequiredViewAsType(source, R.id.speech_language, "field 'speech_language'", TypefaceTextView.class);
  }

  /**
   * Throws IllegalStateException when called a second time. CallSuper requires overrides to call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding spent before clearing anything, so a repeated call stops at the guard.
    this.target = null;

    // Nulling every bound field removes the activity's references to its views. Later use in the
    // activity gets NullPointerException.
    target.fontsizeset = null;
    target.quiet_push_wiperswitch = null;
    target.btnSettingMine = null;
    target.btnSettingClean = null;
    target.btnSettingFontsize = null;
    target.btnSettingFeedback = null;
    target.btnSettingPush = null;
    target.btn_setting_quiet_push = null;
    target.btn_setting_privacy = null;
    target.btn_setting_protocol = null;
    target.rlScan = null;
    target.setting_isautoplay_ray = null;
    target.btnSettingUpdate = null;
    target.rlSettingTTS = null;
    target.pushWiperswitch = null;
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.mysettingClearTv = null;
    target.fonstsize = null;
    target.settingVersion = null;
    target.settingVersionUpdate = null;
    target.viewIsNewVersion = null;
    target.tvLogout = null;
    target.setting_logout_cancellation = null;
    target.scSettingNet = null;
    target.rlSettingNet = null;
    target.setting_isautoplay_sc = null;
    target.rl_setting_speech = null;
    target.speech_language = null;

    // Clearing each of the thirteen listeners releases the anonymous listener holding target. Then
    // the view reference is dropped.
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f09052c.setOnClickListener(null);
    view7f09052c = null;
    view7f090590.setOnClickListener(null);
    view7f090590 = null;
    view7f09058f.setOnClickListener(null);
    view7f09058f = null;
    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
  }
}
