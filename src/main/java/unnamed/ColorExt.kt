package unnamed

import android.graphics.Color

/** "#RRGGBB" or "#AARRGGBB" to a colour int. */
fun String.parseColor(): Int = Color.parseColor(this)

@JvmName("parseColorOf")
fun parseColor(color: String): Int = Color.parseColor(color)
