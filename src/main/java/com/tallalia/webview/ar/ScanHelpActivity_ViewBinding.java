/*
 * Connects the two views annotated in ScanHelpActivity to their layout ids. The constructor looks
 * up both views in source and fails if either is missing or of the wrong type.
 */
package com.tallalia.webview.ar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class ScanHelpActivity_ViewBinding implements Unbinder {
  private ScanHelpActivity target;

  public ScanHelpActivity_ViewBinding(ScanHelpActivity target, View source) {
    this.target = target;

    target.flScanHelp = Utils.findRequiredViewAsType(source, R.id.fl_scan_help, "field 'flScanHelp'", FrameLayout.class);
    target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.av_loading_view, "field 'avLoadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  /**
   * Clears the target reference first, so a second call throws IllegalStateException, and then
   * nulls both view fields.
   */
  @Override
  public void unbind() {
    ScanHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flScanHelp = null;
    target.avLoadingIndicatorView = null;
  }
}
