/*
 * Renders one horoscope tab per HoroscopeTabModel. The select flag drives both the indicator and
 * the container background, so a tab switch shows only after the model's select is changed and the
 * row is rebound.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemHoroscopeTabBinding

class HoroscopeTabAdapter : BaseQuickAdapter<HoroscopeTabModel, BaseDataBindingHolder<ItemHoroscopeTabBinding>>(
    R.layout.item_horoscope_tab
) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeTabBinding>, item: HoroscopeTabModel) {
        // Returns without binding anything when the holder has no data binding.
        val binding = holder.dataBinding ?: return
        binding.tvName.text = item.name
        // INVISIBLE keeps the indicator's space, so the tab's height stays the same whether it is
        // selected or not.
        binding.vIndicator.visibility = if (item.select) View.VISIBLE else View.INVISIBLE

        if (item.select) {
            binding.llContainer.setBackgroundResource(R.drawable.horoscope_tab_select_icon)
        } else {
            binding.llContainer.setBackgroundResource(R.drawable.horoscope_tab_default_icon)
        }

    }
}
