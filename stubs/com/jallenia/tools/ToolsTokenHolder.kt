// Stands in for the tools library's token holder: keeps the signed-in user's token for the tool screens.
package com.jallenia.tools

object ToolsTokenHolder {
    @JvmStatic
    var token: String = ""
        private set

    @JvmStatic
    fun setToken(token: String) {
        this.token = token
    }
}
