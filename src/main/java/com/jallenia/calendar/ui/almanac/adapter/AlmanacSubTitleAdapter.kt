/*
 * Binds a list of titles as vertical text tabs and highlights one of them. setSelectedPosition
 * stores the chosen index and rebinds every row, so the old tab loses its highlight and the new
 * one gains it.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemAlmanacSubtitleBinding
import unnamed.ColorUtil

class AlmanacSubTitleAdapter : BaseQuickAdapter<String,BaseDataBindingHolder<ItemAlmanacSubtitleBinding>>(R.layout.item_almanac_subtitle) {
    //初始默认选中第一个
    private var selectedPosition = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemAlmanacSubtitleBinding>,
        item: String
    ) {
        holder.dataBinding?.let {viewBinding->
            // 每个字单独一行，竖排显示
            viewBinding.tvTitle.text = item.toList().joinToString("\n")

            // An index outside the list matches no row, which leaves every tab grey.
            if (selectedPosition == holder.layoutPosition) {
                viewBinding.tvTitle.setTextColor(ColorUtil.getColor(R.color.color_ffffff))
                viewBinding.indicator.visibility=View.VISIBLE
            } else {
                viewBinding.tvTitle.setTextColor(ColorUtil.getColor(com.jallenia.base.R.color.color_999999))
                viewBinding.indicator.visibility=View.INVISIBLE

            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // The whole list is rebound because the previously selected index is not kept anywhere to
        // refresh that single row.
        notifyDataSetChanged()
    }
}
