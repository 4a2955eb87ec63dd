/*
 * Shows day-by-day weather detail for one city. loadData reads the city, code, coordinates and
 * optional temperatures from the intent. It then seeds a horizontal date strip from the JSON
 * cached under the city code and selects position 1 through the view model. Each selectedDay
 * emission, whether it comes from that call or from tapping a date, fills the temperature, wind,
 * humidity, ultraviolet, sky icon and air-quality views, with computeRatio scaling the wind level
 * and AQI. onResume records lastResumeDate unless a re-splash is under way.
 */
package com.jallenia.calendar.ui.weatherdetail

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.data.bean.AirInfoBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.TemperatureInfoBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WindInfoBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWeatherDetailBinding
import com.jallenia.calendar.ui.weatherdetail.adapter.WeatherDetailDateAdapter
import com.jallenia.calendar.ui.weatherdetail.viewmodel.WeatherDetailViewModel
import com.jallenia.calendar.util.WeatherTextUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import java.math.BigDecimal
import java.math.MathContext

class WeatherDetailActivity : AdBaseActivity<WeatherDetailViewModel, ActivityWeatherDetailBinding>() {
    /**
     * Set in loadData; cityCode is also the cache key and, as a string, the argument to selectDay.
     */
    private var cityCode = 0
    private var cityName = ""
    private var lon = ""
    private var lat = ""
    /**
     * Created in initView; before that it is null, so the safe calls on it do nothing.
     */
    private var dateAdapter: WeatherDetailDateAdapter? = null

    // Ratio of value to full, capped at 1
    private fun computeRatio(value: Int, full: Int): Float {
        // The division keeps 7 significant digits (DECIMAL32) before converting to Float. For
        // example, computeRatio(3, 15) gives 0.2, and computeRatio(600, 500) is capped to 500/500
        // = 1.0.
        val v = if (value > full) full else value
        return BigDecimal(v).divide(BigDecimal(full), MathContext.DECIMAL32).toFloat()
    }

    private fun updateIndicator(aqi: Int) {
        // This is the width in pixels after layout; if the view has not been measured yet, it is 0
        // and the tip stays at the start.
        val trackWidth = mDataBinding.gradientView.width

        val ratio = computeRatio(aqi, 500)

        // AQI is scaled against 500: with aqi 125 and a 1000 px track, the ratio is 0.25 and the
        // tip moves 250 px to the right.
        val target = trackWidth * ratio
        mDataBinding.gradientTipText.translationX = target
    }

