package com.jallenia.calendar.ui.almanac

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.almanac.activity.AlmanacActivity
import com.jallenia.calendar.ui.almanac.activity.ShouldAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.adapter.AlmanacContentAdapter
import com.jallenia.calendar.ui.almanac.adapter.AlmanacSubTitleAdapter
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model
import com.jallenia.calendar.ui.knowledge.KnowledgeActivity
import com.jallenia.calendar.ui.knowledge.KnowledgeFragment
import com.jallenia.calendar.ui.web.StubActivity
import com.jallenia.calendar.BaseTestApp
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApp::class)
class AlmanacScreensTest {
    private val app = testApp()

    @Test
    fun termExplanationsOfADayHaveOneSubtitlePerSectionAndItsYiJiAndGods() {
        val day = Calendar.getInstance().apply { clear(); set(2024, 1, 10) }
        val intent = Intent(app, AlmanacActivity::class.java).putExtra("timestamp", day.timeInMillis).putExtra("keywords", "胎神")
        val activity = Robolectric.buildActivity(AlmanacActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val titles = (activity.findViewById<RecyclerView>(R.id.rv_sub_title).adapter as AlmanacSubTitleAdapter).data
        val sections = (activity.findViewById<RecyclerView>(R.id.rv_content).adapter as AlmanacContentAdapter).data
        assertEquals(sections.size, titles.size)
        sections.forEachIndexed { i, s -> assertTrue(s.title, s.title.contains(titles[i])) }

        val (yi, ji) = (sections[1].content as AlmanacContent1Model).list
        assertEquals(Lunar.fromYmd(2024, 1, 1).dayYi, yi.list.map { it.title.toString() })
        assertEquals(Lunar.fromYmd(2024, 1, 1).dayJi, ji.list.map { it.title.toString() })
        assertTrue((sections[5].content as AlmanacContent3Model).list.isNotEmpty())
        assertTrue(sections[0].content.let { it as com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model }.content.contains("黄帝纪元四七二一年"))
    }

    @Test
    fun shouldAvoidDetailCountsTheMatchingDaysOfTheRangeAndWeekendsOnly() {
        val intent = Intent(app, ShouldAvoidDetailsActivity::class.java).putExtra("key", "结婚").putExtra("isYi", true)
        val activity = Robolectric.buildActivity(ShouldAvoidDetailsActivity::class.java, intent).setup().get()
        val num = { activity.findViewById<TextView>(R.id.tv_num).text.toString() }
        await { num().isNotEmpty() }
        val days = generateSequence(Calendar.getInstance()) { (it.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) } }
            .takeWhile { !it.after(Calendar.getInstance().apply { add(Calendar.MONTH, 3) }) }
            .filter { Lunar.fromDate(it.time).dayYi.contains("嫁娶") }.toList()
        assertEquals("宜结婚", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(days.size.toString(), num())
        assertTrue(activity.findViewById<TextView>(R.id.tv_desc).text.contains("嫁娶"))

        activity.findViewById<View>(R.id.switch_button).performClick()
        val weekends = days.count { it.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || it.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY }
        await { num() == weekends.toString() }
    }

    @Test
    fun widgetHostShowsTheListOfItsType() {
        listOf(Triple(0, "节日", PublicVacationFragment::class.java), Triple(1, "节气", SolarTermFragment::class.java),
            Triple(2, "节假日", HolidaysFragment::class.java)).forEach { (type, title, fragment) ->
            val host = Robolectric.buildActivity(WidgetFragmentActivity::class.java,
                Intent(app, WidgetFragmentActivity::class.java).putExtra("type", type)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(title, host.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(fragment, host.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
        }
    }

    @Test
    fun knowledgeTabShowsATipAndOpensTheArticleOfACard() {
        val host = Robolectric.buildActivity(StubActivity::class.java,
            Intent(app, StubActivity::class.java).putExtra("clazz", KnowledgeFragment::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = host.findViewById<TextView>(R.id.must_tips_content_tv)
        assertTrue(tip.text.endsWith("。"))
        host.findViewById<View>(R.id.must_tips_replace_any).performClick()
        assertTrue(tip.text.endsWith("。"))
        host.findViewById<View>(R.id.must_item3_any).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(listOf(KnowledgeActivity::class.java.name, 2), listOf(opened.component?.className, opened.getIntExtra("type", -1)))
    }

    @Test
    fun toolsTabOpensItsToolsTellingANonMemberApart() {
        val host = Robolectric.buildActivity(StubActivity::class.java,
            Intent(app, StubActivity::class.java).putExtra("clazz", ToolsTabFragment::class.java.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val open = { id: Int -> host.findViewById<View>(id).performClick(); shadowOf(host).nextStartedActivity }
        val birthday = open(R.id.tv_tools_srxg)
        assertEquals(listOf(BirthdayPersonActivity::class.java.name, 0), listOf(birthday.component?.className, birthday.getIntExtra("isMember", -1)))
        assertEquals(1, open(R.id.fl_tools_jq).getIntExtra("type", -1))
        assertEquals(TodayInHistoryActivity::class.java.name, open(R.id.fl_tools_lsjt).component?.className)
    }

    @Test
    fun knowledgeArticleOfAnUnknownTypeToastsAndCloses() {
        val article = Robolectric.buildActivity(KnowledgeActivity::class.java,
            Intent(app, KnowledgeActivity::class.java).putExtra("type", 1)).setup().get()
        assertEquals("《日历的起源》", article.findViewById<TextView>(R.id.must_title_tv).text.toString())

        val bad = Robolectric.buildActivity(KnowledgeActivity::class.java,
            Intent(app, KnowledgeActivity::class.java).putExtra("type", 4)).setup().get()
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast())
        assertTrue(bad.isFinishing)
    }
}
