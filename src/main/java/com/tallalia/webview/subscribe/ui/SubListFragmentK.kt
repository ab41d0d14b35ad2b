/*
 * Drives a subscription column screen that shows one of two views: a grid of up to 20 recommended
 * columns the user can select and subscribe to, or a list made of a header row of up to four
 * recommended columns followed by article rows from the user's subscribed columns. The presenter's
 * two requests, getRecSubColumn and getMySubscribe, answer asynchronously through getRecSubColumns
 * and getMySubscribe. Each answer sets its own loaded flag, and renderAll runs only once both
 * flags are set, then clears them. The refreshing, loadingMore and page fields decide whether
 * renderAll replaces or appends the list rows. Sticky EventBus events for login, logout, activity
 * and a refresh request start new loads; registration happens in loadDataLazily and unregistration
 * in onDestroy.
 */
package com.tallalia.webview.subscribe.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.wang.avi.AVLoadingIndicatorView
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.base.FooterListFragment
import com.tallalia.webview.bean.Column
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.common.MapListBuilder
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.memberCenter.ui.NewLoginActivity
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2
import com.tallalia.webview.subscribe.adapter.ExploreAdapter
import com.tallalia.webview.subscribe.adapter.SubAdapter
import com.tallalia.webview.subscribe.presenter.SubListPresenter
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter
import com.tallalia.webview.scroll.SubscribeBaseView
import com.tallalia.webview.scroll.RecSubColumnsView
import com.tallalia.webview.scroll.MySubscribeView
import com.tallalia.webview.subscribe.bean.FolSubscribeBean
import com.tallalia.webview.subscribe.bean.HomeSubscribeBean
import com.tallalia.webview.subscribe.bean.RecSubscribeBean
import com.founder.common.util.Logger
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.util.ToastUtil
import com.tallalia.webview.widget.ListViewOfNews
import com.tallalia.webview.widget.TypefaceTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as its own view for the presenters and as the listener for list, grid and click
 * callbacks, so all screen state is held in the fields below and shared by those callbacks.
 */
