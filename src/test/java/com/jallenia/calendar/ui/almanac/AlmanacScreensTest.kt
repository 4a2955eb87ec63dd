/*
 * Robolectric tests of the almanac, knowledge, tools and calendar-list screens. Each test opens a
 * screen through Robolectric; a bare fragment is hosted in StubActivity by its class name. The
 * main looper then runs the posted loading work, and what the views or adapters hold is compared
 * with values computed independently, mostly from the lunar library's Lunar for the same day.
 * Clicks are checked through the next intent the host started. 10 February 2024 is the usual
 * sample day; it is lunar first month day 1, which the tests write as Lunar.fromYmd(2024, 1, 1).
 */
package com.jallenia.calendar.ui.almanac

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.almanac.activity.AlmanacActivity
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jallenia.calendar.ui.almanac.activity.NewCompassActivity
import com.jallenia.calendar.ui.almanac.activity.ShouldAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.activity.TabooActivity
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidDetailsAdapter
import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment
import com.jallenia.calendar.ui.almanac.viewmodel.AlmannacHomeViewModel
import com.jallenia.calendar.util.CalendarHelper
import com.jallenia.calendar.util.DateUtils
import com.jallenia.calendar.ui.almanac.adapter.AlmanacContentAdapter
import com.jallenia.calendar.ui.almanac.adapter.AlmanacSubTitleAdapter
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model
import com.jallenia.calendar.ui.knowledge.KnowledgeActivity
import com.jallenia.calendar.ui.knowledge.KnowledgeFragment
import com.jallenia.calendar.ui.web.StubActivity
import com.jallenia.calendar.ui.ToolsTabFragment
import com.jallenia.calendar.ui.WidgetFragmentActivity
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.tools.activity.BirthdayPersonActivity
import com.jallenia.calendar.ui.calendar.fragment.HolidaysFragment
import com.jallenia.calendar.ui.calendar.fragment.PublicVacationFragment
import com.jallenia.calendar.ui.calendar.fragment.SolarTermFragment
import com.nlf.calendar.Lunar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlmanacScreensTest {
    /**
     * Shared helper from the Jiemeng tests in this package, returning the Robolectric application.
     */
    private val app = testApp()

    @Test
    fun termExplanationsOfADayHaveOneSubtitlePerSectionAndItsYiJiAndGods() {
        // Calendar months count from zero, so month 1 is February and the day is 10 February 2024.
        val day = Calendar.getInstance().apply { clear(); set(2024, 1, 10) }
        val intent = Intent(app, AlmanacActivity::class.java).putExtra("timestamp", day.timeInMillis).putExtra("keywords", "胎神")
        val activity = Robolectric.buildActivity(AlmanacActivity::class.java, intent).setup().get()
        // Runs the work the screen posted to the main looper so both lists are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val titles = (activity.findViewById<RecyclerView>(R.id.rv_sub_title).adapter as AlmanacSubTitleAdapter).data
        val sections = (activity.findViewById<RecyclerView>(R.id.rv_content).adapter as AlmanacContentAdapter).data
        assertEquals(sections.size, titles.size)
        // Titles and sections line up by index: each section's title must contain the subtitle at
        // the same position.
        sections.forEachIndexed { i, s -> assertTrue(s.title, s.title.contains(titles[i])) }

        // Section 1 holds a yi list and a ji list, compared item for item with the library's lists
        // for the lunar day.
        val (yi, ji) = (sections[1].content as AlmanacContent1Model).list
        assertEquals(Lunar.fromYmd(2024, 1, 1).dayYi, yi.list.map { it.title.toString() })
        assertEquals(Lunar.fromYmd(2024, 1, 1).dayJi, ji.list.map { it.title.toString() })
        assertTrue((sections[5].content as AlmanacContent3Model).list.isNotEmpty())
        // Section 0 holds the era text of the day.
        assertTrue(sections[0].content.let { it as com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model }.content.contains("黄帝纪元四七二一年"))
    }

    @Test
    fun shouldAvoidDetailCountsTheMatchingDaysOfTheRange() {
        val intent = Intent(app, ShouldAvoidDetailsActivity::class.java).putExtra("key", "结婚").putExtra("isYi", true)
        val activity = Robolectric.buildActivity(ShouldAvoidDetailsActivity::class.java, intent).setup().get()
        // Read lazily, since the count arrives only after the screen's work finishes.
        val num = { activity.findViewById<TextView>(R.id.tv_num).text.toString() }
        await { num().isNotEmpty() }
        // The expected count is rebuilt independently: every day from now through the same moment
        // three months ahead, end included, whose lunar yi list contains "嫁娶", the term the screen
        // is expected to use for the key "结婚".
        val days = generateSequence(Calendar.getInstance()) { (it.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) } }
            .takeWhile { !it.after(Calendar.getInstance().apply { add(Calendar.MONTH, 3) }) }
            .filter { Lunar.fromDate(it.time).dayYi.contains("嫁娶") }.toList()
        assertEquals("宜结婚", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(days.size.toString(), num())
        assertTrue(activity.findViewById<TextView>(R.id.tv_desc).text.contains("嫁娶"))
    }

    @Test
    fun widgetHostShowsTheListOfItsType() {
        // Types 0, 1 and 2 each pair with the title and the fragment class the host must show; a
        // new host is built for each type.
        listOf(Triple(0, "节日", PublicVacationFragment::class.java), Triple(1, "节气", SolarTermFragment::class.java),
            Triple(2, "节假日", HolidaysFragment::class.java)).forEach { (type, title, fragment) ->
            val host = Robolectric.buildActivity(WidgetFragmentActivity::class.java,
                Intent(app, WidgetFragmentActivity::class.java).putExtra("type", type)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(title, host.findViewById<TextView>(R.id.tv_title).text.toString())
            // The fragment is looked up in the container; the !! fails the test if none was added.
            assertEquals(fragment, host.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        }
    }

    @Test
    fun knowledgeTabShowsATipAndOpensTheArticleOfACard() {
        // StubActivity builds the fragment named by its "clazz" extra.
        val host = Robolectric.buildActivity(StubActivity::class.java,
            Intent(app, StubActivity::class.java).putExtra("clazz", KnowledgeFragment::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = host.findViewById<TextView>(R.id.must_tips_content_tv)
        // The tip is only checked to end with a full-width stop before and after a replacement,
        // not to change.
        assertTrue(tip.text.endsWith("。"))
        host.findViewById<View>(R.id.must_tips_replace_any).performClick()
        assertTrue(tip.text.endsWith("。"))
        host.findViewById<View>(R.id.must_item3_any).performClick()
        val opened = shadowOf(host).nextStartedActivity
        // The third card opens KnowledgeActivity with type 2.
        assertEquals(listOf(KnowledgeActivity::class.java.name, 2), listOf(opened.component?.className, opened.getIntExtra("type", -1)))
    }

    @Test
    fun toolsTabOpensItsToolsTellingANonMemberApart() {
        val host = Robolectric.buildActivity(StubActivity::class.java,
            Intent(app, StubActivity::class.java).putExtra("clazz", ToolsTabFragment::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Each call clicks the view and takes the next started intent from the shadow, so the
        // calls consume intents in order.
        val open = { id: Int -> host.findViewById<View>(id).performClick(); shadowOf(host).nextStartedActivity }
        val birthday = open(R.id.tv_tools_srxg)
        // The -1 default makes a missing extra fail instead of matching.
        assertEquals(listOf(BirthdayPersonActivity::class.java.name, 1), listOf(birthday.component?.className, birthday.getIntExtra("isMember", -1)))
        assertEquals(1, open(R.id.fl_tools_jq).getIntExtra("type", -1))
        assertEquals(TodayInHistoryActivity::class.java.name, open(R.id.fl_tools_lsjt).component?.className)
    }

    @Test
    fun almanacPageShowsADaysYiJiAndPillarsMovesToTheNextDayAndShowsItsPicker() {
        val host = Robolectric.buildActivity(StubActivity::class.java,
            Intent(app, StubActivity::class.java).putExtra("clazz", AlmanacFragment::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's own view model is fetched from its store, so loading through it updates the
        // page on screen.
        val page = host.supportFragmentManager.fragments.single { it is AlmanacFragment }
        // Here month and day are plain numbers, with the month counted from 1.
        ViewModelProvider(page)[AlmannacHomeViewModel::class.java].loadAlmanac("2024", "2", "10")
        shadowOf(Looper.getMainLooper()).idle()
        val text = { id: Int -> host.findViewById<TextView>(id).text.toString() }
        val tags = { id: Int -> host.findViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } } }
        val springDay = Lunar.fromYmd(2024, 1, 1)
        // Header of that day: the solar date, the lunar month and day, the year pillar, and the
        // month and day pillars taken from the library.
        assertEquals(listOf("2024年02月10日", "正月初一", "甲辰年", springDay.monthInGanZhi + "月", springDay.dayInGanZhi + "日"),
            listOf(R.id.date_picker_title, R.id.month_text, R.id.year_text, R.id.month_pillar_text, R.id.day_pillar_text).map(text))
        assertEquals(springDay.dayYi, tags(R.id.yi_flow_tags))
        assertEquals(springDay.dayJi, tags(R.id.ji_flow_tags))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.refresh_button).visibility)

        // The next day is 11 February, lunar first month day 2.
        host.findViewById<View>(R.id.next_day_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2024年02月11日", text(R.id.date_picker_title))
        assertEquals(Lunar.fromYmd(2024, 1, 2).dayYi, tags(R.id.yi_flow_tags))

        host.findViewById<View>(R.id.date_picker_title).performClick()
        // The picker's view is searched through the host window's decor view.
        assertEquals(View.VISIBLE, host.window.decorView.findViewById<View>(R.id.tv_nongli).visibility)
    }

    @Test
    fun compassShowsTheDaysGodDirections() {
        val day = Calendar.getInstance().apply { clear(); set(2024, 1, 10) }
        // The day is passed as CalendarHelper's day number; the position text starts with the 喜神
        // direction, and the 财神 tab switches it to that god.
        val compass = Robolectric.buildActivity(NewCompassActivity::class.java, Intent(app, NewCompassActivity::class.java)
            .putExtra("id", CalendarHelper.toDayNumber(day.time)).putExtra("Index", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val position = { compass.findViewById<TextView>(R.id.tv_position).text.toString() }
        assertEquals("喜神方位：" + Lunar.fromYmd(2024, 1, 1).dayPositionXiDesc, position())
        compass.findViewById<View>(R.id.tv_cai).performClick()
        assertEquals("财神方位：" + Lunar.fromYmd(2024, 1, 1).dayPositionCaiDesc, position())
    }

    @Test
    fun tabooListsTheAvoidTabsActivitiesAndOpensTheirDays() {
        val taboo = Robolectric.buildActivity(TabooActivity::class.java).setup().get()
        taboo.findViewById<View>(R.id.ll_taboo_fear).performClick()
        val fear = taboo.findViewById<RecyclerView>(R.id.ry_taboo_fear_view)
        assertEquals(View.VISIBLE, fear.visibility)
        // Robolectric doesn't lay views out by itself, so the list is measured and laid out to
        // create its view holders; the inner list needs the same.
        fear.measure(0, 0); fear.layout(0, 0, 1080, 4000)
        val words = fear.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_item)
        words.measure(0, 0); words.layout(0, 0, 1080, 1000)
        // The first word of the second group opens the detail screen with key "结婚" and isYi false;
        // the true default means a missing extra would fail.
        words.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(taboo).nextStartedActivity
        assertEquals(listOf(ShouldAvoidDetailsActivity::class.java.name, "结婚", false),
            listOf(opened.component?.className, opened.getStringExtra("key"), opened.getBooleanExtra("isYi", true)))
    }

    @Test
    fun timeAvoidDetailsListTheTwelveSlotsOfTheDay() {
        val details = Robolectric.buildActivity(TimeAvoidDetailsActivity::class.java, Intent(app, TimeAvoidDetailsActivity::class.java)
            .putExtra("isCurr", false).putExtra("ymd", "2024-02-10")).setup().get()
        // The list is read from the adapter right after setup, without idling the looper.
        val slots = (details.findViewById<RecyclerView>(R.id.recycle_avoid_details).adapter as TimeAvoidDetailsAdapter).data
        assertEquals(12, slots.size)
        // Twelve two-hour slots begin with 23:00-00:59; for that day the first is 甲子 and the last
        // 乙亥.
        assertEquals(listOf("23:00-00:59", "甲子", "乙亥"), listOf(slots[0].solarTime, slots[0].tianGan + slots[0].diZhi, slots[11].tianGan + slots[11].diZhi))
        // For a list that isn't the current day, no slot is marked as the current time.
        assertTrue(slots.none { it.isCurrentTime == true })
        // on today's list exactly the period of the current hour is marked
        val today = CalendarHelper.getTimeAvoidList(true, DateUtils.getToday())
        assertEquals(1, today.count { it.isCurrentTime == true })
    }

    @Test
    fun knowledgeArticleOfAnUnknownTypeToastsAndCloses() {
        val article = Robolectric.buildActivity(KnowledgeActivity::class.java,
            Intent(app, KnowledgeActivity::class.java).putExtra("type", 1)).setup().get()
        // Type 1 shows the article titled 《日历的起源》.
        assertEquals("《日历的起源》", article.findViewById<TextView>(R.id.must_title_tv).text.toString())

        val bad = Robolectric.buildActivity(KnowledgeActivity::class.java,
            Intent(app, KnowledgeActivity::class.java).putExtra("type", 4)).setup().get()
        // The unknown type 4 shows a toast and finishes the screen.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast())
        assertTrue(bad.isFinishing)
    }
}
