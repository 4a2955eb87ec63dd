/*
 * Binds one day of a daily forecast list into a row that draws two connected temperature lines,
 * one for the daily high and one for the low, plus date, weather, wind and air-quality text. Every
 * row scales its lines against the four bounds stored through the setters. convert reads the
 * neighbouring items, so each LineView also gets the previous and next day's values for its side
 * segments. BuildFlags picks between a compact layout and a full layout, and both end by setting
 * the day and night weather icons.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.WeatherTextUtil
import com.jallenia.calendar.view.LineView
import unnamed.BuildFlags

class RecentWeatherLineAdapterV2(
    listData: MutableList<WeatherHomeBean.ItemDailyBean>
) : BaseQuickAdapter<WeatherHomeBean.ItemDailyBean, BaseViewHolder>(
    R.layout.item_line_weather,
    listData
) {
    /**
     * These bounds are shared by every row and stay at 1 and 0 until a setter runs.
     */
    private var topMaxValue = 1
    private var topMinValue = 0
    private var bottomMaxValue = 1
    private var bottomMinValue = 0

    /**
     * The setters only store the value, so rows that are already bound keep the old bounds until
     * they are bound again.
     */
    fun setTopMaxValue(topMaxValue1: Int) {
        this.topMaxValue = topMaxValue1
    }

    fun setTopMinValue(topMinValue1: Int) {
        this.topMinValue = topMinValue1
    }

    fun setBottomMaxValue(bottomMaxValue1: Int) {
        this.bottomMaxValue = bottomMaxValue1
    }

    fun setBottomMinValue(bottomMinValue1: Int) {
        this.bottomMinValue = bottomMinValue1
    }

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemDailyBean) {
        val layoutPosition = holder.getLayoutPosition()
        val topLineView =
            holder.getView<LineView>(R.id.line_top)
        val bottomLineView =
            holder.getView<LineView>(R.id.line_bottom)
        // The first row has no previous day, so no left segment is drawn and
        // getItem(layoutPosition - 1) is never reached with -1.
        if (layoutPosition == 0) {
            topLineView.setDrawLeftLine(false)
            bottomLineView.setDrawLeftLine(false)
        } else {
            topLineView.setDrawLeftLine(true)
            bottomLineView.setDrawLeftLine(true)
            topLineView.setlastValue(getItem(layoutPosition - 1).maxTemperature)
            bottomLineView.setlastValue(getItem(layoutPosition - 1).minTemperature)
        }

        // The last row has no next day, so the right segment is turned off and getItem is never
        // called past the end of the list.
        if (layoutPosition == itemCount - 1) {
            topLineView.setDrawRightLine(false)
            bottomLineView.setDrawRightLine(false)
        } else {
            topLineView.setDrawRightLine(true)
            bottomLineView.setDrawRightLine(true)
            topLineView.setNextValue(getItem(layoutPosition + 1).maxTemperature)
            bottomLineView.setNextValue(getItem(layoutPosition + 1).minTemperature)
        }

        // Bounds and current values are set on every bind because holder views are recycled and
        // would otherwise show another day's line.
        topLineView.setMaxValue(topMaxValue)
        topLineView.setMinValue(topMinValue)
        bottomLineView.setMaxValue(bottomMaxValue)
        bottomLineView.setMinValue(bottomMinValue)
        topLineView.setCurrentValue(item.maxTemperature)
        bottomLineView.setCurrentValue(item.minTemperature)

        // The date helpers receive position - 1, so item 1 gets offset 0 and item 0 gets -1. Item
        // 0 is dimmed in the compact layout, and item 1 gets the highlighted background in the
        // full layout.
        val position = getItemPosition(item)
        if (BuildFlags.isCompactLayout()) {
            if (position == 0) {
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1f
            }
            holder.setText(
                R.id.tv_date_str,
                DateUtils.formatDateOffset(position - 1, "M月d日") + DateUtils.getDayLabel(position - 1, "星期")
            )
            holder.setText(
                R.id.tv_temperature_max,
                item.maxTemperature.toString() + "℃"
            )
            holder.setText(
                R.id.tv_temperature_min,
                item.minTemperature.toString() + "℃"
            )
        } else {
            if ((position - 1) == 0) {
                holder.setBackgroundResource(
                    R.id.recent_weather_line_item_rl,
                    R.drawable.item_line_weather_today_shape
                ) // 设置item背景颜色
            } else {
                // Non-highlighted rows reset their background explicitly, so a recycled view does
                // not keep the highlight shape. It is transparent in night or light theme and
                // white otherwise.
                if (BuildFlags.isNightMode() || BuildFlags.isLightTheme()) {
                    holder.setBackgroundColor(
                        R.id.recent_weather_line_item_rl,
                        context.resources.getColor(com.jallenia.base.R.color.transparent)
                    )
                } else {
                    holder.setBackgroundColor(
                        R.id.recent_weather_line_item_rl,
                        context.resources.getColor(com.jallenia.ad.R.color.white)
                    )
                }
            }
            holder.setText(R.id.tv_date, DateUtils.getDayLabel(position - 1))
            holder.setText(R.id.tv_date_str, DateUtils.formatDateOffset(position - 1))
            holder.setText(R.id.tv_temperature_max, item.maxTemperature.toString() + "°")
            holder.setText(R.id.tv_temperature_min, item.minTemperature.toString() + "°")
            holder.setText(com.jallenia.ad.R.id.tv_desc, WeatherTextUtil.getSkyconText(item.getMorningSkyconNum()))
            holder.setText(R.id.tv_desc_night, WeatherTextUtil.getSkyconText(item.getAfternoonSkyconNum()))

            holder.setText(R.id.tv_wind, WeatherTextUtil.getWindDescText((item.windDescNum)))

            // A zero value for either end is treated as missing. Both zero gives "微风", a single
            // non-zero value or two equal values show one level, and otherwise the range is shown,
            // e.g. min 3 and max 5 give "3~5级".
            if (item.maxWind == 0 && item.minWind == 0) {
                holder.setText(R.id.tv_wind_level, "微风")
            } else if (item.maxWind == 0 && item.minWind != 0) {
                holder.setText(R.id.tv_wind_level, item.minWind.toString() + "级")
            } else if (item.maxWind != 0 && item.minWind == 0) {
                holder.setText(R.id.tv_wind_level, item.maxWind.toString() + "级")
            } else if (item.maxWind == item.minWind) {
                holder.setText(R.id.tv_wind_level, item.maxWind.toString() + "级")
            } else {
                holder.setText(
                    R.id.tv_wind_level,
                    item.minWind.toString() + "~" + item.maxWind.toString() + "级"
                )

            }

            holder.setText(R.id.tv_quality, WeatherTextUtil.getAirQualityText(item.airQuality))
            holder.setBackgroundResource(R.id.tv_quality, WeatherTextUtil.getAirQualityBgRes(item.airQuality))
        }

        // The icons are set in both layouts, after the branch, from the morning and afternoon sky
        // codes.
        val ivStatusDay = holder.getView<ImageView>(R.id.iv_status_day)
        val ivStatusNight = holder.getView<ImageView>(R.id.iv_status_night)
        WeatherTextUtil.setSkyconIcon(ivStatusDay, item.getMorningSkyconNum())
        WeatherTextUtil.setSkyconIcon(ivStatusNight, item.getAfternoonSkyconNum())
    }
}
