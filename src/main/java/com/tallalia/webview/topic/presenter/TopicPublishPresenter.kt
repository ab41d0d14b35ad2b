/*
 * Publishes a discussion post to a topic, either text with images or a video post. publishTopic
 * and publishTopicVideo both POST to the insertDiscuss URL from buildTopicPublishUrl. Each sends a
 * form map whose sign field comes from SignUtil applied to sid, uid, topic id and content.
 * Attachments are serialized into a JSON string under attUrls. Responses pass through
 * PublishCallback or VideoPublishCallback, which log them and forward them to the caller's
 * RequestCallback. The held view is never used on these paths; clearView only clears it.
 */
package com.tallalia.webview.topic.presenter

import com.founder.common.util.Logger
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.crypto.SignUtil
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.mvp.view.TopicPageView
import com.tallalia.webview.topicPlus.bean.TopicBean
import com.tallalia.webview.welcome.presenter.BasePresenter
import org.json.JSONArray
import org.json.JSONObject

class TopicPublishPresenter(private var view: TopicPageView? = null) : BasePresenter{
    override fun onDestroy() {

    }

    /**
     * No method of this class reads view, so clearView only releases the reference.
     */
    fun clearView(){
        if (view != null){
            view = null
        }
    }

    fun buildTopicPublishMap(
        topicid: String,
        uid: String,
        content: String,
        publishstatus: String,
        discussImagesList: ArrayList<String>
    ): HashMap<String, String> {
        var map = HashMap<String, String>()
        // The signed string joins sid, uid, topic id and content with no separators, so
        // publishStatus and attUrls are not covered by the sign.
        var signStr: String =  ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicid + content
        var apiSign = SignUtil.sign("YOUR_SIGN_KEY", signStr)
        map.put("sid",  ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
        map.put("topicID", topicid)
        map.put("uid", uid)
        map.put("content", content)
        map.put("publishStatus", publishstatus)
        map.put("sign", apiSign)
        // With images, attUrls becomes {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}, with one object
        // per URL in list order. With no images it is an empty string, not an empty JSON object.
        if(discussImagesList.size >0){
            val obj = JSONObject()
            val picArr = JSONArray()
            for (url in discussImagesList){
                val picObj = JSONObject()
                picObj.put("url",url)
                picArr.put(picObj)
            }
            obj.put("pics",picArr)
            map.put("attUrls", obj.toString())
        }else{
            map.put("attUrls", "")
        }

        // The log prints the whole map, including the sign and the content.
        Logger.info("=====getTopicPublishMap=====", "getTopicPublishMap:" + map.toString())
        return map
    }


    fun buildTopicPublishUrl(): String {
        var apiUrlTopicPublish: String = "https://h5.app.example/api/".replace("api/", "") + "topicApi/insertDiscuss"
        Logger.debug("=====getTopicPublishUrl=====", apiUrlTopicPublish)
        return apiUrlTopicPublish
    }

    /**
     * The form map, including its sign, is built synchronously before the request is sent. The
     * caller's listener is wrapped so that responses are logged before it sees them.
     */
    fun publishTopic(topicID: String, uid: String, content: String,publishstatus: String,discussImagesList: ArrayList<String>, callBackListener: RequestCallback<String>) {
        RequestManager.getInstance().postRequest(buildTopicPublishUrl(),
            buildTopicPublishMap(topicID, uid, content,publishstatus,discussImagesList),
            PublishCallback(callBackListener))
    }
    /**
     * Builds the same sign and fields as buildTopicPublishMap, but reads them from the TopicBean
     * and takes content from discussContent.
     */
    fun buildTopicVideoPublishMap(bean: TopicBean):HashMap<String, String>{
        var map = HashMap<String, String>()
        var signStr: String =  ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + bean.uid + bean.topicID + bean.discussContent
        var apiSign = SignUtil.sign("YOUR_SIGN_KEY", signStr)
        map.put("sid",  ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
        map.put("topicID", bean.topicID)
        map.put("uid", bean.uid)
        map.put("content", bean.discussContent)
        map.put("publishStatus", bean.publishstatus)
        map.put("sign", apiSign)
        // videoPics and videos are each added only when non-null and non-empty. With both set,
        // attUrls is {"videoPics":[{"url":"p.jpg"}],"videos":[{"url":"v.mp4"}]}. With neither set
        // it is "{}", whereas buildTopicPublishMap sends an empty string in that case.
        val obj = JSONObject()
        val picObj = JSONObject()
        val picArr = JSONArray()
        val videoObj = JSONObject()
        if(bean.videoPics != null && bean.videoPics != ""){
            picObj.put("url",bean.videoPics)
            picArr.put(picObj)
            obj.put("videoPics",picArr)
        }
        val videoArr = JSONArray()
        if(bean.videos != null&& bean.videos != ""){
            videoObj.put("url",bean.videos)
            videoArr.put(videoObj)
            obj.put("videos",videoArr)
        }

        map.put("attUrls", obj.toString())

        Logger.info("=====getTopicVideoPublishMap=====", "getTopicPublishMap:" + map.toString())
        return map
    }

    fun publishTopicVideo(bean: TopicBean ,callBackListener: RequestCallback<String>){
        RequestManager.getInstance().postRequest(buildTopicPublishUrl() ,buildTopicVideoPublishMap(bean), VideoPublishCallback(callBackListener))
    }

    /**
     * Logs the result, then forwards onSuccess and onError to the caller's listener. onStart is
     * not forwarded, so the caller never receives it.
     */
    class PublishCallback(private val callBackListener: RequestCallback<String>) : RequestCallback<String> {
        override fun onStart() {

        }

        override fun onSuccess(result: String) {
            Logger.debug("==insertDiscuss.success.result==", result)
            callBackListener.onSuccess(result)
        }

        override fun onError(t: String) {
            Logger.debug("==insertDiscuss.fail.result==", t)
            callBackListener.onError(t)
        }
    }

    /**
     * Behaves the same as PublishCallback and uses the same log tags. It exists as a separate type
     * for the video publish path.
     */
    class VideoPublishCallback(private val callBackListener: RequestCallback<String>) : RequestCallback<String> {
        override fun onStart() {

        }

        override fun onSuccess(result: String) {
            Logger.debug("==insertDiscuss.success.result==", result)
            callBackListener.onSuccess(result)
        }

        override fun onError(t: String) {
            Logger.debug("==insertDiscuss.fail.result==", t)
            callBackListener.onError(t)
        }
    }
}
