/*
 * Creates .nomedia marker files so media scanners skip the app's folders, then trims the cache
 * when it grows too large. The first try block handles four places: the app cache directory
 * itself, an app-named folder inside it, an app-named folder under the external Pictures
 * directory, and a Mob folder at the external storage root. Each missing folder is created before
 * its marker is written. The size check runs in its own try block, so a failure while creating
 * folders still lets the cleanup run. A repeated call only creates what is still missing.
 */
package com.tallalia.webview.common;

import android.os.Environment;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;

import java.io.File;

/**
 * Descri:缓存目录初始化
 *
 */
public class CacheDirectoryInit {
    // 在各缓存目录下创建 .nomedia 文件，避免被媒体库扫描；缓存过大时清理
    public static final void createCacheDirs() {
        try {
            // The marker goes straight into the cache directory root. If createNewFile throws
            // here, the catch is reached and none of the other folders get a marker.
            String img_cache_path = DeviceUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext()) + File.separator + ".nomedia";
            File file = new File(img_cache_path);
            if(!file.exists())
                file.createNewFile();

            String img_cache_path1 = DeviceUtils.getCacheDirPath(ReaderApplication.getInstace().getApplicationContext()) +
                    File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);
            File file1 = new File(img_cache_path1);
            // The flag is true only when the folder already existed or mkdirs succeeded. When
            // mkdirs returns false, for example because permission is missing, the marker is
            // skipped instead of failing on a missing parent.
            boolean ifDestFolderIsOK = false;
            if(!file1.exists()){
                ifDestFolderIsOK = file1.mkdirs();
                Logger.debug("ImagePicturesHidden", "img_cache_path文件夹新建：" + ifDestFolderIsOK);
            }else{
                ifDestFolderIsOK = true;
            }
            String img_cache_path1_nomedia_path = img_cache_path1 + File.separator + ".nomedia";
            File file1_nomedia = new File(img_cache_path1_nomedia_path);
            if(ifDestFolderIsOK && !file1_nomedia.exists()){
                file1_nomedia.createNewFile();
            }

            // This path is built from the external storage root. Without storage access mkdirs
            // returns false and the marker is skipped. An exception from createNewFile, however,
            // skips the Mob folder as well.
            String img_cache_path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Pictures" + File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);
            String img_cache_path2_nomedia_path = img_cache_path2 + File.separator + ".nomedia";
            File file_nomedia = new File(img_cache_path2_nomedia_path);

            File file2 = new File(img_cache_path2);
            // The flag is reset so that the previous folder's success cannot let a marker be
            // written into a folder that failed to create.
            ifDestFolderIsOK = false;
            if(!file2.exists()){
                ifDestFolderIsOK = file2.mkdirs();
                Logger.debug("ImagePicturesHidden", "img_cache_path2文件夹新建：" + ifDestFolderIsOK);

            }else{
                ifDestFolderIsOK = true;
            }
            if(ifDestFolderIsOK && !file_nomedia.exists()){
                file_nomedia.createNewFile();
            }

            String img_cache_path3 = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "Mob";
            String img_cache_path3_nomedia_path = img_cache_path3 + File.separator + ".nomedia";
            File file_mob_nomedia = new File(img_cache_path3_nomedia_path);

            File file3 = new File(img_cache_path3);
            ifDestFolderIsOK = false;
            if(!file3.exists()){
                ifDestFolderIsOK = file3.mkdirs();
                Logger.debug("ImagePicturesHidden", "img_cache_path3文件夹新建：" + ifDestFolderIsOK);

            }else{
                ifDestFolderIsOK = true;
            }
            if(ifDestFolderIsOK && !file_mob_nomedia.exists()){
                file_mob_nomedia.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            long cacheSize = CacheCleaner.getCacheSize(ReaderApplication.getInstace().getApplicationContext());
            Logger.debug("ImagePicturesHidden", "缓存文件大小：" +  cacheSize);
            // 1024*1024*50 is 52,428,800 bytes. The comparison is strict, so a cache of exactly 50
            // MiB is kept.
            if(cacheSize > 1024*1024*50){
                CacheCleaner.clearCache(ReaderApplication.getInstace().getApplicationContext());
                Logger.debug("ImagePicturesHidden", " 缓存文件大于规定限制，清除缓存文件夹");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
