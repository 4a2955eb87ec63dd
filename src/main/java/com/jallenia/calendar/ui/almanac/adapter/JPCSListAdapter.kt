/*
 * Binds JPCSListModel items to list rows: an icon loaded with Glide from the item URL, plus its
 * title, use count and button text, each copied as given.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.data.model.JPCSListModel
import com.jallenia.calendar.databinding.ItemJpcsListBinding

class JPCSListAdapter : BaseQuickAdapter<JPCSListModel, BaseDataBindingHolder<ItemJpcsListBinding>>(
    R.layout.item_jpcs_list) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemJpcsListBinding>,
        item: JPCSListModel
    ) {
        // A null data binding skips the row. into() on a recycled ImageView replaces the load
        // started for its previous item.
        holder.dataBinding?.let { viewBinding ->  
            Glide.with(viewBinding.ivIcon)
                .load(item.iconUrl)
                .into(viewBinding.ivIcon)

            viewBinding.tvTitle.text = item.title
            viewBinding.tvCount.text = item.countUse
            viewBinding.tvButton.text = item.buttonText
        }
    }
}
