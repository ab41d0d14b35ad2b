/*
 * Guesses a MIME type from a path's extension through the platform MimeTypeMap.
 */
package com.tallalia.webview.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class FileTypeUtil {

    /** MIME type from the file's extension, "application/octet-stream" when unknown. */
    public static String getMIMETypeFromUrl(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        // When the platform finds no extension, everything after the last dot is used, so "a.b/c"
        // yields "b/c", which maps to no type and ends as the octet-stream default.
        if (StringUtils.isEmpty(ext) && path != null && path.lastIndexOf('.') >= 0) {
            ext = path.substring(path.lastIndexOf('.') + 1);
        }
        // Lower-cased so "PDF" and "pdf" look up the same type.
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return type == null ? "application/octet-stream" : type;
    }
}
