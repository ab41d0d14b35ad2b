// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.memberCenter.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up and casts the activity's views. It also keeps the twelve clickable ones in fields so
 * unbind can remove their listeners. Every listener calls the single target.onClick, which has to
 * tell the views apart itself.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * Each of these fields holds one view that was given a click listener; in this class, only
   * unbind reads them.
   */
  private View view7f0902e0;

  private View view7f0902e2;

  private View view7f0902e3;

  private View view7f0902e1;

  private View view7f0900d1;

  private View view7f0900d9;

  private View view7f09041d;

  private View view7f09041e;

  private View view7f0906ee;

  private View view7f09071d;

  private View view7f09071c;

  private View view7f09023b;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView finds it, castView checks its
    // type, and it is stored both in the activity field and in a field here for unbind.
    View view;
    // Both edit fields must be TypefaceEditText in the layout; a missing id or another type throws
    // at bind time.
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", TypefaceEditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", TypefaceEditText.class);
    // The four third-party login icons are bound the same way: each is cast to ImageView and sends
    // its clicks to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook' and method 'onClick'");
    target.ivNewloginFacebook = Utils.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'", ImageView.class);
    view7f0902e0 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb' and method 'onClick'");
    target.ivNewloginWb = Utils.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'", ImageView.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx' and method 'onClick'");
    target.ivNewloginWx = Utils.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'", ImageView.class);
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq' and method 'onClick'");
    target.ivNewLoginQq = Utils.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'", ImageView.class);
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login and register controls are TextViews, not Buttons, and are made clickable only
    // through these listeners.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget-password image and its text label are bound separately, each with its own
    // listener and kept view.
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
    target.newloginForgetPassword = Utils.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'", ImageView.class);
    view7f09041d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
    target.newLoginForgetPasswordTv = Utils.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'", TextView.class);
    view7f09041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The country code text is clickable and goes to onClick like the others.
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    view7f0906ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar and the third-party login message are bound as plain fields with no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvThridLoginTopMsg = Utils.findRequiredViewAsType(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
    target.tvProtocolHtml = Utils.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'", TypefaceTextView.class);
    view7f09071d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name tv_privcay_html is used as the activity spells it, and the binding must match
    // it exactly.
    view = Utils.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
    target.tv_privcay_html = Utils.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'", TypefaceTextView.class);
    view7f09071c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box gets a click listener, not a checked-change listener. A CheckBox toggles
    // before calling its click listener, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    target.imgCheckbox = Utils.castView(view, R.id.img_checkbox, "field 'imgCheckbox'", AppCompatCheckBox.class);
    view7f09023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLoginUserprotocolText = Utils.findRequiredViewAsType(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'", TypefaceTextView.class);
    // The last two fields are bound without listeners and have no kept view.
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields in the activity are nulled, so the activity stops referring to the views.
    // Any use of them after unbind throws a NullPointerException.
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.ivNewloginFacebook = null;
    target.ivNewloginWb = null;
    target.ivNewloginWx = null;
    target.ivNewLoginQq = null;
    target.btnLogin = null;
    target.btnRegist = null;
    target.newloginForgetPassword = null;
    target.newLoginForgetPasswordTv = null;
    target.tvLoginCountryCode = null;
    target.toolbar = null;
    target.tvThridLoginTopMsg = null;
    target.tvProtocolHtml = null;
    target.tv_privcay_html = null;
    target.imgCheckbox = null;
    target.tvLoginUserprotocolText = null;
    target.keyboardview = null;

    // Each kept view loses its listener before its reference is dropped, so the views can no
    // longer call into the activity.
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09041d.setOnClickListener(null);
    view7f09041d = null;
    view7f09041e.setOnClickListener(null);
    view7f09041e = null;
    view7f0906ee.setOnClickListener(null);
    view7f0906ee = null;
    view7f09071d.setOnClickListener(null);
    view7f09071d = null;
    view7f09071c.setOnClickListener(null);
    view7f09071c = null;
    view7f09023b.setOnClickListener(null);
    view7f09023b = null;
  }
}
