/*
 * Renders one day cell of a month grid: createView inflates the cell and keeps its Context, and
 * each bind entry point looks up the cell's child views and runs the shared helpers in a fixed
 * order. Day number and lunar text set the base text and colors first. bindHoliday may then
 * replace the lunar text and show a holiday mark, and bindCellState runs last to lay selection,
 * today and flag styling over them. Flag dates come from a map held in the companion object, so
 * every instance reads the same map.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.calendar.util.DateUtils
import unnamed.BaseCalendarDelegate
import unnamed.CalendarDateMapper
import unnamed.ChartPoint
import unnamed.FlagEntity
import unnamed.StyleConfig

/**
 * CalendarDateDelegate - 日历日期单元格代理
 *
 * 负责日期单元格的视图创建、数据绑定和样式渲染。
 *
 * 渲染内容：
 * - 日期数字（阳历）
 * - 农历日期文本
 * - 节假日标记
 * - 选中/今天高亮样式
 * - Flag标记
 */
class CalendarDateDelegate(
    /** 年度假期信息 */
    private val yearByHoliday: YearByHoliday?,
) : BaseCalendarDelegate() {

    /**
     * Set only by createView and read by every color lookup, so a bind call before createView
     * throws; with several cells it holds the context from the latest createView call.
     */
    private lateinit var context: Context

    override fun createView(context: Context): View {
        this.context = context
        // Inflated with a null parent, so the root's layout params are not applied here and the
        // hosting grid decides the cell's size.
        return LayoutInflater.from(context).inflate(com.jallenia.base.R.layout.item_calendar_date_new, null)
    }

    /**
     * Runs the same steps as bindCurrentMonth: full styling, including selection, today and flag
     * marks.
     */
    override fun bindView(
        view: View?,
        day: ChartPoint?,
        selectedDays: List<ChartPoint>?
    ) {
        val clDate = view?.findViewById<View>(com.jallenia.base.R.id.cl_date)
        val tvDay = view?.findViewById<TextView>(com.jallenia.base.R.id.tv_day)
        val tvLunarDay = view?.findViewById<TextView>(com.jallenia.base.R.id.tv_lunar_day)
        val tvWorkStatus = view?.findViewById<TextView>(com.jallenia.base.R.id.iv_work_status)
        val ivWorkStatusNew = view?.findViewById<ImageView>(R.id.iv_work_status_new)

        bindDayNumber(tvDay, day)
        bindLunarText(tvLunarDay, day)
        bindHoliday(tvLunarDay, tvWorkStatus, ivWorkStatusNew, day)
        // Runs after bindHoliday, so today and flag icons replace a holiday icon on the shared
        // ImageView and today's white text overrides the holiday color.
        bindCellState(clDate, tvLunarDay, tvDay, ivWorkStatusNew, day, selectedDays)
        // Restores full opacity, because a reused view may still carry the 0.4 alpha that
        // bindOtherMonth sets.
        clDate?.alpha = 1.0f
    }

    /**
     * Cells from adjacent months keep their number, lunar text and holiday marks but skip
     * bindCellState, so they never show selection, today or flag styling; they get the plain
     * background and are dimmed to 40 percent.
     */
    override fun bindOtherMonth(
        view: View?,
        day: ChartPoint?,
        selectedDays: List<ChartPoint>?
    ) {
        val clDate = view?.findViewById<View>(com.jallenia.base.R.id.cl_date)
        val tvDay = view?.findViewById<TextView>(com.jallenia.base.R.id.tv_day)
        val tvLunarDay = view?.findViewById<TextView>(com.jallenia.base.R.id.tv_lunar_day)
        val tvWorkStatus = view?.findViewById<TextView>(com.jallenia.base.R.id.iv_work_status)
        val ivWorkStatusNew = view?.findViewById<ImageView>(R.id.iv_work_status_new)

        bindDayNumber(tvDay, day)
        bindLunarText(tvLunarDay, day)
        bindHoliday(tvLunarDay, tvWorkStatus, ivWorkStatusNew, day)
        clDate?.let {
            it.setBackgroundResource(com.jallenia.base.R.drawable.bg_calendar_line_white)
            it.alpha = 0.4f
        }
    }

    override fun bindCurrentMonth(
        view: View?,
        day: ChartPoint?,
        selectedDays: List<ChartPoint>?
    ) {
        val clDate = view?.findViewById<View>(com.jallenia.base.R.id.cl_date)
        val tvDay = view?.findViewById<TextView>(com.jallenia.base.R.id.tv_day)
        val tvLunarDay = view?.findViewById<TextView>(com.jallenia.base.R.id.tv_lunar_day)
        val tvWorkStatus = view?.findViewById<TextView>(com.jallenia.base.R.id.iv_work_status)
        val ivWorkStatusNew = view?.findViewById<ImageView>(R.id.iv_work_status_new)

        bindDayNumber(tvDay, day)
        bindLunarText(tvLunarDay, day)
        bindHoliday(tvLunarDay, tvWorkStatus, ivWorkStatusNew, day)
        bindCellState(clDate, tvLunarDay, tvDay, ivWorkStatusNew, day, selectedDays)
        clDate?.alpha = 1.0f
    }

    /**
     * 绑定阳历日期数字并设置颜色（周末 vs 工作日）。
     */
    private fun bindDayNumber(tvDay: TextView?, chartPoint: ChartPoint?) {
        if (chartPoint == null) return
        tvDay?.text = chartPoint.day.toString()
        // Weekday values 6 and 7 take the week color; every other value, including any
        // out-of-range one, takes the solar color.
        if (chartPoint.weekday == 6 || chartPoint.weekday == 7) {
            tvDay?.setTextColor(
                ContextCompat.getColor(context, R.color.calendar_item_day_week)
            )
        } else {
            tvDay?.setTextColor(
                ContextCompat.getColor(context, R.color.calendar_item_day_solar)
            )
        }
    }

    /**
     * 绑定农历文本并设置颜色（周末 vs 工作日）。
     */
    private fun bindLunarText(tvLunarDay: TextView?, chartPoint: ChartPoint?) {
        if (chartPoint == null) return
        // The mapper runs again in bindHoliday for the same point, so the two results are not
        // shared.
        val dateModel = CalendarDateMapper.map(chartPoint)
        tvLunarDay?.text = dateModel.lunar.text
        if (chartPoint.weekday == 6 || chartPoint.weekday == 7) {
            tvLunarDay?.setTextColor(
                ContextCompat.getColor(context, R.color.calendar_item_day_week)
            )
        } else {
            tvLunarDay?.setTextColor(
                ContextCompat.getColor(context, R.color.calendar_item_day_lunar)
            )
        }
    }

    /**
     * 绑定节假日信息。
     * 优先级：阳历节日 > 农历节日 > 节气
     * 年度假期内：按风格显示假日图标或工作状态文本
     */
    private fun bindHoliday(
        tvLunarDay: TextView?,
        tvStatus: TextView?,
        ivWorkStatusNew: ImageView?,
        chartPoint: ChartPoint?
    ) {
        if (chartPoint == null) return
        // A reused cell starts without marks; the holiday, today and flag checks below add theirs.
        tvStatus?.visibility = View.GONE
        ivWorkStatusNew?.visibility = View.GONE

        val dateModel = CalendarDateMapper.map(chartPoint)

        // 优先级：阳历节日 > 农历节日 > 节气
        val displayText = when {
            !dateModel.solarHoliday.isNullOrEmpty() -> dateModel.solarHoliday
            !dateModel.lunarHoliday.isNullOrEmpty() -> dateModel.lunarHoliday
            !dateModel.solarTerm.isNullOrEmpty() -> dateModel.solarTerm
            else -> ""
        }

        if (!displayText.isNullOrEmpty()) {
            tvLunarDay?.text = displayText
            tvLunarDay?.setTextColor(
                ContextCompat.getColor(context, R.color.calendar_item_day_holiday_lunar)
            )
        }

        // 检查是否为年度假期
        if (yearByHoliday != null && chartPoint.year == yearByHoliday.year) {
            // Runs only when the cell's year equals the holiday data's year. Each range is checked
            // inclusively against date.time as raw numbers, so startTime and endTime must use that
            // same unit. Overlapping ranges just repeat the same visibility settings.
            yearByHoliday.list.forEach { holiday ->
                val curTime = chartPoint.date.time
                val startTime = holiday.startTime
                val endTime = holiday.endTime
                if (curTime in startTime..endTime) {
                    if (StyleConfig.isNewStyle()) {
                        // 显示专用假日图标
                        tvStatus?.visibility = View.GONE
                        ivWorkStatusNew?.visibility = View.VISIBLE
                        ivWorkStatusNew?.setImageResource(R.mipmap.ic_calendar_holiday)
                    } else {
                        // The older style shows the status TextView, but its text is not set here,
                        // so it shows whatever the layout supplies.
                        tvStatus?.visibility = View.VISIBLE
                        ivWorkStatusNew?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 根据选中状态和Flag标记设置单元格背景和文字。
     */
    private fun bindCellState(
        clDate: View?,
        tvLunarDay: TextView?,
        tvDay: TextView?,
        ivWorkStatus: ImageView?,
        chartPoint: ChartPoint?,
        selectedDays: List<ChartPoint>?
    ) {
        // 选中日期背景
        if (selectedDays!!.contains(chartPoint!!)) {
            // selectedDays and chartPoint are force-unwrapped in the check above, so a null for
            // either throws. Days contained in selectedDays get the red border.
            clDate?.setBackgroundResource(R.drawable.bg_red_border_conner6)
        } else {
            clDate?.setBackgroundResource(com.jallenia.base.R.drawable.bg_calendar_line_white)
        }

        // 高亮当天
        val month = if (chartPoint.month > 9) chartPoint.month.toString() else "0${chartPoint.month}"
        // Month and day are zero-padded to two digits, e.g. year Y, month 3, day 5 gives
        // "Y-03-05"; this string serves both the today check and the flag key.
        val day = if (chartPoint.day > 9) chartPoint.day.toString() else "0${chartPoint.day}"
        // This is a plain string match, so it only succeeds when getToday returns the same padded
        // year-month-day form. The red today background replaces the selection border or plain
        // background set above.
        if (DateUtils.getToday() == "${chartPoint.year}-$month-$day") {
            clDate?.setBackgroundResource(R.drawable.bg_red_conner6)
            tvLunarDay?.setTextColor(context.resources.getColor(com.jallenia.ad.R.color.white))
            tvDay?.setTextColor(context.resources.getColor(com.jallenia.ad.R.color.white))
            // 显示"今"标记
            if (StyleConfig.isNewStyle() || StyleConfig.isVariantStyle()) {
                ivWorkStatus?.visibility = View.VISIBLE
                ivWorkStatus?.setImageResource(R.mipmap.ic_calendar_today)
            } else {
                // Other styles clear the shared ImageView for today, so no icon shows unless a
                // flag below sets one.
                ivWorkStatus?.visibility = View.GONE
            }
        }

        // Flag标记
        if (flagDates != null) {
            // Keyed by the full date, as PlansFlagActivity keys its flags; a flag shows over the
            // today mark, and a day without one keeps the marks set above.
            val dateKey = "${chartPoint.year}-$month-$day"
            if (flagDates!!.containsKey(dateKey)) {
                ivWorkStatus?.visibility = View.VISIBLE
                ivWorkStatus?.setImageResource(R.drawable.ic_day_flag)
            }
        }
    }

    companion object {
        /** 日期Flag标记Map（格式："yyyy-MM-dd" → FlagEntity） */
        private var flagDates: HashMap<String, FlagEntity>? = hashMapOf()

        /**
         * Returns the shared map itself, so entries a caller puts into it appear on the next bind
         * of any instance.
         */
        fun getFlagDates(): HashMap<String, FlagEntity>? {
            return flagDates
        }
    }
}
