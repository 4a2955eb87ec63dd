/*
 * Runs the app's main screen: four tab fragments sit in a ViewPager2 whose swiping is turned off,
 * under a tab bar built by hand in llTabHost. Tapping a tab calls selectTab, which moves the
 * pager, restyles the bar, may show an interstitial ad the first time a tab is chosen, and posts
 * the index on EventBus. Login, logout and payment events make MainViewModel fetch the member
 * state again. loadData may start the notification service and later push cached weather to it.
 * initTabData must run before the tab views and adapter are built, since both index its lists.
 */
package com.jallenia.calendar.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityMainBinding
import com.jallenia.calendar.service.NotificationService
import com.jallenia.calendar.ui.calendar.fragment.ZyCalendarFragment
import com.jallenia.calendar.ui.my.fragment.MyFragment
import com.jallenia.calendar.ui.plan.fragment.PlanFragment
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment
import com.jallenia.calendar.util.AnimatorManager
import com.jallenia.calendar.util.EventTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LocationCache
import unnamed.LogoutEvent
import unnamed.MainThreadEvent
import unnamed.PaySuccessEvent
import unnamed.TemporaryMemberManager
import unnamed.ValueHolder

class MainActivity : AdBaseActivity<MainViewModel, ActivityMainBinding>() {
    companion object {
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Holds the elapsedRealtime of the last back press that showed the exit toast; starting at 0
     * means the first press normally just shows the toast.
     */
    private var lastBackPressTime: Long = 0
    private var loadingDialog: Dialog? = null

    //所有Tab的标题
    private var tabTitles: ArrayList<String> = ArrayList()
    private var tabIcons: ArrayList<Int> = ArrayList()

    //所有fragment
    private var fragments: ArrayList<Fragment> = ArrayList()

    //每个tab是否已经被选择过
    private val tabSelectedFlags: MutableList<Boolean> =
        mutableListOf(true, false, false, false)


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initVar() {
        requestSelfCheck = true
        UserTimeUtil.setInstallTime()
    }

    override fun initView() {
        initTabData()

        // 创建Tab视图
        repeat(fragments.size) { index ->
            mDataBinding.llTabHost.addView(createTabView(index))
        }
        // Keeps every page alive once created; the size check avoids passing 0, which ViewPager2
        // rejects.
        if (fragments.isNotEmpty()) {
            mDataBinding.viewPager.offscreenPageLimit = fragments.size
        }

        // 初始化ViewPager2
        val adapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun getItemCount(): Int = fragments.size
            // Returns the instances held in fragments. After a restore the pager keeps its own
            // instances, so onNewIntent searches the fragment manager instead.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        mDataBinding.viewPager.adapter = adapter
        // Pages change only through selectTab, so the ad check and the ValueHolder post are never
        // skipped by a swipe.
        mDataBinding.viewPager.isUserInputEnabled = false // 禁止滑动

        // ViewPager页面选中监听
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 页面已通过 selectTab 的 setCurrentItem 彻底改变
            }
        })

        // 初始化时手动选中第一个Tab
        selectTab(0)
    }

    override fun initDataObserver() {
        EventTracker.eventLiveData().observe(this) {
            if (it == null) {
                return@observe
            }
            // Clearing the value consumes the event, so a later observer or re-delivery sees null
            // and returns at once.
            EventTracker.setEvent(null)
            if (it == "OPE_TYPE_TASK_COMPLETE") {
                // Only tab 0 is marked, so going back to the calendar tab will not show an
                // interstitial.
                markTaskCompleted()
            } else if (it == "OPE_TYPE_AD_INSERT") {
                AdHelper.showInsertAd(this) {}
            }
        }
    }

    /** 进入页面时不展示插屏广告 */
    override fun loadInsert() {
    }

    private fun startNotificationService() {
        // Channel "004" never starts the notification service.
        if (AppInfo.getChannel() == "004") {
            return
        }
        val intent = Intent(self(), NotificationService::class.java)
        // From Android O on, starting a service this way requires startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(intent)
        else
            startService(intent)
    }

    private fun markTaskCompleted() {
        tabSelectedFlags[0] = true
    }

    //更新tab选中状态
    private fun updateTabSelection(position: Int) {
        // Sets isSelected on both the title and the icon of each tab, true only for the tab at
        // position.
        repeat(fragments.size) { index ->
            val title = mDataBinding.llTabHost.getChildAt(index).findViewById<TextView>(com.jallenia.ad.R.id.tv_tab)
            val iconView =
                mDataBinding.llTabHost.getChildAt(index).findViewById<ImageView>(R.id.iv_des)
            if (index == position) {
                title.isSelected = true
                iconView.isSelected = true
            } else {
                title.isSelected = false
                iconView.isSelected = false
            }
        }
    }

    /**
     * The three lists must have the same length and order: fragments.size drives the loops, and
     * the titles and icons are read by the same position.
     */
    private fun initTabData() {
        tabTitles = arrayListOf("日历", "天气", "提醒事项", "我的")
        tabIcons = arrayListOf(
            R.drawable.bg_main_tab_home,
            R.drawable.bg_main_tab_weather,
            R.drawable.bg_main_tab_clock,
            R.drawable.bg_main_tab_mine,
        )
        fragments = arrayListOf(
            ZyCalendarFragment.newInstance(),
            WeatherContainerFragment.newInstance(),
            PlanFragment.newInstance(),
            MyFragment.newInstance(),
        )
    }

    private fun createTabView(position: Int): View {
        val tabView =
            layoutInflater.inflate(R.layout.view_tabhost, mDataBinding.llTabHost, false).apply {
                val ivDes = findViewById<ImageView>(R.id.iv_des)
                val title = findViewById<TextView>(com.jallenia.ad.R.id.tv_tab)
                val iconResId = tabIcons[position]
                ivDes.setImageDrawable(ContextCompat.getDrawable(this@MainActivity, iconResId))
                title.textSize = 10f
                title.text = tabTitles[position]
                // This stands in for the initial selectTab(0), which does nothing.
                if (position == 0) {
                    ivDes.isSelected = true
                    title.isSelected = true
                }
                setOnClickListener { selectTab(position) }
            }
        return tabView
    }

    // 显示Fragment方法，用 ViewPager2 的 setCurrentItem
     fun selectTab(index: Int) {
        // Tapping the current tab again posts no event and offers no ad.
        if (index == mDataBinding.viewPager.currentItem) return

        //改变ViewPager中的fragment
        mDataBinding.viewPager.setCurrentItem(index, false)

        //更新Tab视觉状态
        updateTabSelection(index)

        //查看用户是否是第一次选择
        if (tabSelectedFlags.getOrNull(index) != true) {
            showInterstitialAd(
                {},
                { tabSelectedFlags[index] = true },
                {}
            )
        }

        //发送更新选中事件
        EventBus.getDefault().post(ValueHolder(index))
    }

    /**
     * 处理返回键逻辑
     */
    override fun onBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()

        // 判断两次点击的时间差是否大于2秒
        if (currentTime - lastBackPressTime > 2000) {
            // 显示提示信息
            ToastUtil.showShort("再按一次退出应用")
            // 记录上次点击的时间
            lastBackPressTime = currentTime
        } else {
            // 如果在2秒内再次点击，则退出应用
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AnimatorManager.cancelAll()
        loadingDialog?.dismiss()
        loadingDialog = null
    }


    /**
     * 登录成功事件处理
     * 刷新后切回第一个Tab
     * 
     * @param event 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: MainThreadEvent) {
        mViewModel.refresh()
        // Does nothing when tab 0 is already showing; see the first check in selectTab.
        selectTab(0)
    }

    /**
     * 登出成功事件处理
     * 刷新后切回第一个Tab
     * 
     * @param event 登出成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        refreshAfterLogout()
    }

    /** The account changed to a guest: the member state is fetched again and the calendar tab shown. */
    fun refreshAfterLogout() {
        mViewModel.refresh()
        selectTab(0)
    }

    /**
     * 支付成功事件处理
     * 类型为3时延迟刷新
     * 
     * @param event 支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // Only payment type 3 causes a refresh, run 500 ms later on the main thread through the
        // decor view.
        if (event.type == 3) {
            window.decorView.postDelayed({
                mViewModel.refresh()
            }, 500)
        }
    }

    override fun loadData() {
        //已绑定手机号或微信时刷新
        if (UserInfoManager.isBindMobile || UserInfoManager.isBindWeChat) {
            mViewModel.refresh()
        }
        // 通知栏天气的加载逻辑
        // 实时更新通知栏
        val locationCache = LocationCache
        val addressList = locationCache.addressList
        val locationAddress = locationCache.locationAddress
        val selectedId = locationCache.selectPlace
        // A selectPlace of 0 means no place is selected, so the notification service is not
        // started.
        if (selectedId == 0) {
            return
        }
        // This also skips a located place with a matching id when it has no area name and the list
        // is empty.
        if (addressList.isEmpty() && locationAddress.areaName.isEmpty()) {
            return
        }
        // 情况1：当前定位是用户选中的
        if (locationAddress.areaId == selectedId) {
            startNotificationService()
            // The service starts first, and the cached weather is sent 3000 ms later through
            // refreshNotification.
            mDataBinding.viewPager.postDelayed({
                mViewModel.refreshNotification(selectedId)
            }, 3000)
            return
        }
        // 情况2：需要在列表中找到这个 id 对应的对象
        val selectedAddress = addressList.find { it.areaId == selectedId }
        if (selectedAddress == null) {
            return
        }
        // 找到了对应的 bean
        startNotificationService()
        mDataBinding.viewPager.postDelayed({
            mViewModel.refreshNotification(selectedId)
        }, 3000)
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents with the "listen_weather" extra set refresh the weather page and switch
        // tabs.
        if (intent != null && intent.getBooleanExtra("listen_weather", false)) {
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is WeatherContainerFragment) {
                    // refreshWeather is called only after the fragment's view model exists; the
                    // loop stops at the first weather fragment either way.
                    if (fragment.isViewModelInitialized()) {
                        fragment.refreshWeather()
                    }
                    break
                }
            }
            // A develop config switches to index 2 here, and the normal config switches to index
            // 1.
            if (ProjectConfig.getConfig().isDevelop) {
                selectTab(2)
            } else {
                selectTab(1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on the first start.
        TemporaryMemberManager.scheduleExpiryMessage()
    }

    override fun onResumeAdShown() {
        super.onResumeAdShown()
        // Resets the flags so that only the current page counts as seen. Example: on tab 1 the
        // flags become false, true, false, false, so the next tap on any other tab offers an
        // interstitial again.
        tabSelectedFlags.forEachIndexed { index, _ ->
            tabSelectedFlags[index] = mDataBinding.viewPager.currentItem == index
        }
    }
}
