/*
 * Fetches the column list for one column id and hands the raw JSON string to a SunColumnsView.
 * loadColumns first asks RequestManager for an app token, then signs a payload built from the base
 * parameters and the id, and enqueues the NewsApiManager call, storing it in call so cancelRequest
 * can stop it. Failed responses, non-success JSON and parse errors all end in the token callback's
 * onError, which gives the view an empty string, so the view tells errors from data by that empty
 * string.
 */
package com.tallalia.webview.crypto

import com.founder.common.util.Logger
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.common.CommonParams
import com.tallalia.webview.core.cache.CacheManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.callbacks.SunColumnsView
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.network2.NewsApiManager
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.BasePresenter
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.GeneralSecurityException

class SunColumnPresenter(locationViewK: SunColumnsView) : BasePresenter {
    /**
     * Most recent request; null until a token fetch has succeeded, and replaced by each later
     * loadColumns call.
     */
    var call: Call<Any>? = null
    var view: SunColumnsView? = locationViewK
        private set
    override fun start() {}

    /**
     * Cancels only the last stored call; if the token fetch has not returned yet, call is null or
     * an older request, and the pending fetch still enqueues a new one afterwards.
     */
    fun cancelRequest() {
        call?.cancel()
    }

    fun loadColumns(cid: String) {
        RequestManager.getInstance().fetchAppToken(object : RequestCallback<String> {
            override fun onStart() {}
            override fun onSuccess(appToken: String) {
                var body = CommonParams.getBaseParams()
                try {
                    // Signed payload: tenant, nonce, timeStamp, version, appVersion, cid, a fixed
                    // "2", deviceID and source joined with no separators, so changing any field or
                    // the order changes the signature.
                    val ts2 = body.get("tenant") + body.get("nonce") + body.get("timeStamp") + body.get("version") +
                            body.get("appVersion") + cid + "2" + body.get("deviceID") + body.get("source")
                    // If SignUtil.sign throws GeneralSecurityException, the catch below only
                    // prints it, no request is sent and the view gets no callback.
                    var signature = SignUtil.sign(appToken, ts2)

                    val ts3 = CommonParams.buildQueryParam(body["sid"], "" + cid, body["deviceID"], body["uid"], body["source"], signature)
                    call = NewsApiManager.getInstance().fetchAllColumns(ts3,body,appToken)
                    call?.enqueue(object : Callback<Any> {
                        override fun onResponse(call: Call<Any>, response: Response<Any>) {
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    response.body().toString()
                                    val resultString = response.body().toString()
                                    if (StringUtils.isEmpty(resultString)) {
                                        onError("")
                                    } else {
                                        try {
                                            val jsonObject = JSONObject(resultString)
                                            // A missing success key counts as success, so only an
                                            // explicit false reaches the error branch;
                                            // {"msg":"x"}, for example, is handed to the view as
                                            // data.
                                            val success = jsonObject.optBoolean("success", true)
                                            if (success == false) {
                                                val msg = jsonObject.optString("msg")
                                                // A message mentioning appToken clears the cached
                                                // token and then passes "" to the view through
                                                // onError.
                                                if (msg.contains("appToken")) {
                                                    // drop the cached token so the next request fetches a new one
                                                    CacheManager.get(ReaderApplication.applicationContext).remove("app_token")
                                                    onError("")
                                                } else {
                                                    onError("")
                                                }
                                            } else {
                                                try {
                                                    if (view != null) {
                                                        // The view gets the whole response string unparsed;
                                                        // an exception thrown by the view is caught below,
                                                        // so the view is then called a second time with "".
                                                        view!!.getSunColumnsX(resultString)
                                                    }

                                                } catch (e: java.lang.Exception) {
                                                    e.printStackTrace()
                                                    onError("")
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Unparseable bodies are logged under the JSON tag and
                                            // reported like any other failure.
                                            Logger.d("JSON", "JSON:" + e.message)
                                            onError("")
                                        }
                                    }
                                } else {
                                    onError("")
                                }
                            } else {
                                onError("")
                            }
                        }

                        override fun onFailure(call: Call<Any>, t: Throwable) {
                            onError("")
                        }
                    })
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                }
            }

            // As the RequestCallback's error hook it also receives whatever RequestManager
            // reports; errorMsg is ignored and the view always receives "".
            override fun onError(errorMsg: String) {
                if (view != null) {
                    view!!.getSunColumnsX("")
                }
            }

        })
    }
}
