/*
 * Fetches image metadata by appending an image-info processing query to a URL, sending a GET
 * through RequestManager and parsing the reply into OssImageInfoBean for the callback. cancel()
 * detaches the callback, so replies that arrive later are dropped.
 */
package com.tallalia.webview.common.OssImageInfoCommon;

import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;

import retrofit2.Call;

public class OssImageInfoLoader {

    /**
     * Static, so every loader shares it. It counts up on every success and every error, including
     * empty replies that produce no callback, so callers may see gaps in the sequence.
     */
    public  static  int requestCount=0;
    private OssImageInfoCallback callback;
    private Call call;

    public OssImageInfoLoader(OssImageInfoCallback callback) {
        this.callback = callback;
    }
    //拼接获取图片信息的地址
    private String buildInfoUrl(String url) {
        // For "a.jpg" this gives "a.jpg?x-oss-process=image/info".
        String host = url + "?x-oss-process=image/info";
        return host;
    }
    public void cancel(){
        if (callback!=null){
            if (call!=null) {
                call.cancel();
            }
            callback=null;

        }
    }
    public void requestImageInfo(String url){
         // Only the latest call is kept, so cancel() stops only the most recent request.
         call =  RequestManager.getInstance().getRequest(buildInfoUrl(url), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseStr) {
                requestCount++;
                if (!StringUtils.isEmpty(responseStr)){
                    if (callback!=null) {
                        OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(responseStr);
                        callback.getOssImageInfo( ossImageInfoBean,requestCount);



                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                requestCount++;
                if (callback!=null){
                    callback.getOssImageInfo( null,requestCount);
                }
            }
        });

    }
}
