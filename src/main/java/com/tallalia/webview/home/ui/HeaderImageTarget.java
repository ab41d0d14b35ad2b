/*
 * A Glide target for the header image. If the load fails, it shows the icon_header_middle_new
 * drawable at once. On success, it hands the drawable to an ImageSizeListener, which sizes the
 * view on the next global layout and then sets the image.
 */
package com.tallalia.webview.home.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.tallalia.webview.R;

class HeaderImageTarget extends SimpleTarget<Drawable> {
    final ImageView imageView;
    final HomeActivity activity;

    HeaderImageTarget(HomeActivity activity, ImageView imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_header_middle_new));
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The drawable is not set here; ImageSizeListener sets it once the layout pass has run, so
        // the view's layout params can be adjusted first.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSizeListener(this, resource));
    }
}
