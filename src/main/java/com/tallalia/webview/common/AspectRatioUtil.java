/*
 * Singleton that maps an integer layout type to a width-to-height ratio.
 */
package com.tallalia.webview.common;

/**
 * description：宽高比
 */
public class AspectRatioUtil {
    private static volatile AspectRatioUtil instance = null;


    public static AspectRatioUtil getInstance() {
        if (instance == null) {
            synchronized (AspectRatioUtil.class) {
                if (instance == null) {
                    instance = new AspectRatioUtil();
                }
            }
        }
        return instance;
    }

    private AspectRatioUtil() {

    }

    /**
     * Types 1 to 5 give 1.334, 2, 3, 4 and 1.778; type 0 and any unknown value fall back to 3.0,
     * so every input gets a ratio.
     */
    public float getAspectRatio(int type) {
        switch (type) {
            case 1://4:3
                return 1.334f;
            case 2:
                return 2.0f;
            case 3:
                return 3.0f;
            case 4:
                return 4.0f;
            case 5:
                return 1.778f;
            case 0:
            default:
                return 3.0f;
        }
    }
}
