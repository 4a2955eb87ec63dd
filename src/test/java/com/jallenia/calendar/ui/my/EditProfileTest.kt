package com.jallenia.calendar.ui.my

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.ui.my.activity.ChooseCityActivity
import com.jallenia.calendar.ui.my.activity.EditProfileActivity
import com.jallenia.calendar.ui.my.activity.NormalCityActivity
import com.jallenia.calendar.ui.my.adapter.EditProfileAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class EditProfileTest : ServerTest() {
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun tap(activity: Activity, text: String) {
        await { activity.window.decorView.findText(text) != null }
        activity.window.decorView.findText(text)!!.performClick()
    }

    @Test
    fun residenceChosenThroughProvinceCityAndDistrictPagesReachesTheProfile() {
        login("13800000031")
        val profile = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val rows = profile.findViewById<RecyclerView>(R.id.recycler_view)
        await { (rows.adapter?.itemCount ?: 0) == 10 }
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()

        val provinces = next(profile, ChooseCityActivity::class.java)
        tap(provinces, "广东省")
        val cities = next(provinces, NormalCityActivity::class.java)
        tap(cities, "广州市")
        tap(cities, "天河区")

        await { (rows.adapter as EditProfileAdapter).data[4].value == "天河区" }
        assertEquals(EditProfileActivity::class.java.name, shadowOf(cities).nextStartedActivity.component!!.className)
    }
}
