/*
 * Hosts three swipeable pages in a ViewPager2 and keeps a row of three tab labels and an underline
 * indicator in step with the current page. Tapping a label highlights it and moves the pager.
 * Every page change, from a tap or a swipe, goes through pageChangeCallback, which re-anchors the
 * indicator under the matching label and re-colors the labels. The index 0, 1, 2 is the shared
 * key, so the adapter, the callback and selectTab must all map it to the same label and fragment.
 * The callback is registered in initView and removed in onDestroy along with the adapter.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityFestivalAndSolarTermBinding
import com.jallenia.calendar.ui.calendar.fragment.HolidaysFragment
import com.jallenia.calendar.ui.calendar.fragment.PublicVacationFragment
import com.jallenia.calendar.ui.calendar.fragment.SolarTermFragment
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel

import unnamed.ColorUtil

class FestivalAndSolarTermActivity :
    AdBaseActivity<FestivalAndSolarTermViewModel, ActivityFestivalAndSolarTermBinding>() {

    /**
     * Only the size of this list is used, as the page count and the offscreen limit. Adding an
     * entry adds a page that createFragment would fill with PublicVacationFragment.
     */
    private val tabTitles = listOf(
        "公众节日",
        "节气",
        "节假日"
    )

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_festival_and_solar_term

    override fun initView() {
        mDataBinding.run {
            backButton.setOnClickListener {
                onBackPressed()
            }

            // Each label sets its color at once. setCurrentItem then fires onPageSelected, which
            // moves the indicator and applies the same color again.
            publicVacationText.setOnClickListener {
                selectTab(0)
                viewPager.setCurrentItem(0)
            }

            solarTermText.setOnClickListener {
                selectTab(1)
                viewPager.setCurrentItem(1)
            }

            holidaysText.setOnClickListener {
                selectTab(2)
                viewPager.setCurrentItem(2)
            }

            // With a limit of 3 and only three pages, every page stays alive once it is created,
            // so switching tabs does not rebuild fragments.
            viewPager.offscreenPageLimit = tabTitles.size
            // 设置适配器
            viewPager.adapter = object : FragmentStateAdapter(
                supportFragmentManager, lifecycle
            ) {
                override fun createFragment(position: Int): Fragment {
                    // Any position other than 1 or 2, including 0, falls through to
                    // PublicVacationFragment.
                    return when(position){
                        1 ->  SolarTermFragment.newInstance()
                        2 ->  HolidaysFragment.newInstance()
                        else ->  PublicVacationFragment.newInstance()
                    }
                }
                override fun getItemCount() = tabTitles.size
            }
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }

    }

    override fun initDataObserver() {

    }


    /**
     * Detaches the callback and the adapter from the pager before the base class runs its own
     * teardown.
     */
    override fun onDestroy() {
        mDataBinding.run {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.adapter = null
        }
        super.onDestroy()
    }

    override fun shouldShowCreateAd(): Boolean {
        return true
    }

    override fun getTitleBar(): View {
        return mDataBinding.vStatusBar
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Constraining both start and end to the same label centers the indicator under that
            // label.
            var layoutParams = mDataBinding.indicatorView.layoutParams as? ConstraintLayout.LayoutParams
            when(position){
                0 -> {
                    layoutParams?.startToStart = com.cshzm.hchinesecalendar.R.id.public_vacation_text
                    layoutParams?.endToEnd = com.cshzm.hchinesecalendar.R.id.public_vacation_text
                }
                1 -> {
                    layoutParams?.startToStart = com.cshzm.hchinesecalendar.R.id.solar_term_text
                    layoutParams?.endToEnd = com.cshzm.hchinesecalendar.R.id.solar_term_text
                }
                2 -> {
                    layoutParams?.startToStart = com.cshzm.hchinesecalendar.R.id.holidays_text
                    layoutParams?.endToEnd = com.cshzm.hchinesecalendar.R.id.holidays_text
                }
            }
            // Reassigning the params makes the view lay itself out again with the changed
            // constraints.
            mDataBinding.indicatorView.layoutParams = layoutParams
            selectTab(position)
        }
    }

    /**
     * Resets all three labels to gray, then gives only the selected one the theme color. A
     * position outside 0..2 leaves all three gray.
     */
    private fun selectTab(position: Int){
        mDataBinding.run {
            publicVacationText.setTextColor(ColorUtil.parseColor("#666666"))
            solarTermText.setTextColor(ColorUtil.parseColor("#666666"))
            holidaysText.setTextColor(ColorUtil.parseColor("#666666"))
            when(position){
                0 -> publicVacationText.setTextColor( ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                1 -> solarTermText.setTextColor( ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
                2 -> holidaysText.setTextColor( ColorUtil.getColor(com.jallenia.base.R.color.colorTheme))
            }
        }
    }

}
