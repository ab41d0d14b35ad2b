/*
 * Builds a bottom-anchored dialog that lists the users who commented after paying to read an
 * article, and pages through them with pull-to-refresh and load-at-bottom. The Builder inflates
 * the layout and constructs the dialog, whose constructor sets up the window and the list and
 * requests page 0 at once. ArticlePayUserListPresenter fetches each page and hands the result back
 * through getArticalPayUserListView. The refreshing and loadingMore flags, set by refreshList and
 * loadNextPage before each request, decide whether that result replaces or extends userList.
 * Closing plays a slide-down animation and only then dismisses the window.
 */
package com.tallalia.webview.comment.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.pay.PayCommentBean
import com.tallalia.webview.pay.adapter.UserListAdapter
import com.tallalia.webview.pay.presenter.ArticlePayUserListPresenter
import com.tallalia.webview.pay.view.PayCallback
import com.tallalia.webview.util.DensityUtils
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.widget.FooterView
import com.tallalia.webview.widget.ListViewOfNews

/**
 * 付费阅读后进行评论的用户
 */
class PayUserListDialog : Dialog, PayCallback {
    /* 页码 */
    private var pageIndex = 0
    private var closeButton: ImageView? = null
    private var listView: ListViewOfNews? = null
    private var deleteLayout: LinearLayout? = null
    /**
     * Inner panel that animateDismiss slides down; it is looked up inside the content view by the
     * Builder.
     */
    private var dialogLayout: LinearLayout? = null

    private lateinit var articleId: String
    private var commentBean: PayCommentBean? = null
    private var presenter: ArticlePayUserListPresenter? = null
    private var adapter: UserListAdapter? = null
    /**
     * Backing list handed to UserListAdapter; results are cleared or appended in place here and
     * then followed by notifyDataSetChanged.
     */
    private var userList = ArrayList<PayCommentBean.ListBean>()

    /* 是否正在刷新 */
    private var refreshing = false

    /* 是否正在加载中 */
    private var loadingMore = false
    /**
     * Created lazily the first time showFooter(true) runs and reused after that.
     */
    private var footerView: FooterView? = null
    private val themeData: ThemeData

    constructor(context: Context, view: LinearLayout, dialogLayout: LinearLayout, aid: String, listHeight: Int) : super(context, R.style.MyDialogStyle) {
        // Assumes the application object implements ThemeData; the cast throws otherwise.
        themeData = ReaderApplication.applicationContext as ThemeData
        initView(context, view, dialogLayout, aid, listHeight)
    }

