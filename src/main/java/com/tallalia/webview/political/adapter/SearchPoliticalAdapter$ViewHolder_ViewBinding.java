/*
 * Binder for SearchPoliticalAdapter$ViewHolder that checks the row view for the news item title
 * TextView through ButterKnife's required-view lookup, which throws when that id is missing or the
 * view is another type.
 */
package com.tallalia.webview.political.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class SearchPoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchPoliticalAdapter$ViewHolder target;

  public SearchPoliticalAdapter$ViewHolder_ViewBinding(SearchPoliticalAdapter$ViewHolder target, View source) {
    Utils.findRequiredViewAsType(source, R.id.news_item_title, "field 'newsItemTitle'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
