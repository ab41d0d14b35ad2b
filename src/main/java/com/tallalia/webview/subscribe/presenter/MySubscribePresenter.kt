/*
 * Fetches the user's subscription list one page at a time. loadMySubscribe gets a GET URL from
 * buildMySubscribeUrl, sends it through RequestManager.getRawRequest, and passes the raw response
 * text to MySubscribeView.getMySubscribe. Success and error both go to that same view method. Only
 * an empty success body is dropped.
 */
package com.tallalia.webview.subscribe.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.scroll.MySubscribeView
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.BasePresenter

class MySubscribePresenter(mySubViewK: MySubscribeView) : BasePresenter {
    val view: MySubscribeView? = mySubViewK


    fun loadMySubscribe(uid: String, pageNum: String, cid: String, isShowAr: String) {
        val requestUrl = buildMySubscribeUrl(uid, pageNum, isShowAr, cid)
        RequestManager.getInstance().getRawRequest(requestUrl, object : RequestCallback<String> {
            override fun onStart() {

            }

            // A body that StringUtils.isEmpty reports as empty is ignored, so in that case the
            // view receives no call at all.
            override fun onSuccess(result: String) {
                if (view != null && !StringUtils.isEmpty(result)) {
                    Logger.debug("======" + "SubMyPresenterImlK.getMySubscribeData" + "==", result + "")
                    view?.getMySubscribe(result)
                }
            }

            // Error text reaches getMySubscribe exactly like a success body, and unlike onSuccess
            // it is not checked for emptiness.
            override fun onError(result: String) {
                if (view != null) {
                    Logger.debug("======" + "SubMyPresenterImlK.getMySubscribe.false" + "==", result + "")
                    view?.getMySubscribe(result)
                }
            }

        })
    }

    fun buildMySubscribeUrl(uid: String, pageNum: String, isShowAr: String, cid: String): String {
        var apiUrlSubscribe = "https://h5.app.example/api/".replace("api/", "")
        // The logged URL always includes uid, even when the request built below leaves it out.
        Logger.debug("=====getMySubscribeUrl=====", apiUrlSubscribe + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid=" + uid + "&cid=" + cid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr)
        // An empty uid drops the uid parameter entirely. For example, uid "", cid "5", pageNum "1"
        // and isShowAr "0" give
        // subscribe/getMySubscribe?sid=<post_sid>&cid=5&pageNum=1&isShowAr=0. All values are
        // appended exactly as passed, without URL encoding.
        if (uid == "") {
            apiUrlSubscribe += "subscribe/getMySubscribe?sid=" +   ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr
        } else {
            apiUrlSubscribe += "subscribe/getMySubscribe?sid=" +   ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid=" + uid + "&cid=" + cid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr
        }
        return apiUrlSubscribe
    }

    override fun onDestroy() {

    }

}
