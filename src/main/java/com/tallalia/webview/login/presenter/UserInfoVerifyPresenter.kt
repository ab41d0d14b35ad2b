package com.tallalia.webview.login.presenter

import com.tallalia.webview.account.view.VerifyView
import com.tallalia.webview.client.RequestManager
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.welcome.presenter.BasePresenter
import java.net.URLEncoder

class UserInfoVerifyPresenter(private val view: VerifyView):BasePresenter {

    /**
     * 验证身份信息
     */
    fun verify(verifyPwd: String, verifyName: String) {
        // Loading is shown on start and hidden on both error and success.
        RequestManager.getInstance().getRequest(buildVerifyUrl(verifyPwd, verifyName), object :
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

    fun buildVerifyUrl(verifyPwd: String, verifyName: String): String {
        val subUrl = "https://h5.newsplatform.example/api/".replace("api/", "")
        // Both values are form-encoded as UTF-8, so a name "A B" is sent as "A+B".
        return subUrl + "api/verifyBaseUserInfo?name=" + URLEncoder.encode(verifyName, "UTF-8") +
                "&pwd=" + URLEncoder.encode(verifyPwd, "UTF-8")
    }

    override fun onDestroy() {
    }

}
