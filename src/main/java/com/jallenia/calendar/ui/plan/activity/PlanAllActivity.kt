/*
 * Shows the plans for the next seven days, one list per day, and lets each plan be deleted or
 * given a new time. loadData pulls every flag from the view model and groups them by their date
 * string. It then hands each group to the adapter whose day offset, 1 to 7 days after today,
 * formats to the same string. initView must run before loadData or any click callback, because
 * they all use the lateinit adapters. onResume reloads the lists, and every delete or time change
 * writes through the view model and then rebuilds all seven lists from scratch.
 */
package com.jallenia.calendar.ui.plan.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivitySplanAllBinding
import com.jallenia.calendar.ui.plan.adapter.AllPlanAdapter
import com.jallenia.calendar.ui.plan.viewmodel.PlanViewModel
import com.cshzm.hchinesecalendar.R
import unnamed.BuildFlags
import unnamed.DateFormatter
import unnamed.FlagEntity
import unnamed.ScheduleAlarmScheduler
import java.util.Calendar

/**
 * 所有日期一起展示
 */
class PlanAllActivity : AdBaseActivity<PlanViewModel, ActivitySplanAllBinding>() {

    /** 按日期分组的计划 */
    private val plansByDate = HashMap<String, ArrayList<FlagEntity>>()

    /**
     * Rebuilt on every showTimePicker call. The confirm and cancel buttons of its custom layout
     * read this field when tapped, so they act on the picker built most recently.
     */
    private lateinit var timePickerView: TimePickerView

    /**
     * Seven adapters follow, one per day. firstDayAdapter feeds rvPlan with plans dated one day
     * after today, and each later adapter is one day further on, up to seventhDayAdapter on
     * rvPlan6 at seven days.
     */
    private lateinit var firstDayAdapter: AllPlanAdapter

    private lateinit var secondDayAdapter: AllPlanAdapter

    private lateinit var thirdDayAdapter: AllPlanAdapter

    private lateinit var fourthDayAdapter: AllPlanAdapter

    private lateinit var fifthDayAdapter: AllPlanAdapter

    private lateinit var sixthDayAdapter: AllPlanAdapter

    private lateinit var seventhDayAdapter: AllPlanAdapter

    /**
     * Left empty because loadData reads the view model's flags directly instead of observing them.
     */
    override fun initDataObserver() {

    }

