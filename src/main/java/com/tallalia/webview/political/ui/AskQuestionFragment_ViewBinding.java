// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.political.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of an AskQuestionFragment's layout to its fields and wires seven of them to its
 * onViewClicked; unbind undoes both. Create one per inflated view, on the main thread, and call
 * unbind once when that view goes away.
 */
public class AskQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AskQuestionFragment target;

  /**
   * Each of the seven View fields keeps one clickable view so unbind can remove its listener even
   * after the fragment's own fields are nulled.
   */
  private View view7f0904c1;

  private View view7f0904a8;

  private View view7f0904aa;

  private View view7f0904a7;

  private View view7f09010c;

  private View view7f0901d5;

  private View view7f09010a;

  /**
   * Every lookup is required: a missing id or a view of another type throws IllegalStateException
   * from Butter Knife's Utils, naming the field in the message, so the layout must contain each id
   * with the declared widget type.
   */
  @UiThread
  public AskQuestionFragment_ViewBinding(final AskQuestionFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, holding it as a plain View between lookup and cast.
    View view;
    // The two edit fields are typed TypefaceEditText; the layout must declare that class or a
    // subclass for these ids.
    target.political_title_edit = Utils.findRequiredViewAsType(source, R.id.political_title_edit, "field 'political_title_edit'", TypefaceEditText.class);
    target.political_content_edit = Utils.findRequiredViewAsType(source, R.id.political_content_edit, "field 'political_content_edit'", TypefaceEditText.class);
    target.privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout, "field 'privacy_parent_layout'", RelativeLayout.class);
    target.privacy_parent_layout_tv = Utils.findRequiredViewAsType(source, R.id.privacy_parent_layout_tv, "field 'privacy_parent_layout_tv'", RelativeLayout.class);
    // Clickable views are found untyped first so the same object can be stored for listener
    // removal and then cast for the field.
    view = Utils.findRequiredView(source, R.id.privacy_url, "field 'privacy_url' and method 'onViewClicked'");
    target.privacy_url = Utils.castView(view, R.id.privacy_url, "field 'privacy_url'", TypefaceTextView.class);
    view7f0904c1 = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread; the flag is shared by all such listeners, so it holds across views, not
    // per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // doClick is the debounced entry point; the listener base handles the raw onClick and
      // decides whether to call it.
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, which tells the views apart by the View passed
        // in.
        target.onViewClicked(p0);
      }
    });
    // Splitter views are bound as plain View, with no cast and no type check.
    target.political_privacy_bottom_splite1 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite1, "field 'political_privacy_bottom_splite1'");
    target.political_privacy_check = Utils.findRequiredViewAsType(source, R.id.political_privacy_check, "field 'political_privacy_check'", CheckBox.class);
    target.political_privacy_bottom_splite2 = Utils.findRequiredView(source, R.id.political_privacy_bottom_splite2, "field 'political_privacy_bottom_splite2'");
    target.political_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.political_privacy_hint_tv, "field 'political_privacy_hint_tv'", TypefaceTextView.class);
    target.political_privacy_pub = Utils.findRequiredViewAsType(source, R.id.political_privacy_pub, "field 'political_privacy_pub'", RadioButton.class);
    target.political_privacy_pri = Utils.findRequiredViewAsType(source, R.id.political_privacy_pri, "field 'political_privacy_pri'", RadioButton.class);
    target.user_privacy_hint_tv = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_tv, "field 'user_privacy_hint_tv'", TypefaceTextView.class);
    target.user_privacy_pub = Utils.findRequiredViewAsType(source, R.id.user_privacy_pub, "field 'user_privacy_pub'", RadioButton.class);
    target.user_privacy_pri = Utils.findRequiredViewAsType(source, R.id.user_privacy_pri, "field 'user_privacy_pri'", RadioButton.class);
    // The name and phone rows and their splitters are bound as separate layouts and views, each
    // required.
    target.user_name_layout = Utils.findRequiredViewAsType(source, R.id.user_name_layout, "field 'user_name_layout'", RelativeLayout.class);
    target.user_name_bottom_splite = Utils.findRequiredView(source, R.id.user_name_bottom_splite, "field 'user_name_bottom_splite'");
    target.user_phone_layout = Utils.findRequiredViewAsType(source, R.id.user_phone_layout, "field 'user_phone_layout'", RelativeLayout.class);
    target.user_phone_bottom_splite = Utils.findRequiredView(source, R.id.user_phone_bottom_splite, "field 'user_phone_bottom_splite'");
    target.user_privacy_splite1 = Utils.findRequiredView(source, R.id.user_privacy_splite1, "field 'user_privacy_splite1'");
    target.user_privacy_splite2 = Utils.findRequiredView(source, R.id.user_privacy_splite2, "field 'user_privacy_splite2'");
    target.user_privacy_parent_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_parent_layout, "field 'user_privacy_parent_layout'", RelativeLayout.class);
    target.user_privacy_hint_layout = Utils.findRequiredViewAsType(source, R.id.user_privacy_hint_layout, "field 'user_privacy_hint_layout'", RelativeLayout.class);
    // The three grids are the custom MyGridView type; a plain GridView at these ids would fail the
    // type check.
    target.grideview_images_bl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideview_images_bl'", MyGridView.class);
    target.grideview_video_bl = Utils.findRequiredViewAsType(source, R.id.grideview_video_bl, "field 'grideview_video_bl'", MyGridView.class);
    target.grideview_audio_bl = Utils.findRequiredViewAsType(source, R.id.grideview_audio_bl, "field 'grideview_audio_bl'", MyGridView.class);
    target.political_attachments_img_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_img_size, "field 'political_attachments_img_size'", TypefaceTextView.class);
    target.political_attachments_video_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_video_size, "field 'political_attachments_video_size'", TypefaceTextView.class);
    target.political_attachments_audio_size = Utils.findRequiredViewAsType(source, R.id.political_attachments_audio_size, "field 'political_attachments_audio_size'", TypefaceTextView.class);
    // Required like the rest, so these ids must be in the layout even if the fragment never uses
    // them.
    target.political_user_name_edit = Utils.findRequiredViewAsType(source, R.id.political_user_name_edit, "field 'political_user_name_edit'", TypefaceEditText.class);
    target.political_user_phone_edit = Utils.findRequiredViewAsType(source, R.id.political_user_phone_edit, "field 'political_user_phone_edit'", TypefaceEditText.class);
    // The class, group and city pickers follow the same pattern: field, kept view, debounced
    // click.
    view = Utils.findRequiredView(source, R.id.political_class_dialog, "field 'political_class_dialog' and method 'onViewClicked'");
    target.political_class_dialog = Utils.castView(view, R.id.political_class_dialog, "field 'political_class_dialog'", TypefaceTextView.class);
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the class picker: bound, kept for unbind, debounced click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.political_group_dialog, "field 'political_group_dialog' and method 'onViewClicked'");
    target.political_group_dialog = Utils.castView(view, R.id.political_group_dialog, "field 'political_group_dialog'", TypefaceTextView.class);
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_city_dialog, "field 'political_city_dialog' and method 'onViewClicked'");
    target.political_city_dialog = Utils.castView(view, R.id.political_city_dialog, "field 'political_city_dialog'", TypefaceTextView.class);
    view7f0904a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three *_more images are clickable as well and reach the same handler.
    view = Utils.findRequiredView(source, R.id.class_more, "field 'class_more' and method 'onViewClicked'");
    target.class_more = Utils.castView(view, R.id.class_more, "field 'class_more'", ImageView.class);
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_more, "field 'group_more' and method 'onViewClicked'");
    target.group_more = Utils.castView(view, R.id.group_more, "field 'group_more'", ImageView.class);
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable binding; the constructor ends with all seven listeners set.
    view = Utils.findRequiredView(source, R.id.city_more, "field 'city_more' and method 'onViewClicked'");
    target.city_more = Utils.castView(view, R.id.city_more, "field 'city_more'", ImageView.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called twice, since the first call nulls target before
   * anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared after this.target is nulled.
    AskQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old views be collected while the fragment lives
    // on.
    target.political_title_edit = null;
    target.political_content_edit = null;
    target.privacy_parent_layout = null;
    target.privacy_parent_layout_tv = null;
    target.privacy_url = null;
    target.political_privacy_bottom_splite1 = null;
    target.political_privacy_check = null;
    target.political_privacy_bottom_splite2 = null;
    target.political_privacy_hint_tv = null;
    target.political_privacy_pub = null;
    target.political_privacy_pri = null;
    target.user_privacy_hint_tv = null;
    target.user_privacy_pub = null;
    target.user_privacy_pri = null;
    target.user_name_layout = null;
    target.user_name_bottom_splite = null;
    target.user_phone_layout = null;
    target.user_phone_bottom_splite = null;
    target.user_privacy_splite1 = null;
    target.user_privacy_splite2 = null;
    target.user_privacy_parent_layout = null;
    target.user_privacy_hint_layout = null;
    target.grideview_images_bl = null;
    target.grideview_video_bl = null;
    target.grideview_audio_bl = null;
    target.political_attachments_img_size = null;
    target.political_attachments_video_size = null;
    target.political_attachments_audio_size = null;
    target.political_user_name_edit = null;
    target.political_user_phone_edit = null;
    target.political_class_dialog = null;
    target.political_group_dialog = null;
    target.political_city_dialog = null;
    target.class_more = null;
    target.group_more = null;
    // Every field assigned in the constructor is nulled here, one for one; a field added there
    // needs a line here too.
    target.city_more = null;

    // Each listener captures the fragment, so removing it keeps the views from holding the
    // fragment; the kept references are then dropped.
    view7f0904c1.setOnClickListener(null);
    view7f0904c1 = null;
    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f09010a.setOnClickListener(null);
    // After this the binding holds nothing, and only a new binding instance can rebind the
    // fragment.
    view7f09010a = null;
  }
}
