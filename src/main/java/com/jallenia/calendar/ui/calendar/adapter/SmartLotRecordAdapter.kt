/*
 * Binds the drawn-lot history rows: each SmartLotRecordModel fills the four text views of an
 * item_smart_lot_record row, and the record's database row id travels with the item but is never
 * shown.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemSmartLotRecordBinding

/**
 * One drawn lot of the history list; dbInsertId is the row of the draw in `smart_lot`.
 */
data class SmartLotRecordModel(
    val lotName: String,
    val timeText: String,
    val lotDesc: String,
    val lotType: String,
    val dbInsertId: Long
)

class SmartLotRecordAdapter :
    BaseQuickAdapter<SmartLotRecordModel, BaseDataBindingHolder<ItemSmartLotRecordBinding>>(R.layout.item_smart_lot_record) {
    /**
     * Every text is set on each bind, so a recycled holder never keeps an earlier row's text; with
     * no binding the row is left as it was.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemSmartLotRecordBinding>, item: SmartLotRecordModel) {
        holder.dataBinding?.run {
            tvName.text = item.lotName
            tvTime.text = item.timeText
            tvDesc.text = item.lotDesc
            tvType.text = item.lotType
        }
    }
}
