/*
 * Carries a chosen place, possibly null, and which profile field it is meant for, birth or
 * residence.
 */
package com.jallenia.calendar.ui.my.activity

import androidx.annotation.Keep
import com.jallenia.base.data.model.Place

@Keep
data class ChooseCityEvent(val type: Int, val place: Place?) {
    companion object {
        const val TYPE_BIRTH = 1
        const val TYPE_RESIDENCE = 0
    }
}
