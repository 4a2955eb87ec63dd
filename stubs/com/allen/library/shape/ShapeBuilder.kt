// Stand-in for SuperTextView's ShapeBuilder (com.allen.library.helper): builds a GradientDrawable and sets it as a view's background.
package com.allen.library.shape

import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder {
    private var solidColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var gradientStart: Int? = null
    private var gradientEnd: Int? = null
    private val radii = FloatArray(8)

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    fun setStrokeWidth(width: Int) = apply { strokeWidth = width }

    fun setGradientStartColor(color: Int) = apply { gradientStart = color }

    fun setGradientEndColor(color: Int) = apply { gradientEnd = color }

    fun setTopLeftRadius(radius: Float) = apply { radii[0] = radius; radii[1] = radius }

    fun setTopRightRadius(radius: Float) = apply { radii[2] = radius; radii[3] = radius }

    fun setBottomRightRadius(radius: Float) = apply { radii[4] = radius; radii[5] = radius }

    fun setBottomLeftRadius(radius: Float) = apply { radii[6] = radius; radii[7] = radius }

    fun into(view: View) {
        view.background = GradientDrawable().apply {
            val start = gradientStart
            val end = gradientEnd
            if (start != null && end != null) colors = intArrayOf(start, end) else setColor(solidColor)
            if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
            cornerRadii = radii.copyOf()
        }
    }
}
