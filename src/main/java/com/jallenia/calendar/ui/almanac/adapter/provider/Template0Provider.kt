/*
 * Renders a template 0 section by writing the section title and the styled text that
 * AlmanacContent0Model holds. The provider is picked for items whose item type is 0.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel

/** Section with one styled text (黄帝纪元). */
class Template0Provider : BaseItemProvider<AlmanacMultiContentModel>() {
    override val itemViewType = 0
    override val layoutId = R.layout.item_almanac_template_0

    override fun convert(helper: BaseViewHolder, item: AlmanacMultiContentModel) {
        helper.setText(R.id.tv_title, item.title)
        // The cast assumes a type 0 section always carries an AlmanacContent0Model; any other
        // content throws ClassCastException.
        helper.setText(R.id.tv_content, (item.content as AlmanacContent0Model).content)
    }
}
