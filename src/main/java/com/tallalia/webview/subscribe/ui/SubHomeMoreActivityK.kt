/*
 * Shows a list of recommended subscription columns for the column id passed in, and lets the user
 * subscribe to or unsubscribe from them. SubListPresenter loads the columns and calls back into
 * getRecSubColumns, which turns them into string maps shown by SubMoreAdapter. Follow requests
 * arrive as sticky EventBus OptionEvents and go through a login check to subColFollow and
 * SubFollowPresenter. A successful result posts sticky events, and this activity receives its own
 * ActiveEvent to flip the row's state. The EventBus registration made in initViews is released in
 * onDestroy.
 */
package com.tallalia.webview.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.igexin.sdk.PushManager
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.NewsListBaseActivity
import com.tallalia.webview.common.EventMessages.ActiveEvent
import com.tallalia.webview.common.EventMessages.OptionEvent
import com.tallalia.webview.common.EventMessages.StatusTextEvent
import com.tallalia.webview.common.EventMessages.TextFlagEvent
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.memberCenter.ui.NewLoginActivity
import com.tallalia.webview.scroll.MySubscribeView
import com.tallalia.webview.scroll.RecSubColumnsView
import com.tallalia.webview.scroll.SubscribeBaseView
import com.tallalia.webview.subscribe.adapter.SubMoreAdapter
import com.tallalia.webview.subscribe.bean.FolSubscribeBean
import com.tallalia.webview.subscribe.bean.RecSubscribeBean
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter
import com.tallalia.webview.subscribe.presenter.SubListPresenter
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.widget.ListViewOfNews
import com.tallalia.webview.widget.TypefaceTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view callback for both presenters and as its own paging listener for the news list
 * base class.
 */
