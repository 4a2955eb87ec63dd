/*
 * Shows a calendar where tapping a day opens dialogs to add, rename or remove that day's check-in
 * flag. flagMap is keyed by the day string from DateFormatter and mirrors the view model's flags.
 * Its entries are copied into CalendarDateDelegate's shared flag dates so the calendar can mark
 * those days. saveFlag and deleteFlag each call loadData to rebuild both maps before the calendar
 * is redrawn. The first calendar change callback is skipped through isInitialLoad, so only later
 * selections open dialogs.
 */
package com.jallenia.calendar.ui.plan.activity

import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityPlansFlagBinding
import com.jallenia.calendar.ui.calendar.adapter.CalendarDateDelegate
import com.jallenia.calendar.ui.plan.viewmodel.FlagViewModel
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.AppDialogs
import com.google.gson.Gson
import unnamed.DateFormatter
import unnamed.FlagEntity
import java.util.Calendar
import java.util.HashMap

class PlansFlagActivity : AdBaseActivity<FlagViewModel, ActivityPlansFlagBinding>() {
    /**
     * True until the first calendar change callback arrives. That first callback only clears this
     * field and opens no dialog.
     */
    private var isInitialLoad = true // 标记是否为初始加载
    /**
     * Holds only what the last loadData read. saveFlag relies on it to choose between update and
     * insert.
     */
    private val flagMap = HashMap<String, FlagEntity>()

    /**
     * 保存打卡信息
     */
    private fun saveFlag(curCalendar: Calendar, tagName: String) {
        val currentTime = System.currentTimeMillis()
        val key = DateFormatter.format(curCalendar.timeInMillis)
        // For an existing day, the cached entity's tagName is changed and written back, keeping
        // its other fields. For a new day, a flag is inserted with its hour and minute taken from
        // curCalendar.
        if (flagMap.containsKey(key)) {
            flagMap[key]?.tagName = tagName
            mViewModel.updateFlag(flagMap[key])
        } else {
            mViewModel.addFlag(
                FlagEntity(
                    0,
                    DateFormatter.format(curCalendar.timeInMillis),
                    tagName,
                    curCalendar.get(Calendar.HOUR_OF_DAY),
                    curCalendar.get(Calendar.MINUTE),
                    true,
                    0,
                    currentTime
                )
            )
        }
        // Reloads so that flagMap and the delegate's flag dates already include the change when
        // notifyCalendar redraws.
        loadData()
    }

    /**
     * 删除打卡
     */
    private fun deleteFlag(flag: FlagEntity) {
        mViewModel.deleteFlag(flag)
        // Reloads so the deleted day's mark is gone before the caller redraws the calendar.
        loadData()
    }

    override fun initDataObserver() {
        if (ProjectConfig.config.isNotMember()) {
            mDataBinding.adContent.visibility = View.VISIBLE
            AdHelper.showBannerAd(this, mDataBinding.adContent)
        } else {
            mDataBinding.adContent.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plans_flag
    }

    override fun initView() {
        mDataBinding.apply {
            ivBack.setOnClickListener {
                finish()
            }
            // Holiday data is read as JSON from the "holiday" cache entry and passed to the date
            // delegate. If nothing is cached, Gson returns null.
            val holidayJson = CacheUtil.getSharedPreferences("holiday")
            val holidayByDay = Gson().fromJson(holidayJson, YearByHoliday::class.java)

            calendarView.setCalendarAdapter(CalendarDateDelegate(holidayByDay))
            calendarView.setOnCalendarChangedListener { _, year, month, localDate, _ ->
                if (localDate == null) {
                    // Callbacks that carry no date are ignored.
                    return@setOnCalendarChangedListener
                }
                val dateString = localDate.toString()
                // The LocalDate's text is parsed into a Date. The Calendar built from it gives
                // both the map key and the time that saveFlag stores.
                val date = DateUtils.parseDate(dateString)

                val curCalendar = Calendar.getInstance()
                curCalendar.time = date
                if (!isInitialLoad) {
                    val key = DateFormatter.format(curCalendar.timeInMillis)
                    var dialogTagName = ""
                    // Prefills the dialog with the day's existing tag so the user edits it rather
                    // than retyping it.
                    if (flagMap.containsKey(key)) {
                        dialogTagName = flagMap[key]?.tagName ?: ""
                    }

                    // Non-empty text needs a second confirmation dialog before it is saved. Empty
                    // text deletes the day's flag if one exists and otherwise does nothing.
                    AppDialogs.showEditFlagDialog(requireContext(), dialogTagName) { tagName ->
                        if (tagName.isNotEmpty()) {
                            AppDialogs.showShowFlagDialog(requireContext(), tagName) {
                                saveFlag(curCalendar, tagName)
                                // Redraws only after saveFlag has reloaded the shared flag dates.
                                calendarView.notifyCalendar()
                            }
                        } else{
                            if (flagMap.containsKey(key)) {
                               flagMap[key]?.let {
                                   deleteFlag(it)
                                   calendarView.notifyCalendar()
                               }
                            }
                        }
                    }
                } else {
                    // The first callback just clears the flag, so a later tap on the same day
                    // still opens the dialog.
                    isInitialLoad = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun loadData() {
        flagMap.clear()
        // The delegate's shared map is emptied and refilled alongside flagMap so the calendar
        // marks match it. The ?. skips both steps if the delegate returns null.
        CalendarDateDelegate.getFlagDates()?.clear()
        for (flag in mViewModel.getFlags()) {
            // If two flags share a date, the later one from getFlags replaces the earlier one in
            // both maps.
            flagMap[flag.date] = flag
            CalendarDateDelegate.getFlagDates()?.set(flag.date, flag)
        }
    }
}
