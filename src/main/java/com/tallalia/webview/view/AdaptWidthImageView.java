/*
 * Measures itself to the width it is offered and a height of that width divided by the current
 * image's width-to-height ratio, so the image keeps its proportions. setImageBitmap and
 * setImageResource update the ratio; other ways of setting an image keep the previous one.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

public class AdaptWidthImageView extends AppCompatImageView {
    Context context;
    private float aspectRatio;

    public AdaptWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        MeasureSpec.toString(widthMeasureSpec);

        MeasureSpec.toString(heightMeasureSpec);

        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // Only the offered width is used; the height spec does not limit the result.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Zero means no ratio is known yet; the default 1.5 turns a width of 300 into a height of
        // 200.
        if (aspectRatio == 0.0f) {
            aspectRatio = 1.5f;
        }

        // 依据系数和宽度算出应该有的图片高度
        int adaptHeight = (int) (width / aspectRatio);

        MeasureSpec.getMode(heightMeasureSpec);

        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));

        MeasureSpec.toString(adaptHeight);

        // 输出测量结果
        this.setMeasuredDimension(width, adaptHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap keeps the previous ratio. For an 800x400 bitmap the ratio is 2.0, so a
        // width of 600 measures 300 high.
        if (bm != null) {
            int intrinsicHeight = bm.getHeight();
            aspectRatio = (float) bm.getWidth() / intrinsicHeight;
        }

        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the resource's dimensions into options, without allocating its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(),resId,options);

        int intrinsicHeight = options.outHeight;
        aspectRatio = (float) options.outWidth / intrinsicHeight;

        super.setImageResource(resId);
    }

}
