/*
 * Robolectric tests drive the city screens against a local ReplacementServer that is started
 * before each test and shut down after it, then read the weather tab's ViewPager2 pages to see the
 * result. Rows are tapped by calling the BaseQuickAdapter's click listeners directly at the
 * position of a named place. Before each check that depends on loaded data, `await` is given a
 * label and a condition. The add flow goes from the add screen's hot cities to the district
 * screen, whose recorded start intent is replayed into a new activity. Cities saved beforehand
 * with saveCities become the tab's starting pages, and edits made on the edit screen must reach
 * those pages.
 */
package com.jallenia.calendar.ui.city

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cshzm.hchinesecalendar.R
import com.google.gson.Gson
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.ui.city.activity.AddCityActivity
import com.jallenia.calendar.ui.city.activity.EditCityActivity
import com.jallenia.calendar.ui.city.activity.SecondaryCityActivity
import com.jallenia.calendar.ui.weather.activity.WeatherActivity
import com.jallenia.calendar.ui.weather.adapter.HomeFragmentPageAdapter
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment
import com.jallenia.calendar.ui.weather.place
import com.jallenia.calendar.ui.weather.saveCities
import com.jallenia.calendar.await
import com.jallenia.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The city screens change the weather tab's pages. */
@RunWith(RobolectricTestRunner::class)
class CityFlowTest {
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() {
        server = ReplacementServer.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds WeatherActivity and runs it up to resumed. Each test keeps it alive while other
     * screens change its cities.
     */
    private fun weatherTab() = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()

    /**
     * Reads the pages from the adapter's fragments list rather than from the pager's item count,
     * so each page's selectedAddress can be checked. The casts throw if the adapter or a page has
     * another type.
     */
    private fun pages(tab: WeatherActivity): List<WeatherFragment> =
        (tab.findViewById<ViewPager2>(R.id.view_pager).adapter as HomeFragmentPageAdapter)
            .fragments.map { it as WeatherFragment }

    /** Taps the row of the list whose place has [name]. */
    private fun tap(list: RecyclerView, name: String) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<Place, *>
        // If two places share a name, the first matching row is used.
        val position = adapter.data.indexOfFirst { it.name == name }
        // Calls the adapter's listener directly instead of clicking a view, so the row need not be
        // laid out. The `!!` throws if the screen has set no item listener.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, position)
    }

    /** From the hot cities of the add screen to [district] of Guangzhou. */
    private fun addDistrict(district: String): SecondaryCityActivity {
        val add = Robolectric.buildActivity(AddCityActivity::class.java).setup().get()
        val hot = add.findViewById<RecyclerView>(R.id.rv_hot_place)
        // Waits for more than one hot-city row before tapping, so the target row is in the
        // adapter's data.
        await("hot cities") { (hot.adapter?.itemCount ?: 0) > 1 }
        // Clears the activities recorded as started so far, so the intent checked next comes from
        // this tap.
        shadowOf(add.application).clearNextStartedActivities()
        tap(hot, "广州市")
        await("the district screen") { shadowOf(add).peekNextStartedActivity() != null }
        val next = shadowOf(add).nextStartedActivity
        assertEquals(SecondaryCityActivity::class.java.name, next.component!!.className)
        // The recorded intent is handed to the new SecondaryCityActivity, so it receives whatever
        // extras the add screen put in it.
        val secondary = Robolectric.buildActivity(SecondaryCityActivity::class.java, next).setup().get()
        val districts = secondary.findViewById<RecyclerView>(R.id.recycler_view)
        await("districts") { (districts.adapter?.itemCount ?: 0) > 0 }
        // Tapping the district adds the city. Callers check the result on the weather tab, not on
        // this screen.
        tap(districts, district)
        return secondary
    }

