/*
 * Binds a NewsViewPagerFragment to views under a source view. The constructor looks up each
 * required view and stores typed references in the fragment's fields. It routes clicks on five
 * views to the fragment's onClick, and touches on one layout to its onTouchEvent. Views that get a
 * listener are also kept here so unbind can detach them. unbind then clears everything and rejects
 * any later call.
 */
package com.tallalia.webview.home.ui.newsFragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private NewsViewPagerFragment target;

  /**
   * Each of these view fields is held only so unbind can remove the listener set on that view.
   */
  private View voiceIconView;

  private View tvTitleView;

  private View checkHomeLocationView;

  private View voiceLayoutControllerView;

  private View voiceLayoutControllerPlayPauseView;

  private View voiceLayoutItemView;

  /**
   * The suppression covers the touch listener on voice_layout_item, which handles touches without
   * calling performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    // The view is fetched untyped first because it is used twice: it is cast into the fragment's
    // field and also given a click listener.
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = Utils.castView(view, R.id.icon_iv_voice, "field 'voiceImage'", ImageView.class);
    voiceIconView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
    // finished dispatching, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'", TypefaceTextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = Utils.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'", Button.class);
    checkHomeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No fragment field is set for this view; it only sends clicks to the shared onClick, which
    // must tell its sources apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceLayoutControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceLayoutControllerPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    voiceLayoutItemView = view;
    // A plain, non-debounced touch listener, so every MotionEvent reaches the fragment, though
    // only the view is passed on, not the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's boolean decides whether this view consumes the event.
        return target.onTouchEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsViewPagerFragment target = this.target;
    // Rejects a second unbind, whose listener calls would run on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpNews = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.imgFloatingHomeMsg = null;
    target.btn_check_home_location = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    voiceIconView.setOnClickListener(null);
    voiceIconView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    checkHomeLocationView.setOnClickListener(null);
    checkHomeLocationView = null;
    voiceLayoutControllerView.setOnClickListener(null);
    voiceLayoutControllerView = null;
    voiceLayoutControllerPlayPauseView.setOnClickListener(null);
    voiceLayoutControllerPlayPauseView = null;
    voiceLayoutItemView.setOnTouchListener(null);
    voiceLayoutItemView = null;
  }
}
