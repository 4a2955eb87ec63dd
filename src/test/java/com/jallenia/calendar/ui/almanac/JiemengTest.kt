/*
 * Robolectric tests of the dream-reading screens: the home list of hot keywords and database
 * groups, a group screen with its classes and keywords, search, and the detail screen that stays
 * locked until a rewarded ad grants a reward. Results come back later on the main looper, so each
 * check waits through await. The SQAdManager reward switch decides whether the ad grants a reward
 * and is reset after every test.
 */
package com.jallenia.calendar.ui.almanac

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cshzm.hchinesecalendar.R
import com.jallenia.ad.SQAdManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.calendar.await
import com.jallenia.calendar.ui.almanac.activity.JiemengActivity
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.data.model.JiemengClass
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.calendar.ui.almanac.activity.JiemengDetailActivity
import com.jallenia.calendar.ui.almanac.activity.JiemengGroupActivity
import com.jallenia.calendar.ui.almanac.activity.JiemengSearchActivity
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Used by the other test files of this package as well.
 */
fun testApp(): Application = RuntimeEnvironment.getApplication()

@RunWith(RobolectricTestRunner::class)
class JiemengTest {
    @After
    fun noRewards() = SQAdManager.setGrantRewards(false)

    @Test
    fun homeListsHotKeywordsAndTheDatabaseGroupsAndAKeywordOpensItsReading() {
        val home = Robolectric.buildActivity(JiemengActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for more than the two fixed items, the hot group and the item after it, so the
        // database groups are in.
        await { list.adapter?.itemCount ?: 0 > 2 }
        val groups = (list.adapter as JiemengGroupAdapter).data
        assertEquals(listOf("热门解梦", 2), listOf(groups[0].name, groups[1].itemType))
        // After those two items the list holds 14 distinct group names.
        assertEquals(14, groups.drop(2).map { it.name }.distinct().size)
        assertEquals(listOf("蛇", "掉牙", "结婚"), groups[0].keywordList.take(3).map { it.keyword })

        // Measuring and laying out makes Robolectric create the view holders that the clicks need;
        // the inner keyword list gets the same.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val hot = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv_jiemeng_keyword)
        hot.measure(0, 0); hot.layout(0, 0, 1080, 1000)
        hot.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_keyword).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(JiemengDetailActivity::class.java.name, opened.component?.className)
        // The first hot keyword, 蛇, opens the detail with id 10, the id openSnake uses.
        assertEquals(10, opened.getIntExtra("jiemengId", 0))
    }

    // Adapter items are keywords or classes; any other item type fails the cast.
    private fun RecyclerView.words(): List<String> = (adapter as BaseQuickAdapter<*, *>).data.map {
        (it as? JiemengKeyword)?.keyword ?: (it as JiemengClass).name
    }

    @Test
    fun groupScreenShowsItsClassesAndTheirKeywordsAndSearchFindsAKeyword() {
        val group = Robolectric.buildActivity(JiemengGroupActivity::class.java, Intent(testApp(), JiemengGroupActivity::class.java)
            .putExtra("jiemengGroupId", 2).putExtra("jiemengGroupName", "动物")).setup().get()
        val classes = group.findViewById<RecyclerView>(R.id.rv_class)
        val keywords = group.findViewById<RecyclerView>(R.id.rv_keyword)
        await { keywords.adapter != null }
        // The group with id 2 starts with its first class selected, showing that class's keywords.
        assertEquals(listOf("家畜", "野兽"), classes.words())
        assertEquals(listOf("狗", "猫", "牛"), keywords.words())
        classes.measure(0, 0); classes.layout(0, 0, 1080, 400)
        // Selecting the second class, 野兽, reloads the keyword list until it holds 蛇.
        classes.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_name).performClick()
        await { keywords.words().contains("蛇") }

        val search = Robolectric.buildActivity(JiemengSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.search_edit).setText("老虎")
        search.findViewById<View>(R.id.search_button).performClick()
        val results = search.findViewById<RecyclerView>(R.id.rv_result)
        await { results.adapter?.itemCount ?: 0 > 0 }
        // The exact keyword comes before a longer one that contains it.
        assertEquals(listOf("老虎", "孕妇梦见老虎"), results.words())
    }

    private fun openSnake(): JiemengDetailActivity {
        val intent = Intent(testApp(), JiemengDetailActivity::class.java).putExtra("jiemengId", 10)
        val activity = Robolectric.buildActivity(JiemengDetailActivity::class.java, intent).setup().get()
        // Waits until the keyword text shows the loaded entry.
        await { activity.findViewById<TextView>(R.id.keyword_text).text == "蛇" }
        return activity
    }

    private fun JiemengDetailActivity.locked() = findViewById<View>(R.id.locked_layout).visibility == View.VISIBLE

    @Test
    fun detailStaysLockedUntilARewardThenForTheRestOfTheDay() {
        val first = openSnake()
        assertTrue(first.locked())
        first.findViewById<View>(R.id.like_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a granted reward the click leaves the reading locked.
        assertTrue(first.locked())

        SQAdManager.setGrantRewards(true)
        first.findViewById<View>(R.id.like_button).performClick()
        // With rewards on, the same click unlocks the reading, and the text starting with 梦见蛇
        // appears.
        await { !first.locked() }
        assertTrue(first.findViewById<TextView>(R.id.content_text).text.startsWith("梦见蛇"))
        SQAdManager.setGrantRewards(false)

        // A new screen opened with rewards off again is still unlocked, so the unlock outlasts the
        // one screen.
        val again = openSnake()
        await { !again.locked() }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.unlocked_layout).visibility)
    }
}
