/*
 * Sends a name and password as a form POST to a verification endpoint and passes each stage of the
 * request to the VerifyView. On start the view shows loading. On failure it hides loading and gets
 * the error text. On success it hides loading and gets the raw result body. The presenter keeps no
 * state besides the view, so onDestroy has nothing to release.
 */
package com.tallalia.webview.login.presenter

import com.tallalia.webview.account.view.VerifyView
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.welcome.presenter.BasePresenter

class UserInfoVerifyPresenter(private val view: VerifyView):BasePresenter {

    /**
     * 验证身份信息
     */
    fun verify(verifyPwd: String, verifyName: String) {
        RequestManager.getInstance().postFormRequest(buildVerifyUrl(), hashMapOf("name" to verifyName, "pwd" to verifyPwd), object :
            RequestCallback<String> {
            override fun onStart() {
                view.showLoading()
            }

            override fun onError(result: String?) {
                view.hideLoading()
                view.showError(result)
            }

            override fun onSuccess(result: String?) {
                view.hideLoading()
                view.verifyResult(result)
            }

        })
    }

    /**
     * The base has its trailing api/ segment removed and then added back together with the
     * endpoint name, so the URL ends in api/verifyBaseUserInfo.
     */
    fun buildVerifyUrl(): String {
        val subUrl = "https://h5.newsplatform.example/api/".replace("api/", "")
        // name and pwd go in the POST form body, not in this URL.
        return subUrl + "api/verifyBaseUserInfo"
    }

    override fun onDestroy() {
    }

}
