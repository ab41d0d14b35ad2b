// Stands in for the maker's com.founder.common.util.GrayUtils: grey mode on a view.
package com.founder.common.util;

import android.view.View;

public class GrayUtils {

    public static void applyGray(View view) { ImageUtils.applyGray(view); }
    public static void setGrayFilter(View view) { ImageUtils.applyGray(view); }
}
