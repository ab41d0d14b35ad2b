/*
 * Shows a grid of service columns loaded through ServiceColumnsPresenter and opens the matching
 * screen when a cell is tapped. initViews starts the fetch with the id that handleArguments read
 * from the bundle. onServiceColumnsLoaded flattens second- and third-level columns into two
 * parallel lists: columnMaps feeds the ColumnAdapter and columnList drives click handling. It also
 * builds a GridLayoutManager whose group headers span the full row. When home scrolling is
 * enabled, touch moves on the list call animateToolbar, which slides the host toolbar and its
 * container by 46 dp and records the collapsed state in the application-wide isZoom flag.
 * onVisibleLazy and onInvisibleLazy read that flag back to adjust the list's padding and offset,
 * while onItemClick dispatches on each cell's style string.
 */
package com.tallalia.webview.home.ui.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.founder.common.util.DeviceUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.wang.avi.AVLoadingIndicatorView
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.AccountFragment
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity
import com.tallalia.webview.bean.Column
import com.tallalia.webview.bean.ExchangeColumnBean
import com.tallalia.webview.bean.NewColumn
import com.tallalia.webview.bean.ServiceBean
import com.tallalia.webview.common.NavigationHelper
import com.tallalia.webview.common.reminder.ReminderManager3
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.getuigs.StatisticsReporter
import com.tallalia.webview.home.ui.adapter.ColumnAdapter
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment
import com.tallalia.webview.jifenMall.CreditActivity
import com.tallalia.webview.stat.ArticleStatReporter
import com.tallalia.webview.political.ui.MyPoliticalListActivity
import com.tallalia.webview.crypto.ServiceColumnsPresenter
import com.tallalia.webview.callbacks.ServiceColumnsCallback
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK
import com.tallalia.webview.subscribe.ui.SubDetailActivityK
import com.tallalia.webview.subscribe.ui.SubHomeMoreActivityK
import com.tallalia.webview.subscribe.ui.SubListActivityK
import com.tallalia.webview.subscribe.ui.SubMoreActivity
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity
import com.tallalia.webview.util.DensityUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the adapter's click listener and as the presenter's callback, so results from
 * ServiceColumnsPresenter arrive through onServiceColumnsLoaded, showError and showNetError.
 */
class HomeServiceFragment2 : AccountFragment, ColumnAdapter.OnItemClickListener, ServiceColumnsCallback {


    /**
     * Host views arrive only through the seven-argument constructor. The no-argument constructor
     * leaves them null, and every toolbar-dependent path here checks toolbar first.
     */
    private var toolbar: Toolbar? = null
    private var toolbarContainer: LinearLayout? = null
    private var currentY = 0
    private var toolbarTopV1: View? = null
    /**
     * These are kept so animateToolbar can cancel a still-running slide before starting the next
     * one. toolbarAnimator moves the toolbar and layoutAnimator moves the toolbar container.
     */
    private var toolbarAnimator: ObjectAnimator? = null
    private var layoutAnimator: ObjectAnimator? = null
    private var colorAnimator: ValueAnimator? = null





    private var searchLayout: LinearLayout? = null
    private var toolHeaderLine: View? = null



    /**
     * animateToolbar sets this from the theme: the one_key_grey resource when themeGray is 1, the
     * parsed themeColor string when it is 0, and the theme_color resource otherwise.
     */
    private var themeColor = 0

    /**
     * Touch coordinates in pixels. downY is taken on ACTION_DOWN, currentY on each ACTION_MOVE,
     * and lastY keeps the previous event's y, so the slide test compares consecutive events rather
     * than the whole gesture.
     */
    private var downY = 0
    private var lastY = 0


    /**
     * handleArguments reads this from the bundle. Together with the isScroll boolean resource, it
     * gates the padding changes, the toolbar touch listener and the padding logic in
     * onVisibleLazy.
     */
    private var isHomeScroll = false // 是否滚动


    /**
     * A new instance is created for the first fetch and again for every retry from the error
     * layout. onDestroy calls clear() on whichever instance is current.
     */
    private var servicePresenter: ServiceColumnsPresenter? = null
    private var adapter: ColumnAdapter? = null
    /**
     * The adapter index scrolled to after loading. It stays 0 unless a default column is matched
     * by name.
     */
    private var selectedPosition = 0
    /**
     * Nothing resets this, so after one load finds a default column, later loads reuse the stored
     * defaultColumnName without searching serviceColumns again.
     */
    private var defaultColumnFound = false
    /**
     * The span an ordinary cell takes; group headers take columnCount spans instead.
     */
    private val singleColumnCount: Int? = 1
    /**
     * The grid's span count. It is 4 until a non-empty keyword on the first-level column sets it
     * to the clamped showCols.
     */
    private var columnCount: Int? = 4
    /**
     * Style codes compared against the style argument of onItemClick; a tap with any other code
     * only reports the click track.
     */
    private val typeSubColumn = 1
    private val typeColumn = 2

    private var attId = 0
    /**
     * columnMaps and columnList are appended in step, one entry each per visible column, so one
     * adapter position indexes both lists.
     */
    private var columnMaps = ArrayList<HashMap<String, String>>()


    private var columnList = ArrayList<NewColumn>()
    /**
     * Holds the last value getSpanSize returned, because the span lookup writes it as a side
     * effect.
     */
    private var spanCount = 1
    /**
     * The application context is cast to ThemeData when the fragment is constructed, so an
     * application that does not implement ThemeData throws ClassCastException here.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    private var defaultColumnName = ""



    /**
     * Only the value 0 enables the header-dependent behaviour: the touch listener, the 86 dp top
     * padding and the 46 dp list shifts in the visibility callbacks.
     */
    private var toolbarHeaderFlag:Int? = 0



    /**
     * Created on the first tap that uploads a news_page_click record, then reused for later
     * uploads.
     */
    private var presenter: ClientInfoPresenter? = null

    /**
     * Leaves every host view null, so animateToolbar returns at once and the toolbar branches of
     * initViews, onVisibleLazy and onInvisibleLazy are skipped.
     */
    constructor():
        super() {
    }

    /**
     * Stores views the host screen owns so this fragment can slide them. toolbar_top_v0 is shown
     * when the toolbar finishes hiding and hidden when it finishes showing.
     */
    constructor(
        homeToolbar: Toolbar,
        layout_toolbar_container: LinearLayout,
        toolbar_top_v1: View,
        logo_search_custom_column_layout: LinearLayout,
        toolHeaderLine: View,
        toolBarHeaderFlag :Int,
        toolbar_top_v0: View
    ):
        super(
    ) {
        this.toolbar = homeToolbar
        this.toolbarContainer = layout_toolbar_container
        toolbarTopV1 = toolbar_top_v1
        searchLayout = logo_search_custom_column_layout
        this.toolHeaderLine = toolHeaderLine
        toolbarHeaderFlag = toolBarHeaderFlag
        toolbarTopV0 = toolbar_top_v0
    }

    /**
     * The end listeners in animateToolbar read this. Those listeners only exist when toolbar is
     * non-null, which means this constructor also supplied the view.
     */
    fun getTopViewV0(): View? {
        return toolbarTopV0
    }




