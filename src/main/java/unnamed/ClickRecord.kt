package unnamed

/** The last view clicked through [clickDelay] and when. */
object ClickRecord {
    var lastViewHash: Int = 0
    var lastClickTime: Long = 0L
}
