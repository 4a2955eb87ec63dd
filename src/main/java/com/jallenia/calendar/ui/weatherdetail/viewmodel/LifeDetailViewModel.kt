/*
 * Fetches one life index of a city and publishes it to lifeDetail. All four arguments go as text
 * in one query map, and lifeIndexType picks the index.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.ToastUtil

/** One life index of a city in detail. */
class LifeDetailViewModel : BaseViewModel<BaseRepository<*>>() {
    val lifeDetail = MutableLiveData<LifeIndexDetailBean>()

    fun loadLifeDetail(cityCode: String, lon: String, lat: String, lifeIndexType: String) {
        val params = hashMapOf("cityId" to cityCode, "lon" to lon, "lat" to lat, "lifeIndexType" to lifeIndexType)
        // A Failure shows the server's own message and an Error shows a fixed no-data toast; in
        // both cases lifeDetail keeps its last value.
        launch({ execute { getApi().getLifeIndexDetail(params) } }, { result ->
            when (result) {
                is Result.Success -> lifeDetail.value = result.data
                is Result.Failure -> ToastUtil.showShort(result.errorMsg)
                is Result.Error -> ToastUtil.showShort("暂无数据")
            }
        })
    }
}
