// Stands in for the maker's com.founder.common.util.ColorFilterUtil: grey mode on a view.
package com.founder.common.util;

import android.view.View;

public class ColorFilterUtil {

    public static void applyGrayFilter(View view) { ImageUtils.applyGray(view); }
}
