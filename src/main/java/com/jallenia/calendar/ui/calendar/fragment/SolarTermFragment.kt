/*
 * Shows the solar-term list in a three-column vertical staggered grid. initView sets the layout
 * manager, a style-dependent divider and the adapter. lazyLoadData asks the view model to load the
 * terms, and the observer registered in initDataObserver passes each emitted list to the same
 * adapter through setList.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBinding
import com.jallenia.calendar.ui.calendar.adapter.SolarTermAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import unnamed.ColorUtil
import unnamed.DisplayUtil
import unnamed.StyleConfig

/**
 * SolarTermFragment - 节气详情Fragment
 *
 * 展示二十四节气列表（3列网格布局）。
 */
class SolarTermFragment :
    AdBaseLazyFragment<FestivalAndSolarTermViewModel, FragmentFestivalSolarTermBinding>() {

    /** 节气数据适配器（延迟初始化） */
    private val adapter by lazy {
        // Created on first access by whichever of initView or the observer touches it first, so
        // both work on one instance.
        SolarTermAdapter()
    }

    override fun getLayoutId() = com.jallenia.base.R.layout.fragment_festival_solar_term

    /**
     * 标准工厂方法。
     */
    companion object {
        /**
         * Attaches an empty arguments Bundle, so the fragment carries no parameters.
         */
        fun newInstance(): SolarTermFragment {
            val fragment = SolarTermFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 初始化RecyclerView（3列瀑布流）和分割线。
     */
    override fun initView() {
        val binding = mDataBinding
        // Special style recolors the background view and swaps its image; the null-safe lookups
        // skip either view when the layout lacks it.
        if (StyleConfig.isSpecialStyle()) {
            binding.root.findViewById<View>(R.id.must_solar_term_bg_any)
                ?.setBackgroundColor("#F9F0E3".toColor())
            binding.root.findViewById<ImageView>(R.id.must_solar_term_bg_iv)
                ?.setImageResource(R.drawable.bg_tool)
        }
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        // Compact style is checked first, so when compact and special both hold, the grid gets
        // 12dp transparent gaps while the special background above still applies. Otherwise the
        // dividers are 1dp lines, translucent black for special style and the themed divider color
        // for the rest.
        if (StyleConfig.isCompactStyle()) {
            binding.recyclerView.addItemDecoration(GridDividerItemDecoration(
                DisplayUtil.dpToPx(12),
                DisplayUtil.dpToPx(12),
                ColorUtil.getColor(com.jallenia.base.R.color.transparent)
            ))
        } else {
            if (StyleConfig.isSpecialStyle()) {
                binding.recyclerView.addItemDecoration(GridDividerItemDecoration(
                    DisplayUtil.dpToPx(1),
                    DisplayUtil.dpToPx(1),
                    "#33000000".toColor()
                ))
            } else {
                binding.recyclerView.addItemDecoration(GridDividerItemDecoration(
                    DisplayUtil.dpToPx(1),
                    DisplayUtil.dpToPx(1),
                    ColorUtil.getColor(R.color.solar_item_divider)
                ))
            }
        }

        binding.recyclerView.adapter = adapter
    }

    /**
     * 加载节气数据。
     */
    override fun lazyLoadData() {
        mViewModel.loadSolarTermData()
    }

    /**
     * ViewModel数据监听。
     */
    override fun initDataObserver() {
        mViewModel.getSolarTerms().observe(this) {
            adapter.setList(it)
        }
    }
}
