/*
 * Backs StubActivity with a no-replay event stream that closes the page and a state flow that
 * holds the initial argument bundle, which starts as null.
 */
package com.jallenia.calendar.ui.web

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StubViewModel : ViewModel() {
    // 事件流，页面收到后关闭
    private val _argsFlow = MutableSharedFlow<String>()
    val argsShared = _argsFlow.asSharedFlow()

    // 暂存页面初始参数
    private val _initArgs = MutableStateFlow<Bundle?>(null)
    private val initArgsReadOnly = _initArgs.asStateFlow()

    /**
     * The value is set in a coroutine, so it may still be unset when this call returns.
     */
    fun saveInitArgs(args: Bundle?) {
        viewModelScope.launch {
            _initArgs.emit(args)
        }
    }
}
