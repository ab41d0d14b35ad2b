/*
 * Shows one discussion image full screen, either in a zoomable photo view or, for very tall
 * images, in a subsampling view. initViews builds the load URL from the argument. For http or
 * https addresses it asks an image-info loader for the original size, which answers through
 * getOssImageInfo; other paths are decoded directly for their size. showImage then loads the
 * picture with Glide into the chosen view, hides the progress indicator and, in gray theme mode,
 * grays the output. Tapping the image or its container closes the host activity, and destroying
 * the view cancels the info request.
 */
package com.tallalia.webview.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoBean;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoCallback;
import com.tallalia.webview.common.OssImageInfoCommon.OssImageInfoLoader;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

/**
 * Implements the info callback so the loader created in initViews can report the image's width and
 * height back through getOssImageInfo.
 */
public class TopicDiscussImageShowFragment extends AccountFragment implements OssImageInfoCallback {

    @BindView(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;
    @BindView(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * The address exactly as passed in the arguments; loadUrl holds the same address with resize
     * parameters added for remote images, and it is what Glide loads.
     */
    private String topicImageUrl;
    private String loadUrl;
    private OssImageInfoLoader ossInfoLoader;
    /**
     * Set only in getOssImageInfo, and read by showImage to pick the subsampling view, so it must
     * be set before showImage runs.
     */
    private boolean isLongImage = false;
    private boolean isWideImage = false;

    /**
     * The application context cast to the theme holder; themeGray equal to 1 switches the
     * indicator color and grays the displayed image.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The loading, error and lazy-visibility hooks of the base fragment do nothing here; the
     * indicator is shown in initViews and hidden by the Glide targets.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String error) {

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

    @Override
    protected void handleArguments(Bundle bundle) {
        topicImageUrl = bundle.getString("topic_discuss_image_url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    /**
     * Chooses the view by isLongImage alone, showing one view and hiding the other so only one
     * image is on screen.
     */
    private void showImage(int realImageWidth, int realImageHeight) {
        if (isLongImage) {
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            imgTopicDiscussImageShowBig.setMinimumScaleType(2);
            imgTopicDiscussImageShowBig.setMinScale(.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10);
            // A tall image is downloaded to a file rather than decoded to a drawable, so the
            // subsampling view can read it from a URI in tiles.
            Glide.with(this).load(loadUrl)
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                            avloadingprogressbar.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {

                                // Gray mode decodes the whole file into a bitmap, and falls back
                                // to the original bitmap if the gray conversion returns null.
                                Bitmap originalImg = BitmapFactory.decodeFile(resource.getPath());
                                Bitmap grayImg = ImageUtils.toGrayBitmap(originalImg);

                                // Opens at scale 1, positioned at the image's top-left origin and
                                // unrotated, so a tall image starts at its top.
                                imgTopicDiscussImageShowBig.setImage(ImageSource.bitmap(grayImg != null ? grayImg : originalImg),
                                        new ImageViewState(1, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));

                            } else {
                                imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)),
                                        new ImageViewState(1, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                            }

                        }
                    });

        } else {
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            // The other images go through Glide's full disk cache straight into the photo view as
            // a drawable.
            Glide.with(this).load(loadUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }
            });
        }
        // Grays the photo view in both branches; in the tall case the subsampling view has already
        // received a gray bitmap.
        if (themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(imgTopicDiscussImageShow);
        }
    }

    @Override
    protected void initViews() {
        // A non-empty themeColor must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(StringUtils.isEmpty(themeData.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Logger.d(tag, tag + "topicDisucssImageUrl:" + topicImageUrl);

        // Remote images get OSS resize parameters; GIFs are not converted to webp
        loadUrl = topicImageUrl;
        if (URLUtil.isHttpsUrl(loadUrl) || URLUtil.isHttpUrl(loadUrl)) {
            loadUrl += topicImageUrl != null && (topicImageUrl.endsWith(".gif") ||
                    topicImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                    : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
        }
        // Uses the unmodified URL for the size query. The Glide load waits for the callback, so
        // nothing is shown until the loader answers.
        if (URLUtil.isHttpsUrl(topicImageUrl) || URLUtil.isHttpUrl(topicImageUrl)) {
            ossInfoLoader = new OssImageInfoLoader(this);
            ossInfoLoader.requestImageInfo(topicImageUrl);
        } else {
            // Local images are decoded only to read their size, and the bitmap is recycled at
            // once. isLongImage stays false, so they always go to the photo view.
            Bitmap bitmap = BitmapUtils.decodeBitmap(loadUrl);
            int realImageWidth = bitmap.getWidth();
            int realImageHeight = bitmap.getHeight();
            bitmap.recycle();
            showImage(realImageWidth, realImageHeight);
        }
        // Each tap handler closes the host activity only while the view reports itself pressed.
        flTopicDiscussImageShow.setOnClickListener(v -> {
            if (v.isPressed() == false)
                return;
            getActivity().finish();
        });

        imgTopicDiscussImageShowBig.setOnClickListener(v -> {
            if (v.isPressed() == false)
                return;
            getActivity().finish();
        });

        imgTopicDiscussImageShow.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (view.isPressed() == false)
                    return;
                getActivity().finish();
            }
        });

    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int presentTaskId) {
        int realImageWidth = 0, realImageHeight = 0;
        if (ossImageInfoBean != null) {
            String imageWidth = ossImageInfoBean.getImageWidth().getValue(),
                    imageHeight = ossImageInfoBean.getImageHeight().getValue();
            // Blank or absent dimensions leave both at 0. Then 0 > 0 is false, so the image goes
            // to the photo view.
            if (!StringUtils.isBlank(imageWidth) && !StringUtils.isBlank(imageHeight)) {
                realImageWidth = Integer.valueOf(imageWidth);
                realImageHeight = Integer.valueOf(imageHeight);
            }
            // Images more than twice as tall as wide are shown in the subsampling view
            if (realImageHeight > realImageWidth * 2) {
                isLongImage = true;
            } else if (realImageWidth > realImageHeight * 2) {
                isWideImage = true;
            } else {
                isWideImage = true;
            }
            showImage(realImageWidth, realImageHeight);
        } else {
            // Without image info, the image loads directly into the photo view, and the visibility
            // of the two views is left as the layout set it.
            Glide.with(this).load(loadUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }
            });
        }

        if (themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(imgTopicDiscussImageShow);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader exists only for remote URLs, hence the null check before cancelling.
        if (ossInfoLoader != null) {
            ossInfoLoader.cancel();
        }
    }
}
