package com.jallenia.calendar.ui.weatherdetail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.bean.LifeIndexDetailBean

class LifeItemAdapter(layoutResId: Int, list: MutableList<LifeIndexDetailBean.IndexListItem>?) :
        BaseQuickAdapter<LifeIndexDetailBean.IndexListItem, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: LifeIndexDetailBean.IndexListItem) {
        // Shows "key:" and the value; the layout passed in must hold tv_key and tv_value, resolved
        // here through com.jallenia.ad.R.
        holder.setText(R.id.tv_key, item.key + ":")
                .setText(R.id.tv_value, item.value)
    }
}
