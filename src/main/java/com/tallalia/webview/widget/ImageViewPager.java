package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {
}
