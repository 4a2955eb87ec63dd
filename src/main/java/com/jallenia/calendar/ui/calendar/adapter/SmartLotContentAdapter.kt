/*
 * Lists the sections of a drawn lot's reading. Each SmartLotContentModel becomes one data-bound
 * row, with its title over its text.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemSmartLotContentBinding

/**
 * One section of the reading, a heading and the text shown under it.
 */
data class SmartLotContentModel(val title: String, val content: String)

/**
 * The sections of a lot's reading (签题, 签诗, 解签诗, ...), a title over its text.
 */
class SmartLotContentAdapter :
    BaseQuickAdapter<SmartLotContentModel, BaseDataBindingHolder<ItemSmartLotContentBinding>>(R.layout.item_smart_lot_content) {
    /**
     * When the holder has no binding, run is skipped and the row stays unset.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemSmartLotContentBinding>, item: SmartLotContentModel) {
        holder.dataBinding?.run {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
