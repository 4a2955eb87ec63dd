/*
 * Lists the days in a chosen date range that are good (宜) or bad (忌) for one activity, and shows
 * each day's solar and lunar details. initVar reads the activity and the 宜/忌 flag from the intent
 * and sets a default range, so it has to run before initView, which reads the lateinit dates. The
 * back, filter, start-date, end-date and weekend-only controls are wired up in initView. Every
 * change to the range or the weekend flag goes through queryAndSetUI, which runs one of four
 * AlmanacRepository queries off the main thread and then refills the adapter and the header count.
 * Tapping a row opens OldAlmanacActivity for that day.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.databinding.ActivityOldAlmanacFilterBinding
import com.jallenia.calendar.ui.calendar.viewmodel.OldAlmanacViewModel
import com.jallenia.calendar.util.ChannelUtil
import com.didichuxing.doraemonkit.util.SpanUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AlmanacItem
import unnamed.AlmanacRepository
import unnamed.DisplayUtil
import unnamed.LunarDate2
import unnamed.setThrottledClickListener

class OldAlmanacFilterActivity : AdBaseActivity<OldAlmanacViewModel, ActivityOldAlmanacFilterBinding>() {

    
    /**
     * The header views are inflated once in setupRecyclerView and then written on the main thread
     * after each query.
     */
    private lateinit var headerView: View
    private lateinit var headerDescView: TextView
    private lateinit var totalDaysView: TextView

    // 由 Intent 传入
    private var luck: String = "结婚"
    /**
     * When true, the 宜 queries and title are used; when false, the 忌 ones.
     */
    private var isYi: Boolean = true

    // 选择范围（默认：当前日期至3个月后）
    private lateinit var startDate: Date
    /**
     * Calendar.add keeps the time of day and clamps to the month's last day, so a start on 30 Nov
     * gives an end of 28 or 29 Feb.
     */
    private lateinit var endDate: Date

    /**
     * This mirrors the selected state of rbWeekend and is flipped together with it.
     */
    private var onlyWeekend: Boolean = false
    /**
     * A new picker is built on every showDatePicker call, and the custom layout's button listeners
     * read this field, so they act on the newest picker.
     */
    private lateinit var picker: TimePickerView
    /**
     * This holds the latest query so the next one can cancel it before it writes to the UI.
     */
    private var queryJob: Job? = null

    override fun getLayoutId(): Int = R.layout.activity_old_almanac_filter

    override fun getTitleBar(): View = mDataBinding.vStatusBar

    override fun isStatusBarDarkFont(): Boolean = false

    override fun initDataObserver() {}

    override fun initVar() {
        super.initVar()
        // If the extra is missing, the activity falls back to "结婚"; the flag falls back to 宜.
        luck = intent.getStringExtra(KEY_LUCK) ?: "结婚"
        isYi = intent.getBooleanExtra(KEY_IS_YI, true)
        startDate = Date()
        endDate = Calendar.getInstance().apply { add(Calendar.MONTH, 3) }.time
    }

    override fun initView() {
        setupRecyclerView()

        // 返回
        mDataBinding.ivBack.setThrottledClickListener {
            finish()
        }
        // Opens OldAlmanacLuckListActivity with no extras and does not wait for a result.
        mDataBinding.ivFilter.setThrottledClickListener {
            val activity = OldAlmanacLuckListActivity::class.java
            val intent = Intent(this, activity)
            startActivity(intent)
        }

        // 选择开始日期
        mDataBinding.llStartDate.setThrottledClickListener {
            // The picked date replaces the start date, then the labels are refreshed and the query
            // reruns with the new range.
            showDatePicker(startDate) { picked ->
                startDate = picked
                updateStartDateViews(picked)
                queryAndSetUI(startDate, endDate, onlyWeekend)
            }
        }

        // 选择结束日期
        mDataBinding.llEndDate.setThrottledClickListener {
            showDatePicker(endDate) { picked ->
                endDate = picked
                updateEndDateViews(picked)
                queryAndSetUI(startDate, endDate, onlyWeekend)
            }
        }

        // 仅周末
        mDataBinding.llOnlyWeekend.setThrottledClickListener {
            // The view's selected state decides the new value, so each tap flips it: false becomes
            // true, and true becomes false.
            val selected = mDataBinding.rbWeekend.isSelected
            mDataBinding.rbWeekend.isSelected = !selected
            onlyWeekend = !selected
            queryAndSetUI(startDate, endDate, onlyWeekend)
        }

        // 初始化时间展示
        updateStartDateViews(startDate)
        updateEndDateViews(endDate)

        // 标题
        mDataBinding.tvTitle.text = if (isYi) "宜${luck}" else "忌${luck}"
    }

    private fun setupRecyclerView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The transparent 16dp divider only adds spacing between rows.
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(self())
                .size(DisplayUtil.dpToPx(16))
                .color(ContextCompat.getColor(self(), com.jallenia.base.R.color.transparent))
                .build()
        )
        headerView = layoutInflater.inflate(R.layout.header_old_almanac_filter, null, false)
        headerDescView = headerView.findViewById<TextView>(com.jallenia.ad.R.id.tv_desc)
        totalDaysView = headerView.findViewById<TextView>(R.id.tv_total_days)

        // The header is added before the adapter is attached, and the first query starts here with
        // the default range.
        adapterLazy.addHeaderView(headerView)
        mDataBinding.recyclerView.adapter = adapterLazy
        queryAndSetUI(startDate, endDate, onlyWeekend)
    }

    /**
     * Passes the picker's selected date straight to the caller's callback.
     */
    private fun onDateConfirmed(onConfirm: (Date) -> Unit, date: Date, v: View?) {
        onConfirm(date)
    }

    private fun showDatePicker(initial: Date, onConfirm: (Date) -> Unit) {
        // The picker is seeded with the current value, so it opens on the date being edited.
        val calendar = Calendar.getInstance().apply { time = initial }
        val pv = TimePickerBuilder(this) { date, view ->
                onDateConfirmed(onConfirm, date, view)
            }
            .setBgColor(ContextCompat.getColor(self(), com.jallenia.base.R.color.transparent))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(Color.parseColor("#333333"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(18)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(R.layout.pickerview_custom_lunar_new) { v ->
                // 底部确定/取消
                val btnCancel = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
                val btnConfirm = v.findViewById<TextView>(com.jallenia.base.R.id.tv_confirm)
                val indicatorYangli = v.findViewById<TextView>(R.id.indicator_yangli)
                val indicatorNongli = v.findViewById<TextView>(R.id.indicator_nongli)
                val tvYangli = v.findViewById<TextView>(R.id.tv_yangli)
                val tvNongli = v.findViewById<TextView>(R.id.tv_nongli)
                // returnData makes the picker deliver its selected date to the builder callback,
                // which ends in the caller's onConfirm; the dialog is then dismissed.
                btnConfirm.setOnClickListener { picker.returnData(); picker.dismiss() }
                btnCancel.setOnClickListener { picker.dismiss() }
                // 农历/阳历切换
                // 默认阳历选中
                tvYangli.isSelected = true
                tvNongli.isSelected = false
                indicatorYangli.visibility = View.VISIBLE
                indicatorNongli.visibility = View.GONE
                tvYangli.setOnClickListener {
                    if (!it.isSelected) {
                        it.isSelected = true
                        tvNongli.isSelected = false
                        // 切到阳历
                        picker.setLunarCalendar(false)
                        indicatorYangli.visibility = View.VISIBLE
                        indicatorNongli.visibility = View.GONE
                    }
                }
                tvNongli.setOnClickListener {
                    if (!it.isSelected) {
                        it.isSelected = true
                        tvYangli.isSelected = false
                        // 切到农历
                        picker.setLunarCalendar(true)
                        indicatorYangli.visibility = View.GONE
                        indicatorNongli.visibility = View.VISIBLE
                    }
                }
            }
        // The picker is attached to the activity's content view instead of a separate window.
        picker = pv.setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        // The date is set after build so the wheels open on the seeded calendar.
        picker.setDate(calendar)
        picker.show()
    }

    private fun updateEndDateViews(date: Date) {
        val lunarDate = LunarDate2.fromDate(date)
        // The lunar month and day are joined with 月, for example month 三 and day 初五 give "三月初五".
        mDataBinding.tvLunarMonthDayEnd.text = "${lunarDate.lunarMonth}月${lunarDate.lunarDay}"
        mDataBinding.tvDateEnd.text = ChannelUtil.formatDateText(date)
    }

    private fun updateStartDateViews(date: Date) {
        val lunarDate = LunarDate2.fromDate(date)
        mDataBinding.tvLunarMonthDayStart.text = "${lunarDate.lunarMonth}月${lunarDate.lunarDay}"
        mDataBinding.tvDateStart.text = ChannelUtil.formatDateText(date)
    }

    private fun queryAndSetUI(start: Date, end: Date, onlyWeekend: Boolean) {
        // Cancelling first means an older job that is still running fails at withContext, so only
        // the newest result reaches the list.
        queryJob?.cancel()
        queryJob = lifecycleScope.launch(Dispatchers.IO) {
            // The pair (isYi, onlyWeekend) picks the query: (true, true) gives 宜 weekends, (true,
            // false) all 宜 days, (false, true) 忌 weekends, and (false, false) all 忌 days. All four
            // take the luck value and both range ends converted through ChannelUtil.toMillis.
            val result = when {
                isYi && onlyWeekend -> AlmanacRepository.getYiWeekendDays(luck, ChannelUtil.toMillis(start), ChannelUtil.toMillis(end))
                isYi && !onlyWeekend -> AlmanacRepository.getYiDays(luck, ChannelUtil.toMillis(start), ChannelUtil.toMillis(end))
                !isYi && onlyWeekend -> AlmanacRepository.getJiWeekendDays(luck, ChannelUtil.toMillis(start), ChannelUtil.toMillis(end))
                else -> AlmanacRepository.getJiDays(luck, ChannelUtil.toMillis(start), ChannelUtil.toMillis(end))
            }
            withContext(Dispatchers.Main) {
                adapterLazy.setList(result)
                // The description depends only on luck, but it is reapplied with every result.
                headerDescView.text = ChannelUtil.formatLuckDesc(luck)
                // For example, 宜, luck 结婚 and 12 results give "近期宜结婚的日子共有 12 天", with the count at
                // 24sp in red and the rest at 18sp in dark grey.
                val span = SpanUtils()
                    .append("近期${if (isYi) "宜" else "忌"}${luck}的日子共有")
                    .setFontSize(18, true)
                    .setForegroundColor(Color.parseColor("#333333"))
                    .append(" ${result.size} ")
                    .setFontSize(24, true)
                    .setForegroundColor(Color.parseColor("#D03F3F"))
                    .append("天")
                    .setFontSize(18, true)
                    .setForegroundColor(Color.parseColor("#333333"))
                    .create()
                totalDaysView.text = span
                // Scrolls back to the top so the header and the first new row are visible after
                // the list changes.
                mDataBinding.recyclerView.scrollToPosition(0)
            }
        }
    }

    /**
     * Built lazily on first access, which happens in setupRecyclerView when the header is added.
     */
    private val adapterLazy by lazy {
        object: BaseQuickAdapter<AlmanacItem, BaseViewHolder>(R.layout.item_old_almanac_filter){
            override fun convert(
                holder: BaseViewHolder,
                item: AlmanacItem
            ) {

                val date = ChannelUtil.toDate(item.timeMillis)
                val calendar = Calendar.getInstance().apply {
                    time = date
                }
                // Calendar.MONTH is zero-based, which is why the text below adds 1 to it.
                val year = calendar.get(Calendar.YEAR)
                val month = Calendar.getInstance().apply {
                    time = date
                }.get(Calendar.MONTH)
                val day = Calendar.getInstance().apply {
                    time = date
                }.get(Calendar.DAY_OF_MONTH)
                val lunar = LunarDate2.fromDate(date)
                // Dates in the current year show "今年"; any other year shows its number followed by
                // 年.
                if (year == Calendar.getInstance().get(Calendar.YEAR)){
                    holder.setText(R.id.tv_year, "今年")
                }else{
                    holder.setText(R.id.tv_year, "${year}年")
                }
                holder.setText(R.id.tv_month_day, "${month+1}月${day}日")
                holder.setText(R.id.tv_week, "星期${lunar.weekText}")
                holder.setText(R.id.tv_month_day_lunar, "农历 ${lunar.lunarMonth}月${lunar.lunarDay}")
                holder.setText(R.id.tv_lunar_desc, "${lunar.ganOfYear}${lunar.zhiOfYear}年 ${lunar.ganOfMonth}${lunar.zhiOfMonth}月 ${lunar.ganOfDay}${lunar.zhiOfDay}日 属${lunar.zodiac}")
                holder.setText(R.id.tv_zhi_shen_zhi_xing, "值神：${lunar.zhiShen}     建除：${lunar.jianChu}日")
                holder.setText(R.id.tv_xiu, "二十八星宿:${lunar.xiu}${lunar.xiuElement}${lunar.xiuAnimal}宿星")
                holder.setText(R.id.tv_which_day, ChannelUtil.getWeekdayText(date))

                // A weekIndex of 6 or 0 colors the year, date and weekday red; every other value
                // uses dark grey.
                val isS = if (lunar.weekIndex == 6){
                    true
                } else if (lunar.weekIndex == 0){
                    true
                }else{
                    false
                }
                if (isS){
                    holder.setTextColor(R.id.tv_year, Color.parseColor("#D43D3C"))
                    holder.setTextColor(R.id.tv_month_day, Color.parseColor("#D43D3C"))
                    holder.setTextColor(R.id.tv_week, Color.parseColor("#D43D3C"))

                }else{
                    holder.setTextColor(R.id.tv_year, Color.parseColor("#333333"))
                    holder.setTextColor(R.id.tv_month_day, Color.parseColor("#333333"))
                    holder.setTextColor(R.id.tv_week, Color.parseColor("#333333"))
                }
            }
        }.apply {
            // The row's timeMillis is turned back into a Date and sent as the "key_date" extra.
            setOnItemClickListener { adapter, view, position ->
                val item = data[position]
                val date = ChannelUtil.toDate(item.timeMillis)
                val intent = Intent(self(), OldAlmanacActivity::class.java)
                // Date is Serializable, so this uses the Serializable overload of putExtra.
                intent.putExtra("key_date", date)
                startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * These are the keys initVar reads for the activity name and the 宜/忌 flag.
         */
        private const val KEY_LUCK = "key_luck"
        private const val KEY_IS_YI = "key_is_yi"
    }
}
