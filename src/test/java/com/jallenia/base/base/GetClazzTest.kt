package com.jallenia.base.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.jallenia.base.ext.getClazz
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class GetClazzTest {
    private abstract class Screen<VM : BaseViewModel<*>>
    private class PlainScreen : Screen<BaseViewModel<*>>()
    private class PlainViewModel : BaseViewModel<BaseRepository<*>>()

    @Test
    fun parameterisedTypeArgumentGivesItsRawClassAndTheViewModelIsMade() {
        val vmClass = PlainScreen().getClazz<BaseViewModel<*>>()
        assertSame(BaseViewModel::class.java, vmClass)
        // The base screens hand that class to ViewModelProvider, which needs a no-argument constructor.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        assertEquals(BaseViewModel::class.java, ViewModelProvider(owner).get(vmClass).javaClass)
        // A view model's repository class comes from its own first type argument.
        assertSame(BaseRepository::class.java, PlainViewModel().getClazz<Any>())
    }
}
