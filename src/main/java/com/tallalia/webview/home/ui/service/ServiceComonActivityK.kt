/*
 * Shows one fragment in the service_comon_fl container, chosen in initData by the "style" string
 * from the launch bundle. initData relies on the style, columnName, topicDetailType and bundle
 * that initParams stored. initViews colors the status bar from the theme's gray flag. The column
 * name becomes the toolbar title. Two styles rewrite "thisAttID" from a string to an int before
 * they hand the bundle to their fragment.
 */
package com.tallalia.webview.home.ui.service

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.founder.common.util.DeviceUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment
import com.tallalia.webview.home.ui.political.HomePoliticalFragment
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment
import com.tallalia.webview.util.NetworkUtils

/**
 * Hosts the fragment selected by the "style" extra.
 */
class ServiceComonActivityK : BaseActivity() {

    /**
     * Both are assigned in initData. The transaction is committed once there.
     */
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    var style: String? = null
    private var columnName: String? = null
    var bundle: Bundle? = null
    /**
     * Set only in initViews when status bar coloring is supported; otherwise it stays 0.
     */
    var dialogColor = 0
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * The default of 2 matches the fallback in initParams when the extra is absent.
     */
    var topicDetailType: Int = 2;

    override fun getLayoutId(): Int =
        R.layout.activity_service_comon

    override fun isToolbarEnabled(): Boolean =
        true

    override fun getThemeRes(): Int =
        R.style.MyAppTheme

    /**
     * This throws if there was no columnName extra and setThisColumnName was never called with a
     * value.
     */
    override fun getTitleText(): String =
        columnName!!

    override fun initParams(bundle: Bundle?) {
        // A null bundle throws here. Keys that are absent leave style and columnName null.
        if (bundle!!.containsKey("style")) {
            style = bundle.getString("style")
        }
        if (bundle.containsKey("columnName")) {
            columnName = bundle.getString("columnName")
        }

        this.bundle = bundle
        topicDetailType = bundle.getInt("topicDetailType", 2)
    }

    override fun initViews() {
        // The translucent flag is added and then cleared, which leaves it off.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets statusBarColor take effect.
        if (DeviceUtils.supportsStatusBarColor()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A gray value of 1 uses the grey color and 0 parses themeColor, which throws if that
            // string is not a valid color. Any other value, such as 2, falls back to theme_color.
            dialogColor = if (themeData.themeGray == 1) {
                ContextCompat.getColor(context, R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor)
            } else {
                ContextCompat.getColor(context, R.color.theme_color)
            }
            window.statusBarColor = dialogColor
        }
    }

    override fun initData() {
        manager = supportFragmentManager
        transaction = manager!!.beginTransaction()
        // All six fragments are created on every call, even though at most one is attached.
        val homeServiceFragment2 = HomeServiceFragment2()
        val homeServiceFragment = HomeServiceFragment()
        val newsColumnListFragment: NewsColumnListFragment = NewsColumnListFragment()
        val homePoliticalFragment = HomePoliticalFragment()
        val askBarFragment = AskBarPlusColumnListFragment()
        val topicFragment = TopicPlusColumnListFragment(topicDetailType)

        // The match is an exact string comparison. A null or unknown style adds nothing, so the
        // commit below leaves the container empty.
        when (style) {
            "政情" -> {
                transaction!!.replace(R.id.service_comon_fl, homePoliticalFragment)
            }

            "直播" -> {
                // Only this style and the two service styles pass the launch bundle on as fragment
                // arguments.
                newsColumnListFragment.setArguments(bundle)
                transaction!!.replace(R.id.service_comon_fl, newsColumnListFragment)
            }

            "问答+" -> {
                transaction!!.replace(R.id.service_comon_fl, askBarFragment)
            }

            "话题+" -> {
                transaction!!.replace(R.id.service_comon_fl, topicFragment)
            }

            "服务" -> {
                // The string extra is replaced under the same key by its int value, so "12"
                // becomes 12. A missing key throws through !!, and non-digit text throws
                // NumberFormatException.
                bundle!!.putInt("thisAttID", bundle!!.getString("thisAttID")!!.toInt())
                homeServiceFragment.setArguments(bundle)
                transaction!!.replace(R.id.service_comon_fl, homeServiceFragment)
            }

            "服务分类" -> {
                // Same conversion as the service style, so the same missing-key and non-numeric
                // failures apply.
                bundle!!.putInt("thisAttID", bundle!!.getString("thisAttID")!!.toInt())
                homeServiceFragment2.setArguments(bundle)
                transaction!!.replace(R.id.service_comon_fl, homeServiceFragment2)
            }
        }

        // Commits whatever the when block added, including an empty transaction when no style
        // matched.
        transaction!!.commit()
    }

    override fun onNetConnected(type: NetworkUtils.NetType?) {}

    override fun onNetDisConnect() {}

    /**
     * This reads the same field that getTitleText returns.
     */
    fun getThisColumnName(): String? {
        return columnName
    }

    /**
     * A new value here changes what a later getTitleText call returns; a null value makes that
     * call throw.
     */
    fun setThisColumnName(columnName: String?) {
        this.columnName = columnName
    }
}
