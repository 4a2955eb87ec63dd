package com.jallenia.base.data.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A province ("1"), city ("2") or district ("3"); id is its area id, pid its parent's. */
@Parcelize
@Entity(tableName = "place")
data class Place(
    @PrimaryKey var id: Int = 0,
    var pid: Int = 0,
    var name: String = "",
    var level: String? = null,
    var lat: String = "",
    var lon: String = "",
) : Parcelable {
    @Ignore
    @IgnoredOnParcel
    var isSelect: Boolean = false
}
