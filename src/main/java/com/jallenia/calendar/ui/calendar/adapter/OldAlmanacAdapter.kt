/*
 * Binds one almanac page per Date. A LunarDate2 built from the date supplies the wuXing, chong and
 * sha, zhiShen, xiu, yi and ji and other entries, which are written into the row's TextViews.
 * Several are written as spans: a bold #D43D3C label, a dp-sized gap and a #333333 value. The row
 * also holds a nested hour-luck RecyclerView whose OldAlmanacHourLuckAdapter is refilled from
 * ChannelUtil.hourLucks on every bind. One entry is flagged as the current hour only when the date
 * is today.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.OldAlmanacHourLuckEntity
import com.jallenia.calendar.util.ChannelUtil
import com.didichuxing.doraemonkit.util.SpanUtils
import unnamed.DisplayUtil
import unnamed.LunarDate2
import java.util.Calendar
import java.util.Date

class OldAlmanacAdapter : BaseQuickAdapter<Date, BaseViewHolder>(R.layout.item_old_almanac) {
    override fun convert(holder: BaseViewHolder, item: Date) {
        val lunarDate2 = LunarDate2.of(item)
        val calendar = Calendar.getInstance().apply { time = item }

        holder.getView<TextView>(R.id.tv_huang_di_year).text =
            "黄帝纪元${ChannelUtil.yellowEmperorYear(calendar.get(Calendar.YEAR) + 2697)}年"

        holder.getView<TextView>(R.id.tv_wu_xing).text =
            SpanUtils().append("五行").setBold().setForegroundColor(Color.parseColor("#D43D3C"))
                .appendSpace(DisplayUtil.dpToPx(10))
                .append(lunarDate2.wuXing())
                .setForegroundColor(Color.parseColor("#333333"))
                .create()

        holder.getView<TextView>(R.id.tv_chong_sha).text =
            SpanUtils().append("冲煞").setBold().setForegroundColor(Color.parseColor("#D43D3C"))
                .appendSpace(DisplayUtil.dpToPx(10))
                .append("${lunarDate2.chongGan()}日冲${lunarDate2.chongZhi()}")
                .setForegroundColor(Color.parseColor("#333333"))
                .appendSpace(DisplayUtil.dpToPx(5))
                .append("煞${lunarDate2.sha()}")
                .setForegroundColor(Color.parseColor("#333333"))
                .create()

        holder.getView<TextView>(R.id.tv_zhi_shen).text =
            SpanUtils().append("值神")
                .setBold().setForegroundColor(Color.parseColor("#D43D3C"))
                .appendSpace(DisplayUtil.dpToPx(10))
                .append(lunarDate2.zhiShen())
                .setForegroundColor(Color.parseColor("#333333"))
                .create()

        holder.getView<TextView>(R.id.tv_zhi_xing).text = "${lunarDate2.zhiXing()}日"
        holder.getView<TextView>(R.id.tv_ji_shen).text =
            ChannelUtil.formatList(lunarDate2.dayJiShen())
        holder.getView<TextView>(R.id.tv_tai_shen).text = lunarDate2.taiShen()
        holder.getView<TextView>(R.id.tv_xiong_shen).text =
            ChannelUtil.formatList(lunarDate2.dayXiongSha())
        holder.getView<TextView>(R.id.tv_peng_zu).text =
            "${lunarDate2.pengZuGan()} ${lunarDate2.pengZuZhi()}"

        holder.getView<TextView>(R.id.tv_xiu).text =
            "${lunarDate2.xiuHead()}${lunarDate2.xiuMiddle()}${lunarDate2.xiuTail()}宿星"
        // Each yi and ji entry is passed through ChannelUtil.formatText, and the results are
        // joined with single spaces.
        holder.getView<TextView>(R.id.tv_yi).text = lunarDate2.dayYi().joinToString(" ") {
            ChannelUtil.formatText(it)
        }

        holder.getView<TextView>(R.id.tv_ji).text = lunarDate2.dayJi().joinToString(" ") {
            ChannelUtil.formatText(it)
        }

        val today = Calendar.getInstance()
        val currentCalendar = Calendar.getInstance().apply { time = item }
        // Comparing era, year and day-of-year in the default time zone tells whether the item
        // falls on the current local day, whatever time of day it holds.
        val isToday = today.get(Calendar.ERA) == currentCalendar.get(Calendar.ERA) &&
                today.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)
        // Maps the clock hour to a two-hour slot whose boundaries fall on odd hours. Hour 0 gives
        // 0, hours 1 and 2 give 1, and hours 13 and 14 give 7.
        val currentHourIndex = (today.get(Calendar.HOUR_OF_DAY) + 1) / 2

        val rvHourLuck: RecyclerView = holder.getView(R.id.rv_hour_luck)
        // A recycled row reuses the adapter it already holds, so only a fresh inner list gets a
        // new one. The data is still replaced on every bind.
        val adapter = rvHourLuck.adapter as? OldAlmanacHourLuckAdapter ?: OldAlmanacHourLuckAdapter()
        if (rvHourLuck.adapter == null) {
            rvHourLuck.adapter = adapter
        }
        // A list position counts as the current hour only when it equals the slot index and the
        // date is today, so on other days no entry is highlighted.
        adapter.setList(ChannelUtil.hourLucks(item).mapIndexed { index, hourLuck ->
            OldAlmanacHourLuckEntity(
                hourLuck,
                isToday && currentHourIndex == index
            )
        })

    }
}
