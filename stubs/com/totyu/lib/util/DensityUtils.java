// Stands in for com.totyu.lib.util.DensityUtils (totyu library): dp to pixels.
package com.totyu.lib.util;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
