/*
 * Sets a view visible. Also holds a touch listener that consumes every event by returning true.
 */
package unnamed

import android.view.View

object ViewVisibilityHelper {

    // 消费所有触摸事件
    private val touchBlocker = View.OnTouchListener { _, _ -> true }

    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

}
