// Stand-in for SuperTextView's ShapeLinearLayout (com.allen.library.shape): a LinearLayout whose shape the ShapeBuilder paints.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet

class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.LinearLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
