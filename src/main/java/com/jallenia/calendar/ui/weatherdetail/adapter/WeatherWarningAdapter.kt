/*
 * Binds weather warning rows, setting an icon, a background, a title built from the warning level
 * and type, and the description. It also places a single feed ad in the slot of the first row ever
 * bound. The adapter remembers that row's item and container. When the item is bound into another
 * recycled holder, any ad views move across to it. Other rows hide their slot. AdListener reads
 * the same flags to decide whether a finished render may be shown.
 */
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

class WeatherWarningAdapter(
    layoutResId: Int,
    data: MutableList<WeatherWarningBean.ItemWeatherWarning>?
) : BaseQuickAdapter<WeatherWarningBean.ItemWeatherWarning, BaseViewHolder>(layoutResId, data) {
    // 已绑定的条目数，广告只在第一次绑定时加载
    private var bindCount = 0

    // 请求广告的条目、当前放着广告的容器，以及该容器是否正显示该条目
    private var adItem: WeatherWarningBean.ItemWeatherWarning? = null
    /**
     * The container currently holding the ad views; it changes when the ad row is rebound into a
     * different holder.
     */
    private var adRowContainer: LinearLayout? = null
    /**
     * True while adRowContainer is showing adItem's row, false once that holder has been reused
     * for another warning.
     */
    private var adRowBound = false
    private var adRendered = false

    /**
     * The container now holding the ad is made visible once the ad renders, if it still shows the
     * ad row.
     */
    private inner class AdListener : FeedAdListener {
        override fun onRenderSuccess(adView: View) {
            //3. 广告请求成功后，界面修改
            adRendered = true
            if (adRowBound) adRowContainer?.visibility = View.VISIBLE
        }

    }

    override fun convert(holder: BaseViewHolder, item: WeatherWarningBean.ItemWeatherWarning) {
        // bindCount counts every binding on this adapter, so rebinding or scrolling back to the
        // first row never requests a second ad.
        //1. 获取布局容器，该容器用于添加广告
        val adContainer =
            holder.getView<LinearLayout>(R.id.ll_ad_content)
        // Only the very first bind requests an ad. The cast fails with ClassCastException unless
        // the host activity is an AdBaseActivity.
        if (bindCount == 0) {
            adItem = item
            adRowContainer = adContainer
            adRowBound = true

            //2. 获取广告Helper并展示广告
            //2.1 是否自渲染超时使用模板广告
            AdHelper.showFeedAd(context as AdBaseActivity<*, *>, adContainer, AdListener(),isAutoFallbackToTemplate = true)

        } else if (item === adItem) {
            // Matched by identity, so an equal but newly loaded item counts as an ordinary row.
            val old = adRowContainer
            if (old != null && old !== adContainer) {
                // A view with a parent cannot be added elsewhere, so each child is removed first;
                // taking index 0 each time works because removal shifts the rest down.
                while (old.childCount > 0) {
                    val child = old.getChildAt(0)
                    old.removeViewAt(0)
                    adContainer.addView(child)
                }
                old.visibility = View.GONE
                adRowContainer = adContainer
            }
            adRowBound = true
            // The slot stays gone until the render succeeds, after which onRenderSuccess or this
            // line shows it.
            holder.setGone(R.id.ll_ad_content, !adRendered)
        } else {
            // This holder used to carry the ad row and now shows another warning, so a later
            // render must not reveal its slot.
            if (adContainer === adRowContainer) adRowBound = false
            holder.setGone(R.id.ll_ad_content, true)
        }
        // 设置预警类型
        holder.setImageResource(com.cshzm.hchinesecalendar.R.id.iv_status, WeatherTextUtil.getStatusIcon(item.code))
        // 设置背景颜色
        holder.setBackgroundResource(com.cshzm.hchinesecalendar.R.id.iv_status, WeatherTextUtil.getStatusBackground(item.code))
        // 设置预警标题和描述
        holder.setText(com.jallenia.ad.R.id.tv_title, WeatherTextUtil.getWarningLevel(item.code)+WeatherTextUtil.getWarningType(item.code)+"预警")
        holder.setText(com.jallenia.ad.R.id.tv_desc, item.description)
        // Incremented after binding, so only the first call ever sees zero.
        bindCount++
    }
}
