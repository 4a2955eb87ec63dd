/*
 * Builds and drives the home calendar feed. initView decides which of thirteen slots (0 to 12) to
 * show for the current build and config, seeds each slot with placeholder data tagged with its
 * position and view type, and hands the list to CalendarAdapter. lazyLoadData and onResume ask the
 * view model for data; the observers in initDataObserver find the matching slot by its position,
 * replace its payload and rebind only that row. Dates flow both ways: adapter callbacks and the
 * two wheel pickers write the chosen date to both mViewModel and the adapter. showTaskChain starts
 * a chain of startup dialogs that onTaskChanged advances, and EventBus events refresh ad rows, the
 * weather slot and the arrow button.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AdData
import com.jallenia.base.data.bean.CalendarHoliday
import com.jallenia.base.data.bean.CalendarItemData
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.SpiritualSwaData
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UpcomingFestivals
import com.jallenia.base.data.model.Sign
import com.jallenia.base.extension.isFlowCalendar
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ToolsLibUtils
import com.jallenia.base.util.Utils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentCalendarBinding
import com.jallenia.calendar.ui.calendar.activity.LuckCompassActivity
import com.jallenia.calendar.ui.calendar.activity.OldAlmanacActivity
import com.jallenia.calendar.ui.calendar.activity.OldAlmanacFilterActivity
import com.jallenia.calendar.ui.calendar.activity.SmartLotDetailsActivity
import com.jallenia.calendar.ui.calendar.adapter.CalendarAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.CalendarViewModel2
import com.jallenia.calendar.ui.login.activity.WxLoginActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.ChannelUtil
import com.jallenia.calendar.util.EventTracker
import com.jallenia.startover_lib.StartOverManager
import com.jallenia.startover_lib.taskchain.TaskChainManager
import com.jallenia.startover_lib.taskchain.TaskType
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.nlf.calendar.util.SolarUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchEvent
import unnamed.BuildFlags
import unnamed.DisplayUtil
import unnamed.LocationCache
import unnamed.LunarDate2
import unnamed.LunarPopupWindow
import unnamed.MainThreadEvent
import unnamed.PageSelectEvent
import unnamed.TaskObserver
import unnamed.TemporaryMemberManager
import unnamed.WeatherClickEvent
import unnamed.WeatherRefreshEvent
import unnamed.setThrottledClickListener
import java.util.Calendar
import java.util.Date

/**
 * Also acts as the TaskObserver handed to TaskChainManager in showTaskChain, so the chain reports
 * its steps back through onBegin and onTaskChanged.
 */
class CalendarFragment : AdBaseLazyFragment<CalendarViewModel2, FragmentCalendarBinding>(), TaskObserver {
    /**
     * Created in initView; every observer and event handler reaches it through a safe call, so any
     * update that arrives while it is still null is dropped rather than queued.
     */
    private var calendarAdapter: CalendarAdapter? = null
    /**
     * Holds the constellation dialog only so onDestroyView can dismiss it.
     */
    private var rewardDialog: Dialog? = null
    /**
     * Reassigned by each call to showNongliPicker or showYangliPicker; the confirm, cancel and tab
     * handlers inside the custom layouts read this field, so they always act on the picker built
     * last.
     */
    private lateinit var picker: TimePickerView
    /**
     * One-shot flag: ad rows are refreshed on the first PageSelectEvent with value 0 only, for the
     * life of this fragment instance.
     */
    private var pageSelected = false
    /**
     * Built lazily on the first left-arrow click and reused afterwards; cleared in onDestroyView
     * so a new view gets a new popup.
     */
    private var lunarPopup: LunarPopupWindow? = null

    companion object

    /**
     * Example: events with values 0, 1, 0 in that order refresh the ad rows once; the second 0
     * finds pageSelected already true.
     */
    @Subscribe
    fun pageSelectEvent(event: PageSelectEvent) {
        if (event.value() == 0 && !pageSelected) {
            calendarAdapter?.refreshAdItems()
            pageSelected = true
        }
    }


