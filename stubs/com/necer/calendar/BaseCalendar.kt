// Stand-in for ncalendar's BaseCalendar (com.necer.calendar): a month grid of dates.
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BaseCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
