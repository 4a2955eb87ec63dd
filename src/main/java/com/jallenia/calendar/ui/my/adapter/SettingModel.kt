/*
 * Describes one settings row: a display name, an integer type taken from the TYPE_ constants, a
 * value string and four corner radii in dp. It is Parcelable and writes and reads its fields in
 * the order name, type, value, radii. It overrides equals and hashCode so that rows compare by the
 * contents of their radius arrays.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SettingModel(
    val name: String,
    val type: Int,
    val value: String = "",
    val radiusArray: FloatArray = floatArrayOf(11f, 11f, 11f, 11f)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeInt(type)
            writeString(value)
            writeFloatArray(radiusArray)
        }
    }

    class SettingCreator : Parcelable.Creator<SettingModel> {
        override fun createFromParcel(p: Parcel): SettingModel {
            return SettingModel(
                p.readString()!!,
                p.readInt(),
                p.readString()!!,
                p.createFloatArray()!!
            )
        }

        override fun newArray(size: Int): Array<SettingModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A data class compares a FloatArray field by reference, so equals uses contentEquals instead.
     * For example, two models whose radii are separate [11, 11, 11, 11] arrays count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingModel

        if (name != other.name) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (!radiusArray.contentEquals(other.radiusArray)) return false

        return true
    }

    /**
     * Fields are combined with the usual 31 multiplier, and contentHashCode is used for the array,
     * so models that are equal under the content-based equals also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type
        result = 31 * result + value.hashCode()
        result = 31 * result + radiusArray.contentHashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingModel> = SettingCreator()

        const val TYPE_PRIVATE = 0  // 隐私政策
        const val TYPE_USER = 1     // 用户协议
        const val TYPE_FEEDBACK = 2 // 我要反馈
        const val TYPE_VERSION = 3  // 当前版本
        const val TYPE_QQ = 4
    }
}
