// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.home.ui.adapter;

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
 * Binds the views of a big news row, with its player area, counters, tags and large image, into a
 * RvNewsAdapter.ViewHolderBig, and clears those fields again in unbind.
 */
public class RvNewsAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are gone.
   */
  private RvNewsAdapter.ViewHolderBig target;

  /**
   * Main thread only; source must be the inflated big row, because every lookup below is required
   * and a single missing id stops the whole bind with an IllegalStateException that names the
   * field.
   */
  @UiThread
  public RvNewsAdapter$ViewHolderBig_ViewBinding(RvNewsAdapter.ViewHolderBig target, View source) {
    this.target = target;

    // The field name and id differ here: layNewsBigTitle is read from item_sub_title_lay, the same
    // id the image-list holder reads into layNewsNomalTitle, so both row layouts must carry that
    // id.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    // The cast is checked against the declared class: a plain ProgressBar at bottom_progress_bar2
    // would fail, since only a SeekBar or a subclass passes.
    target.bottom_progress_bar2 = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'", SeekBar.class);
    target.controller_stop_play2 = Utils.findRequiredViewAsType(source, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.small_player_layout = Utils.findRequiredViewAsType(source, R.id.small_player_layout, "field 'small_player_layout'", RelativeLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // Field names do not always follow the id: imgNewsItemBigImageRou comes from
    // img_news_item_big_riv_image and layNewsItemBigLay from item_sub_home_big_context_lay, so
    // trace a view from the layout by its id.
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
    target.layNewsItemBigLay = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'", LinearLayout.class);
    // The TypefaceTextView fields (videoplayer_title, right_bottom_time, news_style_angle) need
    // that custom widget or a subclass at their ids; a plain TextView there would fail the cast.
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TypefaceTextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    // The three TypefaceTextViewInCircle fields likewise need that widget class, while
    // tvNewsItemType and tvNewsItemLivingTime above accept any TextView.
    target.tv_news_item_type_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_angle, "field 'tv_news_item_type_angle'", TypefaceTextViewInCircle.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TypefaceTextViewInCircle.class);
    target.tv_news_item_living_time_angle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time_angle, "field 'tv_news_item_living_time_angle'", TypefaceTextViewInCircle.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.right_bottom_time = Utils.findRequiredViewAsType(source, R.id.right_bottom_time, "field 'right_bottom_time'", TypefaceTextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.bottom_shape = Utils.findRequiredViewAsType(source, R.id.bottom_shape, "field 'bottom_shape'", ImageView.class);
    // rfl_news_item_big_image must be a RatioFrameLayout in the layout for this cast to pass.
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.bottom_tag_layout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'bottom_tag_layout'", RelativeLayout.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    target.news_style_angle = Utils.findRequiredViewAsType(source, R.id.news_style_angle, "field 'news_style_angle'", TypefaceTextView.class);
    // Here old_style_images_layout is a FrameLayout, while the image-list holder binds the same id
    // as a LinearLayout, so each row layout must use the type its own holder expects.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", FrameLayout.class);
    // These four are bound as plain View, so any widget type satisfies them and only their
    // presence is checked.
    target.nor_top_shadow2 = Utils.findRequiredView(source, R.id.nor_top_shadow2, "field 'nor_top_shadow2'");
    target.hide_title_View = Utils.findRequiredView(source, R.id.hide_title_View, "field 'hide_title_View'");
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.newsItemBigTopView = Utils.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderBig target = this.target;
    // Calling unbind a second time throws, as target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order; a field added to one
    // list must be added to the other, or its view reference outlives unbind.
    target.layNewsBigTitle = null;
    target.bottom_progress_bar2 = null;
    target.controller_stop_play2 = null;
    target.video_top_layout = null;
    target.small_player_layout = null;
    target.player_layout = null;
    target.imgNewsItemBigImageRou = null;
    target.layNewsItemBigLay = null;
    target.videoplayer_title = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tv_news_item_type_angle = null;
    target.tv_news_item_type_left = null;
    target.tv_news_item_living_time_angle = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemPublishTime = null;
    target.imgNewsItemTimeIcon = null;
    target.imgCommentCountIco = null;
    target.tvCommentCount = null;
    target.tvReadCount = null;
    target.imgReadCountIco = null;
    target.right_bottom_time = null;
    target.center_play_icon = null;
    target.bottom_shape = null;
    target.rflNewsItemBigImage = null;
    target.tvNewsItemCopyright = null;
    target.bottom_tag_layout = null;
    target.tvNewsLivingReminder = null;
    target.news_style_angle = null;
    target.old_style_images_layout = null;
    target.nor_top_shadow2 = null;
    target.hide_title_View = null;
    target.title_bottom_splite_view = null;
    target.newsItemBigTopView = null;
  }
}
