/*
 * Fetches column data over plain HTTP, saves the bytes through AppPaths and can also write a
 * script fragment that a local HTML template loads. downloadColumn chooses between a first
 * download and a refresh of a file that is already stored. It calls getInputStreamFormUrl to open
 * the connection and isJsonLike to reject non-JSON bodies when JSON is required. It calls
 * writeTemplate to wrap the body as JavaScript variable assignments. The result is 0 when the file
 * was saved, 1 when a recent article list is kept unchanged, and -1 otherwise. The refresh path
 * reads and then clears the application-wide isManualFlush flag.
 */
package com.tallalia.webview.common;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDownloader {

    private String cookiePath = "/data/data/com.tallalia.webview/files/FounderReader/cookie.txt";

    private URL lastUrl = null;

    private static final String TAG = "j";

    /**
     * 写模板到本地
     */
    public boolean writeTemplate(String ja, Context context, String tempName, Map<String, String> variableInfo, String localClientTemplateDir) {
        JSONObject obj = null;
        String jsonStr = null;
        try {
            // ja must be the text of a JSON object. An array or invalid text throws JSONException
            // and returns false with nothing written. Every copy gets isAttention set to false.
            obj = new JSONObject(ja);
            obj.put("isAttention", false);
            jsonStr = obj.toString();
        } catch (JSONException e2) {
            e2.printStackTrace();
            return false;
        }
        //模板当中的属性
        String httPropVar = "var articleJson =" + jsonStr + ";";
        if(variableInfo!=null){
            for(String key:variableInfo.keySet()){
                String templateVar = "var " + key + "=" + JSONObject.quote(String.valueOf(variableInfo.get(key))) + ";";
                httPropVar += templateVar;
            }
        }
        // The same bytes are written twice, once under the caller's directory and once under the
        // fixed localClientTemplate directory. Only the second save decides the returned boolean.
        AppPaths.saveFile(context,
				localClientTemplateDir, tempName, httPropVar.getBytes(), AppPaths.getStorageType());
        return AppPaths.saveFile(context,
				"FounderReader" + File.separator + "localClientTemplate", tempName, httPropVar.getBytes(), AppPaths.getStorageType());
    }

    /**
     *
     * @param filename 文件存放目录
     * @param columnId 文件名
     * @param templeteName 模板名称
     */
    public int downloadColumn(Context context, String url, String filename, String columnId,int dataSrc, String templeteName, Map<String, String> tempVariable,boolean isJsonResult) {
        // The result stays at -1 unless a save succeeds, including when any exception is caught
        // below.
        int result = -1;
        InputStream inputStream = null;
        try {
            if (!AppPaths.fileExists(context, filename, columnId, dataSrc)) {
                Logger.debug("AAA","AAA---download-column-1:" + url);
                inputStream = getInputStreamFormUrl(url);//本地不存在，直接下载
                byte[] arrayByte = AppPaths.readBytes(inputStream);
                // An empty body leaves the result at -1 and writes nothing.
                if (arrayByte != null && arrayByte.length > 0) {
                    String str = new String(arrayByte, "UTF-8").trim();
                    // The check runs on the trimmed text and returns before anything is saved. The
                    // finally block still closes the stream.
                    if(isJsonResult && !isJsonLike(str)){
                        //如果要求结果为json，而结果刚好不为json，则写入文件失败，json.isNull也会出现问题
                        return -1;
                    }
                    // The raw, untrimmed bytes are stored, while the template below is built from
                    // the trimmed string. The template's outcome does not affect the result.
                    boolean isWriteOk = AppPaths.saveFile(context, filename, columnId, arrayByte, dataSrc);
                    //生成模板
                    if (templeteName != null) {//如果templeteName不为空，则要生成模板
                        writeTemplate(str, context, templeteName,tempVariable, filename);
                    }
                    if (isWriteOk) {
                        result = 0;
                    }
                }
            } else {
                //本地已有缓存
                Logger.debug("AAA","AAA---download-column-0:" + url);
                File file = AppPaths.getFile(context, filename, columnId, dataSrc);
                Date curDate = new Date(file.lastModified());
                Date nowDate = new Date();
                // diff is the age of the stored file in milliseconds.
                long diff = nowDate.getTime() - curDate.getTime();
                // Only names containing getArticles_columnId_ are throttled. A file written two
                // minutes ago gives 120000 < 300000 (five minutes), so 1 is returned without any
                // network call unless a manual refresh is pending. Every other name is always
                // fetched again.
                if (columnId.indexOf("getArticles_columnId_") != -1) {
                    if (diff < 300000L && !ReaderApplication.isManualFlush) {
                        Logger.debug("AAA", "AAA-download-column-0.1:");
                        return 1; //不更新
                    }
                }
                // The flag is cleared before the fetch, so a manual refresh is used up even if the
                // download then fails.
                ReaderApplication.isManualFlush = false;//手动刷新只生效一次
                Logger.debug("AAA","AAA-download-column-0.2:");
                inputStream = getInputStreamFormUrl(url);
                // A null stream, from a rejected URL or a connection error, leaves -1 and keeps
                // the older stored file.
                if (inputStream != null) {
                    byte[] arrayByte = AppPaths.readBytes(inputStream);
                    String str = new String(arrayByte, "UTF-8").trim();
                    if(isJsonResult && !isJsonLike(str)){
                        //如果要求结果为json，而结果刚好不为json，则写入文件失败，json.isNull也会出现问题
                        return -1;
                    }
                    // A body that is empty or literally null is not saved, so the previously
                    // stored file stays in place.
                    if (arrayByte != null && arrayByte.length > 0 && !str.equals("null")) {
                        boolean isWriteOk = AppPaths.saveFile(context, filename, columnId, arrayByte, dataSrc);
                        if (templeteName != null) {//如果templeteName不为空，则要生成模板
                            // Unlike the first-download branch, this template is built from the
                            // untrimmed text.
                            String nstr = new String(arrayByte, "UTF-8");
                            writeTemplate(nstr, context, templeteName, tempVariable,filename);
                        }
                        if (isWriteOk) {
                            Logger.debug("AAA", "AAA-download-column-0.3:");
                            result = 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally also covers the early return -1 paths taken after the stream was
            // opened.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

    /**
     * 只接受 http:// 地址，失败时返回 null
     */
    public InputStream getInputStreamFormUrl(String urlString) {
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        URL url;
        Logger.error(TAG, "getInputStreamFromUrl:--->" + urlString);
        if (urlString == null || (!"".equals(urlString) && !urlString.startsWith("http://"))) {
            Logger.error(TAG, "getInputStreamFromUrl: url error, url=== " + urlString);
            return null;
        }
        try {
            url = new URL(urlString);
            lastUrl = url;
            urlConnection = (HttpURLConnection) url.openConnection();
            // The connect timeout is 5 s and the read timeout is 10 s. Either one surfacing as
            // IOException makes this method return null.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(10000);
            // HttpURLConnection throws IOException here for error status codes, so only successful
            // responses yield a stream. The caller owns the stream and must close it.
            inputStream = urlConnection.getInputStream();
            return inputStream;

        } catch (MalformedURLException e) {
            Logger.error(TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + urlString);
        } catch (IOException e) {
            Logger.error(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
        }
        return null;
    }

    /**
     * Only the first and last characters are compared, so "{bad}" passes and "[1,2" fails. The
     * caller passes trimmed, non-null text.
     */
    private boolean isJsonLike(String str){
        if (str.startsWith("[")) {
            return str.endsWith("]");
        } else if(str.startsWith("{")){
            return str.endsWith("}");
        }
        return false;
    }

}
