/*
 * Lays out three fixed-size images in a row, each one third of the cached screen width minus a
 * 28dp allowance. Sizes come from the cached "phoneDisplayWith" value and the
 * listThreeArticalImageShowNormalRatio string resource. Only the two-argument constructor builds
 * the images.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.view.SelfadaptionImageView;

// 横向排列三张等宽图片的容器
public class ThreeImageLinearLayout extends LinearLayout {

    private Context context;
    //宽高比，默认为1
    private float measureRatio = 1.f;
    //自适应ImageView
    private SelfadaptionImageView firstImage;
    private SelfadaptionImageView secondImage;
    private SelfadaptionImageView thirdImage;

    //每个imageview左右margin总和，单位dp
    private int marginDp = 28;
    /**
     * Pixel width read from the cache at build time, not from measurement.
     */
    private int screenWidth;
    private int itemWidth;
    private int itemHeight;
    private float normalRatio;

    public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(context, attrs);
    }

    /**
     * This constructor does not call initLayout, so no images are added.
     */
    public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initLayout(Context context, AttributeSet attrs) {

        this.setOrientation(LinearLayout.HORIZONTAL);
        // Integer.valueOf throws NumberFormatException if the cached value is missing or
        // non-numeric.
        screenWidth = Integer.valueOf(ReaderApplication.getInstace().mCache.getAsString("phoneDisplayWith"));

        // Width divided by this ratio gives the height, so values above 1 make images wider than
        // tall.
        normalRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        // Example: width 1080 and 28dp at density 3 (84px) give (1080 − 84) / 3 = 332. Ratio 1.5
        // then gives a height of 221.
        itemWidth = (screenWidth - DensityUtils.dp2px(context, marginDp)) / 3;
        itemHeight = (int) (itemWidth / normalRatio);
        Logger.d("ThreeImageLinearLayout", "ThreeImageLinearLayout-displayWith-" + itemWidth + "，listThreeImageHeightPx：" + itemHeight);
        Logger.d("ThreeImageLinearLayout", "listThreeArticalImageShowNormalRatio-" + normalRatio);

        firstImage = new SelfadaptionImageView(context, attrs, normalRatio);
        secondImage = new SelfadaptionImageView(context, attrs, normalRatio);
        thirdImage = new SelfadaptionImageView(context, attrs, normalRatio);

        firstImage.setRatio(normalRatio);
        secondImage.setRatio(normalRatio);
        thirdImage.setRatio(normalRatio);

        // The first two images share firstLp with its 6dp right margin; the third uses secondLp
        // with none.
        LayoutParams firstLp
                = new LayoutParams(itemWidth, itemHeight);
        firstLp.rightMargin = DensityUtils.dp2px(context, 6);

        LayoutParams secondLp
                = new LayoutParams(itemWidth, itemHeight);

        this.addView(firstImage, 0, firstLp);
        this.addView(secondImage, 1, firstLp);
        this.addView(thirdImage, 2, secondLp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float mRatio) {
        this.measureRatio = mRatio;
    }


}
