// Stands in for the maker's com.founder.common.util.SdkVersionUtils: API level checks on Build.VERSION.SDK_INT.
package com.founder.common.util;

import android.os.Build;

public class SdkVersionUtils {

    public static boolean isJellyBeanOrAbove() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN; }
    public static boolean isJellyBeanMr1OrAbove() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1; }
    public static boolean isLollipopOrAbove() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP; }
    public static boolean isMarshmallowOrAbove() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M; }
}
