package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Runs [preAction] then [clickAction] for a click, and ignores further clicks on it for [delay]
 * milliseconds after.
 */
class ThrottledClickListener(
    private val delay: Long,
    private val preAction: ((View) -> Unit)?,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        if (lastClick != 0L && now - lastClick < delay) return
        lastClick = now
        preAction?.invoke(v)
        clickAction(v)
    }
}
