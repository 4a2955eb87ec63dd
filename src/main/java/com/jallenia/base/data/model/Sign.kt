package com.jallenia.base.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One of the 100 lot signs; qianshi and shiyi hold JSON arrays of lines. */
@Entity(tableName = "sign")
class Sign {
    @PrimaryKey
    var id: Int = 0
    var jixiong: String? = null
    var biaoti: String? = null
    var qianshi: String? = null
    var jieqianshi: String? = null
    var xianji: String? = null
    var shiyi: String? = null
    var jieshuo: String? = null
}
