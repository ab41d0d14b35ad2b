/*
 * Fetches two per-user topic lists and hands each parsed page to its own listener: the topics a
 * user follows, and the discussions they posted. Each load method builds a GET URL from the sid
 * resource, the user ID and the page number, and stores the returned Call. Its callback forwards a
 * parsed bean, or null on error. Which listeners exist depends on the constructor used, so every
 * callback checks its listener first. After detachView nulls both listeners, any callback that
 * still arrives delivers nothing.
 */
package com.tallalia.webview.topic.presenter;

import android.content.Context;

import com.tallalia.webview.R;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.mvp.view.TopicDiscussListListener;
import com.tallalia.webview.mvp.view.TopicFollowListener;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicListBean;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class MyTopicPresenter implements BasePresenter {
    private TopicDiscussListListener discussListView;
    private TopicFollowListener followListView;

    /**
     * Each field holds only the latest request of its kind; a second load call replaces the
     * reference, so detachView cancels only the most recent one.
     */
    private  Call discussListCall;
    private  Call followListCall;
    private Context context;


    /**我的讨论与我的关注*/
    public MyTopicPresenter(Context context,TopicDiscussListListener discussListView,TopicFollowListener followListView){
        this.context = context;
        this.discussListView = discussListView;
        this.followListView = followListView;
    }
    /**我的讨论*/
    public MyTopicPresenter(Context context,TopicDiscussListListener discussListView){
        this.context = context;
        this.discussListView = discussListView;
    }
    /**我的关注*/
    public MyTopicPresenter(Context context,TopicFollowListener followListView){
        this.context = context;
        this.followListView = followListView;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Listeners are nulled before the calls are cancelled, so a callback racing the cancel still
     * finds no listener to notify.
     */
    public void detachView() {
        if(discussListView != null){
            discussListView = null;
        }
        if(followListView != null){
            followListView = null;
        }
        if(discussListCall != null){
            discussListCall.cancel();
        }
        if(followListCall != null){
            followListCall.cancel();
        }

    }

        /**
     * 获取我的关注 URL组装
     */
    private String getMyFollowListUrl(String userID,String pageNum){
        // Any exception, such as a null context, makes this return null. That null is passed
        // straight to getRequest.
        try {
            String sid = context.getString(R.string.sid);

            String url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getMyFollowList?";

            // The sid resource text goes in as-is right after the "?", with no key or "&" added by
            // this code.
            url += sid;

            // Values are concatenated without encoding. Example: userID "5" and pageNum "2" end
            // the URL with "&uid=5&pageNum=2".
            url += "&uid=" + userID;

            url += "&pageNum=" + pageNum;

            return url;
        } catch (Exception e) {
            return null;
        }
    }

    public void loadMyFollowList(String userID,String pageNum){
        // The Call is kept so detachView can cancel it.
        followListCall = RequestManager.getInstance().getRequest(getMyFollowListUrl(userID, pageNum), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body produces no listener call at all; only onError reports null.
                if(followListView != null && !StringUtils.isEmpty(result)){
                    TopicListBean model = TopicListBean.objectFromData(result);
                    followListView.getTopicFollow(model);
                }
            }

            @Override
            public void onError(String error) {
                if(followListView != null){
                    // Null tells the listener that the request failed.
                    followListView.getTopicFollow(null);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取我的发表 URL组装
     */
    private String getMyPublishListUrl(String userID,String pageNum){
        // Mirrors getMyFollowListUrl; the only difference is the getMyDiscussList endpoint path.
        try {
            String sid = context.getString(R.string.sid);

            String url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getMyDiscussList?";

            url += sid;

            url += "&uid=" + userID;

            url += "&pageNum=" + pageNum;

            return url;
        } catch (Exception e) {
            return null;
        }
    }
    public void loadMyDiscussList(String userID,String pageNum){
        discussListCall = RequestManager.getInstance().getRequest(getMyPublishListUrl(userID, pageNum), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // As with the follow list, an empty body is ignored rather than reported as null.
                if(discussListView != null && !StringUtils.isEmpty(result)){
                    TopicDetailDiscussListResponse response = TopicDetailDiscussListResponse.objectFromData(result);
                    discussListView.getTopicDiscussList(response);
                }
            }

            @Override
            public void onError(String error) {
                if(discussListView != null){
                    discussListView.getTopicDiscussList(null);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
}
