/*
 * Shows the almanac for one selected day. Button presses become view-model calls or start other
 * activities, and the views are filled from LiveData the view model publishes. A new selected date
 * (lmVo) toggles the refresh button against todayDate, requests pivot data, works out the
 * solar-term icon off the main thread, then asks the view model to load by selectedId. A lunarInfo
 * emission fills the pillars, the yi/ji tags, the paired lucky/avoid lists and the horizontal
 * time-avoid strip. A time picker in solar or lunar mode loads the confirmed date, or reloads
 * todayDate when cancelled. adContainer is handed to showFeedAd on event request and hidden while
 * a screenshot is taken for sharing.
 */
package com.jallenia.calendar.ui.almanac.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ScreenUtil
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentAlmanacBinding
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.almanac.activity.AlmanacActivity
import com.jallenia.calendar.ui.almanac.activity.NewCompassActivity
import com.jallenia.calendar.ui.almanac.activity.TabooActivity
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.adapter.NewLunarAvoidAdapter
import com.jallenia.calendar.ui.almanac.adapter.NewLunarFierceAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.AlmannacHomeViewModel
import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.LunarTextUtil
import com.jallenia.calendar.util.ScreenshotUtil
import com.jallenia.calendar.util.StatisticsUtil
import com.jallenia.calendar.util.TimeAvoidUtil
import com.jallenia.calendar.view.flowtag.FlowTagAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchEvent
import unnamed.ClickLogger
import unnamed.JieQiUtil
import unnamed.LunarDate2
import unnamed.LunarText
import unnamed.MainThreadEvent
import unnamed.CounterHolder
import unnamed.ValueHolder
import unnamed.setupShare
import java.util.Calendar

class AlmanacFragment : AdBaseLazyFragment<AlmannacHomeViewModel, FragmentAlmanacBinding>() {

    companion object

    private var loadingDialog: Dialog? = null

    /**
     * Assigned in setupRecyclerViews, like the other two adapters; the lunarInfo observer calls
     * setList on it, and reading a lateinit property before assignment throws.
     */
    private lateinit var mLuckyAdapter: NewLunarFierceAdapter

    /**
     * Replaced by a new instance on every showTimePicker call. The confirm, cancel and mode
     * listeners in the custom layout read this field, so they act on the picker that is currently
     * showing.
     */
    private lateinit var picker: TimePickerView

    // 日期选择框是否以取消方式关闭
    private var pickerCancelled = false

    /**
     * Only ever cleared here, in onDestroy.
     */
    private var feedAd: TTFeedAd? = null

    private lateinit var mFierceAdapter: NewLunarFierceAdapter

    private lateinit var mTimeAvoidAdapter: NewLunarAvoidAdapter

    private var tipDialog: Dialog? = null

