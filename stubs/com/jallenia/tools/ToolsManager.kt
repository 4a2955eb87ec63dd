// Stands in for the tools library's entry point: started once the splash is done; remembers that it was.
package com.jallenia.tools

object ToolsManager {
    @JvmStatic
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun initialize() {
        isInitialized = true
    }
}
