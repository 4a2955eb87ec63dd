package unnamed

/**
 * The start-up flow's calls into the splash screen: [onAgreementNeeded] asks for the agreement, then
 * [onSplashStart] and [onSplashStop] frame the splash. None has a default body, so implementers
 * must supply all.
 */
interface LifecycleCallbacks {
    fun onSplashStart()
    fun onSplashStop()
    fun onSplashPause()
    fun onAgreementNeeded()
}
