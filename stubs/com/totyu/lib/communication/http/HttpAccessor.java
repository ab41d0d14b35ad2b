// Stands in for the request core of the totyu HTTP accessor library: one HTTP request with HttpURLConnection, its
// parameters sent by the accessor's method, the answer turned into the asked class by the subclass.
package com.totyu.lib.communication.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.totyu.lib.util.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class HttpAccessor {
    /** POST, the parameters as the accessor's body (JSON or XML). */
    public static final int METHOD_POST = 1;
    /** GET, the parameters' fields as query parameters. */
    public static final int METHOD_GET = 2;
    /** POST, the parameters' fields as a form. */
    public static final int METHOD_POST_FORM = 4;

    protected final Context mContext;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mMethod;

    protected HttpAccessor(Context context, int method) {
        mContext = context;
        mMethod = method;
    }

    /** The answer of url to params as returnType; null when the request or its parsing failed (see onException). */
    public <T> T execute(String url, Object params, Class<T> returnType) {
        try {
            return access(url, params, returnType);
        } catch (Exception e) {
            onException(e);
            return null;
        }
    }

    protected <T> T access(String url, Object arg, Class<T> returnType) throws Exception {
        String body = null;
        String type = contentType();
        if (mMethod == METHOD_GET) {
            if (arg != null) {
                url += (url.contains("?") ? "&" : "?") + form(arg);
            }
        } else if (mMethod == METHOD_POST_FORM) {
            body = arg == null ? "" : form(arg);
            type = "application/x-www-form-urlencoded; charset=UTF-8";
        } else {
            body = arg == null ? "" : encode(arg);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                OutputStream out = c.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int code = c.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + url);
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return decode(new String(bytes.toByteArray(), StandardCharsets.UTF_8), returnType);
        } finally {
            c.disconnect();
        }
    }

    private static String form(Object arg) throws IOException {
        JsonElement tree = new Gson().toJsonTree(arg);
        StringBuilder sb = new StringBuilder();
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) tree).entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue().getAsString(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    protected abstract String contentType();

    protected abstract String encode(Object arg);

    protected abstract <T> T decode(String text, Class<T> returnType) throws Exception;

    protected void onException(Exception e) {
        LogHelper.e(getClass().getSimpleName(), String.valueOf(e));
    }
}
