/*
 * Fetches upload settings for a tip-off submission, uploads the attached files to object storage,
 * then posts a signed form with the resulting file URLs. load() gets an app token, signs a request
 * for the settings, parses them from the response's "info" field, and hands them to initOss(),
 * which copies them into static fields and builds the OSS client; it then calls loadConfig() for a
 * marquee message. uploadPictures() or uploadFiles() depend on that setup: each successful upload
 * adds a public URL to the post bean's attachment lists, and once the expected count is reached
 * post() signs and submits the form. Progress, errors and results are reported to the
 * HomeBaoliaoFragment, and cancel2() stops the submit call and the recorded upload tasks.
 */
package com.tallalia.webview.crypto;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.gson.Gson;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.core.aliyun.AliyunUploadTask;
import com.tallalia.webview.core.aliyun.PutObjectUtils;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.BaoliaoPostBean;
import com.tallalia.webview.home.model.BaoliaoResponse;
import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.home.ui.HomeBaoliaoFragment;
import com.tallalia.webview.util.FileTypeUtil;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description:爆料文件上传处理
 */
public class TipOffUploadPresenter implements BasePresenter {

    /**
     * These settings are static, so every instance shares them and the most recent initOss() call
     * overwrites them. The upload methods read them when they build object keys and URLs, and they
     * stay empty until some instance has parsed settings.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = ""; // Web播放地址
    private static String picRoot = ""; // 图片地址
    private static String stsToken = "";
    private static String callbackBody = "";//上传参数
    /**
     * Set only by initOss(). The upload methods check accessKeyId, not this field, before they use
     * the client.
     */
    private OSS oss;
    /**
     * Holds the last settings parsed in load(). If parsing fails, the previous value stays in
     * place.
     */
    UploadParamsResponse uploadParams;
    private ApiService baoliaoApi;
    HomeBaoliaoFragment fragment;
    CacheManager userCache;
    public TipOffUploadPresenter(HomeBaoliaoFragment fragment) {
        this.fragment = fragment;
        this.userCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    /**
     * If an earlier load() already parsed settings, the client is rebuilt from them before the new
     * token request starts. The steps below then replace them with fresh settings.
     */
    public void load() {
        if (uploadParams != null) {
            initOss(uploadParams);
        }
        // onStart shows the progress bar, onSuccess signs and sends the settings request, and
        // onError hides the progress bar and shows the error layout.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (fragment != null) {
                    fragment.showProgressBar(true);
                    fragment.showErrorLayout(false);
                }
            }
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> commonParams = CommonParams.getCommonParams();
                try {
                    String sid = commonParams.get("sid");
                    String uid = commonParams.get("uid");
                    String deviceId = commonParams.get("deviceID");
                    String source = commonParams.get("source");
                    String appVersion = commonParams.get("appVersion");
                    String version = commonParams.get("version");
                    String UserAgent = commonParams.get("UserAgent");
                    // The order of the concatenation is part of the signed value, so changing it
                    // changes the sign. A missing entry is appended as the text "null" by Java
                    // string concatenation.
                    String signStr = commonParams.get("tenant") + commonParams.get("nonce") + commonParams.get("timeStamp") + version + appVersion + deviceId + source;
                    String sign = SignUtil.sign(appToken, signStr);

                    ApiService signedDataApi = ApiFactory.createService(ApiService.class);

                    // The sign and the identity values go into the request URL. The tenant, token,
                    // timestamp, nonce and version go into the separate call arguments.
                    String newUrl = CommonParams.buildSign(sid, uid, source, deviceId, sign);
                    Call call = signedDataApi.getSignedData(newUrl,commonParams.get("tenant"), appToken, commonParams.get("timeStamp"), commonParams.get("nonce"), version, UserAgent);
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(final Call<Object> call, Response<Object> response) {
                            // The progress bar is hidden before any check, so every outcome below
                            // starts from a hidden bar and a hidden error layout.
                            if (fragment != null) {
                                fragment.showProgressBar(false);
                                fragment.showErrorLayout(false);
                            }

                            // A non-successful HTTP response shows the error layout.
                            if (response == null || !response.isSuccessful()) {
                                onError("");
                                return;
                            }
                            // The response body is turned back into text and parsed as a JSON
                            // object. An empty string skips parsing and ends in the failure path
                            // further down.
                            String result = response.body().toString();
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Both keys must be present. A body that lacks either one is
                                    // treated as a failed request, whatever its other content.
                                    if(!jsonObject.has("success")||!jsonObject.has("msg")){
                                        call.cancel();
                                        // Inside this Callback, onError resolves to the enclosing
                                        // RequestCallback's onError, which shows the error layout.
                                        onError("");  //请求接口失败！
                                        return;
                                    }
                                    boolean success = jsonObject.optBoolean("success");
                                    if (success) {
                                        try {
                                            String info = jsonObject.optString("info");
                                            // If objectFromData throws, the exception is only
                                            // printed. uploadParams keeps its earlier value, which
                                            // may be null, and initOss() returns early on null.
                                            uploadParams = UploadParamsResponse.objectFromData(info);
                                        }
                                        catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        // The client is rebuilt from the freshly parsed
                                        // uploadParams, so the latest credentials are used.
                                        initOss(uploadParams);
                                        loadConfig();
                                    } else {
                                        String errorMsg =jsonObject.optString("msg");
                                        // A message naming appToken clears the cached token and
                                        // shows the error layout, whose touch loads again.
                                        if (errorMsg.contains("appToken")) {
                                            userCache.clear("app_token"); //清除缓存的appToken，以便重新获取
                                            onError("");
                                        } else {
                                            // These onFailure(null, null) calls go to the Retrofit
                                            // callback's own onFailure, which calls onError. So a
                                            // false success flag, a parse exception and an empty
                                            // body all end with the error layout shown.
                                            onFailure(null, null);
                                        }
                                    }
                                } catch (Exception e) {
                                    onFailure(null, null);
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            else{
                                onFailure(null, null);
                            }
                        }
                        @Override
                        public void onFailure(Call<Object> call, Throwable throwable) {
                            onError("");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // Signing failed. No request is sent, and the error layout is shown.
                    e.printStackTrace();
                    onError("");
                }
            }
            @Override
            public void onError(String error) {
                if (fragment != null) {
                    fragment.showProgressBar(false);
                    fragment.showErrorLayout(true);
                }
            }
        });
    }

    /**
     * Assigned by post(). cancel2() cancels it, and the submit callbacks check it so that no
     * result is shown after a cancel.
     */
    private Call postCall;
    private Call uploadCall;
    /**
     * uploadFiles() clears uploaders at the start of each call, but tasks keeps every OSSAsyncTask
     * started by uploadFiles() for the life of this presenter.
     */
    List<AliyunUploadTask> uploaders = new ArrayList<>();
    List<OSSAsyncTask> tasks = new ArrayList<>();

    /**
     * Cancels the submit call and every task recorded in tasks. Uploads started by
     * uploadPictures() are not added to tasks, so this method does not reach them. After a cancel,
     * the submit callbacks return without updating the fragment.
     */
    public void cancel2() {
        if (uploadCall != null&&!uploadCall.isCanceled()) {
            uploadCall.cancel();
        }
        if (postCall != null) {
            postCall.cancel();
        }
        if (tasks != null) {
            for (int n=0;n<tasks.size();n++){
               OSSAsyncTask task= tasks.get(n);
               task.cancel();
            }
        }
    }

    /**
     * Requests the tip-off message and shows its configValue as a marquee when success is true and
     * the value is non-empty. Any failure is ignored: getBoolean and getString throw when a key is
     * missing, and the catch swallows the exception, so nothing is shown.
     */
    public void loadConfig() {
        RequestManager.getInstance().getRequest(getTipOffMsgUrl(), new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            if (!StringUtils.isEmpty(jsonObject.getString("configValue"))) {
                                fragment.showMarquee(jsonObject.getString("configValue"));
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * A null response leaves the static settings and the current client unchanged.
     */
    public void initOss(UploadParamsResponse response) {
        if(response==null){
            return ;
        }
        endpoint =response.endpoint;
        if (StringUtils.isBlank(endpoint) && !StringUtils.isBlank(response.region)) {
            endpoint = "https://" + response.region + ".aliyuncs.com";
        }

        accessKeyId = response.accessKeyId;
        accessKeySecret = response.accessKeySecret;
        bucket = response.bucket;
        uploadDir = response.uploadDir;
        uploadFile = response.uploadFile;
        webRoot = response.webRoot;
        picRoot = response.picRoot;
        stsToken = response.stsToken;
        callbackBody = response.callbackBody;

        // Build Configuration.
        try {
            // The client signs its requests with the temporary access key, secret and STS token
            // from the settings. Any exception while building it shows the upload-failure toast
            // and leaves oss as it was.
            OSSStsTokenCredentialProvider credetialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
            OSSLog.disableLog();
            ClientConfiguration conf = new ClientConfiguration();
            conf.setUserAgentMark(WebViewHelper.getUserAgent());

            oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credetialProvider, conf);
        }
        catch (Exception ex){
            showUploadFailure();
        }
    }

    /**
     * Dismisses the fragment's waiting dialog, if there is one, and shows the upload-failure
     * toast. The fragment must be non-null here, because it is dereferenced without a check.
     */
    public void showUploadFailure() {
        if (fragment.waitingDialog != null) {
            fragment.waitingDialog.cancel();
        }
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    /**
     * The attachment lists are serialized to JSON first, because that JSON string is both part of
     * the signed text and one of the form fields.
     */
    private void post(final BaoliaoPostBean postBean) {
        postBean.attachment = JsonUtils.toJson(postBean.attachmentBean);
        if (baoliaoApi == null) {
            baoliaoApi = ApiFactory.createService(ApiService.class);
        }
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                if(fragment!=null)
                {
                    fragment.showLoading();
                }
                HashMap<String, String> commonParams = CommonParams.getCommonParams();
                postBean.sid = commonParams.get("sid");
                postBean.userID = commonParams.get("uid");
                postBean.deviceID = commonParams.get("deviceID");
                postBean.source = commonParams.get("source");
                String timeStamp = commonParams.get("timeStamp");
                String nonce = commonParams.get("nonce");
                String version = commonParams.get("version");
                String tenant = commonParams.get("tenant");
                String appVersion = commonParams.get("appVersion");
                String sign = null;
                try {
                    // The sign covers the user, contact, topic, content and attachment fields in
                    // this fixed order. If signing throws, sign stays null and the form is still
                    // sent with a null sign.
                    sign = SignUtil.sign(appToken, tenant + nonce + timeStamp + version + appVersion + postBean.userID + postBean.userName + postBean.phone + postBean.topic + postBean.content + postBean.attachment + commonParams.get("deviceID") + commonParams.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                postBean.sign = sign;
                String postUrl = getTipOffDyUrl();
                HashMap<String, String> parmars = new HashMap<>();
                parmars.put("attachment", postBean.attachment);
                parmars.put("content", postBean.content);
                parmars.put("deviceID", postBean.deviceID);
                parmars.put("phone", postBean.phone);
                parmars.put("sid", postBean.sid);
                parmars.put("sign", postBean.sign);
                parmars.put("source", postBean.source);
                parmars.put("topic", postBean.topic);
                parmars.put("userID", postBean.userID);
                parmars.put("userName", postBean.userName);
                String userAgent = WebViewHelper.getUserAgent();
                // The call is stored in postCall so that cancel2() can cancel it and the callbacks
                // can check whether it was canceled.
                postCall = baoliaoApi.postAuthorizedForm(tenant, appToken, timeStamp, nonce, version, postUrl, parmars, userAgent);
                postCall.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // An unsuccessful HTTP status or an empty body is handed to onFailure with
                        // a null throwable, which shows the failure.
                        if (!response.isSuccessful() || response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        Logger.debug("log", "onResponse:" + response.body().toString());
                        JSONObject data = null;
                        try {
                            data = new JSONObject(response.body().toString());
                            boolean success = data.getBoolean("success");
                            if (success) {
                                // The fragment receives a BaoliaoResponse serialized with Gson,
                                // with success set and an empty msg. This happens only if the call
                                // was not canceled and the fragment is still attached. The
                                // reminder is shown and then dismissed in either case.
                                if (!postCall.isCanceled()) {
                                    if (fragment != null && fragment.isAdded()) {
                                        BaoliaoResponse response1 = new BaoliaoResponse();
                                        response1.msg = "";
                                        response1.success = success;
                                        //保持返回数据格式
                                        String result = new Gson().toJson(response1);
                                        fragment.onSubmitResult(result);
                                        fragment.hideLoading();
                                    }
                                }
                                ReminderManager3.getInstance().show("提交成功");
                                ReminderManager3.getInstance().dismiss();
                            } else {
                                // On a false success flag the fragment receives the appToken
                                // string as its submit result and an error message. A NoticeEvent
                                // carrying the base upload-fail text is posted on the EventBus,
                                // and the failure toast is shown.
                                String message = "提交失败";
                                if (postCall.isCanceled()) {
                                    return;
                                }
                                if (!postCall.isCanceled()) {
                                    if (fragment != null && fragment.isAdded()) {
                                        fragment.onSubmitResult(appToken);
                                        fragment.showError(message);
                                        EventBus.getDefault().post(new EventMessages.NoticeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                        showUploadFailure();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks a boolean success field, is
                            // only printed here. The fragment is not called.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                        // A call canceled through cancel2() ends silently.
                        if (call.isCanceled()) {
                            return;
                        }

                        if (!call.isCanceled()) {
                            if (fragment != null && fragment.isAdded()) {
                                fragment.onSubmitResult(appToken);
                                fragment.showError("提交失败" );
                                showUploadFailure();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                // Runs when the token fetch fails. The error text is shown unless the submit call
                // has already been canceled or the fragment is detached.
                if ((postCall == null || !postCall.isCanceled()) && fragment != null && fragment.isAdded()) {
                    fragment.onSubmitResult(error);
                    fragment.showError(error);
                    showUploadFailure();
                }
            }
        });

    }

    /**
     * Requires a non-empty accessKeyId from initOss(). Without it, the error layout is shown and
     * nothing is uploaded. If the path list is null or empty, the form is posted at once with
     * empty attachment lists.
     */
    public void uploadPictures(final BaoliaoPostBean postBean, ArrayList<String> paths, final String type) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            fragment.showErrorLayout(true);
            fragment.showProgressBar(false);
            return;
        }
        postBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        postBean.attachmentBean.pics = new ArrayList<>();
        postBean.attachmentBean.videos = new ArrayList<>();
        postBean.attachmentBean.videoPics = new ArrayList<>();
        // The shared counter is reset at the start of each call. Callbacks from an earlier batch
        // that arrive late would still add to it.
        uploadedCount = 0;
        if (paths != null && paths.size() > 0) {
            try {
                // Paths shorter than four characters are neither uploaded nor counted. If every
                // path is that short, no upload starts and post() is never called.
                int validCount = 0;
                for (String p : paths) {
                    if (p.length() >= 4) {
                        validCount++;
                    }
                }
                final int expectedCount = validCount;
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    if (path.length() < 4) {
                        continue;
                    }
                    // The suffix runs from the last dot of the file name, e.g. "/a/b.jpg" gives
                    // ".jpg" and "x.jpeg" gives ".jpeg". Shorter paths were skipped above.
                    int dot = path.lastIndexOf('.');
                    // Without a dot after the last slash, the last four characters are used
                    // instead. For example, "/a/file" gives "file", and "/a.b/cde" gives "/cde"
                    // because its dot comes before the last slash.
                    String photoSuffix = dot > path.lastIndexOf('/') ? path.substring(dot) : path.substring(path.length() - 4, path.length());
                    // The index i still counts skipped paths, so each key follows the path's
                    // position in the list. For example, uploadDir "tip/", uploadFile "u1", i = 2
                    // and path "/a/b.jpg" give the key "tip/u1_2.jpg".
                    final String object = uploadDir + uploadFile + "_" + i + photoSuffix;
                    // Any type containing "pic" is uploaded under the "pic" category, and every
                    // other type under "video". The callback body from the settings is passed with
                    // each upload.
                    PutObjectUtils.create(oss, bucket).upload("tipOff",
                            type.contains("pic") ? "pic" : "video",
                            callbackBody,
                            object,
                            path,
                            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    try {
                                        // Only successful uploads raise the count, and the field
                                        // is reset at the start of this method. post() fires
                                        // only when it equals the number of uploaded paths, and
                                        // a failed upload shows the failure toast instead.
                                        uploadedCount++;
                                        // Routing here compares the whole word "picture", while
                                        // the category above only checks for "pic". So a type like
                                        // "pics" is uploaded as "pic", but its URL is sorted by
                                        // suffix into videoPics or videos.
                                        if ("picture".equalsIgnoreCase(type)) {
                                            // For a picture type the URL goes into pics. Otherwise
                                            // .jpg and .jpeg files go into videoPics under picRoot
                                            // and all other files into videos under webRoot.
                                            postBean.attachmentBean.pics.add(picRoot + "/" + object);
                                        } else {
                                            if (".jpg".equalsIgnoreCase(photoSuffix) || ".jpeg".equalsIgnoreCase(photoSuffix)) {
                                                postBean.attachmentBean.videoPics.add(picRoot + "/" + object);
                                            } else {
                                                postBean.attachmentBean.videos.add(webRoot + "/" + object);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // This check sits outside the try, so the count can reach its
                                    // target even if adding the URL threw. Callbacks may finish in
                                    // any order, so the URL lists follow completion order, not
                                    // path order.
                                    if (uploadedCount == expectedCount) {
                                        post(postBean);
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                                      ServiceException serviceException) {
                                    // Request exception
                                    if (clientExcepion != null) {
                                        // Local exception, such as a network exception
                                        clientExcepion.printStackTrace();
                                    }
                                    // A failed upload does not raise the count, so post() is not
                                    // called for this batch.
                                    showUploadFailure();
                                }
                            }, new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    // Progress is only logged. The fragment is not updated.
                                    Logger.info("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                }
                            });

                }
            } catch (Exception e) {
                showUploadFailure();
                e.printStackTrace();
            }
        } else {
            post(postBean);
        }
    }

    /**
     * Shared by all OSS callbacks from uploadPictures(). uploadFiles() uses its own local counter
     * instead.
     */
    private int uploadedCount = 0;

    /**
     * Works like uploadPictures() but goes through AliyunUploadTask. Each file's content type is
     * set from its path, each started task is recorded for cancel2(), and every URL goes into
     * videoPics or videos by suffix; pics is always left empty.
     */
    public void uploadFiles(final BaoliaoPostBean postBean, ArrayList<String> paths, String type) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            fragment.showErrorLayout(true);
            fragment.showProgressBar(false);
            return;
        }
        postBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        postBean.attachmentBean.pics = new ArrayList<>();
        postBean.attachmentBean.videos = new ArrayList<>();
        postBean.attachmentBean.videoPics = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            try {
                uploaders.clear();
                int validCount = 0;
                for (String p : paths) {
                    if (p.length() >= 4) {
                        validCount++;
                    }
                }
                final int expectedCount = validCount;
                // The counter is local to this call, so batches do not share it, and
                // incrementAndGet keeps concurrent callbacks from losing counts. post() runs when
                // it equals expectedCount, the number of paths of four or more characters.
                final AtomicInteger finishedCount = new AtomicInteger(0);
                for (int i = 0; i < paths.size(); i++) {
                    String path = paths.get(i);
                    if (path.length() < 4) {
                        continue;
                    }
                    int dot = path.lastIndexOf('.');
                    final String photoSuffix = dot > path.lastIndexOf('/') ? path.substring(dot) : path.substring(path.length() - 4, path.length());
                    final String object = uploadDir + uploadFile + "_" + i + photoSuffix;
                    Logger.debug("successLocation",path);
                    ObjectMetadata meta = new ObjectMetadata();
                    // When no MIME type can be found for the path, the metadata is left without a
                    // content type.
                    String mIMType = FileTypeUtil.getMIMETypeFromUrl(path);
                    Logger.trace("mIMEType","video-mIMEType:"+mIMType);
                    if(!StringUtils.isEmpty(mIMType)){
                        meta.setContentType(mIMType);
                    }
                    AliyunUploadTask aliyunUploadTask = new AliyunUploadTask(oss,bucket,object,path);
                    uploaders.add(aliyunUploadTask);
                    // Only a "success" result is handled. post() is called once, after every
                    // file has finished uploading.
                    aliyunUploadTask.prepare("", meta, 0.0F, photoSuffix, null, new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            // Results other than "success" are ignored. They are neither counted
                            // nor reported, so such a file keeps post() from running.
                            if(result.equals("success")){
                                if (".jpg".equalsIgnoreCase(photoSuffix) || ".jpeg".equalsIgnoreCase(photoSuffix)) {
                                    String url = picRoot + "/" + object;
                                    postBean.attachmentBean.videoPics.add(url);
                                    Logger.debug("successLocation",url);
                                } else {
                                    String url = webRoot + "/" + object;
                                    postBean.attachmentBean.videos.add(url);
                                    Logger.debug("successLocation",url);
                                }
                                if(finishedCount.incrementAndGet() == expectedCount) {
                                    post(postBean);
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // An error only shows the failure toast. Other uploads in the batch go
                            // on, but post() is not reached.
                            showUploadFailure();
                        }
                    });
                    // start() returns the running task, which is added to tasks so that cancel2()
                    // can cancel it.
                    OSSAsyncTask task = aliyunUploadTask.start();
                    tasks.add(task);
                }
            } catch (Exception e) {
                showUploadFailure();
                e.printStackTrace();
            }
        } else {
            post(postBean);
        }
    }

    /**
     * Returns the submit endpoint ending in "?" with nothing after it. The submission fields are
     * sent as form parameters instead.
     */
    private String getTipOffDyUrl() {
        StringBuilder sb = new StringBuilder();
        String tipOffDyUrl = "https://portal.example/";
        sb.append(tipOffDyUrl).append("api/tipOffDy?");
        return sb.toString();
    }
    /**
     * The sid string resource is appended directly after the "?", with no parameter name, to form
     * the message request URL.
     */
    private String getTipOffMsgUrl() {
        StringBuilder sb = new StringBuilder();
        String tipoffMsgUrl = "https://portal.example/";
        sb.append(tipoffMsgUrl).append("api/getTipOffMsg?").append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        return sb.toString();
    }
}
