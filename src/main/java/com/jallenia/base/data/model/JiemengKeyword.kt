package com.jallenia.base.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A dream keyword with its reading, filed under a class within a group. */
@Entity(tableName = "jiemeng_keywords")
class JiemengKeyword {
    @PrimaryKey
    var id: Int = 0
    @ColumnInfo(name = "class_id")
    var classId: Int? = null
    @ColumnInfo(name = "group_id")
    var groupId: Int? = null
    var keyword: String = ""
    /** The reading of the dream. */
    var text: String = ""
}
