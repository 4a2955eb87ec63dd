/*
 * Lists solar terms one row per SolarTermModel, showing name and date, and marks the term in force
 * by the views' selected state.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemSolarTermBinding

/** One of the 24 solar terms of the year; isCurrent marks the term that is in force today. */
data class SolarTermModel(val name: String, val dateText: String, val isCurrent: Boolean)

class SolarTermAdapter :
    BaseQuickAdapter<SolarTermModel, BaseDataBindingHolder<ItemSolarTermBinding>>(R.layout.item_solar_term) {
    override fun convert(holder: BaseDataBindingHolder<ItemSolarTermBinding>, item: SolarTermModel) {
        holder.dataBinding?.run {
            tvName.text = item.name
            tvDate.text = item.dateText
            // Selected is set on the row and both texts, true or false on every bind, so a
            // recycled row drops an earlier highlight.
            root.isSelected = item.isCurrent
            tvName.isSelected = item.isCurrent
            tvDate.isSelected = item.isCurrent
        }
    }
}
