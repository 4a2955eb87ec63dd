/*
 * Holds one AMap location client and its options. initLocationClient must run before
 * setLocationListener or startLocation, because both read the lateinit client and throw
 * UninitializedPropertyAccessException otherwise. Calling initLocationClient again stops and
 * destroys the previous client and builds a new one, so the listener must be set again afterwards.
 */
package unnamed

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

class LocationManager {

    private lateinit var locationClient: AMapLocationClient
    private lateinit var locationOption: AMapLocationClientOption

    /**
     * Asks for a single high-accuracy fix with address data, a 30000 ms network timeout, a forced
     * WiFi scan, and sensors and cache enabled. The HTTP protocol is set through a static call on
     * the option class, not on this instance.
     */
    private fun createLocationOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        option.apply {
            /**
             * 设置定位模式为高精度模式。
             */
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)


            /**
             * 设置是否优先返回GPS定位结果
             */
            isGpsFirst = false

            /**
             * 设置网络请求超时时间
             */
            httpTimeOut = 30000

            /**
             * 设置定位间隔,单位毫秒
             */
            interval = 2000


            /**
             * 设置是否返回地址信息
             */
            isNeedAddress = true

            /**
             * 设置是否只定位一次
             */
            isOnceLocation = true

            /**
             * 设置是否强制刷新WIFI
             */
            isWifiScan = true

            /**
             * 设置是否返回精度最高的一次定位结果
             */
            isOnceLocationLatest = true

            /**
             * 设置定位协议为HTTP
             */
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)

            /***
             * 设置是否使用传感器
             */
            isSensorEnable = true

            /***
             * 设置是否开启缓存
             */
            isLocationCacheEnable = true

            /***
             * 设置返回定位信息语言
             */
            geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        }
        return option
    }

    fun setLocationListener(listener: AMapLocationListener){
        locationClient.setLocationListener(listener)
    }

    fun initLocationClient(appContext: Context){
        // Stops and destroys the old client before the reference is replaced, so it does not keep
        // locating unreferenced.
        if (::locationClient.isInitialized) {
            locationClient.stopLocation()
            locationClient.onDestroy()
        }
        locationClient =  AMapLocationClient(appContext)
        locationOption = createLocationOption()
        locationClient.setLocationOption(locationOption)
    }

    fun startLocation(){
        locationClient.startLocation()
    }
}
