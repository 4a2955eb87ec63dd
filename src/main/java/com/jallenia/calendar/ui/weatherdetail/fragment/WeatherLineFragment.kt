/*
 * Shows one city's day-by-day weather detail: a horizontal strip of days, the selected day's
 * conditions, a future line chart, a lunar life-info block and a forty-day trend summary. Data
 * arrives from cached home-weather JSON in loadData or from a SyncWeatherLineEvent posted on
 * EventBus. Both paths rebuild weatherDailyData holding only each day's sky code, feed the strip
 * adapter, set fortyDayTrend and call refreshWeather with type 1. The view model's LiveData then
 * drives initDataObserver, which fills every text view. mRecent15Adapter is created in initView,
 * so both data paths need initView to have run first.
 */
package com.jallenia.calendar.ui.weatherdetail.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AirInfoBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.SunInfoBean
import com.jallenia.base.data.bean.TemperatureInfoBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WindInfoBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.FragmentWeatherLineBinding
import com.jallenia.calendar.ui.weather.adapter.FutureWeatherLineAdapter
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity
import com.jallenia.calendar.ui.weatherdetail.adapter.Recent15WeatherAdapter
import com.jallenia.calendar.ui.weatherdetail.viewmodel.WeatherLineViewModel
import com.jallenia.calendar.util.AppDialogs
import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.EventTracker
import com.jallenia.calendar.util.WeatherTextUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BuildFlags
import unnamed.LocationCache
import unnamed.SyncWeatherLineEvent
import java.util.ArrayList