class SubHomeMoreActivityK : NewsListBaseActivity(), SubscribeBaseView, RecSubColumnsView, MySubscribeView,
    NewsListBaseActivity.PagingListener {

    var mRecSubBean: RecSubscribeBean = RecSubscribeBean()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    /**
     * Holds the column list from the last successful load, and each load replaces it.
     */
    var mRecColData: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()
    /**
     * Holds one row per column with the string keys id, url, name, state, context and columnStyle;
     * state holds "true" or "false" from the subscribed flag.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var subListImlK: SubListPresenter? = null
    var subFollowImlK: SubFollowPresenter? = null
    /**
     * Stays empty when no account is signed in; it is refreshed before each load and each follow
     * request.
     */
    var uid: String = ""
    var cid: String = ""
    var columnName: String = ""
    /**
     * Holds the column id from the last OptionEvent, which is matched against each row's "id" when
     * a state is toggled.
     */
    var selectId: String = ""
    /**
     * Holds "1" to subscribe and "0" to unsubscribe, set from the OptionEvent flag.
     */
    var type: String = "1"

    var isAdd = false
    var adapter: SubMoreAdapter? = null
    /**
     * Stays false while a follow request is pending, and both request callbacks set it back to
     * true.
     */
    var clickState: Boolean = true
    /**
     * Becomes true once any subscribe result succeeds, so that onDestroy posts a TextFlagEvent.
     */
    var isSubFol: Boolean = false
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun initParams(extras: Bundle?) {
        cid = extras?.getString("cid").toString()
        columnName = extras?.getString("columnName").toString()
    }

    override fun initViews() {
        // At registration EventBus at once delivers any sticky events already posted for the
        // handlers below.
        EventBus.getDefault().register(this)
        setSwipeBackEnable(true)
        if (DeviceUtils.isStatusBarColorSupported()) {
            val window: Window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Colours the status bar with one_key_grey in gray-theme mode and otherwise with the
            // parsed theme colour; Color.parseColor throws on text it cannot parse.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                if (themeData.themeGray == 1) context.resources.getColor(R.color.one_key_grey) else Color.parseColor(
                    themeData.themeColor
                )
        }

        // The shared layout has several sections, and this screen shows only the title bar and the
        // list.
        findViewById<View>(R.id.sub_recommend_title_lay)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sub_recommend_lay)!!.visibility = View.GONE
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.sub_recommend_bot_lay)!!.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_recommend
    }

    override fun getThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun initData() {
        uid = if (accountInfo != null) "${accountInfo!!.uid}" else ""
        // Results come back asynchronously through getRecSubColumns.
        subListImlK = SubListPresenter(this, this, null)
        subListImlK!!.getRecSubColumn(cid, uid)
        // getRecSubColumns refills dataList in place and then notifies this adapter.
        adapter = SubMoreAdapter(dataList, this, this)
        findViewById<ListViewOfNews>(R.id.sub_recommend_lv)!!.adapter = adapter
        setListView(findViewById<ListViewOfNews>(R.id.sub_recommend_lv)!!, this)

        findViewById<TypefaceTextView>(R.id.sub_recommend_tv)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Drops rapid repeat taps so that only one SubMoreActivity is opened.
                if (ClickGuard.isFastClick()) {
                    return
                }
                val intent = Intent()
                intent.putExtra("cid", cid)
                intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun onMyRefresh() {
    }

    override fun onMyGetBootom() {
    }

    /**
     * Ignores an empty response. If the bean reports failure, its msg is shown as a toast.
     */
    override fun getRecSubColumns(str: String) {
        if (str != "") {
            mRecSubBean = RecSubscribeBean.objectFromData(str)
            if (mRecSubBean != null) {
                if (mRecSubBean.isSuccess) {
                    if (mRecColData != null) {
                        // Clears the previous bean's list before the reference is replaced below.
                        mRecColData.clear()
                    }
                    mRecColData = mRecSubBean.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
                    if (dataList != null) {
                        dataList.clear()
                    }
                    // Each value is joined to "" so that a null field becomes the text "null". For
                    // example, a column with columnID 12 and isIsSubscribed() true gives id "12"
                    // and state "true".
                    for (recSubColsBean in mRecColData) {
                        val map = HashMap<String, String>()
                        map["id"] = "" + recSubColsBean.columnID
                        map["url"] = "" + recSubColsBean.imgUrl
                        map["name"] = "" + recSubColsBean.columnName
                        map["state"] = recSubColsBean.isIsSubscribed().toString() + ""
                        map["context"] = "" + recSubColsBean.description
                        map["columnStyle"] = "" + recSubColsBean.columnStyle
                        dataList.add(map)
                    }
                    // The footer repeats the title link: it opens SubMoreActivity with the same
                    // cid.
                    val view: View = LayoutInflater.from(this).inflate(R.layout.view_sub_footer, null)
                    val footerText: TextView = view.findViewById(R.id.sub_footer_tv)!!
                    footerText.setTextColor(
                        if (themeData.themeGray == 1) context.resources.getColor(R.color.one_key_grey)
                        else Color.parseColor(themeData.themeColor)
                    )
                    footerText.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (ClickGuard.isFastClick()) {
                                return
                            }
                            val intent = Intent()
                            intent.putExtra("cid", cid)
                            intent.setClass(this@SubHomeMoreActivityK, SubMoreActivity::class.java)
                            startActivity(intent)
                        }
                    })
                    // Adds the footer only when the list does not already hold exactly one, so
                    // reloads from TextFlagEvent do not stack footers.
                    if (findViewById<ListViewOfNews>(R.id.sub_recommend_lv)!!.footerViewsCount != 1) {
                        findViewById<ListViewOfNews>(R.id.sub_recommend_lv)!!.addFooterView(view)
                    }
                    adapter?.notifyDataSetChanged()
                } else {
                    if (mRecSubBean != null) {
                        ToastUtils.show(applicationContext, "" + mRecSubBean.msg)
                    }
                }
            }
        }
    }

    override fun getMySubscribe(str: String) {
    }

    override fun onDestroy() {
        // The TextFlagEvent below is posted while this activity is still registered, before it
        // unregisters.
        super.onDestroy()
        subListImlK?.onDestroy()
        if (isSubFol) {
            EventBus.getDefault()
                .postSticky(
                    TextFlagEvent(
                        type,
                        true
                    )
                )
        }
        EventBus.getDefault().unregister(this)
    }

    fun subColFollow() {
        // Reads the uid again because the user may have logged in since initData.
        uid = if (accountInfo != null) "${accountInfo!!.uid}" else ""
        subFollowImlK?.let {
            // Sends uid, selectId and type along with the push client id from PushManager.
            it.subscribe(uid, selectId, type, PushManager.getInstance()
                .getClientid(ReaderApplication.getInstace().applicationContext), object : RequestCallback<String> {
                override fun onStart() {
                }

                override fun onSuccess(s: String?) {
                    // A null or empty reply skips parsing, but clickState is still reset below.
                    if (s != null && s != "") {
                        subFolBean = FolSubscribeBean.objectFromData(s)
                        if (subFolBean != null) {
                            if (subFolBean != null) {
                                // only the first returned column is checked
                                for (cidsBean in subFolBean.cids) {
                                    if (cidsBean.isSuccess) {
                                        // ActiveEvent also reaches this activity's
                                        // subFreshRecState, which flips the selected row's state;
                                        // StatusTextEvent carries the column id and type for other
                                        // listeners.
                                        isSubFol = true
                                        EventBus.getDefault()
                                            .postSticky(
                                                StatusTextEvent(
                                                    true,
                                                    cidsBean.cid, subFolBean.type
                                                )
                                            )
                                        EventBus.getDefault()
                                            .postSticky(
                                                ActiveEvent(
                                                    true
                                                )
                                            )
                                        ToastUtils.show(applicationContext, "" + cidsBean.msg)
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // Reset on every success path so that the next OptionEvent can send a request.
                    clickState = true
                }

                override fun onError(result: String) {
                    clickState = true
                    ToastUtils.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }
            })
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isBottomLoadEnabled(): Boolean {
        return true
    }

    override fun showNetError() {
    }

    override fun showError(err: String) {
    }

    fun showException(msg: String) {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onNetConnected(networkType: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    /**
     * Uses the passed column name as the title when it is not empty, and otherwise the default
     * recommend string.
     */
    override fun getTitleText(): String {
        var msg = resources.getString(R.string.subscribe_recommend)
        if (!StringUtils.isEmpty(columnName)) {
            msg = columnName
        }
        return msg
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subHomeMoreAddEV(subRecAddMessEvent: OptionEvent) {
        isAdd = subRecAddMessEvent.flag
        selectId = subRecAddMessEvent.text
        Logger.log("====subRecAddEV====" + subRecAddMessEvent.flag, "========" + subRecAddMessEvent.text)
        if (isAdd) {
            type = "1"
        } else {
            type = "0"
        }
        // When logged in, a new follow presenter is built for each event. A request is sent only
        // when none is pending, so events that arrive meanwhile are dropped. When logged out, the
        // login screen opens instead.
        if (readApp.isLogins) {
            subFollowImlK = SubFollowPresenter(this)
            if (clickState) {
                subColFollow()
                clickState = false
            }
        } else {
            val mIntent = Intent()
            mIntent.setClass(this, NewLoginActivity::class.java)
            startActivity(mIntent)
            ToastUtils.show(applicationContext, resources.getString(R.string.please_login))
        }
        // Removing the sticky event stops it from being delivered again at a later registration.
        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(event: TextFlagEvent) {
        Logger.log("====subFreshRecBackState====", "====SubHomeMoreActivityK====" + event.flag)
        if (event.flag) {
            uid = if (accountInfo != null) "${accountInfo!!.uid}" else ""
            if (subListImlK == null) {
                subListImlK = SubListPresenter(this, this, null)
            }
            subListImlK?.getRecSubColumn(cid, uid)
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: ActiveEvent) {
        Logger.log("====subFreshRecState====", "====SubHomeMoreActivityK====" + event.active)
        if (event.active) {
            for (map in dataList) {
                if (map["id"] == selectId) {
                    map["state"] = if (map["state"] == "true") "false" else "true"
                }
            }
            adapter?.notifyDataSetChanged()
        }
        EventBus.getDefault().removeStickyEvent(event)
    }
}
