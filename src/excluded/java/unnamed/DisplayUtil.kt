package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import com.jallenia.base.util.Utils

/**
 * App metrics; dp uses system metrics instead.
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

/**
 * No truncation: 1 at density 2.625 gives 2.625, where Int dp gives 2.
 */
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
