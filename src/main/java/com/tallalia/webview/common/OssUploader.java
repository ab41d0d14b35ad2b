/*
 * Uploads local files to object storage through the OSS SDK, using server-supplied parameters:
 * endpoint, STS credentials, bucket, key prefix and public picture root. refreshToken must run
 * first. It re-applies any cached parameters and starts a fetch through TokenCallback and
 * TokenResponseCallback, which store the new parameters in uploadParams and may apply them.
 * applyParams copies the parameters into static fields and builds the OSS client. uploadMap
 * uploads map entries one at a time, each next upload starting from the previous success callback.
 * uploadImage uploads a single file. Both upload methods report an error while accessKeyId is
 * still empty.
 */
package com.tallalia.webview.common;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.aliyun.PutObjectUtils;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class OssUploader {
    /**
     * The latest parameters returned by the server, written by TokenResponseCallback and
     * re-applied at the start of the next refreshToken.
     */
    UploadParamsResponse uploadParams;
    /**
     * Built by applyParams and handed to PutObjectUtils on every upload; it stays null until
     * applyParams succeeds.
     */
    private OSS client;

    /**
     * These statics are overwritten as a group by each applyParams call and shared by every upload
     * that follows.
     */
    private static String endpoint = "";

    private static String accessKeyId = "";
    private static String accessKeySecret = "";

    private static String  stsToken = "";
    private static String callbackBody = "";

    private static String bucket = "";//存储 bucket 名字
    private static String uploadDir = ""; //上传至oss的key路径 比如： UGC/jpg/
    private static String uploadFile = ""; //上传至oss的key文件名

    private static String webRoot = ""; //oss返回的目录
    private static String picRoot = ""; //oss返回的图片查址

    /**
     * Reset to 0 by uploadMap and increased once per uploaded entry, so object names within one
     * batch differ by their index.
     */
    int uploadIndex = 0;

    /**
     * Set true once parameters are applied. Upload failures and failed refreshes set it back to
     * false.
     */
    boolean ready = false;//上传准备 (oss 组件等等准备好)
    /**
     * TokenResponseCallback removes the cached "app_token" from this cache when the server rejects
     * the token.
     */
    CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());//默认缓存服务

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static OssUploader instance = null;

    private OssUploader() {}

    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }


    /**
     * Handles one entry per call. The next entry is started only from a success path, so uploads
     * run one after another and the chain ends when the iterator runs out or an upload fails.
     */
    private void uploadEntries(final String category,final String fileType,final Iterator iterator, final LinkedHashMap<String, String> pathMap,final RequestCallback<LinkedHashMap<String, String>> callback) {
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            // pathMap is keyed by local path so the success callback can recover the entry's key
            // from request.getUploadFilePath(). If two entries share a path, the later key
            // replaces the earlier one.
            pathMap.put(value, key);
            if (value.length() >= 4) {
                // For example, with uploadDir "UGC/jpg/", uploadFile "abc", uploadIndex 0 and
                // value "/sdcard/a.jpg", the suffix is ".jpg" and the object name becomes
                // "UGC/jpg/abc_0.jpg.png".
                String uploadPath = value.substring((value.length() - 4), value.length()); //截取后缀名用作随机名
                Logger.info("uploadPath","uploadPath-dis-> "+uploadPath);

                String objectName = uploadDir + uploadFile + "_" + uploadIndex + uploadPath + ".png"; //当前上传至oss的key路径
                uploadIndex ++;
                Logger.info("uploadPath","uploadPath-> "+objectName);
                // Each entry gets its own one-entry map, so the callback receives one result per
                // file rather than a growing total.
                final LinkedHashMap<String, String> resultMap = new LinkedHashMap<String, String>();

                //链接地址则不转存
                if(!value.startsWith("http")){
                    PutObjectUtils.getInstance(client, bucket).asyncPutObject(category,fileType,callbackBody, objectName, value, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Logger.info("PutObject", "UploadSuccess");
                            Logger.info("getUploadFilePath", request.getUploadFilePath());
                            Logger.info("ETag", result.getETag());
                            Logger.info("RequestId", result.getRequestId());
                            Logger.info("getStatusCode", result.getStatusCode()+"");
                            String key="";
                            // Only HTTP 200 produces a result and moves on to the next entry.
                            if(result.getStatusCode()==200){
                                try {
                                    //拼接出图片访问路径
                                    String resultImagePath = picRoot+"/"+objectName;
                                    key = pathMap.get(request.getUploadFilePath());
                                    resultMap.put(key, resultImagePath);
                                    Logger.debug("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                    callback.onSuccess(resultMap);
                                    uploadEntries(category,fileType,iterator, pathMap, callback);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // 请求异常
                            if (callback != null) {
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    clientExcepion.printStackTrace();
                                    callback.onError(new LinkedHashMap<String, String>());
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    Logger.error("ErrorCode", serviceException.getErrorCode());
                                    Logger.error("RequestId", serviceException.getRequestId());
                                    Logger.error("HostId", serviceException.getHostId());
                                    Logger.error("RawMessage", serviceException.getRawMessage());
                                    callback.onError(new LinkedHashMap<String, String>());
                                }
                            }
                            // After any failure, ready is cleared and the chain stops, because no
                            // further uploadEntries call is made.
                            ready = false;
                        }
                    }, new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Logger.info("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
                }else{
                    // Remote values are passed through unchanged, paired with the entry's own key,
                    // and the chain moves on with no upload.
                    resultMap.put(key,value);
                    callback.onSuccess(resultMap);
                    uploadEntries(category,fileType,iterator, pathMap, callback);
                }
            }
        }
    }

    /**
     * Copies every parameter into the static fields, then builds a new OSS client with STS
     * credentials. A null response leaves everything unchanged.
     */
    public void applyParams(UploadParamsResponse response){
        if(response != null){
            // The endpoint is assigned inside the test. Only when it is blank and a region is
            // given is an https endpoint built from the region name.
            if(StringUtils.isBlank(endpoint = response.endpoint)){
                if(!StringUtils.isBlank(response.region)) {endpoint = "https://" + response.region + ".aliyuncs.com";}
            }
            accessKeyId=response.accessKeyId;
            accessKeySecret=response.accessKeySecret;
            bucket=response.bucket;//存储 bucket 名字
            uploadDir=response.uploadDir; //上传至oss的key路径 比如： UGC/jpg/
            uploadFile=response.uploadFile; //上传至oss的key文件名

            webRoot = response.webRoot; //oss返回的目录
            picRoot = response.picRoot; //oss返回的图片查址

            stsToken = response.stsToken;
            callbackBody = response.callbackBody;

            try {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // The OSS client sends the same user agent as the WebView.
                conf.setUserAgentMark(WebViewHelper.getUserAgent());
                client = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            }catch (Exception e){
                // If building the client throws, client keeps its previous value and the static
                // fields already hold the new parameters.
                ready = false;
            }

        }
    }

    /**
     * 检查stsToken有效性，必要时更新
     * @return 上传参数是否已就绪
     */
    public boolean refreshToken(final RequestCallback callback){
        // True when cached parameters were applied before the fetch. TokenResponseCallback then
        // stores the fresh parameters without applying them or calling the callback a second time.
        final boolean readCache ;
        if (uploadParams != null) {
            readCache = true;
            applyParams(uploadParams);
            ready = true;
            // With a cache, success is reported synchronously, before any network request.
            callback.onSuccess(true);
        }else {
            readCache = false;
        }
        // The fetch always runs, even with a cache, so that uploadParams is refreshed for the next
        // call.
        RequestManager.getInstance().fetchAppToken(new TokenCallback(this,readCache,callback));
        // Returns ready as it is when the method returns; the fetch may change it later.
        return ready;
    }

    public void uploadMap(final String category,final String fileType,final LinkedHashMap<String, String> map, final RequestCallback<LinkedHashMap<String, String>> callback){
        // An empty accessKeyId means applyParams has not run with usable parameters, so the upload
        // is refused with an empty map.
        if(accessKeyId==null||accessKeyId.length()<=0){
            if(callback != null){
                callback.onError(new LinkedHashMap<String, String>());
            }
            return;
        }
        final LinkedHashMap<String, String> resultMap = new LinkedHashMap<String, String>();
        // Restarts numbering so each batch names its objects from "_0".
        uploadIndex = 0;
        if ((map != null) && (map.size() > 0)) {
            Iterator<Map.Entry<String, String>> iterator = null;
            iterator = map.entrySet().iterator();
            if (iterator.hasNext()) {
                uploadEntries(category,fileType,iterator, resultMap, callback);
            }
        }
    }

    /**
     * In mode 1, failures reach onError with the exception message. In any other mode, a failure
     * calls onSuccess with a blank string.
     */
    public void uploadImage(final int mode, final String filePath, final RequestCallback callback){
        if(accessKeyId==null||accessKeyId.length()<=0){
            if(callback != null){
                callback.onError(ReaderApplication.getInstace().getString(R.string.init_fail));
            }
            return;
        }

        if (filePath.length() >= 4) {
            String uploadPath = filePath.substring((filePath.length() - 4), filePath.length()); //截取后缀名用作随机名
            // Unlike uploadMap, there is no index here. For example, "UGC/jpg/" + "abc" + ".jpg"
            // gives "UGC/jpg/abc.jpg", so files ending in the same four characters map to the same
            // key.
            final String objectName = uploadDir + uploadFile + uploadPath; //当前上传至oss的key路径

            PutObjectUtils.getInstance(client, bucket).asyncPutObject("userInfo","pic",callbackBody, objectName, filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Logger.info("PutObject", "UploadSuccess");
                    Logger.info("ETag", result.getETag());
                    Logger.info("RequestId", result.getRequestId());
                    try {
                        //拼接出图片访问路径
                        String resultImagePath = picRoot+"/"+objectName;
                        Logger.debug("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                            callback.onSuccess(resultImagePath);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    if (callback != null) {
                        if(mode == 1) {
                            if (clientExcepion != null) {
                                // 本地异常如网络异常等
                                clientExcepion.printStackTrace();
                                callback.onError(clientExcepion.getMessage());
                            }
                            if (serviceException != null) {
                                // 服务异常
                                Logger.error("ErrorCode", serviceException.getErrorCode());
                                Logger.error("RequestId", serviceException.getRequestId());
                                Logger.error("HostId", serviceException.getHostId());
                                Logger.error("RawMessage", serviceException.getRawMessage());
                                callback.onError(serviceException.getMessage());
                            }
                        }else{
                            callback.onSuccess("    ");
                        }
                    }
                    ready = false;
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Logger.info("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                }
            });
        }
    }
}
