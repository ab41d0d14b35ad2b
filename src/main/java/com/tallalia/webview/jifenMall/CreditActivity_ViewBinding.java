// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.jifenMall;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the activity until unbind clears both view fields.
 */
public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id or the view has another type, so
    // the layout must contain both views with these types.
    target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_scan_help, "field 'flWebView'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.av_loading_view, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebView = null;
    target.loadingView = null;
  }
}
