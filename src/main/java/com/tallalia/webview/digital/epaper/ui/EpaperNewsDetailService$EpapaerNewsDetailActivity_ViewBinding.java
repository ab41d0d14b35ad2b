// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.digital.epaper.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.tallalia.webview.widget.TypefaceTextView;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding implements Unbinder {
  private EpaperNewsDetailService.EpapaerNewsDetailActivity target;

  /**
   * The views given click listeners are kept here so unbind() can take those listeners off again.
   */
  private View view7f090243;

  private View view7f090244;

  private View view7f090235;

  private View view7f090236;

  private View view7f090211;

  private View view7f090238;

  private View view7f090233;

  private View view7f090234;

  private View view7f090215;

  private View view7f0906dd;

  private View view7f090268;

  private View view7f090390;

  private View view7f0902dd;

  private View view7f0907bf;

  private View view7f0907be;

  @UiThread
  public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(
      EpaperNewsDetailService.EpapaerNewsDetailActivity target) {
    // Looks views up under the activity window's decor view, so the content view must already be
    // set. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(
      final EpaperNewsDetailService.EpapaerNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is missing from the layout. The
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageButton, so the layout's element type must
    // match the field's type.
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    view7f090243 = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, then hands
    // the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view sends its clicks to the same target.onClick, so that method has to tell
        // the views apart by the view it receives.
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
    view = Utils.findRequiredView(source, R.id.i_digital_error_layout, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.i_digital_error_layout, "field 'layoutError'", LinearLayout.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step. They are not kept in a
    // field of this class, because unbind() has no listener to remove from them.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.i_digital_error_iv, "field 'errorIv'", ImageView.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.i_head_loading, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    // The field's type is the WebView from the com.tencent.smtt.sdk package, not
    // android.webkit.WebView, so the layout must declare that class.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mWebView'", WebView.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    view7f090233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = Utils.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // Holds the ViewStub itself. Once the stub is inflated it leaves the view tree, and this field
    // still points to the stub rather than to the inflated layout.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    // Bound as a plain View, so no cast is made and any view type in the layout fits.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.vDigitalNewsDetailContent = Utils.findRequiredView(source, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.iv_left, "field 'mLeftIv'", ImageView.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next are bound only for their clicks: no target field is set, but they are
    // still kept so their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view7f0907bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view7f0907be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpaperNewsDetailService.EpapaerNewsDetailActivity target = this.target;
    // A second unbind() throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to these views.
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.layoutError = null;
    target.errorIv = null;
    target.nfProgressBar = null;
    target.mLayoutNewDetal = null;
    target.mWebView = null;
    target.commentNumTV = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.voiceArticleTitle = null;
    target.iconVoice = null;
    target.voiceBtnPlayPause = null;
    target.layoutVoice = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.llDetailTTS = null;
    target.layoutBottom = null;
    target.firtshowTipsLayout = null;
    target.img_right_share = null;
    target.tv_title = null;
    target.topToolbar = null;
    target.backBtn = null;
    target.tvHomeImg = null;
    target.vDigitalNewsDetailContent = null;
    target.mLeftIv = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the target, reachable.
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f090244.setOnClickListener(null);
    view7f090244 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
    view7f090233.setOnClickListener(null);
    view7f090233 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0907bf.setOnClickListener(null);
    view7f0907bf = null;
    view7f0907be.setOnClickListener(null);
    view7f0907be = null;
  }
}
