/*
 * Shows the recent days that suit or should be avoided for one keyword, with a date-range picker
 * and a toggle that the view model handles. The intent extras set the keyword and the suit/avoid
 * choice, and loadData sends these to ShouldAvoidViewModel. The activity then only observes
 * LiveData to fill in the title text, date labels, switch image and list. Tapping a date label
 * asks the view model to pick a start or end date, and it answers through pickerModel. That opens
 * a new TimePickerView, whose result goes back through confirmDates.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityShouldAvoidDetailsBinding
import com.jallenia.calendar.ui.almanac.adapter.ShouldAvoidDetailsAdapter
import com.jallenia.calendar.ui.almanac.viewmodel.ShouldAvoidShowPickerModel
import com.jallenia.calendar.ui.almanac.viewmodel.ShouldAvoidViewModel
import com.jallenia.calendar.util.DateUtils
import unnamed.CounterHolder
import java.util.Calendar
import java.util.Date

/**
 * 类描述：宜忌详情页面
 */
@SuppressLint("SetTextI18n")
class ShouldAvoidDetailsActivity : AdBaseActivity<ShouldAvoidViewModel, ActivityShouldAvoidDetailsBinding>() {

    /**
     * Replaced by each buildPicker call and read by the confirm, today and solar/lunar handlers in
     * the picker layout.
     */
    private var pickerView: TimePickerView? = null
    private var keyword: String = ""      // 用于数据查询
    private var isYi: Boolean = true  // 是否是宜
    /**
     * Query type sent with the keyword: "1" when isYi is true, "2" when it is false.
     */
    private var typeCode: String = ""
    /**
     * Prefix used in the title and count texts, "宜" or "忌", kept in step with isYi.
     */
    private var yiOrJiLabel: String = "宜"

    /**
     * Set in setupRecyclerView and filled from the detailData observer.
     */
    private lateinit var adapter: ShouldAvoidDetailsAdapter

    override fun getLayoutId(): Int =
        R.layout.activity_should_avoid_details

    override fun isStatusBarDarkFont(): Boolean = false

    override fun getTitleBar(): View? = mDataBinding.vStatusBar

    override fun initView() {
        readIntentExtras()

        initListener()

        setupRecyclerView()
    }

    /**
     * A missing "key" extra gives an empty keyword, and a missing "isYi" extra counts as suit (宜).
     * So the defaults are type "1" and label "宜", and only the avoid case changes them.
     */
    fun readIntentExtras() {
        keyword = intent.getStringExtra("key") ?: ""
        isYi = intent.getBooleanExtra("isYi", true)
        typeCode = "1"

        if (!isYi) {
            typeCode = "2"
            yiOrJiLabel = "忌"
        }

        mDataBinding.tvTitle.text = "$yiOrJiLabel$keyword"
    }

    private fun initListener() {
        mDataBinding.ivBack.setOnClickListener { onBackClick(it) }
        mDataBinding.tvBeginData.setOnClickListener { onStartDateClick(it) }
        mDataBinding.tvEndData.setOnClickListener { onEndDateClick(it) }
        mDataBinding.switchButton.setOnClickListener { onToggleSwitch(it) }
    }

    private fun setupRecyclerView() {
        mDataBinding.recycleView.apply {
            layoutManager = LinearLayoutManager(this@ShouldAvoidDetailsActivity)
            // Inside apply, a bare `adapter` means the RecyclerView property, so the activity's
            // lateinit field must be named with a qualifier. It is set first so the next line can
            // read it.
            this@ShouldAvoidDetailsActivity.adapter = ShouldAvoidDetailsAdapter()
            adapter = this@ShouldAvoidDetailsActivity.adapter
        }
    }

    override fun loadData() {
        super.loadData()
        // Uses the typeCode and keyword that readIntentExtras stored.
        mViewModel.load(typeCode, keyword)
    }

