/*
 * Binds MySourceReplyListActivity's three views: each is looked up by id in the source view,
 * checked against the expected type and stored in the activity's field. unbind reverses this by
 * nulling those fields. Butter Knife's findRequiredViewAsType throws IllegalStateException when an
 * id is missing or the view has the wrong type, and the quoted field name is used in that message.
 */
package com.tallalia.webview.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ViewPagerSlide;

public class MySourceReplyListActivity_ViewBinding implements Unbinder {
  private MySourceReplyListActivity target;

  public MySourceReplyListActivity_ViewBinding(MySourceReplyListActivity target, View source) {
    this.target = target;

    target.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'", FrameLayout.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    MySourceReplyListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTipoffsFrameLayout = null;
    target.xTablayout = null;
    target.vpNews = null;
  }
}
