/*
 * Holds a place's air quality index, level number and description.
 */
package com.jallenia.base.data.bean

class AirInfoBean {
    var aqi: String = ""
    var aqiEnum: Int = 0
    var description: String = ""
}
