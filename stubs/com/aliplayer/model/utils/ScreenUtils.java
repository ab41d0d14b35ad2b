// Stand-in for com.aliplayer.model.utils.ScreenUtils (Aliyun player UI module).
package com.aliplayer.model.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
