/*
 * Shows a month calendar with a title, a date line that pairs the Gregorian date with LunarDate2
 * values, a year-month-day picker, a VIP banner and an ad feed. initView runs the startup task
 * chain, hands cached holiday data to the calendar adapter and wires the listeners. When
 * BuildFlags.isFeatureEnabled is set, three menu icons open screens through withAdGate, and
 * loadData refills the flag map owned by CalendarDateDelegate, which onCalendarChanged reads to
 * show flag dialogs. The ad feed starts on lazy load, is removed when the user becomes a member,
 * and is restarted either at once or on the next onResume through pendingReload.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.VipChangeEvent
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.extension.toColor
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.ToolsLibUtils
import com.jallenia.base.util.Utils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentCalendarZyBinding
import com.jallenia.calendar.ui.calendar.activity.DateTurnDateActivity
import com.jallenia.calendar.ui.calendar.activity.HoroscopeArticleActivity
import com.jallenia.calendar.ui.calendar.adapter.CalendarDateDelegate
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.ui.plan.viewmodel.PlanStorage
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.setDebouncedClickListener
import com.jallenia.startover_lib.StartOverManager
import com.jallenia.startover_lib.taskchain.TaskChainManager
import com.jallenia.startover_lib.taskchain.TaskType
import com.jallenia.tools.activity.CharacterTestActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.necer.calendar.BaseCalendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ArrayConverter
import unnamed.BuildFlags
import unnamed.CalendarState
import unnamed.ChartPoint
import unnamed.DateFormatter
import unnamed.LunarDate2
import unnamed.TaskObserver
import unnamed.TemporaryMemberManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the TaskObserver for the startup chain, so onBegin and onTaskChanged receive the chain's
 * callbacks; onVipChangeEvent is an EventBus subscriber.
 */
