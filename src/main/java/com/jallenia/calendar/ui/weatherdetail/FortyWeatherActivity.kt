/*
 * Shows a forty-day forecast for one city as a paged calendar of day cells, a one-line trend
 * summary, and a temperature chart. initVar reads the city name, code and coordinates from the
 * intent extras. loadData asks the view model for forecast and trend data only when all three
 * location values are present. Three LiveData observers then feed buildMonthRows, showTrendSummary
 * and bindForecast. Selection is shared state: selectedDate holds the single selected LunarDate,
 * and adapters collects every FortyWeatherAdapter posted to addAdapterEvent, so that
 * selectLunarDate can refresh all calendar pages after a tap.
 */
package com.jallenia.calendar.ui.weatherdetail

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.FortyWeatherBean
import com.jallenia.base.data.model.LunarDate
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityFortyWeatherBinding
import com.jallenia.calendar.ui.weatherdetail.adapter.ForecastPagerAdapter
import com.jallenia.calendar.ui.weatherdetail.adapter.FortyWeatherAdapter
import com.jallenia.calendar.ui.weatherdetail.viewmodel.FortyWeatherViewModel
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.WeatherTextUtil
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import unnamed.BuildFlags

class FortyWeatherActivity : AdBaseActivity<FortyWeatherViewModel, ActivityFortyWeatherBinding>()  {

    // 日历 LIST
    private val monthRows = ArrayList<List<LunarDate>>()
    /**
     * This one pager adapter instance is reused; each calendar emission replaces its data and
     * reattaches it.
     */
    private var pagerAdapter = ForecastPagerAdapter()


    // 图表 数据
    private val dayDescs = ArrayList<String>()  // 横向区间提示
    private val axisLabels = ArrayList<String>()  // Y轴固定显示的文本
    private val tempValues = ArrayList<Int>() // 要绘制折线的点
    private val tooltipTexts = ArrayList<String>() // 点提示

    /**
     * The default is used as the title when the extras carry no "city".
     */
    private var cityName: String = "40日天气"
    /**
     * A code of 0 means loadData sends no request.
     */
    private var cityCode: Int = 0 // 城市代码
    private var longitude: String = ""  // 城市经度
    private var latitude: String = ""  // 城市纬度

    /**
     * Duplicates are skipped by addAdapterEvent, and nothing shown here removes entries from this
     * list.
     */
    private val adapters = mutableListOf<FortyWeatherAdapter>()

    private var selectedDate = LunarDate()

