/*
 * Loads one page of topics for a catalog and drives a list view's loading, paging and error
 * states. loadTopicList builds a GET URL from rowNumber, lastID and catalogID, stores the Call,
 * and on success parses a TopicListBean. The view is told whether more pages exist and which topic
 * ID the last item has. detachView nulls the view and cancels the stored call.
 */
package com.tallalia.webview.topic.presenter;

import com.founder.common.util.LogUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.mvp.view.TopicListView;
import com.tallalia.webview.topicPlus.bean.TopicListBean;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class TopicListPresenter implements BasePresenter {

    private TopicListView topicListView;
    private Call topicListCall;

    public TopicListPresenter(TopicListView view) {
        topicListView = view;
    }

    /**
     * 获取话题列表 URL组装
     */
    private String getTopicListUrl(String userId, int rowNumber, int lastID, int catalogID) {
        String url = "";
        url = "https://h5.newsapp.example/api/".replace("api/", "") + "topicApi/getTopicList?";

        // The sid resource text is appended as-is right after the "?", with later parameters
        // joined by "&".
        url += ReaderApplication.getInstace().getResources().getString(R.string.sid);

        url += "&rowNumber=" + rowNumber;

        url += "&lastID=" + lastID;

        // userId must be non-null because trim is called on it. A blank or whitespace-only ID
        // omits uid, while a non-blank one is appended untrimmed, so " 7" gives "&uid= 7".
        url +=  !StringUtils.isEmpty(userId.trim()) ? "&uid=" + userId : "";

        url += "&catalogID=" + catalogID;
        LogUtils.debug("==url==", url);
        return url;
    }

    @Override
    public void onDestroy() {

    }

    public void detachView() {
        if(topicListView != null){
            topicListView = null;
        }
        if(topicListCall != null){
            topicListCall.cancel();
        }
    }


    /**
     * 获取话题列表
     */
    public void loadTopicList(String userId,int rowNumber,int lastID,int catalogID) {
        topicListCall = RequestManager.getInstance().getRequest(getTopicListUrl(userId, rowNumber, lastID, catalogID), new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (topicListView != null) {
                    // Loading is shown here and hidden on every later outcome while the view is
                    // attached.
                    topicListView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if(topicListView != null){

                    if(!StringUtils.isEmpty(result)){
                        TopicListBean model = TopicListBean.objectFromData(result);
                        if(model != null && model.getList() != null && model.getList().size() >0){


                            boolean loadMore = true;
                            // Fewer than 10 items means no further page. Example: 10 topics give
                            // loadMore true, with the 10th topic's ID passed as the paging key; 6
                            // topics give loadMore false.
                            if(model.getList().size() < 10){
                                loadMore = false;
                            }
                            topicListView.showTopicListPage(loadMore,model.getList().get(model.getList().size() -1).getTopicID(),model);
                            topicListView.showTopicList(model);
                        }else{
                            // For a null or empty list, paging is closed with ID 0 and the
                            // possibly null model, and the list is shown as null.
                            topicListView.showTopicListPage(false,0,model);
                            topicListView.showTopicList(null);
                        }
                    } else {
                        topicListView.showTopicList(null);
                    }

                    // Runs after every success branch, including the empty-body one.
                    topicListView.hideLoading();

                }
            }

            @Override
            public void onError(String error) {
                if (topicListView != null) {
                    // The list is cleared and loading hidden before the error is shown.
                    topicListView.showTopicList(null);
                    topicListView.hideLoading();
                    topicListView.showError(error);
                }
            }
        });
    }
}
