/*
 * Keeps a timestamp and an hour as shared mutable singleton fields, both starting at zero.
 */
package com.jallenia.calendar.util

object TimeState {
    // 内存中保存的时间戳
    var timestamp: Long = 0

    // 内存中保存的小时
    var hour: Int = 0
}
