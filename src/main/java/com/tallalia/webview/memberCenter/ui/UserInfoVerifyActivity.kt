/*
 * Screen that collects a name and a verification code, sends them through UserInfoVerifyPresenter,
 * and on a positive answer opens NewRegisterActivity2 with the returned otherID. initParams reads
 * the launch flags. initViews tints the status bar, both cursors and the submit button with one
 * derived colour, then creates the presenter. initData wires the submit click. The isEnable flag
 * stops repeat submissions until verifyResult runs, and the loading, error and network callbacks
 * here do nothing.
 */
package com.tallalia.webview.memberCenter.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.founder.common.util.DeviceUtils
import com.founder.common.util.ToastUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.account.view.VerifyView
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.login.presenter.UserInfoVerifyPresenter
import com.tallalia.webview.util.BitmapUtils
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.util.ViewUtils
import com.tallalia.webview.widget.TypefaceEditText
import com.tallalia.webview.widget.TypefaceTextView

import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), VerifyView{
    /**
     * 0 是注册
     */
    var isForgetOrRegist = -1

    /**
     * 验证完成之后 传给注册页面
     */
    var isNeedLoginIntoApp : Boolean = false

    /**
     * 注册第一步验证时 按钮是否可点击
     */
    var isEnable = true

    /**
     * 用户信息验证 presenter
     */
    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null

    var dialogColor = 0

    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun getThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun initParams(bundle: Bundle?) {
        // The !! makes a launch without extras throw. A missing isForgetOrRegist key yields 0, and
        // need_login_into_app defaults to false.
        isForgetOrRegist = bundle!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = bundle.getBoolean("need_login_into_app", false)
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getTitleText(): String? {
        return "注册用户身份验证"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info_verify
    }

    override fun initViews() {
        // A themeGray of 1 picks the grey resource and 0 parses themeColor, where Color.parseColor
        // throws on an unparseable string. Any other value falls back to theme_color.
        if (themeData.themeGray == 1) {//灰色模式
            dialogColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {//彩色模式
            dialogColor = Color.parseColor(themeData.themeColor)
        } else {
            dialogColor = resources.getColor(R.color.theme_color)
        }

        //沉浸式状态栏
        if (DeviceUtils.isImmersiveSupported()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }

        ViewUtils.setCursorColor(findViewById<View>(R.id.edit_verify_pwd)!! as TypefaceEditText, dialogColor)
        ViewUtils.setCursorColor(findViewById<View>(R.id.edit_verify_name)!! as TypefaceEditText, dialogColor)

        // Rounded background filled and stroked with dialogColor, handed to
        // BitmapUtils.createSelector together with three press drawables.
        val btn_quick_regist_ok_bg = GradientDrawable()
        btn_quick_regist_ok_bg.setColor(dialogColor)
        btn_quick_regist_ok_bg.cornerRadius = 15f
        btn_quick_regist_ok_bg.setStroke(1, dialogColor)

        findViewById<TypefaceTextView>(R.id.btn_user_info_verify)!!.setBackgroundDrawable(
            BitmapUtils.createSelector(this, btn_quick_regist_ok_bg,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press))

        // Passes this activity as the VerifyView, so the presenter's callbacks land in the
        // overrides below.
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun initData() {
        findViewById<TypefaceTextView>(R.id.btn_user_info_verify)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The guards run in order: the in-flight flag, then ClickGuard's fast-click check,
                // then both fields must be non-empty. Only when all pass is isEnable cleared and
                // the request sent.
                if (!isEnable) {
                    return
                }

                if (ClickGuard.isFastClick()) return
                val verifyIDText = findViewById<TypefaceEditText>(R.id.edit_verify_pwd)!!
                if (StringUtils.isEmpty(verifyIDText.text.toString())) {
                    ToastUtils.showToast(applicationContext, "身份验证码不能为空")
                    return
                }
                //实名制姓名
                val verifyNameText = findViewById<TypefaceEditText>(R.id.edit_verify_name)!!
                if (StringUtils.isEmpty(verifyNameText.text.toString())) {
                    ToastUtils.showToast(applicationContext, "姓名不能为空")
                    return
                }

                isEnable = false
                // The code field goes in as verifyPwd and the name as verifyName, matching the
                // presenter's pwd and name form keys.
                userInfiVerifyPresentImpl?.verify(verifyIDText.text.toString(), verifyNameText.text.toString())
            }
        })
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {
    }

    /**
     * Expects JSON with a boolean success, and throws JSONException on non-JSON text or a missing
     * key. With success true and isRegister false it opens registration. With success true and
     * isRegister true it shows the already-verified toast. With success false it shows msg.
     */
    override fun verifyResult(result: String?) {
        // Re-enabled before parsing, so the button is clickable again even if parsing below
        // throws.
        isEnable = true
        val data = JSONObject(result)
        val isSuccess = data.getBoolean("success")
        if (isSuccess) {
            val otherID = data.getString("otherID")
            val isRegister = data.getBoolean("isRegister")
            if(!isRegister){ //false就是可以在这里注册
                ToastUtils.showToast(applicationContext, "验证成功，请开始注册")
                val intent = Intent(context, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                // Passing 0 and isFromVerify true opens the registration screen in register mode
                // after verification, and finish removes this screen from the back stack.
                bundle.putInt("isForgetOrRegist", 0)
                bundle.putString("otherID", otherID)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }else{
                ToastUtils.showErrorToast(applicationContext, "该验证信息已被验证过，请确认后再提交。")
            }

        } else {
            val errMsg = data.getString("msg")
            ToastUtils.showErrorToast(applicationContext, errMsg)
        }
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun showError(result: String?) {
    }
}
