package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One card of the weather home; its type follows from its position (1, 4 and 7 are ads). */
class HomeWeatherItemData : MultiItemEntity {
    var position: Int = 0

    override val itemType: Int
        get() = when (position) {
            0 -> 0
            1, 4, 7 -> 1
            2 -> 2
            3 -> 3
            5 -> 4
            6 -> 5
            else -> 6
        }
}
