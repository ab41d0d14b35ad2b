package com.tallalia.webview.view.ru.truba.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;

/**
 * The type Url touch image view.
 */
public class UrlTouchImageView extends RelativeLayout {
    /**
     * The Context.
     */
    protected Context context;
    /**
     * The Image view.
     */
    protected TouchImageView imageView;

    /**
     * Instantiates a new Url touch image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public UrlTouchImageView(Context context, AttributeSet attrs) {
        // initView runs inside the constructor, before any subclass fields are initialised, so an
        // override must not depend on them.
        super(context, attrs);
        // The context has to be set before initView, which builds the child view with it.
        this.context = context;
        initView();
    }

    /**
     * Init view.
     */
    protected void initView() {
        // The image view fills the whole layout and is centred vertically.
        imageView = new TouchImageView(context);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params);
        addView(imageView);

        LayoutParams listParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.addRule(RelativeLayout.CENTER_VERTICAL);
        listParams.setMargins(30, 0, 30, 0);
    }

    /**
     * Gets image view.
     *
     * @return the image view
     */
    public TouchImageView getImageView() {
        return imageView;
    }

    /**
     * Sets scale type.
     *
     * @param scaleType the scale type
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /**
     * Sets url.
     *
     * @param ImgUrl the img url
     */
    public void setUrl(String ImgUrl) {
        // Glide ties the request to the given context, and a new load into the same view replaces
        // any earlier request for it.
        Glide.with(context)
                .load(ImgUrl)
                .into(imageView);
    }

    /**
     * The type Image load task.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Do in background bitmap.
         *
         * @param param the param
         * @return the bitmap
         */
        @Override
        protected Bitmap doInBackground(String... param) {
            return null;
        }

        /**
         * On post execute.
         *
         * @param bm the bm
         */
        @Override
        protected void onPostExecute(Bitmap bm) {
            // With no bitmap, the bundled placeholder is shown at its own size with CENTER. A real
            // bitmap switches to MATRIX so the image matrix decides placement and zoom.
            if (bm == null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.holder_big_11);
                imageView.setImageBitmap(bMap);
            } else {
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                imageView.setImageBitmap(bm);
            }
            // The view is made visible on both paths, so it is visible even when only the
            // placeholder could be shown.
            imageView.setVisibility(View.VISIBLE);
        }

        /**
         * On progress update.
         *
         * @param values the values
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
