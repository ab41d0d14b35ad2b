/*
 * Butter Knife binding for the holder above. The constructor looks up the required
 * TypefaceTextView with id sp_sub_column_gv_item in the given row view. unbind checks the stored
 * target before it releases anything.
 */
package com.tallalia.webview.newsdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding
  implements Unbinder
{
  private NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder target;
  
  public NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder paramViewHolder, View paramView)
  {
    TypefaceTextView spSubColumnGvItem = Utils.findRequiredViewAsType(paramView, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
    throw null;
  }
  
  @Override
  public void unbind()
  {
    NewsSpecialActivity$SpecialSubColumnAdapter$ViewHolder localViewHolder = this.target;
    // A null target counts as an earlier unbind, so a second call ends in IllegalStateException.
    if (localViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