    override fun initView() {
        // Each adapter's click callback receives the tapped row position and the child view id.
        // Both branches look the plan up in that same adapter's current data, so position must
        // index the list most recently passed to setList.
        firstDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = firstDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    // The delete goes to the view model first, then loadData regroups everything.
                    // The row therefore disappears from whichever day list held it, rather than
                    // being removed from this adapter alone.
                    R.id.item_delete -> {
                        val flagEntity = firstDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        secondDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = secondDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    R.id.item_delete -> {
                        val flagEntity = secondDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        thirdDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = thirdDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    R.id.item_delete -> {
                        val flagEntity = thirdDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        fourthDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = fourthDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    R.id.item_delete -> {
                        val flagEntity = fourthDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        fifthDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = fifthDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    R.id.item_delete -> {
                        val flagEntity = fifthDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        sixthDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = sixthDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    R.id.item_delete -> {
                        val flagEntity = sixthDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        seventhDayAdapter =
            AllPlanAdapter { position, id ->
                when (id) {
                    R.id.item_time -> {
                        val flagEntity = seventhDayAdapter.data[position]
                        showTimePicker(flagEntity);
                    }

                    R.id.item_delete -> {
                        val flagEntity = seventhDayAdapter.data[position]
                        mViewModel.deleteFlag(flagEntity)
                        loadData()
                    }
                }
            }
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        mDataBinding.run {
            rvPlan.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan.adapter = firstDayAdapter
            rvPlan1.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan1.adapter = secondDayAdapter
            rvPlan2.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan2.adapter = thirdDayAdapter
            rvPlan3.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan3.adapter = fourthDayAdapter
            rvPlan4.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan4.adapter = fifthDayAdapter
            rvPlan5.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan5.adapter = sixthDayAdapter
            rvPlan6.layoutManager = LinearLayoutManager(this@PlanAllActivity)
            rvPlan6.adapter = seventhDayAdapter

            ivBack.setOnClickListener {
                finish()
            }
            // Labels are written only for itemDate2 through itemDate6. The calendar starts at
            // today plus 3 and moves forward one day per label, so the labels carry the same dates
            // that loadData uses for thirdDayAdapter through seventhDayAdapter. The first two
            // lists get no date text here.
            val calendar =
                Calendar.getInstance()

            calendar.add(
                Calendar.DAY_OF_MONTH,
                3
            )
            itemDate2.text = DateFormatter.format(calendar.timeInMillis)
            calendar.add(
                Calendar.DAY_OF_MONTH,
                1
            )
            itemDate3.text = DateFormatter.format(calendar.timeInMillis)
            calendar.add(
                Calendar.DAY_OF_MONTH,
                1
            )
            itemDate4.text = DateFormatter.format(calendar.timeInMillis)
            calendar.add(
                Calendar.DAY_OF_MONTH,
                1
            )
            itemDate5.text = DateFormatter.format(calendar.timeInMillis)
            calendar.add(
                Calendar.DAY_OF_MONTH,
                1
            )
            itemDate6.text = DateFormatter.format(calendar.timeInMillis)
            // Each add button puts a number from 1 to 7 under extraDayKey. This is the same day
            // offset that loadData uses for the list with the matching suffix: imgAddPlan1 sends
            // 2, which matches rvPlan1 and secondDayAdapter at today plus 2.
            imgAddPlan.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    1
                )
                startActivity(intent)
            }
            imgAddPlan1.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    2
                )
                startActivity(intent)
            }
            imgAddPlan2.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    3
                )
                startActivity(intent)
            }
            imgAddPlan3.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    4
                )
                startActivity(intent)
            }
            imgAddPlan4.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    5
                )
                startActivity(intent)
            }
            imgAddPlan5.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    6
                )
                startActivity(intent)
            }
            imgAddPlan6.setOnClickListener {
                val intent =
                    Intent(self(), PlanCreateActivity::class.java)
                intent.putExtra(
                    PlanCreateActivity.extraDayKey,
                    7
                )
                startActivity(intent)
            }
        }


    }

    /**
     * The map is a field and loadData runs on every resume and after each edit. Without clearing
     * it first, plans would be added to their day list a second time.
     */
    override fun loadData() {
        plansByDate.clear()
        // Groups the flags by their date string. A plan lands in a day list only if its date
        // exactly equals what DateFormatter.format produces for that day, so flag dates and this
        // formatter must use the same format.
        mViewModel.getFlags().forEach {
            if (plansByDate.containsKey(it.date)) {
                plansByDate[it.date]?.add(it)
            } else {
                plansByDate[it.date] = arrayListOf(it)
            }
        }
        // One calendar walks forward a day at a time: after the first add it holds today plus 1,
        // and after the seventh add it holds today plus 7. For a day with no plans the map lookup
        // finds no key, so setList receives null.
        val calendar = Calendar.getInstance()
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val firstDayKey = DateFormatter.format(calendar.timeInMillis)
        firstDayAdapter.setList(plansByDate[firstDayKey])
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val secondKey = DateFormatter.format(calendar.timeInMillis)
        secondDayAdapter.setList(plansByDate[secondKey])
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val thirdDayKey = DateFormatter.format(calendar.timeInMillis)
        thirdDayAdapter.setList(plansByDate[thirdDayKey])
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val fourthDayKey = DateFormatter.format(calendar.timeInMillis)
        fourthDayAdapter.setList(plansByDate[fourthDayKey])
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val fifthDayKey = DateFormatter.format(calendar.timeInMillis)
        fifthDayAdapter.setList(plansByDate[fifthDayKey])
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val sixthDayKey = DateFormatter.format(calendar.timeInMillis)
        sixthDayAdapter.setList(plansByDate[sixthDayKey])
        calendar.add(
            Calendar.DAY_OF_MONTH,
            1
        )
        val seventhDayKey = DateFormatter.format(calendar.timeInMillis)
        seventhDayAdapter.setList(plansByDate[seventhDayKey])
    }

    /**
     * Reloading here, and not only once at startup, refreshes the lists after returning from
     * PlanCreateActivity. That screen is started with startActivity, so no result comes back to
     * trigger a refresh.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * 选择时间
     * @param flagEntity FlagEntity
     */
    private fun showTimePicker(flagEntity: FlagEntity) {
        // Starts from the current moment with only the hour and minute replaced by the plan's, so
        // the wheels open on the plan's stored time. The date part does not matter, because only
        // the hour and minute are read back.
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.set(
            Calendar.HOUR_OF_DAY,
            flagEntity.hour
        )
        selectedCalendar.set(
            Calendar.MINUTE,
            flagEntity.minute
        )

        // Runs when the picker returns data. It copies the chosen hour and minute onto the plan,
        // saves it through the view model and schedules the reminder at that time. It then
        // reloads, so the lists show the new time. When the title is empty, the reminder uses a
        // fixed label instead.
        timePickerView = TimePickerBuilder(requireContext()) { date, v ->
            selectedCalendar.time = date

            flagEntity.hour =
                selectedCalendar[Calendar.HOUR_OF_DAY]
            flagEntity.minute =
                selectedCalendar[Calendar.MINUTE]
            mViewModel.updateFlag(flagEntity)
            // The plan's reminder moves with it (the alarm of the same plan is replaced).
            ScheduleAlarmScheduler.schedule(self(), flagEntity.hour, flagEntity.minute, flagEntity.title.ifEmpty { "运动计划" }, flagEntity.time)
            loadData()

        }
            .setDividerColor("#E5E5E5".toColor())
            .setType(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )
            .setTextColorCenter(
                if (BuildFlags.isDarkMode()) {
                    "#333333".toColor()
                } else {
                    "#D23C36".toColor()
                }
            )
            .setTextColorOut(
                if (BuildFlags.isDarkMode()) {
                    "#999999".toColor()
                } else {
                    "#993D3D3D".toColor()
                }
            )//设置未选中项文字的颜色
            .setContentTextSize(18) //设置选项的文字大小
            .setItemVisibleCount(5) //设置可见的条目数
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(
                R.layout.layout_only_time_picker,
                { v ->
                    v.findViewById<View>(com.jallenia.base.R.id.must_confirm_any)?.setOnClickListener {
                        // The custom layout replaces the library's own buttons, so confirm must
                        // call returnData to fire the selection callback above before dismissing.
                        // Calling only dismiss, as cancel does, discards the choice.
                        timePickerView.returnData()
                        timePickerView.dismiss()
                    }
                    v.findViewById<View>(com.jallenia.base.R.id.must_cancel_any)?.setOnClickListener {
                        timePickerView.dismiss()
                    }
                })
            .setDecorView(self().window?.decorView?.findViewById(android.R.id.content) as ViewGroup)
            .build()
        // setDate is applied after build so the hour and minute wheels start at the plan's current
        // time. The type array passed to the builder shows only the hour and minute wheels, and
        // the text colours switch with dark mode.
        timePickerView.setDate(selectedCalendar)
        timePickerView.show()

    }

    /**
     * Supplies the layout whose seven lists, add buttons and date labels are reached through
     * ActivitySplanAllBinding.
     */
    override fun getLayoutId(): Int = R.layout.activity_splan_all

}
