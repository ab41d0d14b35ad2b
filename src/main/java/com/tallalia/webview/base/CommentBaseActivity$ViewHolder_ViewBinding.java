/*
 * Connects the comment bottom sheet's views to the fields of a CommentBaseActivity.ViewHolder, and
 * sends clicks on eight of them to the holder's single onClick method. The constructor looks up
 * each view by id in the source layout and stores it in the matching holder field. For each
 * clickable view it attaches a debouncing listener and keeps a private reference to that view.
 * unbind reverses this by clearing the holder's fields and removing the listeners from the kept
 * views, and it may succeed only once per binding.
 */
package com.tallalia.webview.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

public class CommentBaseActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, and a null value here is how a second unbind call
   * is detected.
   */
  private CommentBaseActivity.ViewHolder target;

  /**
   * Private references to the clickable views, kept only so unbind can remove their click
   * listeners; the five views that take no clicks are not stored.
   */
  private View viewCommentBtnLeft;

  private View viewCommentTitleText;

  private View viewCommentBtnRight;

  private View viewCommentInitEdit;

  private View viewBtnSpeech;

  private View viewBtnKey;

  private View viewRightBottomSubmit;

  private View viewBtnStartSpeech;

  public CommentBaseActivity$ViewHolder_ViewBinding(final CommentBaseActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source layout or the view is of
    // another type; the quoted text names the field in that error message.
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    // The view is looked up as a plain View first so the same object can take a listener, then
    // cast separately for the typed field; the description names both the field and the onClick
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    viewCommentBtnLeft = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks; each click is passed on
    // with the clicked view, and onClick tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    viewCommentTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    viewCommentBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    viewCommentInitEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout containers that only have their visibility switched, so they are bound without a
    // listener.
    target.bottom_new_style_layout = Utils.findRequiredViewAsType(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'", RelativeLayout.class);
    target.bottom_speech_layout = Utils.findRequiredViewAsType(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = Utils.castView(view, R.id.btn_speech, "field 'btn_speech'", ImageView.class);
    viewBtnSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = Utils.castView(view, R.id.btn_key, "field 'btn_key'", ImageView.class);
    viewBtnKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = Utils.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'", TypefaceTextView.class);
    viewRightBottomSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = Utils.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'", ImageView.class);
    viewBtnStartSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Label and icon that startSpeech and stopSpeech update; neither takes clicks.
    target.tv_start_speech = Utils.findRequiredViewAsType(source, R.id.tv_start_speech, "field 'tv_start_speech'", TypefaceTextView.class);
    target.speech_bo = Utils.findRequiredViewAsType(source, R.id.speech_bo, "field 'speech_bo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the rest of unbind can still
    // reach it.
    CommentBaseActivity.ViewHolder target = this.target;
    // A second unbind call on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen holder fields are cleared so the holder no longer keeps the views alive.
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;

    // These references were all assigned in the constructor, so each is non-null on the first
    // unbind; removing the listener breaks the link from the view back to the holder.
    viewCommentBtnLeft.setOnClickListener(null);
    viewCommentBtnLeft = null;
    viewCommentTitleText.setOnClickListener(null);
    viewCommentTitleText = null;
    viewCommentBtnRight.setOnClickListener(null);
    viewCommentBtnRight = null;
    viewCommentInitEdit.setOnClickListener(null);
    viewCommentInitEdit = null;
    viewBtnSpeech.setOnClickListener(null);
    viewBtnSpeech = null;
    viewBtnKey.setOnClickListener(null);
    viewBtnKey = null;
    viewRightBottomSubmit.setOnClickListener(null);
    viewRightBottomSubmit = null;
    viewBtnStartSpeech.setOnClickListener(null);
    viewBtnStartSpeech = null;
  }
}
