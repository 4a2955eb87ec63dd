// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): year/month/day(/hour/minute/second) wheels, solar or lunar; returnData() hands the picked date to the builder's listener.
package com.bigkoo.pickerview.view

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.view.WheelView
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import java.util.Calendar

class TimePickerView(private val o: TimePickerBuilder) : BasePickerView(o.context, o.decorView, o.bgColor) {
    private val wheels = List(6) { WheelView(context) }
    private val startYear = o.startDate?.get(Calendar.YEAR) ?: 1900
    private val endYear = maxOf(startYear, o.endDate?.get(Calendar.YEAR) ?: 2100)
    private var lunar = o.lunar
    /** the lunar months of the year on the year wheel (month number, negative for a leap month) */
    private var lunarMonths: List<Int> = emptyList()

    init {
        val container: LinearLayout
        if (o.layoutRes != 0) {
            val custom = LayoutInflater.from(context).inflate(o.layoutRes, content, false)
            content.addView(custom)
            o.customListener?.customLayout(custom)
            val id = context.resources.getIdentifier("timepicker", "id", context.packageName)
            container = (if (id != 0) custom.findViewById<LinearLayout>(id) else null)
                ?: LinearLayout(context).also { content.addView(it) }
        } else {
            addTitleBar(o.titleText, o.cancelColor, o.submitColor, o.titleColor, o.titleSize, o.subCalSize)
            container = LinearLayout(context).also { content.addView(it) }
        }
        wheels.forEachIndexed { i, w ->
            w.setTextColorCenter(o.textColorCenter)
            w.setTextColorOut(o.textColorOut)
            w.setDividerColor(o.dividerColor)
            w.setTextSize(o.contentTextSize.toFloat())
            w.setItemsVisibleCount(o.itemVisibleCount)
            w.setLineSpacingMultiplier(o.lineSpacingMultiplier)
            if (o.type.getOrElse(i) { false }) container.addView(w, LinearLayout.LayoutParams(0, -2, 1f))
            w.setOnItemSelectedListener {
                if (i < 2) refillDays(wheels[2].getCurrentItem())
                if (i == 0 && lunar) refillLunarMonths(wheels[1].getCurrentItem())
                o.changeListener?.onTimeSelectChanged(currentDate().time)
            }
        }
        o.labels.drop(3).forEachIndexed { k, label ->
            wheels[3 + k].setAdapter(ArrayWheelAdapter((0 until if (k == 0) 24 else 60).map { "%02d".format(it) + label }))
        }
        setDate(o.date ?: Calendar.getInstance())
    }

    /** Puts the wheels on [date] (its lunar date in lunar mode). */
    fun setDate(date: Calendar) {
        val y: Int; val m: Int; val d: Int
        if (lunar) {
            val l = Solar.fromCalendar(date).lunar
            y = l.year; m = l.month; d = l.day
        } else {
            y = date.get(Calendar.YEAR); m = date.get(Calendar.MONTH) + 1; d = date.get(Calendar.DAY_OF_MONTH)
        }
        wheels[0].setAdapter(ArrayWheelAdapter((startYear..endYear).map { "${it}${o.labels[0]}" }))
        wheels[0].setCurrentItem(y - startYear)
        if (lunar) {
            refillLunarMonths(0)
            wheels[1].setCurrentItem(lunarMonths.indexOf(m).coerceAtLeast(0))
        } else {
            wheels[1].setAdapter(ArrayWheelAdapter((1..12).map { "${it}${o.labels[1]}" }))
            wheels[1].setCurrentItem(m - 1)
        }
        refillDays(d - 1)
        wheels[3].setCurrentItem(date.get(Calendar.HOUR_OF_DAY))
        wheels[4].setCurrentItem(date.get(Calendar.MINUTE))
        wheels[5].setCurrentItem(date.get(Calendar.SECOND))
    }

    fun setLunarCalendar(lunar: Boolean) {
        if (lunar == this.lunar) return
        val date = currentDate()
        this.lunar = lunar
        setDate(date)
    }

    override fun returnData() {
        o.timeSelectListener.onTimeSelect(currentDate().time, null)
    }

    private fun year() = startYear + wheels[0].getCurrentItem()

    private fun refillLunarMonths(keep: Int) {
        lunarMonths = LunarYear.fromYear(year()).monthsInYear.map { it.month }
        wheels[1].setAdapter(ArrayWheelAdapter(lunarMonths.map { (if (it < 0) "闰" else "") + LunarUtil.MONTH[Math.abs(it)] + "月" }))
        wheels[1].setCurrentItem(keep)
    }

    private fun refillDays(keep: Int) {
        val days = if (lunar) {
            val m = lunarMonths.getOrElse(wheels[1].getCurrentItem()) { 1 }
            LunarYear.fromYear(year()).getMonth(m)?.dayCount ?: 30
        } else {
            Calendar.getInstance().apply { clear(); set(year(), wheels[1].getCurrentItem(), 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        wheels[2].setAdapter(ArrayWheelAdapter((1..days).map { if (lunar) LunarUtil.DAY[it] else "${it}${o.labels[2]}" }))
        wheels[2].setCurrentItem(keep.coerceIn(0, days - 1))
    }

    private fun currentDate(): Calendar {
        val c = Calendar.getInstance()
        c.clear()
        val day = wheels[2].getCurrentItem() + 1
        if (lunar) {
            val s = Lunar.fromYmd(year(), lunarMonths.getOrElse(wheels[1].getCurrentItem()) { 1 }, day).solar
            c.set(s.year, s.month - 1, s.day)
        } else {
            c.set(year(), wheels[1].getCurrentItem(), day)
        }
        c.set(Calendar.HOUR_OF_DAY, if (o.type[3]) wheels[3].getCurrentItem() else 0)
        c.set(Calendar.MINUTE, if (o.type[4]) wheels[4].getCurrentItem() else 0)
        c.set(Calendar.SECOND, if (o.type[5]) wheels[5].getCurrentItem() else 0)
        return c
    }
}
