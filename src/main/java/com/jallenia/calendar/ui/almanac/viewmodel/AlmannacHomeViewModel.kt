package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.calendar.ui.almanac.model.AlmanacDayInfo
import com.jallenia.calendar.util.CalendarHelper
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import kotlinx.coroutines.launch
import unnamed.LunarDate2
import java.util.Calendar
import java.util.Date

/**
 * The almanac page: the selected day ([lmVo], its day number [selectedId]) and its almanac
 * ([lunarInfo]), today ([todayDate]), moving by days or to a picked date.
 */
class AlmannacHomeViewModel : BaseViewModel<BaseRepository<*>>() {
    val lmVo = MutableLiveData<LunarDate>()
    val todayDate = MutableLiveData<LunarDate>()
    val lunarInfo = MutableLiveData<AlmanacDayInfo>()

    /** The day number of the almanac shown, set with each [lunarInfo]. */
    val aMount = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val expanded = MutableLiveData<Boolean>()

    /** The selected day's festivals, solar then lunar. */
    val festivals = MutableLiveData<List<String>>()
    private val todayInHistory = MutableLiveData<List<TodayInHistoryData.Item>>()

    /** The selected day as a day number (CalendarHelper.toDayNumber). */
    var selectedId = 0
        private set

    private var selected: Date = Date()

    fun setExpanded(expand: Boolean) {
        expanded.value = expand
    }

    fun loadInitialData() {
        todayDate.value = toLunarDate(Date())
        selectDate(Date())
    }

    /** y/m/d as numbers in text, e.g. "2024", "3" or "03", "9". */
    fun loadAlmanac(year: String, month: String, day: String) {
        val y = year.toIntOrNull() ?: return
        val m = month.toIntOrNull() ?: return
        val d = day.toIntOrNull() ?: return
        selectDate(dayOf(y, m, d))
    }

    fun shiftDay(days: Int) {
        selectDate(Calendar.getInstance().apply {
            time = selected
            add(Calendar.DAY_OF_MONTH, days)
        }.time)
    }

    /** Loads the almanac of the day with this day number. */
    fun loadById(id: Int) {
        loading.value = true
        lunarInfo.value = AlmanacDayInfo(CalendarHelper.toDate(id))
        aMount.value = id
        loading.value = false
    }

    /** What happened in past years on this month and day (the year plays no part). */
    fun getCalendarPivot(month: String, day: String) = loadHistory(month, day)

    fun getTodayInHistory(): LiveData<List<TodayInHistoryData.Item>> = todayInHistory

    /** The events of a month and day from the server; none when it can't answer. */
    fun loadHistory(month: String, day: String) {
        viewModelScope.launch {
            val result = execute { getApi().getTodayInHistory(mapOf("month" to month, "day" to day)) }
            todayInHistory.value = (result as? Result.Success)?.data?.list ?: emptyList()
        }
    }

    /** The selected day's solar and lunar festivals. */
    fun loadFestivals() {
        val solar = Solar.fromDate(selected)
        festivals.value = solar.festivals + solar.lunar.festivals
    }

    /** 吉 or 凶 of a lunar mansion, e.g. 角 gives 吉. */
    fun getXiuLuck(xiu: String): String = LunarUtil.XIU_LUCK[xiu] ?: ""

    private fun selectDate(date: Date) {
        selected = date
        val lunarDate = toLunarDate(date)
        selectedId = lunarDate.id
        lmVo.value = lunarDate
    }

    private fun dayOf(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.time

    private fun toLunarDate(date: Date): LunarDate = CalendarHelper.toLunarDate(LunarDate2(date))
}
