/*
 * Attaches the views of one quick item to a RvNewsAdapter.ViewHolderQuick and detaches them on
 * unbind. Construction fills twenty holder fields from the item view by id. unbind sets those
 * twenty back to null before dropping its own holder reference, so one binding serves one holder
 * for one lifetime.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.MarqueeView;
import com.tallalia.webview.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
   /**
    * Non-null only between construction and the first unbind.
    */
   private RvNewsAdapter.ViewHolderQuick quickHolder;

   public RvNewsAdapter$ViewHolderQuick_ViewBinding(RvNewsAdapter.ViewHolderQuick holder, View view) {
      this.quickHolder = holder;
      // Two fields use the untyped lookup, which only requires the id to exist and returns a plain
      // View. Any view class is therefore accepted for the top and title slots.
      holder.vQuickTop = Utils.findRequiredView(view, R.id.news_quick_top_v, "field 'vQuickTop'");
      holder.vQuickTitle = Utils.findRequiredView(view, R.id.news_quick_title_v, "field 'vQuickTitle'");
      holder.tvQuickTitle = Utils.findRequiredViewAsType(view, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
      holder.layQuickMore = Utils.findRequiredViewAsType(view, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
      // Rows, context texts and tag texts come as three numbered sets, each index with its own id.
      // For example, row 2 is news_quick_item_lay2 and its tag is news_quick_item_tag_tv2.
      holder.layQuickItem1 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
      holder.layQuickItem2 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
      holder.layQuickItem3 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
      holder.tvQuickItem1 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
      holder.tvQuickItem2 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
      holder.tvQuickItem3 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
      holder.tvQuickTag1 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
      holder.tvQuickTag2 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
      holder.tvQuickTag3 = Utils.findRequiredViewAsType(view, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
      // Field imgQuickMarquee is filled from the id imgQuick, so the field and id names differ
      // here; the lookup goes by the id only.
      holder.imgQuickMarquee = Utils.findRequiredViewAsType(view, R.id.imgQuick, "field 'imgQuickMarquee'", ImageView.class);
      holder.imgQuickParent = Utils.findRequiredViewAsType(view, R.id.imgQuickParent, "field 'imgQuickParent'", RelativeLayout.class);
      holder.quickMarquee = Utils.findRequiredViewAsType(view, R.id.quickMarqueeView, "field 'quickMarquee'", MarqueeView.class);
      // The marquee item and normal item containers are both required lookups, so the view passed
      // in must contain both.
      holder.newsListQuickMarqueeItem = Utils.findRequiredViewAsType(view, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'", RelativeLayout.class);
      holder.newsListQuickNormalItem = Utils.findRequiredViewAsType(view, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'", LinearLayout.class);
      holder.txtMoreQuick = Utils.findRequiredViewAsType(view, R.id.txt_more_quick, "field 'txtMoreQuick'", RelativeLayout.class);
      holder.txt_more = Utils.findRequiredViewAsType(view, R.id.txt_more, "field 'txt_more'", TypefaceTextView.class);
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderQuick holder = this.quickHolder;
      // A second call finds the reference already null and throws, so unbind works only once.
      if(holder != null) {
         this.quickHolder = null;
         holder.vQuickTop = null;
         holder.vQuickTitle = null;
         holder.tvQuickTitle = null;
         holder.layQuickMore = null;
         holder.layQuickItem1 = null;
         holder.layQuickItem2 = null;
         holder.layQuickItem3 = null;
         holder.tvQuickItem1 = null;
         holder.tvQuickItem2 = null;
         holder.tvQuickItem3 = null;
         holder.tvQuickTag1 = null;
         holder.tvQuickTag2 = null;
         holder.tvQuickTag3 = null;
         holder.imgQuickMarquee = null;
         holder.imgQuickParent = null;
         holder.quickMarquee = null;
         holder.newsListQuickMarqueeItem = null;
         holder.newsListQuickNormalItem = null;
         holder.txtMoreQuick = null;
         holder.txt_more = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
