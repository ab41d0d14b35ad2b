/*
 * Wraps one Alibaba Cloud OSS put of a local file. prepare fills in metadata, optional server
 * callback parameters and a progress listener. start then runs the put asynchronously and reports
 * onStart, followed by onSuccess("success") or onError. prepare must come before start, because
 * start uses the callback that prepare stores.
 */
package com.tallalia.webview.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.founder.common.util.Logger;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.util.Map;

/**
 * 一个文件的OSS上传任务：prepare 设置元数据和回调，start 开始上传，成功时回调 "success"
 */
public class AliyunUploadTask {

    private final OSS oss;
    private final PutObjectRequest request;
    /**
     * Set only in prepare; start calls it without a check.
     */
    private RequestCallback<String> callback;

    public AliyunUploadTask(OSS oss, String bucket, String objectKey, String localPath) {
        this.oss = oss;
        this.request = new PutObjectRequest(bucket, objectKey, localPath);
    }

    /**
     * @param callbackBody JSON upload callback parameters, or "" for none
     * @param progressStep not used by this task
     * @param suffix       the file suffix, only logged
     */
    public void prepare(String callbackBody, ObjectMetadata meta, float progressStep, String suffix,
                        OSSProgressCallback<PutObjectRequest> progress, RequestCallback<String> callback) {
        Logger.info("AliyunUploadTask", request.getObjectKey() + " suffix:" + suffix);
        this.callback = callback;
        request.setMetadata(meta);
        // PutObjectUtils turns callbackBody into OSS callback parameters; an empty map leaves the
        // request without a server callback.
        Map<String, String> params = PutObjectUtils.callbackParams(callbackBody);
        if (!params.isEmpty()) {
            request.setCallbackParam(params);
        }
        request.setProgressCallback(progress);
    }

    public OSSAsyncTask start() {
        // onStart runs on the caller's thread before the put is queued.
        callback.onStart();
        // The returned task lets the caller cancel the upload or wait for it.
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                // The PutObjectResult is not passed on; the caller only learns that the upload
                // succeeded.
                callback.onSuccess("success");
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // A client error message (local or network) is preferred, then the service's raw
                // message, and "" when neither exists.
                callback.onError(clientException != null ? clientException.getMessage()
                        : serviceException != null ? serviceException.getRawMessage() : "");
            }
        });
    }
}