class WeatherLineFragment :
    AdBaseLazyFragment<WeatherLineViewModel, FragmentWeatherLineBinding>() {
    /**
     * Adapter for the horizontal day strip; lateinit, so any access before initView throws.
     */
    private lateinit var mRecent15Adapter: Recent15WeatherAdapter

    /**
     * Location fields start empty and are filled from the arguments in initView or from saved
     * state, then reused for every refreshWeather call and for the forty-day screen.
     */
    private var cityName: String = ""
    private var cityCode: Int = 0
    private var latitude: String = ""
    private var longitude: String = ""

    /**
     * Last synced event, kept so onSaveInstanceState can store it and onViewStateRestored can
     * replay it to rebuild the strip.
     */
    private var eventData: SyncWeatherLineEvent? = null

    companion object {
        /**
         * These bundle keys must match the ones initView reads: "city", "lon", "lat" and
         * "cityCode".
         */
        fun newInstance(city: String, cityCode: Int, lon: String, lat: String) =
            WeatherLineFragment().apply {
                arguments = Bundle().apply {
                    putString("city", city)
                    putString("lon", lon)
                    putString("lat", lat)
                    putInt("cityCode", cityCode)
                }
            }
    }


    /**
     * Dismissed in onDestroy if set.
     */
    private var rewardDialog: Dialog? = null

    private var weatherChangeDialog: Dialog? = null


    /**
     * Cleared in onDestroy.
     */
    private var firstFeedAd: TTFeedAd? = null

    private var tipDialog: Dialog? = null

    private var secondFeedAd: TTFeedAd? = null

    /**
     * The confirm dialog's action plays a reward ad. When the ad completes, the points are doubled
     * only if the dialog is still showing, so a dialog closed meanwhile starts no request. Each
     * doubled result opens this same dialog again, so a user can chain further doublings.
     */
    private fun showGoldDialog(data: ReceiveGoldData) {
        weatherChangeDialog =
            AppDialogs.showConfirmDialog(getSelf(), data, "查看天气变化", { dialog ->
                AdHelper.showRewardAd(getSelf(), false, {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        mViewModel.requestDoublePoint(data.doublePointSecret) {
                            showGoldDialog(
                                it
                            )
                        }
                    }
                })
            })
    }

    private fun bindClickListeners() {
        mDataBinding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        mDataBinding.lifeInfo.lunarInfoView.setOnClickListener {
            val date = mViewModel.selectedLunarDate.value
        }

        mDataBinding.lifeInfo.lunarDateView.setOnClickListener {
            val date = mViewModel.selectedLunarDate.value
        }
        // Non-members must watch one reward ad per day before the forty-day screen opens. The day
        // string is saved to MMKV only after the ad completes. If the saved value equals today's
        // string, later taps that day open the screen directly.
        mDataBinding.weatherForty.forty40Container.setOnClickListener {
            EventTracker.onEvent("home_forty_weather")

            // 获取今日是否看过广告
            val lastTime = MMKVUtil.get("Temporary40WeatherTime", "")?.toString() ?: ""
            val currentTime = TimeUtil.getCurrDayString()
            // 说明本日应该已经看过视频广告了
            val alreadyWatch = currentTime == lastTime
            if (ProjectConfig.config.isNotMember && !alreadyWatch) {
                AdHelper.showRewardAd(getSelf(), false, {
                    MMKVUtil.save("Temporary40WeatherTime", currentTime)
                    openFortyWeather()
                })
            } else {
                openFortyWeather()
            }
        }

        mDataBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val childViewHeight = v.getChildAt(0).measuredHeight
            // The handler ignores the scroll while more than 100 px of content lies below the
            // visible area. For example, with a 2000 px child, an 800 px view and scrollY 1000,
            // the 200 px left means nothing is requested.
            if (childViewHeight - scrollY - v.measuredHeight > 100) {
                return@OnScrollChangeListener
            }
            // Near the bottom, VIP users request gold with the bean unchanged, while earn-flow
            // users first get type 4 set on the bean from requestBean(). All other users get no
            // request.
            if (mViewModel.canLoadMore()) {
                //  VIP会员
                if (mViewModel.hasVipAccess()) {
                    mViewModel.requestGold(mViewModel.requestBean()) { showGoldDialog(it) }
                } else if (UserTimeUtil.isEarnUser()) {
                    //  挣钱流程用户
                    mViewModel.requestBean().type = 4
                    mViewModel.requestGold(mViewModel.requestBean()) { showGoldDialog(it) }
                }
            }
        })
    }

    /**
     * The extras use the key "code" for the city code, unlike the "cityCode" key in the fragment's
     * own bundle.
     */
    private fun openFortyWeather() {
        EventTracker.onEvent("fifteen_weather_life_index")
        val intent = Intent(requireContext(), FortyWeatherActivity::class.java)
        intent.putExtra("city", cityName)
        intent.putExtra("code", cityCode)
        intent.putExtra("lat", latitude)
        intent.putExtra("lon", longitude)
        requireContext().startActivity(intent)
    }

    override fun initDataObserver() {
        mViewModel.dailyDetail.observe(this) {
            // Refreshes the strip so it redraws against the newly loaded day.
            mRecent15Adapter.notifyDataSetChanged()

            val status = it.morningSkyconNum

            mDataBinding.tvStatus.text = WeatherTextUtil.skyconDesc(status)
            val temperatureInfo = TemperatureInfoBean()
            temperatureInfo.max = it.maxTemperature
            temperatureInfo.min = it.minTemperature
            mDataBinding.tvTemperature.text = "${temperatureInfo.min}~${temperatureInfo.max}°"

            val air = AirInfoBean()
            air.aqi = it.airQualityNum
            air.aqiEnum = it.airQuality
            air.description = WeatherTextUtil.airQualityDesc(it.airQuality)
            mDataBinding.tvAir.text = air.description + " " + air.aqi

            val wind = WindInfoBean()
            wind.maxSpeed = it.maxWind.toString()
            wind.minSpeed = it.minWind.toString()
            wind.directionDesc = WeatherTextUtil.windDirectionDesc(it.windDescNum)
            mDataBinding.tvWind.text = wind.directionDesc
            // Wind speeds are compared as strings. For example, min 0 and max 0 gives "微风", min 3
            // and max 0 gives "3级", and min 2 and max 4 gives "2~4级".
            if ("0" == wind.maxSpeed && "0" == wind.minSpeed) {
                mDataBinding.tvWindLevel.text = "微风"
            } else if ("0" == wind.maxSpeed && "0" != wind.minSpeed) {
                mDataBinding.tvWindLevel.text = wind.minSpeed + "级"
            } else if ("0" != wind.maxSpeed && "0" == wind.minSpeed) {
                mDataBinding.tvWindLevel.text = wind.maxSpeed + "级"
            } else {
                mDataBinding.tvWindLevel.text = wind.minSpeed + "~" + wind.maxSpeed + "级"
            }

            mDataBinding.tvWet.text = it.humidity.toString() + "%"
            mDataBinding.tvLight.text = it.ultraviolet
            mDataBinding.tvPressure.text = it.pressure.toString() + "hPa"
            mDataBinding.tvVisibility.text = it.visibility.toString() + "km"

            val sunInfoBean = SunInfoBean()
            sunInfoBean.sunset = it.sunSet
            sunInfoBean.sunrise = it.sunRise
            mDataBinding.tvSun.text = sunInfoBean.sunrise + "/" + sunInfoBean.sunset


            val list = it.futureWeatherList
            // The flag is true only when this day sits at index 1 of weatherDailyList. indexOf
            // relies on equals, and a day that is not found gives -1, so the flag is false. The !!
            // requires weatherDailyData to be set before dailyDetail emits, which loadData and
            // syncWeatherEvent both do before calling refreshWeather.
            val mAdapter = FutureWeatherLineAdapter(list, mViewModel.weatherDailyData.value!!.weatherDailyList.indexOf(it) == 1)
            // A new layout manager and adapter are attached on every emission, so the chart is
            // rebuilt each time the selected day changes.
            mDataBinding.recycleLineWeather.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            mAdapter.setMaxTop(it.maxTop)
            mAdapter.setMinTop(it.minTop)
            mDataBinding.recycleLineWeather.adapter = mAdapter
            // The future section is hidden when the list is empty.
            if (it.futureWeatherList.size > 0) {
                mDataBinding.llFuture.visibility = View.VISIBLE
            } else {
                mDataBinding.llFuture.visibility = View.GONE
            }
        }

        // Fills the life-info block with the solar date, the lunar month and day, and the yi/ji
        // lists joined with spaces.
        mViewModel.selectedLunarDate.observe(this) { date ->
            val dateText = "${date.month}月${date.day}日"
            mDataBinding.lifeInfo.tvSolarDate.text = dateText
            mDataBinding.lifeInfo.tvLunarDate.text = date.lunarMonth + date.lunarDay
            mDataBinding.lifeInfo.tvYi.text = CalendarHelper.joinWithSpaces(date.yi)
            mDataBinding.lifeInfo.tvJi.text = CalendarHelper.joinWithSpaces(date.ji)
        }


        mViewModel.fortyDayTrend.observe(this) {
            // A zero count falls back to fixed text. For example, dropTempDay 3 gives "3天降温", and
            // rainDay 0 gives "无雨雪天".
            if (it.dropTempDay == 0) {
                mDataBinding.weatherForty.tvDropTemp.text = "平均温度"
            } else {
                mDataBinding.weatherForty.tvDropTemp.text = it.dropTempDay.toString() + "天降温"
            }
            if (it.rainDay == 0) {
                mDataBinding.weatherForty.tvRainDay.text = "无雨雪天"
            } else {
                mDataBinding.weatherForty.tvRainDay.text = it.rainDay.toString() + "天降雨"
            }
        }
    }

    override fun initView() {
        cityName = arguments?.getString("city").toString()
        cityCode = arguments?.getInt("cityCode", 0)!!
        longitude = arguments?.getString("lon").toString()
        latitude = arguments?.getString("lat").toString()

        // Sets the status-bar font colour from BuildFlags and pads the position title below the
        // status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(BuildFlags.isDarkStatusBar())
            .titleBar(mDataBinding.tvPosition)
            .init()

        mRecent15Adapter = Recent15WeatherAdapter(ArrayList())
        mDataBinding.recycleDate.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.recycleDate.adapter = mRecent15Adapter
        // The tapped position is passed as type, so the strip index selects which day the view
        // model loads.
        mRecent15Adapter.setOnItemClickListener { adapter, view, position ->
            mViewModel.refreshWeather(
                cityCode = cityCode.toString(),
                longitude = longitude,
                latitude = latitude,
                type = position
            )
        }

        // The fortune row appears only when the divination flag in the project config is on.
        if (ProjectConfig.config.isShowDivination) {
            ViewUtil.show(mDataBinding.lifeInfo.rlFortune)
        } else {
            ViewUtil.hide(mDataBinding.lifeInfo.rlFortune)
        }

        bindClickListeners()

    }

    override fun loadData() {
        super.loadData()
        // A selectPlace of 0 means no place is chosen, so nothing loads. Otherwise the cached JSON
        // is read under the place id as a string key.
        val cachedData = LocationCache.selectPlace
        if (0 == cachedData) {
            return
        }
        val defaultCityWeather =
            CacheUtil.getSharedPreferences(cachedData.toString())

        if (!TextUtils.isEmpty(defaultCityWeather)){
            val weatherTotal =
                Gson().fromJson<HomeWeatherTotalData>(defaultCityWeather, HomeWeatherTotalData::class.java)
            // 构建天数列表
            if (weatherTotal != null) {
                // Builds a fresh list holding only each cached day's morning sky code, which is
                // all the strip shows.
                mViewModel.weatherDailyData.value = WeatherDailyBeanV2()
                mViewModel.weatherDailyData.value?.weatherDailyList = ArrayList()
                weatherTotal.weatherHomeBean.weatherDailyList.forEach {
                    val itemWeatherDailyBeanV2 = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
                    itemWeatherDailyBeanV2.morningSkyconNum = it.morningSkyconNum
                    mViewModel.weatherDailyData.value?.weatherDailyList!!.add(itemWeatherDailyBeanV2)
                }

                mRecent15Adapter.setNewInstance(mViewModel.weatherDailyData.value?.weatherDailyList)
                mViewModel.fortyDayTrend.value = weatherTotal.fortyDayTrendBean
                mDataBinding.tvPosition.text = cityName
                // Type 1 matches strip position 1, the same index the line-chart flag tests.
                mViewModel.refreshWeather(
                    cityCode = cityCode.toString(),
                    longitude = longitude,
                    latitude = latitude,
                    type = 1
                )
            }
        }
    }

    /**
     * Closes any open dialogs and drops the feed-ad references when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        tipDialog?.dismiss()
        rewardDialog?.dismiss()
        weatherChangeDialog?.dismiss()
        firstFeedAd = null
        secondFeedAd = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return com.jallenia.base.R.layout.fragment_weather_line
    }

    /**
     * Stores the location and the last event so a recreated fragment can restore them without a
     * new event.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("eventData", eventData)
        outState.putInt("cityCode", cityCode)
        outState.putString("city", cityName)
        outState.putString("lon", longitude)
        outState.putString("lat", latitude)
    }

    /**
     * When a saved event exists, replaying it rebuilds the strip and the trend and triggers a
     * fresh refresh for the restored location.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState == null) return
        val city = savedInstanceState.getString("city", "") ?: ""
        this.cityName = city
        this.cityCode = savedInstanceState.getInt("cityCode")
        this.longitude = savedInstanceState.getString("lon", "") ?: ""
        this.latitude = savedInstanceState.getString("lat", "") ?: ""
        this.eventData = savedInstanceState.getSerializable("eventData") as SyncWeatherLineEvent?
        eventData?.let {
            syncWeatherEvent(it)
        }
    }

    override fun lazyLoadData() {
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it touches views and sets LiveData values directly. It
     * mirrors loadData but takes its days and trend from the event, and it stores the event for
     * state saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncWeatherEvent(event: SyncWeatherLineEvent) {

        eventData = event

        mViewModel.weatherDailyData.value = WeatherDailyBeanV2()
        mViewModel.weatherDailyData.value?.weatherDailyList = ArrayList()
        event.weatherDailyList.forEach {
            val itemWeatherDailyBeanV2 = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
            itemWeatherDailyBeanV2.morningSkyconNum = it.morningSkyconNum
            mViewModel.weatherDailyData.value?.weatherDailyList!!.add(itemWeatherDailyBeanV2)
        }

        mRecent15Adapter.setNewInstance(mViewModel.weatherDailyData.value?.weatherDailyList)
        mViewModel.fortyDayTrend.value = event.fortyDayTrendBean
        mDataBinding.tvPosition.text = cityName
        mViewModel.refreshWeather(
            cityCode = cityCode.toString(),
            longitude = longitude,
            latitude = latitude,
            type = 1
        )
    }
}
