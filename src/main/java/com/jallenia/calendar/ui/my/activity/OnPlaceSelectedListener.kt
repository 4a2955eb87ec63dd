/*
 * Callback that receives the Place a user taps in a list.
 */
package com.jallenia.calendar.ui.my.activity

import com.jallenia.base.data.model.Place

interface OnPlaceSelectedListener {
    fun onPlaceSelected(place: Place)
}
