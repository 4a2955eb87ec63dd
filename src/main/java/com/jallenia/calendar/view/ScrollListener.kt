package com.jallenia.calendar.view

/**
 * Receives every scroll change from ExNestedScrollView; values are scroll positions in pixels.
 */
interface ScrollListener {
    /**
     * Called when the scroll view scrolls.
     *
     * @param l Current horizontal scroll origin.
     * @param t Current vertical scroll origin.
     * @param oldl Previous horizontal scroll origin.
     * @param oldt Previous vertical scroll origin.
     */
    fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
}
