/*
 * Butter Knife binder for HomePoliticalFragment. Its constructor finds each of the fragment's six
 * bound views by id in the source view and assigns them to the fragment's fields, and unbind
 * clears those fields again.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class HomePoliticalFragment_ViewBinding implements Unbinder {
  private HomePoliticalFragment target;

  public HomePoliticalFragment_ViewBinding(HomePoliticalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.lvHomePoliticalNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'", ListViewOfNews.class);
    target.tvAreaPolitical = Utils.findRequiredViewAsType(source, R.id.tv_area_political, "field 'tvAreaPolitical'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.contentInitProgressbar = null;
  }
}
