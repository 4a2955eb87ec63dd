/*
 * Parcelable holder for an icon source, a name and a schema string. writeToParcel and ItemCreator
 * must keep the field order icon, name, schema.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MyItemModel(
    val iconUrl:Any,
    val name:String,
    val schema:String,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeValue is used because iconUrl is typed Any. It writes a type tag that readValue
            // uses with this class's loader to rebuild the value, and it accepts only types Parcel
            // can encode.
            writeValue(iconUrl)
            writeString(name)
            writeString(schema)
        }
    }


    class ItemCreator : Parcelable.Creator<MyItemModel> {
        override fun createFromParcel(p: Parcel): MyItemModel {
            val iconUrl = p.readValue(MyItemModel::class.java.classLoader)
            val name = p.readString()
            val schema = p.readString()
            return MyItemModel(iconUrl!!, name!!, schema!!)
        }

        override fun newArray(size: Int): Array<MyItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyItemModel> = ItemCreator()
    }


}
