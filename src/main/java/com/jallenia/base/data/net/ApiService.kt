/*
 * Declares the server's endpoints for Retrofit. Each method is a suspend, form-encoded POST whose
 * fields come from the caller's map, and its path resolves against the Retrofit instance's base
 * URL. Answers arrive wrapped in BaseResponse, where only code 200 means data is usable. The two
 * astro calls are the exception: they return the raw body as a String for the caller to parse. An
 * IO failure or non-2xx HTTP status is thrown from the suspend call rather than returned. The
 * calls are grouped by account, membership, calendar and weather.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.FortyWeatherBean
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.bean.LoginInfoModel
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.data.bean.VipPayAlipayBean
import com.jallenia.base.data.bean.VipPayWechatBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.base.data.bean.YearHolidayBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The app's server. Every call posts a form built by its caller. */
interface ApiService {

    // account
    @FormUrlEncoded @POST("api/user/registerTourist")
    suspend fun doRegisterTourist(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /**
     * Only the envelope's code and msg matter here; data is typed Any?, so whatever the server
     * puts there, including null, is accepted.
     */
    @FormUrlEncoded @POST("api/user/sendMobileCode")
    suspend fun sendMobileCode(@FieldMap params: Map<String, String>): BaseResponse<Any?>

    /**
     * Answers the same LoginInfoModel as tourist registration and the other login routes, so every
     * login result can be stored the same way.
     */
    @FormUrlEncoded @POST("api/user/mobileLogin")
    suspend fun doMobileLogin(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /**
     * Retrofit sends each map entry as one form field, so the keys must match the server's field
     * names exactly; nothing here checks them.
     */
    @FormUrlEncoded @POST("api/user/passwordLogin")
    suspend fun doLoginPasswordLogin(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /**
     * Reaches api/user/oneClickLogin; trace it on the server by this path, not by the method name.
     */
    @FormUrlEncoded @POST("api/user/oneClickLogin")
    suspend fun doMobileCodeLogin(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /**
     * Answers a LoginInfoModel like the login routes rather than an empty body.
     */
    @FormUrlEncoded @POST("api/user/register")
    suspend fun doLoginRegister(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /**
     * Carries no payload on success; check for code 200 and show msg otherwise.
     */
    @FormUrlEncoded @POST("api/user/resetPassword")
    suspend fun doLoginResetPassword(@FieldMap params: Map<String, String>): BaseResponse<Any?>

    /**
     * Answers a LoginInfoModel, so the account after binding comes back in the same shape as a
     * login.
     */
    @FormUrlEncoded @POST("api/user/bindWechat")
    suspend fun doBindWechat(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /** Cancels the account of the token; the answer is a fresh tourist account. */
    @FormUrlEncoded @POST("api/user/cancel")
    suspend fun cancelLogin(@FieldMap params: Map<String, String>): BaseResponse<LoginInfoModel>

    /**
     * Data is typed Any?; only the envelope's code tells whether the feedback was taken.
     */
    @FormUrlEncoded @POST("api/user/feedback")
    suspend fun doFeedBack(@FieldMap params: Map<String, String>): BaseResponse<Any?>

    // membership
    @FormUrlEncoded @POST("api/member/info")
    suspend fun doCalendarMemberInfo(@FieldMap params: Map<String, String>): BaseResponse<VipInfoBean>

    /**
     * Answers the same VipInfoBean as api/member/info, so moving between the two routes needs no
     * parsing change on this side.
     */
    @FormUrlEncoded @POST("api/member/infoNew")
    suspend fun doCalendarMemberInfoNew(@FieldMap params: Map<String, String>): BaseResponse<VipInfoBean>

    /**
     * Returns the Alipay order bean; the WeChat route below answers a different type, so the two
     * payment results are not interchangeable.
     */
    @FormUrlEncoded @POST("api/member/purchaseAlipay")
    suspend fun doCalendarPurchaseMemberAlipay(@FieldMap params: Map<String, String>): BaseResponse<VipPayAlipayBean>

    /**
     * Posts to api/member/purchaseWechat and answers VipPayWechatBean, though its name carries no
     * pay method.
     */
    @FormUrlEncoded @POST("api/member/purchaseWechat")
    suspend fun doCalendarPurchaseMember(@FieldMap params: Map<String, String>): BaseResponse<VipPayWechatBean>

    // calendar
    @FormUrlEncoded @POST("api/calendar/holiday")
    suspend fun getYearHoliday(@FieldMap params: Map<String, String>): BaseResponse<YearHolidayBean>

    /** {dayType: day|week|month, horoscope: 1..12, date: yyyy-MM-dd}: the reading as raw JSON. */
    @FormUrlEncoded @POST("api/astro/everyDay")
    suspend fun doAstroEveryDay(@FieldMap params: Map<String, String>): String

    /** {birthday: yyyy-MM-dd}: the year's reading as raw JSON. */
    @FormUrlEncoded @POST("api/astro/liuNian")
    suspend fun doAstroLiuNian(@FieldMap params: Map<String, String>): String

    /** {month, day} */
    @FormUrlEncoded @POST("api/calendar/todayInHistory")
    suspend fun getTodayInHistory(@FieldMap params: Map<String, String>): BaseResponse<TodayInHistoryData>

    /** {city} */
    @FormUrlEncoded @POST("api/calendar/trafficRestriction")
    suspend fun getTrafficRestriction(@FieldMap params: Map<String, String>): BaseResponse<TrafficRestrictionResult>

    /**
     * Reading and submitting share ClockInInfoBean, so either answer can be shown with the same
     * code.
     */
    @FormUrlEncoded @POST("api/clockIn/info")
    suspend fun getClockInInfo(@FieldMap params: Map<String, String>): BaseResponse<ClockInInfoBean>

    @FormUrlEncoded @POST("api/clockIn/submit")
    suspend fun doClockIn(@FieldMap params: Map<String, String>): BaseResponse<ClockInInfoBean>

    // weather, keyed by {cityId, lon, lat}
    @FormUrlEncoded @POST("api/weather/home")
    suspend fun getHomeWeather(@FieldMap params: Map<String, String>): BaseResponse<WeatherHomeBean>

    /** 15 days from yesterday, each with its hours. */
    @FormUrlEncoded @POST("api/weather/daily")
    suspend fun getWeatherDaily(@FieldMap params: Map<String, String>): BaseResponse<WeatherDailyBeanV2>

    /** {cityId, lon, lat, type}: one day of the 15 (type is its index, 1 = today). */
    @FormUrlEncoded @POST("api/weather/dayDetail")
    suspend fun getWeatherDayDetail(@FieldMap params: Map<String, String>): BaseResponse<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>

    /**
     * The forty-day data and its trend are separate requests with separate beans; a screen that
     * needs both makes two calls.
     */
    @FormUrlEncoded @POST("api/weather/forty")
    suspend fun getFortyWeather(@FieldMap params: Map<String, String>): BaseResponse<FortyWeatherBean>

    @FormUrlEncoded @POST("api/weather/fortyTrend")
    suspend fun getFortyDayTrend(@FieldMap params: Map<String, String>): BaseResponse<FortyDayTrendBean>

    /** {cityId, lon, lat, lifeIndexType} */
    @FormUrlEncoded @POST("api/weather/lifeIndex")
    suspend fun getLifeIndexDetail(@FieldMap params: Map<String, String>): BaseResponse<LifeIndexDetailBean>

    @FormUrlEncoded @POST("api/weather/warning")
    suspend fun getCurrentWeatherWarning(@FieldMap params: Map<String, String>): BaseResponse<WeatherWarningBean>

    /** {text}: the spoken text as a Base64 mp3. */
    @FormUrlEncoded @POST("api/speech/tts")
    suspend fun getTextToAudio(@FieldMap params: Map<String, String>): BaseResponse<String>

    /** {type}: the reward points for reading the forecast. */
    @FormUrlEncoded @POST("api/point/receiveGold")
    suspend fun doReceiveGold(@FieldMap params: Map<String, String>): BaseResponse<ReceiveGoldData>

    /** {doublePointSecret}: doubles a granted reward once. */
    @FormUrlEncoded @POST("api/point/doublePoint")
    suspend fun doDoublePoint(@FieldMap params: Map<String, String>): BaseResponse<ReceiveGoldData>
}
