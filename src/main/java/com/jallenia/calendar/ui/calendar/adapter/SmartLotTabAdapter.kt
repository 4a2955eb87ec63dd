package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemSmartLotTabBinding

data class SmartLotTabModel(val name: String, var select: Boolean = false)

/**
 * The purpose tabs of the lot screen; a selected tab is drawn in its selected state.
 */
class SmartLotTabAdapter :
    BaseQuickAdapter<SmartLotTabModel, BaseDataBindingHolder<ItemSmartLotTabBinding>>(R.layout.item_smart_lot_tab) {
    override fun convert(holder: BaseDataBindingHolder<ItemSmartLotTabBinding>, item: SmartLotTabModel) {
        val binding = holder.dataBinding ?: return
        binding.tvName.text = item.name
        binding.tvName.isSelected = item.select
    }
}
