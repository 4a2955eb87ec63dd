/*
 * Shows JiemengGroup entries as tiles, each with a name and a built-in icon picked by the exact
 * group name, and forwards a tap on the tile to a single OnGroupClickListener. JiemengGroupAdapter
 * uses it as the inner grid of its all-groups row.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengGroup

/**
 * The constructor copies listData, so the adapter keeps the entries it was given even if the
 * source list changes later.
 */
class JiemengGroup2Adapter(listData: List<JiemengGroup>) : BaseQuickAdapter<JiemengGroup,BaseViewHolder>(
    R.layout.item_jiemeng_all_group_item, listData.toMutableList()) {

    /**
     * Read when the tile is tapped, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    private var listener: OnGroupClickListener? = null

    fun setOnGroupClickListener(listener: OnGroupClickListener) {
        this.listener = listener
    }

    interface OnGroupClickListener {
        fun onGroupClick(item: JiemengGroup)
    }


    override fun convert(holder: BaseViewHolder, item: JiemengGroup) {
        holder.setText(R.id.tv_text, item.name)
        // Matching is exact string equality. A name with extra spaces, or any name not listed here
        // ("人物" included), falls to the else branch and gets the renwu icon.
        when (item.name) {
            "其他" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_qita)
            }
            "动物" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_dongwu)
            }
            "建筑" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_jianzhu)
            }
            "植物" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_zhiwu)
            }
            "活动" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_huodong)
            }
            "物品" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_wupin)
            }
            "生活" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_shenghuo)
            }
            "自然" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_ziran)
            }
            "鬼神" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_guishen)
            }
            "孕妇解梦" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_yunfu)
            }
            "梦的百科" -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_baike)
            }
            else -> {
                holder.setImageResource(R.id.iv_image, R.drawable.icon_jiemeng_class_renwu)
            }
        }
        // A new click listener is set on every bind, replacing the one left by the row's previous
        // item.
        holder.getView<LinearLayout>(R.id.ll_item).setOnClickListener {
            listener?.onGroupClick(item)
        }
    }
}
