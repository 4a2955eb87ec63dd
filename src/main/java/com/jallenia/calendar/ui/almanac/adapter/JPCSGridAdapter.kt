/*
 * Binds JPCSGridModel items to grid cells, loading each icon from its URL with Glide and setting
 * the item name as text.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.data.model.JPCSGridModel
import com.jallenia.calendar.databinding.ItemJpcsGridBinding

class JPCSGridAdapter : BaseQuickAdapter<JPCSGridModel, BaseDataBindingHolder<ItemJpcsGridBinding>>(
    R.layout.item_jpcs_grid) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemJpcsGridBinding>,
        item: JPCSGridModel
    ) {
        // Nothing is bound when the holder has no data binding. Glide.with(view) ties the load to
        // that view's host lifecycle, and into() replaces any earlier load on a recycled
        // ImageView.
        holder.dataBinding?.let { viewBinding ->  
            Glide.with(viewBinding.ivIcon)
                .load(item.iconUrl)
                .into(viewBinding.ivIcon)

            viewBinding.tvName.text = item.name
        }
    }
}
