// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of the news detail activity's layout to the activity's fields and wires their
 * listeners through Butter Knife. The constructor looks up each id under a root view and fails at
 * once if a required view is missing or has the wrong type. It sends every click to the activity's
 * single onClick(View) and the one touch to its onTouchEvent(View). Views that carry a listener
 * are also kept in the binding's own fields, so unbind() can first null the activity's fields and
 * then detach each listener. unbind() may run only once per binding; a second call throws.
 */
public class NewsDetailService$NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The anonymous listeners below capture it, and unbind() sets this to null
   * to mark the binding as cleared.
   */
  private NewsDetailService.NewsDetailActivity target;

  /**
   * This field and the sixteen after it hold the seventeen views given a listener (sixteen click
   * listeners and one touch listener), so unbind() can remove them without looking the views up
   * again.
   */
  private View view7f090268;

  private View view7f09036d;

  private View view7f090390;

  private View view7f0906dd;

  private View view7f09031e;

  private View view7f090234;

  private View view7f090238;

  private View view7f090235;

  private View view7f090236;

  private View view7f090243;

  private View view7f090244;

  private View view7f090233;

  private View view7f090215;

  private View view7f0907c1;

  private View view7f0907be;

  private View view7f0907bf;

  private View view7f090374;

  /**
   * Both constructors read and change views, so they must run on the main thread.
   */
  @UiThread
  public NewsDetailService$NewsDetailActivity_ViewBinding(
      NewsDetailService.NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public NewsDetailService$NewsDetailActivity_ViewBinding(
      final NewsDetailService.NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // missing under source, so a layout change that drops a bound view fails here rather than
    // later in the activity.
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    // castView checks the found view against ImageView and throws with the field name if the
    // layout declares another type.
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    // Kept only for unbind(), which needs the view even after the activity's own field has been
    // nulled.
    view7f090268 = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before it
    // calls doClick, so a fast double tap does not run the handler twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click in this binding goes to this same onClick, so the activity must tell the
        // buttons apart by the passed view.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. Views bound this way
    // get no listener and so need no binding field.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.avi_loading_pb, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.ll_detail_error, "field 'layoutError'", LinearLayout.class);
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLeftIv = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'mLeftIv'", ImageView.class);
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.flNewsDetailWebViewContaner = Utils.findRequiredViewAsType(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'", FrameLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = Utils.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    // This is the only touch binding. Its listener is set with setOnTouchListener and must be
    // removed the same way in unbind().
    view = Utils.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice' and method 'onTouchEvent'");
    target.layoutVoice = Utils.castView(view, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view7f09031e = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Only the view is passed on and the MotionEvent is dropped. The boolean the activity
        // returns decides whether this touch is consumed, and with it whether the view's own click
        // handling still runs.
        return target.onTouchEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    // Bound as a plain View, so no type is checked and any view with this id is accepted.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.vNewsDetailContent = Utils.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    view7f090244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    view7f090233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
    target.voiceArticleTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    view7f0907c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Holds the ViewStub itself, not what it inflates. Once inflated, the stub leaves the
    // hierarchy, so this field then refers to a view no longer shown.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    // The activity has no field for this view, so only the binding keeps it, for unbind().
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view7f0907be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view7f0907bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "method 'onClick'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind() must call this one, or the activity's fields and the listeners
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the check and the clearing below act on the same reference.
    NewsDetailService.NewsDetailActivity target = this.target;
    // A second unbind() throws here instead of calling into views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, which marks the binding as spent.
    this.target = null;

    // From here on the activity's bound fields read null, so any activity code that runs after
    // unbind() must check them before use.
    target.img_right_share = null;
    target.errorIv = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.mLeftIv = null;
    target.mLayoutNewDetal = null;
    target.flNewsDetailWebViewContaner = null;
    target.fullVieoLayout = null;
    target.backBtn = null;
    target.llDetailTTS = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.audioProgressBar = null;
    target.layoutVoice = null;
    target.imgBtnCommontViewer = null;
    target.tvHomeImg = null;
    target.tv_title = null;
    target.share_parent_layout = null;
    target.layout_praise = null;
    target.topToolbar = null;
    target.vNewsDetailContent = null;
    target.content_botom = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.layoutBottom = null;
    target.commontBtn = null;
    target.commentNumTV = null;
    target.praiseNumTV = null;
    target.voiceBtnPlayPause = null;
    target.iconVoice = null;
    target.voiceArticleTitle = null;
    target.firtshowTipsLayout = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable. Each view is then dropped from the binding.
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
    // Cleared with setOnTouchListener because this view was given a touch listener;
    // setOnClickListener(null) would leave that listener in place.
    view7f09031e.setOnTouchListener(null);
    view7f09031e = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0907c1.setOnClickListener(null);
    view7f0907c1 = null;
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
    view7f0907bf.setOnClickListener(null);
    view7f0907bf = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
