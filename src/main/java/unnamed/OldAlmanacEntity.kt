package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * One day of the lucky-day search table: its local midnight, its 宜 and 忌 (the almanac's own
 * words plus the everyday names the app searches with) and its weekday (0 Sunday .. 6 Saturday).
 */
@Entity(tableName = "old_almanac")
@TypeConverters(StringListConverter::class)
class OldAlmanacEntity(
    @PrimaryKey
    @ColumnInfo(name = "times_in_millis")
    var timeMillis: Long,
    @ColumnInfo(name = "day_yi_list")
    var dayYiList: List<String>,
    @ColumnInfo(name = "day_ji_list")
    var dayJiList: List<String>,
    var week: Int
)

/** A day found by the lucky-day search. */
typealias AlmanacItem = OldAlmanacEntity