    /**
     * Sets the header placeholder height to the status-bar height so header content starts below
     * the status bar.
     */
    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        val layoutParams = mDataBinding.clHeader.headerPlaceholder.layoutParams
        layoutParams.height = statusBarHeight
        mDataBinding.clHeader.headerPlaceholder.layoutParams = layoutParams
        setupRecyclerViews()
        bindClickListeners()
        if (ScreenUtil.isNavigationBarExist(requireActivity())) { // 底部虚拟导航键高度
            // Writes to a shared holder only when a navigation bar exists; otherwise the holder
            // keeps its previous value.
            CounterHolder.counter = ScreenUtil.getNavigationBarHeight()
        }
        with(mDataBinding) {
            clHeader.ivShare.setupShare()
            refreshButton.setOnClickListener { onRefreshClick() }
            includeLunar.compass0Layout.setOnClickListener { onOpenCompassIndex0() }
            includeLunar.compass1Layout.setOnClickListener { onOpenCompassIndex1() }
            includeLunar.compass2Layout.setOnClickListener { onOpenCompassIndex2() }
            includeLunar.compass3Layout.setOnClickListener { onOpenCompassIndex3() }
            // Nested scrolling is off on all three lists so the enclosing scroll container scrolls
            // them together with the page.
            includeLunar.luckyRecycler.isNestedScrollingEnabled = false
            includeLunar.fierceRecycler.isNestedScrollingEnabled = false
            includeLunar.timeAvoidRecycler.isNestedScrollingEnabled = false
        }
    }

    private fun setupRecyclerViews() {
        mDataBinding.includeLunar.luckyRecycler.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.includeLunar.fierceRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Only the time-avoid list scrolls horizontally; the lucky and fierce lists are vertical.
        mDataBinding.includeLunar.timeAvoidRecycler.layoutManager = LinearLayoutManager(requireContext())
            .apply { orientation = RecyclerView.HORIZONTAL }
        // Lucky and fierce lists use the same adapter type and item layout and start with null
        // data; the lunarInfo observer fills them later.
        mLuckyAdapter = NewLunarFierceAdapter(R.layout.item_new_lunar, null)
        mFierceAdapter = NewLunarFierceAdapter(R.layout.item_new_lunar, null)
        mTimeAvoidAdapter = NewLunarAvoidAdapter(R.layout.item_new_lunar_avoid, null)
        mDataBinding.includeLunar.luckyRecycler.adapter = mLuckyAdapter
        mDataBinding.includeLunar.fierceRecycler.adapter = mFierceAdapter
        mDataBinding.includeLunar.timeAvoidRecycler.adapter = mTimeAvoidAdapter
    }

    private fun bindClickListeners() {
        mDataBinding.clHeader.ivExpand.setOnClickListener { mViewModel.setExpanded(true) }
        mDataBinding.datePickerTitle.setOnClickListener { showTimePicker() }
        mDataBinding.includeLunar.tabooLayout.setOnClickListener {
            StatisticsUtil.onEvent("calendar_auspicious_day_inquiry")
            startActivity(Intent(requireContext(), TabooActivity::class.java))
        }
        // Stepping one day back or forward goes through shiftDay; only the previous-day button
        // also logs a click.
        mDataBinding.includeLunar.previousDayButton.setOnClickListener {
            mViewModel.shiftDay(-1)
            ClickLogger.logClick(ClickLogger.chunkString())
        }
        mDataBinding.includeLunar.nextDayButton.setOnClickListener { mViewModel.shiftDay(1) }
        // Opens the compass with the selected id but no "Index" extra, unlike the four compass
        // layouts, which pass Index 0 to 3.
        mDataBinding.includeLunar.compassView.setOnClickListener {
            val id = mViewModel.selectedId
            startActivity(Intent(requireContext(), NewCompassActivity::class.java).apply { putExtra("id", id) })
        }
        with(mDataBinding.includeLunar) {
            // Forwards to compassView so both views open the same screen.
            compassTriggerView.setOnClickListener {
                mDataBinding.includeLunar.compassView.performClick()
            }
            timeAvoidDetailsLayout.setOnClickListener { onOpenTimeAvoidDetails() }
            // Each layout opens the almanac search pre-filtered by its category text, together
            // with the selected date's timestamp built in openAlmanacSearch.
            yiJiLayout.setOnClickListener { openAlmanacSearch("宜忌") }
            wuxingLayout.setOnClickListener { openAlmanacSearch("五行") }
            zhiShenLayout.setOnClickListener { openAlmanacSearch("值神") }
            pengZuLayout.setOnClickListener { openAlmanacSearch("彭祖") }
            chongChenLayout.setOnClickListener { openAlmanacSearch("冲煞") }
            xingSuLayout.setOnClickListener { openAlmanacSearch("星宿") }
            taiShenLayout.setOnClickListener { openAlmanacSearch("胎神") }
            jianChuLayout.setOnClickListener { openAlmanacSearch("建除") }
            jiShenLayout.setOnClickListener { openAlmanacSearch("吉神") }
            chongShenLayout.setOnClickListener { openAlmanacSearch("凶神") }
            searchAllLayout.setOnClickListener { openAlmanacSearch("") }
        }
        // The ad is hidden before the delayed capture so it does not appear in the shared image;
        // shareCalendarImage makes it visible again. The 200 ms delay gives the hidden state time
        // to lay out first, and `view?` skips the capture if the fragment has no view by then.
        mDataBinding.clHeader.ivShare.setOnClickListener {
            mDataBinding.includeLunar.adContainer.visibility = View.GONE

            // 执行分享图片逻辑
            view?.postDelayed({ shareCalendarImage() }, 200L)
        }
    }

    override fun initDataObserver() {
        // Any emission reveals the content layout; the value itself is not read.
        mViewModel.aMount.observe(this) {
            mDataBinding.includeLunar.contentLayout.visibility = View.VISIBLE
        }
        mViewModel.lmVo.observe(this) { date ->
            val current = (date.year ?: "") + (date.month ?: "") + (date.day ?: "")
            val today = mViewModel.todayDate.value
            val selected = (today?.year ?: "") + (today?.month ?: "") + (today?.day ?: "")
            // INVISIBLE rather than GONE keeps the button's space, so the header does not shift
            // when it toggles.
            mDataBinding.refreshButton.visibility =
                if (current != selected && current.isNotEmpty() && selected.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            mViewModel.getCalendarPivot(date.month.toString(), date.day.toString())
            mDataBinding.datePickerTitle.text = "${date.year}年${date.month}月${date.day}日"
            // A missing or non-numeric year is passed as 0.
            val huangdiYear = JieQiUtil.huangdiYear(date.year?.toIntOrNull() ?: 0)
            mDataBinding.includeLunar.huangdiYearText.text =
                "黄帝纪元" + LunarText.toChineseYear(huangdiYear) + "年"

            // 计算节气
            lifecycleScope.launch {
                // The solar-term lookup runs on the IO dispatcher; the icon is set after returning
                // to the lifecycle scope's main thread.
                val jieQiString = withContext(Dispatchers.IO) {
                    val calendar = Calendar.getInstance()
                    // Calendar months are 0-based, so month "5" becomes 4 (May); the time of day
                    // stays the current clock time.
                    calendar.set(
                        date.year?.toIntOrNull() ?: 0,
                        (date.month?.toIntOrNull() ?: 0) - 1,
                        date.day?.toIntOrNull() ?: 0
                    )
                    LunarDate2(calendar.time).jieQi()
                }
                // A null or empty term, or a term with no icon, clears the background with
                // resource 0, so a previous day's icon does not linger.
                if (jieQiString.isNullOrEmpty()) {
                    mDataBinding.includeLunar.jieQiIcon.setBackgroundResource(0)
                } else {
                    val iconRes = JieQiUtil.iconRes(jieQiString)
                    if (iconRes == null) {
                        mDataBinding.includeLunar.jieQiIcon.setBackgroundResource(0)
                    } else {
                        mDataBinding.includeLunar.jieQiIcon.setBackgroundResource(iconRes)
                    }
                }
            }

            mDataBinding.includeLunar.emptyDataText.text = "暂无数据"
            // Each new date also triggers a load by the current selectedId.
            refreshAlmanac()
            mDataBinding.emptyView.visibility = View.GONE
        }

        mViewModel.lunarInfo.observe(this) {
            val solar = it.solar()
            val monthText = "${it.monthName()}月${it.dayName()}"
            mDataBinding.includeLunar.monthText.text = monthText
            // Week number follows the default Calendar's week rules for the solar date.
            val weekInYear = solar.toCalendar().get(Calendar.WEEK_OF_YEAR)
            mDataBinding.includeLunar.solarDateText.text =
                "${it.year()}年 ${it.month()}月 ${it.day()}日 [属${it.zodiac()}] 周${it.weekName()} 第${weekInYear}周"
            // New tag adapters are created on every emission and replace the old ones.
            val yiAdapter = FlowTagAdapter<String>(requireContext())
            mDataBinding.includeLunar.yiFlowTags.adapter = yiAdapter
            val jiAdapter = FlowTagAdapter<String>(requireContext())
            mDataBinding.includeLunar.jiFlowTags.adapter = jiAdapter
            yiAdapter.setData(it.yiList())
            jiAdapter.setData(it.jiList())
            mDataBinding.includeLunar.yearText.text = it.yearPillar()
            mDataBinding.includeLunar.monthPillarText.text = it.monthPillar()
            mDataBinding.includeLunar.dayPillarText.text = it.dayPillar()
            mDataBinding.includeLunar.hourText.text = it.hourPillar()
            mDataBinding.includeLunar.weekText.text = it.solarTerm()
            mDataBinding.includeLunar.chongText.text = "冲${it.chongGan()} 煞${it.chongZhi()}"
            mDataBinding.includeLunar.shaText.text = it.shaDirection()
            mDataBinding.includeLunar.jiText.text =
                "${it.xiu()}${mViewModel.getXiuLuck(it.xiu())}${it.luckyHour()}"
            val pengZuGan = it.pengZuGan()
            val pengZuZhi = it.pengZuZhi()
            // The Peng Zu texts are split into two 4-character lines only when at least 8
            // characters long; anything past the 8th is not shown, and shorter text leaves the
            // previous lines unchanged.
            if (pengZuGan.length >= 8) {
                mDataBinding.includeLunar.pengZuGanTop.text = pengZuGan.substring(0, 4)
                mDataBinding.includeLunar.pengZuGanBottom.text = pengZuGan.substring(4, 8)
            }
            if (pengZuZhi.length >= 8) {
                mDataBinding.includeLunar.pengZuZhiTop.text = pengZuZhi.substring(0, 4)
                mDataBinding.includeLunar.pengZuZhiBottom.text = pengZuZhi.substring(4, 8)
            }
            val luckyData = java.util.ArrayList<String>()
            val avoidData = java.util.ArrayList<String>()
            val luckyArray = it.luckyList()
            // Pairs each even index with the next item. For ["a","b","c","d","e"] the result is "a
            // b" and "c d"; a trailing unpaired item gets no row.
            for (i in luckyArray.indices) {
                if (i + 1 <= luckyArray.size - 1 && i % 2 == 0) {
                    luckyData.add("${luckyArray[i]} ${luckyArray[i + 1]}")
                }
            }
            val avoidArray = it.avoidList()
            for (i in avoidArray.indices) {
                if (i + 1 <= avoidArray.size - 1 && i % 2 == 0) {
                    avoidData.add("${avoidArray[i]} ${avoidArray[i + 1]}")
                }
            }
            mLuckyAdapter.setList(luckyData)
            mFierceAdapter.setList(avoidData)
            mDataBinding.includeLunar.jiShenText.text = it.jiShenText()
            mDataBinding.includeLunar.dayCountText.text = "${it.dayNumber()}日"

            // isCurrTime is true only when the solar date string equals DateUtils.getToday().
            val isCurrTime = solar.toYmd() == DateUtils.getToday()
            // The list depends on whether the shown day is today, plus the day's ymd string.
            val listAvoidList: List<TimeAvoidData> = TimeAvoidUtil.getTimeAvoidList(isCurrTime, solar.toYmd())
            mTimeAvoidAdapter.setList(listAvoidList)
            // Freezes layout and scrolling of the strip after its data is set.
            mDataBinding.includeLunar.timeAvoidRecycler.suppressLayout(true)
        }

        // 数据加载状态
        mViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                // Shows or closes a shared loading dialog as the view model's loading flag
                // changes.
                LoadingUtils.showLoadingDialog(requireContext())
            } else {
                LoadingUtils.closeDialog()
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Reloads the almanac for todayDate; the view model's date observers then refresh the page.
     */
    private fun onRefreshClick() {
        val selectedDate = mViewModel.todayDate.value
        mViewModel.loadAlmanac(
            selectedDate?.year.toString(),
            selectedDate?.month.toString(),
            selectedDate?.day.toString()
        )
    }

    /**
     * The four compass handlers differ only in the Index extra (0 to 3), each sent with the
     * selected id.
     */
    private fun onOpenCompassIndex0() {
        val id = mViewModel.selectedId
        startActivity(Intent(requireContext(), NewCompassActivity::class.java).apply {
            putExtra("id", id)
            putExtra("Index", 0)
        })
    }

    private fun onOpenCompassIndex1() {
        val id = mViewModel.selectedId
        startActivity(Intent(requireContext(), NewCompassActivity::class.java).apply {
            putExtra("id", id)
            putExtra("Index", 1)
        })
    }

    private fun onOpenCompassIndex2() {
        val id = mViewModel.selectedId
        startActivity(Intent(requireContext(), NewCompassActivity::class.java).apply {
            putExtra("id", id)
            putExtra("Index", 2)
        })
    }

    private fun onOpenCompassIndex3() {
        val id = mViewModel.selectedId
        startActivity(Intent(requireContext(), NewCompassActivity::class.java).apply {
            putExtra("id", id)
            putExtra("Index", 3)
        })
    }

    /**
     * The isCurr and ymd extras are added only when lunarInfo has a value; otherwise the details
     * screen starts without them.
     */
    private fun onOpenTimeAvoidDetails() {
        val timeAvoidDetailsIntent = Intent(requireContext(), TimeAvoidDetailsActivity::class.java)
        if (mViewModel.lunarInfo.value != null) {
            val solar = mViewModel.lunarInfo.value?.solar()
            timeAvoidDetailsIntent.putExtra("isCurr", solar?.toYmd() == DateUtils.getToday())
            timeAvoidDetailsIntent.putExtra("ymd", solar?.toYmd() ?: "")
        }
        startActivity(timeAvoidDetailsIntent)
    }

    private fun openAlmanacSearch(keywords: String) {
        // Does nothing until a date has been emitted.
        val selectedDate = mViewModel.lmVo.value ?: return
        // Fields are set one at a time on the current instant, so the time of day is kept. For
        // "2024","5","1" the timestamp is 1 May 2024 at the current clock time, in milliseconds.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, selectedDate.year?.toIntOrNull() ?: 0)
        calendar.set(Calendar.MONTH, (selectedDate.month?.toIntOrNull() ?: 0) - 1)
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.day?.toIntOrNull() ?: 0)
        val intent = Intent(requireActivity(), AlmanacActivity::class.java)
        intent.putExtra("keywords", keywords)
        intent.putExtra("timestamp", calendar.time.time)
        startActivity(intent)
    }

    /**
     * 显示信息流广告
     */
    override fun showAd() {
        // A new feed ad is requested only when the container is empty or hidden, so repeated
        // events do not stack ads on a visible one.
        with(mDataBinding.includeLunar) {
            val frameLayout = adContainer
            if (frameLayout.childCount <= 0 || frameLayout.visibility == View.GONE) {
                showFeedAd(frameLayout)
                adContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs the initial load and the festival load when the base class decides to load lazily.
     */
    override fun lazyLoadData() {
        mViewModel.loadInitialData()
        mViewModel.loadFestivals()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_almanac
    }

    @Subscribe
    fun pageSelectEvent(event: ValueHolder) {
        // Only a value of 1 shows the ad; other values are ignored.
        if (event.value == 1) {
            showAd()
        }
    }

    /**
     * 广告开关事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        if (event.value()) {
            showAd()
        } else {
            // Removing the views empties the container, so a later showAd sees childCount 0 and
            // loads an ad again.
            mDataBinding.includeLunar.adContainer.removeAllViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent) {
    }

    override fun onResume() {
        super.onResume()
        if (ReSplashHelper.isReSplash()) {

        }
    }

    override fun onDestroy() {
        // Dismisses any dialog still open so it does not outlive the fragment.
        loadingDialog?.dismiss()
        tipDialog?.dismiss()
        feedAd = null
        super.onDestroy()
    }

    private fun shareCalendarImage() {
        // The root view is captured before ShareActivity starts, while the ad is still hidden.
        ScreenshotUtil.captureView(mDataBinding.root)
        val intent = Intent(requireContext(), ShareActivity::class.java)
        requireActivity().startActivity(intent)
        // 截图完成后恢复广告可见性
        mDataBinding.includeLunar.adContainer.visibility = View.VISIBLE
    }

    private fun refreshAlmanac() {
        // Loads by the view model's selectedId, the same id passed to the compass screens.
        val id = mViewModel.selectedId
        mViewModel.loadById(id)
    }

    private fun showTimePicker() {
        // Filled in by the layout callback and also used by the date-change listener. It stays null until
        // the custom layout is inflated, so both writers use ?.
        var currentLunarText: TextView? = null
        // Called with the chosen date when returnData runs on confirm. LunarTextUtil turns it into
        // year, month and day strings that loadAlmanac takes.
        val builder = TimePickerBuilder(requireActivity()) { date, _ ->
            val year = LunarTextUtil.yearOf(date)
            val month = LunarTextUtil.monthOf(date)
            val day = LunarTextUtil.dayOf(date)
            mViewModel.loadAlmanac(year, month, day)
        }
            .setDividerColor(resources.getColor(R.color.calender_fragment_picker_divider_color))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(resources.getColor(R.color.calender_fragment_picker_center_text_color))
            .setTextColorOut(resources.getColor(R.color.calender_fragment_picker_out_text_color))
            .setContentTextSize(20)
            .setLineSpacingMultiplier(3f)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v: View ->
                val tvConfirm = v.findViewById<TextView>(com.jallenia.base.R.id.tv_confirm)
                // Confirm and cancel views come from other modules' resource classes, while the
                // rest use this module's R.
                val tvCancel = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
                val tvSolar = v.findViewById<TextView>(R.id.tv_yangli)
                val tvLunar = v.findViewById<TextView>(R.id.tv_nongli)
                currentLunarText = v.findViewById(R.id.current_nl_tv)
                // Collapses the spacer view to zero height.
                val tempView = v.findViewById<View>(R.id.v_temp)
                val tempParams = tempView.layoutParams
                tempParams.height = 0
                tempView.layoutParams = tempParams
                // Clears the flag before dismissing so the dismiss listener does not reload
                // todayDate after the confirmed date was loaded.
                tvConfirm.setOnClickListener {
                    pickerCancelled = false
                    picker.returnData()
                    picker.dismiss()
                }
                // Sets the flag so the dismiss listener reloads todayDate.
                tvCancel.setOnClickListener {
                    pickerCancelled = true
                    picker.dismiss()
                }
                // The picker opens in solar mode; each toggle switches mode only when its tab is
                // not already selected.
                tvSolar.isSelected = true
                tvLunar.isSelected = false
                tvSolar.setOnClickListener {
                    if (!tvSolar.isSelected) {
                        tvSolar.isSelected = true
                        tvLunar.isSelected = false
                        picker.setLunarCalendar(false)
                    }
                }
                tvLunar.setOnClickListener {
                    if (!tvLunar.isSelected) {
                        tvLunar.isSelected = true
                        tvSolar.isSelected = false
                        picker.setLunarCalendar(true)
                    }
                }
                // Same date the picker is opened on via setDate, so the header matches the initial
                // wheels.
                val time = CalendarHelper.toCalendar(
                    mViewModel.lmVo.value?.year,
                    mViewModel.lmVo.value?.month,
                    mViewModel.lmVo.value?.day
                ).time
                // 显示当前日期对应的农历文字
                val lunar = LunarDate2(time)
                // The names are looked up by 0-based index (month 1 is index 0, 正). The text is
                // built from the selected date, not from today.
                if (lunar.monthValue() - 1 >= 0 && lunar.dayValue() - 1 >= 0 && lunar.hourValue() >= 0) {
                    // If the guard fails, the header keeps its earlier text, which is empty when
                    // first shown.
                    val year = lunar.yearValue()
                    val monthText = LunarTextUtil.monthText(lunar.monthValue() - 1)
                    val dayText = LunarTextUtil.dayText(lunar.dayValue() - 1)
                    val timeText = LunarTextUtil.timeText(lunar.hourValue())
                    currentLunarText?.text = "${year}年${monthText}月${dayText}${timeText}"
                }
            }
            .setTimeSelectChangeListener { date ->
                val lunar = LunarDate2(date)
                // Same guard as the initial header text.
                if (lunar.monthValue() - 1 >= 0 && lunar.dayValue() - 1 >= 0 && lunar.hourValue() >= 0) {
                    // Updates the lunar header live as the wheels move, before any confirmation.
                    val year = lunar.yearValue()
                    val monthText = LunarTextUtil.monthText(lunar.monthValue() - 1)
                    val dayText = LunarTextUtil.dayText(lunar.dayValue() - 1)
                    val timeText = LunarTextUtil.timeText(lunar.hourValue())
                    currentLunarText?.text = "${year}年${monthText}月${dayText}${timeText}"
                }
            }
            .setDate(
                CalendarHelper.toCalendar(
                    mViewModel.lmVo.value?.year,
                    mViewModel.lmVo.value?.month,
                    mViewModel.lmVo.value?.day
                )
            )
            .setDecorView(
                activity?.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup
            )
        // Built and stored in the field before show, so the layout listeners see this instance
        // when pressed.
        picker = builder.build()

        picker.show()
        // 取消选择后重新加载默认日期的数据
        picker.setOnDismissListener {
            // Only the cancel path reloads; a confirmed pick was already loaded by the select
            // callback.
            if (pickerCancelled) {
                val value = mViewModel.todayDate.value
                mViewModel.loadAlmanac(
                    value?.year.toString(),
                    value?.month.toString(),
                    value?.day.toString()
                )
            }
        }
    }
}
