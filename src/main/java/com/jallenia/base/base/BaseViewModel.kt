package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.ext.getClazz
import com.jallenia.base.util.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View model with the repository named by its type argument and a coroutine launcher that hands
 * the block's result to [launch]'s success callback, or its exception to the error callback.
 */
open class BaseViewModel<R : BaseRepository<*>> : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    protected val mRepository: R by lazy {
        getClazz<R>().getDeclaredConstructor().newInstance() as R
    }

    fun <T> launch(
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {}
    ): Job {
        return viewModelScope.launch {
            val result = try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtil.d("BaseViewModel", e.toString())
                error(e)
                return@launch
            }
            success(result)
        }
    }
}
