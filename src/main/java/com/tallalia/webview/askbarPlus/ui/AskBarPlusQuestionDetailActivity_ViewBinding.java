/*
 * Attaches AskBarPlusQuestionDetailActivity's top image, title, back controls, comment and ask
 * inputs, share controls, loading indicator, comment list and bottom containers to views found by
 * id in the source root. Twelve fields are bound with type checks and no listeners are registered,
 * so unbind only nulls those twelve fields. Every id must be present in the source layout with a
 * view of the listed class.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class AskBarPlusQuestionDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity receiving the views. It becomes null after unbind, and a second unbind throws
     * because of that.
     */
    private AskBarPlusQuestionDetailActivity target;

    public AskBarPlusQuestionDetailActivity_ViewBinding(AskBarPlusQuestionDetailActivity target, View source) {
        this.target = target;

        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", ImageView.class);
        target.tvAskbarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.lldetailBack = Utils.findRequiredViewAsType(source, R.id.lldetail_back, "field 'lldetailBack'", LinearLayout.class);
        target.edtAskbarPlusInputComment = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'", TextView.class);
        // The share control is required to be an ImageButton here, so a layout that uses a
        // different view type under this id fails at bind time.
        target.imgBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
        target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
        // The loading indicator is looked up under R.id.pro_newslist and stored in
        // avLoadingIndicatorView, so the field name does not follow the id.
        target.avLoadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'avLoadingIndicatorView'", com.wang.avi.AVLoadingIndicatorView.class);
        target.lvAskbarQuestionComment = Utils.findRequiredViewAsType(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'", ListViewOfNews.class);
        // Cast to TypefaceTextViewInCircle, so the ask input must be that class or a subclass in
        // this screen's layout.
        target.edtAskbarPlusInputAsk = Utils.findRequiredViewAsType(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'", TypefaceTextViewInCircle.class);
        target.llAskbarPlusDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'", LinearLayout.class);
        // contentBotom is spelled the same way as in the activity's field. Renaming it means
        // changing both this line and the matching line in unbind.
        target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    }

    /**
     * Clears each field set in the constructor, in the same order. A field added to the
     * constructor must be added here as well.
     */
    @Override
    public void unbind() {
        AskBarPlusQuestionDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskbarPlusTitle = null;
        target.imgBack = null;
        target.lldetailBack = null;
        target.edtAskbarPlusInputComment = null;
        target.imgBtnDetailShare = null;
        target.llBtnDetailShare = null;
        target.avLoadingIndicatorView = null;
        target.lvAskbarQuestionComment = null;
        target.edtAskbarPlusInputAsk = null;
        target.llAskbarPlusDetailBottom = null;
        target.contentBotom = null;
    }
}
