package com.jallenia.calendar.ui.weatherdetail.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.R
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.util.WeatherTextUtil

/**
 * Adapter for weather warning rows; only the first row bound asks for a feed ad, shown in its
 * ll_ad_content container.
 */
class WeatherWarningAdapter(
    layoutResId: Int,
    data: MutableList<WeatherWarningBean.ItemWeatherWarning>?
) : BaseQuickAdapter<WeatherWarningBean.ItemWeatherWarning, BaseViewHolder>(layoutResId, data) {
    // 已绑定的条目数，广告只在第一次绑定时加载
    private var bindCount = 0

    /**
     * Keeps the holder that requested the ad, so that row's ad container is made visible once the
     * ad renders.
     */
    private class AdListener(val holder: BaseViewHolder): FeedAdListener {
        override fun onRenderSuccess(adView: View) {
            //3. 广告请求成功后，界面修改
            holder.setVisible(R.id.ll_ad_content, true)
        }

    }

    override fun convert(holder: BaseViewHolder, item: WeatherWarningBean.ItemWeatherWarning) {
        // bindCount counts every binding on this adapter, so rebinding or scrolling back to the
        // first row never requests a second ad.
        if (bindCount == 0) {
            //1. 获取布局容器，该容器用于添加广告
            val adContainer =
                holder.getView<LinearLayout>(R.id.ll_ad_content)

            //2. 获取广告Helper并展示广告
            //2.1 是否自渲染超时使用模板广告
            AdHelper.showFeedAd(context as AdBaseActivity<*, *>, adContainer, AdListener(holder),isAutoFallbackToTemplate = true)

        }
        // 设置预警类型
        holder.setImageResource(com.cshzm.hchinesecalendar.R.id.iv_status, WeatherTextUtil.getStatusIcon(item.code))
        // 设置背景颜色
        holder.setBackgroundResource(com.cshzm.hchinesecalendar.R.id.iv_status, WeatherTextUtil.getStatusBackground(item.code))
        // 设置预警标题和描述
        holder.setText(com.jallenia.ad.R.id.tv_title, WeatherTextUtil.getWarningLevel(item.code)+WeatherTextUtil.getWarningType(item.code)+"预警")
        holder.setText(com.jallenia.ad.R.id.tv_desc, item.description)
        bindCount++
    }
}
