package com.jallenia.calendar.ui.weather.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CityRepository
import unnamed.LocationCache

/**
 * The cities of the weather tab, the located one first, and the page on screen. Each change is
 * announced by one of the four flags, which the tab observes: citiesLiveData (the whole list),
 * addressListLiveData (the located city after all were deleted), weatherSwitchLiveData (a new fix
 * of the located city) and addressSelectLiveData (the located city chosen by the locate button).
 */
class WeatherContainerViewModel : BaseViewModel<CityRepository>() {
    val addressList: MutableList<ItemAddressBean> = mutableListOf()
    val addressListLiveData = MutableLiveData<Boolean>()
    val citiesLiveData = MutableLiveData<Boolean>()
    val weatherSwitchLiveData = MutableLiveData<Boolean>()
    val addressSelectLiveData = MutableLiveData<Boolean>()
    private var selectedIndex = 0

    fun getSelectedIndex(): Int = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /** The saved cities, with the located city in front unless it is saved as well. */
    fun loadAll() {
        val list = LocationCache.getAddressList()
        val location = LocationCache.getLocationAddress()
        if (location.areaName.isNotEmpty() && list.none { it.areaId == location.areaId }) {
            list.add(0, location)
        }
        updateAddressList(list)
        citiesLiveData.value = true
    }

    fun reload() = loadAll()

    fun getFragmentList(): List<Fragment> = addressList.map { WeatherFragment.newInstance(it) }

    fun updateAddressList(list: List<ItemAddressBean>) {
        val copy = list.toList()
        addressList.clear()
        addressList.addAll(copy)
    }

    fun removeAddress(address: ItemAddressBean) {
        addressList.removeAll { it.areaId == address.areaId }
    }

    /** The locate button's fix: the located city becomes the first city and is shown. */
    fun loadWeather(longitude: String, latitude: String, name: String, adCode: Int = 0) =
        locate(longitude, latitude, name, adCode) { addressSelectLiveData.value = true }

    /** A fix from the city screens: the first page shows the located city again. */
    fun refreshLocationWeather(longitude: String, latitude: String, name: String) =
        locate(longitude, latitude, name, 0) { weatherSwitchLiveData.value = true }

    /** After every city was deleted, the last fix gives the one city left. */
    fun addLocationAddress(longitude: String, latitude: String, name: String) =
        locate(longitude, latitude, name, 0) { addressListLiveData.value = true }

    /**
     * Names the fix after its district: the one with the area code, else the one of that name,
     * else the nearest; saves it as the location address and puts it first.
     */
    private fun locate(longitude: String, latitude: String, name: String, adCode: Int, done: () -> Unit) {
        launch({ withContext(Dispatchers.IO) { findPlace(longitude, latitude, name, adCode) } }, { place ->
            val address = ItemAddressBean().apply {
                areaId = place?.id ?: adCode
                areaName = place?.name ?: name
                lat = latitude
                lon = longitude
                isLocation = true
            }
            LocationCache.saveLocationAddress(address)
            addressList.removeAll { it.isLocation }
            addressList.add(0, address)
            done()
        })
    }

    private fun findPlace(longitude: String, latitude: String, name: String, adCode: Int): Place? {
        val named = if (name.isEmpty()) emptyList() else mRepository.searchPlaces(name).filter { it.name == name }
        named.firstOrNull { it.id == adCode }?.let { return it }
        named.firstOrNull()?.let { return it }
        val x = longitude.toDoubleOrNull() ?: return null
        val y = latitude.toDoubleOrNull() ?: return null
        return mRepository.getRootPlaces("3").minByOrNull { place ->
            val dx = (place.lon.toDoubleOrNull() ?: 0.0) - x
            val dy = (place.lat.toDoubleOrNull() ?: 0.0) - y
            dx * dx + dy * dy
        }
    }
}
