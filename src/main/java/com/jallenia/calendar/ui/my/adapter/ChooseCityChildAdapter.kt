/*
 * Shows one place name per cell of the nested city grid. The parent adapter attaches the click
 * handling and reads the tapped Place from this adapter's data.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.databinding.ItemChooseCityChildBinding

class ChooseCityChildAdapter : BaseQuickAdapter<Place, BaseDataBindingHolder<ItemChooseCityChildBinding>>(R.layout.item_choose_city_child) {

    override fun convert(holder: BaseDataBindingHolder<ItemChooseCityChildBinding>, item: Place) {
        holder.dataBinding?.apply {
            tvName.text = item.name
        }
    }
}
