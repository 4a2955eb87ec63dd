package com.jallenia.calendar.ui.city.viewmodel

import com.google.gson.Gson
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.CacheUtil
import unnamed.LocationCache

/** The user's cities as the city screens change them. */
internal object CityStore {

    /** Saved, located or handed in by the screen before. */
    fun isAdded(areaId: Int, handedIn: List<MyAddressBean.ItemAddressBean>): Boolean =
        LocationCache.getAddressList().any { it.areaId == areaId } ||
            handedIn.any { it.areaId == areaId } ||
            LocationCache.getLocationAddress().areaId == areaId

    /** Saves the place as a city and selects it, so the weather tab opens its page. */
    fun add(place: Place) {
        LocationCache.saveAddress(MyAddressBean.RequestAddressBean().apply {
            areaId = place.id
            areaName = place.name
            lat = place.lat.toDoubleOrNull() ?: 0.0
            lon = place.lon.toDoubleOrNull() ?: 0.0
        })
        LocationCache.setSelectPlace(place.id)
    }

    /** Today's range and sky of the city from its saved weather. */
    fun withWeather(city: MyAddressBean.ItemAddressBean): MyAddressBean.ItemAddressBean {
        val json = CacheUtil.getSharedPreferences(city.areaId.toString())
        if (!json.isNullOrEmpty()) {
            val today = Gson().fromJson(json, HomeWeatherTotalData::class.java)
                ?.weatherHomeBean?.weatherDailyList?.getOrNull(1)
            if (today != null) {
                city.maxTemp = today.maxTemperature
                city.minTemp = today.minTemperature
                city.skycon = today.morningSkyconNum
            }
        }
        return city
    }
}
