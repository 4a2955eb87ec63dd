/*
 * Runs the weather tab of MainActivity against a ReplacementServer, with one saved and selected
 * city. page() builds the activity, selects tab 1 and waits until the container's ViewPager2 has a
 * first WeatherFragment with a view. By default it also waits until that fragment's first row
 * shows a temperature. The tests then compare what is shown with the same calls made directly
 * through getApi, follow clicks to the detail, line, life and share screens by starting each
 * recorded intent, and drive the voice toggle through shadowed SoundPool and MediaPlayer. Every
 * test waits with await, because loading happens off the main thread.
 */
package com.jallenia.calendar.ui.weather

import android.graphics.drawable.BitmapDrawable
import android.media.SoundPool
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cshzm.hchinesecalendar.R
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.Utils
import com.jallenia.calendar.await
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.weather.adapter.HomeFragmentPageAdapter
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment
import com.jallenia.calendar.ui.weather.viewmodel.WeatherViewModel
import com.jallenia.calendar.ui.weather.adapter.LifeStatusAdapter
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherLineActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** A city's page shows the server's weather, opens its details and speaks it. */
@RunWith(RobolectricTestRunner::class)
class WeatherPageTest {
    private lateinit var server: ReplacementServer
    /**
     * Looked up on first use, in setUp, by a repository search that runs on a worker thread.
     */
    private val city by lazy { place("天河区", "3") }

    @Before
    fun setUp() {
        server = ReplacementServer.start()
        // Saving runs once per test, so page() finds this city as the first and selected one.
        saveCities(city)
    }

    @After
    fun tearDown() = server.shutdown()

