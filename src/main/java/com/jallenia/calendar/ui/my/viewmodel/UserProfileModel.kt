/*
 * Holds a nickname and avatar URL so they can pass through an Android Parcel. writeToParcel writes
 * the two strings in order, and CREATOR reads them back in that same order.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserProfileModel(
    val nickName: String,
    val avatarUrl: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(nickName)
        out.writeString(avatarUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileModel> {
        override fun createFromParcel(parcel: Parcel): UserProfileModel {
            // Both reads use !!, so a parcel with a null string throws here.
            return UserProfileModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserProfileModel?> {
            return arrayOfNulls(size)
        }
    }
}
