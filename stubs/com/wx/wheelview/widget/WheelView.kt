// Stand-in for the WheelView library's WheelView (com.wx.wheelview.widget): a wheel of text options.
package com.wx.wheelview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
