/*
 * Holds hourly entries plus top and bottom max/min pairs, which default to ±10.
 */
package com.jallenia.base.data.bean

//逐小时-预测空气质量-预测天气
class AirQualityHourBean {

    var maxTop = 10

    var minTop = -10

    var maxBottom = 10

    var minBottom = -10

    var list: ArrayList<ListBean> = arrayListOf()

    /**
     * Each entry keeps temperature as a String, not a number.
     */
    class ListBean {
        var aqiEnum: Int = 0

        var datetime: String = ""

        var skycon: String = ""

        var temperature: String = ""
    }


}
