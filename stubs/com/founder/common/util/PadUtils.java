// Stands in for the maker's com.founder.common.util.PadUtils: tablet check from the screen configuration.
package com.founder.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class PadUtils {

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
