/*
 * Hosts one of three calendar list fragments, chosen by the integer extra "type", and sets the
 * matching title. It then shows an ad and wires the back button. Callers go through startActivity
 * in the companion, which writes the extra, and initView reads it back once.
 */
package com.jallenia.calendar.ui

import android.content.Context
import android.content.Intent
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityWidgetFragmentBinding
import com.jallenia.calendar.ui.calendar.fragment.HolidaysFragment
import com.jallenia.calendar.ui.calendar.fragment.PublicVacationFragment
import com.jallenia.calendar.ui.calendar.fragment.SolarTermFragment
import com.jallenia.calendar.util.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import unnamed.BuildFlags

/**
 * @Package:        com.jallenia.calendar.ui
 * @Description:    节假日、节气、节日
 */
class WidgetFragmentActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityWidgetFragmentBinding>() {

    companion object {
        /**
         * Any Context works here, and the value is stored under the same key that initView reads.
         */
        fun startActivity(context: Context, type: Int) {
            Intent(context, WidgetFragmentActivity::class.java).run {
                putExtra("type", type)
                context.startActivity(this)
            }
        }
    }

    override fun initView() {
        // BuildFlags.isSpecialVersion switches the status bar to a light font and changes the
        // title wording in the first two branches.
        if (BuildFlags.isSpecialVersion()) {
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }

        // A missing extra defaults to 0, so a bare launch shows PublicVacationFragment. Any value
        // other than 0 or 1, such as 2 or -1, falls through to HolidaysFragment.
        when (intent.getIntExtra("type", 0)) {
            0 -> {
                mDataBinding.tvTitle.text = if (BuildFlags.isSpecialVersion()) "查看节日" else "节日"
                supportFragmentManager.beginTransaction()
                    .replace(com.jallenia.ad.R.id.container, PublicVacationFragment.newInstance())
                    .commit()
            }

            1 -> {
                mDataBinding.tvTitle.text = if (BuildFlags.isSpecialVersion()) "二十四节气" else "节气"
                supportFragmentManager.beginTransaction()
                    .replace(com.jallenia.ad.R.id.container, SolarTermFragment.newInstance())
                    .commit()
            }

            else -> {
                mDataBinding.tvTitle.text = "节假日"
                supportFragmentManager.beginTransaction()
                    .replace(com.jallenia.ad.R.id.container, HolidaysFragment.newInstance())
                    .commit()
            }
        }

        showAd()
        mDataBinding.ivBack.setDebouncedClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_fragment
    }

    override fun initDataObserver() {
    }
}
