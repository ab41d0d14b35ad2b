/*
 * Hosts a SubscribeFragment for a single Column that arrives under the "column" key of the start
 * bundle, with the column's name as the toolbar title. The column is read in initParams and is
 * then passed on to the fragment in initViews, so it must be read first. initViews also picks the
 * status bar colour from the theme settings. The back key and the back icon both lead to
 * onBackPressed, except while isVideoFull is set. In that case the back key only forces portrait
 * orientation and clears the flag.
 */
package com.tallalia.webview.subscribe.ui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentTransaction
import com.founder.common.util.DeviceUtils
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.bean.Column
import com.tallalia.webview.util.NetworkUtils

/**
 * 订阅-点击左上订阅列表
 */

class SubListActivityK : BaseActivity(), View.OnClickListener {
    /**
     * Stays an empty Column unless initParams finds one in the bundle, so getTitleText may return
     * that default's name.
     */
    var column: Column = Column()
    /**
     * The application context is cast to ThemeData, so construction throws ClassCastException if
     * the application does not implement it.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    var fragment: SubscribeFragment? = null
    /**
     * Set through changeFullFlag. onKeyDown reads it and resets it.
     */
    var isVideoFull = false
    /**
     * Stays 0 when the device does not support a translucent status bar, because it is only
     * assigned inside that branch.
     */
    var dialogColor: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun getThemeRes(): Int {
        return R.style.TopicDetailTheme
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun canBackFinish(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return column.columnName
    }

    override fun initParams(bundle: Bundle?) {
        // A null bundle throws here. A bundle without "column" keeps the default Column.
        if (bundle!!.containsKey("column")) {
            column = bundle.get("column") as Column
        }
    }

    fun changeFullFlag(isFull: Boolean) {
        isVideoFull = isFull
    }

    override fun initViews() {
        if (DeviceUtils.supportsTranslucentStatusBar()) {
            val window = window
            //透明状态栏，
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 gives the grey colour and 0 parses the themeColor string, which throws
            // IllegalArgumentException if it is not a valid colour. Any other value falls back to
            // theme_color.
            when (themeData.themeGray) {
                1 -> {
                    dialogColor = resources.getColor(R.color.one_key_grey); }
                0 -> {
                    dialogColor = Color.parseColor(themeData.themeColor); }
                else -> {
                    dialogColor = resources.getColor(R.color.theme_color); }
            }
            setStatusBarThemeColor()
        }
        findViewById<ImageView>(R.id.img_left_navagation_back)!!.setOnClickListener(this)
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Each call creates a new fragment flagged with isHomeLeft=true and replaces whatever the
        // container holds. The commit runs asynchronously.
        fragment = SubscribeFragment()
        val bundle = Bundle()
        bundle.putBoolean("isHomeLeft", true)
        bundle.putSerializable("column", column)
        fragment!!.arguments = bundle
        fragmentTransaction.replace(R.id.fl_sub_list_container, fragment!!)
        fragmentTransaction.commit()

    }

    /**
     * true shows the back bar and leaves fullscreen. false hides the bar and enters fullscreen.
     */
    fun hideOrShowToolbar(b: Boolean) {
        if (b) {
            findViewById<RelativeLayout>(R.id.toorbar_back_lay)!!.visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            findViewById<RelativeLayout>(R.id.toorbar_back_lay)!!.visibility = View.GONE
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.img_left_navagation_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * 网络连接回调
     */
    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }

    /**
     * 网络连接断开回调
     */
    override fun onNetDisConnect() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // This tests event.keyCode rather than the keyCode parameter. Every back-key down event is
        // consumed by returning true.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (isVideoFull) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                isVideoFull = false
            } else {
                onBackPressed()
            }
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
    }

}
