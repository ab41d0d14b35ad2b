/*
 * Runs once, on the ImageView's first global layout after a header image loads. It converts the
 * drawable to a bitmap to read its pixel size, sets the view's width, max width and, for taller
 * images, its height, and then sets the drawable. The width limit is half of readApp.screenWidth,
 * reduced by 46 dp plus 10 dp when pendingUrl is "1", home_nomal_toolbar_search is "2" and
 * homeModeFlag is "0". The limit is checked only when pendingUrl is "1".
 */
package com.tallalia.webview.home.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tallalia.webview.R;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;

class ImageSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HeaderImageTarget target;
    final Drawable drawable;

    ImageSizeListener(HeaderImageTarget target, Drawable drawable) {
        this.target = target;
        this.drawable = drawable;
    }


    @Override
    public void onGlobalLayout() {
        // Removed first, because the layout param changes below trigger another layout pass that
        // would otherwise run this again.
        target.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Bitmap bm = BitmapUtils.drawableToBitmap(drawable);
        int bimgw = bm.getWidth();
        int bimgh = bm.getHeight();
        // Images taller than 80 px get a scaled width and a fixed height; shorter ones keep their
        // size unless they are too wide.
        if (bimgh > 80) {
            // Shrink the width by the whole multiples of 80 contained in the height
            float scaledWidth = (float) bimgw / (bimgh / 80);
            // With screenWidth 1080, the limit starts at 540.
            int mMasScreenWidth = target.activity.readApp.screenWidth / 2;
            // When pendingUrl is not "1", this stays false and scaledWidth is used unclamped.
            boolean needToSetMax = false;
            if ("1".equals(target.activity.pendingUrl) && "2".equals(target.activity.getString(R.string.home_nomal_toolbar_search))) {
                if ("0".equals(target.activity.homeModeFlag)) {
                    // dp2px turns 46 dp and 10 dp into pixels; at a density of 3 that is 138 + 30
                    // = 168, so the limit becomes 540 - 168 = 372.
                    int left = DensityUtils.dp2px(target.activity, 46) + DensityUtils.dp2px(target.activity, 10);
                    int widthwithtabsearch = mMasScreenWidth - left;
                    needToSetMax = scaledWidth > widthwithtabsearch;
                    mMasScreenWidth = widthwithtabsearch;
                } else {
                    needToSetMax = scaledWidth > mMasScreenWidth;
                }
            } else if ("1".equals(target.activity.pendingUrl)) {
                needToSetMax = scaledWidth > mMasScreenWidth;
            }
            if (needToSetMax) {
                scaledWidth = mMasScreenWidth;
            }
            ViewGroup.LayoutParams layoutParams = target.imageView.getLayoutParams();
            target.imageView.setMaxWidth(DensityUtils.dp2px(target.activity, scaledWidth));
            layoutParams.width = (int) scaledWidth;
            // The height is fixed at 80 px whatever the width turned out to be.
            layoutParams.height = 80;
            target.imageView.setLayoutParams(layoutParams);
        } else {
            int mMasScreenWidth = target.activity.readApp.screenWidth / 2;
            boolean needToSetMax = false;
            if ("1".equals(target.activity.pendingUrl) && "2".equals(target.activity.getString(R.string.home_nomal_toolbar_search))) {
                if ("0".equals(target.activity.homeModeFlag)) {
                    int left = DensityUtils.dp2px(target.activity, 46) + DensityUtils.dp2px(target.activity, 10);
                    mMasScreenWidth = mMasScreenWidth - left;
                }
                needToSetMax = bimgw > mMasScreenWidth;
            } else if ("1".equals(target.activity.pendingUrl)) {
                needToSetMax = bimgw > mMasScreenWidth;
            }
            // Layout params change only when the width exceeds the limit; otherwise the view keeps
            // its current size.
            if (needToSetMax) {
                ViewGroup.LayoutParams layoutParams = target.imageView.getLayoutParams();
                target.imageView.setMaxWidth(DensityUtils.dp2px(target.activity, mMasScreenWidth));
                layoutParams.width = mMasScreenWidth;
                target.imageView.setLayoutParams(layoutParams);
            }
        }

        // Set last in both branches, after the sizing above.
        target.imageView.setImageDrawable(drawable);
    }
}
