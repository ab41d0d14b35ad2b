// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PersonalInfoActivity's profile, password and phone views into its fields and sends taps on
 * five of them to one onClick; unbind clears all of it and may run only once.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind relies on the null to throw on a repeated
   * call.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the four below each hold a view that got a click listener. Only these are kept,
   * because only they need a listener removed later.
   */
  private View view7f090269;

  private View view7f090491;

  private View view7f090492;

  private View view7f0902f5;

  private View view7f0906d1;

  /**
   * Uses the decor view as the search root, so the content view has to be in place first, or the
   * first required lookup fails.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread. Each required lookup throws IllegalStateException naming the field if
   * the id is absent, and castView throws if the class does not match.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The submit image is the first of five clickable views. The found view is cast into the
    // field, stored for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    view7f090269 = view;
    // The debouncing listener drops a tap on any bound view that comes before the previous tap's
    // re-enable post has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward the tapped view to the same onClick, which has to branch on
        // its id.
        target.onClick(p0);
      }
    });
    // personalInfoChangeHead is a RelativeLayout; the layout must declare it as one, or castView
    // throws here.
    view = Utils.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = Utils.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'", RelativeLayout.class);
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname audit and header shadow views are plain lookups with no listener.
    target.auditing_nickname = Utils.findRequiredViewAsType(source, R.id.auditing_nickname, "field 'auditing_nickname'", TextView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    // personalInfoConfirm is a TextView made tappable here rather than a Button.
    view = Utils.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = Utils.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'", TextView.class);
    view7f090492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickname_parent_layout = Utils.findRequiredViewAsType(source, R.id.nickname_parent_layout, "field 'nickname_parent_layout'", LinearLayout.class);
    // ivPwdShow gets no listener; only layPwdShow, bound next, is wired to onClick.
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password layouts, hint texts and phone layout are stored only, with no listener.
    target.layout_password_old = Utils.findRequiredViewAsType(source, R.id.layout_password_old, "field 'layout_password_old'", LinearLayout.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.layout_password_new = Utils.findRequiredViewAsType(source, R.id.layout_password_new, "field 'layout_password_new'", LinearLayout.class);
    target.layout_password_new_repeat = Utils.findRequiredViewAsType(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'", LinearLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    // The field tvOthersPhoneBtn is found under tv_bing_phone_btn. Name and id differ, so search
    // for the id when editing the layout.
    view = Utils.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = Utils.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'", TypefaceTextViewInCircle.class);
    view7f0906d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are plain; from here to the end of the constructor no more listeners
    // are set.
    target.tvOthersPhone = Utils.findRequiredViewAsType(source, R.id.tv_others_phone, "field 'tvOthersPhone'", TypefaceTextViewInCircle.class);
    target.personalInfoOldpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'", TypefaceEditText.class);
    target.personalInfoEtNewpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'", TypefaceEditText.class);
    target.personalInfoEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'", TypefaceEditText.class);
    // These four are taken as plain View with no cast, so only their presence is checked, not
    // their class.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    // personalInfoHead must be a CircleImageView in the layout, or castView fails at bind time.
    target.personalInfoHead = Utils.findRequiredViewAsType(source, R.id.personal_info_head, "field 'personalInfoHead'", CircleImageView.class);
    target.personalInfoEtNickname = Utils.findRequiredViewAsType(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'", TypefaceEditText.class);
    target.personalInfoEtEmail = Utils.findRequiredViewAsType(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'", TypefaceEditText.class);
    // This is the last binding. If any lookup above throws, the constructor fails and the binding
    // has not completed, so unbind is never reached for it.
    target.personalInfoEtAdress = Utils.findRequiredViewAsType(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'", TypefaceEditText.class);
  }

  /**
   * A second call throws IllegalStateException. Overrides must call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Each bound field is nulled so the activity stops holding views. Code in the activity that
    // touches them afterwards gets NullPointerException.
    target.toolbar = null;
    target.imgRightSubmit = null;
    target.personalInfoChangeHead = null;
    target.auditing_nickname = null;
    target.name_audit_tv = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.personalInfoConfirm = null;
    target.nickname_parent_layout = null;
    target.ivPwdShow = null;
    target.layPwdShow = null;
    target.layout_password_old = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhoneBtn = null;
    target.tvOthersPhone = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.personalInfoHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;

    // Removing each listener releases the anonymous listener that captured target. Then the stored
    // view reference is dropped.
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f090492.setOnClickListener(null);
    view7f090492 = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f0906d1.setOnClickListener(null);
    view7f0906d1 = null;
  }
}
