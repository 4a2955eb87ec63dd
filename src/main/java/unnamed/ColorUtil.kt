/*
 * Resolves colours from resource ids through the app context, or parses colour strings; each alias
 * forwards to these two methods.
 */
package unnamed

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.jallenia.base.util.Utils

/** Colours from resources or "#RRGGBB"/"#AARRGGBB" strings. */
object ColorUtil {
    @JvmStatic
    fun getColor(resId: Int): Int = ContextCompat.getColor(Utils.getApp(), resId)

    @JvmStatic
    fun colorRes(resId: Int): Int = getColor(resId)

    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)

    @JvmStatic
    fun colorOf(color: String): Int = parseColor(color)
}
