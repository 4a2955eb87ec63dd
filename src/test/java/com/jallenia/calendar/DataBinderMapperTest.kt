/*
 * Checks the generated DataBinderMapperImpl: every layout it maps inflates into a binding class
 * named after the layout, bindings expose their views and included bindings, and getDataBinder
 * rejects a root whose tag doesn't match the requested layout.
 */
package com.jallenia.calendar

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.cshzm.hchinesecalendar.R
import com.jallenia.calendar.databinding.ActivityMainBinding
import com.jallenia.calendar.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * A plain Application replaces the manifest's one, so inflating layouts doesn't depend on the
 * app's own start-up code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DataBinderMapperTest {
    /**
     * The app theme lets themed attributes in the layouts resolve during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        val mapper = DataBinderMapperImpl()
        var count = 0
        for (field in R.layout::class.java.fields) {
            // The key is the root tag the data binding compiler writes, "layout/<name>_0"; a
            // layout without a binding gives 0 and is skipped.
            val id = mapper.getLayoutId("layout/${field.name}_0")
            if (id == 0) continue
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
            // For example activity_main becomes ActivityMainBindingImpl.
            val expected = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            count++
        }
        // Keeps the loop from passing with nothing checked when no layout is mapped.
        assertTrue(count > 0)
    }

    @Test
    fun bindingHoldsTheLayoutsViewsAndIncludedBindings() {
        val main = DataBindingUtil.inflate<ActivityMainBinding>(inflater, R.layout.activity_main, null, false)
        assertSame(main.root, main.viewPager.parent)
        val splash = ActivitySplashBinding.inflate(inflater)
        // An included layout's binding is attached to its own root, so the lookup returns the same
        // object.
        assertSame(splash.includeLoading, DataBindingUtil.getBinding(splash.includeLoading.root))
    }

    @Test
    fun rootWithoutItsLayoutTagIsRefused() {
        val mapper = DataBinderMapperImpl()
        val root = LinearLayout(context)
        // An untagged root fails with a RuntimeException and a root tagged for another layout with
        // IllegalArgumentException, while a layout id the mapper doesn't know gives null instead
        // of throwing.
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, root, R.layout.activity_main) }
        root.tag = "layout/activity_splash_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, root, R.layout.activity_main) }
        assertNull(mapper.getDataBinder(null, root, R.layout.view_tabhost))
    }
}
