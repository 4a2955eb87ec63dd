package unnamed

import android.view.View

/**
 * Replaces any listener already set on this view; delay defaults to 500.
 */
fun View.setThrottledClickListener(
    delay: Long = 500,
    preAction: ((View) -> Unit)? = null,
    clickAction: (View) -> Unit
) = setOnClickListener(ThrottledClickListener(delay, preAction, clickAction))
