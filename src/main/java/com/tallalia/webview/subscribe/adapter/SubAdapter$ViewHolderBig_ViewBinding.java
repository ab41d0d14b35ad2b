// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up eighteen views of a big-image row in the constructor and stores them in the holder's
 * fields; unbind() clears them again in the same order.
 */
public class SubAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderBig target;

  @UiThread
  public SubAdapter$ViewHolderBig_ViewBinding(SubAdapter.ViewHolderBig target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws an exception naming the field, so the inflated
    // layout must contain every one of these views; this one must be the project's
    // RatioFrameLayout.
    target.rflNewsItemBigImage = Utils.findRequiredViewAsType(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'", RatioFrameLayout.class);
    target.imgCommentCountIco = Utils.findRequiredViewAsType(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'", ImageView.class);
    target.imgReadCountIco = Utils.findRequiredViewAsType(source, R.id.img_read_count_ico, "field 'imgReadCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imgNewsItemTimeIcon = Utils.findRequiredViewAsType(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    // This holder binds a single living reminder view, where the normal-row holder binds a left
    // and a right one.
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // The item_sub_title ids are also bound by the other row holders under other field names, so
    // each of those layouts must contain them.
    target.ivTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleBig'", ImageView.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleBig'", TextView.class);
    // Cast to LinearLayout, so changing this container to another layout class in the XML breaks
    // the lookup.
    target.layNewsBigTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'", LinearLayout.class);
    target.imgNewsItemBigImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'", ImageView.class);
    // The lookups run in order, so a failure in any earlier one stops the constructor before this
    // one and leaves the later fields unset.
    target.tvNewsItemAbstract = Utils.findRequiredViewAsType(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAdapter.ViewHolderBig target = this.target;
    // A second unbind() throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() the holder keeps none of the row's views, and any use of these fields gives a
    // NullPointerException.
    target.rflNewsItemBigImage = null;
    target.imgCommentCountIco = null;
    target.imgReadCountIco = null;
    target.tvReadCount = null;
    target.tvCommentCount = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTag = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.ivTitleBig = null;
    target.tvTitleBig = null;
    target.layNewsBigTitle = null;
    target.imgNewsItemBigImageRou = null;
    target.tvNewsItemAbstract = null;
  }
}
