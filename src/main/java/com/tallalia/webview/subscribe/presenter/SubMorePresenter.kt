/*
 * Fetches the sub-column list of a column with a GET request and hands the raw response text to
 * SubColumnsView.getSubColumnsView, for errors as well as data. No request handle is kept, so a
 * load cannot be cancelled here, and onDestroy does nothing.
 */
package com.tallalia.webview.subscribe.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.scroll.SubColumnsView
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.BasePresenter

/**
 * 栏目presenter层
 */
class SubMorePresenter(private val view: SubColumnsView):BasePresenter {

    public fun getView(): SubColumnsView {
        return view
    }

    /**
     * 访问栏目Item数据
     */
    public fun loadSubColumns(cid: String, uid: String) {
        RequestManager.getInstance().getRawRequest(buildSubColumnsUrl(cid, uid), object : RequestCallback<String> {
            override fun onStart() {

            }

            // Error text reaches the same view method as data, while empty success bodies are
            // ignored.
            override fun onError(result: String) {
                Logger.info("======SubMorePresenterImlK.getSubColumnsData.false==","" + result)
                view.getSubColumnsView(result)
            }

            override fun onSuccess(result: String) {
                if (!StringUtils.isEmpty(result)){
                    Logger.info("======SubMorePresenterImlK.getSubColumnsData==","" + result)
                    view.getSubColumnsView(result)
                }
            }

        })
    }

    fun buildSubColumnsUrl(cid: String, uid: String): String {
        val subUrl = "https://h5.newsplatform.example/api/".replace("api/", "")
        val subColumnsUrl: String
        Logger.info("=====getSubColumnsUrl=====",subUrl + "subscribe/getSubColumns?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid="+uid)

        // Example: cid 7 with uid "" gives getSubColumns?sid=<post_sid>&cid=7, and uid 12 appends
        // &uid=12. Values are concatenated without URL encoding.
        if (uid == ""){//uid为空时不传uid
            subColumnsUrl = subUrl + "subscribe/getSubColumns?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid

        }else{
            subColumnsUrl =subUrl + "subscribe/getSubColumns?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid="+uid
        }
        return subColumnsUrl;
    }

    override fun onDestroy() {
    }
}
