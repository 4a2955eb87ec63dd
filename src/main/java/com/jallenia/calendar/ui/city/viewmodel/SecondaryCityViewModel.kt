/*
 * Lists the places one level below a given place so the user can add one to their cities.
 * loadPlaceWeather fetches the children off the main thread and marks each one already found among
 * the handed-in addresses. selectPlace fetches the tapped place's children again and either
 * announces it through placeSelected or falls through to addPlace. setInitialAddresses should run
 * first so the already-added checks see the current list.
 */
package com.jallenia.calendar.ui.city.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CityRepository

/**
 * The places inside a place. Selecting one opens its own places ([placeSelected]), or adds it when
 * it has none; adding answers [addResult]: true when added, false when it was there already.
 */
class SecondaryCityViewModel : BaseViewModel<CityRepository>() {
    val loadingState = MutableLiveData<Boolean>()
    val addResult = MutableLiveData<Boolean>()
    val placeSelected = MutableLiveData<Place>()
    val places = MutableLiveData<MutableList<Place>>()

    /**
     * Only setInitialAddresses changes this list; CityStore.isAdded checks against it.
     */
    private val handedIn = mutableListOf<ItemAddressBean>()

    fun setInitialAddresses(list: List<ItemAddressBean>) {
        handedIn.clear()
        handedIn.addAll(list)
    }

    fun loadPlaceWeather(place: Place) {
        launch({ withContext(Dispatchers.IO) { mRepository.getPlacesByPid(place.id.toString()) } }, { found ->
            places.value = found.onEach { it.isSelect = CityStore.isAdded(it.id, handedIn) }.toMutableList()
        })
    }

    fun selectPlace(position: Int) {
        val place = places.value?.getOrNull(position) ?: return
        // The children are fetched only to decide the branch: a place with none is a leaf and is
        // added straight away.
        launch({ withContext(Dispatchers.IO) { mRepository.getPlacesByPid(place.id.toString()) } }, { children ->
            if (children.isNotEmpty()) placeSelected.value = place else addPlace(position)
        })
    }

    fun addPlace(position: Int) {
        val place = places.value?.getOrNull(position) ?: return
        // A place already handed in answers false without touching storage.
        if (CityStore.isAdded(place.id, handedIn)) {
            addResult.value = false
            return
        }
        loadingState.value = true
        CityStore.add(place)
        addResult.value = true
    }
}
