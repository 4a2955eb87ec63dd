/*
 * Holds wind speed bounds as text and a direction description.
 */
package com.jallenia.base.data.bean

class WindInfoBean {
    var maxSpeed: String = ""
    var minSpeed: String = ""
    var directionDesc: String = ""
}
