package com.jallenia.calendar.util

import com.jallenia.base.data.model.JiemengKeyword
import unnamed.JiemengRepository

/** The dream keywords looked up most, for the dream home's 热门解梦 row. */
object HotKeywordSource {
    private val HOT_WORDS = listOf("蛇", "掉牙", "结婚", "下雨", "考试", "鬼", "钱包", "搬家", "老虎")

    @Volatile
    private var hot: List<JiemengKeyword> = emptyList()

    /** The hot keywords found by the last [load], in the order above. */
    fun hotKeywords(): List<JiemengKeyword> = hot

    /** Looks the hot words up in the dream dictionary. */
    suspend fun load() {
        hot = HOT_WORDS.mapNotNull { word ->
            JiemengRepository.searchKeywords(word, 20).firstOrNull { it.keyword == word }
        }
    }
}
