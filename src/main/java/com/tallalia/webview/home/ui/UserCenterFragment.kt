/*
 * Builds and runs the user-centre screen: a header showing either login entry points or the
 * signed-in user's name, avatar and points, above a list of function entries read from resource
 * arrays. initViews inflates the header, builds the list through initTabs, wires every click and
 * registers with EventBus, so the sticky subscribers here refresh the header whenever account,
 * points or logout events arrive. Third-party login runs from an icon click through onClick and
 * authorizePlatform to the ShareSDK callbacks onComplete, onError and onCancel. A successful
 * onComplete passes the user data through handleThirdPartyUser and buildLoginParams to the
 * presenter, whose result comes back in loginComplete.
 */
package com.tallalia.webview.home.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.founder.common.util.ColorFilterUtil
import com.founder.common.util.Logger
import com.founder.common.util.ToastUtils
import com.google.gson.Gson
import com.igexin.sdk.PushManager
import com.tallalia.webview.R
import com.tallalia.webview.ReaderApplication
import com.tallalia.webview.ThemeData
import com.tallalia.webview.base.AccountFragment
import com.tallalia.webview.base.BaseActivity
import com.tallalia.webview.base.PermissionActivity
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity
import com.tallalia.webview.common.EventMessages
import com.tallalia.webview.common.MapUtils
import com.tallalia.webview.common.UserInfoManager
import com.tallalia.webview.common.reminder.ReminderManager3
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity
import com.tallalia.webview.digital.guard.ClickGuard
import com.tallalia.webview.home.ui.adapter.UserCenterAdapter
import com.tallalia.webview.jifenMall.CreditActivity
import com.tallalia.webview.login.presenter.ThirdPartyLoginPresenter
import com.tallalia.webview.account.view.LoginView
import com.tallalia.webview.memberCenter.beans.Account
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo
import com.tallalia.webview.memberCenter.ui.AboutActivity
import com.tallalia.webview.memberCenter.ui.MyMemberCenterActivity
import com.tallalia.webview.memberCenter.ui.NewLoginActivity
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2
import com.tallalia.webview.memberCenter.ui.PersonalInfoActivity
import com.tallalia.webview.memberCenter.ui.SettingActivity
import com.tallalia.webview.search.ui.SearchNewsActivity
import com.tallalia.webview.security.crypto.AESCrypt
import com.tallalia.webview.config.ServerConfig
import com.tallalia.webview.util.AppInstallUtils
import com.tallalia.webview.util.CityUtils
import com.tallalia.webview.util.StringUtils
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter
import com.tallalia.webview.widget.WaveView
import com.tallalia.webview.widget.materialdialogs.MaterialDialog

