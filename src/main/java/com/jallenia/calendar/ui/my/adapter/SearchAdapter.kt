/*
 * Binds a list of plain strings into item_search rows, putting each string in the row's tvSearch
 * view; rows with no data binding are left as they are.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemSearchBinding

class SearchAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchBinding>>(
    R.layout.item_search
) {
  
    override fun convert(holder: BaseDataBindingHolder<ItemSearchBinding>, item: String) {
        holder.dataBinding?.run {
            tvSearch.text = item
        }
    }

}
