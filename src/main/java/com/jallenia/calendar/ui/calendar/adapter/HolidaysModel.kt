package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHolidaysChildBinding

/** The statutory holidays of one year. */
data class HolidaysModel(val year: String, val list: List<HolidaysChildModel>)

/** One holiday: its date, the weekday it starts on, its name and the 假期/调休 text. */
data class HolidaysChildModel(
    val holiday: String,
    val startDayWeek: String,
    val name: String,
    val desc: CharSequence
)

class HolidaysChildAdapter :
    BaseQuickAdapter<HolidaysChildModel, BaseDataBindingHolder<ItemHolidaysChildBinding>>(R.layout.item_holidays_child) {
    override fun convert(holder: BaseDataBindingHolder<ItemHolidaysChildBinding>, item: HolidaysChildModel) {
        holder.dataBinding?.run {
            tvHoliday.text = item.holiday
            tvWeek.text = item.startDayWeek
            tvName.text = item.name
            tvDesc.text = item.desc
        }
    }
}