    @Subscribe
    fun addAdapterEvent(fortyWeatherAdapter: FortyWeatherAdapter){
        if(fortyWeatherAdapter !in  adapters){
            adapters.add(fortyWeatherAdapter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forty_weather
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * The title set in initView and the request built in loadData both read these values. Missing
     * keys fall back to the defaults.
     */
    override fun initVar() {
        intent.extras?.let {
            cityName = it.getString("city", cityName)
            cityCode = it.getInt("code", 0)
            longitude = it.getString("lon", "")
            latitude = it.getString("lat", "")
        }
    }

    override fun initDataObserver() {
        mViewModel.monthRowsLiveData.observe(this, Observer {
            buildMonthRows(it)
        })

        mViewModel.trendLiveData.observe(this, Observer {
            showTrendSummary(it)
        })

        mViewModel.forecastLiveData.observe(this, Observer {
            bindForecast(it)
        })
    }
    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById<View>(com.jallenia.base.R.id.clTitleBar)).init()
        val iv_back = findViewById<ImageView>(com.jallenia.base.R.id.ivBack)
        val title = findViewById<TextView>(com.jallenia.base.R.id.tvTitle)
        title.setText(cityName)
        if(BuildFlags.isLightTheme()){
            iv_back.setImageResource(com.jallenia.base.R.drawable.icon_back_black)
            title.setTextColor(Color.BLACK)
        }else{
            iv_back.setImageResource(com.jallenia.base.R.drawable.icon_back_white)
            title.setTextColor(Color.WHITE)
        }
        iv_back.setOnClickListener {
            finish()
        }
    }
    override fun loadData() {

        // The method returns early if the code is 0 or either coordinate is empty, and then
        // neither request is sent.
        if(cityCode ==0 || longitude.length <= 0 || latitude.length <= 0){
            return
        }
        // The two requests are independent, and their results arrive only through the observers
        // set up in initDataObserver.
        mViewModel.loadForecast(cityCode, longitude, latitude)
        mViewModel.loadTrend(cityCode, longitude, latitude)
    }

    private fun buildMonthRows(days: List<LunarDate>) {
        monthRows.clear()
        val first  = ArrayList<LunarDate>()
        val second = ArrayList<LunarDate>()
        val third  = ArrayList<LunarDate>()
        // 找到 isCurrentDay 日，用来确定第一周起始日
        val anchorIndex = days.indexOfFirst { it.isCurrentDay }
        // 计算向前补几天（0=周日，6=周六）；找不到当天或星期未知时从头开始
        val padBack = if (anchorIndex < 0) null else days[anchorIndex].week.run {
            when (this) {
                "日" -> 0
                "一" -> 1
                "二" -> 2
                "三" -> 3
                "四" -> 4
                "五" -> 5
                "六" -> 6
                else -> null
            }
        }

        // Steps back to the Sunday before the current day. For example, an anchor at index 10
        // falling on "三" gives start 7; a list starting later than that Sunday starts at 0.
        val start = if (padBack == null) 0 else (anchorIndex - padBack).coerceAtLeast(0)
        // This shadows the parameter, so every index below counts from the trimmed start, not from
        // the original list.
        val days = days.subList(start, days.size)
        // 根据去除本月之前的日期，计算当前数据中包含四十天的数据
        val currentDate = mViewModel.currentDateLiveData.value
        // The substring positions assume a string laid out like yyyy-MM-dd. If the value is null,
        // all three parts are null, the match below never succeeds, and the first row adds nothing
        // to the count.
        val currentYear = currentDate?.substring(0, 4)
        val currentMonth = currentDate?.substring(5, 7)
        val currentDay = currentDate?.substring(8, 10)
        // Counting starts at the cell matching currentDate within the first 21 cells. All 21 cells
        // of the second row are then counted, and the third row takes cells only while the count
        // is below 40. Example: a match at index 10 counts 11, the second row brings the total to
        // 32, and the third row takes 8 cells. Indices past 60 are ignored.
        var fortyDayCount = 0
        var isSecondRowFlag = false
        days.forEachIndexed {index, _->
            if (index < 21) {
                if(days[index].isCurrentDay){
                    // 切换的日历
                    selectedDate = days[index]
                    // 将选中的日历状态置为true
                    selectedDate.isSelect = true
                }
                first.add(days[index])
                if(days[index].year == currentYear && days[index].month == currentMonth && days[index].day == currentDay){
                    isSecondRowFlag = true
                }
                if(isSecondRowFlag){
                    fortyDayCount++
                }
            } else if (index in 21..41) {
                fortyDayCount++
                second.add(days[index])
            } else if (index in 42..60) {
                if(fortyDayCount < 40){
                    third.add(days[index])
                    fortyDayCount++
                }else{
                    // This skips only the current element; iteration continues, but no further
                    // cell is added.
                    return@forEachIndexed
                }
            }
        }

        // The first two rows are always added, even when empty, while the third is added only if
        // it received cells.
        monthRows.add(first)
        monthRows.add(second)
        if(third.size>0){
            monthRows.add(third)
        }



        // Every emission resets the pager to the first page and rebinds the indicator.
        pagerAdapter.setData(monthRows)
        pagerAdapter.setListener(PagerListener(this))
        mDataBinding.myViewPager.adapter = pagerAdapter
        mDataBinding.myViewPager.setCurrentItem(0,false)
        mDataBinding.indicatorView.setupWithViewPager(mDataBinding.myViewPager)
    }

    /**
     * 显示升温、降温与降雨天数的文字总结
     */
    private fun showTrendSummary(bean: FortyDayTrendBean) {
        // Each non-zero count picks a wording. The only case reaching else is all three being
        // zero, which leaves the text empty. Example: 3 cooling days, 0 warming days and 2 rainy
        // days give "3天降温/2天有雨".
        val summary = when {
            bean.dropTempDay != 0 && bean.upTempDay != 0 && bean.rainDay != 0 ->
                "${bean.dropTempDay}天降温/${bean.upTempDay}天升温,${bean.rainDay}天有雨"
            bean.dropTempDay != 0 && bean.upTempDay != 0 && bean.rainDay == 0 ->
                "${bean.dropTempDay}天降温/${bean.upTempDay}天升温,无雨雪天气"
            bean.dropTempDay == 0 && bean.upTempDay == 0 && bean.rainDay != 0 ->
                "平均温度${bean.avgTemp}°,${bean.rainDay}天有雨"
            bean.dropTempDay == 0 && bean.upTempDay != 0 && bean.rainDay != 0 ->
                "${bean.upTempDay}天升温/${bean.rainDay}天有雨"
            bean.dropTempDay != 0 && bean.upTempDay == 0 && bean.rainDay != 0 ->
                "${bean.dropTempDay}天降温/${bean.rainDay}天有雨"
            bean.dropTempDay != 0 && bean.upTempDay == 0 && bean.rainDay == 0 ->
                "${bean.dropTempDay}天降温,无雨雪天气"
            bean.dropTempDay == 0 && bean.upTempDay != 0 && bean.rainDay == 0 ->
                "${bean.upTempDay}天升温,无雨雪天气"
            else -> {
                ""
            }
        }
        mDataBinding.tvFortyTempDay.text = summary
    }

    private fun bindForecast(it: FortyWeatherBean) {
        // Each emission redraws the chart from scratch.
        dayDescs.clear()
        tempValues.clear()
        tooltipTexts.clear()
        axisLabels.clear()
        // These are sentinels. With an empty list, the labels become "雨", "100000", "0",
        // "-100000", because the max and min are never updated.
        var maxValue = -100000
        var minValue = 100000
        for (index in 0 until it.list.size) {

            maxValue = maxValue.coerceAtLeast(it.list[index].c)
            minValue = minValue.coerceAtMost(it.list[index].c)

            val desc1 = WeatherTextUtil.formatWeatherText(it.list[index].a)
            val desc2 = WeatherTextUtil.formatWeatherText(it.list[index].b)
            // The second description is preferred only when it mentions rain and the first does
            // not, so a rainy half-day is not hidden.
            val targetDesc = if(!desc1.contains("雨") && desc2.contains("雨")) desc2 else desc1
            dayDescs.add(targetDesc)
            tempValues.add(it.list[index].c)
            tooltipTexts.add("${it.list[index].date} $targetDesc 最高" +
                    "${it.list[index].c}°")
        }


        // Integer division truncates toward zero, e.g. max 9 and min -4 give 2.
        val middleValue = (maxValue + minValue) / 2

        axisLabels.add("雨") // 固定第一条下雨天气
        axisLabels.add(minValue.toString())
        axisLabels.add(middleValue.toString())
        axisLabels.add(maxValue.toString())


        // 设置图表数据
        mDataBinding.chartView.setData(tempValues, dayDescs, axisLabels, tooltipTexts)

    }

    override fun onResume() {
        super.onResume()
        // Today's date is recorded only when ReSplashHelper.isReSplash() is false.
        if(ReSplashHelper.isReSplash()){
            return
        }
        lastResumeDate = DateUtils.getToday()
    }

    /**
     * Only one date is selected at a time. Every registered adapter is refreshed because the old
     * and new cells may sit on different pages.
     */
    @Subscribe
    fun selectLunarDate(item: LunarDate){
        // 上一个选中的置为未选中状态
        selectedDate.isSelect = false
        // 将选中的日历状态置为true
        item.isSelect = true
        selectedDate = item

        adapters.forEach {
            it.notifyDataSetChanged()
        }
    }
}
