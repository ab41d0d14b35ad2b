/*
 * Connects ImageGalleryFragment to its inflated layout: the constructor finds the PhotoView, the
 * GIF ImageView and the progress bar by id in the source view and stores them in the fragment's
 * fields, and unbind sets them back to null.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment_ViewBinding implements Unbinder {
    private ImageGalleryFragment target;

    public ImageGalleryFragment_ViewBinding(ImageGalleryFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view is of another class.
        target.imgDetailImageview = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview, "field 'imgDetailImageview'", PhotoView.class);

        target.imgDetailImageviewGif = Utils.findRequiredViewAsType(source, R.id.img_detail_imageview_gif, "field 'imgDetailImageviewGif'", ImageView.class);

        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);

    }

    @Override
    public void unbind() {
        ImageGalleryFragment target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgDetailImageview = null;
        target.imgDetailImageviewGif = null;
        target.contentInitProgressbar = null;

    }
}
