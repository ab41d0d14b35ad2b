/*
 * Fetches one page of a user's payment records and reports it to a MyPayListView. loadMyPayList
 * starts a GET through RequestManager, parses a successful body into PayCommentBean, stores it for
 * getComment and then passes it on; a failure passes null instead. The Call is not kept, so a
 * started request cannot be cancelled from here.
 */
package com.tallalia.webview.pay.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.pay.PayCommentBean
import com.tallalia.webview.pay.view.MyPayListView
import com.tallalia.webview.welcome.presenter.BasePresenter

class MyPayListPresenter(private var myPayListViewK: MyPayListView) : BasePresenter {

    private var comment: PayCommentBean? = null

    fun loadMyPayList(uid: String, pageNum: String) {
        RequestManager.getInstance().getRequest(
            buildMyPayListUrl(uid, pageNum),
            object : RequestCallback<String?> {
                override fun onStart() {
                }

                override fun onError(result: String?) {
                    Logger.log("==getMyPayList.fail.result==", result)
                    getView().getMyPayListView(null)
                }

                override fun onSuccess(result: String?) {
                    Logger.log("==getMyPayList.success.result==", result)
                    // Storing first means getComment already returns the new bean while the view
                    // handles it.
                    setComment(PayCommentBean.objectFromData(result))
                    getView().getMyPayListView(getComment())
                }
            })
    }

    /**
     * This uses the same host root as the payer-list URL. With uid 7 and pageNum 2, the URL ends
     * in &uid=7&pageNum=2 after the post_sid resource, and the string is logged before it is
     * returned.
     */
    fun buildMyPayListUrl(uid: String, pageNum: String): String {
        Logger.log(
            "=====getMyPayListUrl=====",
            "https://h5.reader.example/api/".replace(
                "api/",
                "",
                false
            ) + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace()
                .getResources()
                .getString(R.string.post_sid) + "&uid=" + uid + "&pageNum=" + pageNum
        )
        return "https://h5.reader.example/api/".replace(
            "api/",
            "",
            false
        ) + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace()
            .getResources()
            .getString(R.string.post_sid) + "&uid=" + uid + "&pageNum=" + pageNum
    }

    fun getComment(): PayCommentBean? {
        return comment
    }

    fun getView(): MyPayListView {
        return myPayListViewK
    }

    fun setComment(comment: PayCommentBean?) {
        this.comment = comment
    }

    /**
     * Does nothing, so a request still pending afterwards calls back into the view.
     */
    override fun onDestroy() {}
}
