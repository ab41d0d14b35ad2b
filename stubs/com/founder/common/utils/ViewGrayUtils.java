// Stands in for the maker's com.founder.common.utils.ViewGrayUtils: grey mode on a view.
package com.founder.common.utils;

import android.view.View;

import com.founder.common.util.ImageUtils;

public class ViewGrayUtils {

    public static void setGray(View view) { ImageUtils.applyGray(view); }
}
