// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the picture variant of the list-item detail screen: it fills eight fields of a
 * LivingPicListItemDetailActivity and sends clicks on five of them to its onClick(View). The
 * constructor looks up each id under a root view and throws IllegalStateException if a view is
 * missing or has the wrong class. It keeps each clickable view in a private field, and unbind
 * later uses those fields to detach the listeners. Setting target to null at the start of unbind
 * makes a second unbind throw.
 */
public class LivingPicListItemDetailActivity_ViewBinding implements Unbinder {
  private LivingPicListItemDetailActivity target;

  /**
   * This field and the four below it hold the clickable views, only so unbind can remove their
   * listeners.
   */
  private View view7f090570;

  private View view7f090566;

  private View view7f090569;

  private View view7f090568;

  private View view7f090567;

  @UiThread
  public LivingPicListItemDetailActivity_ViewBinding(LivingPicListItemDetailActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingPicListItemDetailActivity_ViewBinding(final LivingPicListItemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up untyped, cast with a type check, stored for unbind, then
    // given a debouncing listener that forwards to the one onClick.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    // Here the comment control must be an ImageView; a view of another class under this id makes
    // castView throw.
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", ImageView.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    view7f090568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views get fields only and no listeners.
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    // The field name does not match its id, living_list_item_detail_rl; binding follows the id.
    target.seeListItemRlay = Utils.findRequiredViewAsType(source, R.id.living_list_item_detail_rl, "field 'seeListItemRlay'", RelativeLayout.class);
  }

  /**
   * Single use: a repeat call throws IllegalStateException because target is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivingPicListItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeListItemDetailShare = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.seeListItemRlay = null;

    // Detaches each listener, which holds the final target, and then drops the view reference.
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
  }
}
