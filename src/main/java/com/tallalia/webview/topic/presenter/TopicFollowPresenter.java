/*
 * Sends a signed POST that follows or unfollows a topic and reports the raw reply to a
 * FollowResultListener. toggleFollow posts the form map from getTopicFollowHashMap to the
 * topicFollow endpoint and keeps the Call. Its callback passes the reply text back together with
 * the caller's type, so the listener knows which action the reply answers. detachView drops the
 * listener and cancels the call.
 */
package com.tallalia.webview.topic.presenter;

import com.founder.common.util.LogUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.mvp.view.FollowResultListener;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class TopicFollowPresenter implements BasePresenter {
    private Call followCall;
    private FollowResultListener followView;
    
    public TopicFollowPresenter(FollowResultListener view){
        this.followView = view;
    }
    
    @Override
    public void onDestroy() {
        
    }

    public void detachView() {
        if(followView != null){
            followView = null;
        }
        if(followCall != null){
            followCall.cancel();
        }
    }

    /**
     * 获取话题关注参数组装
     */
    private HashMap getTopicFollowHashMap(String userId,String topicID,final int type){
        try {

            // The signature covers post_sid, userId and topicID concatenated in that order; type
            // is sent but not signed, so follow and unfollow for the same IDs carry the same sign.
            String sign = SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + userId + topicID);

            HashMap hashMap = new HashMap();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", userId);
            hashMap.put("sign", sign);
            // type travels as text; for example, 1 becomes "1".
            hashMap.put("type", type+"");

            LogUtils.info("getTopicFollowHashMap", "getTopicFollowHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {

        }
        // Reached only after an exception, in which case postRequest receives null as its
        // parameter map.
        return null;
    }
    /**
     * 获取话题关注URL
     */
    private String getTopicFollowUrl(){
        String url = "";
        // Parameters travel in the POST body, so the URL ends at a bare "?".
        url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/topicFollow?";
        return url;
    }


    /**
     * 话题关注/取消关注
     */
    public void toggleFollow(String userId,String topicID,final int type){
        followCall = RequestManager.getInstance().postRequest(getTopicFollowUrl(), getTopicFollowHashMap(userId, topicID, type), new RequestCallback<String>() {
            @Override
            public void onStart() {
                                
            }

            @Override
            public void onSuccess(String result) {
                // An empty success body produces no listener call.
                if(followView != null && !StringUtils.isEmpty(result)){
                    followView.followResult(result,type);
                }
            }

            @Override
            public void onError(String error) {
              if(followView != null){
                  // An empty string marks failure, so the listener tells an error from a reply by
                  // its emptiness.
                  followView.followResult("",type);
              }
            }
        });
    }
}
