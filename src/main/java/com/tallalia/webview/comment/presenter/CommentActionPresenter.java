/*
 * Sends comment deletions and submissions to the server as signed form posts. Each action first
 * asks RequestManager for an app token. It then adds deviceID and source from the common
 * parameters to the caller's map and signs a fixed-order concatenation of common and request
 * values with that token. It stores the result under sign and posts the map, passing tenant,
 * token, timestamp, nonce, version and user agent as the other arguments. Deletion outcomes go out
 * as CommentDeleteMsg events on the default EventBus, while submission outcomes go to the view
 * followed by hideLoading.
 */
package com.tallalia.webview.comment.presenter;

import android.content.Context;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.comment.bean.CommentDeleteMsg;
import com.tallalia.webview.comment.view.CommentSubmitView;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each action builds a fresh ApiService into the apiService field before posting; lastMessage and
 * currentCall are the only other state the actions touch.
 */
public class CommentActionPresenter implements BasePresenter {
    private Context context;
    private ApiService apiService;
    private CommentSubmitView view;
    /**
     * Holds the msg of whichever response either action parsed last, null before any; the delete
     * failure paths post its current value.
     */
    String lastMessage;
    /**
     * Replaced by every request, so it only refers to the most recent deletion or submission.
     */
    Call currentCall;

