/*
 * Binds the back icon of HomePoliticalActivity. The constructor stores the icon in the activity's
 * imgLeftNavagationBack field and sends its debounced clicks to onClick. unbind clears the field
 * and listener once and throws if called again.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class HomePoliticalActivity_ViewBinding implements Unbinder {
  private HomePoliticalActivity target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View imgLeftNavagationBackView;

  public HomePoliticalActivity_ViewBinding(final HomePoliticalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so a double tap
    // triggers onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomePoliticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;

    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
  }
}
