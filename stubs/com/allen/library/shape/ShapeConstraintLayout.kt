// Stand-in for SuperTextView's ShapeConstraintLayout (com.allen.library.shape): a ConstraintLayout whose shape the ShapeBuilder paints.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet

class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
