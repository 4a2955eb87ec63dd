/*
 * Keeps saved locations in shared preferences as Gson JSON and starts location updates through a
 * lazily created LocationService. One key holds a single address object, and another holds the
 * saved address list as a JSON array. saveAddress and removeAddress each read the whole array,
 * edit a copy and write it back. Separate integer keys hold the selected and push place, and a
 * boolean key holds the delete flag. addressBean and realTimeBean are in-memory holders, and no
 * method here writes them to storage.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.amap.api.location.AMapLocationListener
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.util.CacheUtil
import com.google.gson.Gson
import java.util.ArrayList

object LocationCache {
    /**
     * Callers reach the object as LocationCache.instance as well.
     */
    val instance: LocationCache get() = this

    /**
     * The service is only built on first use by startLocation, so using the object for cache
     * access alone creates no service.
     */
    private val locationLazy = lazy {
        LocationService()
    }

    private val locationService: LocationService
        get() {
            return locationLazy.value
        }

    var addressBean = MyAddressBean.ItemAddressBean()

    var realTimeBean = WeatherHomeBean.RealTimeBean()

    private var lunarDate = LunarDate()

    /**
     * A missing or empty value yields a fresh empty bean, which is also what
     * saveLocationAddress(null) leads to; otherwise the stored JSON is parsed.
     */
    fun getLocationAddress(): MyAddressBean.ItemAddressBean {
        val cityString = CacheUtil.getSharedPreferences("location_address")
        return if (cityString != null && cityString.isNotEmpty()) {
            val address =
                Gson().fromJson(cityString, MyAddressBean.ItemAddressBean::class.java)
            address
        } else {
            MyAddressBean.ItemAddressBean()
        }
    }

    /**
     * Property forms of the getters and setters, as several callers use them.
     */
    val locationAddress: MyAddressBean.ItemAddressBean
        /**
         * JvmName gives these accessors JVM names that do not clash with the explicit
         * getLocationAddress, getAddressList, getSelectPlace and setSelectPlace of the same
         * signatures.
         */
        @JvmName("locationAddressValue") get() = getLocationAddress()

    val addressList: MutableList<MyAddressBean.ItemAddressBean>
        @JvmName("addressListValue") get() = getAddressList()

    var selectPlace: Int
        @JvmName("selectPlaceValue") get() = getSelectPlace()
        @JvmName("selectPlaceValue") set(value) = setSelectPlace(value)

    fun setDelPlace(del: Boolean) {
        CacheUtil.updateSharedPreferencesBoolean("del_place", del)
    }

    /**
     * Null clears the address by storing an empty string, which getLocationAddress reads back as
     * an empty bean.
     */
    fun saveLocationAddress(address: MyAddressBean.ItemAddressBean?) {
        if (address == null) {
            CacheUtil.updateSharedPreferences("location_address", "")
        } else {
            CacheUtil.updateSharedPreferences(
                "location_address",
                Gson().toJson(address)
            )
        }
    }

    /**
     * Copies the request into a new item, turning lat, lon and areaName into strings; a null
     * areaName would become the text null. The item is appended only if no stored item has the
     * same areaId.
     */
    fun saveAddress(bean: MyAddressBean.RequestAddressBean) {
        val addressListString = CacheUtil.getSharedPreferences("address_list")
        val itemAddressBean = MyAddressBean.ItemAddressBean()
        itemAddressBean.areaId = bean.areaId
        itemAddressBean.lat = "${bean.lat}"
        itemAddressBean.lon = "${bean.lon}"
        itemAddressBean.areaName = "${bean.areaName}"
        if (!TextUtils.isEmpty(addressListString)) {
            val addressList =
                Gson().fromJson(
                    addressListString,
                    Array<MyAddressBean.ItemAddressBean>::class.java
                )
            val tempList: MutableList<MyAddressBean.ItemAddressBean> = addressList.toMutableList()
            var isInList = false
            for (item in tempList) {
                if (item.areaId == itemAddressBean.areaId) {
                    isInList = true
                    break
                }
            }
            // A duplicate leaves storage untouched, so saving area 5 twice keeps one entry holding
            // the first call's values.
            if (!isInList) {
                tempList.add(itemAddressBean)
                CacheUtil.updateSharedPreferences("address_list", Gson().toJson(tempList))
            }

        } else {
            // With no stored list, a one-item array is written; an empty key plus area 5 stores
            // just that item.
            val addressList: MutableList<MyAddressBean.ItemAddressBean?> = ArrayList()
            addressList.add(itemAddressBean)
            CacheUtil.updateSharedPreferences("address_list", Gson().toJson(addressList))
        }
    }


    fun getPushPlace(): Int {
        return CacheUtil.getSharedPreferencesInt("push_place")
    }

    fun setPositionPlaceName(name: String) {
        CacheUtil.updateSharedPreferences("position_place_name", name)
    }


    /**
     * Returns a fresh mutable copy, so changes to it stay in memory unless the caller serialises
     * the list and passes it to saveAddressList.
     */
    fun getAddressList(): MutableList<MyAddressBean.ItemAddressBean> {
        val addressListString = CacheUtil.getSharedPreferences("address_list")
        return if (addressListString != null && addressListString.isNotEmpty()) {
            val addressList =
                Gson().fromJson(
                    addressListString,
                    Array<MyAddressBean.ItemAddressBean>::class.java
                )
            addressList.toMutableList()
        } else {
            ArrayList()
        }
    }

    fun getSelectPlace(): Int {
        return CacheUtil.getSharedPreferencesInt("select_place")
    }

    /**
     * Removes only the first item with a matching areaId and rewrites the list even when nothing
     * matched; an absent or empty key is left as it is.
     */
    fun removeAddress(addressId: Int) {
        val addressListString = CacheUtil.getSharedPreferences("address_list")
        if (!TextUtils.isEmpty(addressListString)) {
            val addressList =
                Gson().fromJson(
                    addressListString,
                    Array<MyAddressBean.ItemAddressBean>::class.java
                )
            val tempList: MutableList<MyAddressBean.ItemAddressBean> = addressList.toMutableList()
            for (bean in tempList) {
                if (addressId == bean.areaId) {
                    // Breaking right after remove stops the loop from continuing over a list
                    // changed mid-iteration, which would throw ConcurrentModificationException.
                    tempList.remove(bean)
                    break
                }
            }
            CacheUtil.updateSharedPreferences("address_list", Gson().toJson(tempList))
        }
    }


    fun setPushPlace(place: Int) {
        CacheUtil.updateSharedPreferencesInt("push_place", place)
    }

    fun saveAddressList(addressListStr: String) {
        CacheUtil.updateSharedPreferences("address_list", addressListStr)
    }


    fun setSelectPlace(place: Int) {
        CacheUtil.updateSharedPreferencesInt("select_place", place)
    }


    /**
     * Each call runs init, setListener and start in that order on the one shared service instance.
     */
    fun startLocation(appContext: Context, locationListener: AMapLocationListener) {
        locationService.init(appContext)
        locationService.setListener(locationListener)
        locationService.start()
    }
}
