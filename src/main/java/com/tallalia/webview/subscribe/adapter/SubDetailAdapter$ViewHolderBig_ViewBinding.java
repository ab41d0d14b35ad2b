// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binding for SubDetailAdapter.ViewHolderBig, the largest row binding here, with thirty-six
 * required fields. They are found by id under the row view and cast to stock widgets (TextView,
 * ImageView, ImageButton, SeekBar, FrameLayout, Relative and Linear layouts) or to the app's
 * TypefaceTextView, TypefaceTextViewInCircle and RatioFrameLayout. unbind clears every field it
 * set.
 */
public class SubDetailAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null on the first unbind, which makes later unbind calls
   * throw.
   */
  private SubDetailAdapter.ViewHolderBig target;

  /**
   * Must run on the main thread. All lookups are required: the row layout needs every id below,
   * each with a compatible type. The first mismatch throws IllegalStateException and leaves the
   * fields bound before it assigned.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderBig_ViewBinding(SubDetailAdapter.ViewHolderBig target,
      View source) {
    this.target = target;

    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    // These TypefaceTextView casts require the layout to use that exact widget or a subclass. A
    // plain TextView at videoplayer_title, news_style_angle or right_bottom_time fails the cast.
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    // Cast to ImageButton, not ImageView, so the layout at controller_stop_play2 must declare an
    // ImageButton or a subclass of it.
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    // Cast to SeekBar, so the widget at bottom_progress_bar2 must be a SeekBar or a subclass of
    // it.
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    // Field name and id differ here: layNewsBigTitle is bound to item_sub_title_lay.
    // ViewHolderImageNomal and ViewHolderNomal bind the same id into layNewsNomalTitle.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    target.bottom_tag_layout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    target.layNewsItemBigLay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // Untyped lookup. Any view class at hide_title_View is accepted, and the field has no
    // widget-specific methods without a cast.
    target.hide_title_View = Utils.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
    // Here old_style_images_layout is a FrameLayout. The ImageNomal and Nomal holders cast the
    // same id to LinearLayout, so each layout must use the container type its own holder expects.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // These three fields must be TypefaceTextViewInCircle. In ViewHolderNomal,
    // tv_news_item_type_left is cast only to TextView, so the two layouts can differ at that id.
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    // Field view_nomal_line is bound to news_item_big_top_view in this holder, whereas
    // ViewHolderNomal binds a field of the same name to view_nomal_line. Check the id, not the
    // field name, when editing either layout.
    target.view_nomal_line = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'view_nomal_line'");
    // news_item_big_top_view2 and title_bottom_splite_view are also fetched untyped, like
    // hide_title_View.
    target.news_item_big_top_view2 = Utils.findRequiredView(source, R.id.news_item_big_top_view2, "field 'news_item_big_top_view2'");
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored holder is read, checked and nulled before the clearing lines, so a second unbind
    // throws and never reaches them.
    SubDetailAdapter.ViewHolderBig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsItemTitle = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemType = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.video_top_layout = null;
    target.videoplayer_title = null;
    target.center_play_icon = null;
    target.news_style_angle = null;
    target.controller_stop_play2 = null;
    target.player_layout = null;
    target.small_player_layout = null;
    target.bottom_progress_bar2 = null;
    target.right_bottom_time = null;
    target.layNewsBigTitle = null;
    target.bottom_tag_layout = null;
    target.bottom_shape = null;
    target.layNewsItemBigLay = null;
    target.rflNewsItemBigImage = null;
    target.imgNewsItemBigImageRou = null;
    target.tvNewsItemCopyright = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.hide_title_View = null;
    target.old_style_images_layout = null;
    target.title_bottom_splite_view = null;
    target.tv_news_item_living_time_angle = null;
    target.tv_news_item_type_left = null;
    target.tv_news_item_type_angle = null;
    target.view_nomal_line = null;
    target.news_item_big_top_view2 = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsItemLivingTime = null;
  }
}
