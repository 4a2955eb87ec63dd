package unnamed

/**
 * None of the four callbacks has a default body, so implementers must supply all.
 */
interface LifecycleCallbacks {
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume2()
}
