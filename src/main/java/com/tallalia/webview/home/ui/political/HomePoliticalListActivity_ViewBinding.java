/*
 * Butter Knife binder for HomePoliticalListActivity. It finds five views by id in the source view,
 * assigns them to the activity's fields, and clears those fields in unbind.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class HomePoliticalListActivity_ViewBinding implements Unbinder {
  private HomePoliticalListActivity target;

  public HomePoliticalListActivity_ViewBinding(HomePoliticalListActivity target, View source) {
    this.target = target;

    // These are the same ids the fragment binds, minus the error image. Each lookup throws if its
    // view is absent or has another type.
    target.lvHomePoliticalNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'", ListViewOfNews.class);
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'layoutError'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalListActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
