/*
 * Binds each profile field as a label and value row whose corner rounding comes from the model.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemEditProfileBinding
import unnamed.DisplayUtil

class EditProfileAdapter : BaseQuickAdapter<EditProfileModel, BaseDataBindingHolder<ItemEditProfileBinding>>(R.layout.item_edit_profile) {

    override fun convert(holder: BaseDataBindingHolder<ItemEditProfileBinding>, item: EditProfileModel) {
        holder.dataBinding?.apply {
            tvName.text = item.name
            tvValue.text = item.value
            // radiusArray is read as dp in the order top-left, top-right, bottom-left,
            // bottom-right, and each value is converted to pixels. It needs at least four entries;
            // with the default 11f every corner gets 11dp. The chain stops without error when the
            // root has no shapeBuilder.
            llRoot.shapeBuilder?.setTopLeftRadius(DisplayUtil.dpToPxFloat(item.radiusArray[0].toFloat()))
                ?.setTopRightRadius(DisplayUtil.dpToPxFloat(item.radiusArray[1].toFloat()))
                ?.setBottomLeftRadius(DisplayUtil.dpToPxFloat(item.radiusArray[2].toFloat()))
                ?.setBottomRightRadius(DisplayUtil.dpToPxFloat(item.radiusArray[3].toFloat()))
                ?.into(llRoot)
        }
    }
}
