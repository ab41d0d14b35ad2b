/*
 * Binds the five text views of a MyPoliticalListAdatper.ViewHolder to the views with matching ids
 * under a row's root view, and clears them again on unbind. The constructor looks up each view by
 * id and casts it to the field's widget type. unbind may run only once per binding, because it
 * nulls target first and a second call then throws.
 */
package com.tallalia.webview.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

public class MyPoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyPoliticalListAdatper.ViewHolder target;

  public MyPoliticalListAdatper$ViewHolder_ViewBinding(MyPoliticalListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing under
    // source or the view is not of the given class, so the row layout and these field types must
    // agree.
    target.my_political_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_political_plan_tv, "field 'my_political_plan_tv'", TypefaceTextView.class);
    target.my_political_time = Utils.findRequiredViewAsType(source, R.id.my_political_time, "field 'my_political_time'", TypefaceTextView.class);
    target.my_political_title = Utils.findRequiredViewAsType(source, R.id.my_political_title, "field 'my_political_title'", TypefaceTextView.class);
    target.my_political_content = Utils.findRequiredViewAsType(source, R.id.my_political_content, "field 'my_political_content'", TypefaceTextViewNoPadding.class);
    target.my_political_official_content = Utils.findRequiredViewAsType(source, R.id.my_political_official_content, "field 'my_political_official_content'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    MyPoliticalListAdatper.ViewHolder target = this.target;
    // Target is cleared before the fields are nulled, so a second call throws instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_political_plan_tv = null;
    target.my_political_time = null;
    target.my_political_title = null;
    target.my_political_content = null;
    target.my_political_official_content = null;
  }
}
