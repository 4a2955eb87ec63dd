/*
 * Holds a tab's name and selection flag and writes them to a Parcel by hand. It writes the name,
 * then an int flag, and createFromParcel reads them back in that order.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HoroscopeTabModel(val name: String, var select: Boolean = false) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(if (select) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HoroscopeTabModel> {
        override fun createFromParcel(parcel: Parcel): HoroscopeTabModel {
            // Reads must follow writeToParcel's order. A null name string makes the !! throw, and
            // any non-zero int is read as selected.
            return HoroscopeTabModel(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HoroscopeTabModel?> {
            return arrayOfNulls(size)
        }
    }
}
