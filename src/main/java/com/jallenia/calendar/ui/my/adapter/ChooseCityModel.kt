/*
 * One titled group of places, made parcelable so it can be put in a Bundle.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcelable
import androidx.annotation.Keep
import com.jallenia.base.data.model.Place
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChooseCityModel(val title: String, val list: List<Place>) : Parcelable