import java.net.URLEncoder
import java.util.Collections


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterFragment : AccountFragment(), View.OnClickListener, LoginView, PlatformActionListener {

    /**
     * Created in initTabs. It receives the third-party login parameters from handleThirdPartyUser;
     * the outcome returns through loginComplete.
     */
    private var presenter: ThirdPartyLoginPresenter? = null
    /**
     * Read only by dismissLoading, which leaves the dialog open while this is true; loginComplete
     * always resets it to false.
     */
    private var loginPending = false
    /**
     * The four per-platform flags are set by authorizePlatform from its click tag. They make a
     * second tap on the same icon show a waiting toast instead of starting another authorization.
     * They are cleared on failed login, error, cancel and logout.
     */
    private var qqAuthorizing = false
    private var sinaAuthorizing = false
    private var wechatAuthorizing = false
    private var facebookAuthorizing = false
    /**
     * Gates onComplete. Set in authorizePlatform and cleared on error, cancel, logout and
     * onDestroy, so a platform callback that arrives when no authorization is running does
     * nothing.
     */
    private var authorizing = false

    /**
     * Chosen once in initViews from the theme settings. It colours the header background and tints
     * the progress widget of the authorization dialog.
     */
    private var headerColor = 0
    /**
     * The application context is cast to ThemeData at construction, so the application class must
     * implement ThemeData or creating this fragment fails with a ClassCastException.
     */
    private var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * Numeric platform code set in handleThirdPartyUser: "1" Sina Weibo, "2" QZone, "3" Wechat,
     * "4" facebook, and empty for any other type. It is sent as uType and read back in
     * loginComplete to label the analytics event.
     */
    private var thirdPartyType = ""

    /**
     * 登录事件信息上报
     */
    private var loginEventPresenter: ClientInfoPresenter? = null

    /**
     * Stays null until initViews runs. getUserJiFenScore dereferences it with !!, which is one
     * reason EventBus registration comes after the adapter is created.
     */
    private var homeTabAdapter: UserCenterAdapter? = null

    /**
     * Filled only from UserInfoEvent in getUserJiFenScore and cleared by refreshLoginUi when
     * nobody is signed in. The interaction list entry passes it on when it is present.
     */
    private var interactionEntity: AccountBaseInfo.InteractionEntity? = null

    /**
     * 是否已经加载过个人信息
     */
    private var accountLoaded = false
    /**
     * Inflated in initViews. Each header getter below reads from it, so none of them may be
     * touched before initViews has run.
     */
    private lateinit var headerView: View
    /**
     * Looks the list up again on every access through the fragment's root view. The view!! means
     * this throws if used before the view exists or after it has been destroyed.
     */
    private val user_center_mlv: ListView get() = view!!.findViewById<ListView>(R.id.user_center_mlv)!!
    /**
     * These getters run findViewById on every read and assert non-null, so a header layout variant
     * that lacks one of these ids fails at the first access.
     */
    private val user_header_facebook_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_facebook_iv)!!
    private val user_header_jifen_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_jifen_iv)!!
    private val user_header_jifen_tv: TextView get() = headerView.findViewById<TextView>(R.id.user_header_jifen_tv)!!
    private val user_header_login_lay: View get() = headerView.findViewById<View>(R.id.user_header_login_lay)!!
    private val user_header_login_tv: TextView get() = headerView.findViewById<TextView>(R.id.user_header_login_tv)!!
    private val user_header_name_tv: TextView get() = headerView.findViewById<TextView>(R.id.user_header_name_tv)!!
    private val user_header_new_login_lay: View get() = headerView.findViewById<View>(R.id.user_header_new_login_lay)!!
    private val user_header_no_jifen_tv: TextView get() = headerView.findViewById<TextView>(R.id.user_header_no_jifen_tv)!!
    private val user_header_no_login_lay: View get() = headerView.findViewById<View>(R.id.user_header_no_login_lay)!!
    private val user_header_phone_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_phone_iv)!!
    private val user_header_qq_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_qq_iv)!!
    private val user_header_sina_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_sina_iv)!!
    private val user_header_url_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_url_iv)!!
    private val user_header_wechat_iv: ImageView get() = headerView.findViewById<ImageView>(R.id.user_header_wechat_iv)!!
    private val header_shadow_img: ImageView get() = headerView.findViewById<ImageView>(R.id.header_shadow_img)!!
    private val header_shadow_tv: TextView get() = headerView.findViewById<TextView>(R.id.header_shadow_tv)!!
    private val name_right_tag: View get() = headerView.findViewById<View>(R.id.name_right_tag)!!

    /**
     * Holds the most recent authorization dialog, shown by showLoadingDialog and closed through
     * dismissLoading.
     */
    private var loadingDialog: MaterialDialog? = null

    private val TAG = "HomeUserCenterFragmentK"

    /**
     * Type codes for the EventMessages posted during authorization: logging in and cancel from
     * onCancel, error from onError, and complete from onComplete. Whoever subscribes to
     * EventMessages tells them apart by these numbers.
     */
    private val loginingEventType = 2

    private val authCancelEventType = 3

    private val authErrorEventType = 4

    private val authCompleteEventType = 5

    /**
     * Every entry parsed in initTabs, hidden ones included, sorted by page. homeTabs keeps only
     * the visible subset, and that subset is what the adapter and the click handler index.
     */
    private val allHomeTabs = ArrayList<PageState>()

    /**
     * Returns the live list backing the adapter, not a copy, so a caller that changes it changes
     * what the list shows.
     */
    fun getHomeTabs(): ArrayList<PageState> {
        return homeTabs
    }

    private val homeTabs = ArrayList<PageState>()

    /**
     * Kept between onComplete calls. If a platform's toString matches none of the four names, the
     * value from the previous authorization is reused.
     */
    private var platformName = ""

    /**
     * Order matters here. The tabs must exist before the adapter is built, and the header must be
     * inflated before EventBus registration, because sticky events are delivered during register
     * and their handlers write into header views. Every listener is attached before
     * refreshAccountInfo draws the first state.
     */
    override fun initViews() {
        initTabs()
        // When the post_sid resource equals this value, an alternative header layout is used. It
        // must contain every id the header getters look up.
        if (ReaderApplication.getInstace().resources.getString(R.string.post_sid) == "syrb") {
            headerView = LayoutInflater.from(context!!)
                    .inflate(R.layout.view_user_header_sy, null)
        } else {
            headerView = LayoutInflater.from(context!!)
                    .inflate(R.layout.view_user_header, null)
        }
        // The header is added as a non-selectable list row, so it takes position 0 and the
        // adapter's items start at position 1.
        user_center_mlv.addHeaderView(headerView, null,
                false)

        // The adapter is given homeTabs itself, so the entries initTabs added are shown without
        // any copying.
        homeTabAdapter = UserCenterAdapter(homeTabs, context!!)
        user_center_mlv.adapter = homeTabAdapter

        val waveView = headerView.findViewById<WaveView>(R.id.user_header_wv)!!
        // In dark mode both wave layers are painted black; otherwise the wave keeps its own
        // colours.
        if (application.isDarkMode) {
            waveView.initLayerColor(Color.BLACK, Color.BLACK)
        }
        // These layout params only receive a bottom margin from the wave callback; no view in this
        // code is given them.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

        // Subscribers are sticky, so pending AccountEvent, UserInfoEvent, TitleEvent and
        // ActionEvent messages are delivered now, before the remaining listeners are set up.
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        // 登陆
        user_header_login_tv.setOnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                // The login text, the no-points text, the nickname and the avatar all use the same
                // routing. When signed out, they open the login screen.
                val intent= Intent()
                if (application.isLogins){
                    // A signed-in user whose account has uType above 0 and no mobile number is
                    // sent to phone binding with a toast, but only when isMustBingPhone is "1".
                    // Any other signed-in user opens personal info.
                    if (account!=null&&account.getuType()>0&& StringUtils.isEmpty(account.mobile)&&resources.getString(R.string.isMustBingPhone)== "1"){
                        //已经登录的状态下
                        val bundle=Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(context!!, NewRegisterActivity2::class.java)
                        ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                    }else{
                        intent.setClass(context!!, PersonalInfoActivity::class.java)
                    }
                }else{
                    intent.setClass(context!!, NewLoginActivity::class.java)
                }
                startActivity(intent)
            }
        }
        // 登陆
        user_header_no_jifen_tv.setOnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                val intent= Intent()
                if (application.isLogins){
                    if (account!=null&&account.getuType()>0&& StringUtils.isEmpty(account.mobile)&&resources.getString(R.string.isMustBingPhone)== "1"){
                        //已经登录的状态下
                        val bundle=Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(context!!, NewRegisterActivity2::class.java)
                        ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                    }else{
                        intent.setClass(context!!, PersonalInfoActivity::class.java)
                    }
                }else{
                    intent.setClass(context!!, NewLoginActivity::class.java)
                }
                startActivity(intent)
            }

        }
        // 用户昵称
        user_header_name_tv.setOnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                val intent= Intent()
                if (application.isLogins){
                    // Unlike the first two handlers, these two read the account through
                    // loadAccount() instead of the inherited account property, calling it up to
                    // three times in the condition.
                    if (this.loadAccount()!=null&&this.loadAccount().getuType()>0&& StringUtils.isEmpty(this.loadAccount().mobile)&&resources.getString(R.string.isMustBingPhone)== "1"){
                        //已经登录的状态下
                        val bundle=Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(context!!, NewRegisterActivity2::class.java)
                        ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                    }else{
                        intent.setClass(context!!, PersonalInfoActivity::class.java)
                    }
                }else{
                    intent.setClass(context!!, NewLoginActivity::class.java)
                }
                startActivity(intent)
            }

        }
        // 登陆头像
        user_header_url_iv.setOnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                val intent= Intent()
                if (application.isLogins){
                    if (this.loadAccount()!=null&&this.loadAccount().getuType()>0&& StringUtils.isEmpty(this.loadAccount().mobile)&&resources.getString(R.string.isMustBingPhone)== "1"){
                        //已经登录的状态下
                        val bundle=Bundle()
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        intent.putExtras(bundle)
                        intent.setClass(context!!, NewRegisterActivity2::class.java)
                        ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                    }else{
                        intent.setClass(context!!, PersonalInfoActivity::class.java)
                    }
                }else{
                    intent.setClass(context!!, NewLoginActivity::class.java)
                }
                startActivity(intent)
            }
        }
        // 积分钱包
        user_header_jifen_iv.setOnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                // The points icon and the points text share this handler. With no login or no
                // stored account, the login screen opens with isdetail set. Otherwise the score
                // page opens in the invite-code web view.
                var intent = Intent()
                var b = Bundle()
                if (!application.isLogins || null == loadAccount()) {
                    intent.setClass(context!!, NewLoginActivity::class.java)
                    b.putBoolean("isdetail", true)
                    intent.putExtras(b)
                    startActivity(intent)
                } else {
                    var userAccount = loadAccount()
                    var uid = userAccount.uid
                    var sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                    var hs = ServerConfig.getInstance()
                    var urls = hs.getBaseUrl()
                    var valuesa = "/myScore"
                    // With a base URL of <base>, uid 42 and sid "abc", this gives
                    // "<base>/myScore?uid=42&sid=abc". The title is "我的" followed by the
                    // configured points unit.
                    b.putString("url", "$urls$valuesa?uid=$uid&sid=$sid")
                    b.putString("isInviteCode", "1")
                    b.putBoolean("isMall", true)
                    b.putString("columnName", "我的" + resources.getString(R.string.scoreMallUnit))
                    intent.putExtras(b)
                    intent.setClass(context!!, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // Identical to the points icon handler above, so a change to the score page URL or its
        // extras has to be made in both places.
        user_header_jifen_tv.setOnClickListener{
            if (!ClickGuard.isFastClick()) {
                var intent = Intent()
                var b = Bundle()
                if (!application.isLogins || null == loadAccount()) {
                    intent.setClass(context!!, NewLoginActivity::class.java)
                    b.putBoolean("isdetail", true)
                    intent.putExtras(b)
                    startActivity(intent)
                } else {
                    var userAccount = loadAccount()
                    var uid = userAccount.uid
                    var sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                    var hs = ServerConfig.getInstance()
                    var urls = hs.getBaseUrl()
                    var valuesa = "/myScore"
                    b.putString("url", "$urls$valuesa?uid=$uid&sid=$sid")
                    b.putString("isInviteCode", "1")
                    b.putBoolean("isMall", true)
                    b.putString("columnName", "我的" + resources.getString(R.string.scoreMallUnit))
                    intent.putExtras(b)
                    intent.setClass(context!!, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        // 第三方登录是否显示
        if (resources.getString(R.string.isShowFacebook) == "1") {
            // Each of the four third-party icons is shown only when its flag resource is exactly
            // "1"; any other value hides it. The phone icon has no flag and is always left
            // visible.
            user_header_facebook_iv.visibility = View.VISIBLE
        } else {
            user_header_facebook_iv.visibility = View.GONE
        }
        if (resources.getString(R.string.isShowQQLogin) == "1") {
            user_header_qq_iv.visibility = View.VISIBLE
        } else {
            user_header_qq_iv.visibility = View.GONE
        }
        if (resources.getString(R.string.isShowWeiXinLogin) == "1") {
            user_header_wechat_iv.visibility = View.VISIBLE
        } else {
            user_header_wechat_iv.visibility = View.GONE
        }
        if (resources.getString(R.string.isShowWeiBoLogin) == "1") {
            user_header_sina_iv.visibility = View.VISIBLE
        } else {
            user_header_sina_iv.visibility = View.GONE
        }

        // facebook登陆
        user_header_facebook_iv.setOnClickListener(this)
        // 手机号登陆
        user_header_phone_iv.setOnClickListener(this)
        // qq登陆
        user_header_qq_iv.setOnClickListener(this)
        // 微信登陆
        user_header_wechat_iv.setOnClickListener(this)
        // 微博登陆
        user_header_sina_iv.setOnClickListener(this)
        // 设置wave回调
        waveView.setOnWaveAnimationListener { y ->
            params.setMargins(0, 0, 0, (y.toInt() + 12))
        }
        // themeGray 1 greys every login icon and uses the grey header colour. 0 parses the
        // configured themeColor, where Color.parseColor throws IllegalArgumentException on a
        // malformed value. Any other value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            ColorFilterUtil.applyGrayFilter(user_header_phone_iv)
            ColorFilterUtil.applyGrayFilter(user_header_qq_iv)
            ColorFilterUtil.applyGrayFilter(user_header_wechat_iv)
            ColorFilterUtil.applyGrayFilter(user_header_sina_iv)
            ColorFilterUtil.applyGrayFilter(user_header_facebook_iv)
            headerColor = resources.getColor(R.color.one_key_grey)
        } else if (themeData.themeGray == 0)
            headerColor = Color.parseColor(themeData.themeColor)
        else
            headerColor = resources.getColor(R.color.theme_color)
        // Only the header gets this colour here; the same value later tints the authorization
        // dialog's progress widget.
        headerView.setBackgroundColor(headerColor)

        // Entries are matched by comparing the tapped item's title with localized resource
        // strings, so a title in the resource array must equal the matching string exactly or the
        // tap does nothing. The first matching branch wins.
        if (user_center_mlv != null) {
            user_center_mlv.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                var homeTaBean=homeTabs.get(position-1)
                var intent= Intent()
                val b = Bundle()
                when {
                    // Opens the report screen with target, targetID and targetType all set to "0",
                    // then records the click. Every analytics call in this listener casts the host
                    // to HomeActivity.
                    homeTaBean.title==resources.getString(R.string.navigation_left_jubao) -> if (!ClickGuard.isFastClick()) {
                        intent.setClass(context!!, ReportActivity::class.java)
                        b.putString("target", "0")
                        b.putString("targetID", "0")
                        b.putString("targetType", "0")
                        intent.putExtras(b)
                        startActivity(intent)
                        (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function",
                                "home_tab_select_click",getString(R.string.navigation_left_jubao))
                    }

                    // The credit screen gets the mall URL from the application's config response.
                    // When no config has loaded, null is put as the url extra.
                    homeTaBean.title==resources.getString(R.string.navigation_left_jifen) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.setClass(context!!, CreditActivity::class.java)
                            var url : String? = null
                            val readerApplication: ReaderApplication? = application
                            if (null != readerApplication && null != readerApplication.configresponse) {
                                url = readerApplication.configresponse.duibaMallUrl
                            }
                            intent.putExtra("url", url)
                            intent.putExtras(b)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function",
                                    "home_tab_select_click",getString(R.string.navigation_left_jifen))
                        }
                    }

                    // The store screen opens only after the privacy terms are accepted. Otherwise,
                    // when the host is a BaseActivity, the privacy dialog is shown and the store
                    // is not opened from this tap.
                    homeTaBean.title==resources.getString(R.string.navigation_left_youzan) -> if (!ClickGuard.isFastClick()) {
                        run {
                            if (application.isAgreePrivacy){
                                intent.setClass(context!!, YouZanBasicActivity::class.java)
                                startActivity(intent)
                                (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function",
                                        "home_tab_select_click",getString(R.string.navigation_left_youzan))
                            }else{
                                // Choosing refuse drops the activity's dialog reference, and
                                // choosing agree runs initSDKMethod. Neither outcome opens the
                                // store, so the user has to tap the entry again.
                                if (activity is BaseActivity){
                                    (activity as BaseActivity).showPrivacyDialog()
                                    (activity as BaseActivity).setmOnPrivacyClickListener(object :BaseActivity.PrivacyClickListener{
                                        override fun onPrivacyResult(isOk: Boolean) {
                                            if (!isOk){
                                                //点击了拒绝同意隐私权限
                                                (activity as BaseActivity).materialPrivacyDialog=null
                                            }else{
                                                ///点击了同意隐私权限
                                                (activity as BaseActivity).initSDKMethod()
                                            }
                                            return
                                        }

                                    })
                                }
                            }
                        }
                    }

                    // The interaction screen gets the last InteractionEntity from a UserInfoEvent
                    // when one is held; otherwise the extra is left out.
                    homeTaBean.title==resources.getString(R.string.navigation_left_active) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.setClass(context!!, MyInteractionActivity::class.java)
                            if (null != interactionEntity) {
                                intent.putExtra("interaction", interactionEntity)
                            }
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function",
                                    "home_tab_select_click",getString(R.string.navigation_left_active))
                        }
                    }

                    // Of the list entries, this is the only one that checks login itself. Without
                    // a session or stored account, it opens the login screen with a please-login
                    // toast.
                    homeTaBean.title==resources.getString(R.string.navigation_left_comment) -> if (!ClickGuard.isFastClick()) {
                        if (!application.isLogins || null == loadAccount()) {
                            intent.setClass(context!!, NewLoginActivity::class.java)
                            startActivity(intent)
                            ToastUtils.show(ReaderApplication.applicationContext,
                                    resources.getString(R.string.please_login))
                        } else {
                            intent.setClass(context!!, MyMemberCenterActivity::class.java)
                            b.putInt("mctype", 1)
                            intent.putExtras(b)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("left_function",
                                    "home_tab_select_click",getString(R.string.navigation_left_comment))
                        }
                    }

                    // Same member-centre screen as comments, chosen by mctype 4 instead of 1, and
                    // opened with no login check here.
                    homeTaBean.title==resources.getString(R.string.navigation_left_collect) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.setClass(context!!, MyMemberCenterActivity::class.java)
                            b.putInt("mctype", 4)
                            intent.putExtras(b)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                    "home_tab_select_click",getString(R.string.navigation_left_collect))
                        }
                    }

                    // Search starts with columnId "0" and the empty bundle b added as extras.
                    homeTaBean.title==resources.getString(R.string.navigation_left_search) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.putExtra("columnId", "0")
                            intent.setClass(context!!, SearchNewsActivity::class.java)
                            intent.putExtras(b)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                    "home_tab_select_click", getString(R.string.navigation_left_search))
                        }
                    }

                    // The e-paper screen is told it was opened from the home left menu, with
                    // leftOrTab "1" and its back button visible.
                    homeTaBean.title==resources.getString(R.string.navigation_left_pager) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.setClass(context!!, EpapaerActivity::class.java)
                            b.putString("leftOrTab", "1")
                            b.putBoolean("isHomeLeft", true)
                            b.putBoolean("isBackVisible", true)
                            intent.putExtras(b)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                    "home_tab_select_click", getString(R.string.navigation_left_pager))
                        }
                    }

                    // While ReminderManager3 reports an upload in progress, the entry only shows a
                    // please-wait toast. The fast-click guard applies only when no upload is
                    // running.
                    homeTaBean.title==resources.getString(R.string.navigation_left_baoliao) -> if (!ReminderManager3.getInstance().isUploading()) {
                        if (!ClickGuard.isFastClick()) {
                            run {
                                intent.setClass(context!!, BaoLiaoActivity::class.java)
                                intent.putExtra("isHomeLeft", true)
                                intent.putExtras(b)
                                startActivity(intent)
                                (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                        "home_tab_select_click", getString(R.string.navigation_left_baoliao))

                            }
                        }
                    } else {
                        ToastUtils.show(ReaderApplication.getInstace().applicationContext,
                                resources.getString(R.string.baoliao_uploading_waiting))
                    }
                    // Settings and About simply open their screens and record the click; Settings
                    // adds the empty bundle, About adds nothing.
                    homeTaBean.title==resources.getString(R.string.navigation_left_setting) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.setClass(context!!, SettingActivity::class.java)
                            intent.putExtras(b)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                    "home_tab_select_click", getString(R.string.navigation_left_setting))
                        }
                    }

                    homeTaBean.title==resources.getString(R.string.navigation_left_about) -> if (!ClickGuard.isFastClick()) {
                        run {
                            intent.setClass(context!!, AboutActivity::class.java)
                            startActivity(intent)
                            (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                    "home_tab_select_click", getString(R.string.navigation_left_about))
                        }
                    }

                    // The scanner opens only once CAMERA is granted. A denial sends the user to
                    // the permission settings prompt with the camera message. The host must be a
                    // PermissionActivity for the cast.
                    homeTaBean.title==resources.getString(R.string.navigation_left_qrc_scan) -> if (!ClickGuard.isFastClick()) {
                        (getActivity() as PermissionActivity).checkPermissions(object : PermissionActivity.PermissionCallback {
                            override fun onDenied() {
                                (getActivity() as PermissionActivity).onPermissionsGoSetting(getString(R.string.camera_can))
                            }

                            override fun onGranted() {
                                intent.setClass(context!!, ScanActivity::class.java)
                                // With the use_ar flag on, AR extras are added: empty key and path
                                // strings and ar_type 7. Without it, the scanner gets an empty
                                // bundle.
                                if (resources.getBoolean(R.bool.use_ar)) {
                                    b.putString("ar_key", "")
                                    b.putInt("ar_type", 7)
                                    b.putString("ar_path", "")
                                }
                                intent.putExtras(b)
                                startActivity(intent)
                                (getActivity() as HomeActivity).AnalysisColumnClickCount("tab_function",
                                        "home_tab_select_click", getString(R.string.navigation_left_qrc_scan))
                            }

                        }, R.string.camera_can,
                                Manifest.permission.CAMERA
                        )
                    }

                    // Builds the invite-code page URL from the stored account. With no stored
                    // account, the defaults uid 0, empty code and inviteNum 0 go into the URL.
                    homeTaBean.title==this@UserCenterFragment.resources.getString(R.string.navigation_left_yaoqing) -> if(!ClickGuard.isFastClick()){
                        var userCode=""
                        var userID=0
                        var inviteNum=0
                        val account = this@UserCenterFragment.loadAccount()
                        if(null != account){
                            userID = account.uid
                            userCode = account.inviteCode
                            inviteNum = account.inviteNum
                        }
                        // This local bundle hides the outer b for the rest of the branch; only the
                        // local one reaches the intent.
                        val b = Bundle()
                        val sid = ReaderApplication.getInstace().resources.getString(R.string.post_sid)
                        val hs = ServerConfig.getInstance()
                        // For sid "abc", uid 42, code "X1" and inviteNum 3, the result is
                        // <base>/invitecode?sid=abc&uid=42&code=X1&inviteNum=3.
                        var url = hs.getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + userID + "&code=" +
                                userCode + "&inviteNum=" + inviteNum

                        // Any exception while reading the push client id, signing or encoding is
                        // swallowed, and the page then opens with the URL as built above.
                        try {
                            var clientId = ""
                            // The push client id is used when the SDK reports a non-empty one;
                            // otherwise clientId stays empty and an empty device id is signed.
                            if (!StringUtils.isEmpty(PushManager.getInstance()
                                            .getClientid(ReaderApplication.getInstace().applicationContext))) {
                                clientId = PushManager.getInstance()
                                        .getClientid(ReaderApplication.getInstace().applicationContext)
                            }
                            // The signature is the AESCrypt encryption of the client id with the
                            // key literal passed here. It is URL-encoded below because the
                            // ciphertext may contain characters that are not safe in a query
                            // string.
                            val xkySign = AESCrypt.encrypt("YOUR_SIGN_KEY", clientId)
                            Logger.d("NavigationDrawerFragment",
                                    "NavigationDrawerFragment-xky_deviceid-$clientId")
                            // The device id and signature are appended only if neither parameter
                            // name already occurs in the URL, so the same parameters are never
                            // added twice.
                            if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                                url += "&xky_deviceid=$clientId&xky_sign=${URLEncoder.encode(xkySign, "UTF-8")}"
                            }
                        } catch (e: Exception) {
                        }

                        b.putString("url", url)
                        b.putString("columnName", this@UserCenterFragment.resources.getString(R.string.share_invite_code))
                        b.putString("isInviteCode", "1")
                        intent.putExtras(b)
                        intent.setClass(context!!, HomeInviteCodeWebViewActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
        // Draws the header from whatever account is stored, and starts a fresh user-info load when
        // there is one.
        refreshAccountInfo()
    }

    /**
     * 获取当前登陆用户积分信息
     *
     * @param jiFenMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent: EventMessages.UserInfoEvent) {

        // Sticky handler for UserInfoEvent. It first redraws the header from the stored account,
        // then applies the event's values to that account, shows the new points, name and avatar,
        // and persists the account.
        var account = loadAccount()
        refreshLoginUi(account)
        // addScore is applied first, and any scores value of 0 or more then overwrites the total.
        // From 100 points: addScore 5 with scores -1 gives 105, but addScore 5 with scores 200
        // gives 200.
        if (account != null && jiFenMessageEvent.addScore > 0) {
            account.scores = account.scores + jiFenMessageEvent.addScore
        }
        if (account != null && jiFenMessageEvent.scores >= 0) {
            account.scores = jiFenMessageEvent.scores
        }
        // inviteNum is taken only when positive, so an event with 0 cannot reset a stored invite
        // count.
        if (account != null && jiFenMessageEvent.inviteNum > 0) {
            account.inviteNum = jiFenMessageEvent.inviteNum
        }
        // The interaction data is applied even when no account is stored, and goes to both the
        // field and the adapter.
        if (null != jiFenMessageEvent.interaction) {
            interactionEntity = jiFenMessageEvent.interaction
            homeTabAdapter!!.setInteractionEntity(jiFenMessageEvent.interaction)
        }

        // Unlike refreshLoginUi, this loads the avatar whatever the WiFi state, and it writes
        // these views without checking isLogins.
        account?.let {
            user_header_jifen_tv.text = it.scores.toString() + activity.resources.getString(
                    R.string.scoreMallUnit)
            user_header_name_tv.text = account.nickName
            Glide.with(context!!)
                    .load(account.faceUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(user_header_url_iv)
            if (themeData.themeGray == 1) {
                ColorFilterUtil.applyGrayFilter(user_header_url_iv)
            }
        }

        // Writes the updated account back through saveLoginInfo, so later loadAccount calls see
        // the new points and invite count.
        if (account != null) saveLoginInfo(Gson().toJson(account))
        // Removing the sticky event stops it from being delivered again on a later registration,
        // where addScore would be counted twice.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)

    }

    /**
     * LoginView callback with the login result. A non-null account is stored and isLoginOthers
     * recorded; the remaining steps run only for third-party logins. A null account clears the
     * per-platform flags, marks the app signed out and shows a failure toast.
     */
    override fun loginComplete(loginAccount: Account?, isLoginOthers: Boolean) {
        if (loginAccount != null) {
            this.account = loginAccount
            application.isLoginOthers = isLoginOthers
            // A non-null account from a non-third-party login only updates the account field and
            // the isLoginOthers flag; nothing is cached, posted or shown.
            if (isLoginOthers) {
                var loginOthers = ""
                // Reverses the thirdPartyType code into a label for the analytics event, for
                // example "2" becomes "QQ". An unknown code leaves the label empty.
                if (thirdPartyType.equals("2"))
                    loginOthers = "QQ"
                else if (thirdPartyType.equals("1"))
                    loginOthers = "SinaWeibo"
                else if (thirdPartyType.equals("3"))
                    loginOthers = "Wechat"
                else if (thirdPartyType.equals("4"))
                    loginOthers = "facebook"
                if (loginAccount.isSuccess) {
                    // When isOpenForce is true, a login_app event with the platform label and
                    // is_success true is uploaded through a new ClientInfoPresenter.
                    if (resources.getBoolean(R.bool.isOpenForce)) {
                        loginEventPresenter = ClientInfoPresenter()
                        loginEventPresenter?.upload("login_app",
                                "{\"login_type\":\"" + loginOthers + "\",\"is_success\":true}")
                    }
                    // The serialized account replaces the cached "login" entry before AccountEvent
                    // is posted, so subscribers reading the cache see the new login.
                    preferenceCache.remove("login")
                    preferenceCache.put("login", Gson().toJson(loginAccount))
                    application.isLogins = true
                    // Posted sticky, so refreshLoginInfo here and any subscriber registering later
                    // receive the signed-in account.
                    EventBus.getDefault().postSticky(EventMessages.AccountEvent(loginAccount))
                    ToastUtils.show(ReaderApplication.applicationContext,
                            resources.getString(R.string.login_success))
                    dismissLoading()
                    // Behaviour "1" is reported for a first registration and "2" for any other
                    // successful login.
                    if (loginAccount.isFirstRegister) {
                        UserInfoManager.getInstance().commitBehavior("1", "0")
                    } else {
                        UserInfoManager.getInstance().commitBehavior("2", "0")
                    }
                   var account=loadAccount()
                    if (null != account){
                        // Same phone-binding rule as the header clicks: uType above 0, the bind
                        // flag set to "1" and an empty mobile open the binding screen with a
                        // toast. The user-info load below runs either way.
                        if (account.getuType()>0&& resources.getString(R.string.isMustBingPhone)== "1"&&StringUtils.isEmpty(account.mobile)){
                            var intent=Intent()
                            val bundle=Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            intent.putExtras(bundle)
                            intent.setClass(context!!, NewRegisterActivity2::class.java)
                            startActivity(intent)
                            ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        }
                        UserInfoManager.getInstance().loadUserInfo("" + account.uid)
                    }

                }
                // Posted for every third-party result with a non-null account, including one whose
                // isSuccess is false.
                EventBus.getDefault().postSticky(EventMessages.LoggedInEvent(true))
            }
        } else {
            // authorizing is not cleared in this branch, so a later platform callback can still
            // reach onComplete.
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false

            application.isLogins = false
            dismissLoading()
            ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.login_fail))
        }
        // Reset on every path, successful or not.
        loginPending = false
    }

    /**
     * 退出登陆
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(event: EventMessages.TitleEvent) {
        // Sticky TitleEvent handler for logout. It clears every authorization flag and closes the
        // dialog; when the app is signed out, it zeroes the inherited account's ids and marks it
        // unsuccessful before redrawing the header.
        authorizing = false
        qqAuthorizing = false
        sinaAuthorizing = false
        wechatAuthorizing = false
        facebookAuthorizing = false

        dismissLoading()
        // The account is reset only when isLogins is already false; if still signed in, the header
        // is redrawn from the account unchanged.
        if (!application.isLogins) {
            account.uid = 0
            account.userID = "0"
            account.isSuccess = false
        }
        refreshLoginUi(account)
    }

    /**
     * Starts a fresh ShareSDK authorization for one platform. The click tag selects which
     * per-platform flag is raised, so later taps on that icon only show a waiting toast until the
     * flag is cleared.
     */
    private fun authorizePlatform(platform: Platform, clickTag: String?) {
        authorizing = true
        Logger.d(TAG, "authorize执行了")
        Logger.d(TAG, "plat==" + platform.toString() + "-authorize-" + clickTag)
        // Only the facebook tag is compared case-insensitively. An unknown or null tag raises no
        // per-platform flag, though authorizing is still set.
        if (null != clickTag && clickTag == "isAuthorizeQQ") {
            qqAuthorizing = true
        } else if (null != clickTag && clickTag == "isAuthorizeSina") {
            sinaAuthorizing = true
        } else if (null != clickTag && clickTag == "isAuthorizeWechat") {
            wechatAuthorizing = true
        } else if (null != clickTag && clickTag.equals(
                        "isAuthorizeFacebook", ignoreCase = true)) {
            facebookAuthorizing = true
        }
        // Removing the stored account first discards any earlier authorization, so the user
        // authorizes again each time.
        platform.removeAccount(true)
        platform.setPlatformActionListener(this)
        platform.SSOSetting(false) //true使用sso授权，false不使用
        // Requests the user's profile. The result arrives through this fragment's onComplete,
        // onError or onCancel, set as the listener just above, with action ACTION_USER_INFOR.
        platform.showUser(null)
    }

    /**
     * 通过第三方账号成功登陆的回调方法
     *
     * @param type
     * @param map
     * @param userId
     */
    private fun handleThirdPartyUser(type: String, map: HashMap<String, Any>?, userId: String) {
        // Marks the app as signed in through a third party before the server has accepted the
        // login; loginComplete later sets isLogins back to false if the presenter returns no
        // account.
        application.isLogins = true
        application.isLoginOthers = true
        var nickname = ""
        var userPhoto = ""
        var unionid = ""
        // With a null or empty profile map, nothing is sent to the server and the loading dialog
        // stays open; only the two flags above are changed.
        if (null != map && map.size > 0) {
            // The type strings match the platformName values from onComplete. Each platform names
            // its nickname and avatar keys differently, and only Wechat supplies a unionid.
            if (type == "QZone") {
                nickname = MapUtils.getString(map, "nickname")
                userPhoto = MapUtils.getString(map, "figureurl_qq_2")
                thirdPartyType = "2"
            } else if (type == "SinaWeibo") {
                nickname = MapUtils.getString(map, "name")
                userPhoto = MapUtils.getString(map, "avatar_large")
                thirdPartyType = "1"
            } else if (type == "Wechat") {
                nickname = MapUtils.getString(map, "nickname")
                userPhoto = MapUtils.getString(map, "headimgurl")
                unionid = MapUtils.getString(map, "unionid")
                thirdPartyType = "3"
            } else if (type == "facebook") {
                nickname = MapUtils.getString(map, "nickname")
                userPhoto = MapUtils.getString(map, "headimgurl")
                thirdPartyType = "4"
            } else {
                thirdPartyType = ""
            }

            Logger.d(TAG, "NICKNAME===" + nickname + ",userPhoto===" + userPhoto + ",userId===" + userId)

            // 登陆到服务器
            preferenceCache.put("thirdPartyUserId", userId)
            // An unrecognised type is still sent to the server, with an empty uType and empty
            // nickname and photo.
            presenter?.loginWithOthers(buildLoginParams(thirdPartyType, nickname, userId, unionid), userPhoto)
        }
    }

    /**
     * Builds the server login parameters: the platform's user id goes in as code, and the numeric
     * platform type as uType. The id is also cached under thirdCode as a side effect.
     */
    fun buildLoginParams(type: String, nickName: String, userId: String, unionid: String):
            HashMap<String, String> {
        val params = HashMap<String, String>()
        params["sid"] = resources.getString(R.string.post_sid)
        params["code"] = userId
        // Written to the preference cache each time parameters are built, even though the login
        // may still fail.
        preferenceCache.put("thirdCode", userId)
        params["uType"] = type
        params["nickName"] = nickName
        params["owncity"] = CityUtils.getCityName()
        // unionid is added only for uType "3", the Wechat code; other platforms send no unionid
        // key.
        if (type.equals("3")) {
            params["unionid"] = unionid
        }

        return params
    }

    /**
     * Closes the dialog only when one exists, is showing, and loginPending is false; otherwise
     * this call does nothing.
     */
    private fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing && !loginPending) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 显示授权中的加载框
     *
     * @param loginAccount
     */
    private fun showLoadingDialog(loginAccount: String) {
        // Shows a non-cancelable indeterminate progress dialog tinted with headerColor and the
        // app's typeface. The back key cannot close it, so only dismissLoading closes it.
        loadingDialog = MaterialDialog.Builder(activity).content(loginAccount).cancelable(false).widgetColor(
                headerColor).progress(true, 0).typeface(ReaderApplication.getInstace().typeface,
                ReaderApplication.getInstace().typeface).show()
    }

    /**
     * Lazy data loading does nothing; all setup happens in initViews.
     */
    override fun loadDataLazily() {
    }

    /**
     * Handles the header login icons. Each third-party icon first requires the stored
     * privacy-approval flag; when present, it checks the app is installed (except facebook),
     * records approval, shows the authorization dialog and starts authorization.
     */
    override fun onClick(v: View?) {
        if (!ClickGuard.isFastClick()) {
            val intent = Intent()
            val b = Bundle()
            when (v?.id) {
                R.id.user_header_sina_iv//微博sina
                -> {
                    // Any stored value other than exactly "true", including a missing one, counts
                    // as not approved.
                    val where_or_not_approve = preferenceCache.getString(
                            "cache_private_where_or_not_approve")
                    // In the not-approved case, the stored flag is set to "false", the privacy
                    // dialog is shown, and no authorization starts from this tap. The host must be
                    // a HomeActivity.
                    if (StringUtils.isEmpty(where_or_not_approve) || where_or_not_approve != "true") {
                        preferenceCache.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false
                        val homeActivity =activity as HomeActivity
                        homeActivity.showPrivacyDialog()
                        // Agreeing initializes the SDKs and checks the phone-state permission;
                        // refusing drops the dialog reference. Neither outcome starts the login.
                        homeActivity.setmOnPrivacyClickListener(object :BaseActivity.PrivacyClickListener{
                            override fun onPrivacyResult(isOk: Boolean) {
                                if (!isOk){
                                    //点击了拒绝同意隐私权限
                                    homeActivity.materialPrivacyDialog=null

                                }else{
                                    ///点击了同意隐私权限
                                    homeActivity.initSDKMethod()
                                    homeActivity.checkReadPhoneStatusPermissions()
                                }
                                return
                            }

                        })
                    } else {
                        // Sina login needs the Weibo app installed; otherwise a toast is shown and
                        // nothing else changes.
                        if (!AppInstallUtils.isAppInstalled(getContext(), "com.sina.weibo")) {
                            ToastUtils.show(context!!, context!!.getString(R.string.open_error_not_install_sina))
                        } else {
                            // Tapping a login icon here records privacy approval both in the cache
                            // and on the application.
                            preferenceCache.put("cache_private_where_or_not_approve", "true")
                            application.isAgreePrivacy = true
                            val tip = resources.getString(R.string.login_shouquanzhong)
                            // The dialog is shown before the in-progress check, so a repeat tap
                            // also opens a dialog along with the waiting toast.
                            showLoadingDialog(tip)
                            // While a Sina authorization is still flagged, a repeat tap only shows
                            // the waiting toast.
                            if (sinaAuthorizing)
                                ToastUtils.show(context!!, resources.getString(R.string.login_waiting))
                            else
                                authorizePlatform(SinaWeibo(), "isAuthorizeSina")
                        }
                    }
                }

                R.id.user_header_wechat_iv//微信登录
                -> {
                    val where_or_not_approve = preferenceCache.getString(
                            "cache_private_where_or_not_approve")
                    if (StringUtils.isEmpty(where_or_not_approve) || where_or_not_approve != "true") {
                        preferenceCache.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false
                        val homeActivity =activity as HomeActivity
                        homeActivity.showPrivacyDialog()
                        homeActivity.setmOnPrivacyClickListener(object :BaseActivity.PrivacyClickListener{
                            override fun onPrivacyResult(isOk: Boolean) {
                                if (!isOk){
                                    //点击了拒绝同意隐私权限
                                    homeActivity.materialPrivacyDialog=null

                                }else{
                                    ///点击了同意隐私权限
                                    homeActivity.initSDKMethod()
                                    homeActivity.checkReadPhoneStatusPermissions()
                                }
                                return
                            }

                        })
                    } else {
                        if (!AppInstallUtils.isAppInstalled(getContext(), "com.tencent.mm")) {
                            ToastUtils.show(context!!, context!!.getString(R.string.open_error_not_install_wechat))
                        } else {
                            preferenceCache.put("cache_private_where_or_not_approve", "true")
                            application.isAgreePrivacy = true
                            val tip = resources.getString(R.string.login_shouquanzhong)
                            showLoadingDialog(tip)
                            if (wechatAuthorizing)
                                ToastUtils.show(context!!, resources.getString(R.string.login_waiting))
                            else {
                                // Wechat takes its platform instance from ShareSDK by name, while
                                // Sina, QQ and facebook construct theirs directly.
                                val platform = ShareSDK.getPlatform(Wechat.NAME)
                                authorizePlatform(platform, "isAuthorizeWechat")
                            }
                        }
                    }
                }
                R.id.user_header_qq_iv//QQ登录
                -> {
                    val where_or_not_approve = preferenceCache.getString(
                            "cache_private_where_or_not_approve")
                    if (StringUtils.isEmpty(where_or_not_approve) || where_or_not_approve != "true") {
                        preferenceCache.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false
                        val homeActivity =activity as HomeActivity
                        homeActivity.showPrivacyDialog()
                        homeActivity.setmOnPrivacyClickListener(object :BaseActivity.PrivacyClickListener{
                            override fun onPrivacyResult(isOk: Boolean) {
                                if (!isOk){
                                    //点击了拒绝同意隐私权限
                                    homeActivity.materialPrivacyDialog=null

                                }else{
                                    ///点击了同意隐私权限
                                    homeActivity.initSDKMethod()
                                    homeActivity.checkReadPhoneStatusPermissions()
                                }
                                return
                            }

                        })
                    } else {
                        if (!AppInstallUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                            ToastUtils.show(context!!, context!!.getString(R.string.open_error_not_install_qq))
                        } else {
                            preferenceCache.put("cache_private_where_or_not_approve", "true")
                            application.isAgreePrivacy = true
                            var tip = resources.getString(R.string.login_shouquanzhong)
                            showLoadingDialog(tip)
                            if (qqAuthorizing)
                                ToastUtils.show(context!!, resources.getString(R.string.login_waiting))
                            else
                                authorizePlatform(QZone(), "isAuthorizeQQ")
                        }
                    }
                }

                // Same phone-binding routing as the header texts, but it reads the inherited
                // account property.
                R.id.user_header_phone_iv//手机号登录
                -> {
                    if (application.isLogins) {
                        if (account!=null&&account.getuType()>0&& StringUtils.isEmpty(account.mobile)&&resources.getString(R.string.isMustBingPhone)== "1"){
                            //已经登录的状态下
                            b.putBoolean("isBingPhone", true)
                            b.putBoolean("isChangePhone", false)
                            intent.putExtras(b)
                            intent.setClass(context!!, NewRegisterActivity2::class.java)
                            ToastUtils.show(ReaderApplication.applicationContext, resources.getString(R.string.please_bing_phone_msg))
                        }else{
                            intent.setClass(context!!, PersonalInfoActivity::class.java)
                        }
                    } else {
                        // Signed-out users open the login screen with isNewLogin set, unlike the
                        // header texts, which send no extras.
                        b.putBoolean("isNewLogin", true)
                        intent.putExtras(b)
                        intent.setClass(context!!, NewLoginActivity::class.java)
                    }
                    startActivity(intent)
                }
                // Facebook follows the same privacy gate as the other platforms but has no
                // installed-app check.
                R.id.user_header_facebook_iv//facebook登录
                -> {
                    var where_or_not_approve = preferenceCache.getString(
                            "cache_private_where_or_not_approve")
                    if (StringUtils.isEmpty(where_or_not_approve) || where_or_not_approve != "true") {
                        preferenceCache.put("cache_private_where_or_not_approve", "false")
                        application.isAgreePrivacy = false
                        val homeActivity =activity as HomeActivity
                        homeActivity.showPrivacyDialog()
                        homeActivity.setmOnPrivacyClickListener(object :BaseActivity.PrivacyClickListener{
                            override fun onPrivacyResult(isOk: Boolean) {
                                if (!isOk){
                                    //点击了拒绝同意隐私权限
                                    homeActivity.materialPrivacyDialog=null

                                }else{
                                    ///点击了同意隐私权限
                                    homeActivity.initSDKMethod()
                                    homeActivity.checkReadPhoneStatusPermissions()
                                }
                                return
                            }

                        })
                    } else {
                        preferenceCache.put("cache_private_where_or_not_approve", "true")
                        application.isAgreePrivacy = true
                        var tip = resources.getString(R.string.login_shouquanzhong)
                        showLoadingDialog(tip)
                        if (facebookAuthorizing)
                            ToastUtils.show(context!!, resources.getString(R.string.login_waiting))
                        else
                            authorizePlatform(Facebook(), "isAuthorizeFacebook")
                    }
                }
            }
        }
    }

    /**
     * These LoginView callbacks do nothing; progress and errors are shown through the dialog and
     * toasts in this class.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun showNetError() {
    }

    /**
     * ShareSDK success callback. It acts only while authorizing is set, announces the event for
     * the user-info action, resolves the platform name, and passes the profile map and platform
     * user id on for the server login.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        if (authorizing) {
            // The complete and logging-in messages are posted only for ACTION_USER_INFOR, but the
            // server login below runs for any action while authorizing.
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(EventMessages(authCompleteEventType, resources.getString(R.string.auth_complete)))
                var name = ""
                if (QZone.NAME == platform.getName()) {
                    name = resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME == platform.getName()) {
                    name = resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME == platform.getName()) {
                    name = resources.getString(R.string.weixin)
                } else {
                    name = platform.getName()
                }
                // QQ, Sina and Wechat use localized display names, and any other platform shows
                // its raw SDK name inside the logging-in text.
                EventBus.getDefault().post(EventMessages(loginingEventType,
                        resources.getString(R.string.logining, name)))
            }
            Logger.d(TAG, "res===" + res)
            val user = platform.getDb().getUserName()
            Logger.d(TAG, "User Name===" + user)
            val userid = platform.getDb().getUserId()
            Logger.d(TAG, "User ID===" + userid)
            // Chosen by substring of the platform's toString. For an instance of the Wechat
            // platform, that text contains "Wechat", so platformName becomes "Wechat" and
            // handleThirdPartyUser reads nickname, headimgurl and unionid.
            if (platform.toString().contains("SinaWeibo"))
                platformName = "SinaWeibo"
            else if (platform.toString().contains("QZone"))
                platformName = "QZone"
            else if (platform.toString().contains("Wechat"))
                platformName = "Wechat"
            else if (platform.toString().contains("facebook"))
                platformName = "facebook"
            // The user id comes from the platform's database rather than the result map.
            handleThirdPartyUser(platformName, res, platform.getDb().getUserId())
        }
    }

    /**
     * Closes any open dialog and stops further platform callbacks from being treated as a login,
     * then unregisters from EventBus so events are no longer delivered to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
        authorizing = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * A failure during the user-info request clears every authorization flag, closes the dialog
     * and posts the auth error message. Errors from other actions only print the stack trace.
     */
    override fun onError(platform: Platform, action: Int, t: Throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            dismissLoading()
            EventBus.getDefault().post(EventMessages(authErrorEventType, resources.getString(R.string.auth_error)))
        }
        t.printStackTrace()
    }

    /**
     * Mirrors onError for a user-cancelled authorization, posting the cancel message instead.
     */
    override fun onCancel(platform: Platform, action: Int) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false
            qqAuthorizing = false
            sinaAuthorizing = false
            wechatAuthorizing = false
            facebookAuthorizing = false
            dismissLoading()
            EventBus.getDefault().post(EventMessages(authCancelEventType, resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * The base class inflates this layout; it must contain the user_center_mlv list.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_user_center
    }

    override fun handleArguments(arguments: Bundle) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onVisibleLazy() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onInvisibleLazy() {
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Returns the last interaction data received, or null when none has arrived or the user is
     * signed out.
     */
    fun getInteractionEntity(): AccountBaseInfo.InteractionEntity? {
        return interactionEntity
    }

    /**
     * Redraws the header from the stored account. When an account is stored, it marks it as
     * loaded, shows its stored points and asks UserInfoManager to reload the user's info, which
     * may come back as a UserInfoEvent.
     */
    fun refreshAccountInfo() {
        var account = loadAccount()
        refreshLoginUi(account)
        account?.let {
            // Only ever set to true, and only here.
            accountLoaded = true
            var jifen = it.scores
            user_header_jifen_tv.text =
                    jifen.toString() + activity.resources.getString(R.string.scoreMallUnit)
            // The uid is turned into a string by joining it to an empty string.
            UserInfoManager.getInstance().loadUserInfo("" + it.uid)
        }
    }

    /**
     * Builds the list entries from two resource arrays. Each home_left_name item is a
     * comma-separated "title,iconKey,visibility,page" record, and iconKey picks the first icon
     * whose resource name contains it. The matches are sorted by page, and only the visible ones
     * are kept for the adapter.
     */
    fun initTabs() {
        // The presenter is handed this fragment as its LoginView, so it must exist before any
        // third-party login completes.
        presenter = ThirdPartyLoginPresenter(activity, this)
        presenter?.onDestroy()
        // Icons are matched by their full resource names, so renaming a drawable can stop a record
        // from finding its icon.
        val typedArray = resources.obtainTypedArray(R.array.home_tab_icons)
        val home_left_name = resources.getStringArray(R.array.home_left_name)
        for (i in home_left_name.indices) {
            for (j in 0 until typedArray.length()) {
                // dropLastWhile removes trailing empty fields, so "Search,ic_search,1,3," becomes
                // four fields. A record with fewer than four fields fails with an index exception
                // below.
                val strings = home_left_name[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val resourceEntryName = typedArray.getResources().getResourceName(typedArray.getResourceId(j, 0))
                // A record whose key matches no icon name is dropped without any error.
                if (resourceEntryName.contains(strings[1])) {
                    val pageState = PageState()
                    pageState.title = strings[0]
                    pageState.count = typedArray.getResourceId(i, 0)
                    pageState.setUrl(typedArray.getResources().getResourceName(typedArray.getResourceId(j, 0)))
                    // A visibility field of "1" or "2" shows the entry; any other value keeps it
                    // only in allHomeTabs.
                    pageState.isVisible = strings[2] == "1" || strings[2] == "2"
                    // The page field must be an integer, or Integer.valueOf throws
                    // NumberFormatException.
                    pageState.page = Integer.valueOf(strings[3])
                    pageState.setLoading(false)
                    allHomeTabs.add(pageState)
                    // Stops at the first matching icon, so a key contained in several names takes
                    // the earliest one in the icon array.
                    break
                }
            }
        }
        // Sorts by ascending page number. Collections.sort is stable, so entries with equal pages
        // keep their resource order, and the subtraction cannot overflow for ordinary page
        // numbers.
        Collections.sort<PageState>(allHomeTabs, object : Comparator<PageState> {
            override fun compare(homeTabBean1: PageState, homeTabBean2: PageState): Int {
                return if (homeTabBean1.page != homeTabBean2.page) {
                    homeTabBean1.page - homeTabBean2.page
                } else 0
            }
        })
        // The typed array is recycled only after every getResourceId call above, as TypedArray
        // requires.
        typedArray.recycle()
        // Appends to homeTabs without clearing it, so running initTabs twice on the same instance
        // would duplicate the entries.
        for (i in allHomeTabs.indices) {
            if (allHomeTabs[i].isVisible) {
                homeTabs.add(allHomeTabs[i])
            }
        }
    }

    /**
     * 按登录状态刷新头部信息
     *
     * @param loginAccount
     */
    fun refreshLoginUi(loginAccount: Account?) {
        // Shows the signed-in layout only when an account is given and the app is flagged as
        // logged in; the no-login layout is hidden in both branches.
        if (null != loginAccount && application.isLogins) {
            user_header_new_login_lay.visibility = View.GONE
            user_header_no_login_lay.visibility = View.GONE
            user_header_login_lay.visibility = View.VISIBLE
            user_header_name_tv.text = loginAccount.nickName
            if (!StringUtils.isEmpty(loginAccount.faceUrl)) {
                // When not on WiFi, the placeholder avatar is shown instead of loading the remote
                // image. An empty faceUrl leaves the current image unchanged.
                if (!themeData.isWiFi) {
                    user_header_url_iv.setImageDrawable(context!!.resources.getDrawable(
                            R.drawable.sub_normal_icon11))
                } else {
                    Glide.with(context!!)
                            .load(loginAccount.faceUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(user_header_url_iv)
                    if (themeData.themeGray == 1) {
                        ColorFilterUtil.applyGrayFilter(user_header_url_iv)
                    }
                }
            }
            user_header_jifen_tv.text = loginAccount.scores.toString() +
                    activity.resources.getString(R.string.scoreMallUnit)

            // The shadow image and text show while the avatar is under review, and the name tag
            // shows while the nickname is under review.
            if (application.isAuditingPic) {
                header_shadow_img.visibility = View.VISIBLE
                header_shadow_tv.visibility = View.VISIBLE
            } else {
                header_shadow_img.visibility = View.GONE
                header_shadow_tv.visibility = View.GONE
            }
            if (application.isAuditingName) {
                name_right_tag.visibility = View.VISIBLE
            } else {
                name_right_tag.visibility = View.GONE
            }
        } else {
            // The signed-out branch also drops interaction data from the fragment and the adapter,
            // so the interaction entry no longer carries the old user's data.
            user_header_no_login_lay.visibility = View.GONE
            user_header_login_lay.visibility = View.GONE
            user_header_new_login_lay.visibility = View.VISIBLE
            // Safe to reach before initViews builds the adapter, because of the null-safe call.
            homeTabAdapter?.setInteractionEntity(null)
            interactionEntity = null
        }
    }

    /**
     * Sticky AccountEvent handler. loginComplete posts this event after a third-party login, and
     * the header redraws from the account it carries.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: EventMessages.AccountEvent) {
        refreshLoginUi(event.account)
    }

    /**
     * Sticky ActionEvent handler. When the flag is set and the inherited account is present, it
     * asks UserInfoManager to reload that user's info.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: EventMessages.ActionEvent) {
        if (event.flag && account != null) {
            Logger.d(
                    tag,
                    tag + "-update user info"
            )
            UserInfoManager.getInstance().loadUserInfo("" + account.uid)
        }
        // The event is always removed, even when nothing was reloaded, so it is not delivered
        // again on a later registration.
        EventBus.getDefault().removeStickyEvent(event)
    }
}
