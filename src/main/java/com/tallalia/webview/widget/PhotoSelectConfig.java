/*
 * Supplies the image loading engine for the PictureSelector picker, with every image loaded
 * through Glide. A single shared instance is created lazily. create, getPictureStyle, getStyle and
 * getImageEngine all return that same instance.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Image engine handed to PictureSelector: thumbnails and previews of the picker are loaded with Glide.
 */
public class PhotoSelectConfig implements ImageEngine {

    private static PhotoSelectConfig instance;

    /**
     * Synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized PhotoSelectConfig create() {
        if (instance == null) instance = new PhotoSelectConfig();
        return instance;
    }

    public static PhotoSelectConfig getPictureStyle() {
        return create();
    }

    public static PhotoSelectConfig getStyle() {
        return create();
    }

    public static PhotoSelectConfig getImageEngine() {
        return create();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Loads the image into the view at Glide's default scaling.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads into the plain ImageView in the same way as the three-argument form.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid thumbnails use centerCrop, so they fill their cells and crop the
        // overflow.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
