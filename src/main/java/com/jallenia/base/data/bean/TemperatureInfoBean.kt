/*
 * Holds a temperature range as whole-number maximum and minimum.
 */
package com.jallenia.base.data.bean

class TemperatureInfoBean {
    var max: Int = 0
    var min: Int = 0
}
