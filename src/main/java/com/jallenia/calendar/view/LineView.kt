package com.jallenia.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Temperature line segment of one day in the weather trend lists. */
class LineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