    public CommentActionPresenter(Context context, CommentSubmitView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Leaves context null; nothing in this class reads context.
     */
    public CommentActionPresenter(CommentSubmitView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
    }

    public String getSubmitUrl() {
        return "https://h5.api-service.example/api/submitCommentDy?";

    }

    public String getDeleteUrl() {
        return "https://h5.api-service.example/api/delMyCommentDy?";

    }

    /**
     * Expects params to hold userID and commentID, which are signed; the map is changed in place,
     * gaining deviceID, source and sign.
     */
    public void deleteComment(final HashMap params) {
        // The token is needed before anything else because it is both the signing key and a
        // request argument.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {

                // One snapshot of common parameters feeds both the signature and the request
                // arguments, so the signed nonce and timestamp are the ones sent.
                HashMap<String, String> commParams = CommonParams.getCommonParamsWith("");

                try {
                    params.put("deviceID", commParams.get("deviceID"));
                    params.put("source", commParams.get("source"));
                    // The text is tenant, nonce, timeStamp, version, appVersion, userID,
                    // commentID, deviceID, source joined with no separators, so the order must
                    // match what the server rebuilds; with userID 7 and commentID 88 the middle
                    // reads 788. A missing value is joined as the text null.
                    final String sign = SignUtil.sign(appToken, commParams.get("tenant") + commParams.get("nonce")
                            + commParams.get("timeStamp")
                            + commParams.get("version")
                            + commParams.get("appVersion")
                            + params.get("userID")
                            + params.get("commentID")
                            + commParams.get("deviceID") + commParams.get("source")
                            );


                    // Added only after signing, so the signature never covers itself.
                    params.put("sign", sign);
                    apiService = ApiFactory.createService(ApiService.class);

                    String url = getDeleteUrl();
                    {
                        currentCall = apiService.postAuthorizedFormData(url,
                                params,
                                commParams.get("tenant"),
                                appToken,
                                commParams.get("timeStamp"),
                                commParams.get("nonce"),
                                commParams.get("version"),
                                commParams.get("UserAgent")
                        );
                        // The outcomes below are reported only as CommentDeleteMsg events, never
                        // through the view.
                        currentCall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, Throwable t) {

                                // A transport failure reports id -1 and false with whatever
                                // lastMessage currently holds.
                                EventBus.getDefault().post(new CommentDeleteMsg(lastMessage, -1, false));
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response != null && response.isSuccessful()) {

                                    String data = response.body().toString();
                                    String log = "=============>" + data;

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        boolean success = jsonObject.getBoolean("success");
                                        // Stored before commentID is read, so a later JSON error
                                        // still reports this msg.
                                        lastMessage = jsonObject.optString("msg", "");

                                        // A missing commentID throws JSONException and falls to
                                        // the catch, which reports id -1.
                                        String commentID = jsonObject.getString("commentID");

                                        // Both branches carry the server's commentID; only the
                                        // flag differs.
                                        if (success) {

                                            EventBus.getDefault().post(new CommentDeleteMsg(lastMessage, Integer.parseInt(commentID), true));
                                        } else {
                                            EventBus.getDefault().post(new CommentDeleteMsg(lastMessage, Integer.parseInt(commentID), false));
                                        }
                                    } catch (JSONException e) {
                                        EventBus.getDefault().post(new CommentDeleteMsg(lastMessage, -1, false));
                                    }
                                } else {
                                    // A null or non-2xx response reports an empty message and id
                                    // -1.
                                    EventBus.getDefault().post(new CommentDeleteMsg("", -1, false));
                                }
                            }
                        });

                    }
                } catch (GeneralSecurityException e) {
                    // A signing failure only prints the trace: no request is sent and no
                    // CommentDeleteMsg is posted.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Token fetch failure reports like a failed response: empty message, id -1, false.
                EventBus.getDefault().post(new CommentDeleteMsg("", -1, false));
            }
        });

    }


    /**
     * Expects params to hold userID, userName, rootID, parentID, sourceType, topic and
     * articleType; userName and topic are cast to String. The map gains deviceID, source and sign.
     */
    public void submitComment(final HashMap params) {

        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {

                HashMap<String, String> commParams = CommonParams.getCommonParamsWith("");

                try {
                        params.put("deviceID", commParams.get("deviceID"));
                        params.put("source", commParams.get("source"));
                    String topic=(String)params.get("topic");

                    // Turns form encoding into percent encoding for the signature: + becomes %20,
                    // and ! ( ) ' ~ * end up literal, since the earlier * to %2A step is undone by
                    // the later %2A to * step. For example Ann (x) encodes to Ann+%28x%29 and ends
                    // as Ann%20(x). Only the signed text uses this form; params keeps the raw
                    // userName.
                    String  userName=URLEncoder.encode((String)params.get("userName")).replaceAll("\\+", "%20")
                            .replaceAll("\\*", "%2A")
                            .replaceAll("%7E", "~")
                            .replaceAll("%21", "!")
                            .replaceAll("%28", "(")
                            .replaceAll("%29", ")")
                            .replaceAll("%2A", "*")
                            .replaceAll("%27","'");
                    final String topicSign=commParams.get("tenant") + commParams.get("nonce")
                            + commParams.get("timeStamp")
                            + commParams.get("version")
                            + params.get("userID")
                            + userName
                            + params.get("rootID")
                            + params.get("parentID")
                            + params.get("sourceType")
                            + topic
                            + params.get("articleType")
                            + commParams.get("deviceID") + commParams.get("source");
                    String topicLog="==============>topicName"+topicSign;
                    String topicEcLog="==============>topic"+topic;
                    // Signed order: tenant, nonce, timeStamp, version, appVersion, userID, encoded
                    // userName, rootID, parentID, sourceType, topic, articleType, deviceID,
                    // source, joined without separators; reordering or adding a field changes the
                    // signature the server must match.
                    final String sign = SignUtil.sign(appToken, commParams.get("tenant") + commParams.get("nonce")
                            + commParams.get("timeStamp")
                            + commParams.get("version")
                            + commParams.get("appVersion")
                            + params.get("userID")
                            + userName
                            + params.get("rootID")
                            + params.get("parentID")
                            + params.get("sourceType")
                            + topic
                            + params.get("articleType")
                            + commParams.get("deviceID") + commParams.get("source")
                    );


                    params.put("sign", sign);
                    apiService = ApiFactory.createService(ApiService.class);

                    String url = getSubmitUrl();
                    {
                        currentCall = apiService.postAuthorizedFormData(url,
                                params,
                                commParams.get("tenant"),
                                appToken,
                                commParams.get("timeStamp"),
                                commParams.get("nonce"),
                                commParams.get("version"),
                                commParams.get("UserAgent")
                        );
                        // Each path below calls isCommitCommentSucess once and then hideLoading.
                        currentCall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                // Transport failure: empty message, false, and noAudit -1.
                                view.isCommitCommentSucess("", false, -1);
                                view.hideLoading();

                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response != null && response.isSuccessful()) {
                                    String data = response.body().toString();
                                    String log = "=============>" + data;
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        boolean success = jsonObject.getBoolean("success");
                                        lastMessage = jsonObject.optString("msg", "");
                                        // noAudit is required: if it is absent the JSONException
                                        // path reports failure even when success was true.
                                        int noAudit = jsonObject.getInt("noAudit");

                                        // Passes the server's msg, success flag and noAudit
                                        // straight to the view.
                                        view.isCommitCommentSucess(lastMessage, success, noAudit);

                                    } catch (JSONException e) {
                                        view.isCommitCommentSucess(lastMessage, false, -1);
                                    }
                                    // Runs after both the parsed and the JSON-error outcome.
                                    view.hideLoading();
                                } else {
                                    view.isCommitCommentSucess("", false, -1);
                                    view.hideLoading();
                                }
                            }
                        });

                    }
                } catch (GeneralSecurityException e) {
                    // A signing failure only prints the trace; no request is sent and the view
                    // gets neither a result nor hideLoading.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // Token fetch failure is reported like a transport failure.
                view.isCommitCommentSucess("", false, -1);
                view.hideLoading();
            }
        });


    }

}
