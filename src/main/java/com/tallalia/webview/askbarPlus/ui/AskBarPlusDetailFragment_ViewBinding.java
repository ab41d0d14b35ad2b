/*
 * Attaches AskBarPlusDetailFragment's header, toolbar, title texts, avatar and top images,
 * question list, follow controls, ask input, back view, bottom bar and share view to views found
 * by id in the fragment's root. It uses the same ids as the detail activity's binding, plus
 * R.id.ll_askbar_plus_detail_bottom, which gives seventeen fields in all. No listeners are
 * attached, so unbind only clears those fields. The source view must contain every id with a view
 * of the matching type, or the constructor fails.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.widget.RippleView;

public class AskBarPlusDetailFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is reset to null by unbind so that a later unbind can detect
     * the cleared state.
     */
    private AskBarPlusDetailFragment target;

    /**
     * Lookups run in order and the first missing or wrongly typed view stops construction, so
     * fields later in the list stay unset in that case.
     */
    public AskBarPlusDetailFragment_ViewBinding(AskBarPlusDetailFragment target, View source) {
        this.target = target;

        // Each call looks up the id under source, casts the view to the given class, and stores it
        // directly in the fragment's field. The string only labels error messages.
        target.askbarPlusToolbar = Utils.findRequiredViewAsType(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'", Toolbar.class);
        target.appbarLayoutAskbarPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'", AppBarLayout.class);
        target.collapsingAskbarPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'", CollapsingToolbarLayout.class);
        target.rlAskBarPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'", RelativeLayout.class);
        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", SelfadaptionImageView.class);
        target.tvAskBarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'", TextView.class);
        target.tvAskbarPlusToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'", TextView.class);
        target.roungImgAskbarPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'", CircleImageView.class);
        target.imgAskbarPlusDetailToobarTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'", ImageView.class);
        // The list is cast to XRecyclerView, so the layout must hold that class or a subclass
        // under this id.
        target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);
        target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'", TextView.class);
        target.tvAskbarPlusIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'", TextView.class);
        target.rvAskbarPlusIsFollow = Utils.findRequiredViewAsType(source, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'", RippleView.class);
        target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TextView.class);
        // Bound without a type argument, so the back view may be any View subclass.
        target.llDetailBack = Utils.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
        // The id and the field name differ here. The view under ll_askbar_plus_detail_bottom ends
        // up in ll_topic_detail_bottom, so changing either name means updating this line and its
        // counterpart in unbind.
        target.ll_topic_detail_bottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom, "field 'll_topic_detail_bottom'", LinearLayout.class);
        target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    }

    /**
     * Reverses the constructor field by field. It must list exactly the fields set above,
     * otherwise a cleared fragment still references views from its old layout.
     */
    @Override
    public void unbind() {
        AskBarPlusDetailFragment target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first one set target to null before clearing
            // anything else.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.askbarPlusToolbar = null;
        target.appbarLayoutAskbarPlus = null;
        target.collapsingAskbarPlus = null;
        target.rlAskBarPlusTopInfo = null;
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskBarPlusTitle = null;
        target.tvAskbarPlusToolbarTitle = null;
        target.roungImgAskbarPlusPhoto = null;
        target.imgAskbarPlusDetailToobarTopImg = null;
        target.lvAskbarPlus1uestionList = null;
        target.tvAskbarPlusFollowNum = null;
        target.tvAskbarPlusIsFollow = null;
        target.rvAskbarPlusIsFollow = null;
        target.edtAskbarPlusInputAsk = null;
        target.llDetailBack = null;
        target.ll_topic_detail_bottom = null;
        target.imgBtnDetailShare = null;
    }
}
