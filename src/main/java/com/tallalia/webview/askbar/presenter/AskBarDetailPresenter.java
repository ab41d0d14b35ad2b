/*
 * Loads an ask-bar detail screen for an AskBarPlusView using two chained GET requests. The detail
 * response is parsed and handed to the view, and only then is the question list fetched. The
 * loading indicator shown when the detail request starts is hidden when the list arrives or when
 * either request fails. Follow and add-question actions are signed POSTs built with the post_sid
 * resource string. Every view-facing callback checks the shared view reference, which
 * cancelRequests clears while cancelling the two stored GET calls.
 */
package com.tallalia.webview.askbar.presenter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.view2.AskBarPlusView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class AskBarDetailPresenter implements BasePresenter {

    /**
     * Set to null by cancelRequests, and each callback that reports to the view tests it first, so
     * results arriving after that are dropped.
     */
    private AskBarPlusView view;
    /**
     * Kept only so cancelRequests can cancel it; a new loadDetail or loadQuestionList call
     * overwrites the earlier handle without cancelling it.
     */
    private Call detailCall;
    private Call questionCall;

    public AskBarDetailPresenter(AskBarPlusView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Destroy goes through cancelRequests, which also detaches the view, so after this the
        // presenter reports to no view.
        cancelRequests();
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests() {
        // Clearing the view first means callbacks from cancelled or still-running requests find
        // null and skip the view.
        if (view != null) {
            view = null;
        }

        if (detailCall != null) {
            detailCall.cancel();
        }

        if (questionCall != null) {
            questionCall.cancel();
        }

    }

    /**
     * 获取问吧详情
     *
     * @param aid
     * @param uid
     */
    public void loadDetail(String aid, String uid, String pageNum) {
        // pageNum is not part of the detail URL; it is only carried through to loadQuestionList,
        // which runs after a non-empty detail response.
        detailCall = RequestManager.getInstance().getRequest(buildDetailUrl(aid, uid), new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onError(String e) {
                if (view != null) {
                    // On failure an empty AskBarPlusMainInfoResponse is still delivered, so the
                    // view receives a base-info object before the error is shown.
                    view.getAskBarPlusBaseInfo(new AskBarPlusMainInfoResponse());
                    view.hideLoading();
                    view.showError(e);
                }
            }

            @Override
            public void onSuccess(String result) {
                // An empty body skips both the view update and the follow-up question-list
                // request.
                if (view != null && !StringUtils.isEmpty(result)) {
                    AskBarPlusMainInfoResponse askBarPlusMainInfoResponse = AskBarPlusMainInfoResponse.objectFromData(result);
                    view.getAskBarPlusBaseInfo(askBarPlusMainInfoResponse);
                    // Chaining here means the list request starts only after the base info is
                    // delivered, and it is this second request that hides the loading indicator.
                    loadQuestionList(aid, uid, pageNum);
                }
            }
        });
    }

    /**
     * 获取问吧问题列表
     *
     * @param askID ,uid,pageNumber
     */
    public void loadQuestionList(String askID, String uid, String pageNumber) {
        // Also public on its own, but its onStart shows no loading indicator; only loadDetail's
        // onStart does.
        questionCall = RequestManager.getInstance().getRequest(buildQuestionListUrl(askID, uid, pageNumber), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(e);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null && !StringUtils.isEmpty(result)) {
                    AskBarPlusQuestListResponse askBarPlusQuestionListResponse = AskBarPlusQuestListResponse.objectFromData(result);
                    view.getAskBarPlusQuestionListData(askBarPlusQuestionListResponse);
                    // Loading is hidden only after the list has been handed to the view.
                    view.hideLoading();
                }
            }
        });
    }

    /*
     * 关注问吧
     * */
    public void followAsk(String uid, String aid, String sign, int type) {
        // The returned call is not stored, so cancelRequests cannot cancel a follow; the view null
        // check still drops its result afterwards. A failure is reported as an empty string with
        // the same type.
        RequestManager.getInstance().postRequest(buildFollowUrl(), buildFollowParams(uid, aid, sign, type), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String e) {
                if (view != null) {
                    view.followResult("", type);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.followResult(result, type);
                }
            }
        });
    }


    private String buildDetailUrl(String aid, String uid) {
        StringBuilder ssb = new StringBuilder();
        ssb.append("https://h5.service.example/api/getAskBarPlusDetail?");
        ssb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        // Each id is added only when non-empty, e.g. aid "12" with an empty uid gives
        // "...getAskBarPlusDetail?" + sid text + "&aid=12"; the sid resource text is appended
        // as-is right after the question mark.
        ssb.append(!StringUtils.isEmpty(aid) ? "&aid=" + aid : "");
        ssb.append(!StringUtils.isEmpty(uid) ? "&uid=" + uid : "");
        return ssb.toString();
    }


    private String buildQuestionListUrl(String askID, String uid, String pageNumber) {
        StringBuilder ssb = new StringBuilder();
        ssb.append("https://h5.service.example/api/getAskPlusQuestionList?");
        ssb.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        // Parameters go in the order askID, pageNum, uid, each skipped when empty.
        ssb.append(!StringUtils.isEmpty(askID) ? "&askID=" + askID : "");
        ssb.append(!StringUtils.isEmpty(pageNumber) ? "&pageNum=" + pageNumber : "");
        ssb.append(!StringUtils.isEmpty(uid) ? "&uid=" + uid : "");
        return ssb.toString();
    }

    /*
     * 获取关注参数
     * */
    private HashMap buildFollowParams(String uid, String aid, String type, int closeStatus) {
        // Any exception while building the map makes this return null, and that null is what
        // followAsk passes to postRequest.
        try {
            final String post_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String API_SECRET = "YOUR_API_SECRET";
            // The signature covers post_sid, uid and aid concatenated in that order; type is sent
            // as closeStatus in decimal text.
            String sign = SignUtil.sign(API_SECRET, post_sid + uid + aid);
            HashMap hashMap = new HashMap();
            hashMap.put("sid", post_sid);
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", closeStatus + "");
            Logger.d("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike buildFollowParams, a failure returns the map rather than null, holding whatever
     * entries were put before the exception; the signature here also appends content after aid.
     */
    private HashMap buildAddQuestionParams(String content, String uid, String askStatus, String aid) {
        HashMap hashMap = new HashMap();
        try {
            final String post_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String API_SECRET = "YOUR_API_SECRET";
            String sign = SignUtil.sign(API_SECRET, post_sid + uid + aid + content);
            hashMap.put("sid", post_sid);
            hashMap.put("content", content);
            hashMap.put("uid", uid);
            hashMap.put("askStatus", askStatus);
            hashMap.put("aid", aid);
            hashMap.put("sign", sign);
        } catch (Exception e) {

        }

        return hashMap;
    }

    private String buildFollowUrl() {
        return "https://h5.service.example/api/submitAskBarPlusFollow?";
    }

    private String buildAddQuestionUrl() {
        return "https://h5.service.example/api/addAskBarPlusQuestion?";
    }

    /**
     * Results go straight to the caller's callback instead of the view, so this works without a
     * view, but callback must be non-null; onStart is not forwarded.
     */
    public void addQuestion(String content, String uid, String askStatus, String aid, RequestCallback<String> callback) {
        RequestManager.getInstance().postRequest(buildAddQuestionUrl(), buildAddQuestionParams(content, uid, askStatus, aid), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }
}
