/*
 * Provides file and directory existence checks and whole-file text reading. readTextPath turns a
 * path into a File, and readText checks it and reads it through IoUtils.readString with the
 * default encoding. Each reader returns null for an empty path, a missing file, a directory or an
 * IOException.
 */
package com.tallalia.webview.ar;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean isDirectory(File dir) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /**
     * A null or empty path returns false without touching the file system.
     */
    public static boolean isDirectoryPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }

        File dir = new File(dirPath);
        return isDirectory(dir);
    }

    public static boolean isFile(File file) {
        return file != null && file.exists() && file.isFile();
    }


    /**
     * 读取指定文件的文本内容。整个文件内容会被加载到内存中，不适用常尺寸文件
     *
     * @param file 需要读取的文件对象
     * @return 读取的文本，失败为null
     */
    public static String readText(File file) {
        // Only an existing regular file is opened. Anything else skips straight to the final null.
        if (isFile(file)) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(file);
                String content = IoUtils.readString(is);
                return content;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs on success as well, so the stream is closed before the
                // content is returned.
                IoUtils.closeQuietly(is);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    /**
     * 读取指定路径的文本文件内容。整个文件内容会被加载到内存中，不适用常尺寸文件
     *
     * @param filePath 需要读取的文本文件路径
     * @return 读取的文本，失败为null
     */
    public static String readTextPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        return readText(file);
    }
}
