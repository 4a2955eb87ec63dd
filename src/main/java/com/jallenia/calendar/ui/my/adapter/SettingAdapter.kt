/*
 * Binds SettingModel entries into item_my_setting rows: the name and value fill two text views,
 * and the row background's corner radii come from the model.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemMySettingBinding

import unnamed.DisplayUtil

class SettingAdapter : BaseQuickAdapter<SettingModel, BaseDataBindingHolder<ItemMySettingBinding>>(
    R.layout.item_my_setting
) {

    override fun convert(holder: BaseDataBindingHolder<ItemMySettingBinding>, item: SettingModel) {
        holder.dataBinding?.run {
            tvName.text = item.name
            tvValue.text = item.value
            // radiusArray holds dp values in the order top-left, top-right, bottom-right,
            // bottom-left, and each one is converted to px. An array with fewer than four entries
            // throws here.
            clRoot.shapeBuilder
                ?.setTopLeftRadius(DisplayUtil.dpToPxFloat(item.radiusArray[0]))
                ?.setTopRightRadius(DisplayUtil.dpToPxFloat(item.radiusArray[1]))
                ?.setBottomRightRadius(DisplayUtil.dpToPxFloat(item.radiusArray[2]))
                ?.setBottomLeftRadius(DisplayUtil.dpToPxFloat(item.radiusArray[3]))
                ?.into(clRoot)
        }
    }
}
