/*
 * Renders constellation entries in which each item is an Int key passed to
 * ConstellationData2.getConstellation to get its icons, name and date range. The row whose layout
 * position equals selectedPosition is highlighted with a visible divider, a tinted fill and accent
 * text colours. Every other row gets a white fill and grey text. selectedPosition is set only
 * through the constructor, so a different highlight needs a new adapter.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.allen.library.shape.ShapeFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.util.ConstellationData2
import unnamed.BuildFlags
import unnamed.ColorUtil

class ConstellationSelectAdapter(
    layoutResId: Int, private var selectedPosition: Int,
    data: MutableList<Int>?
) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        bindConstellation(helper, item)
    }

    /**
     * The parameter called position is the item value, not the adapter position; the highlight
     * check uses helper.layoutPosition instead.
     */
    protected fun bindConstellation(helper: BaseViewHolder, position: Int) {
        // Dark mode picks darkIconRes and otherwise lightIconRes. The icon is applied as the
        // view's background, not as an image source.
        if (BuildFlags.isDarkMode()){
            helper.setBackgroundResource(
                R.id.iv_constellation,
                ConstellationData2.getConstellation(position).darkIconRes
            )
        }else{
            helper.setBackgroundResource(
                R.id.iv_constellation,
                ConstellationData2.getConstellation(position).lightIconRes
            )
        }

        // 使用布局位置判断是否选中
        if (selectedPosition == helper.layoutPosition) {
            //如果这个是选中
            helper.setVisible(R.id.fl_divider, true)
            // into(view) applies the rebuilt shape with the new fill colour to the frame.
            helper.getView<ShapeFrameLayout>(com.jallenia.base.R.id.fl)?.let { view ->
                view.shapeBuilder?.setSolidColor(ColorUtil.parseColor("#ffF5F3EF"))
                    ?.into(view)
            }
            helper.setTextColor(R.id.tv_constellation, ColorUtil.parseColor("#CC924D"))
            helper.setTextColor(R.id.tv_constellation_date, ColorUtil.parseColor("#CC924D"))
        } else {
            //如果不是选中
            helper.setVisible(R.id.fl_divider, false)
            // Every property set in the selected branch is reset here, so a recycled row does not
            // keep the highlight.
            helper.getView<ShapeFrameLayout>(com.jallenia.base.R.id.fl)?.let { view ->
                view.shapeBuilder?.setSolidColor(ColorUtil.parseColor("#ffffffff"))
                    ?.into(view)
            }

            helper.setTextColor(R.id.tv_constellation, ColorUtil.parseColor("#ff333333"))
            helper.setTextColor(R.id.tv_constellation_date, ColorUtil.parseColor("#ff999999"))
        }

        // 设置文本数据
        helper.setText(R.id.tv_constellation, ConstellationData2.getConstellation(position).name)
        helper.setText(
            R.id.tv_constellation_date,
            ConstellationData2.getConstellation(position).dateRange
        )
    }
}
