/*
 * Starts an asynchronous Glide request for a URL and passes the result to a callback, together
 * with the URL it was asked for. A failed load reports a null drawable, so callers must handle
 * null. The URL lets a caller match a late result to the request it made.
 */
package com.tallalia.webview.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tallalia.webview.ReaderApplication;

/**
 * Loads an image URL asynchronously (Glide) and hands the drawable to a callback.
 */
public class ImageLoader {
    public interface ImageLoadCallback {
        void onLoaded(Drawable drawable, String url);
    }

    public void load(final String url, final ImageLoadCallback callback) {
        // The application context ties the request to the app's lifetime rather than to any one
        // screen.
        Glide.with(ReaderApplication.applicationContext).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onLoaded(resource, url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure reaches the same callback as a success, carrying a null drawable.
                callback.onLoaded(null, url);
            }
        });
    }
}
