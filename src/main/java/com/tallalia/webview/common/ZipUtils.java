/*
 * Extracts every file entry of a zip archive into a target directory, keeping its folder
 * structure. unzip walks the entries and asks createEntryFile to map each entry name to a File and
 * create its parent folders. isWithinDir compares canonical paths so that nothing is written
 * outside the target. Any I/O error stops extraction and propagates, leaving already written files
 * in place.
 */
package com.tallalia.webview.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * 生成需要解压到的文件File
     *
     * @param location 要解压到的目录路径
     * @param zipentry 压缩包中文件:以“/”方式分隔目录为文件
     */
    public static File createEntryFile(String location, String zipentry) {
        // 以/为间隔对文件名进行切分，如果数组只有一个值则表示不存在/无相对路径,否则为有相对路径
        String[] temp = zipentry.split("/");
        File file = new File(location);
        // A name made only of slashes splits to an empty array, because String.split drops
        // trailing empty strings, and then the location itself is returned.
        if (temp.length >= 1) {
            // 按切分的字符组成路径
            for (int i = 0; i < temp.length - 1; i++) {
                String dirName = temp[i];// 目录字符串
                // 解决中文乱码问题
                try {
                    // A segment that fits ISO-8859-1 is treated as mis-decoded, and its Latin-1
                    // bytes are read again as GB2312; any failure keeps the segment unchanged.
                    if (Charset.forName("ISO-8859-1").newEncoder().canEncode(dirName))
                        dirName = new String(dirName.getBytes("8859_1"), "GB2312");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                file = new File(file, dirName);

            }
            // 路径不存在，创建文件夹结构路径
            if ( !file.exists() && isWithinDir(new File(location), file)) {
                file.mkdirs();
            }
            // 最终文件名
            String filename = temp[temp.length - 1];
            // 解决中文乱码问题
            try {
                if (Charset.forName("ISO-8859-1").newEncoder().canEncode(filename))
                    filename = new String(filename.getBytes("8859_1"), "GB2312");
            } catch (Exception e) {
                e.printStackTrace();
            }
            file = new File(file, filename);
        }
        return file;
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the trailing separator stops /data/out2
     * from counting as inside /data/out. An IOException counts as outside.
     */
    private static boolean isWithinDir(File baseDir, File file) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 解压文件
     *
     * @param srcZipFile 要解压的文件
     * @param descDir    解压之后的文件存放的路径(目录)
     */
    public static int unzip(File srcZipFile, String descDir) throws IOException {
        // Returns 0 whenever extraction completes; failures surface as thrown exceptions.
        ZipFile zipFile = new ZipFile(srcZipFile);
        try {
        Enumeration<?> emu = zipFile.entries();
        // 按设置的大小从输入流读取到输出流
        byte[] buff = new byte[1024];
        while (emu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) emu.nextElement();
            // 跳过文件夹
            if (entry.isDirectory()) continue;

            // 防止解压到目标目录之外
            if (entry.getName().contains("../")) continue;

            File entryFile = createEntryFile(descDir, entry.getName());
            // A second guard on the resolved path; entries that fail it are skipped without
            // notice.
            if (!isWithinDir(new File(descDir), entryFile)) continue;

            // 在解压目录下创建解压后的文件
            OutputStream os = new BufferedOutputStream(new FileOutputStream(entryFile));
            try {
            InputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
            // The nested finally blocks close the input and then the output even when copying
            // throws.
            try {
            int readBytes = 0;
            //读取输入流到输出流文件
            while ((readBytes = is.read(buff, 0, buff.length)) != -1) os.write(buff, 0, readBytes);
            } finally {
                is.close();
            }
            } finally {
                os.close();
            }

        }
        } finally {
            // The archive is closed whether extraction finishes or fails.
            zipFile.close();
        }
        return 0;
    }
}
