/*
 * Binds the views of the HomeBaoliaoFragment layout to that fragment's fields and later clears
 * them. The constructor looks up each view by resource id in the given root view and writes it
 * into a field of the target fragment. unbind() sets those same fields back to null. No click
 * listeners are attached here, so unbinding only needs to drop view references. The two calls must
 * come in order: construct once per inflated layout, then unbind once. A second unbind is
 * rejected.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.MarQueeTextView;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the link between one HomeBaoliaoFragment and one inflated layout; the fragment keeps this
 * object so it can call unbind() when the view is torn down.
 */
public class HomeBaoliaoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null is the marker that the bindings are
   * already gone.
   */
  private HomeBaoliaoFragment target;

  /**
   * Fills every bound field of target from source in one pass; if any id is absent from source or
   * has an unexpected class, the lookup throws and the fragment is left only partly bound.
   */
  public HomeBaoliaoFragment_ViewBinding(HomeBaoliaoFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an IllegalStateException naming the field in the quoted
    // description, so a layout missing radio_btn01_bl stops binding here rather than leaving a
    // null field.
    target.radioBtn01Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'", RadioButton.class);
    target.radioBtn02Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'", RadioButton.class);
    target.radioBtn03Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'", RadioButton.class);
    // The radio group is bound separately from its three buttons, so code in the fragment can read
    // the checked id from rgTopTypeBl or act on a button directly.
    target.rgTopTypeBl = Utils.findRequiredViewAsType(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'", RadioGroup.class);
    target.etBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.et_baoliao_title, "field 'etBaoliaoTitle'", EditText.class);
    target.etBaoliaoContent = Utils.findRequiredViewAsType(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'", EditText.class);
    // Both a MyGridView and a RecyclerView are required, so the layout must contain both ids even
    // if the fragment only uses one for images.
    target.grideviewImagesBl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'", MyGridView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
    target.etBaoliaoName = Utils.findRequiredViewAsType(source, R.id.et_baoliao_name, "field 'etBaoliaoName'", TypefaceEditText.class);
    target.etBaoliaoPhone = Utils.findRequiredViewAsType(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'", TypefaceEditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TypefaceTextView.class);
    target.btnCommitBl = Utils.findRequiredViewAsType(source, R.id.btn_commit_bl, "field 'btnCommitBl'", TypefaceButton.class);
    // The field is named progressBar but the id looked up is data_loading_progress; renaming
    // either side means editing this line.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.data_loading_progress, "field 'progressBar'", MaterialProgressBar.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_loading_iv, "field 'errorIv'", ImageView.class);
    target.llBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'", LinearLayout.class);
    target.tvBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'", MarQueeTextView.class);
    target.ivBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'", ImageView.class);
    // The tv-prefixed fields from tvBaoliaoTitle to tvBaoliao5 are cast as ImageView except
    // tvBaoliao2, which is a TypefaceTextView; the view type in the layout must match each class
    // given here or the cast fails.
    target.tvBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_baoliaoTitle, "field 'tvBaoliaoTitle'", ImageView.class);
    target.tvBaoliao1 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao1, "field 'tvBaoliao1'", ImageView.class);
    target.tvBaoliao2 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao2, "field 'tvBaoliao2'", TypefaceTextView.class);
    target.tvBaoliao3 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao3, "field 'tvBaoliao3'", ImageView.class);
    target.tvBaoliao4 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao4, "field 'tvBaoliao4'", ImageView.class);
    target.tvBaoliao5 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao5, "field 'tvBaoliao5'", ImageView.class);
    target.baoliao_layout = Utils.findRequiredViewAsType(source, R.id.baoliao_layout, "field 'baoliao_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the check and the field clearing below work on the
    // same instance even after this.target is nulled.
    HomeBaoliaoFragment target = this.target;
    // Calling unbind() twice throws here instead of silently doing nothing, because the first call
    // already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer keeps the old
    // view hierarchy reachable after its view is destroyed; a field added to the constructor must
    // also be added to this list.
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoTitle = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.gridRecycler = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliaoTitle = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
    target.baoliao_layout = null;
  }
}
