/*
 * Shows the detail page of one subscription column: a collapsing header with logo, name,
 * subscriber count, description and a subscribe button, above either one paged article list or a
 * ViewPager of second-level column fragments. initData asks ServiceColumnsPresenter2 for child
 * columns. getServiceViewPagerColumns filters them into setupColumnTabs, which builds the tabs and
 * then starts SubDetailPresenter.loadSubDetail. Each response reaches getSubDetailViewK, which
 * fills the header through initTitleData (creating the list adapter) and then appends the page
 * through initListData. The fields pageNum, lastFileID, rowNumber, isRefresh and isLoadMore carry
 * paging state between requests, while subColFollow toggles the subscription and posts sticky
 * EventBus events.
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
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.bean.Column
import com.tallalia.webview.bean.ExchangeColumnBean
import com.tallalia.webview.bean.NewColumn
import com.tallalia.webview.common.AppPaths
import com.tallalia.webview.common.ArticleParser
import com.tallalia.webview.common.EventMessages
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
import com.tallalia.webview.subscribe.presenter.SubDetailPresenter
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment
import com.tallalia.webview.util.BitmapUtils
import com.tallalia.webview.util.DensityUtils
import com.tallalia.webview.util.NetworkUtils
import com.tallalia.webview.util.ScreenUtils
import com.tallalia.webview.util.ShapeUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.beans.ConfigResponse
import com.tallalia.webview.widget.FooterView
import com.tallalia.webview.widget.NewShareAlertDialog
import com.tallalia.webview.widget.RippleView
import com.tallalia.webview.widget.RoundImageView
import com.tallalia.webview.widget.TypefaceTextView
import com.tallalia.webview.widget.TypefaceTextViewNoPadding
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.getuigs.StatisticsReporter
import com.tallalia.webview.config.ServerConfig
import com.founder.common.util.DeviceUtils
import com.founder.common.util.ImageUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own listener for several callbacks: the presenters report back through SubDetailView
 * and ServiceViewPagerView, clicks arrive in onClick, app bar scrolling in onOffsetChanged and tab
 * changes in onPageSelected. It registers with EventBus in initViews and unregisters in onDestroy,
 * so the sticky AccountEvent handler only runs between those two calls.
 */
