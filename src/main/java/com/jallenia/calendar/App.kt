/*
 * Application that sets global pull-to-refresh header and footer styles, holds a process-wide
 * ViewModelStore, and answers the Config queries behind ProjectConfig: ad initialization state,
 * membership, and identifiers forwarded to AppAdConfigProvider. onCreate initializes ProjectConfig
 * with this app, stores the instance, registers it with AppStarter and StartOverManager, and
 * passes membership to SQAdManager. Each interstitial close checks a counter, and once two or more
 * have been counted, a buy-VIP dialog is offered on the top FragmentActivity unless
 * InterstitialCounter says one was already shown today.
 */
package com.jallenia.calendar

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.AdConfig
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.jallenia.startover_lib.StartOverCallback
import com.jallenia.startover_lib.StartOverConfig
import com.jallenia.startover_lib.StartOverManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.reflect.KProperty
import unnamed.AppAdConfigProvider
import unnamed.AppStarter
import unnamed.ArrayConverter
import unnamed.BuyAdVipDialog
import unnamed.InterstitialCounter

class App: Application(), ViewModelStoreOwner, Config, StartOverCallback {
    /**
     * Assigned in onCreate; reading viewModelStore before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAppViewModelStore: ViewModelStore
    private val configDelegate = AppAdConfigProvider()
    /**
     * Held only in memory, so each new process starts at false until setIsInitialized runs. Until
     * then, AdBaseActivity's splash methods go straight to onClose.
     */
    private var adInitialized = false
    companion object {

            /**
             * Backed by NotNullVar, so reading it before onCreate throws instead of returning
             * null.
             */
            private var instance: App by NotNullVar()

    }

    /**
     * Runs when the Application object is constructed, before attachBaseContext and onCreate, so
     * the creators are in place before any SmartRefreshLayout is inflated.
     */
    init {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            layout.setPrimaryColorsId(R.color.color_F5F5F5, android.R.color.white)
            ClassicsHeader(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            ClassicsFooter(context).setDrawableSize(20.0f)
        }
    }


    private class NotNullVar<T : Any> {
        private var value: T? = null
        /**
         * error throws IllegalStateException.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value ?: error("application not initialized")
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Assigning the same application twice throws, so onCreate sets it once per application.
            // A new Application made later in the same process replaces it.
            if (this.value === value) error("application already initialized")
            this.value = value
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so secondary dex files load before onCreate touches any
        // class in them.
        MultiDex.install(this)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // Same pinning as in the activities, applied to resources read through the application
        // context.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onCreate() {
        super.onCreate()
        ProjectConfig.init(this)
        // Must be assigned before the AppStarter registration below, which reads it back through
        // the delegate.
        instance = this
        mAppViewModelStore = ViewModelStore()
        AppStarter.instance.getManager().register(instance)
        StartOverManager.instance.init(this, this)
        StartOverConfig.instance.setCertPath(getCertPath())

        //传入用户会员信息
        SQAdManager.setMember(UserInfoManager.isMember());
    }
    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore
    private fun getCertPath(): String {
        return "com.cshzm.hchinesecalendar.cert.pem"
    }


    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.d("onLowMemory");
		//清除Glide内存
        Glide.get(this).clearMemory()
    }

    /**
     * 在 [ComponentCallbacks2.onTrimMemory] 回调，执行清除资源缓存的方法
     * @param level
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.d("onTrimMemory")
        // UI_HIDDEN clears Glide's memory cache outright; every level, this one included, is then
        // passed to trimMemory.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    override fun setIsInitialized() {
        adInitialized = true
    }

    override fun adIsInitialized(): Boolean {
        return adInitialized
    }

    override fun increaseInterstitialCount() {
        // Counting happens only after isOneSign_KEY is stored as true; otherwise the count never
        // grows and interstitialClose always returns early.
        val isOneSign = MMKVUtil.get("isOneSign_KEY", false) as Boolean
        if (isOneSign) {
            InterstitialCounter.instance.incrementInterstitialCount()
        }
    }

    override fun interstitialClose() {
        val interstitialCount = InterstitialCounter.instance.getInterstitialCount()
        // With a count of 0 or 1 nothing happens; from 2 upward the daily check decides.
        if (interstitialCount < 2 ) {
            return
        }
        if (InterstitialCounter.instance.isShownToday()) {
            return
        }
        // The day is marked before the top activity is checked, so if that activity is not a
        // FragmentActivity, the day's chance is used up and no dialog appears.
        InterstitialCounter.instance.markShownToday()
        val topActivity = ArrayConverter.topOrNull(Utils.getActivityList())
        if (topActivity is FragmentActivity) {
            val buyAdVipDialog = BuyAdVipDialog.Launcher(topActivity)
            buyAdVipDialog.show()
        }
    }


    /**
     * These identifier getters forward unchanged to AppAdConfigProvider.
     */
    override fun getAppKey(): String {
        return configDelegate.getAppKey()
    }

    override fun getProductId(): String {
        return configDelegate.getProductId()
    }

    override fun getChannel(): String {
        return configDelegate.getChannel()
    }

    override fun getVersion(): String {
        return configDelegate.getVersion()
    }

    override fun getRealChannel(): String {
        return configDelegate.getRealChannel()
    }

    override fun getCategoryId(): String {
        return configDelegate.getCategoryId()
    }

    override fun isShowDivination(): Boolean {
        return false
    }

    /**
     * Reads UserInfoManager on every call, whereas SQAdManager gets membership only once in
     * onCreate.
     */
    override fun isNotMember(): Boolean {
        return !UserInfoManager.isMember()
    }

    override fun hasShownAgreement(): Boolean{
        return  configDelegate.hasShownAgreement()
    }

    override fun createAdConfig(context: Context): AdConfig {
        return configDelegate.createAdConfig(context)
    }

    override fun isDevelop(): Boolean {
        return false
    }
}
