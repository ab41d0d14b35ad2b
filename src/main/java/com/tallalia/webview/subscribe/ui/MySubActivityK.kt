/*
 * Shows the user's subscribed columns as a paged, pull-to-refresh list and opens a screen for
 * subscribing to more. initData creates the presenter and asks for page 0. The presenter answers
 * through getMySubscribe, which turns each returned entry into a string map in dataList, the same
 * list SubMyListAdapter draws. onMyRefresh and onMyGetBootom set isMyRefresh and pageNum before
 * each request, and getMySubscribe reads them to decide whether to clear the list. A sticky
 * EventBus event with a true flag also triggers a refresh.
 */
package com.tallalia.webview.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ListView

import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.NewsListBaseActivity
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.getuigs.StatisticsReporter
import com.tallalia.webview.subscribe.adapter.SubMyListAdapter
import com.tallalia.webview.subscribe.bean.MySubscribeBean
import com.tallalia.webview.subscribe.presenter.MySubscribePresenter
import com.tallalia.webview.scroll.MySubscribeView
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.widget.ListViewOfNews
import com.tallalia.webview.widget.TypefaceTextView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订阅的栏目
 */

class MySubActivityK : NewsListBaseActivity(), MySubscribeView, NewsListBaseActivity.PagingListener {

    var subMyPreImlK: MySubscribePresenter? = null
    var adapter: SubMyListAdapter? = null
    /**
     * True while a pull-to-refresh reply is awaited; getMySubscribe clears dataList before adding
     * rows when it is set.
     */
    var isMyRefresh: Boolean = false
    var isGetMore: Boolean = false
    /**
     * Next page to request. It starts at 0, rises by one only when a reply brings entries, and
     * returns to 0 on refresh. For example, after page 0 returns rows the next bottom load asks
     * for page 1, while an empty reply leaves the number unchanged.
     */
    var pageNum: Int = 0
    /**
     * Set in initViews and reused for the status bar, the more-subscriptions button and the
     * loading indicator; it stays 0 when canTintStatusBar is false.
     */
    var dialogColor: Int = 0

    var subMyBean: MySubscribeBean = MySubscribeBean()
    /**
     * Handed to SubMyListAdapter by reference, so every change here must be followed by
     * notifyDataSetChanged.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var uid = ""
    var cid = ""

    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_my_list
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.sub_my)
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isBottomLoadEnabled(): Boolean {
        return true
    }

    override fun onNetConnected(type: NetworkUtils.NetType) {

    }

    override fun onNetDisConnect() {

    }

    override fun getThemeRes(): Int {
        return R.style.MyAppTheme
    }

    override fun initParams(bundle: Bundle?) {
        // When the bundle or its cid entry is null, toString yields the text "null", which is then
        // sent as cid.
        cid = bundle?.getString("cid").toString()
    }

    override fun initViews() {
        setSwipeBackEnable(true)
        EventBus.getDefault().register(this)
        if (DeviceUtils.canTintStatusBar()) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //修改状态栏颜色
            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String) {

    }

    fun showException(msg: String) {

    }

    override fun showLoading() {

    }

    override fun showNetError() {

    }

    /**
     * An empty reply only hides the list footer. Otherwise the text is parsed into
     * MySubscribeBean. On success, a refresh clears the old rows first and each entry becomes a
     * map with the keys the adapter reads. On failure the returned msg is toasted, and old rows
     * are kept unless this was a refresh.
     */
    override fun getMySubscribe(str: String) {
        if (str != "") {
            subMyBean = MySubscribeBean.objectFromData(str)
            if (subMyBean != null) {
                if (subMyBean.isSuccess) {
                    if (isMyRefresh) {
                        dataList.clear()
                    }
                    if (subMyBean.sublist != null && subMyBean.sublist.size > 0) {
                        pageNum += 1
                        for (mBean in subMyBean.sublist) {
                            val map = HashMap<String, String>()
                            map["id"] = "" + mBean.columnID
                            map["url"] = "" + mBean.imgUrl
                            map["name"] = "" + mBean.columnName
                            map["context"] = "" + mBean.lastetArTitle
                            // updateTime is parsed as "yyyy-MM-dd HH:mm:ss". An empty, null or
                            // unparseable value leaves time blank.
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            if (mBean.updateTime != null && mBean.updateTime != "") {
                                try {
                                    val date: Date = formatter.parse(mBean.updateTime)
                                    // friendlyTime turns the parsed date into the display text
                                    // stored under time.
                                    val dateMiao = ArrowRefreshHeader.friendlyTime(date)
                                    val updateTime = "" + dateMiao
                                    map["time"] = updateTime
                                } catch (e: ParseException) {
                                    map["time"] = ""
                                }
                            } else {
                                map["time"] = ""
                            }
                            dataList.add(map)
                        }
                        addFootViewForListView(dataList.size > 0)
                        findViewById<ListViewOfNews>(R.id.sub_my_lv)!!.onRefreshComplete()

                        isMyRefresh = false
                        isGetMore = false
                    } else {
                        if (isMyRefresh) {
                            dataList.clear()
                        }
                        addFootViewForListView(false)
                    }
                } else {
                    if (isMyRefresh) {
                        if (dataList != null) {
                            dataList.clear()
                        }
                    }
                    ToastUtils.show(applicationContext, subMyBean.msg)
                }

            }
        } else {
            addFootViewForListView(false)
        }
        // The second footer is shown only past 20 rows: 21 rows turn it on, and 20 or fewer turn
        // it off. This step runs for every reply, including empty and failed ones.
        if (dataList != null && dataList.size > 20) {
            addFootViewForSubListView(true, resources.getColor(R.color.white))
        } else {
            addFootViewForSubListView(false, resources.getColor(R.color.white))
        }
        adapter?.notifyDataSetChanged()
        findViewById<ListViewOfNews>(R.id.sub_my_lv)!!.onRefreshComplete()
    }

