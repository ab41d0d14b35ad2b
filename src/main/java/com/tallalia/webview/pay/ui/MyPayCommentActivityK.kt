/*
 * Shows the signed-in user's paid comments in a list that supports pull-to-refresh and loading
 * more at the bottom. initData reads the account uid, tints the list's loading indicator, builds
 * MyPayListAdapter over payDataList, creates MyPayListPresenter and requests page 0. Before each
 * request, onMyRefresh and onMyGetBootom set the base class flags isRefresh and isGetBootom and
 * update pageNum. getMyPayListView reads those flags to clear or append payDataList, then notifies
 * the adapter. The activity is also Parcelable, and the parcel carries only pageNum and uid.
 */
package com.tallalia.webview.pay.ui

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.NewsListBaseActivity
import com.tallalia.webview.pay.PayCommentBean
import com.tallalia.webview.pay.adapter.MyPayListAdapter
import com.tallalia.webview.pay.presenter.MyPayListPresenter
import com.tallalia.webview.pay.view.MyPayListView
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.widget.ListViewOfNews

class MyPayCommentActivityK() : NewsListBaseActivity(), MyPayListView, NewsListBaseActivity.PagingListener, Parcelable {
    var uid: String = ""
    var payBean: PayCommentBean? = null
    /**
     * Zero-based page number sent to the presenter as a string. onMyRefresh sets it to 0 and each
     * bottom load adds one, so after two bottom loads the last request asked for "2".
     */
    var pageNum: Int = 0
    var payDataList: ArrayList<PayCommentBean.ListBean>? = ArrayList()
    /**
     * The application object must implement ThemeData, or this cast throws ClassCastException when
     * the activity is constructed.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    private var adapter: MyPayListAdapter? = null
    private var presenter: MyPayListPresenter? = null
    override fun isRefreshEnabled(): Boolean {
        return  true
    }

    override fun isBottomLoadEnabled(): Boolean {
        return  true
    }

    override fun getThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getTitleText(): String? {
        return resources.getString(R.string.interaction_my_pay)
    }

    override fun initViews() {
        if (DeviceUtils.canSetStatusBarColor()) {
            val window = this.window
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it unset, which
            // statusBarColor needs in order to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Let the window draw the status bar background in the theme colour
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Grey mode (themeGray == 1) overrides the theme colour; an empty themeColor gives
            // theme_color. Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed.
            if (themeData.themeGray == 1) {
                window.statusBarColor = context.resources.getColor(R.color.one_key_grey)
            } else {
                window.statusBarColor = if (StringUtils.isEmpty(themeData.themeColor)) context.resources.getColor(R.color.theme_color) else Color.parseColor(themeData.themeColor)
            }
        }
        setSwipeBackEnable(true)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showNetError() {
    }

    fun showException(msg: String) {

    }

    override fun showError(msg: String) {
    }

    override fun getMyPayListView(payBean: PayCommentBean?) {
        if (payBean != null) {
            // Only a successful, non-empty page is applied here; a failed or empty one goes to the
            // else branch below.
            if (payBean.isSuccess && payBean.list != null && payBean.list.size > 0) {
                // A refresh empties the list first, so the new page replaces the old items instead
                // of following them.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList?.clear()
                    }
                }
                // A bottom load keeps the existing items and appends the new page after them.
                if (isGetBootom) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    }
                }
                payDataList?.addAll(payBean.list)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                // The footer stays only when the page had 10 or more items. A page of 10 keeps it
                // so another bottom load can follow, and a page of 7 removes it.
                if (payBean.list.size >= 10) {
                    addFootViewForPayListView(true)
                } else {
                    addFootViewForPayListView(false)
                }
            } else {
                // On a failed or empty result, a refresh still clears the shown list, while a
                // bottom load keeps what was already loaded; in both cases the footer is removed.
                if (isRefresh) {
                    if (payDataList == null) {
                        payDataList = ArrayList()
                    } else {
                        payDataList?.clear()
                    }
                    adapter?.notifyDataSetChanged()
                }
                addFootViewForPayListView(false)
            }
        } else {
            // With no result at all the list is hidden. In grey mode the no-data image is drawn in
            // greyscale through a colour matrix with saturation 0.
            val mListView = findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!
            mListView.visibility = View.GONE
            if (themeData.themeGray == 1) {
                val matrix = ColorMatrix()
                matrix.setSaturation(0f)
                val filter = ColorMatrixColorFilter(matrix)
                findViewById<ImageView>(R.id.my_pay_comment_no_data_iv)!!.colorFilter = filter
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * pageNum is written before uid, and the Parcel constructor reads them back in that same
     * order; changing one order without the other mixes up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.pageNum)
        dest.writeString(this.uid)
    }

    override fun initParams(params: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_pay_comment
    }

    override fun initData() {
        val accountInfo = accountInfo
        // The uid is kept as a string because the presenter takes both uid and page number as
        // strings.
        uid = "" + accountInfo.uid

        payBean = PayCommentBean()

        if (themeData.themeGray == 1) {
            this.findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else {
            this.findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.setLoadingColor(if (StringUtils.isEmpty(themeData.themeColor)) resources.getColor(R.color.theme_color) else Color.parseColor(themeData.themeColor))
        }
        adapter = MyPayListAdapter(payDataList, this)
        val payListView = findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!
        payListView.setAdapter(adapter)
        presenter = MyPayListPresenter(this)
        // The first page is requested before setListView hands the list and this PagingListener to
        // the base class.
        presenter?.loadMyPayList(uid, "" + pageNum)
        setListView(payListView, this)
        val accountInfo1 = accountInfo
        Logger.d("=====uid======", "" + accountInfo1.uid)
    }

    /**
     * Resets to page 0 and marks the next result as a refresh. The footer is removed and the
     * refresh indicator stopped right away, with or without network, before any result arrives.
     */
    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = true
            isGetBootom = false
            pageNum = 0
            presenter?.loadMyPayList(uid, "" + (0))
        } else {
            ToastUtils.show(applicationContext, resources.getString(R.string.network_error))
        }
        addFootViewForPayListView(false)
        findViewById<ListViewOfNews>(R.id.my_pay_comment_lv)!!.onRefreshComplete()
    }

    /**
     * 请求数据
     */
    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefresh = false
            isGetBootom = true
            // pageNum is raised only when the network is available, so an attempt made without
            // network does not skip a page.
            pageNum++
            presenter?.loadMyPayList(uid, "" + pageNum)
        } else {
            ToastUtils.show(applicationContext, resources.getString(R.string.network_error))
            // Without network no result will arrive, so the footer is removed here instead.
            addFootViewForPayListView(false)
        }
    }

    fun getMyPayListAdapterK(): MyPayListAdapter? {
        return adapter;
    }

    fun setMyPayListAdapterK(myPayListAdapter: MyPayListAdapter?) {
        adapter = myPayListAdapter
    }

    fun setMyPayListPresenterImlK(myPayListPresenter: MyPayListPresenter?) {
        presenter = myPayListPresenter
    }

    fun getMyPayListPresenterImlK(): MyPayListPresenter? {
        return presenter;
    }

    fun setThemeData(thm: ThemeData) {
        this.themeData = thm
    }

    fun getThemeData(): ThemeData {
        return themeData
    }

    /**
     * Restores only pageNum and uid; every other field keeps its initial value.
     */
    constructor(parcel: Parcel) : this() {
        pageNum = parcel.readInt()

        uid = parcel.readString() ?: ""
    }

    override fun onNetDisConnect() {
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyPayCommentActivityK> {
            override fun createFromParcel(parcel: Parcel): MyPayCommentActivityK {
                return MyPayCommentActivityK(parcel)
            }

            override fun newArray(size: Int): Array<MyPayCommentActivityK?> {
                return arrayOfNulls(size)
            }
        }
    }
}
