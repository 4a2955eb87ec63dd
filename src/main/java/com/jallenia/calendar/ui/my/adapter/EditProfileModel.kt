/*
 * Describes one editable profile row: a label, a field kind taken from the TYPE_ constants, the
 * value shown and four corner radii.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EditProfileModel(val name: String,
                            val type: Int,
                            val value: String = "",
                            val radiusArray: FloatArray = floatArrayOf(11f, 11f, 11f, 11f)
) : Parcelable {

    /**
     * Written by hand because a data class compares a FloatArray by reference. contentEquals makes
     * two rows with the same radius values equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EditProfileModel

        if (name != other.name) return false
        if (type != other.type) return false
        if (value != other.value) return false
        if (!radiusArray.contentEquals(other.radiusArray)) return false

        return true
    }

    /**
     * Mirrors equals by hashing the array's contents, so rows that are equal always give equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type
        result = 31 * result + value.hashCode()
        result = 31 * result + radiusArray.contentHashCode()
        return result
    }

    /**
     * Field kinds stored in type. The values are distinct and run from 0 to 9.
     */
    companion object {
        const val TYPE_NICKNAME = 0     // 昵称
        const val TYPE_REALNAME = 1     // 真实姓名
        const val TYPE_BIRTHDAY = 2     // 生日
        const val TYPE_SEX = 3          // 性别
        const val TYPE_PLACE_OF_RESIDENCE = 4   // 现居地
        const val TYPE_PLACE_OF_BIRTH = 5       // 出生地
        const val TYPE_INDIVIDUALITY = 6        // 个性签名
        const val TYPE_PHONE_NUMBER = 7         // 手机号
        const val TYPE_WX = 8                   //微信
        const val TYPE_PASSWORD = 9          //账号密码
    }
}
