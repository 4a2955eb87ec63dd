/*
 * Lists the days of the current range whose 宜 or 忌 words contain an activity. load stores the side
 * and activity word. load, the weekend switch and confirmDates each call query, which publishes
 * the range texts. query then walks every day from start to end inclusive on a background
 * dispatcher and publishes the matches. A new query cancels the earlier one, so only the latest
 * range can publish.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.almanac.model.ShouldAvoidDayModel
import com.jallenia.calendar.ui.almanac.model.ShouldAvoidDetailModel
import com.jallenia.calendar.ui.almanac.model.YiJiTerms
import com.nlf.calendar.Lunar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 宜忌详情: the days of a date range (today to three months on at first) whose 宜 (type "1") or
 * 忌 (type "2") list holds an activity, optionally weekends only.
 */
class ShouldAvoidViewModel : BaseViewModel<BaseRepository<*>>() {
    private val start = MutableLiveData<String>()
    private val end = MutableLiveData<String>()
    private val picker = MutableLiveData<ShouldAvoidShowPickerModel>()
    private val switch = MutableLiveData(false)
    private val detail = MutableLiveData<ShouldAvoidDetailModel>()

    private var queryJob: Job? = null
    /**
     * Only type "2" selects 忌; "1" and any other value read the 宜 list.
     */
    private var isYi = true
    private var key = ""
    private var startCalendar = dayStart(Calendar.getInstance())
    /**
     * Calendar.add clamps the day, so a range starting on the 31st ends on the 30th of a 30-day
     * month three months later.
     */
    private var endCalendar = dayStart(Calendar.getInstance()).apply { add(Calendar.MONTH, 3) }

    fun startDateText(): LiveData<String> = start
    fun endDateText(): LiveData<String> = end
    fun pickerModel(): LiveData<ShouldAvoidShowPickerModel> = picker
    fun switchState(): LiveData<Boolean> = switch
    fun detailData(): LiveData<ShouldAvoidDetailModel> = detail

    fun load(type: String, key: String) {
        isYi = type != "2"
        this.key = key
        query()
    }

    fun setPickingStart(isStart: Boolean) {
        // The picker model holds the view model's own Calendar instances, not copies.
        picker.value = ShouldAvoidShowPickerModel(isStart, startCalendar, endCalendar, switch.value == true)
    }

    fun setSwitchState(on: Boolean) {
        switch.value = on
        query()
    }

    /**
     * dayStart clones both inputs, so later changes to the passed calendars do not move the range.
     * If start is after end, the loop runs zero times and the result is empty.
     */
    fun confirmDates(start: Calendar, end: Calendar, isWeek: Boolean) {
        startCalendar = dayStart(start)
        endCalendar = dayStart(end)
        switch.value = isWeek
        query()
    }

    /**
     * Everything the loop needs is captured here on the main thread: a clone of start, the end
     * time, the switch, term and meaning. The background work therefore never reads fields that
     * later calls replace.
     */
    private fun query() {
        start.value = DATE.format(startCalendar.time)
        end.value = DATE.format(endCalendar.time)
        val from = startCalendar.clone() as Calendar
        val to = endCalendar.timeInMillis
        val weekendOnly = switch.value == true
        // The dictionary maps the app word to the old almanac word the library uses, for example
        // 结婚 to 嫁娶. An unknown word is matched as it is.
        val term = YiJiTerms.oldTerm(key)
        val desc = YiJiTerms.meaning(key)
        // SimpleDateFormat is not thread-safe and DATE is shared, so the background loop formats
        // with its own clone.
        val format = DATE.clone() as SimpleDateFormat
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            val days = withContext(Dispatchers.Default) {
                val today = dayStart(Calendar.getInstance()).timeInMillis
                val list = ArrayList<ShouldAvoidDayModel>()
                // The test is <=, so the end day is included; both ends sit at midnight.
                while (from.timeInMillis <= to) {
                    val weekday = from.get(Calendar.DAY_OF_WEEK)
                    val weekend = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY
                    val lunar = Lunar.fromDate(from.time)
                    val words = if (isYi) lunar.dayYi else lunar.dayJi
                    // The word is matched as a substring of each 宜 or 忌 entry. With the switch on,
                    // only Saturdays and Sundays are kept.
                    if ((!weekendOnly || weekend) && words.any { it.contains(term) }) {
                        list.add(
                            ShouldAvoidDayModel(
                                format.format(from.time), "星期" + lunar.solar.weekInChinese,
                                "${lunar.monthInChinese}月${lunar.dayInChinese}",
                                Math.floorDiv(from.timeInMillis - today + HOUR, TimeUnit.DAYS.toMillis(1)).toInt()
                            )
                        )
                    }
                    from.add(Calendar.DAY_OF_MONTH, 1)
                }
                list
            }
            // Runs on the main thread after withContext returns. A query cancelled while waiting
            // does not reach this line.
            detail.value = ShouldAvoidDetailModel(desc, days.size, days)
        }
    }

    private companion object {
        /**
         * Formats dates as yyyy年MM月dd日 with a zero-padded month and day, as both the range labels
         * and the list rows show them.
         */
        val DATE = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
        const val HOUR = 3_600_000L

        /**
         * Returns a midnight copy and leaves the argument unchanged, so the result can be stored
         * or changed freely.
         */
        fun dayStart(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
