/*
 * Builds three screen lists, each exposed as read-only LiveData: this year's festivals that have
 * not yet passed, with days left; the year's statutory holiday arrangements; and the current
 * year's solar terms. Each load method starts a coroutine in viewModelScope and computes its list
 * in an async block on Dispatchers.IO. After awaiting, it assigns the value on the scope's main
 * dispatcher. Holiday data comes from getYearByHoliday, which uses a per-year JSON cache in shared
 * preferences and falls back to a network request.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.R
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.SwitchAfterHoliday
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.calendar.adapter.HolidaysChildModel
import com.jallenia.calendar.ui.calendar.adapter.HolidaysModel
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationChildModel
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationModel
import com.jallenia.calendar.ui.calendar.adapter.SolarTermModel
import com.jallenia.calendar.util.DateUtils
import com.nlf.calendar.util.SolarUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ColorUtil
import unnamed.LunarDate
import unnamed.buildElement
import unnamed.text

/**
 * <节日和节气> viewmodel
 */
class FestivalAndSolarTermViewModel : BaseViewModel<BaseRepository<*>>() {

    // 公共假日-------------------------
    private val publicVacationsMutable = MutableLiveData<List<PublicVacationModel>>()
    /**
     * Read-only view of publicVacationsMutable, so observers cannot publish values themselves.
     */
    private val publicVacationsLive: LiveData<List<PublicVacationModel>> = publicVacationsMutable

    fun getPublicVacations() = publicVacationsLive

    /**
     * Each call recomputes the whole list and replaces the previous value; there is no guard
     * against overlapping calls.
     */
    fun loadPublicVacationData() {


        viewModelScope.launch {

            // The work runs on IO; the result is awaited back on viewModelScope's main dispatcher,
            // so .value can be set directly.
            val deferred = async(Dispatchers.IO) {
                val currentLunarDate = LunarDate()
                // Copy into a new map so SolarUtil.FESTIVAL is never modified; an
                // OTHER_FESTIVAL entry with the same key replaces the base name with its names
                // joined by commas.
                val systemFestival = LinkedHashMap<String, String>(SolarUtil.FESTIVAL)
                SolarUtil.OTHER_FESTIVAL.forEach { (k, v) ->
                    systemFestival[k] = v.joinToString(",")
                }
                // Each festival key is prefixed with the current solar year and parsed with this
                // format into epoch millis; a null parse result falls back to the current time.
                val sdf = CommonManager.SIMPLE_DATE_FORMAT_2

                // Keyed by millis, so two festivals that parse to the same instant share one
                // entry, and the later name wins.
                val systemLongMap = LinkedHashMap<Long, String>()

                systemFestival.forEach { (k, v) ->
                    systemLongMap[(sdf.parse("${currentLunarDate.solarDate.year}-$k") ?: Date()).time] =
                        v
                }
                // 按日期升序
                val vacations = systemLongMap.toList().sortedBy { (key, _) -> key }.toMap()


                val models = ArrayList<PublicVacationChildModel>()
                // Entries are visited in ascending date order, so models stay chronological.
                vacations.forEach { (k, v) ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = k
                    val entity =
                        LunarDate(calendar.time)
                    val ng = entity.solarDate
                    // 距今天数，已过的节日不显示
                    val long = ((calendar.timeInMillis - currentLunarDate.solarDate
                        .calendar.timeInMillis) / 86400 / 1000)
                    // Long division truncates toward zero, so any gap between -86,399,999 and
                    // 86,399,999 ms gives 0 and is kept. For example, 36 hours ahead gives
                    // 129,600,000/86400/1000 = 1.
                    if (long < 0) {
                        return@forEach
                    }
                    models.add(
                        PublicVacationChildModel(
                            ng.month
                                .toString() + "月",
                            ng.day.toString(),
                            v,
                            entity.yearText
                                .toString() + "年" + entity.monthText + "月" + entity.dayText + "   " + "周" + entity.weekText,
                            long.toString() + "天"
                        )
                    )
                }
                // All festivals go into a single group labelled with the current solar year.
                listOf(
                    PublicVacationModel(
                        LunarDate().solarDate.year.toString() + "年",
                        models
                    )
                )

            }

            // Assigning from the main dispatcher notifies observers of getPublicVacations.
            publicVacationsMutable.value = deferred.await()
        }
    }

    // 假期安排---------------------------------
    private val holidaysMutable = MutableLiveData<List<HolidaysModel>>()
    private val holidaysLive: LiveData<List<HolidaysModel>> = holidaysMutable

    fun getHolidays() = holidaysLive


