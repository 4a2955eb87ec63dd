package com.jallenia.calendar.ui.city.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import unnamed.LocationCache

/**
 * The user's cities for editing: the located city ([selectedCity], area id 0 when there is none)
 * and the saved ones ([cityList]). Deletions and the new order are saved at once; [deleteIdList]
 * and [orderChanged] tell the weather tab what changed.
 */
class EditCityViewModel : BaseViewModel<BaseRepository<*>>() {
    val emptyEvent = MutableLiveData<Boolean>()
    val cityList = MutableLiveData<MutableList<ItemAddressBean>>()
    val selectedCity = MutableLiveData<ItemAddressBean>()
    val editMode = MutableLiveData(false)
    var deleteIdList: ArrayList<Int>? = null
        private set
    var orderChanged = false
        private set

    fun loadData() {
        val selected = LocationCache.getSelectPlace()
        val push = LocationCache.getPushPlace()
        val location = CityStore.withWeather(LocationCache.getLocationAddress())
        location.isSelect = location.areaId != 0 && location.areaId == selected
        location.defaultPush = if (location.areaId != 0 && location.areaId == push) 1 else 0
        val cities = LocationCache.getAddressList().filter { it.areaId != location.areaId }.onEach {
            CityStore.withWeather(it)
            it.isSelect = it.areaId == selected
            it.defaultPush = if (it.areaId == push) 1 else 0
        }
        cityList.value = cities.toMutableList()
        selectedCity.value = location
        emptyEvent.value = true
    }

    fun setEditMode(edit: Boolean) {
        editMode.value = edit
    }

    /** The list as the screen shows it (after a drag or a removal); saved by [saveOrder]. */
    fun updateCityList(list: List<ItemAddressBean>) {
        cityList.value?.let {
            if (it !== list) {
                it.clear()
                it.addAll(list)
            }
        }
    }

    private fun recordDeletion(areaId: Int) {
        val ids = deleteIdList ?: ArrayList<Int>().also { deleteIdList = it }
        if (areaId != 0 && areaId !in ids) ids.add(areaId)
    }

    fun deleteCity(city: ItemAddressBean) {
        LocationCache.removeAddress(city.areaId)
        if (LocationCache.getPushPlace() == city.areaId) LocationCache.setPushPlace(0)
        recordDeletion(city.areaId)
    }

    /** Deletes the located city; the header then offers to locate again. */
    fun deleteSelected() {
        val location = selectedCity.value ?: return
        LocationCache.saveLocationAddress(null)
        recordDeletion(location.areaId)
        selectedCity.value = ItemAddressBean()
    }

    /** The city at [position] becomes the one of the daily push, or stops being it. */
    fun togglePush(position: Int) {
        val list = cityList.value ?: return
        val city = list.getOrNull(position) ?: return
        val push = if (LocationCache.getPushPlace() == city.areaId) 0 else city.areaId
        LocationCache.setPushPlace(push)
        list.forEach { it.defaultPush = if (it.areaId == push) 1 else 0 }
        cityList.value = list
    }

    fun saveOrder() {
        val list = cityList.value ?: return
        LocationCache.saveAddressList(Gson().toJson(list))
        orderChanged = true
    }
}