    /**
     * The touch listener also writes previousY on each ACTION_DOWN and ACTION_MOVE; the slide
     * decision uses lastY and currentY instead.
     */
    fun setPreviousY(previousY: Float?) {
        this.previousY = previousY
    }

    /**
     * The scroll listener from setupAutoLocation sets this to true when the list cannot scroll
     * further up. It starts true and keeps that value when the listener is not installed. Both
     * visibility callbacks shift the list only while it is true.
     */
    private var visibleToUser:Boolean =true

    fun setServicePresenter(servicePresenter: ServiceColumnsPresenter?) {
        this.servicePresenter = servicePresenter
    }
    fun setVisibleToUser(visibleToUser:Boolean){
        this.visibleToUser=visibleToUser
    }
    fun isVisibleToUser():Boolean{
        return visibleToUser
    }

    fun getServicePresenter(): ServiceColumnsPresenter? {
        return servicePresenter
    }

    /**
     * The base class inflates this layout. The lookups marked with !! below expect layout_error,
     * ww_home_service and view_error_iv in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.home_service_fragment
    }


    /**
     * Switches between the error layout and the list, and passing false also shows the loading
     * indicator, as a retry needs. Each call looks up the views through requireView, which throws
     * IllegalStateException when the fragment has no view.
     */
    fun setErrorVisible(isVisible: Boolean) {
        if (isVisible) {
            hideLoading()
            val mViewError = requireView().findViewById<View>(R.id.layout_error)!! as LinearLayout
            mViewError.visibility = View.VISIBLE
            val mRoot = requireView().findViewById<View>(R.id.ww_home_service)!! as RecyclerView
            mRoot.visibility = View.GONE

            if (themeData!!.themeGray == 1) { //设置灰色
                // A saturation of 0 maps every colour to its grey level, so the error image
                // matches the grey theme.
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val paint = ColorMatrixColorFilter(cm)
                requireView().findViewById<ImageView>(R.id.view_error_iv)!!.colorFilter = paint
            }
        } else {
            // Used by the error-layout click before a refetch. The list becomes visible again
            // while the indicator shows.
            showLoading()
            val mViewError = requireView().findViewById<View>(R.id.layout_error)!! as LinearLayout
            mViewError.visibility = View.GONE
            val mRoot = requireView().findViewById<View>(R.id.ww_home_service)!! as RecyclerView
            mRoot.visibility = View.VISIBLE
        }
    }

    /**
     * The touch listener and setPreviousY write this; the toolbar slide never reads it.
     */
    private var previousY: Float? = 0f

