/*
 * Shows one year block per PublicVacationModel: the year text, with a nested vertical list of
 * PublicVacationChildAdapter rows below it. A recycled row keeps its inner RecyclerView setup, so
 * the layout manager, divider and child adapter are created once per inner view. Each bind only
 * swaps the child list.
 */
package com.jallenia.calendar.ui.calendar.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemPublicVacationBinding
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.BuildFlags
import unnamed.ColorUtil
import unnamed.DisplayUtil

class PublicVacationAdapter : BaseQuickAdapter<PublicVacationModel, BaseDataBindingHolder<ItemPublicVacationBinding>>(
    R.layout.item_public_vacation
) {
    override fun convert(holder: BaseDataBindingHolder<ItemPublicVacationBinding>, item: PublicVacationModel) {
        val binding = holder.dataBinding ?: return

        binding.tvYear.text = item.year


        val recyclerView = binding.rvChildList
        // A null layout manager marks an inner list that has not been set up yet. Without this
        // guard, every rebind would add another item decoration and stack the dividers.
        if (recyclerView.layoutManager == null) {
            // Turned off so the inner list takes no part in nested scrolling with the outer list.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The first matching branch wins. The first style gives a 10dp white gap, and the
            // second gives a 10dp transparent gap with 12dp margins. Otherwise a 1dp divider with
            // 12dp margins is added only when useDefaultDividerStyle() is false; when it is true,
            // no decoration is added.
            when {
                BuildFlags.useFirstDividerStyle() -> {
                    recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(recyclerView.context)
                        .size(DisplayUtil.dpToPx(10))
                        .color(ColorUtil.colorOf("#ffffff"))
                        .build())
                }

                BuildFlags.useSecondDividerStyle() -> {
                    recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(recyclerView.context)
                        .size(DisplayUtil.dpToPx(10))
                        .margin(DisplayUtil.dpToPx(12))
                        .color(ColorUtil.colorRes(R.color.transparent))
                        .build())
                }

                !BuildFlags.useDefaultDividerStyle() -> {
                    recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(recyclerView.context)
                        .size(DisplayUtil.dpToPx(1))
                        .margin(DisplayUtil.dpToPx(12))
                        .color(ColorUtil.colorRes(com.cshzm.hchinesecalendar.R.color.public_holidays_divider))
                        .build())
                }
            }
            // The child adapter is attached only here, so the safe cast below finds it on every
            // later bind of this row.
            recyclerView.adapter = PublicVacationChildAdapter()
        }

        (recyclerView.adapter as? PublicVacationChildAdapter)?.setList(item.list)
    }
}
