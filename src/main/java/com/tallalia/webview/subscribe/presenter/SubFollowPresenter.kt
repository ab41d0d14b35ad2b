/*
 * Posts a signed follow request for a column. buildFollowParams assembles sid, cid, uid, type and
 * deviceID plus a sign over them, and buildFollowUrl gives the endpoint. FollowCallback logs each
 * outcome before forwarding it to the caller's listener.
 */
package com.tallalia.webview.subscribe.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.crypto.SignUtil
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.scroll.SubscribeBaseView
import com.tallalia.webview.welcome.presenter.BasePresenter

class SubFollowPresenter (view: SubscribeBaseView):BasePresenter{
    override fun onDestroy() {
    }

    /**
     * 提交栏目关注请求
     */
    fun subscribe(uid: String, cid: String, type: String, deviceID: String?, callBackListener: RequestCallback<String>) {
        // The "$deviceID" template turns a null deviceID into the text null, which is then both
        // signed and sent.
        RequestManager.getInstance().postRequest(buildFollowUrl(), buildFollowParams(uid, cid, type, "$deviceID"), FollowCallback(callBackListener))
    }

    fun buildFollowParams(uid: String, cid: String, type: String, deviceID: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        // The signed text joins post_sid, uid, cid, deviceID and type in that order with no
        // separators, so changing the order or any field changes the sign.
        val sign = SignUtil.sign(
        "YOUR_SIGN_KEY", ReaderApplication.getInstace().resources.getString(
                R.string.post_sid) + uid + cid + deviceID + type
        )
        params.put("sid",ReaderApplication.getInstace().resources.getString(R.string.post_sid))
        params.put("cid", cid)
        params.put("uid", uid)
        params.put("type", type)
        params.put("deviceID", deviceID)
        params.put("sign",sign)
        Logger.debug("=====subColFollowMap=====","subColFollowMap:"+ params.toString())
        return params
    }

    /**
     * 构造关注URL
     */
    fun buildFollowUrl(): String {
        val subUrl = "https://h5.newsplatform.example/api/".replace("api/", "")
        Logger.info("=====subColFollowUrl=====",subUrl + "subscribe/subColFollow?")
        return subUrl + "subscribe/subColFollow?"
    }

    /**
     * Wraps the caller's listener and forwards only onError and onSuccess, each after logging the
     * result. onStart is not passed on.
     */
    class FollowCallback(//需要把参数进行回调的
        private val callBackListener: RequestCallback<String>
    ) : RequestCallback<String> {

        public override fun onStart() {


        }

        public override fun onError(result: String?) {

            Logger.info("==subColFollow.fail.result==",result)
            callBackListener.onError(result)
        }

        public override fun onSuccess(result: String?) {
            Logger.info("==subColFollow.success.result==",result)
            callBackListener.onSuccess(result)

        }
    }
}
