/*
 * Shows a single ArticleFragment in a ViewPager2 with swiping turned off, under a back button that
 * finishes the activity. The fragment is created once, when the activity object is built, and kept
 * in tabFragments.
 */
package com.jallenia.calendar.ui.calendar.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityHoroscopeArtickleBinding
import com.jallenia.calendar.ui.calendar.viewmodel.HoroscopeArticleViewModel
import com.jallenia.tools.fragment.ArticleFragment

class HoroscopeArticleActivity : AdBaseActivity<HoroscopeArticleViewModel, ActivityHoroscopeArtickleBinding>() {

    override fun getLayoutId(): Int {
        return com.cshzm.hchinesecalendar.R.layout.activity_horoscope_artickle
    }
    /**
     * createFragment hands back this same instance rather than a new one, so this list holds the
     * only ArticleFragment the pager shows.
     */
    private val tabFragments: ArrayList<ArticleFragment> = arrayListOf(     ArticleFragment.newInstance())

    override fun initView()  = mDataBinding.run{
        ivBack.setOnClickListener {
            finish()
        }

        val adapter = object : FragmentStateAdapter(this@HoroscopeArticleActivity) {
            override fun createFragment(position: Int): Fragment {
                return tabFragments[position]
            }
            override fun getItemCount() = tabFragments.size

        }
        viewPager.adapter = adapter
        // With user input disabled, the pager ignores swipes, and pages can change only through
        // code.
        viewPager.isUserInputEnabled = false

    }

    override fun initDataObserver() {

    }
}
