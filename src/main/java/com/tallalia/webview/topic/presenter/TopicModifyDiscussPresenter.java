/*
 * Submits an edit of an existing topic discussion as a signed POST, including any attached picture
 * URLs. modifyDiscuss builds the form map and forwards success and error straight to the caller's
 * RequestCallback, logging each. It keeps no reference to the returned Call, so a request in
 * flight cannot be cancelled through this presenter.
 */
package com.tallalia.webview.topic.presenter;

import com.founder.common.util.LogUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.mvp.view.TopicView;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicModifyDiscussPresenter implements BasePresenter {
    private TopicView modifyDiscussView;
    public TopicModifyDiscussPresenter(TopicView modifyDiscussView){
        this.modifyDiscussView = modifyDiscussView;
    }
    @Override
    public void onDestroy() {

    }

    /**
     * 修改讨论参数组装
     */
    private HashMap getTopicModifyDiscussHashMap(String discussContent,String userId,String discussID,String topicID,ArrayList<String> picList){
        // The map is created outside the try, so a failure part-way still returns whatever was
        // added before it.
        HashMap hashMap = new HashMap();
        try {
            // The signature covers post_sid, userId, topicID and discussID in that order; content
            // and attUrls are not part of it.
            String sign = SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + userId+ topicID + discussID);
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", userId);
            hashMap.put("discussID", discussID);
            hashMap.put("content", discussContent);
            hashMap.put("sign", sign);

            /*拼接上图片*/
            if(picList != null && picList.size()>0){
                JSONObject picObjct = new JSONObject();
                JSONArray picArray = new JSONArray();
                for (String picUrl : picList){
                    JSONObject tempJsonObject = new JSONObject();
                    tempJsonObject.put("url", picUrl);
                    picArray.put(tempJsonObject);
                }
                picObjct.put("pics", picArray);
                hashMap.put("attUrls", picObjct.toString());
            }else{
                // With a null or empty list, attUrls is still sent, as an empty string.
                hashMap.put("attUrls", "");
            }
            LogUtils.info("getTopicModifyDiscussHashMap", "getTopicModifyDiscussHashMap:" + hashMap.toString());
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after an exception. If signing throws, nothing has been added yet and an empty
        // map is posted.
        return hashMap;
    }
    private String getTopicModifyDiscussUrl(){
        String url="";
        // All parameters go in the POST body, so this URL has no "?".
        url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/modifyDiscuss";
        LogUtils.debug("=========", url);
        return url;
    }

    /**
     * callback is invoked without a null check, so it must be non-null.
     */
    public void modifyDiscuss(String discussContent,String userId,String discussID,String topicID,ArrayList<String> picList ,final RequestCallback<String> callback){
        RequestManager.getInstance().postRequest(getTopicModifyDiscussUrl(), getTopicModifyDiscussHashMap(discussContent,userId,discussID,topicID,picList), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Each outcome is logged and then handed to the caller unchanged; this presenter
                // does no parsing of its own.
                LogUtils.debug("==success.result==", result);
                callback.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                LogUtils.debug("==fail.result==", error);
                callback.onError(error);

            }
        });
    }
}
