/*
 * Binds the nine views of a related-news row to the fields of RelateNewsAdapter.MyViewHolder. The
 * constructor looks up each id in the row's source view, casts it to the field's type and assigns
 * it. unbind nulls the fields again, so the holder no longer references the row's views. The
 * binding keeps only the holder reference and can be unbound once.
 */
package com.tallalia.webview.smallVideo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class RelateNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RelateNewsAdapter.MyViewHolder holder;

  public RelateNewsAdapter$MyViewHolder_ViewBinding(RelateNewsAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row layout or the view has a different type. The layout and these fields must therefore stay
    // in step.
    holder.fl_news_list_nomal_right_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'fl_news_list_nomal_right_image'", FrameLayout.class);
    holder.tv_news_item_type = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tv_news_item_type'", TypefaceTextViewInCircle.class);
    holder.sa_img_news_image_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'sa_img_news_image_rou'", ImageView.class);
    holder.sa_img_news_image_right_rou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'sa_img_news_image_right_rou'", ImageView.class);
    holder.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TextView.class);
    holder.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TypefaceTextViewInCircle.class);
    holder.tv_news_item_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'", TextView.class);
    holder.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    holder.abstract_layout = Utils.findRequiredViewAsType(source, R.id.abstract_layout, "field 'abstract_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RelateNewsAdapter.MyViewHolder holder = this.holder;
    // Calling unbind a second time throws, because the holder reference was already cleared.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.fl_news_list_nomal_right_image = null;
    holder.tv_news_item_type = null;
    holder.sa_img_news_image_rou = null;
    holder.sa_img_news_image_right_rou = null;
    holder.tv_news_item_title = null;
    holder.tvSource = null;
    holder.tv_news_item_publish_time = null;
    holder.fl_news_list_nomal_left_image = null;
    holder.abstract_layout = null;
  }
}
