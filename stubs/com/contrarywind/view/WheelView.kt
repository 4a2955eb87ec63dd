// Stand-in for Android-PickerView's WheelView (com.contrarywind.view): a wheel of items of which one is selected.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
