package com.jallenia.calendar.ui.plan

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.jallenia.base.data.bean.LoginInfoModel
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.ui.login.activity.SmsLoginActivity
import com.jallenia.calendar.ui.my.activity.VipActivity
import com.jallenia.calendar.ui.plan.adapter.SportPlanAdapter
import com.jallenia.calendar.ui.plan.fragment.PlanFragment
import com.jallenia.calendar.ui.web.StubActivity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.testApp
import com.jallenia.calendar.ui.plan.activity.PlanAddTagActivity
import com.jallenia.calendar.ui.plan.activity.PlanAllActivity
import com.jallenia.calendar.ui.plan.activity.PlanCreateActivity
import com.jallenia.calendar.ui.plan.activity.PlansFlagActivity
import com.necer.calendar.BaseCalendar
import org.robolectric.shadows.ShadowDialog
import com.jallenia.calendar.ui.plan.adapter.AllPlanAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.jallenia.ad.SQAdManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.jallenia.calendar.ui.plan.viewmodel.FlagStorage
import unnamed.DateFormatter
import unnamed.FlagEntity
import unnamed.SportPlanCache
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PlanScreensTest {
    private val app = testApp()

    /** The login is kept beyond one test: each starts and ends logged out. */
    @After
    fun logOut() {
        UserInfoManager.loginOut()
        SQAdManager.setMember(false)
    }

    /** PlanCreateActivity for [days] from today, tagged [tag] through PlanAddTagActivity, saved. */
    private fun createPlan(days: Int, tag: String) {
        val intent = Intent(app, PlanCreateActivity::class.java).putExtra(PlanCreateActivity.extraDayKey, days)
        val create = Robolectric.buildActivity(PlanCreateActivity::class.java, intent).setup().get()
        create.findViewById<View>(R.id.srl_tag).performClick()
        val tagIntent = shadowOf(create).nextStartedActivityForResult
        assertEquals(PlanAddTagActivity::class.java.name, tagIntent.intent.component?.className)
        shadowOf(create).receiveResult(tagIntent.intent, Activity.RESULT_OK, Intent().putExtra(PlanAddTagActivity.getTagExtraKey(), tag))
        create.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(create.isFinishing)
    }

    /** The text box of the dialog on top, filled with [text], then its positive button. */
    private fun answerDialog(text: String? = null, negative: Boolean = false) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        if (text != null) {
            fun find(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(dialog.window!!.decorView)!!.setText(text)
        }
        dialog.getButton(if (negative) AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFlagSetOnADayShowsOnTheFlagCalendarAndClearingItRemovesIt() {
        val flags = Robolectric.buildActivity(PlansFlagActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = flags.findViewById<BaseCalendar>(R.id.calendar_view)
        val today = Calendar.getInstance()
        val index = calendar.getCurrentPagerDateList().indexOfFirst {
            it.month == today.get(Calendar.MONTH) + 1 && it.day != today.get(Calendar.DAY_OF_MONTH)
        }
        val day = calendar.getCurrentPagerDateList()[index]
        val key = DateFormatter.format(day.date.time)
        SportPlanCache().addPlan(FlagEntity(date = key, title = "跑步"))
        val cell = { (calendar.getChildAt(index / 7) as ViewGroup).getChildAt(index % 7) }
        val mark = { cell().findViewById<View>(R.id.iv_work_status_new).visibility }

        cell().performClick()
        answerDialog("早起")
        answerDialog()
        val saved = FlagStorage().getList()!!.single()
        assertEquals(listOf(key, "早起"), listOf(saved.date, saved.title))
        assertEquals(View.VISIBLE, mark())
        // a new tag for the day renames its flag
        cell().performClick()
        answerDialog("晚睡")
        answerDialog()
        assertEquals("晚睡", FlagStorage().getList()!!.single().title)

        cell().performClick()
        answerDialog("")
        assertEquals(null, FlagStorage().getList())
        assertEquals(View.GONE, mark())
        // flags are kept apart from the plans: the day's plan stays as it was
        assertEquals(listOf("跑步"), SportPlanCache().getAll()!!.map { it.title })
    }

    @Test
    fun aPlanForTomorrowIsSavedWithItsTimeAndTagAndRingsThen() {
        val now = Calendar.getInstance()
        createPlan(1, "跑步")
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val plan = SportPlanCache().getAll()!!.single()
        assertEquals(listOf(DateFormatter.format(tomorrow.timeInMillis), "跑步", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true, 0),
            listOf(plan.date, plan.title, plan.hour, plan.minute, plan.checked, plan.state))
        val ring = Calendar.getInstance().apply {
            timeInMillis = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single().triggerAtTime
        }
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), ring.get(Calendar.DAY_OF_YEAR))
    }

    @Test
    fun weekViewListsEachDaysPlansAndDeletesOnlyTheTappedOne() {
        createPlan(1, "跑步")
        createPlan(1, "读书")
        createPlan(3, "游泳")
        val week = Robolectric.buildActivity(PlanAllActivity::class.java).setup().get()
        val adapter = { id: Int -> week.findViewById<RecyclerView>(id).adapter as AllPlanAdapter }
        assertEquals(listOf("读书", "跑步"), adapter(R.id.rv_plan).data.map { it.title })
        assertEquals(listOf("游泳"), adapter(R.id.rv_plan2).data.map { it.title })

        week.findViewById<View>(R.id.img_add_plan3).performClick()
        assertEquals(4, shadowOf(week).nextStartedActivity.getIntExtra(PlanCreateActivity.extraDayKey, 0))

        val rows = week.findViewById<RecyclerView>(R.id.rv_plan)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_delete).performClick()
        assertEquals(listOf("游泳", "读书"), SportPlanCache().getAll()!!.map { it.title })
    }

    private fun planTab(): StubActivity = Robolectric.buildActivity(StubActivity::class.java,
        Intent(app, StubActivity::class.java).putExtra("clazz", PlanFragment::class.java.name)).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** The row of the plan titled [title] on the plan tab, laid out. */
    private fun StubActivity.row(title: String): View {
        val list = findViewById<RecyclerView>(R.id.rv_plan)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        val index = (list.adapter as SportPlanAdapter).data.indexOfFirst { it.title == title }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun todaysPlansShowWithTheirTimeAndEachActionChangesThatPlanOnly() {
        createPlan(0, "跑步"); createPlan(0, "读书"); createPlan(0, "喝水"); createPlan(1, "游泳")
        val tab = planTab()
        val now = Calendar.getInstance()
        assertEquals(listOf("喝水", "读书", "跑步"), (tab.findViewById<RecyclerView>(R.id.rv_plan).adapter as SportPlanAdapter).data.map { it.title })
        assertEquals("%02d:%02d".format(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
            tab.row("读书").findViewById<TextView>(R.id.item_time).text.toString())
        val plan = { title: String -> SportPlanCache().getAll()!!.single { it.title == title } }

        tab.row("喝水").findViewById<View>(R.id.sb_alarm).performClick()
        tab.row("读书").findViewById<View>(R.id.item_state).performClick()
        answerDialog(negative = true)
        tab.row("跑步").findViewById<View>(R.id.item_state).performClick()
        answerDialog()
        assertEquals(listOf(false to 0, true to -1, true to 1), listOf("喝水", "读书", "跑步").map { plan(it).checked to plan(it).state })
        val failed = tab.row("读书").findViewById<TextView>(R.id.item_state)
        assertEquals("打卡失败", failed.text.toString())
        assertEquals(Color.parseColor("#CCCCCC"), (failed.background as GradientDrawable).color!!.defaultColor)

        tab.row("跑步").findViewById<View>(R.id.item_delete).performClick()
        assertEquals(listOf("游泳", "喝水", "读书"), SportPlanCache().getAll()!!.map { it.title })
        assertEquals(listOf("喝水", "读书"), (planTab().findViewById<RecyclerView>(R.id.rv_plan).adapter as SportPlanAdapter).data.map { it.title })
    }

    @Test
    fun weekViewRefusesAGuestAndANonMember() {
        val tab = planTab()
        val open = { tab.findViewById<View>(R.id.scl_week).performClick(); shadowOf(tab).nextStartedActivity.component?.className }
        UserInfoManager.loginOut()
        assertEquals(SmsLoginActivity::class.java.name, open())
        UserInfoManager.loginSuccess(LoginInfoModel().apply { bindMobile = "1"; isMember = "0" })
        assertEquals(VipActivity::class.java.name, open())
        UserInfoManager.loginSuccess(LoginInfoModel().apply { bindMobile = "1"; isMember = "1" })
        assertEquals(PlanAllActivity::class.java.name, open())
    }
}
