/*
 * Renders a template 3 section: the title, then the fixed term description, then the day's entries
 * joined by entriesText.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel

/** Section with the term's description, then the day's entries. */
class Template3Provider : BaseItemProvider<AlmanacMultiContentModel>() {
    override val itemViewType = 3
    override val layoutId = R.layout.item_almanac_template_3

    override fun convert(helper: BaseViewHolder, item: AlmanacMultiContentModel) {
        // The model is cast once and read twice. A content that is not an AlmanacContent3Model
        // throws ClassCastException before any view is set.
        val content = item.content as AlmanacContent3Model
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_desc, content.desc)
        helper.setText(R.id.tv_content, entriesText(content.list))
    }
}
