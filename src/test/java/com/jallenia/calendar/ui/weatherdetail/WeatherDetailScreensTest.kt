/*
 * Opens each weather detail screen of a city, either directly or through StubActivity, against a
 * ReplacementServer started for each test. Expected values are fetched first with getApi using the
 * same city id, lon and lat. Each screen is then built with Robolectric and polled with await
 * until its lists or texts match those values. Selection tests call the adapters' item click
 * listeners directly and check the isSelect flags. The feedback test reads the toasts shown before
 * and after a choice.
 */
package com.jallenia.calendar.ui.weatherdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cshzm.hchinesecalendar.R
import com.google.gson.Gson
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.ui.web.StubActivity
import com.jallenia.calendar.ui.weatherdetail.adapter.FortyWeatherAdapter
import com.jallenia.calendar.ui.weatherdetail.fragment.FeedbackWeatherFragment
import com.jallenia.calendar.ui.weatherdetail.fragment.Future15DaysWeatherFragment
import com.jallenia.calendar.util.TimeState
import com.jallenia.calendar.util.WeatherTextUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import org.robolectric.shadows.ShadowToast
import com.jallenia.calendar.ui.weatherdetail.adapter.Recent15WeatherAdapter
import unnamed.LocationCache
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.Utils
import com.jallenia.calendar.ui.weather.place
import com.jallenia.calendar.await
import com.jallenia.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The warnings, fifteen-day, forty-day and feedback screens of a city. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailScreensTest {
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() {
        server = ReplacementServer.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * These four extras are the ones every screen opened by this helper receives.
     */
    private fun cityIntent(target: Class<*>, id: Int, lon: String, lat: String) =
        Intent(Utils.getApp(), target).putExtra("city", "城市").putExtra("code", id)
            .putExtra("lon", lon).putExtra("lat", lat)

    @Test
    fun theWarningsScreenListsTheCitysWarnings() {
        // Today's weather decides the warnings, so the city is one that has some today.
        val cities = (1..200).map { 440000 + it }.map { id ->
            id to runBlocking {
                // The same lon and lat are sent for every probed id; only the city id varies.
                getApi().getCurrentWeatherWarning(mapOf("cityId" to "$id", "lon" to "113.3", "lat" to "35.0")).data
            }.list
        }
        // first throws if none of the 200 ids has a warning, which fails the test.
        val warned = cities.first { it.second.isNotEmpty() }
        // the home page shows the server's title, this screen the type and level the app reads from the code
        cities.flatMap { it.second }.forEach {
            // Every warning found across all probed cities is checked, not only those of the
            // chosen city.
            assertEquals(WeatherTextUtil.getWarningType(it.code) + WeatherTextUtil.getWarningLevel(it.code) + "预警", it.title)
        }
        val screen = Robolectric.buildActivity(
            WeatherWarningActivity::class.java, cityIntent(WeatherWarningActivity::class.java, warned.first, "113.3", "35.0")
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The list is complete once it holds as many rows as the server returned for that city.
        await("the warnings") { list.adapter!!.itemCount == warned.second.size }
        // Having the right count does not mean row 0 is bound yet, so this is a separate wait.
        await("the first row") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(warned.second[0].description, row.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun theFifteenDayScreenShowsTheChosenDayFromTheServer() {
        val city = place("天河区", "3")
        val params = mapOf("cityId" to city.id.toString(), "lon" to city.lon, "lat" to city.lat)
        // Home weather, the daily list and the forty-day trend come from three separate requests
        // with the same parameters.
        val home = runBlocking { getApi().getHomeWeather(params).data }
        val days = runBlocking { getApi().getWeatherDaily(params).data }.weatherDailyList
        val trend = runBlocking { getApi().getFortyDayTrend(params).data }
        LocationCache.setSelectPlace(city.id)
        // The cached JSON is stored under the city id as its key and written before the screen is
        // built.
        CacheUtil.updateSharedPreferences(city.id.toString(), Gson().toJson(HomeWeatherTotalData().apply {
            weatherHomeBean = home
            fortyDayTrendBean = trend
        }))
        val screen = Robolectric.buildActivity(
            WeatherLineActivity::class.java, cityIntent(WeatherLineActivity::class.java, city.id, city.lon, city.lat)
        ).setup().get()
        val temperature = screen.findViewById<TextView>(R.id.tv_temperature)
        // Today (the second day) first, then the day tapped in the date strip.
        await("today") { temperature.text == "${days[1].minTemperature}~${days[1].maxTemperature}°" }
        val strip = screen.findViewById<RecyclerView>(R.id.recycle_date)
        val dates = strip.adapter as Recent15WeatherAdapter
        // Calling the listener with position 3 acts like a tap on the fourth date in the strip.
        dates.getOnItemClickListener()!!.onItemClick(dates, strip, 3)
        await("the third day") { temperature.text == "${days[3].minTemperature}~${days[3].maxTemperature}°" }
        // The selection moves: the tapped date is marked and the first one shown is cleared.
        assertTrue(dates.data[3].isSelect)
        assertFalse(dates.data[1].isSelect)
    }

    @Test
    fun theFifteenDaysPageListsTheDaysOfTheWeatherItIsHanded() {
        val city = place("天河区", "3")
        val home = runBlocking {
            getApi().getHomeWeather(mapOf("cityId" to city.id.toString(), "lon" to city.lon, "lat" to city.lat)).data
        }
        // StubActivity is given the fragment's class name under "clazz", along with the city name
        // and the home weather bean under "data".
        val intent = Intent(Utils.getApp(), StubActivity::class.java).putExtra("clazz", Future15DaysWeatherFragment::class.java.name)
            .putExtra("city", "天河区").putExtra("data", home)
        val screen = Robolectric.buildActivity(StubActivity::class.java, intent).setup().get()
        assertEquals("天河区未来15日天气", screen.findViewById<TextView>(R.id.must_title_tv).text.toString())
        // The list must end up with one row for each day of the bean that was handed in.
        await("the days") { screen.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount == home.weatherDailyList.size }
        assertTrue(home.weatherDailyList.size >= 15)
    }

    @Test
    fun theWeatherFeedbackNeedsAChoiceThenCloses() {
        val intent = Intent(Utils.getApp(), StubActivity::class.java)
            .putExtra("clazz", FeedbackWeatherFragment::class.java.name).putExtra("city", "天河区")
        val screen = Robolectric.buildActivity(StubActivity::class.java, intent).setup().get()
        // The safe calls allow for a view or adapter that does not exist yet while the screen
        // loads; the wait ends at exactly 12 choices.
        await("the choices") { screen.findViewById<RecyclerView>(R.id.must_recycler_view)?.adapter?.itemCount == 12 }
        assertEquals("天河区", screen.findViewById<TextView>(R.id.must_location_tv).text.toString())
        val submit = screen.findViewById<View>(R.id.must_submit_any)
        submit.performClick()
        // Submitting with nothing chosen only shows a toast and leaves the screen open.
        assertEquals("请选择一项", ShadowToast.getTextOfLatestToast())

        val choices = screen.findViewById<RecyclerView>(R.id.must_recycler_view)
        val adapter = choices.adapter as BaseQuickAdapter<*, *>
        // Position 3 is chosen through the adapter's own listener.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, choices, 3)
        // The debounce lets the same view through once per two seconds.
        TimeState.hour = 0
        submit.performClick()
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast())
        // A successful submit shows its toast and finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theFortyDayScreenOpensWithItsCalendarPagesAndSelectsADay() {
        val city = place("天河区", "3")
        val screen = Robolectric.buildActivity(
            FortyWeatherActivity::class.java, cityIntent(FortyWeatherActivity::class.java, city.id, city.lon, city.lat)
        ).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.my_view_pager)
        // The wait needs at least two calendar pages and a filled summary before any cell is used.
        await("the calendar pages") { (pager.adapter?.count ?: 0) >= 2 }
        await("the summary") { screen.findViewById<TextView>(R.id.tv_forty_temp_day).text.isNotEmpty() }
        // The first child of the pager is taken as the first page's view.
        val days = pager.getChildAt(0).findViewById<RecyclerView>(R.id.recycle_date)
        val adapter = days.adapter as FortyWeatherAdapter
        val today = adapter.data.first { it.isCurrentDay }
        // The other cell is the first one with a non-null c that is not today.
        val other = adapter.data.indexOfFirst { it.c != null && !it.isCurrentDay }
        await("the day cells") { days.findViewHolderForAdapterPosition(other) != null }
        // Clicking a cell's root selects it and clears today's selection.
        days.findViewHolderForAdapterPosition(other)!!.itemView.findViewById<View>(R.id.item_root).performClick()
        assertTrue(adapter.data[other].isSelect)
        assertFalse(today.isSelect)
    }
}
