// Stand-in for SuperTextView's ShapeButton (com.allen.library.shape): a Button whose shape the ShapeBuilder paints.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
