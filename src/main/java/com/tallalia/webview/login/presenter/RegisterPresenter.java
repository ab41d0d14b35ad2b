/*
 * Sends registration, SMS code, voice code and password-reset requests to AccountService, using
 * the presenter itself as the callback. Each request first records a requestType, and both result
 * callbacks use that single shared field to pick the RegisterView method to call. Because of that,
 * a result is routed by whichever request was started last. Invitation codes go through a separate
 * signed URL with their own anonymous callback.
 */
package com.tallalia.webview.login.presenter;

import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.account.AccountService;
import com.tallalia.webview.account.ApiUrls;
import com.tallalia.webview.account.view.RegisterView;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.ResultCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.net.URLEncoder;
import java.util.HashMap;

public class RegisterPresenter implements BasePresenter, ResultCallback<String> {

    private static final String TAG = ThirdPartyLoginPresenter.class.getSimpleName();
    /**
     * 0 is registration, 1 is the SMS validation code, 2 is forgotten password and 3 is the voice
     * code.
     */
    private int requestType = 0;
    private RegisterView view;
    private String signKey = "YOUR_SIGN_KEY";
    public RegisterPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
    }

    public void register(HashMap<String, String> map) {
        // Only the map's keys are logged.
        Logger.info(TAG, "regist: " + map.keySet());
        requestType = 0;
        // register, getValidateCode and forgetPwd reset AccountService's loginRetryCount to 0;
        // getVoiceCode does not.
        AccountService.getInstance().loginRetryCount = 0;
        AccountService.getInstance().register(map, this);
    }

    /**
     * Returns null if any step throws. uid and code are URL-encoded, but the device id and both
     * signatures are appended as they are.
     */
    private String buildUrl(String uid, String code) {
        try{
            String DeviceID = "";
            // The push client id serves as the device id; when it is empty, an empty string is
            // signed.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                DeviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String xkysign = SignUtil.sign(signKey, DeviceID);


            String sign_s = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String sign_code = code;
            String sign_uid = uid;

            // The inputs are joined with no separator; for example sid "s", code "123" and uid
            // "45" are signed as "s12345".
            String pos = SignUtil.sign(signKey, sign_s + sign_code + sign_uid);

            String url = ApiUrls.getInstance().getActivateInviteUrl()
                    +ReaderApplication.getInstace().getResources().getString(R.string.sid)
                    + "&uid=" + URLEncoder.encode(uid, "UTF-8")
                    + "&code=" + URLEncoder.encode(code, "UTF-8")

                    + "&xky_deviceid=" + DeviceID
                    + "&xky_sign=" + xkysign


                    + "&sign=" + pos;

            return url;
        }catch (Exception e){
            return  null;
        }
    }

    public void getValidateCode(HashMap<String, String> map) {
        requestType = 1;
        AccountService.getInstance().loginRetryCount = 0;
        AccountService.getInstance().verifyMobile(map, this);
    }

    /**
     * 获取语音验证码
     */
    public void getVoiceCode(HashMap<String, String> map){
        requestType = 3;
        AccountService.getInstance().sendMobileVerification(map,this);
    }

    public void forgetPwd(HashMap<String, String> map) {
        requestType = 2;
        AccountService.getInstance().loginRetryCount = 0;
        AccountService.getInstance().forgetPassword(map, this);
        Logger.info(TAG, "forgetPwd: " + map.keySet());
    }

    @Override
    public void onRemoteResult(boolean success, String msg) {

        Logger.debug(TAG, TAG + "-regist-onSuccess-" + msg);
        // Only registration parses msg into an Account; other types pass msg through, and any type
        // other than 0, 1 or 3 goes to forgetPwd.
        if (requestType == 0) {
            Account account = Account.objectFromData(msg);
            Logger.debug(TAG, TAG + "-regist-onSuccess-0-" + msg);
            view.registComplete(success, account,"");
        }else{
            if (requestType == 1) {
                view.loadvalidateCode(success, msg);
            }else if (requestType == 3){
                view.loadVoiceCode(success, msg);
            }
            else {
                view.forgetPwd(success, msg);
            }
            //加载其他的
        }
    }

    @Override
    public void onCacheResult(boolean success, String msg) {
        Logger.debug(TAG, TAG + "-regist-onFail-" + msg);
        if (requestType == 0) {
            Logger.debug(TAG, TAG + "-regist-onFail-" + msg);
            // On this path registration gets a null account, and msg becomes the third argument.
            view.registComplete(success, null,msg);
        }else{
            if (requestType == 1) {
                view.loadvalidateCode(success, msg);
            }else if (requestType == 3){
                view.loadVoiceCode(success, msg);
            } else {
                view.forgetPwd(success, msg);
            }
            //加载其他的
        }
    }

    public void submitInvitedCode(String uid, String code) {
        // url is null if buildUrl failed, and it is passed on as it is.
        String url = buildUrl(uid, code);

        AccountService.getInstance().fetchSignedInfo(url,new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCacheResult(boolean success, String result) {
                view.registInvitedCode(success,result);

            }

            @Override
            public void onRemoteResult(boolean success, String result) {
                // Remote results are forwarded only when non-empty, while cache results are always
                // forwarded.
                if(!StringUtils.isEmpty(result)){
                    view.registInvitedCode(success,result);
                }
            }
        });

    }
}
