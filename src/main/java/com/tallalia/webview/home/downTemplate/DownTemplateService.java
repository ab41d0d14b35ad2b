/*
 * Runs as an IntentService that makes sure a column template is installed. onCreate, on Oreo or
 * later, sets up a silent notification channel and puts the service in the foreground.
 * onHandleIntent then reads the cached config, derives the template's file name from its
 * templateUrl, and returns at once if ColumnTemplateManager already has that template locally.
 * Otherwise it copies the bundled zip from the app assets to localTemplate.zip and installs it.
 * When a templateUrl is set, it then asks RequestManager to download that URL as localTemplate.zip
 * and installs again on success. The early return, the local install and the download success each
 * call stopForeground on Oreo or later, balancing the startForeground in onCreate.
 */
package com.tallalia.webview.home.downTemplate;

import android.Manifest;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownTemplateService extends IntentService {

    /**
     * Id under which onCreate posts the foreground notification; stopForeground(true) later
     * removes that notification.
     */
    int notificationId = 18868;

    public DownTemplateService() {
        super("DownTemplateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Oreo a notification must belong to a channel, so the channel and the foreground
        // start happen only on those versions; older versions run the service without going to the
        // foreground.
        if (DeviceUtils.isOreoOrLater()) {
            // The channel id is the English app name plus a fixed suffix, so it is the same on
            // every onCreate and creating it again does not add a second channel.
            String CHANNEL_ID = this.getResources().getString(R.string.app_name_en) + "_downloadTemplate";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(true);
            // The one-entry pattern {0} holds only a zero delay and no vibration span, and with
            // the null sound the channel stays silent.
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);

            // Built with no title, text or icon and used only for startForeground.
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            // The channel has to be registered before startForeground posts a notification to it.
            notificationManager.createNotificationChannel(channel);
            startForeground(notificationId, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log("downTemplateService", "onHandleIntent");
        ConfigResponse configResponse = null;
        // The last saved config JSON in the settings cache is the only source of templateUrl; if
        // it is absent, configResponse stays null and no URL is known.
        String oldTemplate = ColumnTemplateManager.getInstance().settingsCache.get("cache_config");
        if (oldTemplate != null && oldTemplate.length() > 0) {
            configResponse = ConfigResponse.objectFromData(oldTemplate);
        }
        String templateUrl = "";
        String templateUrlName = "";
        if (configResponse != null) {
            templateUrl = configResponse.templateUrl;
            if (templateUrl != null && templateUrl.length() > 1) {
                // Takes the text after the last slash as the template name, e.g. "a/b/tpl_2.zip"
                // gives "tpl_2.zip"; with no slash lastIndexOf gives -1 and the whole URL is used.
                // URLs of one character or less are skipped.
                templateUrlName = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
            }
        }
        // Only a local template matching the configured name skips the copy and the download
        // below; the lookup itself is done by ColumnTemplateManager.
        boolean isTemplateExist = ColumnTemplateManager.getInstance().localAvailableTemplate(templateUrlName);
        if (isTemplateExist) {
            Logger.log("downTemplateService", "一致,不需要下载");
            if (DeviceUtils.isOreoOrLater()) {
                stopForeground(true);
            }
            return;
        }
        Logger.log("downTemplateService", "准备下载模板");

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The bundled template is copied out of the APK assets before any network step, so
            // this install does not depend on a URL being configured or on the download.
            inputStream = ReaderApplication.getInstace().getAssets().open("template/localClientTemplate.zip");
            File zipFile;
            // With write access to external storage the copy goes to AppPaths.externalDir,
            // otherwise to the app's internal directory; the file name is the same in both cases.
            boolean isHasRight = UrlUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isHasRight) {
                zipFile = new File(AppPaths.externalDir, "localTemplate.zip");
            } else {
                zipFile = new File(AppPaths.getInternalDir(ReaderApplication.getInstace()), "localTemplate.zip");
            }
            // Missing parent folders are created first, since FileOutputStream cannot create
            // directories.
            if (!zipFile.getParentFile().exists()) {
                zipFile.getParentFile().mkdirs();
            }
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            outputStream = new FileOutputStream(zipFile);
            int b = 0;
            byte[] buffer = new byte[1024];
            // Only the b bytes actually read are written, as a read can fill part of the buffer; a
            // 2,500-byte asset goes out as 1,024 + 1,024 + 452 bytes before read returns -1.
            while ((b = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, b);
            }
            outputStream.flush();
            // An IOException during the copy jumps past this call, so in that case nothing is
            // installed from the bundle.
            AppPaths.installTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, null);
            Logger.log("downTemplateService", "本地解压成功，准备网络下载");
            if (DeviceUtils.isOreoOrLater()) {
                stopForeground(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened above; a failure while closing is only
            // printed, so execution still reaches the download step.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The download runs even after a successful local install, so the configured template can
        // replace the bundled one.
        if (templateUrl != null && templateUrl.length() > 1) {
            // templateUrlName is reassigned above and so is not effectively final; this copy lets
            // the anonymous callback capture it.
            String templateName = templateUrlName;
            // The target name matches the local copy's name, localTemplate.zip.
            RequestManager.getInstance().downloadFile(false, templateUrl, "localTemplate.zip", true, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    // These two cache entries are written only on a successful download, recording
                    // a downloaded flag and the name of the fetched template.
                    ColumnTemplateManager.getInstance().settingsCache.put("newsTemplateDown", "true");
                    ColumnTemplateManager.getInstance().settingsCache.put("cache_Template_Name_", templateName);
                    // The download is the template folder's localTemplate.zip; a stream given to the
                    // installer would be saved over it, so none is given.
                    AppPaths.installTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, null);
                    Logger.log("downTemplateService", "下载模板成功");
                    if (DeviceUtils.isOreoOrLater()) {
                        stopForeground(true);
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Object obj) {

                }
            });
        }
    }

}
