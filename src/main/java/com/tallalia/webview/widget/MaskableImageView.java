package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskableImageView extends ImageView {
}
