package com.jallenia.base.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A dream group; on the dream home it also carries a few of its keywords. */
@Entity(tableName = "jiemeng_groups")
class JiemengGroup : MultiItemEntity {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""

    @Ignore
    var keywordList: List<JiemengKeyword> = emptyList()

    /** 1: a group row with its keywords (the dream home's default); 2: the grid of all groups. */
    @Ignore
    override var itemType: Int = 1
}
