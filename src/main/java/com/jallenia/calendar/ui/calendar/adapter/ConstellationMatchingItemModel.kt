/*
 * Holds one title and content pair and implements Parcelable by hand. It writes the two strings in
 * order and reads them back in that same order through CREATOR. @Keep stops shrinking tools from
 * removing or renaming the class.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ConstellationMatchingItemModel(
    val title: String,
    val content: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConstellationMatchingItemModel> = object : Parcelable.Creator<ConstellationMatchingItemModel> {
            // Both reads are asserted non-null. A null Parcel, or a parcel without both strings,
            // throws a NullPointerException instead of building a model.
            override fun createFromParcel(`in`: Parcel?): ConstellationMatchingItemModel {
                // 注意：需要确保从Parcel中读取数据的顺序和写入数据的顺序一致
                return ConstellationMatchingItemModel(
                    `in`!!.readString()!!,
                    `in`.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ConstellationMatchingItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
