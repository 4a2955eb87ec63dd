/*
 * Tracks interstitial ad displays per day in MMKV storage. A JSON map stored under
 * "interstitial_count" maps each formatted date to its count, and a separate boolean stored under
 * the date key itself marks that the day's ad was shown. Counts are read and written through Gson,
 * and parse failures are swallowed.
 */
package unnamed

import com.jallenia.base.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Date

object InterstitialCounter {
    /** The counter itself, for callers that reach it as `InterstitialCounter.instance`. */
    val instance: InterstitialCounter get() = this

    fun incrementInterstitialCount() {
        val json = MMKVUtil.get("interstitial_count", "") as String
        val type: Type = object : TypeToken<MutableMap<String, Int>>() {}.type
        // Any parse or save error is dropped, leaving the stored count unchanged; an empty string
        // parses to null, which starts a fresh map.
        kotlin.runCatching {
            val map: MutableMap<String, Int> = Gson().fromJson(json, type) ?: mutableMapOf()
            val count = (map[DateKeyUtil.formatDate(Date())] ?: 0) + 1
            map[DateKeyUtil.formatDate(Date())] = count
            MMKVUtil.save("interstitial_count", Gson().toJson(map))
        }
    }

    /**
     * 标记当前日期的全局插屏广告已显示
     */
    fun markShownToday() {
        MMKVUtil.save(DateKeyUtil.formatDate(Date()), true)
    }

    /**
     * 检查当前日期的全局插屏广告是否已显示过
     */
    fun isShownToday(): Boolean {
        return MMKVUtil.get(DateKeyUtil.formatDate(Date()), false) as Boolean
    }

    fun getInterstitialCount(): Int {
        val json = MMKVUtil.get("interstitial_count", "") as String
        val type: Type = object : TypeToken<MutableMap<String, Int>>() {}.type
        return kotlin.runCatching {
            val map: MutableMap<String, Int> = Gson().fromJson(json, type) ?: mutableMapOf()
            map[DateKeyUtil.formatDate(Date())] ?: 0
        }.getOrDefault(0)
    }
}
