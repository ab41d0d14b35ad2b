/*
 * Shows the detail page of one subscription column: a collapsing header with banner, logo, name,
 * subscriber count, description and a subscribe button, above either a single article list or a
 * tabbed pager of child column fragments. Loading is a chain: initData asks
 * ServiceColumnsPresenter2 for child columns, getServiceViewPagerColumns passes them to
 * setupColumnTabs, and that starts the SubDetailPresenter request whose result returns through
 * getSubDetailViewK to build the header and the list. Paging state shared by refresh, load more
 * and the login handler (pageNum, lastFileID, rowNumber, isRefresh, isLoadMore) travels with each
 * list request. The subscribe button goes through SubFollowPresenter, is gated by login and the
 * clickState latch, and posts sticky EventBus events. A list video can be moved into a full-screen
 * container and back as the orientation changes, and it is released on scroll-off, paused on pause
 * and destroyed with the activity.
 */
package com.tallalia.webview.subscribe.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.aliplayer.model.widget.AliyunScreenMode
import com.aliplayer.model.widget.AliyunVodPlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.igexin.sdk.PushManager
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.wang.avi.AVLoadingIndicatorView
import com.founder.common.util.DeviceUtils
import com.founder.common.util.ImageUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.bean.Column
import com.tallalia.webview.bean.ExchangeColumnBean
import com.tallalia.webview.bean.NewColumn
import com.tallalia.webview.common.AppPaths
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.common.ArticleParser
import com.tallalia.webview.config.ServerConfig
import com.tallalia.webview.crypto.ServiceColumnsPresenter2
import com.tallalia.webview.callbacks.ServiceViewPagerView
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment
import com.tallalia.webview.memberCenter.ui.NewLoginActivity
import com.tallalia.webview.scroll.SubDetailView
import com.tallalia.webview.scroll.SubscribeBaseView
import com.tallalia.webview.subscribe.adapter.SubDetailAdapter
import com.tallalia.webview.subscribe.bean.DetailSubscribeBean
import com.tallalia.webview.subscribe.bean.FolSubscribeBean
import com.tallalia.webview.subscribe.bean.TabMenuSubBean
import com.tallalia.webview.subscribe.presenter.SubDetailPresenter
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter
import com.tallalia.webview.subscribe.presenter.NoOpPresenter
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.tallalia.webview.util.BitmapUtils
import com.tallalia.webview.util.DensityUtils
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.ScreenUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.view.SelfadaptionImageView
import com.tallalia.webview.widget.NewShareAlertDialog
import com.tallalia.webview.widget.RippleView
import com.tallalia.webview.widget.RoundImageView
import com.tallalia.webview.widget.TypefaceTextView
import com.tallalia.webview.widget.TypefaceTextViewNoPadding
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.digital.guard.ClickGuard

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements its presenters' view callbacks itself, so presenter results such as
 * getSubDetailViewK, getServiceViewPagerColumns, showLoading and hideLoading arrive directly on
 * this activity; it also listens to its own app bar offsets, clicks and pager page changes.
 */
class SubDetailActivityK : BaseActivity(), AppBarLayout.OnOffsetChangedListener, SubDetailView, View.OnClickListener, SubscribeBaseView, ServiceViewPagerView, ViewPager.OnPageChangeListener {

    /**
     * Created once, in initTitleData, over dataAllList. It stays null until the first successful
     * detail response that carries header data, which is why uses elsewhere go through null checks
     * or ?. calls.
     */
    var adapter: SubDetailAdapter? = null
    var pagerAdapter: NewsPagerAdapter? = null
    /**
     * pageNum, lastFileID and rowNumber form the paging cursor sent with every detail request.
     * After each non-empty page, pageNum grows by one, lastFileID becomes the fileID of the page's
     * last article and rowNumber becomes the page size. Refresh and the login handler reset them
     * to 0, "0" and 0.
     */
    var pageNum: Int = 0
    var rowNumber: Int = 0
    /**
     * isRefresh marks a pull-to-refresh in flight, so the next page replaces dataAllList instead
     * of extending it. isLoadMore also gates onLoadMore: the first non-empty page sets it and an
     * empty page clears it.
     */
    var isRefresh: Boolean = false
    var isLoadMore: Boolean = false
    /**
     * Subscriber count shown in the header. It is seeded from the response in initTitleData and
     * then moved by exactly one on each successful subscribe or unsubscribe, with no new request.
     */
    var subFolCount: Int = 0
    /**
     * Created in setupColumnTabs, so it stays null until the column callback has arrived; refresh,
     * load more and the login handler all check it before requesting.
     */
    var subDetailImlK: SubDetailPresenter? = null
    /**
     * Created in initData and used only by subColFollow, which does nothing while it is null.
     */
    var subFollowImlK: SubFollowPresenter? = null
    var subTabMeunImlK: NoOpPresenter? = null
        set(value) {}
    /**
     * Band last recorded by onOffsetChanged. It is null before the first offset callback, so that
     * first callback always records a band.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Placeholder for the round logo view, chosen once in initViews and reused by initTitleData
     * when no usable logo URL exists.
     */
    var drawable11: Drawable? = null
    /**
     * Rounded, filled background of the subscribe button, built in initTitleData. onOffsetChanged
     * and a successful subscribe reapply it after changing the button text.
     */
    var myGrad: GradientDrawable? = null
    /**
     * isAddNoData is true while noDataHeader is attached to the list as a header, so the
     * empty-state view can be taken out again once articles arrive.
     */
    var isAddNoData: Boolean = false
    private var noDataHeader: View? = null
    /**
     * Filled from the "column" extra when present, converted from the NewColumn it was passed as.
     */
    var column: Column? = null
    var theParentColumnName: String? = null
    /**
     * Accent color for the tab indicator, loading spinner, subscriber count and button background.
     * It is assigned only in the status-bar branch of initViews and otherwise keeps its initial 0.
     */
    internal var dialogColor: Int = 0
    var iconColor: Int = 0
    var serviceViewPagerNewListPresenterIml: ServiceColumnsPresenter2? = null
    /**
     * Id of the column being shown. It goes into the column request, every detail and subscribe
     * request, the share link and the logo's transition name.
     */
    var cid: String = ""
    /**
     * Account uid as text, or empty when no account is signed in. subColFollow reads it again
     * before each subscribe request.
     */
    var uid: String = ""
    var lastFileID: String = "0"
    /**
     * Holds "0" while the column is subscribed and "1" while it is not. initTitleData sets it from
     * the response, it is sent with each subscribe request, and subColFollow flips it from the
     * server's answer.
     */
    var type: String = "0"
    var logoUrl: String = ""
    /**
     * Latch against overlapping subscribe requests. A click clears it, and both onSuccess and
     * onError of the request set it again.
     */
    var clickState = true
    /**
     * Whether the toolbar's add button should show; it is kept in step with type so
     * onOffsetChanged can restore the right button state while scrolling.
     */
    var showAdd = true
    var columnFullName = ""
    var clickFrom = ""
    /**
     * Column summary assembled from the header data in initTitleData and handed to
     * SubDetailAdapter when the adapter is created.
     */
    var colBean: Column = Column()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    var tabMeunSubBean: TabMenuSubBean = TabMenuSubBean()
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * dataList holds only the latest parsed page. dataAllList accumulates every page and is the
     * list object the adapter renders, so changes to it show after notifyDataSetChanged.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()
    var dataAllList: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Input for ArticleParser.parse. initListData fills the keys version, hasMore and articles for
     * each response.
     */
    var map: HashMap<String, Any> = HashMap()
    /**
     * The application context must implement ThemeData. Throughout the activity, themeGray 1
     * selects the grey palette and grey image filters, while themeGray 0 with a non-empty
     * themeColor uses that parsed color.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Three bands of the app bar offset, decided in onOffsetChanged: fully expanded at offset 0,
     * collapsed past a threshold near half the scroll range, and the band between.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Player view currently moved into video_layout2 for full screen. It is kept so it can be
     * handed back to the list or fragment adapter when returning to small mode, and so onDestroy
     * can destroy it.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null

    /**
     * setupColumnTabs appends to these three lists and to its fragment list together, one entry
     * per tab, so equal indexes refer to the same tab.
     */
    val titles = ArrayList<String>()//tab 头布局
    val iconUnSelectImagesList = ArrayList<String>()//在未选中tab头布局的时候icon集合
    val iconSelectImagesList = ArrayList<String>()//选中导航的集合


