package com.jallenia.base.data.bean

/** Everything the weather home shows for one place; cached as JSON under its area id. */
class HomeWeatherTotalData {
    var selectPlace: MyAddressBean.ItemAddressBean? = null
    var weatherHomeBean: WeatherHomeBean = WeatherHomeBean()
    /** today in detail, with its hours */
    var selectDayData: WeatherDailyBeanV2.ItemWeatherDailyBeanV2? = null
    var fortyDayTrendBean: FortyDayTrendBean? = null
}
