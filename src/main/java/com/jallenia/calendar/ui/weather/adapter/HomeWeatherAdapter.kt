/*
 * Renders the weather home screen as one multi-type RecyclerView list: a realtime header, feed-ad
 * slots, an hourly strip, a daily trend chart, a forty-day summary, a life-index grid and a
 * sunrise/moonrise panel. The caller stores one HomeWeatherTotalData with setWeatherTotalData and
 * then supplies HomeWeatherItemData rows. convert picks a private binder by each row's itemType,
 * and every binder reads that shared data. Binders with nothing to show leave their row as
 * inflated. Tapping a row builds an Intent from the selected place and starts a detail screen
 * through hostActivity, or through StubActivity for the simple-mode fifteen-day fragment.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.FeedbackActivity
import com.jallenia.calendar.ui.weather.activity.WeatherActivity
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherLineActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherWarningActivity
import com.jallenia.calendar.ui.weatherdetail.fragment.Future15DaysWeatherFragment
import com.jallenia.calendar.ui.web.StubActivity
import com.jallenia.calendar.util.ChannelUtil
import com.jallenia.calendar.util.EventReporter
import com.jallenia.calendar.util.WeatherTextUtil
import com.jallenia.calendar.weight.SunAnimationView
import com.nlf.calendar.Lunar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.BuildFlags
import unnamed.DisplayUtil
import unnamed.setThrottledClickListener

/**
 * Holds the fragment manager given by the host; none of the methods shown here read it.
 */
