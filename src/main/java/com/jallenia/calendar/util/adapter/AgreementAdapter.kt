/*
 * Binds AgreementModel items to item_agreement rows. Glide loads each item's icon into the row's
 * icon view, and its content fills the text view.
 */
package com.jallenia.calendar.util.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemAgreementBinding

class AgreementAdapter : BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(
    R.layout.item_agreement) {
    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        holder.dataBinding?.apply {
            Glide.with(icon).load(item.icon).into(icon)
            this.content.text = item.content
        }
    }

}
