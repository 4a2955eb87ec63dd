package com.jallenia.startover_lib

/** Settings of the start-up flow. */
class StartOverConfig private constructor() {
    /** Asset name of the certificate the device-id service checks the app with. */
    var certPath: String = ""
        private set

    @JvmName("updateCertPath")
    fun setCertPath(path: String) {
        certPath = path
    }

    companion object {
        @JvmStatic
        val instance: StartOverConfig by lazy { StartOverConfig() }
    }
}
