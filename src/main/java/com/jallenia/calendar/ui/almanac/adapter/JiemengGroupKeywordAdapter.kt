/*
 * Lists JiemengKeyword entries as tappable labels and passes the tapped keyword to one
 * OnKeywordClickListener. JiemengGroupAdapter builds one of these per group row and relays the
 * taps outward.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengKeyword

/**
 * The input list is copied, and when no listener is set a tap does nothing.
 */
class JiemengGroupKeywordAdapter(listData: List<JiemengKeyword>) : BaseQuickAdapter<JiemengKeyword,BaseViewHolder>(
    R.layout.item_jiemeng_group_keyword, listData.toMutableList()) {

    interface OnKeywordClickListener {
        fun onClick(item: JiemengKeyword)
    }

    private var listener: OnKeywordClickListener? = null

    fun setOnKeywordClickListener(listener: OnKeywordClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: JiemengKeyword) {
        holder.setText(R.id.tv_keyword, item.keyword)
        holder.getView<TextView>(R.id.tv_keyword).setOnClickListener {
            listener?.onClick(item)
        }
    }
}
