/*
 * Binds each Place to a grid cell that shows its name and marks places whose isSelect is true.
 * With BuildFlags.isNewStyle() a selected cell is drawn at half opacity; otherwise a selected cell
 * gets the blue background and text colour, and an unselected one gets the gray background and
 * default text colour.
 */
package com.jallenia.calendar.ui.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.Place
import unnamed.BuildFlags

class SelectHotPlaceAdapter(listData: MutableList<Place>) :
    BaseQuickAdapter<Place, BaseViewHolder>(
        R.layout.item_add_city,
        listData
    ) {
    override fun convert(holder: BaseViewHolder, item: Place) {
        holder.setText(R.id.tv_position, item.name)
        if (BuildFlags.isNewStyle()){
            if (item.isSelect) {
                // Both branches set alpha, because a recycled holder keeps the previous item's
                // value.
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1f
            }
        }else{
            if (item.isSelect) {
                holder.setBackgroundResource(R.id.rl_city, R.drawable.bg_blue_conner_lucky)
                holder.setTextColor(R.id.tv_position, context.resources.getColor(R.color.c4A80CE))
            } else {
                holder.setBackgroundResource(R.id.rl_city, R.drawable.bg_gray_conner_lucky)
                holder.setTextColor(R.id.tv_position, context.resources.getColor(com.jallenia.base.R.color.color_text))
            }
        }
    }
}
