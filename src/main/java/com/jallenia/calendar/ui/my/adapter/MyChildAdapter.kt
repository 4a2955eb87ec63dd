/*
 * Fills each cell of a section's nested grid with the entry's name and an icon that Glide loads
 * from the entry's URL. The parent adapter supplies the click handling.
 */
package com.jallenia.calendar.ui.my.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemMyChildBinding

class MyChildAdapter : BaseQuickAdapter<MyItemModel, BaseDataBindingHolder<ItemMyChildBinding>>(R.layout.item_my_child) {

    override fun convert(holder: BaseDataBindingHolder<ItemMyChildBinding>, item: MyItemModel) {
        holder.dataBinding?.apply {
            Glide.with(context).load(item.iconUrl).into(ivIcon)

            tvName.text = item.name
        }
    }
}
