package com.jallenia.base.data.net

import android.app.Application
import com.google.gson.JsonParser
import com.jallenia.base.R
import com.jallenia.base.constants.Constants
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/** System property that overrides the base URL. */
const val BASE_URL_PROPERTY = "api.base.url"

/** Supplies the login token sent as the "token" header. */
var tokenProvider: () -> String = { "" }

private var cachedUrl: String? = null
private var cachedApi: ApiService? = null

/**
 * The base URL: the system property if set, else the string resource api_base_url, which points at
 * this machine.
 */
fun baseUrl(): String {
    System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotEmpty() }?.let { return it }
    val app = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Application?
    }.getOrNull()
    return app?.getString(R.string.api_base_url) ?: "http://127.0.0.1:8088/"
}

/** The service for the current base URL; rebuilt when the URL setting changes. */
@Synchronized
fun getApi(): ApiService {
    val url = baseUrl()
    cachedApi?.takeIf { cachedUrl == url }?.let { return it }
    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", tokenProvider()).build())
        }
        .build()
    val service = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(StringConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
    cachedUrl = url
    cachedApi = service
    return service
}

val api: ApiService
    @JvmName("api") get() = getApi()

/**
 * Runs one call: code 200 gives Success, another code gives Failure with the server's message (also
 * for an error status whose body carries one), anything thrown gives Error.
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> = try {
    val response = block()
    if (response.code == Constants.HTTP_CODE_REQUEST_SUCCESS) Result.Success(response.data)
    else Result.Failure(response.msg, response.code)
} catch (e: HttpException) {
    val msg = runCatching {
        JsonParser.parseString(e.response()?.errorBody()?.string()).asJsonObject.get("msg").asString
    }.getOrNull()
    if (msg != null) Result.Failure(msg, e.code()) else Result.Error(e)
} catch (e: Exception) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    Result.Error(e)
}

/** Hands a body over as plain text where a method returns String (raw JSON). */
private object StringConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
}
