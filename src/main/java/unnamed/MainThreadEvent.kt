package unnamed

/** Posted after a login or a purchase; [type] tells which path posted it. */
class MainThreadEvent(val type: Int)