    /**
     * Builds the ordered list of startup steps. Example: a non-member who has not claimed the VIP
     * privilege and has not agreed to privacy gets INTERSTITIAL_1, CUSTOM_1, INTERSTITIAL_2,
     * PRIVACY. INTERSTITIAL_3 is only added when the privilege flag is already set and privacy is
     * still pending. A member with both done gets an empty list, which is still passed on.
     */
    private fun showTaskChain() {
        // The as Boolean cast throws if the stored value is not a Boolean.
        val showVipPrivilege = MMKVUtil.get("VipPrivilegeFlag", false) as Boolean
        val showYinsi = StartOverManager.getInstance().isPrivacyAgreed()

        val taskTypes = mutableListOf<TaskType>().apply {
            if (ProjectConfig.getConfig().isNotMember()) add(TaskType.INTERSTITIAL_1)

            if (!showVipPrivilege) {
                add(TaskType.CUSTOM_1)

                if (ProjectConfig.getConfig().isNotMember()) add(TaskType.INTERSTITIAL_2)
            }

            if (!showYinsi) {
                add(TaskType.PRIVACY)

                if (showVipPrivilege && ProjectConfig.getConfig().isNotMember()) add(TaskType.INTERSTITIAL_3)
            }
        }

        // Inside apply, this is TaskChainManager, so the fragment must be named as
        // this@CalendarFragment to register it as the observer.
        TaskChainManager.apply {
            startTaskChain(requireActivity(), taskTypes, this@CalendarFragment)
            showTaskDialog(requireActivity())
        }
    }

    /**
     * Privacy initialisation runs only once has_show_agreement is true, a flag written by the
     * PRIVACY step in onTaskChanged.
     */
    override fun onBegin() {
        if (CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false)) {
            ToolsLibUtils.initPrivacy(Utils.getApp())
        }