class ZyCalendarFragment :
        AdBaseLazyFragment<BaseViewModel<*>, FragmentCalendarZyBinding>(),
        TaskObserver {
    /**
     * Lazy, so it is built on first use after the fragment is attached; requireActivity would
     * throw before that. lazyLoadData, onResume and onVipChangeEvent share this one instance.
     */
    private val adBridge: SQAdBridge by lazy {
        SQAdBridge(requireActivity())
    }

    /**
     * Holds the date last confirmed in the picker and starts at the current time; showTimePicker
     * opens on it. Swiping the calendar does not change it.
     */
    private var selectedDate: Date = Date()
    /**
     * Assigned only in showTimePicker; the confirm and cancel handlers that use it can only be
     * reached from that picker's own buttons.
     */
    private lateinit var timePickerView: TimePickerView
    override fun initView() {
        showTaskChain()
        // Parses the JSON cached under the key "holiday" once per initView and hands the result to
        // the calendar adapter.
        val fromJson = Gson().fromJson(CacheUtil.getSharedPreferences("holiday"), YearByHoliday::class.java)
        //初始化日历
        mDataBinding.run binding@{
            mustCalendarView.run {
                setCalendarAdapter(CalendarDateDelegate(fromJson))
                //设置日历切换监听
                setOnCalendarChangedListener { baseCalendar, year, month,localDate, calendarState ->
                    onCalendarChanged(this@binding,baseCalendar, year, month,localDate, calendarState)
                }
            }
            mustVipFloatAny.setOnClickListener { onVipClick(it) }
            // Only hides the banner view; nothing is stored, so the banner reappears when the view
            // is created again.
            mustVipFloatCloseAny.setOnClickListener { closeBanner(this@binding, it) }
            //设置点击事件
            mustTitleTv.setOnClickListener { onDatePickClick(it) }
            if (BuildFlags.isFeatureEnabled) {
                // Looked up through the fragment's root view rather than the binding; if the view
                // or the id is absent, the icon gets no listener.
                this@ZyCalendarFragment.view?.findViewById<View>(R.id.img_menu1)?.let { view ->
                    view.setDebouncedClickListener {
                        // Both outcomes start DateTurnDateActivity, and both cast context to
                        // MainActivity, so this fragment must be hosted by MainActivity.
                        withAdGate(
                            onRewardSuccess = {
                                val intent = Intent(context, DateTurnDateActivity::class.java)
                                (context as MainActivity).startActivity(intent)
                            },
                            onFailed = {
                                val intent = Intent(context, DateTurnDateActivity::class.java)
                                (context as MainActivity).startActivity(intent)
                            }
                        )
                    }
                }
                // Whether or not the reward succeeds, the character test screen opens with a null
                // second argument.
                this@ZyCalendarFragment.view?.findViewById<View>(R.id.img_menu2)?.let { view ->
                    view.setDebouncedClickListener {
                        withAdGate(
                            onRewardSuccess = {
                                CharacterTestActivity.jumpCharacterTestActivity(
                                    requireActivity(),
                                    null
                                )
                            },
                            onFailed = {
                                CharacterTestActivity.jumpCharacterTestActivity(
                                    requireActivity(),
                                    null
                                )
                            }
                        )
                    }
                }
                // Same pattern as the first icon: both callbacks start HoroscopeArticleActivity
                // through MainActivity.
                this@ZyCalendarFragment.view?.findViewById<View>(R.id.img_menu3)?.let { view ->
                    view.setDebouncedClickListener {
                        withAdGate(
                            onRewardSuccess = {
                                val intent = Intent(context, HoroscopeArticleActivity::class.java)
                                (context as MainActivity).startActivity(intent)
                            },
                            onFailed = {
                                val intent = Intent(context, HoroscopeArticleActivity::class.java)
                                (context as MainActivity).startActivity(intent)
                            }
                        )
                    }
                }
            }
        }
    }


    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_calendar_zy


    override fun lazyLoadData() {
        // Loads the ad feed into mustAdFl when the lazy fragment first becomes visible.
        adBridge.startFeed(requireActivity(),mDataBinding.mustAdFl)
    }


    /**
     * Suppresses the flag dialog for the first selection event, so the calendar's initial
     * selection shows no popup. It is cleared only inside the feature-enabled branch.
     */
    private var isInitialChange = true
    private fun onCalendarChanged(binding:FragmentCalendarZyBinding,
                                  baseCalendar: BaseCalendar, year: Int, month: Int,localDate: ChartPoint?, calendarState: CalendarState) {
        // A null localDate leaves the title and date text unchanged.
        localDate?.let {
            // 获取当前选中的日期
            val selectedDateStr = it.toString()
            // Relies on DateUtils.parseDate accepting the string form of ChartPoint.
            val selectedDate = DateUtils.parseDate(selectedDateStr)
            // 农历
            val lunarDay = LunarDate2.fromDate(selectedDate)
            binding.mustTitleTv.text = SimpleDateFormat("yyyy年MM月").format(selectedDate)
            // Joins the full date and the weekday abbreviation, formatted for the default locale,
            // with the lunar year, month and day, using pairs of tabs as separators.
            binding.mustDateTv.text =
                SimpleDateFormat("yyyy年MM月dd日\t\tE").format(selectedDate) + "\t\t" + lunarDay.year + "年" +
                        lunarDay.month + "月" + lunarDay.day

            if (BuildFlags.isFeatureEnabled) {
                if (!isInitialChange) {
                    val selectedDateStr = it.toString()
                    val selectedDate = DateUtils.parseDate(selectedDateStr)
                    val calendar = Calendar.getInstance()
                    calendar.time = selectedDate
                    // A flag is found only when the formatted millisecond value equals a flag.key
                    // that loadData put into the shared map.
                    val millis = DateFormatter.formatMillis(calendar.timeInMillis)
                    if (CalendarDateDelegate.getFlagDates()?.containsKey(millis) == true) {
                        val flag = CalendarDateDelegate.getFlagDates()?.get(millis)
                        // Uses an empty label when the flag or its label is null; the dialog
                        // callback does nothing.
                        AppDialogs.showShowFlagDialog(requireContext(), flag?.label?:"") {}
                    }
                }else{
                    isInitialChange = false
                }
            }

        }
    }


    /**
     * Set when membership ends while another fragment is current, so the ad feed is restarted on
     * the next onResume.
     */
    private var pendingReload = false

    override fun onResume() {
        super.onResume()
        // Records this fragment as current; onVipChangeEvent uses this to decide whether to reload
        // ads at once.
        TemporaryMemberManager.setCurrentFragmentName(javaClass.simpleName)
        if (BuildFlags.isFeatureEnabled) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
            // Reloads the plan flags on every resume, so plans changed on other screens appear in
            // the calendar.
            loadData()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        }
        // 需要恢复
        if (pendingReload) {
            // Cleared before the feed restarts, so one membership change triggers only one reload.
            pendingReload = false
            adBridge.startFeed(requireActivity(),mDataBinding.mustAdFl)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onVipChangeEvent(vipChangeEvent: VipChangeEvent) {
        // For members, only the ad views are removed. For non-members, the feed is reloaded at
        // once if this fragment is current, or deferred otherwise.
        if (vipChangeEvent.isMember) {
            // 移除当前 ad 视图
            mDataBinding.mustAdFl.removeAllViews()
        } else {
            // 根据当前是否为本页面决定立即刷新还是延迟刷新
            val current = javaClass.simpleName
            if (TemporaryMemberManager.isCurrentFragment(current)) {
                adBridge.startFeed(requireActivity(),mDataBinding.mustAdFl)
            } else {
                pendingReload = true
            }
        }
    }

    private fun onVipClick(it: View) {
        // Logged-in users go to the VIP screen; everyone else goes to SMS login first.
        if (UserInfoManager.isLogin()) {
            startActivity(Intent(requireActivity(), VipActivity::class.java))
        } else {
            startActivity(Intent(requireActivity(), SmsLoginActivity::class.java))
        }
    }

    private fun onTimeConfirmClick(it: View) {
        // returnData hands the wheel's date to the callback given to TimePickerBuilder, which is
        // onDatePicked, and the picker is then dismissed.
        timePickerView.returnData()
        timePickerView.dismiss()
    }

    private fun onTimeCancelClick(it: View) {
        timePickerView.dismiss()
    }

    private fun closeBanner(binding:FragmentCalendarZyBinding, it: View) {
        binding.mustVipFloatAny.visibility = View.GONE

    }

    private fun showTimePicker() {
        // 时间控制器
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        // A new picker is built on every title click. The type array shows the year, month and day
        // wheels only. The decor view is the activity's content view, and the cast to ViewGroup
        // throws if that view is null.
        timePickerView = TimePickerBuilder(requireContext()) { date, v -> onDatePicked(date, v) }
            .setDividerColor("#E5E5E5".toColor())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(if (BuildFlags.isFeatureEnabled) {"#333333".toColor()} else {"#D23C36".toColor()})
            .setTextColorOut(if (BuildFlags.isFeatureEnabled) {"#999999".toColor()} else {"#993D3D3D".toColor()})
            .setContentTextSize(18)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(R.layout.layout_custom_time_picker) { view ->
                bindTimePickerButtons(view)
            }
            .setDecorView(requireActivity().window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()

        // setDate is applied after build, so the wheels open on selectedDate.
        timePickerView.setDate(calendar)
        timePickerView.show()
    }

    private fun bindTimePickerButtons(view: View) {
        // Both ids come from the base module's resources; if either is missing, the safe calls
        // leave that button without a handler.
        val confirmIv = view.findViewById<View>(com.jallenia.base.R.id.must_confirm_any)
        val cancelIv = view.findViewById<View>(com.jallenia.base.R.id.must_cancel_any)

        confirmIv?.setOnClickListener { onTimeConfirmClick(it) }
        cancelIv?.setOnClickListener { onTimeCancelClick(it) }
    }

    private fun onDatePickClick(it: View) {
        // 显示日期选择器
        showTimePicker()

    }

    private fun onDatePicked(date: Date?, v: View?) {
        // selectedDate is updated before formatting, so even if formatDate returns null and the
        // jump is skipped, the next picker still opens on this date.
        selectedDate = date!!
        // 格式化日期为指定格式
        val formattedDate = DateUtils.formatDate(date)
        // 跳转到指定日期
        mDataBinding.mustCalendarView.jumpDate(formattedDate ?: return)
    }

    private fun showTaskChain() {
        // Builds the task order. A non-member who has not agreed gets INTERSTITIAL_1, PRIVACY,
        // INTERSTITIAL_3; a member who has agreed gets an empty list.
        val isAgreed = StartOverManager.getInstance().isAgreePrivacy()
        val taskList = ArrayList<TaskType>()

        if (ProjectConfig.config.isNotMember) taskList.add(TaskType.INTERSTITIAL_1)

        if (!isAgreed) {
            taskList.add(TaskType.PRIVACY)
            if (ProjectConfig.config.isNotMember) taskList.add(TaskType.INTERSTITIAL_3)
        }


        // The list and observer are registered before start, so the chain's callbacks reach this
        // fragment.
        TaskChainManager.register(requireActivity(), taskList, this)
        TaskChainManager.start(requireActivity())
    }

    override fun onBegin() {
        // Initialises the privacy-dependent libraries at chain start only if agreement was
        // recorded in an earlier session.
        val b: Boolean = CacheUtil.getSharedPreferencesBoolean("has_show_agreement", false)
        if (b) ToolsLibUtils.initPrivacy(Utils.getApp())
    }

    override fun onTaskChanged(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                // The chain advances past PRIVACY only after the agree click stores the flag and
                // calls complete; this fragment does not handle the other task types.
                AppDialogs.showYinsiNewDialog(
                    requireActivity() as AdBaseActivity<*, *>,
                    true,
                    onAgreeClick = {
                        CacheUtil.updateSharedPreferencesBoolean("has_show_agreement", true)
                        TaskChainManager.complete(requireActivity(), type)
                    }
                )
            }

            else -> {

            }
        }
    }

    override fun loadData() {
        if (BuildFlags.isFeatureEnabled) {
            // Plans are converted to flags, or to ArrayConverter.emptyFlags when none exist.
            val planList = PlanStorage().getList()
            val list = if (planList.isNullOrEmpty()) ArrayConverter.emptyFlags() else ArrayConverter.toFlags(planList)
            // The shared map is cleared first, so it holds only the flags of the current plans.
            CalendarDateDelegate.getFlagDates()?.clear()
            for (flag in list) {
                CalendarDateDelegate.getFlagDates()?.put(flag.key, flag)
            }
            // Redraws the calendar so the adapter picks up the refilled flag map.
            mDataBinding.mustCalendarView.notifyCalendar()
        }
    }

    override fun regEvent(): Boolean = true

    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing in this class reads
         * arguments.
         */
        fun newInstance(): ZyCalendarFragment {
            val args = Bundle()
            val fragment = ZyCalendarFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
