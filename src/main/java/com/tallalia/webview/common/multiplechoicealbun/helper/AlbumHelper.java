package com.tallalia.webview.common.multiplechoicealbun.helper;

import com.tallalia.webview.util.multiplechoicealbun.utils.AlbumUtils;

/** Album helpers of the post screens. */
public class AlbumHelper {

    /** A picture path as the picture grid shows it (plain file path). */
    public static String convertPath(String path) {
        return AlbumUtils.getRealPath(path);
    }
}
