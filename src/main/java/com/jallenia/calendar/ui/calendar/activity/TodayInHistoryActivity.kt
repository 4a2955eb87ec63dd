/*
 * Shows historical events for a chosen month and day, and lets the user step that date by a day,
 * jump back to today or pick it from a wheel picker. initVar turns the launching intent's
 * calendarSelectDate into a day offset. initView builds the list adapter and the picker. loadData
 * then applies the offset. Each date change updates selectedCalendar, the title text and the today
 * button, and asks the view model to load history. The LiveData observed in initDataObserver then
 * refills the list.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.util.TimeUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityTodayInHistoryBinding
import com.jallenia.calendar.ui.almanac.adapter.TodayInHistoryAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.AlmannacHomeViewModel
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.util.EventTracker
import unnamed.isRedTheme
import java.util.Calendar
import java.util.Date

//历史上的今天
class TodayInHistoryActivity : AdBaseActivity<AlmannacHomeViewModel, ActivityTodayInHistoryBinding>() {
    /**
     * The date being shown. The picker and the day-step methods change it in place, so it must
     * stay a separate object from todayCalendar.
     */
    private val selectedCalendar = Calendar.getInstance()
    /**
     * Captured when the activity is created and only read afterwards, so "today" stays fixed even
     * if the screen stays open past midnight.
     */
    private val todayCalendar = Calendar.getInstance() // 用于跟踪今天的日期
    /**
     * Set by initVar and read once by loadData to choose between resetToToday and
     * addDays(dayOffset).
     */
    private var isToday = true
    private var dayOffset = 0 // 默认为0，表示今天
    override fun getLayoutId() = R.layout.activity_today_in_history

    override fun shouldShowCreateAd() = true

    /**
     * Assigned in initView. resetToToday and the day-step methods call setDate on it, so they must
     * not run before initView.
     */
    lateinit var mPicker: TimePickerView
    /**
     * Also assigned in initView, and the history observer writes into it, so it must exist before
     * the LiveData delivers.
     */
    lateinit var mTodayInHistoryAdapter: TodayInHistoryAdapter
    override fun initDataObserver() {
        // 观察历史事件数据
        val todayInHistory = mViewModel.getTodayInHistory()
        // Each emission replaces the whole list and scrolls to the first item, so a newly chosen
        // date never opens partway down the list.
        todayInHistory.observe(this){
            mTodayInHistoryAdapter.setList(it)
            mDataBinding!!.rvHistory.scrollToPosition(0)
        }
    }

    override fun initVar() {
        val todayDate = DateUtils.getToday()
        //和今天对比
        val nowMillis = TimeUtil.string2Millis(todayDate, "yyyy-MM-dd") / 1000
        // A missing extra falls back to today's string, which gives a difference of 0 and leaves
        // isToday true.
        val calendarSelectDate = intent.getStringExtra("calendarSelectDate")?:todayDate
        val targetMillis = TimeUtil.string2Millis(calendarSelectDate, "yyyy-MM-dd") / 1000
        // Both strings are parsed with the same pattern, so the seconds difference divided by
        // 86400 counts whole days. For example, a target two days before today gives -172800 /
        // 86400 = -2.
        val dayDiff =((targetMillis - nowMillis) / 86400).toInt()
        if (dayDiff!=0){
            isToday = false
            dayOffset = dayDiff
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        EventTracker.trackPage("today_history_activity")


        // 初始化RecyclerView
        mDataBinding!!.rvHistory.layoutManager = LinearLayoutManager(this)
        // Starts with no data; the history observer fills it.
        mTodayInHistoryAdapter = TodayInHistoryAdapter(R.layout.history_item, null)
        mDataBinding!!.rvHistory.adapter = mTodayInHistoryAdapter

        //选择器
        mPicker = TimePickerBuilder(this) { date: Date, _: View? ->
            selectedCalendar.time = date
            // Calendar.MONTH is zero-based, hence the +1 for both display and the query.
            val month = selectedCalendar[Calendar.MONTH] + 1
            val day = selectedCalendar[Calendar.DAY_OF_MONTH]
            val year = selectedCalendar[Calendar.YEAR]
            // 检查是否是今天的日期
            val todayMonth = todayCalendar[Calendar.MONTH] + 1
            val todayDay = todayCalendar[Calendar.DAY_OF_MONTH]
            val todayYear = todayCalendar[Calendar.YEAR]
            // The year is compared too, so the same month and day in another year still shows the
            // today button.
            if (month == todayMonth && day == todayDay && year == todayYear) {
                mDataBinding!!.ivToday.visibility = View.INVISIBLE
            } else {
                mDataBinding!!.ivToday.visibility = View.VISIBLE
            }
            mDataBinding!!.tvCurrent.text = "${month}月${day}日"
            // History is requested by month and day only, so the year affects nothing but the
            // today button.
            mViewModel.loadHistory(month.toString(), day.toString())
        }
            .setType(booleanArrayOf(false, true, true, false, false, false))
            .setTextColorCenter(
                if (isRedTheme()) {
                    // setType above enables only the month and day wheels. These colours, the text
                    // size and the line spacing switch between the red theme and the default look.
                    Color.parseColor("#D23C36")
                } else {
                    Color.parseColor("#333333")
                }
            )
            .setTextColorOut(
                if (isRedTheme()) {
                    Color.parseColor("#993D3D3D")
                } else {
                    Color.parseColor("#999999")
                }
            )
            .setContentTextSize(if (isRedTheme()) {
                18
            } else {
                22
            })
            .setSubmitColor(
                if (isRedTheme()) {
                    Color.parseColor("#D23C36")
                } else {
                    Color.parseColor("#CF3D41")
                }
            )
            .setCancelColor(
                if (isRedTheme()) {
                    Color.parseColor("#993D3D3D")
                } else {
                    Color.parseColor("#999999")
                }
            )
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(if(isRedTheme())2.5f else  3f)
            .setDate(selectedCalendar)
            .setTimeSelectChangeListener { }
            .build()

        // 设置当前日期显示
        val month = (todayCalendar[Calendar.MONTH] + 1).toString()
        val day = todayCalendar[Calendar.DAY_OF_MONTH].toString()
        // Shows today at first; loadData then overwrites this with the requested date.
        mDataBinding!!.tvCurrent.text = "${month}月${day}日"



        // 点击当前日期文本显示日期选择器
        mDataBinding!!.tvCurrent.setOnClickListener {
            // Each navigation method passes selectedCalendar to setDate, so the picker opens on
            // the date currently shown.
            mPicker.show()
        }

        //上一天
        mDataBinding!!.tvBefore.setOnClickListener {
            goToPreviousDay()
        }

        //下一天
        mDataBinding!!.tvAfter.setOnClickListener {
            goToNextDay()
        }

        //今日
        mDataBinding!!.ivToday.setOnClickListener {
            resetToToday()
        }

        //返回
        mDataBinding!!.ivBack.setOnClickListener { finish() }
    }

    /**
     * Applies the offset that initVar computed. addDays starts from selectedCalendar, which still
     * holds the creation time here, so an offset of -2 lands two days before today.
     */
    override fun loadData() {
        if (isToday){
            resetToToday()
        }else{
            addDays(dayOffset)
        }
    }

    /**
     * Copies today's instant into selectedCalendar instead of sharing the object, so later add
     * calls never move todayCalendar. The today button is hidden because the selection now equals
     * today.
     */
    @SuppressLint("SetTextI18n")
    fun resetToToday() {
        val month = todayCalendar[Calendar.MONTH] + 1
        val day = todayCalendar[Calendar.DAY_OF_MONTH]
        selectedCalendar.time = todayCalendar.time
        mDataBinding!!.tvCurrent.text = "${month}月${day}日"
        mDataBinding!!.ivToday.visibility = View.INVISIBLE
        mViewModel.loadHistory(month.toString(), day.toString())
        // Keeps the picker wheel in step with the shown date; every day-step method ends with the
        // same call.
        mPicker.setDate(selectedCalendar)
    }
    override fun getTitleBar()=mDataBinding!!.vStatusBar

    // 后退到前一天
    @SuppressLint("SetTextI18n")
    fun goToPreviousDay() {
        // Calendar.add carries across month and year edges; for example, the 1st of January steps
        // back to the 31st of December of the previous year. That is why the year is compared
        // below.
        selectedCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val month = selectedCalendar[Calendar.MONTH] + 1
        val day = selectedCalendar[Calendar.DAY_OF_MONTH]

        // 检查是否回到今天
        val todayMonth = todayCalendar[Calendar.MONTH] + 1
        val todayDay = todayCalendar[Calendar.DAY_OF_MONTH]
        val todayYear = todayCalendar[Calendar.YEAR]
        val year = selectedCalendar[Calendar.YEAR]
        if (month == todayMonth && day == todayDay && year == todayYear) {
            mDataBinding!!.ivToday.visibility = View.INVISIBLE
        } else {
            mDataBinding!!.ivToday.visibility = View.VISIBLE
        }
        mDataBinding!!.tvCurrent.text = "${month}月${day}日"
        mViewModel.loadHistory(month.toString(), day.toString())
        mPicker.setDate(selectedCalendar)
    }

    /**
     * Moves by any signed number of days and then refreshes exactly like a single step. loadData
     * uses it for the launch offset.
     */
    @SuppressLint("SetTextI18n")
    fun addDays(days:Int) {
        selectedCalendar.add(Calendar.DAY_OF_MONTH, days)
        val month = selectedCalendar[Calendar.MONTH] + 1
        val day = selectedCalendar[Calendar.DAY_OF_MONTH]

        // 检查是否回到今天
        val todayMonth = todayCalendar[Calendar.MONTH] + 1
        val todayDay = todayCalendar[Calendar.DAY_OF_MONTH]
        val todayYear = todayCalendar[Calendar.YEAR]
        val year = selectedCalendar[Calendar.YEAR]
        if (month == todayMonth && day == todayDay && year == todayYear) {
            mDataBinding!!.ivToday.visibility = View.INVISIBLE
        } else {
            mDataBinding!!.ivToday.visibility = View.VISIBLE
        }
        mDataBinding!!.tvCurrent.text = "${month}月${day}日"
        mViewModel.loadHistory(month.toString(), day.toString())
        mPicker.setDate(selectedCalendar)
    }

    /**
     * 前进到后一天
     */
    @SuppressLint("SetTextI18n")
    fun goToNextDay() {
        // 选中日期加一天
        selectedCalendar.add(Calendar.DAY_OF_MONTH, 1)
        // Same flow as goToPreviousDay with +1; the 31st of December becomes the 1st of January of
        // the next year.
        val month = selectedCalendar[Calendar.MONTH] + 1
        val day = selectedCalendar[Calendar.DAY_OF_MONTH]

        // 检查是否回到今天
        val todayMonth = todayCalendar[Calendar.MONTH] + 1
        val todayDay = todayCalendar[Calendar.DAY_OF_MONTH]
        val todayYear = todayCalendar[Calendar.YEAR]
        val year = selectedCalendar[Calendar.YEAR]
        if (month == todayMonth && day == todayDay && year == todayYear) {
            mDataBinding!!.ivToday.visibility = View.INVISIBLE
        } else {
            mDataBinding!!.ivToday.visibility = View.VISIBLE
        }
        mDataBinding!!.tvCurrent.text = "${month}月${day}日"
        mViewModel.loadHistory(month.toString(), day.toString())
        mPicker.setDate(selectedCalendar)
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }
}
