/*
 * A span that draws and measures text with a given Typeface. Style bits of the previous typeface
 * that the new one lacks are simulated.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan(private val tf: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, tf)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, tf)
    }

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Keeps only the old style bits the new typeface lacks. For example, an old BOLD_ITALIC
        // (3) and a new NORMAL (0) give 3, so both fake bold and skew are applied.
        val needFakeBold = oldStyle and typeface.style.inv()
        if (needFakeBold and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (needFakeBold and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }
}
