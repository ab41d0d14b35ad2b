package com.tallalia.webview.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallalia.webview.R;
import com.tallalia.webview.common.watchImages.PhotoView;
import com.tallalia.webview.view.NewUIRoundImageView;
import com.tallalia.webview.widget.MoreTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class DetailTopicRVListAdapter$ViewHolder$$ViewBinder<T extends DetailTopicRVListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.imgTopicDiscussFace = (NewUIRoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'"), R.id.img_topic_discuss_face, "field 'imgTopicDiscussFace'");
        target.tvTopicDicussName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'"), R.id.tv_topic_discuss_name, "field 'tvTopicDicussName'");
        target.tvTopicDiscussDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'"), R.id.tv_topic_discuss_date, "field 'tvTopicDiscussDate'");
        target.tvTopicDiscussContent = (MoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'"), R.id.tv_topic_discuss_content, "field 'tvTopicDiscussContent'");
        target.viewAskbarPlusLine = (View) finder.findRequiredView(source, R.id.view_topic_discuss_bottom_line, "field 'viewAskbarPlusLine'");
        target.llTopicDiscussGreat = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'"), R.id.ll_topic_discuss_great, "field 'llTopicDiscussGreat'");
        target.tvTopicDiscussGreatCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'"), R.id.tv_topic_discuss_great_count, "field 'tvTopicDiscussGreatCount'");
        target.tvTopicDiscussDianzan1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'"), R.id.tv_topic_discuss_dianzan_1, "field 'tvTopicDiscussDianzan1'");
        target.imgTopicDiscussGreatImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'"), R.id.img_topic_discuss_great_image, "field 'imgTopicDiscussGreatImage'");
        target.imgTopicDiscussCancelImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'"), R.id.img_topic_discuss_cancel_image, "field 'imgTopicDiscussCancelImage'");
        target.tvTopicDiscussCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'"), R.id.tv_topic_discuss_comment_count, "field 'tvTopicDiscussCommentCount'");
        target.imgTopicDiscussCommentImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'"), R.id.img_topic_discuss_comment_image, "field 'imgTopicDiscussCommentImage'");
        target.llTopicDiscussImages = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'"), R.id.ll_topic_discuss_images, "field 'llTopicDiscussImages'");
        target.imgTopicDiscussOnePic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'"), R.id.img_topic_discuss_one_pic, "field 'imgTopicDiscussOnePic'");
        target.llTopicDiscussTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'"), R.id.ll_topic_discuss_two, "field 'llTopicDiscussTwo'");
        target.imgTopicDiscussTow1Pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'"), R.id.img_topic_discuss_tow_1_pic, "field 'imgTopicDiscussTow1Pic'");
        target.imgTopicDiscussTow2Pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'"), R.id.img_topic_discuss_tow_2_pic, "field 'imgTopicDiscussTow2Pic'");
        target.llTopicDiscussThree = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'"), R.id.ll_topic_discuss_three, "field 'llTopicDiscussThree'");
        target.imgTopicDiscussThree1Pic = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'"), R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'");
        target.imgTopicDiscussThree2Pic = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'"), R.id.img_topic_discuss_three_2_pic, "field 'imgTopicDiscussThree2Pic'");
        target.imgTopicDiscussThree3Pic = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'"), R.id.img_topic_discuss_three_3_pic, "field 'imgTopicDiscussThree3Pic'");
        target.tvTopicContentMore = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_content_more, "field 'tvTopicContentMore'"), R.id.tv_topic_content_more, "field 'tvTopicContentMore'");
    }

    @Override
    public void unbind(T target) {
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
