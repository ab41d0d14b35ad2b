/*
 * Pops up a full-screen, non-focusable window over a translucent backdrop, listing the users who
 * paid for the article given by aid, with pull-to-refresh and loading more at the bottom. The init
 * block inflates the layout, tints the loading indicator and sets up the ways to dismiss. It then
 * binds UserListAdapter to dataList, creates ArticlePayUserListPresenter with this window as
 * callback and requests page 0. The list's refresh and bottom listeners call refresh and loadMore,
 * which set refreshing or loadingMore and pageIndex before each request. getArticalPayUserListView
 * reads those flags to replace or append dataList, then clears them.
 */
package com.tallalia.webview.pay.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.pay.PayCommentBean
import com.tallalia.webview.pay.adapter.UserListAdapter
import com.tallalia.webview.pay.presenter.ArticlePayUserListPresenter
import com.tallalia.webview.pay.view.PayCallback
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.widget.FooterView
import com.tallalia.webview.widget.ListViewOfNews

class UserListPopWindow(context: Context?, index: Int, aid: String) : PopupWindow(), PayCallback {
    val view: View
    /**
     * Holds the article id for the requests made later by refresh and loadMore. It is set from the
     * non-null constructor parameter, so the aid!! calls there do not throw.
     */
    private var aid: String? = null
    /**
     * Zero-based page number sent to the presenter as a string. refresh sets it to 0 and each
     * loadMore adds one.
     */
    private var pageIndex = 0
    private var adapter: UserListAdapter? = null
    private var payBean: PayCommentBean? = null
    private var presenter: ArticlePayUserListPresenter? = null
    private val context: Context
    /**
     * refreshing and loadingMore are set before a request and read when its result arrives;
     * getArticalPayUserListView resets both to false.
     */
    private var refreshing: Boolean = false
    private var loadingMore: Boolean = false
    private var footerView: FooterView? = null
    private var themeData: ThemeData? = null
    private var delLayout: LinearLayout? = null
    private var closeImage: ImageView? = null
    private var listView: ListViewOfNews
    private var dataList: ArrayList<PayCommentBean.ListBean>? = arrayListOf()

    /**
     * The PayCallback loading and error hooks do nothing here, so this window shows no loading
     * state or error message through them.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showNetError() {

    }

    override fun showError(msg: String) {

    }

    init {
        themeData = ReaderApplication.applicationContext as ThemeData
        // Throws NullPointerException if the popup is built with a null context.
        this.context = context!!
        this.view = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null)

        delLayout = view.findViewById(R.id.pay_user_list_del_lay)
        closeImage = view.findViewById<ImageView>(R.id.pay_user_list_iv)
        listView = view.findViewById<ListViewOfNews>(R.id.pay_user_list_lv)!!
        this.aid = aid

        if (themeData!!.themeGray == 1) {
            listView.setLoadingColor(context.resources.getColor(R.color.one_key_grey))
        } else {
            // Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed.
            listView.setLoadingColor(Color.parseColor(themeData!!.themeColor))
        }

        closeImage!!.setOnClickListener {
            this.dismiss()
        }
        delLayout!!.setOnClickListener {
            this.dismiss()
        }

        this.setOutsideTouchable(false)
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                var popupView: LinearLayout = view.findViewById(R.id.pay_user_list_lay)!!
                // popupWidtn holds the top edge of the inner panel, which is compared against the
                // touch's y position.
                var popupWidtn = popupView.top
                var y = event.y
                if (event.action == MotionEvent.ACTION_UP) {
                    // A release above the panel dismisses the window. With the panel's top at 400
                    // px, lifting a finger at y = 250 dismisses it, and lifting at y = 600 does
                    // not.
                    if (y < popupWidtn) {
                        dismiss()
                    }
                }

                // Returning false leaves the event unconsumed by this listener.
                return false
            }

        })
        payBean = PayCommentBean()


        adapter = UserListAdapter(dataList, context)
        listView.setAdapter(adapter)
        presenter = ArticlePayUserListPresenter(this)

        // Inside init, aid here is the non-null constructor parameter; the first request is for
        // page 0.
        presenter?.loadPayUserList(aid, "" + this.pageIndex)
        listView.setOnRefreshListener(object : ListViewOfNews.OnRefreshListener {
            override fun onRefresh() {
                this@UserListPopWindow.refresh()
            }
        })
        listView.setOnGetBottomListener(object : ListViewOfNews.OnGetBottomListener {
            override fun onGetBottom() {
                this@UserListPopWindow.loadMore()
            }
        })

        setContentView(view)
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        //设置弹出窗体不可获取焦点
        this.setFocusable(false)

        //实例化一个ColorDrawable颜色为半透明
        val dw = ColorDrawable(0xb0000000.toInt())
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw)

        //设置弹出窗体动画效果
        this.animationStyle = R.style.my_pop_anim
    }

    /**
     * 是否显示footer
     */
    fun showFooter(boolean: Boolean) {
        // The FooterView is built once and reused. It is added only when the list's footer count is
        // not 1, so repeated calls do not stack footers.
        if (boolean) {
            // The footer view is created on first use and kept for later calls.
            if (footerView == null) footerView = FooterView(context)
            footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
            footerView?.gravity = Gravity.CENTER
            footerView?.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
            if (this.listView.footerViewsCount != 1) {
                this.listView.addFooterView(footerView)
            }
        } else {
            this.listView.removeFooterView(footerView)
        }
    }

