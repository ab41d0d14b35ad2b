/*
 * Loads the marquee text and the tip-off list for a BaoliaoListFragment. loadTipOffs fetches a
 * message config and passes its configValue to showMarquee. fetchTipOffList first asks
 * RequestManager for an appToken. TokenCallback then signs and sends the list request built by
 * buildListUrl, and TipOffResponseCallback passes the result to showTipOffs. When the reply msg
 * mentions appToken, that callback drops the cached app_token and calls fetchTipOffList again. The
 * cache and retryCount are shared with those callbacks.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.baoliao.ui.BaoliaoListFragment;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import org.json.JSONObject;

public class TipOffListPresenter implements BasePresenter {
    CacheManager cache;
    BaoliaoListFragment fragment;
    /**
     * Counts appToken retries in a row; a list reply resets it.
     * TipOffResponseCallback stops retrying once it reaches 3.
     */
    public int retryCount = 0;
    public TipOffListPresenter(BaoliaoListFragment fragment) {
        this.fragment = fragment;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }
    private String buildMsgUrl() {
        // The sid resource text is appended right after "?", with no parameter name added here.
        String url = "https://h5.tipoff-service.example/api/getTipOffMsg?";
        url += ReaderApplication.getInstace().getResources().getString(R.string.sid);
        return url;
    }
    public void loadTipOffs(){
        String url = buildMsgUrl();
        RequestManager.getInstance().getRequest(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty reply leaves the marquee untouched. A missing success key, or a missing
                // configValue when success is true, throws inside the try and is swallowed, so
                // nothing is shown then either.
                if(!StringUtils.isEmpty(s)){
                    try {
                        JSONObject json = new JSONObject(s);
                        boolean success = json.getBoolean("success");
                        if(success&&!StringUtils.isEmpty(json.getString("configValue"))){
                            if(fragment!=null){
                                fragment.showMarquee(json.getString("configValue"));
                            }
                        }else {
                            if(fragment!=null){
                                fragment.showMarquee("");
                            }
                        }

                    }catch (Exception e){

                    }
                }
            }

            @Override
            public void onError(String exception) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    public void fetchTipOffList(String lastFileId, String rowNumber){
        //获取appToken
        RequestManager.getInstance().fetchAppTokenForTokenListener(new TokenCallback(this, lastFileId, rowNumber));
    }

    /**
     * Values are concatenated as given, without URL encoding; e.g. sid s, lastFileId 0, rowNumber
     * 20, deviceId d, source x and sign g give
     * ...?sid=s&lastFileID=0&rowNumber=20&deviceID=d&source=x&sign=g.
     */
    public String buildListUrl(String sid, String lastFileId, String rowNumber, String deviceId, String source, String sign){
        String url = "https://h5.tipoff-service.example/api/getTipOffList?";
        url += "sid=" + sid + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber + "&deviceID=" + deviceId
                + "&source=" + source + "&sign=" + sign;
        return url;
    }
    @Override
    public void onDestroy() {

    }
}
