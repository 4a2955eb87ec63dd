/*
 * Describes one payment method by icon source, name and type code, and implements Parcelable by
 * hand.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VipPayModel(
    val iconUrl: Any,
    val name: String,
    val type: Int
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel. writeValue accepts iconUrl
     * only if it is a type Parcel supports, such as a String or an Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(iconUrl)
        parcel.writeString(name)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE_ZFB = 0
        const val TYPE_WX = 1

        @JvmField
        val CREATOR: Parcelable.Creator<VipPayModel> = object : Parcelable.Creator<VipPayModel> {
            override fun createFromParcel(parcel: Parcel): VipPayModel {
                return VipPayModel(
                    parcel.readValue(VipPayModel::class.java.classLoader) as Any,
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VipPayModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
