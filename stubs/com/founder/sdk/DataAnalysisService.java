// Stands in for the maker's analytics SDK com.founder.sdk.DataAnalysisService: posts each event as JSON to serverUrl.
package com.founder.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataAnalysisService {

    public static Context context;
    public static String appId;
    public static String serverUrl;
    public static String loopSendTime;

    private static JSONObject event(String name, String userId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appId", appId);
        json.put("event", name);
        json.put("userId", userId);
        json.put("time", System.currentTimeMillis());
        return json;
    }

    private static JSONObject article(String name, String userId, String articleId, String articleName, String separator) throws JSONException {
        return event(name, userId).put("articleId", articleId).put("articleName", articleName).put("separator", separator);
    }

    /** Posts the event and answers the server's reply body. */
    private static String send(JSONObject json) throws IOException {
        if (serverUrl == null || serverUrl.length() == 0) {
            throw new IOException("no serverUrl");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + body.toString("UTF-8"));
            }
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public String appStart(String userId, String appVersion, String versionName) throws Exception {
        return send(event("appStart", userId).put("appVersion", appVersion).put("versionName", versionName));
    }

    public String appExit(String userId) throws Exception {
        return send(event("appExit", userId));
    }

    public String articleListItemClick(String userId, String articleId, String articleName, String extra, String mode, String separator) throws Exception {
        return send(article("articleListItemClick", userId, articleId, articleName, separator).put("extra", extra).put("mode", mode));
    }

    public String articleShare(String userId, String articleId, String articleName, String separator, String platform) throws Exception {
        return send(article("articleShare", userId, articleId, articleName, separator).put("platform", platform));
    }

    public String articleLike(String userId, String articleId, String articleName, String separator) throws Exception {
        return send(article("articleLike", userId, articleId, articleName, separator));
    }

    public String articleCollected(String userId, String articleId, String articleName, String separator) throws Exception {
        return send(article("articleCollected", userId, articleId, articleName, separator));
    }

    public String articleComment(String userId, String articleId, String articleName, String separator) throws Exception {
        return send(article("articleComment", userId, articleId, articleName, separator));
    }

    public String articleDetailShow(String userId, String articleId, String articleName, String separator) throws Exception {
        return send(article("articleDetailShow", userId, articleId, articleName, separator));
    }

    public String articleDetailBack(String userId, String articleId, String articleName, String separator) throws Exception {
        return send(article("articleDetailBack", userId, articleId, articleName, separator));
    }

    public String mediaPlay(String userId, String articleId, String mediaId, String mediaName, String mediaLength, String playTotalTime,
                            String mediaPosition, String playedTime, String mediaType, String mediaTag) throws Exception {
        return send(event("mediaPlay", userId).put("articleId", articleId).put("mediaId", mediaId).put("mediaName", mediaName)
                .put("mediaLength", mediaLength).put("playTotalTime", playTotalTime).put("mediaPosition", mediaPosition)
                .put("playedTime", playedTime).put("mediaType", mediaType).put("mediaTag", mediaTag));
    }

    public String columnClick(String userId, String columnName, String separator) throws Exception {
        return send(event("columnClick", userId).put("columnName", columnName).put("separator", separator));
    }
}
