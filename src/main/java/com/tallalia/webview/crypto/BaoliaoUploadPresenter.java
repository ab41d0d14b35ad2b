/*
 * Sends a tip-off form, first uploading any attached files to Aliyun OSS. start() gets an app
 * token and then loads upload parameters through UploadParamsCallback. Those parameters reach
 * applyUploadParams, which copies them into static fields and builds the OSS client. uploadFiles
 * gives each local file to an AliyunUploadTask that uses that client and bucket, so the parameters
 * must be applied before uploadFiles is called. Each uploaded file's URL is added to the post
 * bean, and once every upload has succeeded submitPost signs and sends the form. Results go out as
 * EventBus events, and cancelAll stops the token, post and upload requests that are still running.
 */
package com.tallalia.webview.crypto;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.founder.common.util.Logger;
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
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.BaoliaoPostBean;
import com.tallalia.webview.home.model.BaoliaoResponse;
import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.util.FileTypeUtil;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoliaoUploadPresenter implements BasePresenter {

    /**
     * Assigned only in applyUploadParams, from the STS credentials and the endpoint, and passed to
     * every AliyunUploadTask.
     */
    private OSS oss;

    private Call paramsCall;

    /**
     * These fields are static, so all presenter instances share them, and each applyUploadParams
     * call overwrites them for all of them.
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String endpoint = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";
    /**
     * uploadTasks is cleared at the start of each multi-file upload. Handles added to asyncTasks
     * stay in the list, so cancelAll cancels them all.
     */
    List<AliyunUploadTask> uploadTasks = new ArrayList<>();
    List<OSSAsyncTask> asyncTasks = new ArrayList<>();

    private ApiService uploadApi;
    private Call postCall;
    /**
     * Filled by UploadParamsResponseCallback after a successful reply; start applies it again when
     * it is already set.
     */
    UploadParamsResponse uploadParams;
    /**
     * UploadParamsResponseCallback uses this cache to drop the stored "app_token" when the server
     * rejects it.
     */
    CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);


    private int retryCount = 0;
    /**
     * Set by cancelAll and read in upload error callbacks; volatile makes the write visible to
     * whichever thread runs those callbacks.
     */
    private volatile boolean cancelled = false;

    /**
     * attachment is serialised first because it is both part of the signed string and a form
     * field. The rest of the work waits for the app token.
     */
    private void submitPost(BaoliaoPostBean bean) {
        bean.attachment = JsonUtils.toJson(bean.attachmentBean);
        if (uploadApi == null) {
            uploadApi = ApiFactory.createService(ApiService.class);
        }
        //获取token
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                // postCall here belongs to an earlier submission, or is null on the first one; if
                // cancelAll cancelled it, the token error is dropped silently.
                if (postCall != null && postCall.isCanceled()) {
                    return;
                }
                notifyUploadFailed();
            }

            @Override
            public void onSuccess(String s) {
                // The same map feeds the signature and the request headers, so nonce and timeStamp
                // match between them.
                HashMap<String, String> generalParams = CommonParams.getSignParams();

                //添加复制参数列表
                bean.sid = generalParams.get("sid");
                bean.userID = generalParams.get("uid");
                bean.deviceID = generalParams.get("deviceID");
                bean.source = generalParams.get("source");

                String nonce = generalParams.get("nonce");
                String timeStamp = generalParams.get("timeStamp");
                String version = generalParams.get("version");
                String appVersion = generalParams.get("appVersion");

                String orgCode = generalParams.get("tenant");
                String sign = null;
                try {
                    // The app token is the key for signing this fixed concatenation. Reordering or
                    // adding a field changes the signature, and a null field is concatenated as
                    // the text "null". If signing throws, sign stays null and the form is still
                    // posted.
                    sign = SignUtil.sign(
                            s,
                            orgCode + nonce + timeStamp + version + appVersion +
                                    bean.userID + bean.userName + bean.phone + bean.topic + bean.content + bean.attachment + generalParams.get("deviceID") + generalParams.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                bean.sign = sign;
                //添加复杂参数列表
                HashMap<String, String> params = new HashMap<>();
                params.put("attachment", bean.attachment);
                params.put("content", bean.content);
                params.put("deviceID", bean.deviceID);
                params.put("phone", bean.phone);
                params.put("sid", bean.sid);
                params.put("sign", bean.sign);
                params.put("source", bean.source);
                params.put("topic", bean.topic);
                params.put("userID", bean.userID);
                params.put("userName", bean.userName);

                // Tenant, token, timeStamp, nonce and version are passed as separate arguments,
                // together with the form URL, the params and the WebView user agent.
                postCall = uploadApi.postAuthorizedForm(generalParams.get("tenant"), s,
                        generalParams.get("timeStamp"), generalParams.get("nonce"), generalParams.get("version"),
                        getTipOffUrl(),
                        params,
                        WebViewHelper.getUserAgent());
                postCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // Cancelled calls end silently; only real network failures raise the
                        // failure events.
                        if (call.isCanceled()) {
                            return;
                        }
                        notifyUploadFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // An empty body counts as a failure unless the call was cancelled.
                        if (response.body() == null) {
                            if (!call.isCanceled()) {
                                notifyUploadFailed();
                            }
                            return;
                        }
                        Logger.info("log", "onResponse:" + response.body().toString());
                        try {
                            // getBoolean throws if "success" is missing or not a boolean. That
                            // JSONException is only printed, so no event is raised.
                            boolean success = new JSONObject(response.body().toString()).getBoolean("success");
                            if (success) {
                                if (!postCall.isCanceled()) {
                                    //发送成功
                                    BaoliaoResponse uploadResponse = new BaoliaoResponse();
                                    uploadResponse.msg = "";
                                    uploadResponse.success = success;


                                    new Gson().toJson(uploadResponse);
                                }
                                // The success event and the reminder follow on every successful
                                // reply, outside the isCanceled check above.
                                EventBus.getDefault().post(new EventMessages.ChangeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.ask_submint_success), true));
                                ReminderManager3.getInstance().setMessage("提交成功");
                                ReminderManager3.getInstance().show();
                            } else {
                                if (postCall.isCanceled()) {
                                    return;
                                }
                                // The sticky NoticeEvent still reaches subscribers that register
                                // later. notifyUploadFailed then posts non-sticky ChangeEvent and
                                // NoticeEvent as well.
                                EventBus.getDefault().postSticky(new EventMessages.NoticeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.base_upload_fail), false));
                                //发送失败
                                notifyUploadFailed();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

            }
        });
    }

    @Override
    public void start() {
        boolean uploadParamsValid = false;
        if (uploadParams != null) {
            applyUploadParams(uploadParams);
            uploadParamsValid = true;
        }
        RequestManager.getInstance().fetchAppToken(new UploadParamsCallback(this, uploadParamsValid));
    }

    /**
     * The flag is set first, so upload errors arriving during or after cancellation raise no
     * event.
     */
    public void cancelAll() {
        cancelled = true;
        if (paramsCall != null && !paramsCall.isCanceled()) {
            paramsCall.cancel();
        }
        if (postCall != null) {
            postCall.cancel();
        }
        if (asyncTasks == null) {
            return;
        }
        for (int i = 0; i < asyncTasks.size(); i++) {
            asyncTasks.get(i).cancel();
        }
    }

    public void applyUploadParams(UploadParamsResponse params) {
        if (params != null) {
            endpoint = params.endpoint;
            if (StringUtils.isBlank(endpoint)) {
                if (!StringUtils.isBlank(params.region)) {
                    endpoint = "https://" + params.region + ".aliyuncs.com";
                }
            }
            accessKeyId = params.accessKeyId;
            accessKeySecret = params.accessKeySecret;
            bucket = params.bucket;
            uploadDir = params.uploadDir;
            uploadFile = params.uploadFile;
            webRoot = params.webRoot;
            picRoot = params.picRoot;
            stsToken = params.stsToken;
            callbackBody = params.callbackBody;

            // oss is assigned last, so any exception while building the client leaves the earlier
            // client (or null) in place and raises the failure events.
            try {
                //初始化阿里云OSS服务
                OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);
                //关闭阿里云日志
                OSSLog.disableLog();

                ClientConfiguration conf = new ClientConfiguration();
                conf.setUserAgentMark(WebViewHelper.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, stsTokenCredentialProvider, conf);
            } catch (Exception e) {
                notifyUploadFailed();
            }
        }
    }

    /**
     * Posts both a ChangeEvent and a NoticeEvent with the upload_fail string; neither is sticky.
     */
    public void notifyUploadFailed() {
        EventBus.getDefault().post(new EventMessages.ChangeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
        EventBus.getDefault().post(new EventMessages.NoticeEvent(true, ReaderApplication.getInstace().getResources().getString(R.string.upload_fail), false));
    }


    /**
     * Fresh attachment lists are created on each call, so URLs from an earlier call are dropped.
     */
    public void uploadFiles(BaoliaoPostBean postBean, ArrayList<String> locationList, String phone) {
        postBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        postBean.attachmentBean.pics = new ArrayList<>();
        postBean.attachmentBean.videos = new ArrayList<>();
        postBean.attachmentBean.videoPics = new ArrayList<>();

        // With no files, the form is posted straight away with empty attachment lists.
        if (locationList == null || locationList.size() <= 0) {
            submitPost(postBean);
        } else {
            uploadTasks.clear();
            // pending starts at 1 as a guard held by the loop, so an upload finishing before the
            // next one starts cannot bring it to zero early. Two files that both succeed during
            // the loop give 1, 2, 1, 2, 1, and the final decrement gives 0.
            final AtomicInteger pending = new AtomicInteger(1);
            final AtomicBoolean failed = new AtomicBoolean(false);
            for (int i = 0; i < locationList.size(); i++) {
                String mLocation = locationList.get(i);
                // Paths shorter than four characters get no task and are not counted in pending,
                // but i still advances.
                if (mLocation.length() < 4) {
                    continue;
                }
                // The extension runs from the last dot of the file name: "/sdcard/a.mp4"
                // gives ".mp4". The object key is uploadDir + uploadFile + "_" + i + extension,
                // e.g. "dir/" + "f" + "_2" + ".mp4" gives "dir/f_2.mp4". i counts skipped paths
                // too, so keys stay distinct within one call.
                int dot = mLocation.lastIndexOf('.');
                // With no dot after the last slash, the last four characters are used, e.g.
                // "/x/photo" gives "hoto".
                String extension = dot > mLocation.lastIndexOf('/') ? mLocation.substring(dot) : mLocation.substring(mLocation.length() - 4, mLocation.length());
                String policyOrderOBj = uploadDir + uploadFile + "_" + i + extension;
                Logger.info("successLocation", mLocation);
                //获取文件MIMEType
                ObjectMetadata meta = new ObjectMetadata();
                String mIMEType = FileTypeUtil.getMIMETypeFromUrl(mLocation);
                Logger.debug("mIMEType", "video-mIMEType:" + mIMEType);
                if (!StringUtils.isEmpty(mIMEType)) {
                    meta.setContentType(mIMEType);
                }

                AliyunUploadTask uploadTask = new AliyunUploadTask(oss, bucket, policyOrderOBj, mLocation);

                uploadTasks.add(uploadTask);
                final String finalObjectpath = extension;
                final boolean isPic = ".jpg".equalsIgnoreCase(finalObjectpath) || ".jpeg".equalsIgnoreCase(finalObjectpath);
                // The count is raised before the task is started, so its callback can never
                // decrement first.
                pending.incrementAndGet();
                // The first failed upload raises one failure event and the form is not posted.
                // Uploads failing after cancelAll stay silent.
                uploadTask.prepare("", meta, 0.0F, extension, null, new RequestCallback<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String error) {
                        if (failed.compareAndSet(false, true) && !cancelled) {
                            notifyUploadFailed();
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        // Only the result "success" counts. Any other result neither adds a URL
                        // nor decrements pending, so the form is not posted for this call.
                        if (url.equals("success")) {
                            // A .jpg or .jpeg goes to videoPics under picRoot. Any other file is
                            // listed as a video under webRoot, and pics is never filled.
                            synchronized (postBean.attachmentBean) {
                                if (isPic) {
                                    String mUrl = picRoot+"/"+policyOrderOBj;
                                    postBean.attachmentBean.videoPics.add(mUrl);
                                    Logger.info("successLocation", mUrl);
                                } else {
                                    String mUrl = webRoot+"/"+policyOrderOBj;
                                    postBean.attachmentBean.videos.add(mUrl);
                                    Logger.info("successLocation", mUrl);
                                }
                            }
                            // The form is posted once, after every upload of this call has
                            // finished and none has failed.
                            if (pending.decrementAndGet() == 0 && !failed.get()) {
                                //视频上传成功，提交到服务器
                                submitPost(postBean);
                            }

                        }
                    }
                });

                // The returned handle is kept so that cancelAll can stop this upload.
                OSSAsyncTask task = uploadTask.start();
                asyncTasks.add(task);

            }
            // Releases the loop's guard. If every path was skipped, this takes pending from 1 to 0
            // and posts a form with empty attachment lists.
            if (pending.decrementAndGet() == 0 && !failed.get()) {
                submitPost(postBean);
            }
        }

    }

    /**
     * Gives the fixed form address passed to postAuthorizedForm.
     */
    private String getTipOffUrl() {
        return "https://h5.example/api/tipOffDy?";
    }
}
