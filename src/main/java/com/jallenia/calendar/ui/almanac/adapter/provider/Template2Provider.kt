/*
 * Renders a template 2 section, the title over the section's entries. entriesText joins the
 * entries so each heading is followed by its explanation, when one exists.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent2Model
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel

/** Section with the day's entries only (冲煞). */
class Template2Provider : BaseItemProvider<AlmanacMultiContentModel>() {
    override val itemViewType = 2
    override val layoutId = R.layout.item_almanac_template_2

    override fun convert(helper: BaseViewHolder, item: AlmanacMultiContentModel) {
        helper.setText(R.id.tv_title, item.title)
        // For entries (A, "x") and (B, "") the text is "A\nx\nB", because empty bodies add no
        // line. The cast needs an AlmanacContent2Model.
        helper.setText(R.id.tv_content, entriesText((item.content as AlmanacContent2Model).list))
    }
}