    /** The weather tab of the main screen, as the program shows it, with its first city's page; with [weather], once that page shows it. */
    private fun page(weather: Boolean = true): Pair<MainActivity, WeatherFragment> {
        // setup() takes the activity through create, start and resume.
        val tab = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab.selectTab(1)
        lateinit var page: WeatherFragment
        await("the page's weather") {
            // single() fails if the tab holds no container fragment or more than one.
            val box = tab.supportFragmentManager.fragments.filterIsInstance<WeatherContainerFragment>().single()
            val pages = (box.requireView().findViewById<ViewPager2>(R.id.view_pager).adapter as HomeFragmentPageAdapter).fragments
            // The assignment inside let fills the lateinit page before the condition returns true;
            // with weather true, the wait also needs a non-empty temperature in row 0, which only
            // exists once data has arrived.
            pages.isNotEmpty() && (pages[0] as WeatherFragment).let { page = it; it.view != null } &&
                (!weather || page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    .findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_temperature)
                    ?.text?.isNotEmpty() == true)
        }
        return tab to page
    }

    @Test
    fun thePageShowsTheServersWeatherAndOpensTheDayDetailAndTheFifteenDays() {
        val (tab, page) = page()
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The same request the page made is repeated with the same city id, lon and lat, so the
        // expected values come from the server and are not hard-coded.
        val served = runBlocking {
            getApi().getHomeWeather(mapOf("cityId" to city.id.toString(), "lon" to city.lon, "lat" to city.lat)).data
        }
        val top = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(served.realtimeData.temperature, top.findViewById<TextView>(R.id.tv_temperature).text.toString())

        // The temperature box opens the day detail, which shows the server's second day first.
        top.findViewById<View>(R.id.rl_temperature_sun).performClick()
        // nextStartedActivity takes the recorded intent off the queue, and the detail screen is
        // built from exactly that intent.
        val dayDetail = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val day = runBlocking {
            getApi().getWeatherDayDetail(hashMapOf("cityId" to city.id.toString(), "lon" to city.lon, "lat" to city.lat, "type" to "1")).data
        }
        // The screen shows the day's maximum followed by a degree sign.
        await("the day's detail") { dayDetail.findViewById<TextView>(R.id.temperature_text).text.toString() == "${day.maxTemperature}°" }

        // A RecyclerView only binds rows near the visible area; until row 3 is scrolled in,
        // findViewHolderForAdapterPosition returns null for it.
        rows.scrollToPosition(3)
        await("the fifteen-day row") { rows.findViewHolderForAdapterPosition(3) != null }
        rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.rl_to_detail).performClick()
        val next = shadowOf(tab).nextStartedActivity
        assertEquals(WeatherLineActivity::class.java.name, next.component!!.className)
        // The city id travels to WeatherLineActivity under the key "code", with 0 as the default
        // when it is missing.
        assertEquals(city.id, next.getIntExtra("code", 0))

        // The first life index opens its detail, which the server fills for that index.
        rows.scrollToPosition(6)
        await("the life row") { rows.findViewHolderForAdapterPosition(6) != null }
        val life = rows.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<RecyclerView>(R.id.recycle_life)
        val cells = life.adapter as LifeStatusAdapter
        // The adapter's listener is called directly with position 0, so no touch on a cell is
        // needed.
        cells.getOnItemClickListener()!!.onItemClick(cells, life, 0)
        val detail = Robolectric.buildActivity(LifeDetailActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        await("the life index") { detail.findViewById<TextView>(R.id.brief_text).text.isNotEmpty() }
        // The header joins the city name and the first index's title.
        assertEquals("天河区今天穿衣指数", detail.findViewById<TextView>(R.id.header_text).text.toString())
    }

    @Test
    fun theShareButtonOpensTheShareScreenWithTheTabsPicture() {
        val (tab, page) = page()
        // The share icon and cl_root belong to the parent container fragment's view, not to the
        // page.
        val box = page.requireParentFragment().requireView()
        box.findViewById<ImageView>(R.id.iv_share).performClick()
        // peek leaves the intent queued so nextStartedActivity below can still take it; the wait
        // allows the start to come from a posted task.
        await("the share screen") { shadowOf(tab).peekNextStartedActivity() != null }
        val share = Robolectric.buildActivity(ShareActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        val picture = share.findViewById<ImageView>(R.id.iv_screenshot).drawable as BitmapDrawable
        // The screenshot's width equals the measured width of cl_root.
        assertEquals(box.findViewById<View>(R.id.cl_root).width, picture.bitmap.width)
    }

    @Test
    fun theVoiceBroadcastSavesTheSpokenForecastPlaysItAndStopsOnTheSecondTap() {
        val (tab, page) = page()
        // The speech is expected under the app's external Download folder, in audio/<city
        // id>/weatherforecast.mp3.
        val mp3 = File(Utils.getApp().getExternalFilesDir("/Download/"), "audio/${city.id}/weatherforecast.mp3")
        // ShadowMediaPlayer needs media info registered for a data source before a player may use
        // it; this gives the file a 2000 ms length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        val icon = ImageView(tab)
        page.toggleWeatherAudio(icon)
        // The toggle saves the speech first; playback is only checked once the file has content.
        await("the saved speech") { mp3.length() > 0 }
        // soundPool is private, so it is read by reflection to reach its shadow.
        val pool = WeatherFragment::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(page) as SoundPool
        // Both load callbacks are sent by hand, the background music and then the speech file,
        // since the shadow pool does not finish loads by itself.
        shadowOf(pool).notifyResourceLoaded(com.jallenia.base.R.raw.weatherbeijingmusic, true)
        shadowOf(pool).notifyPathLoaded(mp3.path, true)
        assertTrue(shadowOf(pool).wasPathPlayed(mp3.path))
        // ViewModelProvider over the same fragment returns the instance the fragment already
        // holds, so its isPlaying is the page's own state.
        val model = ViewModelProvider(page)[WeatherViewModel::class.java]
        assertTrue(model.isPlaying.value!!)

        // A second toggle on the same icon stops playback, and isPlaying turns false.
        page.toggleWeatherAudio(icon)
        assertFalse(model.isPlaying.value!!)
    }

    @Test
    fun theVoiceButtonBeforeTheWeatherPlaysNothing() {
        // With the server gone the weather never arrives, so page() is told not to wait for it.
        server.shutdown()
        val (tab, page) = page(weather = false)
        page.toggleWeatherAudio(ImageView(tab))
        assertFalse(ViewModelProvider(page)[WeatherViewModel::class.java].isPlaying.value!!)
    }
}
