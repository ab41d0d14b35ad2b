// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.view.NonScrollListView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up each view of the activity's layout, stores it in the matching field of
 * VideoDetailsActivity, and routes clicks on sixteen of those views to the activity's one
 * onViewClicked method. The constructor does the binding and unbind undoes it. Each instance binds
 * one activity and can be unbound only once.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second unbind call detects
   * this and throws.
   */
  private VideoDetailsActivity target;

  /**
   * Each view7f… field holds one view that got a click listener, so unbind can detach that
   * listener later. There are sixteen such fields, one per setOnClickListener call in the
   * constructor.
   */
  private View view7f090235;

  private View view7f090236;

  private View view7f090238;

  private View view7f09022f;

  private View view7f0900e5;

  private View view7f0900e6;

  private View view7f0900e7;

  private View view7f0900e8;

  private View view7f090143;

  private View view7f090462;

  private View view7f090233;

  private View view7f090234;

  private View view7f090249;

  private View view7f09023a;

  private View view7f090428;

  private View view7f09049b;

  /**
   * Binds against the activity's own window. The layout must already be set when this runs, or the
   * required lookups will not find their views.
   */
  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // The decor view is the root of the whole window, so every id below is searched for across the
    // full view tree the activity has inflated.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so the tree under source must contain every id bound below.
   * Views bound through castView or findRequiredViewAsType must also have the expected class or a
   * subclass. A missing id or a wrong type stops the binding with an exception instead of leaving
   * a null field.
   */
  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable entry. The view is found once, cast into the activity's field,
    // kept in its view7f… field for unbind, and then given its listener.
    View view;
    // The description names both the field and the click method, so an error about a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
    // castView checks the class, so the element with this id must be an ImageButton.
    target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    view7f090235 = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has run past the previous click. A fast double tap, or taps on two of these
    // buttons, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method with the clicked view, so onViewClicked has
        // to tell the sixteen sources apart, for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
    target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only. It gets no listener, so it has no view7f… field and unbind only
    // clears the activity's reference to it.
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
    // Bound as a LinearLayout, so the layout element with this id must be a LinearLayout or a
    // subclass of it.
    target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", LinearLayout.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back is clickable, and layout_video_top_back at the end of this constructor also reports
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f09022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_line_layout = Utils.findRequiredViewAsType(source, R.id.share_line_layout, "field 'share_line_layout'", LinearLayout.class);
    target.share_btn_layout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'share_btn_layout'", LinearLayout.class);
    // The four share entries that follow are each a LinearLayout. Each is clickable and routed to
    // the same handler as every other entry.
    view = Utils.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
    target.btnShareQq = Utils.castView(view, R.id.btn_share_qq, "field 'btnShareQq'", LinearLayout.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
    target.btnShareSina = Utils.castView(view, R.id.btn_share_sina, "field 'btnShareSina'", LinearLayout.class);
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
    target.btnShareWechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'", LinearLayout.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
    target.btnShareWechatmoments = Utils.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'", LinearLayout.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four images are bound without listeners and are reachable through the activity's fields
    // only.
    target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
    target.wechatmoments_img = Utils.findRequiredViewAsType(source, R.id.wechatmoments_img, "field 'wechatmoments_img'", ImageView.class);
    target.sina_img = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sina_img'", ImageView.class);
    target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
    // see_count and like_count use the project's TypefaceTextView class, so the layout must
    // declare that class, or a subclass, for these ids.
    target.see_count = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'see_count'", TypefaceTextView.class);
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TypefaceTextView.class);
    target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
    target.bottom_progress_bar = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'", SeekBar.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // Bound as RatioFrameLayout, whose height is computed from its width and a ratio at measure
    // time.
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    // controller_stop_play2 is an ImageButton whose clicks go to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
    target.controller_stop_play2 = Utils.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoplayer_eye = Utils.findRequiredViewAsType(source, R.id.videoplayer_eye, "field 'videoplayer_eye'", ImageView.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
    target.video_item_flag = Utils.findRequiredViewAsType(source, R.id.video_item_flag, "field 'video_item_flag'", TypefaceTextView.class);
    target.videoplayer_editor = Utils.findRequiredViewAsType(source, R.id.videoplayer_editor, "field 'videoplayer_editor'", TypefaceTextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // layoutError is clickable, while the error image and texts bound after it are fields only.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name errorIv differs from its id view_error, so search for the id, not the field
    // name, when changing the layout.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TypefaceTextView.class);
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", RelativeLayout.class);
    target.webviewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webviewFrameLayout, "field 'webviewFrameLayout'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.comment_fragment_container = Utils.findRequiredViewAsType(source, R.id.comment_fragment_container, "field 'comment_fragment_container'", FrameLayout.class);
    target.comment_list_layout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'comment_list_layout'", LinearLayout.class);
    // imgBtnCommentPublish is a RelativeLayout and imgBtnCommontViewer below it is a FrameLayout.
    // Both are clickable despite their prefix, and each cast checks the layout element against
    // that class.
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
    target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", RelativeLayout.class);
    view7f090233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", FrameLayout.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_detailed_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'", TypefaceTextView.class);
    // findRequiredView with no class checks only that the view exists, so vCommentContent may be
    // any View type. The four splite_line fields below work the same way.
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    target.video_top_bg = Utils.findRequiredViewAsType(source, R.id.video_top_bg, "field 'video_top_bg'", ImageView.class);
    target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TypefaceTextView.class);
    // Bound as NonScrollListView, which measures itself tall enough for all its rows inside the
    // scroll view.
    target.listview_related = Utils.findRequiredViewAsType(source, R.id.listview_related, "field 'listview_related'", NonScrollListView.class);
    target.related_framelayout = Utils.findRequiredViewAsType(source, R.id.related_framelayout, "field 'related_framelayout'", FrameLayout.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.splite_line_big1 = Utils.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.splite_line_big2 = Utils.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TypefaceTextView.class);
    target.related_tv_nodata = Utils.findRequiredViewAsType(source, R.id.related_tv_nodata, "field 'related_tv_nodata'", TypefaceTextView.class);
    target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'not_data_layout'", FrameLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TypefaceTextView.class);
    // img_great_nor and img_cancel_great are both clickable ImageViews, and each sends its own
    // view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
    target.img_great_nor = Utils.castView(view, R.id.img_great_nor, "field 'img_great_nor'", ImageView.class);
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
    target.img_cancel_great = Utils.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'", ImageView.class);
    view7f09023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.great_layout = Utils.findRequiredViewAsType(source, R.id.great_layout, "field 'great_layout'", RelativeLayout.class);
    // A LinearLayout row that is clickable as a whole. The image and texts bound after it are
    // fields only.
    view = Utils.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
    target.news_list_ad_par_lay = Utils.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    view7f090428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_news_item_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'img_news_item_image'", ImageView.class);
    // dianzan_tv and tv_news_item_title use TypefaceTextViewInCircle, while tv_news_item_title_ad
    // uses TypefaceTextView. Each id must match its class.
    target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TypefaceTextViewInCircle.class);
    target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TypefaceTextViewInCircle.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TypefaceTextView.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nfProgressBar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // This view gets a listener but no activity field. view7f09049b is therefore the only
    // reference kept to it, and unbind uses it to detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_video_top_back, "method 'onViewClicked'");
    view7f09049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, on the main thread. Subclasses that override it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are reset through the
    // local reference.
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call fails the null check above with
    // IllegalStateException.
    this.target = null;

    // Nulls, in constructor order, every activity field the constructor set, so the activity holds
    // no views after unbinding.
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.collectLayout = null;
    target.imgBtnDetailShare = null;
    target.img_back = null;
    target.share_line_layout = null;
    target.share_btn_layout = null;
    target.btnShareQq = null;
    target.btnShareSina = null;
    target.btnShareWechat = null;
    target.btnShareWechatmoments = null;
    target.wechat_img = null;
    target.wechatmoments_img = null;
    target.sina_img = null;
    target.qq_img = null;
    target.see_count = null;
    target.like_count = null;
    target.loading_bg = null;
    target.bottom_progress_bar = null;
    target.video_top_layout = null;
    target.player_layout = null;
    target.ratio_framelayout = null;
    target.controller_stop_play2 = null;
    target.videoplayer_eye = null;
    target.videoplayer_title = null;
    target.video_item_flag = null;
    target.videoplayer_editor = null;
    target.bottom_layout = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;
    target.commit_tv = null;
    target.nodata_layout = null;
    target.webviewFrameLayout = null;
    target.scrollview = null;
    target.comment_fragment_container = null;
    target.comment_list_layout = null;
    target.imgBtnCommentPublish = null;
    target.imgBtnCommontViewer = null;
    target.tv_detailed_comment_num = null;
    target.vCommentContent = null;
    target.video_top_bg = null;
    target.video_create_time = null;
    target.listview_related = null;
    target.related_framelayout = null;
    target.splite_line = null;
    target.splite_line_big = null;
    target.splite_line_big1 = null;
    target.splite_line_big2 = null;
    target.related_tv = null;
    target.related_tv_nodata = null;
    target.not_data_layout = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.img_great_nor = null;
    target.img_cancel_great = null;
    target.great_layout = null;
    target.news_list_ad_par_lay = null;
    target.img_news_item_image = null;
    target.dianzan_tv = null;
    target.tv_news_item_title = null;
    target.tv_news_item_title_ad = null;
    target.nfProgressBar = null;

    // Each anonymous listener captures target, so the listeners are detached before the references
    // are dropped. Afterwards these views no longer point at the activity and no longer call
    // onViewClicked.
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f09022f.setOnClickListener(null);
    view7f09022f = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
    view7f090428.setOnClickListener(null);
    view7f090428 = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
  }
}
