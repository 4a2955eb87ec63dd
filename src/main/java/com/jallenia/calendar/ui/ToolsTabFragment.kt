/*
 * Shows a grid of tool entries, each opening its own screen, plus a feed ad for users for whom
 * ProjectConfig reports isNotMember. initView sets the click handlers once. lazyLoadData makes the
 * first ad request, and after that the ad follows AdSwitchEvent broadcasts. loadFeedAd is the
 * shared path that decides whether the ad container needs filling.
 */
package com.jallenia.calendar.ui

import android.content.Intent
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentToolsTabBinding
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.calendar.util.setDebouncedClickListener
import com.jallenia.tools.activity.BirthdayPersonActivity
import com.jallenia.tools.activity.DataCountActivity
import com.jallenia.tools.activity.SaccadeActivity
import com.jallenia.tools.activity.ZodiacMatchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchEvent
import unnamed.Logger

/**
 * @Package:        com.jallenia.calendar.ui
 * @Description:     工具页面
 */
class ToolsTabFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentToolsTabBinding>() {

    companion object {}

    override fun initView() {
        mDataBinding.flToolsLsjt.setDebouncedClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    TodayInHistoryActivity::class.java
                )
            )
        }

        // The integer picks the fragment WidgetFragmentActivity shows: 1 opens SolarTermFragment
        // and 0 opens PublicVacationFragment.
        mDataBinding.flToolsJq.setDebouncedClickListener {
            WidgetFragmentActivity.startActivity(requireActivity(), 1)
        }

        mDataBinding.flToolsJr.setDebouncedClickListener {
            WidgetFragmentActivity.startActivity(requireActivity(), 0)
        }

        mDataBinding.tvToolsSrxg.setDebouncedClickListener {
            // The flag is computed on each tap, so a change in membership applies to the next
            // click without re-running initView.
            BirthdayPersonActivity.start(requireActivity(), isMember = if (ProjectConfig.config.isNotMember()) 1 else 0)
        }

        mDataBinding.tvToolsYtcx.setDebouncedClickListener {
            SaccadeActivity.start(requireActivity(), isMember = if (ProjectConfig.config.isNotMember()) 1 else 0)
        }

        mDataBinding.tvToolsSxpd.setDebouncedClickListener {
            ZodiacMatchActivity.start(requireActivity(), isMember = if (ProjectConfig.config.isNotMember()) 1 else 0)
        }

        mDataBinding.tvToolsRqjs.setDebouncedClickListener {
            DataCountActivity.start(requireActivity(), isMember = if (ProjectConfig.config.isNotMember()) 1 else 0)
        }


    }

    override fun lazyLoadData() {
        if (ProjectConfig.config.isNotMember()) {
            loadFeedAd()
        }
    }

    private fun loadFeedAd() {
        // Loads only when the container is empty or hidden, so repeated calls do not stack a
        // second ad. After a disable event empties the container, childCount is 0 and the next
        // enable refills it, while a visible container holding one ad view is left alone.
        if (mDataBinding.adContainer.childCount <= 0 ||
            mDataBinding.adContainer.visibility == View.GONE
        ) {
            // The fragment's own feed ad (run in whatever activity hosts it).
            showFeedAd(mDataBinding.adContainer)
            mDataBinding.adContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 广告全局开关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // ThreadMode.MAIN delivers this event on the main thread, which the view changes below
        // require.
        Logger.log("zfj-------event")
        if (event.isEnabled) {
            loadFeedAd()
        } else {
            Logger.log("zfj-------remove-feed")
            mDataBinding.adContainer.removeAllViews()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools_tab
    }

    override fun initDataObserver() {
    }

    /**
     * EventBus only calls onAdSwitchEvent while this object is registered as a subscriber, and
     * returning true opts the fragment into that.
     */
    override fun regEvent() = true


}
