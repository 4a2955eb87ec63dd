/*
 * Binds payment method rows for a dialog, loading each icon with Glide and marking the row at
 * selectedPosition only by its background stroke colour. setSelectedPosition rebinds every row so
 * both old and new selections redraw.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.databinding.ItemVipPayDialogBinding

@SuppressLint("NotifyDataSetChanged")
class VipPayDialogAdapter :
    BaseQuickAdapter<VipPayModel, BaseDataBindingHolder<ItemVipPayDialogBinding>>(R.layout.item_vip_pay_dialog) {

    private var selectedPosition = 0

    val selectedItem: VipPayModel
        get() = data[selectedPosition]

    override fun convert(holder: BaseDataBindingHolder<ItemVipPayDialogBinding>, item: VipPayModel) {
        holder.dataBinding?.let { binding ->
            Glide.with(context).load(item.iconUrl).into(binding.iconView)
            binding.nameText.text = item.name
            // Both branches set the stroke, so a recycled row never keeps an earlier highlight. A
            // null shapeBuilder skips the change.
            if(selectedPosition == holder.layoutPosition){
                binding.background.shapeBuilder?.setStrokeColor(  "#FF28C445".toColor())?.
                into(binding.background)
            } else {
                binding.background.shapeBuilder?.setStrokeColor("#FFE6E6E6".toColor())?.
                into(binding.background)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
