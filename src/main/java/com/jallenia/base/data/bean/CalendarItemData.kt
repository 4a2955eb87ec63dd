package com.jallenia.base.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One card of the calendar home: its payload, its slot (position) and its view type. */
class CalendarItemData<T>(var data: T) : MultiItemEntity {
    var position: Int = 0
    override var itemType: Int = 0
}
