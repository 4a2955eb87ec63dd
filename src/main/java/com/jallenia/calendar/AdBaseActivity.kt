/*
 * Base activity that sets up data binding, a ViewModel, the status bar and optional EventBus
 * registration, and routes interstitial, feed and reward ad requests to an AdFlowController and
 * splash requests to an SQAdBridge. onCreate runs a fixed order: attach the ad flow, set the
 * binding, get the ViewModel, style the status bar, then init (initVar, initView, loadInsert),
 * initDataObserver and loadData. Back and finish store a pending flag in ResumeAdGate, and the
 * next onResume clears it and shows one interstitial. Repeat launches of the same target within
 * 500 ms are dropped, and font scaling is held at 1.
 */
package com.jallenia.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.ext.getClazz
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.TimeUtil
import com.jallenia.calendar.base.AdFlowController
import com.jallenia.calendar.base.AdHelper
import com.gyf.immersionbar.ImmersionBar
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import unnamed.ResumeAdGate

@SuppressLint("Registered")
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB: ViewDataBinding> : AppCompatActivity(), CoroutineScope,
    AdHelper {
    protected lateinit var mViewModel:VM
    protected lateinit var mDataBinding:DB

    /**
     * MainScope runs on the main dispatcher; onDestroy cancels it, which stops every coroutine
     * launched through this activity.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    private var lastClassName: String? = null
    private var lastStartTime: Long = 0L

    private var selfCheckOverride: Boolean = false

    private val adFlowController = AdFlowController()
    private val adBridge by lazy { SQAdBridge(this) }
    private val timeoutMillis = 30 * 1000
    private val adShowTimes: HashMap<String, Long> = HashMap()

    /**
     * The handler is lazy, and onDestroy reads it, so an activity that never posted anything still
     * creates one there just to clear it.
     */
    protected val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    var lastResumeDate = TimeUtil.getCurrDayString()

    private val adPlatformNames = hashMapOf<Int, String>().also {
        it[1] = "穿山甲"
        it[3] = "优量汇"
        it[7] = "快手"
    }
    private val adPositionNames = hashMapOf<String, String>().also {
        it["-1"] = "reSplash"
        it["1"] = "splash"
        it["2"] = "video"
        it["3"] = "insert"
        it["4"] = "feed"
    }


    protected fun setSelfCheckOverride(enabled: Boolean) {
        selfCheckOverride = enabled
    }

    /**
     * Only this property and setSelfCheckOverride touch the flag; startActivitySelfCheck does not
     * read it.
     */
    protected var requestSelfCheck: Boolean
        get() = selfCheckOverride
        set(value) = setSelfCheckOverride(value)

    protected val mContext: Context
        get() = this

    fun requireContext(): Context = this


    protected abstract fun getLayoutId():Int

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Runs from onCreate before setContentView, so an override cannot use mDataBinding or
     * mViewModel yet.
     */
    open fun initAdFlow(activity: AdBaseActivity<*, *>) {
        adFlowController.attach(activity)
    }

    /**
     * These three delegate directly, with none of the initialization or membership checks the
     * splash methods make.
     */
    override fun showInterstitialAd(onShow: () -> Unit, onClose: () -> Unit, onLoaded: () -> Unit) {
        adFlowController.showInterstitialAd(onShow, onClose, onLoaded)
    }

    override fun showFeedAd(
        adContainer: ViewGroup?,
        listener: FeedAdListener?,
        from: String,
        preload: Boolean,
        refresh: Boolean
    ) {
        adFlowController.showFeedAd(adContainer, listener, from, preload, refresh)
    }

    override fun showRewardAd(
        showLoading: Boolean,
        onReward: () -> Unit,
        inValid: () -> Unit,
        always: () -> Unit
    ) {
        adFlowController.showRewardAd(showLoading, onReward, inValid, always)
    }


    /**
     * If ads are not initialized, or the user is a member, onClose runs at once so the caller
     * carries on as if the splash had ended; onShow is never called in those cases.
     */
    fun startHotLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?
    ) {
        // isNotMember 表示“不是会员可以看广告”
        if (!ProjectConfig.getConfig().adIsInitialized()) {
            onClose?.invoke()
            return
        }
        if (ProjectConfig.getConfig().isNotMember()) {
            adBridge.startHotLaunchSplash(activity, adContainer, onShow, onClose)
        } else {
            onClose?.invoke()
        }
    }

    /**
     * Gated the same way as startHotLaunchSplash, but forwards to the bridge's cold-launch path.
     */
    fun startColdLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?
    ) {
        if (!ProjectConfig.getConfig().adIsInitialized()) {
            onClose?.invoke()
            return
        }
        if (ProjectConfig.getConfig().isNotMember()) {
            adBridge.startColdLaunchSplash(activity, adContainer, onShow, onClose)
        } else {
            onClose?.invoke()
        }
    }
    open fun isStatusBarDarkFont():Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAdFlow(this)
        mDataBinding = DataBindingUtil.setContentView(this,getLayoutId())
        mDataBinding.lifecycleOwner = this
        // The ViewModel is scoped to this activity, so it survives configuration changes.
        mViewModel = ViewModelProvider(this).get(this.getClazz())
        ImmersionBar.with(this).transparentStatusBar().titleBar(getTitleBar()).statusBarDarkFont(isStatusBarDarkFont()).init()
        init()
        initDataObserver()
        loadData()
        // The isRegistered check avoids the exception EventBus throws on a second register call
        // for the same subscriber.
        if (regEvent()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        //统一处理是否展示创建广告
        if (shouldShowCreateAd()) {
            // The result of the create-time interstitial is ignored, because all three callbacks
            // do nothing.
            showInterstitialAd(
                {},// 展示回调
                {},// 关闭回调
                {}) // 加载回调
        }


    }

    protected open fun init() {
        initVar()
        initView()
        loadInsert()
    }

    protected open fun initVar() {}

    protected open  fun loadData(){}

    open fun regEvent():Boolean=false

    protected abstract fun initView()

    protected abstract fun initDataObserver()

    /**
     * 是否展示创建广告
     */
    open fun shouldShowCreateAd(): Boolean {
        return false
    }


    override fun onDestroy() {
        // regEvent must return the same value here as in onCreate, or the subscription stays
        // registered after the activity is destroyed.
        if (regEvent()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        cancel()
        LoadingUtils.closeDialog()
        // Passing null removes every pending callback and message, so none run against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    open fun getTitleBar():View?{
        return null
    }

    /**
     * The two checks are independent, so one resume can request two interstitials. For example, if
     * A finishes with shouldBlockBack true, the pending flag is set; when B resumes, the flag is
     * read, cleared and one ad is shown.
     */
    override fun onResume() {
        super.onResume()
        //统一处理是否展示插屏广告--达成条件
        val triggered = ResumeAdGate.instance.isPending()
        //获取条件，并重置状态
        if (triggered) {
            //重置条件
            ResumeAdGate.instance.setPending(false)
            //确定展示插屏广告
            showInterstitialAd({}, {},{})
        }
        //统一处理展示半屏--达成条件是 从后台回来
        //应该展示半屏的条件，用户数据要符合
        if (SQAdManager.isFromBack() && ProjectConfig.getConfig().isNotMember() && shouldShowResumeAd()) {
            // onResumeAdShown runs as soon as the request returns, whether or not the ad actually
            // appeared.
            showInterstitialAd(onLoaded = {})
            onResumeAdShown()
        }
    }

    /**半屏触发后回调 */
    open fun onResumeAdShown() {}

    open fun shouldShowResumeAd():Boolean {
        return true
    }

    protected open fun loadInsert(){}


    open fun shouldBlockBack(): Boolean = false

    override fun onBackPressed() {
        // Back and finish both overwrite the flag, so a later false clears a pending true.
        ResumeAdGate.instance.setPending(shouldBlockBack())
        super.onBackPressed()
    }

    override fun finish() {
        ResumeAdGate.instance.setPending(shouldBlockBack())
        super.finish()
    }

    open fun getSelf():AdBaseActivity<VM,DB>{
        return self()
    }
    /**
     * self is open, so overriding it changes what getSelf and the self property return. The
     * property's getter is renamed on the JVM because its default name, getSelf, would clash with
     * the getSelf function.
     */
    open fun self():AdBaseActivity<VM,DB>{
        return this
    }

    /** [self] read as a property. */
    @get:JvmName("selfValue")
    val self: AdBaseActivity<VM, DB>
        get() = self()

    /** 防抖：短时间内重复启动同一页面时忽略 */
    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Activity.startActivity also ends up in startActivityForResult, so plain launches are
        // debounced too.
        if(startActivitySelfCheck(intent)){
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /** 启动检查：500 毫秒内重复启动同一页面时返回 false。 */
    protected fun startActivitySelfCheck(intent: Intent): Boolean {
        // Note: This check is only a reasonable mitigation to avoid trivial cases
        // and does not completely prevent duplicate Activitys from being started.
        val cn = intent.component
        // The key is the component class name, or else the action. An intent with neither is
        // always allowed and leaves the last-launch record unchanged.
        val cls = cn?.className ?: intent.action ?: return true

        // A blocked attempt still moves lastStartTime forward. For example, X at 1000 ms is
        // allowed, X at 1300 is blocked (1000 < 800 is false), X at 1700 is blocked (1300 < 1200
        // is false), and X at 1900 is allowed.
        val res = cls != lastClassName || lastStartTime < SystemClock.uptimeMillis() - 500
        lastClassName = cls
        lastStartTime = SystemClock.uptimeMillis()
        return res
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Writing back only when the scale differs means repeated calls cost just a comparison,
        // and text stays at the designed size whatever the system font setting.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }

        return resources
    }

}
