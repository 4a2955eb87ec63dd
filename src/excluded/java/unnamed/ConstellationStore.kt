/*
 * Stores constellation strings (a JSON list, a date, a manager, an attr and a name) under fixed
 * keys through the inherited PrefsStore string helpers, and shares one lazily built instance.
 */
package unnamed

class ConstellationStore private constructor(prefsName: String) :
    PrefsStore(prefsName) {
    fun setConstellationList(json: String) {
        putString("constellation__list", json)
    }

    /**
     * Each getter returns an empty string when the key is unset or reads back as null, so callers
     * never see null.
     */
    var constellationDate: String
        get() = getString("constellation_date", "") ?: ""
        set(date) {
            putString("constellation_date", date)
        }

    var constellationManager: String
        get() = getString("constellation_manager", "") ?: ""
        set(manage) {
            putString("constellation_manager", manage)
        }

    var constellationAttr: String
        get() = getString("constellation_attr", "") ?: ""
        set(manage) {
            putString("constellation_attr", manage)
        }

    var constellationName: String
        get() = getString("constellation_name", "") ?: ""
        set(name) {
            putString("constellation_name", name)
        }

    companion object {
        /**
         * The single instance is built on first access, under the preference name "editUserInfo".
         */
        val instance: ConstellationStore by lazy(Scheduler.NONE) {
            ConstellationStore("editUserInfo")
        }
    }
}
