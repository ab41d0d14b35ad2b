/*
 * Runs the account flows of password reset, SMS verification, password login, third-party login
 * and registration as signed form posts, plus one plain fetch of a URL. Each signed flow first
 * asks RequestManager for an app token. An inner callback then signs common and flow fields with
 * that token, adds deviceID, source and sign to the caller's map, and enqueues a Retrofit POST. A
 * nested response callback parses the JSON reply and reports to the caller's RequestCallback
 * (onSuccess/onError) or ResultCallback, which gets failures as onCacheResult(false, …) and
 * successes as onRemoteResult(true, …). An appToken rejection clears the cached app_token and
 * calls the same public method again, counted in the shared loginRetryCount by every flow but the
 * send-verification one.
 */
package com.tallalia.webview.account;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.EPaperRepository;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.callback.ResultCallback;
import com.tallalia.webview.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves the whole app, so cache, loginRetryCount and the static apiService are
 * shared by every request in flight, whichever flow started it.
 */
public class AccountService {
    /**
     * Flows remove app_token from it before retrying. A forgetPassword success removes the login
     * entry, and a register success stores the reply body under login.
     */
    public CacheManager cache;
    private static volatile AccountService instance;
    /**
     * One counter is shared by every retrying request here. An appToken rejection in
     * forgetPassword, verifyMobile, login, loginOthers or register each adds one. Once it reaches
     * 3, such a rejection is reported to the caller as a failure and the counter is set back to
     * 0.
     */
    public int loginRetryCount = 0;
    /**
     * Static and rewritten by every signing step just before its POST, so concurrent flows share
     * whichever service object was created last.
     */
    static ApiService apiService;

