/*
 * Lists the user's saved places; each item carries the place's id, name, coordinates, flags and a
 * temperature and sky summary.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/** The user's places. */
class MyAddressBean {
    var list: ArrayList<ItemAddressBean> = arrayListOf()

    class ItemAddressBean : Serializable {
        var areaId: Int = 0
        var areaName: String = ""
        var lat: String = ""
        var lon: String = ""
        var isLocation: Boolean = false
        var isSelect: Boolean = false
        /** 1 for the city of the daily push */
        var defaultPush: Int = 0
        var maxTemp: Int = 0
        var minTemp: Int = 0
        var skycon: Int = 0
    }

    /**
     * Unlike ItemAddressBean, carries coordinates as doubles rather than text and has no flags or
     * weather.
     */
    class RequestAddressBean {
        var areaId: Int = 0
        var areaName: String = ""
        var lat: Double = 0.0
        var lon: Double = 0.0
    }
}
