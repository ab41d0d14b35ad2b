/*
 * Binds the views of HomeInviteCodeWebViewActivity to its fields and routes clicks on thirteen
 * views to the activity's single onClick(View) method. The constructor finds each view by id,
 * casts it where it is stored in a field, and for clickable ones also keeps the raw view in a
 * private field of this binding. Keeping the raw view is what lets unbind() remove each listener
 * later, including for the two clickable views that have no field in the activity. unbind() nulls
 * the activity's fields, then clears every listener. It may run only once per binding.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * One instance ties one activity to one content view; the activity must call unbind() on it before
 * the views are discarded.
 */
public class HomeInviteCodeWebViewActivity_ViewBinding implements Unbinder {
  private HomeInviteCodeWebViewActivity target;

  /**
   * This field and the twelve private View fields after it keep each clicked view only so unbind()
   * can detach its listener; they are not exposed to the activity.
   */
  private View imgRightSubmitView;

  private View praiseBtnView;

  private View praiseCancleBtnView;

  private View shareBtnView;

  private View collectBtnView;

  private View collectCancleBtnView;

  private View layoutErrorView;

  private View commontBtnView;

  private View imgAskPlusDetailBackView;

  private View imgAskPlusDetailShareView;

  private View imgAskPlusDetailCommitCommentView;

  private View lldetailBackView;

  private View commontViewerView;

  /**
   * Binding happens in field order; the first failed lookup throws and leaves later fields unset
   * and earlier listeners still attached.
   */
  public HomeInviteCodeWebViewActivity_ViewBinding(HomeInviteCodeWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the untyped view once; castView then checks it is an ImageView, so
    // the same instance serves both the typed field and the stored listener reference.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still waiting
    // for the main thread to reset its enabled flag, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.onClick(v), so the activity
        // must tell the source apart by v.getId().
        target.onClick(v);
      }
    });
    // Views bound without "and method" in their description get no listener and no stored
    // reference; unbind() only nulls their field.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Praise and cancel-praise are separate buttons with separate listeners, so onClick receives
    // different ids for the two states.
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    praiseCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    collectCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The error layout is clickable as a whole, so a tap anywhere on it reaches onClick with the
    // layout_error id.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_loading_iv, "field 'errorIv'", ImageView.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.home_service_activity_toobar = Utils.findRequiredViewAsType(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commontBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two bottom bars are bound as plain View with no cast, so any view type in the layout
    // is accepted for them.
    target.llDetailBottom = Utils.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    target.layoutAskPlusDetailBottom = Utils.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
    target.imgAskPlusDetailBack = Utils.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'", ImageView.class);
    imgAskPlusDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAskPlusDetailComment = Utils.findRequiredViewAsType(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
    target.imgAskPlusDetailShare = Utils.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'", ImageView.class);
    imgAskPlusDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
    target.imgAskPlusDetailCommitComment = Utils.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'", ImageView.class);
    imgAskPlusDetailCommitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lldetail_back has a listener but no activity field; lldetailBackView is the only reference
    // to it, which unbind() needs in order to detach the listener.
    view = Utils.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    lldetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like lldetail_back, the comment-viewer button is click-only and reachable only through
    // commontViewerView.
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
    commontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeInviteCodeWebViewActivity target = this.target;
    // A second unbind() fails here because the first call set this.target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; the two orders are independent, since the
    // stored View fields hold their own references.
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.layoutError = null;
    target.errorIv = null;
    target.content_botom = null;
    target.home_service_activity_toobar = null;
    target.commentNumTV = null;
    target.commontBtn = null;
    target.llDetailBottom = null;
    target.layoutAskPlusDetailBottom = null;
    target.imgAskPlusDetailBack = null;
    target.editAskPlusDetailComment = null;
    target.imgAskPlusDetailShare = null;
    target.imgAskPlusDetailCommitComment = null;

    // Each listener is removed before its reference is dropped; without this step the view would
    // keep calling the activity's onClick and keep the activity reachable after unbinding.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    praiseCancleBtnView.setOnClickListener(null);
    praiseCancleBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    collectCancleBtnView.setOnClickListener(null);
    collectCancleBtnView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    commontBtnView.setOnClickListener(null);
    commontBtnView = null;
    imgAskPlusDetailBackView.setOnClickListener(null);
    imgAskPlusDetailBackView = null;
    imgAskPlusDetailShareView.setOnClickListener(null);
    imgAskPlusDetailShareView = null;
    imgAskPlusDetailCommitCommentView.setOnClickListener(null);
    imgAskPlusDetailCommitCommentView = null;
    lldetailBackView.setOnClickListener(null);
    lldetailBackView = null;
    commontViewerView.setOnClickListener(null);
    commontViewerView = null;
  }
}
