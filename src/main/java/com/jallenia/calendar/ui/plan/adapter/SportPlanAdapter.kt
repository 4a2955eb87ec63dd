/*
 * Binds each FlagEntity to a row of the sport-plan list, showing its title, time, alarm toggle and
 * check-in state button. The row's appearance comes from two fields: state picks the button text
 * and whether the alarm toggle is enabled, and checked then settles the button colour for states
 * other than -1. Taps on the alarm, delete and state views go to the optional clickListener as the
 * row position plus the tapped view's id; the fragment owning the list decides what each tap does.
 */
package com.jallenia.calendar.ui.plan.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.rewardvideo.toColor
import unnamed.FlagEntity

class SportPlanAdapter(private val clickListener: ((position: Int, viewID: Int) -> Unit)? = null) :
    BaseQuickAdapter<FlagEntity, BaseViewHolder>(R.layout.item_sport_splan) {
    override fun convert(holder: BaseViewHolder, item: FlagEntity) {
        if (item.title.isNotEmpty()) {
            holder.setText(R.id.item_title, item.title)
            holder.setTextColor(R.id.item_title, "#333333".toColor())
        } else {
            holder.setText(R.id.item_title, "无主题")
            holder.setTextColor(R.id.item_title, "#999999".toColor())
        }
        holder.setText(R.id.item_time, "${String.format("%02d", item.hour)}:${String.format("%02d", item.minute)}")
        val sbAlarm = holder.getView<ImageView>(R.id.sb_alarm)
        // The alarm icon's selected look mirrors item.checked.
        sbAlarm.isSelected = item.checked
        sbAlarm.setOnClickListener {
            clickListener?.invoke(holder.layoutPosition, R.id.sb_alarm)
        }

        holder.getView<TextView>(R.id.item_delete).setOnClickListener {
            clickListener?.invoke(holder.layoutPosition, R.id.item_delete)

        }

        val itemState = holder.getView<ShapeTextView>(R.id.item_state)
        itemState.setOnClickListener {
            // item is captured at bind time, so this tests the state the row was last bound with;
            // only rows still at state 0 forward state taps.
            if ( item.state == 0) {
                clickListener?.invoke(holder.layoutPosition, R.id.item_state)
            }
        }

        when (item.state) {
            // -1 打卡失败 0 未打卡 1 打卡成功
            -1 -> {
                itemState.shapeBuilder?.apply {
                    setSolidColor(Color.parseColor("#CCCCCC"))
                    into(itemState)
                }
                itemState.setText("打卡失败")
                // The alarm toggle is enabled only while the row is at state 0; after a check-in
                // resolves either way it can no longer be switched.
                sbAlarm.isEnabled = false
            }
            0 -> {
                itemState.shapeBuilder?.apply {
                    setSolidColor(Color.parseColor("#D4713C"))
                    into(itemState)
                }
                itemState.setText("去打卡")
                sbAlarm.isEnabled = true
            }
            1 -> {
                itemState.shapeBuilder?.apply {
                    setSolidColor(Color.parseColor("#D4713C"))
                    into(itemState)
                }
                itemState.setText("打卡成功")
                sbAlarm.isEnabled = false
            }
        }
        // 根据是否创建闹钟来调整颜色 颜色不一样; a failed check-in keeps its grey
        if (item.state == -1) {
        } else if (item.checked) {
            // For states 0 and 1 this replaces the colour set in the when above, so the final
            // colour depends only on checked.
            itemState.shapeBuilder?.apply {
                setSolidColor(Color.parseColor("#D4713C"))
                into(itemState)
            }
        } else {
            itemState.shapeBuilder?.apply {
                // In Color.parseColor's #AARRGGBB form the leading 88 is the alpha byte, giving a
                // semi-transparent version of the same colour when checked is false.
                setSolidColor(Color.parseColor("#88D4713C"))
                into(itemState)
            }
        }

    }


}
