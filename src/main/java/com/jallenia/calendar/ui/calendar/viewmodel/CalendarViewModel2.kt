/*
 * Loads each home-feed card in its own method, doing requests or computation on IO or Default
 * inside viewModelScope and posting the result to that card's LiveData on the main thread. The
 * chosen address and the last sign index are kept, so setAddress reloads traffic and weather and
 * refresh reloads the day-bound cards once the day has changed. Today's lot is kept in MMKV as a
 * day and a record id, so later loads on the same day show the stored draw instead of drawing
 * again.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.HoroscopeBean
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.SpiritualSwaData
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UpcomingFestivals
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.calendar.ui.city.activity.AddCityActivity
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.DateUtils
import com.nlf.calendar.util.SolarUtil
import java.util.Calendar
import java.util.Date
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CalendarRepository
import unnamed.LunarDate
import unnamed.SmartLotManager
import unnamed.SmartLotRepository

/**
 * The data of the home feed's cards. Each load posts to its own LiveData; a failed request leaves
 * the card as it was.
 */
class CalendarViewModel2 : BaseViewModel<CalendarRepository>() {

    /**
     * Each card has a private mutable source and a public read-only view of it, so only this class
     * posts values.
     */
    private val mutableConstellation = MutableLiveData<ConstellationData>()
    val constellationData: LiveData<ConstellationData> = mutableConstellation
    private val mutableTimeAvoid = MutableLiveData<List<TimeAvoidData>>()
    val timeAvoidData: LiveData<List<TimeAvoidData>> = mutableTimeAvoid
    private val mutableFestivals = MutableLiveData<List<UpcomingFestivals>>()
    val festivalsData: LiveData<List<UpcomingFestivals>> = mutableFestivals
    private val mutableTraffic = MutableLiveData<TrafficRestrictionResult>()
    val trafficData: LiveData<TrafficRestrictionResult> = mutableTraffic
    private val mutableSpiritual = MutableLiveData<SpiritualSwaData>()
    val spiritualData: LiveData<SpiritualSwaData> = mutableSpiritual
    private val mutableHistory = MutableLiveData<TodayInHistoryData>()
    val todayInHistoryData: LiveData<TodayInHistoryData> = mutableHistory
    private val mutableHoliday = MutableLiveData<Boolean>()
    val holidayData: LiveData<Boolean> = mutableHoliday
    private val mutableWeather = MutableLiveData<HomeWeatherTotalData>()
    val weatherData: LiveData<HomeWeatherTotalData> = mutableWeather

    /** The date picked in the month card; the pickers open on it. */
    val selectedDate: Date get() = pickedDate
    /**
     * Starts as the moment of construction and only setSelectedDate changes it; the loads here use
     * the current day, not this date.
     */
    private var pickedDate: Date = Date()

    /**
     * Kept so refresh reloads the sign that was last shown.
     */
    private var constellationIndex = 0
    /**
     * Null until setAddress is called; loadTraffic and loadWeather read it.
     */
    private var address: MyAddressBean.ItemAddressBean? = null

    /** The day the cards were last loaded for (yyyy-MM-dd). */
    private var loadedDay: String? = null

    fun setSelectedDate(date: Date) {
        pickedDate = date
    }

    /** The sign whose card is shown, for the sign picker. */
    fun getDateSelectIndex(): Int = constellationIndex

    fun setAddress(bean: MyAddressBean.ItemAddressBean?) {
        // Only the address-bound cards reload; with a null bean traffic posts an empty result and
        // weather keeps its last value.
        address = bean
        loadTraffic()
        loadWeather()
    }

    /** Called on every resume: the day-bound cards are loaded again once the day has changed. */
    fun refresh() {
        // Before the first loadConstellations there is no loaded day and nothing reloads; the
        // weather card is not part of this refresh.
        val day = loadedDay ?: return
        if (day == DateUtils.getToday()) return
        // loadConstellations stamps loadedDay with today, so a second resume on the same day
        // returns early.
        loadConstellations(constellationIndex)
        loadTraffic()
        loadSpiritual()
        loadTodayInHistory()
        loadHoliday()
        loadFestivals()
    }