        EventTracker.track("OPE_TYPE_TASK_COMPLETE")
    }

    /**
     * Each handled step ends by calling runTask with the same type, which hands control back to
     * TaskChainManager; any other type, such as the interstitials, is left entirely to the
     * manager.
     */
    override fun onTaskChanged(type: TaskType) {
        when (type) {
            TaskType.CUSTOM_1 -> {
                // Confirm path: the privilege is granted only after runWithAd reports success, and
                // saving VipPrivilegeFlag makes the next showTaskChain skip CUSTOM_1 and
                // INTERSTITIAL_2. If onSuccess never runs, this path does not advance the chain.
                AppDialogs.showVipPrivilegeDialog(requireActivity(),
                    { dialog ->
                        runWithAd(onSuccess = {
                            ToastUtil.showShort("领取成功")

                            MMKVUtil.save("VipPrivilegeFlag", true)

                            dialog.dismiss()

                            TaskChainManager.runTask(requireActivity(), type)
                        })
                    }
                ) {
                    // The second callback advances the chain without saving the flag, so the
                    // privilege step comes back on the next run.
                    TaskChainManager.runTask(requireActivity(), type)
                }
            }

            TaskType.PRIVACY -> {
                // Agreement is recorded before advancing, so a later onBegin sees it and
                // initialises the privacy tools.
                AppDialogs.showYinsiNewDialog(requireActivity() as AdBaseActivity<*, *>, true) {
                    CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
                    TaskChainManager.runTask(requireActivity(), type)
                }
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only on the first lazy load.
        mViewModel.refresh()
    }


    /**
     * Observers find slots by the position set in initView, not by adapter index, because dropped
     * slots shift indices. Example: a build that is not phone, pad or flow keeps positions 0, 5,
     * 6, 7, 8, 9, 12, so position 6 sits at adapter index 2. If a slot is absent, indexOfFirst
     * returns -1 and the update is skipped.
     */
    override fun initDataObserver() {
        mViewModel.constellationData.observe(this) {
            // On pad and phone builds slot 2 holds a plain Int placeholder. The as? cast cannot
            // check the generic argument at runtime, so this early return is the only thing that
            // keeps constellation data out of that slot.
            if (BuildFlags.isPad() || BuildFlags.isPhone()) {
                return@observe
            }
            val index = calendarAdapter?.data?.indexOfFirst { it.position == 2 } ?: -1
            if (index >= 0) {
                (calendarAdapter?.data?.get(index)
                        as? CalendarItemData<ConstellationData>)?.apply {
                    data = it
                }
                calendarAdapter?.notifyItemChanged(index)
            }
        }
        mViewModel.timeAvoidData.observe(this) {
            // Same guard as the constellation observer: slot 4 holds the Int index on pad and
            // phone builds.
            if (BuildFlags.isPad() || BuildFlags.isPhone()) {
                return@observe
            }
            val index = calendarAdapter?.data?.indexOfFirst { it.position == 4 } ?: -1
            if (index >= 0) {
                (calendarAdapter?.data?.get(index)
                        as? CalendarItemData<List<TimeAvoidData>>)?.apply {
                    data = it
                }
                calendarAdapter?.notifyItemChanged(index)
            }
        }
        mViewModel.festivalsData.observe(this) {
            // On phone builds position 6 holds HomeWeatherTotalData, so without this return
            // festival data would overwrite the weather slot.
            if (BuildFlags.isPad() || BuildFlags.isPhone()) {
                return@observe
            }
            calendarAdapter?.let { adapter ->
                val index = adapter.data.indexOfFirst { it.position == 6 }
                if (index >= 0) {
                    (adapter.data[index] as? CalendarItemData<List<UpcomingFestivals>>)?.apply {
                        data = it
                    }
                    adapter.notifyItemChanged(index)
                }
            }
        }

        // Traffic, spiritual and history observers have no build guard; they rely on the slot
        // being absent in builds that drop positions 8, 10 or 12.
        mViewModel.trafficData.observe(this) {
            val index = calendarAdapter?.data?.indexOfFirst { it.position == 8 } ?: -1
            if (index >= 0) {
                (calendarAdapter?.data?.get(index)
                        as? CalendarItemData<TrafficRestrictionResult>)?.apply {
                    data = it
                }
                calendarAdapter?.notifyItemChanged(index)
            }
        }


        mViewModel.spiritualData.observe(this) {
            val index = calendarAdapter?.data?.indexOfFirst { it.position == 10 } ?: -1
            if (index >= 0) {
                (calendarAdapter?.data?.get(index)
                        as? CalendarItemData<SpiritualSwaData>)?.apply {
                    data = it
                }
                calendarAdapter?.notifyItemChanged(index)
            }
        }

        mViewModel.todayInHistoryData.observe(this) {
            val index = calendarAdapter?.data?.indexOfFirst { it.position == 12 } ?: -1
            if (index >= 0) {
                (calendarAdapter?.data?.get(index)
                        as? CalendarItemData<TodayInHistoryData>)?.apply {
                    data = it
                }
                calendarAdapter?.notifyItemChanged(index)
            }
        }

        // Only a true value acts; on false the slot keeps the CalendarHoliday(false) placeholder.
        // The payload is a new CalendarHoliday(true), not the observed value.
        mViewModel.holidayData.observe(this) {
            //如果holidayData为true，则更新adapter
            if (it) {
                val index = calendarAdapter?.data?.indexOfFirst { it.position == 0 } ?: -1
                if (index >= 0) {
                    (calendarAdapter?.data?.get(index)
                            as? CalendarItemData<CalendarHoliday>)?.apply {
                        data = CalendarHoliday(true)
                    }
                    calendarAdapter?.notifyItemChanged(index)
                }
            }
        }

        // Only phone builds register this; weather and festivals share position 6, and the
        // festivals observer returns early on phone.
        if (BuildFlags.isPhone()) {
            mViewModel.weatherData.observe(this) {
                val index = calendarAdapter?.data?.indexOfFirst { it.position == 6 } ?: -1
                if (index >= 0) {
                    (calendarAdapter?.data?.get(index)
                            as? CalendarItemData<HomeWeatherTotalData>)?.apply {
                        data = it
                    }
                    calendarAdapter?.notifyItemChanged(index)
                }
            }
        }


    }

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.fragment_calendar
    override fun regEvent(): Boolean = true


    /**
     * Wires the header controls, builds the slot list, configures the list view, then creates the
     * adapter and attaches its callbacks.
     */
    override fun initView() {

        showTaskChain()

        // Sizes the top divider to the status bar height, so the header starts below the status
        // bar.
        val params = mDataBinding.divider.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(requireActivity())
        mDataBinding.divider.layoutParams = params
        //是否是平板
        if (BuildFlags.isPad()) {
            mDataBinding.apply {
                tvLeft.visibility = View.VISIBLE
                tvLeft.setThrottledClickListener {
                    startActivity(
                        Intent(
                            requireActivity(),
                            LuckCompassActivity::class.java
                        )
                    )
                }
            }

        } else {
            mDataBinding.tvLeft.visibility = View.GONE
        }

        // The arrow is wired and shown only for non-members at setup; onAdSwitchEvent can change
        // its visibility later.
        if (ProjectConfig.getConfig().isNotMember()) {
            mDataBinding.rightArrow.setOnClickListener {
                //判断是否是平板
                if (BuildFlags.isPad()) {
                    //未登录先跳转登录页面，已登录跳转开通vip页面
                    if (UserInfoManager.isLogin()) {
                        startActivity(
                            android.content.Intent(
                                requireActivity(),
                                VipActivity::class.java
                            )
                        )
                    } else {
                        startActivity(
                            android.content.Intent(
                                requireActivity(),
                                WxLoginActivity::class.java
                            )
                        )
                    }
                } else {
                    // On non-pad builds a successful ad grants temporary membership instead of
                    // opening the VIP or login pages.
                    runWithAd(onSuccess = {
                        TemporaryMemberManager.sendActivatedMessage()
                    })
                }
            }
            mDataBinding.rightArrow.visibility = View.VISIBLE
        } else {
            mDataBinding.rightArrow.visibility = View.GONE
        }

        // Acts as a jump back to today; the adapter is given mViewModel.selectedDate after it is
        // set, so both hold the same value.
        mDataBinding.searchIcon.setOnClickListener {
            // 点击今日按钮，切换为今天
            mViewModel.setSelectedDate(Date())


            // 更新 adapter 的选中日期
            calendarAdapter?.setSelectedDate(mViewModel.selectedDate)
        }



        val listItems = mutableListOf<CalendarItemData<*>>()
        // 初始化 CalendarAdapter 需要的单个 item 数据
        val items = mutableListOf<CalendarItemData<*>>()


        // Every slot is kept in develop mode or when divination is enabled. Otherwise phone keeps
        // 0 to 6, pad keeps 0 to 4, flow calendar keeps 0, 5, 6, 7, 8, 9, and any other build
        // keeps 0, 5, 6, 7, 8, 9, 12.
        for (index in 0..12) {
            val isDivination = ProjectConfig.getConfig().isDevelop()
                    || ProjectConfig.getConfig().isShowDivination()
                    || if (BuildFlags.isPhone()) {
                !listOf(7, 8, 9, 10, 11, 12).contains(index)
            } else if (BuildFlags.isPad()) {
                !listOf(5, 6, 7, 8, 9, 10, 11, 12).contains(index)
            } else if (isFlowCalendar()) {
                !listOf(1, 2, 3, 4, 10, 11, 12).contains(index)
            } else {
                !listOf(1, 2, 3, 4, 10, 11).contains(index) && index != 1 && index != 11
            }


            if (isDivination) {
                // Pad and phone builds put the Int index into slots 2 and 4, and pad also into
                // slot 6; other builds use empty typed data that observers replace later. Every
                // index without a case (1, 3, 5, 7, 9, 11) gets AdData, whose flag is true only
                // for index 1.
                val data = when (index) {
                    0 -> CalendarItemData<Any>(CalendarHoliday(false))
                    2 -> {
                        if (BuildFlags.isPad()) {
                            CalendarItemData<Any>(index)
                        } else if (BuildFlags.isPhone()) {
                            CalendarItemData<Any>(index)
                        } else {
                            val data2 = ConstellationData()
                            CalendarItemData<Any>(data2)
                        }
                    }
                    4 -> {
                        if (BuildFlags.isPad()) {
                            CalendarItemData<Any>(index)
                        } else if (BuildFlags.isPhone()) {
                            CalendarItemData<Any>(index)
                        } else {
                            val data2 = mutableListOf<TimeAvoidData>()
                            CalendarItemData<Any>(data2)
                        }
                    }
                    6 -> {
                        if (BuildFlags.isPad()) {
                            CalendarItemData<Any>(index)
                        } else if (BuildFlags.isPhone()) {
                            val data2 = HomeWeatherTotalData()
                            CalendarItemData<Any>(data2)
                        } else {
                            val data2 = mutableListOf<UpcomingFestivals>()
                            CalendarItemData<Any>(data2)
                        }

                    }

                    8 -> {
                        val data2 = TrafficRestrictionResult()
                        CalendarItemData<Any>(data2)
                    }

                    10 -> {
                        val sign = Sign()
                        CalendarItemData<Any>(SpiritualSwaData(sign))
                    }

                    12 -> {
                        val todayInHistoryData = TodayInHistoryData()
                        CalendarItemData<Any>(todayInHistoryData)
                    }

                    else -> {
                        CalendarItemData<Any>(AdData(index == 1))
                    }
                }.apply {
                    // position is the key that the observers and onRecentWeatherToolResultEvent
                    // use to find a slot.
                    this.position = index
                    // typeOf gets both the index and the payload, so one index can map to
                    // different view types across builds, for example slot 6 as weather on phone
                    // and festivals elsewhere.
                    itemType = CalendarAdapter.typeOf(index, this.data)
                }
                items.add(data)
            }
        }

        listItems.addAll(items)

        mDataBinding.calendarList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        ).apply {
            isSmoothScrollbarEnabled = true
        }
        mDataBinding.calendarList.let { list ->
            // 关闭条目变更动画
            (list.itemAnimator as SimpleItemAnimator).apply {
                // With change animations off, notifyItemChanged rebinds the row in place instead
                // of cross-fading old and new views.
                supportsChangeAnimations = false
            }

            // With an off-screen cache of zero, rows coming back into view are rebound by the
            // adapter rather than reused as they were.
            list.setItemViewCacheSize(0) // 禁用离屏缓存

            list.setHasFixedSize(true)
        }

        // 分割线
        mDataBinding.calendarList.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(DisplayUtil.dpToPx(10))
                .color(ContextCompat.getColor(requireContext(), R.color.calendar_divider_color))
                .build()
        )

        // 创建 adapter 实例
        calendarAdapter = CalendarAdapter().apply {
            // 设置 adapter 的 item 点击事件
            setOnItemClickListener { _, _, position ->
                when (data[position].itemType) {

                    // Item types 19 and 20 open the almanac and the almanac filter; taps on rows
                    // of any other type do nothing here.
                    19 -> {
                        startActivity(
                            android.content.Intent(
                                requireActivity(),
                                OldAlmanacActivity::class.java
                            )
                        )
                    }

                    20 -> {
                        startActivity(
                            android.content.Intent(
                                requireActivity(),
                                OldAlmanacFilterActivity::class.java
                            )
                        )
                    }
                }
            }
        }
        // 设置日期选择监听器，更新页面上多个 TextView 的显示
        calendarAdapter?.setDateSelectListener { calendar, lunarDate, text, openAlmanac ->
            mDataBinding.monthText.text = text
            // The date sent to the view model is the same one then copied into selectedDateCal.
            // Both strings use one year-month-day format with a 1-based month and no zero padding,
            // so they match exactly when the day is the same, whatever the time of day.
            mViewModel.setSelectedDate(calendar)
            val today = Calendar.getInstance()
            val currentDate = "${today.get(Calendar.YEAR)}-${today.get(Calendar.MONTH) + 1}-${today.get(Calendar.DAY_OF_MONTH)}"

            // 创建一个用于表示选择日期的 Calendar 实例
            val selectedDateCal = Calendar.getInstance()
            selectedDateCal.time = calendar
            val selectedDate =
                "${selectedDateCal.get(Calendar.YEAR)}-${selectedDateCal.get(Calendar.MONTH) + 1}-${selectedDateCal.get(Calendar.DAY_OF_MONTH)}"

            // The today shortcut is hidden when today is selected, and always on pad.
            if (currentDate == selectedDate || BuildFlags.isPad()) {
                mDataBinding.searchIcon.visibility = View.GONE
            } else {
                mDataBinding.searchIcon.visibility = View.VISIBLE
            }

            // Only pad builds open the almanac from a date pick, and only when the adapter passes
            // openAlmanac; the selected Date goes in the key_date extra.
            if (BuildFlags.isPad()) {
                if (openAlmanac) {
                    val intent = Intent(requireActivity(), OldAlmanacActivity::class.java).apply {
                        putExtra("key_date", calendar)
                    }
                    startActivity(intent)
                }
            }


        }
        calendarAdapter?.setClickListener {
            mViewModel.showLoginPrompt(requireContext())
        }
        // Passes the id to smartLotCoroutine, which launches a second coroutine that opens the
        // detail screen.
        calendarAdapter?.setDbIdListener {
            lifecycleScope.launch {
                smartLotCoroutine(it)
            }
        }
        calendarAdapter?.setChangeListener(object : CalendarAdapter.ChangeListener {})
        calendarAdapter?.setNavigateListener {
            showConstellationSelector()
        }
        calendarAdapter?.setWeatherClickListener {
            // The weather tap is not handled here; it is posted on EventBus for another
            // subscriber.
            EventBus.getDefault().post(WeatherClickEvent())
        }
        calendarAdapter?.setTypeListener {
            startActivity(
                Intent(requireActivity(), OldAlmanacFilterActivity::class.java).apply {
                    putExtra("key_luck", it)
                }
            )
        }


        // 设置 adapter 数据
        calendarAdapter?.setList(listItems)
        mDataBinding.calendarList.adapter = calendarAdapter
        mDataBinding.calendarList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        mDataBinding.monthText.setOnClickListener {
            // Scrolls to the top before opening a picker: the solar wheel picker on pad, the
            // lunar-capable picker elsewhere.
            mDataBinding.calendarList.scrollToPosition(0)
            //判断是否是平板
            if (BuildFlags.isPad()) {
                showYangliPicker()
            } else {
                showNongliPicker()
            }
        }
        bindPopupClick()
    }

    /**
     * A click while the popup is showing is ignored, so it is never shown twice; otherwise it is
     * shown 14dp below the left arrow.
     */
    private fun bindPopupClick() {
        mDataBinding.leftArrow.setOnClickListener {
            if (lunarPopup?.isShowing == true) return@setOnClickListener

            if (lunarPopup == null) {
                lunarPopup = LunarPopupWindow(requireContext())
            }

            // 显示在布局左侧箭头下方
            lunarPopup?.showAsDropDown(mDataBinding.leftArrow, 0, DisplayUtil.dpToPx(14))
        }
    }


    /**
     * Builds a fresh picker on every call. currentNlTv is captured by both lambdas and only set
     * once the custom layout is inflated, so until then the change listener's safe call leaves the
     * label untouched. Cancel resets the selection to today, unlike the solar picker, whose cancel
     * only dismisses.
     */
    private fun showNongliPicker() {
        // 当前选中日期的农历文字，由布局回调赋值
        var currentNlTv: TextView? = null
        val customLayoutListener = { v: View ->
            val confirmTv = v.findViewById<TextView>(com.jallenia.base.R.id.tv_confirm)
            val cancleTv = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
            val yangliTv = v.findViewById<TextView>(R.id.tv_yangli)
            val nongliTv = v.findViewById<TextView>(R.id.tv_nongli)
            currentNlTv = v.findViewById(R.id.current_nl_tv)
            val vtemp = v.findViewById<View>(R.id.v_temp)
            val params = vtemp.layoutParams
            params.height = 0
            vtemp.layoutParams = params
            confirmTv.setOnClickListener {
                // 点击完成，获取选中的时间，回调接口，关闭pickerView
                picker.returnData()
                // returnData delivers the wheel's date to the callback given to TimePickerBuilder,
                // which updates the adapter and view model before the dialog closes.
                picker.dismiss()
            }
            cancleTv.setOnClickListener {
                mViewModel.setSelectedDate(Date())
                calendarAdapter?.setSelectedDate(mViewModel.selectedDate)
                picker.dismiss()
            }

            // 设置默认选中「阳历」模式
            yangliTv.isSelected = true
            nongliTv.isSelected = false

            // 阳历 Tab 点击事件
            yangliTv.setOnClickListener {
                if (!yangliTv.isSelected) {
                    yangliTv.isSelected = true
                    nongliTv.isSelected = false
                    picker.setLunarCalendar(false) // 切换为公历
                }
            }

            // 农历 Tab 点击事件
            nongliTv.setOnClickListener {
                if (!nongliTv.isSelected) {
                    nongliTv.isSelected = true
                    yangliTv.isSelected = false
                    picker.setLunarCalendar(true) // 切换为农历
                }
            }


            val lunar = LunarDate2(mViewModel.selectedDate)
            if (lunar.yearIndex - 1 >= 0 && lunar.monthIndex - 1 >= 0 && lunar.dayIndex >= 0) {
                // The guard skips the label when the year or month index minus one would be
                // negative; those two are shifted to zero-based before lookup, while the day index
                // is used as is.
                val lunarYear = lunar.getYear()
                val yearGanZhi = ChannelUtil.getYearText(lunar.getYearIndex() - 1)
                val monthText = ChannelUtil.getMonthText(lunar.getMonthIndex() - 1)
                val dayText = ChannelUtil.getDayText(lunar.getDayIndex())
                LogUtil.d("calendar_debug", "date2:" + lunarYear + "年" + yearGanZhi + "月" + monthText + dayText)
                currentNlTv?.text = "${lunarYear}年${yearGanZhi}月${monthText}${dayText}"
            }

        }

        // 日历选择器初始化配置
        val pvTime = TimePickerBuilder(
            requireActivity()
        ) { calendar, v ->
            calendarAdapter?.setSelectedDate(calendar)
            // Both the adapter and the view model get the confirmed date, so the list and later
            // loads agree.
            mViewModel.setSelectedDate(calendar)
            LogUtil.d("calendar_debug", "date:" + calendar)
        }
            .setDividerColor(resources.getColor(R.color.calender_fragment_picker_divider_color))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(resources.getColor(R.color.calender_fragment_picker_center_text_color))
            .setTextColorOut(resources.getColor(R.color.calender_fragment_picker_out_text_color))
            .setContentTextSize(20)
            .setLineSpacingMultiplier(3.0f)
            .setLayoutRes(R.layout.pickerview_custom_lunar, customLayoutListener)
            .setTimeSelectChangeListener {
                // Recomputes the lunar label from the date under the wheels on every scroll, using
                // the same index checks as the initial label.
                val lunar = LunarDate2(it)
                if (lunar.yearIndex - 1 >= 0 && lunar.monthIndex - 1 >= 0 && lunar.dayIndex >= 0) {
                    val lunarYear = lunar.getYear()
                    val yearGanZhi = ChannelUtil.getYearText(lunar.getYearIndex() - 1)
                    val monthText = ChannelUtil.getMonthText(lunar.getMonthIndex() - 1)
                    val dayText = ChannelUtil.getDayText(lunar.getDayIndex())
                    LogUtil.d("calendar_debug", "date3:" + lunarYear + "年" + yearGanZhi + "月" + monthText + dayText)
                    currentNlTv?.text = "${lunarYear}年${yearGanZhi}月${monthText}${dayText}"
                }
            }
        // Attaching to the activity content view makes the picker overlay the whole screen rather
        // than this fragment's view.
        picker = pvTime
            .setDecorView(activity?.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        val calendar = Calendar.getInstance()
        calendar.time = mViewModel.selectedDate
        // The wheels open on the view model's current selection.
        picker.setDate(calendar)
        picker.show()
    }


    /**
     * Solar-first picker for pad builds. The same tabs switch the wheels between solar and lunar,
     * and the underline indicators follow the active tab. Cancel only dismisses, so the previous
     * selection stays.
     */
    private fun showYangliPicker() {
        val customLayoutListener = { v: View ->
            val confirmTv = v.findViewById<TextView>(com.jallenia.base.R.id.tv_confirm)
            val cancleTv = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
            val yangliIndicator = v.findViewById<TextView>(R.id.indicator_yangli)
            val nongliIndicator = v.findViewById<TextView>(R.id.indicator_nongli)
            val yangliTv = v.findViewById<TextView>(R.id.tv_yangli)
            val nongliTv = v.findViewById<TextView>(R.id.tv_nongli)

            confirmTv.setOnClickListener {
                picker.returnData()
                picker.dismiss()
            }

            cancleTv.setOnClickListener {
                picker.dismiss()
            }

            // 设置默认选中「阳历」模式
            yangliTv.isSelected = true
            nongliTv.isSelected = false

            yangliIndicator.visibility = View.VISIBLE
            nongliIndicator.visibility = View.GONE
            // 阳历 Tab 点击事件
            yangliTv.setOnClickListener {
                if (!yangliTv.isSelected) {
                    yangliTv.isSelected = true
                    nongliTv.isSelected = false
                    picker.setLunarCalendar(false) // 切换为公历
                    //下划线跟随移动
                    yangliIndicator.visibility = View.VISIBLE
                    nongliIndicator.visibility = View.GONE
                }
            }

            nongliTv.setOnClickListener {
                if (!nongliTv.isSelected) {
                    nongliTv.isSelected = true
                    yangliTv.isSelected = false
                    picker.setLunarCalendar(true) // 切换为农历
                    //下划线跟随移动
                    yangliIndicator.visibility = View.GONE
                    nongliIndicator.visibility = View.VISIBLE
                }
            }
        }

        // Confirming through returnData reaches this callback, which sets the date on both the
        // adapter and the view model.
        val pvTime = TimePickerBuilder(requireContext()) { date, v ->
            calendarAdapter?.setSelectedDate(date)
            mViewModel.setSelectedDate(date)

        }
            .setDividerColor(ContextCompat.getColor(requireContext(), com.jallenia.base.R.color.transparent))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(Color.parseColor("#333333")) // 当前选中项字体颜色
            .setTextColorOut(Color.parseColor("#999999"))    // 非选中项字体颜色
            .setContentTextSize(18)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(R.layout.pickerview_custom_lunar_new, customLayoutListener)


        // Assigned before show, so the click handlers built in customLayoutListener act on this
        // instance.
        picker = pvTime.setDecorView(
            requireActivity().window.decorView.findViewById<View>(
                android.R.id.content
            ) as ViewGroup
        ).build()
        val calendar = Calendar.getInstance()
        calendar.time = mViewModel.selectedDate
        picker.setDate(calendar)
        picker.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {

    }

    /**
     * Opens the smart lot detail screen for the given id, with isAuto set to true.
     */
    private fun smartLotCoroutine(id: Long) {
        lifecycleScope.launch {
            startActivity(
                Intent(
                    requireContext(),
                    SmartLotDetailsActivity::class.java
                ).apply {
                    putExtra("DBInsertId", id)
                    putExtra("isAuto", true)
                }
            )
        }

    }

    /**
     * Requests every section whatever slots this build kept; observers drop results for absent
     * slots. The constellation index is the position of today's constellation name in
     * SolarUtil.XINGZUO, so a name that is not in the list gives -1.
     */
    override fun lazyLoadData() {
        mViewModel.loadConstellations(
            SolarUtil.XINGZUO.indexOf(LunarDate2().getSolarDate().getConstellationName())
        )
        mViewModel.loadTraffic()
        mViewModel.loadSpiritual()
        mViewModel.loadTodayInHistory()
        mViewModel.loadHoliday()
        mViewModel.loadWeather()
        mViewModel.loadFestivals()
        if (BuildFlags.isPhone()) {
            // Only phone builds push the cached address to the view model.
            val data = LocationCache.addressBean
            mViewModel.setAddress(data)
        }
    }

    private fun showConstellationSelector() {
        // The dialog opens on the view model's current index, and a choice reloads constellation
        // data, which reaches slot 2 through the observer only on builds other than pad and phone.
        rewardDialog = AppDialogs.showConstellationDialog(
            requireActivity(),
            mViewModel.getDateSelectIndex()
        ) {
            mViewModel.loadConstellations(it)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Tracked only for request code 100 with RESULT_OK; other results are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventTracker.track("OPE_TYPE_AD_INSERT")
        }
    }

    /**
     * Dismisses the popup and the dialog before super, so no window outlives the view they were
     * shown from.
     */
    override fun onDestroyView() {
        rewardDialog?.dismiss()
        rewardDialog = null
        lunarPopup?.dismiss()
        lunarPopup = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecentWeatherToolResultEvent(event: WeatherRefreshEvent) {
        // Phone only: the event payload is written into slot 6 as CalendarItemData<Any>, so no
        // payload type check happens here.
        if (BuildFlags.isPhone()) {
            calendarAdapter?.data?.let { list ->
                val index = list.indexOfFirst { it.position == 6 }
                if (index >= 0) {
                    (calendarAdapter?.data?.get(index)
                            as? CalendarItemData<Any>)?.apply {
                        data = event.data()
                    }
                    calendarAdapter?.notifyItemChanged(index)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // Ad rows are refreshed on every switch, not only on the first as in pageSelectEvent.
        calendarAdapter?.refreshAdItems()


        // Visibility follows the event alone, even though initView hid the arrow for members.
        mDataBinding.rightArrow.visibility =
            if (event.isShow()) View.VISIBLE else View.GONE
    }
}
