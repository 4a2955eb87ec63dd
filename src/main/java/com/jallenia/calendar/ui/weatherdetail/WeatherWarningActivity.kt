/*
 * Shows a vertical list of weather warnings. initView builds the list and the back button.
 * loadData asks WeatherWarningViewModel to fetch warnings for the intent's code and coordinates,
 * and the warningLiveData observer fills the adapter when a result arrives. warningAdapter is
 * lateinit and is assigned only in setupRecyclerView, so initView must have run before the
 * observer receives a value.
 */
package com.jallenia.calendar.ui.weatherdetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWeatherWarningBinding
import com.jallenia.calendar.ui.weatherdetail.adapter.WeatherWarningAdapter
import com.jallenia.calendar.ui.weatherdetail.viewmodel.WeatherWarningViewModel
import com.jallenia.calendar.util.DateUtils
import com.gyf.immersionbar.ImmersionBar

class WeatherWarningActivity : AdBaseActivity<WeatherWarningViewModel, ActivityWeatherWarningBinding>() {
    private lateinit var warningAdapter: WeatherWarningAdapter

    override fun getLayoutId(): Int = R.layout.activity_weather_warning

    private fun setupRecyclerView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        // The adapter starts with no data; the observer supplies the list later through setList.
        warningAdapter = WeatherWarningAdapter(R.layout.item_weather_warning, null).also {
            mDataBinding.recyclerView.adapter = it
        }
    }

    override fun initDataObserver() {
        mViewModel.warningLiveData.observe(this) {
            // A null or empty result is ignored, so whatever list was shown before stays on
            // screen.
            if (it != null && it.list.size > 0) {
                warningAdapter.setList(it.list)
                warningAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setupRecyclerView()
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun loadData() {
        val cityId = intent.getIntExtra("code", 0)
        val longitude = intent.getStringExtra("lon")
        val latitude = intent.getStringExtra("lat")
        // The fetch runs only when the code is positive and both coordinates are present.
        // Otherwise nothing is requested and the list stays empty.
        if (cityId > 0 && longitude != null && latitude != null) {
            mViewModel.fetchWeatherWarning(cityId.toString(), longitude, latitude)
        }
    }
    override fun onResume() {
        super.onResume()
        // While a re-splash is in progress, lastResumeDate is left unchanged, so only ordinary
        // resumes record today's date.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        lastResumeDate = DateUtils.getToday()
    }

    override fun shouldShowCreateAd(): Boolean {
        return true
    }
}
