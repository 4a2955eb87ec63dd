/*
 * Converts a Gregorian date chosen in a wheel picker into a lunar date shown as text.
 * showDatePicker opens the picker at selectedDate, and its callback stores the chosen date, shows
 * it formatted and sets the title to the solar-birthday label. convertButton then splits
 * selectedDate into year, month and day, passes them through formatLunarDate to
 * LunarCalendar.solarToLunar, and replaces both the date text and the title with the lunar result.
 * A banner ad is shown only for non-members.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.view.View
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityDateToDateBinding
import com.jallenia.calendar.ui.calendar.viewmodel.HoroscopeArticleViewModel
import com.jallenia.calendar.util.DateUtils
import java.util.Calendar
import java.util.Date
import unnamed.BuildFlags
import unnamed.DateFields
import unnamed.LunarCalendar

class DateTurnDateActivity : AdBaseActivity<HoroscopeArticleViewModel, ActivityDateToDateBinding>(){

    /**
     * Rebuilt on every showDatePicker call; the confirm and cancel handlers read it only after
     * build has assigned it.
     */
    private lateinit var timePickerView:TimePickerView
    /**
     * Defaults to now, so the picker first opens on today; conversion always works from this
     * value, not from the displayed text.
     */
    private var selectedDate = Date()

    override fun initDataObserver() {
        // Non-members see the banner; for members the container is set to GONE, so it takes no
        // layout space.
        if (ProjectConfig.getConfig().isNotMember()) {
            mDataBinding.adContainer.visibility = View.VISIBLE
            AdHelper.showBannerAd(this, mDataBinding.adContainer)
        }else{
            mDataBinding.adContainer.visibility = View.GONE
        }
    }

    override fun initView() {
        mDataBinding.backButton.setOnClickListener {
            finish()
        }
        mDataBinding.dateText.setOnClickListener {
            showDatePicker()
        }
        mDataBinding.convertButton.setOnClickListener {
            // Converts only when the date text has more than one character; pressing again
            // recomputes from selectedDate and so gives the same text.
            if (mDataBinding.dateText.text.toString().length>1){
                mDataBinding.titleText.text = "您的农历生日是"
                mDataBinding.dateText.text = formatLunarDate(
                    DateFields.year(selectedDate).toInt(), DateFields.month(selectedDate).toInt(), DateFields.day(selectedDate).toInt()
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_date_to_date
    }

    private fun showDatePicker() {
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = selectedDate
        // The callback runs when returnData is called on confirm, storing the chosen date and
        // showing it with the solar label.
        var pickerBuilder = TimePickerBuilder(getSelf(), {
                date, v ->
            selectedDate = date
            val formattedDate = DateUtils.formatDate(date)
            mDataBinding.dateText.text = formattedDate
            mDataBinding.titleText.text = "您的公历生日是"
        })
        // The chain shows only the year, month and day columns, colors the text by
        // BuildFlags.isLightTheme(), and attaches the picker to the activity's content view.
        timePickerView = pickerBuilder.setDividerColor("#E5E5E5".toColor())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(if(BuildFlags.isLightTheme()) "#333333".toColor() else "#D23C36".toColor())
            .setTextColorOut(if(BuildFlags.isLightTheme()) "#999999".toColor() else "#993D3D3D".toColor())
            .setContentTextSize(18)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(R.layout.layout_custom_time_picker) {
                // The custom layout supplies its own confirm and cancel views; confirm must call
                // returnData to deliver the date to the callback before it dismisses the picker.
                val tfDelete = it.findViewById<View>(com.jallenia.base.R.id.must_confirm_any)
                val tfCancel = it.findViewById<View>(com.jallenia.base.R.id.must_cancel_any)
                tfDelete?.setOnClickListener {
                    timePickerView.returnData()
                    timePickerView.dismiss()
                }
                tfCancel?.setOnClickListener { timePickerView.dismiss() }
            }.setDecorView(self().window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup).build()

        // setDate is called before show so the wheels start at the last chosen date.
        timePickerView.setDate(selectedCalendar)
        timePickerView.show()
    }

    private fun formatLunarDate(year: Int, month: Int, day: Int):String {
        // lDate is read as year, month and day, each converted to Int and followed by its
        // character, so elements 2024, 3 and 5 become 2024年3月5日.
        val lDate = LunarCalendar.solarToLunar(year, month, day)
        val buffer = StringBuffer()
        buffer.append(lDate[0].toInt()).append("年")
        buffer.append(lDate[1].toInt()).append("月")
        buffer.append(lDate[2].toInt()).append("日")
        buffer.toString()
        return buffer.toString()
    }
}
