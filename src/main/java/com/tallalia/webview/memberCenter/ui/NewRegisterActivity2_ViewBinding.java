// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the register screen's views into NewRegisterActivity2's fields and routes taps on six of
 * them to its onClick; unbind undoes both, and each instance can be unbound only once.
 */
public class NewRegisterActivity2_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind nulls it, and unbind uses that null to
   * reject a second call.
   */
  private NewRegisterActivity2 target;

  /**
   * This field and the five like it each keep one clickable view, so unbind can remove its
   * listener after the activity's own fields are nulled.
   */
  private View view7f0900d9;

  private View view7f0906ee;

  private View view7f0902f7;

  private View view7f09030c;

  private View view7f090750;

  private View view7f090374;

  /**
   * Searches under the window's decor view, so the activity must already have set its content
   * view; otherwise the first required lookup throws.
   */
  @UiThread
  public NewRegisterActivity2_ViewBinding(NewRegisterActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup must succeed. findRequiredView throws IllegalStateException with the quoted
   * description when the id is missing, and castView throws when the found view is not of the
   * given class.
   */
  @UiThread
  public NewRegisterActivity2_ViewBinding(final NewRegisterActivity2 target, View source) {
    this.target = target;

    // This one local is reused for each clickable view, so the same found instance is cast into
    // the field, kept for unbind and given the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    view7f0900d9 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. A second tap on any bound view before that post runs is
    // dropped, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the tapped view to the same onClick, so that method must tell
        // the six sources apart by the view's id.
        target.onClick(p0);
      }
    });
    // The country code text is tappable and follows the same find, cast, store and listen steps as
    // the register button.
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    view7f0906ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGetGode is a plain lookup with no listener; the tappable view for getting the code is
    // layoutGetCode, bound below.
    target.tvGetGode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetGode'", TypefaceTextViewInCircle.class);
    target.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", TypefaceEditText.class);
    // layPwdShow is the tappable one. ivPwdShow, bound next, only gets a field.
    view = Utils.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    target.layoutGetCode = Utils.castView(view, R.id.layout_get_code, "field 'layoutGetCode'", LinearLayout.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups from here on get no listener. A wrong view class in the layout fails at bind
    // time, not at first use.
    target.tvVercodeNull = Utils.findRequiredViewAsType(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role_regist, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
    target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'", TextView.class);
    view7f090750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password, share code and hint views are only stored in fields; none of them is wired to
    // onClick.
    target.edtRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'", TypefaceEditText.class);
    target.edtRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'", TypefaceEditText.class);
    target.edtRegistShareTToCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'", TypefaceEditText.class);
    target.layRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'", LinearLayout.class);
    target.layRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'", LinearLayout.class);
    target.layRegistSharetoCode = Utils.findRequiredViewAsType(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'", LinearLayout.class);
    target.ivRegistShareToCode = Utils.findRequiredViewAsType(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'", ImageView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    // The sixth and last clickable view. Its listener is detached at the end of unbind like the
    // others.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because the first call clears target. Subclasses
   * that override it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewRegisterActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before any field is touched, so a repeated call always stops at
    // the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any later use of them in
    // the activity throws NullPointerException.
    target.toolbar = null;
    target.editPhoneNum = null;
    target.btnRegist = null;
    target.tvLoginCountryCode = null;
    target.tvGetGode = null;
    target.edtRegistCode = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.layoutGetCode = null;
    target.tvVercodeNull = null;
    target.tvRole = null;
    target.tvVoiceCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.ivRegistShareToCode = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.imgLeftNavagationBack = null;

    // Clearing each listener cuts the link from the view to the anonymous listener, which captures
    // target. Then the stored view itself is released.
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0906ee.setOnClickListener(null);
    view7f0906ee = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090750.setOnClickListener(null);
    view7f090750 = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
