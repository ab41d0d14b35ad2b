/*
 * Finds five views of a SearchSubMoreFragment's layout by id and stores each in the matching
 * fragment field: the news list, the error panel with its icon and text, and the sort bar. unbind
 * later sets the same fields back to null. The constructor needs the inflated root view. unbind
 * can run only once.
 */
package com.tallalia.webview.subscribe.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class SearchSubMoreFragment_ViewBinding implements Unbinder {
  private SearchSubMoreFragment target;

  public SearchSubMoreFragment_ViewBinding(SearchSubMoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if the id is missing from the layout or the view is
    // not of the given class, so a renamed layout id fails here rather than later in the fragment.
    target.subMoreLv = Utils.findRequiredViewAsType(source, R.id.sub_more_lv, "field 'subMoreLv'", ListViewOfNews.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.sub_more_sort_lay = Utils.findRequiredViewAsType(source, R.id.sub_more_sort_lay, "field 'sub_more_sort_lay'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchSubMoreFragment target = this.target;
    // Because the target is nulled first, a second unbind fails fast with this exception instead
    // of nulling fields on an object that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subMoreLv = null;
    target.layout_error = null;
    target.sub_more_sort_lay = null;
    target.view_error_iv = null;
    target.view_error_tv = null;
  }
}