    /**
     * A companion so the holiday lookup can be called without a ViewModel instance.
     */
    companion object {
        /**
         * The cached bean is returned while it holds the current year; otherwise (none cached, or
         * another year's) the year's holidays are fetched and cached.
         */
        suspend fun getYearByHoliday(): YearByHoliday {

            // The cached JSON is deserialized with Gson; the result may be null and is checked
            // below.
            val holidayCache = CacheUtil.getSharedPreferences("holiday")
            val holidayBean = CommonManager.GSON.fromJson(
                holidayCache,
                YearByHoliday::class.java
            )
            // The cache is reused only while its stamped year matches the device's current
            // calendar year.
            if (holidayBean != null && holidayBean.year == Calendar.getInstance().get(Calendar.YEAR)) {
                return holidayBean
            }
            var yearByHoliday: YearByHoliday? = null
            // The request runs on IO and its Result is matched in three branches: Success, Failure
            // or Error.
            when (val result = withContext(Dispatchers.IO) {
                val params = hashMapOf("year" to LunarDate().solarDate.year.toString())
                // 请求返回结果
                execute {
                    getApi().getYearHoliday(params)
                }
            }) {

                is Result.Success -> {

                    // Each item's yyyy-MM-dd start and end strings become epoch millis; the other
                    // fields are copied as they are.
                    val list = ArrayList<SwitchAfterHoliday>()

                    result.data.list.forEach { item ->
                        val model = SwitchAfterHoliday().apply {
                            name = item.name
                            startTime = DateUtils.parseDateWithPattern(
                                item.startDay,
                                "yyyy-MM-dd"
                            ).time
                            endTime = DateUtils.parseDateWithPattern(
                                item.endDay,
                                "yyyy-MM-dd"
                            ).time
                            holiday = item.holiday
                            tip = item.tip
                            dayCount = item.dayCount
                            startDayWeek = item.startDayWeek
                        }
                        list.add(model)
                    }
                    // Stamped with Calendar's current year, the same value the cache check above
                    // compares against.
                    yearByHoliday = YearByHoliday().apply {
                        year = Calendar.getInstance().get(Calendar.YEAR)
                        this.list = list
                    }
                    // Only a successful response is persisted, which overwrites any older year's
                    // entry.
                    val json = CommonManager.GSON.toJson(yearByHoliday)
                    CacheUtil.updateSharedPreferences(
                        "holiday",
                        json
                    )
                }

                is Result.Failure -> {
                    //请求失败执行
                    withContext(Dispatchers.Main) {
                        // The toast must be shown on the main thread, so the Failure branch
                        // switches there.
                        ToastUtil.showShort(result.errorMsg)
                    }
                }

                is Result.Error -> {
                    LogUtil.d("Error", result.throwable.message ?: "")
                    //请求异常执行
                    withContext(Dispatchers.Main) {
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }
            // On Failure or Error the caller receives a bean with only the year set. Nothing is
            // cached in that case, so the next call requests again.
            return yearByHoliday ?: YearByHoliday().apply {
                year = Calendar.getInstance().get(Calendar.YEAR)
            }
        }
    }

    /**
     * This is the only caller shown of getYearByHoliday. It turns each holiday into a child model
     * with styled detail text.
     */
    fun loadHolidaysData() {
        viewModelScope.launch {


            val deferred = async(Dispatchers.IO) {
                val models = ArrayList<HolidaysChildModel>()

                // This suspends inside the IO block, possibly doing a network call or showing
                // toasts by switching to Main.
                val holidaysByYear = getYearByHoliday()

                val sdf = CommonManager.SIMPLE_DATE_FORMAT_1

                holidaysByYear.list.forEach { model ->

                    val ul = buildElement {
                        text("假期：${sdf.format(model.startTime)}-${sdf.format(model.endTime)}     ")
                        text("共${model.dayCount}天") {
                            setTextColor(ColorUtil.getColor(R.color.colorTheme))
                        }
                        text("\n")
                        text("调休：${model.tip}")
                    }

                    models.add(
                        HolidaysChildModel(
                            model.holiday,
                            model.startDayWeek,
                            model.name,
                            ul.build()
                        )
                    )

                }
                // One group labelled with the bean's year, which is the current year on both cache
                // hits and failures.
                HolidaysModel(holidaysByYear.year.toString() + "年", models)
            }

            // The single group is wrapped in a list to match the LiveData type.
            holidaysMutable.value = listOf(deferred.await())

        }
    }

    // 节气安排---------------------------------
    private val solarTermsMutable = MutableLiveData<List<SolarTermModel>>()
    private val solarTermsLive: LiveData<List<SolarTermModel>> = solarTermsMutable

    fun getSolarTerms() = solarTermsLive

    /**
     * Builds one model per solar term from the current date's table, dropping the keys listed
     * below.
     */
    fun loadSolarTermData() {
        viewModelScope.launch {

            val deferred = async(Dispatchers.IO) {
                val models = ArrayList<SolarTermModel>()
                // Terms in this list are left out of the result: the pinyin keys are the neighbouring
                // years' terms, so 24 remain.
                val list = listOf(
                    "DA_XUE",
                    "DONG_ZHI",
                    "XIAO_HAN",
                    "DA_HAN",
                    "LI_CHUN",
                    "YU_SHUI",
                    "JING_ZHE"
                )
                val currentCal = LunarDate()
                // Entries are visited in the table's iteration order, which is also the display
                // order.
                val listJiaQi = currentCal.jieQiTable
                listJiaQi.forEach { (k, v) ->
                    if (list.contains(k)) {
                        return@forEach
                    }
                    models.add(
                        SolarTermModel(
                            k,
                            "${v.year}年${v.month}月${v.day}日",
                            k.isNotEmpty() && currentCal.jieQi.isNotEmpty() && currentCal.jieQi == k
                        )
                    )
                }
                models


            }
            // Publishes the filtered list on the main dispatcher to observers of getSolarTerms.
            solarTermsMutable.value = deferred.await()
        }
    }

}
