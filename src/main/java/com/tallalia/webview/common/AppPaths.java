/*
 * Works out the app's folders once, in a static block, from the application's files, cache and
 * external files dirs, and creates the main subfolders; many of the constants are aliases of the
 * same few paths. The static methods then read, write, copy, delete and measure files under those
 * folders, unpack the template zip into the files dir, and copy pictures into the system gallery.
 * The stream helpers read a whole stream into memory and close it. Most failures become false,
 * null or -1 rather than exceptions.
 */
package com.tallalia.webview.common;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.tallalia.webview.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * The app's folders (all under its own files and cache dirs) and the file reading and writing
 * the downloads, templates and pictures use.
 */
public class AppPaths {

    /** Storage types: the app's internal files dir, or its external files dir. */
    public static final int INTERNAL = 0;
    public static final int EXTERNAL = 1;
    /**
     * basePath is fixed at INTERNAL, whereas getStorageType picks EXTERNAL whenever shared storage
     * is mounted.
     */
    public static final int basePath = INTERNAL;

    public static final String appDir;
    public static final String baseDir;
    public static final String rootPath;
    public static final String storagePath;
    public static final String localDir;
    public static final String externalDir;
    public static final String cacheDir;
    public static final String cachePath;
    public static final String cacheRoot;
    public static final String tempDir;
    public static final String imageDir;
    public static final String imagePath;
    public static final String IMAGE_PATH;
    public static final String bitmapDir;
    public static final String placeholderDir;
    public static final String themeDir;
    public static final String themeImageDir;
    public static final String videoDir;
    public static final String videoCacheDir;
    public static final String articles;
    public static final String templateZipDir;

