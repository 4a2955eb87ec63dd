/*
 * Shows each JiemengKeyword's text in a cell and passes taps to the one listener the caller sets.
 * The given list is copied into a mutable list for the base adapter.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengKeyword

/** Dream keywords as tappable cells (search results, a group's keywords, related keywords). */
class JiemengKeywordAdapter(listData: List<JiemengKeyword>) : BaseQuickAdapter<JiemengKeyword, BaseViewHolder>(
    R.layout.item_jiemeng_search_keyword, listData.toMutableList()) {

    interface OnKeywordClickListener {
        fun onKeywordClick(item: JiemengKeyword)
    }

    private var listener: OnKeywordClickListener? = null

    fun setOnKeywordClickListener(listener: OnKeywordClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: JiemengKeyword) {
        holder.setText(R.id.tv_keyword, item.keyword)
        // The listener is read when the tap happens, so a listener set after binding still gets
        // the tap; with none set, the tap does nothing.
        holder.itemView.setOnClickListener { listener?.onKeywordClick(item) }
    }
}
