/*
 * Loads a list for an activity view and posts form data for a send view, each through its own
 * request. Each constructor sets only one of the two views. start and loadWxActivityData therefore
 * need the activity-view constructor, and sendWxSubMsg needs the send-view one. Both calls are
 * stored so that cancel can stop them and clear them.
 */
package com.tallalia.webview.crypto;

import android.content.Context;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.callbacks.WxSubMsgCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.HomeWxResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class WxSubMsgPresenter implements BasePresenter {

    private Context context;

    private WxSubMsgCallback sendView;

    private WxActivityView activityView;

    private Call activityCall,sendCall;

    public WxSubMsgPresenter(Context context, WxSubMsgCallback sendView) {
        this.context = context;
        this.sendView = sendView;
    }

    public WxSubMsgPresenter(Context context, WxActivityView activityView) {
        this.context = context;
        this.activityView = activityView;
    }

    private String makeSendSubMsgUrl() {
        // Removes the api/ segment from the base host string and appends the send path. The
        // trailing question mark is left bare because the parameters are passed separately as a
        // form map.
        String hostUrl =  "https://h5.portal.example/api/".replace("api/", "") + "wxSubMsg/sendWxSubMsg?";
        return hostUrl;
    }

    private String makeListUrl(){
        // Uses the same host derivation as the send URL, with the sid query parameter taken from
        // the app's string resources.
        String url = "https://h5.portal.example/api/".replace("api/", "")+ "wxSubMsg/getWXMsgList?";
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(url).append("sid=");
        urlBuffer.append(ReaderApplication.getInstace().getResources()
                .getString(R.string.post_sid));
        return urlBuffer.toString();
    }

    @Override
    public void start() {
        loadWxActivityData();
    }

    public void cancel(){
        if (activityCall != null){
            activityCall.cancel();
            activityCall = null;
        }
        if (sendCall != null){
            sendCall.cancel();
            sendCall = null;
        }
    }

    public void loadWxActivityData(){
        activityCall = RequestManager.getInstance().getRequest(makeListUrl(), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onError(String error) {
                // A failed request is reported to the view as a null response.
                activityView.getWxActivityData(null);
            }

            @Override
            public void onSuccess(String result) {
                HomeWxResponse wx = HomeWxResponse.objectFromData(result);
                activityView.getWxActivityData(wx);
            }
        });
    }


    public void sendWxSubMsg(HashMap<String,String > map){

        sendCall = RequestManager.getInstance().postFormRequest(makeSendSubMsgUrl(), map, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onError(String error) {
                // Errors and successes both arrive through sendWxSubMsgResult, carrying either the
                // error text or the raw response body.
                sendView.sendWxSubMsgResult(error);
            }

            @Override
            public void onSuccess(String result) {
                sendView.sendWxSubMsgResult(result);
            }


        });
    }

}