    override fun initViews() {
        // Tapping the error layout retries. It returns to the loading state, replaces the
        // presenter and resets its retry count before fetching with the same id.
        requireView().findViewById<LinearLayout>(R.id.layout_error)!!.setOnClickListener {
            setErrorVisible(false)
            servicePresenter = ServiceColumnsPresenter(this@HomeServiceFragment2)
            getServicePresenter()?.retryCount = 0
            getServicePresenter()?.fetchServices(getAttId() ?: throw NullPointerException())
        }


        // Top padding leaves room for the host toolbar: 86 dp plus getSafeCount() with the shared
        // header, and 46 dp plus getSafeCount() otherwise. None of it runs unless isHomeScroll and
        // the isScroll resource are both true.
        if ((this.isHomeScroll) && (resources.getBoolean(R.bool.isScroll))) {
            // The property is copied into a local so the null and zero checks can smart-cast it.
            val toolbarHeaderFlag = this.toolbarHeaderFlag
            if ((toolbar != null) && (toolbarHeaderFlag != null) && (toolbarHeaderFlag == 0)) {
                if (getString(R.string.isShowToolsBarHeader) == "1") { //首页有公共头部
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                        0,
                        DensityUtils.dp2px(context!!, 86f) + getSafeCount(),
                        0,
                        0
                    )

                    // The listener is installed only when the shared header is shown, so list
                    // moves can slide the toolbar and its container out of the way.
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setOnTouchListener(object : View.OnTouchListener {
                            @SuppressLint("ClickableViewAccessibility")
                            override fun onTouch(v: View, event: MotionEvent): Boolean {
                                val y_ViewGroup = event.y
                                val translationY: Float = getToolbar()!!.translationY
                                when (event.action) {
                                    // ACTION_DOWN seeds lastY, so the first move is compared
                                    // against the touch-down point.
                                    MotionEvent.ACTION_DOWN     ->{
                                        downY = event.y.toInt()
                                        previousY = downY.toFloat()
                                        lastY = downY
                                    }
                                    // A move slides the toolbar only when the grid holds more
                                    // items than a threshold for its layout and the finger
                                    // travelled over 20 px since the previous move. The thresholds
                                    // are 12 items for two columns, 13 for three and 20 for four.
                                    // Example: lastY 300 and currentY 270 give 30 px, so
                                    // animateToolbar runs with a difference of -30 and hides the
                                    // toolbar.
                                    MotionEvent.ACTION_MOVE     ->{
                                        currentY = event.y.toInt()
                                        val action_up = "Action_up"
                                        val s = "" + lastY + action_up + currentY + "<==========>" + (currentY - lastY)
                                        if (getShowCols() == 2) { //2列布局
                                            if (getColumnMaps().size > 12) {
                                                if (Math.abs(currentY - lastY) > 20) {
                                                    animateToolbar(0, currentY, lastY)
                                                }
                                            }
                                        } else if (getShowCols() == 3) { //3列布局
                                            if (getColumnMaps().size > 13) {
                                                if (Math.abs(currentY - lastY) > 20) {
                                                    animateToolbar(0, currentY, lastY)
                                                }
                                            }
                                        } else if (getShowCols() == 4) { //4列布局
                                            if (getColumnMaps().size > 20) {
                                                if (Math.abs(currentY - lastY) > 20) {
                                                    animateToolbar(0, currentY, lastY)
                                                }
                                            }
                                        }
                                        // lastY advances on every move, including moves below the
                                        // threshold, so slow drags made of steps under 20 px never
                                        // trigger a slide.
                                        previousY = y_ViewGroup
                                        lastY = currentY
                                    }
                                }
                                // Returning false leaves the event to the RecyclerView, so
                                // scrolling works as usual and this listener only observes.
                                return false
                            }
                        })



                } else { //首页没有公共头部
                    // Without the shared header, only the toolbar's 46 dp are reserved and no
                    // touch listener is added.
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                        0,
                        DensityUtils.dp2px(context!!, 46f) + getSafeCount(),
                        0,
                        0
                    )
                }
            } else {
                // Reached when toolbar is null or toolbarHeaderFlag is not 0; the padding matches
                // the case without a header.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                    0,
                    DensityUtils.dp2px(context!!, 46f) + getSafeCount(),
                    0,
                    0
                )
            }
        }

        // Adds its scroll listener only when its own resource and parent checks pass.
        setupAutoLocation()

        // Starts the first load with the attId from handleArguments, which is 0 when the bundle
        // lacked thisAttID. The result arrives later through onServiceColumnsLoaded, showError or
        // showNetError.
        servicePresenter = ServiceColumnsPresenter(this)
        servicePresenter?.retryCount = 0
        servicePresenter?.fetchServices(getAttId() ?: throw NullPointerException())
    }

    /**
     * Adds a scroll listener that records whether the list is at its top and tells the parent to
     * hide or show its location check. It returns without adding anything unless the
     * isAutoCheckLocationColumn resource is true and the parent is a NewsViewPagerFragment whose
     * isAtHomeLocation is true.
     */
    fun setupAutoLocation(){
        if (!resources.getBoolean(R.bool.isAutoCheckLocationColumn)) return
         if(parentFragment!=null&&(parentFragment is NewsViewPagerFragment)){
         if (!((parentFragment as NewsViewPagerFragment).isAtHomeLocation)) {
                    return
         }
         }else{
             return
         }

        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The sum of every dy since the listener was added; it is positive when the
                // content has scrolled toward later items overall.
                private var totalDy = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(-1) is false only at the top, so its negation marks the
                    // list as at the top.
                    setVisibleToUser(!(requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!).canScrollVertically(-1))
                    // 累计滚动距离恰为标题栏高度时也视为在顶部
                    if (!isVisibleToUser() && Math.abs(totalDy) == Math.abs(DensityUtils.dp2px(context!!, 46f))) {
                        setVisibleToUser(true)
                        val s = "" + totalDy + "----1111111111111111---> ???" + isVisibleToUser()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scrolling toward later items, with dy above 0, hides the parent's location
                    // check, and a dy of zero or below shows it. The cast throws
                    // ClassCastException if the parent stops being a NewsViewPagerFragment, which
                    // the install-time check confirmed.
                    totalDy += dy
                    if(dy>0){
                        (getParentFragment() as NewsViewPagerFragment).setCheckLocationVisible(false)
                    }else{
                        (getParentFragment() as NewsViewPagerFragment).setCheckLocationVisible(true)
                    }
                }
            })
    }

    /**
     * Throws NullPointerException when there is no bundle. thisAttID defaults to 0 and
     * isHomeScroll to false, and initViews reads both.
     */
    override fun handleArguments(bundle: Bundle?) {
        if (bundle == null) throw NullPointerException()
        if (bundle.containsKey("thisAttID")) {
            attId = bundle.getInt("thisAttID")
        } else {
            attId = 0
        }
        // The false default keeps every home-scroll path off unless the host explicitly sets this
        // key.
        isHomeScroll = bundle.getBoolean("isHomeScroll",false)

    }

    fun getColumnCount(): Int? {
        return columnCount
    }

    fun getSingleColumnCount(): Int? {
        return singleColumnCount
    }

    /**
     * Returns the live list rather than a copy; the touch listener reads its size for the slide
     * thresholds.
     */
    fun getColumnMaps(): ArrayList<HashMap<String, String>> {
        return columnMaps
    }

    fun getSpanCount(): Int {
        return spanCount
    }

    fun getToolbar(): Toolbar? {
        return toolbar
    }

    fun getCurrentY(): Int {
        return currentY
    }

    fun getDownY(): Int {
        return downY
    }

    fun getLastY(): Int {
        return lastY
    }

    fun setDownY(downY: Int) {
        this.downY = downY
    }

    fun setLastY(lastY: Int) {
        this.lastY = lastY
    }

    fun setCurrentY(currentY: Int) {
        this.currentY = currentY
    }

    fun getAttId(): Int? {
        return attId
    }

    /**
     * The column count taken from the first-level keyword's showCols and clamped to 2..4. It picks
     * which thresholds the touch listener and onVisibleLazy use, and starts at 4.
     */
    private var showCols = 4

    /**
     * Only the presenter currently held in servicePresenter receives clear().
     */
    override fun onDestroy() {
        super.onDestroy()
        if (servicePresenter != null) {
            servicePresenter!!.clear()
        }
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    /**
     * Builds the grid from the loaded columns. It shows the error layout when either argument is
     * null, and skips the grid setup when no visible column was collected.
     */
    override fun onServiceColumnsLoaded(
        oneLevelColumn: NewColumn?, serviceColumns: List<ServiceBean.ColumnsBeanX?>?
    ) {
        if (oneLevelColumn != null && serviceColumns != null) {

            // 标记每个类型的第一个位置，用于计算SpanCount
            var f: ArrayList<Int>? = ArrayList()
            // The keyword may carry JSON such as {"showCols":3}. The value is then clamped, so 1
            // becomes 2 and 5 becomes 4, and columnCount takes it only when the keyword is
            // non-empty.
            val keyword = oneLevelColumn.keyword
            // A non-empty keyword should be a JSON object. A malformed one is logged and showCols
            // keeps its current value.
            if (!StringUtils.isEmpty(keyword)) {
                try {
                    val keywordJson = JSONObject(keyword)
                    if (keywordJson.has("showCols")) {
                        showCols = keywordJson.getInt("showCols")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                if (showCols < 2) {
                    showCols = 2
                } else if (showCols > 4) {
                    showCols = 4
                }
                // Each map stores columnCount under showclo in the loop below, so the value has to
                // be settled before the loop runs.
                columnCount = showCols
            }

            // Flattens the tree in display order. Each visible second-level column becomes an
            // entry with type "0", followed by its visible third-level children with type "1".
            // Columns whose isHide is not 0 are skipped at both levels.
            if (oneLevelColumn.hasSubColumn > 0 && serviceColumns.size > 0) {
                var i = 0
                for (twoLevelColumn in serviceColumns) {
                    // A null entry in serviceColumns throws here through !!.
                    if (twoLevelColumn!!.isHide != 0) continue
                    val map = HashMap<String, String>()
                    val columnEntity = NewColumn()
                    columnEntity.columnID = twoLevelColumn.columnID
                    columnEntity.columnStyle = twoLevelColumn.columnStyle
                    columnEntity.columnName = twoLevelColumn.columnName
                    columnEntity.description = twoLevelColumn.description
                    columnEntity.imgUrl = twoLevelColumn.imgUrl
                    columnEntity.linkUrl = twoLevelColumn.linkUrl
                    columnEntity.channelType = twoLevelColumn.channelType
                    columnEntity.isHide = twoLevelColumn.isHide
                    columnEntity.topCount = twoLevelColumn.topCount
                    columnEntity.hasSubColumn = twoLevelColumn.hasSubColumn
                    columnEntity.colSubType = twoLevelColumn.colSubType
                    columnEntity.linkAppType = twoLevelColumn.linkAppType
                    columnEntity.linkmpUserName = twoLevelColumn.linkmpUserName
                    columnEntity.linkmpPath = twoLevelColumn.linkmpPath
                    columnEntity.linkappAndroidpkg = twoLevelColumn.linkappAndroidpkg
                    // An empty colSubRelID is stored as "0" so the 关联订阅 branch of onItemClick can
                    // parse it as a number.
                    if (StringUtils.isEmpty(twoLevelColumn.colSubRelID)) {
                        columnEntity.colSubRelID = "0"
                    } else {
                        columnEntity.colSubRelID = twoLevelColumn.getColSubRelID()
                    }
                    columnEntity.keyword = twoLevelColumn.keyword
                    // The adapter gets only these keys: type, name, style, image URL and the
                    // column count under showclo.
                    map["type"] = "0"
                    map["column"] = twoLevelColumn.columnName
                    map["style"] = twoLevelColumn.columnStyle
                    map["url"] = twoLevelColumn.imgUrl
                    map["showclo"] = "" + columnCount
                    // The entity is added in the same step as its map, which keeps the two lists
                    // aligned by index.
                    columnMaps?.add(map)
                    columnList?.add(columnEntity)

                    // 标记每个类型的第一个位置，用于计算SpanCount
                    var subTypeCol = 1
                    // A column with hasSubColumn above 0 but an empty child list still enters this
                    // block, and counts as a group of one entry.
                    if (twoLevelColumn.hasSubColumn > 0 || twoLevelColumn.getColumns().size > 0) {
                        for (thirdLevelColumn in twoLevelColumn.getColumns()) {
                            if (thirdLevelColumn.isHide != 0) continue
                            val map2 = HashMap<String, String>()
                            val columnEntity2 = NewColumn()
                            columnEntity2.columnID = thirdLevelColumn.getColumnID()
                            columnEntity2.columnStyle = thirdLevelColumn.getColumnStyle()
                            columnEntity2.columnName = thirdLevelColumn.getColumnName()
                            columnEntity2.description = thirdLevelColumn.description
                            columnEntity2.imgUrl = thirdLevelColumn.imgUrl
                            columnEntity2.linkUrl = thirdLevelColumn.linkUrl
                            columnEntity2.channelType = thirdLevelColumn.channelType
                            columnEntity2.isHide = thirdLevelColumn.isHide
                            columnEntity2.topCount = thirdLevelColumn.topCount
                            columnEntity2.hasSubColumn = thirdLevelColumn.hasSubColumn
                            columnEntity2.colSubType = thirdLevelColumn.colSubType
                            columnEntity2.linkAppType = thirdLevelColumn.linkAppType
                            columnEntity2.linkmpUserName = thirdLevelColumn.linkmpUserName
                            columnEntity2.linkmpPath = thirdLevelColumn.linkmpPath
                            columnEntity2.linkappAndroidpkg = thirdLevelColumn.linkappAndroidpkg

                            if (StringUtils.isEmpty(thirdLevelColumn.colSubRelID)) {
                                columnEntity2.colSubRelID = "0"
                            } else {
                                columnEntity2.colSubRelID = thirdLevelColumn.colSubRelID
                            }
                            columnEntity2.keyword = thirdLevelColumn.keyword

                            map2["type"] = "1"
                            map2["column"] = thirdLevelColumn.getColumnName()
                            map2["style"] = thirdLevelColumn.getColumnStyle()
                            map2["url"] = thirdLevelColumn.imgUrl
                            map2["showclo"] = "" + columnCount
                            columnMaps?.add(map2)
                            columnList?.add(columnEntity2)
                            subTypeCol++
                        }
                        // i becomes the adapter index just past this group, where the next
                        // second-level entry sits. Example: a first group with three visible
                        // children fills positions 0 to 3, so i = 0 + 4 = 4 and f holds 4.
                        i += subTypeCol
                        f?.add(i)
                    }
                }
            }

            // columnMaps is never null here, so the size test alone decides whether the grid is
            // set up.
            if ((columnMaps != null) && (columnMaps.size > 0)) {
                val serviceLayoutManager =
                    GridLayoutManager(getActivity(), columnCount!!)
                // Returns columnCount, a full row, for position 0 and any position stored in f,
                // and 1 otherwise. With four columns and f = [4], positions 0 and 4 span 4 while
                // positions 1 to 3 take one cell each.
                serviceLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The loop keeps overwriting spanCount until a match breaks it, so the
                        // final value is columnCount on any match and 1 when nothing matches.
                        if (f != null && f!!.size > 0) {
                            for (k in 0 until f!!.size) {
                                if ((position == 0) || (position == (f?.get(k)))) {
                                    spanCount = columnCount!!
                                    break
                                } else {
                                    spanCount = singleColumnCount!!
                                }
                            }
                        } else {
                            if (position == 0) {
                                spanCount = columnCount!!
                            } else {
                                spanCount = singleColumnCount!!
                            }
                        }
                        return spanCount
                    }
                }


                // The layout manager is set before the adapter, so the first layout already uses
                // the full-row headers.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!
                    .setLayoutManager(serviceLayoutManager)

                // Two-column grids get 7.5 dp on every side, which replaces the top padding
                // initViews set.
                if ((columnCount != null) && (columnCount == 2)) {
                    val paddingSize: Int =
                        DensityUtils.dp2px(context!!, 7.5f)
                    requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                        paddingSize,
                        paddingSize,
                        paddingSize,
                        paddingSize
                    )
                }

                // The adapter receives the same columnMaps instance, so the positions it reports
                // to onItemClick index columnMaps and columnList alike.
                adapter = ColumnAdapter(
                    columnMaps,
                    context!!,
                    columnCount!!

                )



                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setAdapter(adapter)
                // The default column is the first second-level column that has children and a
                // defaultSwitchPostion of 1. Its name is then looked up in columnMaps, and the
                // first entry with that name becomes selectedPosition.
                for (twoColumn in serviceColumns) {
                    if (!defaultColumnFound && twoColumn!!.hasSubColumn > 0 && twoColumn.defaultSwitchPostion == 1) {
                        defaultColumnName = twoColumn.columnName
                        defaultColumnFound = true
                        break
                    }
                }
                if (defaultColumnFound) {
                    val muCount = columnMaps.size
                    for (i in 0 until muCount) {
                        if (columnMaps[i]["column"].equals(defaultColumnName)) {
                            selectedPosition = i
                            break
                        }
                    }
                }
                // Scrolls to position 0 when no default column was matched.
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!
                    .scrollToPosition(selectedPosition)

                // Taps on cells reach onItemClick through this listener.
                adapter?.setListener(this)
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!
                    .setItemAnimator(DefaultItemAnimator())
            }
        } else {
            setErrorVisible(true)
        }
    }

    /**
     * Checks the indicator through getView() first. When the view is gone or lacks the indicator,
     * this does nothing instead of letting requireView throw.
     */
    override fun showLoading() {
        if (getView()?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar) != null) {
            requireView().findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility =
                View.VISIBLE
        }
    }

    override fun hideLoading() {
        if (getView()?.findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar) != null) {
            requireView().findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility =
                View.GONE
        }
    }

    /**
     * The message is not shown; every failure reported here displays the same error layout.
     */
    override fun showError(msg: String?) {
        setErrorVisible(true)
    }

    /**
     * Adds a network-error toast on top of the error layout.
     */
    override fun showNetError() {
        setErrorVisible(true)
        ToastUtils.show(
            ReaderApplication.applicationContext, resources.getString(R.string.network_error)
        )
    }

    /**
     * Empty, because loading already starts in initViews.
     */
    override fun loadDataLazily() {

    }





    /**
     * Re-syncs the list with the application-wide isZoom flag, which every animateToolbar call
     * updates. Grids too short to trigger a slide get a top padding of 46 dp plus getSafeCount()
     * while collapsed, and 86 dp plus getSafeCount() while expanded.
     */
    override fun onVisibleLazy() {
        Logger.d(tag, visibleToUser.toString() + "-onUserVisible-" + ReaderApplication.getInstace().isZoom)
        if ((isHomeScroll)&&(context!!.getResources().getBoolean( R.bool.isScroll))) {
            if (showCols == 2) {
                // The counts match the touch listener's thresholds, tested the other way: fewer
                // than 12, 13 or 20 items for two, three or four columns.
                if (columnMaps!!.size < 12) {
                    if (ReaderApplication.getInstace().isZoom) {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                            0,
                        DensityUtils.dp2px(context!!, 46f) + getSafeCount(),
                            0,
                            0
                        )
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                            0,
                            DensityUtils.dp2px(context!!, 86f) + getSafeCount(),
                            0,
                            0
                        )
                    }
                }
            } else if (showCols == 3) {
                if (columnMaps!!.size < 13) {
                    if (ReaderApplication.getInstace().isZoom) {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                            0,
                            DensityUtils.dp2px(context!!, 46f) + getSafeCount(),
                            0,
                            0
                        )
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                            0,
                            DensityUtils.dp2px(context!!, 86f) + getSafeCount(),
                            0,
                            0
                        )
                    }
                }
            } else if (showCols == 4) {
                if (columnMaps!!.size < 20) {
                    if (ReaderApplication.getInstace().isZoom) {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                            0,
                        DensityUtils.dp2px(context!!, 46f) + getSafeCount(),
                            0,
                            0
                        )
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.setPadding(
                            0,
                        DensityUtils.dp2px(context!!, 86f) + getSafeCount(),
                            0,
                            0
                        )
                    }
                }
            }
        }

        // The offset step repeats the header conditions from initViews, so it only runs where the
        // touch listener can collapse the toolbar.
        if (isHomeScroll&&resources.getBoolean(R.bool.isScroll)){
            val toolbarHeaderFlag = this.toolbarHeaderFlag
            if ((toolbar != null)&& (toolbarHeaderFlag != null) && (toolbarHeaderFlag == 0)) {
                if (getString(R.string.isShowToolsBarHeader) == "1") { //首页有公共头部
                            // scrolledToTop records that the list has been scrolled 46 dp forward
                            // to follow a collapsed toolbar. The first branch applies that scroll
                            // once when collapsed and the second undoes it once when expanded.
                            // Neither branch fires while the list is away from its top.
                            if (visibleToUser&& ReaderApplication.getInstace().isZoom&& !scrolledToTop) {
                                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!
                                    .scrollBy(0, DensityUtils.dp2px(context!!, 46f))
                                scrolledToTop = true
                            }else if (visibleToUser&& !ReaderApplication.getInstace().isZoom&& scrolledToTop) {
                                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!
                                    .scrollBy(0, -DensityUtils.dp2px(context!!, 46f))
                                Logger.d(tag, visibleToUser.toString() + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom)
                                scrolledToTop = false
                            }
                }
            }
        }
    }
    /**
     * The flag is shared by onVisibleLazy and onInvisibleLazy, so a shift one callback makes is
     * seen as done by the other.
     */
    private var toolbarTopV0: View? = null
    private  var scrolledToTop=false
    /**
     * Applies the same 46 dp shift logic as onVisibleLazy when the page is left. Unlike
     * onVisibleLazy, it does not check isHomeScroll or the isScroll resource.
     */
    override fun onInvisibleLazy() {

        Logger.d(tag,visibleToUser.toString() + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom)
        if (toolbar != null) {
            val toolbarHeaderFlag = this.toolbarHeaderFlag
            if ( (toolbarHeaderFlag != null) && (toolbarHeaderFlag == 0)) {
                if (getString(R.string.isShowToolsBarHeader) == "1") { //首页有公共头部
                    if (visibleToUser&& ReaderApplication.getInstace().isZoom&& !scrolledToTop) {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.scrollBy(0, DensityUtils.dp2px(context!!, 46f))
                        scrolledToTop = true
                    }else if ((visibleToUser)&&(!ReaderApplication.getInstace().isZoom)&& scrolledToTop) {
                        requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.scrollBy(0,-DensityUtils.dp2px(context!!, 46f))
                        scrolledToTop = false
                    }
                }
            }
        }
        if (toolbar != null) {
            val toolbarHeaderFlag = this.toolbarHeaderFlag
            // The block above sets the flag when it shifts the list, so this one does not shift
            // it a second time.
            if ((toolbarHeaderFlag != null) && (toolbarHeaderFlag == 0)
                && (getString(R.string.isShowToolsBarHeader) == "1")
                && visibleToUser && ReaderApplication.getInstace().isZoom && !scrolledToTop
            ) {
                requireView().findViewById<RecyclerView>(R.id.ww_home_service)!!.scrollBy(0, DensityUtils.dp2px(context!!, 46f))
                scrolledToTop = true
            }
        }
    }

    fun getShowCols():Int{
      return   this.showCols
    }

    /**
     * Slides the toolbar and its container by 46 dp based on the sign of y_ViewGroup minus alpha,
     * which callers pass as the current and previous move y. A negative difference hides both
     * views and sets isZoom; otherwise both return to 0 and isZoom is cleared.
     */
    private fun animateToolbar(i: Int, y_ViewGroup: Int, alpha: Int) {
        // Without a toolbar, nothing moves and isZoom keeps its value.
        if (toolbar == null) return
            val mThemeData = themeData
            // Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
            // string.
            themeColor = if (mThemeData.themeGray == 1) {
                resources.getColor(R.color.one_key_grey)
            } else if (mThemeData.themeGray == 0) {
                Color.parseColor(mThemeData.themeColor)
            } else {
                resources.getColor(R.color.theme_color)
            }
        val string = "$y_ViewGroup<==========>$alpha"

        // Running slides are cancelled first, so the new animators start from the views' current
        // translationY instead of competing with an unfinished animation.
        if (toolbarAnimator != null) {
            if (toolbarAnimator!!.isRunning) {
                toolbarAnimator!!.cancel()
            }
        }

        if (layoutAnimator != null) {
            if (layoutAnimator!!.isRunning) {
                layoutAnimator!!.cancel()
            }
        }

        if (colorAnimator != null) {
            if (colorAnimator!!.isRunning) {
                colorAnimator!!.cancel()
            }
        }




        // z is the move delta in pixels. Screen y grows downward, so z is negative when the finger
        // moved up.
        val z = y_ViewGroup - alpha
        if (z < 0) { //往上拉、隐藏。


            if (!ReaderApplication.getInstace().isZoom) { //折叠状态，就不需重复设置
                // Starts from the current translationY, so a slide cancelled halfway continues
                // from where it stopped to -46 dp.
                toolbarAnimator = ObjectAnimator.ofFloat(
                    getToolbar()!!,
                    "translationY",
                    getToolbar()!!.translationY,
                    -DensityUtils.dp2px(context!!, 46f).toFloat()
                )

                val params = toolbarTopV1!!.layoutParams
                if (toolbarAnimator != null) {
                    toolbarAnimator?.addListener(object : AnimatorListenerAdapter() {
                        // Once the toolbar is hidden, the V0 view appears and the status bar
                        // switches to light mode where DeviceUtils reports support.
                        override fun onAnimationEnd(animator: Animator) {
                            super.onAnimationEnd(animator)
                            getTopViewV0()!!.visibility = View.VISIBLE
                            if (DeviceUtils.supportsLightStatusBar()){
                                // Assigning systemUiVisibility replaces all earlier flags with
                                // this single flag.
                                getActivity()!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                        }
                    })
                }
            }

    } else { //往下拉、显示
            val params = toolbarTopV1!!.layoutParams


            if (ReaderApplication.getInstace().isZoom) {   //折叠状态，才需重复设置
                toolbarAnimator = ObjectAnimator.ofFloat(
                    getToolbar()!!,
                    "translationY",
                    getToolbar()!!.translationY,
                    0f
                )

                if (toolbarAnimator != null) {
                    toolbarAnimator!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            super.onAnimationEnd(animator)
                            // The reverse of the hide listener: V0 is hidden and the layout-stable
                            // flag replaces the status bar flags.
                            getTopViewV0()!!.visibility = View.GONE
                            if (DeviceUtils.supportsStableLayout()){
                                getActivity()!!.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            }
                        }
                    })
                }
            }
        }



        // Both slides run for 50 ms with a linear interpolator.
        if (toolbarAnimator != null) {
            toolbarAnimator!!.duration = 50
            toolbarAnimator!!.start()
            toolbarAnimator!!.interpolator = AnimationUtils.loadInterpolator(
                getActivity(),
                android.R.interpolator.linear
            )
        }

        if (z < 0) { //往上拉、隐藏
            // isZoom changes before the container animation starts, so the visibility callbacks
            // see the new state immediately.
            ReaderApplication.getInstace().isZoom = true
            layoutAnimator = ObjectAnimator.ofFloat(
                toolbarContainer!!, "translationY",
                toolbarContainer!!.translationY,
                -DensityUtils.dp2px(context!!, 46f).toFloat()
            )
        } else { //往下拉、显示
            layoutAnimator = ObjectAnimator.ofFloat(
                toolbarContainer!!,
                "translationY",
                toolbarContainer!!.translationY,
                0f
            )
            ReaderApplication.getInstace().isZoom = false
        }


        // The container slide is rebuilt on every call, unlike the toolbar slide, which is rebuilt
        // only when isZoom has to change.
        if (layoutAnimator != null) {
            layoutAnimator!!.duration = 50
            layoutAnimator!!.interpolator = AnimationUtils.loadInterpolator(
                getActivity(),
                android.R.interpolator.linear
            )
            layoutAnimator!!.start()
        }
    }
    /**
     * Dispatches a grid tap by its entry's style string. The click track is reported for every tap
     * before the style check, and the rest runs only for the typeSubColumn or typeColumn codes. A
     * keyword holding both wxUserName and wxPath takes priority and opens a mini program instead
     * of the style target.
     */
    override fun onItemClick(view: View, position: Int, style: Int) {

        val intent = Intent()
        val bundle = Bundle()
        // position indexes columnList and columnMaps alike, because both were filled in step.
        val columnID = "" + columnList?.get(position)!!.columnID
        StatisticsReporter.getInstance(application).trackServiceClick(columnID, columnList?.get((position))!!.columnName)
        if ((style == typeSubColumn) || (style == typeColumn)) {
            if (columnMaps?.get(position)!!.containsKey("style")) {

                val keyword = columnList?.get(position)!!.keyword
                // A malformed keyword is logged and falls through to the style branches.
                if (!StringUtils.isEmpty(keyword)) {
                    try {
                        val keywordJson = JSONObject(keyword)
                        if ((keywordJson.has("wxUserName") && keywordJson.has("wxPath"))) {
                            val name = columnList?.get(position)!!.columnName
                             val gobal_id_= keywordJson.getString("wxUserName");
                             val wx_path= keywordJson.getString("wxPath");
                            //跳转小程序

                            if (!(ReaderApplication.getInstace()).isAgreePrivacy){
                                if(activity is BaseActivity){
                                (activity as BaseActivity).showPrivacyDialog()
                                (activity as BaseActivity?)!!.setmOnPrivacyClickListener {
                                    if (!it){
                                        (activity as BaseActivity).materialPrivacyDialog=null
                                    }else{
                                        (activity as BaseActivity).initSDKMethod()
                                        (activity as BaseActivity).checkReadPhoneStatusPermissions()
                                    }
                                }
                                }
                            }else{
                                ArticleStatReporter.openMiniProgram(activity,context!!,name,gobal_id_,wx_path)
                            }

                            // Returns even when consent is missing, so the style branches never
                            // run for an entry with both keys.
                            return
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Each branch sets its own target and extras. Most then upload a news_page_click
                // record with the column id and a source label when the isOpenForce resource is
                // true.
                when (columnMaps?.get(position)!!["style"]) {
                    "外链" -> { //外链新闻
                        bundle.putString("url", columnList?.get(position)!!.linkUrl)
                        bundle.putString("columnName", columnList?.get(position)!!.columnName)
                        intent.putExtras(bundle)
                        intent.setClass(context!!, HomeServiceWebViewActivity::class.java)
                        startActivity(intent)

                        if (ReaderApplication.getInstace()
                                .getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            // The payload is a JSON string built by concatenation; for example,
                            // column 12 gives {"news_id":"12","category_column_source":"外链"}.
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter?.upload(
                                "news_page_click",
                                "{\"news_id\":\"" + columnList?.get(position)!!
                                    .getColumnID() + "\",\"category_column_source\":\"外链\"}"
                            )
                        }
                    }
                    "政情", "服务", "话题+", "问答+", "服务分类" -> { //服务
                        // Taps for which ClickGuard.isFastClick() returns true do nothing in this
                        // branch, and that includes the upload.
                        if (!ClickGuard.isFastClick()) {
                            if (getActivity() != null) intent.setClass(
                                getActivity()!!, ServiceComonActivityK::class.java
                            )
                            // The whole NewColumn is passed as the column extra, with its id as a
                            // string under thisAttID.
                            bundle.putInt("topicDetailType", columnList?.get(position)!!.getTopicDetailType())
                            bundle.putSerializable("column", columnList?.get(position))
                            bundle.putString("style", columnMaps?.get(position)!!["style"])
                            bundle.putString(
                                "thisAttID", "" + columnList?.get(position)!!.columnID //栏目id
                            )
                            bundle.putString(
                                "columnName", columnList?.get(position)!!.columnName
                            )
                            intent.putExtras(bundle)
                            startActivity(intent)

                            if (ReaderApplication.getInstace().getResources()
                                    .getBoolean(R.bool.isOpenForce)
                            ) {
                                if (presenter == null) presenter =
                                    ClientInfoPresenter()
                                presenter!!.upload(
                                    "news_page_click",
                                    "{\"news_id\":\"" + columnList?.get(position)!!
                                        .getColumnID() + "\",\"category_column_source\":\"服务\"}"
                                )
                            }
                        }
                    }

                    "话题详情" -> {
                        // topicDetailID from the keyword becomes news_id. With no keyword, or a
                        // keyword that is not valid JSON, news_id is missing from the extras.
                        if (!StringUtils.isEmpty(columnList?.get(position)!!.keyword)) {
                            try {
                                bundle.putInt("topicDetailType", columnList?.get(position)!!.getTopicDetailType())
                                bundle.putInt("news_id", JSONObject(columnList?.get(position)!!.keyword)
                                        .getInt("topicDetailID"))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        bundle.putString("news_title", "")
                        bundle.putInt("isAskPlus", 1)
                        bundle.putSerializable("column", columnList?.get(position))
                        bundle.putString("article_type", "103")
                        intent.putExtras(bundle)
                        intent.setClass(context!!, TopicDetailActivity::class.java)
                        // This branch has no click guard and no upload.
                        context!!.startActivity(intent)
                    }

                    "直播" -> { //直播
                        if (!ClickGuard.isFastClick()) {

                            // Live columns are passed as a Column built from selected NewColumn
                            // fields rather than as the NewColumn itself.
                            var column = Column()
                            column.columnId = columnList?.get(position)!!.columnID
                            column.columnName = columnList?.get(position)!!.columnName
                            column.columnStyle = columnList?.get(position)!!.columnStyle
                            column.setColumnImgUrl(columnList?.get(position)!!.imgUrl)
                            column.columnType = columnList?.get(position)!!.channelType
                            if (getActivity() != null) intent.setClass(
                                getActivity()!!, ServiceComonActivityK::class.java
                            )
                            bundle.putSerializable("column", column)
                            bundle.putString("style", columnMaps?.get(position)!!["style"])
                            bundle.putString(
                                "thisAttID",
                                "" + columnList?.get(position)!!.columnID
                            )
                            bundle.putString(
                                "columnName",
                                columnList?.get(position)!!.columnName
                            )
                            intent.putExtras(bundle)
                            startActivity(intent)

                            if (ReaderApplication.getInstace().getResources()
                                    .getBoolean(R.bool.isOpenForce)
                            ) {
                                if (presenter == null) presenter =
                                    ClientInfoPresenter()
                                presenter!!.upload("news_page_click",
                                    "{\"news_id\":\"" + columnList?.get(position)!!
                                        .getColumnID() + "\",\"category_column_source\":\"直播\"}")
                            }
                        }
                    }
                    "视频" -> { //视频
                        if (!ClickGuard.isFastClick()) {
                            // Video columns use the same conversion as live ones, and also copy
                            // showColRead.
                            val column = Column()
                            column.columnId = columnList?.get(position)!!.columnID
                            column.columnName = columnList?.get(position)!!.columnName
                            column.columnStyle = columnList?.get(position)!!.columnStyle
                            column.setColumnImgUrl(columnList?.get(position)!!.imgUrl)
                            column.columnType = columnList?.get(position)!!.channelType
                            column.showColRead = columnList?.get(position)!!.showColRead
                            if (getActivity() != null) intent.setClass(
                                getActivity()!!,
                                VideoListFragmentActivity::class.java
                            )
                            bundle.putSerializable("column", column)
                            bundle.putString("columnName", columnList?.get(position)!!.columnName)
                            intent.putExtras(bundle)
                            startActivity(intent)

                            if (ReaderApplication.getInstace().getResources()
                                    .getBoolean(R.bool.isOpenForce)
                            ) {
                                if (presenter == null) presenter =
                                    ClientInfoPresenter()
                                presenter!!.upload("news_page_click",
                                    "{\"news_id\":\"" + columnList?.get(position)!!
                                        .getColumnID() + "\",\"category_column_source\":\"视频\"}")
                            }
                        }
                    }

                    "新闻" -> { //新闻

                        bundle.putString(
                            "thisAttID",
                            "" + columnList?.get(position)!!.columnID
                        )
                        bundle.putString(
                            "columnName",
                            "" + columnList?.get(position)!!.columnName
                        )
                        bundle.putSerializable("column", columnList?.get(position))
                        intent.putExtras(bundle)
                        // A hasSubColumn above 1 opens the pager list, while 0 or 1 opens the
                        // plain list.
                        if (columnList?.get(position)!!.hasSubColumn > 1) {
                            intent.setClass(
                                activity.baseContext,
                                HomeServiceViewPagerNewsListActivity::class.java
                            )
                        } else {
                            intent.setClass(
                                activity.baseContext,
                                HomeServiceNewsListActivity::class.java
                            )
                        }
                        // Both the target class and the start go through the host activity.
                        activity.startActivity(intent)

                        if (ReaderApplication.getInstace().getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter!!.upload("news_page_click",
                                "{\"news_id\":\"" + columnList?.get(position)!!.getColumnID() + "\",\"category_column_source\":\"新闻\"}")
                        }
                    }
                    "读报" -> { //读报
                        // Only the navigation sits inside the click guard; the upload below runs
                        // on every tap.
                        if (!ClickGuard.isFastClick()) {
                            if (getActivity() != null) intent.setClass(
                                getActivity()!!,
                                EpapaerActivity::class.java
                            )
                            bundle.putString("leftOrTab", "1")
                            bundle.putBoolean("isHomeLeft", true)
                            bundle.putBoolean("isBackVisible", true)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                        if (ReaderApplication.getInstace().getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter?.upload("news_page_click",
                                "{\"news_id\":\"" + columnList?.get(position)!!.getColumnID() + "\",\"category_column_source\":\"读报\"}")
                        }
                    }
                    "生活" -> { //生活
                        bundle.putString(
                            "thisAttID",
                            "" + columnList?.get(position)!!.columnID
                        )
                        bundle.putString(
                            "columnName", "" + columnList?.get(position)!!.columnName
                        )
                        // The column is converted with ExchangeColumnBean.exchangeNewColumn before
                        // being passed.
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(
                                columnList?.get(position)!!
                            ))
                        intent.putExtras(bundle)
                        intent.setClass(
                            activity.baseContext, NewsColumnListActivity::class.java
                        )
                        activity.startActivity(intent)


                        if (ReaderApplication.getInstace().getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter!!.upload("news_page_click",
                                "{\"news_id\":\"" + columnList?.get(position)!!
                                    .getColumnID() + "\",\"category_column_source\":\"生活\"}")
                        }
                    }
                    "问政" -> { //问政
                        // The entry is fetched once and reused for the extras and the upload.
                        val politicalColumn = columnList?.get(position)!!

                        bundle.putString("columnName", politicalColumn.columnName)
                        bundle.putBoolean("isMyPolitical", false)
                        bundle.putSerializable("column", politicalColumn)
                        intent.putExtras(bundle)
                        intent.setClass(context!!, MyPoliticalListActivity::class.java)
                        startActivity(intent)

                        if (ReaderApplication.getInstace().getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter!!.upload("news_page_click",
                                "{\"news_id\":\"" + politicalColumn.getColumnID() + "\",\"category_column_source\":\"问政\"}")
                        }
                    }
                    "报料" -> { //报料
                        // While ReminderManager3 reports an upload in progress, the tap shows a
                        // waiting toast instead of opening the screen. The click record below is
                        // uploaded in both cases.
                        if (!ReminderManager3
                                .getInstance().isUploading
                        ) {

                            if (!ClickGuard.isFastClick()) {
                                if (getActivity() != null) intent.setClass(
                                    getActivity()!!, BaoLiaoActivity::class.java
                                )
                                intent.putExtra("isHomeLeft", true)
                                startActivity(intent)
                            }
                        } else {
                            ToastUtils.show(
                                ReaderApplication.getInstace()
                                    .getApplicationContext(),
                                resources.getString(R.string.baoliao_uploading_waiting)

                            )
                        }
                        if (ReaderApplication.getInstace().getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter!!.upload(
                                "news_page_click",
                                "{\"news_id\":\"" + columnList?.get(position)!!
                                    .getColumnID() + "\",\"category_column_source\":\"报料\"}"
                            )
                        }
                    }

                    "积分商城" -> { //积分商城
                        if (!ClickGuard.isFastClick()) {
                            if (getActivity() != null) intent.setClass(
                                getActivity()!!, CreditActivity::class.java
                            )
                            // The mall URL comes from the application's config response and is
                            // null when either of them is missing.
                            bundle.putString(
                                "url",
                                application?.configresponse?.duibaMallUrl
                            )
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                        if (ReaderApplication.getInstace().getResources()
                                .getBoolean(R.bool.isOpenForce)
                        ) {
                            if (presenter == null) presenter =
                                ClientInfoPresenter()
                            presenter!!.upload("news_page_click",
                                "{\"news_id\":\"" + columnList?.get(position)!!.getColumnID() + "\",\"category_column_source\":\"积分商城\"}")
                        }
                    }
                    "音频" -> { //音频
                        // Audio columns open by the converted column's id, passed as a string, and
                        // its name.
                        val columnEntity = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columnList?.get(position))
                        NavigationHelper.openAudioList(context!!,
                            "${ columnEntity.columnID }",
                            columnEntity.columnName
                        )
                    }
                    "电视" -> { //电视
                        // 电视 and 广播 open the same detail screen with the converted column.
                        NavigationHelper.openTvCastDetail(context!!,ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columnList?.get(position)))
                    }
                    "广播" -> { // 广播
                        NavigationHelper.openTvCastDetail(context!!,ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columnList?.get(position)))
                    }

                    "跳转App" ->{
                        val columnEntity2 = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(columnList?.get(position))
                        // A linkAppType of 1 opens a mini program from linkmpUserName and
                        // linkmpPath behind the same consent gate as the keyword path. Any other
                        // value opens the app named by linkappAndroidpkg.
                        if (columnEntity2.linkAppType == 1) {
                            if (!(ReaderApplication.getInstace()).isAgreePrivacy){
                                if(activity is BaseActivity) {
                                    (activity as BaseActivity).showPrivacyDialog()
                                    (activity as BaseActivity?)!!.setmOnPrivacyClickListener {
                                        if (!it) {
                                            (activity as BaseActivity).materialPrivacyDialog = null
                                        } else {
                                            (activity as BaseActivity).initSDKMethod()
                                            (activity as BaseActivity).checkReadPhoneStatusPermissions()
                                        }
                                    }
                                }
                            }else{
                                ArticleStatReporter.openMiniProgram(activity,context!!,columnEntity2.columnName,columnEntity2.linkmpUserName,columnEntity2.linkmpPath)
                            }

                        }else{
                            // This branch uploads no click record.
                            ArticleStatReporter.openApp(context!!,columnEntity2.linkappAndroidpkg,columnEntity2.columnName)
                        }


                    }

                    "关联订阅" -> { //订阅号
                        if (!ClickGuard.isFastClick()) {
                            // colSubType picks the subscription screen. Values outside 1 to 4 open
                            // nothing, but the upload below still runs.
                            when (columnList?.get(position)!!.colSubType) {
                                1 -> {
                                    intent.setClass(context!!, SubListActivityK::class.java)
                                    var bean_ =
                                        ExchangeColumnBean.exchangeNewColumn(columnList?.get(position)!!)
                                    var colSubRelID_ = columnList?.get(position)!!.getColSubRelID()
                                    // Integer.parseInt throws NumberFormatException on a
                                    // non-numeric id. An empty id was stored as "0" while loading,
                                    // so it parses to 0.
                                    bean_.columnId = Integer.parseInt(colSubRelID_)
                                    bundle.putSerializable("column", bean_)
                                    intent.putExtras(bundle)
                                    activity.startActivity(intent)
                                }
                                2 -> {
                                    intent.setClass(context!!, SubHomeMoreActivityK::class.java)
                                    // The two list screens receive the id as a string under cid,
                                    // together with columnName and a click_from tag.
                                    intent.putExtra("click_from", "service_h5")
                                    intent.putExtra(
                                        "cid",
                                        columnList?.get(position)!!.getColSubRelID().toString()
                                    )
                                    intent.putExtra(
                                        "columnName",
                                        columnList?.get(position)!!.columnName.toString()
                                    )
                                    activity.startActivity(intent)
                                }
                                3 -> {
                                    intent.setClass(context!!, SubMoreActivity::class.java)
                                    intent.putExtra("click_from", "service_h5")
                                    intent.putExtra(
                                        "cid",
                                        columnList?.get(position)!!.getColSubRelID().toString()
                                    )
                                    intent.putExtra(
                                        "columnName",
                                        columnList?.get(position)!!.columnName.toString()
                                    )
                                    activity.startActivity(intent)
                                }
                                4 -> {
                                    // The Subscribe_style integer resource picks the detail
                                    // screen: 0 opens SubDetailActivityK and any other value opens
                                    // NewSubDetailActivityK.
                                    val integer = context!!.resources.getInteger(R.integer.Subscribe_style)
                                    if (integer==0){
                                        Logger.log("zzz","SubDetailActivityK得到订阅的样式值："+ integer)
                                        intent.setClass(context!!, SubDetailActivityK::class.java)
                                    }else{
                                        Logger.log("zzz","NewSubDetailActivityK得到订阅的样式值："+ integer)
                                        intent.setClass(context!!, NewSubDetailActivityK::class.java)
                                    }


                                        intent.putExtra("click_from", "service_h5")
                                        intent.putExtra(
                                            "cid",
                                            columnList?.get(position)!!.getColSubRelID().toString()
                                        )
                                        intent.putExtra(
                                            "columnName",
                                            columnList?.get(position)!!.columnName.toString()
                                        )
                                        activity.startActivity(intent)
                                    }
                            }
                            if (ReaderApplication.getInstace().getResources()
                                    .getBoolean(R.bool.isOpenForce)
                            ) {
                                if (presenter == null) presenter =
                                    ClientInfoPresenter()
                                presenter!!.upload("news_page_click",
                                    "{\"news_id\":\"" + columnList?.get(position)!!.getColumnID() + "\",\"category_column_source\":\"订阅号\"}")
                            }
                        }
                    }
                }
            }
        }
    }
}
