/*
 * Binds each WelfareData to an item_my_child row, loading its icon with Glide and showing its
 * name.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.calendar.databinding.ItemMyChildBinding

class CalendarCommonItemAdapter : BaseQuickAdapter<WelfareData, BaseDataBindingHolder<ItemMyChildBinding>>(R.layout.item_my_child) {

    override fun convert(holder: BaseDataBindingHolder<ItemMyChildBinding>, item: WelfareData) {
        holder.dataBinding?.apply {
            // Glide ties the load to the adapter's context and replaces any earlier request on the
            // reused image view.
            Glide.with(context).load(item.icon).into(ivIcon)
            tvName.text = item.name
        }
    }
}
