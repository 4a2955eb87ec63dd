/*
 * Carries a location, area id, refresh status and id list; every field has a default.
 */
package unnamed

import com.amap.api.location.AMapLocation

data class WeatherDataRefreshEvent(
   val aMapLocation: AMapLocation? = null,
    val areaId: Int = 0,
   val status: RefreshStatus= RefreshStatus.REFRESH,
   val idList:List<Int>?= null
)
