package unnamed

import android.app.Application
import com.jallenia.base.util.Utils

/** Start-up of the application: its manager keeps the application and the list of its activities. */
class AppStarter private constructor() {

    class Manager {
        fun register(application: Application) {
            Utils.init(application)
        }
    }

    private val manager = Manager()

    fun getManager(): Manager = manager

    companion object {
        val instance: AppStarter by lazy { AppStarter() }
    }
}
