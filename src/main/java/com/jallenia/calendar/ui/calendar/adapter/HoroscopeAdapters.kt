/*
 * Defines the row models of the horoscope page and one adapter per model. Each adapter binds its
 * row through data binding, and convert copies the model's fields into the bound views. When a
 * holder has no binding, the safe calls mean nothing is set.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ItemHoroscopeDesc2Binding
import com.jallenia.calendar.databinding.ItemHoroscopeDescBinding
import com.jallenia.calendar.databinding.ItemHoroscopeDetailsBinding
import com.jallenia.calendar.databinding.ItemHoroscopeFractionBinding

/** One star of a score row: the drawable that shows it filled or empty. */
data class HoroscopeFractionModel(val iconRes: Int)

/** An index cell (健康指数, 幸运颜色...). */
data class HoroscopeDescModel(val title: String, val value: String)

/** A wide label/value row (开运方位, 本月优势...). */
data class HoroscopeDesc2Model(val title: String, val value: String)

/** A reading paragraph under its heading. */
data class HoroscopeDetailsModel(val title: String, val content: String)

/**
 * Draws a score as a row of star cells, one list item per star. Whether a star looks filled or
 * empty depends only on the drawable id the model carries.
 */
class HoroscopeFractionAdapter :
    BaseQuickAdapter<HoroscopeFractionModel, BaseDataBindingHolder<ItemHoroscopeFractionBinding>>(R.layout.item_horoscope_fraction) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeFractionBinding>, item: HoroscopeFractionModel) {
        // The whole cell is the one image, so the caller picks the filled or empty drawable for
        // each position.
        holder.dataBinding?.ivIcon?.setImageResource(item.iconRes)
    }
}

/**
 * Fills a grid of index cells, each a title over its value.
 */
class HoroscopeDescAdapter :
    BaseQuickAdapter<HoroscopeDescModel, BaseDataBindingHolder<ItemHoroscopeDescBinding>>(R.layout.item_horoscope_desc) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeDescBinding>, item: HoroscopeDescModel) {
        holder.dataBinding?.run {
            tvTitle.text = item.title
            tvValue.text = item.value
        }
    }
}

/**
 * Same binding as the index cells, but with a wider row layout for longer label and value pairs.
 */
class HoroscopeDesc2Adapter :
    BaseQuickAdapter<HoroscopeDesc2Model, BaseDataBindingHolder<ItemHoroscopeDesc2Binding>>(R.layout.item_horoscope_desc_2) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeDesc2Binding>, item: HoroscopeDesc2Model) {
        holder.dataBinding?.run {
            tvTitle.text = item.title
            tvValue.text = item.value
        }
    }
}

/**
 * Binds a reading paragraph under its heading; the paragraph is shown as given.
 */
class HoroscopeDetailsAdapter :
    BaseQuickAdapter<HoroscopeDetailsModel, BaseDataBindingHolder<ItemHoroscopeDetailsBinding>>(R.layout.item_horoscope_details) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeDetailsBinding>, item: HoroscopeDetailsModel) {
        holder.dataBinding?.run {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
