/*
 * Searches the subscription columns under one parent column and lets the user subscribe to or
 * unsubscribe from the results. A query from the search box goes to SearchSubPresenter together
 * with cid and uid. The query is sent either by the keyboard search action or by the search icon.
 * The JSON string comes back through searchSubColumnsView, which either fills dataList for
 * SubMoreAdapter or shows the error layout. Subscription taps arrive as sticky EventBus
 * OptionEvents: subRecAddEV records selectId and type, checks login and phone binding, then
 * subColFollow sends the request through SubFollowPresenter. Other sticky events re-run the search
 * or flip a row's state, and onDestroy posts a refresh event once any subscription succeeded.
 */
package com.tallalia.webview.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.igexin.sdk.PushManager
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.memberCenter.ui.NewLoginActivity
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2
import com.tallalia.webview.scroll.SearchSubColumnsView
import com.tallalia.webview.scroll.SubscribeBaseView
import com.tallalia.webview.subscribe.adapter.SubMoreAdapter
import com.tallalia.webview.subscribe.bean.FolSubscribeBean
import com.tallalia.webview.subscribe.bean.SearchSubscribeBean
import com.tallalia.webview.subscribe.presenter.SearchSubPresenter
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.SoftInputManager
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.util.ViewUtils

import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils

import android.widget.ImageView
import android.widget.ListView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSubActivityK : BaseActivity(), SearchSubColumnsView, SubscribeBaseView,
        TextView.OnEditorActionListener {
    /**
     * Each of these view properties calls findViewById on every read instead of caching the view,
     * and the !! throws NullPointerException if the id is not in the current layout.
     */
    private val layout_error: View get() = findViewById<View>(R.id.layout_error)!!
    private val sub_more_lv: ListView get() = findViewById<ListView>(R.id.sub_more_lv)!!
    private val sub_more_search_iv: View get() = findViewById<View>(R.id.sub_more_search_iv)!!
    private val sub_more_sort_lay: View get() = findViewById<View>(R.id.sub_more_sort_lay)!!
    private val view_error_iv: ImageView get() = findViewById<ImageView>(R.id.view_error_iv)!!
    private val view_error_tv: TextView get() = findViewById<TextView>(R.id.view_error_tv)!!
    /**
     * Despite the suffix, this is the EditText with id sub_more_search_et; all search paths read
     * the query from its text.
     */
    private val sub_more_search_tv: EditText get() = findViewById<EditText>(R.id.sub_more_search_et)!!

    /**
     * Mirrors the flag of the last OptionEvent; type is derived from it.
     */
    var isAdd = false
    /**
     * Becomes true once any subscribe response reports success, and onDestroy checks it to decide
     * whether to post a refresh.
     */
    var isSubFol = false
    var softInputManager: SoftInputManager? = null
    var subSearchImlK: SearchSubPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    var adapter: SubMoreAdapter? = null
    var dialogColor = 0    //弹窗的颜色
    var uid = ""
    var cid: String? = ""
    /**
     * Column id from the last OptionEvent; it is sent in the subscribe request and used by
     * subFreshRecState to find the row to flip.
     */
    var selectId = ""
    var type = "1"//1：添加订阅；0：取消订阅
    /**
     * False while a subscribe request is in flight; both onSuccess and onError set it back to
     * true.
     */
    var clickState = true

    /**
     * Each row is a map with keys id, url, name, context, state and columnStyle; state holds the
     * text "true" or "false".
     */
    var dataList = ArrayList<HashMap<String, String>>()
    var subSearchBean = SearchSubscribeBean()
    var subFolBean = FolSubscribeBean()

    /**
     * The cast throws ClassCastException if the application context is not a ThemeData; in this
     * class themeGray 1 selects the gray look.
     */
    var themeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutId() = R.layout.fragment_sub_more

    override fun getThemeRes() = R.style.MyAppTheme

    /**
     * Hides the keyboard as a side effect whenever the base class asks; before initData creates
     * softInputManager this does nothing.
     */
    override fun isToolbarEnabled(): Boolean {
        softInputManager?.hideSoftInput()
        return true
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_search_title)
    }

    override fun initParams(bundle: Bundle?) {//接收上个页面的参数传递
        // cid is null when the bundle is null or has no "cid" key, and every search path then
        // skips its request.
        cid = bundle?.getString("cid")
    }

    override fun initViews() {
        // Because the subscribers below are sticky, registering delivers the latest sticky event
        // of each type right away if one was posted earlier.
        EventBus.getDefault().register(this)

        // For example, themeGray 0 with themeColor "#FF0000" gives opaque red; Color.parseColor
        // throws IllegalArgumentException on text it cannot parse.
        dialogColor = when {//获取主题色
            themeData.themeGray == 1 -> resources.getColor(R.color.one_key_grey)
            themeData.themeGray == 0 -> Color.parseColor(themeData.themeColor)
            else -> resources.getColor(R.color.theme_color)
        }

        // Unlike dialogColor, any themeGray other than 1 uses the parsed themeColor here, with no
        // fallback to theme_color.
        if (DeviceUtils.supportsStatusBarColor()) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏颜色
            if (themeData.themeGray == 1) {
                window.statusBarColor = context.resources.getColor(R.color.one_key_grey)
            } else {
                window.statusBarColor = Color.parseColor(themeData.themeColor)
            }
        }
    }

    override fun initData() {
        // The uid goes through a string template, so uid 42 becomes "42"; with no account it is ""
        // and searches still go out with that empty uid.
        uid = if (getAccountInfo() != null) {
            "${getAccountInfo()!!.uid}"
        } else {
            ""
        }
        // Must be created before the keyboard calls below and in the listeners, which use it
        // through safe calls.
        softInputManager = SoftInputManager.create(sub_more_search_tv)
        sub_more_search_tv.setOnEditorActionListener(this)

        // Uses the dialogColor computed in initViews, so the cursor matches the dialog and theme
        // color.
        ViewUtils.setCursorColor(sub_more_search_tv, dialogColor)

        // post queues the focus and keyboard request to run after the current UI work, so the
        // field can take focus before the keyboard is shown.
        if (DeviceUtils.needsDelayedKeyboard()) {//请求焦点后再弹出键盘
            sub_more_search_tv.post {
                sub_more_search_tv.requestFocus()
                softInputManager?.showSoftInput()
            }
        }

        sub_more_search_tv.performClick()
        sub_more_search_tv.setOnClickListener {
            layout_error.visibility = View.GONE
        }

        // The presenter receives this activity as its view and returns results through
        // searchSubColumnsView.
        subSearchImlK = SearchSubPresenter(this)
        adapter = SubMoreAdapter(dataList, this, this)
        sub_more_lv.adapter = adapter
        // Same guard as the keyboard search action, but the list is not cleared here, so old rows
        // stay visible until the response replaces them.
        sub_more_search_iv.setOnClickListener {
            if (softInputManager != null) {
                softInputManager?.hideSoftInput()
            }
            val searchStr = sub_more_search_tv.text
            val searchId = cid
            // For example, the text "news" with cid "" sends nothing, and so does empty text with
            // a valid cid.
            if (searchStr.toString() != "" && searchId != null && !searchId.equals("")) {//展示搜索请求的数据
                subSearchImlK?.loadSearchSubColumns(searchId, uid, "$searchStr")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // type holds the action of the last subscribe tap ("1" add, "0" cancel), and that is what
        // the posted event carries.
        if (isSubFol) {//订阅有变化刷新订阅界面
            EventBus.getDefault().postSticky(EventMessages.TextFlagEvent(type, true))
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * The network, loading and error hooks are empty, so results and failures reach the screen
     * only through searchSubColumnsView.
     */
    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    fun showException(msg: String?) {
    }

    override fun showNetError() {
    }

    /**
     * 搜索栏的回车键处理
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true only for the search action; any other action returns false and falls back
        // to the default editor handling.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                // Clears the old rows first so they don't stay on screen while the new request
                // loads.
                dataList.clear()
                adapter?.notifyDataSetChanged()
                if (softInputManager != null) {
                    softInputManager?.hideSoftInput()
                }
                val searchStr = sub_more_search_tv.text
                val searchId = cid
                if (searchStr.toString() != "" && searchId != null && !searchId.equals("")) {//搜索结果
                    subSearchImlK?.loadSearchSubColumns(searchId, uid, "$searchStr")
                }
                return true
            }
        }
        return false
    }

    override fun searchSubColumnsView(str: String) {
        // Four outcomes. An empty string shows the error layout with sub_no_data. A failed bean
        // shows it with sub_search_no_data and the server msg. A successful bean with no columns
        // shows the error layout and a toast. Only a successful bean with columns shows the list.
        if (str != "") {//获取详情信息
            subSearchBean = SearchSubscribeBean.objectFromData(str)
            if (subSearchBean != null) {
                if (subSearchBean!!.isSuccess) {
                    dataList.clear()
                    if (subSearchBean!!.subCols != null && subSearchBean!!.subCols.size > 0) {
                        for (resCol in subSearchBean!!.subCols) {
                            //服务器返回的订阅栏目列表
                            val map = HashMap<String, String>()
                            map["id"] = "${resCol.columnID}"
                            map["url"] = "${resCol.imgUrl}"
                            map["name"] = "${resCol.columnName}"
                            map["context"] = "${resCol.description}"
                            //后台返回的是否订阅了该栏目
                            map["state"] = "${resCol.isIsSubscribed}"
                            map["columnStyle"] = resCol.columnStyle
                            dataList.add(map)
                        }
                        adapter?.notifyDataSetChanged()
                        layout_error.visibility = View.GONE
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.VISIBLE//列表布局显示
                    } else {//数据异常显示界面
                        // This branch does not set view_error_tv, so the error text keeps whatever
                        // it showed last.
                        layout_error.visibility = View.VISIBLE
                        if (themeData.themeGray == 1) {
                            // A saturation of 0 strips all color, so the error image turns
                            // grayscale in gray mode.
                            val mCM = ColorMatrix()
                            mCM.setSaturation(0f)
                            val mCF = ColorMatrixColorFilter(mCM)
                            view_error_iv.colorFilter = mCF
                        }
                        sub_more_sort_lay.visibility = View.GONE
                        sub_more_lv.visibility = View.GONE
                        ToastUtils.show(applicationContext, "暂无相关订阅号信息!")
                    }
                } else {//数据异常显示界面
                    layout_error.visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {
                        val mCM = ColorMatrix()
                        mCM.setSaturation(0f)
                        val mCF = ColorMatrixColorFilter(mCM)
                        view_error_iv.colorFilter = mCF
                    }
                    view_error_tv.text = resources.getString(R.string.sub_search_no_data)
                    sub_more_sort_lay.visibility = View.GONE
                    sub_more_lv.visibility = View.GONE
                    // The toast shows the msg sent by the server.
                    ToastUtils.show(applicationContext, subSearchBean!!.msg)
                }
            }
        } else {
            // Reached when the response string is empty.
            layout_error.visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val mCM = ColorMatrix()
                mCM.setSaturation(0f)
                val mCF = ColorMatrixColorFilter(mCM)
                view_error_iv.colorFilter = mCF
            }
            view_error_tv.text = resources.getString(R.string.sub_no_data)
            sub_more_sort_lay.visibility = View.GONE
            sub_more_lv.visibility = View.GONE
            ToastUtils.show(applicationContext, "暂无相关订阅号信息!")
        }
    }

    /**
     * 栏目订阅
     */
    fun subColFollow() {
        // Reads uid again because the user may have logged in after initData ran.
        uid = if (getAccountInfo() != null) {
            "${getAccountInfo()!!.uid}"
        } else {
            ""
        }
        val account = uid
        // subRecAddEV creates subFollowImlK just before calling this method.
        if (subFollowImlK != null) {
            // The request carries the account, selectId, type ("1" subscribe, "0" cancel) and the
            // push client id from PushManager.
            subFollowImlK?.subscribe(account, selectId, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : RequestCallback<String> {
                override fun onSuccess(subscribeStr: String?) {
                    if (subscribeStr != null && subscribeStr != "") {
                        subFolBean = FolSubscribeBean.objectFromData(subscribeStr)
                        if (subFolBean != null && subFolBean != null) {
                            //只看返回的第一个栏目
                            for (resCol in subFolBean.cids) {
                                if (resCol.isSuccess) {
                                    // Marks that subscriptions changed for onDestroy and posts a
                                    // sticky ActiveEvent for other listeners.
                                    isSubFol = true
                                    EventBus.getDefault().postSticky(EventMessages.ActiveEvent(true))
                                }
                                break
                            }
                        }
                    }
                    // Reached for every successful response, including an empty one.
                    clickState = true
                }

                // Resets the gate so the user can try again, and shows the failure message.
                override fun onError(error: String) {
                    clickState = true
                    ToastUtils.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }

                override fun onStart() {
                }
            })
        }
    }

    /**
     * When the flag is set, this re-runs the current search with a fresh uid. It creates the
     * presenter if needed, since a sticky event can arrive before initData sets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecBackState(event: EventMessages.TextFlagEvent) {
        Logger.d("====subFreshRecBackState====", "====SearchSubActivityK====" + event.flag)
        if (event.flag) {
            uid = if (getAccountInfo() != null) {
                "${getAccountInfo()!!.uid}"
            } else {
                ""
            }
            if (subSearchImlK == null) {
                subSearchImlK = SearchSubPresenter(this)
            }
            val searchStr = sub_more_search_tv.text
            val searchId = cid
            if (searchStr.toString() != "" && searchId != null && !searchId.equals("")) {//搜索结果
                subSearchImlK?.loadSearchSubColumns(searchId, uid, "$searchStr")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subFreshRecState(event: EventMessages.FlagMessageEvent) {
        Logger.d("====subFreshRecState====", "====SearchSubActivityK====" + event.success)
        // Flips the state of the row whose id matches selectId; for example, selectId "12" with
        // state "true" becomes "false". Rows with other ids stay as they are.
        if (event.success) {
            for (map in dataList) {
                if (map["id"] == selectId) {
                    map["state"] = if (map["state"] == "true") "false" else "true"
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecAddEV(subRecAddMessEvent: EventMessages.OptionEvent) {
        isAdd = subRecAddMessEvent.flag
        selectId = subRecAddMessEvent.text
        Logger.d("====subRecAddEV====" + subRecAddMessEvent.flag, "========" + subRecAddMessEvent.text)

        // Maps the event flag to the request type: true means subscribe ("1"), false means cancel
        // ("0").
        if (isAdd) {
            type = "1"
        } else {
            type = "0"
        }
        //点击订阅图标未登陆则弹出登陆页，已登录则直接完成订阅或取消订阅
        if (readApp.isLogins) {
            // A bind-phone screen is opened only when all of these hold: a logged-in account with
            // uType above 0, an empty mobile number, and the isMustBingPhone resource set to "1".
            // In that case no subscribe request is sent.
            if (getAccountInfo() != null && getAccountInfo()!!.getuType() > 0 && StringUtils.isEmpty(getAccountInfo()!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {//如果没有绑定手机的账号，提示要绑定手机
                val bingPhoneIntent = Intent()
                val bingPhoneBundle = Bundle()
                bingPhoneBundle.putBoolean("isBingPhone", true)
                bingPhoneBundle.putBoolean("isChangePhone", false)
                bingPhoneIntent.putExtras(bingPhoneBundle)
                bingPhoneIntent.setClass(context, NewRegisterActivity2::class.java)
                startActivity(bingPhoneIntent)
                ToastUtils.show(applicationContext, resources.getString(R.string.please_bing_phone_msg))
            } else {
                // Creates a new presenter on every tap that passes the login and phone checks.
                subFollowImlK = SubFollowPresenter(this)
                if (clickState) {//防止重复多次点击
                    subColFollow()
                    // The gate closes after subColFollow returns and opens again in one of its
                    // callbacks, so taps in between are ignored.
                    clickState = false
                }
            }
        } else {//如果没有登录 点击订阅跳转到登录页
            // When not logged in, this opens the login screen instead and leaves type and selectId
            // as set for this tap.
            val newIntent = Intent()
            newIntent.setClass(this@SearchSubActivityK, NewLoginActivity::class.java)
            startActivity(newIntent)
            ToastUtils.show(applicationContext, resources.getString(R.string.please_login))
        }
    }
}
