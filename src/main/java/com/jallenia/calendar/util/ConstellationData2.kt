package com.jallenia.calendar.util

import android.widget.ImageView
import com.cshzm.hchinesecalendar.R

/**
 * The twelve signs in the order of the solar year's 星座 table (0 = 白羊 ... 11 = 双鱼); an index is
 * what the horoscope request sends (plus one) and what the pairing wheels show.
 */
object ConstellationData2 {

    class Constellation(
        val index: Int,
        val key: String,
        val dateRange: String,
        val summary: String,
        val iconRes: Int
    ) {
        val name: String get() = key + "座"
        val placeholder: Int get() = iconRes
        val darkIconRes: Int get() = iconRes
        val lightIconRes: Int get() = iconRes
    }

    private val list = listOf(
        Constellation(0, "白羊", "3.21-4.19", "热情冲动，勇往直前", R.drawable.ic_constellation_0),
        Constellation(1, "金牛", "4.20-5.20", "踏实稳重，重视享受", R.drawable.ic_constellation_1),
        Constellation(2, "双子", "5.21-6.21", "机智多变，好奇心强", R.drawable.ic_constellation_2),
        Constellation(3, "巨蟹", "6.22-7.22", "温柔顾家，重感情", R.drawable.ic_constellation_3),
        Constellation(4, "狮子", "7.23-8.22", "自信大方，热爱荣誉", R.drawable.ic_constellation_4),
        Constellation(5, "处女", "8.23-9.22", "细致认真，追求完美", R.drawable.ic_constellation_5),
        Constellation(6, "天秤", "9.23-10.23", "优雅公正，善于协调", R.drawable.ic_constellation_6),
        Constellation(7, "天蝎", "10.24-11.22", "深沉专一，洞察力强", R.drawable.ic_constellation_7),
        Constellation(8, "射手", "11.23-12.21", "乐观自由，热爱冒险", R.drawable.ic_constellation_8),
        Constellation(9, "摩羯", "12.22-1.19", "坚韧务实，目标明确", R.drawable.ic_constellation_9),
        Constellation(10, "水瓶", "1.20-2.18", "独立创新，崇尚自由", R.drawable.ic_constellation_10),
        Constellation(11, "双鱼", "2.19-3.20", "浪漫敏感，富有同情心", R.drawable.ic_constellation_11)
    )

    /** An index outside 0..11 wraps around, so a bad extra still shows a sign. */
    fun getConstellation(index: Int): Constellation = list[Math.floorMod(index, list.size)]

    operator fun get(index: Int): Constellation = getConstellation(index)

    fun showBackground(view: ImageView, index: Int) {
        view.setBackgroundResource(getConstellation(index).iconRes)
    }
}
