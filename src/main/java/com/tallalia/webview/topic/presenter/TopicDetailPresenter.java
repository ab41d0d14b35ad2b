/*
 * Drives a topic detail screen and a single-discussion screen. It loads a topic's main info, then
 * its discussion list, and can separately load one discussion's content. loadTopicDetail shows
 * loading, and only after the info reply is accepted does it call loadDiscussList with the same
 * topic ID and page. The two constructors each set either detailView or discussView, so each
 * callback checks its own listener. All URLs are GET requests carrying the post_sid resource, and
 * detachView cancels and clears every stored call.
 */
package com.tallalia.webview.topic.presenter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.mvp.view.TopicDetailView;
import com.tallalia.webview.mvp.view.TopicDiscussContentListener;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicDetailMainInfoResponse;
import com.tallalia.webview.topicPlus.bean.TopicDiscussContentResponse;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDetailPresenter implements BasePresenter {
    /**
     * Each holds the latest request of its kind so detachView can cancel it.
     */
    private Call topicInfoCall;
    private Call discussListCall;
    private Call discussContentCall;
    private TopicDiscussContentListener discussView;
    private TopicDetailView detailView;

    public TopicDetailPresenter(TopicDetailView detailView) {
        this.detailView = detailView;
    }

    public TopicDetailPresenter(TopicDiscussContentListener discussView) {
        this.discussView = discussView;
    }

    /**
     * 话题讨论列表URL组装
     */
    private String getTopicDiscussListUrl(String topicID,String pageNum) {
        String url="";
        // The "?" is followed directly by "&sid=", so every query here begins "?&sid=".
        url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getDiscussList?";

        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        // Empty values are left out. Example: topicID "12" and pageNum "" give
        // ".../topicApi/getDiscussList?&sid=<post_sid>&topicID=12".
        url += StringUtils.isEmpty(topicID)? "" :  "&topicID=" + topicID ;

        url += StringUtils.isEmpty(pageNum) ? "":"&pageNum=" + pageNum ;

        return url;
    }

    /**
     * 获取讨论详情参数组装
     */
    private String getTopicDiscussContentUrl(String discussId) {
        String url="";
        url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getTopicDiscussContent?";


        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        // With an empty discussId the URL carries only the sid parameter.
        if (!StringUtils.isEmpty(discussId)) {
            url += StringUtils.isEmpty(discussId)? "" :  "&discussID=" + discussId ;
        }
        return url;
    }

    /**
     * 话题详情参数组装
     */
    private String getTopicInfoUrl(String topicID, String userID) {
        String url="";
        url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getTopicInfo?";

        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        url += StringUtils.isEmpty(topicID)? "" :  "&topicID=" + topicID ;

        // uid is added only for a non-empty userID; an empty one fetches the topic without user
        // context in the query.
        url += StringUtils.isEmpty(userID)?"":"&uid=" + userID ;
        return url;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Each call is cancelled and then nulled, so calling detachView twice does not cancel the same
     * call again.
     */
    public void detachView() {
        if (detailView != null) {
            detailView = null;
        }
        if (topicInfoCall != null) {
            topicInfoCall.cancel();
            topicInfoCall = null;
        }
        if (discussListCall != null) {
            discussListCall.cancel();
            discussListCall = null;

        }
        if (discussContentCall != null) {
            discussContentCall.cancel();
            discussContentCall = null;
        }

    }

    /**
     * 获取话题详情
     */
    public void loadTopicDetail(final String topicID,final String userID,final String pageNum) {
        // showLoading here starts a spinner that spans two requests. On success it is hidden only
        // by loadDiscussList's callbacks. It is hidden here only on error or an unusable reply.
        topicInfoCall = RequestManager.getInstance().getRequest(getTopicInfoUrl(topicID, userID), new RequestCallback<String>() {
            @Override
            public void onStart() {
              // The spinner shown here is closed by whichever later callback ends the chain.
              if (detailView != null) {
                  detailView.showLoading();
              }
            }

            @Override
            public void onSuccess(String result) {
                if (detailView != null) {

                    // An empty body is treated as failure: the info is set to null and loading is
                    // hidden.
                    if(!StringUtils.isEmpty(result)){
                        try {
                            JSONObject mJsonObject = new JSONObject(result);
                            // Only an explicit false "success" key counts as rejection; a reply
                            // without the key goes on to parsing. Example: {"success":false} sets
                            // null info and hides loading, while {"data":{}} is parsed.
                            if(mJsonObject.has("success") && !mJsonObject.optBoolean("success")){
                                detailView.setTopicDetailBaseInfo(null);
                                detailView.hideLoading();
                                return;
                            }

                            TopicDetailMainInfoResponse response = TopicDetailMainInfoResponse.objectFromData(result);
                            detailView.setTopicDetailBaseInfo(response);
                            // userID is passed along, but the discussion list URL is built from
                            // topicID and pageNum only.
                            loadDiscussList(topicID, userID,pageNum);
                        } catch (JSONException e) {
                            if(detailView != null){
                                detailView.setTopicDetailBaseInfo(null);
                                detailView.hideLoading();
                            }
                            e.printStackTrace();
                        }
                    }else{
                        detailView.setTopicDetailBaseInfo(null);
                        detailView.hideLoading();
                    }

                }
            }

            @Override
            public void onError(String error) {
                if (detailView != null) {
                    detailView.setTopicDetailBaseInfo(null);
                    detailView.hideLoading();
                    // Loading is hidden before the error is shown, and the discussion list is
                    // never requested.
                    detailView.showError(error);
                }
            }
        });
    }
    /**
     * 获取发言列表
     */
    public void loadDiscussList(String topicID,final String userID,String pageNum) {
        discussListCall = RequestManager.getInstance().getRequest(getTopicDiscussListUrl(topicID, pageNum), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Both branches hide loading, so the spinner closes even when the body is empty
                // and no list data is set.
                if (detailView != null && !StringUtils.isEmpty(result)) {
                    TopicDetailDiscussListResponse response = TopicDetailDiscussListResponse.objectFromData(result);
                    detailView.setTopicDetailDiscussListData(response);
                    detailView.hideLoading();
                } else if (detailView != null) {
                    detailView.hideLoading();
                }

            }

            @Override
            public void onError(String error) {
                if (detailView != null) {
                    detailView.hideLoading();
                    // Unlike the info request, a list error leaves the already shown topic info in
                    // place.
                    detailView.showError(error);
                }
            }
        });
    }

    /**
     * 获取讨论详情
     */
    public void loadDiscussContent(String discussId) {
        // The call is kept so detachView can cancel it.
        discussContentCall = RequestManager.getInstance().getRequest(getTopicDiscussContentUrl(discussId), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty body gives discussView nothing; only onError reports null content.
                if(!StringUtils.isEmpty(result) && discussView != null) {
                    TopicDiscussContentResponse response = TopicDiscussContentResponse.objectFromData(result);
                    discussView.setTopicDiscussContent(response);
                }


            }

            @Override
            public void onError(String error) {
                if (discussView != null) {
                    discussView.setTopicDiscussContent(null);
                }
            }
        });
    }

}
