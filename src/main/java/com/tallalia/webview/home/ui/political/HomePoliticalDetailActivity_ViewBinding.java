// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tencent.smtt.sdk.WebView;
import java.lang.IllegalStateException;
import java.lang.Override;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the views of HomePoliticalDetailActivity into its fields, routes clicks on three of them
 * to target.onClick, and in unbind clears both the fields and those listeners.
 */
public class HomePoliticalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind nulls it and treats a null value as already cleared.
   */
  private HomePoliticalDetailActivity target;

  /**
   * view7f09026e, view7f090727 and view7f090728 keep the clickable views so unbind can detach
   * their listeners after the target's fields are nulled.
   */
  private View view7f09026e;

  private View view7f090727;

  private View view7f090728;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, or the required ids are not found.
   */
  @UiThread
  public HomePoliticalDetailActivity_ViewBinding(HomePoliticalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call back into it.
   */
  @UiThread
  public HomePoliticalDetailActivity_ViewBinding(final HomePoliticalDetailActivity target,
      View source) {
    this.target = target;

    // One local view is reused for each clickable lookup: found as plain View, cast to the field
    // type, saved for unbind, then given a listener.
    View view;
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.left_circle = Utils.findRequiredViewAsType(source, R.id.left_circle, "field 'left_circle'", ImageView.class);
    // The quoted text names field and method alike, so the error for a missing img_special_back
    // mentions onClick too.
    view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
    target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
    view7f09026e = view;
    // DebouncingOnClickListener drops clicks that follow before it re-enables on the main thread,
    // so a quick double tap leads to one doClick; p0, the clicked view, is passed on so one
    // onClick serves all three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
    target.lvHomePoliticalDetailNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'", ListViewOfNews.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
    // Plain View fields such as vPoliticalContent, v1_line and v2_line are checked only for
    // presence.
    target.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
    target.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    // Second clickable view, wired the same way as the back image and saved in view7f090727.
    view = Utils.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
    target.tvShowPoliticalAboutNewslit = Utils.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'", TextView.class);
    view7f090727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v1_line = Utils.findRequiredView(source, R.id.v1_line, "field 'v1_line'");
    target.v2_line = Utils.findRequiredView(source, R.id.v2_line, "field 'v2_line'");
    // Third clickable view, saved in view7f090728; all three share the activity's single onClick.
    view = Utils.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
    target.tvShowPoliticalDetailDes = Utils.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'", TextView.class);
    view7f090728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPoliticalView = Utils.findRequiredViewAsType(source, R.id.ll_political_view, "field 'llPoliticalView'", LinearLayout.class);
    target.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
    // The type is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the layout must use
    // that class at this id or the cast fails.
    target.webviewPoliticalDetailDesBottom = Utils.findRequiredViewAsType(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'", WebView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePoliticalDetailActivity target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the listeners; the saved views stay reachable because they
    // are held here, not read back from target.
    target.frame_layout = null;
    target.relative_layout = null;
    target.left_circle = null;
    target.imgSpecialBack = null;
    target.imgSpecialShare = null;
    target.lvHomePoliticalDetailNewlist = null;
    target.contentInitProgressbar = null;
    target.tvPoliticalDetailJop = null;
    target.vPoliticalContent = null;
    target.tvPoliticalDetailName = null;
    target.imgHomePoliticalItemHead = null;
    target.tvShowPoliticalAboutNewslit = null;
    target.v1_line = null;
    target.v2_line = null;
    target.tvShowPoliticalDetailDes = null;
    target.llPoliticalView = null;
    target.tvPoliticalDetailDesTop = null;
    target.webviewPoliticalDetailDesBottom = null;
    target.video_layout = null;

    // Removing each listener cuts the link from the view to the activity captured by the anonymous
    // listener, and nulling the field drops this binding's own reference.
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
    view7f090727.setOnClickListener(null);
    view7f090727 = null;
    view7f090728.setOnClickListener(null);
    view7f090728 = null;
  }
}
