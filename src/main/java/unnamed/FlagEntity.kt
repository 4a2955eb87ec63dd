package unnamed

/**
 * One plan of a day: its date key (DateFormatter.format), tag, alarm time, whether the alarm is on,
 * and the check-in state (-1 failed, 0 open, 1 done). A day's flag on the flag calendar has the same
 * form, kept in its own store (FlagStorage). The stores give it a non-zero id when it is added with 0.
 */
class FlagEntity(
    var id: Int = 0,
    var date: String = "",
    var title: String = "",
    var hour: Int = 0,
    var minute: Int = 0,
    var checked: Boolean = true,
    var state: Int = 0,
    var time: Long = 0L,
) {
    var flagId: Int
        get() = id
        set(value) { id = value }

    var tagName: String
        get() = title
        set(value) { title = value }

    var name: String
        get() = title
        set(value) { title = value }

    val label: String get() = title

    // A flag's look and note, which its store copies on an update.
    var color: String = ""
    var icon: String = ""
    var sortOrder: Int = 0
    var remark: String = ""

    val key: String get() = date
}
