/*
 * Turns the reply to a signed tip-off list request into showTipOffs calls on the presenter's
 * fragment. On success it passes a parsed TipOffListBean with an empty message; on failure it
 * passes null with the server's msg or an empty message. It reads and updates the presenter's
 * retryCount and cache through the TokenCallback it was created with. On an appToken rejection it
 * starts the whole token-and-list sequence again instead of showing anything.
 */
package com.tallalia.webview.crypto;

import com.founder.common.util.Logger;
import com.tallalia.webview.home.model.TipOffListBean;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TipOffResponseCallback implements Callback {
    final TokenCallback tokenCallback; final String token;
    /**
     * Keeps the TokenCallback so a retry can reuse its lastFileId and rowNumber and reach the
     * presenter.
     */
    TipOffResponseCallback(TokenCallback c, String t) { tokenCallback = c; token = t; }
    @Override
    public void onFailure(Call call, Throwable t) {

        // A transport failure shows no list and an empty message, and nothing is retried.
        if(tokenCallback.presenter.fragment!=null){

            tokenCallback.presenter.fragment.showTipOffs(null,"");
            Logger.d("MemberCenterMsg:", "result is failure!");
        }
    }

    @Override
    public void onResponse(Call call, Response r) {
        if(r != null && r.isSuccessful()){
            // The body's toString() text is what gets parsed, both as JSON here and by
            // TipOffListBean.objectFromData below.
            String msgList = r.body().toString();
            if(!StringUtils.isEmpty(msgList)){
                try {
                    JSONObject json = new JSONObject(msgList);
                    // A reply can be treated as an error only if it has both success and msg; a
                    // reply lacking either key is parsed as a list at once.
                    if(json.has("success")&&json.has("msg")){
                        boolean success = json.optBoolean("success");
                        if(!success){
                            String msg = json.optString("msg");
                            // A msg mentioning appToken drops the cached "app_token" so the next
                            // fetch obtains a new one. The same page is then retried, at most 3
                            // times in a row. After that the msg is shown.
                            if(msg.contains("appToken")){
                                tokenCallback.presenter.cache.remove("app_token");
                                if (tokenCallback.presenter.retryCount < 3) {
                                    tokenCallback.presenter.fetchTipOffList(tokenCallback.lastFileId, tokenCallback.rowNumber);
                                    // The counter is not reset when msg is shown at 3, so until a
                                    // list reply arrives, each later appToken failure shows msg
                                    // without retrying.
                                    tokenCallback.presenter.retryCount++;
                                } else if (tokenCallback.presenter.fragment != null) {
                                    tokenCallback.presenter.fragment.showTipOffs(null, msg);
                                }
                            }else{
                                try {
                                    // Any other failure msg is passed on as text; the body is
                                    // parsed again only to read it.
                                    JSONObject jsonObject = new JSONObject(msgList);
                                    if(jsonObject.has("msg")){
                                        tokenCallback.presenter.fragment.showTipOffs(null,jsonObject.get("msg") + "");
                                    }else {
                                        tokenCallback.presenter.fragment.showTipOffs(null,"");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            tokenCallback.presenter.retryCount = 0;
                            if(tokenCallback.presenter.fragment!=null){


                                // objectFromData builds the list from the same body text; any
                                // exception it or showTipOffs throws falls to the catch below.
                                TipOffListBean mTipOffList = TipOffListBean.objectFromData(msgList);
                                tokenCallback.presenter.fragment.showTipOffs(mTipOffList,"");
                                Logger.d("MemberCenterMsg:", "result is successful!");
                            }

                        }
                    }else{
                        // With success or msg absent, the body is taken as the list and the retry
                        // streak is cleared, just as when success is true.
                        tokenCallback.presenter.retryCount = 0;
                        if(tokenCallback.presenter.fragment!=null){
                            TipOffListBean mTipOffList = TipOffListBean.objectFromData(msgList);
                            tokenCallback.presenter.fragment.showTipOffs(mTipOffList,"");
                            Logger.d("MemberCenterMsg:", "result is successful!");
                        }
                    }
                }catch (Exception e){
                    if(tokenCallback.presenter.fragment!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msgList);
                            if(jsonObject.has("msg")){
                                tokenCallback.presenter.fragment.showTipOffs(null,jsonObject.get("msg") + "");
                            }else {
                                tokenCallback.presenter.fragment.showTipOffs(null,"");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        Logger.d("MemberCenterMsg:", "result is failure!");
                    }
                    e.printStackTrace();
                }
            }else{
                // With an empty body the JSONObject constructor throws, so this branch prints
                // the stack trace, passes an empty message and logs.
                if(tokenCallback.presenter.fragment!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(msgList);
                        if(jsonObject.has("msg")){
                            tokenCallback.presenter.fragment.showTipOffs(null,jsonObject.get("msg") + "");
                        }else {
                            tokenCallback.presenter.fragment.showTipOffs(null,"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unlike the catch above, a failed parse here still passes an empty
                        // message.
                        tokenCallback.presenter.fragment.showTipOffs(null,"");
                    }
                    Logger.d("MemberCenterMsg:", "result is failure!");
                }
            }
        }else{
            // For a missing or non-2xx response, "msg" is read from the response's error body;
            // if it cannot be read, an empty message is passed.
            if(tokenCallback.presenter.fragment!=null){
                try {
                    JSONObject jsonObject = new JSONObject(r != null && r.errorBody() != null ? r.errorBody().string() : "");
                    if(jsonObject.has("msg")){
                        tokenCallback.presenter.fragment.showTipOffs(null,jsonObject.get("msg") + "");
                    }else {
                        tokenCallback.presenter.fragment.showTipOffs(null,"");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tokenCallback.presenter.fragment.showTipOffs(null,"");
                }
                Logger.d("MemberCenterMsg:", "result is failure!");
            }
        }
    }
}
