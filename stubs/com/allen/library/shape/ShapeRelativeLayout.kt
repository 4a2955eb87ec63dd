// Stand-in for SuperTextView's ShapeRelativeLayout (com.allen.library.shape): a RelativeLayout whose shape the ShapeBuilder paints.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet

class ShapeRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : android.widget.RelativeLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
