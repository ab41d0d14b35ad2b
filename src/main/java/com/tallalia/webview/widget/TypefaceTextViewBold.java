/*
 * Has the same setup as TypefaceTextView but draws heavier text. Each onDraw strokes the glyph
 * outlines 1.5 px wide on top of their fill, which thickens the face without needing a bold font
 * file.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallalia.webview.ReaderApplication;

public class TypefaceTextViewBold extends AppCompatTextView {

    public TypefaceTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
        //设置行高
        setLineSpacing(0,1.5f);
        // getLineHeight already includes the 1.5 spacing here, so a 30 px line gives a bottom
        // padding of -10 px.
        if (getSDKVersionNumber() < 21) {
            //底部添加padding
            this.setPadding(0, 0, 0, -(this.getLineHeight()/3));
        }
    }

    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // An unparsable SDK string yields 0, so the negative padding is applied.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // These settings are made on every draw before super.onDraw and remain on the view's own
        // paint afterwards.
        TextPaint paint = getPaint();
        //设置描边宽度
        paint.setStrokeWidth(1.5f);
        //填充加描边，使字体加粗
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    public TypefaceTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
        //设置行高
        setLineSpacing(0,1.5f);
        if (getSDKVersionNumber() < 21) {
            //底部添加padding
            this.setPadding(0, 0, 0, -(this.getLineHeight()/3));
        }
    }
}
