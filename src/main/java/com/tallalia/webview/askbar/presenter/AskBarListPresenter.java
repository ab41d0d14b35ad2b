/*
 * Drives an ask-bar list screen from two sources. The ask-bar list endpoint is reported to the
 * view with source flag 0. A dynamic article feed from RequestManager.getArticlesDy is mapped from
 * JSON into the same AskBarListResponse.ListEntity type and reported with flag 1. After each page
 * the view learns whether more may follow, meaning ten or more items, and the aid of the last
 * item. Follow requests are signed POSTs, and cancelRequests cancels the stored calls but leaves
 * the view in place.
 */
package com.tallalia.webview.askbar.presenter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.askbar.view.AskBarListView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.AskBarListResponse;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class AskBarListPresenter implements BasePresenter {

    /**
     * Never cleared here, and every callback calls it without a null check, so it must stay
     * non-null for the presenter's lifetime.
     */
    private AskBarListView view;
    private Call listCall;
    /**
     * getArticlesDy returns an array of calls; cancelRequests cancels only its first element.
     */
    private Call[] articleCalls;
    private Call followCall;

    public AskBarListPresenter(AskBarListView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        cancelRequests();
    }

    /*
     * 取消网络请求
     * */
    public void cancelRequests() {
        // Each handle is nulled after cancelling, so a repeated cancelRequests skips it.
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (articleCalls != null && articleCalls.length > 0 && articleCalls[0] != null) {
            articleCalls[0].cancel();
            articleCalls[0] = null;
        }
        if (followCall != null) {
            followCall.cancel();
            followCall = null;
        }
    }

    /*
     * 获取问吧+列表
     * */
    public void loadList(String uid, int rowNumber, int lastID) {
        Logger.d("AskBarColumnPresenterIml", "AskBarColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);
        // The list endpoint is paged by lastID; each successful page reports its last aid through
        // showPageState.
        listCall = RequestManager.getInstance().getRequest(buildListUrl(uid, rowNumber, lastID), new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onError(String e) {
                view.showAskBarList(null, 0);
                view.hideLoading();
                view.showError(e);
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    AskBarListResponse askBarListResponse = AskBarListResponse.objectFromData(result);
                    // An absent, null or empty list all fall to the else branch.
                    if (askBarListResponse != null && askBarListResponse.getList() != null && askBarListResponse.getList().size() > 0) {
                        // More pages are assumed when ten or more items arrive, e.g. 12 items
                        // whose last aid is 57 give showPageState(true, 57, 0, 0); the threshold
                        // is fixed at 10 whatever rowNumber was.
                        view.showPageState(askBarListResponse.getList().size() >= 10, askBarListResponse.getList().get(askBarListResponse.getList().size() - 1).getAid(), 0, 0);
                        view.showAskBarList(askBarListResponse.getList(), 0);
                    } else {
                        // An empty page reports no more pages and last id 0.
                        view.showPageState(false, 0, 0, 0);
                        view.showAskBarList(null, 0);
                    }
                } else {
                    // An empty body clears the list but sends no page state.
                    view.showAskBarList(null, 0);
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 获取问吧稿件列表
     */
    public void loadArticles(int channelId, String keywords, int rowNumber, int lastID) {
        // retryCount on the shared RequestManager is reset to 0 before each article request.
        RequestManager.getInstance().retryCount = 0;
        // keywords is parsed to an int and sent as the first argument and rowNumber as text;
        // channelId is not sent and is only echoed back through showPageState.
        articleCalls = RequestManager.getInstance().getArticlesDy(StringUtils.toInt(keywords), "" + rowNumber, 0, lastID, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String e) {
                view.showAskBarList(null, 1);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The contains check only screens out bodies lacking the word; a body that
                    // mentions list but has no list array throws and ends in the catch.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        Map<String, Object> articleListMap = new HashMap<String, Object>();
                        {
                            // Inner block scopes the parsing; each array entry becomes one
                            // ListEntity in order.
                            JSONArray jsonArray = new JSONObject(result).getJSONArray("list");
                            //将jsonArray 转换AskBarListResponse.ListEntity
                            ArrayList<AskBarListResponse.ListEntity> list = new ArrayList<AskBarListResponse.ListEntity>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                AskBarListResponse.ListEntity item = new AskBarListResponse.ListEntity();
                                // fileID becomes the entry's aid, and that aid is later reported
                                // as the paging id.
                                item.setAid(object.optInt("fileID"));
                                item.setTitle(object.optString("title"));
                                // tag and pic1 are set only when non-empty, so missing values
                                // leave the entry's defaults.
                                if (!StringUtils.isEmpty(object.optString("tag"))) {
                                    item.setTag(object.optString("tag"));
                                }
                                if (!StringUtils.isEmpty(object.optString("pic1"))) {
                                    item.setImgUrl(object.optString("pic1"));
                                }
                                if (!StringUtils.isEmpty(object.optString("提问开始时间"))) {
                                    // A time given to the minute gains seconds, e.g. "12:30"
                                    // becomes "12:30:00".
                                    item.setBeginTime(object.optString("提问开始时间") + ":00");
                                }
                                if (!StringUtils.isEmpty(object.optString("提问结束时间"))) {
                                    item.setEndTime(object.optString("提问结束时间") + ":00");
                                }
                                // Every entry built from this feed gets askbar type 1.
                                item.setAskbarType(1);
                                list.add(item);
                            }
                            if (list.size() > 0) {
                                // Same rule as loadList, e.g. 10 items with last fileID 88 in
                                // channel 5 give showPageState(true, 88, 1, 5).
                                view.showPageState(list.size() >= 10, list.get(list.size() - 1).getAid(), 1, channelId);
                                view.showAskBarList(list, 1);
                            } else {
                                view.showPageState(false, 0, 1, channelId);
                                view.showAskBarList(null, 1);
                            }
                        }
                    } else {
                        view.showPageState(false, 0, 1, channelId);
                        view.showAskBarList(null, 1);
                    }

                } catch (Exception e) {
                    // Any parse failure is logged and reported as an empty page with no more
                    // pages.
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    view.showPageState(false, 0, 1, channelId);
                    view.showAskBarList(null, 1);
                }
            }
        });
    }

    /*
     * 关注问吧
     * */
    public void followAsk(String uid, String aid, String sign, int type) {
        // Unlike AskBarDetailPresenter, the call is stored so cancelRequests can cancel it; an
        // empty success body produces no view callback, while an error reports "" with the same
        // type.
        followCall = RequestManager.getInstance().postRequest(buildFollowUrl(), buildFollowParams(uid, aid, sign, type), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String e) {
                view.followResult("", type);
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    view.followResult(result, type);
                }
            }
        });
    }

    private String buildListUrl(String uid, int rowNumber, int lastID) {
        StringBuilder ssb = new StringBuilder();
        // uid must be non-null because trim is called on it; a blank uid is omitted, e.g.
        // rowNumber 20, lastID 0 and uid " " give "...getAskBarPlusList?" + sid text +
        // "&rowNumber=20&lastID=0".
        ssb.append("https://h5.service.example/api/getAskBarPlusList?").append(ReaderApplication.getInstace().getResources().getString(R.string.sid)).append("&rowNumber=").append(rowNumber).append("&lastID=").append(lastID).append(!StringUtils.isEmpty(uid.trim()) ? "&uid=" + uid : "");
        return ssb.toString();
    }

    /*
     * 获取关注参数
     * */
    private HashMap buildFollowParams(String uid, String aid, String type, int closeStatus) {
        // The signature covers post_sid, uid and aid in that order; any exception returns null
        // params to followAsk.
        try {
            final String post_sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String API_SECRET = "YOUR_API_SECRET";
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

    private String buildFollowUrl() {
        return "https://h5.service.example/api/submitAskBarPlusFollow?";
    }
}
