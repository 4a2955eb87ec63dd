/*
 * Hosts a horizontally paged set of per-city weather pages and keeps the pager, the indicator
 * dots, the city title and the view model's address list in step. Changes to the pager adapter's
 * fragment list come from two sources: the view model's LiveData flags (initial list, full city
 * list, location switch, selected address) and EventBus events (city add, delete and refresh,
 * location fixes, reload, weather loaded). onPageSelected writes the visible position back into
 * the view model's selected index. Share, audio, member refresh and tracking all read that index
 * and cast the matching adapter fragment to WeatherFragment, so adapter order and address list
 * order are used as one index space. Location goes through LocationCache and the permission
 * helper, and each successful fix is kept in lastLocation for later refreshes.
 */
package com.jallenia.calendar.ui.weather.fragment

import android.Manifest
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.location.AMapLocation
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.AppInfo
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.SizeUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentHomeContainerBinding
import com.jallenia.calendar.service.NotificationService
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.city.activity.AddCityActivity
import com.jallenia.calendar.ui.city.activity.EditCityActivity
import com.jallenia.calendar.ui.weather.adapter.HomeFragmentPageAdapter
import com.jallenia.calendar.ui.weather.viewmodel.WeatherContainerViewModel
import com.jallenia.calendar.ui.web.StubActivity
import com.jallenia.calendar.ui.weatherdetail.fragment.FeedbackWeatherFragment
import com.jallenia.calendar.util.ScreenshotUtil
import com.jallenia.calendar.util.StatisticsHelper
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoadWeatherSuccessEvent
import unnamed.LocationCache
import unnamed.LocationPermissionHelper
import unnamed.MainThreadEvent
import unnamed.SyncWeatherLineEvent
import unnamed.TemporaryMemberManager
import unnamed.ValueHolder
import unnamed.BuildFlags
import unnamed.WeatherTotalEvent
import unnamed.RefreshStatus
import unnamed.WeatherDataRefreshEvent
import unnamed.MorePopup

/**
 * 描述  天气页面容器
 */
