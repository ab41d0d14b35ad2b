/*
 * Butter Knife binding for HomePoliticalTabFragment. The constructor finds the tab layout, view
 * pager and divider line by id in the inflated view and stores them in the fragment's fields.
 * unbind clears those fields and the link to the fragment.
 */
package com.tallalia.webview.home.ui.political;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tallalia.webview.R;

public class HomePoliticalTabFragment_ViewBinding implements Unbinder {
  private HomePoliticalTabFragment target;

  public HomePoliticalTabFragment_ViewBinding(HomePoliticalTabFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.politicalLineView = Utils.findRequiredView(source, R.id.political_line_view, "field 'politicalLineView'");
  }

  @Override
  public void unbind() {
    HomePoliticalTabFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.politicalLineView = null;
  }
}
