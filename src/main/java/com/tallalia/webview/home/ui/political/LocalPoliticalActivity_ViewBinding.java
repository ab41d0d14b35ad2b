/*
 * Butter Knife binding for LocalPoliticalActivity. It finds the grid and loading indicator by id
 * and assigns them to the activity's fields. unbind nulls both fields and the link to the
 * activity, and throws if it is called a second time.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class LocalPoliticalActivity_ViewBinding implements Unbinder {
  private LocalPoliticalActivity target;

  public LocalPoliticalActivity_ViewBinding(LocalPoliticalActivity target, View source) {
    this.target = target;

    target.gvHomeLocalPolitical = Utils.findRequiredViewAsType(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'", GridView.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LocalPoliticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
