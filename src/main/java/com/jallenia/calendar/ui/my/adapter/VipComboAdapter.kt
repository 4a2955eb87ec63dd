/*
 * Shows VIP combo options as item_vip_combo rows and tracks one selected position. convert styles
 * each row by checking whether its layoutPosition matches selectedPosition and which build flags
 * are on. setSelectedPosition and selectPrevious change the selection and then redraw every row
 * through notifyDataSetChanged. getSelectedItem reads the adapter's data at the stored index, so
 * the data must be non-empty and must contain that index.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemVipComboBinding

import unnamed.DisplayUtil
import unnamed.BuildFlags
import unnamed.parseColor

@SuppressLint("NotifyDataSetChanged")
class VipComboAdapter() : BaseQuickAdapter<VipComboModel, BaseDataBindingHolder<ItemVipComboBinding>>(
    R.layout.item_vip_combo
) {

    /**
     * Starts at 0, so the first entry counts as selected before any call is made.
     */
    private var selectedPosition = 0

    // 获取选中项
    fun getSelectedItem(): VipComboModel {
        // Throws when the data is empty or the stored index is past its end; setSelectedPosition
        // stores whatever index it is given.
        return data[selectedPosition]
    }

    override fun convert(holder: BaseDataBindingHolder<ItemVipComboBinding>, item: VipComboModel) {
        // Rows without a binding are skipped, which is what lets the !! on the next line hold.
        holder.dataBinding?:return
        with(holder.dataBinding!!){
            // The tag shows only for type 1 items while video unlock is off. INVISIBLE keeps the
            // tag's space in the layout.
            tvTag.visibility = if (1 == item.type && !BuildFlags.isVideoUnlockEnabled()) View.VISIBLE else View.INVISIBLE
            // 设置文本内容和样式
            tvName.text = item.name
            // For example, "¥18" is shown as "18".
            tvValue.text = item.value.replace("¥","")
            // Type 1 rows show a fixed promotional caption instead of the item's notice.
            tvSubtitle.text = if (1 == item.type) "限时优惠"else item.notice

            // 添加选中状态样式
            val isSelected = selectedPosition == holder.layoutPosition
            // 设置设置背景和边框
            if (BuildFlags.isVideoUnlockEnabled()) {
                // With video unlock on, the price views show for ordinary items and the unlock tip
                // views show for isVideoUnlock items. Text colours are not set in this branch.
                tvUnit.visibility = if (!item.isVideoUnlock) View.VISIBLE else View.GONE
                tvValue.visibility = if (!item.isVideoUnlock) View.VISIBLE else View.GONE
                tvSubtitle.visibility = if (!item.isVideoUnlock) View.VISIBLE else View.GONE
                tvUnlockVideoTip.visibility = if (item.isVideoUnlock) View.VISIBLE else View.GONE
                clVideoUnlock.visibility = if (item.isVideoUnlock) View.VISIBLE else View.GONE
                llContainer.shapeBuilder
                    ?.setSolidColor(if (isSelected) "#F3D5A3".parseColor() else "#EBEBEB".parseColor())
                    ?.setStrokeColor(if (isSelected) "#FCF4E9".parseColor() else "#FFFFFF".parseColor())
                    ?.setStrokeWidth(if (isSelected) DisplayUtil.dpToPx(2) else DisplayUtil.dpToPx(1))
                    ?.into(llContainer)
            } else {
                // Both of these branches set the same gradient colours and differ only in the
                // solid colour.
                if(BuildFlags.isAltVersion()){
                    llContainer.shapeBuilder
                        ?.setSolidColor(if (isSelected) "#99F3D5A3".parseColor() else "#FFEBEBEB".parseColor())
                        ?.setGradientStartColor(if (isSelected) "#FEF9F1".parseColor() else "#FFFFFF".parseColor()) // 渐变开始颜色
                        ?.setGradientEndColor(if (isSelected) "#FEF9F1".parseColor() else "#FFFFFF".parseColor())   // 渐变结束颜色
                        ?.into(llContainer)
                }else {
                    llContainer.shapeBuilder
                        ?.setSolidColor(if (isSelected) "#FFDEBD73".parseColor() else "#FFDBDBDB".parseColor())
                        ?.setGradientStartColor(if (isSelected) "#FEF9F1".parseColor() else "#FFFFFF".parseColor()) // 渐变开始颜色
                        ?.setGradientEndColor(if (isSelected) "#FEF9F1".parseColor() else "#FFFFFF".parseColor())   // 渐变结束颜色
                        ?.into(llContainer)
                }

                // Colours are set for both states because recycled row views otherwise keep the
                // colours from their last item.
                if (isSelected) {
                    tvName.setTextColor("#FF333333".parseColor())
                    tvUnit.setTextColor("#FFCC924D".parseColor())
                    tvValue.setTextColor("#FFCC924D".parseColor())
                    tvSubtitle.setTextColor("#FFD39C5F".parseColor())
                } else {
                    tvName.setTextColor("#FF999999".parseColor())
                    tvUnit.setTextColor("#FF3D2113".parseColor())
                    tvValue.setTextColor("#FF3D2113".parseColor())
                    tvSubtitle.setTextColor("#FF666666".parseColor())
                }
            }
        }
    }

    // 设置选中项
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun selectPrevious() {
        // coerceAtLeast(0) stops at the first item, so 2 becomes 1 and 0 stays 0. The new value
        // still goes through setSelectedPosition, so the list redraws even when the index is
        // unchanged.
        selectedPosition = (selectedPosition - 1).coerceAtLeast(0)
        setSelectedPosition(selectedPosition)
    }
}
