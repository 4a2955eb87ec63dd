// Stand-in for SuperTextView's ShapeFrameLayout (com.allen.library.shape): a FrameLayout whose shape the ShapeBuilder paints.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet

class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.FrameLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