    /** The city of the traffic card is set by choosing a place; a guest is sent to log in first. */
    fun showLoginPrompt(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context such as the
        // application.
        val target = if (UserInfoManager.isLogin()) AddCityActivity::class.java else SmsLoginActivity::class.java
        context.startActivity(Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Today's reading of a sign (0 = 白羊), from the day horoscope. */
    fun loadConstellations(index: Int) {
        constellationIndex = index
        loadedDay = DateUtils.getToday()
        // The API's sign number is one-based: index 0 is sent as horoscope "1", index 11 as "12";
        // the date is always today, not the picked date.
        val params = mapOf(
            "dayType" to "day",
            "horoscope" to (index + 1).toString(),
            "date" to DateUtils.getToday()
        )
        viewModelScope.launch {
            val bean = withContext(Dispatchers.IO) {
                // runCatching turns a failed request or unparsable JSON into null, and a missing
                // day returns without posting, so the card keeps its previous reading.
                runCatching {
                    CommonManager.GSON.fromJson(getApi().doAstroEveryDay(params), HoroscopeBean::class.java)
                }.getOrNull()
            }
            val day = bean?.day ?: return@launch
            mutableConstellation.value = ConstellationData().apply {
                this.index = index
                // A score that is absent or not an integer shows as 0.
                fortuneLevel = day.points?.all?.toIntOrNull() ?: 0
                paired_constellations = day.friends.orEmpty()
                lucky_number = day.numbers.orEmpty()
                lucky_color = day.luckly_color.orEmpty()
                content = day.contents?.all.orEmpty()
            }
        }
        // A separate coroutine: the time-avoid list for today is computed on Default and posted
        // whether or not the horoscope succeeded.
        viewModelScope.launch {
            mutableTimeAvoid.value = withContext(Dispatchers.Default) {
                CalendarHelper.getTimeAvoidList(true, DateUtils.getToday())
            }
        }
    }

    /** The plate numbers barred in the chosen city; without a city the card asks for one. */
    fun loadTraffic() {
        val city = address?.areaName.orEmpty()
        // Without a city name no request is made and an empty result is posted at once.
        if (city.isEmpty()) {
            mutableTraffic.value = TrafficRestrictionResult()
            return
        }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                execute { getApi().getTrafficRestriction(mapOf("city" to city)) }
            }
            // On failure a fresh result with just the city set is posted, replacing any earlier
            // data.
            mutableTraffic.value = if (result is Result.Success) result.data
            else TrafficRestrictionResult().apply { this.city = city }
        }
    }

    /**
     * Today's lot: drawn once a day like a shake on the lot screen, stored as a record, and shown
     * again from that record for the rest of the day.
     */
    fun loadSpiritual() {
        viewModelScope.launch {
            val today = DateUtils.getToday()
            // The stored id is used only when the stored day equals today; on any other day it
            // becomes 0 and a new lot is drawn. The saved id is read back as a Number and widened
            // to Long.
            val storedId = if (MMKVUtil.get(KEY_SPIRITUAL_DAY, "") == today)
                (MMKVUtil.get(KEY_SPIRITUAL_ID, 0L) as Number).toLong() else 0L
            // A stored id whose record can no longer be found also leads to a fresh draw.
            val stored = if (storedId > 0) withContext(Dispatchers.IO) {
                SmartLotRepository.getSmartLotEntity(storedId)
            } else null
            val data = if (stored != null) {
                // If the stored record's sign is missing, nothing is posted and the stored keys
                // are kept.
                val sign = mRepository.querySignById(stored.signId()).firstOrNull() ?: return@launch
                SpiritualSwaData(sign, storedId)
            } else {
                // nextInt's upper bound is exclusive, so the sign id is 1 to 100.
                val id = Random.nextInt(1, 101)
                val sign = mRepository.querySignById(id).firstOrNull() ?: return@launch
                // The draw is recorded through SmartLotManager on IO, and the returned id is what
                // the day key is paired with.
                val dbId = withContext(Dispatchers.IO) { SmartLotManager.shake(id, sign) }
                // The day and id are saved only after the draw is recorded, so a draw that stopped
                // early, for example on a missing sign, is tried again on the next load.
                MMKVUtil.save(KEY_SPIRITUAL_DAY, today)
                MMKVUtil.save(KEY_SPIRITUAL_ID, dbId)
                SpiritualSwaData(sign, dbId)
            }
            mutableSpiritual.value = data
        }
    }

