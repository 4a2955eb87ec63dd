package com.jallenia.base.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import unnamed.StringListConverter

/**
 * One day of the date table: the solar date as zero-padded text, its lunar names and 宜/忌.
 * The id is the day number since 1970 (CalendarHelper.toDayNumber). The weather pages add the
 * day's forecast (a, b: day/night weather text, c, d: high/low temperature) and selection state.
 */
@Entity(tableName = "lunar_date")
@TypeConverters(StringListConverter::class)
class LunarDate {
    @PrimaryKey
    var id: Int = 0
    var year: String? = null
    var month: String? = null
    var day: String? = null
    /** 日, 一 ... 六 */
    var week: String? = null
    var lunarYear: String? = null
    var lunarMonth: String? = null
    var lunarDay: String? = null
    var ganzhi: String? = null
    var shengxiao: String? = null
    var festivalSolar: String? = null
    var festivalLunar: String? = null
    var yi: List<String> = emptyList()
    var ji: List<String> = emptyList()

    @Ignore
    var isCurrentDay: Boolean = false
    @Ignore
    var isSelect: Boolean = false
    @Ignore
    var a: String? = null
    @Ignore
    var b: String? = null
    @Ignore
    var c: Int? = null
    @Ignore
    var d: Int? = null
}