open class SubListFragmentK : FooterListFragment(), View.OnClickListener, FooterListFragment.ListCallback,
                         ExploreAdapter.ExploreCallback, SubscribeBaseView, RecSubColumnsView, MySubscribeView {

    /**
     * Set by renderAll; when it ends up true, renderAll shows the recommendation grid instead of
     * filling the list.
     */
    var noMoreData = false
    /**
     * These two flags pair up the two asynchronous responses; renderAll needs both true and resets
     * both, so each pair of requests renders at most once.
     */
    private var mySubscribeLoaded = false
    private var recSubLoaded = false
    private var exploreAdapter: ExploreAdapter? = null
    private var subAdapter: SubAdapter? = null
    /**
     * Sent as the page argument of getMySubscribe and incremented by renderAll on each successful
     * subscription response; refresh paths set it back to 0.
     */
    var page = 0
    var presenter: SubListPresenter? = null
    private var subscribeRequester: SubFollowPresenter? = null
    /**
     * True while at least one grid item is selected; it decides whether the recommend button
     * subscribes or opens SubMoreActivity.
     */
    var subscribable = false
    /**
     * Set by parseResult to true when any column in the subscribe response reports success.
     */
    var subscribed = false
    /**
     * Together with loadingMore this gives the load mode: both false is a first load, refreshing
     * alone is a pull refresh, loadingMore alone is a bottom load.
     */
    var refreshing = true
    var loadingMore = false
    var column: Column = Column()
    private var userId = ""
    /**
     * Comma-joined ids of the grid items whose state is "true", for example "12,56", sent to the
     * subscribe request.
     */
    private var selectedIds = ""
    private var pageType = "1"
    private var recData: RecSubscribeBean? = RecSubscribeBean()
    private var mySubData: HomeSubscribeBean? = HomeSubscribeBean()
    private var currentSublist = HomeSubscribeBean.SublistBean()
    private var recSubCols: ArrayList<RecSubscribeBean.RecSubColsBean> = ArrayList()
    /**
     * Grid rows as string maps with keys id, url, name and state, where state holds "true" or
     * "false".
     */
    private var exploreList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Up to four recommended columns for the list's header row, rebuilt by renderAll on each
     * refresh.
     */
    private var recColumns = ArrayList<HashMap<String, String>>()
    /**
     * Rows of the main list; renderAll clears it on refresh and appends to it on bottom loads.
     */
    private var subItems = ArrayList<HashMap<String, String>>()
    /**
     * A single Intent reused by every navigation click; each click sets its class and the "cid"
     * extra again before starting the activity.
     */
    val intent = Intent()

    fun getUserId(): String {
        return userId
    }

    override fun isRefreshEnabled(): Boolean {
        return true
    }

    override fun isBottomLoadEnabled(): Boolean {
        return true
    }

    /**
     * The spinner appears only when neither a refresh nor a bottom load is in progress.
     */
    override fun showLoading() {
        if (!refreshing && !loadingMore) {
            view!!.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = android.view.View.VISIBLE
        }
    }

    override fun hideLoading() {
        view!!.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = android.view.View.GONE
    }

    override fun showError(msg: String?) {
        setErrorVisible(true)
        ToastUtil.show(context, resources.getString(R.string.network_error))
    }

    /**
     * true hides the spinner and shows the error layout; false hides the error layout and asks
     * showLoading for the spinner, which still obeys its mode check.
     */
    fun setErrorVisible(flag: Boolean) {
        if (flag) {
            hideLoading()
            view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.VISIBLE
        } else {
            showLoading()
            view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.GONE
        }
    }

    override fun showNetError() {
        setErrorVisible(true)
        ToastUtil.show(context, resources.getString(R.string.network_error))
    }

    override fun onVisibleLazy() {

    }

    override fun initViews() {

    }

    override fun onInvisibleLazy() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_list
    }

    override fun handleArguments(bundle: Bundle?) {
        // The arguments must hold a Column under "column"; if the bundle or the key is missing,
        // the cast to the non-null Column throws.
        column = bundle?.getSerializable("column") as Column
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers for events before anything else. Because the subscribers are sticky, EventBus can
     * call them at once with the last posted events, and those handlers create a presenter
     * themselves if none exists yet.
     */
    override fun loadDataLazily() {
        EventBus.getDefault().register(this)
        view!!.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = android.view.View.VISIBLE
        // userId is the account uid as text, or empty when no account is stored.
        userId = if (loadAccount() != null) {
            loadAccount()!!.uid.toString() + ""
        } else {
            ""
        }
        bindList(view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv), this)
        presenter = SubListPresenter(this, this, null)
        // Only a logged-out user gets a request here. A logged-in user's data comes from the event
        // handlers or from a refresh.
        if (!application.isLogins) {
            presenter?.getRecSubColumn(column.columnId.toString(), userId)
        }
        view!!.findViewById<TypefaceTextView>(R.id.sub_recommend_tv)!!.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.sub_main_lay1)!!.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.sub_main_lay2)!!.setOnClickListener(this)
        // The header is added with isSelectable false, so it cannot be clicked as a list item, and
        // it comes before the adapter's rows in the list's positions.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null)
        this.view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv)!!.addHeaderView(view, null, false)
        val lay1 = view.findViewById<View>(R.id.sub_main_title_lay1) as LinearLayout
        val lay2 = view.findViewById<View>(R.id.sub_main_title_lay2) as LinearLayout
        lay1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                intent.putExtra("cid", column.columnId.toString())
                intent.setClass(context!!, MySubActivityK::class.java)
                startActivity(intent)
            }
        })
        lay2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                intent.putExtra("cid", column.columnId.toString())
                intent.setClass(context!!, SubMoreActivity::class.java)
                startActivity(intent)
            }
        })
        // The adapter receives subItems and recColumns; renderAll changes these same lists and
        // then calls notifyDataSetChanged.
        subAdapter = SubAdapter(context, subItems, 0, "订阅", recColumns)
        this.view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv)!!.adapter = subAdapter
    }

    /**
     * Toggles a grid item's selection. A logged-out user is sent to login. An account with uType
     * above 0 and no mobile number is sent to phone binding when isMustBingPhone is "1", and
     * nothing is toggled.
     */
    override fun onItemClick(position: Int) {
        if (application.isLogins) {
            if (loadAccount() != null) {
                if (loadAccount()!!.getuType() > 0 && StringUtils.isEmpty(loadAccount()!!.getMobile()) && resources.getString(R.string.isMustBingPhone) == "1") {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    intent.putExtras(bundle)
                    intent.setClass(context, NewRegisterActivity2::class.java)
                    startActivity(intent)
                    ToastUtil.show(context, resources.getString(R.string.please_bing_phone_msg))
                    return
                }
            }
            if (exploreList[position]["state"] == "true") {
                exploreList[position]["state"] = "false"
                selectedIds = ""
            } else {
                exploreList[position]["state"] = "true"
            }
            // rebuild the selected ids from the current states
            selectedIds = ""
            // Example: states 12 true, 34 false, 56 true build ",12,56", which loses its leading
            // comma below to become "12,56".
            for (item in exploreList) {
                if (item["state"].equals("true")) {
                    selectedIds += "," + item["id"]
                }
            }
            // A non-empty selection switches the button to the finish text and makes it subscribe;
            // an empty one switches it back to browsing more columns.
            if (selectedIds != "") {
                if (selectedIds.substring(0, 1) == ",") {
                    selectedIds = selectedIds.substring(1, selectedIds.length)
                }
                view!!.findViewById<TypefaceTextView>(R.id.sub_recommend_tv)!!.text = resources.getString(R.string.sub_explore_finish)
                subscribable = true
            } else {
                subscribable = false
                view!!.findViewById<TypefaceTextView>(R.id.sub_recommend_tv)!!.text = resources.getString(R.string.sub_explore_more)
            }
            exploreAdapter?.notifyDataSetChanged()
        } else {
            startActivity(Intent(context, NewLoginActivity::class.java))
            ToastUtil.show(context, resources.getString(R.string.please_login))
        }
    }

    /**
     * Each branch runs only when ClickGuard does not report a fast repeat click.
     */
    override fun onClick(v: android.view.View?) {
        when (v?.id) {
            R.id.sub_recommend_tv -> {
                if (!ClickGuard.isFastClick()) {
                    // With a selection, the button sends the subscribe request; without one it
                    // opens the full column list.
                    if (subscribable) {
                        pageType = "1"
                        // A new SubFollowPresenter is created on every subscribe click.
                        subscribeRequester = SubFollowPresenter(this)
                        requestSubscribe()
                    } else {
                        intent.setClass(context!!, SubMoreActivity::class.java)
                        intent.putExtra("cid", column.columnId.toString())
                        startActivity(intent)
                    }
                }
            }
            R.id.sub_main_lay1 -> {
                if (!ClickGuard.isFastClick()) {
                    intent.putExtra("cid", column.columnId.toString() + "")
                    intent.setClass(context!!, MySubActivityK::class.java)
                    startActivity(intent)
                }
            }
            R.id.sub_main_lay2 -> {
                if (!ClickGuard.isFastClick()) {
                    intent.putExtra("cid", column.columnId.toString() + "")
                    intent.setClass(context!!, SubMoreActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Reads userId again before subscribing and sends the selected ids, pageType and the push
     * client id from PushManager.
     */
    fun requestSubscribe() {
        userId = if (loadAccount() != null) {
            loadAccount()!!.uid.toString() + ""
        } else {
            ""
        }
        subscribeRequester?.subscribe(userId, selectedIds, pageType,
                PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext),
                object : RequestCallback<String> {
                    override fun onError(result: String) {
                        showFailure(result)
                    }

                    override fun onSuccess(result: String?) {
                        parseResult(result)
                    }

                    override fun onStart() {

                    }

                    // A null or empty result changes nothing and shows no toast. Otherwise a
                    // single successful cid is enough: for three ids with one success, the request
                    // counts as subscribed.
                    fun parseResult(result: String?) {
                        if (result != null && result != "") {
                            subscribed = false
                            val bean = FolSubscribeBean.objectFromData(result)
                            if (bean != null) {
                                for (i in 0 until bean.cids.size) {
                                    if (bean.cids[i].isSuccess) {
                                        subscribed = true
                                    }
                                }
                            }
                            // After a success the screen goes back to first-page refresh mode,
                            // clears the selection state and reloads both data sources so that
                            // renderAll rebuilds the list.
                            if (subscribed) {
                                page = 0
                                loadingMore = false
                                refreshing = true
                                noMoreData = false
                                subscribable = false
                                view!!.findViewById<TypefaceTextView>(R.id.sub_recommend_tv)!!.text = resources.getString(R.string.sub_explore_more)
                                // The presenter is replaced only when one already exists. When it
                                // is null, the two requests below do nothing.
                                if (presenter != null) {
                                    presenter = SubListPresenter(this@SubListFragmentK, this@SubListFragmentK, null)
                                }
                                presenter?.getRecSubColumn(column.columnId.toString(), userId)
                                presenter?.getMySubscribe(userId, page.toString(), "1", column.columnId.toString())
                                ToastUtil.show(context, resources.getString(R.string.sub_dy_success))
                            } else {
                                ToastUtil.show(context, resources.getString(R.string.sub_dy_fail))
                            }
                        }
                    }

                    private fun showFailure(result: String) {
                        ToastUtil.show(context, resources.getString(R.string.sub_dy_fail))
                    }
                })
    }

    /**
     * A response that parses sets its flag and renders the combined view once the other response
     * is also in. When the user is logged out, it also draws the grid directly. If parsing returns
     * null, the flag stays unset.
     */
    override fun getRecSubColumns(content: String) {
        if (content != "") {
            recData = RecSubscribeBean.objectFromData(content)
            if (recData != null) {
                recSubLoaded = true
                if (mySubscribeLoaded && recSubLoaded) {
                    renderAll(recData, mySubData)
                }
                if (!application.isLogins) {
                    renderRecommend(recData)
                }
            }
        } else {
            // An empty response leaves recSubLoaded unset, so renderAll keeps waiting for the next
            // one.
            subscribable = true
        }
        // The spinner is hidden for every response, empty or not.
        view!!.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = android.view.View.GONE
    }

    /**
     * Fills the recommendation grid, or shows the no-data error layout when there is nothing to
     * show.
     */
    fun renderRecommend(data: RecSubscribeBean?) {
        if (data != null) {
            if (data.recSubCols != null) recSubCols = data.recSubCols as ArrayList<RecSubscribeBean.RecSubColsBean>
            if (recSubCols.size > 0) {
                view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.GONE
                view!!.findViewById<android.view.View>(R.id.sub_recommend_explore_lay)!!.visibility = android.view.View.VISIBLE
                view!!.findViewById<android.view.View>(R.id.sub_recommend_main_lay)!!.visibility = android.view.View.GONE
                exploreList.clear()
                // The grid is capped at 20 items: 35 columns give 20, 7 give 7.
                val size = if (recSubCols.size > 0) if (recSubCols.size >= 20) 20 else recSubCols.size else 0
                for (i in 0 until size) {
                    val map = HashMap<String, String>()
                    map["id"] = recSubCols[i].columnID.toString() + ""
                    map["url"] = recSubCols[i].imgUrl.toString() + ""
                    map["name"] = recSubCols[i].columnName.toString() + ""
                    // Columns the user already follows start out marked "true".
                    map["state"] = recSubCols[i].isIsSubscribed.toString() + ""
                    exploreList.add(map)
                }
                exploreAdapter = ExploreAdapter(exploreList, context!!, activity, this)
                view!!.findViewById<GridView>(R.id.sub_recommend_gv)!!.adapter = exploreAdapter
                // selectedIds is cleared even if some items start out selected, and it is rebuilt
                // only on the next tap.
                selectedIds = ""
                subscribable = false
                view!!.findViewById<TypefaceTextView>(R.id.sub_recommend_tv)!!.text = resources.getString(R.string.sub_explore_more)
            } else {
                view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.VISIBLE
                view!!.findViewById<TypefaceTextView>(R.id.view_error_tv)!!.text = resources.getString(R.string.sub_rec_no_data)
                view!!.findViewById<android.view.View>(R.id.sub_recommend_explore_lay)!!.visibility = android.view.View.VISIBLE
                view!!.findViewById<android.view.View>(R.id.sub_recommend_main_lay)!!.visibility = android.view.View.GONE
                view!!.findViewById<LinearLayout>(R.id.sub_recommend_lay)!!.visibility = android.view.View.GONE
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.VISIBLE
            view!!.findViewById<TypefaceTextView>(R.id.view_error_tv)!!.text = resources.getString(R.string.sub_rec_no_data)
            view!!.findViewById<android.view.View>(R.id.sub_recommend_explore_lay)!!.visibility = android.view.View.VISIBLE
            view!!.findViewById<android.view.View>(R.id.sub_recommend_main_lay)!!.visibility = android.view.View.GONE
            view!!.findViewById<LinearLayout>(R.id.sub_recommend_lay)!!.visibility = android.view.View.GONE
        }
    }

    /**
     * An empty response still counts as loaded and keeps the previous mySubData, but unlike a
     * non-empty one it does not hide the spinner.
     */
    override fun getMySubscribe(content: String) {
        if (content != "") {
            mySubData = HomeSubscribeBean.objectFromData(content)
            mySubscribeLoaded = true
            if (mySubscribeLoaded && recSubLoaded) {
                renderAll(recData, mySubData)
            }
            view!!.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = android.view.View.GONE
        } else {
            mySubscribeLoaded = true
            if (mySubscribeLoaded && recSubLoaded) {
                renderAll(recData, mySubData)
            }
        }
    }

    /**
     * First decides noMoreData and which layout is visible, then either builds the list rows or
     * falls back to the grid. It always clears both loaded flags at the end.
     */
    fun renderAll(recData: RecSubscribeBean?, mySubData: HomeSubscribeBean?) {
        if (mySubData != null && mySubData.isSuccess) {
            if (mySubData.sublist != null) {
                // This is true for any non-negative sublistSize, even with an empty sublist, so
                // the else branch runs only for an empty sublist with a negative sublistSize.
                if (mySubData.sublist.size > 0 || mySubData.sublistSize >= 0) {
                    view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.GONE
                    view!!.findViewById<android.view.View>(R.id.sub_recommend_explore_lay)!!.visibility = android.view.View.GONE
                    view!!.findViewById<android.view.View>(R.id.sub_recommend_main_lay)!!.visibility = android.view.View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.sub_recommend_lay)!!.visibility = android.view.View.VISIBLE
                    page++
                    noMoreData = false
                } else {
                    view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.GONE
                    view!!.findViewById<android.view.View>(R.id.sub_recommend_explore_lay)!!.visibility = android.view.View.VISIBLE
                    view!!.findViewById<android.view.View>(R.id.sub_recommend_main_lay)!!.visibility = android.view.View.GONE
                    view!!.findViewById<LinearLayout>(R.id.sub_recommend_lay)!!.visibility = android.view.View.VISIBLE
                    noMoreData = true
                }
            } else {
                noMoreData = true
            }
            // This check overrides the result above: a non-negative sublistSize leaves noMoreData
            // false even when the sublist is null, and a negative one switches to the explore
            // layout.
            if (mySubData.sublistSize >= 0) {
                noMoreData = false
            } else {
                view!!.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = android.view.View.GONE
                view!!.findViewById<android.view.View>(R.id.sub_recommend_explore_lay)!!.visibility = android.view.View.VISIBLE
                view!!.findViewById<android.view.View>(R.id.sub_recommend_main_lay)!!.visibility = android.view.View.GONE
                view!!.findViewById<LinearLayout>(R.id.sub_recommend_lay)!!.visibility = android.view.View.VISIBLE
                noMoreData = true
            }
        } else {
            noMoreData = true
        }
        // A bottom load always goes on to the list path, whatever was decided above.
        if (!refreshing && loadingMore) {
            noMoreData = false
        }
        if (!noMoreData) {
            // Rows are replaced only on a refresh; a bottom load appends to the existing rows.
            if (refreshing && !loadingMore) subItems.clear()
            if (recData != null && recData.isSuccess) {
                // The header row is built only on a refresh and only when recommendations exist.
                // Example: 9 columns give 4 header maps and subRecSize "9"; 3 columns give 3 maps.
                if (recData.recSubCols != null && recData.recSubCols.size > 0 && refreshing && !loadingMore) {
                    recColumns.clear()
                    if (recData.recSubCols.size >= 4) {
                        for (i in 0 until 4) {
                            val map = HashMap<String, String>()
                            map["columnID"] = recData.recSubCols[i].columnID.toString() + ""
                            map["imgUrl"] = recData.recSubCols[i].imgUrl.toString() + ""
                            map["columnName"] = recData.recSubCols[i].columnName.toString() + ""
                            recColumns.add(map)
                        }
                    } else {
                        for (i in 0 until recData.recSubCols.size) {
                            val map = HashMap<String, String>()
                            map["columnID"] = recData.recSubCols[i].columnID.toString() + ""
                            map["columnName"] = recData.recSubCols[i].columnName.toString() + ""
                            map["imgUrl"] = recData.recSubCols[i].imgUrl.toString() + ""
                            recColumns.add(map)
                        }
                    }
                    // The header is stored as a list row with articleType "109" and carries the
                    // total recommendation count.
                    val itemData = HashMap<String, String>()
                    itemData["version"] = "0"
                    itemData["subRecSize"] = recData.recSubCols.size.toString() + ""
                    itemData["articleType"] = "109"
                    itemData["cid"] = column.columnId.toString() + ""
                    subItems.add(itemData)
                }
            } else {
                // When the recommendation response is missing or unsuccessful, the list's loading
                // state is ended here.
                view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv)!!.finishLoading()
            }
            // Each subscribed column is serialized with Gson so that its "subArticallist" field
            // can be read as raw text; entries without that field are skipped.
            if (mySubData?.sublist != null) {
                if (mySubData.sublist.size > 0) {
                    for (i in 0 until mySubData.sublist.size) {
                        currentSublist = mySubData.sublist[i] as HomeSubscribeBean.SublistBean
                        val strSubList = Gson().toJson(currentSublist)
                        val bannerList: ArrayList<*>? = ArrayList<Any>()
                        val map = HashMap<String, Any?>()
                        if (StringUtils.isEmpty(strSubList) || !strSubList.contains("subArticallist")) {
                            continue
                        }
                        try {
                            val jsonObject1 = JSONObject(strSubList)
                            val subArticallist = jsonObject1.getString("subArticallist")
                            // When subArticallist is empty, the map stays empty and is still
                            // passed to MapListBuilder.
                            if (!StringUtils.isEmpty(subArticallist)) {
                                map["version"] = "0"
                                map["hasMore"] = true
                                map["sub"] = subArticallist
                                map["cid"] = column.columnId.toString() + ""
                                map["subname"] = currentSublist.subcolumn.columnName.toString() + ""
                                map["suburl"] = currentSublist.subcolumn.imgUrl.toString() + ""
                            }
                            bannerList?.clear()
                            // The cast is unchecked because generics are erased, so the Boolean
                            // stored under "hasMore" passes through unchanged.
                            val data = MapListBuilder.build(map as HashMap<String, String>?, 0)
                            if (data != null && data.size > 0) subItems.addAll(data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }
                    // Sets footer state 0 first. With at least 10 rows it then sets state 1 when
                    // page*20 covers the row count, else state 3. Example: page 1 with 15 rows
                    // gives 1, page 1 with 25 rows gives 3.
                    addStateFooter(0, "", 70)
                    if (subItems.size >= 10 && page * 20 >= subItems.size) {
                        addStateFooter(1, "", 70)
                    } else if (subItems.size >= 10 && page * 20 < subItems.size) {
                        addStateFooter(3, "", 70)
                    }
                    // When only the header row exists, state 2 shows the no-data text.
                    if (recColumns.size > 0 && subItems.size <= 1) addStateFooter(2, resources.getString(R.string.sub_detail_no_data), 70)

                } else {
                    if (recColumns.size > 0 && subItems.size <= 1) addStateFooter(2, resources.getString(R.string.sub_detail_no_data), 70)
                }
                // The mode flags are reset and loading is ended only when sublist is non-null;
                // otherwise they stay as they were.
                refreshing = false
                loadingMore = false
                subAdapter?.notifyDataSetChanged()
                view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv)!!.finishLoading()
            }
        } else {
            renderRecommend(recData)
        }
        // Clears both flags so that the next render waits for a fresh pair of responses.
        mySubscribeLoaded = false
        recSubLoaded = false
    }

    /**
     * A refresh goes back to page 0 and requests both sources. Offline, it shows a toast and stops
     * the refresh indicator.
     */
    override fun onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true
            loadingMore = false
            page = 0
            presenter?.getRecSubColumn(column.columnId.toString(), userId)
            presenter?.getMySubscribe(userId, page.toString(), "1", column.columnId.toString())
        } else {
            ToastUtil.show(context, resources.getString(R.string.network_error))
            view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv)!!.finishLoading()
        }
    }

    /**
     * A bottom load asks for the current page and asks for recommendations again, because
     * renderAll runs only after both responses arrive. Offline, it sets footer state 0.
     */
    override fun onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false
            loadingMore = true
            presenter?.getRecSubColumn(column.columnId.toString(), userId)
            presenter?.getMySubscribe(userId, page.toString() + "", "1", column.columnId.toString())
        } else {
            ToastUtil.show(context, resources.getString(R.string.network_error))
            addStateFooter(0, "", 70)
        }
    }

    /**
     * Runs on the main thread, and also at registration if a sticky account event exists.
     * Recommendations always reload; subscriptions reload from page 0 only when a user id is
     * known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecLogin(event: EventMessages.AccountEvent) {
        Logger.d("====subRecLogin====", "====SubListFragmentK====")
        userId = if (loadAccount() != null) {
            loadAccount()!!.uid.toString() + ""
        } else {
            ""
        }
        if (presenter == null) presenter = SubListPresenter(this, this, null)
        presenter?.getRecSubColumn(column.columnId.toString(), userId)
        if (userId != "") {
            page = 0
            refreshing = true
            loadingMore = false
            presenter?.getMySubscribe(userId, page.toString(), "1", column.columnId.toString())
        }
    }

    /**
     * Requests only recommendations. Since mySubscribeLoaded is not set by this path, a logged-out
     * user's grid comes from getRecSubColumns drawing it directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subRecLoginout(event: EventMessages.TitleEvent) {
        Logger.d("====subRecLoginout====", "====SubListFragmentK====")
        userId = if (loadAccount() != null) {
            loadAccount()!!.uid.toString() + ""
        } else {
            ""
        }
        if (presenter == null) presenter = SubListPresenter(this, this, null)
        presenter?.getRecSubColumn(column.columnId.toString(), userId)
    }

    /**
     * Does nothing unless event.active is true. With a user id, it refreshes both sources from
     * page 0; without one, it loads only recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subListRecState(event: EventMessages.ActiveEvent) {
        Logger.d("====subListRecState====", "====SubListFragmentK====" + event.active)
        if (event.active) {
            userId = if (loadAccount() != null) {
                loadAccount()!!.uid.toString() + ""
            } else {
                ""
            }
            if (presenter == null) presenter = SubListPresenter(this, this, null)
            if (userId == "") {
                presenter?.getRecSubColumn(column.columnId.toString(), userId)
            } else {
                page = 0
                refreshing = true
                loadingMore = false
                presenter?.getRecSubColumn(column.columnId.toString(), userId)
                presenter?.getMySubscribe(userId, page.toString(), "1", column.columnId.toString())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun subListTopState(event: EventMessages.ResultTextPairEvent) {
        // Removes the sticky event so it is handled once. The refresh starts only when the
        // fragment is visible, the list exists and the event text matches this column's id,
        // ignoring case.
        EventBus.getDefault().removeStickyEvent(event)
        if (isVisible && view?.findViewById<ListViewOfNews>(R.id.sub_main_lv) != null
                && event.text.equals(column.columnId.toString() + "", true)) {
            view!!.findViewById<ListViewOfNews>(R.id.sub_main_lv)!!.startRefresh()
        }
    }
}
