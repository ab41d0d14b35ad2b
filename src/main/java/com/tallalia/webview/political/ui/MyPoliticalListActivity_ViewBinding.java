/*
 * Connects MyPoliticalListActivity's two view fields to views in the inflated layout and later
 * clears them. unbind may run only once, because a second call throws.
 */
package com.tallalia.webview.political.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class MyPoliticalListActivity_ViewBinding implements Unbinder {
  private MyPoliticalListActivity target;

  public MyPoliticalListActivity_ViewBinding(MyPoliticalListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view has another type; the quoted text
    // names the field in that error.
    target.my_political_list = Utils.findRequiredViewAsType(source, R.id.my_political_list, "field 'my_political_list'", FrameLayout.class);
    target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
  }

  @Override
  public void unbind() {
    MyPoliticalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_political_list = null;
    target.img_right_galley = null;
  }
}