    /**
     * 下拉刷新
     */
    fun refresh() {
        Logger.d("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true
            loadingMore = false
            // pageIndex goes back to 0, so a refresh always asks for the first page.
            pageIndex = 0
            presenter?.loadPayUserList(this.aid!!, "" + pageIndex)
        } else {
            ToastUtils.show(
                ReaderApplication.applicationContext,
                context.resources.getString(R.string.network_error)
            )
            // Without network no result will arrive, so the refresh indicator is stopped here.
            this.listView.onRefreshComplete()
        }
    }

    /**
     * 请求数据
     */
    fun loadMore() {
        Logger.d("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false
            loadingMore = true
            // pageIndex is raised only when the network is available. After the first page, the
            // first loadMore asks for "1".
            pageIndex++
            presenter?.loadPayUserList(this.aid!!, "" + pageIndex)
        } else {
            ToastUtils.show(
                ReaderApplication.applicationContext,
                context.resources.getString(R.string.network_error)
            )
            // No result will arrive without network, so the footer is removed here and pageIndex
            // stays as it was.
            showFooter(false)
        }
    }

    /**
     * 付费用户列表
     */
    override fun getArticalPayUserListView(payBean: PayCommentBean?) {
        // A refresh replaces dataList and a load-more appends to it. A page of 10 or more keeps
        // the footer, fewer removes it. A null result removes the footer and ends any refresh.
        if (payBean != null) {
            if (payBean.isSuccess && payBean.list != null && payBean.list.size > 0) {
                if (refreshing) {
                    if (dataList == null) {
                        dataList = java.util.ArrayList()
                    } else {
                        dataList?.clear()
                    }
                }
                // A load-more keeps the existing items and appends the new page after them.
                if (loadingMore) {
                    if (dataList == null) {
                        dataList = java.util.ArrayList()
                    }
                }
                dataList?.addAll(payBean.list)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                if (payBean.list.size >= 10) {
                    showFooter(true)
                } else {
                    showFooter(false)
                }
                // The refresh indicator is stopped and both flags are reset once the page is
                // applied.
                if (refreshing) {
                    listView.onRefreshComplete()
                }
                refreshing = false
                loadingMore = false
            } else {
                // A failed or empty page clears the list only during a refresh; the indicator is
                // stopped and both flags are reset.
                if (refreshing) {
                    if (dataList == null) {
                        dataList = java.util.ArrayList()
                    } else {
                        dataList?.clear()
                    }
                    adapter?.notifyDataSetChanged()
                    listView.onRefreshComplete()
                }
                refreshing = false
                loadingMore = false
                showFooter(false)

            }
        } else {
            if (refreshing) {
                listView.onRefreshComplete()
            }
            refreshing = false
            loadingMore = false
            showFooter(false)
        }
    }

    /**
     * Part of PayCallback; this window does nothing with article data.
     */
    override fun getArticle(data: HashMap<String, String>) {

    }


}
