/*
 * Shows ConstellationMatchingItemModel entries, putting each title and content into a data-bound
 * item_constellation_matching row.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemConstellationMatchingBinding

class ConstellationMatchingAdapter :
    BaseQuickAdapter<ConstellationMatchingItemModel, BaseDataBindingHolder<ItemConstellationMatchingBinding>>(R.layout.item_constellation_matching) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemConstellationMatchingBinding>,
        item: ConstellationMatchingItemModel
    ) {
        // The ?. call skips binding when the holder has no data binding, so such a row keeps
        // whatever text it had.
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
