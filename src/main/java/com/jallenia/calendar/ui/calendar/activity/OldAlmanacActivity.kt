/*
 * Shows one almanac day per page in a ViewPager2 whose pages come from a list of Dates held by the
 * adapter. The header text is rebuilt from the selected page's date, using solar formatting plus
 * lunar and ganzhi fields. The list is first built around the intent's date, or today if none is
 * passed. It grows by a few days at either end when a drag starts near an edge, and it is replaced
 * whenever a date is confirmed in the picker dialog. A shared loading flag stops further growth
 * and the arrow-button fake drags until the inserted days have been posted through the pager's
 * message queue.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.databinding.ActivityOldAlmanacBinding
import com.jallenia.calendar.ui.calendar.adapter.OldAlmanacAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.OldAlmanacViewModel
import com.jallenia.calendar.ui.login.activity.WxLoginActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.util.ChannelUtil
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import unnamed.BuildFlags
import unnamed.LunarDate2
import unnamed.TemporaryMemberManager
import unnamed.setThrottledClickListener

class OldAlmanacActivity : AdBaseActivity<OldAlmanacViewModel, ActivityOldAlmanacBinding>() {
    private lateinit var picker: TimePickerView
    /**
     * Read from the "key_date" extra in initVar and used by initView to build the first page list;
     * reading it before initVar assigns it throws.
     */
    private lateinit var mDate: Date
    /**
     * Serves both as the number of pages from either end that triggers loading and as the base for
     * how many days each load adds.
     */
    private val preloadCount = 3
    /**
     * True from the start of an insert until the pager's next posted message runs. Both edge
     * loading and fake drags check it, so one drag cannot insert days twice.
     */
    private var loading = false
    private val adapter: OldAlmanacAdapter by lazy {
        OldAlmanacAdapter()
    }

    /**
     * Rebuilds the picker on every call and presets it to the current page's date. The confirm and
     * toggle lambdas read the picker field, so they act on the instance built most recently.
     */
    private fun showDatePicker(onDateSelected: (Date) -> Unit) {
        val calendar = Calendar.getInstance()
        val position = mDataBinding.viewPager.currentItem
        // Needs a non-empty adapter list; the list is filled at the end of initView, before any
        // click can arrive.
        val itemDate = adapter.data[position]
        calendar.time = itemDate
        // 创建时间选择器
        picker = TimePickerBuilder(this) { selectedDate, _ ->
            // 用户选择确认后的回调
            onDateSelected(selectedDate)
        }.setBgColor(ContextCompat.getColor(self(), com.jallenia.base.R.color.transparent))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(Color.parseColor("#333333"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(18)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.5f)
            .setLayoutRes(R.layout.pickerview_custom_lunar_new) {
                // returnData fires the builder callback, which passes the chosen date to
                // onDateSelected; dismiss then closes the dialog.
                it.findViewById<TextView>(com.jallenia.base.R.id.tv_confirm)
                    .setOnClickListener { _ ->
                        picker.returnData()
                        picker.dismiss() // 关闭选择器
                    }
                it.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
                    .setOnClickListener {
                        picker.dismiss() // 关闭选择器
                    }
                // Each inflation starts in solar mode. A tab's click only acts when that tab is
                // not already selected, and it keeps the picker's lunar mode, selection state and
                // indicators in step.
                val indicatorYangli = it.findViewById<TextView>(R.id.indicator_yangli)
                val indicatorNongli = it.findViewById<TextView>(R.id.indicator_nongli)
                val tvYangli = it.findViewById<TextView>(R.id.tv_yangli)
                val tvNongli = it.findViewById<TextView>(R.id.tv_nongli)
                // 切换阳历/农历
                tvYangli.isSelected = true
                tvNongli.isSelected = false
                indicatorYangli.visibility = View.VISIBLE
                indicatorNongli.visibility = View.GONE

                tvYangli.setOnClickListener { _ ->
                    if (!tvYangli.isSelected) {
                        tvYangli.isSelected = true
                        tvNongli.isSelected = false
                        picker.setLunarCalendar(false)
                        indicatorYangli.visibility = View.VISIBLE
                        indicatorNongli.visibility = View.GONE
                    }
                }
                tvNongli.setOnClickListener { _ ->
                    if (!tvNongli.isSelected) {
                        tvNongli.isSelected = true
                        tvYangli.isSelected = false
                        picker.setLunarCalendar(true)
                        indicatorYangli.visibility = View.GONE
                        indicatorNongli.visibility = View.VISIBLE
                    }
                }
            }.setDecorView(window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        // Set after build so the wheels open on the page the user is viewing.
        picker.setDate(calendar)
        picker.show()
    }

    /**
     * Appends days after the last one. For example, with a last date of the 10th and preloadCount
     * 3, the range passed is the 11th to the 14th. Appending leaves the current position
     * unchanged.
     */
    private fun triggerLoadNext() {
        loading = true
        val lastDate = adapter.data.last()
        // 先扩展日期列表
        val combined = ChannelUtil.getDatesBetween(
            ChannelUtil.shiftDate(lastDate, 1),
            ChannelUtil.shiftDate(lastDate, preloadCount + 1)
        )

        adapter.addData(combined)
        // Clearing the flag in a post lets the adapter insert settle before another drag can
        // trigger loading.
        mDataBinding.viewPager.post {
            loading = false
        }
    }

    /**
     * Prepends the range from first−4 to first−1 days. Every existing page's index then grows by
     * the number of dates inserted.
     */
    private fun triggerLoadPrevious() {
        loading = true
        val firstDate = adapter.data.first()
        val combined = ChannelUtil.getDatesBetween(
            ChannelUtil.shiftDate(firstDate, -(preloadCount + 1)),
            ChannelUtil.shiftDate(firstDate, -1)
        )
        adapter.addData(0, combined)
        mDataBinding.viewPager.post {
            loading = false
        }
    }

    private fun setupViewPager() {
        val oldAlmanacAdapter = adapter
        mDataBinding.viewPager.adapter = oldAlmanacAdapter
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (loading) return
                // Edges are checked only when a drag starts, not when a scroll settles.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    val position = mDataBinding.viewPager.currentItem
                    // With 7 items and preloadCount 3, limit is 4. Positions 4–6 load more days
                    // after, and positions 0–3 load more days before. On small lists both tests
                    // can match, and appending wins because it is tested first. max keeps limit
                    // from going negative.
                    val limit = max(adapter.data.size - preloadCount, 0)
                    if (position >= limit) {
                        triggerLoadNext()
                    } else if (position <= preloadCount) {
                        triggerLoadPrevious()
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the header in step with whichever page becomes selected.
                val date = adapter.data[position]
                updateDateInfo(date)
            }
        })
    }

    override fun initVar() {
        mDate = intent.getSerializableExtra("key_date") as? Date ?: Date()
    }

    private fun updateDateInfo(value: Date) {
        // Update UI based on the new date
        mDataBinding.tvFirst.text = ChannelUtil.formatTitle(value)
        val lunarDate = LunarDate2.of(value)
        // Joins the lunar month and day with 月 between them.
        val secondText = "${lunarDate.lunarMonth}月${lunarDate.lunarDay}"
        mDataBinding.tvSecond.text = secondText
        val weekOfYear = ChannelUtil.weekOfYear(value)
        // Builds the ganzhi year, month and day, then the zodiac, the weekday and the week of the
        // year.
        val thirdText = "${lunarDate.yearGan()}${lunarDate.yearZhi()}年 ${lunarDate.monthGan()}${lunarDate.monthZhi()}月 ${lunarDate.dayGan()}${lunarDate.dayZhi()}日〔属${lunarDate.zodiac()}〕 周${lunarDate.weekDay()} 第${weekOfYear}周"
        mDataBinding.tvThird.text = thirdText
    }

    override fun initView() {
        setupViewPager()
        mDataBinding.ivBack.setThrottledClickListener {
            finish()
        }
        // The member check is read once, when the view is set up.
        if (ProjectConfig.config.isNotMember) {
            mDataBinding.ivSecondary.setOnClickListener {
                // When unlocked, logged-in users open VIP and others open login. Otherwise an ad
                // is shown first, then the activation message is sent.
                if (BuildFlags.isUnlocked()) {
                    if (UserInfoManager.isLogin()) {
                        this.startActivity(Intent(self(), VipActivity::class.java))
                    } else {
                        this.startActivity(Intent(self(), WxLoginActivity::class.java))
                    }
                } else {
                    AdHelper.showAdThen(this) { TemporaryMemberManager.sendActivatedMessage() }
                }
            }
            mDataBinding.ivSecondary.visibility = View.VISIBLE
        } else {
            mDataBinding.ivSecondary.visibility = View.GONE
        }
        // Set up click listeners for navigation
        mDataBinding.ivTertiary.setOnClickListener {
            if (loading) return@setOnClickListener
            // A 200-pixel fake drag imitates a swipe; ivQuaternary uses −200 to move the other
            // way. endFakeDrag runs only when fakeDragBy returns true.
            mDataBinding.viewPager.beginFakeDrag()
            if (mDataBinding.viewPager.fakeDragBy(200f)) {
                mDataBinding.viewPager.endFakeDrag()
            }
        }

        mDataBinding.ivQuaternary.setOnClickListener {
            if (loading) return@setOnClickListener
            mDataBinding.viewPager.beginFakeDrag()
            if (mDataBinding.viewPager.fakeDragBy(-200f)) {
                mDataBinding.viewPager.endFakeDrag()
            }
        }

        mDataBinding.tvFirst.setOnClickListener {
            showDatePicker { selectedDate ->
                // update UI with selected date
                updateDateInfo(selectedDate)
                // 重新加载数据到 ViewPager
                val dataList = ChannelUtil.getDateRange(selectedDate, 1)
                // The list built around the picked date replaces all pages, and the pager jumps
                // without animation to the middle one.
                adapter.setList(dataList)
                mDataBinding.viewPager.setCurrentItem(dataList.size / 2, false)
            }
        }
        val dataList = ChannelUtil.getDateRange(mDate, 1)
        adapter.setList(dataList)
        // The jump skips animation. For a list of 3 dates, size / 2 selects index 1.
        mDataBinding.viewPager.setCurrentItem(dataList.size / 2, false)

    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        // Layout bound into mDataBinding.
        return R.layout.activity_old_almanac
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Returning false asks for light status bar icons.
        return false
    }

    override fun getTitleBar(): View {
        // The status bar placeholder view serves as the title bar.
        return mDataBinding.vStatusBar
    }

    companion object
}