    /**
     * Builds the tab pager from the child columns and then starts the first article request. A
     * column is kept only when its columnStyle is one of the five listed style strings and isHide
     * is 0. The count of kept columns picks the layout: none shows only the plain article list,
     * one shows the pager without the tab strip, and two or more show the pager with the tab
     * strip. A null list throws at the !! check.
     */
    private fun setupColumnTabs(list: ArrayList<NewColumn>?) {
        // 添加用于ViewPager显示的数据，最后挨着个添加
        val serviceList = ArrayList<NewColumn>()
        if (list!!.size > 0) {
            for (column in list) {
                if (column.columnStyle != null) {
                    when (column.columnStyle) {
                        "新闻", "推荐", "生活", "直播", "话题详情" -> {
                            if (column.isHide == 0) {
                                serviceList.add(column)
                            }
                        }
                    }
                }
            }
        }
        val fragmentList = ArrayList<Fragment>()
        Logger.d(activityName, "viewpage:1")
        if (serviceList.size == 0) {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.vp_service_news)!!.visibility = View.GONE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab)!!.visibility = View.GONE
        } else if (serviceList.size == 1) {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.visibility = View.GONE
            findViewById<ViewPager>(R.id.vp_service_news)!!.visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab)!!.visibility = View.GONE
            // The check always passes in this branch. max is the last index to build and is capped
            // at 4, so at most five tabs exist: seven kept columns give max 4 and indexes 0..4,
            // three give max 2 and indexes 0..2.
            if (serviceList.size > 0) {
                val max: Int
                max = if (serviceList.size > 5) {
                    4
                } else {
                    serviceList.size - 1
                }
                for (i in 0..max) {
                    val column = serviceList[i]
                    // News-style columns get a NewsColumnRvListFragment whose arguments carry the
                    // converted column and TopCount 0.
                    if ("新闻".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconUnSelectImagesList.add(column.imgUrlUncheck)
                        iconSelectImagesList.add(column.imgUrl)
                        // Tab titles are cut to four characters: a six-character name keeps its
                        // first four, and a name of four or fewer is used whole.
                        if (column.columnName.length > 4) {
                            val newtab = column.columnName.substring(0, 4)
                            titles.add(newtab)
                        } else {
                            titles.add(column.columnName)
                        }
                        val fragment: Fragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                        bundle.putInt("TopCount", 0)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                    } else if ("直播".equals(column.columnStyle, ignoreCase = true)
                            || "推荐".equals(column.columnStyle, ignoreCase = true)
                            || ("生活".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0)) {
                        iconUnSelectImagesList.add(column.imgUrlUncheck)
                        iconSelectImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val newtab = column.columnName.substring(0, 4)
                            titles.add(newtab)
                        } else {
                            titles.add(column.columnName)
                        }
                        val fragment: Fragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                        bundle.putInt("TopCount", 0)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                    } else if ("话题详情".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconUnSelectImagesList.add(column.imgUrlUncheck)
                        iconSelectImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val newtab = column.columnName.substring(0, 4)
                            titles.add(newtab)
                        } else {
                            titles.add(column.columnName)
                        }
                        val fragment: Fragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                    }
                }
            }
        } else {
            // Two or more kept columns: the list is hidden and both the pager and the collapsing
            // tab bar are shown.
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.visibility = View.GONE
            findViewById<ViewPager>(R.id.vp_service_news)!!.visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab)!!.visibility = View.VISIBLE
            if (serviceList.size > 0) {
                val max: Int
                max = if (serviceList.size > 5) {
                    4
                } else {
                    serviceList.size - 1
                }
                for (i in 0..max) {
                    val column = serviceList[i]
                    if ("新闻".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconUnSelectImagesList.add(column.imgUrlUncheck)
                        iconSelectImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val newtab = column.columnName.substring(0, 4)
                            titles.add(newtab)
                        } else {
                            titles.add(column.columnName)
                        }
                        val fragment: Fragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                        bundle.putInt("TopCount", 0)
                        // Only in the multi-tab layout do news-style fragments also receive the
                        // column logo URL.
                        bundle.putString("logoUrl", logoUrl)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                    } else if ("直播".equals(column.columnStyle, ignoreCase = true)
                            || "推荐".equals(column.columnStyle, ignoreCase = true)
                            || ("生活".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0)) {
                        iconUnSelectImagesList.add(column.imgUrlUncheck)
                        iconSelectImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val newtab = column.columnName.substring(0, 4)
                            titles.add(newtab)
                        } else {
                            titles.add(column.columnName)
                        }
                        val fragment: Fragment = NewsColumnRvListFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                        bundle.putInt("TopCount", 0)
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                    } else if ("话题详情".equals(column.columnStyle, ignoreCase = true) && column.isHide == 0) {
                        iconUnSelectImagesList.add(column.imgUrlUncheck)
                        iconSelectImagesList.add(column.imgUrl)
                        if (column.columnName.length > 4) {
                            val newtab = column.columnName.substring(0, 4)
                            titles.add(newtab)
                        } else {
                            titles.add(column.columnName)
                        }
                        val fragment: Fragment = TopicPlusColumnDetailRvFragment()
                        val bundle = Bundle()
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column))
                        fragment.arguments = bundle
                        fragmentList.add(fragment)
                    }
                }
            }
        }
        // The article request starts only here, after the column list has arrived, and its result
        // returns through getSubDetailViewK. With pageNum 0, lastFileID "0" and rowNumber 0 it
        // asks for the first page.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK!!.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")//分栏列表
        // The pager is wired whenever the incoming list is non-empty, even if no column passed the
        // style filter; in that case the adapter gets empty lists while the pager stays hidden.
        if (list.size > 0) {
            pagerAdapter = NewsPagerAdapter(supportFragmentManager, fragmentList, titles, iconUnSelectImagesList, iconSelectImagesList)
            findViewById<ViewPager>(R.id.vp_service_news)!!.adapter = pagerAdapter
            findViewById<ViewPager>(R.id.vp_service_news)!!.addOnPageChangeListener(this)
            // ViewPager keeps up to two pages on each side of the current one alive, so nearby tab
            // fragments keep their state while swiping.
            findViewById<ViewPager>(R.id.vp_service_news)!!.offscreenPageLimit = 2
            //设置导航栏icon样式
            var TAB_IMAGEMODE_COLOR: String? = resources.getString(R.string.isSubColumnIconColor)
            if (themeData.themeGray == 1 && TAB_IMAGEMODE_COLOR == "0") {
                TAB_IMAGEMODE_COLOR = "2"
            }
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.indicatorStyle = 0
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.indicatorWidth = 20f
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.indicatorHeight = 2f
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setIndicatorColor(dialogColor)
            //循环所有tab的字符串长度，求和，除以屏幕宽度平铺每个tab间距
            var frontW = 0f //临时记录距离
            // Sums the measured width of every title at the toolbar tab text size. A fresh Paint
            // with the same size is used for each title.
            val size = titles.size - 1
            for (i in 0..size) {
                val tites = titles[i]
                val paint = Paint()
                paint.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                val w_front = paint.measureText(tites)
                frontW += w_front
            }
            // 每个tab的左右padding平均值=（总屏宽-所有tab的字符总长度）/(tab数*2)
            val paddingExit = (resources.displayMetrics.widthPixels - frontW) / (titles.size * 2)
            Logger.log("zzz", "每个tab平均值：" + DensityUtils.px2dip(context, paddingExit) + "字符串的总宽度:" + frontW)

            // Example: a 1080 px wide screen and four titles measuring 480 px in total give (1080
            // - 480) / 8 = 75 px per side, which is converted with px2dip before being set as the
            // tab padding.
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.tabPadding = DensityUtils.px2dip(context, paddingExit).toFloat()

            // Binds the strip to the pager starting at tab 0, with the icon lists in tab order and
            // the icon mode chosen above.
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setViewPager(findViewById<ViewPager>(R.id.vp_service_news), 0, iconUnSelectImagesList, iconSelectImagesList, TAB_IMAGEMODE_COLOR)
        }
    }




    /**
     * Moves the list adapter's player between its row and the full-screen container video_layout2.
     * false (landscape) detaches the player from its RelativeLayout parent, remembers it in
     * fullScreePlayer, shows the container and makes the window full-screen. true (portrait)
     * empties the container, returns fullScreePlayer to the adapter through setPlayerView, hides
     * the container and restores the system UI. Nothing happens while the adapter or its player is
     * null, and the parent cast needs the player to sit directly in a RelativeLayout.
     */
    private fun switchVideoScreen(isSmallScreen: Boolean) {

        if (adapter?.playerView != null) {
            if (!isSmallScreen) {
                val view = adapter!!.playerView
                val parent = view.parent as RelativeLayout
                // A view must have no parent before addView. removeAllViews clears every child of
                // the row container, not only the player, before the player is re-parented.
                parent.removeAllViews()
                fullScreePlayer = view
                findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
                findViewById<RelativeLayout>(R.id.video_layout2)!!.addView(view)
                findViewById<RelativeLayout>(R.id.video_layout2)?.visibility = View.VISIBLE
                adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
                adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
                //设置全屏
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
            } else {
                // The player is handed back only when the container actually holds one, so a
                // portrait change with no earlier full-screen switch leaves the adapter's player
                // where it is.
                if (findViewById<RelativeLayout>(R.id.video_layout2)!!.childCount > 0) {
                    findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
                    adapter!!.setPlayerView(fullScreePlayer)
                }

                findViewById<RelativeLayout>(R.id.video_layout2)?.visibility = View.GONE
                adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
                adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
                //清除全屏
                ScreenUtils.resetSystemUi(window.decorView)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // After the layout refresh the screen mode is applied once more. Touch gestures are
            // turned on only in full-screen mode.
            adapter!!.playerView.refreshScreenLayout()
            adapter!!.playerView.setOpenGesture(!isSmallScreen)
            if (isSmallScreen) {
                adapter!!.playerView.setScreenMode(AliyunScreenMode.Small)
                adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            } else {
                adapter!!.playerView.setScreenMode(AliyunScreenMode.Full)
                adapter!!.playerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            }
        }
    }

    //标题栏名称
    override fun getTitleText(): String? {
        // Toolbar title comes from the "columnName" extra read in initParams and may be null.
        return theParentColumnName
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    /**
     * 初始化activity 参数 如果不必要 直接空实现即可
     *
     * @param bundle bundle
     */
    override fun initParams(bundle: Bundle?) {
        // A missing key for cid, columnFullName or logourl becomes the four-character text "null"
        // through toString, not an empty string. The !! below throws if no bundle was passed at
        // all.
        cid = bundle?.getString("cid").toString()
        columnFullName = bundle?.getString("columnFullName").toString()
        logoUrl = bundle?.getString("logourl").toString()
        if (bundle!!.containsKey("click_from")) {
            clickFrom = bundle.getString("click_from").toString()
        }
        theParentColumnName = bundle.getString("columnName")
        if (bundle.containsKey("column")) {
            column = ExchangeColumnBean.exchangeNewColumn(bundle.getSerializable("column") as NewColumn)
        }
    }

    /**
     * 初始化控件
     */
    override fun initViews() {
        // Registered here and unregistered in onDestroy. Because subDetailLogin is a sticky
        // subscriber, EventBus delivers the latest AccountEvent already posted as soon as this
        // registration happens.
        EventBus.getDefault().register(this)
        // The app bar offset drives the header and toolbar fade in onOffsetChanged. All of the
        // back, share and subscribe buttons and the toolbar route to onClick.
        findViewById<AppBarLayout>(R.id.sub_detail_abl)!!.addOnOffsetChangedListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_back_lay)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_share_lay)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_back_lay)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_share_lay)!!.setOnClickListener(this)
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay)!!.setOnClickListener(this)
        findViewById<Toolbar>(R.id.sub_detail_tb)!!.setOnClickListener(this)

        //默认头像
        drawable11 = if (!StringUtils.isEmpty(themeData.placeholderImg) && File(AppPaths.storagePath + "/bitmap_md11" + ".png").exists()) {
            BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storagePath + "/bitmap_md11" + ".png"))
        } else {
            resources.getDrawable(R.drawable.holder_big_11)
        }
        // Ripple and list loading colors follow the theme: grey, then the custom themeColor, then
        // the default theme color. In the last case the list loading color is left as it is.
        if (themeData.themeGray == 1) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv)!!.setRippleColor(resources.getColor(R.color.one_key_grey), 0)
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv)!!.setRippleColor(Color.parseColor(themeData.themeColor), 0)
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setLoadingColor(Color.parseColor(themeData.themeColor))
        } else {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv)!!.setRippleColor(resources.getColor(R.color.theme_color), 0)
        }
        // A logoUrl of four characters or fewer counts as absent, so a missing extra, which
        // initParams turns into "null", falls to the placeholder.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4) {
            if (context != null) {
                Glide.with(context).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable11).into(findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView)
                if (themeData.themeGray == 1) {
                    ImageUtils.applyGrayFilter(findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView)
                }
            }
        } else {
            (findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView).setImageDrawable(drawable11)
        }

        Logger.log("initData", cid + columnFullName)
        // The logo's shared-element transition name is the column id, so an entering transition
        // has to use the same cid.
        ViewCompat.setTransitionName(findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView, cid)
        if (DeviceUtils.supportsStatusBarColor()) {
            val window = this.window
            // Net effect of these three flag calls: FLAG_TRANSLUCENT_STATUS ends cleared and the
            // window draws system bar backgrounds, so a status bar color can take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            if (themeData.themeGray == 1) {
                dialogColor = context.resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = context.resources.getColor(R.color.theme_color)
            }
            setStatusBarThemeColor()
            // Icon color follows the accent when the toolbar icon resource color equals the theme
            // color; otherwise it uses that resource color. Grey mode then forces white.
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else {
                iconColor = resources.getColor(R.color.toolbar_icon_bg)
            }
            if (themeData.themeGray == 1) {//灰色模式覆盖
                iconColor = resources.getColor(R.color.white)
            }
        }

        // When the tab strip's layout background is a plain color, it is replaced with white.
        val colorDrawable = findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.background
        if (colorDrawable is ColorDrawable) {
            val colorId = colorDrawable.color
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setBackgroundColor(resources.getColor(R.color.white))
        }

    }

    override fun getThemeRes(): Int {
        return R.style.TopicDetailTheme
    }


    //返回当前Activity的布局ID
    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail
    }

    /**
     * 是否使用全屏
     *
     * @return boolean
     */
    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 获取栏目列表
     */
    override fun getServiceViewPagerColumns(parentColumn: NewColumn, columns: ArrayList<NewColumn>) {
        // Callback of the column request started in initData. setupColumnTabs builds the tabs and
        // also starts the article request.
        setupColumnTabs(columns)
    }


    override fun getSubDetailViewK(str: String) {
        // Result of loadSubDetail for the first page, refresh, load more and the login reload
        // alike. Responses that arrive after the activity is finishing or destroyed are dropped,
        // and so are empty strings and responses whose isSuccess is false.
        if (isFinishing || isDestroyed) {
            return
        }
        if ("" != str) {
            subDetailBean = DetailSubscribeBean.objectFromData(str)
            if (subDetailBean != null && subDetailBean!!.isSuccess) {
                if (subDetailBean != null && subDetailBean!!.subcolumn != null) {
                    // The header is built before the list, so the adapter created in initTitleData
                    // already exists when initListData notifies it.
                    subDetailTitleBean = subDetailBean!!.subcolumn//订阅详情头部信息
                    initTitleData()
                }
                initListData(str)
            }
        }

    }

    /**
     * Parses the article page from the raw response, merges it into dataAllList, and updates the
     * paging cursor and the empty-state header. A response text without subArticallist changes
     * nothing here, and isRefresh stays set.
     */
    fun initListData(str: String) {
        Logger.d(activityName, "viewpage:0")
        val infInflater = LayoutInflater.from(this)
        // The empty-state view is inflated on every call, with the content root only supplying
        // layout params and the view not attached. It is used only when the page turns out empty.
        val view = infInflater.inflate(R.layout.view_sub_error, findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup, false)
        var articles: String
        if (str.contains("subArticallist")) {
            val object_1 = JSONObject(str)
            articles = object_1.getString("subArticallist")
            // The old articles entry is removed first, so an empty list string leaves the map
            // without articles instead of parsing the previous page again.
            map.remove("articles")
            if (!StringUtils.isEmpty(articles)) {
                map["version"] = "0"
                map["hasMore"] = true
                map["articles"] = articles
            }
            dataList.clear()
            dataList = ArticleParser.parse(map, 0) as ArrayList<HashMap<String, String>>
            if (dataList.size > 0) {
                // A page with articles removes the empty-state header if one is attached.
                if (isAddNoData) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.x(noDataHeader)
                    isAddNoData = false
                }
                // Example: a first page of 20 articles whose last fileID is "9876" leaves pageNum
                // 1, lastFileID "9876" and rowNumber 20 for the next request.
                pageNum++

                if (isRefresh) {
                    // A refresh drops the old rows before the new page is appended.
                    dataAllList.clear()
                }
                dataAllList.addAll(dataList)
                Logger.print("-----------" + dataList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                lastFileID = dataList[dataList.size - 1]["fileID"].toString()
                rowNumber = dataList.size

                // Any active player in the list is released before the list shows the new rows.
                if (adapter != null) adapter!!.releasePlayer()
                // While paging is active, XRecyclerView's u() call follows. Otherwise this is the
                // first page or a refresh, which turns load more on, redraws all rows and clears
                // the no-more state.
                if (isLoadMore) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.u()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setNoMore(false)
                }
            } else {
                if (isRefresh) {
                    dataAllList.clear()
                }
                // The no-more marker is set only when paging was active; a first page or refresh
                // that comes back empty goes straight to the empty-state view.
                if (isLoadMore) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setNoMore(true)
                }


                val textView = view.findViewById<View>(R.id.view_sub_error_tv) as TextView
                val imageView = view.findViewById<View>(R.id.view_sub_error_iv) as ImageView
                textView.text = resources.getString(R.string.sub_detail_no_data2)
                // In grey mode the empty-state image is drawn with saturation 0, so it appears in
                // greys only.
                if (themeData.themeGray == 1) {
                    val cm = ColorMatrix()
                    cm.setSaturation(0f)
                    val colorFilter = ColorMatrixColorFilter(cm)
                    imageView.colorFilter = colorFilter
                }
                // The empty-state view is added only when the list has no header yet, and it is
                // recorded in noDataHeader so it can be removed later.
                if (findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.headersCount == 0) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.m(view)
                    noDataHeader = view
                    isAddNoData = true
                }
                // When paging was active, the header is taken out again at once, so an empty page
                // reached by scrolling leaves no empty-state view under existing rows.
                if (isLoadMore && isAddNoData) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.x(noDataHeader)
                    isAddNoData = false
                }

                // An empty page turns load more off until a later non-empty page turns it on
                // again; pull-to-refresh stays enabled.
                isLoadMore = false
                findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setPullRefreshEnabled(true)
            }
            // A refresh finishes with XRecyclerView's w() call. isRefresh is cleared after every
            // response that reached this point.
            if (isRefresh) {
                findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.w()
            }
            isRefresh = false
        }
    }

    /**
     * Fills the collapsing header from subDetailTitleBean, derives the subscription state, builds
     * colBean and, on first use, creates the list adapter and layout manager. It also sets the
     * list listeners. It runs for every successful response carrying header data, so the header
     * always shows the latest response.
     */
    fun initTitleData() {
        findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv)!!.text = subDetailTitleBean!!.getColumnName()//设置TopView title
        if (themeData.themeGray == 1) {
            // Banner image: when the page was opened with click_from "service_h5", disk cache
            // strategy ALL is not requested and Glide's default applies. In grey mode the grey
            // filter goes on the banner view.
            if (clickFrom == "service_h5") {
                if (context != null) {
                    Glide.with(context).load(subDetailTitleBean!!.getImgBigUrl()).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<View>(R.id.sub_detail_title_siv) as SelfadaptionImageView)
                }
                ImageUtils.applyGrayFilter(findViewById<View>(R.id.sub_detail_title_siv) as SelfadaptionImageView)
            } else {
                if (context != null) {
                    Glide.with(context).load(subDetailTitleBean!!.getImgBigUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<View>(R.id.sub_detail_title_siv) as SelfadaptionImageView)
                    ImageUtils.applyGrayFilter(findViewById<View>(R.id.sub_detail_title_siv) as SelfadaptionImageView)
                }
            }
        } else {
            if (clickFrom == "service_h5") {
                if (context != null) {
                    Glide.with(applicationContext).load(subDetailTitleBean!!.getImgBigUrl()).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<View>(R.id.sub_detail_title_siv) as SelfadaptionImageView)
                }
            } else {
                if (context != null) {
                    Glide.with(applicationContext).load(subDetailTitleBean!!.getImgBigUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(resources.getDrawable(R.drawable.icon_sub_bg)).into(findViewById<View>(R.id.sub_detail_title_siv) as SelfadaptionImageView)
                }
            }
        }
        // The same four-character rule as for logoUrl applies to the header logo. Loading is
        // skipped once the activity is destroyed.
        if (!StringUtils.isEmpty(subDetailTitleBean!!.getImgUrl()) && subDetailTitleBean!!.getImgUrl().length > 4) {

            if (themeData.themeGray == 1) {
                if (context != null && !isDestroyed) {

                    Glide.with(context).load(subDetailTitleBean!!.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable11).into(findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView)
                    ImageUtils.applyGrayFilter(findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView)
                }
            } else {
                if (context != null && !isDestroyed) {

                    Glide.with(context).load(subDetailTitleBean!!.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable11).into(findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView)
                }
            }

        } else {
            (findViewById<View>(R.id.sub_detail_title_iv) as RoundImageView).setImageDrawable(drawable11)
        }

        findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv)!!.text = subDetailTitleBean!!.getColumnName()
        subFolCount = subDetailTitleBean!!.getColSubCount()
        // Counts of 10000 and above are shown in units of ten thousand with one decimal, rounding
        // half up (mode 4): 12345 becomes 1.2345 and shows as "1.2万", while 9999 is shown whole.
        if (subFolCount >= 10000) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.text = BigDecimal(subFolCount * 0.0001).setScale(1, 4).toString() + "万" + resources.getString(R.string.sub_dy)
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
        }

        if (themeData.themeGray == 1) {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.setTextColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.setTextColor(dialogColor)
        }

        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_con_tv)!!.text = subDetailTitleBean!!.getDescription()
        // A subscribed column stores "0", and an unsubscribed one stores "1".
        type = if (subDetailTitleBean!!.isIsSubscribed()) "0" else "1"

        // Button background: a 1 px stroke and fill in the accent color (grey in grey mode), with
        // 4 px corners.
        myGrad = GradientDrawable()
        if (themeData.themeGray == 1) {
            myGrad!!.setStroke(1, resources.getColor(R.color.one_key_grey))
            myGrad?.setColor(resources.getColor(R.color.one_key_grey))
        } else {
            myGrad!!.setStroke(1, dialogColor)
            myGrad?.setColor(dialogColor)
        }
        myGrad?.cornerRadius = 4f
        findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.setBackgroundDrawable(myGrad)
        // For a subscribed column the toolbar add button is hidden and the header button shows the
        // subscribed label; otherwise both invite subscribing.
        if (type == "0") {
            showAdd = false
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay)!!.visibility = View.GONE
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.text = resources.getString(R.string.sub_ydy)
        } else {
            showAdd = true
            findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay)!!.visibility = View.VISIBLE
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.text = resources.getString(R.string.sub_dy)
        }
        colBean.columnName = subDetailTitleBean!!.getColumnName()
        colBean.columnImgUrl = subDetailTitleBean!!.getImgUrl()
        colBean.columnStyle = subDetailTitleBean!!.getColumnStyle()
        colBean.showColRead = subDetailTitleBean!!.showColRead
        colBean.showColPubTime = subDetailTitleBean!!.showColPubTime
        colBean.columnType = subDetailTitleBean!!.getChannelType()
        colBean.description = subDetailTitleBean!!.getDescription()
        colBean.fullNodeName = subDetailTitleBean!!.getFullColumn()
        colBean.linkUrl = subDetailTitleBean!!.getLinkUrl()
        colBean.columnId = subDetailTitleBean!!.getColumnID()
        colBean.keyword = subDetailTitleBean!!.getKeyword()
        colBean.setTopCount(subDetailTitleBean!!.getTopCount())

        // The adapter is created only once and shares dataAllList, so later pages only need a
        // notify, not a new adapter.
        if (adapter == null) {
            adapter = SubDetailAdapter(context, dataAllList, 0, colBean, logoUrl)
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.adapter = adapter
        }
        findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setCurrentColumnID(colBean.columnId.toString())
        findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setRefreshProgressStyle(22)
        findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setLoadingMoreProgressStyle(22)
        // A layout manager is set only when none exists yet, so repeated header updates keep the
        // current scroll position.
        if (findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.layoutManager == null) {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.layoutManager = LinearLayoutManager(context)
        }
        findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.isNestedScrollingEnabled = true

        findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Pull-to-refresh restarts paging from the first page, and the response then replaces
            // all rows.
            override fun onRefresh() {
                isRefresh = true
                isLoadMore = false
                pageNum = 0
                lastFileID = "0"
                rowNumber = 0
                if (subDetailImlK != null) {
                    subDetailImlK!!.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")//分栏列表
                }
            }

            override fun onLoadMore() {
                // Load more requests the next page only after a non-empty page has set isLoadMore;
                // after an empty page the callback does nothing.
                if (isLoadMore) {
                    isRefresh = false//刷新
                    isLoadMore = true//加载更多
                    if (subDetailImlK != null)
                        subDetailImlK!!.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")//分栏列表
                }
            }
        })

        adapter?.notifyDataSetChanged()
        val recyclerView =
                findViewById<View>(R.id.sub_detail_xrv) as RecyclerView
        // The cast needs the list's layout manager to be a LinearLayoutManager, which is the one
        // set above.
        val b = recyclerView.layoutManager as LinearLayoutManager//获取线性布局
        findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Releases the list player once its row has left the screen. Example: with the
                // play position at 3, a first visible position of 5 gives 5 - 1 = 4 > 3 and
                // releases, while a first visible position of 4 gives 3 and keeps playing.
                if (adapter!!.getPlayPosition() >= 0) {
                    //对于记录的播放position做判断
                    val firstItemPosition = b.findFirstVisibleItemPosition()
                    if (firstItemPosition - 1 > adapter!!.getPlayPosition()) {
                        adapter!!.releasePlayer()
                    }

                    // Also releases when the last fully visible position is above the playing one:
                    // a last position of 2 with the play position at 3 releases. A value of -1
                    // means no row is fully visible and skips the check.
                    if (b.findLastCompletelyVisibleItemPosition() >= 0) {
                        val lastItemPosition = b.findLastCompletelyVisibleItemPosition()
                        if (lastItemPosition < adapter!!.getPlayPosition()) {
                            adapter!!.releasePlayer()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun initData() {
        // The toolbar starts fully transparent; onOffsetChanged fades it in as the header
        // collapses.
        findViewById<Toolbar>(R.id.sub_detail_tb)!!.alpha = 0f

        // A signed-in account supplies its uid as text, and otherwise uid stays empty.
        uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
        subFollowImlK = SubFollowPresenter(this)
        serviceViewPagerNewListPresenterIml = ServiceColumnsPresenter2(context, cid, this)
        // Starts the loading chain. Its callback, getServiceViewPagerColumns, leads to
        // setupColumnTabs and from there to the article request.
        serviceViewPagerNewListPresenterIml!!.loadColumns()
    }

    override fun showNetError() {

    }

    fun showException(str: String?) {
    }


    //暂不处理
    override fun leftMoveEvent() {}

    //暂不处理
    override fun rightMoveEvent() {}

    //网络中断 不做处理
    override fun onNetDisConnect() {

    }

    //网络恢复 不做处理
    override fun onNetConnected(type: NetworkUtils.NetType?) {

    }

    //数据错误
    override fun showError(msg: String?) {

    }

    override fun showLoading() {
        // While loading, the tab container is hidden and the spinner shows in grey or the accent
        // color. hideLoading reverses both.
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner)!!.visibility = View.GONE

        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = View.VISIBLE
        if (themeData.themeGray == 1) {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.setIndicatorColor(resources.getColor(R.color.one_key_grey))
        } else {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.setIndicatorColor(dialogColor)
        }
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner)!!.visibility = View.VISIBLE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = View.GONE
    }

    /**
     * Does the same full-screen move as switchVideoScreen, but for the active player of a
     * NewsColumnRvListFragment's adapter, so videos inside tab fragments can use video_layout2.
     * The parent here may be any ViewGroup, and the way back uses attachPlayerView. It shares
     * fullScreePlayer and video_layout2 with switchVideoScreen, and the container is emptied
     * before each add, so it holds one player at a time.
     */
    fun hideTopView(isSmallScreen: Boolean, fragment: NewsColumnRvListFragment, player: AliyunVodPlayerView) {
        if (isSmallScreen) {
            if (findViewById<RelativeLayout>(R.id.video_layout2)!!.childCount > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
                fragment.adapter!!.attachPlayerView(fullScreePlayer)
            }

            findViewById<RelativeLayout>(R.id.video_layout2)?.visibility = View.GONE
            fragment.adapter!!.activePlayerView.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.activePlayerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            //清除全屏
            ScreenUtils.resetSystemUi(window.decorView)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val view = fragment.adapter!!.activePlayerView
            val parent = view.parent as ViewGroup
            parent.removeAllViews()
            fullScreePlayer = view
            findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2)!!.addView(view)
            findViewById<RelativeLayout>(R.id.video_layout2)?.visibility = View.VISIBLE
            fragment.adapter!!.activePlayerView.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.activePlayerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            //设置全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        fragment.adapter!!.activePlayerView.refreshScreenLayout()
        fragment.adapter!!.activePlayerView.setOpenGesture(!isSmallScreen)
        if (isSmallScreen) {
            fragment.adapter!!.activePlayerView.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.activePlayerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            fragment.adapter!!.activePlayerView.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.activePlayerView.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }

    //退出回收
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Glide requests are paused only when the activity is finishing. Where DeviceUtils reports
        // isDestroyed support, the activity must also not be destroyed yet.
        if (DeviceUtils.supportsIsDestroyed()) {
            if (isFinishing && !isDestroyed) {
                Glide.with(context).pauseRequests()
            }
        } else {
            if (isFinishing) {
                Glide.with(context).pauseRequests()
            }
        }
        // The list player is released whenever it exists. The full-screen player is
        // destroyed and its reference dropped.
        if (adapter != null) {
            // The list player is released through the adapter only when the adapter exists and has
            // a player.
            if (adapter!!.playerView != null) {
                adapter!!.releasePlayer()
            }
        }
        if (fullScreePlayer != null) {
            fullScreePlayer?.onDestroy()
            fullScreePlayer = null
        }
        if (subDetailImlK != null) {
            // The pending detail request is cancelled through the presenter; getSubDetailViewK
            // also ignores results that arrive while the activity is finishing or destroyed.
            subDetailImlK!!.cancelRequest()
        }
    }

    //页面状态改变
    override fun onPageSelected(position: Int) {
        // Broadcasts the selected tab index as text in an EventMessages with code 100; selecting
        // the third tab posts "2".
        EventBus.getDefault().post(EventMessages(100, position.toString() + ""))
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait returns the video to its list row, and any other orientation moves it to full
        // screen.
        switchVideoScreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onPause() {

        super.onPause()
        if (adapter != null) {
            // A playing list video is paused when the activity leaves the foreground. It is not
            // resumed automatically.
            if (adapter!!.playerView != null && adapter!!.playerView.isPlaying()) {
                adapter!!.playerView.pause()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here. The activity closes through onBackPressed only
        // when it is not in landscape.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 横屏时返回键先切回竖屏
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                return true
            }
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate, so the activity starts in portrait.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(resId: Int) {
        // Window flags are set before the layout is inflated. The status bar is transparent, and
        // the layout-fullscreen and layout-stable flags let the collapsing header draw behind it.
        if (DeviceUtils.supportsStatusBarColor()) {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = Color.TRANSPARENT

            val decorView = this.window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option

        }
        super.setContentView(resId)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // ClickGuard.isFastClick filters rapid repeat taps on back and share.
            R.id.sub_detail_back_lay, R.id.sub_detail_title_top_back_lay -> if (!ClickGuard.isFastClick()) {
                onBackPressed()
            }
            R.id.sub_detail_share_lay, R.id.sub_detail_title_top_share_lay -> if (!ClickGuard.isFastClick()) {
                // Share link example: cid "42" gives the base URL plus "/subDetail?subID=42_"
                // followed by the post_sid string resource.
                val default_url = ServerConfig.getInstance().getBaseUrl() + "/subDetail?subID=" + cid + "_" + resources.getString(R.string.post_sid)
                val default_icon = if (subDetailTitleBean!!.getImgUrl() != null && subDetailTitleBean!!.getImgUrl() != "") subDetailTitleBean!!.getImgUrl() else ""
                val description = if (subDetailTitleBean!!.getDescription() != null) subDetailTitleBean!!.getDescription() else ""
                // The column name is wrapped between the sub_rec_left and sub_rec_right strings. A
                // null name leaves the title empty, and then no share dialog opens.
                val shareTitle = if (subDetailTitleBean!!.getColumnName() != null) resources.getString(R.string.sub_rec_left) + subDetailTitleBean!!.getColumnName() + resources.getString(R.string.sub_rec_right) else ""
                if (!StringUtils.isEmpty(shareTitle) && !StringUtils.isEmpty(default_url)) {
                    val shareDialog = NewShareAlertDialog(context, columnFullName, this, shareTitle, description, "0", "-1", "" + cid, "" + cid,
                            default_icon, null, default_url, null)
                    shareDialog.setShowPoster(false)
                    shareDialog.show()
                }
            }
            // A signed-in user sends a subscribe request unless the tap is a fast repeat or a
            // request is already in flight (clickState false). A signed-out user is sent to the
            // login screen with this activity's own intent, so its extras travel along.
            R.id.sub_detail_title_dy_tv, R.id.sub_detail_title_top_add_lay -> if (readApp.isLogins) {
                if (ClickGuard.isFastClick()) {
                    return
                }
                if (clickState) {
                    subColFollow()
                    clickState = false
                }
            } else {
                intent.setClass(this, NewLoginActivity::class.java)
                startActivity(intent)
                ToastUtils.show(applicationContext, resources.getString(R.string.please_login))
            }
            R.id.sub_detail_tb -> {
                // Tapping the toolbar scrolls the list back to its first row and expands the app
                // bar with animation.
                findViewById<XRecyclerView>(R.id.sub_detail_xrv)!!.smoothScrollToPosition(0)
                findViewById<AppBarLayout>(R.id.sub_detail_abl)!!.setExpanded(true, true)
            }
        }
    }


    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Past half the scroll range, the header content fades out while the toolbar fades in.
        // Example: a range of 400 px gives a half of 200, and an offset of 300 gives alpha (300 -
        // 200) / 200 = 0.5 for both.
        val halfTotalScrollRange = appBarLayout.totalScrollRange / 2
        val offset = Math.abs(verticalOffset)
        if (offset >= halfTotalScrollRange) {
            val alpha = (offset - halfTotalScrollRange).toFloat() / halfTotalScrollRange
            findViewById<LinearLayout>(R.id.sub_detail_home_lay)!!.alpha = 1 - alpha
            findViewById<Toolbar>(R.id.sub_detail_tb)!!.visibility = View.VISIBLE
            findViewById<Toolbar>(R.id.sub_detail_tb)!!.alpha = alpha

            // While the toolbar is showing, the add button and the header button label are
            // refreshed from showAdd, and the button background is applied again.
            if (!showAdd) {
                findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay)!!.visibility = View.GONE
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.text = resources.getString(R.string.sub_ydy)
            } else {
                findViewById<LinearLayout>(R.id.sub_detail_title_top_add_lay)!!.visibility = View.VISIBLE
                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.text = resources.getString(R.string.sub_dy)
            }
            findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.background = myGrad

        }

        // A vertical offset of 0 means fully expanded; the header is then fully visible and the
        // toolbar transparent.
        if (verticalOffset == 0) {
            //扩张状态
            if (state !== CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED//修改状态标记为展开
                //隐藏collapseTollbar
                findViewById<LinearLayout>(R.id.sub_detail_home_lay)!!.alpha = 1f
                findViewById<Toolbar>(R.id.sub_detail_tb)!!.alpha = 0f
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - DensityUtils.dip2px(context, 20f)) {
            //收缩状态
            if (state !== CollapsingToolbarLayoutState.COLLAPSED) {
                // The collapsed band starts at half the range minus 20 dp: a range of 400 px at
                // density 3 gives 200 - 60 = 140 px.
                state = CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为收缩
            }
        } else {
            //中间状态
            if (state !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                // Returning from collapsed to the middle band sets the header content alpha back
                // to 1.
                if (state === CollapsingToolbarLayoutState.COLLAPSED) {
                    findViewById<LinearLayout>(R.id.sub_detail_home_lay)!!.alpha = 1f
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间
            }

        }
    }

    /**
     * Sends a subscribe or unsubscribe request for cid with the current type, the fresh uid and
     * the push client id from PushManager. On success it flips type, showAdd, the button label and
     * the local subscriber count, and it broadcasts the change as sticky events.
     */
    fun subColFollow() {
        uid = if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else ""
        if (subFollowImlK != null) {
            subFollowImlK!!.subscribe(uid, cid, type, PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext), object : RequestCallback<String> {
                override fun onStart() {

                }

                override fun onSuccess(success: String?) {
                    // The latch is reopened first, so the button works again even when the
                    // response turns out empty or unusable.
                    clickState = true
                    if (success != null && success != "") {
                        subFolBean = FolSubscribeBean.objectFromData(success)
                        // 只处理返回结果中的第一项
                        if (subFolBean != null) for (subBean in subFolBean.getCids()) {

                            if (subBean.isSuccess) {
                                // A response type of "1" puts the page into the subscribed state;
                                // any other type puts it back to unsubscribed.
                                if (subFolBean.getType() == "1") {
                                    type = "0"
                                    showAdd = false
                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.text = resources.getString(R.string.sub_ydy)
                                    subFolCount += 1
                                    // Example: 9999 subscribers plus one gives 10000, which is
                                    // shown as "1.0万" plus the sub_dy label.
                                    if (subFolCount >= 10000) {
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.text = BigDecimal(subFolCount * 0.0001).setScale(1, 4).toString() + "万" + resources.getString(R.string.sub_dy)
                                    } else {
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                    }
                                    // The sticky OptionEvent also reaches subscribers that
                                    // register later, carrying true for subscribed and the entry's
                                    // cid.
                                    EventBus.getDefault().postSticky(EventMessages.OptionEvent(true, subBean.cid.toString()))

                                } else {
                                    type = "1"
                                    showAdd = true
                                    findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.text = resources.getString(R.string.sub_dy)
                                    subFolCount -= 1
                                    if (subFolCount >= 10000) {
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.text = BigDecimal(subFolCount * 0.0001).setScale(1, 4).toString() + "万" + resources.getString(R.string.sub_dy)
                                    } else {
                                        findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv)!!.text = subFolCount.toString() + resources.getString(R.string.sub_dy)
                                    }
                                    EventBus.getDefault().postSticky(EventMessages.OptionEvent(false, subBean.cid.toString()))
                                }

                                findViewById<TypefaceTextView>(R.id.sub_detail_title_dy_tv)!!.setBackgroundDrawable(myGrad)
                                ToastUtils.show(applicationContext, subBean.msg.toString() + "")
                                // A StatusTextEvent carrying the response type is posted only for
                                // a successful entry, after its message has been shown as a toast.
                                EventBus.getDefault().postSticky(EventMessages.StatusTextEvent(true, subBean.cid, subFolBean.getType()))
                            }
                            break
                        }
                        // TextFlagEvent is posted with the resulting type for every non-empty
                        // response, even when the entry failed or the list was empty.
                        EventBus.getDefault().postSticky(EventMessages.TextFlagEvent(type, true))
                        clickState = true
                    }
                }

                override fun onError(errorMsg: String) {
                    // On failure the button is released again and a failure toast is shown; type,
                    // showAdd and the count stay unchanged.
                    clickState = true
                    ToastUtils.show(applicationContext, resources.getString(R.string.sub_dy_fail))
                }


            })
        }
    }

    // 登录后重新发送订阅请求并刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subDetailLogin(event: EventMessages.AccountEvent) {
        // Runs for a sticky AccountEvent, including one posted before registration. It sends a
        // subscribe request with the current type, then reloads the first page as a refresh with
        // the cursor reset. The uid sent with that reload is the one subColFollow just refreshed.
        subColFollow()
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        if (subDetailImlK != null) {
            subDetailImlK!!.loadSubDetail(cid, uid, pageNum.toString() + "", lastFileID, rowNumber.toString() + "", "")//分栏列表
        }
    }
}
