/*
 * Holds one day's sunrise and sunset times as text.
 */
package com.jallenia.base.data.bean

/** HH:mm */
class SunInfoBean {
    var sunrise: String = ""
    var sunset: String = ""
}
