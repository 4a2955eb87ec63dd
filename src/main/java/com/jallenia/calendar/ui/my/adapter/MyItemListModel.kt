/*
 * Carries a titled list of item models plus a show-more flag between Android components as a
 * Parcelable. writeToParcel writes the title, then the list size, then each item through its own
 * writeToParcel, then the flag as an int. ItemListCreator reads the same fields back in exactly
 * that order, so the two sides must always change together.
 */
package com.jallenia.calendar.ui.my.adapter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MyItemListModel(
    val title:String,
    val list:MutableList<MyItemModel>,
    val showMore:Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            // The count goes first so the reader knows how many MyItemModel records to consume
            // before it reads the flag.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
            writeInt(if (showMore) 1 else 0)
        }
    }


    class ItemListCreator : Parcelable.Creator<MyItemListModel> {
        override fun createFromParcel(p: Parcel): MyItemListModel {
            val title = p.readString()
            val listSize = p.readInt()
            val list = (0 until listSize).map {
                MyItemModel.CREATOR.createFromParcel(p)
            }.toMutableList()
            val showMore = p.readInt() != 0 // 读取 Boolean
            // The title is non-null in the model, so a parcel holding a null title string makes
            // this throw.
            return MyItemListModel(title!!,list,showMore)
        }

        override fun newArray(size: Int): Array<MyItemListModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyItemListModel> = ItemListCreator()
    }


}