    static {
        // Runs on first use of the class. If the application instance is not yet set, everything
        // falls back to an app_files folder under the JVM temp dir, with the cache folder beneath
        // it.
        Context app = ReaderApplication.getInstace();
        File files = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"), "app_files");
        File cache = app != null ? app.getCacheDir() : new File(files, "cache");
        // getExternalFilesDir can return null when storage is unavailable; in that case the
        // external paths equal the internal files dir.
        File ext = app != null && app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : files;
        appDir = files.getAbsolutePath();
        baseDir = appDir;
        rootPath = appDir;
        storagePath = appDir;
        localDir = appDir;
        externalDir = ext.getAbsolutePath();
        cacheDir = cache.getAbsolutePath();
        cachePath = cacheDir;
        cacheRoot = cacheDir;
        tempDir = cacheDir + "/temp";
        imageDir = appDir + "/images";
        imagePath = imageDir;
        IMAGE_PATH = imageDir;
        bitmapDir = imageDir;
        placeholderDir = imageDir;
        themeDir = appDir + "/theme";
        themeImageDir = themeDir;
        videoDir = appDir + "/video";
        videoCacheDir = cacheDir + "/video";
        articles = appDir + "/articles";
        templateZipDir = appDir + "/template";
        // Creates the seven working folders up front. mkdirs returns false for folders that
        // already exist, and that result is ignored, so repeated starts do no harm.
        for (String dir : new String[]{tempDir, imageDir, themeDir, videoDir, videoCacheDir, articles, templateZipDir}) {
            new File(dir).mkdirs();
        }
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isAvailable() {
        return isSdCardAvailable();
    }

    public static int getStorageType() {
        // Gives EXTERNAL only when the storage state is MEDIA_MOUNTED; read-only or removed
        // storage counts as INTERNAL.
        return isSdCardAvailable() ? EXTERNAL : INTERNAL;
    }

    private static String base(int storageType) {
        // Any value other than EXTERNAL, including INTERNAL, maps to the internal files dir.
        return storageType == EXTERNAL ? externalDir : appDir;
    }

    public static File getInternalDir(Context context) {
        return context.getFilesDir();
    }

    public static File getVideoDir(Context context) {
        // Made on each call so callers can write into it at once; it sits under the given
        // Context's files dir.
        File dir = new File(context.getFilesDir(), "video");
        dir.mkdirs();
        return dir;
    }

    /** Where the H5 templates are unpacked: the pages load file://<files>/FounderReader/localClientTemplate/. */
    public static File getTemplateInstallDir(Context context) {
        return new File(context.getFilesDir(), "FounderReader" + File.separator + "localClientTemplate");
    }

    /** Saves the zip stream (if given) to the zip path, then unpacks it; 0 on success, -1 on failure. */
    public static int unzipTemplate(Context context, String zipPath, int storageType, InputStream in) {
        // With a stream, the zip is first written over zipPath; without one, an existing file at
        // zipPath is used as it is.
        File zip = in != null ? saveToFile(zipPath, in, true) : new File(zipPath);
        try {
            // saveToFile returns null when the copy fails, so both a failed save and a missing
            // file end as -1 before any unpacking.
            if (zip == null || !zip.exists()) {
                return -1;
            }
            File dir = getTemplateInstallDir(context);
            dir.mkdirs();
            // The unpack target is always getTemplateInstallDir, and ZipUtils.unzip's result is
            // returned unchanged.
            return ZipUtils.unzip(zip, dir.getAbsolutePath());
        } catch (IOException e) {
            return -1;
        }
    }

    /** As unzipTemplate for localTemplate.zip of the folder (or of the external or internal files dir). */
    public static int installTemplate(Context context, String dir, int storageType, InputStream in) {
        File zip = new File(dir, "localTemplate.zip");
        // Only when no stream is given and the folder has no zip are other places tried: first the
        // external files dir, then the internal files dir, taking the first that has
        // localTemplate.zip. If none has it, the original path is kept and unzipTemplate returns
        // -1.
        if (in == null && !zip.exists()) {
            for (String other : new String[]{externalDir, context.getFilesDir().getAbsolutePath()}) {
                if (new File(other, "localTemplate.zip").exists()) {
                    zip = new File(other, "localTemplate.zip");
                    break;
                }
            }
        }
        return unzipTemplate(context, zip.getAbsolutePath(), storageType, in);
    }

    public static String getTemplateDir() {
        return templateZipDir;
    }

    public static String getTemplatePath() {
        return templateZipDir + "/localTemplate.zip";
    }

    /** base/dir/name of the storage type. */
    public static File getFile(Context context, String dir, String name, int storageType) {
        // Example: EXTERNAL with dir "images" and name "a.png" gives <external files
        // dir>/images/a.png. The Context is not used.
        return new File(base(storageType) + File.separator + dir, name);
    }

    public static boolean fileExists(Context context, String dir, String name, int storageType) {
        return getFile(context, dir, name, storageType).exists();
    }

    public static boolean saveFile(Context context, String dir, String name, byte[] data, int storageType) {
        File file = getFile(context, dir, name, storageType);
        // Creates the folders first so the write does not fail on a missing dir. An existing file
        // is overwritten, and any IOException gives false.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash: "a/b.tar.gz" gives "gz", but "dir.v1/file" gives
        // "" because its only dot belongs to a folder name.
        return dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "";
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete removes a directory only when it is
        // empty. The return value is only that of the top-level delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
        } finally {
            // The stream is closed here even when reading fails, so callers hand over ownership of
            // it.
            in.close();
        }
        return bos.toByteArray();
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFile(File file) {
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so it also
            // gives null.
            return new String(readBytes(new FileInputStream(file)), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileAsString(File file) {
        return readFile(file);
    }

    public static String readFileToString(File file) {
        return readFile(file);
    }

    /** Writes the text; an existing file is replaced only when overwrite is set. */
    public static boolean writeFile(String content, String path, boolean overwrite) {
        File file = new File(path);
        // Example: an existing file with overwrite false is left untouched and false is returned;
        // with overwrite true it is replaced.
        if (file.exists() && !overwrite) {
            return false;
        }
        file.getParentFile().mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            w.write(content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeStringToFile(String content, String path, boolean overwrite) {
        return writeFile(content, path, overwrite);
    }

    /** Copies the stream to the file; returns it, or null on failure. */
    public static File saveToFile(String path, InputStream in, boolean overwrite) {
        // a bare name (a poster) goes into the cache folder the poster dialogs read
        File file = new File(path.contains(File.separator) ? path : com.founder.common.util.DeviceUtils.getCacheDirectory(ReaderApplication.getInstace()) + File.separator + path);
        // When overwrite is false, an existing file is returned without reading the stream, so the
        // stream is then neither consumed nor closed.
        if (file.exists() && !overwrite) {
            return file;
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // readBytes reads the whole stream into memory and closes it before the bytes are
            // written.
            out.write(readBytes(in));
            return file;
        } catch (IOException e) {
            // A failed write leaves no partial file behind, so a later exists check does not find
            // a broken file.
            file.delete();
            return null;
        }
    }

    public static File saveToFile(String path, InputStream in) {
        return saveToFile(path, in, true);
    }

    /** As saveToFile; a path without a folder goes into the template folder. */
    public static File saveStream(String path, InputStream in, boolean overwrite) {
        // A bare name such as "t.zip" becomes <template folder>/t.zip. Because the full path is
        // passed on, saveToFile does not put it in the cache folder.
        return saveToFile(path.contains(File.separator) ? path : templateZipDir + File.separator + path, in, overwrite);
    }

    public static File saveStreamAlt(String path, InputStream in, boolean overwrite) {
        return saveStream(path, in, overwrite);
    }

    public static File saveStreamToFile(String path, InputStream in, boolean overwrite) {
        return saveStream(path, in, overwrite);
    }

    public static File saveStreamToFile(String dir, String name, InputStream in) {
        // Always overwrites; the name is joined to dir as a child path.
        return saveToFile(new File(dir, name).getAbsolutePath(), in, true);
    }

    /** Copies a saved picture into the gallery (Pictures) so other apps see it. */
    public static boolean saveImageToGallery(String name, String path, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The type follows the name's extension, with case ignored: "x.PNG" gives image/png, while
        // "x.jpg" or "x.webp" gives image/jpeg.
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (getFileExtension(name).equalsIgnoreCase("png") ? "png" : "jpeg"));
        // insert returns null when the media store refuses the row, and then nothing is written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(readBytes(new FileInputStream(path)));
            return true;
        } catch (Exception e) {
            // On any failure while copying, the inserted gallery row is removed, so no empty
            // picture is left in the gallery.
            context.getContentResolver().delete(uri, null, null);
            return false;
        }
    }

    public static boolean saveToGallery(String name, String path, Context context) {
        return saveImageToGallery(name, path, context);
    }

    public static boolean saveToAlbum(String name, String path, Context context) {
        return saveImageToGallery(name, path, context);
    }

    public static File createFile(String dir, String name) {
        File d = new File(dir);
        // Only the folder is created; the returned File is not created on disk.
        d.mkdirs();
        return new File(d, name);
    }

    /** Size in bytes of a file or of everything under a directory. */
    public static long getCacheSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A file counts its length and a directory counts nothing itself; every child is added
        // recursively.
        long total = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getCacheSize(child);
            }
        }
        return total;
    }

    /** Byte count as B, KB, MB or GB with two decimals. */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int i = 0;
        // Divides by 1024 until the value is under 1024 or the unit reaches GB. For example, 1536
        // gives 1.50KB and 3145728 gives 3.00MB; larger sizes stay in GB, so 2^40 bytes gives
        // 1024.00GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Plain bytes print without decimals, so 500 gives "500B". Locale.US keeps the decimal
        // point a dot in every locale.
        return i == 0 ? size + "B" : String.format(java.util.Locale.US, "%.2f%s", value, units[i]);
    }
}