    /**
     * Double-checked creation: the volatile field lets later callers skip the lock once the
     * instance exists, and the second null check inside the lock stops two threads that both saw
     * null from building two instances.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            // The lock is the EPaperRepository class object, so this block waits on any other code
            // that synchronizes on that same class.
            synchronized (EPaperRepository.class){
                if (instance == null){
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way in. The cache is bound to the application context
     * from ReaderApplication.
     */
    private AccountService() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = ApiFactory.createService(ApiService.class);
    }

    /* *
     * 忘记密码
     */
    public void forgetPassword(HashMap<String, String> params, final ResultCallback callback) {

        // The token fetch comes first. The signing callback runs only on its onSuccess, and the
        // caller's onStart is fired here only after the fetch has been started.
        RequestManager.getInstance().fetchAppToken(new ForgetPasswordCallback(this,callback,params));

        //开始请求
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Links the token fetch to the reset POST. It holds the caller's map and callback, so a retry
     * can resend the same input.
     */
    class ForgetPasswordCallback implements RequestCallback<String> {
        final AccountService accountService;
        final ResultCallback callback;
        /**
         * The very map the caller passed in, not a copy. Signing writes deviceID, source and sign
         * into it, and a retry passes it back to forgetPassword, where those keys are simply
         * overwritten.
         */
        final HashMap params;

        ForgetPasswordCallback(AccountService accountService, ResultCallback callback, HashMap params) {
            this.accountService = accountService;
            this.callback = callback;
            this.params = params;
        }

        /**
         * The token fetch's start needs no action here, because the caller's onStart is fired
         * elsewhere.
         */
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String result) {
            if (callback != null) {
                callback.onStart();
            }

            // Common parameters are read fresh for each attempt, so a retry signs with whatever
            // values CommonParams gives at that time.
            HashMap<String, String> paramsCommon = CommonParams.getCommonParams();

            //传给接口的所有参数（公共参数和特定参数）加密
            String sien = null;
            try {
                // The signed text is a plain concatenation, in this exact order: tenant, nonce,
                // timeStamp, version, appVersion, mobile, password, encryptMode, deviceID, source.
                // A missing key adds the text null, as Java string concatenation does. The app
                // token is the first argument to SignUtil.encrypt.
                sien = SignUtil.encrypt(result, paramsCommon.get("tenant") + paramsCommon.get("nonce") + paramsCommon.get("timeStamp") + paramsCommon.get("version") + paramsCommon.get("appVersion") + params.get("mobile") + params.get("password") + params.get("encryptMode")+paramsCommon.get("deviceID")+paramsCommon.get("source"));
                // deviceID and source are copied from the common parameters, so the server
                // receives the same values that went into the signed text.
                params.put("deviceID",paramsCommon.get("deviceID"));
                params.put("source",paramsCommon.get("source"));
                // The sign goes in last, after the text it covers has been built from the other
                // fields.
                params.put("sign", sien);

                // Overwrites the shared static service before use, so this POST goes through a
                // newly created ApiService.
                apiService = ApiFactory.createService(ApiService.class);

                // Enqueues the call, so the reply arrives on the Retrofit callback below and not
                // as a return value here.
                apiService.postAuthorizedFormData(ApiUrls.getInstance().getForgetPasswordUrl(),
                        params, paramsCommon.get("tenant"), result, paramsCommon.get("timeStamp"), paramsCommon.get("nonce"), paramsCommon.get("version"),
                        paramsCommon.get("UserAgent")).enqueue(new ForgetPasswordResponseCallback(this));
            } catch (GeneralSecurityException e) {
                // Only the stack trace is printed. Nothing is enqueued and the caller gets no
                // result callback for this attempt.
                e.printStackTrace();
            }
        }

        /**
         * Token fetch errors are dropped, so the caller hears nothing more if no token arrives.
         */
        @Override
        public void onError(String error) {

        }
        /**
         * Being an inner class, callback here is the enclosing ForgetPasswordCallback's field, the
         * same object that forgetPasswordCallback.callback holds.
         */
        class ForgetPasswordResponseCallback implements Callback {
            final ForgetPasswordCallback forgetPasswordCallback;

            ForgetPasswordResponseCallback(ForgetPasswordCallback forgetPasswordCallback) {
                this.forgetPasswordCallback = forgetPasswordCallback;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure, such as no connection or a timeout, is reported as
                // onCacheResult(false, "") with no message text.
                Logger.d("forgetPwdService", "forgetPwdService,onResponse:" + t.getMessage());
                if (callback != null) {
                    callback.onCacheResult(false, "");
                    Logger.d("MemberCenterMsg:", "result is failure!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // This tag reads as the register flow, but it is logged by the password-reset
                // reply handler.
                Logger.d("registService", "registService,onResponse:" + response.toString());
                if (response.isSuccessful()) {
                    // The raw Callback leaves the body typed as Object, so its toString() text is
                    // what gets parsed as JSON. A null body becomes "" and goes down the
                    // empty-body branch.
                    String resultJson = response.body() == null ? "" : response.body().toString();

                    // Only non-empty text is parsed. Empty text skips to the branch that reports
                    // onCacheResult(false, "").
                    if (!StringUtils.isEmpty(resultJson)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            // Only replies carrying both success and msg are read as status
                            // replies. A reply that lacks either one counts as a completed reset
                            // in the else branch below.
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");

                                // optBoolean gives false for a missing or non-boolean value, but
                                // both keys were just confirmed present.
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    // A substring match, so any failure message containing
                                    // appToken triggers the token refresh and retry path.
                                    if (msg.contains("appToken")) {
                                        //app token过期,改变策略 清除app token
                                        forgetPasswordCallback.accountService.cache.remove("app_token");
                                        // At 3 or more, the counter is set back to 0 and the
                                        // caller receives a failure.
                                        if (forgetPasswordCallback.accountService.loginRetryCount < 3) {
                                            // The retry re-enters forgetPassword with the same map
                                            // and callback, and the counter is raised only after
                                            // that call returns. Example from 0: three rejections
                                            // in a row raise it to 3, and the fourth is reported.
                                            forgetPasswordCallback.accountService.forgetPassword(forgetPasswordCallback.params, forgetPasswordCallback.callback);
                                            forgetPasswordCallback.accountService.loginRetryCount++;
                                        } else {
                                            forgetPasswordCallback.accountService.loginRetryCount = 0;
                                            if (callback != null) {
                                                callback.onCacheResult(false, resultJson);
                                            }
                                        }
                                    } else if (!StringUtils.isEmpty(msg)) {
                                        if (callback != null) {
                                            Logger.d("forgetPwdService", "forgetPwdService msg not null -onFailure:" + response.toString());
                                            callback.onCacheResult(false, resultJson);
                                        }
                                    } else {
                                        //密码重置失败！
                                        if (callback != null) {
                                            callback.onCacheResult(false, resultJson);
                                            Logger.d("forgetPwdService:", "result is failure!");
                                        }
                                    }
                                } else {
                                    // Here success is true, yet the reply still goes to
                                    // onCacheResult, as (true, json), and not to onRemoteResult.
                                    if (callback != null) {
                                        callback.onCacheResult(success, resultJson);
                                        Logger.d("forgetPwdService:", "result is failure!");
                                    }
                                }

                            } else {
                                //密码重置成功！
                                forgetPasswordCallback.accountService.cache.remove("login");
                                // Reached when the reply lacks success or msg. The cached login
                                // entry has just been removed, and only this path reports
                                // onRemoteResult(true, json) for a reset.
                                if (callback != null) {
                                    callback.onRemoteResult(true, resultJson);
                                    Logger.d("forgetPwdService:", "result is successful!");
                                }
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON, or any other exception while
                            // handling it, ends as onCacheResult(false, "").
                            if (callback != null) {
                                callback.onCacheResult(false, "");
                                Logger.d("forgetPwdService:", "result is failure!");
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // An empty or null body is a failure with no text.
                        if (callback != null) {
                            callback.onCacheResult(false, "");
                            Logger.d("forgetPwdService:", "result is failure!");
                        }
                    }
                } else {
                    // Non-2xx HTTP status: the same empty failure as the other error cases.
                    if (callback != null) {
                        callback.onCacheResult(false, "");
                        Logger.d("forgetPwdService:", "result is failure!");
                    }
                }
            }
        }
    }

    /* *
     * 手机验证
     */
    public void verifyMobile(HashMap<String, String> params, ResultCallback callback) {

        // Uses the listener form of the token fetch. The token arrives through
        // VerifyMobileCallback.onRemoteResult and not through onSuccess.
        RequestManager.getInstance().fetchAppTokenForTokenListener(new VerifyMobileCallback(this,callback,params));

    }

    /**
     * Links the token fetch to the SMS verify-code POST. The caller's onStart is fired only once a
     * remote token arrives.
     */
    class VerifyMobileCallback implements ResultCallback<String> {
        final AccountService accountService;
        final ResultCallback callback;
        final HashMap params;

        VerifyMobileCallback(AccountService accountService, ResultCallback callback, HashMap params) {
            this.accountService = accountService;
            this.callback = callback;
            this.params = params;
        }

        @Override
        public void onStart() {

        }

        /**
         * A result given through this path does not start the request. Only onRemoteResult does.
         */
        @Override
        public void onCacheResult(boolean success, String result) {

        }

        /**
         * result is the app token. The success flag from the token fetch is not checked.
         */
        @Override
        public void onRemoteResult(boolean success, String result) {
            //开始请求
            if (callback != null) {
                callback.onStart();
            }

            HashMap<String, String> paramsCommon = CommonParams.getCommonParams();

            //传给接口的所有参数（公共参数和特定参数）加密
            String sien = null;
            try {
                // Signed text order: tenant, nonce, timeStamp, version, appVersion, mobile,
                // appName, mobile again, deviceID, source. The server has to build the same
                // string, so the duplicate mobile has to stay in place.
                sien = SignUtil.encrypt(result, paramsCommon.get("tenant") + paramsCommon.get("nonce") + paramsCommon.get("timeStamp") + paramsCommon.get("version") + paramsCommon.get("appVersion") + params.get("mobile") + params.get("appName") + params.get("mobile")+paramsCommon.get("deviceID")+paramsCommon.get("source"));
                params.put("deviceID",paramsCommon.get("deviceID"));
                params.put("source",paramsCommon.get("source"));
                params.put("sign", sien);

                apiService = ApiFactory.createService(ApiService.class);

                // Posts to the SMS verify-code URL, the same one used by sendMobileVerification.
                apiService.postAuthorizedFormData(ApiUrls.getInstance().getSmsVerifyCodeUrl(),
                        params, paramsCommon.get("tenant"), result, paramsCommon.get("timeStamp"), paramsCommon.get("nonce"), paramsCommon.get("version"),
                        paramsCommon.get("UserAgent")).enqueue(new VerifyMobileResponseCallback(this,result));
            } catch (GeneralSecurityException e) {
                // When signing fails, nothing is sent and the caller gets only its onStart.
                e.printStackTrace();
            }
        }
        class VerifyMobileResponseCallback implements Callback {
            final VerifyMobileCallback verifyMobileCallback;
            /**
             * The app token this attempt was signed with. The non-2xx branch below parses it as
             * JSON to look for a msg.
             */
            final String result;
            VerifyMobileResponseCallback(VerifyMobileCallback verifyMobileCallback, String result) {
                this.verifyMobileCallback = verifyMobileCallback;
                this.result = result;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onCacheResult(false, "");
                    Logger.d("MemberCenterMsg:", "result is failure!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                // Also guards against a null response before reading its status.
                if (response != null && response.isSuccessful()) {
                    String resultJson  = response.body() == null ? "" : response.body().toString();

                    if (!StringUtils.isEmpty(resultJson)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            // As in the other flows, a reply lacking success or msg counts as a
                            // success in the final else branch.
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                String msg = jsonObject.optString("msg");
                                if (!success) {
                                    if (msg.contains("appToken")) {
                                        //app token过期,改变策略 清除app token
                                        verifyMobileCallback.accountService.cache.remove("app_token");
                                        // Shares loginRetryCount with the other flows. Each retry
                                        // raises it by one, and at 3 the next rejection resets it
                                        // and is reported.
                                        if (verifyMobileCallback.accountService.loginRetryCount < 3) {
                                            verifyMobileCallback.accountService.verifyMobile(verifyMobileCallback.params, verifyMobileCallback.callback);
                                            verifyMobileCallback.accountService.loginRetryCount++;
                                        } else {
                                            verifyMobileCallback.accountService.loginRetryCount = 0;
                                            // When it gives up, only the msg text is passed on,
                                            // with no null check on the caller's callback.
                                            verifyMobileCallback.callback.onCacheResult(false, msg);
                                        }
                                    } else if (!StringUtils.isEmpty(msg)) {
                                        JSONObject jobj;
                                        try {
                                            jobj = new JSONObject(resultJson);
                                            if (jobj.has("msg")) {
                                                verifyMobileCallback.callback.onCacheResult(false, jobj.get("msg"));
                                            } else {
                                                verifyMobileCallback.callback.onCacheResult(false, "");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // An empty msg ends in the same place: has("msg") holds
                                        // because the outer check required it, so
                                        // onCacheResult(false, msg) reports the empty text.
                                        JSONObject jobj;
                                        try {
                                            jobj = new JSONObject(resultJson);
                                            if (jobj.has("msg")) {
                                                verifyMobileCallback.callback.onCacheResult(false, jobj.get("msg"));
                                            } else {
                                                verifyMobileCallback.callback.onCacheResult(false, "");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // Even with success true, a reply that carries msg is reported
                                    // as a failure, onCacheResult(false, msg).
                                    JSONObject jobj;
                                    try {
                                        jobj = new JSONObject(resultJson);
                                        if (jobj.has("msg")) {
                                            verifyMobileCallback.callback.onCacheResult(false, jobj.get("msg"));
                                        } else {
                                            verifyMobileCallback.callback.onCacheResult(false, "");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Only a reply with no success or no msg key reaches
                                // onRemoteResult(true, json).
                                if (verifyMobileCallback.callback != null) {
                                    verifyMobileCallback.callback.onRemoteResult(true, resultJson);
                                    Logger.d("MemberCenterMsg:", "result is successful!");
                                }
                            }
                        } catch (Exception e) {
                            // A parse error here means the second parse in this block fails too.
                            // That JSONException is only printed, so the caller gets no result.
                            if (verifyMobileCallback.callback != null) {
                                JSONObject jobj;
                                try {
                                    jobj = new JSONObject(resultJson);
                                    if (jobj.has("msg")) {
                                        verifyMobileCallback.callback.onCacheResult(false, jobj.get("msg"));
                                    } else {
                                        verifyMobileCallback.callback.onCacheResult(false, "");
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                Logger.d("MemberCenterMsg:", "result is failure!");
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // Reached with empty text. new JSONObject("") throws JSONException, so the
                        // catch reports onCacheResult(false, ""). The has("msg") branch cannot run
                        // on this path.
                        if (callback != null) {

                            JSONObject jobj;
                            try {
                                jobj = new JSONObject(resultJson);
                                if (jobj.has("msg")) {
                                    callback.onCacheResult(false, jobj.get("msg"));
                                } else {
                                    callback.onCacheResult(false, "");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The fallback that the empty-body case actually reaches.
                                callback.onCacheResult(false, "");
                            }

                            Logger.d("MemberCenterMsg:", "result is failure!");
                        }
                    }
                } else {
                    // Non-2xx status or a null response. The msg lookup reads the token text held
                    // in result, and falls back to an empty failure when that is not JSON.
                    if (callback != null) {
                        JSONObject jobj;
                        try {
                            jobj = new JSONObject(result);
                            if (jobj.has("msg")) {
                                callback.onCacheResult(false, jobj.get("msg"));
                            } else {
                                callback.onCacheResult(false, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onCacheResult(false, "");
                        }

                        Logger.d("MemberCenterMsg:", "result is failure!");
                    }
                }
            }
        }

    }
    /* *
     * 发送手机验证码
     */
    public void sendMobileVerification(HashMap<String, String> params, ResultCallback callback) {

        // Uses the listener form of the token fetch, like verifyMobile. The request starts from
        // SendVerificationCallback.onRemoteResult.
        RequestManager.getInstance().fetchAppTokenForTokenListener(new SendVerificationCallback(this,callback,params));

    }

    /**
     * Sends an SMS verification code. The signing and URL match verifyMobile, and only the
     * handling of the reply differs.
     */
    class SendVerificationCallback implements ResultCallback<String> {
        final AccountService accountService;
        final ResultCallback callback;
        final HashMap params;

        SendVerificationCallback(AccountService accountService, ResultCallback callback, HashMap params) {
            this.accountService = accountService;
            this.callback = callback;
            this.params = params;
        }

        @Override
        public void onStart() {

        }

        /**
         * Tokens given through this path are ignored, as in VerifyMobileCallback.
         */
        @Override
        public void onCacheResult(boolean success, String result) {

        }

        /**
         * result is the app token. It is used both to sign and as a request argument.
         */
        @Override
        public void onRemoteResult(boolean success, String result) {
            //开始请求
            if (callback != null) {
                callback.onStart();
            }

            HashMap<String, String> paramsCommon = CommonParams.getCommonParams();

            //传给接口的所有参数（公共参数和特定参数）加密
            String sien = null;
            try {
                // Same signed text as verifyMobile: tenant, nonce, timeStamp, version, appVersion,
                // mobile, appName, mobile, deviceID, source.
                sien = SignUtil.encrypt(result, paramsCommon.get("tenant") + paramsCommon.get("nonce") + paramsCommon.get("timeStamp") + paramsCommon.get("version") + paramsCommon.get("appVersion") + params.get("mobile") + params.get("appName") + params.get("mobile")+paramsCommon.get("deviceID")+paramsCommon.get("source"));
                params.put("deviceID",paramsCommon.get("deviceID"));
                params.put("source",paramsCommon.get("source"));
                params.put("sign", sien);

                apiService = ApiFactory.createService(ApiService.class);

                // Same SMS verify-code endpoint as verifyMobile.
                apiService.postAuthorizedFormData(ApiUrls.getInstance().getSmsVerifyCodeUrl(),
                        params, paramsCommon.get("tenant"), result, paramsCommon.get("timeStamp"), paramsCommon.get("nonce"), paramsCommon.get("version"),
                        paramsCommon.get("UserAgent")).enqueue(new SendVerificationResponseCallback(this,result));
            } catch (GeneralSecurityException e) {
                // When signing fails, the caller gets onStart and nothing after it.
                e.printStackTrace();
            }
        }
        class SendVerificationResponseCallback implements Callback {
            final SendVerificationCallback sendVerificationCallback;
            /**
             * The token text this attempt used. onFailure and the non-2xx branch try to read a msg
             * from it.
             */
            final String result;

            SendVerificationResponseCallback(SendVerificationCallback sendVerificationCallback, String result) {
                this.sendVerificationCallback = sendVerificationCallback;
                this.result = result;
            }

            /**
             * On a transport failure the caller gets onCacheResult(false, …), with a msg value if
             * the stored text parses as JSON holding one, and "" otherwise.
             */
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    JSONObject jobj;
                    try {
                        jobj = new JSONObject(result);
                        if (jobj.has("msg")) {
                            callback.onCacheResult(false, jobj.get("msg"));
                        } else {
                            callback.onCacheResult(false, "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onCacheResult(false, "");
                    }

                    Logger.d("MemberCenterMsg:", "result is failure!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {
                    String resultJson = response.body() == null ? "" : response.body().toString();

                    if (!StringUtils.isEmpty(resultJson)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");

                                // A failure that does not mention appToken is reported with its
                                // msg value, which may be empty.
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    if (msg.contains("appToken")) {
                                        //app token过期,改变策略 清除app token
                                        sendVerificationCallback.accountService.cache.remove("app_token");
                                        sendVerificationCallback.accountService.verifyMobile(sendVerificationCallback.params, sendVerificationCallback.callback);

                                    } else {
                                        JSONObject jobj;
                                        try {
                                            jobj = new JSONObject(resultJson);
                                            if (jobj != null && jobj.has("msg")) {
                                                sendVerificationCallback.callback.onCacheResult(false, jobj.get("msg"));
                                            } else {
                                                sendVerificationCallback.callback.onCacheResult(false, "");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // A success reply that carries msg is still passed to
                                    // onCacheResult(false, msg), as in verifyMobile.
                                    JSONObject jobj;
                                    try {
                                        jobj = new JSONObject(resultJson);
                                        if (jobj != null && jobj.has("msg")) {
                                            sendVerificationCallback.callback.onCacheResult(false, jobj.get("msg"));
                                        } else {
                                            sendVerificationCallback.callback.onCacheResult(false, "");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                            } else {
                                // Only replies lacking success or msg are reported as
                                // onRemoteResult(true, json).
                                if (callback != null) {
                                    callback.onRemoteResult(true, resultJson);
                                    Logger.d("MemberCenterMsg:", "result is successful!");
                                }
                            }
                        } catch (Exception e) {
                            // The reply is parsed again. For text that is not JSON this second
                            // parse throws too, and the caller gets no callback.
                            JSONObject jobj;
                            try {
                                jobj = new JSONObject(resultJson);
                                if (jobj.has("msg")) {
                                    sendVerificationCallback.callback.onCacheResult(false, jobj.get("msg"));
                                } else {
                                    sendVerificationCallback.callback.onCacheResult(false, "");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // Empty text cannot parse, so the catch reports onCacheResult(false, "").
                        JSONObject jobj;
                        try {
                            jobj = new JSONObject(resultJson);
                            if (jobj.has("msg")) {
                                sendVerificationCallback.callback.onCacheResult(false, jobj.get("msg"));
                            } else {
                                sendVerificationCallback.callback.onCacheResult(false, "");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            sendVerificationCallback.callback.onCacheResult(false, "");
                        }
                    }
                } else {
                    // Non-2xx or null response: the msg lookup reads the stored token text.
                    JSONObject jobj;
                    try {
                        jobj = new JSONObject(result);
                        if (jobj.has("msg")) {
                            sendVerificationCallback.callback.onCacheResult(false, jobj.get("msg"));
                        } else {
                            sendVerificationCallback.callback.onCacheResult(false, "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendVerificationCallback.callback.onCacheResult(false, "");
                    }
                }
            }
        }
    }

    /**
     * 账号登录
     */
    public void login(HashMap<String, String> params, final RequestCallback callback) {
        // Takes a RequestCallback, so the caller gets onSuccess with decrypted text or onError
        // with a message, not the cache/remote pair.
        RequestManager.getInstance().fetchAppToken(new LoginCallback(this, callback, params));
    }

    /**
     * Links the token fetch to the password login POST, and passes the common parameters on to the
     * reply handler.
     */
    class LoginCallback implements RequestCallback<String>{
        final AccountService accountService;
        final RequestCallback callback;
        final HashMap params;

        LoginCallback(AccountService accountService, RequestCallback callback, HashMap params) {
            this.accountService = accountService;
            this.callback = callback;
            this.params = params;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String result) {
            //开始请求
            if (callback != null) {
                callback.onStart();
            }

            HashMap<String, String> paramsCommon = CommonParams.getCommonParams();

            //传给接口的所有参数（公共参数和特定参数）加密
            String sien = null;
            try {
                // encryptMode is forced to 1 in the caller's map. The signed text below uses a
                // literal "1" in the same place, so the two must change together.
                params.put("encryptMode", "1");
                // Signed text order: tenant, nonce, timeStamp, version, appVersion, mobile,
                // password, "1", deviceID, source.
                sien = SignUtil.encrypt(result, paramsCommon.get("tenant") + paramsCommon.get("nonce") + paramsCommon.get("timeStamp") + paramsCommon.get("version")
                        + paramsCommon.get("appVersion") + params.get("mobile") + params.get("password") + "1"+paramsCommon.get("deviceID")+paramsCommon.get("source"));
                params.put("deviceID",paramsCommon.get("deviceID"));
                params.put("source",paramsCommon.get("source"));
                params.put("sign", sien);
                apiService = ApiFactory.createService(ApiService.class);

                // Unlike the other flows, the user agent comes from WebViewHelper and not from the
                // common parameter map.
                apiService.postAuthorizedFormData(ApiUrls.getInstance().getLoginUrl(),
                        params, paramsCommon.get("tenant"), result, paramsCommon.get("timeStamp"), paramsCommon.get("nonce"), paramsCommon.get("version"),
                        WebViewHelper.getUserAgent()).enqueue(new LoginResponseCallback(this,paramsCommon));
            } catch (GeneralSecurityException e) {
                // When signing fails, the caller sees onStart and nothing after it.
                e.printStackTrace();
            }
        }

        /**
         * Token fetch errors are not passed on to the caller.
         */
        @Override
        public void onError(String error) {

        }
        /**
         * Maps the login reply to onSuccess or onError, and on success stores the decryption key
         * source on the application object.
         */
        class LoginResponseCallback implements Callback {
            final LoginCallback loginCallback;
            /**
             * The common parameter map of this attempt, not the request map. Its nonce and
             * deviceID build the key below.
             */
            final HashMap params;

            LoginResponseCallback(LoginCallback loginCallback,HashMap params) {
                this.loginCallback = loginCallback;
                this.params = params;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure gives onError(""), and the exception text is only logged.
                if (callback != null) {
                    Logger.d("loginService", "loginService-onFailure:" + t.getMessage());
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null response or a non-2xx status goes to the final else branch, which gives
                // onError("").
                if (response != null && response.isSuccessful()) {
                    String resultJson = response.body() == null ? "" : response.body().toString();
                    if (!StringUtils.isEmpty(resultJson)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            // A reply with both keys is a status reply. Without them, the reply is
                            // taken as carrying userInfo.
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                String msg;
                                if (!success) {
                                    msg = jsonObject.optString("msg");
                                    if (msg.contains("appToken")) {
                                        //app token过期,改变策略 清除app token
                                        loginCallback.accountService.cache.remove("app_token");
                                        // Each retry starts a new login with the same map, so
                                        // encryptMode, deviceID, source and sign are rewritten for
                                        // the new token.
                                        if (loginCallback.accountService.loginRetryCount < 3) {
                                            loginCallback.accountService.login(loginCallback.params, loginCallback.callback);
                                            loginCallback.accountService.loginRetryCount++;
                                        } else {
                                            loginCallback.accountService.loginRetryCount = 0;
                                            if (callback != null) {
                                                // After three retries the appToken message itself is
                                                // passed on as the error.
                                                callback.onError(msg);
                                            }
                                        }
                                    } else if (!StringUtils.isEmpty(msg)) {
                                        // Any other non-empty message is passed to onError
                                        // unchanged.
                                        if (callback != null) {
                                            Logger.d("loginService", "loginService msg not null -onFailure:" + response.toString());
                                            callback.onError(msg);
                                        }
                                    } else {
                                        if (callback != null) {
                                            Logger.d("loginService", "loginService-onFailure:" + response.toString());
                                            // A failure with an empty msg gives onError("").
                                            callback.onError("");
                                        }
                                    }
                                } else {
                                    // The key source is a fixed prefix followed by this attempt's
                                    // common nonce and deviceID. It is saved on the application,
                                    // and later userInfo replies decrypt with whatever value was
                                    // saved last.
                                    ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_SALT" + params.get("nonce")+ params.get("deviceID");
                                    Logger.d("loginService", "loginService-onResponse:" + response.toString());
                                    String signInfo = jsonObject.optString("signStr");
                                    // Every space in signStr becomes '+' before decryption, so the
                                    // decrypt sees '+' wherever the received text had spaces.
                                    signInfo = signInfo.replaceAll(" ", "+");
                                    String signVersionCode = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, signInfo);
                                    if (callback != null) {
                                        // The caller gets the decrypted signStr text. If
                                        // decryption throws, the catch below reports onError("").
                                        callback.onSuccess(signVersionCode);
                                    }
                                }

                            } else {
                                // This branch does not set deviceIDSource. It uses the value left
                                // by the most recent successful status reply.
                                Logger.d("loginService", "loginService-onResponse:" + response.toString());
                                String userInfo = jsonObject.optString("userInfo");
                                // Decrypts it with that key before handing the text to the caller.
                                String userInfoSign = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, userInfo);
                                if (callback != null) {
                                    callback.onSuccess(userInfoSign);
                                }
                            }


                        } catch (Exception e) {
                            // Any parse or decryption error becomes onError(""), after logging the
                            // response.
                            if (callback != null) {
                                Logger.d("loginService", "loginService-onFailure:" + response.toString());
                                callback.onError("");
                            }
                            e.printStackTrace();
                        }
                    } else {
                        // An empty or null body gives onError("").
                        if (callback != null) {
                            Logger.d("loginService", "loginService-onFailure:" + response.toString());
                            callback.onError("");
                        }
                    }
                } else {
                    // The response is logged only when it exists. Either way the caller gets
                    // onError("").
                    if (callback != null) {
                        if (response != null) {
                            Logger.d("loginService", "loginService-onFailure:" + response.toString());
                        }

                        callback.onError("");
                    }
                }
            }
        }
    }
    /* *
     * 第三方登录
     */
    public void loginOthers(HashMap<String, String> params, final RequestCallback callback) {

        //先获取app_token
        RequestManager.getInstance().fetchAppToken(new OtherLoginCallback(this, callback, params));

    }

    /**
     * Links the token fetch to the third-party login POST, and passes the common parameters on to
     * the reply handler.
     */
    class OtherLoginCallback implements RequestCallback<String>{
        final AccountService accountService;
        final RequestCallback callback;
        final HashMap params;

        OtherLoginCallback(AccountService accountService, RequestCallback callback, HashMap params) {
            this.accountService = accountService;
            this.callback = callback;
            this.params = params;
        }

        @Override
        public void onStart() {

        }

        /**
         * result is the app token used to sign and sent with the POST.
         */
        @Override
        public void onSuccess(String result) {
            //开始请求
            if (callback != null) {
                callback.onStart();
            }

            HashMap<String, String> paramsCommon = CommonParams.getCommonParams();

            //传给接口的所有参数（公共参数和特定参数）加密
            String sien = null;
            try {
                // Signed text order: tenant, nonce, timeStamp, version, appVersion, code, uType,
                // nickName, deviceID, source.
                sien = SignUtil.encrypt(result, paramsCommon.get("tenant") + paramsCommon.get("nonce") + paramsCommon.get("timeStamp") + paramsCommon.get("version")
                        + paramsCommon.get("appVersion") + params.get("code") + params.get("uType") + params.get("nickName")+paramsCommon.get("deviceID")+paramsCommon.get("source"));
                params.put("deviceID",paramsCommon.get("deviceID"));
                params.put("source",paramsCommon.get("source"));
                params.put("sign", sien);
                apiService = ApiFactory.createService(ApiService.class);

                // Takes the user agent from the common map, as most flows here do.
                apiService.postAuthorizedFormData(ApiUrls.getInstance().getLoginByOtherUrl(),
                        params, paramsCommon.get("tenant"), result, paramsCommon.get("timeStamp"), paramsCommon.get("nonce"), paramsCommon.get("version"),
                        paramsCommon.get("UserAgent")).enqueue(new OtherLoginResponseCallback(this,paramsCommon));
            } catch (GeneralSecurityException e) {
                // When signing fails, the caller has seen onStart and gets nothing more.
                e.printStackTrace();
            }
        }

        /**
         * Token fetch errors are dropped.
         */
        @Override
        public void onError(String error) {

        }

        /**
         * Sends every failure in this flow through onFailure. The reply handler calls it with null
         * arguments for failures it finds itself.
         */
        class OtherLoginResponseCallback implements Callback {
            final OtherLoginCallback otherLoginCallback;
            /**
             * The common parameter map used to sign, whose nonce and deviceID build the decryption
             * key.
             */
            final HashMap params;

            OtherLoginResponseCallback(OtherLoginCallback otherLoginCallback,HashMap params) {
                this.otherLoginCallback = otherLoginCallback;
                this.params = params;
            }

            /**
             * With a null Throwable the message is "", so every internal failure reaches the
             * caller as onError("").
             */
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    // onResponse 内部失败时以 null 调用
                    String message = t != null ? t.getMessage() : "";
                    Logger.d("loginOthersService", "loginOthersService-onFailure:" + message);
                    callback.onError(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

                // A null response or a non-2xx status skips the parsing and goes to the final else
                // branch.
                if (response != null && response.isSuccessful()) {
                    String resultJson = response.body() == null ? "" : response.body().toString();
                    if (!StringUtils.isEmpty(resultJson)) {
                        try {

                            JSONObject jsonObject = new JSONObject(resultJson);
                            // Replies lacking success or msg are handed to the caller as raw JSON
                            // through onSuccess, with no decryption.
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    if (msg.contains("appToken")) {
                                        //app token过期,改变策略 清除app token
                                        otherLoginCallback.accountService.cache.remove("app_token");
                                        // Shares loginRetryCount with the other flows, giving up
                                        // with onError("") once a rejection arrives at 3.
                                        if (otherLoginCallback.accountService.loginRetryCount < 3) {
                                            otherLoginCallback.accountService.loginOthers(otherLoginCallback.params, otherLoginCallback.callback);
                                            otherLoginCallback.accountService.loginRetryCount++;
                                        } else {
                                            otherLoginCallback.accountService.loginRetryCount = 0;
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // Non-token failures are reported as onError(""), and the
                                        // server's msg is not passed on.
                                        onFailure(null, null);
                                    }
                                } else {//返回数据正常的情况下

                                    try {
                                        // Same key source as login: the fixed prefix plus the
                                        // common nonce and deviceID, stored on the application
                                        // object.
                                        ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_SALT" + params.get("nonce")+params.get("deviceID");
                                        String signInfo = jsonObject.optString("signStr");
                                        // Spaces become '+' before decryption, as in login.
                                        signInfo = signInfo.replaceAll(" ", "+");
                                        String signVersionCode = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, signInfo);
                                        Logger.d("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                        if (callback != null) {
                                            // The caller receives the decrypted signStr.
                                            callback.onSuccess(signVersionCode);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A decryption error is reported as onError("").
                                        onFailure(null, null);
                                    }
                                }

                            } else {
                                // Unlike login, this path does not decrypt a userInfo field. The
                                // caller gets the reply text unchanged.
                                Logger.d("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                if (callback != null) {
                                    callback.onSuccess(resultJson);
                                }
                            }


                        } catch (Exception e) {
                            // Invalid JSON or any other exception becomes onError("").
                            onFailure(null, null);
                            e.printStackTrace();
                        }
                    } else {
                        // An empty or null body becomes onError("").
                        onFailure(null, null);
                    }
                } else {
                    // A non-2xx status or a null response gives onError(""), logging the response
                    // when there is one.
                    if (callback != null) {
                        if (response != null) {
                            Logger.d("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                        }
                        callback.onError("");
                    }
                }
            }
        }
    }

    /* *
        * 注册
        */
    public void register(HashMap<String, String> params, ResultCallback callback) {
        // Takes a ResultCallback, so outcomes come back as onCacheResult(false, …) or
        // onRemoteResult(true, …).
        RequestManager.getInstance().fetchAppToken(new RegisterCallback(this,callback,params));
    }

    /**
     * Links the token fetch to the register POST, and passes the common parameters on to the reply
     * handler.
     */
    class RegisterCallback implements RequestCallback<String>{
        final AccountService accountService;
        final ResultCallback callback;
        final HashMap params;

        RegisterCallback(AccountService accountService, ResultCallback callback, HashMap params) {
            this.accountService = accountService;
            this.callback = callback;
            this.params = params;
        }

        @Override
        public void onStart() {

        }

        /**
         * result is the app token, used both to sign and as a POST argument.
         */
        @Override
        public void onSuccess(String result) {
            //开始请求
            if (callback != null) {
                callback.onStart();
            }
            HashMap<String, String> paramsCommon = CommonParams.getCommonParams();

            //传给接口的所有参数（公共参数和特定参数）加密
            String sien = null;
            try {
                // Signed text order: tenant, nonce, timeStamp, version, appVersion, mobile,
                // nickName, password, encryptMode, verifyCode, deviceID, source. Any absent key
                // contributes null.
                sien = SignUtil.encrypt(result, paramsCommon.get("tenant") + paramsCommon.get("nonce") + paramsCommon.get("timeStamp") + paramsCommon.get("version")
                        + paramsCommon.get("appVersion") + params.get("mobile") + params.get("nickName") + params.get("password") + params.get("encryptMode")
                        + params.get("verifyCode")+paramsCommon.get("deviceID")+paramsCommon.get("source"));
                params.put("deviceID",paramsCommon.get("deviceID"));
                params.put("source",paramsCommon.get("source"));
                params.put("sign", sien);
                apiService = ApiFactory.createService(ApiService.class);
                // The reply handler gets this attempt's common map for building the decryption
                // key.
                apiService.postAuthorizedFormData(ApiUrls.getInstance().getRegisterUrl(),
                        params, paramsCommon.get("tenant"), result, paramsCommon.get("timeStamp"), paramsCommon.get("nonce"), paramsCommon.get("version"),
                        paramsCommon.get("UserAgent")).enqueue(new RegisterResponseCallback(this,paramsCommon));
            } catch (GeneralSecurityException e) {
                // When signing fails, the caller gets onStart and nothing after it.
                e.printStackTrace();
            }
        }

        /**
         * Token fetch errors are not passed on.
         */
        @Override
        public void onError(String error) {

        }
        /**
         * Maps the register reply to the caller's cache/remote callbacks. On success it either
         * decrypts signStr or stores the reply.
         */
        class RegisterResponseCallback implements Callback {
            final RegisterCallback registerCallback;
            final HashMap params;

            RegisterResponseCallback(RegisterCallback registerCallback,HashMap params) {
                this.registerCallback = registerCallback;
                this.params = params;
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure gives onCacheResult(false, ""), and the exception text is
                // only logged.
                Logger.d("registService", "registService,onResponse:" + t.getMessage());
                if (callback != null) {
                    callback.onCacheResult(false, "");
                    Logger.d("MemberCenterMsg:", "result is failure!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.d("registService", "registService,onResponse:" + response.toString());
                // A non-2xx status goes to the final else branch, which gives onCacheResult(false,
                // "").
                if (response.isSuccessful()) {
                    String resultJson = response.body() == null ? "" : response.body().toString();

                    if (!StringUtils.isEmpty(resultJson)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            // A reply with both success and msg is a status reply. Without them,
                            // the body itself is the registration result.
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");

                                String msg;
                                if (!success) {
                                    msg = jsonObject.optString("msg");
                                    if (msg.contains("appToken")) {
                                        //app token过期,改变策略 清除app token
                                        registerCallback.accountService.cache.remove("app_token");
                                        // Counts against the shared loginRetryCount. Once a
                                        // rejection arrives at 3, the counter resets and the msg
                                        // is reported as a failure.
                                        if (registerCallback.accountService.loginRetryCount < 3) {
                                            registerCallback.accountService.register(registerCallback.params, registerCallback.callback);
                                            registerCallback.accountService.loginRetryCount++;
                                        } else {
                                            registerCallback.accountService.loginRetryCount = 0;
                                            if (callback != null) {
                                                callback.onCacheResult(false, msg);
                                            }
                                        }
                                    } else if (!StringUtils.isEmpty(msg)) {
                                        if (callback != null) {
                                            Logger.d("loginService", "loginService msg not null -onFailure:" + response.toString());
                                            callback.onCacheResult(false, msg);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onCacheResult(false, "");
                                            Logger.d("MemberCenterMsg:", "result is failure!");
                                        }
                                    }
                                } else {
                                    // Sets the shared key source, as login does: the fixed prefix
                                    // plus the common nonce and deviceID.
                                    ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_SALT" + params.get("nonce")+params.get("deviceID");
                                    Logger.d("loginService", "loginService-onResponse:" + response.toString());
                                    String signInfo = jsonObject.optString("signStr");
                                    signInfo = signInfo.replaceAll(" ", "+");
                                    String signVersionCode = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, signInfo);
                                    if (callback != null) {
                                        // A successful status reply gives the decrypted signStr
                                        // through onRemoteResult. A decryption error falls to the
                                        // catch and gives onCacheResult(false, "").
                                        callback.onRemoteResult(true, signVersionCode);
                                    }
                                }

                            } else {
                                //注册账号保存返回结果result
                                registerCallback.accountService.cache.put("login", response.body().toString());
                                // The reply body was just stored under login in the cache before
                                // the caller is told of success.
                                if (callback != null) {
                                    callback.onRemoteResult(true, response.body().toString());
                                    Logger.d("MemberCenterMsg:", "result is successful!");
                                }
                            }
                        } catch (Exception e) {
                            // Any parse, decryption or cache error becomes onCacheResult(false,
                            // "").
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onCacheResult(false, "");
                            }
                        }
                    } else {
                        // An empty or null body is reported as an empty failure.
                        if (callback != null) {
                            callback.onCacheResult(false, "");
                            Logger.d("MemberCenterMsg:", "result is failure!");
                        }

                    }
                } else {
                    // A non-2xx status is reported as an empty failure.
                    if (callback != null) {
                        callback.onCacheResult(false, "");
                        Logger.d("MemberCenterMsg:", "result is failure!");
                    }
                }
            }
        }
    }
    /* *
     * 请求url，结果非空时回调onRemoteResult，否则回调onCacheResult(true, "")
     */
    public void fetchSignedInfo(final String url, final ResultCallback callback) {
        //开始请求
        if (callback != null) {
            // onStart fires before the request is made, whatever the request turns out to do.
            callback.onStart();
        }

        // No app token or signing is involved here. The URL is requested through the
        // token-listener form and the reply is adapted for the caller.
        RequestManager.getInstance().getRequestWithTokenListener(url, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            // A result from this path is always passed on as a failure, whatever success flag it
            // came with.
            @Override
            public void onCacheResult(boolean success, String result) {
                if (callback != null) {
                    callback.onCacheResult(false, result);
                }
            }

            // The incoming success flag is ignored. Only whether the text is empty decides how the
            // result is reported.
            @Override
            public void onRemoteResult(boolean success, String result) {
                if (!StringUtils.isEmpty(result)) {
                    if (callback != null) {
                        callback.onRemoteResult(true, result);
                    }
                } else {
                    if (callback != null) {
                        callback.onCacheResult(true, "");
                    }
                }
            }
        });
    }

}
