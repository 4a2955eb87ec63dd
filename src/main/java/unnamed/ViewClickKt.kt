/*
 * Click listeners that suppress rapid repeats, either through handleClick's record of the last
 * clicked view, shared by all views, or through ThrottledClickListener.
 */
package unnamed

import android.view.View

fun View.clickDelay(delay: Long = 2000, clickAction: (view: View) -> Unit) {
    setOnClickListener {
        handleClick(this, clickAction, delay, it)
    }
}

// Ignores repeated clicks on the same view that come within delay milliseconds
private fun handleClick(view: View, clickAction: (view: View) -> Unit, delay: Long, mainView: View) {
    // A different view always fires at once, while the same view fires only after more than delay
    // ms. With delay 2000, taps at 0 and 1500 fire once, and a tap at 2100 fires again, because
    // blocked taps do not reset the time.
    if (view.hashCode() != ClickRecord.lastViewHash) {
        ClickRecord.lastViewHash = view.hashCode()
        ClickRecord.lastClickTime = System.currentTimeMillis()
        clickAction.invoke(mainView)
    } else if (System.currentTimeMillis() - ClickRecord.lastClickTime > delay) {
        ClickRecord.lastClickTime = System.currentTimeMillis()
        clickAction.invoke(mainView)
    }
}

fun View.setThrottledClickListener(
    delay: Long = 500,
    preAction: ((View) -> Unit)? = null,
    clickAction: (View) -> Unit
) = setOnClickListener(ThrottledClickListener(delay, preAction, clickAction))
