/*
 * Shows today's plans in a list and lets the user toggle each plan's alarm, record its check-in
 * result or delete it. Every change goes through mViewModel.updateFlag or deleteFlag and is
 * followed by loadTodayPlans, which re-reads all flags and keeps only today's, so the list always
 * reflects stored data instead of being edited in place. The list is also reloaded in onResume, so
 * changes made in other screens show when the user returns. Header buttons open other plan
 * screens, and lazyLoadData starts a feed ad in mustAdFl.
 */
package com.jallenia.calendar.ui.plan.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentSplanBinding
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.ui.plan.activity.PlanAllActivity
import com.jallenia.calendar.ui.plan.activity.PlanCreateActivity
import com.jallenia.calendar.ui.plan.activity.PlansFlagActivity
import com.jallenia.calendar.ui.plan.adapter.SportPlanAdapter
import com.jallenia.calendar.ui.plan.viewmodel.PlanViewModel
import com.jallenia.calendar.util.AppDialogs
import java.util.Calendar
import unnamed.DateFormatter
import unnamed.FlagEntity

class PlanFragment :
    AdBaseLazyFragment<PlanViewModel, FragmentSplanBinding>() {
    /**
     * Assigned in initView; loadTodayPlans needs it assigned first.
     */
    private lateinit var mAdapter: SportPlanAdapter

    /**
     * Built on first use, so requireActivity is only called once the fragment is attached.
     */
    private val adBridge: SQAdBridge by lazy {
        SQAdBridge(requireActivity())
    }

    companion object {

        /**
         * Arguments are an empty Bundle; the fragment reads no arguments.
         */
        fun newInstance(): PlanFragment {
            val args = Bundle()
            val fragment = PlanFragment()
            fragment.arguments = args
            return fragment
        }


    }


    private fun bindClickListeners() {
        mDataBinding.apply {
            tvCreatePlan.setOnClickListener {
                startActivity(Intent(requireActivity(), PlanCreateActivity::class.java))
            }
            // Logged-out users go to SMS login first; logged-in non-members go to the VIP screen,
            // and only members reach the all-plans screen.
            sclWeek.setOnClickListener {
                if (UserInfoManager.isLogin) {
                    if (ProjectConfig.getConfig().isNotMember) {
                        startActivity(Intent(requireActivity(), VipActivity::class.java))
                    } else {
                        startActivity(Intent(requireActivity(), PlanAllActivity::class.java))
                    }
                } else {
                    startActivity(Intent(requireActivity(), SmsLoginActivity::class.java))
                }
            }

            sclFlag.setOnClickListener {
                checkLogin(
                    onSuccess = {
                        startActivity(Intent(requireActivity(), PlansFlagActivity::class.java))

                    }, onFailure = {
                        startActivity(Intent(requireActivity(), PlansFlagActivity::class.java))

                    })
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_splan
    }

    private fun loadTodayPlans() {
        val allFlags = mViewModel.getFlags()
        val todayDate = DateFormatter.format(Calendar.getInstance().timeInMillis)
        // A flag is kept only when its date string equals today's formatted date exactly; any
        // other date or format is filtered out.
        val todayFlags = allFlags.filter { it.date == todayDate }
        mAdapter.setList(todayFlags)
    }

    private fun onPlanRemoved(flag: FlagEntity) = Unit

    override fun initView() {
        mAdapter = SportPlanAdapter { position, viewId ->
            when (viewId) {
                R.id.sb_alarm -> {
                    val item = mAdapter.data[position]
                    // Flipping checked and reloading rebinds the row, which updates the alarm icon
                    // and the state button's colour.
                    item.checked = !item.checked
                    mViewModel.updateFlag(item)
                    loadTodayPlans()
                }

                R.id.item_state -> {
                    val item = mAdapter.data[position]
                    if (item.checked) {
                        // The finish dialog is offered only for plans with an alarm set; for other
                        // plans a tap on the state button does nothing.
                        AppDialogs.showSplanFinishDialog(
                            requireContext(),
                            {
                                // The flag is looked up again by position when the dialog callback
                                // runs; the first callback records success (state 1), the second
                                // records failure (state -1).
                                val flag = mAdapter.data[position]
                                flag.state = 1
                                mViewModel.updateFlag(flag)
                                loadTodayPlans()
                            },
                            {
                                val flag = mAdapter.data[position]
                                flag.state = -1
                                mViewModel.updateFlag(flag)
                                loadTodayPlans()
                            })
                    }
                }

                R.id.item_delete -> {
                    val item = mAdapter.data[position]
                    // The removed item is handed to onPlanRemoved only after the list has been
                    // reloaded without it.
                    mViewModel.deleteFlag(item)
                    loadTodayPlans()
                    onPlanRemoved(item)
                }
            }
        }

        mDataBinding.apply {
            rvPlan.layoutManager = LinearLayoutManager(context)
            rvPlan.adapter = mAdapter
        }
        bindClickListeners()
    }

    override fun lazyLoadData() {
        adBridge.startFeed(
            this@PlanFragment.requireActivity(), mDataBinding.mustAdFl
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloading here picks up plans created or changed in other screens, such as
        // PlanCreateActivity, when this fragment comes back to the front.
        loadTodayPlans()
    }

    override fun initDataObserver() = Unit
}