    override fun initData() {
        // With no account, uid is empty and the request is still sent with it.
        uid = if (accountInfo != null) {
            accountInfo!!.uid.toString() + ""
        } else {
            ""
        }
        setListView(findViewById<ListViewOfNews>(R.id.sub_my_lv), this)

        subMyPreImlK = MySubscribePresenter(this)
        // The first request goes out before the adapter exists. getMySubscribe reaches the adapter
        // through adapter?., so a reply that arrives first still fills dataList, which the adapter
        // shows once it is set below.
        subMyPreImlK?.loadMySubscribe(uid, "$pageNum", cid, "0")
        adapter = SubMyListAdapter(dataList, this, this)
        val mListView = findViewById<ListView>(R.id.sub_my_lv)!!
        mListView.adapter = adapter

        findViewById<ListViewOfNews>(R.id.sub_my_lv)!!.onRefreshComplete()

        findViewById<TypefaceTextView>(R.id.sub_my_tv)!!.setTextColor(dialogColor)
        // The cast requires the button's background to be a GradientDrawable; its stroke is then
        // set to 1 pixel in dialogColor.
        val gradientDrawable = findViewById<TypefaceTextView>(R.id.sub_my_tv)!!.background as GradientDrawable
        /* 指定描边的宽度 */
        gradientDrawable.setStroke(1, dialogColor)
        findViewById<ListViewOfNews>(R.id.sub_my_lv)!!.setLoadingColor(dialogColor)
        findViewById<TypefaceTextView>(R.id.sub_my_tv)!!.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            val intent = Intent()
            intent.putExtra("cid", cid)
            intent.setClass(this, SubMoreActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews, so events stop reaching this finished screen.
        EventBus.getDefault().unregister(this)
        try {
            // Timing resumes under the fixed label only when restartPending is set; any exception
            // is printed and does not stop destruction.
            if (StatisticsReporter.TrackState.restartPending)
                StatisticsReporter.getInstance(readApp).resumeTiming("我的订阅")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //上拉加载
    override fun onMyGetBootom() {
        Logger.d("=====onMyGetBootom====", "=====pageNum====" + pageNum)
        // Leaves pageNum as is, so the request asks for the page after the last one that returned
        // rows.
        isMyRefresh = false
        isGetMore = true
        subMyPreImlK?.loadMySubscribe(uid, "" + pageNum, cid, "0")
    }

    //下拉刷新
    override fun onMyRefresh() {
        // Resets paging so page 0 is requested again, and the reply replaces the rows instead of
        // adding to them.
        pageNum = 0
        isMyRefresh = true
        isGetMore = false
        Logger.d("=====onMyRefresh====", "=====pageNum====" + pageNum)
        subMyPreImlK?.loadMySubscribe(uid, "" + pageNum, cid, "0")
    }

    override fun onResume() {
        super.onResume()
        StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn)
    }

    /**
     * Because the subscription is sticky, a TextFlagEvent posted before this screen registered is
     * still delivered on registration, on the main thread; only a true flag refreshes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subMyRecState(event: EventMessages.TextFlagEvent) {
        Logger.d("====subMyRecState====", "====MySubActivityK====" + event.flag)
        if (event.flag) {
            onMyRefresh()
        }
    }
}
