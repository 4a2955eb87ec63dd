/*
 * Creates a plan for today shifted by a day offset from the caller, at a time picked on hour and
 * minute wheels, and sets an alarm for it. initView reads the offset, fills the wheels and seeds
 * them with the current time, and initListener wires cancel, save and tag selection. The tag comes
 * back from PlanAddTagActivity through onActivityResult and is held in tagName until save. On
 * save, phone stores a FlagEntity through the view model, schedules the alarm in gewerw, then
 * finishes.
 */
package com.jallenia.calendar.ui.plan.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivitySplanCreateBinding
import com.jallenia.calendar.ui.plan.viewmodel.PlanViewModel
import unnamed.DateFormatter
import unnamed.FlagEntity
import unnamed.ScheduleAlarmScheduler
import java.util.Calendar

class PlanCreateActivity : AdBaseActivity<PlanViewModel, ActivitySplanCreateBinding>() {
    /**
     * Always equals the hour wheel's position, because the wheel lists 00 to 23 in order.
     */
    private var selectedHour = 0
    private var selectedMinute = 0
    private var dayOffset = 0 // 相对今天的天数偏移
    /**
     * Seven weekday switches. In gewerw, slot i becomes day number i + 1.
     */
    private var weekEnableMap = arrayListOf(false, false, false, false, false, false, false)
    /**
     * An empty value means no tag was chosen. The label and the alarm title then fall back to
     * fixed text.
     */
    private var tagName = "" // 标签名称

    companion object {
        private const val EXTRA_DAY = "SPLAN_DAY"
        /**
         * Callers put the day offset under this key. A missing extra is read as 0, which means
         * today.
         */
        val extraDayKey: String get() = EXTRA_DAY
    }

    override fun initDataObserver() {
        if (ProjectConfig.config.isNotMember()) {
            mDataBinding.adContent.visibility = View.VISIBLE
            AdHelper.showBannerAd(this, mDataBinding.adContent)
        } else {
            mDataBinding.adContent.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splan_create
    }

    override fun initView() {
        // 获取传递的天数偏移量
        dayOffset = intent.getIntExtra(EXTRA_DAY, 0)

        // 初始化时间为当前时间
        val calendar = Calendar.getInstance()
        // Both wheels start at the current clock time, so saving without scrolling uses the
        // present hour and minute.
        selectedHour = calendar.get(Calendar.HOUR_OF_DAY)
        selectedMinute = calendar.get(Calendar.MINUTE)

        mDataBinding.apply {
            // 初始化时分滚轮选择器
            wheelHour.setData(mutableListOf<String>().apply {
                for (i in 0..23) {
                    // Labels are zero-padded, for example 7 becomes "07". Index i holds value i,
                    // so a selected position can be used directly as the hour or minute.
                    add(String.format("%02d", i))
                }
            })
            wheelHour.setDefaultPosition(selectedHour)
            wheelHour.setOnOptionSelectedListener { position, _ ->
                selectedHour = position
            }

            wheelMinute.setData(mutableListOf<String>().apply {
                for (i in 0..59) {
                    add(String.format("%02d", i))
                }
            })
            wheelMinute.setDefaultPosition(selectedMinute)
            wheelMinute.setOnOptionSelectedListener { position, _ ->
                selectedMinute = position
            }
        }
        initListener()
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        mDataBinding.apply {
            // 取消按钮
            tvCancel.setOnClickListener {
                finish()
            }

            // 确定按钮
            tvSave.setOnClickListener {
                phone()
            }

            // 标签选择
            srlTag.setOnClickListener {
                val tagIntent = Intent(self(), PlanAddTagActivity::class.java)
                    .apply {
                        putExtra(PlanAddTagActivity.getTagExtraKey(), tagName)
                    }
                // Only resultCode is checked in onActivityResult, so the request code 200 plays no
                // part in reading the reply.
                startActivityForResult(tagIntent, 200)
            }
        }
    }


    private fun phone() {
        // 创建计划并设置提醒
        val calendar = Calendar.getInstance()
        // Shifts the date but keeps the current time of day. For example, offset 1 at 14:30 gives
        // tomorrow at 14:30, and a negative offset goes back.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset)
        // The plan's day at this moment: its id for the alarm, and the day the alarm rings on.
        val currentTime = calendar.timeInMillis
        // The date string and the timestamp both come from the same shifted calendar. The picked
        // hour and minute are passed as separate arguments and are not applied to the calendar.
        mViewModel.addFlag(
            FlagEntity(
                0,
                DateFormatter.format(calendar.timeInMillis),
                tagName,
                selectedHour,
                selectedMinute,
                true,
                0,
                currentTime
            )
        )
        // If no tag was chosen, the fixed title "运动计划" is used so the alarm never has a blank
        // title.
        gewerw(selectedHour, selectedMinute, if (tagName.isEmpty()) "运动计划" else tagName, currentTime)

        // Closes right after saving, so returning here shows no new state.
        finish()
    }

    /**
     * 设置定时任务
     */
    private fun gewerw(hour: Int, minute: Int, title: String, timestamp: Long) {
        // Collects 1-based numbers for the enabled slots. For example, slots 0 and 2 give [1, 3].
        val enabledDays = mutableListOf<Int>()
        for (i in 0 until weekEnableMap.size) {
            if (weekEnableMap[i]) {
                enabledDays.add(i + 1)
            }
        }
        // Scheduling is handed to ScheduleAlarmScheduler with this activity as the context.
        ScheduleAlarmScheduler.schedule(this, hour, minute, title, timestamp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled return keeps the previous tagName and label.
        if (resultCode == Activity.RESULT_OK) {
            // 这里可以处理标签选择的结果
            tagName = data?.getStringExtra(PlanAddTagActivity.getTagExtraKey()).toString()

            // An empty tag shows the "添加标签" placeholder again instead of a blank label.
            mDataBinding.tvTag.text = if (tagName.isEmpty()) "添加标签" else tagName
        }
    }
}
