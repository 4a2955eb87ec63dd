/*
 * Binds membership package rows in a selection dialog, showing description, notice, current price
 * and, when discounted, the struck-through original price. One row is highlighted at a time.
 * selectedPosition starts at the first row. setSelectedPosition moves it and rebinds every row,
 * and selectedItem returns the package under it.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.extension.getStringColor
import com.jallenia.base.extension.safeToBigDecimal
import com.jallenia.base.extension.stripZeros
import com.jallenia.calendar.databinding.ItemVipComboDialogBinding
import java.math.BigDecimal
import unnamed.limitText
import unnamed.DisplayUtil
import unnamed.span

@SuppressLint("NotifyDataSetChanged,SetTextI18n")
class VipComboDialogAdapter :
    BaseQuickAdapter<VipInfoBean.ItemVipPackage, BaseDataBindingHolder<ItemVipComboDialogBinding>>(R.layout.item_vip_combo_dialog) {

    /**
     * Compared with holder.layoutPosition in convert but used as a data index by selectedItem, so
     * the two agree only while no header rows precede the data.
     */
    private var selectedPosition = 0

    /**
     * The index lookup throws when data is empty.
     */
    val selectedItem: VipInfoBean.ItemVipPackage
        get() = data[selectedPosition]


    override fun convert(
        holder: BaseDataBindingHolder<ItemVipComboDialogBinding>,
        item: VipInfoBean.ItemVipPackage
    ) {
        holder.dataBinding?.let { binding ->
            val type = item.type?.toIntOrNull() ?: 1
            binding.vipTag.visibility = if (VipComboModel.TYPE_LIFELONG == type) View.VISIBLE else View.INVISIBLE
            binding.descText.text = limitText(item.desc.orEmpty(),2)
            val priceDecimal = (item.price ?: "0").safeToBigDecimal()
            val fakePriceDecimal = (item.fakePrice ?: "0").safeToBigDecimal()
            // Missing prices count as 0. For example, price 19.9 and fakePrice 30 give 10.1, so
            // the original price is appended. A missing fakePrice gives a negative value and only
            // the current price shows.
            val discount = fakePriceDecimal.subtract(priceDecimal)
            // current price, followed by the struck-through original price when there is a discount
            binding.priceText.text = span {
                span(priceDecimal.stripZeros())
                if (discount > BigDecimal.ZERO) {
                    span("¥" + fakePriceDecimal.stripZeros()) {
                        color = getStringColor("#FF6D6B6A")
                        textDecoration = "line-through"
                        fontSize = DisplayUtil.spToPx(10)
                    }
                }
            }.build()
            binding.noticeText.text = item.notice.orEmpty()
            val isSelected = selectedPosition == holder.layoutPosition
            // Colours are set in both states because recycled rows keep the previous row's shape.
            // A null shapeBuilder makes the safe calls skip the whole update.
            binding.background.shapeBuilder?.setStrokeColor(if(isSelected) getStringColor("#FFBE9575") else getStringColor("#FFE9E9E9"))?.
            setGradientStartColor(if(isSelected) getStringColor("#FFFFEAD3") else getStringColor("#21F9E4CC"))?.
            setGradientEndColor(if(isSelected) getStringColor("#FFF5D8B8") else getStringColor("#21F9E4CC"))?.
            into(binding.background)
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
