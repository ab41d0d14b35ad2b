/*
 * Loads the detail of one ask-bar question by id and hands it to AskBarQuestionDetailView.
 * loadDetail builds an absolute URL and issues it through RequestManager.getRequest. On success it
 * parses the same response text into a question entity and a comment bean; on error it sends two
 * nulls. release drops the view, so late callbacks are ignored.
 */
package com.tallalia.webview.askbar.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbar.view.AskBarQuestionDetailView;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarQuestionDetailBean;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class AskBarQuestionDetailPresenter implements BasePresenter {
    private Call detailCall;
    private AskBarQuestionDetailView detailView = null;


    public AskBarQuestionDetailPresenter(AskBarQuestionDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * qid is appended only when non-empty. For example, qid "7" gives ...?<sid>&qid=7, while an
     * empty qid leaves just the sid query. The result is logged before it is returned.
     */
    private String buildDetailUrl(String qid) {
        String url = "https://h5.newsapp.example/api/getAskBarPlusQuestionDetail?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        url = url + (!StringUtils.isEmpty(qid) ? "&qid=" + qid : "");

        Logger.log("====getAskBarQuestionDetailUrl====", "" + url);
        return url;
    }

    /**
     * Clears the references without calling cancel, so a pending request still finishes. Its
     * callback then sees a null view and skips delivery.
     */
    public void release() {
        if (detailView != null) detailView = null;
        if (detailCall != null) detailCall = null;
    }

    public void loadDetail(String qid) {
        detailCall = RequestManager.getInstance().getRequest(buildDetailUrl(qid), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String tag) {
                Logger.log("=========","===success=="+tag);
                if (detailView != null && !StringUtils.isEmpty(tag)) {
                    // Both beans are parsed from the same response string, one for the question
                    // fields and one for the comment data.
                    AskBarPlusQuestListResponse.ListEntity detailAskBar = AskBarPlusQuestListResponse.ListEntity.objectFromData(tag);
                    AskBarQuestionDetailBean commentList = AskBarQuestionDetailBean.objectFromData(tag);
                    detailView.getAskBarPlusQuestionDetail(detailAskBar,commentList);
                }
            }

            @Override
            public void onError(String message) {
                Logger.log("=========","===fail=="+message);
                if (detailView != null) {
                    // The view must accept null for both arguments, which marks a failed request.
                    detailView.getAskBarPlusQuestionDetail(null,null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