    fun loadTodayInHistory() {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so one is added and the first month is sent as "1"; the
        // day of month is sent as it is.
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                execute { getApi().getTodayInHistory(mapOf("month" to month, "day" to day)) }
            }
            if (result is Result.Success) {
                // A blank server label is replaced by one built from the month and day that were
                // requested.
                mutableHistory.value = result.data.apply { if (dayMonth.isEmpty()) dayMonth = "${month}月${day}日" }
            }
        }
    }

    /** The year's holidays into the "holiday" cache; true tells the month card to redraw its marks. */
    fun loadHoliday() {
        viewModelScope.launch {
            // The holiday list is fetched on IO; only whether it has entries is posted, false for
            // an empty list.
            val holidays = withContext(Dispatchers.IO) { FestivalAndSolarTermViewModel.getYearByHoliday() }
            mutableHoliday.value = holidays.list.isNotEmpty()
        }
    }

    /** The weather strip of the chosen place (the phone feed's weather card). */
    fun loadWeather() {
        // Without an address, or with areaId 0, no request is made and the weather card keeps what
        // it had.
        val place = address ?: return
        if (place.areaId == 0) return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                execute {
                    getApi().getHomeWeather(
                        mapOf("areaId" to place.areaId.toString(), "lat" to place.lat, "lon" to place.lon)
                    )
                }
            }
            if (result is Result.Success) {
                mutableWeather.value = HomeWeatherTotalData().apply {
                    selectPlace = place
                    weatherHomeBean = result.data
                }
            }
        }
    }

    /** The next three festivals from today, with their lunar date and the days left. */
    fun loadFestivals() {
        viewModelScope.launch {
            mutableFestivals.value = withContext(Dispatchers.Default) { upcomingFestivals(Date(), 3) }
        }
    }

    companion object {
        private const val KEY_SPIRITUAL_DAY = "SpiritualSignDay"
        private const val KEY_SPIRITUAL_ID = "SpiritualSignDbId"

        /** The festivals of SolarUtil from [from] on (this year, then the next), soonest first. */
        fun upcomingFestivals(from: Date, count: Int): List<UpcomingFestivals> {
            // The start is moved to midnight, so a festival falling on today passes the filter and
            // the day count comes out whole.
            val start = Calendar.getInstance().apply {
                time = from
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            // A copy, so SolarUtil's own map is not changed; other festivals are added after it,
            // replacing a fixed festival's name on the same key, and several names on one day are
            // joined by commas.
            val names = LinkedHashMap<String, String>(SolarUtil.FESTIVAL)
            SolarUtil.OTHER_FESTIVAL.forEach { (k, v) -> names[k] = v.joinToString(",") }
            val year = start.get(Calendar.YEAR)
            // Both this year and next are listed, so near the end of a year the remaining slots
            // come from the next: with one festival left this year, the other two of three are
            // next year's.
            return (year..year + 1).flatMap { y ->
                names.map { (monthDay, name) ->
                    val (m, d) = monthDay.split("-").map { it.toInt() }
                    // clear() zeroes the time fields, so each candidate is at midnight like start;
                    // the "m-d" key gives a one-based month, and Calendar wants it minus one.
                    Calendar.getInstance().apply { clear(); set(y, m - 1, d) } to name
                }
            }.filter { !it.first.before(start) }
                .sortedBy { it.first.timeInMillis }
                .take(count)
                .map { (calendar, name) ->
                    val lunar = LunarDate(calendar.time)
                    // A day is 86,400,000 ms: a festival two days after start gives 172,800,000 /
                    // 86,400,000 = 2, shown as "2天后"; the same day gives 0 and "今天".
                    val days = (calendar.timeInMillis - start.timeInMillis) / 86_400_000L
                    UpcomingFestivals(
                        calendar.get(Calendar.DAY_OF_MONTH).toString(),
                        "${calendar.get(Calendar.MONTH) + 1}月",
                        name,
                        "农历${lunar.lunarMonthName()}月${lunar.lunarDayName()} 周${lunar.weekName()}",
                        if (days == 0L) "今天" else "${days}天后"
                    )
                }
        }
    }
}
