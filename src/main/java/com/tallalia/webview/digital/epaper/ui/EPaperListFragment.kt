/*
 * Shows an e-paper's sections and their articles in one list, with a header row for each section
 * followed by its article rows. loadLayout turns dataStr into a paper id and date, then asks
 * EPaperRepository for that issue's layouts. If no papers are cached yet, it first goes through
 * requestEPaperInfo, which comes back to loadLayout once papers exist. A successful response fills
 * itemList for the adapter and posList, which records where each section's header row sits. The
 * section popup then uses posList to scroll. setLoading drives the spinner, and
 * showPaperLayout/hidePaperLayout switch the retry hint on and off. A sticky EventBus event sets
 * refreshFlag so that the next successful load scrolls back to the top.
 */
package com.tallalia.webview.digital.epaper.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.founder.common.util.ImageUtils
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.digital.BaseEPaperFragment
import com.tallalia.webview.digital.callback.EPaperRepository
import com.tallalia.webview.digital.callback.RequestCallback
import com.tallalia.webview.digital.epaper.bean.EPaperLayoutResponse
import com.tallalia.webview.digital.epaper.ui.adapter.NewsListAdapter
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.util.DensityUtils
import com.tallalia.webview.util.ScreenUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.widget.AutoScrollListView
import com.tallalia.webview.widget.EPaperSelectPopup
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EPaperListFragment : BaseEPaperFragment(), View.OnClickListener {
    private var titleLayout: RelativeLayout? = null
    var listView: AutoScrollListView? = null
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Message codes 1 and 2 both show the network-failure toast, and any other code is ignored.
     */
    private var handler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1, 2 -> ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.base_net_fail_tips))
            }
        }
    }
    /**
     * Set by the sticky ToggleEvent, then consumed and reset after the next successful layout
     * load.
     */
    var refreshFlag = false
    var epaperAdapter: NewsListAdapter? = null
    var layoutAdapter: NewsListAdapter? = null
    /**
     * Must be set before onCreateView runs. It picks layoutAdapter over epaperAdapter, hides the
     * title bar, adds side margins and numbers the section headers.
     */
    var layoutMode = false
    /**
     * onResume calls loadLayout whenever this is false.
     */
    var hasLoaded = false
    var dateView: TextView? = null
    private var selectItemView: TextView? = null// 用于显示报头报牌的view
    private var hintLayout: LinearLayout? = null
    private var logoImage: ImageView? = null
    var selectPopup: EPaperSelectPopup? = null
    /**
     * Index into posList of the section last picked in the popup.
     */
    private var selectedPos = 0
    private var themeTextColor = 0
    /**
     * Expected as "paperId:date". When it is empty, the first cached paper is loaded with an empty
     * date.
     */
    @JvmField var dataStr: String? = ""

    /**
     * After the base class shows the hint layout, the logo is greyed for the grey theme and the
     * hint becomes clickable so that onClick can retry the load.
     */
    override fun showPaperLayout() {
        super.showPaperLayout()

        if (themeData.themeGray == 1) {
            ImageUtils.applyGray(logoImage)
        }
        hintLayout?.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        this.container = inflater.inflate(R.layout.fragment_epaperlist, container, false) as RelativeLayout
        titleLayout = this.container.findViewById<View>(R.id.epaper_list_title) as RelativeLayout?
        if (titleLayout != null) {
            titleLayout?.setOnClickListener(this)
        }

        listView = this.container.findViewById<View>(R.id.fragment2_lv) as AutoScrollListView?
        dateView = this.container.findViewById<View>(R.id.main_date) as TextView?

        selectItemView = this.container.findViewById<View>(R.id.tv_epaperlist_selectitem) as TextView?
        if (selectItemView != null) {
            selectItemView?.setOnClickListener(this)
        }
        hintLayout = this.container.findViewById<View>(R.id.paper_hint_layoutId) as LinearLayout?
        logoImage = this.container.findViewById<View>(R.id.detail_top_menu_logo_iv) as ImageView?

        if (layoutMode) {
            if (titleLayout != null) {
                titleLayout?.visibility = View.GONE
            }
            layoutAdapter = NewsListAdapter()
            listView?.adapter = layoutAdapter
            val lp = listView?.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = DensityUtils.dp2px(context, 12f)
            lp.rightMargin = DensityUtils.dp2px(context, 12f)
            listView?.layoutParams=lp
        } else {
            epaperAdapter = NewsListAdapter()
            listView?.adapter = epaperAdapter
        }

        // themeGray is 0 for colour, 1 for grey and anything else for the default. A colour theme
        // with a blank colour is switched to 2 on the shared application ThemeData, so parseColor
        // below is never given a blank string.
        if (themeData.themeGray == 0) {//彩色
            if (StringUtils.isBlank(themeData.themeColor)) {
                themeData.themeGray = 2
            }
        }

        // For example, themeGray 0 with a valid colour string uses that colour, 1 uses
        // one_key_grey, and 2 uses theme_color.
        themeTextColor = if (themeData.themeGray == 1) {//灰色主题
                resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {//彩色主题
                Color.parseColor(themeData.themeColor)
            }else {
                resources.getColor(R.color.theme_color)
        }
        selectItemView?.setTextColor(themeTextColor)
        return this.container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The subscriber is sticky, so a ToggleEvent posted before registration is delivered right
        // away.
        EventBus.getDefault().register(this)
    }

    /**
     * 请求报纸信息，获取版面信息
     */
    fun requestEPaperInfo() {

        // Reads the repository cache instead of result. If the cache is still empty it stops at
        // the hint instead of calling loadLayout, which would just call back here again.
        EPaperRepository.getInstance().loadEPapers(object : RequestCallback<EPaperResponse> {
            override fun onSuccess(result: EPaperResponse?) {
                val cached = EPaperRepository.getInstance().cachedEPapers
                if (cached == null || cached?.papers == null || cached?.papers!!.isEmpty()) {
                    setLoading(false)
                    showPaperLayout()
                    return
                }
                loadLayout(dataStr ?: "")
            }

            override fun onError(result: EPaperResponse?) {
                setLoading(false)
                showPaperLayout()
            }

            override fun onStart() {
                setLoading(true)
            }
        }, null)
    }

    var layoutResponse = EPaperLayoutResponse()
    /**星期名称，按 Calendar.DAY_OF_WEEK 取值*/
    private var weekNames = arrayOf("","星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * Rows for the adapter: type 0 is a section header with "name", and type 1 is an article with
     * title, pic1, id, curl and version.
     */
    var itemList = ArrayList<HashMap<String, Any>>()// 版面列表数据
    /**
     * One entry per non-empty section. "sum" is the itemList index of that section's header row,
     * and "name" is stored only when epaper_style is 0.
     */
    var posList = ArrayList<HashMap<String, String>>()
    /**
     * 加载版面
     * @param dataStr 报纸id:日期
     */
    fun loadLayout(dataStr: String) {
        // Drops calls made while the fragment is leaving or detached. isAdded is checked before
        // activity!!, so a null activity is not reached here.
        if (isRemoving || !isAdded || isDetached || activity!!.isFinishing) {
            return
        }
        this.dataStr = dataStr
        val response = EPaperRepository.getInstance().cachedEPapers
        // With no cached papers, fetches them first; requestEPaperInfo calls back into loadLayout
        // on success.
        if (response == null || response?.papers == null || response?.papers!!.isEmpty()) {
            setLoading(false)
            requestEPaperInfo()
            return
        }

        var paperName = response?.papers!![0].id.toString()
        var selDate = ""

        //含有日期；获取版面信息
        if (!TextUtils.isEmpty(dataStr)) {
            // For example, "7:D" gives paperName "7" and selDate D. "7:" becomes a single part
            // after the trailing empty part is dropped, so the defaults stay. Parts after the
            // second one are ignored.
            val temp = dataStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            if (temp.size >= 2) {
                paperName = temp[0]
                selDate = temp[1]
            }
        }
        EPaperRepository.getInstance().loadLayouts(paperName, selDate, object : RequestCallback<EPaperLayoutResponse> {
            override fun onSuccess(response: EPaperLayoutResponse?) {
                // Results that arrive after the fragment has detached are discarded.
                if (!isAdded || activity == null) {
                    return
                }
                //加载版面
                hidePaperLayout()
                setLoading(false)

                if (response != null) {
                    // The weekday suffix is empty when the date does not parse as three numeric
                    // parts.
                    dateView?.text = response.date + "  " + getWeekday(response.date)
                    this@EPaperListFragment.layoutResponse = response
                    itemList.clear()
                    posList.clear()
                    val layouts = response.layouts
                    if (layouts != null && layouts.size > 0) {
                        var i = 0
                        var index = 1
                        var sum = 0
                        while (i < layouts.size) {
                            val item = HashMap<String, Any>()// 版面
                            val map = HashMap<String, String>()
                            // A section with no articles gets no header, no number and no posList
                            // entry.
                            if (layouts[i].list != null && layouts[i].list.size > 0) {
                                var index1 = ""
                                // In layoutMode, headers are numbered "01 " through "09 ", then
                                // "10 " and so on; otherwise they get no prefix. index only
                                // advances for non-empty sections.
                                if (index < 10 && layoutMode) {
                                    index1 = "0" + index + " "
                                    index++
                                } else if (!layoutMode) {//展示标题，在这里不需要展示编号

                                } else {
                                    index1 = index.toString() + " "
                                    index++
                                }
                                item["name"] = index1 + layouts[i].name
                                item["type"] = 0
                                map["sum"] = sum.toString() + ""
                                if (resources.getInteger(R.integer.epaper_style) == 0) {
                                    map["name"] = layouts[i].name// 存储版头版牌
                                }
                                // Each section takes one header row plus its articles. For
                                // example, with 3 articles in A and 2 in B, A gets sum 0 and B
                                // gets sum 4, and the running total ends at 7.
                                sum = sum + layouts[i].list.size + 1
                                itemList.add(item)
                                posList.add(map)

                                val size = layouts[i].list.size
                                for (j in 0 until size) {
                                    val map1 = HashMap<String, Any>()
                                    map1["type"] = 1
                                    map1["title"] = layouts[i].list[j].title
                                    map1["pic1"] = layouts[i].list[j].pic1
                                    map1["id"] = layouts[i].list[j].id
                                    map1["curl"] = layouts[i].list[j].curl
                                    map1["version"] = layouts[i].list[j].version
                                    itemList.add(map1)
                                }
                            }

                            i++
                        }
                    }
                    // Only layoutMode shows the hint when the resulting list is empty.
                    if (layoutMode) {
                        layoutAdapter?.setData(itemList, activity as Context)
                        layoutAdapter?.notifyDataSetChanged()
                        if (itemList.size <= 0) {
                            showPaperLayout()
                        }
                    } else {
                        epaperAdapter?.setData(itemList, activity as Context)
                        epaperAdapter?.notifyDataSetChanged()
                    }


                    // One-shot: a refresh that finishes successfully scrolls to the top once and
                    // then clears the flag.
                    if (refreshFlag) {
                        // 刷新完成归位
                        listView?.smoothScrollToPositionFromTop(0, 0)
                        refreshFlag = false
                    }
                }
            }

            override fun onError(response: EPaperLayoutResponse?) {
                // Clearing posList stops the section popup from opening after a failure, while
                // itemList and the adapter keep the previous rows.
                posList.clear()
                setLoading(false)
                showPaperLayout()
            }

            override fun onStart() {
                setLoading(true)
            }
        })
    }

    /**
     * 利用 yyyy-MM-dd 计算当前日期是星期几
     * */
    fun getWeekday(timeStr: String): String {
        // Expects "yyyy-MM-dd". Any other part count or a non-numeric part returns "". Calendar is
        // lenient by default, so an out-of-range day rolls into the next month rather than
        // failing.
        try {
            val temp = timeStr.split("-".toRegex()).dropLastWhile { it.isEmpty() }
            if (temp.size == 3) {
                val year = Integer.parseInt(temp[0])
                val month = Integer.parseInt(temp[1])
                val day = Integer.parseInt(temp[2])
                val cal = Calendar.getInstance()
                // The month is decremented because Calendar months start at 0.
                cal.set(year, month - 1, day)
                val weekday = cal[Calendar.DAY_OF_WEEK]
                return weekNames[weekday]
            } else {
                return ""
            }
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * y is a posList index from the popup and must be below posList.size. The list scrolls to that
     * section's header row, taken from "sum".
     */
    fun scrollToPosition(y: Int) {
        this.selectedPos = y
        if (!(posList.size > 0)) return
        val selection = posList[selectedPos]["sum"]!!.toInt()
        val c = context
        // With epaper_style 0 it also smooth-scrolls so the header lands at the top. Other styles
        // only jump to the row.
        if (c!!.resources.getInteger(R.integer.epaper_style) == 0) {
            val lv = view?.findViewById<View>(R.id.fragment2_lv) as AutoScrollListView
            lv.setSelection(selection)
            lv.smoothScrollToPositionFromTop(selection, 0)
            lv.isSelected = true
        } else {
            val lv = view?.findViewById<View>(R.id.fragment2_lv) as AutoScrollListView
            lv.setSelection(selection)
        }
        // Picking a section always closes the popup.
        selectPopup?.dismiss()
    }

    // 点击监控
    override fun onClick(v: View?) {
        // Taps that come faster than ClickGuard allows are ignored.
        if (ClickGuard.isFastClick()) return
        when (v?.id) {
            // Tapping the hint hides it and retries with the current dataStr.
            R.id.paper_hint_layoutId -> {
                hintLayout?.visibility = View.GONE
                loadLayout(dataStr ?: "")
            }
            R.id.tv_epaperlist_selectitem -> {//弹出报头报牌的popWindow
                val position = IntArray(2)
                selectItemView?.getLocationOnScreen(position)
                // No popup is shown until at least one section has loaded.
                if (!(posList.size > 0)) return
                val width = ScreenUtils.getScreenWidth(context)
                // The popup spans the screen width and is placed using the selector's on-screen y
                // position and a 100dp value, and it lists the posList sections.
                selectPopup = EPaperSelectPopup(width,
                    activity,
                    PopupItemClickListener(),
                    DensityUtils.dp2px(context,100f),
                    position[1],
                    posList)
                selectPopup?.contentView?.setOnFocusChangeListener { v1, hasFocus ->
                    if (!hasFocus) {
                        selectPopup?.dismiss()
                    }
                }
                // Made focusable so that losing focus dismisses it through the listener above.
                selectPopup?.isFocusable = true
                selectPopup?.showAsDropDown(selectItemView, 0, 0)
                selectPopup?.update()
                // Clears the reference on dismiss, so later selectPopup?.dismiss() calls do
                // nothing.
                selectPopup?.setOnDismissListener(object:
                    PopupWindow.OnDismissListener{
                    override fun onDismiss() {
                        Logger.log("popWinSelectItem", "dismiss")
                        selectPopup = null
                    }
                })
            }
        }
    }

    /**
     * Turns the tapped popup row position into a scroll to that section's header.
     */
    inner class PopupItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            scrollToPosition(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this)

    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume until hasLoaded is true.
        if (!hasLoaded) {
            loadLayout(dataStr ?: "")
        }
    }

    /**
     * Delivered on the main thread, and also receives the most recent sticky event on
     * registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun paperListRefreshEV(paperRefreshME: EventMessages.ToggleEvent) {
        refreshFlag = paperRefreshME.flag
    }

    /**
     * Does nothing before the view exists or when the layout has no pro_newslist progress bar.
     */
    fun setLoading(flag: Boolean) {
        if (view?.findViewById<View>(R.id.pro_newslist) != null) {
            val manageEpaperProgressBar = view?.findViewById<View>(R.id.pro_newslist) as ProgressBar
            manageEpaperProgressBar.visibility = if (flag) View.VISIBLE else View.GONE
        }
    }
}
