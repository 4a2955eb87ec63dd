// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview.builder): collects a date picker's options, build() makes it.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(val context: Context, val timeSelectListener: OnTimeSelectListener) {
    var type = booleanArrayOf(true, true, true, false, false, false); private set
    var date: Calendar? = null; private set
    var startDate: Calendar? = null; private set
    var endDate: Calendar? = null; private set
    var layoutRes = 0; private set
    var customListener: CustomListener? = null; private set
    var decorView: ViewGroup? = null; private set
    var changeListener: OnTimeSelectChangeListener? = null; private set
    var dividerColor = 0xFFE5E5E5.toInt(); private set
    var textColorCenter = 0xFF333333.toInt(); private set
    var textColorOut = 0xFFA8A8A8.toInt(); private set
    var contentTextSize = 18; private set
    var itemVisibleCount = 7; private set
    var lineSpacingMultiplier = 2f; private set
    var bgColor = 0; private set
    var lunar = false; private set
    var submitColor = 0xFF057DFF.toInt(); private set
    var cancelColor = 0xFF057DFF.toInt(); private set
    var titleText: String? = null; private set
    var titleColor: Int? = null; private set
    var titleSize: Int? = null; private set
    var subCalSize: Int? = null; private set
    /** suffixes of the year, month, day, hour, minute and second wheels */
    var labels = arrayOf("年", "月", "日", "时", "分", "秒"); private set

    fun setType(type: BooleanArray) = apply { this.type = type }
    fun setDate(date: Calendar?) = apply { this.date = date }
    fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply { this.startDate = startDate; this.endDate = endDate }
    fun setLayoutRes(res: Int, listener: CustomListener?) = apply { layoutRes = res; customListener = listener }
    fun setDecorView(decorView: ViewGroup?) = apply { this.decorView = decorView }
    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener?) = apply { changeListener = listener }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    fun setTextColorCenter(color: Int) = apply { textColorCenter = color }
    fun setTextColorOut(color: Int) = apply { textColorOut = color }
    fun setContentTextSize(size: Int) = apply { contentTextSize = size }
    fun setItemVisibleCount(count: Int) = apply { itemVisibleCount = count }
    fun setLineSpacingMultiplier(multiplier: Float) = apply { lineSpacingMultiplier = multiplier }
    fun setBgColor(color: Int) = apply { bgColor = color }
    fun setLunarCalendar(lunar: Boolean) = apply { this.lunar = lunar }
    fun setSubmitColor(color: Int) = apply { submitColor = color }
    fun setCancelColor(color: Int) = apply { cancelColor = color }
    fun setTitleText(text: String?) = apply { titleText = text }
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setTitleSize(size: Int) = apply { titleSize = size }
    fun setSubCalSize(size: Int) = apply { subCalSize = size }
    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) =
        apply { labels = arrayOf(year, month, day, hours, mins, seconds) }
    fun build(): TimePickerView = TimePickerView(this)
}
