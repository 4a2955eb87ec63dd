/*
 * Loads city lists from the repository on IO threads and publishes them through LiveData for the
 * UI. Keyword search and the province load share citiesJob, so starting either cancels the other,
 * and only the newest result reaches cities as one ChooseCityModel group. Selecting a city instead
 * fetches its child places by parent id into places. Root places are fetched once and cached in
 * allPlaces.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.my.adapter.ChooseCityModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.CityRepository

class CityViewModel : BaseViewModel<CityRepository>() {

    private val mutableCities = MutableLiveData<List<ChooseCityModel>>()

    val cities: LiveData<List<ChooseCityModel>> get() = mutableCities

    private val allPlaces: MutableList<Place> = mutableListOf<Place>()
    // The search or province load that fills cities; a newer one cancels it.
    private var citiesJob: Job? = null

    private val mutablePlaces = MutableLiveData<List<Place>>()

    val places: LiveData<List<Place>> get() = mutablePlaces



    fun doSearchCity(  keywords:String){
        citiesJob?.cancel()
        citiesJob = viewModelScope.launch {
            // A null level counts as empty text, so those places are dropped.
            val places = async(Dispatchers.IO){
                // Only places of level "3" are kept
                mRepository.searchPlaces(keywords).filter {
                    (it.level ?:"" == "3")
                }
            }.await()

            mutableCities.setValue(listOf(ChooseCityModel("国内城市",places)))
        }
    }

    /**
     * Not tracked by citiesJob, so overlapping calls all run and whichever finishes last sets
     * places.
     */
    fun doSelectCity(  id:String){
        viewModelScope.launch {
           val places = async(Dispatchers.IO){
                mRepository.getPlacesByPid(id)
            }.await()
            mutablePlaces.setValue(places)
        }
    }

    fun doGetAllProvince(){
        citiesJob?.cancel()
        citiesJob = viewModelScope.launch {
            val cities = mutableListOf<ChooseCityModel>()
            val result = async(Dispatchers.IO){
                    // The lock makes concurrent loads fetch the root places only once; later calls
                    // reuse the cache without calling the repository.
                    synchronized(allPlaces) {
                        if (allPlaces.isEmpty()){
                            allPlaces.addAll(mRepository.getRootPlaces("1"))
                        }
                    }
                    cities.add(ChooseCityModel("国内城市",allPlaces))
                    cities
                }.await()
            mutableCities.setValue(result)

        }
    }





}
