/*
 * Connects the views of the news-list activity's layout to that activity's fields, and later drops
 * those links again. The constructor looks up each view by id under the given source view and
 * stores it in a field of the target. unbind() then nulls the same fields. Call it once, after the
 * constructor.
 */
package com.tallalia.webview.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerSlide;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;

public class HomeServiceViewPagerNewsListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value means the bindings are already cleared.
   */
  private HomeServiceViewPagerNewsListActivity target;

  public HomeServiceViewPagerNewsListActivity_ViewBinding(HomeServiceViewPagerNewsListActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails if the id is absent or the view has another
    // type; the quoted field name goes into that error.
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TypefaceTextView.class);
    // This field is a plain View, so no type is checked.
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.vpServiceNews = Utils.findRequiredViewAsType(source, R.id.vp_service_news, "field 'vpServiceNews'", ViewPagerSlide.class);
    target.mainSlideLayout = Utils.findRequiredViewAsType(source, R.id.mainSlideLayout, "field 'mainSlideLayout'", TabSlideLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared first while the fields are still nulled through it.
    HomeServiceViewPagerNewsListActivity target = this.target;
    if (target == null) {
      // A second unbind() call fails here instead of doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each field bound in the constructor is reset to null, so the activity no longer refers to
    // these views.
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
