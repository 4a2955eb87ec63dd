/*
 * Shows a horizontal list of daily forecasts taken from a WeatherHomeBean passed as the "data"
 * argument, under a title built from the "city" argument. It also starts a feed ad in mustAdFl
 * when the fragment lazily loads. initView reads the arguments before setupRecyclerView, which
 * copies the chart bounds onto the adapter and then hands it the daily list. Without a usable
 * "data" argument the list stays empty.
 */
package com.jallenia.calendar.ui.weatherdetail.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.databinding.FragmentFuture15DaysWeatherBinding
import com.jallenia.calendar.ui.weatherdetail.adapter.Future15DaysWeatherAdapter
import com.jallenia.calendar.util.ClickDebounce
import com.gyf.immersionbar.ImmersionBar

/**
 * 未来15日天气页面
 */
class Future15DaysWeatherFragment :
    BaseLazyFragment<BaseViewModel<*>, FragmentFuture15DaysWeatherBinding>() {
    private val adapter by lazy {
        Future15DaysWeatherAdapter(
            mutableListOf(),
        )
    }
    /**
     * Lazy, so the bridge is built on first use, once an activity is attached.
     */
    private val bridge by lazy { SQAdBridge(requireActivity()) }
    private var weatherData: WeatherHomeBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_future_15_days_weather
    }

    override fun lazyLoadData() {
        // Starts the feed ad inside the mustAdFl frame of this fragment's binding.
        bridge.startFeed(requireActivity(), mDataBinding.mustAdFl)
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustBackAny) {
            requireActivity().finish()
        }
        // A missing city gives an empty string, so the title is just "未来15日天气".
        val city = arguments?.getString("city") ?: ""
        // as? yields null for a missing argument or one of another type, which skips the list
        // setup below.
        weatherData = arguments?.getSerializable("data") as? WeatherHomeBean
        mDataBinding.mustTitleTv.text = "${city}未来15日天气"
        setupRecyclerView()
    }


    private fun setupRecyclerView() {
        mDataBinding.rvList.apply {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Asks the layout manager to prefetch seven items.
            layoutManager.setInitialPrefetchItemCount(7)
            this.layoutManager =layoutManager
            adapter = this@Future15DaysWeatherFragment.adapter
        }
        weatherData?.apply {
            // The four bounds are set before setNewInstance so the first rows bound already see
            // them.
            adapter.topMaxValue = maxTop
            adapter.topMinValue = minTop
            adapter.bottomMaxValue = maxBottom
            adapter.bottomMinValue = minBottom
            // setNewInstance swaps the adapter's empty starting list for weatherDailyList.
            adapter.setNewInstance(weatherDailyList)
            adapter.notifyItemInserted(0)
        }
    }
}
