// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HomeServiceBookCaseFragment_ViewBinding implements Unbinder {
  private HomeServiceBookCaseFragment target;

  /**
   * Holds the error layout so that unbind can remove the click listener set on it.
   */
  private View view7f090462;

  @UiThread
  public HomeServiceBookCaseFragment_ViewBinding(final HomeServiceBookCaseFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the layout lacks
    // the id or the view has another type, so a layout change fails at bind time.
    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newsListFragment, "field 'newsListFragment'", XRecyclerView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_view_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    // The description names both the field and onClick, since a missing view would break both.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view7f090462 = view;
    // The debouncing listener drops clicks that come right after one already handled, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceBookCaseFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target and each field drops the references to the views, so they can be
    // collected after the fragment's view is destroyed.
    this.target = null;

    target.newsListFragment = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;

    view7f090462.setOnClickListener(null);
    view7f090462 = null;
  }
}
