/*
 * Builds a two-kind list of dream groups. Type 1 rows show one group with its icon, a more link
 * and a nested keyword grid. Type 2 rows show a 4-column grid of every group held in dataList.
 * Clicks from the nested adapters are relayed to the single OnGroupActionListener, which is read
 * at click time. A feed ad, when set, goes into the ad container of the row at adapter position 0.
 * setDataList and setFeedAd only store values, so the change shows only after the affected row is
 * bound again.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.util.ViewUtil

class JiemengGroupAdapter(list: MutableList<JiemengGroup>?) : BaseMultiItemQuickAdapter<JiemengGroup, BaseViewHolder>(list) {

    /**
     * Only placed into position 0. At position 0 with no ad, the container's visibility is left
     * untouched.
     */
    private var feedAd: TTFeedAd? = null

    /**
     * Does not notify, as clearFeedAd does: the ad shows the next time row 0 is bound.
     */
    fun setFeedAd(feedAd: TTFeedAd) {
        this.feedAd = feedAd
    }

    private var listener: OnGroupActionListener? = null

    fun setOnGroupActionListener(listener: OnGroupActionListener) {
        this.listener = listener
    }

    /**
     * Held by reference. bindGroupList hands it to a new JiemengGroup2Adapter, which copies it, so
     * edits made after a bind show only once the type 2 row is bound again.
     */
    private var dataList = mutableListOf<JiemengGroup>()

    fun setDataList(dataList: MutableList<JiemengGroup>) {
        this.dataList = dataList
    }

    init {
        addItemType(1, R.layout.item_jiemeng_group)
        addItemType(2, R.layout.item_jiemeng_all_group)
    }

    override fun convert(holder: BaseViewHolder, item: JiemengGroup) {
        // Any itemType other than 1 or 2 binds nothing.
        when (item.itemType) {
            1 -> {
                this.bindGroupItem(holder,item)
            }
            2 -> {
                this.bindGroupList(holder)
            }
        }
    }

    interface OnGroupActionListener {
        fun onGroupClick(item: JiemengGroup)
        fun onKeywordClick(item: JiemengKeyword)
    }

    fun bindGroupItem(holder: BaseViewHolder, item: JiemengGroup) {
        holder.setText(com.jallenia.ad.R.id.tv_name, item.name)
        val llAdContent = holder.getView<LinearLayout>(com.jallenia.base.R.id.ll_ad_content)
        // Every other row hides the container, so a recycled view that once held the ad does not
        // show it elsewhere.
        if (holder.bindingAdapterPosition == 0) {
            feedAd?.let {
                llAdContent.removeAllViews()
                // Android rejects adding a view that already has a parent, so the ad view goes
                // through removeFromParent before it is added to this row's container.
                ViewUtil.removeFromParent(it.adView)
                llAdContent.addView(it.adView)
                ViewUtil.show(llAdContent)
            }
        } else {
            llAdContent.visibility = View.GONE
        }
        // "热门解梦" has no more link; every other group shows it.
        if (item.name == "热门解梦") {
            holder.getView<TextView>(R.id.tv_more).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_more).visibility = View.VISIBLE
        }

        when (item.name) {
            "人物" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_renwu)
            }
            "其他" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_qita)
            }
            "动物" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_dongwu)
            }
            "建筑" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_jianzhu)
            }
            "植物" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_zhiwu)
            }
            "活动" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_huodong)
            }
            "物品" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_wupin)
            }
            "生活" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_shenghuo)
            }
            "自然" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_ziran)
            }
            "鬼神" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_guishen)
            }
            "孕妇解梦" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_yunfu)
            }
            "梦的百科" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_baike)
            }
            "热门解梦" -> {
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_hot)
            }
            else -> {
                // Unknown names use the same drawable as "热门解梦".
                holder.setImageResource(com.jallenia.ad.R.id.iv_icon, R.drawable.icon_jiemeng_hot)
            }
        }
        // A fresh keyword adapter is built on each bind, so its click listener always relays to
        // this adapter's current outer listener.
        val adapter = JiemengGroupKeywordAdapter(item.keywordList)
        adapter.setOnKeywordClickListener(object : JiemengGroupKeywordAdapter.OnKeywordClickListener {
            override fun onClick(item: JiemengKeyword) {
                listener?.onKeywordClick(item)
            }
        })
        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            listener?.onGroupClick(item)
        }
        val rvKeyword = holder.getView<RecyclerView>(R.id.rv_jiemeng_keyword)
        // These two groups lay out keywords two per row; every other group uses three.
        if (item.name == "孕妇解梦" || item.name == "梦的百科") {
            rvKeyword.layoutManager = GridLayoutManager(context, 2)
        } else {
            rvKeyword.layoutManager = GridLayoutManager(context, 3)
        }
        rvKeyword.adapter = adapter
    }

    /**
     * Uses only dataList and ignores the bound item, so every type 2 row shows the same full set
     * of groups.
     */
    fun bindGroupList(holder: BaseViewHolder) {
        val adapter = JiemengGroup2Adapter(dataList)
        adapter.setOnGroupClickListener(object : JiemengGroup2Adapter.OnGroupClickListener {
            override fun onGroupClick(item: JiemengGroup) {
                listener?.onGroupClick(item)
            }
        })
        val rvGroup = holder.getView<RecyclerView>(R.id.rv_item)
        rvGroup.layoutManager = GridLayoutManager(context, 4)
        rvGroup.adapter = adapter
    }

    fun clearFeedAd() {
        // Only the reference is cleared. An ad view already added to position 0's container is not
        // removed from it.
        feedAd =null
    }
}
