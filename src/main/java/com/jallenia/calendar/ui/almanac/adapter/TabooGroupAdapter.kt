/*
 * Each group row binds its title and icon, then builds a four-column inner grid from the word list
 * at the same index in items. Tapping a word starts ShouldAvoidDetailsActivity with the word under
 * "key" and, under "isYi", whether type is 0. The outer rows come from a copy of groups, and items
 * is only read by position.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.bean.ExpandGroupData
import com.jallenia.calendar.ui.almanac.activity.ShouldAvoidDetailsActivity

/**
 * 择日 groups: each row is a group (icon, title) with its activities; an activity opens
 * ShouldAvoidDetailsActivity for 宜 ([type] 0) or 忌 ([type] 1). [groups] and [items] are parallel.
 */
class TabooGroupAdapter(
    layoutResId: Int,
    private val type: Int,
    groups: List<ExpandGroupData>,
    private val items: List<List<String>>,
) : BaseQuickAdapter<ExpandGroupData, BaseViewHolder>(layoutResId, groups.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ExpandGroupData) {
        holder.setText(R.id.tv_title, item.title)
        holder.setImageResource(R.id.iv_icon, item.iconRes)
        // The row's position is found from the item, so items must stay in step with the adapter's
        // data. A position past the end of items, or -1 when the group isn't found, gives an empty
        // grid.
        val words = items.getOrNull(getItemPosition(item)) ?: emptyList()
        val rvItem = holder.getView<RecyclerView>(R.id.rv_item)
        // A new layout manager and inner adapter are made on every bind and replace whatever a
        // recycled row held.
        rvItem.layoutManager = GridLayoutManager(context, 4)
        rvItem.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_taboo_word, words.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_text, item)
                holder.itemView.setOnClickListener {
                    context.startActivity(
                        Intent(context, ShouldAvoidDetailsActivity::class.java)
                            .putExtra("key", item)
                            .putExtra("isYi", type == 0)
                    )
                }
            }
        }
    }
}
