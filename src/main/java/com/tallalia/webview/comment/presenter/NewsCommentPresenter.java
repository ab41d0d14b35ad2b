/*
 * Loads an article's hot comments and its paged comment list. Each load asks RequestManager for an
 * app token with a callback object that calls back into buildHotCommentUrl or buildCommentUrl,
 * stores the resulting call in hotCommentCall or commentCall and parses the reply. Those callbacks
 * read and write view, cacheManager, retryCount and the call fields directly. They check view for
 * null because cancelRequests clears it.
 */
package com.tallalia.webview.comment.presenter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.comment.view.CommentListView;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

public class NewsCommentPresenter implements BasePresenter {
    /**
     * Package-visible so the callback classes can reach it; null once cancelRequests has run.
     */
    CommentListView view;
    Call commentCall;
    Call hotCommentCall;

    /**
     * Read here for the logged-in account and used by the response handlers to drop app_token.
     */
    public CacheManager cacheManager = null;
    /**
     * Token-rejection reload counter shared by both lists; only the response handlers change it.
     */
    public int retryCount = 0;

    public NewsCommentPresenter(CommentListView view) {
        this.view=view;
        cacheManager=CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        cancelRequests();
    }

    /**
     * The view is cleared before cancelling because Retrofit reports a cancelled call through
     * onFailure, and both failure handlers skip the view when it is null.
     */
    public void cancelRequests(){
        if(view!=null){
            view=null;
        }
        if(hotCommentCall!=null){
            hotCommentCall.cancel();
        }
        if(commentCall!=null){
            commentCall.cancel();
        }
    }

    /**
     * Returns null when the cached login text is missing or blank, otherwise the parsed Account.
     */
    public Account getLoginAccount() {
        Account loginAccount = null;
        final String login = cacheManager.getAsString("login");
        if (login != null && !login.trim().equals("")) {
            loginAccount = Account.objectFromData(login);
        }
        return loginAccount;
    }

    public String buildCommentUrl(int rootId, int sourceType, String lastFileId, int rowNumber,
                                  String nonce, String appKey, String timestamp, String appToken) {
        // -2 is sent as userID when no account is logged in.
        String userID = "-2";
        Account loginAccount = getLoginAccount();
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        if(loginAccount!=null) {
            userID = ""+loginAccount.getUid();
        }
        // request signature keyed with the app token
        String sign = null;
        try {
            // Signed order: appKey, nonce, timestamp, version, appVersion, userID, rootId,
            // sourceType, lastFileId, rowNumber, deviceID, source, joined without separators; if
            // signing fails sign stays null and the URL carries the text null.
            sign = SignUtil.sign(appToken, appKey + nonce + timestamp + commonParams.get("version")
                    + commonParams.get("appVersion")
                    + userID + rootId + sourceType + lastFileId + rowNumber + commonParams.get("deviceID")
                    + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Values are appended without URL encoding, so lastFileId and the common values go into
        // the query exactly as given.
        String url = "https://h5.api-service.example/api/getCommentsDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&userID=" + userID + "&rootID=" + rootId + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId +
                "&rowNumber=" + rowNumber + "&deviceID=" + commonParams.get("deviceID") + "&source=" + commonParams.get("source") + "&sign=" + sign;
        return url;
    }

    public String buildHotCommentUrl(String rootId, int sourceType, String nonce, String appKey, String timestamp, String appToken) {
        Account loginAccount = getLoginAccount();
        String userID = "-2";
        String appVersion = ReaderApplication.getInstace().getResources().getString(R.string.appVersion);


        if (loginAccount != null) {
            userID = "" + loginAccount.getUid();
        }
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        // request signature keyed with the app token
        String sign = null;
        try {
            // Signs appVersion from resources and the literal 00 where the page load has
            // lastFileId and rowNumber, matching lastFileID=0 and rowNumber=0 in the URL.
            sign = SignUtil.sign(appToken, appKey + nonce + timestamp + commonParams.get("version") + appVersion
                    + userID + rootId + sourceType +"00" + commonParams.get("deviceID")
                    + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = "https://h5.api-service.example/api/getHotCommentsDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&userID=" + userID + "&rootID=" + rootId + "&sourceType=" + sourceType + "&lastFileID=0&rowNumber=0" +
                "&deviceID=" + commonParams.get("deviceID") + "&source=" + commonParams.get("source") + "&sign=" + sign;
        return url;
    }



    /**
     * Each load starts with a fresh app token fetch; the callback carries the arguments needed for
     * a reload.
     */
    public void loadHotComments(String rootId, int sourceType) {
        RequestManager.getInstance().fetchAppToken(new HotCommentsCallback(this,rootId,sourceType));
    }

    public void loadComments(String rootId, int sourceType, String lastFileId, int rowNumber) {
        RequestManager.getInstance().fetchAppToken(new CommentsCallback(this,rootId,sourceType, lastFileId,rowNumber));
    }
}
