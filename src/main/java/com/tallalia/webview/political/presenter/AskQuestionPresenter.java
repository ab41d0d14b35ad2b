/*
 * Drives the ask-question screen: it submits a signed question form and uploads video or audio
 * files to an OSS bucket, and reports loading, progress and results to an ActionView. start
 * fetches an app token through RequestManager and hands it to SignedRequestCallback, which
 * requests upload parameters. ResponseCallback stores those parameters in uploadParams and calls
 * initOss, which copies them into static fields and builds the OSS client. uploadMedia reads those
 * static fields and the client, so it uploads only after initOss has stored a non-empty access
 * key. submitQuestion stores its pending request in the call field, and detach cancels it.
 */
package com.tallalia.webview.political.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.aliyun.PutObjectUtils;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.UploadParamsResponse;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.political.ui.AskQuestionFragment;
import com.tallalia.webview.content.view.ActionView;
import com.tallalia.webview.util.FileTypeUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskQuestionPresenter implements BasePresenter {

    /**
     * Upload settings copied from the last UploadParamsResponse by initOss; because they are
     * static, every instance of this presenter shares them and they outlive any one instance.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private static String stsToken = "";
    private static String callbackBody = "";
    /**
     * Client built by initOss; it stays null until initOss succeeds.
     */
    private OSS oss;
    private Context context;
    private ActionView view;
    /**
     * Only submitQuestion assigns this, so detach can cancel only the pending form request.
     */
    private Call call = null;
    /**
     * Package-private so ResponseCallback can remove the cached app token.
     */
    CacheManager cache;
    private AskQuestionFragment fragment;
    /**
     * Set by ResponseCallback after a successful parameter fetch; start reads it to build the
     * client before fetching again.
     */
    UploadParamsResponse uploadParams;
    public AskQuestionPresenter(Context context, AskQuestionFragment fragment, ActionView view) {
        this.context = context;
        this.view = view;
        // The cache is taken from the application context, not from the context passed in.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.fragment = fragment;
    }

    @Override
    public void start() {
        // When parameters are already held from an earlier fetch, the client is built at once and
        // isInit tells the callback not to build it again, while the fetch still runs to refresh
        // uploadParams.
        boolean isInit = false;
        if (uploadParams != null){
            initOss(uploadParams);
            isInit = true;
        }
        RequestManager.getInstance().fetchAppToken(new SignedRequestCallback(this, isInit));
    }


    /**
     * 解绑
     */
    public void detach() {
        // Dropping the view makes every callback here skip its UI work, because each one checks
        // view for null first.
        if (this.view != null) {
            view = null;
        }
        if (call != null){
            call.cancel();
        }
    }

    /**
     * 上传初始化
     */
    public void initOss(UploadParamsResponse uploadParams) {
        // A null argument leaves the fields and the client unchanged.
        if (uploadParams != null){
            //获取上传参数
            endpoint = uploadParams.endpoint;
            // An explicit endpoint wins; only when it is empty and a region is given is the
            // endpoint built from the region name, with the https scheme and a fixed host suffix.
            if (StringUtils.isEmpty(endpoint) && !StringUtils.isEmpty(uploadParams.region)){
                endpoint = "https://" + uploadParams.region+ ".aliyuncs.com";
            }
            accessKeyId = uploadParams.accessKeyId;
            accessKeySecret = uploadParams.accessKeySecret;
            bucket = uploadParams.bucket;
            uploadDir = uploadParams.uploadDir;
            uploadFile = uploadParams.uploadFile;
            webRoot = uploadParams.webRoot;
            picRoot= uploadParams.picRoot;
            stsToken = uploadParams.stsToken;
            callbackBody = uploadParams.callbackBody;
            OSSCredentialProvider credentialProvider = null;
            try {
                //有token授权
                credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken);

                // Turns off the SDK's logging before the client is created.
                OSSLog.disableLog();
                ClientConfiguration conf = new ClientConfiguration();
                // Uploads send the same user agent string as the form requests.
                conf.setUserAgentMark(WebViewHelper.getUserAgent());
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                // Any failure while building the credentials or the client shows the upload-failed
                // toast and leaves oss as it was.
                showUploadError();
            }
        }
    }

    //上传失败
    public void showUploadError() {
        String msg = ReaderApplication.getInstace().getString(R.string.upload_fail);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    /**
     * Posts the question form once an app token is fetched. params must hold groupID, regionID,
     * acceptDep, title, content, userName, phone, isSecrecy and isAnonymous; a missing one is
     * joined into the signed string as the text null. The caller's map is changed in place,
     * gaining the sid, uid, deviceID, source and sign keys.
     */
    public void submitQuestion(final HashMap<String, String> params) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null){
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String data) {
                HashMap<String, String> map = CommonParams.getCommonParams();
                String hmac = null;
                try {
                    // The token signs the common header values followed by the question fields in
                    // exactly this order, so adding or reordering a field changes the sign.
                    hmac = SignUtil.sign(data, map.get("tenant") +
                            map.get("nonce") +
                            map.get("timeStamp") +
                            map.get("version") +
                            map.get("appVersion") +
                            map.get("uid") +
                            params.get("groupID") +
                            params.get("regionID") +
                            params.get("acceptDep") +
                            params.get("title") +
                            params.get("content") +
                            params.get("userName") +
                            params.get("phone") +
                            params.get("isSecrecy") +
                            params.get("isAnonymous") +
                            map.get("deviceID") +
                            map.get("source"));
                } catch (GeneralSecurityException e) {
                    // On a signing error hmac stays null and is put into params as it is.
                    e.printStackTrace();
                }
                //创建参数
                params.put("sid", map.get("sid"));
                params.put("uid", map.get("uid"));
                params.put("deviceID", map.get("deviceID"));
                params.put("source", map.get("source"));
                params.put("sign", hmac);

                ApiService service = ApiFactory.createService(ApiService.class);
                // The token, tenant, time stamp, nonce and version are passed as separate
                // arguments beside the form map; tenant, timeStamp and nonce are the same values
                // that were signed.
                call = service.postAuthorizedFormData(
                        CommonParams.getAskQuestionUrl(),
                        params,
                        map.get("tenant"),
                        data,
                        map.get("timeStamp"),
                        map.get("nonce"),
                        map.get("version"),
                        WebViewHelper.getUserAgent());
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null){
                            view.hideLoading();
                            // setCollected reports the submit result here: false for any failure,
                            // and true only when the reply's success flag is true.
                            view.setCollected(false);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (null != response && response.isSuccessful()){
                            String str = response.body().toString();
                            if (!StringUtils.isBlank(str)){
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // optBoolean gives false when success is missing or is not a
                                    // boolean, so such replies count as a failure.
                                    if (jsonObject.optBoolean("success")){
                                        if (view != null){
                                            view.hideLoading();
                                            view.setCollected(true);
                                        }
                                    }else{
                                        if (view != null){
                                            view.hideLoading();
                                            view.setCollected(false);
                                        }
                                    }
                                }catch (Exception e){
                                    // Malformed JSON falls through to the same failure path as a
                                    // network error.
                                    Logger.error("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        }else{
                            onFailure(null, null);
                        }
                    }
                });
            }

            @Override
            public void onError(String e) {
                // A failed token fetch ends loading with a failed result.
                if (view != null){
                    view.hideLoading();
                    view.setCollected(false);
                }
            }
        });
    }

    //上传音视频文件
    public void uploadMedia(String path, int type) {
        // A non-empty accessKeyId shows that initOss has copied parameters; before that this
        // method does nothing.
        if (accessKeyId != null && accessKeyId.length() > 0) {
            // The default suffix is the last four characters, e.g. .mp4 for /clips/a.mp4, so path
            // must be at least four characters long.
            String suffix = path.substring(path.length() - 4, path.length());
            if (type == 2){
                //录音类型
                String p[] = path.split("\\.");
                if (p[p.length - 1] != null){
                    suffix = "." + p[p.length - 1];
                }
            }
            //上传文件名
            final String object = uploadDir + uploadFile + "_" + suffix;
            Logger.debug("successLocation", path);
            ObjectMetadata objectMetadata = new ObjectMetadata();
            String mineType = FileTypeUtil.getMIMETypeFromUrl(path);
            if (!StringUtils.isBlank(mineType)) {
                objectMetadata.setContentType(mineType);
            }
            // Type 1 is uploaded as video and any other type as audio, and both callbacks branch
            // on the type the same way.
            PutObjectUtils.create(oss, bucket).asyncPutObject("politics", type == 1 ? "video":"audio", callbackBody, object, path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult> () {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // A failed upload hands the view an empty link, which it reports as failed.
                    Logger.debug("log","PutObjectUtils onFailure:" + clientExcepion);
                    if (AskQuestionPresenter.this.view != null) {
                        if (type == 1){
                            AskQuestionPresenter.this.view.showMessage("");
                        }else{
                            AskQuestionPresenter.this.view.showError2("");
                        }
                    }
                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The public link is webRoot, a slash and the object key; e.g. root w and key
                    // d/f_.mp4 give w/d/f_.mp4.
                    String url = webRoot + '/' +  object;
                    Logger.debug("log", url);

                    if (AskQuestionPresenter.this.view != null) {
                        // Type 1 results go to showMessage and all others to showError2, each
                        // receiving the link on success.
                        if (type == 1){
                            //视频
                            AskQuestionPresenter.this.view.showMessage(url);
                        }else{
                            //录音
                            AskQuestionPresenter.this.view.showError2(url);
                        }
                    }
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest requestw, long currentSize, long totalSize) {
                    Logger.verbose ("log", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    // The percentage is the ratio times 100, truncated: 512 of 2048 bytes gives
                    // 25. With totalSize 0 the float division gives NaN or infinity, which the
                    // cast turns into 0 or Long.MAX_VALUE.
                    long progress = (long) (currentSize / (float) totalSize * 100);
                    if (AskQuestionPresenter.this.view != null) {
                        AskQuestionPresenter.this.view.updateCount(progress, type);
                    }
                }
            });

        }
    }
}
