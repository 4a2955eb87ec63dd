/*
 * Binds each life index to a row, with its name as the title and its brief as the description, in
 * the order of the list passed in.
 */
package com.jallenia.calendar.ui.weather.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.WeatherHomeBean

/** The life indices of the weather home: name over its brief. */
class LifeStatusAdapter(list: MutableList<WeatherHomeBean.LifeInfoBean>) :
    BaseQuickAdapter<WeatherHomeBean.LifeInfoBean, BaseViewHolder>(R.layout.item_weather_life_status, list) {

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.LifeInfoBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_desc, item.brief)
    }
}