class HomeWeatherAdapter(private val childFragmentManager: FragmentManager) :
    BaseMultiItemQuickAdapter<HomeWeatherItemData, BaseViewHolder>(null) {
    /**
     * Shared source for every binder and every launch method; when it is null, most rows bind only
     * their static click targets and the launchers do nothing.
     */
    private var weatherTotalData: HomeWeatherTotalData? = null

    /**
     * Only stores the reference and does not notify the adapter, so rows show the new data only
     * after the caller triggers a rebind.
     */
    fun setWeatherTotalData(data: HomeWeatherTotalData?) {
        this.weatherTotalData = data
    }


    /**
     * Both child adapters are rebuilt on every bind of their row, so each field points at the
     * adapter of the most recently bound row.
     */
    private var recentLineAdapter: RecentWeatherLineAdapterV2? = null
    private var lifeStatusAdapter: LifeStatusAdapter? = null


    /**
     * Maps each item type to its layout; a row whose itemType is not registered here has no layout
     * to inflate.
     */
    init {
        addItemType(
            HOME_WEATHER_ITEM_TEPE_TOP,
            R.layout.item_weather_top_new
        )
        addItemType(
            HOME_WEATHER_ITEM_TEPE_AD,
            R.layout.item_tools_ad
        )
        addItemType(
            HOME_WEATHER_CURRENT_NEW,
            R.layout.item_weather_time_weather
        )
        addItemType(
            HOME_WEATHER_TREND_CHART,
            R.layout.item_weather_fifteen_weather
        )

        addItemType(
            HOME_WEATHER_FORTY_DAY_TREND,
            R.layout.home_item_weather_forty_weather
        )

        addItemType(
            HOME_WEATHER_LIFE_INDEX,
            R.layout.item_weather_life
        )

        addItemType(
            HOME_WEATHER_TIME_SUN_MOON,
            R.layout.item_weather_moon
        )


    }

    /**
     * The AD_POSITION values are compared with HomeWeatherItemData.position, while the
     * HOME_WEATHER values are the itemType ids that convert switches on.
     */
    companion object {

        /**广告位置 1*/
        const val AD_POSITION_TWO = 1

        /**广告位置 4*/
        const val AD_POSITION_THREE = 4

        /**广告位置 7*/
        const val AD_POSITION_FOUR = 7

        /**顶部实时天气*/
        const val HOME_WEATHER_ITEM_TEPE_TOP = 0

        /**广告*/
        const val HOME_WEATHER_ITEM_TEPE_AD = 1

        /**逐小时天气*/
        const val HOME_WEATHER_CURRENT_NEW = 2

        /**40天趋势*/
        const val HOME_WEATHER_FORTY_DAY_TREND = 4

        /**15天趋势*/
        const val HOME_WEATHER_TREND_CHART = 3


        /**生活指数*/
        const val HOME_WEATHER_LIFE_INDEX = 5

        /**日出日落*/
        const val HOME_WEATHER_TIME_SUN_MOON = 6

    }

    /**
     * Remember the last container bound at each ad position so hideAdContainers and
     * showAdContainers can reach it; a recycled holder may still leave the old view stored here.
     */
    private var adContainerAt1: ViewGroup? = null
    private var adContainerAt4: ViewGroup? = null
    private var adContainerAt7: ViewGroup? = null


    /**
     * Styles the ad card and, once weather data is present, stores the container and asks AdHelper
     * for a feed ad; an ad row bound before the data arrives stays empty until it is bound again.
     */
    private fun bindAdItem(holder: BaseViewHolder, item: HomeWeatherItemData) {
        holder.itemView.setBackgroundColor(Color.parseColor("#F5F6F8"))

        // On tablets the card gets an 8dp corner radius and 12dp side margins; otherwise it has
        // square corners and spans the full width.
        holder.getView<View>(R.id.ll_ad_content).also {
            (it as CardView).radius =
                if (BuildFlags.isTablet()) DisplayUtil.dpToPx(8).toFloat() else 0f
            (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = if (BuildFlags.isTablet()) DisplayUtil.dpToPx(12) else 0
                rightMargin = if (BuildFlags.isTablet()) DisplayUtil.dpToPx(12) else 0
            }.also { params -> it.layoutParams = params }
        }
        weatherTotalData?.weatherHomeBean?.let {
            when (item.position) {
                AD_POSITION_TWO -> {
                    adContainerAt1 = holder.getView(R.id.ll_ad_content)
                }
                AD_POSITION_THREE -> {
                    adContainerAt4 = holder.getView(R.id.ll_ad_content)
                }
                AD_POSITION_FOUR -> {
                    adContainerAt7 = holder.getView(R.id.ll_ad_content)
                }
            }
            val positionPair = "${item.position}"
            val adContainer = holder.getView<ViewGroup>(R.id.ll_ad_content)
            // A feed ad loads only when the container has no children or is GONE, so rebinding a
            // row that already shows an ad does not reload it, and a container left GONE loads a
            // fresh ad on its next bind.
            if (adContainer.childCount <= 0 || adContainer.visibility == View.GONE) {
                AdHelper.showFeedAd(
                    context as AdBaseActivity<*, *>,
                    containerView = adContainer,
                )
            }
        }
    }


    /**
     * Touches only containers that have already been bound; positions never bound stay null and
     * are skipped.
     */
    fun hideAdContainers() {
        adContainerAt1?.let { ViewUtil.hide(it) }
        adContainerAt4?.let { ViewUtil.hide(it) }
        adContainerAt7?.let { ViewUtil.hide(it) }
    }

    fun showAdContainers() {
        adContainerAt1?.let { ViewUtil.show(it) }
        adContainerAt4?.let { ViewUtil.show(it) }
        adContainerAt7?.let { ViewUtil.show(it) }

    }

    /**
     * The context must be WeatherActivity when BuildFlags.isWeatherPage() is true and MainActivity
     * otherwise; any other context makes the cast throw ClassCastException.
     */
    private fun hostActivity(): AdBaseActivity<*, *> {
        return if (BuildFlags.isWeatherPage()) {
            context as WeatherActivity
        } else {
            context as MainActivity
        }
    }

    /**
     * Fills the header from realtimeData and from the daily list, which it reads as index 1 for
     * today and index 2 for tomorrow, then wires the warning and feedback taps.
     */
    private fun bindRealtime(holder: BaseViewHolder) {
        weatherTotalData?.weatherHomeBean?.let { weatherHomeBean ->
            val morePlayer = weatherHomeBean.realtimeData
            // The seek bar is disabled in all three ways, so it only displays a value and cannot
            // be dragged or focused.
            val seekBar: SeekBar = holder.getView(R.id.seek_bar)
            seekBar.apply {
                isClickable = false
                isEnabled = false
                isFocusable = false
            }
            // The date line, its lunar counterpart and the air-quality icon are set only when the
            // date flag is on; otherwise those views keep their layout defaults.
            if (BuildFlags.isShowDate()) {
                val mouth = TimeUtil.getMonthDayString()
                val day = TimeUtil.getSunString()
                // The lunar month and day of today give zero-based indices into the lunar name
                // tables, so the third lunar month becomes index 2. A leap month counts as its
                // month.
                val lunar = Lunar.fromDate(Date())
                val currLunarMouth = ChannelUtil.getLunarMonth(Math.abs(lunar.month) - 1)
                val currLunarDay = ChannelUtil.getLunarDay(lunar.day - 1)
                holder.setText(R.id.tv_date, "${mouth}月${day}日")
                holder.setText(R.id.tv_date_lunar, "${currLunarMouth}月${currLunarDay}")
                holder.setImageResource(
                    R.id.iv_quality,
                    WeatherTextUtil.getQualityIcon(morePlayer.aqiEnum)
                )
            }

            holder.setText(R.id.tv_temperature, morePlayer.temperature)
            holder.setText(
                R.id.tv_desc,
                WeatherTextUtil.getSkyconDesc(morePlayer.skycon)
            )


            // Simple mode shows a fixed prefix plus the level text; otherwise the level text is
            // followed by the numeric aqi value.
            val airQuality =
                if (BuildFlags.isSimpleMode()) "空气${WeatherTextUtil.getAqiText(morePlayer.aqiEnum)}" else
                    "${WeatherTextUtil.getAqiText(morePlayer.aqiEnum)}${morePlayer.aqi}"

            holder.setText(R.id.tv_quality, airQuality)

            holder.setText(
                R.id.tv_weather_today,
                WeatherTextUtil.getSkyconDesc(morePlayer.skycon)
            )
            val humidity = morePlayer.humidity
            val windSpeed = morePlayer.windSpeed
            // A positive windSpeed is shown as a level: a direction of "N" with speed 3 gives "N
            // 3级 | ". Zero or a negative speed shows the fallback text instead of a number.
            holder.setText(
                R.id.tv_wind_level,
                morePlayer.windDirection + " " + (if (windSpeed > 0) "${windSpeed}级" else "微风") + " | "
            )
            holder.setText(R.id.tv_wet, "湿度 $humidity")

            WeatherTextUtil.setStatusIcon(
                holder.getView(R.id.iv_status_long),
                morePlayer.skycon,
            )

            // The notice and rain banners are hidden when their texts are empty, so one bind can
            // hide a banner that an earlier bind showed.
            if (morePlayer.alertShortTitle.isEmpty()) {
                holder.setVisible(R.id.tv_notice, false)
            } else {
                holder.setVisible(R.id.tv_notice, true)
                holder.setText(R.id.tv_notice, morePlayer.alertShortTitle)
            }
            if (TextUtils.isEmpty(morePlayer.skyconDescription)) {
                holder.setVisible(R.id.rl_rain_notice, false)
            } else {
                holder.setVisible(R.id.rl_rain_notice, true)
                holder.setText(R.id.tv_rain_status, morePlayer.skyconDescription)
            }
            val weatherDailyList = weatherHomeBean.weatherDailyList
            // At least three daily entries are required because the code reads index 2; with
            // fewer, the today and tomorrow texts and their click handlers are left unset.
            if (weatherDailyList.size > 2) {
                val today = weatherDailyList[1]
                val tomorrow = weatherDailyList[2]
                val todayBriefName =
                    WeatherTextUtil.getSkyconName(tomorrow.morningSkyconNum)
                val tomorrowBriefName =
                    WeatherTextUtil.getSkyconName(tomorrow.afternoonSkyconNum)
                val totalTemp =
                    if (todayBriefName != tomorrowBriefName) todayBriefName + "转" + tomorrowBriefName else todayBriefName
                // Equal bounds collapse to one value, so 20 and 20 give "20°C", while 15 and 22
                // give "15/22°C".
                holder.setText(
                    R.id.tv_temperature_section,
                    if (today.minTemperature == today.maxTemperature) "${today.maxTemperature}°C" else "${today.minTemperature}/${today.maxTemperature}°C"
                )
                holder.setText(
                    R.id.tv_weather_next,
                    totalTemp
                )
                holder.setText(
                    R.id.tv_temperature_next,
                    if (tomorrow.minTemperature == tomorrow.maxTemperature) "${tomorrow.maxTemperature}°C" else "${tomorrow.minTemperature}/${tomorrow.maxTemperature}°C"
                )
                holder.setText(
                    R.id.tv_quality_today,

                    "${WeatherTextUtil.getAqiText(today.airQuality)}${morePlayer.aqi}"
                )
                holder.setText(
                    R.id.tv_quality_next,
                    "${WeatherTextUtil.getAqiText(tomorrow.airQuality)}${tomorrow.air}"
                )

                holder.getView<ShapeLinearLayout>(R.id.rl_temperature_sun).setOnClickListener {
                    openWeatherDetail(today.maxTemperature, today.minTemperature)
                }
                holder.getView<View>(R.id.view).setOnClickListener {
                    openWeatherDetail(today.maxTemperature, today.minTemperature)

                }
                // These two views are looked up with getViewOrNull and filled only when the
                // inflated layout contains them.
                holder.getViewOrNull<TextView>(R.id.tv_max_temp_today)?.let {
                    it.text = "${today.maxTemperature}℃"
                }
                holder.getViewOrNull<TextView>(R.id.tv_min_temp_today)?.let {
                    it.text = "${today.minTemperature}℃"
                }

            }


            // The tomorrow icon is set under the same size check as above, so it only appears when
            // index 2 exists.
            weatherDailyList.let { dayArr ->
                if (dayArr.size > 2) {
                    val tomorrow = dayArr[2]
                    holder.getView<ImageView>(R.id.iv_tomorrow).apply {
                        WeatherTextUtil.setSkyconIcon(
                            this,
                            tomorrow.morningSkyconNum,
                        )
                    }
                }
            }

            // The warning screen opens only when a selected place exists; the event is logged on
            // every tap either way.
            holder.getView<TextView>(R.id.tv_notice).setOnClickListener {
                EventReporter.logEvent("home_lightning_warning")
                startWeatherWarning()
            }

            holder.getView<TextView>(R.id.tv_feedback).setOnClickListener {
                val intent = Intent(context, FeedbackActivity::class.java)
                hostActivity().startActivity(intent)
            }

        }
    }

    /**
     * Returns the same object passed to setWeatherTotalData, so callers see the binders' changes,
     * such as mock sun times or the assigned umengKey values.
     */
    fun getWeatherTotalData() = weatherTotalData

    //40天趋势
    private fun bindTrend(holder: BaseViewHolder) {
        // The four branches cover every combination of upTempDay and dropTempDay being zero: 3
        // drop days and 5 up days show both counts, 0 and 0 fall back to the average temperature,
        // and a single non-zero count shows only that count.
        weatherTotalData?.fortyDayTrendBean?.let {
            when {
                (it.upTempDay == 0 && it.dropTempDay == 0) -> holder.setText(
                    R.id.tv_temperature_trend,
                    "平均温度" + "${it.avgTemp}"
                )
                (it.upTempDay != 0 && it.dropTempDay != 0) -> holder.setText(
                    R.id.tv_temperature_trend,
                    "${it.dropTempDay}天降温/${it.upTempDay}天升温"
                )
                (it.dropTempDay != 0 && it.upTempDay == 0) -> holder.setText(
                    R.id.tv_temperature_trend,
                    "${it.dropTempDay}天降温"
                )
                (it.upTempDay != 0 && it.dropTempDay == 0) -> holder.setText(
                    R.id.tv_temperature_trend,
                    "${it.upTempDay}天升温"
                )

            }
            // A rainDay of 0 shows the no-rain text; any other value is shown as a day count.
            val weatherType =
                if (it.rainDay == 0) "无雨雪天" else "${it.rainDay}天降雨"
            holder.setText(R.id.tv_rain_trend, "${weatherType}")
            holder.getView<View>(R.id.textView2).setOnClickListener {
                EventReporter.logEvent("home_forty_weather")
                // The stored value is the date string from the last time the forty-day ad was
                // watched; it is read as an empty string when nothing was saved.
                val temporary40WeatherTime = MMKVUtil.get("Temporary40WeatherTime", "")?.toString() ?: ""
                val currDate = TimeUtil.getCurrDayString()

                val isSameDay = currDate == temporary40WeatherTime
                // Non-members see an ad at most once per calendar day: the date is saved only in
                // the success callback, so a failed or dismissed ad leaves the next tap gated. If
                // the context is not an AdBaseActivity, the tap does nothing.
                if (ProjectConfig.getConfig().isNotMember && !isSameDay) {
                    (context as? AdBaseActivity<*, *>)?.let {
                        AdHelper.showAdThen(it, success = {
                            MMKVUtil.save("Temporary40WeatherTime", currDate)
                            startFortyWeather()
                        })
                    }
                } else {
                    startFortyWeather()
                }
            }
        }
    }

    //生活指数
    private fun bindLifeList(holder: BaseViewHolder) {
        // Builds a four-column grid of life-index items, assigning umengKey values first so the
        // click handler can read them.
        weatherTotalData?.weatherHomeBean?.let { weatherHomeBean ->
            weatherHomeBean.realtimeData?.let { player ->
                lifeStatusAdapter = LifeStatusAdapter(arrayListOf())
                holder.getView<RecyclerView>(R.id.recycle_life).apply {
                    layoutManager = GridLayoutManager(holder.itemView.context, 4)
                    // The handler reads lifeList from the current weatherTotalData at tap time,
                    // not from the list bound here, so position indexes the latest data.
                    lifeStatusAdapter?.setOnItemClickListener { adapter, view, position ->


                        val lifeList = weatherTotalData?.weatherHomeBean?.realtimeData?.lifeList
                        EventReporter.logEvent("home_life_index")
                        if (lifeList.isNullOrEmpty()) {
                            return@setOnItemClickListener
                        }

                        val itemLifeBean = lifeList[position]
                        // Web-page items only log their umengKey when one is set; other items open
                        // the detail screen, or show a toast when their brief is empty.
                        if (itemLifeBean.isWebPage) {
                            val keys = itemLifeBean.umengKey
                            if (!TextUtils.isEmpty(keys)) {
                                EventReporter.logEvent(keys)
                            }
                        } else {
                            if (TextUtils.isEmpty(itemLifeBean.brief)) {
                                ToastUtil.showShort("暂无数据")
                            } else {
                                this@HomeWeatherAdapter.startLifeDetail(itemLifeBean.umengKey)
                            }
                        }
                    }



                }.apply {
                    val lifeList = player.lifeList
                    // Keys are assigned by index: with 10 items and 8 keys, items 0 to 7 receive
                    // keys and items 8 and 9 keep whatever umengKey they already had.
                    lifeList.forEachIndexed { index, lifeInfoBean ->
                        val umengKeys = EventReporter.getUmengKeys()
                        if (index < umengKeys.size) {
                            lifeInfoBean.umengKey = umengKeys[index]
                        }
                    }
                    // The keys are written onto the same list objects that setNewInstance receives
                    // next, so the grid sees them.
                    adapter = lifeStatusAdapter

                }.also { lifeStatusAdapter?.setNewInstance(player.lifeList) }
            }

        }
    }

    private var adapterHour: HomeWeatherLineAdapter? = null

    fun doNothing() {
        return
    }

    //逐小时天气
    private fun bindTimeWeather(holder: BaseViewHolder) {
        // The feedback tap is wired even when selectDayData is null; the throttled listener guards
        // against repeated taps.
        holder.getView<View>(R.id.ll_feedback).setThrottledClickListener {
            val intent = Intent(context, FeedbackActivity::class.java)
            hostActivity().startActivity(intent)
        }
        weatherTotalData?.selectDayData?.let {

            // The simple-mode check returns early, and the other branch calls doNothing, so taps
            // on hourly items have no effect in either mode.
            adapterHour =
                HomeWeatherLineAdapter(arrayListOf(), true)
            adapterHour?.setOnItemClickListener { adapter, view, position ->
                if (BuildFlags.isSimpleMode()) {
                    return@setOnItemClickListener
                }
                doNothing()
            }
            // The hourly strip scrolls horizontally and prefetches 7 items when it is nested in
            // the outer list.
            holder.getView<RecyclerView>(R.id.recycle_time_weather).apply {

                val gridLayoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        holder.itemView.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    )
                //预加载个数
                gridLayoutManager.initialPrefetchItemCount = 7

                layoutManager = gridLayoutManager

            }.apply {
                adapter = adapterHour
            }

            // The temperature range is set before the data, so the line adapter already has its
            // bounds when it draws the new items.
            updateTempRange(it.futureWeatherList)


            adapterHour?.setNewInstance(it.futureWeatherList)
            // Called right after setNewInstance to announce position 0 as newly inserted.
            adapterHour?.notifyItemInserted(0)


        }
    }

    //更新最大最小温度到适配器
    private fun updateTempRange(temperatureList: ArrayList<WeatherDailyBeanV2.ItemFutureWeatherV2>) {

        // The bounds start at 0 for the maximum and 30 for the minimum, so readings "12", "18" and
        // "x" give max 18 and min 12, and "x" is skipped by the catch. All-negative readings leave
        // the maximum at 0, and readings all above 30 leave the minimum at 30.
        var maxTemp = 0
        var minTemp = 30

        for (bean in temperatureList) {
            try {
                val temp = bean.temperature.toInt()

                if (temp > maxTemp) {
                    maxTemp = temp
                }

                if (temp < minTemp) {
                    minTemp = temp
                }
            } catch (e: Exception) {
                continue
            }

        }

        // One degree of padding on each side, so the example above gives the line adapter a range
        // of 11 to 19.
        adapterHour?.setMaxValue(maxTemp + 1)
        adapterHour?.setMinValue(minTemp - 1)

    }


    /**
     * The detail link is wired before the data check, so it works even when weatherHomeBean is
     * null.
     */
    private fun bindRecentLine(holder: BaseViewHolder) {


        holder.getView<TextView>(R.id.rl_to_detail).setOnClickListener {
            openFifteenWeather()
        }




        weatherTotalData?.weatherHomeBean?.let { weatherHomeBean ->
            recentLineAdapter = RecentWeatherLineAdapterV2(arrayListOf())

            recentLineAdapter?.setOnItemClickListener { adapter, view, position ->
                EventReporter.logEvent("tab_fifteen_weather_click")
            }

            holder.getView<RecyclerView>(R.id.recycle_line_weather).apply {
                // Simple mode draws a vertical list with a 1dp translucent white divider;
                // otherwise the list is a horizontal strip. Both prefetch 7 items.
                val gridLayoutManager = if (BuildFlags.isSimpleMode()) {

                    HorizontalDividerItemDecoration.Builder(
                        holder.itemView.context
                    ).size(DisplayUtil.dpToPx(1)).color(
                        Color.parseColor("#33FFFFFF")
                    )
                        .build().also { addItemDecoration(it) }

                    androidx.recyclerview.widget.LinearLayoutManager(holder.itemView.context).apply {
                        //预加载个数
                        initialPrefetchItemCount = 7
                    }

                } else {
                    androidx.recyclerview.widget.LinearLayoutManager(
                        holder.itemView.context,
                        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                        false
                    ).also {
                        //预加载个数
                        it.initialPrefetchItemCount = 7
                    }
                }

                layoutManager = gridLayoutManager

            }.apply {
                adapter = recentLineAdapter
            }



            // The chart bounds come precomputed in the bean; this adapter passes them through
            // without checking them against the list.
            recentLineAdapter?.setTopMaxValue(weatherHomeBean.maxTop)
            recentLineAdapter?.setTopMinValue(weatherHomeBean.minTop)
            recentLineAdapter?.setBottomMaxValue(weatherHomeBean.maxBottom)
            recentLineAdapter?.setBottomMinValue(weatherHomeBean.minBottom)

            // Simple mode caps the list at seven days, and minOf keeps subList in range for
            // shorter lists: 5 days give 5 items.
            recentLineAdapter?.setNewInstance(
                if (BuildFlags.isSimpleMode()) {
                    weatherHomeBean.weatherDailyList.subList(0, minOf(7, weatherHomeBean.weatherDailyList.size))
                } else {
                    weatherHomeBean.weatherDailyList
                }
            )
            // Announces position 0 as inserted after the list is replaced, as the hourly strip
            // also does.
            recentLineAdapter?.notifyItemInserted(0)
        }
    }

    //日出日落数据
    private fun bindSunMoon(holder: BaseViewHolder) {
        weatherTotalData?.weatherHomeBean?.let { weatherHomeBean ->



            if (BuildFlags.isMockWeather()) {
                // The mock flag overwrites the bean itself: sunrise and moonDown become 07:00
                // today, and sunset and moonrise become 19:00. The change therefore persists for
                // any other reader of the shared data.
                val calendar = Calendar.getInstance()

                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, 7)
                    set(Calendar.MINUTE, 0)
                }.let {
                    val timeInMillis = it.timeInMillis
                    weatherHomeBean.sunrise = timeInMillis
                    weatherHomeBean.moonDown = timeInMillis
                }


                calendar.apply {
                    set(Calendar.HOUR_OF_DAY, 19)
                    set(Calendar.MINUTE, 0)
                }.let {
                    val timeInMillis = it.timeInMillis
                    weatherHomeBean.sunset = timeInMillis
                    weatherHomeBean.moonrise = timeInMillis
                }
            }


            // One current timestamp drives both animations, so sun and moon progress are measured
            // at the same instant. Times are formatted in the device's default time zone.
            var timeMillis: Long = System.currentTimeMillis()
            val newSimpleDateFormat = SimpleDateFormat("HH:mm")
            val sunrise = weatherHomeBean.sunrise
            val sunset = weatherHomeBean.sunset
            val sunAnimationView = holder.getView<SunAnimationView>(R.id.sunAnimationView)
            sunAnimationView.setTimes(sunrise, sunset, timeMillis)
            val sunriseTime = Date(sunrise)
            val sunriseTimeStr: String = newSimpleDateFormat.format(sunriseTime)
            holder.setText(R.id.tv_sunrise_time, sunriseTimeStr)
            val sunsetTime = Date(sunset)
            val sunsetTimeStr: String = newSimpleDateFormat.format(sunsetTime)
            holder.setText(R.id.tv_sunset_time, sunsetTimeStr)
            holder.setText(R.id.tv_day_length_time, weatherHomeBean.dayLen)


            // moonDown supplies the set time, and phaseName fills the night-length text view.
            val moonrise = weatherHomeBean.moonrise
            val moonset = weatherHomeBean.moonDown
            holder.getView<SunAnimationView>(R.id.moonAnimationView)
                .setTimes(moonrise, moonset, timeMillis)
            holder.setText(R.id.tv_moonrise_time, newSimpleDateFormat.format(Date(moonrise)))
            holder.setText(R.id.tv_moonset_time, newSimpleDateFormat.format(Date(moonset)))
            holder.setText(R.id.tv_night_length_time, weatherHomeBean.phaseName)
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: HomeWeatherItemData
    ) {
        // Logs the layout position of every bind.
        LogUtil.d("xcy", "position:" + holder.layoutPosition)
        // Each itemType registered in init has a branch here; other types are not bound.
        when (item.itemType) {
            HOME_WEATHER_ITEM_TEPE_TOP -> {
                bindRealtime(holder)
            }
            HOME_WEATHER_ITEM_TEPE_AD -> {
                bindAdItem(holder, item)
            }
            HOME_WEATHER_CURRENT_NEW -> {
                bindTimeWeather(holder)
            }
            HOME_WEATHER_TREND_CHART -> {
                bindRecentLine(holder)
            }
            HOME_WEATHER_FORTY_DAY_TREND -> {
                bindTrend(holder)
            }
            HOME_WEATHER_LIFE_INDEX -> {
                bindLifeList(holder)
            }

            HOME_WEATHER_TIME_SUN_MOON -> {
                bindSunMoon(holder)
            }

        }

    }


    /**
     * 展示生活指数
     */
    private fun startLifeDetail(lifeIndexType: String) {
        // Nothing starts without both weatherTotalData and selectPlace. This launcher passes the
        // code as a string and also sends the current temperature.
        weatherTotalData?.let { data ->
            data.selectPlace?.let { selectPlace ->
                Intent(context, LifeDetailActivity::class.java).apply {
                    putExtra("areaName", selectPlace.areaName)
                    putExtra("code", selectPlace.areaId.toString())
                    putExtra("lat", selectPlace.lat)
                    putExtra("lon", selectPlace.lon)
                    putExtra("lifeIndexType", lifeIndexType)
                    putExtra("tem",data.weatherHomeBean?.realtimeData?.temperature)
                }.also {
                    hostActivity().startActivity(it)
                }
            }
        }
    }

    /**
     * 展示雷电预警
     */
    private fun startWeatherWarning() {
        // Passes the raw areaId, as the forty-day and detail launchers do, plus the coordinates of
        // the selected place.
        weatherTotalData?.let { data ->
            data.selectPlace?.let { selectPlace ->
                Intent(context, WeatherWarningActivity::class.java).apply {
                    putExtra("city", selectPlace.areaName)
                    putExtra("code", selectPlace.areaId)
                    putExtra("lat", selectPlace.lat)
                    putExtra("lon", selectPlace.lon)
                }.also {
                    hostActivity().startActivity(it)
                }
            }
        }
    }

    /**
     * 展示40天趋势
     */
    private fun startFortyWeather() {
        // Reached either directly or from the ad success callback in bindTrend, so it reads the
        // place at the moment it runs.
        weatherTotalData?.let { data ->
            data.selectPlace?.let { selectPlace ->
                Intent(context, FortyWeatherActivity::class.java).apply {
                    putExtra("city", selectPlace.areaName)
                    putExtra("code", selectPlace.areaId)
                    putExtra("lat", selectPlace.lat)
                    putExtra("lon", selectPlace.lon)
                }.also {
                    hostActivity().startActivity(it)
                }
            }
        }
    }

    /**
     * 展示温度详情
     */
    fun openWeatherDetail(maxTemperature:Int,minTemperature:Int) {
        // Public so other callers can open the detail screen; the header passes today's bounds
        // from daily index 1.
        weatherTotalData?.let { data ->
            data.selectPlace?.let { selectPlace ->
                Intent(context, WeatherDetailActivity::class.java).apply {
                    putExtra("city", selectPlace.areaName)
                    putExtra("code", selectPlace.areaId)
                    putExtra("lat", selectPlace.lat)
                    putExtra("lon", selectPlace.lon)
                    putExtra("maxTemperature",maxTemperature)
                    putExtra("minTemperature",minTemperature)
                }.also {
                    hostActivity().startActivity(it)
                }
            }
        }
    }

    /**
     * 展示15天天气
     */
    fun openFifteenWeather() {
        // Simple mode hosts Future15DaysWeatherFragment inside StubActivity through a bundle.
        // Other modes start WeatherLineActivity with the place extras.
        weatherTotalData?.let { data ->
            data.selectPlace?.let { selectPlace ->
                if (BuildFlags.isSimpleMode()) {
                    val fragmentName = Future15DaysWeatherFragment::class.java.name
                    StubActivity.start(
                        context,
                        fragmentName
                    ) { bundle ->
                        bundle.putString("city", selectPlace.areaName)
                        // putSerializable requires weatherHomeBean's type to be Serializable; the
                        // bean is read again at the time the bundle is filled.
                        bundle.putSerializable("data", weatherTotalData?.weatherHomeBean)
                    }
                } else {
                    Intent(context, WeatherLineActivity::class.java).apply {
                        putExtra("city", selectPlace.areaName)
                        putExtra("code", selectPlace.areaId)
                        putExtra("lat", selectPlace.lat)
                        putExtra("lon", selectPlace.lon)
                    }.also {
                        hostActivity().startActivity(it)
                    }
                }
            }
        }
    }

}
