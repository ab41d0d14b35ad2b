/*
 * Gson model of the upload parameters: credentials, bucket, endpoint, region, upload paths, roots
 * and a callback body. objectFromData parses a JSON string into it, logs any parse exception and
 * returns null, so a null result means the parameters could not be read.
 */
package com.tallalia.webview.home.model;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The OSS upload parameters (the "info" of the upload-params answer).
 */
public class UploadParamsResponse implements Serializable {
    /**
     * Public fields are read and written directly. Any key absent from the JSON leaves its field
     * null.
     */
    public String accessKeyId;
    public String accessKeySecret;
    public String stsToken;
    public String bucket;
    public String endpoint;
    public String region;
    public String uploadDir;
    public String uploadFile;
    public String picRoot;
    public String webRoot;
    public String callbackBody;

    public static UploadParamsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            Logger.info("UploadParamsResponse", "=====" + e.getMessage());
            return null;
        }
    }
}
