/*
 * Searches subscribable columns by name. loadSearchSubColumns gets the query URL from
 * buildSearchSubColumnsUrl, sends it through RequestManager.getRawRequest, and hands the raw
 * response string to SearchSubColumnsView.searchSubColumnsView. A success body that is empty is
 * dropped. Error text is forwarded through the same view method, so the view handles both outcomes
 * in one place.
 */
package com.tallalia.webview.subscribe.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.scroll.SearchSubColumnsView
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.BasePresenter
import java.net.URLEncoder

class SearchSubPresenter(searchSubViewK: SearchSubColumnsView) : BasePresenter {
    val view: SearchSubColumnsView? = searchSubViewK

    fun loadSearchSubColumns(cid: String, uid: String, searchColName: String) {
        val requestUrl = buildSearchSubColumnsUrl(cid, uid, searchColName)
        RequestManager.getInstance().getRawRequest(requestUrl, object : RequestCallback<String> {
            override fun onStart() {

            }

            // An empty body (as StringUtils.isEmpty reports it) is swallowed, and the view is not
            // called.
            override fun onSuccess(result: String) {
                if (view != null && !StringUtils.isEmpty(result)) {
                    Logger.debug("======" + "SubSearchPresenterImlK.getSearSubColumnsData" + "==", result + "")
                    view?.searchSubColumnsView(result)
                }
            }

            // Error text is forwarded without the emptiness check that onSuccess applies.
            override fun onError(result: String) {
                if (view != null) {
                    Logger.debug("======" + "SubSearchPresenterImlK.getSearSubColumnsData.false" + "==", result + "")
                    view?.searchSubColumnsView(result)
                }
            }


        })
    }

    fun buildSearchSubColumnsUrl(cid: String, uid: String, searchColName: String): String {
        var apiUrlSearchSubColumns = "https://h5.app.example/api/".replace("api/", "")
        // The log shows searchColName unencoded, while the request below sends it URL-encoded.
        Logger.debug("=====getSearSubColumnsUrl=====", apiUrlSearchSubColumns + "subscribe/searchSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid + "&searchColName=" + searchColName)
        // An empty uid omits the uid parameter. Only searchColName is encoded, using UTF-8 form
        // encoding, so "city news" is sent as "city+news". cid and uid are appended exactly as
        // given.
        if (uid == "") {
            apiUrlSearchSubColumns += "subscribe/searchSubColumns?sid=" +  ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid + "&searchColName=" + URLEncoder.encode(searchColName, "UTF-8")
        } else {
            apiUrlSearchSubColumns += "subscribe/searchSubColumns?sid=" +  ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + uid + "&searchColName=" + URLEncoder.encode(searchColName, "UTF-8")
        }
        return apiUrlSearchSubColumns
    }

    override fun onDestroy() {

    }
}
