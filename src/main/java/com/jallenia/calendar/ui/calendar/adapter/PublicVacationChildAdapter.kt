/*
 * Binds each PublicVacationChildModel's month, day, name, lunar text and day count into the
 * matching TextViews of one child row. These rows fill the nested list that PublicVacationAdapter
 * sets up.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemPublicVacationChildBinding

class PublicVacationChildAdapter : BaseQuickAdapter<PublicVacationChildModel, BaseDataBindingHolder<ItemPublicVacationChildBinding>>(
    R.layout.item_public_vacation_child
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemPublicVacationChildBinding>,
        item: PublicVacationChildModel
    ) {
        // A holder without a data binding is left unchanged, so the row keeps whatever text it
        // showed before.
        holder.dataBinding?.run {
            tvMonth.text = item.month
            tvDay.text = item.day
            tvName.text = item.name
            tvLunar.text = item.lunar
            tvDayCount.text = item.aFewDay
        }
    }
}
