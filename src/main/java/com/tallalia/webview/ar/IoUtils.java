/*
 * Closes streams without throwing, and reads a whole stream into a String with a given or default
 * encoding.
 */
package com.tallalia.webview.ar;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class IoUtils {
    /**
     * A null argument is ignored. An IOException on close is printed and not rethrown.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 采用系统默认编码来读取字节流信息
     *
     * @return 读取的文本
     */
    public static String readString(InputStream is) throws IOException {
        return readStringWithEncoding(is, null);
    }


    /**
     * 采用指定编码来读取字节流信息，未指定时使用系统默认编码
     *
     * @return 读取的文本
     */
    public static String readStringWithEncoding(InputStream is, String encoding)
            throws IOException {

        if (is == null) {
            throw new IllegalArgumentException("stream may not be null.");
        }
        
        // A null or empty encoding falls back to the file.encoding system property, and to "utf-8"
        // if that property is unset.
        if (TextUtils.isEmpty(encoding)) {
            encoding = System.getProperty("file.encoding", "utf-8");
        }

        InputStreamReader reader = new InputStreamReader(is, encoding);
        StringWriter writer = new StringWriter();

        final int DEFAULT_BUFFER_LEGNTH = 1024 * 4;
        char[] chars = new char[DEFAULT_BUFFER_LEGNTH];
        // Reads in 4096-character chunks until read returns -1 at end of stream.
        int count = reader.read(chars);
        while (count > 0) {
            writer.write(chars, 0, count);
            count = reader.read(chars);
        }

        String result = writer.toString();
        // Closing the reader also closes the caller's stream.
        reader.close();
        writer.close();

        // 去除utf-8文本开头的BOM
        final String BOM = "\ufeff";
        // The BOM is removed only when the encoding string equals "utf-8" ignoring case. For
        // example, "UTF-8" strips it, but "UTF8" keeps it.
        if ("utf-8".equalsIgnoreCase(encoding)
                && result.startsWith(BOM)) {
            result = result.substring(1);
        }

        return result;
    }
}
