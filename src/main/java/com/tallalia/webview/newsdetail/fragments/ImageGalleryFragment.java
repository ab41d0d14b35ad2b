/*
 * Shows one gallery image whose URL comes from the fragment arguments. Each onResume picks the
 * view: a URL ending in ".gif" or "GIF" goes through Glide into a plain ImageView, and any other
 * URL goes into a zoomable PhotoView, loaded only on WiFi. Tapping the image closes
 * ImageGalleryActivityNew or hides the button bar of ImageGalleryActivity. Under the gray theme
 * both views are desaturated, and the Glide callbacks hide the progress bar that showLoading
 * reveals.
 */
package com.tallalia.webview.newsdetail.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.newsdetail.ImageGalleryActivity;
import com.tallalia.webview.newsdetail.ImageGalleryActivityNew;
import com.tallalia.webview.util.StringUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageGalleryFragment extends AccountFragment {
    /**
     * Set in handleArguments and read in onResume; if it is null or empty, onResume loads nothing.
     */
    private String imageUrl;
    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    private ThemeData theme;

    public ImageGalleryFragment() {
        theme = (ThemeData) ReaderApplication.applicationContext;
    }
    /**
     * themeGray 1 gives a gray tint, and any other value parses themeColor, so that string must be
     * a valid colour there.
     */
    @Override
    public void showLoading() {
        if (theme.themeGray == 1) {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        }else {
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }

        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            // Missing arguments leave imageUrl null, so nothing is loaded.
            imageUrl = arguments.getString("imgGalleryUrl");
        }
    }

    @Override
    protected void initViews() {
            // The host activity must be ImageGalleryActivityNew, which is closed, or
            // ImageGalleryActivity, whose button bar is hidden.
            imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (activity instanceof ImageGalleryActivityNew)
                        ((ImageGalleryActivityNew) activity).finish();
                    else
                        ((ImageGalleryActivity) activity).setButtonBarInvisible();
                }
            });
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    /**
     * The load runs on every resume, so returning to this page starts the image request again.
     */
    @Override
    public void onResume() {
        super.onResume();
        final String url = imageUrl;
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-0-url-" + url);
        if (!StringUtils.isNull(url)) {
            // The first test is case-exact and the second has no dot, so both "x.GIF" and "xGIF"
            // count as GIFs.
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-1-url-" + url);
                //如果是gif，用glide加载显示
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);

                if (theme.themeGray == 1) {
                    // A saturation of 0 turns the image to grayscale.
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgDetailImageviewGif.setColorFilter(f);
                }

                // On mobile data a default drawable is set first, but the Glide request below
                // still runs for GIFs.
                if (!theme.isWiFi) {//流量浏览模式
                    imgDetailImageviewGif.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                }

                // Both callbacks return false, so Glide still sets or clears the drawable itself;
                // each hides the progress bar.
                Glide.with(this)
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgDetailImageviewGif);
                // A click on the GIF view behaves like a tap on the PhotoView.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity instanceof ImageGalleryActivityNew)
                            ((ImageGalleryActivityNew) activity).finish();
                        else
                            ((ImageGalleryActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (theme.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    imgDetailImageview.setColorFilter(f);
                }

                String urlNew = url;
                // Example: "p.jpg" becomes
                // "p.jpg?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp",
                // which asks for a fit within 720 wide.
                if (!url.endsWith(".gif") && !url.endsWith(".GIF")) {
                    urlNew = urlNew + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" + "/format,webp";
                } else {
                    urlNew = urlNew + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                }

                // Off WiFi only the default drawable is shown; no request starts, and the progress
                // bar is not hidden here.
                if (!theme.isWiFi) {//流量浏览模式
                    imgDetailImageview.setImageDrawable(context.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image));
                } else {//Wifi网络加载大图
                    // A SimpleTarget is used, so the drawable is set by hand and the progress bar
                    // is hidden on both success and failure.
                    Glide.with(this).load(urlNew).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imgDetailImageview.setImageDrawable(resource);
                            contentInitProgressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            contentInitProgressbar.setVisibility(View.GONE);
                        }
                    });
                }

            }
        }
    }


}
