/*
 * Binds saved address entries to rows that show the area name, temperature, weather icon and a
 * push badge, with a delete icon only while editMode is true. The temperature format and the
 * selection background depend on BuildFlags.isNewStyle(). An entry whose areaId is 0 is turned
 * into a locate-now row at the end of convert.
 */
package com.jallenia.calendar.ui.city.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.calendar.util.WeatherTextUtil
import unnamed.BuildFlags
import unnamed.QuickAdapterFactory

class SelectWeatherAdapter(listData: MutableList<ItemAddressBean>) :
    BaseQuickAdapter<ItemAddressBean, BaseViewHolder>(
        R.layout.item_edit_weather,
        listData
    ), QuickAdapterFactory {

    /**
     * Only convert reads this, so rows show a change only after they are rebound.
     */
    var editMode = false

    override fun convert(holder: BaseViewHolder, item: ItemAddressBean) {

        if (editMode) {
            holder.setVisible(R.id.iv_del_city, true)
        } else {
            // setGone removes the icon from the layout, while setVisible(false) would keep its
            // space.
            holder.setGone(R.id.iv_del_city, true)
        }

        holder.setText(R.id.tv_city, item.areaName)
        if (BuildFlags.isNewStyle()){
            // A maxTemp of 28 shows as 28℃ here; with a minTemp of 18, the other style shows
            // 18°~28°.
            holder.setText(R.id.tv_temperature, "${item.maxTemp}℃")
            holder.getViewOrNull<TextView>(R.id.tv_status)?.text=WeatherTextUtil.getSkyconText(item.skycon)
        }else{
            holder.setText(R.id.tv_temperature, "${item.minTemp}°~${item.maxTemp}°")
            if (item.isSelect) {
                holder.setBackgroundResource(R.id.cl_edit_bg,R.drawable.edit_city_selected_item_shape)
            }else {
                holder.setBackgroundResource(R.id.cl_edit_bg,R.drawable.edit_city_default_item_shape)
            }
        }

        holder.setVisible(R.id.tv_temperature, true)
        holder.setVisible(R.id.iv_status, true)

        val ivStatusView = holder.getView<ImageView>(R.id.iv_status)
        WeatherTextUtil.setSkyconIcon(ivStatusView,item.skycon)

        // 是否是定时推送城市
        val tvPushView: TextView = holder.getView(R.id.tv_push)
        if (item.defaultPush == 0) tvPushView.visibility = View.GONE
        else tvPushView.visibility = View.VISIBLE

        // This runs last, so it overrides the earlier text and visibility settings: the delete
        // icon stays hidden even in edit mode.
        if (item.areaId == 0) {
            holder.setText(R.id.tv_city,"立即定位")
            holder.setVisible(R.id.ll_temperature, false)
            holder.setVisible(R.id.iv_current_position, true)
            holder.setVisible(R.id.iv_del_city, false)
        } else {
            holder.setVisible(R.id.ll_temperature, true)
            holder.setVisible(R.id.iv_current_position, false)
        }
    }
}
