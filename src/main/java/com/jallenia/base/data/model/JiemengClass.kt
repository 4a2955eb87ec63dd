package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/** A class of dream keywords within a group. */
@Entity(tableName = "jiemeng_classes")
class JiemengClass {
    @PrimaryKey
    var id: Int = 0
    @ColumnInfo(name = "group_id")
    var groupId: Int = 0
    var name: String = ""

    @Ignore
    var isSelect: Boolean = false
}
