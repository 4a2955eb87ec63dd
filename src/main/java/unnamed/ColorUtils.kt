package unnamed

import android.graphics.Color

/**
 * Parses [colorString], falling back to [defaultColor] if it cannot be parsed.
 */
fun parseColorOr(colorString: String?, defaultColor: Int = Color.WHITE): Int {
    return try {
        // Any parse failure, including null or malformed input, returns defaultColor.
        Color.parseColor(colorString)
    } catch (e: Exception) {
        defaultColor
    }
}
