/*
 * Binds the views of one discussion row to the fields of DetailTopicRVListAdapter.ViewHolder when
 * constructed, and clears them again in unbind. The constructor looks each view up by id inside
 * the row view and casts it to the field's type; unbind may run only once, after which this
 * binding no longer holds the holder.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import uk.co.senab.photoview.PhotoView;
import com.tallalia.webview.view.NewUIRoundImageView;
import com.tallalia.webview.widget.MoreTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class DetailTopicRVListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which clears the holder's fields and uses this becoming null to
     * detect a second call.
     */
    private DetailTopicRVListAdapter.ViewHolder target;

    public DetailTopicRVListAdapter$ViewHolder_ViewBinding(DetailTopicRVListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each required lookup throws an exception naming the quoted field when the id is absent
        // from source or the view has another type, so a layout missing any of these views cannot
        // be bound.
        target.imgTopicDiscussFace = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'", NewUIRoundImageView.class);
        // The field keeps the spelling tvTopicDicussName, so code reading it must use that exact
        // name.
        target.tvTopicDicussName = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'", TextView.class);
        target.tvTopicDiscussDate = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'", TextView.class);
        // The content field is a MoreTextView, so the layout view must be of that class or a
        // subclass.
        target.tvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'", MoreTextView.class);
        // Bound with findRequiredView and no cast, since the field is typed as a plain View.
        target.viewAskbarPlusLine = Utils.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
        target.llTopicDiscussGreat = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'", LinearLayout.class);
        target.tvTopicDiscussGreatCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'", TextView.class);
        target.tvTopicDiscussDianzan1 = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'", TextView.class);
        target.imgTopicDiscussGreatImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'", ImageView.class);
        target.imgTopicDiscussCancelImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'", ImageView.class);
        target.tvTopicDiscussCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'", TextView.class);
        target.imgTopicDiscussCommentImage = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'", ImageView.class);
        // The field types decide what each id may be: LinearLayout for the containers here and
        // below, ImageView for the plain picture fields.
        target.llTopicDiscussImages = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'", LinearLayout.class);
        target.imgTopicDiscussOnePic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'", ImageView.class);
        target.llTopicDiscussTwo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'", LinearLayout.class);
        target.imgTopicDiscussTow1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'", ImageView.class);
        target.imgTopicDiscussTow2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'", ImageView.class);
        target.llTopicDiscussThree = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'", LinearLayout.class);
        // These three images must be PhotoViews in the layout, while the other picture fields
        // accept any ImageView.
        target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", PhotoView.class);
        target.imgTopicDiscussThree2Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'", PhotoView.class);
        target.imgTopicDiscussThree3Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'", PhotoView.class);
        target.tvTopicContentMore = Utils.findRequiredViewAsType(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'", TypefaceTextViewInCircle.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local, so the check and the clearing below still reach the holder
        // after this.target is set to null.
        DetailTopicRVListAdapter.ViewHolder target = this.target;
        // A second unbind throws IllegalStateException because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every field lets the holder drop its references to the row's views; reading them
        // after unbind gives null.
        target.imgTopicDiscussFace = null;
        target.tvTopicDicussName = null;
        target.tvTopicDiscussDate = null;
        target.tvTopicDiscussContent = null;
        target.viewAskbarPlusLine = null;
        target.llTopicDiscussGreat = null;
        target.tvTopicDiscussGreatCount = null;
        target.tvTopicDiscussDianzan1 = null;
        target.imgTopicDiscussGreatImage = null;
        target.imgTopicDiscussCancelImage = null;
        target.tvTopicDiscussCommentCount = null;
        target.imgTopicDiscussCommentImage = null;
        target.llTopicDiscussImages = null;
        target.imgTopicDiscussOnePic = null;
        target.llTopicDiscussTwo = null;
        target.imgTopicDiscussTow1Pic = null;
        target.imgTopicDiscussTow2Pic = null;
        target.llTopicDiscussThree = null;
        target.imgTopicDiscussThree1Pic = null;
        target.imgTopicDiscussThree2Pic = null;
        target.imgTopicDiscussThree3Pic = null;
        target.tvTopicContentMore = null;
    }
}
