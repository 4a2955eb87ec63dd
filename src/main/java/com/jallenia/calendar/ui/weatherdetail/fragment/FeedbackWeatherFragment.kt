/*
 * Runs a weather feedback screen. It shows the city, a four-column grid of twelve fixed weather
 * choices and a back and a submit button. The selection lives in the anonymous adapter's
 * selectedPosition. Its click listener updates that value and redraws the old and new cells.
 * convert paints the selected cell with a brighter fill and a white stroke. submit only checks
 * that a choice exists, then shows a toast and closes the activity. The adapter is lazy, so
 * initDataObserver filling it and setupRecyclerView attaching it share one instance whichever runs
 * first.
 */
package com.jallenia.calendar.ui.weatherdetail.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.extension.toColor
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.databinding.FragmentFeedbackWeatherBinding
import com.jallenia.calendar.ui.weatherdetail.WeatherFeedbackEntity
import com.jallenia.calendar.util.ClickDebounce
import com.gyf.immersionbar.ImmersionBar
import unnamed.LocationCache

/**
 * 气象反馈页面
 */
class FeedbackWeatherFragment : BaseLazyFragment<BaseViewModel<*>, FragmentFeedbackWeatherBinding>() {
    open override fun getLayoutId(): Int {
        // The grid, title, pin and buttons referenced through mDataBinding come from this layout.
        return R.layout.fragment_feedback_weather
    }

    open override fun lazyLoadData() {
    }

    open override fun initDataObserver() {
        // The order of this list is the grid order, so selectedPosition indexes straight into it;
        // the first constructor value runs 0 to 11 in the same order.
        adapter.setList(
            mutableListOf(
                WeatherFeedbackEntity(0, R.drawable.ic_feedback_weather_icon_qing,"晴"),
                WeatherFeedbackEntity(1, R.drawable.ic_feedback_weather_icon_duoyun,"多云"),
                WeatherFeedbackEntity(2, R.drawable.ic_feedback_weather_icon_yin,"阴"),
                WeatherFeedbackEntity(3, R.drawable.ic_feedback_weather_icon_lzy,"雷阵雨"),
                WeatherFeedbackEntity(4, R.drawable.ic_feedback_weather_icon_xiaoyu,"雨"),
                WeatherFeedbackEntity(5, R.drawable.ic_feedback_weather_icon_baoyu,"暴雨"),
                WeatherFeedbackEntity(6, R.drawable.ic_feedback_weather_icon_yjx,"雨夹雪"),
                WeatherFeedbackEntity(7, R.drawable.ic_feedback_weather_icon_xue,"雪"),
                WeatherFeedbackEntity(8, R.drawable.ic_feedback_weather_icon_mai,"霾"),
                WeatherFeedbackEntity(9, R.drawable.ic_feedback_weather_icon_yangsha,"扬沙"),
                WeatherFeedbackEntity(10, R.drawable.ic_feedback_weather_icon_wu,"雾"),
                WeatherFeedbackEntity(11, R.drawable.ic_feedback_weather_icon_bingbao,"冰雹")
            )
        )
    }

    open override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        
        val locationBean = LocationCache.locationAddress
        // A missing or empty "city" argument falls back to the cached area name.
        var locationCity = arguments?.getString("city") ?: ""
        if (locationCity.isEmpty()) {
            locationCity = locationBean.areaName
        }
        // The pin shows only when the displayed city equals the cached area. With no argument the
        // two always match; with "city" naming another place it is hidden.
        mDataBinding.mustLocationIv.visibility = if (locationCity == locationBean.areaName) View.VISIBLE else View.GONE
        mDataBinding.mustLocationTv.text = locationCity
        // Debounced, so rapid taps do not call finish repeatedly.
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustBackAny) {
            requireActivity().finish()
        }
        setupRecyclerView()
        ClickDebounce.setDebouncedClickListener(mDataBinding.mustSubmitAny) {
            submit()
        }
    }

    private fun setupRecyclerView() {
        mDataBinding.mustRecyclerView.apply {
            // Four columns put the twelve choices in three rows.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = this@FeedbackWeatherFragment.adapter
        }
    }

    private fun submit() {
        // -1 is the adapter's "nothing chosen" value, so submitting before any tap only prompts.
        if (adapter.selectedPosition == -1) {
            ToastUtil.showShort("请选择一项")
            return
        }
        ToastUtil.showShort("提交成功！")
        requireActivity().finish()
    }

    private val adapter by lazy {
        object : BaseQuickAdapter<WeatherFeedbackEntity,BaseViewHolder>(
            R.layout.item_feedback_weather) {

            /**
             * Holds one adapter position at a time, giving single selection; -1 until the first
             * tap.
             */
            var selectedPosition = -1

            init {
                setOnItemClickListener { _, _, position ->
                    val prePosition = selectedPosition
                    selectedPosition = position
                    // Skips the redraw on the first tap, when prePosition is -1, and for any index
                    // outside the current data.
                    if (prePosition >= 0 && prePosition < data.size) {
                        notifyItemChanged(prePosition)
                    }
                    notifyItemChanged(position)
                }
            }

            override fun convert(
                holder: BaseViewHolder,
                item: WeatherFeedbackEntity
            ) {
                // getViewOrNull yields null for an absent id, so every later use is null-safe
                // rather than throwing.
                val mustBgShape: ShapeLinearLayout? = holder.getViewOrNull(R.id.must_bg_shape)
                val mustIconIv: ImageView? = holder.getViewOrNull(com.jallenia.base.R.id.must_icon_iv)
                val mustTitleTv: TextView? = holder.getViewOrNull(com.jallenia.base.R.id.must_title_tv)

                mustIconIv?.setImageResource(item.icon)
                mustTitleTv?.text = item.content

                // Compares with layoutPosition, so a recycled holder is styled by the row it now
                // shows.
                if (selectedPosition == holder.layoutPosition) {
                    // Selected cell: semi-transparent white fill with an opaque white stroke.
                    mustBgShape?.shapeBuilder
                        ?.setSolidColor("#99FFFFFF".toColor())
                        ?.setStrokeColor("#FFFFFF".toColor())
                        ?.into(mustBgShape)
                } else {
                    // Both colours are reset here so a recycled cell never keeps the selected
                    // style; the stroke is fully transparent.
                    mustBgShape?.shapeBuilder
                        ?.setSolidColor("#26FFFFFF".toColor())
                        ?.setStrokeColor("#00000000".toColor())
                        ?.into(mustBgShape)
                }
            }


        }
    }
}
