/*
 * Binds the views of a LinkBaoliaoDetailActivity layout to the activity's fields and sends clicks
 * on twelve of those views to the activity's single onClick(View) handler. The constructor looks
 * up each view by resource id under the given root and casts it to the field's type. It also keeps
 * its own reference to every view that gets a listener. unbind reverses this by nulling the
 * activity's fields and detaching those listeners. The constructor must run first, and unbind
 * succeeds only once.
 */
package com.tallalia.webview.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class LinkBaoliaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private LinkBaoliaoDetailActivity target;

  /**
   * This field and the eleven below keep each clickable view so unbind can remove its listener,
   * including the two voice controller views that have no field on the activity.
   */
  private View viewLayoutError;

  private View viewBackBtn;

  private View viewShareBtn;

  private View viewCollectBtn;

  private View viewCollectCancleBtn;

  private View viewCommontBtn;

  private View viewImgBtnCommontViewer;

  private View viewPraiseBtn;

  private View viewPraiseCancleBtn;

  private View viewIconVoice;

  private View viewVoiceControllerPlayPause;

  private View viewVoiceController;

  /**
   * Every lookup is required, so an id missing from source makes construction fail; the quoted
   * string names the field or method for that failure message.
   */
  public LinkBaoliaoDetailActivity_ViewBinding(final LinkBaoliaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.comment_publish_layout = Utils.findRequiredViewAsType(source, R.id.comment_publish_layout, "field 'comment_publish_layout'", LinearLayout.class);
    target.praise_layout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praise_layout'", LinearLayout.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    // The field name differs from the id it is bound to (fl_web_view); code that looks the view up
    // by id must use fl_web_view.
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // The lookup and the cast are split because this view is both a typed field and a click
    // target; the untyped View is kept in viewLayoutError for unbind.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick, so the activity has to
        // tell the views apart by v.getId().
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    viewShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    viewCollectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The collect button and its cancel counterpart are separate views with separate listeners,
    // both handled by onClick.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    viewCollectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    viewCommontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    viewImgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    viewPraiseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The praise button and its cancel counterpart follow the same pairing as collect.
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    viewPraiseCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    // This one is bound as a plain View with no cast, so any view type at that id is accepted.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    viewIconVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    // This view is bound only for its click, so it exists only in viewVoiceController and never
    // reaches the activity.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    viewVoiceController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The play/pause controller likewise has no activity field; voiceBtnPlayPause above is a
    // separate view with no listener.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    viewVoiceControllerPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is read into a local and the field is nulled before any clearing, so a second call
   * throws IllegalStateException instead of repeating the work.
   */
  @Override
  public void unbind() {
    LinkBaoliaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null, so view access must
    // not happen after unbind.
    target.comment_publish_layout = null;
    target.praise_layout = null;
    target.collect_parent_layout = null;
    target.fullVieoLayout = null;
    target.content_botom = null;
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layoutPraise = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.commentNumTV = null;
    target.share_parent_layout = null;
    target.vLinkAndAdvDetailContent = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.voiceBtnPlayPause = null;
    target.voiceArticleTitle = null;
    target.audioProgressBar = null;

    // Listeners are removed through the stored references because two of these views have no
    // activity field to reach them by.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewShareBtn.setOnClickListener(null);
    viewShareBtn = null;
    viewCollectBtn.setOnClickListener(null);
    viewCollectBtn = null;
    viewCollectCancleBtn.setOnClickListener(null);
    viewCollectCancleBtn = null;
    viewCommontBtn.setOnClickListener(null);
    viewCommontBtn = null;
    viewImgBtnCommontViewer.setOnClickListener(null);
    viewImgBtnCommontViewer = null;
    viewPraiseBtn.setOnClickListener(null);
    viewPraiseBtn = null;
    viewPraiseCancleBtn.setOnClickListener(null);
    viewPraiseCancleBtn = null;
    viewIconVoice.setOnClickListener(null);
    viewIconVoice = null;
    viewVoiceController.setOnClickListener(null);
    viewVoiceController = null;
    viewVoiceControllerPlayPause.setOnClickListener(null);
    viewVoiceControllerPlayPause = null;
  }
}
