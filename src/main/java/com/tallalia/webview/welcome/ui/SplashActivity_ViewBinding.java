/*
 * Connects SplashActivity's layout to its fields by view id and sends clicks on four views to
 * target.onClick through debouncing listeners. Those are the animated image, the static image, the
 * skip button and the error layout. Those views are also kept here so that unbind can detach their
 * listeners after it nulls the activity's fields.
 */
package com.tallalia.webview.welcome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  private SplashActivity target;

  private View viewSpashGif;

  private View viewSpash;

  private View viewSplashSkip;

  private View viewLayoutError;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The animated and static splash images are both clickable and share the same onClick.
    view = Utils.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif' and method 'onClick'");
    target.ivSpashGif = Utils.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'", GifImageView.class);
    viewSpashGif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = Utils.castView(view, R.id.ivSpash, "field 'ivSpash'", ImageView.class);
    viewSpash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field player_layout is bound to the view with id videoFrameLayout; the names differ.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'player_layout'", FrameLayout.class);
    target.flSplashWebview = Utils.findRequiredViewAsType(source, R.id.flSplashWebview, "field 'flSplashWebview'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = Utils.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    viewSplashSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The whole error layout is the click target, not just the image inside it.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a click handler, so only the typed lookup is needed.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpashGif = null;
    target.ivSpash = null;
    target.player_layout = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutContent = null;

    // Listeners are removed from the same four views whose references were kept in the
    // constructor.
    viewSpashGif.setOnClickListener(null);
    viewSpashGif = null;
    viewSpash.setOnClickListener(null);
    viewSpash = null;
    viewSplashSkip.setOnClickListener(null);
    viewSplashSkip = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
