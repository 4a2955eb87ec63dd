package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.util.CalendarHelper
import unnamed.LunarDate2
import java.util.Date

/** The day whose god directions the compass shows. */
class CompassViewModel : BaseViewModel<BaseRepository<*>>() {
    private val _lunarData = MutableLiveData<LunarDate2>()
    val lunarData: LiveData<LunarDate2> = _lunarData

    /** [id] is a day number (CalendarHelper.toDayNumber); none (0 or less) means today. */
    fun loadById(id: Int) {
        _lunarData.value = LunarDate2(if (id > 0) CalendarHelper.toDate(id) else Date())
    }
}
