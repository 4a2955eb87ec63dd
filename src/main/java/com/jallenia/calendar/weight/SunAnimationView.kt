package com.jallenia.calendar.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Arc of the sun's (or moon's) path between rise and set, with the current position on it. */
class SunAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
