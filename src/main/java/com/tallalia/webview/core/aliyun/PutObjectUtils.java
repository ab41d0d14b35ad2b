/*
 * Uploads a local file to an OSS bucket asynchronously and, when the caller supplies a JSON
 * callback body, also sets up an OSS upload callback. asyncPutObject builds the PutObjectRequest
 * and turns callbackBody into callback parameters through callbackParams. Category and file type
 * are attached as callback variables only when those parameters are present. The progress and
 * completion callbacks pass straight through to the OSS client. upload is a plain alias of
 * asyncPutObject.
 */
package com.tallalia.webview.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 上传本地文件到OSS：上传参数里的callbackBody（JSON）作为OSS上传回调参数，分类和文件类型作为回调变量
 */
public class PutObjectUtils {

    private final OSS oss;
    private final String bucket;

    private PutObjectUtils(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Each call builds a new instance, as create does; nothing is cached between calls.
     */
    public static PutObjectUtils getInstance(OSS oss, String bucket) {
        return new PutObjectUtils(oss, bucket);
    }

    public static PutObjectUtils create(OSS oss, String bucket) {
        return new PutObjectUtils(oss, bucket);
    }

    public OSSAsyncTask asyncPutObject(String category, String fileType, String callbackBody, String objectKey, String filePath,
                                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed,
                                       OSSProgressCallback<PutObjectRequest> progress) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        Map<String, String> params = callbackParams(callbackBody);
        // When callbackBody fails to parse as a JSON object, params is empty, so the upload runs
        // with no callback parameters and no callback variables.
        if (!params.isEmpty()) {
            request.setCallbackParam(params);
            Map<String, String> vars = new HashMap<>();
            vars.put("x:category", category);
            vars.put("x:fileType", fileType);
            request.setCallbackVars(vars);
        }
        request.setProgressCallback(progress);
        // The returned task lets the caller cancel the upload or wait for it.
        return oss.asyncPutObject(request, completed);
    }

    public OSSAsyncTask upload(String category, String fileType, String callbackBody, String objectKey, String filePath,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> completed,
                               OSSProgressCallback<PutObjectRequest> progress) {
        return asyncPutObject(category, fileType, callbackBody, objectKey, filePath, completed, progress);
    }

    /** The keys of a JSON callbackBody (callbackUrl, callbackBody, ...); empty when there is none. */
    static Map<String, String> callbackParams(String callbackBody) {
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject(callbackBody);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns each value into text, so a nested object becomes its JSON text.
                // For example, {"callbackUrl":"u","callbackBody":"b"} yields two entries.
                params.put(key, json.optString(key));
            }
        } catch (Exception e) {
            // Clearing keeps the result all-or-nothing: a body that throws part way leaves no
            // partial parameters.
            params.clear();
        }
        return params;
    }
}
