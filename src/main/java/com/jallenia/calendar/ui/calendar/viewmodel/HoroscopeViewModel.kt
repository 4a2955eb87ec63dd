/*
 * Loads one horoscope reading for a chosen constellation and period, and turns it into LiveData
 * that a screen observes. loadHoroscope works out the date and request parameters on the IO
 * dispatcher and calls one of two api endpoints. It parses the returned JSON into a HoroscopeBean
 * with the shared Gson, then fills the LiveData fields on the main thread: icon, score, four
 * five-star rows, short label lists, detail sections and a source line. The LiveData fields are
 * the class's only state, and they change only when a load succeeds. A failed load leaves the
 * previous reading on screen and shows a toast. Overlapping calls are not ordered, so whichever
 * load finishes last decides what the fields hold.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.HoroscopeBean
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDesc2Model
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDescModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDetailsModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeFractionModel
import com.jallenia.calendar.util.ConstellationData2
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * The repository type is a wildcard, and requests here go straight through the top-level api
 * object rather than through a repository.
 */
class HoroscopeViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Drawable of the chosen constellation, copied from constellation.iconRes only after a
     * successful parse, so the icon and the reading always change together.
     */
    private val _iconRes = MutableLiveData<Int>()
    val iconResLive: LiveData<Int> = _iconRes
    /**
     * Overall score as text, such as "4"; a missing or non-numeric score is shown as "0".
     */
    private val _score = MutableLiveData<String>()
    val scoreLive: LiveData<String> = _score
    /**
     * This and the next three pairs each hold exactly five star icons, built from the overall,
     * love, wealth and career scores.
     */
    private val _overallStars = MutableLiveData<List<HoroscopeFractionModel>>()
    val overallStarsLive: LiveData<List<HoroscopeFractionModel>> = _overallStars
    private val _loveStars = MutableLiveData<List<HoroscopeFractionModel>>()
    val loveStarsLive: LiveData<List<HoroscopeFractionModel>> = _loveStars
    private val _fortuneStars = MutableLiveData<List<HoroscopeFractionModel>>()
    val fortuneStarsLive: LiveData<List<HoroscopeFractionModel>> = _fortuneStars
    private val _careerStars = MutableLiveData<List<HoroscopeFractionModel>>()
    val careerStarsLive: LiveData<List<HoroscopeFractionModel>> = _careerStars
    /**
     * Label and value rows used by day and week readings; month and year loads set this to an
     * empty list.
     */
    private val _dayDescs = MutableLiveData<List<HoroscopeDescModel>>()
    val dayDescsLive: LiveData<List<HoroscopeDescModel>> = _dayDescs
    /**
     * Label and value rows used by month and year readings; day and week loads empty it, so after
     * any successful load at most one of the two lists holds rows.
     */
    private val _extraDescs = MutableLiveData<List<HoroscopeDesc2Model>>()
    val extraDescsLive: LiveData<List<HoroscopeDesc2Model>> = _extraDescs
    /**
     * Holds four sections in fixed order: reading, love, career and wealth; a missing text becomes
     * an empty string.
     */
    private val _detailItems = MutableLiveData<List<HoroscopeDetailsModel>>()
    val detailItemsLive: LiveData<List<HoroscopeDetailsModel>> = _detailItems
    /**
     * Source credit line, written last and only after a successful load.
     */
    private val _dataSource = MutableLiveData<String>()
    val dataSourceLive: LiveData<String> = _dataSource

    // type: 1 = tomorrow, 2 = week, 3 = month, 4 = year (liunian); anything else = today
    fun loadHoroscope(constellation: ConstellationData2.Constellation, type: Int) {
        // viewModelScope runs on the main thread, so after the request the LiveData fields below can
        // be assigned with .value rather than postValue.
        viewModelScope.launch {
            // The date choice and the request run inside this withContext block. Only the raw response
            // string, or the request failure, comes back to the main coroutine.
            val dataJson = runCatching { withContext(Dispatchers.IO) {
                val simpleDateFormat = CommonManager.SIMPLE_DATE_FORMAT_2
                val date = Calendar.getInstance()
                val day = Calendar.getInstance()
                // Calendar.add carries over into the next month or year when needed, so the day
                // after a month's last day is still a valid date.
                day.add(Calendar.DATE, 1)
                // Type 1 asks for the next calendar day's daily reading. The other daily, week and
                // month requests send today's date.
                val currentDate = if (type == 1) {
                    simpleDateFormat.format(day.time)
                } else {
                    simpleDateFormat.format(date.time)
                }
                // The year request carries only a birthday, from which the server takes the sign,
                // so the first day of the chosen constellation this year is sent.
                if (type == 4) {
                    val params: MutableMap<String, String> = HashMap()
                    // Takes the part before "-" and splits it on ".", so a range written as
                    // 3.21-4.19 yields month 3 and day 21.
                    val (month, dayOfMonth) = constellation.dateRange.substringBefore("-").split(".").map { it.toInt() }
                    // Calendar months start at 0, hence month - 1; the year stays the current one
                    // and the time of day is left unchanged.
                    date.set(date.get(Calendar.YEAR), month - 1, dayOfMonth)
                    // A dateRange not in that form makes toInt or the two-value destructuring
                    // throw, and runCatching turns this into a failed dataJson that ends in the
                    // toast.
                    params["birthday"] = simpleDateFormat.format(date.time)
                    api.doAstroLiuNian(params)
                } else {
                    val params: MutableMap<String, String> = HashMap()
                    // Type 1 and any unknown value fall through to "day", so tomorrow differs from
                    // today only in the date that is sent.
                    params["dayType"] = when (type) {
                        2 -> "week"
                        3 -> "month"
                        else -> "day"
                    }
                    // The number sent is one more than constellation.index, so index 0 goes out as
                    // "1".
                    params["horoscope"] = (constellation.index + 1).toString()
                    params["date"] = currentDate
                    api.doAstroEveryDay(params)
                }
            } }
            // A cancelled load (the screen has gone) ends here, without the toast.
            ensureActive()
            // Any exception from the request or from Gson is caught here instead of escaping the
            // coroutine. It is reported by the toast at the end.
            val result = runCatching {
                // getOrThrow rethrows a failed request here, so network errors and parse errors
                // both end in the same failed result.
                CommonManager.GSON.fromJson(dataJson.getOrThrow(), HoroscopeBean::class.java)
            }
            if (result.isSuccess) {
                val bean = result.getOrThrow()
                _iconRes.value = constellation.iconRes
                // Each type reads one source: week.points, month.points, the top-level point for
                // the year, and day.points for today and tomorrow. A null at any level or a
                // non-numeric string gives 0.
                val overall = if (type == 2) bean.week?.points?.all?.toIntOrNull()
                    ?: 0 else if (type == 3) bean.month?.points?.all?.toIntOrNull()
                    ?: 0 else if (type == 4) bean.point?.all?.toIntOrNull()
                    ?: 0 else bean.day?.points?.all?.toIntOrNull().let { it ?: 0 }
                _score.value = overall.toString()
                val love = if (type == 2) bean.week?.points?.love?.toIntOrNull()
                    ?: 0 else if (type == 3) bean.month?.points?.love?.toIntOrNull()
                    ?: 0 else if (type == 4) bean.point?.love?.toIntOrNull()
                    ?: 0 else bean.day?.points?.love?.toIntOrNull().let { it ?: 0 }
                // The year response names its wealth and career scores money and work, while the
                // other periods use fortune and career.
                val fortune = if (type == 2) bean.week?.points?.fortune?.toIntOrNull()
                    ?: 0 else if (type == 3) bean.month?.points?.fortune?.toIntOrNull()
                    ?: 0 else if (type == 4) bean.point?.money?.toIntOrNull()
                    ?: 0 else bean.day?.points?.fortune?.toIntOrNull().let { it ?: 0 }
                val career = if (type == 2) bean.week?.points?.career?.toIntOrNull()
                    ?: 0 else if (type == 3) bean.month?.points?.career?.toIntOrNull()
                    ?: 0 else if (type == 4) bean.point?.work?.toIntOrNull()
                    ?: 0 else bean.day?.points?.career?.toIntOrNull().let { it ?: 0 }
                // Icon i is coloured when the score is greater than i. A score of 3 gives three
                // coloured stars and then two gray; 0 or less gives five gray; any score above 5
                // still fills only the five.
                val all = mutableListOf<HoroscopeFractionModel>().apply {
                    for (i in 0 until 5) {
                        add(
                            HoroscopeFractionModel(
                                if (overall > i) R.drawable.icon_horosscope_star_yellow
                                else R.drawable.icon_horosscope_star_gray
                            )
                        )
                    }
                }
                _overallStars.value = all
                // Love uses the red star, career the blue, and overall and wealth the yellow.
                val lover = mutableListOf<HoroscopeFractionModel>().apply {
                    for (i in 0 until 5) {
                        add(
                            HoroscopeFractionModel(
                                if (love > i) R.drawable.icon_horosscope_star_red
                                else R.drawable.icon_horosscope_star_gray
                            )
                        )
                    }
                }
                _loveStars.value = lover
                val money = mutableListOf<HoroscopeFractionModel>().apply {
                    for (i in 0 until 5) {
                        add(
                            HoroscopeFractionModel(
                            if (fortune > i) R.drawable.icon_horosscope_star_yellow
                            else R.drawable.icon_horosscope_star_gray
                        )
                        )
                    }
                }
                _fortuneStars.value = money
                val occupation = mutableListOf<HoroscopeFractionModel>().apply {
                    for (i in 0 until 5) {
                        add(
                            HoroscopeFractionModel(
                            if (career > i) R.drawable.icon_horosscope_star_blue
                            else R.drawable.icon_horosscope_star_gray
                        )
                        )
                    }
                }
                _careerStars.value = occupation
                // Labels are health index, lucky colour, matching sign and lucky number for day
                // and week. Month shows lucky direction, strengths and weaknesses, and the year
                // shows lucky month and lucky colour. A missing value shows "-", except month
                // direction and year lucky month, which show empty text.
                when (type) {
                    2 -> {
                        // The week reads its colour from week.colors, while the daily branch below
                        // reads day.luckly_color.
                        _dayDescs.value = listOf(
                            HoroscopeDescModel(
                                "健康指数",
                                bean.week?.points?.health ?: "-"
                            ),
                            HoroscopeDescModel(
                                "幸运颜色",
                                bean.week?.colors ?: "-"
                            ),
                            HoroscopeDescModel(
                                "速配星座",
                                bean.week?.friends ?: "-"
                            ),
                            HoroscopeDescModel(
                                "幸运数字",
                                bean.week?.numbers ?: "-"
                            ),
                        )
                        // Emptying the other list stops rows from an earlier month or year load
                        // from staying on screen.
                        _extraDescs.value = listOf()
                    }
                    3 -> {
                        _extraDescs.value = listOf(
                            HoroscopeDesc2Model(
                                "开运方位",
                                bean.month?.direction ?: ""
                            ),
                            HoroscopeDesc2Model(
                                "本月优势",
                                bean.month?.advantage ?: "-"
                            ),
                            HoroscopeDesc2Model(
                                "本月劣势",
                                bean.month?.faults ?: "-"
                            ),
                        )
                        _dayDescs.value = listOf()
                    }
                    4 -> {
                        // The year rows come from the luck block: its overall lucky month and the
                        // colour in its advice.
                        _extraDescs.value = listOf(
                            HoroscopeDesc2Model(
                                "幸运月份",
                                bean.luck?.all?.month ?: ""
                            ),
                            HoroscopeDesc2Model(
                                "幸运颜色",
                                bean.luck?.advice?.color ?: "-"
                            ),
                        )
                        _dayDescs.value = listOf()
                    }
                    else -> {
                        // Today, tomorrow and any unknown type share this branch and read from
                        // bean.day.
                        _dayDescs.value = listOf(
                            HoroscopeDescModel(
                                "健康指数",
                                bean.day?.points?.health ?: "-"
                            ),
                            HoroscopeDescModel(
                                "幸运颜色",
                                bean.day?.luckly_color ?: "-"
                            ),
                            HoroscopeDescModel(
                                "速配星座",
                                bean.day?.friends ?: "-"
                            ),
                            HoroscopeDescModel(
                                "幸运数字",
                                bean.day?.numbers ?: "-"
                            )
                        )
                        _extraDescs.value = listOf()
                    }
                }
                // Each branch builds the same four titled sections (reading, love, career, wealth)
                // from the block that matches the type.
                _detailItems.value = when (type) {
                    2 -> {
                        listOf(
                            HoroscopeDetailsModel(
                                "星运解读",
                                bean.week?.contents?.all ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "爱情运",
                                bean.week?.contents?.love?.desc ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "事业运",
                                bean.week?.contents?.career ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "财运",
                                bean.week?.contents?.fortune ?: ""
                            ),
                        )
                    }
                    // Month love and career are each two texts joined with no separator: with and
                    // without a partner, then employee and student.
                    3 -> {
                        listOf(
                            HoroscopeDetailsModel(
                                "星运解读",
                                bean.month?.contents?.all ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "爱情运",
                                (bean.month?.contents?.love?.has_lover ?: "") + (bean.month?.contents?.love?.no_lover ?: "")
                            ),
                            HoroscopeDetailsModel(
                                "事业运",
                                (bean.month?.contents?.career?.employee ?: "") + (bean.month?.contents?.career?.student ?: "")
                            ),
                            HoroscopeDetailsModel(
                                "财运",
                                bean.month?.contents?.fortune ?: ""
                            ),
                        )
                    }
                    // The year career section joins the work and school texts the same way.
                    4 -> {
                        listOf(
                            HoroscopeDetailsModel(
                                "星运解读",
                                bean.luck?.content?.all ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "爱情运",
                                bean.luck?.content?.love ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "事业运",
                                (bean.luck?.content?.work ?: "") + (bean.luck?.content?.school
                                    ?: "")
                            ),
                            HoroscopeDetailsModel(
                                "财运",
                                bean.luck?.content?.money ?: ""
                            ),
                        )
                    }
                    else -> {
                        listOf(
                            HoroscopeDetailsModel(
                                "星运解读",
                                bean.day?.contents?.all ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "爱情运",
                                bean.day?.contents?.love ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "事业运",
                                bean.day?.contents?.career ?: ""
                            ),
                            HoroscopeDetailsModel(
                                "财运",
                                bean.day?.contents?.fortune ?: ""
                            ),
                        )
                    }
                }
                // Set on every successful load; the text names the data source.
                _dataSource.value = "数据来源：紫薇黄历网"
            }
            // isFailure is the opposite of isSuccess, so exactly one of the two blocks runs.
            if (result.isFailure) {
                // The toast says data parsing failed; it is shown for request errors, an
                // unparseable dateRange and Gson errors alike, while every LiveData keeps its
                // earlier value.
                ToastUtil.showShort("数据解析失败")
            }
        }
    }
}
