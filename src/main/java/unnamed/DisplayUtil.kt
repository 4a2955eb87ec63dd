/*
 * Converts dp and sp to pixels. The top-level dp functions use the system's display metrics, while
 * sp and DisplayUtil use the app's metrics.
 */
package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import com.jallenia.base.util.Utils

/**
 * Read anew on every access, so a change in the app's display configuration is picked up.
 */
val displayMetrics2: DisplayMetrics get() = Utils.getApp().resources.displayMetrics

/**
 * dp px 转换
 * @return [Int]
 */
fun dp(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

fun dp(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    Resources.getSystem().displayMetrics
)


/**
 * sp px 转换
 * @return [Int]
 */
fun sp(sp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    sp.toFloat(),
    displayMetrics2
).toInt()

/** dp and sp to px on the app's display. */
object DisplayUtil {
    // Adds 0.5 before truncating so the result rounds: at density 1.5, 3 dp gives 4.5 + 0.5 = 5,
    // whereas dp(3) truncates to 4.
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * displayMetrics2.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * displayMetrics2.density

    @JvmStatic
    fun spToPx(sp: Int): Int = (sp * displayMetrics2.scaledDensity + 0.5f).toInt()
}
