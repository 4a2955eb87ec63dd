package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * One element of styled text: its [text] followed by the child elements appended to it. [build]
 * puts the element's colour, size, typeface, decoration and click action over all of it (once).
 * The element is itself the resulting CharSequence.
 */
class ElementBuilder(val parent: ElementBuilder? = null) : SpannableStringBuilder() {

    /** Root element built by [init], as in `SpanBuilder { ... }.build()`. */
    constructor(init: ElementBuilder.() -> Unit) : this(null as ElementBuilder?) {
        style = defaultStyle()
        init()
    }

    /** Values used where the element sets none. */
    class Style {
        var color: Int? = null
        var textSize: Int? = null
        var typeface: Typeface? = null
    }

    var text: CharSequence = ""
    var style: Style? = null

    @set:JvmName("assignColor")
    var color: Int? = null

    /** Size in px. */
    var textSize: Int? = null
    var fontSize: Int?
        get() = textSize
        set(value) {
            textSize = value
        }
    var typeface: Typeface? = null

    /** "line-through" or "underline". */
    var textDecoration: String? = null

    @set:JvmName("assignOnClick")
    var onClick: (() -> Unit)? = null

    private var built = false

    fun setColor(color: Int) {
        this.color = color
    }

    fun color(color: Int?) {
        this.color = color
    }

    fun textColor(color: Int?) {
        this.color = color
    }

    fun setTextColor(color: Int) {
        this.color = color
    }

    fun setOnClick(action: () -> Unit) {
        onClick = action
    }

    fun onClick(action: () -> Unit) {
        onClick = action
    }

    fun setClickAction(action: () -> Unit) {
        onClick = action
    }

    fun toText(): CharSequence = this

    fun build(): ElementBuilder {
        if (built) return this
        built = true
        if (text.isNotEmpty()) insert(0, text)
        val end = length
        if (end == 0) return this
        val textColor = color ?: style?.color
        val size = textSize ?: style?.textSize
        val face = typeface ?: style?.typeface
        textColor?.let { applySpan(ForegroundColorSpan(it), end) }
        size?.let { applySpan(AbsoluteSizeSpan(it), end) }
        face?.let {
            if (it.style != Typeface.NORMAL) applySpan(StyleSpan(it.style), end)
            else applySpan(TypefaceSpan("sans-serif"), end)
        }
        when (textDecoration) {
            "line-through" -> applySpan(StrikethroughSpan(), end)
            "underline" -> applySpan(UnderlineSpan(), end)
        }
        onClick?.let { action ->
            applySpan(object : ClickableSpan() {
                override fun onClick(widget: View) = action()

                override fun updateDrawState(ds: TextPaint) {
                    textColor?.let { ds.color = it }
                    ds.isUnderlineText = false
                }
            }, end)
        }
        return this
    }

    private fun applySpan(what: Any, end: Int) = setSpan(what, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    companion object {
        private val DEFAULT = Style()

        /** The style every root element starts from. */
        @JvmStatic
        fun defaultStyle(): Style = DEFAULT
    }
}

/** The same element under the name the agreement texts use. */
typealias SpanBuilder = ElementBuilder

typealias SpanElement = ElementBuilder
