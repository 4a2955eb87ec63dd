/*
 * The public-vacation page, built like the holidays page on the same layout and view model type:
 * the list is set up in initView, loadPublicVacationData runs when the page first loads lazily,
 * and each list the view model posts replaces the adapter's rows.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBinding
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel

class PublicVacationFragment :
    AdBaseLazyFragment<FestivalAndSolarTermViewModel, FragmentFestivalSolarTermBinding>() {

    private val adapter by lazy { PublicVacationAdapter() }

    override fun getLayoutId() = com.jallenia.base.R.layout.fragment_festival_solar_term

    companion object {
        /**
         * The arguments are an empty Bundle; the page reads nothing from them.
         */
        fun newInstance(): PublicVacationFragment = PublicVacationFragment().apply { arguments = Bundle() }
    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
    }

    override fun lazyLoadData() {
        mViewModel.loadPublicVacationData()
    }

    override fun initDataObserver() {
        mViewModel.getPublicVacations().observe(this) { adapter.setList(it) }
    }
}