    /**
     * Moves the panel from its place down by its own full height (0.0 to 1.0 relative to self)
     * over 300 ms.
     */
    private fun animateDismiss() {
        val hideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f)
        hideAnimation.duration = (300).toLong()
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Calls Dialog.dismiss directly, because calling the overridden dismiss here would
                // start the animation again instead of closing.
                super@PayUserListDialog.dismiss()
            }
        })
        dialogLayout?.startAnimation(hideAnimation)
    }


    private fun initView(context: Context, contentView: View, dialogLayout1: LinearLayout, articleId: String, listHeight: Int) {
        val dialogWindow = window!!
        // requestFeature has to run before setContentView, or Android throws.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView)
        dialogLayout = dialogLayout1
        // Clearing the decor padding and background lets the panel run edge to edge with nothing
        // drawn around it.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.decorView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp

        deleteLayout = contentView.findViewById(R.id.pay_user_list_del_lay)
        closeButton = contentView.findViewById(R.id.pay_user_list_iv)
        listView = contentView.findViewById(R.id.pay_user_list_lv)

        this.articleId = articleId
        // When themeGray is 1, the grey colour is used, and an empty themeColor gives theme_color.
        // Otherwise themeColor must be a string that Color.parseColor accepts, or it throws.
        if (themeData.themeGray == 1) {
            listView?.setLoadingColor(ContextCompat.getColor(context, R.color.one_key_grey))
        } else {
            listView?.setLoadingColor(if (StringUtils.isEmpty(themeData.themeColor)) ContextCompat.getColor(context, R.color.theme_color) else Color.parseColor(themeData.themeColor))
        }
        // The list takes the height passed in minus 45dp, which is left for the rest of the panel.
        listView?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight - DensityUtils.dp2px(context, 45f))

        // Both the close icon and the delete area go through the overridden dismiss, so they
        // animate out.
        closeButton?.setOnClickListener(View.OnClickListener { dismiss() })
        deleteLayout?.setOnClickListener {
            dismiss()

        }

        commentBean = PayCommentBean()
        adapter = UserListAdapter(userList, context)
        listView?.adapter = adapter
        presenter = ArticlePayUserListPresenter(this)

        // The first page is requested while the dialog is still being built, before it is shown;
        // pageIndex is sent as a string.
        presenter!!.loadPayUserList(articleId, "$pageIndex")
        listView?.setOnRefreshListener {
            refreshList()
        }
        listView?.setOnGetBottomListener {
            loadNextPage()
        }
    }

    /**
     * hasMore true attaches a loading footer, and false detaches it, which signals that there are
     * no more pages.
     */
    fun showFooter(hasMore: Boolean) {
        if (listView != null) {
            if (hasMore) {
                if (footerView == null) {
                    footerView = FooterView(context)
                }
                footerView!!.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                if (footerView != null) {
                    footerView!!.gravity = Gravity.CENTER
                }
                if (footerView != null) {
                    footerView!!.setTextView(context.resources.getString(R.string.newslist_more_loading_text))
                }
                // The count check keeps a second footer from being added when more than one full
                // page arrives in a row.
                if (listView?.footerViewsCount != 1) {
                    if (listView != null) {
                        listView!!.addFooterView(footerView)
                    }
                }
            } else {
                if (listView != null) {
                    listView!!.removeFooterView(footerView)
                }
            }
        }
    }

    /**
     * The slide-down runs first while the window is still shown. When it ends, the base
     * dismiss() closes the window.
     */
    override fun dismiss() {
        animateDismiss()
    }

    /**
     * With items, a refresh replaces the list, while a next-page load or the first load appends.
     * Every path resets both flags and ends any refresh spinner.
     */
    override fun getArticalPayUserListView(bean: PayCommentBean?) {
        if (bean != null) {

            if (bean.isSuccess && bean.getList() != null && bean.getList().size > 0) {
                // A pull-to-refresh starts over from page 0, so earlier rows are dropped before
                // the new ones are added.
                if (refreshing) {
                    if (userList == null) {
                        userList = ArrayList<PayCommentBean.ListBean>()
                    } else {
                        userList.clear()
                    }
                }
                if (loadingMore) {
                    if (userList == null) {
                        userList = ArrayList<PayCommentBean.ListBean>()
                    }
                }

                if (userList != null) {
                    userList.addAll(bean.getList())
                }
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }

                // Ten rows is treated as a full page: 10 rows keeps the footer for another load,
                // while 7 rows removes it as the last page.
                if (bean.list.size >= 10) {
                    showFooter(true)
                } else {
                    //判断是否为最后一页数据
                    showFooter(false)
                }

                if (refreshing) {
                    listView?.onRefreshComplete()
                }
                refreshing = false
                loadingMore = false
            } else {
                // An empty or failed refresh still clears the old rows, so the list shows none
                // instead of stale data.
                if (refreshing) {
                    if (userList == null) {
                        userList = ArrayList<PayCommentBean.ListBean>()
                    } else {
                        userList.clear()
                    }
                    adapter?.notifyDataSetChanged()
                    listView?.onRefreshComplete()
                }
                refreshing = false
                loadingMore = false
                showFooter(false)
            }
        } else {
            // A null result only stops the spinner and the footer; rows already loaded stay.
            if (refreshing) {
                listView?.onRefreshComplete()
            }
            refreshing = false
            loadingMore = false
            showFooter(false)

        }

    }

    /**
     * This dialog only shows the user list, so these PayCallback hooks are left empty.
     */
    override fun getArticle(data: HashMap<String, String>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun showNetError() {
    }

    /**
     * 滚动到底部获取下一页数据
     */
    fun loadNextPage() {
        Logger.log("====UserListPopWindowK.onMyGetBootom=====", "====UserListPopWindowK.onMyGetBootom=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false
            loadingMore = true
            // pageIndex goes up before the request and is not rolled back if that page fails or
            // comes back empty.
            pageIndex += 1
            if (presenter != null) {
                presenter!!.loadPayUserList(articleId, "$pageIndex")
            }
        } else {
            ToastUtils.show(ReaderApplication.applicationContext, context.resources.getString(R.string.network_error))
            // Without a network, pageIndex stays as it is and the footer is removed, so the bottom
            // loader stops showing.
            showFooter(false)
        }
    }

    /**
     * 用来实现下拉刷新
     */
    fun refreshList() {
        Logger.log("====UserListPopWindowK.onMyRefresh=====", "====UserListPopWindowK.onMyRefresh=====")
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true
            loadingMore = false
            // A refresh resets paging, so the next bottom load asks for page 1 again.
            pageIndex = 0
            if (presenter != null) {
                presenter!!.loadPayUserList(articleId, "$pageIndex")
            }
        } else {
            ToastUtils.show(ReaderApplication.applicationContext, context.resources.getString(R.string.network_error))
            //刷新失败也要刷新界面
            if (listView != null) {
                // The spinner is stopped even though no request was made, so the pull gesture does
                // not stay stuck.
                listView!!.onRefreshComplete()
            }
        }
    }

    /**
     * Wraps construction so callers pass only an article id and a height; the same dialog instance
     * is reused by every call.
     */
    class Builder {
        private var dialog: PayUserListDialog? = null

        /**
         * 创建对话框，传入高度
         * @param context
         * @param aid
         * @param screenHeight
         */
        constructor(context: Context, aid: String, screenHeight: Int) {
            // Inflated with no parent, so this layout becomes the dialog's whole content view.
            val layout = LayoutInflater.from(context).inflate(R.layout.popup_pay_user_list, null) as LinearLayout
            // The !! throws if the layout lacks the pay_user_list_lay panel.
            val dialogLayout = layout.findViewById<LinearLayout>(R.id.pay_user_list_lay)!!
            dialog = PayUserListDialog(
                    context,
                    layout,
                    dialogLayout,
                    aid,
                    screenHeight)
        }

        /**
         * 设置外侧是否消失
         * @param flag
         */
        fun setCanceledOnTouchOutside(flag: Boolean) {
            dialog!!.setCanceledOnTouchOutside(flag)
        }

        /**
         * 显示对话框
         * @return
         */
        fun showDialog(): PayUserListDialog {
            // The check keeps a repeated showDialog from calling show on a dialog that is already
            // visible, and the same instance is returned either way.
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
            return dialog!!
        }
    }
}
