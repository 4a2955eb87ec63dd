package unnamed

import android.app.Application
import com.google.gson.Gson
import com.jallenia.base.constants.Constants
import com.jallenia.base.util.Utils
import com.jallenia.calendar.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DictionaryDataTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun dreamDictionaryLoadsOnFirstOpen() = runBlocking(Dispatchers.IO) {
        val repo = DreamRepository()
        val groups = repo.fetchGroups()
        assertTrue(groups.size >= 14)
        assertTrue(groups.map { it.name }.containsAll(listOf("人物", "动物", "鬼神", "孕妇解梦", "梦的百科")))
        val animals = groups.first { it.name == "动物" }
        val classes = repo.fetchClasses(animals.id)
        val keywords = repo.fetchKeywordsByClass(animals.id, classes[1].id)
        assertTrue(keywords.map { it.keyword }.contains("蛇"))
        assertTrue(repo.fetchKeyword(keywords[0].id)!!.text.isNotEmpty())
        assertEquals(6, repo.fetchKeywordsByGroup(animals.id).size)
        // searching in one group keeps out the other groups' matches
        assertEquals(setOf("蛇", "孕妇梦见蛇"), repo.searchKeywords("蛇").map { it.keyword }.toSet())
        assertEquals(listOf("蛇"), repo.searchKeywords("蛇", animals.id).map { it.keyword })
    }

    @Test
    fun lotSignByIdAndItsDrawRecord() = runBlocking(Dispatchers.IO) {
        val sign = CalendarRepository().querySignById(8).single()
        assertEquals(8, sign.id)
        assertTrue(sign.biaoti!!.isNotEmpty() && sign.jixiong!!.isNotEmpty())
        assertEquals(4, Gson().fromJson(sign.qianshi, Array<String>::class.java).size)
        assertTrue(Gson().fromJson(sign.shiyi, Array<String>::class.java).all { it.contains("：") })
        assertTrue(CalendarRepository().querySignById(101).isEmpty())

        val recordId = SmartLotManager.shake(8, sign)
        val record = SmartLotManager.loadRecords().single()
        assertEquals(listOf("第八签", sign.biaoti, recordId), listOf(record.lotName, record.lotDesc, record.lotId))
        assertTrue(!SmartLotRepository.checkUnlock(recordId)!!.isUnlocked)
        SmartLotRepository.unlockSmartLot(recordId, true)
        assertTrue(SmartLotRepository.getSmartLotEntity(recordId)!!.isUnlocked())
    }

    @Test
    fun placesListedByParentAndSearched() = runBlocking(Dispatchers.IO) {
        val repo = CityRepository()
        val provinces = repo.getRootPlaces("1").map { it.name }
        assertTrue(provinces.containsAll(Constants.MUNICIPALITY_ARR))
        val beijing = repo.getRootPlaces("1").first { it.name == "北京市" }
        val city = repo.getPlacesByPid(beijing.id.toString()).single()
        assertTrue(repo.getPlacesByPid(city.id.toString()).map { it.name }.contains("海淀区"))
        assertEquals("110108", repo.searchPlaces("海淀").single().id.toString())
        assertTrue(repo.getPlacesByPid("not a number").isEmpty())
    }

    @Test
    fun luckyDaySearchFillsTheAskedRange() = runBlocking(Dispatchers.IO) {
        val start = DateUtils.parseDate("2024-02-01").time
        val end = DateUtils.parseDate("2024-02-29").time
        val wedding = AlmanacRepository.getYiDays("结婚", start, end)
        // the almanac's own word is 嫁娶; the search uses the everyday name
        assertTrue(wedding.any { it.timeMillis == DateUtils.parseDate("2024-02-10").time })
        assertTrue(wedding.all { "嫁娶" in it.dayYiList && it.timeMillis in start..end })
        assertTrue(AlmanacRepository.getJiDays("结婚", start, end).none { "嫁娶" in it.dayYiList })
    }

    @Test
    fun dateTableRowIsComputedOnDemand() = runBlocking(Dispatchers.IO) {
        val row = CalendarRepository().queryDateByDay("2024", "02", "10")
        assertNotNull(row)
        assertEquals(listOf("正月", "初一", "甲辰", "龙", "六"), listOf(row!!.lunarMonth, row.lunarDay, row.ganzhi, row.shengxiao, row.week))
        assertEquals(null, CalendarRepository().queryDateByDay("2024", "02", "30"))
        val week = CalendarRepository().queryDateByIdNextAreaCode(row.id, 7)
        assertEquals((row.id until row.id + 7).toList(), week.map { it.id })
    }
}
