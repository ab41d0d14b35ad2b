/*
 * Fetches two things for an article payment screen and reports them to a PayCallback: the paged
 * list of users who paid for an article, and an article listing. Each request is started through
 * RequestManager, and its Call is kept so cancelRequests can stop it. The parsed payer list is
 * also stored, so getComment returns the last successful result. A failed payer request reports
 * null to the view, while a failed article request reports nothing.
 */
package com.tallalia.webview.pay.presenter

import com.alibaba.fastjson.JSON
import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.common.CommonParams
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.pay.PayCommentBean
import com.tallalia.webview.pay.view.PayCallback
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.BasePresenter
import retrofit2.Call

class ArticlePayUserListPresenter(private var articalPayUserListViewK: PayCallback) : BasePresenter {
    /**
     * Only the latest call of each kind is held, so an earlier request started by the same method
     * can no longer be cancelled here.
     */
    private var articleCall: Call<*>? = null
    private var payComment: PayCommentBean? = null
    private var userListCall: Call<*>? = null

    fun cancelRequests() {
        if (articleCall != null) {
            articleCall!!.cancel()
        }
        if (userListCall != null) {
            userListCall!!.cancel()
        }
    }

    fun loadPayUserList(articalId: String?, pageNum: String) {
        Logger.log("==getArticalPayUserList===", "=============")
        // The call is stored as soon as it starts, so cancelRequests can stop it while it is still
        // pending.
        userListCall = RequestManager.getInstance().getRequest(
            buildPayUserListUrl(articalId, pageNum),
            object : RequestCallback<String?> {
                override fun onStart() {
                }

                override fun onError(result: String?) {
                    //获取文稿支付用户信息列表
                    Logger.log("==getArticalPayUserList.fail.result==", result)
                    getView().getArticalPayUserListView(null)
                }

                override fun onSuccess(result: String?) {
                    Logger.log("==getArticalPayUserList.success.result==", result)
                    // The bean is stored before the view is told, so a view that calls getComment
                    // during the callback sees the new result.
                    setComment(PayCommentBean.objectFromData(result))
                    getView().getArticalPayUserListView(getComment())
                }
            })
    }

    fun buildPayUserListUrl(articalId: String?, pageNum: String): String {
        Logger.log(
            "=====getArticalPayUserListUrl=====",
            "https://h5.reader.example/api/".replace(
                "api/",
                "",
                false
            ) + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace()
                .getResources()
                .getString(R.string.post_sid) + "&aid=" + articalId + "&pageNum=" + pageNum
        )
        return "https://h5.reader.example/api/".replace(
            "api/",
            "",
            false
        ) + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace()
            .getResources()
            .getString(R.string.post_sid) + "&aid=" + articalId + "&pageNum=" + pageNum
    }

    fun getView(): PayCallback {
        return articalPayUserListViewK
    }

    fun loadArticle(pageNum: Int, payPageSize: Int) {
        // The sid passed into the article URL comes from this shared parameter map.
        val parmas: MutableMap<String?, String> = CommonParams.getParams()
        articleCall = RequestManager.getInstance().getRequest(
            CommonParams.getArticleUrl(
                pageNum,
                payPageSize,
                parmas["sid"]
            ),
            object : RequestCallback<String?> {
                override fun onStart() {
                }

                override fun onSuccess(result: String?) {
                    // An empty body is ignored, and the view then gets no callback, just as on
                    // error.
                    if (!StringUtils.isEmpty(result)) {
                        if (getView() != null) {
                            // The body is parsed as a JSON object into a map of its top-level
                            // fields, which is handed to getArticle.
                            val parmas = JSON.parseObject(
                                result,
                                MutableMap::class.java
                            )
                            getView().getArticle(parmas as HashMap<String, String>)
                        }
                    }
                }

                override fun onError(result: String?) {
                }
            })
    }

    fun getComment(): PayCommentBean? {
        return payComment
    }

    fun setComment(comment: PayCommentBean?) {
        payComment = comment
    }

    /**
     * Nothing is cancelled here; pending requests stop only through cancelRequests.
     */
    override fun onDestroy() {
    }
}
