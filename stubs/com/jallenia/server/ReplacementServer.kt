// Stand-in for the app's backend: an in-process JDK HttpServer answering every route of ApiService.
package com.jallenia.server

import com.google.gson.Gson
import com.jallenia.base.data.net.BASE_URL_PROPERTY
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * The replacement server. [start] listens on 127.0.0.1 (a free port unless one is given) and points
 * the app's base-URL setting at it. Replies are {"code":200,"msg":"success","data":...}; a refused
 * request gets another code and a message; a malformed one (missing field, unknown route) gets an
 * HTTP error status with the same kind of body.
 */
class ReplacementServer private constructor(private val web: HttpServer) {
    val store = ServerStore()
    private val weather = WeatherMaker()
    private val calendar = CalendarData()
    val url: String get() = "http://127.0.0.1:${web.address.port}/"

    fun shutdown() {
        if (System.getProperty(BASE_URL_PROPERTY) == url) System.clearProperty(BASE_URL_PROPERTY)
        web.stop(0)
    }

    /** One request: its form fields and the account its token names. */
    class Call(val form: Map<String, String>, val token: String, private val store: ServerStore) {
        fun need(name: String): String =
            form[name]?.takeIf { it.isNotBlank() } ?: throw BadRequest("缺少参数: $name")

        fun needInt(name: String): Int = need(name).toIntOrNull() ?: throw BadRequest("参数有误: $name")

        fun account(): ServerStore.Account = store.byToken(token) ?: throw Refused("请先登录", 401)
    }

    class BadRequest(message: String) : Exception(message)
    class Refused(message: String, val code: Int = 1001) : Exception(message)

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        "api/user/registerTourist" to { _ -> store.loginInfo(store.newTourist()) },
        "api/user/sendMobileCode" to { c -> store.sendCode(c.need("mobile")); null },
        "api/user/mobileLogin" to { c -> store.loginInfo(store.codeLogin(c.need("mobile"), c.need("verifyCode"), c.token)) },
        "api/user/passwordLogin" to { c -> store.loginInfo(store.passwordLogin(c.need("mobile"), c.need("password"))) },
        "api/user/oneClickLogin" to { c -> c.need("accessToken"); throw Refused("一键登录暂不可用，请使用验证码登录") },
        "api/user/register" to { c ->
            store.loginInfo(store.register(c.need("mobile"), c.need("password"), c.need("verifyCode"), c.token))
        },
        "api/user/resetPassword" to { c -> store.resetPassword(c.need("mobile"), c.need("password"), c.need("verifyCode")); null },
        "api/user/bindWechat" to { c -> store.loginInfo(store.wechatLogin(c.need("code"), c.token)) },
        "api/user/cancel" to { c -> store.loginInfo(store.cancel(c.account())) },
        "api/user/feedback" to { c -> store.feedback(c.account(), c.form["content"].orEmpty()); null },
        "api/member/info" to { c -> store.memberInfo(c.account()) },
        "api/member/infoNew" to { c -> store.memberInfo(c.account()) },
        "api/member/purchaseAlipay" to { c -> store.alipayOrder(store.newOrder(c.account(), c.needInt("memberType"))) },
        "api/member/purchaseWechat" to { c -> store.wechatOrder(store.newOrder(c.account(), c.needInt("memberType"))) },
        "api/calendar/holiday" to { c -> calendar.holidays(c.needInt("year")) },
        "api/astro/everyDay" to { c ->
            Raw(calendar.horoscope(c.need("dayType"), c.needInt("horoscope"), Dates.parse(c.need("date"))))
        },
        "api/astro/liuNian" to { c -> Raw(calendar.yearReading(Dates.parse(c.need("birthday")))) },
        "api/calendar/todayInHistory" to { c -> calendar.history(c.needInt("month"), c.needInt("day")) },
        "api/calendar/trafficRestriction" to { c -> calendar.traffic(c.need("city"), Dates.today()) },
        "api/clockIn/info" to { c -> store.clockInInfo(c.account(), Dates.now()) },
        "api/clockIn/submit" to { c -> store.clockIn(c.account(), Dates.now()) },
        "api/weather/home" to { c -> weather.home(Place(c)) },
        "api/weather/daily" to { c -> weather.daily(Place(c)) },
        "api/weather/dayDetail" to { c ->
            weather.daily(Place(c))["weatherDailyList"].let { it as List<*> }
                .getOrNull(c.needInt("type")) ?: throw BadRequest("参数有误: type")
        },
        "api/weather/forty" to { c -> weather.forty(Place(c)) },
        "api/weather/fortyTrend" to { c -> weather.fortyTrend(Place(c)) },
        "api/weather/lifeIndex" to { c -> weather.lifeDetail(Place(c), c.need("lifeIndexType")) },
        "api/weather/warning" to { c -> weather.warnings(Place(c)) },
        "api/speech/tts" to { c -> SpeechMaker.base64Audio(c.need("text")) },
        "api/point/receiveGold" to { c -> store.receiveGold(c.account(), c.form["type"]?.toIntOrNull() ?: 0) },
        "api/point/doublePoint" to { c -> store.doublePoint(c.account(), c.need("doublePointSecret")) },
    )

    /** A place as the weather routes name it: its area id and, when known, its coordinates. */
    class Place(c: Call) {
        val id: String = c.need("cityId")
        val lat: Double = c.form["lat"]?.toDoubleOrNull() ?: 32.0
        val lon: Double = c.form["lon"]?.toDoubleOrNull() ?: 116.0
    }

    /** A body sent as it is (raw JSON). */
    class Raw(val json: String)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val route = routes[path]
        val (status, body) = if (route == null) 404 to json(404, "没有这个接口: $path") else try {
            val call = Call(parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8)),
                exchange.requestHeaders.getFirst("token").orEmpty(), store)
            when (val data = route(call)) {
                is Raw -> 200 to data.json
                else -> 200 to GSON.toJson(mapOf("code" to 200, "msg" to "success", "data" to data))
            }
        } catch (e: BadRequest) {
            400 to json(400, e.message)
        } catch (e: Refused) {
            200 to json(e.code, e.message)
        } catch (e: Exception) {
            500 to json(500, e.toString())
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun json(code: Int, msg: String?) = GSON.toJson(mapOf("code" to code, "msg" to msg))

    companion object {
        private val GSON = Gson()

        private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }
            .associate { pair ->
                val (k, v) = (pair.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }

        /** Starts the server on 127.0.0.1 and points the app's base URL at it. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ReplacementServer {
            val web = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val server = ReplacementServer(web)
            web.createContext("/") { server.handle(it) }
            web.executor = Executors.newCachedThreadPool { r -> Thread(r, "replacement-server").apply { isDaemon = true } }
            web.start()
            System.setProperty(BASE_URL_PROPERTY, server.url)
            return server
        }

        /** Runs the server beside the app on the port of the api_base_url setting (8088) or the one given. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 8088)
            println("replacement server at ${server.url}")
            Thread.currentThread().join()
        }
    }
}