    override fun initDataObserver() {
        mViewModel.selectedDay.observe(this) {
            dateAdapter?.notifyDataSetChanged()
            val temperatureInfoBean = TemperatureInfoBean()
            temperatureInfoBean.max = it.maxTemperature
            temperatureInfoBean.min = it.minTemperature
            mDataBinding.temperatureText.text = "${temperatureInfoBean.max}°"
            mDataBinding.temperatureNightText.text = "${temperatureInfoBean.min}°"
            val windBean = WindInfoBean()
            windBean.maxSpeed = "${it.maxWind}"
            windBean.minSpeed = "${it.minWind}"
            windBean.directionDesc = WeatherTextUtil.getWindDesc(it.windDescNum)
            // A positive level is shown and scaled against 15 for the bar, so level 3 gives 0.2
            // and a progress of 20. A level of zero or below shows the calm label with a fixed
            // progress of 5.
            if (it.windDescNum > 0) {
                mDataBinding.windLevelText.text = "${windBean.directionDesc}${it.windDescNum}级"
                mDataBinding.windLevelProgress.progress = (computeRatio(it.windDescNum, 15) * 100).toInt()
            } else {
                mDataBinding.windLevelText.text = "${windBean.directionDesc}微风"
                mDataBinding.windLevelProgress.progress = 5
            }
            mDataBinding.humidityText.text = it.humidity
            // The humidity text itself is used as the bar value; text that is not a whole number
            // gives 0.
            mDataBinding.humidityProgress.progress = it.humidity.toIntOrNull() ?: 0
            mDataBinding.precipitationText.text = "40%"
            mDataBinding.precipitationProgress.progress = 40
            mDataBinding.ultravioletText.text = it.ultraviolet
            // Known ultraviolet labels map to steps from 10 to 90; any other text, including an
            // empty one, gives 0.
            val value = when (it.ultraviolet) {
                "最弱" -> 10
                "弱" -> 30
                "中等" -> 50
                "强" -> 70
                "很强" -> 90
                else -> 0
            }
            mDataBinding.ultravioletProgress.progress = value
            mDataBinding.statusImage.setImageResource(WeatherTextUtil.getSkyconResId(it.morningSkyconNum))
            val airInfo = AirInfoBean()
            airInfo.aqi = it.airQualityNum
            airInfo.aqiEnum = it.airQuality
            airInfo.description = WeatherTextUtil.getAirQualityDesc(airInfo.aqiEnum)
            mDataBinding.textView15.text="空气质量："+airInfo.description
            mDataBinding.airText.text = airInfo.description + " ${airInfo.aqi}"
            mDataBinding.gradientTipText.text = airInfo.aqi
            // If the AQI text is not a whole number, the tip is placed at the start.
            updateIndicator(airInfo.aqi.toIntOrNull() ?: 0)
        }
        mViewModel.currentDetail.observe(this) {

        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        mDataBinding.apply {
            backImage.setOnClickListener { finish() }
        }
        dateAdapter = WeatherDetailDateAdapter(arrayListOf())
        mDataBinding.weatherDetailRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.weatherDetailRecycler.adapter = dateAdapter
        // Tapping a date passes its position to selectDay, and the resulting selectedDay emission
        // redraws the views.
        dateAdapter?.setOnItemClickListener { _, _, position ->
            mViewModel.selectDay(cityCode.toString(), lon, lat, position)
        }
    }

    override fun loadData() {
        cityName = intent.extras?.getString("city").toString()
        cityCode = intent.extras?.getInt("code") ?: 0
        lon = intent.extras?.getString("lon") ?: ""
        lat = intent.extras?.getString("lat") ?: ""

        // Bundle.getInt returns 0 for a missing key, so these values are null only when the intent
        // has no extras at all.
        var maxTemperature = intent.extras?.getInt("maxTemperature")
        var minTemperature = intent.extras?.getInt("minTemperature")
        if (null != maxTemperature) {
            mDataBinding.temperatureText.text = maxTemperature.toString()
        }
        if (null != minTemperature) {
            mDataBinding.temperatureNightText.text = minTemperature.toString()
        }

        mDataBinding.positionText.text = cityName

        // If nothing is cached for this city code, the strip stays empty and no day is selected.
        val beanStr = CacheUtil.getSharedPreferences(cityCode.toString())
        if (!TextUtils.isEmpty(beanStr)) {
            val cacheBean = Gson().fromJson(beanStr, HomeWeatherTotalData::class.java)
            if (null != cacheBean) {
                mViewModel.weatherDaily.value = WeatherDailyBeanV2()
                mViewModel.weatherDaily.value?.weatherDailyList = arrayListOf()
                // Each cached day becomes an item that carries only morningSkyconNum; its other
                // fields keep their default values.
                cacheBean.weatherHomeBean.weatherDailyList.forEach { it ->
                    val itemBean = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
                    itemBean.morningSkyconNum = it.morningSkyconNum
                    mViewModel.weatherDaily.value!!.weatherDailyList!!.add(itemBean)
                }
                dateAdapter?.setNewInstance(mViewModel.weatherDaily.value?.weatherDailyList)
                mDataBinding.positionText.text = cityName
                // Position 1 is the second entry in the list.
                mViewModel.selectDay(cityCode.toString(), lon, lat, 1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // During a re-splash the method returns before lastResumeDate is updated.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        lastResumeDate = TimeUtil.getCurrDayString()
    }

    override fun getLayoutId() = R.layout.activity_weather_detail
    override fun shouldShowCreateAd(): Boolean = true
}
