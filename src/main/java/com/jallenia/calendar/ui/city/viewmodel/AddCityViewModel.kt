/*
 * Backs the add-city screen: places come from the repository on IO, and handedIn together with
 * CityStore decides whether a place counts as added. Lists are posted with isSelect marking added
 * cities; choosing a place either opens its children, reports a duplicate, or saves it through
 * CityStore.
 */
package com.jallenia.calendar.ui.city.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import unnamed.CityRepository
import unnamed.LocationCache

/**
 * Adding a city: hot cities (the first entry, id -1, locates), search, and the cities already
 * added. A place with districts opens them ([selectedPlace]); any other is added at once
 * ([duplicateResult] true) unless it is there already (false).
 */
class AddCityViewModel : BaseViewModel<CityRepository>() {
    val loadingState = MutableLiveData<Boolean>()
    val duplicateResult = MutableLiveData<Boolean>()
    val selectedPlace = MutableLiveData<Place>()
    val hotPlaces = MutableLiveData<MutableList<Place>>()
    val searchPlaces = MutableLiveData<MutableList<Place>>()
    val places = MutableLiveData<MutableList<Place>>()
    val finishRequest = MutableLiveData<Boolean>()

    /**
     * Cities from the edit screen plus the located city; CityStore.isAdded checks these besides
     * the saved ones.
     */
    private val handedIn = mutableListOf<ItemAddressBean>()
    /**
     * Kept so each new search cancels the one before, and a slower earlier query cannot overwrite
     * newer results.
     */
    private var searchJob: Job? = null

    private val hotNames = listOf(
        "北京市", "上海市", "广州市", "深圳市", "天津市", "重庆市",
        "杭州市", "南京市", "武汉市", "成都市", "西安市", "苏州市"
    )

    /** The cities of the edit screen, shown for removal. */
    fun initAddressList(list: List<ItemAddressBean>) {
        // Replaces any earlier list; every shown city is marked as added.
        handedIn.clear()
        handedIn.addAll(list)
        places.value = list.map { toPlace(it) }.toMutableList()
    }

    /** The located city counts as added. */
    fun selectPosition(position: ItemAddressBean) {
        // Compared by areaId, so the located city is never listed twice.
        if (handedIn.none { it.areaId == position.areaId }) handedIn.add(position)
    }

    private fun toPlace(city: ItemAddressBean) =
        Place(id = city.areaId, name = city.areaName, lat = city.lat, lon = city.lon).apply { isSelect = true }

    fun loadHotPlaces() {
        launch({
            withContext(Dispatchers.IO) {
                // Exact name match on a row that has a parent (pid not 0); names with no such row
                // are dropped, so the list can be shorter than twelve.
                hotNames.mapNotNull { name ->
                    mRepository.searchPlaces(name).firstOrNull { it.name == name && it.pid != 0 }
                }
            }
        }, { found ->
            val list = mutableListOf(Place(id = -1, name = "定位"))
            // The locate entry stays first, so hot positions from 1 on are real places.
            list.addAll(found.onEach { it.isSelect = CityStore.isAdded(it.id, handedIn) })
            hotPlaces.value = list
        })
    }

    fun searchCity(text: String) {
        searchJob?.cancel()
        searchJob = launch({ withContext(Dispatchers.IO) { mRepository.searchPlaces(text) } }, { found ->
            searchPlaces.value = found.onEach { it.isSelect = CityStore.isAdded(it.id, handedIn) }.toMutableList()
        })
    }

    fun selectHotPlace(position: Int) {
        // An out-of-range position or a list not yet loaded is ignored.
        hotPlaces.value?.getOrNull(position)?.let { choose(it) }
    }

    fun selectSearchPlace(position: Int) {
        searchPlaces.value?.getOrNull(position)?.let { choose(it) }
    }

    /** Tapping an added city removes it. */
    fun removePlace(position: Int) {
        val list = places.value ?: return
        val place = list.getOrNull(position) ?: return
        list.removeAt(position)
        // The city leaves the shown list, handedIn and the saved cache, so it no longer counts as
        // added.
        handedIn.removeAll { it.areaId == place.id }
        LocationCache.removeAddress(place.id)
        places.value = list.toMutableList() // a new list, or the adapter's setNewInstance ignores it
    }

    private fun choose(place: Place) {
        launch({ withContext(Dispatchers.IO) { mRepository.getPlacesByPid(place.id.toString()) } }, { children ->
            when {
                // Children are checked first, so a place with districts opens them even when it
                // was added before; only a place without children is tested for duplicates.
                children.isNotEmpty() -> selectedPlace.value = place
                CityStore.isAdded(place.id, handedIn) -> duplicateResult.value = false
                else -> {
                    CityStore.add(place)
                    duplicateResult.value = true
                }
            }
        })
    }
}
