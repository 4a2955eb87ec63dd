/*
 * Binds payment method rows, each with a Glide-loaded icon and a name, and keeps one row selected.
 * setSelectedPosition moves the selection and rebinds all rows, and selectedItem reads the model
 * under it, throwing on empty data. Each bind also rewrites the row's constraints, choosing one
 * layout without a select icon when several methods exist and another with a visible select icon
 * when there is only one.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemVipPayBinding
import unnamed.DisplayUtil

@SuppressLint("NotifyDataSetChanged")
class VipPayAdapter :
    BaseQuickAdapter<VipPayModel, BaseDataBindingHolder<ItemVipPayBinding>>(R.layout.item_vip_pay) {

    private var selectedPosition = 0

    val selectedItem: VipPayModel
        get() = data[selectedPosition]

    override fun convert(holder: BaseDataBindingHolder<ItemVipPayBinding>, item: VipPayModel) {
        holder.dataBinding?.let { binding ->
            Glide.with(context).load(item.iconUrl).into(binding.iconView)
            binding.nameText.text = item.name
            // The select icon image is loaded for every row, even when the several-methods layout
            // hides it.
            Glide.with(context).load(if (selectedPosition == holder.layoutPosition) R.drawable.icon_select else R.drawable.icon_select_default_pay).into(binding.selectIcon)
            // Cloned from the row's current constraints and reapplied on every bind, because a
            // recycled row may still carry the other branch's layout.
            val set = ConstraintSet().apply {
                clone(binding.itemLayout)
            }
            // With several methods, selection is shown through itemLayout's selected state and
            // select_icon is hidden. With a single method, select_icon is shown and the selected state
            // is forced off.
            if(data.size > 1){
                binding.itemLayout.isSelected = selectedPosition == holder.layoutPosition
                set.setVisibility(R.id.select_icon, View.GONE)

                set.run {
                    setHorizontalBias(R.id.icon_view, 0.5f)
                    connect(R.id.icon_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(R.id.name_text, ConstraintSet.START, R.id.icon_view, ConstraintSet.END,DisplayUtil.dpToPx(7))
                }

            }else{
                binding.itemLayout.isSelected = false
                set.setVisibility(R.id.select_icon, View.VISIBLE)

                set.run {
                    // Bias 0 plus 12dp start margins place the icon and the name from the left
                    // edge of the row.
                    setHorizontalBias(R.id.icon_view, 0f)
                    connect(R.id.icon_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,DisplayUtil.dpToPx(12))
                    connect(R.id.name_text, ConstraintSet.START, R.id.icon_view, ConstraintSet.END,DisplayUtil.dpToPx(12))
                }
            }
            set.applyTo(binding.itemLayout)
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
