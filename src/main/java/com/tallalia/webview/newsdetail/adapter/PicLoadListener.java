package com.tallalia.webview.newsdetail.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tallalia.webview.util.StringUtils;

/**
 * Glide callback for one-picture rows. It casts the loader's holder to ViewOnePicHolder, so any
 * other holder type throws.
 */
class PicLoadListener implements RequestListener<Drawable> {
    final PicSizeLoader loader;

    PicLoadListener(PicSizeLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Scale the picture's height to the attachment's aspect ratio at the measured width
        float w = (float) loader.entity.getAttachments().getPic1width();
        float h = (float) loader.entity.getAttachments().getPic1height();
        float wh = w / h;
        // For example, 1200×800 gives a ratio of 1.5, so a 900 px width yields 600. A zero height
        // makes the ratio infinite and the height 0; a zero width also gives a height of 0.
        int setHeight = wh > 0 ? (int) (loader.adapter.pictureWidth / wh) : 0;
        ViewGroup.LayoutParams layoutParams = ((DetailLivingListAdapter.ViewOnePicHolder) loader.holder).livingListItemPic1.getLayoutParams();
        layoutParams.width = loader.adapter.pictureWidth;
        layoutParams.height = setHeight;
        ((DetailLivingListAdapter.ViewOnePicHolder) loader.holder).livingListItemPic1.setLayoutParams(layoutParams);
        ((DetailLivingListAdapter.ViewOnePicHolder) loader.holder).bottom_link_layout.setVisibility(!StringUtils.isEmpty(loader.sourceTag) ? View.VISIBLE : View.GONE);
        // Returning false lets Glide still set the drawable into the view.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
