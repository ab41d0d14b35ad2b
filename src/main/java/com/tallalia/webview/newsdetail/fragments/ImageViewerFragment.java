/*
 * Shows a single image taken from a serializable entity passed in the fragment arguments.
 * handleArguments must store that entity before onResume reads its URL. On each resume, the URL
 * suffix decides between a plain ImageView for GIFs and a zoomable PhotoView for other images. The
 * grey theme desaturates either view. Off Wi-Fi, only a placeholder is shown; otherwise Glide
 * loads the image with full disk caching and hides the progress bar and text on success or
 * failure. Taps on either view hide the host activity's button bar. A progress listener writes a
 * percentage into the progress text and is unregistered from ProgressDispatcher in onDestroy.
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
import android.widget.TextView;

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
import com.tallalia.webview.core.glide.ProgressDispatcher;
import com.tallalia.webview.core.glide.ProgressListener;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.bean.ImageViewDetailResponse;
import com.tallalia.webview.util.StringUtils;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends AccountFragment {
    private static final String TAG = ImageViewerFragment.class.getName();

    @BindView(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;

    @BindView(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @BindView(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    /**
     * Set only by handleArguments; onResume dereferences it, so the fragment needs arguments
     * carrying this entity.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;
    /**
     * The application context is cast to ThemeData; themeGray, isWiFi and themeColor are read at
     * each use, so a change takes effect on the next resume or showLoading.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            // The key must match the one used by whoever builds this fragment's arguments; an
            // absent key leaves the field null.
            imageEntity = (ImageViewDetailResponse.ImagesEntity) bundle.getSerializable("imgEntity");
        }
    }

    @Override
    protected void initViews() {
        // PhotoView consumes touches for zooming, so a tap listener on it is used to toggle the
        // activity's button bar.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so the dispatcher stops holding a reference to it after the
        // fragment is gone.
        ProgressDispatcher.removeListener(progressListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the image is requested again each time the fragment
        // returns to the foreground.
        String imgUrl = imageEntity.getImageUrl();
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-0-" + "url-" + imgUrl);
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        String newImgUrl = imgUrl;
        // Examples: "a/p.gif" matches the first test and "a/p.GIF" matches the second; "a/p.png"
        // falls through to the PhotoView branch.
        if (imgUrl.endsWith(".gif") || imgUrl.endsWith("GIF")) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-1-" + "url-" + imgUrl);
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);
            // Grey theme: show the image desaturated
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 maps every colour to a grey of the same luminance.
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imgDetailImageviewGif.setColorFilter(filter);
            }
            if (!theme.isWiFi) {
                // No network request is made here, so the progress bar and text keep whatever
                // visibility they already had.
                imgDetailImageviewGif.setImageResource(R.drawable.list_image_default_header_viewpage_image);
            } else {
                // The listener returns false in both callbacks, so Glide still puts the result or
                // the failure drawable into the target view itself.
                Glide.with(this).load(imgUrl)
                        .placeholder(R.drawable.list_image_default_header_viewpage_image)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                contentInitProgressbar.setVisibility(View.GONE);
                                tvDetailProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgDetailImageviewGif);
            }
            // The GIF view is a plain ImageView without tap detection, so a click listener gives
            // it the same button-bar behaviour.
            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ImageViewActivity) activity).setButtonBarInvisible();
                }
            });

        } else {

            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);
            // Ask the image service for a resized copy
            if (imgUrl.contains("newaircloud.com")) {
                newImgUrl += (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
            }
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-1-" + "url-" + newImgUrl);
            if (!theme.isWiFi) {
                imgDetailImageview.setImageResource(R.drawable.list_image_default_header_viewpage_image);
                // Returning here skips both the grey filter and the Glide load.
                return;
            }
            // Grey theme: show the image desaturated
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                imgDetailImageview.setColorFilter(filter);
            }

            // With a SimpleTarget, Glide does not touch the view, so the drawable is set by hand
            // in onResourceReady.
            Glide.with(this).load(newImgUrl)
                    .placeholder(R.drawable.list_image_default_header_viewpage_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imgDetailImageview.setImageDrawable(resource);
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // The super call is kept before hiding the progress UI, so the base
                            // target's failure handling still runs.
                            super.onLoadFailed(errorDrawable);
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                        }
                    });
        }


    }


    @Override
    public void showLoading() {
        if (theme.themeGray == 1) {
            // In the grey theme, the tint comes from a colour resource instead of the theme
            // colour.
            contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
            // value makes it throw IllegalArgumentException.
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

    /**
     * This receives byte counts for a download and shows them as a percentage in the progress text
     * view.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long totalBytes, boolean isDone) {
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(0);  //设置如果没有小数，则不保留
            // The division is done in double, so a totalBytes of zero does not throw. Example: 512
            // of 1024 bytes gives 0.5, formatted as "50%".
            String pro = "" + percentInstance.format((double) bytesRead / totalBytes);
            if (null != tvDetailProgress) {
                // post queues the update on the thread that owns the view. The field is checked
                // again inside the Runnable because unbinding can set it to null before the
                // Runnable runs.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != tvDetailProgress) {
                            tvDetailProgress.setText(pro);
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onInvisibleLazy() {
    }

    @Override
    protected void onVisibleLazy() {
    }
}
