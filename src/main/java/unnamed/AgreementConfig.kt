package unnamed

/**
 * How the start-up agreement is asked for: the strict dialog (agree unlocks after a countdown) or
 * the plain one. This build asks with the plain one.
 */
class AgreementConfig private constructor() {

    fun isStrictMode(): Boolean = false

    companion object {
        private val INSTANCE by lazy { AgreementConfig() }

        @JvmStatic
        fun getInstance(): AgreementConfig = INSTANCE
    }
}
