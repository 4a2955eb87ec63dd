package unnamed

import android.content.Context
import com.amap.api.location.AMapLocationListener

/**
 * LocationCache's location client: LocationManager's AMap client under the names LocationCache
 * calls.
 */
class LocationService {
    private val manager = LocationManager()

    fun init(context: Context) = manager.initLocationClient(context)

    fun setListener(listener: AMapLocationListener) = manager.setLocationListener(listener)

    fun start() = manager.startLocation()
}