    override fun initDataObserver() {
        mViewModel.startDateText().observe(this) { startDate ->
            mDataBinding.tvBeginData.text = startDate
        }

        mViewModel.endDateText().observe(this) { endDate ->
            mDataBinding.tvEndData.text = endDate
        }

        // Each emission builds and shows a new picker for the start or end date that the model
        // marks.
        mViewModel.pickerModel().observe(this) { pickerModel ->
            buildPicker(pickerModel)
        }

        mViewModel.switchState().observe(this) { switchState ->
            if (switchState) {
                mDataBinding.switchButton.setBackgroundResource(R.drawable.icon_switch_on)
            } else {
                mDataBinding.switchButton.setBackgroundResource(R.drawable.icon_switch_off)
            }
        }

        mViewModel.detailData().observe(this) { data ->
            mDataBinding.tvDesc.text = "$keyword：${data.yiJiDesc}"
            // A count of zero or less shows the no-days sentence and blanks the number and unit
            // views, so the old count does not stay on screen.
            if(data.totalDayNum > 0){
                mDataBinding.tvFitNum.text = "近期$yiOrJiLabel${keyword}共有"
                mDataBinding.tvNum.text = data.totalDayNum.toString()
                mDataBinding.tvDay.text = "天"
            }else{
                mDataBinding.tvFitNum.text = "近期没有$yiOrJiLabel${keyword}的日子"
                mDataBinding.tvNum.text = ""
                mDataBinding.tvDay.text = ""
            }

            // A null list is shown as an empty one.
            adapter.setList(data.listYiJi ?: emptyList())
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onStartDateClick(view: View) {
        mViewModel.setPickingStart(true)
    }

    private fun onEndDateClick(view: View) {
        mViewModel.setPickingStart(false)
    }

    private fun onToggleSwitch(view: View) {
        // If the switch state has no value yet, it counts as off, so the first tap turns it on.
        val curVal = mViewModel.switchState().value ?: false
        mViewModel.setSwitchState(!curVal)
    }

    private fun buildPicker(pickerModel: ShouldAvoidShowPickerModel) {
        val defaultDate =
            if (pickerModel.isStart) pickerModel.startCalendar
            else pickerModel.endCalendar

        // The callback runs when returnData is called from the confirm button.
        pickerView = TimePickerBuilder(this) { date, v ->
            onDatePicked(pickerModel, date, v)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(Color.parseColor("#333333"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(22)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { layoutView ->
                setupPickerLayout(layoutView)
            }
            .setDate(defaultDate)
            .setDecorView(window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()

        pickerView?.show()
    }

    /**
     * Merges the picked date with the unchanged end of the range and passes both on to the view
     * model.
     */
    private fun onDatePicked(
        pickerModel: ShouldAvoidShowPickerModel,
        date: Date,
        v: View?
    ) {
        val selectDate = Calendar.getInstance()
        selectDate.time = date
        var finalStart: Calendar = if (pickerModel.isStart) selectDate else pickerModel.startCalendar
        var finalEnd: Calendar = if (pickerModel.isStart) pickerModel.endCalendar else selectDate

        // Only a new start date is checked against the end. Both are cut to midnight so the time
        // of day cannot change the result. If the start is on or after the end, the end moves to
        // three months after the start. For example, a start of 10 March with an end of 5 March
        // gives an end of 10 June. Equal dates move it too.
        if (pickerModel.isStart) {
            selectDate[Calendar.HOUR_OF_DAY] = 0
            selectDate[Calendar.MINUTE] = 0
            selectDate[Calendar.SECOND] = 0
            selectDate[Calendar.MILLISECOND] = 0

            // This changes pickerModel.endCalendar itself, which can be the Calendar passed on as
            // finalEnd.
            pickerModel.endCalendar[Calendar.HOUR_OF_DAY] = 0
            pickerModel.endCalendar[Calendar.MINUTE] = 0
            pickerModel.endCalendar[Calendar.SECOND] = 0
            pickerModel.endCalendar[Calendar.MILLISECOND] = 0

            if (selectDate.getTime().getTime() >= pickerModel.endCalendar.getTime().getTime()) {
                val newEnd: Calendar = Calendar.getInstance()
                newEnd.setTime(selectDate.getTime())
                newEnd.add(Calendar.MONTH, 3)
                finalEnd = newEnd
            }
        }

        // A picked end date is passed on as chosen, with no check against the start.
        mViewModel.confirmDates(finalStart, finalEnd, pickerModel.isWeek)
    }

    private fun setupPickerLayout(v: View) {
        val tv_confirm = v.findViewById<TextView>(com.jallenia.base.R.id.tv_confirm)
        val tv_cancel = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
        val tv_yangli = v.findViewById<TextView>(R.id.tv_yangli)
        val tv_nongli = v.findViewById<TextView>(R.id.tv_nongli)
        val v_temp = v.findViewById<View>(R.id.v_temp)

        val layoutParams: ViewGroup.LayoutParams = v_temp.getLayoutParams()
        // The spacer height is taken from CounterHolder.counter as it is.
        layoutParams.height = CounterHolder.counter
        v_temp.setLayoutParams(layoutParams)

        tv_confirm.setOnClickListener { onConfirmClick(it) }
        // The cancel view does not close the picker. It only moves the wheels to today.
        tv_cancel.setOnClickListener { onTodayClick(it) }

        // Default to Solar mode
        tv_yangli.setSelected(true)
        tv_nongli.setSelected(false)

        tv_yangli.setOnClickListener { onSolarSelected(tv_yangli, tv_nongli, it) }
        tv_nongli.setOnClickListener { onLunarSelected(tv_nongli, tv_yangli, it) }
    }

    private fun onConfirmClick(it: View) {
        // returnData triggers the TimePickerBuilder callback, so onDatePicked runs before the
        // picker is dismissed.
        pickerView?.returnData()
        pickerView?.dismiss()
    }

    private fun onTodayClick(it: View) {
        pickerView?.setDate(Calendar.getInstance())
    }

    private fun onSolarSelected(
        tv_yangli: TextView,
        tv_nongli: android.widget.TextView,
        view: View
    ) {
        // Acts only on a real mode change, so tapping the mode that is already selected does not
        // reload the wheels.
        if (!tv_yangli.isSelected) {
            tv_yangli.isSelected = (true)
            tv_nongli.isSelected = (false)
            pickerView?.setLunarCalendar(false)
        }
    }

    private fun onLunarSelected(
        tv_nongli: TextView,
        tv_yangli: android.widget.TextView,
        view: View
    ) {
        if (!tv_nongli.isSelected) {
            tv_nongli.isSelected = (true)
            tv_yangli.isSelected = (false)
            pickerView?.setLunarCalendar(true)
        }
    }

    override fun onResume() {
        super.onResume()

        // When isReSplash() is true, lastResumeDate is left unchanged.
        if (ReSplashHelper.isReSplash()) {
            return
        }

        //更新上次resume的时间
        lastResumeDate = DateUtils.getToday()
    }

    override fun onDestroy() {
        // Dismisses any open picker before the base class destroys the activity.
        pickerView?.dismiss()
        super.onDestroy()
    }
}
