/*
 * Builds a GET URL for a subscription column's detail data and fetches it, passing the raw
 * response text to SubDetailView.getSubDetailViewK on both success and error. The Call returned by
 * RequestManager is stored in one field so cancelRequest can abort it. Each new loadSubDetail
 * overwrites that field.
 */
package com.tallalia.webview.subscribe.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.scroll.SubDetailView
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.BasePresenter
import retrofit2.Call

/**
 * 栏目presenter层
 */
class SubDetailPresenter(private val view: SubDetailView):BasePresenter {
    /**
     * Holds only the latest request, so earlier calls can no longer be cancelled through this
     * presenter.
     */
    private var call : Call<*>? = null

    /**
     * 取消访问网络
     */
    fun cancelRequest(){
        // The local copy lets the null check and cancel act on one reference even if call is
        // reassigned in between.
        val call = this.call
        call?.run {
            cancel()
        }
    }

    /**
     * 访问栏目详情数据
     */
    fun loadSubDetail(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String) {
        call = RequestManager.getInstance().getRawRequest(buildSubDetailUrl(cid, uid, pageNum, lastFileID, rowNumber,isShowAr), object :
            RequestCallback<String> {
            override fun onStart() {

            }

            // Error text goes to the same view method as success data, so the view has to tell
            // them apart itself.
            override fun onError(result: String) {
                Logger.info("======SubDetailPresenterImlK.getSubDetailData.false==","" + result)
                view.getSubDetailViewK(result)
                view.hideLoading()
            }

            override fun onSuccess(result: String) {
                // Empty bodies are dropped without calling the view or hideLoading.
                if (!StringUtils.isEmpty(result)){
                    Logger.info("======SubDetailPresenterImlK.getSubDetailData==","" + result)
                    view.getSubDetailViewK(result)
                    view.hideLoading()
                }
            }

        })
    }

    public fun getView(): SubDetailView {
        return view
    }

    fun buildSubDetailUrl(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String): String {
        val subUrl = "https://h5.newsplatform.example/api/".replace("api/", "")
        val subDetailUrl: String
        Logger.info("=====getSubColumnsUrl=====",subUrl + "subscribe/getSubDetail?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid="+uid+"&pageNum="+pageNum+"&lastFileID="+
                lastFileID+"&rowNumber="+rowNumber+"&isShowAr="+isShowAr)

        // Example: uid "" with cid 5, pageNum 1, lastFileID 0, rowNumber 20 and isShowAr 0 gives
        // getSubDetail?sid=<post_sid>&cid=5&pageNum=1&lastFileID=0&rowNumber=20&isShowAr=0. Any
        // other uid is inserted as &uid=<uid> after cid. Values are concatenated without URL
        // encoding.
        if (uid == ""){//uid为空时不传uid
            subDetailUrl = subUrl + "subscribe/getSubDetail?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&pageNum="+pageNum+"&lastFileID="+
                        lastFileID+"&rowNumber="+rowNumber+"&isShowAr="+isShowAr
        }else{
           subDetailUrl =subUrl + "subscribe/getSubDetail?sid=" + ReaderApplication.getInstace().resources.getString(R.string.post_sid) + "&cid=" + cid + "&uid="+uid+"&pageNum="+pageNum+"&lastFileID="+
                    lastFileID+"&rowNumber="+rowNumber+"&isShowAr="+isShowAr
        }
        return subDetailUrl;
    }

    override fun onDestroy() {
    }
}
