/*
 * Measures the one-picture row's picture width, then starts a Glide load of url into that picture;
 * PicLoadListener resizes the view when the image arrives. run stores the width in the adapter's
 * pictureWidth field, which the listener reads later along with this object's entity and
 * sourceTag. The width must therefore be set before the load starts.
 */
package com.tallalia.webview.newsdetail.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.newsdetail.bean.LivingResponse;

class PicSizeLoader implements Runnable {
    final DetailLivingListAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final String url;
    final LivingResponse.MainEntity entity;
    final String sourceTag;

    PicSizeLoader(DetailLivingListAdapter adapter, RecyclerView.ViewHolder holder, String url, LivingResponse.MainEntity entity, String sourceTag) {
        this.adapter = adapter;
        this.holder = holder;
        this.url = url;
        this.entity = entity;
        this.sourceTag = sourceTag;
    }

    @Override
    public void run() {
        // getMeasuredWidth returns 0 until the view has been measured, and the cast requires
        // holder to be a ViewOnePicHolder.
        adapter.pictureWidth = ((DetailLivingListAdapter.ViewOnePicHolder) holder).livingListItemPic1.getMeasuredWidth();
        RequestBuilder requestBuilder = Glide.with(adapter.context)
                .load(url)
                .listener(new PicLoadListener(this))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestBuilder.into(((DetailLivingListAdapter.ViewOnePicHolder) holder).livingListItemPic1);
    }
}
