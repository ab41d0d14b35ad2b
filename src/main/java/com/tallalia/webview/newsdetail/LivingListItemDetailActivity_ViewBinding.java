// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceTextView;
import java.lang.IllegalStateException;
import java.lang.Override;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds a LivingListItemDetailActivity's views into its fields and sends clicks on sixteen of them
 * to the activity's single onClick(View) method, then undoes both in unbind. The constructor runs
 * once on the UI thread and looks up each view by resource id under a root view. If a view is
 * missing, or is not of the requested class, Butter Knife's Utils throws IllegalStateException,
 * and the quoted description names the field or method that failed. Each clickable view is also
 * kept in a private field of this class so that unbind can detach its listener. The target
 * reference is the state the two methods share: the constructor sets it, and unbind clears it
 * first, which is how a second unbind is detected.
 */
public class LivingListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value means the bindings are already
   * cleared.
   */
  private LivingListItemDetailActivity target;

  /**
   * This field and the fifteen like it below each hold one view that was given a click listener.
   * They are kept only so unbind can remove that listener; they are not otherwise read.
   */
  private View view7f090568;

  private View view7f090567;

  private View view7f090562;

  private View view7f090571;

  private View view7f090569;

  private View view7f090462;

  private View view7f090566;

  private View view7f090570;

  private View view7f09056f;

  private View view7f090082;

  private View view7f090081;

  private View view7f090377;

  private View view7f09024e;

  private View view7f090376;

  private View view7f0900d8;

  private View view7f09046a;

  @UiThread
  public LivingListItemDetailActivity_ViewBinding(LivingListItemDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's layout must already be in place, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source parameter is the root under which every id is searched; target is final because the
   * anonymous click listeners below capture it.
   */
  @UiThread
  public LivingListItemDetailActivity_ViewBinding(final LivingListItemDetailActivity target,
      View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. It throws if the id
    // is absent or the view is not a MaterialProgressBar.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    // Clickable views are looked up untyped first, because the raw View is needed for the listener
    // and the stored reference; castView then checks the type before assigning the field.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    // Kept so unbind can clear this listener.
    view7f090568 = view;
    // The debouncing listener drops rapid repeat taps and calls doClick for the accepted ones.
    // Every listener here forwards to the same target.onClick, so the activity must tell the views
    // apart from p0, usually by its id.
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
    view = Utils.findRequiredView(source, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving' and method 'onClick'");
    target.seeListItemIntroductionBtnLiving = Utils.castView(view, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving'", TextView.class);
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = Utils.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'", TextView.class);
    view7f090571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views need only a typed field assignment, with no listener and no stored
    // reference.
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    target.flViewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'", FrameLayout.class);
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    // Stored as a plain View, so findRequiredView is used and no cast or type check happens.
    target.vLivingContent = Utils.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    target.seeListItemDetailFooter = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'", LinearLayout.class);
    // Like vLivingContent, discussView and the two blank views are untyped, so any view class in
    // the layout is accepted.
    target.discussView = Utils.findRequiredView(source, R.id.discuss_view, "field 'discussView'");
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", TextView.class);
    view7f090569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error layout is itself clickable, so a tap anywhere on it reaches onClick just like a
    // button tap.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", LinearLayout.class);
    target.layoutLivingContent = Utils.findRequiredViewAsType(source, R.id.layout_living_content, "field 'layoutLivingContent'", LinearLayout.class);
    target.seeListItemDetailHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'", RelativeLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // The lookup fails unless the layout declares this id with the project's TypefaceTextView
    // class or a subclass of it.
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seeListItemDetailIvUser = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    view7f090570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // see_list_item_detail_lay gets a field only, while the separate lay_user container next to it
    // is clickable.
    target.see_list_item_detail_lay = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_lay, "field 'see_list_item_detail_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = Utils.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'", LinearLayout.class);
    view7f09056f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both small back images, title and error, are routed to the same onClick as the main back
    // button.
    view = Utils.findRequiredView(source, R.id.alivc_title_back_small, "field 'alivc_title_back_small' and method 'onClick'");
    target.alivc_title_back_small = Utils.castView(view, R.id.alivc_title_back_small, "field 'alivc_title_back_small'", ImageView.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alivc_error_back_small, "field 'alivc_error_back_small' and method 'onClick'");
    target.alivc_error_back_small = Utils.castView(view, R.id.alivc_error_back_small, "field 'alivc_error_back_small'", ImageView.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_live_notstart = Utils.findRequiredViewAsType(source, R.id.layout_live_notstart, "field 'layout_live_notstart'", RelativeLayout.class);
    target.btn_startAlert = Utils.findRequiredViewAsType(source, R.id.btn_startAlert, "field 'btn_startAlert'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    // The field name differs from the resource id (img_live_top_icon); binding follows R.id, not
    // the field name.
    target.ivLiveTopIcon = Utils.findRequiredViewAsType(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'", ImageView.class);
    target.rlLiveTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_live_zoom, "field 'llLiveZoom' and method 'onClick'");
    target.llLiveZoom = Utils.castView(view, R.id.ll_live_zoom, "field 'llLiveZoom'", LinearLayout.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = Utils.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'", ImageView.class);
    view7f09024e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = Utils.castView(view, R.id.ll_live_order, "field 'llLiveOrder'", LinearLayout.class);
    view7f090376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLiveOrder = Utils.findRequiredViewAsType(source, R.id.img_live_order, "field 'imgLiveOrder'", ImageView.class);
    target.tvLiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_live_order, "field 'tvLiveOrder'", TextView.class);
    // ivHeaderTop is untyped, but ivHeaderTop0 on the next line must be an ImageView.
    target.ivHeaderTop = Utils.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.ivHeaderTop0 = Utils.findRequiredViewAsType(source, R.id.iv_header_top0, "field 'ivHeaderTop0'", ImageView.class);
    target.tvLiveTopAppName = Utils.findRequiredViewAsType(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'", TextView.class);
    target.tvLiveTopInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'", TypefaceTextView.class);
    // These three header fields map to ids that follow a different naming pattern. Renaming a
    // field does not change the id it binds to.
    target.ivLiveHeader0 = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'", ImageView.class);
    target.ivLiveHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'", ImageView.class);
    target.tvLiveDescription = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'", TextView.class);
    target.player_parent_video_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_video_layout, "field 'player_parent_video_layout'", RelativeLayout.class);
    target.liveBottomLL = Utils.findRequiredViewAsType(source, R.id.live_bottom_ll, "field 'liveBottomLL'", LinearLayout.class);
    // RatioFrameLayout is a project view class; the layout must use it for this id, or the cast
    // check throws.
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.player_parent_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_layout, "field 'player_parent_layout'", RelativeLayout.class);
    target.liveStateText = Utils.findRequiredViewAsType(source, R.id.live_state_text, "field 'liveStateText'", TextView.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // progress_barLayout is bound to R.id.progress_bar as a RelativeLayout container, while
    // loading_bar is a separate MaterialProgressBar.
    target.progress_barLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_barLayout'", RelativeLayout.class);
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
    // btnRefreshStart is the only clickable view in the refresh group; the views bound after it
    // are display-only.
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutLiveRefresh = Utils.findRequiredViewAsType(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    target.imgRefreshBg = Utils.findRequiredViewAsType(source, R.id.img_refresh_bg, "field 'imgRefreshBg'", ImageView.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    target.tranImg = Utils.findRequiredViewAsType(source, R.id.tran_img, "field 'tranImg'", ImageView.class);
    target.videoLineBg = Utils.findRequiredViewAsType(source, R.id.video_line_bg, "field 'videoLineBg'", ImageView.class);
    target.videoPlayFullBg = Utils.findRequiredViewAsType(source, R.id.video_play_full_bg, "field 'videoPlayFullBg'", ImageView.class);
    target.videoPlayBg = Utils.findRequiredViewAsType(source, R.id.video_play_bg, "field 'videoPlayBg'", ImageView.class);
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channelRecyclerView'", RecyclerView.class);
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", LinearLayout.class);
    target.zoomContext = Utils.findRequiredViewAsType(source, R.id.zoom_context, "field 'zoomContext'", TextView.class);
    // zoomBg is untyped, unlike zoomContext, which must be a TextView.
    target.zoomBg = Utils.findRequiredView(source, R.id.zoom_bg, "field 'zoomBg'");
    target.bottomImgLayout = Utils.findRequiredViewAsType(source, R.id.bottom_img_layout, "field 'bottomImgLayout'", LinearLayout.class);
    // This view is bound for its click listener only, with no activity field. Its reference is
    // still kept, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_error_live, "method 'onClick'");
    view7f09046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can be called only once per binding. A second call throws, because target has already been
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local variable and clears the field before any other work. That way a
    // repeated call fails fast on the null check, even if clearing views below were to throw.
    LivingListItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor filled, so the activity no longer holds references to
    // views from this layout.
    target.contentInitProgressbar = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemIntroductionBtnLiving = null;
    target.seeListItemDetailTvPay = null;
    target.viewpagerDetailFragmentContent = null;
    target.flViewpagerDetailFragmentContent = null;
    target.seeListItemDetailFragmentContent = null;
    target.vLivingContent = null;
    target.seeListItemDetailFooter = null;
    target.discussView = null;
    target.blank_view = null;
    target.blank_view1 = null;
    target.seeListItemDetailComment = null;
    target.layoutError = null;
    target.layoutLiving = null;
    target.layoutLivingContent = null;
    target.seeListItemDetailHeader = null;
    target.errorIv = null;
    target.view_error_tv = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailIvUser = null;
    target.seeListItemDetailShare = null;
    target.see_list_item_detail_lay = null;
    target.seeListItemDetailLayUser = null;
    target.alivc_title_back_small = null;
    target.alivc_error_back_small = null;
    target.layout_live_notstart = null;
    target.btn_startAlert = null;
    target.tv_start_time = null;
    target.tv_join_count = null;
    target.ivLiveTopIcon = null;
    target.rlLiveTopInfo = null;
    target.llLiveZoom = null;
    target.img_live_desc_show = null;
    target.llLiveOrder = null;
    target.imgLiveOrder = null;
    target.tvLiveOrder = null;
    target.ivHeaderTop = null;
    target.ivHeaderTop0 = null;
    target.tvLiveTopAppName = null;
    target.tvLiveTopInfoStatus = null;
    target.ivLiveHeader0 = null;
    target.ivLiveHeader = null;
    target.tvLiveDescription = null;
    target.player_parent_video_layout = null;
    target.liveBottomLL = null;
    target.ratio_framelayout = null;
    target.player_parent_layout = null;
    target.liveStateText = null;
    target.player_layout = null;
    target.progress_barLayout = null;
    target.loading_bar = null;
    target.btnRefreshStart = null;
    target.layoutLiveRefresh = null;
    target.imgRefreshBg = null;
    target.tvRefreshAlert = null;
    target.tranImg = null;
    target.videoLineBg = null;
    target.videoPlayFullBg = null;
    target.videoPlayBg = null;
    target.channelRecyclerView = null;
    target.layout_des = null;
    target.zoomContext = null;
    target.zoomBg = null;
    target.bottomImgLayout = null;

    // Removes each listener before dropping its view reference. The anonymous listeners capture
    // target, so a view that outlives the activity would otherwise keep the activity reachable and
    // could still call its onClick.
    view7f090568.setOnClickListener(null);
    view7f090568 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
    view7f090571.setOnClickListener(null);
    view7f090571 = null;
    view7f090569.setOnClickListener(null);
    view7f090569 = null;
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090570.setOnClickListener(null);
    view7f090570 = null;
    view7f09056f.setOnClickListener(null);
    view7f09056f = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f09024e.setOnClickListener(null);
    view7f09024e = null;
    view7f090376.setOnClickListener(null);
    view7f090376 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    // The last entry clears layout_error_live, the view that had a listener but no activity field.
    view7f09046a.setOnClickListener(null);
    view7f09046a = null;
  }
}