class WeatherContainerFragment :
    AdBaseLazyFragment<WeatherContainerViewModel, FragmentHomeContainerBinding>() {

    /**
     * Created in initView, so every observer and event handler below relies on initView having run
     * first; its fragments list is indexed with the view model's selected index throughout.
     */
    private lateinit var pageAdapter: HomeFragmentPageAdapter
    /**
     * The first ValueHolder event with value 1 clears this, so only the second and later such
     * events call loadAllFeed.
     */
    private var isSelectedFirst: Boolean = true // 在选择页面时，判断是否是首次选择，目的是为了不做重复的第一次刷新
    private var tipDialog: Dialog?= null
    private var progressDialog: Dialog?= null
    /**
     * Set by every successful fix, by location-carrying refresh events and by the activity intent
     * in lazyLoadData; refreshWithLocation reuses it instead of locating again, and the DELETE
     * branch uses it to add a location city back once the last page is removed.
     */
    private var lastLocation: AMapLocation? = null //  缓存定位信息
    /**
     * Passed into each trackWeatherView call, and the callback sets it to false, so after the
     * first page reports, later calls pass false; nothing in this class sets it back to true.
     */
    private var needAdItemRefresh: Boolean = true //  是否需要刷新广告位
    /**
     * Set by the DELETE branch; the next onPageSelected updates the title 500 ms later instead of
     * at once, then clears the flag.
     */
    var delayPageScroll: Boolean = false //  延迟对滑动页面数据的加载

    /**
     * Starts true, so the very first onPageSelected skips loadAllFeed; every selection then clears
     * it, and the ADD branch sets it again before scrolling to the newly added city.
     */
    var addAddress = true // 添加城市触发的翻页不刷新数据

    companion object {
        fun createInstance(): WeatherContainerFragment {
            // The arguments bundle is left empty, and no value is read from it in this class.
            return WeatherContainerFragment().apply { arguments = Bundle() }
        }

        /**
         * Alias of createInstance, returning the same kind of empty-argument instance.
         */
        fun newInstance() = createInstance()
    }

    /**
     * Builds the pager, the status bar spacer, the icons and all click handlers, and must run
     * before any LiveData observer or event handler touches pageAdapter.
     */
    override fun initView() {
        /** 初始化沉浸式状态栏 */
        if (!BuildFlags.isHideAd()) {
            ImmersionBar.with(this)
                .titleBar(mDataBinding.titleBar)
                .init()
        }

        /** 初始化ViewPager */
        pageAdapter = HomeFragmentPageAdapter(
            childFragmentManager,
            LifecycleRegistry(this).apply {
                // The adapter is given its own lifecycle registry forced to RESUMED rather than
                // this fragment's lifecycle object.
                currentState = Lifecycle.State.RESUMED
            },
            arrayListOf()
        )
        // Keeps up to nine pages on each side of the current one attached, so moving between
        // cities does not recreate those page fragments.
        mDataBinding.viewPager.offscreenPageLimit = 9
        mDataBinding.viewPager.adapter = pageAdapter

        /** 手动设置状态栏占位高度 */
        if (!BuildFlags.isHideAd()) {
            // The spacer is sized by hand only in the branch where ImmersionBar was set up, so in
            // the hide-ad build it keeps the height from the layout.
            val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
            val statusBarLayoutParams = mDataBinding.statusBarView.layoutParams
            statusBarLayoutParams.height = statusBarHeight
            mDataBinding.statusBarView.layoutParams = statusBarLayoutParams
        }

        setupPageListeners()

        // Swaps the audio and share icons for the alternate drawable set when that build flag is
        // on.
        if (BuildFlags.isNewIcon()){
            mDataBinding.ivAudio.setImageResource(R.mipmap.icon_audio_new)
            mDataBinding.ivShare.setImageResource(R.mipmap.iv_share_new)
        }

        if (BuildFlags.isHideAd()) {
            // The more button is looked up by id instead of through the binding, and is wired only
            // when the inflated layout actually contains it.
            val mustMoreAny = mDataBinding.root.findViewById<View>(R.id.must_more_any)
            if (mustMoreAny != null) {
                mustMoreAny.setOnClickListener { view ->
                    onMustMoreClick(view)
                }
            }
        }
    }

    /**
     * Shows a popup whose callback receives an option index: 0 opens the city editor with a fade
     * transition, 1 opens the feedback screen inside StubActivity with the current title text as
     * its city argument, and any other index does nothing.
     */
    private fun onMustMoreClick(view: View?) {
        MorePopup(view!!) {
            when (it) {
                0 -> {
                    val intent = Intent(requireActivity(), EditCityActivity::class.java)
                    (requireActivity() as AdBaseActivity<*, *>).startActivity(intent)
                    requireActivity().overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }

                1 -> {
                    StubActivity.start(
                        requireContext(),
                        FeedbackWeatherFragment::class.java.name
                    ) { it.putString("city", mDataBinding.tvCity.text.toString()) }
                }
            }
        }.show()
    }

    /**
     * Each observer acts only on a true value and then reads mViewModel.addressList directly, so
     * the view model has to fill that list before raising the flag.
     */
    override fun initDataObserver() {
        /** 观察数据是否加载完成，加载完成就显示数据*/
        mViewModel.addressListLiveData.observe(this@WeatherContainerFragment) {
            if (!it) return@observe
            val addressList = mViewModel.addressList
            if (addressList.isEmpty()) {
                mDataBinding.emptyView.visibility = View.VISIBLE
            } else {
                // Only the first address gets a page here, even when the list holds more entries.
                val fragment = WeatherFragment.newInstance(addressList[0])
                pageAdapter.addFragment(fragment)
                startNotificationService()
                // Title, indicators and tracking run 500 ms later on the dot container's queue,
                // not in the same pass as the page insertion.
                mDataBinding.pointContainer.postDelayed({
                    showAddress(addressList[0])
                    // The callback flips needAdItemRefresh to false, so only the first tracked
                    // view passes true.
                    fragment.trackWeatherView(needAdItemRefresh) { needAdItemRefresh = false }
                }, 500)
            }
        }

        mViewModel.citiesLiveData.observe(this@WeatherContainerFragment) {
            if (!it) return@observe

            // After a MainThreadEvent reload the adapter is emptied and reattached so the pager
            // drops its old pages before the new list is set; the flag is cleared whether or not
            // it was set.
            if (pendingReload) {
                pageAdapter.clear()
                mDataBinding.viewPager.adapter = pageAdapter
            }
            pendingReload = false

            val addressList = mViewModel.addressList
            if (addressList.size == 0) {
                mDataBinding.emptyView.visibility = View.VISIBLE
            } else {
                // Replaces the adapter content with the view model's full fragment list, one page
                // per address in list order.
                val fragmentList = mViewModel.getFragmentList()
                mDataBinding.emptyView.visibility = View.GONE
                pageAdapter.setFragments(fragmentList)
                val selectPlace = LocationCache.instance.selectPlace
                var scrollToSelect = false
                // Index 0 is skipped, so a selected place matching the first address is handled
                // like no match at all; on a match, setting currentItem fires onPageSelected,
                // which updates the title and tracking. Example: list [A, B, C] with selectPlace
                // equal to C's id scrolls to page 2.
                for (i in addressList.indices) {
                    if (i == 0) continue
                    if (selectPlace == addressList[i].areaId) {
                        scrollToSelect = true
                        mDataBinding.viewPager.currentItem = i
                        break
                    }
                }
                // With no scroll no page callback fires, so the title is set to the first address
                // after 500 ms and the page at the selected index is tracked directly, if that
                // index has a page.
                if (!scrollToSelect) {
                    mDataBinding.pointContainer.postDelayed({
                        showAddress(addressList[0])
                    }, 500)

                    if (pageAdapter.fragments.size > mViewModel.getSelectedIndex() ) {
                        val fragment = pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment
                        fragment.trackWeatherView(needAdItemRefresh) { needAdItemRefresh = false }
                    }
                }
            }
        }

        // Puts the first address on page 0: when the adapter has fewer pages than addresses a new
        // page is inserted at the front, otherwise the existing first page is pointed at the new
        // address. Either way the pager returns to page 0 after 300 ms. Example: three addresses
        // but two pages means the first address has no page yet, so one is inserted at index 0.
        mViewModel.weatherSwitchLiveData.observe(this@WeatherContainerFragment) {
            if (!it) return@observe

            val addressList = mViewModel.addressList
            if (addressList.isEmpty()) return@observe

            startNotificationService()

            if (pageAdapter.fragments.size < addressList.size) {
                pageAdapter.insertFragment(WeatherFragment.newInstance(addressList[0]), 0)
            } else if (pageAdapter.fragments.size > 0) {
                (pageAdapter.fragments[0] as WeatherFragment).updateAddress(addressList[0])
                showAddress(addressList[0])
            }

            mDataBinding.viewPager.postDelayed({
                mDataBinding.viewPager.currentItem = 0
            }, 300)
        }

        // Handles a new address at index 0 of the list, with an empty list ignored and the empty
        // view hidden otherwise.
        mViewModel.addressSelectLiveData.observe(this@WeatherContainerFragment) {
            if (!it) return@observe

            val addressList = mViewModel.addressList

            if (addressList.isEmpty()) return@observe

            startNotificationService()

            // The title changes at once only when page 0 is the selected one; the insert paths
            // below also refresh it after 500 ms.
            if (mViewModel.getSelectedIndex() == 0) {
                showAddress(addressList[0])
            }

            mDataBinding.emptyView.visibility = View.GONE

            // With no pages yet, the first address simply becomes the only page.
            if (pageAdapter.fragments.size == 0) {
                val fragment = WeatherFragment.newInstance(addressList[0])
                pageAdapter.insertFragment(fragment, 0)
                mDataBinding.viewPager.postDelayed({
                    showAddress(mViewModel.addressList[0])
                }, 500L)
            } else {
                val fragment = pageAdapter.fragments[0] as WeatherFragment

                // A first page that already shows a location address is updated in place and the
                // page count stays the same; when the first page holds a manual city, the insert
                // shifts it and every later page one place to the right.
                if (fragment.selectedAddress != null && fragment.selectedAddress!!.isLocation) {
                    fragment.updateAddress(addressList[0])
                } else {
                    pageAdapter.insertFragment(
                        WeatherFragment.newInstance(addressList[0]),
                        0
                    )
                    mDataBinding.viewPager.postDelayed({
                        showAddress(mViewModel.addressList[0])
                    }, 500L)
                }
            }
        }
    }

    private fun setupPageListeners() {
        /** 监听页面变化  .*/
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            // Ignores positions beyond the adapter or beyond the address list, then stores the
            // position as the selected index before showAddress, loadAllFeed or tracking read it.
            override fun onPageSelected(position: Int) {
                if (position > pageAdapter.itemCount - 1) return
                if (mViewModel.addressList.size - 1 < position) return
                mViewModel.setSelectedIndex(position)
                val address = mViewModel.addressList[position]
                // Only the selection that follows a deletion is delayed, because the flag is
                // cleared after one use.
                if (delayPageScroll) {
                    mDataBinding.viewPager.postDelayed({
                        showAddress(address)
                    }, 500)
                } else {
                    showAddress(address)
                }
                delayPageScroll = false

                /**如果是添加城市触发的滑动，那么page切换则不刷新数据*/

                if (!addAddress) {
                    // Skipped for the first selection and for the one caused by adding a city,
                    // since addAddress is true then; every other selection reloads the member
                    // items of the newly selected page.
                    loadAllFeed()
                }
                addAddress = false

                // Guards against a selected index beyond the fragment list before casting the page
                // to WeatherFragment.
                if (pageAdapter.fragments.size > mViewModel.getSelectedIndex()) {
                    val fragment = pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment
                    fragment.trackWeatherView(needAdItemRefresh) {
                        needAdItemRefresh = false
                    }
                }

                super.onPageSelected(position)

            }
        })

        mDataBinding.apply {
            /** 编辑城市点击事件  .*/
            ivEditCity.setOnClickListener { onEditCityClick(it) }

            /** 定位点击事件  .*/
            ivTip.setOnClickListener {
                onTipButtonClick(it)
            }

            // Outside the VIP build the share button is hidden through BuildFlags, while its click
            // listener is still set below.
            if (!BuildFlags.isVipMode()) {
                BuildFlags.hideView(ivShare)
            }
            ivShare.setOnClickListener {
                onShareClick(it)
            }

            /** 音频点击事件  */
            ivAudio.setOnClickListener { onAudioClick(it)  }

            /** 添加城市  .*/
            ivAddCity.setOnClickListener { onAddCityClick(it) }
        }
    }

    /**
     * The helper runs the callback after its permission flow, and refreshWithLocation checks the
     * fine location grant again before doing anything.
     */
    private fun onTipButtonClick(it: View?) {
        LocationPermissionHelper.instance.requestLocationPermission(
            false,
            (requireActivity() as AdBaseActivity<*, *>)
        ) {
            refreshWithLocation()
        }
    }

    private fun onAddCityClick(view: View?) {
        startActivity(
            Intent(this@WeatherContainerFragment.activity, AddCityActivity::class.java)
        )
    }

    private fun onAudioClick(it: View?) {
        toggleAudio()
    }

    /**
     * Does nothing in the hide-ad and VIP builds; otherwise it logs the statistics event, opens
     * the city editor and replaces the activity transition with a fade.
     */
    private fun onEditCityClick(it: View?) {
        if (BuildFlags.isHideAd() || BuildFlags.isVipMode()) {
            return
        }
        StatisticsHelper.onEvent("home_add_city")
        startActivity(
            Intent(
                this@WeatherContainerFragment.requireActivity(),
                EditCityActivity::class.java
            )
        )

        requireActivity().overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    /**
     * Scrolls the current page to the top, restores its ad items, waits 200 ms on this fragment's
     * view and then captures; nothing happens when the selected index has no page or the view is
     * already gone.
     */
    private fun onShareClick(view: View?) {
        // 统计分享事件
        StatisticsHelper.onEvent("home_share")
        if (pageAdapter.fragments.size > mViewModel.getSelectedIndex()) {
            // 获取当前页Fragment
            val weatherFragment =
                pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment

            // 截图前的UI准备
            weatherFragment.scrollToTop()
            weatherFragment.restoreAdItems()
            this@WeatherContainerFragment.view?.postDelayed({
                shareScreen(weatherFragment)
            }, 200) // 确保UI更新完成后再截图
        }
    }


    /**
     * Captures the whole root layout through ScreenshotUtil before ShareActivity is started, then
     * hides the page's ad items again, reversing the restoreAdItems call made in onShareClick.
     */
    private fun shareScreen(currentFragment: WeatherFragment) {

        // 分享截屏
        val screenshotUtil = ScreenshotUtil
        screenshotUtil.capture(mDataBinding.clRoot)

        // 分享入口
        val intent = Intent(requireContext(), ShareActivity::class.java)
        requireActivity().startActivity(intent)
        currentFragment.hideAdItems()
    }

    /**
     * A no-op in the hide-ad build; otherwise it asks the selected page to refresh its member
     * items when that index has a page.
     */
    private fun loadAllFeed() {
        if (BuildFlags.isHideAd()) {
            return
        }

        LogUtil.d("xyz", "loadALLFeed")
        if (pageAdapter.fragments.size > mViewModel.getSelectedIndex()) {
            (pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment).refreshMemberItems()
        }
    }

    /**
     * 描述 音频点击事件
     */
    fun toggleAudio() {
        // Hands the header audio icon view to the selected page's toggleWeatherAudio, and does
        // nothing when the selected index has no page.
        if (pageAdapter.fragments.size > mViewModel.getSelectedIndex()) {
            (pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment).toggleWeatherAudio(
                mDataBinding.ivAudio
            )
        }
    }

    /**
     * 切换到此页面时刷新当前天气页的数据，首次切换不刷新
     */
    @Subscribe
    fun pageSelectEvent(value: ValueHolder) {
        // Only a value of 1 is handled, and any other value is ignored.
        if (value.value == 1) { /** 切换到此页面时*/
            if (!isSelectedFirst) loadAllFeed()
            isSelectedFirst = false
        }
    }

    /**
     * 注册事件 主线程事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
        // Stores an empty string as the saved address list, clears the in-memory list and resets
        // the selection to page 0, then marks pendingReload so the next citiesLiveData update
        // empties the pager before the reloaded list is shown.
        LocationCache.instance.saveAddressList("")
        mViewModel.addressList.clear()
        mViewModel.setSelectedIndex(0)
        pendingReload = true
        mViewModel.reload()
    }

    /**
     * 监听天气加载事件，刷新当前页的天气曲线数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadWeatherEvent(event: LoadWeatherSuccessEvent) {
        // Acts only when the loaded area id matches the page on screen, so loads for background
        // pages do not replace the header's line data or trigger tracking.
        if (pageAdapter.fragments.size > mViewModel.getSelectedIndex()) {
            val fragment = pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment?
            if (fragment != null) {
                // 检查当前地址是否匹配事件
                val address = fragment.selectedAddress
                if (address != null && address.areaId == event.areaId) {
                    loadWeatherLineData(address)
                    fragment.trackWeatherView(needAdItemRefresh) { needAdItemRefresh = false }
                }
            }
        }
    }

    /**
     * 城市列表或定位变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeatherDataRefreshEvent) {
        // An event that carries a location is handled here and returns early; its status is only
        // checked for DELETE_AND_ADD, and the other statuses apply only to events without a
        // location.
        val location = event.aMapLocation
        if (location != null) {
            lastLocation = location
            if (event.status == RefreshStatus.DELETE_AND_ADD) {
                // Rebuilds every page from the stored list, with the location address appended at
                // the end when it has a name, and resets to page 0. Example: stored [A, B] plus a
                // named location L gives pages [A, B, L].
                val addressList = LocationCache.instance.getAddressList()
                val locationAddress = LocationCache.instance.getLocationAddress()
                if (!locationAddress.areaName.isNullOrEmpty()) {
                    addressList.add(locationAddress)
                }
                mViewModel.updateAddressList(addressList)
                mViewModel.setSelectedIndex(0)
                pageAdapter.clear()
                // Reattaching the adapter after clear makes the pager drop its old pages before
                // the new fragment list is set.
                mDataBinding.viewPager.adapter = pageAdapter
                pageAdapter.setFragments(mViewModel.getFragmentList())
            }
            // Coordinates go to the view model as strings, with the fix's area of interest name as
            // the place label.
            mViewModel.refreshLocationWeather(
                location.longitude.toString(),
                location.latitude.toString(),
                location.aoiName
            )
            mDataBinding.emptyView.visibility = View.GONE
            return
        }

        val type = event.status
        LogUtil.d("xyz", "event:" + event.status)
        mDataBinding.emptyView.visibility = View.GONE
        when (type) {
            RefreshStatus.REFRESH -> {
                // Sets the pager to every matching index in turn, so with duplicate ids the last
                // match wins; with no match the page stays where it is.
                val selectPlace = LocationCache.instance.selectPlace
                for (i in 0 until mViewModel.addressList.size) {
                    if (selectPlace == mViewModel.addressList[i].areaId) {
                        mDataBinding.viewPager.currentItem = i
                    }
                }
            }

            RefreshStatus.ADD -> {
                // Makes the selection caused by the scroll below skip loadAllFeed.
                addAddress = true
                val addressList = LocationCache.instance.getAddressList()
                val locationAddress = LocationCache.instance.getLocationAddress()
                // The location city is put at the front unless an entry with its area id is
                // already stored or its id is 0. Example: stored [B, C] with location L missing
                // gives [L, B, C].
                var containsLocation = false
                for (item in addressList) {
                    if (item.areaId == locationAddress.areaId) {
                        containsLocation = true
                    }
                }
                if (!containsLocation && locationAddress.areaId != 0) {
                    addressList.add(0, locationAddress)
                }
                // With nothing stored and no usable location the handler stops here, leaving the
                // view model untouched.
                if (addressList.size == 0) return
                val selectPlace = LocationCache.instance.selectPlace
                mViewModel.updateAddressList(addressList)
                // Only the address matching selectPlace gets a new page, appended at the end, and
                // the pager moves to the last page 500 ms later; with no match the list is updated
                // but no page is added.
                val selectedAddress = addressList.firstOrNull { selectPlace == it.areaId }
                if (selectedAddress != null) {
                    pageAdapter.addFragment(WeatherFragment.newInstance(selectedAddress))
                    // 滑动到新添加的城市
                    mDataBinding.viewPager.postDelayed({
                        mDataBinding.viewPager.currentItem = pageAdapter.itemCount - 1
                    }, 500)
                }
            }

            // Same rebuild as the location-carrying branch above, but without fetching location
            // weather.
            RefreshStatus.DELETE_AND_ADD -> {
                LogUtil.d("xyz", "DELETE_AND_ADD")
                val addressList = LocationCache.instance.getAddressList()
                val locationAddress = LocationCache.instance.getLocationAddress()
                if (!locationAddress.areaName.isNullOrEmpty()) {
                    addressList.add(locationAddress)
                }
                mViewModel.updateAddressList(addressList)
                mViewModel.setSelectedIndex(0)
                pageAdapter.clear()
                mDataBinding.viewPager.adapter = pageAdapter
                pageAdapter.setFragments(mViewModel.getFragmentList())
            }

            RefreshStatus.DELETE -> {
                LogUtil.d("xyz", "DELETE")
                val areaIds = event.idList
                // A null or empty id list ends the handling without any change.
                if (areaIds.isNullOrEmpty()) return
                delayPageScroll = true
                val fragments = pageAdapter.fragments
                val removeList = ArrayList<Fragment>()
                // Every page is compared with every deleted id; matching pages are collected and
                // their addresses removed from the view model, and the pages themselves are
                // removed only after the loop so the adapter's list is not changed while it is
                // being iterated.
                for (fragment in fragments) {
                    for (areaId in areaIds) {
                        val weatherFragment = fragment as WeatherFragment
                        if (weatherFragment.selectedAddress != null &&
                            weatherFragment.selectedAddress!!.areaId == areaId
                        ) {
                            removeList.add(fragment)
                            mViewModel.removeAddress(weatherFragment.selectedAddress!!)
                        }
                    }
                }
                // The selection steps back one place and is clamped at 0. Example: index 2 becomes
                // 1, and index 0 stays 0.
                mViewModel.setSelectedIndex(mViewModel.getSelectedIndex() - 1)
                if (mViewModel.getSelectedIndex() < 0) {
                    mViewModel.setSelectedIndex(0)
                }
                pageAdapter.removeFragments(removeList)
                // When no page is left the address flag is set to false; with a cached fix the
                // location address is added back through the view model, otherwise the empty view
                // is shown.
                if (pageAdapter.fragments.size == 0) {
                    mViewModel.addressListLiveData.value = false
                    if (lastLocation != null) {
                        LogUtil.d("xyz", "删除了所有，添加定位地址")
                        val longitude = lastLocation?.longitude.toString()
                        val latitude = lastLocation?.latitude.toString()
                        val placeName = lastLocation!!.aoiName
                        mViewModel.addLocationAddress(longitude, latitude, placeName)
                    } else {
                        pageAdapter.clear()
                        mDataBinding.emptyView.visibility = View.VISIBLE
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Reloads the weather of the page on screen, e.g. when the notification opens the tab.
     */
    fun refreshWeather() {
        // Reapplies the page's current address to itself, and a null address leaves the page
        // unchanged.
        if (pageAdapter.fragments.size > mViewModel.getSelectedIndex()) {
            val fragment = pageAdapter.fragments[mViewModel.getSelectedIndex()] as WeatherFragment
            fragment.getCurrentAddress()?.let { fragment.updateAddress(it) }
        }
    }

    /**
     * Takes any fix passed in the activity intent, starts the view model load, then either
     * requests location or starts the notification service.
     */
    override fun lazyLoadData() {
        // A fix handed over by the add-city screen is kept for the next locate tap.
        activity?.intent?.getParcelableExtra<AMapLocation>("amap_location")?.let { lastLocation = it }
        mViewModel.loadAll()

        val addressList = LocationCache.instance.getAddressList()
        val locationAddress = LocationCache.instance.getLocationAddress()


        // Location is requested only when no city is stored and the location address has an empty
        // name; otherwise, outside the hide-ad and VIP builds, the notification service is
        // started.
        if (addressList.size == 0 && locationAddress.areaName.isEmpty()) {

            /** 请求位置信息  */
            LocationPermissionHelper.instance.requestLocation(
                false,
                this@WeatherContainerFragment
            ) { startLocating() }
        } else {
            if (!BuildFlags.isHideAd() && !BuildFlags.isVipMode())
                startNotificationService()
        }
    }

    private fun startNotificationService() {
        // Skipped for that one channel value; otherwise the service is started only when it is not
        // already found among the running services.
        if (AppInfo.channel == "004") return

        if (isNotificationServiceRunning()) return

        val intent = Intent(requireContext(), NotificationService::class.java)
        // From Android O on, a service started this way has to go through startForegroundService;
        // older versions use startService, and a detached fragment with no context starts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(intent)
        } else {
            context?.startService(intent)
        }
    }

    /**
     * Asks ActivityManager for at most 200 running services and returns true when any service's
     * class name is contained in NotificationService's class name; on Android O and later that
     * list is limited to this app's own services.
     */
    fun isNotificationServiceRunning(): Boolean {
        val manager =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val serviceList = manager.getRunningServices(200)

        if (serviceList == null || serviceList.isEmpty()) {
            LogUtil.d("xyz", "info.false")
            return false
        }
        LogUtil.d("xyz", "info.size:" + serviceList.size)
        for (service in serviceList) {
            if (NotificationService::class.java.name.contains(service.service.className)) {
                LogUtil.d("xyz", "info.true")
                return true
            }
        }

        LogUtil.d("xyz", "info.false")
        return false
    }

    /**
     * Does nothing without fine location permission; with a cached fix it loads weather for those
     * coordinates without locating again, otherwise it starts a fresh location request.
     */
    private fun refreshWithLocation() {
        if (PermissionX.isGranted(
                Utils.getApp(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (lastLocation == null) {
                startLocating() // 启动定位流程
            } else {
                lastLocation!!.let {
                    val longitude = it.longitude.toString()
                    val latitude = it.latitude.toString()
                    val address = it.aoiName
                    mViewModel.loadWeather(longitude, latitude, address)
                }
            }
        }
    }

    /**
     * Logs the agree event and starts locating through LocationCache with the application context,
     * handing each result to handleLocationResult.
     */
    private fun startLocating() {
        StatisticsHelper.onEvent("permission_location_agree")
        val appContext = requireContext().applicationContext
        LocationCache.instance.startLocation(appContext) { aMapLocation ->
            handleLocationResult(aMapLocation) // 处理定位结果
        }
    }

    private fun handleLocationResult(aMapLocation: AMapLocation) {
        // A failed fix shows the location dialog and leaves lastLocation unchanged; a successful
        // one is cached before its data is used.
        if (aMapLocation.errorCode != AMapLocation.LOCATION_SUCCESS) {
            LocationPermissionHelper.instance.showLocationDialog(
                1,
                false,
                (requireActivity() as AdBaseActivity<*, *>)
            ) {}
            return
        }

        // 有效定位数据处理
        lastLocation = aMapLocation
        val longitude = aMapLocation.longitude
        val latitude = aMapLocation.latitude
        val address = aMapLocation.aoiName
        val code = aMapLocation.adCode
        // The area code string is converted with toInt, so it has to hold only digits; anything
        // else throws NumberFormatException.
        mViewModel.loadWeather(longitude.toString(), latitude.toString(), address, code.toInt())
    }

    override fun onResume() {
        super.onResume()

        // Clears the temporary member time on every resume, then sets a light status bar font in
        // the hide-ad build, a dark one in the VIP build, and leaves it unchanged otherwise.
        TemporaryMemberManager.clearTemporaryMemberTime()
        if (BuildFlags.isHideAd()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        } else if (BuildFlags.isVipMode()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the shared loading dialog and any dialog this fragment still holds.
        LoadingUtils.closeDialog()
        tipDialog?.dismiss()
        progressDialog?.dismiss()
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_container
    }

    /**
     * Resets the title's layout params with a 4 dp right margin, then shows the address and
     * refreshes the dots and the header's line data for it.
     */
    private fun showAddress(item: MyAddressBean.ItemAddressBean) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.rightMargin = SizeUtil.dp2px(4f)
        mDataBinding.tvCity.layoutParams = layoutParams
        // Only a positive area id shows the city name and becomes selectPlace; any other id shows
        // a prompt to choose a city by hand and keeps the previous selectPlace.
        if (item.areaId > 0) {
            mDataBinding.tvCity.text = item.areaName
            LocationCache.instance.selectPlace = item.areaId
        } else {
            mDataBinding.tvCity.text = "请手动选择城市"
        }
        refreshIndicators()
        loadWeatherLineData(item)
    }

    private fun refreshIndicators() {
        // Rebuilds all dots from scratch on every call, one 4 dp dot per address, and marks each
        // address's isSelect from the selected index; the position icon shows only when that index
        // is inside the list and its address has the location address's id. Example: three
        // addresses with index 1 selected give dots off, on, off.
        mDataBinding.pointContainer.removeAllViews()
        val addressList = mViewModel.addressList
        // 当前选中的城市是定位城市时才显示定位图标
        val showLocationIcon =
            mViewModel.getSelectedIndex() <= addressList.size - 1 &&
                addressList[mViewModel.getSelectedIndex()].areaId == LocationCache.instance.getLocationAddress().areaId
        for (i in addressList.indices) {
            addressList[i].isSelect = mViewModel.getSelectedIndex() == i
            val view: View =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_point_white, null)
            val point: ImageView = view.findViewById(R.id.iv_point_white)
            val layoutParams = LinearLayout.LayoutParams(
                SizeUtil.dp2px(4f),
                SizeUtil.dp2px(4f)
            )
            layoutParams.rightMargin = SizeUtil.dp2px(4f)
            view.layoutParams = layoutParams
            point.isSelected = addressList[i].isSelect
            mDataBinding.pointContainer.addView(view)
        }
        ViewUtil.showIf(mDataBinding.ivPosition, showLocationIcon)
    }

    private fun loadWeatherLineData(item: MyAddressBean.ItemAddressBean) {
        // Runs in the view model's scope and reads the cached JSON for the area id; when present
        // it is parsed with Gson and the total data plus the daily list with its FortyDayTrendBean
        // (an empty bean when missing) are posted on EventBus, and an empty cache posts nothing.
        mViewModel.viewModelScope.launch {
            val cacheWeatherData =
                CacheUtil.getSharedPreferences(item.areaId.toString())
            if (!cacheWeatherData.isNullOrEmpty()) {
                val homeWeatherTotalData = Gson().fromJson(
                    cacheWeatherData,
                    HomeWeatherTotalData::class.java
                )
                homeWeatherTotalData?.let {
                    EventBus.getDefault().post(WeatherTotalEvent(it))
                    EventBus.getDefault().post(
                        SyncWeatherLineEvent(
                            it.weatherHomeBean.weatherDailyList,
                            it.fortyDayTrendBean ?: FortyDayTrendBean()
                        )
                    )
                }
            }

        }
    }

    /**
     * Set by the MainThreadEvent handler and consumed once by the citiesLiveData observer.
     */
    private var pendingReload = false
}