class NewSubDetailActivityK : BaseActivity(), SubDetailView,
    View.OnClickListener, SubscribeBaseView, ServiceViewPagerView,
    AppBarLayout.OnOffsetChangedListener, ViewPager.OnPageChangeListener {
    /**
     * Created only when setupColumnTabs keeps at least one column, and null otherwise.
     */
    var pagerAdapter: NewsPagerAdapter? = null
    /**
     * Holds the player view while it sits in video_layout2 for full screen. The portrait branches
     * hand it back to the list, and onDestroy destroys it and clears the field.
     */
    var fullScreePlayer: AliyunVodPlayerView? = null
    /**
     * Page counter sent with every loadSubDetail call. It starts at 0, pull to refresh and
     * subDetailLogin reset it to 0, and initListData adds one for each non-empty page.
     */
    var pageNum = 0
    /**
     * Number of items in the last non-empty page. It is sent along with lastFileID so the next
     * request continues after it, and it is reset to 0 together with pageNum.
     */
    var rowNumber = 0
    /**
     * Set by pull to refresh and by subDetailLogin. When the response arrives, initListData clears
     * dataAllList before adding the page, calls w() and sets this back to false.
     */
    var isRefresh = false
    /**
     * Also gates onLoadMore: it becomes true after the first non-empty page and false after an
     * empty one. An empty page therefore stops further load-more requests until a refresh brings
     * data again.
     */
    var isLoadMore = false
    /**
     * Subscriber count from the header bean. After a successful subscribe or unsubscribe,
     * subColFollow adds or subtracts one locally so the label updates without a reload.
     */
    var subFolCount = 0
    /**
     * Created in setupColumnTabs, after the column list arrives. The refresh, load-more and login
     * reloads call it through ?., so nothing is sent before then.
     */
    var subDetailImlK: SubDetailPresenter? = null
    /**
     * Created in initData; subColFollow sends nothing while it is null.
     */
    var subFollowImlK: SubFollowPresenter? = null
    var adapter: SubDetailAdapter? = null
    /**
     * Last collapse state seen by onOffsetChanged. It starts null, so the first offset always
     * counts as a state change.
     */
    var state: CollapsingToolbarLayoutState? = null
    /**
     * Placeholder logo: a bitmap decoded from a file in AppPaths.imageDir when that file is
     * available, otherwise the holder_big_11 resource (see initViews).
     */
    var drawable11: Drawable? = null
    /**
     * True from when the empty-state view is handed to m() until it is handed to x(). noDataHeader
     * keeps that view for the second call.
     */
    var isAddNoData = false
    private var noDataHeader: View? = null
    var column: Column? = null
    /**
     * Returned by getTitleText as the toolbar title.
     */
    var theParentColumnName: String? = null
    /**
     * Accent color chosen in initViews from themeGray. It is also used for the tab indicator, the
     * list footer and the status bar.
     */
    internal var dialogColor = 0
    /**
     * Assigned only on devices where immersion is supported. Gray mode forces it to white.
     */
    var iconColor = 0
    var serviceViewPagerNewListPresenterIml: ServiceColumnsPresenter2? = null
    var cid = ""
    var uid = ""
    /**
     * File ID of the last item loaded so far, sent with each request as the point to continue
     * from. "0" starts from the top and is restored on refresh and on login.
     */
    var lastFileID = "0"
    /**
     * "0" while the column is subscribed and "1" while it is not. The value is passed to
     * subscribe, and the success handler sets it again from the type the server returns.
     */
    var type = "0"
    var logoUrl = ""
    /**
     * False while a subscribe request is pending. onClick checks it so a second tap does not send
     * another request.
     */
    var clickState = true
    /**
     * True when the column is not subscribed. onOffsetChanged reads it to redraw the subscribe
     * button and the toolbar add icon while the header collapses.
     */
    var showAdd = true
    var columnFullName = ""
    var clickFrom = ""
    /**
     * Column description rebuilt from the header bean in initTitleData and handed to
     * SubDetailAdapter.
     */
    var colBean = Column()
    var subFolBean: FolSubscribeBean = FolSubscribeBean()
    var subDetailBean: DetailSubscribeBean = DetailSubscribeBean()
    var subDetailTitleBean: DetailSubscribeBean.SubcolumnBean = DetailSubscribeBean.SubcolumnBean()
    /**
     * Holds the page most recently parsed from a response. dataAllList accumulates all pages and
     * is the list given to the adapter.
     */
    var dataList = ArrayList<HashMap<String, String>>()
    var dataAllList = ArrayList<HashMap<String, String>>()
    /**
     * Input for ArticleParser.parse. initListData puts the article JSON under "articles", together
     * with "version" and "hasMore".
     */
    var map: HashMap<String, Any> = HashMap()
    /**
     * themeGray 1 selects grey styling and 0 the parsed themeColor; in most places any other value
     * selects resource colors.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * These three lists run in parallel, with one entry per tab at the same index. setupColumnTabs
     * appends to them and passes all three to the pager adapter and the tab strip.
     */
    val titles = ArrayList<String>()
    val iconUnSelectImagesList = ArrayList<String>()
    val iconSelectImagesList = ArrayList<String>()
    var columnName = ""

    /**
     * States tracked while the app bar scrolls; onOffsetChanged holds the thresholds.
     */
    enum class CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    // 设置tab
    private fun setupColumnTabs(secondLevelArray: ArrayList<NewColumn>?) {
        // Keeps only columns whose columnStyle is one of the five accepted styles and whose isHide
        // is 0. Columns with a null style are skipped, and the list itself must not be null
        // because of the !! below.
        val filterNewRecommend = ArrayList<NewColumn>()
        if (secondLevelArray!!.size > 0) {
            for (newColumn1 in secondLevelArray) {
                if (newColumn1.columnStyle == null) continue
                when (newColumn1.columnStyle) {
                    "生活", "推荐", "新闻", "话题详情", "直播" -> if (newColumn1.isHide == 0) filterNewRecommend.add(
                        newColumn1
                    )

                    else -> {}
                }
            }
        }
        val fragments = ArrayList<Fragment>()
        Logger.log("zzz", "集合的长度：" + filterNewRecommend.size)
        // The number of kept columns picks the layout. None shows the plain XRecyclerView and
        // hides the pager and the tab bar. One shows the pager without the tab bar. Two or more
        // show the pager with the tab bar.
        if (filterNewRecommend.size == 0) {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.visibility =
                View.VISIBLE
            findViewById<ViewPager>(R.id.vp_service_news_new)!!.visibility = View.GONE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new)!!.visibility =
                View.GONE
        } else if (filterNewRecommend.size == 1) {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.visibility =
                View.GONE
            findViewById<ViewPager>(R.id.vp_service_news_new)!!.visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new)!!.visibility =
                View.GONE
            if (filterNewRecommend.size > 0) {
                // Each kept column becomes one fragment whose "column" argument is the column
                // converted by ExchangeColumnBean.exchangeNewColumn, and its title and both icon
                // URLs are appended at the same index. "话题详情" columns get a
                // TopicPlusColumnDetailRvFragment with their topicDetailType. The other styles get
                // a NewsColumnRvListFragment with TopCount 0.
                for (i in 0 until filterNewRecommend.size) {
                    val newColumn = filterNewRecommend[i]
                    if ("新闻".equals(newColumn.columnStyle, ignoreCase = true) && newColumn.isHide == 0) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val fragment = NewsColumnRvListFragment()
                        val args = Bundle()
                        args.putSerializable(
                            "column",
                            ExchangeColumnBean.exchangeNewColumn(newColumn)
                        )
                        fragment.setArguments(args)
                        args.putInt("TopCount", 0)
                        fragments.add(fragment)
                    } else if ("直播".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) || "推荐".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) || "生活".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) && newColumn.isHide == 0
                    ) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val fragment1 = NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable(
                            "column",
                            ExchangeColumnBean.exchangeNewColumn(newColumn)
                        )
                        args1.putInt("TopCount", 0)
                        fragment1.setArguments(args1)
                        fragments.add(fragment1)
                    } else if ("话题详情".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) && newColumn.isHide == 0
                    ) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val fragment2 = TopicPlusColumnDetailRvFragment()
                        val args2 = Bundle()
                        args2.putInt("topicDetailType", newColumn.topicDetailType)
                        args2.putSerializable(
                            "column",
                            ExchangeColumnBean.exchangeNewColumn(newColumn)
                        )
                        fragment2.setArguments(args2)
                        fragments.add(fragment2)
                    }
                }
            }
        } else {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.visibility =
                View.GONE
            findViewById<ViewPager>(R.id.vp_service_news_new)!!.visibility = View.VISIBLE
            findViewById<CollapsingToolbarLayout>(R.id.sub_detail_ctl_tab_new)!!.visibility =
                View.VISIBLE
            if (filterNewRecommend.size > 0) {
                // Builds the fragments the same way as the single-column branch; only the
                // visibility of the tab bar differs.
                for (i in 0 until filterNewRecommend.size) {
                    val newColumn = filterNewRecommend[i]
                    if ("新闻".equals(newColumn.columnStyle, ignoreCase = true) && newColumn.isHide == 0) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val fragment = NewsColumnRvListFragment()
                        val args = Bundle()
                        args.putSerializable(
                            "column",
                            ExchangeColumnBean.exchangeNewColumn(newColumn)
                        )
                        args.putInt("TopCount", 0)
                        fragment.setArguments(args)
                        fragments.add(fragment)
                    } else if ("直播".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) || "推荐".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) || "生活".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) && newColumn.isHide == 0
                    ) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val fragment1 = NewsColumnRvListFragment()
                        val args1 = Bundle()
                        args1.putSerializable(
                            "column",
                            ExchangeColumnBean.exchangeNewColumn(newColumn)
                        )
                        args1.putInt("TopCount", 0)
                        fragment1.setArguments(args1)
                        fragments.add(fragment1)
                    } else if ("话题详情".equals(
                            newColumn.columnStyle, ignoreCase = true
                        ) && newColumn.isHide == 0
                    ) {
                        iconUnSelectImagesList.add(newColumn.imgUrlUncheck)
                        iconSelectImagesList.add(newColumn.imgUrl)
                        titles.add(newColumn.columnName)
                        val fragment2 = TopicPlusColumnDetailRvFragment()
                        val args2 = Bundle()
                        args2.putInt("topicDetailType", newColumn.topicDetailType)
                        args2.putSerializable(
                            "column",
                            ExchangeColumnBean.exchangeNewColumn(newColumn)
                        )
                        fragment2.setArguments(args2)
                        fragments.add(fragment2)
                    }
                }
            }
        }
        // The detail request starts here, after the tabs are built and whatever the column count,
        // so subDetailImlK stays null until the column list has arrived. The first call sends
        // pageNum 0, lastFileID "0" and rowNumber 0.
        subDetailImlK = SubDetailPresenter(this)
        subDetailImlK!!.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
        // With no kept columns there is no pager adapter, and only the list below the header is
        // used.
        if (filterNewRecommend.size > 0) {
            pagerAdapter = NewsPagerAdapter(
                supportFragmentManager,
                fragments,
                titles,
                iconUnSelectImagesList,
                iconSelectImagesList
            )
            findViewById<ViewPager>(R.id.vp_service_news_new)!!.adapter = pagerAdapter
            findViewById<ViewPager>(R.id.vp_service_news_new)!!.addOnPageChangeListener(this)
            // Keeps two pages on each side of the current tab alive, so their fragments are not
            // recreated on every swipe.
            findViewById<ViewPager>(R.id.vp_service_news_new)!!.offscreenPageLimit = 2
            // Icon-color mode passed to the tab strip. It is the isSubColumnIconColor string
            // resource, replaced by "2" in gray mode when the resource is "0".
            var grayNews = resources.getString(R.string.isSubColumnIconColor)
            if (themeData.themeGray == 1 && grayNews == "0") {
                grayNews = "2"
            }
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setIndicatorStyle(0)
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setIndicatorWidth(20f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setIndicatorHeight(2f)
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setIndicatorColor(dialogColor)
            // Sums the measured width of every tab title at the toolbar tab text size. For a 1080
            // px wide screen and three titles measuring 300 px in total, average = (1080 - 300) /
            // (3 * 2) = 130 px of spare width on each side of each title. The value is only
            // logged.
            var px: Float = 0.0f
            var i = 0
            while (i <= titles.size - 1) {
                val pFont = Paint()
                pFont.textSize = resources.getDimension(R.dimen.toolbar_home_news_colomn_text_size)
                px += pFont.measureText(titles[i])
                i++
            }
            val average = ((resources.displayMetrics.widthPixels - px) / (titles.size * 2))
            Logger.log(
                "zzz", "每个tab平均值：" + DensityUtils.px2dp(context, average) + "字符串的总宽度:" + px
            )
            // Binds the strip to the pager starting at tab 0 with both icon lists, so those lists
            // must be in the same order as the fragments.
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!
                .setViewPager(
                    findViewById<ViewPager>(R.id.vp_service_news_new),
                    0,
                    iconUnSelectImagesList,
                    iconSelectImagesList,
                    grayNews
                )
        }
    }

    /**
     * Switches the active video player of a NewsColumnRvListFragment between inline and full
     * screen; isFullScreen true means it is full screen now and must return inline. Going full
     * screen detaches the player from its parent, saves it in fullScreePlayer, moves it into
     * video_layout2 and sets the window's full-screen flag. Returning empties video_layout2, gives
     * fullScreePlayer back through attachPlayerView, hides the container and clears the flag. The
     * fragment's adapter must have a non-null activePlayerView.
     */
    fun hideTopView(
        isFullScreen: Boolean,
        fragment: NewsColumnRvListFragment,
        player: AliyunVodPlayerView
    ) {
        if (isFullScreen) {
            // Hands the player back only when video_layout2 actually holds it, which is after an
            // earlier switch to full screen.
            if (findViewById<RelativeLayout>(R.id.video_layout2)!!.childCount > 0) {
                findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
                fragment.adapter!!.attachPlayerView(fullScreePlayer)
            }
            if (findViewById<RelativeLayout>(R.id.video_layout2) != null) findViewById<RelativeLayout>(
                R.id.video_layout2
            )?.visibility = View.GONE
            fragment.adapter!!.activePlayerView!!.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            ScreenUtils.hideSystemUi(this.getWindow().getDecorView())
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val player1 = fragment.adapter!!.activePlayerView
            (player1!!.parent as ViewGroup).removeAllViews()
            fullScreePlayer = player1
            findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2)!!.addView(player1)
            if (findViewById<RelativeLayout>(R.id.video_layout2) != null) findViewById<RelativeLayout>(
                R.id.video_layout2
            )?.visibility = View.VISIBLE
            fragment.adapter!!.activePlayerView!!.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // The mode is set once more after refreshScreenLayout. Gestures are enabled only in full
        // screen, because setOpenGesture receives !isFullScreen.
        fragment.adapter!!.activePlayerView!!.refreshScreenLayout()
        fragment.adapter!!.activePlayerView!!.setOpenGesture(!isFullScreen)
        if (isFullScreen) {
            fragment.adapter!!.activePlayerView!!.setScreenMode(AliyunScreenMode.Small)
            fragment.adapter!!.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            fragment.adapter!!.activePlayerView!!.setScreenMode(AliyunScreenMode.Full)
            fragment.adapter!!.activePlayerView!!.getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }

    /**
     * Reads the launch extras. cid is used as the column ID in requests, the share link and the
     * dialog; logourl is the header logo; click_from "service_h5" changes how initTitleData treats
     * the logo; columnName becomes the toolbar title via getTitleText.
     */
    override fun initParams(bundle: Bundle?) {
        cid = bundle?.getString("cid").toString()
        columnFullName = bundle?.getString("columnFullName").toString()
        logoUrl = bundle?.getString("logourl").toString()
        if (bundle!!.containsKey("click_from")) {
            clickFrom = bundle.getString("click_from").toString()
        }
        theParentColumnName = bundle.getString("columnName")
        // An optional serialized NewColumn is converted with ExchangeColumnBean.exchangeNewColumn
        // before being kept in column.
        if (bundle.getSerializable("column") != null) {
            column =
                ExchangeColumnBean.exchangeNewColumn(bundle.getSerializable("column") as NewColumn)
        }
    }

    override fun getThemeRes(): Int {
        return R.style.TopicDetailTheme
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    /**
     * Prepares theme colors, click listeners, the header logo and the status bar. Its color steps
     * read themeData.themeColor, which is first overwritten from the app config's theme color when
     * that is non-null.
     */
    override fun initViews() {
        // When no config exists yet, an empty one with an empty theme is created, so the theme
        // color lookup below has an object to read.
        if (readApp == null) {
            readApp = ReaderApplication.getInstace()
        }
        if (readApp.configresponse == null) {
            readApp.configresponse = ConfigResponse()
            if (readApp.configresponse.theme == null) {
                readApp.configresponse.theme = ConfigResponse.ThemeBean()
            }
        }
        if (themeData == null) {
            themeData = ReaderApplication.applicationContext as ThemeData
        }
        val color = readApp.configresponse.theme.themeColor
        if (color != null) {
            themeData.themeColor = color
        }
        // Registration has to happen here for the sticky AccountEvent to reach subDetailLogin;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Every header and toolbar control routes to onClick, and app bar scrolling routes to
        // onOffsetChanged.
        findViewById<AppBarLayout>(R.id.sub_detail_abl_new)!!.addOnOffsetChangedListener(this)
        findViewById<ImageView>(R.id.sub_detail_back_lay_new)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_share_lay_new)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_title_top_back_lay_new)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.sub_detail_title_top_share_lay_new)!!.setOnClickListener(this)
        findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new)!!.setOnClickListener(
            this
        )
        findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new)!!.setOnClickListener(this)
        findViewById<Toolbar>(R.id.sub_detail_tb_new)!!.setOnClickListener(this)
        val appData = this.themeData
        val imageDir = AppPaths.imageDir
        // The bitmap file is used as the placeholder only when the theme names a placeholder image
        // and the file exists on disk. Otherwise the bundled holder_big_11 drawable is used.
        if (appData != null && !StringUtils.isEmpty(appData.placeholderImg) && File(imageDir + "/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(BitmapUtils.decodeFile(imageDir + "/bitmap_md11.png"))
        } else drawable11 = resources.getDrawable(R.drawable.holder_big_11)

        // themeGray 1 uses grey and 0 parses themeColor, for both the ripple and the loading
        // colors. Any other value only sets the ripple, using the theme_color resource.
        if (themeData.themeGray == 1) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new)!!.setRippleColor(
                resources.getColor(R.color.one_key_grey),
                0
            )
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setLoadingColor(resources.getColor(R.color.one_key_grey))
        } else if (themeData.themeGray == 0) {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new)!!.setRippleColor(
                Color.parseColor(themeData.themeColor), 0
            )
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setLoadingColor(
                Color.parseColor(themeData.themeColor)
            )
        } else {
            findViewById<RippleView>(R.id.sub_detail_title_dy_rv_new)!!.setRippleColor(
                resources.getColor(R.color.theme_color),
                0
            )
        }
        // The logo URL is loaded only when it is longer than four characters and themeData.isWiFi
        // is true; otherwise the placeholder is shown. In gray mode the logo view is grayscaled
        // after the load request.
        if (!StringUtils.isEmpty(logoUrl) && logoUrl.length > 4
        ) {
            if (!themeData.isWiFi) {
                findViewById<RoundImageView>(R.id.sub_detail_title_iv_new)!!.setImageDrawable(
                    drawable11
                )
            } else {
                Glide.with(context)
                    .load(logoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(drawable11)
                    .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new)!!)
                if (themeData.themeGray == 1) {
                    ImageUtils.grayscale(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
                }
            }
        } else {
            findViewById<RoundImageView>(R.id.sub_detail_title_iv_new)!!.setImageDrawable(
                drawable11
            )
        }
        Logger.log("initData", cid + columnFullName)
        // Uses cid as the shared-element transition name of the logo view, so a transition can
        // match the logo by that ID.
        ViewCompat.setTransitionName(
            findViewById<RoundImageView>(R.id.sub_detail_title_iv_new)!!,
            cid
        )
        // dialogColor must be set before setStatusBarThemeColor further down, which reads it.
        // themeGray 1 uses one_key_grey, 0 parses themeColor, and any other value uses the
        // theme_color resource. Color.parseColor throws IllegalArgumentException if themeColor is
        // not a valid color string.
        if (themeData.themeGray == 1) {
            dialogColor = context.resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor)
        } else {
            dialogColor = context.resources.getColor(R.color.theme_color)
        }
        // The list footer takes dialogColor, so it must come after the color is chosen above.
        val footerView = FooterView(context)
        footerView.setGrayColor(dialogColor)
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.n(footerView)

        //沉浸
        if (DeviceUtils.isImmersiveSupported()) {
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            val window = this.getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Runs after dialogColor has been set, because the status bar color falls back to it.
            setStatusBarThemeColor()
            // Icons take dialogColor when the toolbar_icon_bg and theme_color resources hold the
            // same color, and toolbar_icon_bg otherwise.
            if (resources.getColor(R.color.toolbar_icon_bg) == resources.getColor(R.color.theme_color)) {
                iconColor = dialogColor
            } else iconColor = resources.getColor(R.color.toolbar_icon_bg)

            if (themeData.themeGray == 1) {
                iconColor = resources.getColor(R.color.white)
            }
        }
        // If the tab strip has a plain color background, it is replaced with white.
        if (findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.background is ColorDrawable) {
            val cd = findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.background
            (cd as ColorDrawable).color
            findViewById<TabSlideLayout>(R.id.main_slide_layout)!!.setBackgroundColor(
                resources.getColor(R.color.white)
            )
        }
    }

    override fun initData() {
        // The toolbar starts fully transparent. onOffsetChanged fades it in as the header
        // collapses, and the expanded state sets it back to 0.
        findViewById<Toolbar>(R.id.sub_detail_tb_new)!!.alpha = 0F
        // uid is the logged-in account's UID, or an empty string when no account is present.
        uid = (if (getAccountInfo() != null) getAccountInfo()!!.getUid()
            .toString() + "" else "")
        //初始化订阅标签的Presenter
        subFollowImlK = SubFollowPresenter(this)
        // loadColumns reports through getServiceViewPagerColumns, which leads to setupColumnTabs
        // and from there to the first detail request.
        serviceViewPagerNewListPresenterIml = ServiceColumnsPresenter2(context, cid, this)
        serviceViewPagerNewListPresenterIml!!.loadColumns()
    }

    /**
     * 获取最初的数据集合
     *
     * @param str json字符串
     */
    fun initListData(str: String) {
        // Parses one detail response into article rows and updates the paging state and the list.
        // Only responses containing "subArticallist" are handled, and JSONObject throws
        // JSONException if the text is not valid JSON.
        Logger.log("-----------", "String:$str")
        // Empty-state view, inflated against the content view for its layout parameters but not
        // attached. It is only used if the page turns out empty.
        val bannerGuideContent = LayoutInflater.from(this)
                .inflate(R.layout.view_sub_error, findViewById<View>(android.R.id.content) as ViewGroup, false)
        if (str.contains("subArticallist")) {
            val `object` = JSONObject(str)
            val articles = `object`.getString("subArticallist")
            // The old articles are removed first, so an empty "subArticallist" value leaves no
            // articles in the map instead of parsing the previous page again.
            map.remove("articles")
            if (!StringUtils.isEmpty(articles)) {
                map["version"] = "0"
                map["hasMore"] = java.lang.Boolean.TRUE
                map["articles"] = articles
            }
            dataList.clear()
            // The parser returns a new list, so dataList now refers to this page only.
            dataList = ArticleParser.parse(map, 0)
            //需要进行分页请求
            if (dataList.size > 0) {
                // When an empty-state view was handed to m() earlier, it is now passed to x() and
                // the flag is cleared.
                if (isAddNoData) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.x(noDataHeader)
                    isAddNoData = false
                }
                pageNum += 1
                if (isRefresh) {
                    dataAllList.clear()
                }
                if (dataList.size > 0) {
                    dataAllList.addAll(dataList)
                    Logger.logDebug("-----------" + dataAllList.size, "=========" + dataList[dataList.size - 1]["fileID"])
                    // For example, a first page of 20 rows whose last fileID is 345 leaves pageNum
                    // 1, lastFileID "345" and rowNumber 20, so the next load-more sends "1", "345"
                    // and "20".
                    lastFileID = "" + dataList[dataList.size - 1]["fileID"]
                    rowNumber = dataList.size
                }
                //否则是从底部加载更多
                if (isLoadMore) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.u()
                } else {
                    isLoadMore = true
                    adapter?.notifyDataSetChanged()
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setNoMore(false)
                }
            } else {
                if (isRefresh) {
                    dataAllList.clear()
                }
                // An empty page after a load-more marks the list as having no more data.
                if (isLoadMore) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setNoMore(true)
                }
                val title = bannerGuideContent
                    .findViewById<TextView>(R.id.view_sub_error_tv)!!
                val iv = bannerGuideContent
                    .findViewById<ImageView>(R.id.view_sub_error_iv)!!
                title.text = resources.getString(R.string.sub_detail_no_data2)
                // In gray mode the empty-state image is drawn with saturation 0.
                if (themeData.themeGray == 1) {
                    val cm =
                        ColorMatrix()
                    cm.setSaturation(0F) //设置饱和度 0灰色
                    val grayColorFilter = ColorMatrixColorFilter(cm)
                    iv.setColorFilter(grayColorFilter)
                }
                //判断是否已经添加过
                if (findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!
                        .headersCount == 0
                ) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!
                        .m(bannerGuideContent)
                    noDataHeader = bannerGuideContent
                    isAddNoData = true
                }
                // When the empty page came from a load-more, any remembered empty-state view is
                // passed to x() again. It therefore stays only after an empty first load or
                // refresh.
                if (isLoadMore && isAddNoData) {
                    findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.x(
                        noDataHeader
                    )
                    isAddNoData = false
                }
                // Disables onLoadMore until a non-empty page arrives. Pull to refresh stays
                // enabled as the way to retry.
                isLoadMore = false
                findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!
                    .setPullRefreshEnabled(true)
            }
            //下拉刷新
            if (isRefresh) {
                findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.w()
            }
            isRefresh = false
        }
    }

    /**
     * 头部的数据
     */
    fun initTitleData() {
        // Fills the header from subDetailTitleBean, styles the subscribe button to match the
        // subscription state and builds a new SubDetailAdapter over dataAllList. getSubDetailViewK
        // calls it for every successful response with a subcolumn, before initListData, so the
        // adapter exists when list data is added.
        findViewById<TypefaceTextView>(R.id.sub_detail_title_top_tv_new)!!.text =
            subDetailTitleBean.getColumnName()
        if (themeData.themeGray == 1) {
            // Only pages opened with click_from "service_h5" change the logo here. Gray mode
            // grayscales it, and otherwise it is reloaded from the header's imgUrl.
            if (clickFrom == "service_h5") {
                ImageUtils.grayscale(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new))
            }
        } else {
            if (clickFrom == "service_h5" && context != null) {
                Glide.with(applicationContext)
                    .load(subDetailTitleBean.getImgUrl())
                    .placeholder(resources.getDrawable(R.drawable.holder_big_11))
                    .into(findViewById<RoundImageView>(R.id.sub_detail_title_iv_new)!!)
            }
        }
        findViewById<TypefaceTextView>(R.id.sub_detail_title_name_tv_new)!!.text =
            subDetailTitleBean.getColumnName()
        subFolCount = subDetailTitleBean.getColSubCount()
        // Counts of 10000 and more are shown in units of 万 with one decimal, rounded half up. For
        // example, 12345 becomes 1.2345 and shows as "1.2万", and 14950 shows as "1.5万". Smaller
        // counts are shown as they are.
        if (subFolCount >= 10000) {
            findViewById<TypefaceTextView?>(R.id.sub_detail_title_per_tv_new)!!.text =
                (BigDecimal(
                    subFolCount
                    * 0.0001
                ).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "万" + resources.getString(
                    R.string.sub_dy
                ))
        } else {
            findViewById<TypefaceTextView?>(R.id.sub_detail_title_per_tv_new)!!.text =
                (subFolCount.toString() + resources.getString(R.string.sub_dy))
        }
        if (themeData.themeGray == 1) {
            findViewById<TypefaceTextView?>(R.id.sub_detail_title_per_tv_new)!!.setTextColor(
                resources.getColor(R.color.one_key_grey)
            )
        } else {
            findViewById<TypefaceTextView?>(R.id.sub_detail_title_per_tv_new)!!.setTextColor(
                Color.parseColor(themeData.themeColor)
            )
        }
        findViewById<TypefaceTextView?>(R.id.sub_detail_title_con_tv_new)!!.text =
            subDetailTitleBean.getDescription()

        //判断是否已经订阅
        type = if (subDetailTitleBean.isIsSubscribed) "0" else "1"
        // When subscribed, the toolbar add icon is hidden and the button shows the sub_ydy text in
        // grey on a grey outline. When not subscribed, the icon shows and the button has white
        // text on a filled rounded background, in grey or in the theme color.
        if (type == "0") {
            showAdd = false
            findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new)!!.visibility =
                View.GONE
            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setTextColor(
                resources.getColor(R.color.text_color_999)
            )
            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.text =
                resources.getString(R.string.sub_ydy)
            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setBackgroundDrawable(
                ShapeUtils.createShape(4, 0, Color.parseColor("#FF999999"), 1)
            )
        } else {
            showAdd = true
            findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new)!!.visibility =
                View.VISIBLE
            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setTextColor(
                resources.getColor(R.color.white)
            )
            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.text =
                resources.getString(R.string.sub_dy)
            val myGrad = GradientDrawable()
            if (themeData.themeGray == 1) {
                myGrad.setStroke(
                    1,
                    resources.getColor(R.color.one_key_grey)
                ) //设置边框宽度为1,颜色为灰色
                myGrad.setColor(resources.getColor(R.color.one_key_grey))
            } else {
                myGrad.setStroke(
                    1,
                    Color.parseColor(themeData.themeColor)
                )
                myGrad.setColor(
                    Color.parseColor(themeData.themeColor)
                )
            }
            myGrad.cornerRadius = 4f
            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new)!!.setBackgroundDrawable(
                myGrad
            )
        }
        // Copies the header fields into colBean, which the adapter receives with the list.
        // colBean's column ID also becomes the list's current column ID.
        colBean.columnName = subDetailTitleBean.getColumnName()
        colBean.setColumnImgUrl(subDetailTitleBean.getImgUrl())
        colBean.columnStyle = subDetailTitleBean.getColumnStyle()
        colBean.showColRead = subDetailTitleBean.showColRead
        colBean.showColPubTime = subDetailTitleBean.showColPubTime
        colBean.setColumnType(subDetailTitleBean.getChannelType())
        colBean.setDescription(subDetailTitleBean.getDescription())
        colBean.setFullNodeName(subDetailTitleBean.getFullColumn())
        colBean.setLinkUrl(subDetailTitleBean.getLinkUrl())
        colBean.setColumnId(subDetailTitleBean.getColumnID())
        colBean.setKeyword(subDetailTitleBean.getKeyword())
        colBean.setTopCount(subDetailTitleBean.getTopCount())
        adapter = SubDetailAdapter(context, dataAllList, 0, colBean, logoUrl)
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!
            .setCurrentColumnID("${colBean.getColumnId()}")
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setAdapter(adapter)
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setRefreshProgressStyle(
            22
        )
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!
            .setLoadingMoreProgressStyle(22)
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setLayoutManager(
            LinearLayoutManager(
                context
            )
        )

        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setNestedScrollingEnabled(
            true
        )
        // Pull to refresh resets all paging fields before reloading. Load-more sends the current
        // paging fields, but only while isLoadMore is true, which initListData controls.
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.setLoadingListener(
            object : XRecyclerView.LoadingListener {
                override fun onRefresh() {
                    isRefresh = true
                    isLoadMore = false
                    pageNum = 0
                    lastFileID = "0"
                    rowNumber = 0
                    subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                }

                override fun onLoadMore() {
                    if (isLoadMore) {
                        isRefresh = false
                        isLoadMore = true
                        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
                    }
                }
            })
        adapter?.notifyDataSetChanged()
        // Captured once for the scroll listener below, which compares visible positions with the
        // adapter's playing position.
        val linearLayoutManager =
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.layoutManager as LinearLayoutManager
        //监听列表滚动事件，释放当前播放视频
        findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // While an item is playing (play position 0 or more), its player is released once
                // it scrolls out of view. It is off the top when the first visible position minus
                // one is greater than the play position, for example play 5 and first visible 7.
                // It is off the bottom when the last completely visible position is below the play
                // position.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (adapter!!.getPlayPosition() >= 0) {
                        if (linearLayoutManager.findFirstVisibleItemPosition() - 1 > adapter!!.getPlayPosition()) {
                            adapter!!.releasePlayer()
                        }

                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= 0) {
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < adapter!!.getPlayPosition()) {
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

    override fun getTitleText(): String? {
        return theParentColumnName
    }

    /**
     * A toolbar tap scrolls the list to the top and expands the header. Back and share are ignored
     * when ClickGuard reports a fast click, and the subscribe controls check it as well once the
     * user is logged in.
     */
    override fun onClick(view: View?) {
        val i = view?.id
        if (i == R.id.sub_detail_tb_new) {
            findViewById<XRecyclerView>(R.id.sub_detail_xrv_new)!!.smoothScrollToPosition(0)
            findViewById<AppBarLayout>(R.id.sub_detail_abl_new)!!.setExpanded(true, true)
        } else if (i == R.id.sub_detail_back_lay_new || i == R.id.sub_detail_title_top_back_lay_new) {
            if (!ClickGuard.isFastClick()) {
                onBackPressed()
            }
        } else if (i == R.id.sub_detail_share_lay_new || i == R.id.sub_detail_title_top_share_lay_new) {
            if (ClickGuard.isFastClick()) {
                return
            }

            // The share link is the server base URL plus "/subDetail?subID=", cid, an underscore
            // and the post_sid string. ServerConfig.getInstance must not return null because of
            // the !!.
            val serverConfig = ServerConfig.getInstance()
            var serverAddress = serverConfig!!.getBaseUrl()
            serverAddress = (serverAddress + "/subDetail?subID=" + cid + "_"
                    + resources.getString(R.string.post_sid))
            var imgUrl = ""
            imgUrl =
                if (subDetailTitleBean.getImgUrl() != null && subDetailTitleBean.getImgUrl() != "") subDetailTitleBean.getImgUrl() else ""
            var brief =
                if (subDetailTitleBean.getDescription() != null) subDetailTitleBean.getDescription() else ""
            var title: String? = ""
            // The title wraps the column name in the sub_rec_left and sub_rec_right strings. With
            // no column name it stays empty, and no dialog is shown.
            title =
                if (subDetailTitleBean.getColumnName() != null) (resources.getString(R.string.sub_rec_left)
                        + subDetailTitleBean.getColumnName() + resources.getString(R.string.sub_rec_right)) else ""
            //分享的弹出框
            if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(serverAddress)) {
                val shareDialog = NewShareAlertDialog(
                    context,
                    columnFullName,
                    this,
                    title,
                    brief,
                    "0",
                    "-1",
                    "" + cid,
                    "" + cid,
                    imgUrl,
                    null,
                    serverAddress,
                    null
                )
                // Target type and column ID are set on the dialog after it is built, and poster
                // sharing is turned off.
                shareDialog.setTargetType("106")
                shareDialog.setColumnId("" + cid)
                shareDialog.setShowPoster(false)
                shareDialog.show()
            }
        } else if (i == R.id.sub_detail_title_dy_tv_new || i == R.id.sub_detail_title_top_add_lay_new) {
            // Subscribing requires a login. A logged-out tap opens NewLoginActivity by retargeting
            // this activity's own intent, so its extras go along; an AccountEvent delivered to
            // subDetailLogin later retries the subscription.
            if (readApp.isLogins) {
                if (ClickGuard.isFastClick()) {
                    return
                }
                // clickState stops a second subscribe request while one is pending. It becomes
                // true again in onSuccess or in onError.
                if (clickState) {
                    subColFollow()
                    clickState = false
                }
            } else {
                //没有登陆显示登陆框
                intent.setClass(this@NewSubDetailActivityK, NewLoginActivity::class.java)
                startActivity(intent)
                ToastUtils.showToast(
                    applicationContext,
                    resources.getString(R.string.please_login)
                )
            }
        }
    }

    /**
     * Sends the subscribe or unsubscribe request named by type, with the current uid, cid and the
     * push client ID from PushManager. Only the first entry of the response's cids is examined.
     * Nothing is sent while subFollowImlK is null, which is the case before initData.
     */
    fun subColFollow() {
        // uid is read again here because this method also runs from subDetailLogin, after the
        // account may have changed.
        uid = (if (getAccountInfo() != null) getAccountInfo()!!.getUid().toString() + "" else "")
        if (subFollowImlK != null) {
            subFollowImlK?.subscribe(
                uid, cid, type, PushManager.getInstance()
                    .getClientid(ReaderApplication.getInstace().applicationContext), object : RequestCallback<String> {
                    override fun onStart() {}
                    // clickState is reset first, so the button works again whatever the response
                    // holds.
                    override fun onSuccess(data: String?) {
                        clickState = true
                        if (data != null && data != "") {
                            subFolBean = FolSubscribeBean.objectFromData(data)
                            if (subFolBean != null) {
                                val iterator = subFolBean.getCids().iterator()
                                if (iterator.hasNext()) {
                                    val cidsBean = iterator.next()
                                    // Only a successful first entry changes state. A failed one
                                    // leaves type and the button unchanged, but TextFlagEvent is
                                    // still posted below.
                                    if (cidsBean.isSuccess) {
                                        // Response type "1" means the column is now subscribed.
                                        // type becomes "0", showAdd becomes false, the button
                                        // turns grey, the count goes up by one and a sticky
                                        // OptionEvent(true, cid) is posted.
                                        if (subFolBean.getType() == "1") { //订阅
                                            type = "0"
                                            showAdd = false
                                            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!
                                                .setTextColor(resources.getColor(R.color.text_color_999))
                                            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setText(
                                                resources.getString(R.string.sub_ydy)
                                            )
                                            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setBackgroundDrawable(
                                                ShapeUtils.createShape(
                                                    4,
                                                    0,
                                                    Color.parseColor("#FF999999"),
                                                    1
                                                )
                                            )
                                            // The count label is reformatted with the same 万 rule
                                            // as initTitleData. For example, going from 9999 to
                                            // 10000 changes "9999" to "1.0万".
                                            subFolCount += 1
                                            if (subFolCount >= 10000) {
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new)!!.text =
                                                    BigDecimal(subFolCount * 0.0001).setScale(
                                                        1, BigDecimal.ROUND_HALF_UP
                                                    )
                                                        .toString() + "万" + resources.getString(R.string.sub_dy)

                                            } else {
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new)!!.text =
                                                    subFolCount.toString() + resources.getString(R.string.sub_dy)
                                            }
                                            EventBus.getDefault()
                                                .postSticky(
                                                    EventMessages.OptionEvent(
                                                        true, cidsBean.getCid()
                                                            .toString()
                                                    )
                                                )
                                        } else { //退订
                                            // Any other response type means the column is now
                                            // unsubscribed. type becomes "1", showAdd becomes
                                            // true, the button gets the filled style, the count
                                            // drops by one and a sticky OptionEvent(false, cid) is
                                            // posted.
                                            type = "1"
                                            showAdd = true
                                            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!
                                                .setTextColor(resources.getColor(R.color.white))
                                            findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setText(
                                                resources.getString(R.string.sub_dy)
                                            )
                                            val myGrad = GradientDrawable()
                                            if (themeData.themeGray == 1) {
                                                myGrad.setStroke(
                                                    1,
                                                    resources.getColor(R.color.one_key_grey)
                                                ) //设置边框宽度为1,颜色为灰色
                                                myGrad.setColor(resources.getColor(R.color.one_key_grey))
                                            } else {
                                                myGrad.setStroke(
                                                    1,
                                                    Color.parseColor(themeData.themeColor)
                                                )
                                                myGrad.setColor(
                                                    Color.parseColor(themeData.themeColor)
                                                )
                                            }
                                            myGrad.cornerRadius = 4f
                                            findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new)!!.setBackgroundDrawable(
                                                myGrad
                                            )
                                            subFolCount -= 1
                                            if (subFolCount >= 10000) {
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new)!!.text =
                                                    BigDecimal(subFolCount * 0.0001).setScale(
                                                        1, BigDecimal.ROUND_HALF_UP
                                                    )
                                                        .toString() + "万" + resources.getString(R.string.sub_dy)

                                            } else {
                                                findViewById<TypefaceTextView>(R.id.sub_detail_title_per_tv_new)!!.text =
                                                    subFolCount.toString() + resources.getString(R.string.sub_dy)
                                            }
                                            EventBus.getDefault()
                                                .postSticky(
                                                    EventMessages.OptionEvent(
                                                        false, cidsBean.getCid()
                                                            .toString()
                                                    )
                                                )
                                        }
                                        // The entry's server message is shown whichever way the
                                        // subscription changed. It is followed by a sticky
                                        // StatusTextEvent carrying the cid and the response type.
                                        ToastUtils.showToast(
                                            applicationContext,
                                            "" + cidsBean.getMsg()
                                        )
                                        EventBus.getDefault()
                                            .postSticky(
                                                EventMessages.StatusTextEvent(
                                                    true,
                                                    cidsBean.getCid(),
                                                    subFolBean.getType()
                                                )
                                            )
                                    }
                                }
                            }
                            // Posted for every non-empty response and carries the current type,
                            // whether or not the entry succeeded.
                            EventBus.getDefault()
                                .postSticky(EventMessages.TextFlagEvent(type, true))
                            clickState = true
                        }
                    }

                    // A failed request leaves type and the button unchanged and only shows the
                    // sub_dy_fail message.
                    override fun onError(msg: String) {
                        clickState = true
                        ToastUtils.showToast(
                            applicationContext,
                            resources.getString(R.string.sub_dy_fail)
                        )
                    }
                })
        }
    }

    /**
     * 显示加载中
     */
    override fun showLoading() {
        // Hides the tab and pager container while the spinner shows; hideLoading reverses both.
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner_new)!!.visibility = View.GONE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility =
            View.VISIBLE
        if (themeData.themeGray == 1) {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.setIndicatorColor(
                resources.getColor(R.color.one_key_grey)
            )
        } else {
            findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.setIndicatorColor(
                Color.parseColor(themeData.themeColor)
            )
        }
    }

    override fun hideLoading() {
        findViewById<FrameLayout>(R.id.fl_news_nice_tab_contaner_new)!!.visibility =
            View.VISIBLE
        findViewById<AVLoadingIndicatorView>(R.id.avloadingprogressbar)!!.visibility = View.GONE
    }

    override fun showNetError() {}
    override fun showError(errMsg: String?) {}
    /**
     * Reports the selected tab index to other EventBus subscribers as an EventMessages with code
     * 100 and the position as text.
     */
    override fun onPageSelected(position: Int) { //页面改变
        EventBus.getDefault().post(EventMessages(100, position.toString()))
    }

    //设置状态栏颜色
    override fun setStatusBarThemeColor() {
        // Starts from white, and switches to dialogColor when the theme_color resource is itself
        // white. A white bar gets dark status icons where supported. In gray mode the UI flags are
        // replaced by LAYOUT_STABLE, which drops the light-bar flag, and the color becomes
        // dialogColor. The color is applied only where immersion is supported.
        var color = resources.getColor(R.color.white)
        if (color == resources.getColor(R.color.theme_color)) {
            color = dialogColor
        }
        if (color == resources.getColor(R.color.white) && DeviceUtils.isDarkTextStatusBarSupported()) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLightStatusBarSupported()) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
            color = dialogColor
        }
        if (DeviceUtils.isImmersiveSupported()) {
            getWindow().setStatusBarColor(color)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun leftMoveEvent() {}
    override fun rightMoveEvent() {}
    /**
     * Ends the dwell timing for StatisticsReporter.currentColumn each time the page comes to the
     * front.
     */
    override fun onResume() {
        super.onResume()
        //停留统计
        StatisticsReporter.getInstance(readApp).endTiming(
            true, StatisticsReporter.currentColumn
        )
    }

    /**
     * Pauses the adapter's player if it is playing, so video stops when the page leaves the
     * foreground. Nothing is released here.
     */
    override fun onPause() {
        super.onPause()
        if (adapter != null) {
            if (adapter!!.getPlayerView() != null) {
                if (adapter!!.getPlayerView().isPlaying()) {
                    adapter!!.getPlayerView().pause()
                }
            }
        }
    }

    /**
     * Sticky subscriber on the main thread, so an AccountEvent posted before registration is still
     * delivered when initViews registers. It retries the subscription and reloads from page 0 with
     * refresh set. subColFollow updates uid first, so the reload uses the new account.
     * subDetailImlK is null until setupColumnTabs runs, and in that case the reload is skipped.
     */
    @Subscribe(
        sticky = true,
        threadMode = ThreadMode.MAIN
    )
    fun subDetailLogin(e: EventMessages.AccountEvent) {
        subColFollow() //进行登陆订阅操作
        pageNum = 0
        lastFileID = "0"
        rowNumber = 0
        isRefresh = true
        subDetailImlK?.loadSubDetail(cid, uid, "" + pageNum, lastFileID, "" + rowNumber, "")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_detail_new
    }

    /**
     * Drops columns whose style is "外链" and passes the rest to setupColumnTabs, which filters them
     * again by style and isHide.
     */
    override fun getServiceViewPagerColumns(
        parentColumn: NewColumn,
        columns: ArrayList<NewColumn>
    ) {
        //去掉外链
        val newColumns = ArrayList<NewColumn>()
        for (i in columns.indices) {
            val column = columns[i]
            if (!column.columnStyle.equals("外链")) { //添加二级栏目不是外链的
                newColumns.add(column)
            }
        }
        //显示的栏目（二级）
        setupColumnTabs(newColumns)
    }

    fun showException(exception: String?) {}

    /**
     * Handles each detail response, ignoring an empty string or an unsuccessful bean. With a
     * subcolumn, the header bean and logoUrl are updated and initTitleData runs before
     * initListData, which parses the same string for articles.
     */
    override fun getSubDetailViewK(firstColsStr: String) {
        if (firstColsStr != "") {
            subDetailBean = DetailSubscribeBean.objectFromData(firstColsStr)
            if (subDetailBean != null && subDetailBean.isSuccess()) {
                if (subDetailBean != null && subDetailBean.subcolumn != null) {
                    subDetailTitleBean = subDetailBean.subcolumn
                    if (subDetailTitleBean != null && subDetailTitleBean.getImgUrl() != null) {
                        logoUrl = subDetailTitleBean.getImgUrl()
                    }
                    adapter?.notifyDataSetChanged()
                    initTitleData() //头部的内容
                }
                initListData(firstColsStr) //列表部分
            }
        }
    }

    /**
     * Video mode follows the screen orientation. Portrait returns the player inline, and any other
     * orientation moves it to full screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 根据配置处理界面
        updateVideoScreenMode(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * 更新视频的屏幕模式。
     *
     * @param isPortrait 如果为true，则处理屏幕切换到竖屏模式，否则处理为横屏模式。
     */
    private fun updateVideoScreenMode(isPortrait: Boolean) {
        // Does what hideTopView does, but for the adapter's own player. Landscape takes the player
        // out of its parent, which must be a RelativeLayout because of the cast, and moves it into
        // video_layout2. Portrait gives fullScreePlayer back with setPlayerView, hides the
        // container, clears the full-screen flag and requests portrait. Nothing happens when there
        // is no adapter or player.
        if (adapter == null || adapter!!.getPlayerView() == null) {
            return
        }

        if (isPortrait) {
            if (findViewById<RelativeLayout>(R.id.video_layout2)!!.childCount > 0) {
                // 清空布局中之前添加的视图，以便重新添加播放器。
                findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
                adapter!!.setPlayerView(fullScreePlayer)
            }
            findViewById<RelativeLayout>(R.id.video_layout2)?.visibility = View.GONE
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Small)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
            ScreenUtils.hideSystemUi(this.window.decorView)
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            ScreenUtils.setPortraitOrientation(this)
        } else {
            //横屏状态
            val player: AliyunVodPlayerView = adapter!!.getPlayerView()
            (player.parent as RelativeLayout).removeAllViews()
            fullScreePlayer = player
            findViewById<RelativeLayout>(R.id.video_layout2)!!.removeAllViews()
            findViewById<RelativeLayout>(R.id.video_layout2)!!.addView(player)
            findViewById<RelativeLayout>(R.id.video_layout2)?.visibility = View.VISIBLE
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Full)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
            this.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        adapter!!.getPlayerView()?.refreshScreenLayout()
        adapter!!.getPlayerView()?.setOpenGesture(!isPortrait)
        if (isPortrait) {
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Small)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Small)
        } else {
            adapter!!.getPlayerView().setScreenMode(AliyunScreenMode.Full)
            adapter!!.getPlayerView().getmControlView().setScreenModeStatus(AliyunScreenMode.Full)
        }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Locks the page to portrait. onKeyDown and updateVideoScreenMode request portrait again
        // when leaving landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制竖屏
        super.onCreate(savedInstanceState)
    }

    /**
     * Resumes the "订阅" dwell timing when a restart is pending and prints any exception it throws.
     * It then unregisters from EventBus, pauses Glide requests when finishing, releases the
     * adapter's player, destroys the full-screen player and cancels the detail request.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (StatisticsReporter.TrackState.restartPending) {
                StatisticsReporter.getInstance(readApp)
                    .resumeTiming("订阅")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventBus.getDefault().unregister(this)
        // On devices with translucent support, requests are paused only while the activity is
        // finishing and not yet destroyed.
        if (DeviceUtils.isTranslucentSupported()) {
            if (this.isFinishing() && !isDestroyed()) {
                Glide.with(context).pauseRequests()
            }
        } else {
            if (isFinishing()) {
                Glide.with(context).pauseRequests()
            }
        }
        // The adapter's player is released whenever it exists. fullScreePlayer is destroyed
        // separately because it may sit in video_layout2 rather than in the list.
        if (adapter != null) {
            if (adapter!!.getPlayerView() != null) {
                adapter!!.releasePlayer()
            }
        }
        if (fullScreePlayer != null) {
            fullScreePlayer?.onDestroy()
            fullScreePlayer = null
        }
        subDetailImlK?.cancelRequest()
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {}
    override fun onNetDisConnect() {}
    /**
     * Back in landscape only requests portrait and consumes the key, so the first back press
     * leaves full-screen video instead of the page. In portrait it calls onBackPressed, and other
     * keys go to the superclass.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                return true
            } else {
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Fades between the expanded header and the toolbar over the second half of the scroll range.
     * With totalScrollRange 400, halfRange is 200. An offset of -300 gives f = (300 - 200) / 200 =
     * 0.5, so both are half opaque, and -400 gives f = 1, showing only the toolbar. Past the
     * halfway point the subscribe button and add icon are redrawn from showAdd on every call.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 滚动超过一半后渐变显示顶部标题栏
        val halfRange = appBarLayout.totalScrollRange / 2
        val offset = Math.abs(verticalOffset)
        if (offset >= halfRange) {
            val f = (offset - halfRange).toFloat() / halfRange
            findViewById<LinearLayout>(R.id.sub_detail_home_lay_new)!!.alpha = 1 - f
            findViewById<Toolbar>(R.id.sub_detail_tb_new)!!.visibility = View.VISIBLE
            findViewById<Toolbar>(R.id.sub_detail_tb_new)!!.alpha = f
            // showAdd false means subscribed: the button is grey and outlined and the add icon is
            // hidden. True gives the filled button and shows the icon.
            if (!showAdd) {
                findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new)!!.visibility =
                    View.GONE
                findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setTextColor(
                    resources.getColor(R.color.text_color_999)
                )
                findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.text =
                    resources.getString(R.string.sub_ydy)
                findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setBackgroundDrawable(
                    ShapeUtils.createShape(4, 0, Color.parseColor("#FF999999"), 1)
                )
            } else {
                findViewById<ImageView>(R.id.sub_detail_title_top_add_lay_new)!!.visibility =
                    View.VISIBLE
                findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.setTextColor(
                    resources.getColor(R.color.white)
                )
                findViewById<TypefaceTextViewNoPadding?>(R.id.sub_detail_title_dy_tv_new)!!.text =
                    resources.getString(R.string.sub_dy)
                val myGrad = GradientDrawable()
                if (themeData.themeGray == 1) {
                    myGrad.setStroke(
                        1,
                        resources.getColor(R.color.one_key_grey)
                    ) //设置边框宽度为1,颜色为灰色
                    myGrad.setColor(resources.getColor(R.color.one_key_grey))
                } else {
                    myGrad.setStroke(
                        1,
                        Color.parseColor(themeData.themeColor)
                    )
                    myGrad.setColor(
                        Color.parseColor(themeData.themeColor)
                    )
                }
                myGrad.cornerRadius = 4f
                findViewById<TypefaceTextViewNoPadding>(R.id.sub_detail_title_dy_tv_new)!!.setBackgroundDrawable(
                    myGrad
                )
            }
        }
        // 偏移量为0表示完全展开
        if (verticalOffset == 0) {
            // On entering EXPANDED, the header is made fully opaque and the toolbar fully
            // transparent again.
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED
                findViewById<LinearLayout>(R.id.sub_detail_home_lay_new)!!.alpha = 1f
                findViewById<Toolbar>(R.id.sub_detail_tb_new)!!.alpha = 0f
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange / 2 - DensityUtils.dp2px(
                context,
                20f
            )
        ) {
            // COLLAPSED starts at half the scroll range minus 20 dp. With a range of 400 px and 20
            // dp equal to 60 px, it starts at an offset of 140 px.
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED
            }
        } else {
            // Between offset 0 and that threshold the state is INTERNEDIATE. Coming back from
            // COLLAPSED resets the header alpha to 1.
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    findViewById<LinearLayout>(R.id.sub_detail_home_lay_new)!!.alpha = 1f
                }
                state = CollapsingToolbarLayoutState.INTERNEDIATE
            }
        }
    }

    /**
     * Window flags are set before super.setContentView runs. The status bar is made transparent
     * and the layout extends under it, so the collapsing header draws behind the status bar.
     */
    override fun setContentView(layoutResID: Int) {
        //沉浸
        if (DeviceUtils.isImmersiveSupported()) {
            val window = this.getWindow()
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //取消设置透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        super.setContentView(layoutResID)
    }
}
