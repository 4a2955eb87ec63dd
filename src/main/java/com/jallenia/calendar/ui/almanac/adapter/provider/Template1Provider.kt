/*
 * Renders a template 1 section, the title plus two columns. The first column of
 * AlmanacContent1Model fills the 宜 icon and text, and the second fills the 忌 ones, with entries
 * joined by entriesText.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1Model
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel

/** Section with the 宜 and 忌 columns, each an icon over its entries. */
class Template1Provider : BaseItemProvider<AlmanacMultiContentModel>() {
    override val itemViewType = 1
    override val layoutId = R.layout.item_almanac_template_1

    override fun convert(helper: BaseViewHolder, item: AlmanacMultiContentModel) {
        helper.setText(R.id.tv_title, item.title)
        // The cast throws ClassCastException unless a type 1 section carries an
        // AlmanacContent1Model.
        val columns = (item.content as AlmanacContent1Model).list
        // Column position alone decides the side: index 0 is 宜 and index 1 is 忌. A missing column
        // is skipped, and columns past the second are never shown.
        columns.getOrNull(0)?.let {
            helper.setImageResource(R.id.iv_yi, it.icon)
            helper.setText(R.id.tv_yi, entriesText(it.list))
        }
        columns.getOrNull(1)?.let {
            helper.setImageResource(R.id.iv_ji, it.icon)
            helper.setText(R.id.tv_ji, entriesText(it.list))
        }
    }
}