    @Test
    fun aCityAddedThroughTheCityScreensGetsAPageWithItsWeatherAndADuplicateIsRefused() {
        val tab = weatherTab()
        addDistrict("天河区")
        // The expected Place's id is both the page's areaId and the preferences key under which
        // that page's weather is cached, as the assertions below check.
        val tianhe = place("天河区", "3")
        await("the new page's weather") {
            pages(tab).size == 1 && CacheUtil.getSharedPreferences(tianhe.id.toString()) != null
        }
        assertEquals(tianhe.id, pages(tab)[0].selectedAddress!!.areaId)
        val shown = Gson().fromJson(CacheUtil.getSharedPreferences(tianhe.id.toString()), HomeWeatherTotalData::class.java)
        // Fetches the same weather from the server directly. Matching temperatures show that the
        // cached page data is what the server serves.
        val served = runBlocking {
            getApi().getHomeWeather(mapOf("cityId" to tianhe.id.toString(), "lon" to tianhe.lon, "lat" to tianhe.lat)).data
        }
        assertEquals(served.realtimeData.temperature, shown.weatherHomeBean.realtimeData.temperature)

        // Adding the same district a second time must be refused with a toast and leave the tab at
        // one page.
        addDistrict("天河区")
        await("the refusal") { ShadowToast.getTextOfLatestToast() == "无法重复添加" }
        assertEquals(1, pages(tab).size)
    }

    @Test
    fun tappingAnAddedCityTakesItsRowAway() {
        val cities = listOf("东城区", "天河区").map { name ->
            MyAddressBean.ItemAddressBean().apply { areaId = place(name, "3").id; areaName = name }
        }
        // The cities go in as an ArrayList extra named listBean. Calling visible() attaches the
        // window so the RecyclerView lays out its children and childCount counts rows.
        val add = Robolectric.buildActivity(AddCityActivity::class.java, Intent().putExtra("listBean", ArrayList(cities))).setup().visible().get()
        val list = add.findViewById<RecyclerView>(R.id.rv_place)
        await("two rows") { list.childCount == 2 }
        // Tapping a city that is already added removes its row, taking the list from two rows to
        // one.
        tap(list, "东城区")
        await("one row") { list.childCount == 1 }
    }

    @Test
    fun citiesDeletedBeforeChoosingAnotherCityLeaveTheTab() {
        val (a, b) = listOf(place("东城区", "3"), place("天河区", "3"))
        // The places are saved before WeatherActivity is built, so the tab opens with them as its
        // two pages.
        saveCities(a, b)
        val tab = weatherTab()
        await("two pages") { pages(tab).size == 2 }

        val edit = Robolectric.buildActivity(EditCityActivity::class.java).setup().get()
        assertEquals("编辑城市", edit.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = edit.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean, *>
        await("the cities") { adapter.data.size == 2 }
        // A new View given the id iv_del_city makes the child listener act as the delete button of
        // row 0. Tapping row 0 afterwards chooses the city that remains there.
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, View(edit).apply { id = R.id.iv_del_city }, 0)
        adapter.getOnItemClickListener()!!.onItemClick(adapter, list, 0)

        await("one page") { pages(tab).size == 1 }
        // With a deleted, b is the one page left on the tab.
        assertEquals(b.id, pages(tab)[0].selectedAddress!!.areaId)
    }

    @Test
    fun deletingAndReorderingInEditCityReachTheTab() {
        val (a, b, c) = listOf(place("东城区", "3"), place("天河区", "3"), place("南山区", "3"))
        saveCities(a, b, c)
        val tab = weatherTab()
        await("three pages") { pages(tab).size == 3 }

        val edit = Robolectric.buildActivity(EditCityActivity::class.java).setup().get()
        val list = edit.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as BaseQuickAdapter<com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean, *>
        await("the cities") { adapter.data.size == 3 }
        // In edit mode: delete 天河区, then drag 南山区 before 东城区 (the header row comes first).
        edit.findViewById<View>(R.id.tvRight).performClick()
        val delete = View(edit).apply { id = R.id.iv_del_city }
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, delete, 1)
        // Waits until the removal is applied and rows 1 and 2 have view holders, which the drag
        // calls need.
        await("the rows") {
            !list.hasPendingAdapterUpdates() && (1..2).all { list.findViewHolderForAdapterPosition(it) != null }
        }
        // After the removal, row 1 holds 东城区 and row 2 holds 南山区.
        val (first, second) = (1..2).map { list.findViewHolderForAdapterPosition(it)!! }
        val drag = adapter.draggableModule
        // Drives the drag module's start, move and end calls directly, moving the second row into
        // the first row's place.
        drag.onItemDragStart(second)
        drag.onItemDragMoving(second, first)
        drag.onItemDragEnd(second)
        edit.onBackPressed()

        await("two pages") { pages(tab).size == 2 && pages(tab).all { it.selectedAddress != null } }
        // Expected order is c then a, because 南山区 was moved ahead of 东城区 and 天河区 is gone.
        assertEquals(listOf(c.id, a.id), pages(tab).map { it.selectedAddress!!.areaId })
    }
}
